import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

// Start of user code imports
// End of user code
public class I4jScript_Internal_294 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Condition script: true only on macOS; Windows, Linux and other systems get false.
     */
    private boolean eval(InstallerContext context) throws Exception
    {
        // Start of user code evaluate
        return Util.isMacOS();
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0]));
    }

}
