import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.beans.actions.files.ExtractZipFileAction;
import com.install4j.runtime.util.PrimitiveWrapper;

// Start of user code imports
// End of user code
public class I4jScript_Internal_288 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Skips extraction when the zip file is missing. The action must be an ExtractZipFileAction,
     * otherwise a ClassCastException is thrown.
     */
    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	return ((ExtractZipFileAction)action).getZipFile().exists();
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
