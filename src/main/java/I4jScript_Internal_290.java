import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

// Start of user code imports
// End of user code
public class I4jScript_Internal_290 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        Boolean createIcon = (Boolean) context.getVariable("createQuicklaunchIconAction");
        // Only an explicit false blocks the quick launch icon; an unset variable means it is
        // created. A non-Boolean value throws ClassCastException.
        if (createIcon != null && !createIcon) {
			return false;
		}
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
