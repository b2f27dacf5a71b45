/*
 * Re-enables the wizard's Next button about half a second after eval runs, which undoes a disable
 * such as the one in I4jScript_Internal_306. A background thread sleeps 500 ms and then posts the
 * change to the Swing event thread with invokeLater, so eval returns immediately.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

import javax.swing.SwingUtilities;

public class 
I4jScript_Internal_307
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private void 
	eval(
		final InstallerContext context,
		InstallerScreen beforeExitScreen,
		FormEnvironment formEnvironment ) 
	
		throws Exception 
	{
		if ( context.getWizardContext() != null ){
			
			new Thread(){
				public void run(){
					
					try{
						// An interruption only ends the sleep early; the button is still enabled
						// afterwards.
						Thread.sleep( 500 );
					
					}catch( Exception e ){
						
					}
					
					SwingUtilities.invokeLater(
							new Runnable(){
								public void
								run()
								{
									// The wizard context is fetched again at this point rather
									// than captured.
									context.getWizardContext().setNextButtonEnabled(true);
								}
							});
				}
			}.start();
		}
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		eval((InstallerContext) objects[0], (InstallerScreen) objects[1], (FormEnvironment) objects[2]);
		
		return null;
	}
}
