/*
 * Screen script that only records the INSTALL_ADVANCED event through InstallUtil.logInstallEvent;
 * its screen and form arguments are not used.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_242
  extends Script
{
  private static final long serialVersionUID = 1L;
	  
  private void eval( final InstallerContext context, 
			              final InstallerScreen screen, 
  		                final FormEnvironment f )
	  throws Exception
  {  

	  InstallUtil.logInstallEvent( context, "INSTALL_ADVANCED" );
	}

  /**
   * Unpacks install4j's argument array in its fixed order (context, screen, form environment) and
   * returns null, since this script yields no value.
   */
  protected Object evaluate( Object[] args )
    throws Exception
  {
	  eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] );

	  return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
