import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

// Start of user code imports
// End of user code
public class I4jScript_Internal_287 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Directory filter that accepts names starting with "lib", such as lib or libs. The check is
     * case-sensitive, and context, action and secondCall are not used.
     */
    private boolean eval(InstallerContext context, InstallAction action, File dir, boolean secondCall) throws Exception
    {
        // Start of user code evaluate
        return dir.getName().startsWith("lib");
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1], (File) args[2], ((Boolean) args[3]).booleanValue()));
    }

}
