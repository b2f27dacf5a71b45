import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

// Start of user code imports
// End of user code
public class I4jScript_Internal_280 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	if (!context.isUnattended()) {
			// Unattended runs skip the progress update. Otherwise 5 percent is shown before the
			// running client is shut down.
			context.getProgressInterface().setPercentCompleted(5);
		}
    	
        InstallUtil.shutdownRunningClientInstance(context);
        
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
