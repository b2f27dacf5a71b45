/*
 * Form component script that downloads the unlockable content image from SpigotManager.GCSImageURL
 * into a temporary file named with the gcs_ prefix. It shows that file as the label's icon and
 * clears the label text, so only the image is displayed.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.Downloader;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class I4jScript_Internal_327 extends Script {

    private static final long serialVersionUID = 1L;

    private void eval(InstallerContext context, FormComponent formComponent, FormEnvironment formEnvironment, JLabel jLabel) throws Exception {
    	try {
	    	File imageFile = Downloader.downloadToTempFile(SpigotManager.GCSImageURL(context), "gcs_");
	    	jLabel.setIcon(new ImageIcon(imageFile.getPath()));
			jLabel.setText("");
    	} catch (Throwable e){
    		InstallUtil.showException(e);
    	}

    }

    protected Object evaluate(Object[] args) throws Exception {
        eval((InstallerContext) args[0], (FormComponent) args[1], (FormEnvironment) args[2], (JLabel) args[3]);
        return null;
    }

}
