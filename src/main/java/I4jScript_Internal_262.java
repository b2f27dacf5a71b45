/*
 * Form script that looks up two checkboxes by their ids in the screen's form environment and
 * disables both, so the user can no longer change them on this screen.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;

/**
 * Disables the Conduit toolbar and search checkboxes on the screen.
 *
 */
public class I4jScript_Internal_262 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(InstallerContext context, FormComponent component, FormEnvironment screenEnvironment) throws Exception{
			
// One local flag drives both calls so the pair always ends in the same state, and the enabling
// script applies the same pattern with the flag set to true.
boolean	enabled = false;
      screenEnvironment.getFormComponentById("chkConduitToolbar").setEnabled(enabled);
      screenEnvironment.getFormComponentById("chkConduitSearch").setEnabled(enabled);
	}

	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(FormComponent)params[1],
			(FormEnvironment)params[2]
			);
		return null;
	}

}
