/*
 * Decides whether the ASK offer screen may be shown and records the choice in the installer
 * variables ASK_ALLOWED, SPIGOT_ALLOWED and CONDUIT_ALLOWED2. The checks run in a fixed order and
 * the first that matches wins: unattended mode or a missing AskOfferScreen, then non-Windows, then
 * a registry or compiler-variable force flag, then several competing offer checks, and finally
 * InstallUtil.isOfferAllowed2. Each branch after the force check logs one install event before
 * setting variables. Unlike the other scripts, evaluate passes only the context.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.calremex.install4j.BSGOfferScreen;
import com.calremex.install4j.ConduitInstallAction;
import com.calremex.install4j.GeniusBoxOfferScreen;
import com.calremex.install4j.IMeshInstallAction;
import com.calremex.install4j.InstallUtil;
import com.calremex.install4j.SpigotManager;

public class I4jScript_Internal_229 extends com.install4j.runtime.installer.helper.Script
{
	private static final long serialVersionUID = 1L;

	private boolean eval(InstallerContext context)
		throws Exception 
	{
		// The first two exits return false without setting any variable, so ASK_ALLOWED keeps
		// whatever value it already had.
		if ( context.isUnattended()){
			
			return false;
		}
		
		if ( context.getScreenById( "AskOfferScreen" ) == null ){
			
			return false;
		}

		if ( !Util.isWindows()){
			
			boolean allowed = false;
    		
			context.setVariable( "ASK_ALLOWED", allowed );

			return( allowed );
		}
		
		// A PIP_UI_Force value of exactly the string 1 under HKCU, or the FORCE_ASK_OFFER compiler
		// variable, overrides every offer check below.
		Object ask_force = WinRegistry.getValue(RegistryRoot.HKEY_CURRENT_USER, "Software\\APN PIP\\SGT5", "PIP_UI_Force");

		if (( ask_force != null && ask_force.equals( "1" )) || InstallUtil.getBooleanCompilerVariable(context, "FORCE_ASK_OFFER" )){
		
			InstallUtil.logInstallEvent( context, "ASK_PIP_UI_FORCE" );

			boolean allowed = true;
    		
    		context.setVariable( "CONDUIT_ALLOWED2", false );
    		context.setVariable( "SPIGOT_ALLOWED", false );
    		context.setVariable( "ASK_ALLOWED", allowed );

    		return( allowed );
		}
		
		// Each later check runs only when every earlier one failed, so moving a block changes
		// which offer wins.
		if ( SpigotManager.isSpigotOfferAllowed( context ) || SpigotManager.isSpigotInstalled( context ) ){
    			
			InstallUtil.logInstallEvent( context, "ASK_SPIGOT_OFFER_ALLOWED_OR_INSTALLED" );

			boolean allowed = false;
    		
    			// don't ask if spigot is already installed
    		    		
			context.setVariable( "ASK_ALLOWED", allowed );
			context.setVariable( "SPIGOT_ALLOWED", true );
			context.setVariable( "CONDUIT_ALLOWED2", false );

			return( allowed );
		}
		
		if ( ConduitInstallAction.isAnyConduitToolbarAlreadyInstalled()){
			
			InstallUtil.logInstallEvent( context, "ASK_CONDUIT_OFFER_ALLOWED_OR_INSTALLED" );

			boolean allowed = false;

			context.setVariable( "ASK_ALLOWED", allowed );
			context.setVariable( "SPIGOT_ALLOWED", false );
			// Here CONDUIT_ALLOWED2 is set to null rather than false, as also in the
			// IMeshInstallAction branch and the final fallback.
			context.setVariable( "CONDUIT_ALLOWED2", null );

			return( allowed );
		}
		
		if ( IMeshInstallAction.isOfferAllowed(context)){
			
			InstallUtil.logInstallEvent( context, "ASK_IMESH_OFFER_ALLOWED" );

			boolean allowed = false;

			context.setVariable( "ASK_ALLOWED", allowed );
			context.setVariable( "SPIGOT_ALLOWED", false );
			context.setVariable( "CONDUIT_ALLOWED2", null );

			return( allowed );	
		}
		
		if ( BSGOfferScreen.isOfferAllowed(context)){
			
			InstallUtil.logInstallEvent( context, "ASK_BSG_OFFER_ALLOWED" );

			// The BSGOfferScreen and GeniusBoxOfferScreen branches set only ASK_ALLOWED, leaving
			// SPIGOT_ALLOWED and CONDUIT_ALLOWED2 untouched.
			boolean allowed = false;

			context.setVariable( "ASK_ALLOWED", allowed );

			return( allowed );	
		}
		
		if ( GeniusBoxOfferScreen.isOfferAllowed(context)){
			
			InstallUtil.logInstallEvent( context, "ASK_GBX_OFFER_ALLOWED" );

			boolean allowed = false;

			context.setVariable( "ASK_ALLOWED", allowed );

			return( allowed );	
		}
		
		if ( InstallUtil.isOfferAllowed2( context, "ask2", false )){
			
			InstallUtil.logInstallEvent( context, "ASK_PIP_ALLOWED_RPC" );
			
			boolean allowed = true;

			context.setVariable( "SPIGOT_ALLOWED", false );
			context.setVariable( "ASK_ALLOWED", allowed );
			context.setVariable( "CONDUIT_ALLOWED2", false );

			return( allowed );
			
		}else{
			
			InstallUtil.logInstallEvent( context, "ASK_PIP_NOT_ALLOWED_RPC" );
			
			boolean allowed = false;
			
			context.setVariable( "SPIGOT_ALLOWED", false );
			context.setVariable( "CONDUIT_ALLOWED2", null );
			context.setVariable( "ASK_ALLOWED", allowed );
			
			return( allowed );
		}
	}
		
	protected Object evaluate(Object[] _args) throws Exception 
	{
		return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0] ));
	}
}
