/*
 * Form script that disables the form component it is attached to, so the user can no longer change
 * it on this screen.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.calremex.install4j.CheckboxWithUrlTextComponent;

/**
 * Disables the checkbox component.
 *
 */
public class I4jScript_Internal_264 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(InstallerContext context, FormComponent component, FormEnvironment screenEnvironment, CheckboxWithUrlTextComponent chkComponent) throws Exception{
    component.setEnabled(false);
	}

	/**
	 * Four parameters arrive in the order context, component, form environment, checkbox, and all
	 * are cast, so a wrong type in any slot throws ClassCastException before the component is
	 * touched.
	 */
	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(FormComponent)params[1],
			(FormEnvironment)params[2],
			(CheckboxWithUrlTextComponent)params[3]
			);
		return null;
	}

}
