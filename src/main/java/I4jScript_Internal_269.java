/*
 * Screen script that restyles the offer screen into an accept or decline page. It disables Next
 * and hides Cancel while building, relabels the forward button with a bold accept label, adds a
 * decline button and re-enables Next at the end. Accepting records a variable and an event and
 * enables the decline button, while declining logs an event and moves one screen forward. Any
 * failure goes to the helper's exception display and is not thrown.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;

/**
 * Sets up the JustCloud offer screen.
 *
 */
public class I4jScript_Internal_269 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, InstallerScreen component, FormEnvironment screenEnvironment) throws Exception{
			
try {
      final WizardContext wizContext = context.getWizardContext();

      if (wizContext != null) {
        wizContext.setNextButtonEnabled(false);
        wizContext.setCancelButtonVisible(false);
      }

      final ScreenEnvelope se = InstallUtil.getScreenEnvelope( context );
      se.setBackground(Color.WHITE);

      // The forward button is a private field of StandardScreen, so reflection reads it from the
      // envelope. A missing field throws NoSuchFieldException, which the catch below reports.
      final Field f = StandardScreen.class.getDeclaredField( "btnForward" );
      f.setAccessible(true);
      final JButton button = (JButton) f.get( se );
      button.setText(context.getMessage("button.accept"));

      // reset button sizes so they fit the new text
      button.setPreferredSize(null);
      button.setMinimumSize(null);
      button.setMaximumSize(null);

      // make the button text bold
      Font f_d = button.getFont();
      Font f_b = new Font(f_d.getName(), Font.BOLD, f_d.getSize());

      button.setFont( f_b );

      final JButton decline_but = InstallUtil.setupDeclineButton( context, context.getMessage("button.decline") );
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          context.setVariable("JUSTCLOUD_ACCEPT_BUTTON_CLICKED", Boolean.TRUE);
          InstallUtil.logInstallEvent(context, "JUSTCLOUD_ACCEPTED");
          decline_but.setEnabled( true );
        }
      });
      // Reset to false on each setup, so the flag is true only if accept is clicked during this
      // visit.
      context.setVariable("JUSTCLOUD_ACCEPT_BUTTON_CLICKED", Boolean.FALSE);

      decline_but.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          InstallUtil.logInstallEvent(context, "JUSTCLOUD_DECLINED");
          // The decline path never sets the accept flag, so the flag keeps the false value from
          // the reset above.
          context.goForward( 1, true, true );
        }
      });
      // Focus is requested when the envelope becomes visible, so the accept button is the initial
      // focus owner.
      se.addComponentListener(new ComponentAdapter() {
        public void componentShown(ComponentEvent e) {
          button.requestFocusInWindow();
          button.requestFocus();
        }
      });
      
      InstallUtil.setWizardColors( se );
      
      context.getWizardContext().setNextButtonEnabled(true);
      
   } catch (Throwable e) {
      InstallUtil.showException( e );
   }
  }//eval
    
	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(InstallerScreen)params[1],
			(FormEnvironment)params[2]
			);
		return null;
	}

}
