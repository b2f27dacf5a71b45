/*
 * Holds two Windows-oriented checks for the toolbar offer. One reads permission from
 * SOMOTO_ALLOWED and defaults to false. The other reports an existing toolbar install, first from
 * the SOMOTO_ALREADY_INSTALLED variable and then from registry keys.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;

import java.io.PrintStream;

public class SomotoUtils {
	public static synchronized boolean
	isOfferAllowed(
		Context		context )
	{
		Boolean	result = (Boolean)context.getVariable( "SOMOTO_ALLOWED" );

		if ( result != null ){

			return( result );
		}
		// Unlike the offer screens, nothing is computed or stored here. A missing variable simply
		// means false.
		return false;
	}



	public static boolean isSomotoToolbarAlreadyInstalled(Context context) {
		// The public entry sends any registry error to standard output.
		return isSomotoToolbarAlreadyInstalled(context, false, System.out);
	}

	private static boolean isSomotoToolbarAlreadyInstalled(Context context,
			boolean debug, PrintStream psOut)
	{
		Boolean somotoAlreadyInstalled = context.getBooleanVariable("SOMOTO_ALREADY_INSTALLED");
		// A true variable short-circuits, so no registry lookup runs.
		if (somotoAlreadyInstalled) {
			return true;
		}

		if (! Util.isWindows()) {
			return false;
		}
		try {
			Object value;

			// The keys are probed in order: three uninstall DisplayName values and one CLSID
			// default value. The first non-null value returns true.
			value = WinRegistry.getValue(RegistryRoot.HKEY_LOCAL_MACHINE,
					   "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Vuze Toolbar", "DisplayName");
			if (value != null) {
				return true;
			}


			value = WinRegistry.getValue(RegistryRoot.HKEY_LOCAL_MACHINE,
					   "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Vuze FileBulldog Toolbar", "DisplayName");
			if (value != null) {
				return true;
			}

			value = WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT,
					   "CLSID\\{338B4DFE-2E2C-4338-9E41-E176D497299E}", "");
			if (value != null) {
				return true;
			}
			
			value = WinRegistry.getValue(RegistryRoot.HKEY_LOCAL_MACHINE,
					   "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Vuze Trial DB Toolbar", "DisplayName");
			
			if (value != null) {
				return true;
			}
		} catch (Throwable e) {
			// A registry error is printed and treated as "not installed", so the method falls
			// through to false.
			psOut.print(e);
		}

		return false;
	}
}
