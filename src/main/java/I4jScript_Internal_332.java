/*
 * Returns the negation of the DISABLE_AUTO_LAUNCH compiler variable, as read by
 * InstallUtil.getBooleanCompilerVariable. The action reports true when that flag is false.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_332 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction installAction) throws Exception {

    	return !InstallUtil.getBooleanCompilerVariable(context, "DISABLE_AUTO_LAUNCH");
	
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
