/*
 * Logs how the Spigot install went, using the SPIGOT_RET variable. With no value it logs a launch
 * event. Exit codes 0 and 32 log success, and any other code logs a failure event that carries the
 * code.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_330 extends Script {

    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction installAction) throws Exception {

    	
    	if (context.getVariable("SPIGOT_RET") == null){
    		InstallUtil.logInstallEvent(context, "SPIGOT_LAUNCHED");
    	} else {
    		// The variable must hold a Number. For example, 5 logs SPIGOT_FAILED_5, while 32
    		// counts as success.
    		int ret = ((Number)context.getVariable("SPIGOT_RET")).intValue();
    		if (ret != 0 && ret != 32){
    			InstallUtil.logInstallEvent(context, "SPIGOT_FAILED_" + Integer.toString(ret));
    		} else {
    			InstallUtil.logInstallEvent(context, "SPIGOT_INSTALL_SUCCEEDED");
    		}
    	}

    

    	return true;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
