/*
 * Sets a form label's icon to a platform-specific image. The image comes from the first
 * TuneUpOfferScreen. With TUNEUP_WINDOWS, it uses getTuneupImageITunes or getTuneupImageWMP
 * depending on TUNEUP_ITUNES. With TUNEUP_OSX, it uses getTuneupImageOSX.
 */
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.TuneUpOfferScreen;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class 
I4jScript_Internal_314
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private void 
	eval(
		InstallerContext 	context,
		FormComponent 		icon,
		FormEnvironment 	formEnvironment,
		JLabel labelIcon ) 
	
		throws Exception 
	{
		try{
	    
			TuneUpOfferScreen ts = (TuneUpOfferScreen)context.getScreens(TuneUpOfferScreen.class)[0];
	       
			ExternalFile ef = null;
	      
			if (InstallUtil.getBooleanVariable(context,"TUNEUP_WINDOWS"))
			{
				if (InstallUtil.getBooleanVariable(context,"TUNEUP_ITUNES"))
		         {
					ef = ts.getTuneupImageITunes();
		         }
				else
		         {
					ef = ts.getTuneupImageWMP();
		         }
		      }
			// This is a separate if rather than an else, so when both flags are set the OSX image
			// replaces the Windows one.
			if (InstallUtil.getBooleanVariable(context,"TUNEUP_OSX")){
				
				ef = ts.getTuneupImageOSX();
			}
			
			// With neither flag set, ef stays null and the label keeps its current icon.
			if ( ef != null ){
				
				File f = context.getExternalFile( ef, false );
	         
				// A file that does not exist on disk also leaves the icon unchanged.
				if ( f.exists()){
	
					labelIcon.setIcon( new ImageIcon( f.getPath()));
				}
			}	
		}catch( Throwable e ){
			
			// Any failure, including having no TuneUpOfferScreen, is reported through
			// showException instead of being thrown.
			InstallUtil.showException(e);
		}
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		eval((InstallerContext) objects[0], (FormComponent) objects[1], (FormEnvironment) objects[2], (JLabel)objects[3]);
		
		return null;
	}
}
