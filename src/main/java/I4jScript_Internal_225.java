/*
 * Logs whether the installer process is running elevated, recording INSTALL_ELEVATED or
 * INSTALL_UNELEVATED depending on context.hasBeenElevated(), and always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_225 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallAction action) throws Exception {
	  
	  // Exactly one of the two events is logged per call, so each run yields a single elevation
	  // marker.
	  if ( context.hasBeenElevated()){
		  
		  InstallUtil.logInstallEvent( context, "INSTALL_ELEVATED" );
		  
	  }else{
		  
		  InstallUtil.logInstallEvent( context, "INSTALL_UNELEVATED" );
	  }
	  
    return true;
  }

  protected Object evaluate(Object[] _args) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
  }
}
