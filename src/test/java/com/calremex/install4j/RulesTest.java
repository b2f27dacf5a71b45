/*
 * Checks the rules the jobs rest on, each test on a fresh RunnerContext: cached offer checks, how
 * offer and install scripts turn choices and return codes into variables and events, and that
 * unzipping refuses entries leading outside the destination. Scripts run by id through
 * Installer.run, and results are read back from context variables, the event list and the screens
 * gone to.
 */
package com.calremex.install4j;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;

import com.install4j.runtime.beans.screens.FormScreen;

import standin.Installer;
import standin.RunnerContext;

/** The rules and branches the jobs rest on, related cases together. */
public class RulesTest
{
	private RunnerContext context;

	@Before
	public void setUp()
	{
		context = new RunnerContext();
	}

	private List<?> events()
	{
		// Events accumulate over all runs in one test, so each assertion compares the whole
		// sequence in order.
		return (List<?>)context.getVariable( RunnerContext.EVENTS );
	}

	@Test
	public void offerChecksAreCachedAndRefusedOffWindows()
	{
		// Without the screen bean the check is false; with the bean, it stores false in
		// GBX_ALLOWED, and a stored TRUE is then returned as is.
		assertFalse( "no such screen", GeniusBoxOfferScreen.isOfferAllowed( context ) );
		context.setVariable( "GBX_ALLOWED", null );
		context.addBean( "gbx", new GeniusBoxOfferScreen() );
		assertFalse( GeniusBoxOfferScreen.isOfferAllowed( context ) );
		assertEquals( Boolean.FALSE, context.getVariable( "GBX_ALLOWED" ) );
		context.setVariable( "GBX_ALLOWED", Boolean.TRUE );
		assertTrue( "the cached answer", GeniusBoxOfferScreen.isOfferAllowed( context ) );

		context.setVariable( "CONDUIT_BING_ALLOWED", Boolean.TRUE );
		assertTrue( ConduitOfferScreen.isBingOfferAllowed( context ) );
		// Once CONDUIT_ALLOWED2 is false, the offer check refuses even though CONDUIT_BING_ALLOWED
		// is still true.
		context.setVariable( "CONDUIT_ALLOWED2", Boolean.FALSE );
		assertFalse( "another toolbar offer took the slot", ConduitOfferScreen.isBingOfferAllowed( context ) );

		// A null context is accepted by the screen-exists check.
		assertTrue( "TuneUpOfferScreen.main has no context", InstallUtil.offerScreenExists( null, TuneUpOfferScreen.class ) );
		assertFalse( ConduitInstallAction.isAnyConduitToolbarAlreadyInstalled() );
		assertFalse( InstallUtil.hasUninstallRegistry( "Raptr" ) );
		assertNull( InstallUtil.getHKCUorHKLM( "\\Software\\Microsoft\\Windows\\CurrentVersion\\Run\\", "x" ) );
	}

	@Test
	public void spigotChoices() throws Exception
	{
		// A custom install with only the homepage choice sets OFFER_HP to 1 and the other two
		// flags to 0.
		context.setVariable( "SPIGOT_INSTALL_TYPE", "CUSTOM" );
		context.setVariable( "SPIGOT_SET_HP", Boolean.TRUE );
		Installer.run( context, "255" );
		assertEquals( Arrays.asList( 0, 1, 0, true ), Arrays.asList( context.getVariable( "OFFER_DS" ),
				context.getVariable( "OFFER_HP" ), context.getVariable( "OFFER_EXT" ), context.getVariable( "INSTALL_SPIGOT" ) ) );
		// With no install type, 255 sets the install flag false; across these runs the events are
		// accepted, declined, launched and install succeeded, so return code 32 counts as success.
		context.setVariable( "SPIGOT_INSTALL_TYPE", null );
		Installer.run( context, "255" );
		assertEquals( Boolean.FALSE, context.getVariable( "INSTALL_SPIGOT" ) );
		Installer.run( context, "330" );
		context.setVariable( "SPIGOT_RET", Integer.valueOf( 32 ) );
		Installer.run( context, "330" );
		assertEquals( Arrays.asList( "TOOLBAR_ACCEPTED:SPIGOT", "TOOLBAR_DECLINED:SPIGOT", "SPIGOT_LAUNCHED", "SPIGOT_INSTALL_SUCCEEDED" ), events() );
	}

	@Test
	public void conduitChoices() throws Exception
	{
		context.addBean( "PostToolbarScreen", new FormScreen() );
		context.setVariable( "CONDUIT_ACCEPTED", Boolean.TRUE );
		// With CONDUIT_DEFAULT_HPWS true the accepted event has no suffix, and with it false the
		// same accepted state logs a decline.
		context.setVariable( "CONDUIT_DEFAULT_HPWS", Boolean.TRUE );
		Installer.run( context, "260" );
		context.setVariable( "CONDUIT_DEFAULT_HPWS", Boolean.FALSE );
		Installer.run( context, "260" );
		assertEquals( Arrays.asList( "TOOLBAR_ACCEPTED:CONDUIT", "TOOLBAR_DECLINED:CONDUIT" ), events() );
		assertEquals( Arrays.asList( "PostToolbarScreen" ), context.getScreensGoneTo() );
	}

	@Test
	public void installResultsOfOffers() throws Exception
	{
		// With no download result set, 272 marks the offer not installed and logs a download
		// failure.
		Installer.run( context, "272" );
		assertEquals( Boolean.FALSE, context.getVariable( "JUSTCLOUD_INSTALLED" ) );
		// Codes 0 and 250 each log accepted plus a code-specific event, and 7 logs a failure with
		// the code.
		for (int rc : new int[] { 0, 250, 7 }) {
			context.setVariable( "RET_ANDROID_OFFER", Integer.valueOf( rc ) );
			Installer.run( context, "302" );
		}
		// The first run of 312, with no codes set, logs success; the second, with the ext code 2
		// and the launch code 0, logs launched, failed 2 and launch 0.
		Installer.run( context, "312" );
		context.setVariable( "RET_TUNEUP_EXT", Integer.valueOf( 2 ) );
		context.setVariable( "RET_TUNEUP", Integer.valueOf( 0 ) );
		Installer.run( context, "312" );
		assertEquals( Arrays.asList( "JUSTCLOUD_FAILED_DL", "AO_ACCEPTED", "AO_INSTALL_SUCCEEDED", "AO_ACCEPTED", "AO_INSTALL_250",
				"AO_FAILED_7", "TUNEUP_INSTALL_SUCCEEDED", "TUNEUP_LAUNCHED", "TUNEUP_FAILED_2", "TUNEUP_LAUNCH_0" ), events() );
	}

	@Test
	public void unzipRefusesEntriesOutsideTheDestination() throws Exception
	{
		File zip = Files.createTempFile( "slip", ".zip" ).toFile();
		ZipOutputStream out = new ZipOutputStream( new FileOutputStream( zip ) );
		// The entry ../outside.txt would resolve next to the destination folder; unzipFile returns
		// false and writes nothing there.
		out.putNextEntry( new ZipEntry( "../outside.txt" ) );
		out.write( 1 );
		out.close();
		File dst = Files.createTempDirectory( "dst" ).toFile();
		assertFalse( Downloader.unzipFile( zip, new File( dst, "out" ).getPath(), true ) );
		assertFalse( new File( dst, "outside.txt" ).exists() );
	}
}
