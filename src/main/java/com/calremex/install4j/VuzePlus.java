package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The paid edition's licence: keys are checked with the licence server and stored one a line in
 * a file in the client's settings folder.
 */
public class
VuzePlus
{
	private static final String	LICENSE_URL		= "https://www.installer-host.example/installer/license.php?license=";
	private static final String	LICENSE_FILE	= "plus.licenses";

	/**
	 * The key without whitespace, upper-case; with alnumOnly also without any character that is
	 * not a letter or digit. null stays null.
	 */
	public static String
	clean(
		String		key,
		boolean		alnumOnly )
	{
		if ( key == null ){

			return( null );
		}

		key = key.replaceAll( "\\s", "" ).toUpperCase( Locale.ENGLISH );

		return( alnumOnly ? key.replaceAll( "[^A-Z0-9]", "" ) : key );
	}

	/**
	 * True only when the licence server answers that the key is valid; false on any failure.
	 */
	public static boolean
	validateLicense(
		Context		context,
		String		key )
	{
		key = clean( key, false );

		if ( key == null || key.length() == 0 ){

			return( false );
		}

		try{
			return( InstallUtil.readStringFromUrl( LICENSE_URL + URLEncoder.encode( key, "UTF-8" )).trim().equals( "1" ));

		}catch( Throwable e ){

			Util.logInfo( context, "licence check failed: " + e );

			return( false );
		}
	}

	public static void
	writeVuzeLicense(
		Context		context,
		String		key )

		throws IOException
	{
		key = clean( key, false );

		if ( key == null || key.length() == 0 || readLicenses().contains( key )){

			return;
		}

		File	dir = InstallUtil.getUserConfigDir();

		dir.mkdirs();

		Writer	writer = new FileWriter( new File( dir, LICENSE_FILE ), true );

		try{
			writer.write( key + "\n" );

		}finally{

			writer.close();
		}
	}

	public static String
	getFirstValidVuzeLicense(
		Context		context )

		throws IOException
	{
		for ( String key: readLicenses()){

			if ( validateLicense( context, key )){

				return( key );
			}
		}

		return( null );
	}

	private static List<String>
	readLicenses()

		throws IOException
	{
		List<String>	keys = new ArrayList<String>();
		File			file = new File( InstallUtil.getUserConfigDir(), LICENSE_FILE );

		if ( file.exists()){

			BufferedReader	reader = new BufferedReader( new FileReader( file ));

			try{
				for ( String line; ( line = reader.readLine()) != null; ){

					if ( line.trim().length() > 0 ){

						keys.add( line.trim());
					}
				}
			}finally{

				reader.close();
			}
		}

		return( keys );
	}
}
