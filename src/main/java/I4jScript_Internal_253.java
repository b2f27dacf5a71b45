/*
 * Screen condition that allows its offer screen only on macOS and only when
 * SpigotManager.isSpigotOfferAllowed agrees; every other case returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_253
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                final InstallerScreen screen )
			  throws Exception
  {
	  // The platform test comes first, so isSpigotOfferAllowed is never called on other systems.
	  if ( Util.isMacOS()){
		  
		  if ( SpigotManager.isSpigotOfferAllowed( context )){
			  
			  return( true );
		  }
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
