import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

// Start of user code imports
// End of user code
public class I4jScript_Internal_299 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	String tmpDir = (String) context.getVariable("sys.tempDir");
    	// True while sys.tempDir contains no AndroidOffer directory. A null sys.tempDir resolves
    	// the path against the working directory.
    	return !new File(tmpDir, "AndroidOffer").isDirectory();
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
