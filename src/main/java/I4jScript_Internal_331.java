/*
 * Condition that is true only when both the JUSTCLOUD_ACCEPT_BUTTON_CLICKED and
 * JUSTCLOUD_INSTALLED variables read as true through InstallUtil.getBooleanVariable.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_331 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction installAction) throws Exception {
    	// The && short-circuits, so JUSTCLOUD_INSTALLED is read only once the accept click is
    	// confirmed. Either flag being false gives false.
    	if (InstallUtil.getBooleanVariable(context, "JUSTCLOUD_ACCEPT_BUTTON_CLICKED")
    			&& InstallUtil.getBooleanVariable(context, "JUSTCLOUD_INSTALLED")) {
    		return true;
    	}
    	return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
