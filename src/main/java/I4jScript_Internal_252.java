/*
 * Condition that is true only for interactive runs that are not campaigns.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_252
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context )
			  throws Exception
  {
	// Unattended mode is tested first, then InstallUtil.isCampaign, and either one returns false
	// on its own.
	if ( context.isUnattended()){
	  return false;
	}

	if (InstallUtil.isCampaign( context )){
		
		return( false );
	}
	  
    return( true );
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
