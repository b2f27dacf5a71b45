/*
 * Starts the installed client when the installer finishes. It picks a platform launcher id, builds
 * the argument list and then hands over to ExecuteLauncherAction.execute.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.finish.ExecuteLauncherAction;
import com.install4j.runtime.installer.helper.InstallerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchVuzeAction2 extends ExecuteLauncherAction implements InstallAction
{

	private static final long serialVersionUID = 7421069120100378121L;

	@Override
	public boolean install(InstallerContext context) throws UserCanceledException {
		// On macOS the MAC_USEAPPDIR compiler variable chooses between the two Mac launchers. Any
		// other OS uses AzureusWin.
		setLauncherId(InstallerUtil.isMacOS() ?
				(InstallUtil.getBooleanCompilerVariable(context, "MAC_USEAPPDIR") ? "VuzeMacApp" : "VuzeMac") : "AzureusWin");

		Object url = context.getVariable("SPIGOT_FCS_TORRENT_URL");
		
		// Arguments already configured on the bean are kept, and new ones are appended after them.
		// For example, configured ["-x"] with a campaign and a URL gives ["-x", "--open", url].
		String[] oldArgs = getArguments();

		List<String> args = new ArrayList<String>();
		if (oldArgs != null) {
			args.addAll(Arrays.asList(oldArgs));
		}

		boolean campaign = InstallUtil.isCampaign(context);
		if (campaign) {
			args.add("--open");
		}

		boolean disableContent = InstallUtil.getBooleanInstallerOrCompilerVariable(context, "DISABLE_CONTENT");
		
		// The URL is added only when content is not disabled and the variable holds a non-empty
		// String. A missing value, a value of another type or an empty string adds nothing.
		if(disableContent==false && url instanceof String && ((String) url).length()>0){
			args.add((String) url);
		}
		
		Util.logInfo(null, "Launch url " + url);
		Util.logInfo(null, "Launch Params " + args);

		setArguments(args.toArray(new String[0]));
		return super.execute(context);
	}
}
