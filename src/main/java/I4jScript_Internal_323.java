/*
 * Condition script that is true exactly when SpigotManager.isSpigotFCSAllowed allows the content
 * offer for this context. evaluate wraps the boolean for install4j.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_323 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction installAction) throws Exception {

    	
    	// Both branches just mirror the allowed flag.
    	if ( SpigotManager.isSpigotFCSAllowed(context)){
			return true;
    	}
    	return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
