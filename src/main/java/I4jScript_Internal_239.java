/*
 * Condition script that returns the inverse of the CUSTOMIZE_INSTALL flag that 238 may set.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_239
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		  		        final InstallAction action )
			  throws Exception
  {
	  // For example, after 238 finds an unwritable directory the flag is true, so this returns
	  // false and the guarded element is skipped.
	  return !InstallUtil.getBooleanVariable( context, "CUSTOMIZE_INSTALL" );
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
