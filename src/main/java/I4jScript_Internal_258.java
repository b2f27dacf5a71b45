/*
 * Screen activation script that turns the wizard's forward button into a bold Agree & Install
 * button and adds a Skip button from InstallUtil.setupDeclineButton. CONDUIT_ACCEPTED starts as
 * false on each activation and becomes true only when the forward button is pressed; Skip moves
 * one screen on without changing it. The script also disables Next, hides Cancel, gives the
 * forward button focus whenever the envelope is shown, and applies the wizard colours. Any failure
 * is shown through InstallUtil.showException.
 */
import com.install4j.api.context.InstallerContext;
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

public class I4jScript_Internal_258
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private void eval( final InstallerContext context, 
		                 final InstallerScreen screen, 
                     final FormEnvironment f )
			  throws Exception
  {
	  try{
			  if (	context.getWizardContext() != null ){
				  context.getWizardContext().setNextButtonEnabled( false );
			  }
			  
			  context.getWizardContext().setCancelButtonVisible( false );
		  
			ScreenEnvelope se = InstallUtil.getScreenEnvelope( context );

		    // The private-access lift lets the wizard's own forward button be read from the
		    // envelope, which must be a StandardScreen for f2.get to succeed.
		    Field f2 = StandardScreen.class.getDeclaredField( "btnForward" );
		    f2.setAccessible( true );
		    final JButton jFwdButton = (JButton)f2.get( se );
		    
		    final JButton jSkipButton = InstallUtil.setupDeclineButton( context, "Skip" );

		    jFwdButton.setText( "Agree & Install" );
		    
		    // Clearing the size hints lets the layout size the button for the longer label and the
		    // bold font.
		    jFwdButton.setPreferredSize( null );
		    jFwdButton.setMinimumSize( null );
		    jFwdButton.setMaximumSize( null );
		    
		    // A new font is built from the button's current name and size with only the style
		    // changed to bold.
		    jFwdButton.setFont( new Font( jFwdButton.getFont().getName(), Font.BOLD, jFwdButton.getFont().getSize()));
		    
		    jFwdButton.addActionListener(new ActionListener() {
		    	  public void actionPerformed(ActionEvent e) {

		    		  // This runs alongside the wizard's own forward handling, so pressing the
		    		  // button both records acceptance and moves on.
		    		  context.setVariable( "CONDUIT_ACCEPTED", Boolean.TRUE );
		    	  }
		    	});
		    
		    jSkipButton.addActionListener(new ActionListener() {
		    	  public void actionPerformed(ActionEvent e) {
		    		  // The Skip button moves forward one screen without touching
		    		  // CONDUIT_ACCEPTED, so it keeps the false value set below.
		    		  context.goForward( 1, true, true );
		    	  }
		    });

		    // The flag is reset on every activation, so an acceptance from an earlier visit does
		    // not carry over.
		    context.setVariable( "CONDUIT_ACCEPTED", Boolean.FALSE );
		      
		    // Focus is requested on each componentShown event, so the forward button takes
		    // keyboard focus whenever the envelope appears.
		    se.addComponentListener(new ComponentAdapter(){
		    	
		    	public void	componentShown(
		    		ComponentEvent e ){
		    		
		    		jFwdButton.requestFocusInWindow();
		    		
		    		jFwdButton.requestFocus();
		    	}
		    });
		    
		    InstallUtil.setWizardColors( se );
		    
	  }catch( Throwable e ){
		  
		  InstallUtil.showException( e );
	  }
	  

  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
	  eval( (InstallerContext)args[0] , (InstallerScreen)args[1] , (FormEnvironment)args[2] );

	  return null;
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
