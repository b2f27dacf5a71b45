/*
 * Registers a listener on the installer context that, when a CANCELLING event arrives and the
 * APNStarted variable is true, writes Cancel_PIP = 1 under HKCU Software\APN PIP\SGT5. The script
 * itself returns true at once; the registry write happens later and only if cancelling occurs.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.events.EventType;
import com.install4j.api.events.InstallerEvent;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_232 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;

	/**
	 * context is final because the anonymous listener reads variables from it when the event
	 * fires.
	 */
	private boolean eval(final InstallerContext context, InstallAction action) 
		throws Exception 
	{	
		try {
			context.addInstallerEventListener(
				new InstallerEventListener() {
					public void installerEvent(InstallerEvent evt ) {
						
						EventType	type = evt.getType();
												
						if ( EventType.CANCELLING.equals( type )){
							
							boolean	apn_started = InstallUtil.getBooleanVariable( context, "APNStarted" );
													
							// This read's result is discarded; only APNStarted decides the
							// registry write.
							InstallUtil.getBooleanVariable( context, "APNCompleted" );
														
							if ( apn_started ){
							
								WinRegistry.setValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "Cancel_PIP", "1" );
							}
						}
					}
				});
		}catch( Throwable e ){
			
			// A failure to register is printed and ignored, so the script still returns true.
			e.printStackTrace();
		}
		
	    return true;
	}

	protected Object evaluate(Object[] _args) throws Exception {
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
	}
}
