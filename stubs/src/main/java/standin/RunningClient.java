/*
 * Stand-in for a running instance of the installed client: it listens on 127.0.0.1:46880 (the port
 * InstallUtil.shutdownRunningClientInstance connects to) and exits when a connection sends QUIT.
 * Usage: standin.RunningClient [PORT]
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class RunningClient
{
	public static void main( String[] args ) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt( args[0] ) : 46880;
		ServerSocket server = new ServerSocket( port, 50, InetAddress.getByName( "127.0.0.1" ) );
		System.out.println( "RunningClient started, listening on 127.0.0.1:" + port );
		while (true) {
			Socket socket = server.accept();
			try {
				BufferedReader in = new BufferedReader( new InputStreamReader( socket.getInputStream(), "UTF-8" ) );
				String line = in.readLine();
				System.out.println( "RunningClient received: " + line );
				if ("QUIT".equals( line )) {
					System.out.println( "RunningClient asked to quit, exiting" );
					server.close();
					System.exit( 0 );
				}
			} finally {
				socket.close();
			}
		}
	}
}
