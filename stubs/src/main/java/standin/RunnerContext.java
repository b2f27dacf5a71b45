/*
 * Stand-in for install4j's installer context, which only the compiled installer project can set up.
 * Variables live in install4j's own store (InstallerVariables), so the beans' replaceVariables sees
 * them; messages come from messages.properties; screens, actions, form components and launchers
 * are the ones the runner (standin.Installer) or a test adds. What the runner does not have throws
 * UnsupportedOperationException.
 */
package standin;

import com.install4j.api.actions.Action;
import com.install4j.api.beans.Bean;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.LocalizedExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.ControlButtonType;
import com.install4j.api.context.FileInfo;
import com.install4j.api.context.FileOptions;
import com.install4j.api.context.FileSetSetup;
import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.LauncherSetup;
import com.install4j.api.context.LauncherType;
import com.install4j.api.context.OverwriteMode;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.RemoteCallable;
import com.install4j.api.context.UninstallMode;
import com.install4j.api.context.WizardContext;
import com.install4j.api.context.WizardIndex;
import com.install4j.api.events.EventType;
import com.install4j.api.events.InstallerEvent;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.screens.FormPanelContainer;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.api.screens.Screen;
import com.install4j.api.styles.StyleManager;
import com.install4j.runtime.installer.ContextImpl;
import com.install4j.runtime.installer.ContextInt;
import com.install4j.runtime.installer.InstallerVariables;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.wizard.StandardScreen;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;

public class RunnerContext implements InstallerContext
{
	/** The variable InstallUtil.logInstallEvent queues the events in. */
	public static final String EVENTS = "install.events";

	private final Map<String, String> compilerVariables = new HashMap<String, String>();
	private final Map<String, Screen> screens = new LinkedHashMap<String, Screen>();
	private final Map<String, Action> actions = new LinkedHashMap<String, Action>();
	private final Map<String, LauncherSetup> launchers = new LinkedHashMap<String, LauncherSetup>();
	private final List<String> screensGoneTo = new ArrayList<String>();
	private final List<Screen> history = new ArrayList<Screen>();
	private final List<InstallerEventListener> listeners = new ArrayList<InstallerEventListener>();
	private final Properties messages = new Properties();
	private final RunnerForm form = new RunnerForm( this );
	private final Wizard wizard = new Wizard();
	private final Progress progress = new Progress();
	private Screen currentScreen;
	private StandardScreen envelope;
	Installer.Window window;
	private boolean unattended;
	private boolean elevated;
	private boolean cancelling;
	private boolean errorOccurred;
	private boolean rebootRequired;

