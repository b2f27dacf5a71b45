/*
 * Exercises the installer's jobs end to end, each test on a fresh RunnerContext. Most tests
 * register beans and variables on the context, run project scripts by id through Installer.run,
 * and then check the returned values, context variables, the event list and the screens gone to.
 * Tests that need the servers call TestHosts.start first and read what the servers recorded. A few
 * tests start the runner or a screen's main in a separate JVM to get other OS properties. Tests
 * that open the wizard window set a flag so that tearDown closes it.
 */
package com.calremex.install4j;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.install4j.api.Util;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.ControlButtonType;
import com.install4j.api.screens.Console;
import com.install4j.runtime.beans.actions.files.MoveFileAction;
import com.install4j.runtime.beans.formcomponents.LabelComponent;
import com.install4j.runtime.beans.screens.FormScreen;
import com.install4j.runtime.beans.screens.SystemScreen;
import com.install4j.runtime.installer.frontend.components.ProgressDisplay;
import com.install4j.runtime.wizard.StandardScreen;

import standin.Installer;
import standin.ProgressScreen;
import standin.RunnerContext;

/**
 * One test a job of the installer (design.md, "Jobs"), each through the project's scripts and beans
 * as install4j calls them, on this machine's Linux branches unless the runner is started as macOS.
 */
public class JobsTest
{
	/**
	 * Rebuilt in setUp for every test, so variables, beans and events from one test never reach
	 * the next.
	 */
	private RunnerContext context;
	/**
	 * Set only by showInWindow, so tearDown closes a window only in tests that opened one.
	 */
	private boolean window;

	@Before
	public void setUp() throws Exception
	{
		context = new RunnerContext();
		// Points user.home at a new empty temp directory, so config and licence files derived from
		// it start empty in every test.
		System.setProperty( "user.home", Files.createTempDirectory( "home" ).toString() );
	}

	@After
	public void tearDown() throws Exception
	{
		// Skipped for tests that never opened the wizard window.
		if (window) {
			Installer.closeWindow( context );
		}
	}

	/**
	 * Runs the given script ids in order against the shared context and returns only the last
	 * result, so earlier ids act as setup steps; with no ids it returns null.
	 */
	private Object run( String... steps ) throws Exception
	{
		Object result = null;
		for (String step : steps) {
			result = Installer.run( context, step );
		}
		return result;
	}

	/**
	 * Falls back to a new empty list when nothing has been logged yet, so size and equality checks
	 * also work before the first event.
	 */
	private List<?> events()
	{
		Object events = context.getVariable( RunnerContext.EVENTS );
		return events == null ? new ArrayList<Object>() : (List<?>)events;
	}

	/** Opens the wizard window (as -g does) showing the screen. */
	private StandardScreen showInWindow( Object screen ) throws Exception
	{
		// Registers the screen, opens the window and then runs the screen by its class name, in
		// that order; the envelope returned is what InstallUtil reports for the context after that
		// run.
		context.addBean( "screen", (com.install4j.api.beans.Bean)screen );
		Installer.openWindow( context );
		window = true;
		run( screen.getClass().getName() );
		return (StandardScreen)InstallUtil.getScreenEnvelope( context );
	}

	private static void onEdt( Runnable task ) throws Exception
	{
		// Blocks until the task has finished on the Swing event thread, so the assertions that
		// follow see the effects of the click.
		SwingUtilities.invokeAndWait( task );
	}

	@Test
	public void job01_startAndEventLogging() throws Exception
	{
		// The event scripts post to the servers, and records() polls the recorded lines up to 50
		// times at 100 ms, about five seconds, for the expected text.
		TestHosts.start();
		run( "226", "225", "221" );
		String id = (String)context.getVariable( "vuze.installation_id" );
		// The post must carry the installation id the scripts left in the context, with both
		// events joined by a comma in one request.
		String first = "id=" + id + "&events=INSTALL_UNELEVATED,INSTALL_STARTED";
		assertTrue( TestHosts.records( first ).toString().contains( first ) );

		run( "242", "296", "279" );
		String second = "id=" + id + "&events=INSTALL_ADVANCED,INSTALL_COMPLETED";
		assertTrue( TestHosts.records( second ).toString().contains( second ) );
		// Posted events are not kept locally, so after both posts the local list is still empty.
		assertEquals( 0, events().size() );

		// Marked elevated, the same step leaves exactly one event, INSTALL_ELEVATED, in the local
		// list.
		context.setElevated( true );
		run( "225" );
		assertEquals( Arrays.asList( "INSTALL_ELEVATED" ), events() );
	}

