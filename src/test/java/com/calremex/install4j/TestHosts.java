package com.calremex.install4j;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Starts the server stand-ins as the README does (stubs/start-servers), trusts their certificate
 * and reads what they recorded. The tests run with -Djdk.net.hosts.file=stubs/hosts.
 */
public class TestHosts
{
	static final File RUN_DIR = new File( "stubs/run-dir" );
	private static boolean started;

	public static synchronized void start() throws Exception
	{
		if (!started) {
			script( "start-servers", "--client", "--allow", "ask2,android", "--featured", "src/test/resources/featured.json",
					"--files", "target/test-site" );
			Runtime.getRuntime().addShutdownHook( new Thread() {
				public void run() {
					try {
						script( "stop-servers" );
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} );
			KeyStore trust = KeyStore.getInstance( "PKCS12" );
			FileInputStream in = new FileInputStream( new File( RUN_DIR, "truststore.p12" ) );
			trust.load( in, "changeit".toCharArray() );
			in.close();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			tmf.init( trust );
			SSLContext ssl = SSLContext.getInstance( "TLS" );
			ssl.init( null, tmf.getTrustManagers(), null );
			HttpsURLConnection.setDefaultSSLSocketFactory( ssl.getSocketFactory() );
			started = true;
		}
	}

	/** Stops the server, runs the task, and starts it again. */
	public static synchronized void whileStopped( Runnable task ) throws Exception
	{
		start();
		script( "stop-servers" );
		try {
			task.run();
		} finally {
			started = false;
			start();
		}
	}

	/** The lines the server recorded (events, e-mail registrations, pixels), waiting briefly for the given text. */
	public static List<String> records( String awaited ) throws Exception
	{
		File file = new File( RUN_DIR, "records.txt" );
		for (int i = 0; i < 50; i++) {
			List<String> lines = file.exists() ? Files.readAllLines( file.toPath() ) : new ArrayList<String>();
			if (lines.toString().contains( awaited ) || i == 49) {
				return lines;
			}
			Thread.sleep( 100 );
		}
		return null;
	}

	/** Runs stubs/run as the README does (with the servers' JVM options while they run) and returns its output. */
	public static String runner( String... args ) throws Exception
	{
		return script( "run", args );
	}

	private static String script( String name, String... args ) throws Exception
	{
		List<String> command = new ArrayList<String>( Arrays.asList( "bash", "stubs/" + name ) );
		command.addAll( Arrays.asList( args ) );
		Process p = new ProcessBuilder( command ).redirectErrorStream( true ).start();
		String out = output( p );
		if (p.exitValue() != 0 && !name.equals( "run" )) {
			throw new IllegalStateException( "stubs/" + name + " failed: " + out );
		}
		return out;
	}

	/** What the process printed, once it has ended. */
	static String output( Process p ) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read( buffer )) > 0;) {
			out.write( buffer, 0, n );
		}
		p.waitFor();
		return out.toString( "UTF-8" );
	}
}
