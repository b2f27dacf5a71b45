import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_277 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Supplies an expression value: whatever InstallUtil.getUserConfigDir() returns is handed back
     * unchanged.
     */
    private Object eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        return InstallUtil.getUserConfigDir();
        // End of user code
    }

    /**
     * install4j passes the context and action in args[0] and args[1]; any other type fails with
     * ClassCastException.
     */
    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
