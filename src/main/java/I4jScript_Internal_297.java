/*
 * Decides whether to show the android offer. It returns false when DISABLE_CONTENT is set or for
 * unattended or campaign installs. Otherwise it returns true only on Windows with an IE version of
 * at least 9 where isOfferAllowed2 permits android.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_297 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context) throws Exception
    {
        // Start of user code evaluate
    	if (InstallUtil.getBooleanInstallerOrCompilerVariable(context, "DISABLE_CONTENT")) {
    		return false;
    	}
    	if (context.isUnattended() || InstallUtil.isCampaign(context)) {
    		return false;
    	}
    	boolean doOffer = Util.isWindows() && InstallUtil.getIEVersion() >= 9
    			&& InstallUtil.isOfferAllowed2(context, "android", false);
    	
    	// When the offer is refused after the first two checks, the IE version is logged to help
    	// explain why.
    	if (!doOffer) {
      		Util.logInfo(null, "android: IE=" + InstallUtil.getIEVersion());
    	}
    	
    	return doOffer;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0]));
    }

}
