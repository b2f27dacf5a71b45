/*
 * Logs two independent results in order. First comes RET_TUNEUP_EXT: unset or 0 logs
 * TUNEUP_INSTALL_SUCCEEDED, and any other value logs TUNEUP_FAILED_ with the code. Then comes
 * RET_TUNEUP: unset logs TUNEUP_LAUNCHED, and any value logs TUNEUP_LAUNCH_ with the code.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_312
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction action) 
	
		throws Exception 
	{
		if ( context.getVariable("RET_TUNEUP_EXT") == null ){

			InstallUtil.logInstallEvent( context, "TUNEUP_INSTALL_SUCCEEDED" );
            
		}else{
			
			int rc = ((Number)context.getVariable( "RET_TUNEUP_EXT" )).intValue();
			
			if (rc == 0){
				
				InstallUtil.logInstallEvent( context, "TUNEUP_INSTALL_SUCCEEDED" );
				
			}else{
				
				InstallUtil.logInstallEvent(context, "TUNEUP_FAILED_" + rc );
			}
		}

		// This check runs whatever the first result was, so a failed step still gets a launch
		// event. For example, a RET_TUNEUP of 0 logs TUNEUP_LAUNCH_0, not TUNEUP_LAUNCHED.
		if ( context.getVariable("RET_TUNEUP") == null ){
            
			InstallUtil.logInstallEvent( context, "TUNEUP_LAUNCHED" );
			
		}else{
			
			int rc = ((Number)context.getVariable( "RET_TUNEUP" )).intValue();
			
			InstallUtil.logInstallEvent( context,"TUNEUP_LAUNCH_" + rc );
		}
		
		return true;
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
