/*
 * Action script that logs INSTALL_LICENSE_PASSED_ followed by the cleaned key, writes the key held
 * in VUZE_PLUS_LICENSE through VuzePlus.writeVuzeLicense, and returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.VuzePlus;

public class I4jScript_Internal_251
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		  		        final InstallAction action )
			  throws Exception
  {
	  String license = (String)context.getVariable( "VUZE_PLUS_LICENSE" );
	  
	  // The cleaned value only goes into the log; the write below reads the variable again, so
	  // cleaning does not change what is written.
	  license = VuzePlus.clean( license, true );
	  
		InstallUtil.logInstallEvent( context, "INSTALL_LICENSE_PASSED_" + license );  
	  
	  VuzePlus.writeVuzeLicense( context, (String)context.getVariable( "VUZE_PLUS_LICENSE" ));
	  
	  return( true );
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
