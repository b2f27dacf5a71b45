/*
 * Runs an external program through the install4j launch helper, either elevated or not, and
 * returns its result as an int. Both methods wrap the launch in a RemoteCallable, so the work can
 * run in another install4j process; the captured file, arguments and settings travel with the
 * callable, and the result comes back as an Integer. runExecutable leaves the waiting and the
 * timeout to the launcher, while runExecutableProc asks for the Process and blocks on waitFor
 * itself.
 */
package com.calremex.install4j;

import com.install4j.api.context.Context;
import com.install4j.api.context.RemoteCallable;
import com.install4j.runtime.installer.helper.launching.LaunchDescriptor;
import com.install4j.runtime.installer.helper.launching.LaunchHelper;
import com.install4j.runtime.installer.helper.launching.OutputRedirection;
import com.install4j.runtime.installer.helper.launching.OutputRedirectionMode;

import java.io.File;
import java.io.Serializable;

public class
VZLaunchHelper
{
	public static int
	runExecutable(
		Context		context,
		String		derp,
		final File 	file,
		String[] 	arguments,
		final File	workingDir,
		boolean 	runElevated,
		final int	timeout,
		final boolean wait )
	{
		// The parameters captured here become fields of the anonymous callable, and they are what
		// the launch reads when execute runs.
		RemoteCallable rc =
			new RemoteCallable() {
				private static final long serialVersionUID = -2868720250065687434L;

				public Serializable execute() {
					// Both stderr and stdout are redirected to the install4j log file rather than
					// discarded.
					OutputRedirection red1 = new  OutputRedirection(OutputRedirectionMode.LOG_FILE, null, false, null, true);
					OutputRedirection red2 = new  OutputRedirection(OutputRedirectionMode.LOG_FILE, null, false, null, true);
											
					LaunchDescriptor ld =
						new LaunchDescriptor(file)
							.stderrRedirection(red1)
							.stdoutRedirection(red2)
							.workingDirectory(workingDir)
							.arguments(arguments)
							.timeout( timeout )
							.wait( wait );
					
					int i = LaunchHelper.launchApplication( ld);
					
					return( Integer.valueOf( i ));
				}
			};

		// The second argument to runElevated is true; the Integer cast holds because execute
		// always returns an Integer.
		if ( runElevated )
			return (Integer)context.runElevated(rc, true);
		else
			return (Integer) context.runUnelevated(rc);
	}
	
	public static int
	runExecutableProc(
		Context		context,
		String		derp,
		final File 	file,
		String[] 	arguments,
		final File	workingDir,
		boolean 	runElevated )
	{
		RemoteCallable rc =
			new RemoteCallable() {
				private static final long serialVersionUID = -2868720250065687434L;

				public Serializable execute() {
					OutputRedirection red1 = new  OutputRedirection(OutputRedirectionMode.LOG_FILE, null, false, null, true);
					OutputRedirection red2 = new  OutputRedirection(OutputRedirectionMode.LOG_FILE, null, false, null, true);
											
					LaunchDescriptor ld =
						new LaunchDescriptor(file)
							.stderrRedirection(red1)
							.stdoutRedirection(red2)
							.workingDirectory(workingDir)
							.arguments(arguments)
							.receiveProcess( true )
							.wait( false );
					
					// receiveProcess(true) makes the descriptor keep the started Process, which is
					// read just below; wait(false) leaves the waiting to this method, which uses
					// no timeout.
					LaunchHelper.launchApplication( ld);
					
					Process process = ld.getProcess();
					int i;
					try {
						i = process.waitFor();
					} catch (InterruptedException e) {
						// An interrupted wait returns -1000 in place of an exit code.
						i = -1000;
						e.printStackTrace();
					}
					
					return( Integer.valueOf( i ));
				}
			};

		if ( runElevated )
			return (Integer)context.runElevated(rc, true);
		else
			return (Integer) context.runUnelevated(rc);
	}

}