	@Test
	public void job02_installationDirectoryAndCustomisePath() throws Exception
	{
		File dir = Files.createTempDirectory( "inst" ).toFile();
		context.setInstallationDirectory( dir );
		assertEquals( true, run( "220" ) );
		assertEquals( "no earlier installation", dir, context.getInstallationDirectory() );
		assertEquals( "a writable directory needs no other", false, run( "222" ) );
		assertEquals( true, run( "239" ) );

		// A real form screen in an open window is needed so that the control buttons and the
		// customise checkbox exist.
		final StandardScreen envelope = showInWindow( new FormScreen() );
		run( "236" );
		final JButton next = envelope.getControlButton( ControlButtonType.NEXT );
		assertEquals( "Agree and Install", next.getText() );
		assertFalse( envelope.getControlButton( ControlButtonType.CANCEL ).isVisible() );
		// Step 236 stores the checkbox in variable cb and places it in a Box inside the container
		// that holds the Next button's parent.
		final JCheckBox customize = (JCheckBox)context.getVariable( "cb" );
		assertSame( next.getParent().getParent(), customize.getParent() );
		assertTrue( customize.getParent() instanceof Box );
		// Apart from step 236, this click is the only change since 239 returned true, so 239 and
		// 240 below reflect the checkbox state.
		onEdt( new Runnable() {
			public void run() {
				customize.doClick();
			}
		} );
		assertEquals( false, run( "239" ) );
		assertEquals( true, run( "240" ) );

		// Step 237 disables both Next and the checkbox, so neither can be pressed again.
		run( "237" );
		assertFalse( next.isEnabled() );
		assertFalse( customize.isEnabled() );
	}

	@Test
	public void job03_adminAndPlatformConditions() throws Exception
	{
		context.setVariable( "REQUIRE_ADMIN", Boolean.TRUE );
		assertEquals( true, run( "223" ) );
		assertEquals( false, run( "224" ) );
		// On this machine each of these steps returns false, and the id is the assertion message
		// so a failure names the step.
		for (String macOnly : new String[] { "227", "281", "291", "294" }) {
			assertEquals( macOnly, false, run( macOnly ) );
		}

		// Step 286 reads this move bean, which holds one temp jar; its result follows the JVM data
		// model, true only on a 64-bit JVM, until IsCarbon is set, which makes it false.
		MoveFileAction move = new MoveFileAction();
		move.setFiles( new File[] { Files.createTempFile( "lib", ".jar" ).toFile() } );
		context.addBean( "move", move );
		assertEquals( "64".equals( System.getProperty( "sun.arch.data.model" ) ), run( "286" ) );
		context.setVariable( "IsCarbon", Boolean.TRUE );
		assertEquals( false, run( "286" ) );

		// With the installation directory on a lib64 path, 287 and 289 return true, and clearing
		// createQuicklaunchIconAction makes 290 false.
		context.setInstallationDirectory( new File( "/opt/app/lib64" ) );
		assertEquals( true, run( "287" ) );
		assertEquals( true, run( "289" ) );
		context.setVariable( "createQuicklaunchIconAction", Boolean.FALSE );
		assertEquals( false, run( "290" ) );
	}

