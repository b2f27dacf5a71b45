/*
 * Turns a wizard screen into an accept/decline pair. It disables Next, hides Cancel, reads the
 * envelope's private btnForward field by reflection, and relabels that button as a bold Accept
 * button; the decline button comes from InstallUtil. Accepting sets TUNEUP_ACCEPT_BUTTON_CLICKED
 * to true and disables Decline, while declining moves one screen forward. I4jScript_Internal_308
 * later reads the flag to record the choice.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;

public class 
I4jScript_Internal_306
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private void 
	eval(
		final InstallerContext 	context,
		InstallerScreen 		tuneUpOfferScreen,
		FormEnvironment 		formEnvironment ) 
	
		throws Exception 
	{
		try{	
			WizardContext wizardContext = context.getWizardContext();
		      
			// Without a wizard context, the button-state changes are skipped, but the reflective
			// steps below still run.
			if (wizardContext != null)
			{
				
				wizardContext.setNextButtonEnabled(false);
		   
				wizardContext.setCancelButtonVisible(false);
		      }
			
			ScreenEnvelope env =  InstallUtil.getScreenEnvelope( context );
			
			// If the private field cannot be found or read, the catch below reports the error and
			// the remaining setup is skipped.
			Field f = StandardScreen.class.getDeclaredField("btnForward");
			
			f.setAccessible(true);
			
			final JButton buttonForward = (JButton)f.get(env);
			
			buttonForward.setText( context.getMessage( "button.accept"));
			// Clearing the fixed sizes lets the layout size the button for the accept text.
			buttonForward.setPreferredSize( null );
			buttonForward.setMinimumSize( null );
			buttonForward.setMaximumSize( null );
			
			// Keeps the current font family and size and switches only the style to bold.
			buttonForward.setFont( new Font( buttonForward.getFont().getName(), Font.BOLD, buttonForward.getFont().getSize()));

			final JButton buttonDecline = InstallUtil.setupDeclineButton( context, context.getMessage( "button.decline"));
			
			buttonForward.addActionListener(
				new ActionListener(){
					
					public void 
					actionPerformed(
						ActionEvent e) 
					{
						context.setVariable("TUNEUP_ACCEPT_BUTTON_CLICKED", Boolean.TRUE);
						
						// After Accept is clicked, Decline can no longer be clicked.
						buttonDecline.setEnabled(false);
					}
				});
			
			// The flag is reset on every run, so a value from an earlier visit is not carried
			// over.
			context.setVariable("TUNEUP_ACCEPT_BUTTON_CLICKED", Boolean.FALSE);
			
			buttonDecline.addActionListener(
				new ActionListener(){
					
					public void 
					actionPerformed(
						ActionEvent e) 
					{						
						// move on to the next screen even though the next button is disabled
						context.goForward( 1, true, true  );
					}
				});
			
			// Focus is requested on each componentShown event, so returning to the screen puts
			// focus on Accept again.
			env.addComponentListener(
				new ComponentAdapter(){
					public void 
					componentShown(
						ComponentEvent arg0 )
					{
									//	put the focus on the Accept button
									
									buttonForward.requestFocusInWindow();
									
									// Both the window-local request and the global focus request
									// are made.
									buttonForward.requestFocus();
				}
			});
				
			InstallUtil.setWizardColors( env );
			
		}catch( Throwable e ){
			
			// Any Throwable, including reflection failures, is shown rather than propagated, so
			// evaluate still returns null.
			InstallUtil.showException(e);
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
