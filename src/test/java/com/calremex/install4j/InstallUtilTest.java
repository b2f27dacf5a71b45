/*
 * JUnit tests of InstallUtil, run with the RunnerContext and Installer helpers and with the
 * TestHosts servers for network calls. Each test gets a fresh context and a new temporary
 * user.home, which getUserConfigDir uses off Windows, so those runs start without a settings
 * folder. The config test runs scripts 277 and 285 through Installer.run to write installer.config
 * and then reads it back. The network tests call TestHosts.start before any request, and
 * whileStopped makes requests fail so the fallbacks can be checked.
 */
package com.calremex.install4j;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

import com.install4j.api.context.ControlButtonType;
import com.install4j.runtime.beans.screens.FormScreen;
import com.install4j.runtime.wizard.StandardScreen;

import standin.Installer;
import standin.RunnerContext;

public class InstallUtilTest
{
	private RunnerContext context;

	@Before
	public void setUp() throws Exception
	{
		context = new RunnerContext();
		System.setProperty( "user.home", Files.createTempDirectory( "home" ).toString() );
	}

	@Test
	public void booleanVariablesAcceptBooleanTrueOrTheTextTrue()
	{
		context.setVariable( "A", Boolean.TRUE );
		context.setVariable( "B", "true" );
		context.setVariable( "C", "yes" );
		assertTrue( InstallUtil.getBooleanVariable( context, "A" ) );
		assertTrue( InstallUtil.getBooleanVariable( context, "B" ) );
		assertFalse( InstallUtil.getBooleanVariable( context, "C" ) );
		assertFalse( InstallUtil.getBooleanVariable( context, "UNSET" ) );

		context.setCompilerVariable( "D", "true" );
		assertTrue( InstallUtil.getBooleanCompilerVariable( context, "D" ) );
		assertTrue( InstallUtil.getBooleanInstallerOrCompilerVariable( context, "D" ) );
		// Boolean.FALSE as an installer variable turns into the text "false" and hides the
		// compiler's "true".
		context.setVariable( "D", Boolean.FALSE );
		assertFalse( "the installer variable comes first", InstallUtil.getBooleanInstallerOrCompilerVariable( context, "D" ) );
	}

	@Test
	public void campaignModeFromInstallerOrCompilerVariable()
	{
		assertFalse( InstallUtil.isCampaign( context ) );
		context.setCompilerVariable( "INSTALLER_MODE", "CAMP:OpenCandy" );
		assertTrue( InstallUtil.isCampaign( context ) );
		// The installer variable overrides the compiler's campaign mode even though it does not
		// start with CAMP:.
		context.setVariable( "INSTALLER_MODE", "normal" );
		assertFalse( InstallUtil.isCampaign( context ) );
	}

