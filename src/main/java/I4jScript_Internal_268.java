/*
 * Condition script that returns the offer screen class's own allowance check, given only the
 * context, wrapped as a boolean object for install4j.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.JustCloudOfferScreen;

/**
 * Determines whether the JustCloud offer should be displayed.
 *
 */
public class I4jScript_Internal_268 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private boolean eval( InstallerContext context, InstallerScreen component ) throws Exception{
	      
		return JustCloudOfferScreen.isOfferAllowed( context );
		}

		/**
		 * params[0] must be the context and params[1] the screen. The screen is cast but not
		 * passed on.
		 */
		protected Object evaluate(Object[] params) throws Exception {
			return PrimitiveWrapper.wrap( eval(
				(InstallerContext)params[0],
				(InstallerScreen)params[1]))
				
				;
		}

	}
