/*
 * Screen condition that shows its screen only in interactive runs where CUSTOMIZE_INSTALL is set,
 * which makes it the counterpart of 239.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_240
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                  final InstallerScreen screen )
			  throws Exception
  {

	// The mode is checked before the flag, so an unattended run with CUSTOMIZE_INSTALL true still
	// returns false and skips the screen.
	if ( context.isUnattended()){
	  return false;
	}
	
    return( InstallUtil.getBooleanVariable( context, "CUSTOMIZE_INSTALL" ));
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallerScreen)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
