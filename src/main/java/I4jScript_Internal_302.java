/*
 * Logs the outcome of an Android offer step as install events, then removes a registry marker.
 * evaluate unpacks the context and action and calls eval, which reads RET_ANDROID_OFFER. A null
 * value logs a download failure. Otherwise the return code picks the events to log, and when the
 * AndroidOffer value under HKEY_CURRENT_USER is a String, a suffixed accept or decline event is
 * added.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_302
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction action) 
	
		throws Exception 
	{
			// so a null return value means that we couldn't download
		
		if ( context.getVariable("RET_ANDROID_OFFER" ) == null ){
            
			InstallUtil.logInstallEvent( context, "AO_FAILED_DL" );
			
		}else{
			
			// The value is read before branching so that every outcome branch can append it. A
			// missing or non-String value adds no suffix event.
			Object ao = WinRegistry.getValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\Azureus", "AndroidOffer");

            // The cast assumes the variable holds a Number; any other type throws
            // ClassCastException out of eval.
            int rc = ((Number) context.getVariable("RET_ANDROID_OFFER")).intValue();

            // Mapping: 0 logs accepted and succeeded, 100 logs declined, and 200 or more logs
            // accepted plus the code (203 gives AO_INSTALL_203). Every other value, such as 1 or
            // -1, logs AO_FAILED_ with the code, for example AO_FAILED_-1.
            if (rc == 0)
            {
                InstallUtil.logInstallEvent(context, "AO_ACCEPTED");
                InstallUtil.logInstallEvent(context, "AO_INSTALL_SUCCEEDED");
                
				if ( ao instanceof String ){
					
					InstallUtil.logInstallEvent(context, "AO_ACC_" + ao );
				}
            } else if (rc == 100)
            {
                InstallUtil.logInstallEvent(context, "AO_DECLINED");
                if (ao instanceof String)
                {
                    InstallUtil.logInstallEvent(context, "AO_DEC_" + ao);
                }
            }else if (rc >= 200){
                InstallUtil.logInstallEvent(context, "AO_ACCEPTED");
                InstallUtil.logInstallEvent(context, "AO_INSTALL_" + rc);

				if ( ao instanceof String ){
					
					InstallUtil.logInstallEvent(context, "AO_ACC_" + ao );
				}
            }else{           
                InstallUtil.logInstallEvent(context, "AO_FAILED_" + rc);
			}

			// The value is deleted only when it was present, after logging, for every non-null
			// return code.
			if ( ao != null ){
				
				WinRegistry.deleteValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\Azureus", "AndroidOffer");

			}
		}
		
		return( true );
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		// objects[0] and objects[1] must be the context and the action, in that order.
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
