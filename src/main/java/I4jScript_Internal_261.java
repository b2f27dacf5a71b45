/*
 * Action script that sends the wizard straight to the screen with id PostToolbarScreen and reports
 * success.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

/**
 * Jumps to the post-toolbar screen.
 *
 */
public class I4jScript_Internal_261 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private boolean eval( final InstallerContext context, final InstallAction action ) throws Exception{
		context.gotoScreen( context.getScreenById("PostToolbarScreen"));		
		   return true;
		}

		/**
		 * params[0] must be the context and params[1] the action, and the boolean result is boxed
		 * by PrimitiveWrapper.
		 */
		protected Object evaluate(Object[] params) throws Exception {
			return PrimitiveWrapper.wrap( eval(
				(InstallerContext)params[0],
				(InstallAction)params[1]))
				
				;
		}

	}
