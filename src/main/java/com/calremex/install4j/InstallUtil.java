/*
 * Gathers the static helpers that the installer's offer screens, actions and scripts share:
 * variable lookup, the client's settings folder, platform and registry probes, offer and event
 * traffic with the installer host, installation steps and Swing changes to the install4j wizard.
 * Events need a fixed order: startup gives the run its id, logInstallEvent queues event names in
 * an installer variable, and flushInstallEvents sends the queue with that id and clears it. Every
 * request goes through readStringFromUrl, either directly or through get, which can use a daemon
 * thread. hideInstall4J and showInstall4J share the hiddenWindow field.
 */
package com.calremex.install4j;

import com.install4j.api.ApplicationRegistry;
import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.wizard.StandardScreen;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The helpers that the installer's scripts and beans share. A null context is accepted wherever
 * TuneUpOfferScreen.main passes one: events are then only logged.
 */
public class
InstallUtil
{
	/**
	 * Base URL for offer.php, events.php and email.php; the trailing slash matters because the
	 * script names are appended directly.
	 */
	private static final String	INSTALLER_HOST		= "https://www.installer-host.example/installer/";

	/** The client's former name, which its Windows registry key and launcher id AzureusWin carry. */
	private static final String	CLIENT_FORMER_NAME	= "Azureus";
	/** The client's current name, which the mac launcher ids carry. */
	private static final String	CLIENT_NAME			= "Vuze";

	/** The local port a running client listens on for the request to quit. */
	public static final int		CLIENT_CONTROL_PORT	= 46880;

	/**
	 * Installer variable that holds the list of queued event names; logInstallEvent creates it on
	 * first use and flushInstallEvents empties it.
	 */
	private static final String	EVENTS_VARIABLE		= "install.events";
	/**
	 * Installer variable that holds the run's random id; getInstallationId yields an empty string
	 * until startup sets it.
	 */
	private static final String	ID_VARIABLE			= "vuze.installation_id";
	/**
	 * Ends with a backslash so that a product key name can be appended directly;
	 * hasUninstallRegistry also rewrites it into the Wow6432Node view.
	 */
	private static final String	UNINSTALL_KEY		= "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";

	/**
	 * Holds the wizard window between hideInstall4J and showInstall4J; a second hide before a show
	 * replaces it.
	 */
	private static Window		hiddenWindow;

	// ---- variables

	public static boolean
	getBooleanVariable(
		Context		context,
		String		name )
	{
		return( isTrue( context.getVariable( name )));
	}

	public static boolean
	getBooleanCompilerVariable(
		Context		context,
		String		name )
	{
		return( isTrue( context.getCompilerVariable( name )));
	}

	public static String
	getInstallerOrCompilerVariable(
		Context		context,
		String		name )
	{
		Object	value = context.getVariable( name );

		// An installer variable wins over the compiler variable even when it holds a non-string;
		// its toString is used, so Boolean.FALSE becomes "false".
		return( value != null ? value.toString() : context.getCompilerVariable( name ));
	}

	public static boolean
	getBooleanInstallerOrCompilerVariable(
		Context		context,
		String		name )
	{
		return( isTrue( getInstallerOrCompilerVariable( context, name )));
	}

	private static boolean
	isTrue(
		Object		value )
	{
		// Only Boolean.TRUE or the exact lower-case text "true" counts; "TRUE", "yes" and null all
		// give false.
		return( Boolean.TRUE.equals( value ) || "true".equals( value ));
	}

	public static boolean
	isCampaign(
		Context		context )
	{
		String	mode = getInstallerOrCompilerVariable( context, "INSTALLER_MODE" );

		// For example, a compiler value "CAMP:OpenCandy" is a campaign, but an installer variable
		// "normal" hides it because it is looked up first.
		return( mode != null && mode.startsWith( "CAMP:" ));
	}

	// ---- the client's settings

	public static File
	getUserConfigDir()
	{
		String	home = System.getProperty( "user.home" );

		if ( Util.isWindows()){

			// On Windows the folder under APPDATA carries the former name; macOS uses the current
			// name, and other systems use a hidden folder in the home directory.
			return( new File( System.getenv( "APPDATA" ), CLIENT_FORMER_NAME ));

		}else if ( Util.isMacOS()){

			return( new File( home, "Library/Application Support/" + CLIENT_NAME ));
		}

		// For example, a home of /home/u gives /home/u/.azureus.
		return( new File( home, "." + CLIENT_FORMER_NAME.toLowerCase( Locale.ENGLISH )));
	}

	public static String
	getUI()
	{
		String	ui = getInstallerConfigValue( "ui" );

		// az3 is the default when installer.config is missing, unreadable or has no ui entry.
		return( ui != null ? ui : "az3" );
	}

	public static String
	getStoredInstallerMode(
		Context		context )
	{
		return( getInstallerConfigValue( "installer.mode" ));
	}

	/**
	 * A value that script 285 wrote to custom/installer.config, without its "string:" prefix.
	 */
	private static String
	getInstallerConfigValue(
		String		key )
	{
		// The file is in the custom subfolder of getUserConfigDir, so its location follows the
		// same per-OS layout.
		File	file = new File( new File( getUserConfigDir(), "custom" ), "installer.config" );

		if ( !file.exists()){

			return( null );
		}

		Properties	properties = new Properties();

		try{
			InputStream	is = new FileInputStream( file );

			try{
				properties.load( is );

			}finally{

				is.close();
			}
		}catch( IOException e ){

			// A read failure is logged and then treated like a missing file.
			Util.logError( null, "reading " + file + " failed: " + e );

			return( null );
		}

		String	value = properties.getProperty( key );

		// For example, "string:az2" gives "az2", since 7 is the length of "string:"; a value
		// without the prefix is returned unchanged.
		return( value != null && value.startsWith( "string:" ) ? value.substring( 7 ) : value );
	}

	public static long
	getLastUsedInDays()
	{
		File	dir = getUserConfigDir();

		if ( !dir.exists()){

			// -1 means the client has never created its settings folder; otherwise the result
			// counts whole days since the folder was last modified.
			return( -1 );
		}

		// Integer division truncates, so 47 hours since the last change gives 1 day.
		return(( System.currentTimeMillis() - dir.lastModified()) / ( 24L * 60 * 60 * 1000 ));
	}

	// ---- platform

	public static String
	getBitMode()
	{
		String	model = System.getProperty( "sun.arch.data.model" );

		if ( model == null ){

			// When the JVM does not report its data model, an os.arch that contains 64, such as
			// amd64, is taken as 64-bit.
			model = System.getProperty( "os.arch" ).contains( "64" ) ? "64" : "32";
		}

		return( model );
	}

	public static boolean
	isOSXPowerPC()
	{
		return( Util.isMacOS() && System.getProperty( "os.arch" ).toLowerCase( Locale.ENGLISH ).startsWith( "ppc" ));
	}

	public static int[]
	getOsVersion()
	{
		List<Integer>	parts = new ArrayList<Integer>();

		// Parsing stops at the first part that is not a number: "10.6.8" gives {10, 6, 8}, while
		// "6.1-beta" stops at "1-beta" and gives {6}.
		for ( String bit: System.getProperty( "os.version" ).split( "\\." )){

			try{
				parts.add( Integer.parseInt( bit ));

			}catch( NumberFormatException e ){

				break;
			}
		}

		int[]	result = new int[ parts.size()];

		for ( int i = 0; i < result.length; i++ ){

			result[i] = parts.get( i );
		}

		return( result );
	}

	public static int
	getIEVersion()
	{
		if ( !Util.isWindows()){

			return( 0 );
		}

		// svcVersion is read first, with Version as the fallback; only the leading number counts,
		// so "11.0.9600" gives 11, and an unparsable value gives 0.
		Object	version = WinRegistry.getValue( RegistryRoot.HKEY_LOCAL_MACHINE, "SOFTWARE\\Microsoft\\Internet Explorer", "svcVersion" );

		if ( version == null ){

			version = WinRegistry.getValue( RegistryRoot.HKEY_LOCAL_MACHINE, "SOFTWARE\\Microsoft\\Internet Explorer", "Version" );
		}

		try{
			return( version == null ? 0 : Integer.parseInt( version.toString().split( "\\." )[0] ));

		}catch( NumberFormatException e ){

			return( 0 );
		}
	}

	// ---- Windows registry

	public static boolean
	hasUninstallRegistry(
		String		name )
	{
		return( Util.isWindows() &&
				( 	WinRegistry.keyExists( RegistryRoot.HKEY_LOCAL_MACHINE, UNINSTALL_KEY + name ) ||
					WinRegistry.keyExists( RegistryRoot.HKEY_LOCAL_MACHINE, UNINSTALL_KEY.replace( "SOFTWARE\\", "SOFTWARE\\Wow6432Node\\" ) + name ) ||
					WinRegistry.keyExists( RegistryRoot.HKEY_CURRENT_USER, UNINSTALL_KEY + name )));
	}

	public static boolean
	regKeyExists(
		String		key,
		String		name )
	{
		if ( !Util.isWindows()){

			return( false );
		}

		for ( RegistryRoot root: new RegistryRoot[]{ RegistryRoot.HKEY_CURRENT_USER, RegistryRoot.HKEY_LOCAL_MACHINE }){

			// A name counts as present either as a subkey of key or as a value in key, checked in
			// the current user before the machine hive.
			if ( WinRegistry.keyExists( root, key + "\\" + name ) || WinRegistry.getValue( root, key, name ) != null ){

				return( true );
			}
		}

		return( false );
	}

	public static boolean
	regAnyKeyExists(
		String		key,
		String[]	names )
	{
		// Returns true at the first name that is present; an empty array gives false.
		for ( String name: names ){

			if ( regKeyExists( key, name )){

				return( true );
			}
		}

		return( false );
	}

	public static String
	getHKCUorHKLM(
		String		key,
		String		valueName )
	{
		if ( !Util.isWindows()){

			return( null );
		}

		// Leading and trailing backslashes are stripped, so \Software\X\ becomes Software\X before
		// the lookup.
		key = key.replaceAll( "^\\\\+|\\\\+$", "" );

		// The current user's value wins over the machine's when both exist.
		Object	value = WinRegistry.getValue( RegistryRoot.HKEY_CURRENT_USER, key, valueName );

		if ( value == null ){

			value = WinRegistry.getValue( RegistryRoot.HKEY_LOCAL_MACHINE, key, valueName );
		}

		return( value == null ? null : value.toString());
	}

	// ---- offers

	public static boolean
	offerScreenExists(
		Context		context,
		Class		screenClass )
	{
		// A null context counts as having the screen, so offers can still be evaluated without a
		// wizard.
		return( context == null || context.getScreens( screenClass ).length > 0 );
	}

	/**
	 * Whether the user's country is in the comma separated list; null when the list is empty. An
	 * unknown country is in no list.
	 */
	public static Boolean
	isInCountry(
		Context		context,
		String		countries )
	{
		String	country = Locale.getDefault().getCountry();

		if ( countries == null || countries.trim().length() == 0 ){

			return( null );
		}

		// Codes are trimmed and compared case-insensitively, so "US, de" matches a locale whose
		// country is DE.
		for ( String cc: countries.split( "," )){

			if ( cc.trim().equalsIgnoreCase( country )){

				return( true );
			}
		}

		return( false );
	}

	/**
	 * Asks the installer host whether the offer may be shown; any failure gives the fallback.
	 */
	public static boolean
	isOfferAllowed2(
		Context		context,
		String		offer,
		boolean		fallback )
	{
		try{
			// The query carries the offer name, the locale's country and the run's id, which is
			// empty before startup.
			String	reply = readStringFromUrl( INSTALLER_HOST + "offer.php?offer=" + encode( offer ) +
									"&cc=" + encode( Locale.getDefault().getCountry()) + "&id=" + encode( getInstallationId( context ))).trim();

			// Only an exact "1" or "0" after trimming counts as an answer; any other text, an HTTP
			// error or a timeout falls through to the fallback.
			if ( reply.equals( "1" ) || reply.equals( "0" )){

				return( reply.equals( "1" ));
			}

			Util.logInfo( null, "offer " + offer + ": unexpected answer '" + reply + "'" );

		}catch( Throwable e ){

			Util.logInfo( null, "offer " + offer + ": " + e );
		}

		return( fallback );
	}

	// ---- events

	/**
	 * The first action of a run: gives the run its id, which every event carries.
	 */
	public static void
	startup(
		Context		context )
	{
		// A second call keeps the existing id, so running startup again does not split one run's
		// events across two ids.
		if ( context.getVariable( ID_VARIABLE ) == null ){

			context.setVariable( ID_VARIABLE, UUID.randomUUID().toString());
		}
	}

	private static String
	getInstallationId(
		Context		context )
	{
		// A null context or a run without startup gives an empty id rather than null, which
		// URLEncoder would reject.
		Object	id = context == null ? null : context.getVariable( ID_VARIABLE );

		return( id == null ? "" : id.toString());
	}

	public static void
	logInstallEvent(
		Context		context,
		String		event )
	{
		// Every event is logged, even without a context, when the log is the only record of it.
		Util.logInfo( null, "install event: " + event );

		if ( context == null ){

			return;
		}

		// The lock guards the list, which is created on first use, against a concurrent
		// flushInstallEvents.
		synchronized( InstallUtil.class ){

			List<String>	events = (List<String>)context.getVariable( EVENTS_VARIABLE );

			if ( events == null ){

				events = new ArrayList<String>();

				context.setVariable( EVENTS_VARIABLE, events );
			}

			events.add( event );
		}
	}

	/**
	 * Sends the queued events to the installer host and empties the queue.
	 */
	public static void
	flushInstallEvents(
		Context		context,
		boolean		wait )
	{
		if ( context == null ){

			return;
		}

		// The events are joined while the lock is held, for example FIRST and SECOND into
		// "FIRST,SECOND", and the queue is cleared there too. The request then runs outside the
		// lock, so an event logged in the meantime goes into the next flush.
		StringBuilder	events = new StringBuilder();

		synchronized( InstallUtil.class ){

			List<String>	queue = (List<String>)context.getVariable( EVENTS_VARIABLE );

			// An empty or missing queue sends nothing.
			if ( queue == null || queue.isEmpty()){

				return;
			}

			for ( String event: queue ){

				events.append( events.length() == 0 ? "" : "," ).append( event );
			}

			queue.clear();
		}

		get( INSTALLER_HOST + "events.php?id=" + encode( getInstallationId( context )) + "&events=" + encode( events.toString()), wait );
	}

	// ---- network

	public static String
	readStringFromUrl(
		String		url )

		throws IOException
	{
		HttpURLConnection	connection = (HttpURLConnection)new URL( url ).openConnection();

		// The timeouts bound how long a caller such as isOfferAllowed2 waits on connecting and on
		// each read.
		connection.setConnectTimeout( 15000 );
		connection.setReadTimeout( 30000 );

		try{
			int	code = connection.getResponseCode();

			// Any status of 400 or above becomes an IOException, so callers treat an error page
			// the same as an unreachable host.
			if ( code >= 400 ){

				throw( new IOException( "HTTP " + code + " for " + url ));
			}

			InputStream				is = connection.getInputStream();
			ByteArrayOutputStream	bytes = new ByteArrayOutputStream();

			try{
				byte[]	buffer = new byte[8192];

				// The whole body is buffered before it is decoded, so a multi-byte UTF-8 character
				// is never split across two reads.
				for ( int len; ( len = is.read( buffer )) > 0; ){

					bytes.write( buffer, 0, len );
				}
			}finally{

				is.close();
			}

			return( new String( bytes.toByteArray(), "UTF-8" ));

		}finally{

			// disconnect runs even when the status check throws.
			connection.disconnect();
		}
	}

	public static void
	trackURL(
		String		url )
	{
		get( url, false );
	}

	public static void
	VuzeEmailRegistration(
		String		email,
		Long		contentId )
	{
		get( INSTALLER_HOST + "email.php?email=" + encode( email ) + "&content=" + contentId, false );
	}

	/**
	 * A GET whose answer is not needed: on a daemon thread unless wait, failures only logged.
	 */
	private static void
	get(
		final String	url,
		boolean			wait )
	{
		// The reply is discarded and failures are only logged, so a caller never sees an error
		// from this request.
		Runnable	request =
			new Runnable()
			{
				public void
				run()
				{
					try{
						readStringFromUrl( url );

					}catch( Throwable e ){

						Util.logInfo( null, "request failed: " + url + ": " + e );
					}
				}
			};

		if ( wait ){

			request.run();

		}else{

			// A daemon thread does not keep the JVM alive, so an unfinished request can be dropped
			// when the installer exits; callers that need delivery pass wait=true to run the
			// request on their own thread.
			Thread	thread = new Thread( request, "InstallUtil:get" );

			thread.setDaemon( true );
			thread.start();
		}
	}

	private static String
	encode(
		String		value )
	{
		try{
			return( URLEncoder.encode( value, "UTF-8" ));

		}catch( IOException e ){

			// UTF-8 is always supported by the JVM, so this branch is not reached in practice.
			throw( new RuntimeException( e ));
		}
	}

	public static void
	writeBytesAsFile2(
		String		path,
		byte[]		bytes )

		throws IOException
	{
		OutputStream	os = new FileOutputStream( path );

		try{
			os.write( bytes );

		}finally{

			os.close();
		}
	}

	// ---- installation

	public static String
	getInstallationDir(
		Context		context )
	{
		return( context.getInstallationDirectory().getAbsolutePath());
	}

	/**
	 * Moves the installation directory to that of an earlier installation, when there is one.
	 */
	public static void
	setInstallationDirectory(
		InstallerContext	context )
	{
		// Only the first registered installation with this application id is used; with none, or
		// with no recorded directory, the current directory stays.
		ApplicationRegistry.ApplicationInfo[]	infos = ApplicationRegistry.getApplicationInfoById( context.getApplicationId());

		if ( infos != null && infos.length > 0 && infos[0].getInstallationDirectory() != null ){

			context.setInstallationDirectory( infos[0].getInstallationDirectory());
		}
	}

	/**
	 * Asks a running client to quit and waits, at most ten seconds, until it has gone.
	 */
	public static void
	shutdownRunningClientInstance(
		Context		context )

		throws IOException
	{
		// No listener on the control port means no client is running, so nothing is done.
		Socket	socket = connectToClient();

		if ( socket == null ){

			return;
		}

		try{
			PrintWriter	writer = new PrintWriter( socket.getOutputStream(), true );

			// The writer flushes on println, so the line is sent before the socket is closed.
			writer.println( "QUIT" );

		}finally{

			socket.close();
		}

		Util.logInfo( context, "asked the running client to quit" );

		// Polls 40 times at 250 ms, about ten seconds, and returns as soon as a connection fails,
		// which is taken to mean the client has exited; an interrupt also ends the wait.
		for ( int i = 0; i < 40; i++ ){

			try{
				Thread.sleep( 250 );

			}catch( InterruptedException e ){

				return;
			}

			socket = connectToClient();

			if ( socket == null ){

				return;
			}

			socket.close();
		}

		Util.logInfo( context, "the running client has not quit" );
	}

	private static Socket
	connectToClient()
	{
		Socket	socket = new Socket();

		try{
			// A one-second connect timeout keeps each probe short; any IOException, including a
			// refused connection, means no client is listening.
			socket.connect( new InetSocketAddress( "127.0.0.1", CLIENT_CONTROL_PORT ), 1000 );

			return( socket );

		}catch( IOException e ){

			return( null );
		}
	}

	/**
	 * On macOS, renames the application bundle of the client's former name to its current name.
	 */
	public static void
	migrateMacApplication()
	{
		if ( !Util.isMacOS()){

			return;
		}

		File	former	= new File( "/Applications/" + CLIENT_FORMER_NAME + ".app" );
		File	current	= new File( "/Applications/" + CLIENT_NAME + ".app" );

		// Nothing is renamed when a bundle with the current name already exists, so it is never
		// overwritten.
		if ( former.exists() && !current.exists() && !former.renameTo( current )){

			Util.logError( null, "renaming " + former + " to " + current + " failed" );
		}
	}

	// ---- wizard

	public static ScreenEnvelope
	getScreenEnvelope(
		Context		context )
	{
		return( findEnvelope( Util.getParentWindow()));
	}

	private static ScreenEnvelope
	findEnvelope(
		Component	component )
	{
		// Searches depth-first from the wizard window for the first visible envelope, so the
		// hidden envelope of an earlier screen is skipped.
		if ( component instanceof ScreenEnvelope && component.isVisible()){

			return((ScreenEnvelope)component );
		}

		if ( component instanceof Container ){

			for ( Component child: ((Container)component).getComponents()){

				ScreenEnvelope	envelope = findEnvelope( child );

				if ( envelope != null ){

					return( envelope );
				}
			}
		}

		return( null );
	}

	public static void
	setWizardColors(
		Container	container )
	{
		if ( container == null ){

			return;
		}

		// Only panels, boxes and the envelope are painted white; buttons are not searched, so they
		// keep their own look.
		if ( container instanceof ScreenEnvelope || container instanceof JPanel || container instanceof Box ){

			container.setBackground( Color.WHITE );
		}

		for ( Component child: container.getComponents()){

			if ( child instanceof Container && !( child instanceof AbstractButton )){

				setWizardColors((Container)child );
			}
		}
	}

	/**
	 * Adds a button with the text just before Next on the current screen's button bar.
	 */
	public static JButton
	setupDeclineButton(
		Context		context,
		String		text )

		throws Exception
	{
		// Next is a private field of StandardScreen read by reflection, so f.get needs the
		// envelope that was found to be a StandardScreen; a missing field throws to the caller.
		java.lang.reflect.Field	f = StandardScreen.class.getDeclaredField( "btnForward" );

		f.setAccessible( true );

		JButton		next	= (JButton)f.get( getScreenEnvelope( context ));
		Container	bar		= next.getParent();
		JButton		decline	= new JButton( text );

		// Inserting at Next's index moves Next one place to the right, which puts the new button
		// directly before it; if Next is not found, the button is never added.
		for ( int i = 0; i < bar.getComponentCount(); i++ ){

			if ( bar.getComponent( i ) == next ){

				bar.add( decline, i );

				break;
			}
		}

		// revalidate lays out the bar again so that the inserted button appears.
		bar.revalidate();

		return( decline );
	}

	public static void
	enableNextDelayed(
		final Context	context )
	{
		// Without a wizard context there is no Next button to enable.
		if ( context.getWizardContext() == null ){

			return;
		}

		Thread	thread =
			new Thread()
			{
				public void
				run()
				{
					try{
						// Next is enabled half a second later, first on this thread and then on
						// the Swing event thread; an interrupt only shortens the wait.
						Thread.sleep( 500 );

					}catch( InterruptedException e ){
					}

					SwingUtilities.invokeLater(
						new Runnable()
						{
							public void
							run()
							{
								context.getWizardContext().setNextButtonEnabled( true );
							}
						});
				}
			};

		thread.setDaemon( true );
		thread.start();
	}

	public static void
	hideInstall4J(
		Context		context )
	{
		Window	window = Util.getParentWindow();

		// Without a parent window nothing is stored, and a later showInstall4J then does nothing.
		if ( window != null ){

			hiddenWindow = window;

			window.setVisible( false );
		}
	}

	public static void
	showInstall4J(
		Context		context )
	{
		if ( hiddenWindow != null ){

			hiddenWindow.setVisible( true );

			hiddenWindow = null;
		}
	}

	public static Font
	getAdjustedFont(
		JComponent	component,
		int			style,
		int			sizeDelta )
	{
		Font	font = component.getFont();

		// Keeps the font family, replaces the style and adds sizeDelta to the size, so a 12 pt
		// font with a delta of 2 gives 14 pt.
		return( new Font( font.getName(), style, font.getSize() + sizeDelta ));
	}

	public static void
	showException(
		final Throwable	e )
	{
		e.printStackTrace();

		Util.logError( null, "error: " + e );

		final Window	window = Util.getParentWindow();

		if ( window != null ){

			// The dialog is shown later on the event thread, and only when a parent window exists;
			// a missing message is shown as "null" by String.valueOf.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void
					run()
					{
						JOptionPane.showMessageDialog( window, String.valueOf( e.getMessage()), "Error", JOptionPane.ERROR_MESSAGE );
					}
				});
		}
	}
}
