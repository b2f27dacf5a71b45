/*
 * Logs an install event from RET_TUNEUP. An unset variable and 0 both count as success and log
 * TUNEUP_INSTALL_SUCCEEDED. Any other code logs TUNEUP_INSTALL_FAILED_ with the code appended, so
 * 3 gives TUNEUP_INSTALL_FAILED_3. eval always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_310
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction action) 
	
		throws Exception 
	{
		if (context.getVariable("RET_TUNEUP") == null) { // success is no set variable
            
			InstallUtil.logInstallEvent( context, "TUNEUP_INSTALL_SUCCEEDED" );
			
		}else{
 
			// The cast requires a Number; another type throws ClassCastException out of evaluate.
			int rc = ((Number)context.getVariable( "RET_TUNEUP" )).intValue();
			
			if ( rc == 0 ){
				
				InstallUtil.logInstallEvent(context, "TUNEUP_INSTALL_SUCCEEDED");
			
			}else{
	         
				InstallUtil.logInstallEvent( context, "TUNEUP_INSTALL_FAILED_" + rc );
			}
		}
		
        return( true );
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
