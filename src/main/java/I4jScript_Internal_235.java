/*
 * Screen condition that returns false in unattended mode and true otherwise, so a screen guarded
 * by it is skipped whenever the installer runs unattended.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;

public class I4jScript_Internal_235 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
      
	  if ( context.isUnattended()){
		  
		  return( false );
	  }
	  
	return( true );
  }

  protected Object evaluate(Object[] _args) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallerScreen)_args[1]));
  }
}
