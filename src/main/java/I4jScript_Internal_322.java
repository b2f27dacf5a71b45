/*
 * Records whether the user took the content offer, but only when SpigotManager.isSpigotFCSAllowed
 * allows it. The choice comes from the SPIGOT_FCS_AGREED installer variable, and the offer id is
 * appended to the event name.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_322 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction installAction) throws Exception {

    	// When the offer is not allowed, no event is logged at all.
    	if (SpigotManager.isSpigotFCSAllowed(context)){
    		if (InstallUtil.getBooleanVariable(context, "SPIGOT_FCS_AGREED")){
    			// For example, the event is CONTENT_OFFER_ACCEPTED: followed by the FCSId value.
    			InstallUtil.logInstallEvent(context, "CONTENT_OFFER_ACCEPTED:" + SpigotManager.FCSId(context));
    		}  else {
    			InstallUtil.logInstallEvent(context, "CONTENT_OFFER_DECLINED:" + SpigotManager.FCSId(context));
    		
    		}

    	}


    	// Always true, so the action counts as succeeded whether or not anything was logged.
    	return true;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