	@Test
	public void countryRule()
	{
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault( new Locale( "en", "DE" ) );
			assertEquals( Boolean.TRUE, InstallUtil.isInCountry( context, "US, de" ) );
			assertEquals( Boolean.FALSE, InstallUtil.isInCountry( context, "US,GB" ) );
			// A blank list gives null, meaning there is no country rule, rather than false.
			assertNull( InstallUtil.isInCountry( context, " " ) );
			// A locale with only a language has an empty country, which matches no listed code.
			Locale.setDefault( new Locale( "en" ) );
			assertEquals( "unknown country", Boolean.FALSE, InstallUtil.isInCountry( context, "US" ) );
		} finally {
			Locale.setDefault( saved );
		}
	}

	@Test
	public void configValuesReadBackAfterScript285() throws Exception
	{
		// No settings folder exists yet, so the defaults apply: az3, no stored mode and -1 days.
		assertEquals( "az3", InstallUtil.getUI() );
		assertNull( InstallUtil.getStoredInstallerMode( context ) );
		assertEquals( -1, InstallUtil.getLastUsedInDays() );

		context.setVariable( "dir.config", Installer.run( context, "277" ) );
		context.setVariable( "sys.workingDir", Files.createTempDirectory( "work" ).toString() );
		context.setVariable( "UIMODE", "1" );
		context.setCompilerVariable( "INSTALLER_MODE", "CAMP:OpenCandy" );
		Installer.run( context, "285" );

		// After script 285 the values come back through installer.config, and the folder that was
		// just written is 0 days old.
		assertEquals( "az2", InstallUtil.getUI() );
		assertEquals( "CAMP:OpenCandy", InstallUtil.getStoredInstallerMode( context ) );
		assertEquals( "375911", SpigotManager.getCNID( context ) );
		assertEquals( 0, InstallUtil.getLastUsedInDays() );
	}

	@Test
	public void eventsReachTheInstallerHostAndTheQueueEmpties() throws Exception
	{
		TestHosts.start();
		InstallUtil.startup( context );
		String id = (String)context.getVariable( "vuze.installation_id" );
		// A second startup must not replace the id, or events flushed later would carry a
		// different id from earlier ones.
		InstallUtil.startup( context );
		assertEquals( "startup keeps the run's id", id, context.getVariable( "vuze.installation_id" ) );

		InstallUtil.logInstallEvent( context, "FIRST" );
		InstallUtil.logInstallEvent( context, "SECOND" );
		// With wait=true the request runs on this thread, so the host has recorded it before the
		// assertions run.
		InstallUtil.flushInstallEvents( context, true );

		assertTrue( ((List<?>)context.getVariable( RunnerContext.EVENTS )).isEmpty() );
		// The events arrive joined by commas, in the order they were logged.
		String line = "/installer/events.php id=" + id + "&events=FIRST,SECOND";
		assertTrue( TestHosts.records( line ).toString().contains( line ) );
	}

	@Test
	public void offerAnswerFromTheHostElseTheFallback() throws Exception
	{
		TestHosts.start();
		assertTrue( InstallUtil.isOfferAllowed2( context, "ask2", false ) );
		// The host answers 0 for this offer, so the true fallback is not used.
		assertFalse( "the host's answer beats the fallback", InstallUtil.isOfferAllowed2( context, "other", true ) );
		// With the host stopped each request fails, so each call returns exactly its fallback.
		TestHosts.whileStopped( new Runnable() {
			public void run() {
				assertTrue( InstallUtil.isOfferAllowed2( context, "ask2", true ) );
				assertFalse( InstallUtil.isOfferAllowed2( context, "ask2", false ) );
			}
		} );
	}

	@Test(expected = IOException.class)
	public void readStringFromUrlFailsOnHttpError() throws Exception
	{
		TestHosts.start();
		// An error status must come out as an IOException, not as the text of the error page.
		InstallUtil.readStringFromUrl( "http://toolbar.example/missing.html" );
	}

	@Test
	public void declineButtonIsPlacedJustBeforeNext() throws Exception
	{
		// A registered FormScreen gives the wizard a screen whose envelope has a Next button.
		context.addBean( "offer", new FormScreen() );
		Installer.openWindow( context );
		try {
			Installer.run( context, FormScreen.class.getName() );
			StandardScreen envelope = (StandardScreen)InstallUtil.getScreenEnvelope( context );
			JButton decline = InstallUtil.setupDeclineButton( context, "Decline" );
			JButton next = envelope.getControlButton( ControlButtonType.NEXT );
			assertSame( next.getParent(), decline.getParent() );
			// getComponentZOrder gives Next's index in the bar, so that index minus one is the
			// slot where setupDeclineButton inserted its button.
			assertSame( decline, next.getParent().getComponent( next.getParent().getComponentZOrder( next ) - 1 ) );
			assertEquals( "Decline", decline.getText() );
		} finally {
			// The window is closed even when an assertion fails, so later tests do not find its
			// envelope.
			Installer.closeWindow( context );
		}
	}
}
