/*
 * Records an INSTALL_STARTED event, adds a LAST_USED_<days> event when InstallUtil reports a
 * non-negative day count, then calls flushInstallEvents and returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.calremex.install4j.InstallUtil;

/** Log Start Install **/

public class I4jScript_Internal_221 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;
		
	private boolean eval(InstallerContext context, InstallAction action) 
		throws Exception 
	{
		InstallUtil.logInstallEvent( context, "INSTALL_STARTED" );
		
		long	last_used = InstallUtil.getLastUsedInDays();
		
		// A negative count is skipped, so -1 logs nothing extra while 0 logs LAST_USED_0.
		if ( last_used >= 0 ){
			
			InstallUtil.logInstallEvent( context, "LAST_USED_" + last_used );
		}
		
		// Flushing comes after both logging calls; its second argument is passed as false.
		InstallUtil.flushInstallEvents( context, false );
		
	    return true;
	}

	protected Object evaluate(Object[] _args) throws Exception {
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
	}
}
