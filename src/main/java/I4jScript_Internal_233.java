/*
 * Deletes the HKCU key Software\APN PIP through WinRegistry.deleteKey and returns true, passing
 * the false argument through as given.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;

public class I4jScript_Internal_233 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;

	private boolean eval(InstallerContext context, InstallAction action) 
		throws Exception 
	{
		WinRegistry.deleteKey(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP", false );
		
		// True is returned whether or not the key existed; no result of deleteKey is checked.
		return( true );
	}
	
	protected Object evaluate(Object[] _args) throws Exception {
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
	}
}