	@Test
	public void job04_clientFoldersAndSettingsFiles() throws Exception
	{
		File dir = Files.createTempDirectory( "inst" ).toFile();
		context.setInstallationDirectory( dir );
		// sys.contentDir points at the same directory, so 274 resolves plugins inside it and 275
		// returns the directory's absolute path.
		context.setVariable( "sys.contentDir", dir.getPath() );
		File config = (File)run( "277" );
		assertEquals( new File( System.getProperty( "user.home" ), ".azureus" ), config );
		assertEquals( new File( dir, "plugins" ).getAbsolutePath(), run( "274" ) );
		assertEquals( dir.getAbsolutePath(), run( "275" ) );
		assertEquals( System.getProperty( "java.io.tmpdir" ), run( "228" ) );

		// Step 285 writes custom/installer.config under the config directory that 277 returned;
		// with UIMODE 2 the file holds ui=string:az3, and the whole mode string, colon included,
		// follows a string: prefix.
		context.setVariable( "dir.config", config );
		context.setVariable( "sys.workingDir", dir.getPath() );
		context.setVariable( "UIMODE", Integer.valueOf( 2 ) );
		context.setVariable( "INSTALLER_MODE", "CAMP:Partner" );
		run( "285" );
		Properties written = new Properties();
		// The file is read back with Properties, so keys containing spaces such as Start On Login
		// are parsed as written.
		FileInputStream in = new FileInputStream( new File( config, "custom/installer.config" ) );
		written.load( in );
		in.close();
		assertEquals( "string:az3", written.getProperty( "ui" ) );
		assertEquals( "string:CAMP:Partner", written.getProperty( "installer.mode" ) );
		assertEquals( "bool:true", written.getProperty( "Start On Login" ) );

		context.setVariable( "doClearConfig", Boolean.TRUE );
		assertEquals( true, run( "283" ) );

		context.setVariable( "dir.contents", dir.getPath() );
		context.setVariable( "vuze.installation_id", "run-1" );
		// Running 284 twice appends instead of overwriting, so installer.log ends with two
		// identical id lines.
		run( "284", "284" );
		assertEquals( Arrays.asList( "id=run-1", "id=run-1" ), Files.readAllLines( new File( dir, "installer.log" ).toPath() ) );
	}

	@Test
	public void job05_runningClientShutdownAndMacMigration() throws Exception
	{
		TestHosts.start();
		// Connecting first proves that a client listens on the control port before step 280 runs
		// unattended.
		new Socket( "127.0.0.1", InstallUtil.CLIENT_CONTROL_PORT ).close();
		context.setUnattended( true );
		assertEquals( true, run( "280" ) );
		// After 280 the port must refuse connections: a ConnectException is the pass case, and a
		// successful connect fails the test.
		try {
			new Socket( "127.0.0.1", InstallUtil.CLIENT_CONTROL_PORT ).close();
			fail( "the running client has not quit" );
		} catch (java.net.ConnectException expected) {
		}
		assertEquals( "nothing to migrate off macOS", true, run( "282" ) );
	}

	@Test
	public void job06_licenceScreenOfThePaidEdition() throws Exception
	{
		TestHosts.start();
		// PLUS_INSTALL as a compiler variable, together with a registered licence bean, makes 247
		// return true.
		context.setCompilerVariable( "PLUS_INSTALL", "true" );
		context.addBean( "licence", new FormScreen() );
		assertEquals( true, run( "247" ) );
		run( "249" );
		assertEquals( Arrays.asList( "INSTALL_LICENSE_ENTRY" ), events() );

		// The key is given with spaces and in lower case; after 251 and 248 the logged event
		// carries it trimmed, upper-cased and without the dash, ABCD1234.
		context.setVariable( "VUZE_PLUS_LICENSE", " abcd-1234 " );
		assertEquals( "the licence server refuses", false, run( "250" ) );
		run( "251", "248" );
		assertTrue( events().contains( "INSTALL_LICENSE_PASSED_ABCD1234" ) );
		assertNull( "no stored key validates", context.getVariable( "VUZE_PLUS_LICENSE" ) );

		// A partner mode in INSTALLER_MODE makes 247 false even with PLUS_INSTALL still set.
		context.setCompilerVariable( "INSTALLER_MODE", "CAMP:Partner" );
		assertEquals( false, run( "247" ) );
	}

	@Test
	public void job07_askToolbarOffer() throws Exception
	{
		// Without the offer screen bean, 229 leaves ASK_ALLOWED unset; once the bean exists, it
		// stores false there, which is what 255 then reads.
		assertEquals( "no ASK screen", false, run( "229" ) );
		assertNull( context.getVariable( "ASK_ALLOWED" ) );
		context.addBean( "AskOfferScreen", new FormScreen() );
		assertEquals( false, run( "229" ) );
		assertEquals( Boolean.FALSE, context.getVariable( "ASK_ALLOWED" ) );
		assertEquals( true, run( "232" ) );
	}

