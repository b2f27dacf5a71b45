/*
 * Action script that returns the absolute path of the top installation folder. On macOS this is
 * two levels above the content directory; elsewhere it is the installation directory itself.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

/**
 * Gets the top of the installation directory.
 *
 */
public class I4jScript_Internal_276 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private Object eval(InstallerContext context, InstallAction component) throws Exception{
		if ( Util.isMacOS()) {
      // Example: /Apps/X.app/Contents/Resources yields /Apps/X.app, the same folder the plugins
      // script uses as its parent.
      return new File( (String) context.getVariable("sys.contentDir") ).getParentFile().getParentFile().getAbsolutePath();
   } else {
      return context.getInstallationDirectory().getAbsolutePath();
   }
	}

		protected Object evaluate(Object[] params) throws Exception {
			return PrimitiveWrapper.wrap( eval(
				(InstallerContext)params[0],
				(InstallAction)params[1]))
				;
		}

	}
