/*
 * Creates a downloads folder under the user's documents directory on Windows or macOS and always
 * returns true, while other platforms do nothing.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

// Start of user code imports
// End of user code
public class I4jScript_Internal_278 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	try {
    		if (Util.isWindows()) {
    			// On Windows the documents path comes from the sys.docsDir installer variable, and
    			// when it is unset no folder is made.
    			String docsDir = (String) context.getVariable("sys.docsDir");
    			if (docsDir != null) {
    				File vuzeDir = new File(docsDir, "Vuze Downloads");
    				vuzeDir.mkdirs();
    			}
    		} else if (Util.isMacOS()) {
    			// On macOS the path is built from user.home plus Documents rather than read from a
    			// variable.
    			File documentsDir = new File(System.getProperty("user.home"), "Documents");
    			File vuzeDir = new File(documentsDir, "Vuze Downloads");
    			vuzeDir.mkdirs();
    		}
     	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
