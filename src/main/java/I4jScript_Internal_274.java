/*
 * Action script that returns the absolute path of a plugins folder as a String. On macOS the
 * folder sits two levels above the content directory; elsewhere it sits directly inside the
 * installation directory.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

/**
 * Gets the plugins directory.
 *
 */
public class I4jScript_Internal_274 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private Object eval(InstallerContext context, InstallAction component) throws Exception{
      File installDir = context.getInstallationDirectory();
      String plugindir = "plugins";
      File contentDir = new File( (String) context.getVariable("sys.contentDir") );
      if ( Util.isMacOS()) {
          // Example: a content directory of /Apps/X.app/Contents/Resources gives
          // /Apps/X.app/plugins.
          return (new File(contentDir.getParentFile().getParentFile(), plugindir)).getAbsolutePath();
      } else {
         return (new File(installDir, plugindir)).getAbsolutePath();
      }
	}

		protected Object evaluate(Object[] params) throws Exception {
			return PrimitiveWrapper.wrap( eval(
				(InstallerContext)params[0],
				(InstallAction)params[1]))
				;
		}

	}
