import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_279 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Sends any queued install events, passing the false flag through as given. Returns true
     * unless InstallUtil throws.
     */
    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        InstallUtil.flushInstallEvents(context, false);
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
