/*
 * Condition script that is true only when the accept flag set by the offer screen and a second
 * installed-state variable are both true. Any other combination falls through to false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_270 extends com.install4j.runtime.installer.helper.Script {

	
	private static final long serialVersionUID = 1L;

	private boolean eval( final InstallerContext context)throws Exception{
		
      if ( InstallUtil.getBooleanVariable( context, "JUSTCLOUD_ACCEPT_BUTTON_CLICKED" )){
    		if ( InstallUtil.getBooleanVariable( context, "VUZE_INSTALLED" )){
    			
      		return true;
      		
    		}
      }

      return false;
	}

	protected Object evaluate(Object[] params) throws Exception {
		return PrimitiveWrapper.wrap( eval(
			(InstallerContext)params[0]))
			
			;
	}

}
