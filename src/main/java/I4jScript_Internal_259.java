/*
 * Screen script that, when install4j runs it with a context, screen and form environment, asks the
 * shared helper to enable the Next button after a delay and returns nothing.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.calremex.install4j.InstallUtil;

/**
 * Enables the next button after a delay.
 *
 */
public class I4jScript_Internal_259 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, InstallerScreen component, FormEnvironment screenEnvironment) throws Exception{
			
InstallUtil.enableNextDelayed( context );

	}

	/**
	 * The casts assume the parameter order context, screen, form environment, and a wrong type in
	 * any slot throws ClassCastException.
	 */
	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(InstallerScreen)params[1],
			(FormEnvironment)params[2]
			);
		return null;
	}

}