	@Test
	public void job08_spigotOffer() throws Exception
	{
		TestHosts.start();
		// The EXPRESS type sets all three offer flags to 1 and the install flag to true in a
		// single run of 255.
		context.setVariable( "SPIGOT_INSTALL_TYPE", "EXPRESS" );
		run( "255" );
		assertEquals( Arrays.asList( 1, 1, 1, true ), Arrays.asList( context.getVariable( "OFFER_DS" ),
				context.getVariable( "OFFER_HP" ), context.getVariable( "OFFER_EXT" ), context.getVariable( "INSTALL_SPIGOT" ) ) );
		// A return code of 5 appends a failure event carrying the code after the accepted event.
		context.setVariable( "SPIGOT_RET", Integer.valueOf( 5 ) );
		run( "330" );
		assertEquals( Arrays.asList( "TOOLBAR_ACCEPTED:SPIGOT", "SPIGOT_FAILED_5" ), events() );

		// With a partner set, track reports a pixel hit whose query holds tb and cnid, and
		// records() waits for that line.
		context.setVariable( "PARTNER", "vuze.softonic" );
		SpigotManager.track( context, 1 );
		assertTrue( TestHosts.records( "tb=1&cnid=134491" ).toString().contains( "/images/pixel.gif tb=1&cnid=134491" ) );

		// Runs 253 in another JVM started as macOS 10.9 with country US and US in the allowed
		// countries; the runner prints each result as id -> value.
		String mac = TestHosts.runner( "-Dos.name=Mac OS X", "-Dos.version=10.9", "-Duser.country=US", "-c", "SPIGOT_CC_MAC=US,CA", "253" );
		assertTrue( mac, mac.contains( "253 -> true" ) );
	}

	@Test
	public void job09_conduitOffer() throws Exception
	{
		context.addBean( "conduit", new ConduitOfferScreen() );
		context.addBean( "PostToolbarScreen", new FormScreen() );
		assertEquals( "off Windows", false, run( "257" ) );

		// Accepting with radio choice 1 sets INSTALL_CONDUIT_TOOLBAR and logs an accepted event
		// naming the search start choice, while declining logs a declined event.
		context.setVariable( "CONDUIT_ACCEPTED", Boolean.TRUE );
		context.setVariable( "CONDUIT_RB", "1" );
		run( "260" );
		assertEquals( Boolean.TRUE, context.getVariable( "INSTALL_CONDUIT_TOOLBAR" ) );
		context.setVariable( "CONDUIT_ACCEPTED", Boolean.FALSE );
		run( "260" );
		assertEquals( Arrays.asList( "TOOLBAR_ACCEPTED:CONDUIT_SEARCH_START", "TOOLBAR_DECLINED:CONDUIT" ), events() );
		// Of the two runs of 260, only one goes to PostToolbarScreen.
		assertEquals( Arrays.asList( "PostToolbarScreen" ), context.getScreensGoneTo() );
	}

	@Test
	public void job10_justCloudOffer() throws Exception
	{
		context.addBean( "justcloud", new JustCloudOfferScreen() );
		context.setCompilerVariable( "JUSTCLOUD_CC_MAC", "US" );
		// Off macOS, 268 refuses even with US allowed, and stores false in JUSTCLOUD_ALLOWED.
		assertEquals( "only offered on macOS", false, run( "268" ) );
		assertEquals( Boolean.FALSE, context.getVariable( "JUSTCLOUD_ALLOWED" ) );

		// Return code 0 logs a success event and makes 331 true; 255 logs a failure event with the
		// code in lower-case hex, ff, and makes 331 false.
		context.setVariable( "JUSTCLOUD_ACCEPT_BUTTON_CLICKED", Boolean.TRUE );
		context.setVariable( "JUSTCLOUD_RET", Integer.valueOf( 0 ) );
		assertEquals( true, run( "271" ) );
		run( "272" );
		assertEquals( true, run( "331" ) );
		context.setVariable( "JUSTCLOUD_RET", Integer.valueOf( 255 ) );
		run( "272" );
		assertEquals( false, run( "331" ) );
		assertEquals( Arrays.asList( "JUSTCLOUD_INSTALL_SUCCEEDED", "JUSTCLOUD_FAILED_ff" ), events() );
	}

