/*
 * Form script that presets a checkbox from two installer variables and then locks it, so the box
 * shows the earlier choices and cannot be changed on this screen.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.calremex.install4j.CheckboxWithUrlTextComponent;
import com.calremex.install4j.InstallUtil;

/**
 * Preselects the checkbox if both start page and default search are set, then disables it.
 *
 */
public class I4jScript_Internal_265 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(InstallerContext context, FormComponent component, FormEnvironment screenEnvironment, CheckboxWithUrlTextComponent chkComponent) throws Exception{
    boolean iStartPage = InstallUtil.getBooleanVariable( context, "ISM_START_PAGE");
    boolean defaultSearch = InstallUtil.getBooleanVariable( context, "ISM_SET_DEFAULT_SEARCH");
    // Selected only when both variables are true. For example, a start page of true with default
    // search false leaves the box unselected.
    chkComponent.setInitiallySelected(iStartPage && defaultSearch);
    // The initial selection is set first and the component is disabled afterwards, so the preset
    // value is what the user sees, greyed out.
    component.setEnabled(false);
	}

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
