/*
 * Screen script that jumps to the screen with id InstallationScreen whenever the compile-time
 * OFFERS_BEFORE_INSTALL flag is off, and otherwise leaves navigation alone.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_267 extends com.install4j.runtime.installer.helper.Script {
  
	
	private static final long serialVersionUID = 1L;

	private void eval( final InstallerContext context, InstallerScreen component ) throws Exception{
      
      // When the flag is on, no jump is made and the wizard continues in its normal screen order.
      if ( !InstallUtil.getBooleanCompilerVariable( context, "OFFERS_BEFORE_INSTALL" )){
      	
      			context.gotoScreen( context.getScreenById( "InstallationScreen" ));

      	}
	}

	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(InstallerScreen)params[1]
			);
		return null;
	}
	
}
