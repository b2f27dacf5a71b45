/*
 * Stand-in for the installing screen of the older install4j runtime the project was written for:
 * a system screen whose panel holds the progress display as its first child (script 273 lays the
 * screen out around it). The served runtime's installation screen is a form screen instead.
 */
package standin;

import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.SystemScreen;
import com.install4j.runtime.installer.frontend.components.ProgressDisplay;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class ProgressScreen extends SystemScreen implements InstallerScreen
{
	public String getTitle() { return "Installing"; }
	public String getSubTitle() { return ""; }

	protected void addScreenContent( JPanel panel, GridBagConstraints constraints )
	{
		panel.add( new ProgressDisplay(), constraints );
	}
}
