/*
 * Decides whether the installation directory looks unwritable: it returns true only when the
 * directory exists and creating a temporary file inside it throws, and false when the directory is
 * missing or the probe file is created.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.calremex.install4j.InstallUtil;

import java.io.File;

public class I4jScript_Internal_222 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;

	private Object eval(InstallerContext context, InstallAction action)
		throws Exception
	{
		String dirStr = InstallUtil.getInstallationDir( context );
		
		File	dir = new File( dirStr );
		
		if ( dir.exists()){
		
			try{
				// The probe file is deleted right away; any Throwable from creating it is
				// swallowed and leads to the true result below.
				File temp = File.createTempFile( "AZ.", ".tmp", dir );
			
				temp.delete();
				
				return( false );
				
			}catch( Throwable e ){
				
			}
			
			return( true );
		}else{
			
			return( false );
		}
	}
		
	protected Object evaluate(Object[] _args) throws Exception 
	{
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
	}
}
