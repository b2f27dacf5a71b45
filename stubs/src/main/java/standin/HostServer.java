/*
 * Stand-in for the installer host (www.installer-host.example), the tracking pixel host
 * (www.pixel-tracker.example) and toolbar.example: one server on 127.0.0.1, HTTP on port 80 and
 * HTTPS on port 443, reached through stubs/hosts (-Djdk.net.hosts.file). The licence check always
 * refuses.
 * Usage: standin.HostServer --keystore FILE --storepass PASS [--allow A,B] [--featured FILE]
 *        [--files DIR] [--record FILE]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request on both listeners through one handler that picks its reply by path alone;
 * the Host header is only printed. An offer check replies 1 only for names given with --allow.
 * Event, e-mail and pixel hits are appended, with a timestamp, to the record file. Featured
 * content comes from the --featured file. Any other path is served from under --files, or gets 404
 * when that option is unset or the path contains "..". A RuntimeException becomes a 500 reply
 * carrying the exception text.
 */
public class HostServer implements HttpHandler
{
	private final Set<String> allowedOffers = new HashSet<String>();
	private File featuredFile;
	private File filesDir;
	private File recordFile = new File( "records.txt" );

	public static void main( String[] args ) throws Exception
	{
		HostServer handler = new HostServer();
		String keystore = null;
		String storepass = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			String value = args[i + 1];
			if (args[i].equals( "--allow" )) {
				handler.allowedOffers.addAll( Arrays.asList( value.split( "," ) ) );
			} else if (args[i].equals( "--featured" )) {
				handler.featuredFile = new File( value );
			} else if (args[i].equals( "--files" )) {
				handler.filesDir = new File( value );
			} else if (args[i].equals( "--record" )) {
				handler.recordFile = new File( value );
			} else if (args[i].equals( "--keystore" )) {
				keystore = value;
			} else if (args[i].equals( "--storepass" )) {
				storepass = value;
			} else {
				throw new IllegalArgumentException( "unknown option " + args[i] );
			}
		}
		if (keystore == null || storepass == null) {
			throw new IllegalArgumentException( "--keystore and --storepass are needed" );
		}

		KeyStore ks = KeyStore.getInstance( "PKCS12" );
		FileInputStream in = new FileInputStream( keystore );
		try {
			ks.load( in, storepass.toCharArray() );
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
		kmf.init( ks, storepass.toCharArray() );
		SSLContext ssl = SSLContext.getInstance( "TLS" );
		ssl.init( kmf.getKeyManagers(), null, null );

		HttpServer http = HttpServer.create( new InetSocketAddress( "127.0.0.1", 80 ), 0 );
		HttpsServer https = HttpsServer.create( new InetSocketAddress( "127.0.0.1", 443 ), 0 );
		https.setHttpsConfigurator( new HttpsConfigurator( ssl ) );
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext( "/", handler );
			server.setExecutor( Executors.newCachedThreadPool() );
			server.start();
		}
		System.out.println( "HostServer listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https); allowed offers "
				+ handler.allowedOffers + ", featured " + handler.featuredFile + ", files " + handler.filesDir
				+ ", record " + handler.recordFile );
	}

	public void handle( HttpExchange exchange ) throws IOException
	{
		try {
			String path = exchange.getRequestURI().getPath();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			String query = exchange.getRequestURI().getQuery();
			String host = exchange.getRequestHeaders().getFirst( "Host" );
			System.out.println( host + " " + path + (query == null ? "" : "?" + query) );
			Map<String, String> params = parseQuery( rawQuery );

			if (path.equals( "/installer/offer.php" )) {
				String offer = params.get( "offer" );
				reply( exchange, 200, "text/plain", (offer != null && allowedOffers.contains( offer )) ? "1" : "0" );
			} else if (path.equals( "/installer/events.php" ) || path.equals( "/installer/email.php" )) {
				record( path + " " + query );
				reply( exchange, 200, "text/plain", "OK" );
			} else if (path.equals( "/installer/license.php" )) {
				reply( exchange, 200, "text/plain", "0" );
			} else if (path.equals( "/images/pixel.gif" )) {
				record( path + " " + query );
				reply( exchange, 200, "image/gif", pixelGif() );
			} else if (path.equals( "/installer/featured_content.php" )) {
				replyFile( exchange, featuredFile, "application/json" );
			} else if (filesDir == null || path.contains( ".." )) {
				reply( exchange, 404, "text/plain", "not found" );
			} else {
				File file = new File( filesDir, path );
				replyFile( exchange, file, URLConnection.guessContentTypeFromName( file.getName() ) );
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply( exchange, 500, "text/plain", e.toString() );
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> parseQuery( String rawQuery ) throws UnsupportedEncodingException
	{
		Map<String, String> params = new HashMap<String, String>();
		if (rawQuery == null) {
			return params;
		}
		for (String pair : rawQuery.split( "&" )) {
			int eq = pair.indexOf( '=' );
			String name = eq < 0 ? pair : pair.substring( 0, eq );
			String value = eq < 0 ? "" : pair.substring( eq + 1 );
			params.put( URLDecoder.decode( name, "UTF-8" ), URLDecoder.decode( value, "UTF-8" ) );
		}
		return params;
	}

	private synchronized void record( String line ) throws IOException
	{
		line = new Date() + " " + line;
		PrintWriter out = new PrintWriter( new FileWriter( recordFile, true ) );
		try {
			out.println( line );
		} finally {
			out.close();
		}
		System.out.println( "recorded: " + line );
	}

	/** A 1x1 transparent GIF89a. */
	private static byte[] pixelGif()
	{
		int[] b = {
				'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0,	// header, 1x1, 2-colour table
				0, 0, 0, 0xFF, 0xFF, 0xFF,								// colour table: black, white
				0x21, 0xF9, 4, 1, 0, 0, 0, 0,							// graphic control: colour 0 transparent
				0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,						// image descriptor
				2, 2, 0x44, 1, 0,										// LZW data
				0x3B													// trailer
		};
		byte[] bytes = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			bytes[i] = (byte) b[i];
		}
		return bytes;
	}

	private static void replyFile( HttpExchange exchange, File file, String type ) throws IOException
	{
		if (file == null || !file.isFile()) {
			reply( exchange, 404, "text/plain", "not found" );
		} else {
			reply( exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes( file.toPath() ) );
		}
	}

	private static void reply( HttpExchange exchange, int status, String type, String body ) throws IOException
	{
		reply( exchange, status, type, body.getBytes( "UTF-8" ) );
	}

	private static void reply( HttpExchange exchange, int status, String type, byte[] body ) throws IOException
	{
		exchange.getResponseHeaders().set( "Content-Type", type );
		exchange.sendResponseHeaders( status, body.length );
		OutputStream out = exchange.getResponseBody();
		out.write( body );
		out.close();
	}
}
