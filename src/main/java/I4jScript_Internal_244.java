/*
 * Form component initialization script that hides the component it is attached to when the
 * installer runs on macOS and leaves it unchanged on every other system.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.JCheckBox;

public class I4jScript_Internal_244
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private void eval( final InstallerContext context, 
		  		         final FormComponent  component, 
                     final FormEnvironment environment, 
				             final JCheckBox parent )
			  throws Exception
  {
	
	  if ( Util.isMacOS()){
		 component.setVisible( false );
	  }
	  
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
    // The fourth slot is cast to JCheckBox, so install4j must pass a check box or null there, or
    // the cast throws before eval runs.
    eval( (InstallerContext)args[0] , (FormComponent)args[1] , (FormEnvironment)args[2] , (JCheckBox)args[3] );

    return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
