/*
 * Reworks the wizard screen for the email-gated content offer on Windows or macOS, when the offer
 * is allowed. It hides the cancel and forward buttons and adds Unlock and decline buttons. Unlock
 * checks the GCSEmail field, registers the address, logs acceptance, stores the torrent URL and
 * moves forward one screen. Decline logs the refusal and moves forward.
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
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class I4jScript_Internal_326 extends Script {

    private static final long serialVersionUID = 1L;

    private void eval(final InstallerContext context, InstallerScreen installerScreen, final FormEnvironment formEnvironment) throws Exception {
       

        if (!(Util.isWindows() || Util.isMacOS())) {
            return;
        }
    	
    	if (!SpigotManager.isSpigotFCSAllowed(context)){
    		return;
    	}

        // Guards against adding a second Unlock button when this script runs again for the same
        // wizard.
        if (InstallUtil.getBooleanVariable(context, "SpigotGCS_wasAltered")) return;

        try {
        	context.getWizardContext().setCancelButtonVisible(false);

    		// Replace the wizard's forward button with an "Unlock" button
    		ScreenEnvelope screenEnvelope = InstallUtil.getScreenEnvelope(context);
    		// The forward button is a private StandardScreen field, read by reflection from the
    		// screen envelope. If the field is missing, the exception is caught below.
    		Field f = StandardScreen.class.getDeclaredField("btnForward");
    		f.setAccessible(true);
    		final JButton fbutton = (JButton)f.get(screenEnvelope);

    		fbutton.setVisible(false);

    		JButton unlockButton = new JButton("Unlock");
    		unlockButton.setVisible(true);
    		unlockButton.setEnabled(true);
    		// Index 0 places Unlock first in the button panel, where the hidden forward button
    		// was.
    		fbutton.getParent().add(unlockButton, 0);

    		JButton declineButton = InstallUtil.setupDeclineButton(context, context.getMessage("button.decline"));
    		
    		unlockButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {

    				String emailPattern = "^(\\w([\\w\\-\\.+]*\\w)?)@(\\w[\\w\\-\\.]+\\.[\\w]{2,})$";
    				String emailText = ((JTextField)formEnvironment.getFormComponentById("GCSEmail").getConfigurationObject()).getText();

    				if ( Pattern.compile(emailPattern,Pattern.CASE_INSENSITIVE).matcher(emailText).matches())
    				{
    					InstallUtil.VuzeEmailRegistration(emailText, SpigotManager.FCSId(context));
    					InstallUtil.logInstallEvent(context, "CONTENT_OFFER_UL_ACCEPTED:" + SpigotManager.FCSId(context));
    					context.setVariable("SPIGOT_FCS_TORRENT_URL", SpigotManager.GCSTorrentURL(context));
    					context.goForward(1, true, true);
    				}
    				else
    				{
    					JOptionPane.showMessageDialog(null,"Invalid e-mail address, please verify.");
    				}

    			}
    		});

    		declineButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				InstallUtil.logInstallEvent(context, "CONTENT_OFFER_UL_DECLINED:" + SpigotManager.FCSId(context));
    				context.goForward(1, true, true);
    			}
    		});

    		// This is set only after every change succeeds, so a failed attempt is tried again the
    		// next time the script runs.
    		context.setVariable("SpigotGCS_wasAltered", Boolean.TRUE);
    		InstallUtil.setWizardColors(screenEnvelope);

    	} catch (Throwable e){
    		InstallUtil.showException(e);
    	}

    }

    protected Object evaluate(Object[] args) throws Exception {
        eval((InstallerContext) args[0], (InstallerScreen) args[1], (FormEnvironment) args[2]);
        return null;
    }

}