	@Test
	public void job11_tuneUpOffer() throws Exception
	{
		context.addBean( "tuneup", new TuneUpOfferScreen() );
		LabelComponent link = new LabelComponent();
		context.addFormComponent( "TuneUpLicenseLink", link );
		// Running the screen by class name first lets 305 refuse with the OS event.
		run( TuneUpOfferScreen.class.getName() );
		assertEquals( false, run( "305" ) );
		assertEquals( Arrays.asList( "TUNEUP_DNA_OS" ), events() );

		context.setVariable( "TUNEUP_ACCEPT_BUTTON_CLICKED", Boolean.TRUE );
		// After accepting, 308 sets INSTALL_TUNEUP and hides the licence link label, since there
		// is no window.
		run( "308" );
		assertFalse( "the licence link is hidden without a window", link.isVisible() );
		assertEquals( Boolean.TRUE, context.getVariable( "INSTALL_TUNEUP" ) );
		context.setVariable( "RET_TUNEUP", Integer.valueOf( 3 ) );
		// A return code of 3 appends an install-failed event with that code after the two earlier
		// events.
		run( "310" );
		assertEquals( Arrays.asList( "TUNEUP_DNA_OS", "TUNEUP_ACCEPTED_OSX", "TUNEUP_INSTALL_FAILED_3" ), events() );

		// Starts the screen's main in a separate JVM with country US, taking the dependencies from
		// target/classpath.txt, and checks the lines it prints.
		Process main = new ProcessBuilder( "java", "-Duser.country=US", "-cp",
				"target/classes:" + new String( Files.readAllBytes( new File( "target/classpath.txt" ).toPath() ), "UTF-8" ).trim(),
				"com.calremex.install4j.TuneUpOfferScreen" ).redirectErrorStream( true ).start();
		String out = TestHosts.output( main );
		assertTrue( out, out.contains( "isInTuneupCountry : true" ) && out.contains( "result : false" ) );
	}

	@Test
	public void job12_featuredContentOffer() throws Exception
	{
		TestHosts.start();
		// Runs five steps in a macOS JVM with US in FCS_CC and the agreement variable set; the
		// output has one id -> result line per step and prints the event list at the end.
		String out = TestHosts.runner( "-Dos.name=Mac OS X", "-Dos.version=10.9", "-Duser.country=US", "-c", "FCS_CC=US,GB",
				"-v", "SPIGOT_FCS_AGREED=true", "318", "321", "320", "325", "322" );
		assertTrue( out, out.contains( "318 -> true" ) && out.contains( "321 -> 4711" )
				&& out.contains( "320 -> http://www.installer-host.example/fc.png" ) );
		assertTrue( "no gated image", out.contains( "325 -> false" ) );
		assertTrue( out, out.contains( "events: [CONTENT_OFFER_ACCEPTED:4711]" ) );

		// In this JVM, which is on neither OS, 318 refuses the offer.
		assertEquals( "neither Windows nor macOS", false, run( "318" ) );
	}

	@Test
	public void job13_androidOfferAndWindowHideShow() throws Exception
	{
		assertEquals( "Windows only", false, run( "297" ) );
		// With sys.tempDir pointed at a temp directory, 298 returns true.
		context.setVariable( "sys.tempDir", Files.createTempDirectory( "tmp" ).toString() );
		assertEquals( true, run( "298" ) );
		// Return code 100 logs only the declined event.
		context.setVariable( "RET_ANDROID_OFFER", Integer.valueOf( 100 ) );
		run( "302" );
		assertEquals( Arrays.asList( "AO_DECLINED" ), events() );

		StandardScreen envelope = showInWindow( new FormScreen() );
		// 300 hides the window and stores the top-level width in WindowWidth, and 301 shows it
		// again.
		run( "300" );
		assertFalse( envelope.isShowing() );
		assertEquals( Integer.valueOf( envelope.getTopLevelAncestor().getWidth() ), context.getVariable( "WindowWidth" ) );
		run( "301" );
		assertTrue( envelope.isShowing() );
	}

