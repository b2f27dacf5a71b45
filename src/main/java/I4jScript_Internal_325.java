/*
 * Decides whether to show the unlockable content screen. It is false for unattended or campaign
 * installs. Otherwise it is true only when the offer is allowed, SPIGOT_FCS_AGREED is set, and
 * both the GCS image URL and the GCS torrent URL are non-null.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_325 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallerScreen installerScreen) throws Exception {

    	// These installs are rejected before any SpigotManager lookup.
    	if (context.isUnattended() || InstallUtil.isCampaign(context)){
    	  return false;
    	}
    	
	

    	if ( SpigotManager.isSpigotFCSAllowed(context) && InstallUtil.getBooleanVariable(context, "SPIGOT_FCS_AGREED")) {
	    	String gcs = SpigotManager.GCSImageURL(context);
	    	if (gcs != null && SpigotManager.GCSTorrentURL(context) != null){
	    		return true;
	    	}
	      
    	} 
    	return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallerScreen) args[1]));
    }

}
