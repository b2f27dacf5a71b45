/*
 * Decides once per installer context whether the BSG offer may be shown, and caches the answer as
 * a Boolean in the context variable BSG_ALLOWED. isOfferAllowed returns the cached value if one is
 * set; otherwise it runs computeOfferAllowed and stores the result. computeOfferAllowed refuses
 * when no screen of this class exists and accepts outright when the DEBUG_BSG compiler variable is
 * true. It also refuses on any non-Windows system. On Windows it refuses as soon as any listed
 * registry key, Run entry or uninstall entry is found, logging an event for the match; otherwise
 * the outcome comes from InstallUtil.isOfferAllowed2.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.FormScreen;

public class 
BSGOfferScreen
	extends FormScreen
	implements InstallerScreen
{
	/**
	 * The screen-existence check runs before the debug override, so DEBUG_BSG cannot enable an
	 * offer whose screen is absent from the installer.
	 */
	private static boolean computeOfferAllowed(Context context) {
		if (!InstallUtil.offerScreenExists(context, BSGOfferScreen.class)) {
			return false;
		}

		if (InstallUtil.getBooleanCompilerVariable(context, "DEBUG_BSG")) {
			return true;
		}

		if (Util.isWindows()) {
			String[] names_sw = {
					"BrowserSafeguardInstalled", "Search Extensions", "Wajam", "ContentExplorer", "Red Sky", "SPD",
					"LookThisUp", "Smartbar", "WajIEnhance", "IESavePathDeals", "WajaInterEnhance",
					"TheAnswerFinder","SmartbarBackup", "SmartbarLog"
			};
			// A single matching name among the list is enough to refuse; the event logged here is
			// also used by the Run-key check further down, so the log alone does not tell the two
			// apart.
			if (InstallUtil.regAnyKeyExists("SOFTWARE", names_sw)) {
				InstallUtil.logInstallEvent(context, "GBX_DNA_EXISTS_REG2");
				return false;
			}
			String[] names_wow = {
					"SafetySearch", "SI-App", "Zip Enhancer", "WajaInterEnhance"
			};
			if (InstallUtil.regAnyKeyExists("SOFTWARE\\Wow6432Node", names_wow)) {
				InstallUtil.logInstallEvent(context, "GBX_DNA_EXISTS_REG3");
				return false;
			}
			if (InstallUtil.regKeyExists("SOFTWARE\\NpApp", "settings")) {
				InstallUtil.logInstallEvent(context, "GBX_DNA_EXISTS_REG4");
				return false;
			}
			if (InstallUtil.regKeyExists("SOFTWARE\\Wow6432Node\\NpApp", "settings")) {
				InstallUtil.logInstallEvent(context, "GBX_DNA_EXISTS_REG5");
				return false;
			}

			if (InstallUtil.regKeyExists("Software\\Microsoft\\Windows\\CurrentVersion\\Run", "Surf Safely")) {
				InstallUtil.logInstallEvent(context, "GBX_DNA_EXISTS_REG2");
				return false;
			}
      // Any non-null value returned by getHKCUorHKLM for this Run entry counts as present.
      if (InstallUtil.getHKCUorHKLM("\\Software\\Microsoft\\Windows\\CurrentVersion\\Run\\", "Browsersafeguard") != null) {
        InstallUtil.logInstallEvent(context, "BSG_DNA_EXISTS_REG1");
        return false;
      }
      if (InstallUtil.regKeyExists("Software", "RocketTabInstalled")) {
        InstallUtil.logInstallEvent(context, "BSG_DNA_EXISTS_REG2");
        return false;
      }
      if (InstallUtil.hasUninstallRegistry("BrowserSafeguard") || InstallUtil.hasUninstallRegistry("RocketTab")) {
        InstallUtil.logInstallEvent(context, "BSG_DNA_EXISTS_REG");
        return false;
      }
      // Reached only when no Windows check matched; the final decision is delegated with the key
      // "BSG" and flag true, and a refusal is logged before returning.
      boolean offerAllowed = InstallUtil.isOfferAllowed2(context, "BSG", true);
      
        if ( !offerAllowed ){
        	InstallUtil.logInstallEvent(context, "BSG_DNA_NOTALLOWED" );
        }
      
      return( offerAllowed );
		}
		return false;
	}
	
  /**
   * Synchronized on the class, so two callers cannot both see an empty cache and both run the
   * registry checks.
   */
  public synchronized static boolean isOfferAllowed( Context context ) {
  	// A stored false is also a cache hit, so a refusal is never recomputed for the same context.
  	Boolean isOfferAllowed = (Boolean) context.getVariable("BSG_ALLOWED");
  	if (isOfferAllowed != null) {
  		return isOfferAllowed;
  	}
  	isOfferAllowed = computeOfferAllowed(context);
  	context.setVariable("BSG_ALLOWED", isOfferAllowed);
  	return isOfferAllowed;
  }
}
