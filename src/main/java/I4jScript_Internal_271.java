/*
 * Action condition that returns the accept-clicked flag, read through the context's own
 * getBooleanVariable, so it is true only after accept was pressed on the offer screen.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_271 extends com.install4j.runtime.installer.helper.Script {
	

private static final long serialVersionUID = 1L;

private boolean eval( final InstallerContext context, final InstallAction action ) throws Exception{
   return context.getBooleanVariable("JUSTCLOUD_ACCEPT_BUTTON_CLICKED");

}

	/**
	 * params[0] must be the context and params[1] the action.
	 */
	protected Object evaluate(Object[] params) throws Exception {
		return PrimitiveWrapper.wrap( eval(
			(InstallerContext)params[0],
			(InstallAction)params[1]))
			
			;
	}

}
