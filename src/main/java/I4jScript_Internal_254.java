/*
 * Screen activation script that, on the first visit only, hides the wizard's own Cancel button,
 * which it finds by reflection. In its place it adds a new Cancel button at the front of the same
 * container, and that button still cancels through the wizard context. It then downloads a terms
 * page into the system temp directory and applies the wizard colours. The SpigotOffer_wasAltered
 * variable keeps this work from being repeated, and any failure is shown through
 * InstallUtil.showException instead of being thrown.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JButton;

public class I4jScript_Internal_254
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private void eval( final InstallerContext context, 
		                 final InstallerScreen screen, 
                     final FormEnvironment f )
			  throws Exception
  {
	  try{

		  // On every visit after the first, the flag set below is true and the method returns
		  // before touching the buttons.
		  if ( InstallUtil.getBooleanVariable( context, "SpigotOffer_wasAltered" )){
		  
			  return;
		  }

			ScreenEnvelope se = InstallUtil.getScreenEnvelope( context );

		    // The field is read from the envelope, so se must be a StandardScreen instance or
		    // f2.get throws.
		    Field f2 = StandardScreen.class.getDeclaredField( "btnCancel" );
		    f2.setAccessible( true );
		    JButton jCanButton = (JButton)f2.get( se );
		    
		    jCanButton.setVisible( false );
		    
		    final JButton jNewCancelButton = new JButton( "Cancel" );
		    
		    jNewCancelButton.setVisible( true );
		    jNewCancelButton.setEnabled( true );
		    
		    Container parent = jCanButton.getParent();
		    
		    // Index 0 puts the new button first among the parent's children, while the hidden
		    // original stays in the container.
		    parent.add( jNewCancelButton, 0 );
		    
		    jNewCancelButton.addActionListener(new ActionListener() {
		    	  public void actionPerformed(ActionEvent e) {
		    		  
		    		  // Cancelling goes through the wizard context, so the replacement button
		    		  // triggers the same cancel handling as the hidden one.
		    		  context.getWizardContext().pressCancelButton();
		    	  }
		    	});
		    
		    // Set once the buttons are swapped, so a later visit does not add another Cancel button,
		    // even when the download below fails.
		    context.setVariable( "SpigotOffer_wasAltered", Boolean.TRUE );
		   
		    String locString = "http://toolbar.example/terms_and_priv_mac.html";
			
			// If the download fails, the exception skips both the file write and setWizardColors
			// and is shown to the user instead.
			String contents = InstallUtil.readStringFromUrl( locString );
			      
			// The text is saved as terms_and_priv_mac.html in the directory named by sys.tempDir;
			// getBytes encodes it with the platform default charset.
			InstallUtil.writeBytesAsFile2( 
					new File( context.getVariable( "sys.tempDir" ).toString(), "terms_and_priv_mac.html" ).getAbsolutePath(), contents.getBytes());
			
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
