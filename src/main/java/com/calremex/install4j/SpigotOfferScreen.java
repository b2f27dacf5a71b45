/*
 * Adds nothing to the install4j form screen; the separate type lets the screen be found by its
 * class.
 */
package com.calremex.install4j;

import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class
SpigotOfferScreen
	extends FormScreen
	implements InstallerScreen
{
}
