/*
 * Screen activation script that hides Cancel, applies the wizard colours and prefills
 * VUZE_PLUS_LICENSE with the result of VuzePlus.getFirstValidVuzeLicense. Script 250 then
 * validates that variable, and 251 writes it out.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.VuzePlus;

public class I4jScript_Internal_248
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private void eval( final InstallerContext context, 
		                 final InstallerScreen screen, 
                     final FormEnvironment f )
			  throws Exception
  {
	  context.getWizardContext().setCancelButtonVisible( false );
	  
	  InstallUtil.setWizardColors( InstallUtil.getScreenEnvelope( context ));
	  
	  // The variable is overwritten on every activation, so a key typed on an earlier visit is
	  // replaced by whatever the lookup returns this time.
	  context.setVariable( "VUZE_PLUS_LICENSE", VuzePlus.getFirstValidVuzeLicense( context ));
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
	  eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] );

	  return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