	@Test
	public void job14_offersBeforeInstallFlow() throws Exception
	{
		context.addBean( "InstallationScreen", new FormScreen() );
		context.addBean( "BeforeExit", new FormScreen() );
		// With offers placed before install, 303 is false and 304 and 266 are true, while
		// DISABLE_OFFERS turns 304 and 266 false.
		context.setCompilerVariable( "OFFERS_BEFORE_INSTALL", "true" );
		assertEquals( false, run( "303" ) );
		assertEquals( true, run( "304" ) );
		assertEquals( true, run( "266" ) );
		run( "313" );
		context.setVariable( "DISABLE_OFFERS", Boolean.TRUE );
		assertEquals( false, run( "304" ) );
		assertEquals( "only featured content remains", false, run( "266" ) );

		// Across the two runs of 313 and the run of 267, the screens gone to are the installation
		// screen twice and then BeforeExit.
		context.setCompilerVariable( "OFFERS_BEFORE_INSTALL", "false" );
		run( "267", "313" );
		assertEquals( Arrays.asList( "InstallationScreen", "InstallationScreen", "BeforeExit" ), context.getScreensGoneTo() );

		// 235 is true in interactive mode and false once unattended, and 252 and 317 are false
		// unattended too.
		assertEquals( true, run( "235" ) );
		context.setUnattended( true );
		assertEquals( false, run( "235" ) );
		assertEquals( false, run( "252" ) );
		assertEquals( false, run( "317" ) );
	}

	@Test
	public void job15_otherOfferChecks() throws Exception
	{
		context.addBean( "bsg", new BSGOfferScreen() );
		// With DEBUG_BSG set, only this offer check passes here; each of the other offer checks
		// returns false, and the install action run by class name returns true without logging an
		// event.
		context.setCompilerVariable( "DEBUG_BSG", "true" );
		assertTrue( BSGOfferScreen.isOfferAllowed( context ) );
		assertFalse( "no such screen", MyPCBackupOfferScreen.isOfferAllowed( context ) );
		context.addBean( "pcc", new PCCleanerOfferScreen() );
		context.addBean( "raptr", new RaptrOfferScreen() );
		assertFalse( PCCleanerOfferScreen.isOfferAllowed( context ) );
		assertFalse( RaptrOfferScreen.isOfferAllowed( context ) );
		assertFalse( IMeshInstallAction.isOfferAllowed( context ) );
		assertFalse( SomotoUtils.isOfferAllowed( context ) );
		assertFalse( SomotoUtils.isSomotoToolbarAlreadyInstalled( context ) );
		assertEquals( true, run( RaptrInstallAction.class.getName() ) );
		assertEquals( 0, events().size() );
	}

	@Test
	public void job16_launchingTheClient() throws Exception
	{
		File dir = Files.createTempDirectory( "inst" ).toFile();
		File program = new File( dir, "client.sh" );
		File args = new File( dir, "args.txt" );
		// The launcher is a shell script that writes its arguments to args.txt, so the test can
		// see how the client was started.
		Files.write( program.toPath(), ("#!/bin/sh\necho \"$@\" > " + args + "\n").getBytes( "UTF-8" ) );
		program.setExecutable( true );
		context.setInstallationDirectory( dir );
		// Maps the launcher id that the launch steps look up to client.sh in the installation
		// directory.
		context.addLauncher( "AzureusWin", "client.sh" );
		context.setVariable( "SPIGOT_FCS_TORRENT_URL", "http://www.installer-host.example/fc.torrent" );
		context.setCompilerVariable( "INSTALLER_MODE", "CAMP:Partner" );

		assertEquals( true, run( "332" ) );
		assertEquals( true, run( LaunchVuzeAction2.class.getName() ) );
		// The client starts asynchronously, so this polls up to 50 times at 100 ms, about five
		// seconds, for args.txt to appear.
		for (int i = 0; i < 50 && !args.exists(); i++) {
			Thread.sleep( 100 );
		}
		assertEquals( Arrays.asList( "--open http://www.installer-host.example/fc.torrent" ), Files.readAllLines( args.toPath() ) );

		// DISABLE_AUTO_LAUNCH makes 332 refuse to launch at all.
		context.setCompilerVariable( "DISABLE_AUTO_LAUNCH", "true" );
		assertEquals( false, run( "332" ) );
	}

