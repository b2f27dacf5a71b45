/*
 * Records the user's choices for three optional offer settings, tagged with the SPIGOT_TOV
 * compiler variable parsed as an int, and always returns true. Each choice is coded 0 for unknown,
 * 1 for accepted and 2 for declined.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

// Start of user code imports
// End of user code
public class I4jScript_Internal_295 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	int tovVersion = Integer.parseInt(context.getCompilerVariable("SPIGOT_TOV"));
    	
    	int setDS = 0;
    	int setHP = 0;
    	int setTB = 0;

    	if (SpigotManager.isSpigotOfferAllowed(context)) { 
    		String type = (String)context.getVariable("SPIGOT_INSTALL_TYPE");
    		// When SPIGOT_INSTALL_TYPE is unset, nothing is tracked.
    		if (type != null) {
    			// EXPRESS accepts all three at once, so each is tracked as 1; any other type reads
    			// each flag separately.
    			if (type.equals("EXPRESS")) {
    				setDS = setHP = setTB = 1;
    				SpigotManager.trackTovChoices(context, setDS, setHP, setTB, tovVersion);
    			} else {
    				Boolean vDS = null;
    				Boolean vHP = null;
    				Boolean vTB = null;
    				vDS = InstallUtil.getBooleanVariable(context, "SPIGOT_SET_DS");
    				// A flag left unset stays 0, so DS true, HP false and TB unset are tracked as
    				// 1, 2, 0.
    				if (vDS != null) {
    					setDS = vDS ? 1 : 2;
    				}
    				vHP = InstallUtil.getBooleanVariable(context, "SPIGOT_SET_HP");
    				if (vHP != null) {
    					setHP = vHP ? 1 : 2;
    				}
    				vTB = InstallUtil.getBooleanVariable(context, "SPIGOT_SET_TB");
    				if (vTB != null) {
    					setTB = vTB ? 1 : 2;
    				}
    				SpigotManager.trackTovChoices(context, setDS, setHP, setTB, tovVersion);
    			}
    		}
    	} else if (SpigotManager.isSpigotInstalled(context)) {
    		// When the offer is not allowed but isSpigotInstalled reports true, all three choices
    		// are tracked as 0.
    		SpigotManager.trackTovChoices(context, 0, 0, 0, tovVersion);
    	}

    	return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
