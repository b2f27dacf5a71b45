/*
 * Action script that turns the user's toolbar-offer choices into installer variables, logs one
 * event naming the outcome, and on a decline jumps to the post-toolbar screen and reports the
 * choices. The accepted flag gates everything: when it is set, radio choice "1" switches on all
 * three offer variables, otherwise the checkbox variables decide.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_260 extends com.install4j.runtime.installer.helper.Script 
{

	private static final long serialVersionUID = 1L;

	private boolean eval( final InstallerContext context, final InstallAction action ) throws Exception{
		
	  boolean	eula_accepted 	= InstallUtil.getBooleanVariable( context, "CONDUIT_ACCEPTED" );

   boolean return_value = eula_accepted;

   	// the radio button choice takes priority over the checkboxes
	if ( eula_accepted ){
		
  		// Putting the literal first means an unset radio variable simply compares false.
  		if ( "1".equals( context.getVariable( "CONDUIT_RB" ))){
  		
  			context.setVariable( "INSTALL_CONDUIT_TOOLBAR", true );
     		context.setVariable( "CONDUIT_DEFAULT_SEARCH", true );
      		context.setVariable( "CONDUIT_DEFAULT_START", true );
      		
  		}else{
  		
  			boolean is_toolbar_checked 	= InstallUtil.getBooleanVariable( context, "INSTALL_CONDUIT_TOOLBAR" );
  			boolean is_start_checked 	= InstallUtil.getBooleanVariable( context, "CONDUIT_DEFAULT_HPWS" );
  			
  	  		// Counts as declined unless the toolbar or start checkbox is ticked.
  	  		return_value = eula_accepted && ( is_toolbar_checked || is_start_checked );
  		}
	}
	
	// Example: an accepted choice with both the search and start flags set appends _SEARCH and
	// then _START, while a decline keeps the base name.
	String name = "TOOLBAR_" + (return_value?"ACCEPTED":"DECLINED") + ":CONDUIT";
	
	if ( return_value ){
		if ( InstallUtil.getBooleanVariable( context, "CONDUIT_DEFAULT_SEARCH" )){
		
			name += "_SEARCH";
			
		}
		
		if ( InstallUtil.getBooleanVariable( context, "CONDUIT_DEFAULT_START" )){
			
			name += "_START";
			
		}
	}else{
		context.gotoScreen( context.getScreenById( "PostToolbarScreen" ));
		
		com.calremex.install4j.SpigotManager.trackConduitChoices(context, 2, 2, 2);
	}
	
	InstallUtil.logInstallEvent(context, name);
		
      // Returns true even on a decline, so the decline is carried only by the screen jump and the
      // logged name.
      return true;
}

	protected Object evaluate(Object[] params) throws Exception {
		return PrimitiveWrapper.wrap( eval(
			(InstallerContext)params[0],
			(InstallAction)params[1]))
			;
	}

}
