import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

// Start of user code imports
// End of user code
public class I4jScript_Internal_292 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Always yields true. The declared return type is Object, so the boolean is autoboxed before
     * PrimitiveWrapper receives it.
     */
    private Object eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
