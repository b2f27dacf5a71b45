/*
 * Action script that returns the vm directory location. The choice depends on the platform and, on
 * macOS, on the compile-time MAC_USEAPPDIR flag.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

import java.io.File;

/**
 * Gets the vm directory.
 *
 */
public class I4jScript_Internal_275 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private Object eval(InstallerContext context, InstallAction component) throws Exception{
	if ( Util.isMacOS()) {
      // With the flag set, the content directory itself is returned as a File object, whereas the
      // other branches return absolute path Strings.
      if ( InstallUtil.getBooleanCompilerVariable( context, "MAC_USEAPPDIR" )) {
         return new File( (String) context.getVariable("sys.contentDir") );
      } else {
          String vmdir = "Java";
          File contentDir = new File( (String) context.getVariable("sys.contentDir") );
          // Example: a content directory of /Apps/X.app/Contents/Resources gives
          // /Apps/X.app/Contents/Java.
          return (new File(contentDir.getParentFile(), vmdir)).getAbsolutePath();
      }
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
