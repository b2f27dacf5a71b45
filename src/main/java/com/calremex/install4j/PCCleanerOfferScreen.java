/*
 * Decides once per run whether the Pro PC Cleaner offer may be shown and stores the answer in
 * PCC_ALLOWED. After the screen-exists check, DEBUG_PCC forces true. On Windows, an uninstall
 * entry or a populated install folder blocks the offer, and then InstallUtil.isOfferAllowed2
 * decides. Other systems get false.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

import java.io.File;

public class
PCCleanerOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
			// cache the result

		Boolean	result = (Boolean)context.getVariable( "PCC_ALLOWED" );

		if ( result != null ){

			return( result );
		}

		result = computeOfferAllowed( context );

		context.setVariable( "PCC_ALLOWED", result );

		return( result );
	}

	private static boolean
	computeOfferAllowed(
		Context		context )
	{
		if ( !InstallUtil.offerScreenExists( context, PCCleanerOfferScreen.class )){

			return( false );
		}

				// allow "DEBUG_PCC" to always allow

		if ( InstallUtil.getBooleanCompilerVariable( context, "DEBUG_PCC" )){

			return( true );
		}

		if ( Util.isWindows()){

			// Either the display-name key or the GUID key is enough to block the offer.
			if (	InstallUtil.hasUninstallRegistry("Pro PC Cleaner" ) ||
					InstallUtil.hasUninstallRegistry( "{FA00755D-7D88-490C-AD48-EAE3D19D09A1}" )){

				InstallUtil.logInstallEvent(context, "PCC_DNA_EXISTS_REG");

				return( false );
			}

			File dir = new File("C:\\Program Files\\Pro PC Cleaner" );
			// As with the other offers, a folder holding more than two entries counts as
			// installed.
			if ( dir.exists() && dir.isDirectory() && dir.list().length > 2  ){
				InstallUtil.logInstallEvent(context, "PCC_DNA_EXISTS");
				return( false );
			}

			File dir32 = new File("C:\\Program Files (x86)\\Pro PC Cleaner" );
			if ( dir32.exists() && dir32.isDirectory() && dir32.list().length > 2 ){
				InstallUtil.logInstallEvent(context, "PCC_DNA_EXISTS");
				return( false );
			}
			
			// Unlike the JustCloud check, this passes false as the third argument. Only a refusal
			// is logged.
			boolean allowed = InstallUtil.isOfferAllowed2(context, "pcc", false );
			
			if ( !allowed ){

				InstallUtil.logInstallEvent(context, "PCC_DNA_NOTALLOWED");
			}

			return( allowed );
		}

		return( false );
	}
}
