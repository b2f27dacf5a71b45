/*
 * Launches an executable named by the ASK_DL_PC_BASE compiler variable from the installer's temp
 * directory through cmd.exe, then polls HKCU Software\APN PIP\SGT5 to learn whether its UI became
 * ready. ASK_RUNNING is set false before polling and true only when PIP_UI_Ready holds a non-empty
 * value. A non-zero PIP_Exit_Code is logged as an ASK_PIP_ERR_ event, and code 50009 also records
 * zero choices through SpigotManager. Any failure is logged and the script still returns true.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

import java.io.File;

public class I4jScript_Internal_234 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean eval(InstallerContext context, InstallAction action)
		throws Exception 
	{
		try{			
			ProgressInterface	pi = context.getProgressInterface();
		
			if ( pi != null ){
				
				pi.setStatusMessage( "" );
			
				pi.setIndeterminateProgress( true );
			}
			
			String prefix = "cmd.exe /c ";

			String exe_path = (String)context.getVariable("sys.tempDir");
			
			String exe_base = context.getCompilerVariable( "ASK_DL_PC_BASE" );	

			// For example a base of setup gives the command cmd.exe /c "setup.exe -b -wui", run
			// with sys.tempDir as the working directory.
			String	exe = exe_base + ".exe -b -wui";
						
			String cmd = prefix + "\"" + exe + "\"";
			
			// Cleared before launch so stale values from an earlier run cannot count as
			// readiness or as this run's exit code.
			WinRegistry.deleteValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "PIP_UI_Ready");
			WinRegistry.deleteValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "PIP_Exit_Code");
			
			Process process = Runtime.getRuntime().exec( cmd, null, new File( exe_path ));
			
			context.setVariable( "ASK_RUNNING", false );

			Thread.sleep( 200 );
			
			// At most 10 rounds of about 200 ms each, roughly 2 s after the first 200 ms; stops
			// early on a ready value, a non-zero exit code, or process exit once both were read.
			for ( int i=0;i<10;i++ ){
				
				boolean exited = false;
				
				try{
					// exitValue throws IllegalThreadStateException while the process still runs;
					// after an exit the loop still reads both registry values once more before
					// stopping.
					process.exitValue();	// process has already exited
					
					exited = true;
					
				}catch ( IllegalThreadStateException e ){	
				
				}
				
				Object rc_ready = WinRegistry.getValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "PIP_UI_Ready");

				if ( rc_ready != null && !rc_ready.equals( "" )){

					context.setVariable( "ASK_RUNNING", true );
					
					break;
				}
				
				Thread.sleep(200);
				
				Object rc_exit_code = WinRegistry.getValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "PIP_Exit_Code");

				if ( rc_exit_code != null && !"0".equals(rc_exit_code )){
					
					InstallUtil.logInstallEvent( context, "ASK_PIP_ERR_" + rc_exit_code );
					
					if  ( rc_exit_code.equals( "50009" )){
						
						Util.logInfo( context, "No eligible offers available" );
						
						SpigotManager.trackAskChoices(context, 0, 0, 0 );
						
					}
					
					break;
				}
				
				if ( exited ){
					
					break;
				}
			}
			
		}catch( Throwable e ){
			
			Util.log(e);
			
		}
				
		return( true );
	}
	
	protected Object evaluate(Object[] _args) throws Exception {
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
	}
}
