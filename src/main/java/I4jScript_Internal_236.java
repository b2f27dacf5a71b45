/*
 * Customises the welcome screen after it is built: it hides the Cancel button, reaches the private
 * btnForward field of StandardScreen by reflection to relabel and bold it, and requests focus for
 * it when the envelope is shown. Once per run it also adds a customize checkbox whose state is
 * copied into the CUSTOMIZE_INSTALL variable; the CUST_INST_COMP_REND variable guards this so a
 * repeated call adds no second checkbox. Any failure goes to InstallUtil.showException and the
 * screen keeps whatever changes were already made.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class I4jScript_Internal_236 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private void eval(final InstallerContext context, InstallerScreen screen, FormEnvironment formEnvironment) throws Exception {
  
    context.getWizardContext().setCancelButtonVisible(false);
    
    try{
		  ScreenEnvelope	screenEnvelope = InstallUtil.getScreenEnvelope(context);

		  Field f = StandardScreen.class.getDeclaredField("btnForward");
		  
		  f.setAccessible(true);
		  
		  final JButton btnForward	= (JButton)f.get(screenEnvelope);
		  
		  // Clearing the fixed sizes lets the button resize to fit the new label text.
		  btnForward.setPreferredSize(null);
		  btnForward.setMinimumSize(null);
		  btnForward.setMaximumSize(null);

		  Container c = btnForward.getParent();
		  // The checkbox goes into the forward button's grandparent, which is cast to Box below; a
		  // different layout would make that cast throw.
		  c = c.getParent();
		  
		  btnForward.setText( context.getMessage( "welcome.agree" ));
		  
		  btnForward.setFont( new Font( btnForward.getFont().getName(), Font.BOLD, btnForward.getFont().getSize()));

		  JLabel l = new JLabel();
		  l.setSize( 220, 1 );
		  l.setPreferredSize(new Dimension( 220, 1 ));

		  screenEnvelope.addComponentListener(
			        new ComponentAdapter() 
			        {
			            public void componentShown(ComponentEvent e) 
			            {
			                	// try to force focus
			                btnForward.requestFocusInWindow();
			                
			                btnForward.requestFocus();
			            }
			        });
	
		  if ( !InstallUtil.getBooleanVariable( context, "CUST_INST_COMP_REND" )){
		  	
			  Box box = (Box)c;
		  
			  final JCheckBox cb = new JCheckBox( context.getMessage( "welcome.customize" ));
			
			  context.setVariable( "cb", cb );
			  
			  // The checkbox font is one point smaller than default on Windows and four points
			  // smaller elsewhere.
			  cb.setFont( new Font( cb.getFont().getName(), Font.PLAIN, cb.getFont().getSize()-(Util.isWindows()?1:4)));
		      
			  cb.addActionListener(
					new ActionListener(){
						public void actionPerformed(ActionEvent e){
		      
							context.setVariable( "CUSTOMIZE_INSTALL", cb.isSelected()?Boolean.TRUE:Boolean.FALSE );
						}
					});
        
			  // Index 0 puts the checkbox before the other children of the box.
			  box.add( cb, 0 );
        
			  context.setVariable( "CUST_INST_COMP_REND", Boolean.TRUE );
		  }
		 
		  InstallUtil.setWizardColors( screenEnvelope );
    
    }catch( Throwable e ){

		InstallUtil.showException( e );
    }
    
  }

  protected Object evaluate(Object[] _args) throws Exception {
    eval((InstallerContext)_args[0], (InstallerScreen)_args[1], (FormEnvironment)_args[2]);
    return null;
  }
}
