/*
 * Appends one line, id= followed by the installation id variable, to installer.log in the
 * dir.contents directory and always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

// Start of user code imports
// End of user code
public class I4jScript_Internal_284 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        try {
        	String dirContents = (String) context.getVariable("dir.contents");
        	Object installationID = context.getVariable("vuze.installation_id");
        	// If dir.contents is unset, the parent is null and the file resolves against the
        	// current working directory.
        	File logFile = new File(dirContents, "installer.log");

        	// FileWriter in append mode keeps earlier lines, and a null id is written as the text
        	// null.
        	BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, true));
        	writer.write("id=" + installationID);
        	writer.newLine();
        	writer.flush();
        	writer.close();
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
