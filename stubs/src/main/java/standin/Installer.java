/*
 * Stand-in for the installer that install4j's compiler would build from the project: it sets up a
 * RunnerContext, runs the given steps (scripts I4jScript_Internal_N and beans) in order as install4j
 * would and prints what came back; with -g it shows the wizard window.
 * Usage: standin.Installer [-v NAME=VALUE] [-c NAME=VALUE] [-u] [-e] [-d DIR] [-s ID=CLASS]
 *        [-p ID.property=VALUE] [-f ID=CLASS] [-l ID=PATH] [-g] STEP...
 * A STEP is a script number or a bean class (an action is executed, a screen shown).
 */
package standin;

import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.actions.Action;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.beans.Bean;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.ControlButtonType;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.beans.screens.FormScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.wizard.StandardScreen;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Installer
{
	public static void main( String[] args ) throws Exception
	{
		String os = System.getProperty( "standin.os.name" );
		if (os != null) {
			// the JDK picks its socket options and font set-up by os.name: set them up for this machine first
			SocketChannel.open().close();
			new JLabel( "-" ).getPreferredSize();
			System.setProperty( "os.name", os );
		}
		RunnerContext context = new RunnerContext();
		List<String> properties = new ArrayList<String>();
		List<String> steps = new ArrayList<String>();
		Screen first = null;
		boolean gui = false;
		for (int i = 0; i < args.length; i++) {
			String option = args[i];
			if (option.equals( "-u" )) {
				context.setUnattended( true );
				continue;
			} else if (option.equals( "-e" )) {
				context.setElevated( true );
				continue;
			} else if (option.equals( "-g" )) {
				gui = true;
				continue;
			} else if (!option.matches( "-[vcdspfl]" )) {
				steps.add( option );
				continue;
			} else if (++i == args.length) {
				throw new IllegalArgumentException( option + " needs a value" );
			}
			String value = args[i];
			String name = value.substring( 0, Math.max( 0, value.indexOf( '=' ) ) );
			String rest = value.substring( value.indexOf( '=' ) + 1 );
			if (option.equals( "-v" )) {
				context.setVariable( name, variableValue( rest ) );
			} else if (option.equals( "-c" )) {
				context.setCompilerVariable( name, rest );
			} else if (option.equals( "-d" )) {
				context.setInstallationDirectory( new File( value ) );
			} else if (option.equals( "-s" )) {
				Bean bean = (Bean)Class.forName( rest ).getDeclaredConstructor().newInstance();
				context.addBean( name, bean );
				first = first == null && bean instanceof Screen ? (Screen)bean : first;
			} else if (option.equals( "-f" )) {
				context.addFormComponent( name, (FormComponent)Class.forName( rest ).getDeclaredConstructor().newInstance() );
			} else if (option.equals( "-l" )) {
				context.addLauncher( name, rest );
			} else {
				properties.add( value );
			}
		}
		for (String property : properties) {
			setProperty( context, property );
		}
		if (first == null && (gui || context.getForm().getFormComponents().length > 0)) {
			FormScreen plain = new FormScreen();
			plain.setInstallerContext( context );
			first = plain;
		}
		final Screen screen = first;
		if (gui) {
			openWindow( context );
		}
		if (screen != null) {
			onEdt( context, () -> { context.showScreen( screen ); return null; } );
		}

		boolean failed = false;
		for (String step : steps) {
			try {
				System.out.println( step + " -> " + run( context, step ) );
			} catch (Throwable t) {
				failed = true;
				System.out.println( step + " -> exception " + t );
				t.printStackTrace();
			}
		}
		if (gui) {
			context.window.closed.await();
		}
		awaitProjectThreads();

		for (String name : new TreeSet<String>( context.getVariableNames() )) {
			System.out.println( name + " = " + context.getVariable( name ) );
		}
		Object events = context.getVariable( RunnerContext.EVENTS );
		System.out.println( "events: " + (events == null ? "[]" : events) );
		System.out.println( "screens: " + context.getScreensGoneTo() );
		System.exit( failed ? 1 : 0 );
	}

	/**
	 * Waits, at most ten seconds, for threads still running the project's code (events and tracking
	 * sent in the background), which install4j's wizard would let finish while the user goes on. A
	 * thread of the run that has started but not yet entered its code has no frames: it is waited for too.
	 */
	private static void awaitProjectThreads() throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		for (Thread waiting = projectThread(); waiting != null && System.currentTimeMillis() < end; waiting = projectThread()) {
			waiting.join( 50 );
		}
	}

	private static Thread projectThread()
	{
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			boolean project = e.getValue().length == 0 && e.getKey().getThreadGroup() == Thread.currentThread().getThreadGroup();
			for (StackTraceElement frame : e.getValue()) {
				project |= frame.getClassName().startsWith( "com.calremex." ) || frame.getClassName().startsWith( "I4jScript_" );
			}
			if (project && e.getKey() != Thread.currentThread()) {
				return e.getKey();
			}
		}
		return null;
	}

	/**
	 * Runs one step against the context and returns what came back: a script number runs that
	 * script, a bean class runs the context's bean of that class (or a new one): an action is
	 * executed, a screen becomes the current screen.
	 */
	public static Object run( final RunnerContext context, String step ) throws Exception
	{
		if (step.matches( "\\d+" )) {
			final Script script = script( step );
			Method eval = null;
			for (Method m : script.getClass().getDeclaredMethods()) {
				eval = m.getName().equals( "eval" ) ? m : eval;
			}
			Class<?>[] types = eval.getParameterTypes();
			final Bean bean = types.length > 1 ? (Bean)argument( context, types[1] ) : null;
			final Object[] extra = new Object[Math.max( 0, types.length - 2 )];
			for (int i = 0; i < extra.length; i++) {
				extra[i] = argument( context, types[i + 2] );
			}
			boolean swing = bean instanceof Screen || bean instanceof FormComponent;
			Object result = swing ? onEdt( context, () -> script.evaluate( context, bean, extra ) ) : script.evaluate( context, bean, extra );
			for (int i = 0; i < extra.length; i++) {
				if (!(extra[i] instanceof Bean || extra[i] instanceof FormEnvironment || extra[i] instanceof InstallerContext)) {
					System.out.println( "  " + types[i + 2].getSimpleName() + ": " + describe( extra[i] ) );
				}
			}
			return result;
		}
		Class<?> type = Class.forName( step );
		Object bean = find( context, type );
		if (bean == null) {
			bean = type.getDeclaredConstructor().newInstance();
		}
		if (bean instanceof Screen) {
			final Screen screen = (Screen)bean;
			if (context.getId( screen ) == null) {
				context.addBean( type.getSimpleName(), screen );
			}
			return onEdt( context, () -> { context.showScreen( screen ); return null; } );
		}
		InstallAction action = (InstallAction)bean;
		action.init( context );
		return action.install( context );
	}

	/** What -g does: opens the wizard window, which shows the screens from then on. */
	public static void openWindow( RunnerContext context ) throws Exception
	{
		context.setWindow( onEdt( () -> new Window( context ) ) );
	}

	public static void closeWindow( RunnerContext context )
	{
		context.window.close();
	}

	static Script script( String number ) throws Exception
	{
		return (Script)Class.forName( "I4jScript_Internal_" + number ).getDeclaredConstructor().newInstance();
	}

	/** What install4j would hand a script for a parameter of this type. */
	private static Object argument( RunnerContext context, Class<?> type )
	{
		if (type.isInstance( context )) {
			return context;
		} else if (type == FormEnvironment.class) {
			return context.getForm();
		} else if (type == JLabel.class) {
			return new JLabel( "label" );
		} else if (type == JCheckBox.class) {
			return new JCheckBox( "checkbox" );
		} else if (type == File.class) {
			return context.getInstallationDirectory();
		} else if (type == boolean.class) {
			return Boolean.FALSE;
		}
		Object bean = find( context, type );
		if (bean == null && type.isAssignableFrom( StepAction.class )) {
			bean = new StepAction();
		}
		return bean;
	}

	/** The current screen, else the first screen, action or form component of the type. */
	private static Object find( RunnerContext context, Class<?> type )
	{
		if (type.isInstance( context.getCurrentScreen() )) {
			return context.getCurrentScreen();
		}
		for (Screen screen : context.getScreens()) {
			if (type.isInstance( screen )) {
				return screen;
			}
		}
		for (Action action : context.getActionBeans()) {
			if (type.isInstance( action )) {
				return action;
			}
		}
		return context.getForm().getFirstFormComponent( type );
	}

	private static String describe( Object o )
	{
		if (o instanceof JCheckBox) {
			JCheckBox box = (JCheckBox)o;
			return "text=" + box.getText() + " selected=" + box.isSelected() + " enabled=" + box.isEnabled() + " visible=" + box.isVisible();
		} else if (o instanceof JLabel) {
			JLabel label = (JLabel)o;
			return "text=" + label.getText() + " icon=" + label.getIcon() + " visible=" + label.isVisible();
		}
		return String.valueOf( o );
	}

	/** -v values: true/false a Boolean, an integer an Integer, file:PATH a File, else the text. */
	static Object variableValue( String value )
	{
		if (value.equals( "true" ) || value.equals( "false" )) {
			return Boolean.valueOf( value );
		} else if (value.matches( "-?\\d{1,9}" )) {
			return Integer.valueOf( value );
		} else if (value.startsWith( "file:" )) {
			return new File( value.substring( 5 ) );
		}
		return value;
	}

	/** -p ID.property=VALUE, the value made into the setter's type. */
	static void setProperty( RunnerContext context, String spec ) throws Exception
	{
		String id = spec.substring( 0, spec.indexOf( '.' ) );
		String name = spec.substring( id.length() + 1, spec.indexOf( '=' ) );
		String value = spec.substring( spec.indexOf( '=' ) + 1 );
		Object bean = context.getScreenById( id );
		bean = bean != null ? bean : context.getActionById( id );
		bean = bean != null ? bean : context.getForm().getFormComponentById( id );
		if (bean == null) {
			throw new IllegalArgumentException( "no bean " + id );
		}
		for (PropertyDescriptor p : Introspector.getBeanInfo( bean.getClass() ).getPropertyDescriptors()) {
			if (p.getName().equals( name ) && p.getWriteMethod() != null) {
				Class<?> type = p.getPropertyType();
				Object v = type == String[].class ? value.split( "," )
						: type == boolean.class || type == Boolean.class ? Boolean.valueOf( value )
						: type == int.class || type == Integer.class ? Integer.valueOf( value )
						: type == ExternalFile.class ? new ExternalFile( value )
						: type == File.class ? new File( value )
						: type == File[].class ? files( value.split( "," ) )
						: type == ScriptProperty.class ? new ScriptProperty( value )
						: type == Color.class ? Color.decode( value )
						: type.isEnum() ? enumValue( type, value ) : value;
				p.getWriteMethod().invoke( bean, v );
				return;
			}
		}
		throw new IllegalArgumentException( bean.getClass().getName() + " has no property " + name );
	}

	private static File[] files( String[] paths )
	{
		File[] files = new File[paths.length];
		for (int i = 0; i < paths.length; i++) {
			files[i] = new File( paths[i] );
		}
		return files;
	}

	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private static Object enumValue( Class type, String value )
	{
		return Enum.valueOf( type, value );
	}

	/** With the window, Swing work runs on the event thread, as in install4j. */
	private static <T> T onEdt( RunnerContext context, Callable<T> task ) throws Exception
	{
		return context.window == null ? task.call() : onEdt( task );
	}

	private static <T> T onEdt( Callable<T> task ) throws Exception
	{
		FutureTask<T> future = new FutureTask<T>( task );
		SwingUtilities.invokeAndWait( future );
		try {
			return future.get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception)e.getCause() : new InvocationTargetException( e.getCause() );
		}
	}

	/** The action scripts get when the runner has no action of the type they ask for. */
	static class StepAction extends AbstractInstallAction
	{
		public boolean install( InstallerContext context ) { return true; }
	}

	/** The wizard window: a frame holding a StandardScreen envelope for the current screen. */
	static class Window
	{
		final JFrame frame = new JFrame( "Installer" );
		final CountDownLatch closed = new CountDownLatch( 1 );
		private final RunnerContext context;

		Window( final RunnerContext context )
		{
			this.context = context;
			frame.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
			frame.addWindowListener( new WindowAdapter() {
				public void windowClosing( WindowEvent e )
				{
					context.buttonPressed( ControlButtonType.CANCEL );
				}

				public void windowClosed( WindowEvent e )
				{
					closed.countDown();
				}
			} );
			frame.setSize( 640, 480 );
		}

		void show( Screen screen )
		{
			StandardScreen envelope = new StandardScreen( screen, screen.createComponent() );
			for (final ControlButtonType type : new ControlButtonType[] { ControlButtonType.PREVIOUS, ControlButtonType.NEXT, ControlButtonType.CANCEL }) {
				envelope.getControlButton( type ).addActionListener( e -> context.buttonPressed( type ) );
			}
			envelope.setControlButtonVisible( ControlButtonType.PREVIOUS, screen.isPreviousVisible() );
			envelope.setControlButtonVisible( ControlButtonType.NEXT, screen.isNextVisible() );
			envelope.setControlButtonVisible( ControlButtonType.CANCEL, screen.isCancelVisible() );
			context.setEnvelope( envelope );
			frame.setContentPane( envelope );
			frame.validate();
			frame.setVisible( true );
		}

		void close()
		{
			frame.dispose();
		}
	}
}
