/*
 * Action script that checks whether the installation directory can be written to and, if not, sets
 * CUSTOMIZE_INSTALL to true; scripts 239 and 240 read that flag. It always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_238
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		  		        final InstallAction action )
			  throws Exception
  {
	  try{
		  // The flag is only ever set here, never cleared, and an exception from the check leaves
		  // it as it was.
		  if (!InstallerUtil.checkWritable(context.getInstallationDirectory())){		  
			  context.setVariable( "CUSTOMIZE_INSTALL", Boolean.TRUE );
		  }
		  
	  }catch( Throwable t ){
		  // ignore
	  }
	  
	  return true;
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
