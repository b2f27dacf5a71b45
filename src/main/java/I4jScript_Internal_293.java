import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_293 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * True only for an interactive install that is not a campaign. Unattended or campaign runs get
     * false.
     */
    private boolean eval(InstallerContext context) throws Exception
    {
        // Start of user code evaluate
        if (!context.isUnattended() && !InstallUtil.isCampaign(context)) {
			return true;
		}
        return false;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0]));
    }

}