	/**
	 * A fresh context: install4j's variable store is static, so it is cleared here, filled with the
	 * system variables install4j sets at start and told to replace installer and compiler variables.
	 */
	public RunnerContext()
	{
		InstallerVariables.clearVariables();
		InstallerUtil.setUnattended( false );
		Map<String, Object> system = new HashMap<String, Object>();
		InstallerVariables.initSystemVars( system );
		system.remove( "sys.resourceDir" );
		// install4j's launcher sets the folder the installer runs from
		system.put( InstallerVariables.VARIABLE_CONTENT_DIR, new File( "" ).getAbsolutePath() );
		for (Map.Entry<String, Object> e : system.entrySet()) {
			InstallerVariables.setVariable( e.getKey(), e.getValue() );
		}
		InstallerVariables.initUserVars();
		InstallerVariables.setReplaceInstallerAndCompilerVariables( true );
		// ${compiler:NAME} is looked up through the runtime's single ContextInt: hand it this context
		ContextImpl.clearContext();
		ContextImpl.setSingleContextInt( (ContextInt)Proxy.newProxyInstance( getClass().getClassLoader(),
				new Class<?>[] { ContextInt.class }, ( proxy, method, args ) -> {
					try {
						return RunnerContext.class.getMethod( method.getName(), method.getParameterTypes() ).invoke( this, args );
					} catch (NoSuchMethodException e) {
						throw new UnsupportedOperationException( method.getName() );
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} ) );
		ContextImpl.setCurrentContext( this );
		try {
			// the runtime's installer configuration, read from an empty project configuration
			File empty = File.createTempFile( "i4jparams", ".conf" );
			Files.write( empty.toPath(), "<config/>".getBytes( "UTF-8" ) );
			Field current = InstallerConfig.class.getDeclaredField( "currentConfig" );
			current.setAccessible( true );
			current.set( null, InstallerConfig.getConfigFromFile( empty ) );
			empty.delete();
			InputStream in = RunnerContext.class.getClassLoader().getResourceAsStream( "messages.properties" );
			if (in != null) {
				messages.load( in );
				in.close();
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException( e );
		}
	}

	// ---- what the runner and tests set up and read

	public void setCompilerVariable( String name, String value ) { compilerVariables.put( name, value ); }

	/** As an installer that install4j has restarted elevated. */
	public void setElevated( boolean elevated ) { this.elevated = elevated; }

	public void setUnattended( boolean unattended )
	{
		this.unattended = unattended;
		InstallerUtil.setUnattended( unattended );
	}

	/** Adds a screen (an InstallerScreen) or an action of the project under its id. */
	public void addBean( String id, Bean bean )
	{
		if (bean instanceof Screen) {
			screens.put( id, (Screen)bean );
			if (bean instanceof InstallerScreen) {
				((InstallerScreen)bean).setInstallerContext( this );
			}
		} else if (bean instanceof Action) {
			actions.put( id, (Action)bean );
		} else {
			throw new IllegalArgumentException( id + " is neither a screen nor an action" );
		}
	}

	public void addFormComponent( String id, FormComponent component ) { form.add( id, component ); }

	public void addLauncher( final String id, final String path )
	{
		launchers.put( id, new LauncherSetup() {
			public String getRelativeFileName() { return path; }
			public String getId() { return id; }
			public LauncherType getType() { return LauncherType.GUI; }
			public boolean isExcludeFromMenu() { return false; }
			public boolean isUninstaller() { return false; }
			public String getName() { return id; }
		} );
	}

	public RunnerForm getForm() { return form; }
	public Screen getCurrentScreen() { return currentScreen; }
	public Collection<Action> getActionBeans() { return actions.values(); }

	/** Activates the screen and its form as install4j does, showing it in the window if there is one. */
	public void showScreen( Screen screen )
	{
		// install4j gives every form screen its form environment, whether or not a window shows
		List<Screen> all = new ArrayList<Screen>( screens.values() );
		all.add( screen );
		for (Screen s : all) {
			if (s instanceof FormPanelContainer) {
				((FormPanelContainer)s).setFormPanel( form.getPanel(), form );
			}
		}
		currentScreen = screen;
		history.add( screen );
		screen.willActivate();
		form.willActivate();
		if (window != null) {
			window.show( screen );
		}
		screen.activated();
		form.activated();
	}

	/** What gotoScreen, goForward and goBack were asked for, in order. */
	public List<String> getScreensGoneTo() { return screensGoneTo; }
	void setWindow( Installer.Window window ) { this.window = window; }
	void setEnvelope( StandardScreen envelope ) { this.envelope = envelope; }

	/**
	 * What the Back, Next and Cancel buttons do. Next checks the form and the screen, then goes to
	 * the next screen; on the last screen it finishes: the window closes.
	 */
	public void buttonPressed( ControlButtonType type )
	{
		if (type == ControlButtonType.PREVIOUS) {
			goBack( 1 );
		} else if (type == ControlButtonType.CANCEL) {
			cancel();
		} else if (form.checkCompleted() && (currentScreen == null || currentScreen.next())) {
			if (nextScreen( 1 ) != null) {
				goForward( 1, true, true );
			} else {
				screensGoneTo.add( "finish" );
				if (window != null) {
					window.close();
				}
			}
		}
	}

	private Screen nextScreen( int n )
	{
		List<Screen> list = new ArrayList<Screen>( screens.values() );
		int index = list.indexOf( currentScreen ) + n;
		return index >= 0 && index < list.size() ? list.get( index ) : null;
	}

	// ---- Context

	public String getLanguageId() { return "en"; }

	public String getMessage( String key ) throws MissingResourceException
	{
		String message = messages.getProperty( key );
		if (message == null) {
			throw new MissingResourceException( "no message " + key, "messages", key );
		}
		return message;
	}

	public String getMessage( String key, Object... args ) { return MessageFormat.format( getMessage( key ), args ); }

	public File getInstallationDirectory()
	{
		Object dir = getVariable( InstallerVariables.VARIABLE_INSTALLATION_DIR );
		return dir == null ? null : new File( dir.toString() );
	}

	/**
	 * These three throw UnsupportedOperationException, whereas install4j's context returns the
	 * default installation, content and resource directories; a script that asks for them fails
	 * under this runner.
	 */
	public File getDefaultInstallationDirectory() { throw new UnsupportedOperationException( "getDefaultInstallationDirectory" ); }
	public File getContentDirectory() { throw new UnsupportedOperationException( "getContentDirectory" ); }
	public File getResourceDirectory() { throw new UnsupportedOperationException( "getResourceDirectory" ); }
	public boolean isUnattended() { return unattended; }
	/**
	 * isConsole is fixed to false and isGui is simply the inverse of the unattended flag. A
	 * console-mode run, which install4j reports as neither GUI nor unattended, cannot be imitated
	 * here.
	 */
	public boolean isConsole() { return false; }
	public boolean isGui() { return !unattended; }
	public boolean isArchive() { return false; }

	public String getApplicationId()
	{
		String id = getCompilerVariable( "sys.applicationId" );
		// Without a compiler variable sys.applicationId given through -c, a fixed placeholder id
		// is returned rather than the project's own application id as in install4j.
		return id != null ? id : "0000-0000-0000-0000";
	}

	public String getAddOnApplicationId() { return null; }
	public void addInstallerEventListener( InstallerEventListener listener ) { listeners.add( listener ); }
	public void removeInstallerEventListener( InstallerEventListener listener ) { listeners.remove( listener ); }

	public void gotoScreen( Screen screen )
	{
		screensGoneTo.add( String.valueOf( getId( screen ) ) );
		if (screen != null) {
			showScreen( screen );
		}
	}

	/**
	 * The condition and action flags are ignored. Unlike install4j, the target screen is shown
	 * without its condition being evaluated or its actions being run.
	 */
	public void gotoScreen( Screen screen, boolean checkCondition, boolean executeActions ) { gotoScreen( screen ); }
	public Screen getScreenById( String id ) { return screens.get( id ); }
	public Screen[] getScreens() { return screens.values().toArray( new Screen[0] ); }

	public Screen[] getScreens( Class<?> type )
	{
		List<Screen> found = new ArrayList<Screen>();
		for (Screen screen : screens.values()) {
			if (type.isInstance( screen )) {
				found.add( screen );
			}
		}
		return found.toArray( new Screen[0] );
	}

	public Screen getFirstScreen( Class<?> type )
	{
		Screen[] found = getScreens( type );
		return found.length == 0 ? null : found[0];
	}

	public Action getActionById( String id ) { return actions.get( id ); }
	/**
	 * These throw UnsupportedOperationException, where install4j returns the actions attached to a
	 * screen. Only getActionById and getActionBeans see the runner's actions.
	 */
	public Action[] getActions( Screen screen ) { throw new UnsupportedOperationException( "getActions" ); }
	public Action[] getActions( Class<? extends Action> type, Screen screen ) { throw new UnsupportedOperationException( "getActions" ); }
	public Action getFirstAction( Class<? extends Action> type, Screen screen ) { throw new UnsupportedOperationException( "getFirstAction" ); }

	public String getId( Action action ) { return idOf( actions, action ); }
	public String getId( Screen screen ) { return idOf( screens, screen ); }

	static String idOf( Map<String, ?> beans, Object bean )
	{
		for (Map.Entry<String, ?> e : beans.entrySet()) {
			if (e.getValue() == bean) {
				return e.getKey();
			}
		}
		return null;
	}

	public WizardContext getWizardContext() { return wizard; }
	/**
	 * File sets and installation components are always empty or null here, whereas install4j
	 * returns the ones defined in the project.
	 */
	public Collection<FileSetSetup> getFileSets() { return Collections.emptyList(); }
	public FileSetSetup getFileSetById( String id ) { return null; }
	public FileSetSetup getFileSetByName( String name ) { return null; }
	public Collection<InstallationComponentSetup> getInstallationComponents() { return Collections.emptyList(); }
	public InstallationComponentSetup getInstallationComponentById( String id ) { return null; }
	public Collection<LauncherSetup> getLaunchers() { return launchers.values(); }
	public LauncherSetup getLauncherById( String id ) { return launchers.get( id ); }
	public boolean isCancelling() { return cancelling; }

	/** As install4j: tells the listeners, then ends the wizard. */
	public void cancel()
	{
		System.out.println( "cancel" );
		cancelling = true;
		for (InstallerEventListener listener : new ArrayList<InstallerEventListener>( listeners )) {
			listener.installerEvent( new InstallerEvent( this, this, EventType.CANCELLING ) );
		}
		if (window != null) {
			window.close();
		}
	}

	public void runWithSuspendedActions( Runnable runnable ) { runnable.run(); }

	public void handleCriticalException( Throwable t )
	{
		errorOccurred = true;
		t.printStackTrace( System.out );
	}

	public File getDestinationFile( File file ) { return file.isAbsolute() ? file : new File( getInstallationDirectory(), file.getPath() ); }
	public File getDestinationFile( String path ) { return getDestinationFile( new File( path ) ); }
	public FileInfo getDestinationFileInfo( String path ) { throw new UnsupportedOperationException( "getDestinationFileInfo" ); }
	public Object getVariable( String name ) { return InstallerVariables.getVariable( name ); }
	public boolean getBooleanVariable( String name ) { return InstallerVariables.getBooleanVariable( name ); }
	public void setVariable( String name, Object value ) { InstallerVariables.setVariable( name, value ); }
	public Set<String> getVariableNames() { return InstallerVariables.getVariableNames(); }
	public String getCompilerVariable( String name ) { return compilerVariables.get( name ); }

	/** The script property's value is the number of the script (I4jScript_Internal_N) to run. */
	public Object runScript( ScriptProperty script, Bean bean, Object... args ) throws Exception
	{
		if (script == null || script.getValue() == null || script.getValue().trim().isEmpty()) {
			return null;
		}
		Object result = Installer.script( script.getValue().trim() ).evaluate( this, bean, args );
		System.out.println( script.getValue().trim() + " -> " + result );
		return result;
	}

	public ProgressInterface getProgressInterface() { return progress; }

	/** Goes to the screen n places after the current one among the project's screens, if there is one. */
	public void goForward( int n, boolean checkCondition, boolean executeActions )
	{
		// As with gotoScreen, checkCondition and executeActions are ignored. "forward n" is
		// recorded even when no screen lies n places ahead, and then nothing else changes.
		screensGoneTo.add( "forward " + n );
		if (nextScreen( n ) != null) {
			showScreen( nextScreen( n ) );
		}
	}

	public void goBack( int n )
	{
		screensGoneTo.add( "back " + n );
		if (history.size() > n) {
			Screen screen = history.get( history.size() - 1 - n );
			history.subList( history.size() - 1 - n, history.size() ).clear();
			showScreen( screen );
		}
	}

	public void goBackInHistory( int n ) { throw new UnsupportedOperationException( "goBackInHistory" ); }
	public void goBackInHistory( Screen screen ) { throw new UnsupportedOperationException( "goBackInHistory" ); }

	/** An external file is given to the runner as a path (-p ID.property=PATH). */
	public File getExternalFile( ExternalFile file, boolean installed ) { return file == null ? null : new File( file.getPath() ); }
	public File getExternalFile( LocalizedExternalFile file, boolean installed ) { throw new UnsupportedOperationException( "getExternalFile(LocalizedExternalFile)" ); }
	public boolean isErrorOccurred() { return errorOccurred; }
	public void setErrorOccurred( boolean errorOccurred ) { this.errorOccurred = errorOccurred; }
	public void registerResponseFileVariable( String name ) { InstallerVariables.registerResponseFileVariable( name ); }
	public void unregisterResponseFileVariable( String name ) { InstallerVariables.unregisterResponseFileVariable( name ); }
	public void registerResponseFileComment( String name, String comment ) { InstallerVariables.registerResponseFileComment( name, comment ); }
	public void registerHiddenVariable( String name ) { InstallerVariables.registerHiddenVariable( name ); }

	public void triggerReboot( boolean immediately )
	{
		// The reboot is only flagged for isRebootRequired; the immediately argument is ignored and
		// nothing is restarted.
		System.out.println( "reboot requested" );
		rebootRequired = true;
	}

	public boolean isRebootRequired() { return rebootRequired; }
	/**
	 * Throws instead of ending the installer with the exit code, as install4j would.
	 */
	public void finish( int exitCode ) { throw new UnsupportedOperationException( "finish" ); }
	public boolean hasBeenElevated() { return elevated; }

	/** There is no elevated helper: the callable runs in this process. */
	public Serializable runElevated( RemoteCallable callable, boolean fallback ) { return callable.execute(); }
	public Serializable runUnelevated( RemoteCallable callable ) { return callable.execute(); }

	public void initializeLazilyCreatedScreens() { }

	public void addToClassPath( File file ) { throw new UnsupportedOperationException( "addToClassPath" ); }
	/**
	 * Always an empty array, unlike install4j, which hands on the extra arguments the installer
	 * was started with.
	 */
	public String[] getExtraCommandLineArguments() { return new String[0]; }
	public String getMediaFileId() { throw new UnsupportedOperationException( "getMediaFileId" ); }
	public String getVersion() { return getCompilerVariable( "sys.version" ); }
	public String getApplicationName() { return getCompilerVariable( "sys.fullName" ); }

	// ---- InstallerContext

	public void setInstallationDirectory( File dir ) { setVariable( InstallerVariables.VARIABLE_INSTALLATION_DIR, dir ); }
	public boolean isUpdateInstallation() { return false; }
	public File getInstallerFile() { throw new UnsupportedOperationException( "getInstallerFile" ); }
	public String getMediaName() { throw new UnsupportedOperationException( "getMediaName" ); }
	public boolean installFile( File source, File dest ) { return installFile( source, dest, new FileOptions( OverwriteMode.ALWAYS, UninstallMode.IF_CREATED ) ); }

	public boolean installFile( File source, File dest, FileOptions options )
	{
		// Only OverwriteMode.NEVER keeps an existing file; every other mode overwrites
		// unconditionally, including install4j's conditional and asking modes. Nothing is
		// registered for uninstallation either.
		if (dest.exists() && options.getOverwriteMode() == OverwriteMode.NEVER) {
			return false;
		}
		try {
			dest.getAbsoluteFile().getParentFile().mkdirs();
			Files.copy( source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING );
			System.out.println( "installed " + source + " to " + dest );
			return true;
		} catch (IOException e) {
			System.out.println( "installing " + dest + " failed: " + e );
			return false;
		}
	}

	/**
	 * The progress interface and the from/to percentage range are ignored, so copying reports no
	 * progress.
	 */
	public boolean installFile( File source, File dest, FileOptions options, ProgressInterface progress, int from, int to ) { return installFile( source, dest, options ); }
	public void installDirectory( File dir, UninstallMode mode ) { throw new UnsupportedOperationException( "installDirectory" ); }
	public void registerUninstallFile( File file ) { throw new UnsupportedOperationException( "registerUninstallFile" ); }

	/** Works on the buttons of the window's StandardScreen; without a window it prints and acts. */
	private class Wizard implements WizardContext
	{
		/**
		 * With no window there is no envelope, so these calls only print. pressControlButton then
		 * acts through buttonPressed instead of clicking a button.
		 */
		public void setControlButtonEnabled( ControlButtonType type, boolean enabled )
		{
			System.out.println( "wizard: " + type + " enabled " + enabled );
			if (envelope != null) {
				envelope.setControlButtonEnabled( type, enabled );
			}
		}

		public void setControlButtonVisible( ControlButtonType type, boolean visible )
		{
			System.out.println( "wizard: " + type + " visible " + visible );
			if (envelope != null) {
				envelope.setControlButtonVisible( type, visible );
			}
		}

		public void pressControlButton( ControlButtonType type )
		{
			System.out.println( "wizard: press " + type );
			if (envelope != null) {
				envelope.pressControlButton( type );
			} else {
				buttonPressed( type );
			}
		}

		public void focusControlButton( ControlButtonType type )
		{
			if (envelope != null) {
				envelope.focusControlButton( type );
			}
		}

		public void setControlButtonText( ControlButtonType type, String text )
		{
			System.out.println( "wizard: " + type + " text " + text );
			if (envelope != null) {
				envelope.setControlButtonText( type, text );
			}
		}

		public void setNextButtonEnabled( boolean enabled ) { setControlButtonEnabled( ControlButtonType.NEXT, enabled ); }
		public void setBackButtonEnabled( boolean enabled ) { setControlButtonEnabled( ControlButtonType.PREVIOUS, enabled ); }
		public void setCancelButtonEnabled( boolean enabled ) { setControlButtonEnabled( ControlButtonType.CANCEL, enabled ); }
		public void setNextButtonVisible( boolean visible ) { setControlButtonVisible( ControlButtonType.NEXT, visible ); }
		public void setBackButtonVisible( boolean visible ) { setControlButtonVisible( ControlButtonType.PREVIOUS, visible ); }
		public void setCancelButtonVisible( boolean visible ) { setControlButtonVisible( ControlButtonType.CANCEL, visible ); }
		public void pressNextButton() { pressControlButton( ControlButtonType.NEXT ); }
		public void pressPreviousButton() { pressControlButton( ControlButtonType.PREVIOUS ); }
		public void pressCancelButton() { pressControlButton( ControlButtonType.CANCEL ); }
		public void focusNextButton() { focusControlButton( ControlButtonType.NEXT ); }
		public void setNextButtonText( String text ) { setControlButtonText( ControlButtonType.NEXT, text ); }
		public void setPreviousButtonText( String text ) { setControlButtonText( ControlButtonType.PREVIOUS, text ); }
		public void setCancelButtonText( String text ) { setControlButtonText( ControlButtonType.CANCEL, text ); }
		/**
		 * The wizard index and the style manager are not imitated; these throw
		 * UnsupportedOperationException where install4j would apply or return them.
		 */
		public void setWizardIndex( WizardIndex index ) { throw new UnsupportedOperationException( "setWizardIndex" ); }
		public void setWizardIndexKey( String key ) { throw new UnsupportedOperationException( "setWizardIndexKey" ); }
		public StyleManager getStyleManager() { throw new UnsupportedOperationException( "getStyleManager" ); }

		public void setWindowSize( int width, int height )
		{
			if (window != null) {
				window.frame.setSize( width, height );
			}
		}

		public void setWindowTitle( String title )
		{
			if (window != null) {
				window.frame.setTitle( title );
			}
		}
	}

	/** Prints what it is told. */
	private static class Progress implements ProgressInterface
	{
		private int percent;

		public void setStatusMessage( String message ) { System.out.println( "progress: status " + message ); }
		public void setDetailMessage( String message ) { System.out.println( "progress: detail " + message ); }
		public void setPercentCompleted( int percent ) { System.out.println( "progress: " + percent + "%" ); this.percent = percent; }
		public int getPercentCompleted() { return percent; }
		public void setSecondaryPercentCompleted( int percent ) { System.out.println( "progress: secondary " + percent + "%" ); }
		public void setIndeterminateProgress( boolean indeterminate ) { System.out.println( "progress: indeterminate " + indeterminate ); }
		public void showFailure( String message ) { System.out.println( "progress: failure " + message ); }
		/**
		 * These throw UnsupportedOperationException instead of asking the user, as install4j's
		 * progress interface does when a file conflicts or fails.
		 */
		public int askOverwrite( File file ) { throw new UnsupportedOperationException( "askOverwrite" ); }
		public int askRetry( File file ) { throw new UnsupportedOperationException( "askRetry" ); }
		public boolean askContinue( File file ) { throw new UnsupportedOperationException( "askContinue" ); }
	}
}
