/*
 * Action script that turns the user's offer choice into three 0/1 variables, OFFER_DS, OFFER_HP
 * and OFFER_EXT. It also sets an INSTALL_SPIGOT flag and logs an accepted or declined event.
 * SPIGOT_INSTALL_TYPE decides the source: EXPRESS turns all three on, any other mode reads
 * SPIGOT_SET_DS, SPIGOT_SET_HP and SPIGOT_SET_TB, and an unset mode leaves all three off. It
 * always returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_255
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		                  final InstallAction action )
			  throws Exception
  {
	 
	  
	  // All three start as false, and they stay that way when SPIGOT_INSTALL_TYPE is unset.
	  boolean offer_direct_search = false;
	  boolean offer_home_page		  = false;
	  boolean offer_ext 	      = false;


	  String mode = (String)context.getVariable( "SPIGOT_INSTALL_TYPE" );
		  
	  if ( mode != null ){
	
		  if ( mode.equals( "EXPRESS" )){
			  offer_direct_search = true;
			  offer_home_page		  = true;
			  offer_ext	   	  	  = true;

		  }else{
			  
			  	Object value = null;

			  	value = InstallUtil.getBooleanVariable( context, "SPIGOT_SET_DS" );
		  	
		  		if ( value != null ){
		  			offer_direct_search = ((Boolean)value).booleanValue();
		  		}

			  	value = InstallUtil.getBooleanVariable( context, "SPIGOT_SET_HP" );
		  
		  		if ( value != null ){
		  			offer_home_page = ((Boolean)value).booleanValue();
		  		}

			  	value = InstallUtil.getBooleanVariable( context, "SPIGOT_SET_TB" );
		  
		  		if ( value != null ){
		  			offer_ext = ((Boolean)value).booleanValue();
		  		}

		  }
	  }
	  
		// The values are stored as Integer 0 or 1 through autoboxing, not as Boolean.
		context.setVariable( "OFFER_DS", offer_direct_search ? 1 : 0 );
		context.setVariable( "OFFER_HP", offer_home_page ? 1 : 0 );
		context.setVariable( "OFFER_EXT", offer_ext ? 1 : 0 );
			  
		// The result is true if any one offer is on. For example, a non-EXPRESS mode with only
		// SPIGOT_SET_HP true gives OFFER_HP 1, the other two 0, and logs TOOLBAR_ACCEPTED:SPIGOT.
		boolean	requested_spigot_install = 
			offer_direct_search || offer_home_page || offer_ext;
			
		// Unlike the three offer variables, this value is stored as a Boolean.
		context.setVariable( "INSTALL_SPIGOT", requested_spigot_install );
			
		InstallUtil.logInstallEvent( context, "TOOLBAR_" + (requested_spigot_install?"ACCEPTED":"DECLINED") + ":SPIGOT" );
		

		return( true );
	  
	  

  
   }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
