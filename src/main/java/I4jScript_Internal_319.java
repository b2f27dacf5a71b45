/*
 * Replaces a screen's Next button with explicit Accept and Decline buttons for the SpigotFCS
 * offer. eval returns early on platforms other than Windows and macOS, when SpigotManager
 * disallows the offer, or when SpigotFCS_wasAltered is already set. Otherwise it hides Cancel,
 * hides btnForward (read by reflection), and inserts a new Accept button in the same parent. Both
 * buttons set SPIGOT_FCS_AGREED and move one screen forward; Accept also stores the torrent URL.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.JButton;

public class I4jScript_Internal_319
	extends Script{
	
	private static final long serialVersionUID = 1L;
	
	private void 
	eval(
		final InstallerContext 	context,
		InstallerScreen 		spigotFCS,
		FormEnvironment 		formEnvironment)
	
		throws Exception{
		
		if ( !( Util.isWindows() || Util.isMacOS())){
			
			return;
		}
		
		if ( !SpigotManager.isSpigotFCSAllowed( context )){
			
			return;
		}
		
		// This guard stops repeated runs; without it, a second visit would add another Accept
		// button with its own listener.
		if ( InstallUtil.getBooleanVariable(context, "SpigotFCS_wasAltered")){
			
			return;
		}
			
		try{	
			// A null wizard context throws NullPointerException here, which the catch below
			// reports.
			context.getWizardContext().setCancelButtonVisible( false );
			
			ScreenEnvelope env =  InstallUtil.getScreenEnvelope( context );
			
			Field f = StandardScreen.class.getDeclaredField("btnForward");
			
			f.setAccessible(true);
			
			final JButton buttonForward = (JButton)f.get(env);
			
				// set it invisible as the 'accept' button uses its position...
			
			buttonForward.setVisible( false );
			
			// The label is a fixed string, not looked up through getMessage as the decline text
			// is.
			final JButton buttonAccept = new JButton( "Accept" );
			
			buttonAccept.setVisible( true );
			
			buttonAccept.setEnabled( true );
			
			// Index 0 makes Accept the first child of the parent that holds the hidden forward
			// button.
			buttonForward.getParent().add( buttonAccept, 0 );
			
			final JButton buttonDecline = InstallUtil.setupDeclineButton( context, context.getMessage( "button.decline"));
			
			buttonAccept.addActionListener(
				new ActionListener(){
					public void 
					actionPerformed(
						ActionEvent e ){
						
						context.setVariable( "SPIGOT_FCS_AGREED", Boolean.TRUE );
						
						// The URL is computed when the button is clicked, from the context at that
						// moment.
						context.setVariable( "SPIGOT_FCS_TORRENT_URL", SpigotManager.FCSTorrentURL(context));
						
						// Moves forward one screen directly, since the hidden Next button cannot
						// be clicked.
						context.goForward( 1, true, true  );
					}
				});
			
			buttonDecline.addActionListener(
				new ActionListener(){
					
					public void 
					actionPerformed(
						ActionEvent e ){
						
						context.setVariable( "SPIGOT_FCS_AGREED", Boolean.FALSE );
						
						context.goForward( 1, true, true  );
					}
				});
			
			// The flag is set only after all earlier setup has succeeded. If an exception occurs
			// first, the flag stays unset and a later run tries again.
			context.setVariable( "SpigotFCS_wasAltered", Boolean.TRUE );

			InstallUtil.setWizardColors( env );
			
		}catch( Throwable e ){
			
			// Throwables are shown rather than propagated, so evaluate still returns null.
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
