/*
 * Screen script that rebuilds the progress screen's content. It re-enables the forward button,
 * then replaces the screen's private panel with a logo beside three titled steps and puts the
 * original progress display back underneath. Both parts reach private install4j fields by
 * reflection and swallow every failure, so errors never stop the installer. Unattended installs
 * skip all of it.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.SystemScreen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.installer.frontend.components.ProgressDisplay;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Initializes the installing screen.
 *
 */
public class I4jScript_Internal_273 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private void eval(InstallerContext context, InstallerScreen component) throws Exception{
			
if ( context.isUnattended()){
      return;
   }

   try {
      ScreenEnvelope se = InstallUtil.getScreenEnvelope( context );
      
      // The forward button is private to StandardScreen and is read reflectively from the
      // envelope. Any lookup failure is ignored so the layout step still runs.
      Field f = StandardScreen.class.getDeclaredField( "btnForward" );
      f.setAccessible(true);
      JButton btn_forward = (JButton)f.get( se );
      btn_forward.setEnabled( true );
   } catch (Exception e) {
      // ignore
   }

   Field sf;
   try {
      sf = SystemScreen.class.getDeclaredField( "panel" );
      sf.setAccessible(true);
      JPanel panel = (JPanel) sf.get( component );
      // Assumes the progress display is the panel's first child. Another layout throws
      // ClassCastException or ArrayIndexOutOfBoundsException, which the outer catch swallows
      // before anything is removed.
      ProgressDisplay d = (ProgressDisplay) panel.getComponents()[0];
      // Hiding the text lines and the detail area keeps the progress display compact beneath the
      // new content.
      d.setTextLinesEnabled( false );
      d.setDetailVisible( false );
      
      JPanel main_panel = new JPanel();
      main_panel.setLayout(new GridBagLayout());

      // The logo comes from an installer variable holding a File. A null value throws
      // NullPointerException here, ending setup before the panel is cleared.
      File logo = (File)context.getVariable("EXTF_vuze_logo_128x132.png");
      JLabel lblLogo = new JLabel(new ImageIcon(logo.getPath()));

      Font f_b = null;
      Font f_d = null;

      // Titles get the same bold adjustment on every platform. Only macOS also uses an adjusted
      // plain font for descriptions, while other platforms keep the label's default font.
      if (Util.isMacOS()) {
         f_b = InstallUtil.getAdjustedFont( lblLogo, Font.BOLD, 8);
         f_d = InstallUtil.getAdjustedFont( lblLogo, Font.PLAIN, -2);
      } else {
         f_b = InstallUtil.getAdjustedFont( lblLogo, Font.BOLD, 8);
         f_d = lblLogo.getFont();
      }

      JLabel lblStep1 = new JLabel(context.getMessage("installation.find"));
      lblStep1.setFont(f_b);
      JLabel lblStepDesc1 = new JLabel(context.getMessage("installation.find.text"));
      lblStepDesc1.setFont(f_d);
      JLabel lblStep2 = new JLabel(context.getMessage("installation.download"));
      lblStep2.setFont(f_b);
      JLabel lblStepDesc2 = new JLabel(context.getMessage("installation.download.text"));
      lblStepDesc2.setFont(f_d);
      JLabel lblStep3 = new JLabel(context.getMessage("installation.play"));
      lblStep3.setFont(f_b);
      JLabel lblStepDesc3 = new JLabel(context.getMessage("installation.play.text"));
      lblStepDesc3.setFont(f_d);

      // The logo spans seven rows and two columns starting at column 2. The text column at x 4
      // therefore sits to its right, with one label per row from y 1 to 6.
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.gridheight = 7;
      c.gridwidth = 2;
      c.gridx = 2;
      c.gridy = 1;
      c.weighty = 1;
      c.weightx = 1;
      c.insets = new Insets(0, 30, 10, 0);

      // Only the logo carries weight 1 in both directions, so it absorbs extra space, and the
      // labels below get weight 0.
      main_panel.add(lblLogo, c);

      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 0;
      c.weighty = 0;
      c.gridx+=2;

      // Insets alternate: each title gets 5 pixels below and each description 30, spacing the
      // steps apart. The last description also drops the 20-pixel right margin.
      c.insets = new Insets(20, 0, 5, 20);
      main_panel.add(lblStep1, c);
      c.gridy++;
      c.insets = new Insets(0, 0, 30, 20);
      main_panel.add(lblStepDesc1, c);
      c.gridy++;
      c.insets = new Insets(0, 0, 5, 20);
      main_panel.add(lblStep2, c);
      c.gridy++;
      c.insets = new Insets(0, 0, 30, 20);
      main_panel.add(lblStepDesc2, c);
      c.gridy++;
      c.insets = new Insets(0, 0, 5, 20);
      main_panel.add(lblStep3, c);
      c.gridy++;
      c.insets = new Insets(0, 0, 30, 0);
      main_panel.add(lblStepDesc3, c);

      // The existing progress display object is re-added at the bottom rather than replaced, so
      // updates sent to it still appear.
      panel.removeAll();
      panel.setLayout(new BorderLayout());
      panel.add(main_panel, BorderLayout.CENTER);
      panel.add(d, BorderLayout.SOUTH);

      InstallUtil.setWizardColors( InstallUtil.getScreenEnvelope( context ));

   } catch (Throwable e) {
      // Eat the exception
   }


	}

	protected Object evaluate(Object[] params) throws Exception {
		eval(
			(InstallerContext)params[0],
			(InstallerScreen)params[1]
			);
		return null;
	}

}