	@Test
	public void job17_loadExternalFile() throws Exception
	{
		File file = Files.createTempFile( "ext", ".png" ).toFile();
		LoadExternalFileAction action = new LoadExternalFileAction();
		// An existing file is stored in the named variable and the action returns true, while a
		// missing file returns false and leaves its variable unset.
		action.setExternalFile( new ExternalFile( file.getPath() ) );
		action.setVariableName( "EXTF_image" );
		context.addBean( "load", action );
		assertEquals( true, run( LoadExternalFileAction.class.getName() ) );
		assertEquals( file, context.getVariable( "EXTF_image" ) );

		action.setExternalFile( new ExternalFile( file.getPath() + ".missing" ) );
		action.setVariableName( "EXTF_missing" );
		assertEquals( false, run( LoadExternalFileAction.class.getName() ) );
		assertNull( context.getVariable( "EXTF_missing" ) );
	}

	@Test
	public void job18_downloader() throws Exception
	{
		TestHosts.start();
		// TestHosts.start serves target/test-site through --files, so the zip written here is
		// reachable at the toolbar host URL.
		File site = new File( "target/test-site" );
		site.mkdirs();
		ZipOutputStream zip = new ZipOutputStream( new FileOutputStream( new File( site, "content.zip" ) ) );
		zip.putNextEntry( new ZipEntry( "dir/readme.txt" ) );
		zip.write( "hello".getBytes( "UTF-8" ) );
		zip.close();

		// Collects every percentage the listener reports; the last one must be 100.
		final List<Integer> progress = new ArrayList<Integer>();
		File dst = new File( Files.createTempDirectory( "dst" ).toFile(), "out" );
		assertTrue( Downloader.downloadAndExtract( "http://toolbar.example/content.zip", dst.getPath(), false,
				new Downloader.DownloaderListener() {
					public void reportProgress( int percentage ) {
						progress.add( percentage );
					}
				} ) );
		assertEquals( "hello", new String( Files.readAllBytes( new File( dst, "dir/readme.txt" ).toPath() ), "UTF-8" ) );
		assertEquals( Integer.valueOf( 100 ), progress.get( progress.size() - 1 ) );

		// Fetches over HTTPS using the truststore that TestHosts.start installed; the served
		// featured content contains 4711.
		File copy = Downloader.downloadToTempFile( "https://www.installer-host.example/installer/featured_content.php", "fcs" );
		assertTrue( new String( Files.readAllBytes( copy.toPath() ), "UTF-8" ).contains( "4711" ) );
		assertNull( "an HTTP error fails each try", Downloader.downloadToTempFile( "http://toolbar.example/missing.zip", "missing" ) );
	}

	@Test
	public void job19_vzLaunchHelper() throws Exception
	{
		File dir = Files.createTempDirectory( "run" ).toFile();
		File program = new File( dir, "prog.sh" );
		// The script appends its first argument to out.txt, sleeps for the second and exits with
		// 3, so each call shows its argument, its wait and its exit code.
		Files.write( program.toPath(), "#!/bin/sh\necho \"$1\" >> out.txt\nsleep \"$2\"\nexit 3\n".getBytes( "UTF-8" ) );
		program.setExecutable( true );
		// Both the process form and the waiting form return the script's exit code, 3.
		assertEquals( 3, VZLaunchHelper.runExecutableProc( context, "test", program, new String[] { "proc", "0" }, dir, false ) );
		assertEquals( 3, VZLaunchHelper.runExecutable( context, "test", program, new String[] { "wait", "0" }, dir, false, 0, true ) );
		long start = System.currentTimeMillis();
		// With the last flag false, the call returns before the two-second sleep ends, so less
		// than 1.5 s passes.
		VZLaunchHelper.runExecutable( context, "test", program, new String[] { "nowait", "2" }, dir, false, 0, false );
		assertTrue( "does not wait", System.currentTimeMillis() - start < 1500 );
		// Only the first two lines are compared, since the nowait run may or may not have written
		// its line yet.
		assertEquals( Arrays.asList( "proc", "wait" ), Files.readAllLines( new File( dir, "out.txt" ).toPath() ).subList( 0, 2 ) );
	}

