import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_301 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    /**
     * Shows the install4j window again, the counterpart of the hide in script 300. Returns true
     * unless InstallUtil throws.
     */
    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        
        InstallUtil.showInstall4J( context );
        
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
