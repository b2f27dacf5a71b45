/*
 * Action script that sends the wizard to the screen with id PostToolbarScreen and then reports
 * success by returning true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_256
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                  final InstallAction action )
			  throws Exception
  {
	  	// The target is looked up by its id string, so this id must match a screen defined in the
	  	// installer project.
	  	context.gotoScreen( context.getScreenById( "PostToolbarScreen" ));

	  	return( true );
      }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
