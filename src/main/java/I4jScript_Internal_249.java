/*
 * Screen activation script that logs INSTALL_LICENSE_ENTRY and then moves keyboard focus to the
 * form component with id 5635, if the form has one.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_249
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private void eval( final InstallerContext context, 
		                 final InstallerScreen screen, 
                     final FormEnvironment f )
			  throws Exception
  {
	  InstallUtil.logInstallEvent( context, "INSTALL_LICENSE_ENTRY" );
	  
	  // getFormComponentById may return null, and the check below skips the focus request instead
	  // of throwing; the event has already been logged either way.
	  FormComponent l_fc = f.getFormComponentById( "5635" );
	  
	  if ( l_fc != null ){
		  
		  // Focusing this component lets the user type into it without clicking first.
		  l_fc.requestFocus();
	  }
	  
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
	  eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] );

	  return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
