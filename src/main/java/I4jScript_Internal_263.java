/*
 * Form script that looks up the same two checkboxes by id in the screen's form environment and
 * enables both, undoing the disabling script.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;

/**
 * Enables the Conduit toolbar and search checkboxes on the screen.
 *
 */
public class I4jScript_Internal_263 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(InstallerContext context, FormComponent component, FormEnvironment screenEnvironment) throws Exception{
			
// One local flag drives both calls so the pair always ends in the same state, and setting it to
// false gives the disabling script's behaviour.
boolean	enabled = true;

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
