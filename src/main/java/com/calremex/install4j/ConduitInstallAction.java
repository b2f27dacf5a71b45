/*
 * Scans the Windows uninstall entries, first in the machine hive and then in the current-user
 * hive, for one whose Publisher value contains "Conduit". The Conduit offer screen calls it before
 * it asks the installer host, so an already registered toolbar stops the offer without a network
 * request.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;

public class
ConduitInstallAction
{
	private static final String	UNINSTALL_KEY	= "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";

	/**
	 * Whether any uninstall entry (HKLM, HKCU) is published by Conduit; false off Windows.
	 */
	public static boolean
	isAnyConduitToolbarAlreadyInstalled()
	{
		if ( !Util.isWindows()){

			return( false );
		}

		for ( RegistryRoot root: new RegistryRoot[]{ RegistryRoot.HKEY_LOCAL_MACHINE, RegistryRoot.HKEY_CURRENT_USER }){

			String[]	names = WinRegistry.getSubKeyNames( root, UNINSTALL_KEY );

			// A null subkey list skips that hive instead of failing, and the scan returns at the
			// first matching entry.
			for ( int i = 0; names != null && i < names.length; i++ ){

				Object	publisher = WinRegistry.getValue( root, UNINSTALL_KEY + "\\" + names[i], "Publisher" );

				if ( publisher != null && publisher.toString().contains( "Conduit" )){

					return( true );
				}
			}
		}

		return( false );
	}
}
