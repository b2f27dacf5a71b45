/*
 * Records the user's offer choice. It first hides the TuneUpLicenseLink component on the first
 * TuneUpOfferScreen. It then copies TUNEUP_ACCEPT_BUTTON_CLICKED, which the Accept listener in
 * I4jScript_Internal_306 sets, into INSTALL_TUNEUP. Finally it logs one event built from that
 * choice and the platform flags.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.TuneUpOfferScreen;

public class 
I4jScript_Internal_308
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction 	action) 
	
		throws Exception 
	{
		try{
		    
			// A failure here, such as no matching screen or no such component, is only printed, so
			// the choice is still recorded.
			TuneUpOfferScreen ts = (TuneUpOfferScreen)context.getScreens(TuneUpOfferScreen.class)[0];
	        
			FormEnvironment fe = ts.getFormEnvironment();
	        
			FormComponent link = fe.getFormComponentById( "TuneUpLicenseLink" );
	        
			link.setVisible( false );
			
		}catch( Exception e ){
			
			e.printStackTrace();
		}
	
		// INSTALL_TUNEUP is overwritten on every run, so it always mirrors the button flag.
		if ( !InstallUtil.getBooleanVariable(context,"TUNEUP_ACCEPT_BUTTON_CLICKED")){
			
			context.setVariable( "INSTALL_TUNEUP", Boolean.FALSE );
			
		}else{
			
			context.setVariable( "INSTALL_TUNEUP", Boolean.TRUE );
		}

		// The event name is built up step by step. Accepted with TUNEUP_WINDOWS and TUNEUP_ITUNES
		// both true gives TUNEUP_ACCEPTED_WIN_ITUNES. Accepted with TUNEUP_WINDOWS false gives
		// TUNEUP_ACCEPTED_OSX, whatever TUNEUP_OSX holds. A decline stays TUNEUP_DECLINED.
		String event = "TUNEUP_DECLINED";
		
		if ( InstallUtil.getBooleanVariable(context,"INSTALL_TUNEUP")){
			
			event = "TUNEUP_ACCEPTED";
			
			if ( InstallUtil.getBooleanVariable(context,"TUNEUP_WINDOWS")){
				
				if (InstallUtil.getBooleanVariable(context,"TUNEUP_ITUNES"))
				{
					event += "_WIN_ITUNES";
				}else{
					
					event += "_WIN_WMP";
				}
			}else{
				
				event += "_OSX";
			}
		}
		
		InstallUtil.logInstallEvent(context, event);
		
		return true;
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
			
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
