/*
 * Screen condition that shows its screen only when the compiler variable PLUS_INSTALL is true and
 * InstallUtil.isCampaign reports false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_247
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                  final InstallerScreen screen )
			  throws Exception
  {
				
	  // The campaign test comes first, so a campaign run returns false even when PLUS_INSTALL is
	  // true.
	  if (	InstallUtil.isCampaign( context )){
		  
		  return( false );
	  }
	  
	  // PLUS_INSTALL is read as a compiler variable, which is fixed when the installer is built
	  // rather than set at run time.
	  if ( InstallUtil.getBooleanCompilerVariable( context, "PLUS_INSTALL" )){
		  
		  return( true );
	  }
	  
	  return( false );

  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallerScreen)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
