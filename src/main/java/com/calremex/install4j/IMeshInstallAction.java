/*
 * Decides once per run, cached in IMESH_ALLOWED, whether the iMesh offer is made. It is refused
 * off Windows or when an iMesh uninstall key exists; otherwise the installer host decides, and the
 * answer is false when the host cannot be reached or answers with anything but 0 or 1.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;

public class
IMeshInstallAction
{
	/**
	 * The answer is cached in "IMESH_ALLOWED", so every later call returns the first result.
	 */
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
		Boolean	result = (Boolean)context.getVariable( "IMESH_ALLOWED" );

		if ( result != null ){

			return( result );
		}

		result = computeOfferAllowed( context );

		context.setVariable( "IMESH_ALLOWED", result );

		return( result );
	}

	private static boolean
	computeOfferAllowed(
		Context		context )
	{
		// Unlike the offer screens, no test here checks that a screen exists.
		if ( !Util.isWindows()){

			return( false );
		}

		if ( InstallUtil.hasUninstallRegistry( "iMesh" )){

			InstallUtil.logInstallEvent( context, "IMESH_DNA_EXISTS_REG" );

			return( false );
		}

		boolean allowed = InstallUtil.isOfferAllowed2( context, "imesh", false );

		if ( !allowed ){

			InstallUtil.logInstallEvent( context, "IMESH_DNA_NOTALLOWED" );
		}

		return( allowed );
	}
}
