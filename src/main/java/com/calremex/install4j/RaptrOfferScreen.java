/*
 * Decides once per run whether the Raptr offer may be shown and stores the answer in
 * RAPTR_ALLOWED. The screen must exist. DEBUG_RAPTR forces true. Otherwise the offer is allowed on
 * Windows unless a Raptr uninstall entry is present.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class
RaptrOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
			// cache the result

		Boolean	result = (Boolean)context.getVariable( "RAPTR_ALLOWED" );

		if ( result != null ){

			return( result );
		}
		
		result = computeRaptrOfferAllowed(context, false);

		context.setVariable( "RAPTR_ALLOWED", result );

		return( result );
	}

	private static boolean computeRaptrOfferAllowed(Context context, boolean debug) {
		if (!InstallUtil.offerScreenExists(context, RaptrOfferScreen.class)) {
			return (false);
		}

				// allow "DEBUG_RAPTR" to always allow

		if ( InstallUtil.getBooleanCompilerVariable( context, "DEBUG_RAPTR" )){

			return( true );
		}
		
		if (Util.isWindows())
		{
			// Only the uninstall registry entry is checked here. There are no folder checks and no
			// isOfferAllowed2 call.
			if (InstallUtil.hasUninstallRegistry("Raptr")) {
				InstallUtil.logInstallEvent(context, "RAPTR_DNA_EXISTS_REG");
				return (false);
			}
			
			return true;
		}
		return (false);
	}
}
