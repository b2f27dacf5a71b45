/*
 * Checks the licence-key helpers: clean normalises keys, validateLicense refuses keys when the
 * server refuses them or cannot be reached, and writeVuzeLicense keeps one normalised copy in the
 * user config directory. user.home is reset to a new temp directory before each test, so that
 * directory starts empty.
 */
package com.calremex.install4j;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import standin.RunnerContext;

public class VuzePlusTest
{
	private RunnerContext context;

	@Before
	public void setUp() throws Exception
	{
		context = new RunnerContext();
		System.setProperty( "user.home", Files.createTempDirectory( "home" ).toString() );
	}

	@Test
	public void cleanRemovesWhitespaceAndUpperCases()
	{
		// Spaces and tabs are removed and letters upper-cased, and true for the second argument
		// also drops the dash.
		assertEquals( "AB-12CD", VuzePlus.clean( " ab-12\tc d ", false ) );
		assertEquals( "AB12CD", VuzePlus.clean( " ab-12\tc d ", true ) );
		assertNull( VuzePlus.clean( null, true ) );
	}

	@Test
	public void keysAreRefusedByTheServerOrWhenItCannotBeReached() throws Exception
	{
		TestHosts.start();
		assertFalse( VuzePlus.validateLicense( context, null ) );
		assertFalse( VuzePlus.validateLicense( context, "  " ) );
		assertFalse( VuzePlus.validateLicense( context, "ABCD-EFGH" ) );
		// whileStopped stops the servers around the task and restarts them afterwards, so an
		// unreachable server also fails validation.
		TestHosts.whileStopped( new Runnable() {
			public void run() {
				assertFalse( VuzePlus.validateLicense( context, "ABCD-EFGH" ) );
			}
		} );
	}

	@Test
	public void storedKeysAreKeptOnceAndNoneValidates() throws Exception
	{
		TestHosts.start();
		// Spacing and case variants normalise to one key, and the empty key adds no file, so the
		// directory ends with exactly one file.
		VuzePlus.writeVuzeLicense( context, " abcd-efgh " );
		VuzePlus.writeVuzeLicense( context, "ABCD-EFGH" );
		VuzePlus.writeVuzeLicense( context, "" );
		File dir = InstallUtil.getUserConfigDir();
		assertEquals( 1, dir.listFiles().length );
		assertEquals( "[ABCD-EFGH]", Files.readAllLines( dir.listFiles()[0].toPath() ).toString() );
		assertNull( VuzePlus.getFirstValidVuzeLicense( context ) );
	}
}
