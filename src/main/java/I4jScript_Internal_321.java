/*
 * Returns the offer id that SpigotManager.FCSId gives for the installer context as the script's
 * result. evaluate takes the context and action from the argument array and wraps the value for
 * install4j.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_321 extends Script {

    private static final long serialVersionUID = 1L;

    private Object eval(InstallerContext context, InstallAction installAction) throws Exception {

    	return SpigotManager.FCSId(context);
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
