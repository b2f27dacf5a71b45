/*
 * Decides whether the user configuration directory may be cleared: true only when doClearConfig is
 * set and dir.config names an existing directory whose absolute path is longer than three
 * characters.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

import java.io.File;

// Start of user code imports
// End of user code
public class I4jScript_Internal_283 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	if (InstallUtil.getBooleanVariable(context, "doClearConfig")) {
    		
    		File configDir = (File)context.getVariable("dir.config");
    		// The length check rejects root-like paths such as C:\ (3 characters) or /, so a drive
    		// or filesystem root is never chosen.
    		if (configDir != null && configDir.isDirectory() && configDir.getAbsolutePath().length() > 3) {
    			return true;
    		}
    	}
    	return false;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
