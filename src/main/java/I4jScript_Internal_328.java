/*
 * Condition that is true only on macOS, for installs that are attended and not part of a campaign,
 * when INSTALL_SPIGOT is set and SpigotManager.isSpigotOfferAllowed allows the offer.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_328 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context) throws Exception {
    	
    	// Unattended or campaign installs exit early, before any variable or SpigotManager check.
    	if (context.isUnattended() || InstallUtil.isCampaign(context)){
      	  return false;
      	}
    	
    	if (InstallUtil.getBooleanVariable(context, "INSTALL_SPIGOT") && SpigotManager.isSpigotOfferAllowed(context) && Util.isMacOS() ) {
    		
    		return true;
	      
    	} 
		return false;
	 
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0]));
    }

}
