/*
 * Condition script that decides whether the offer step applies and returns a boxed boolean to
 * install4j. Unattended or campaign runs always get false, and otherwise the compile-time
 * OFFERS_BEFORE_INSTALL flag picks the rule.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_266 extends com.install4j.runtime.installer.helper.Script {

	
	private static final long serialVersionUID = 1L;

	private boolean eval( final InstallerContext context)throws Exception{
    
		 if ( context.isUnattended() || InstallUtil.isCampaign( context )){
      	return false;
      } else {
      	// When offers come before install, the answer is true unless offers are disabled by either
      	// the runtime or the compile-time variable, in which case the helper's allowance check
      	// decides.
      	if ( InstallUtil.getBooleanCompilerVariable( context, "OFFERS_BEFORE_INSTALL" )){
      		if ( InstallUtil.getBooleanVariable( context, "DISABLE_OFFERS" ) || InstallUtil.getBooleanCompilerVariable( context, "DISABLE_OFFERS" )){
      			return com.calremex.install4j.SpigotManager.isSpigotFCSAllowed(context);
      			
      		}
      		
      		return true;
      		
      	}else{
      		
      		// When offers do not come before install, the allowance check alone decides.
      		if ( com.calremex.install4j.SpigotManager.isSpigotFCSAllowed(context)){
      			return true;
      		}
      		
      		return false ;
      }
     }
	}

	protected Object evaluate(Object[] params) throws Exception {
		return PrimitiveWrapper.wrap( eval(
			(InstallerContext)params[0]))
			
			;
	}

}
