/*
 * Makes the GeniusBox offer decision once per run in the same way as the Conduit offer, cached in
 * GBX_ALLOWED. The offer is refused without a network call when the screen is absent, off Windows,
 * or when a GeniusBox uninstall key exists; otherwise the installer host decides, with false as
 * the fallback.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class
GeniusBoxOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	/**
	 * The answer is cached in "GBX_ALLOWED", so every later call returns the first result.
	 */
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
		Boolean	result = (Boolean)context.getVariable( "GBX_ALLOWED" );

		if ( result != null ){

			return( result );
		}

		result = computeOfferAllowed( context );

		context.setVariable( "GBX_ALLOWED", result );

		return( result );
	}

	private static boolean
	computeOfferAllowed(
		Context		context )
	{
		if ( !InstallUtil.offerScreenExists( context, GeniusBoxOfferScreen.class ) || !Util.isWindows()){

			return( false );
		}

		// The check matches the exact key name in the machine hive, its Wow6432Node view and the
		// current-user hive, rather than a Publisher value as the Conduit check does.
		if ( InstallUtil.hasUninstallRegistry( "GeniusBox" )){

			InstallUtil.logInstallEvent( context, "GBX_DNA_EXISTS_REG" );

			return( false );
		}

		boolean allowed = InstallUtil.isOfferAllowed2( context, "gbx", false );

		if ( !allowed ){

			InstallUtil.logInstallEvent( context, "GBX_DNA_NOTALLOWED" );
		}

		return( allowed );
	}
}
