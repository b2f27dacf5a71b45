/*
 * Screen validation script: the user may leave the screen only if VuzePlus.validateLicense accepts
 * the value in VUZE_PLUS_LICENSE, the variable that 248 fills.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.VuzePlus;

public class I4jScript_Internal_250
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                  final InstallerScreen screen, 
                      final FormEnvironment f )
			  throws Exception
  {
	  // The cast throws ClassCastException if the variable holds something other than a String; a
	  // null value is passed on to validateLicense unchanged.
	  return( VuzePlus.validateLicense( context, (String)context.getVariable( "VUZE_PLUS_LICENSE" )));

  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
