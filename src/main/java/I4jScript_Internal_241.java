/*
 * Screen activation script that hides the Cancel button, applies the shared wizard colours and
 * preselects a radio button in radioGroupUIMode based on the current UI mode.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.formcomponents.RadiobuttonsComponent;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_241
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
    
    // The cast throws if the form has no component with this id or if that component is not a
    // radio button group, and nothing here catches it.
    RadiobuttonsComponent cb = (RadiobuttonsComponent)f.getFormComponentById( "radioGroupUIMode" );
  
    // Index 1 is preselected when InstallUtil.getUI() returns "az2" and index 0 for any other
    // value; a null return would throw here.
    cb.setInitiallySelectedIndex( InstallUtil.getUI().equals( "az2" ) ? 1 : 0 );
	
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
	  eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] );

	  return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
