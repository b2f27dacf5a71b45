/*
 * Form validation script that accepts every file: eval ignores its context, component, file and
 * form environment, returns true, and evaluate wraps that result for install4j.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_243
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		  		        final FormComponent component, 
		  		        final File file, 
		  		        final FormEnvironment environment )
			  throws Exception
  {

	  return( true );
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
// The argument array must follow the order of these casts; PrimitiveWrapper.wrap turns the
// primitive boolean into an object for the caller.
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (FormComponent)args[1] , (File)args[2] , (FormEnvironment)args[3] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
