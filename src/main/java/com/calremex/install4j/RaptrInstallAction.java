/*
 * On Windows, runs raptr_installer.exe from the installer's working directory and logs whether it
 * was launched, failed or was missing. It always returns true, so nothing here fails the
 * installation, and any throwable is printed and swallowed.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

import java.io.File;

public class RaptrInstallAction extends SystemInstallOrUninstallAction implements InstallAction
{
	private static final long serialVersionUID = 684206547251332017L;

	@Override
	public boolean execute(Context context) throws UserCanceledException
	{
		try {
			Util.logInfo(this, "About to install Raptr");

			if (Util.isWindows())
			{

				// The installer is looked up by name inside the directory held in sys.workingDir.
				File exe = new File(context.getVariable("sys.workingDir").toString(),
						"raptr_installer.exe");
				if (exe != null && exe.exists())
				{
					try {
						String[] params = new String[0];
						// Passes an empty parameter array and uses the executable's own folder as
						// the working directory.
						VZLaunchHelper.runExecutable(context, "FOO", exe, params,
								exe.getParentFile(), true, 0, false);
						InstallUtil.logInstallEvent(context, "RAPTR_INSTALL_LAUNCHED");

					} catch (Throwable t) {
						t.printStackTrace();
						InstallUtil.logInstallEvent(context, "RAPTR_INSTALL_FAILED");
					}

				} else {
					// Reached when the executable is not in the working directory.
					InstallUtil.logInstallEvent(context, "RAPTR_FAILED_WINEXEC");
				}
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}

		return true;
	}

}
