/*
 * Decides once per installer run whether the Conduit offer screen may show, and caches the answer
 * in an installer variable. The local checks come first: the screen must exist, the system must be
 * Windows, and no Conduit toolbar may already be registered. Only then is the installer host
 * asked, with false as the fallback. An event is logged for a registered toolbar or for a host
 * refusal, but not for the first two checks.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class
ConduitOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	/**
	 * False when CONDUIT_ALLOWED2 holds false (another toolbar offer took the slot); otherwise the
	 * answer is cached in "CONDUIT_BING_ALLOWED", so every later call returns the first result.
	 */
	public static synchronized boolean
	isBingOfferAllowed(
		Context		context )
	{
		if ( Boolean.FALSE.equals( context.getVariable( "CONDUIT_ALLOWED2" ))){

			return( false );
		}

		Boolean	result = (Boolean)context.getVariable( "CONDUIT_BING_ALLOWED" );

		if ( result != null ){

			return( result );
		}

		result = computeOfferAllowed( context );

		// A false answer is cached as well, so a refused offer never causes a second host request
		// in the same run.
		context.setVariable( "CONDUIT_BING_ALLOWED", result );

		return( result );
	}

	private static boolean
	computeOfferAllowed(
		Context		context )
	{
		// A null context counts as the screen existing, so then only the Windows test can stop
		// here.
		if ( !InstallUtil.offerScreenExists( context, ConduitOfferScreen.class ) || !Util.isWindows()){

			return( false );
		}

		if ( ConduitInstallAction.isAnyConduitToolbarAlreadyInstalled()){

			InstallUtil.logInstallEvent( context, "CONDUIT_DNA_EXISTS_REG" );

			return( false );
		}

		boolean allowed = InstallUtil.isOfferAllowed2( context, "conduit", false );

		if ( !allowed ){

			InstallUtil.logInstallEvent( context, "CONDUIT_DNA_NOTALLOWED" );
		}

		return( allowed );
	}
}