	@Test
	public void job20_formComponents() throws Exception
	{
		// The value of who fills the ${installer:who} placeholders once the window shows the
		// components.
		context.setVariable( "who", "partner" );
		final CheckboxWithUrlTextComponent terms = new CheckboxWithUrlTextComponent();
		terms.setVariableName( "TERMS" );
		terms.setCheckboxText( "I accept the ${installer:who} terms" );
		context.addFormComponent( "terms", terms );
		final ClickableLabelComponent label = new ClickableLabelComponent();
		label.setLabelText( "More about ${installer:who}" );
		label.setClickScript( new ScriptProperty( "262" ) );
		context.addFormComponent( "label", label );
		ClickableImageComponent image = new ClickableImageComponent();
		context.addFormComponent( "chkConduitToolbar", image );
		CheckboxWithUrlTextComponent search = new CheckboxWithUrlTextComponent();
		context.addFormComponent( "chkConduitSearch", search );

		showInWindow( new FormScreen() );
		assertEquals( "I accept the partner terms", terms.getCheckboxText() );
		assertEquals( "More about partner", ((JTextArea)label.getConfigurationObject()).getText() );
		// Counts how often the image is registered among its Swing component's mouse listeners;
		// exactly one registration is required.
		assertEquals( "one click runs the script once", 1,
				Collections.frequency( Arrays.asList( ((JComponent)image.getConfigurationObject()).getMouseListeners() ), image ) );
		// 244 leaves the terms checkbox visible on this machine.
		assertEquals( true, run( "243" ) );
		run( "244" );
		assertTrue( "hidden on macOS only", terms.isVisible() );

		// Ticks the terms box and fires the label's click script, 262, on the event thread; the
		// script disables the search checkbox.
		onEdt( new Runnable() {
			public void run() {
				terms.getCheckBox().doClick();
				label.mouseClicked();
			}
		} );
		assertFalse( "the click script disabled the checkboxes", search.isEnabled() );
		// Pressing Next on the event thread stores the checkbox value in TERMS.
		onEdt( new Runnable() {
			public void run() {
				context.getWizardContext().pressNextButton();
			}
		} );
		assertEquals( Boolean.TRUE, context.getVariable( "TERMS" ) );

		// in console mode no component is created
		ClickableLabelComponent text = new ClickableLabelComponent();
		// Gets only the context, with no window, so handleConsole must resolve the placeholder
		// itself.
		text.setContext( context );
		text.setLabelText( "About ${installer:who}" );
		final List<Object> printed = new ArrayList<Object>();
		// A Console proxy records the first argument of every call and answers with the result of
		// add, so the printed text can be compared.
		text.handleConsole( (Console)Proxy.newProxyInstance( Console.class.getClassLoader(), new Class<?>[] { Console.class },
				new InvocationHandler() {
					public Object invoke( Object proxy, Method method, Object[] args ) {
						return printed.add( args[0] );
					}
				} ) );
		assertEquals( Arrays.asList( "About partner" ), printed );
	}

	@Test
	public void job21_installingScreenLayout() throws Exception
	{
		File logo = Files.createTempFile( "logo", ".png" ).toFile();
		// The logo is read from the EXTF_ variable that a loaded external file sets.
		context.setVariable( "EXTF_vuze_logo_128x132.png", logo );
		ProgressScreen screen = new ProgressScreen();
		showInWindow( screen );
		run( "273" );
		// Reads the private panel field of SystemScreen by reflection to check the layout 273
		// builds: two children, a first panel of seven components and the progress display second.
		java.lang.reflect.Field field = SystemScreen.class.getDeclaredField( "panel" );
		field.setAccessible( true );
		JPanel panel = (JPanel)field.get( screen );
		assertEquals( 2, panel.getComponentCount() );
		assertTrue( panel.getComponent( 1 ) instanceof ProgressDisplay );
		assertEquals( 7, ((JPanel)panel.getComponent( 0 )).getComponentCount() );
	}

	@Test
	public void job22_constantScripts() throws Exception
	{
		// Each step runs on its own on an otherwise empty context, so each result comes from that
		// script alone.
		assertEquals( Arrays.asList( false, true, true, true ), Arrays.asList( run( "219" ), run( "230" ), run( "231" ), run( "292" ) ) );
	}
}
