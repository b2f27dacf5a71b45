/*
 * Decides once per run whether the MyPC Backup offer may be shown and stores the answer in
 * MYPCB_ALLOWED. After the screen-exists check, the DEBUG_MYPCB compiler variable forces true.
 * Otherwise the offer is allowed only on Windows, when there is no uninstall registry entry and
 * neither Program Files folder looks populated.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

import java.io.File;

public class
MyPCBackupOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
			// cache the result

		Boolean	result = (Boolean)context.getVariable( "MYPCB_ALLOWED" );

		if ( result != null ){

			return( result );
		}

		// Passes debug as false, so this path prints nothing to the console.
		result = computeOfferAllowed( context, false );

		context.setVariable( "MYPCB_ALLOWED", result );

		return( result );
	}
	private static boolean
	computeOfferAllowed(
			Context		context,
			boolean 	debug )
	{
		if ( !InstallUtil.offerScreenExists( context, MyPCBackupOfferScreen.class )){

			return( false );
		}

				// allow "DEBUG_MYPCB" to always allow

		if ( InstallUtil.getBooleanCompilerVariable( context, "DEBUG_MYPCB" )){

			return( true );
		}

		if (Util.isWindows())
		{
			if (debug) {
				System.out.println("Windows");
			}

			// A registered uninstaller blocks the offer before any folder is checked, and it logs
			// its own event.
			if (InstallUtil.hasUninstallRegistry("MyPC Backup"))
			{
				InstallUtil.logInstallEvent(context, "MYPCB_DNA_EXISTS_REG");
				return false;
			}

			File dir = new File("C:\\Program Files\\MyPC Backup");
			// A folder counts as an existing install only when it holds more than two entries. A
			// folder with zero, one or two entries does not block the offer.
			if (dir.exists() && dir.isDirectory() && dir.list().length > 2)
			{
				InstallUtil.logInstallEvent(context, "MYPCB_DNA_EXISTS");
				return( false );
			}

			// The x86 folder gets the same threshold and logs the same event as the 64-bit folder.
			File dir32 = new File("C:\\Program Files (x86)\\MyPC Backup");
			if (dir32.exists() && dir32.isDirectory() && dir32.list().length > 2)
			{
				InstallUtil.logInstallEvent(context, "MYPCB_DNA_EXISTS");
				return( false );
			}

			return true;
		}


		return( false );
	}
}
