/*
 * Decides once per run whether the JustCloud offer may be shown and stores the answer in the
 * context variable JUSTCLOUD_ALLOWED, so later calls return the stored value. The offer needs four
 * things: the screen must exist, the country check must not rule it out, the system must be macOS,
 * and InstallUtil.isOfferAllowed2 must agree.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class
JustCloudOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
			// cache the result

		Boolean	result = (Boolean)context.getVariable( "JUSTCLOUD_ALLOWED" );

		// A Boolean stored by an earlier call wins. Null means the answer has not been computed
		// yet.
		if ( result != null ){

			return( result );
		}

		result = computeOfferAllowed( context );

		context.setVariable( "JUSTCLOUD_ALLOWED", result );

		return( result );
	}

	private static boolean
	computeOfferAllowed(
		Context		context )
	{
		if ( !InstallUtil.offerScreenExists( context, JustCloudOfferScreen.class )){

			return( false );
		}

		String	cc_varname;

		cc_varname = "JUSTCLOUD_CC_MAC";

		String countries = context.getCompilerVariable(cc_varname);

		Boolean	in_country = InstallUtil.isInCountry(context, countries);

		// A null country result counts as unknown and does not block the offer. Only an explicit
		// false returns early.
		if ( in_country != null && !in_country ){

			return( false );
		}

		if (Util.isMacOS())
		{
			// The true third argument is passed through to isOfferAllowed2. Both outcomes are
			// logged as distinct install events.
			boolean allowed = InstallUtil.isOfferAllowed2(context, "JUSTCLOUD", true );

			if ( !allowed ){

				InstallUtil.logInstallEvent(context, "JUSTCLOUD_DNA_NOTALLOWED");

			}else{
				
				InstallUtil.logInstallEvent(context, "JUSTCLOUD_DNA_ALLOWED");
			}

			return( allowed );
		}
		
		// only offered on macOS
		
		return false;
	}
}
