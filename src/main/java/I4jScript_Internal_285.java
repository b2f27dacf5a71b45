/*
 * Builds startup settings from installer variables, writes them to installer.config in the working
 * directory, then installs that file into the custom folder under dir.config. The UI mode picks
 * the interface, and campaign installs also add the installer mode plus login, low-resource,
 * registration and tray tooltip flags. Each value carries a type prefix such as string: or bool:.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.FileOptions;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.OverwriteMode;
import com.install4j.api.context.UninstallMode;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

// Start of user code imports
// End of user code
public class I4jScript_Internal_285 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
        Properties properties = new Properties();

        // put in the UI mode
        Object oUIMode = context.getVariable("UIMODE");
        if (oUIMode != null) {
			int uiMode;
			// UIMODE may arrive as a Number or as text; both are reduced to an int, and text that
			// is not an integer throws NumberFormatException.
			if (oUIMode instanceof Number) {
				uiMode = ((Number) context.getVariable("UIMODE")).intValue();
			} else {
				uiMode = Integer.parseInt(oUIMode.toString());
			}
			// Only mode 1 maps to az2; any other value, such as 0 or 2, maps to az3.
			properties.setProperty("ui",
					"string:" + (uiMode == 1 ? "az2" : "az3"));
			properties.setProperty("installer.ui.alreadySwitched", "bool:true");
		}

        if (InstallUtil.isCampaign(context)) {

        	String installerMode = InstallUtil.getInstallerOrCompilerVariable(context, "INSTALLER_MODE");
        	properties.setProperty("installer.mode", "string:" + installerMode);
        	
        	properties.setProperty("Start On Login", "bool:true");
			properties.setProperty("Start In Low Resource Mode", "bool:true");
			properties.setProperty("Auto Register App", "bool:true");
			properties.setProperty("ui.systray.tooltip.enable", "bool:true");
			properties.setProperty("ui.systray.tooltip.next.eta.enable", "bool:true");
        }

        File file = new File((String) context.getVariable("sys.workingDir"), "installer.config");
        FileOutputStream fos = new FileOutputStream(file);

        // Properties.store escapes keys, so spaces in names like Start On Login are written as
        // backslash-space and read back intact.
        properties.store(fos, null);

        fos.close();

        // The temporary copy is installed with overwrite and uninstall both set to ALWAYS, then
        // deleted when the JVM exits.
        context.installFile(file, new File(new File((File) context.getVariable("dir.config"), "custom"), "installer.config"), new FileOptions(OverwriteMode.ALWAYS, UninstallMode.ALWAYS));
        file.deleteOnExit();

        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
