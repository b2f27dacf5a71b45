/*
 * Action script that turns the offer installer's return code into a true or false installed
 * variable and logs a matching event. A missing code counts as a failed download and zero counts
 * as success. Any other code counts as success only if the application bundle exists under
 * /Applications; otherwise the failure event carries the code in hex. The action always returns
 * true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

import java.io.File;

/**
 * Verifies whether JustCloud has been successfully installed.
 *
 */
public class I4jScript_Internal_272 extends com.install4j.runtime.installer.helper.Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(InstallerContext context, InstallAction component) throws Exception{
			
 if ( context.getVariable("JUSTCLOUD_RET" ) == null ){
        InstallUtil.logInstallEvent( context, "JUSTCLOUD_FAILED_DL" );  
        context.setVariable("JUSTCLOUD_INSTALLED", Boolean.FALSE);
      }else{
        
        // Assumes the stored code is a Number. A String value would throw ClassCastException.
        int ret = ((Number) context.getVariable("JUSTCLOUD_RET" )).intValue();
        if (ret == 0 ) {
           InstallUtil.logInstallEvent( context, "JUSTCLOUD_INSTALL_SUCCEEDED" );  
           context.setVariable("JUSTCLOUD_INSTALLED", Boolean.TRUE);
            
        } else {
                // if there is a JustCloud.app folder in the Applications directory
                // then we can consider this a success (for all intents and purposes)
            File justcloud = new File("/Applications/JustCloud.app");
            // If the bundle is missing, the failure event ends in the code in hex: 255 gives ff
            // and -1 gives ffffffff, because toHexString treats the int as unsigned.
            if (justcloud.exists()) {
               InstallUtil.logInstallEvent( context, "JUSTCLOUD_INSTALL_SUCCEEDED" );  
               context.setVariable("JUSTCLOUD_INSTALLED", Boolean.TRUE);
              
            } else {
                // Failure
               InstallUtil.logInstallEvent( context, "JUSTCLOUD_FAILED_" + Integer.toHexString(ret) );  
               context.setVariable("JUSTCLOUD_INSTALLED", Boolean.FALSE);
            }
         }

        
      }//else != null
		
		return true;
	}

		protected Object evaluate(Object[] params) throws Exception {
			return PrimitiveWrapper.wrap( eval(
				(InstallerContext)params[0],
				(InstallAction)params[1]))
				;
		}

	}
