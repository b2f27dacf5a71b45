/*
 * A form screen for a bundled offer that holds image and license files as bean properties,
 * together with static helpers that decide whether the offer may be shown and record which variant
 * applies. The decision is cached in the TUNEUP_ALLOWED context variable rather than in a static
 * field, so each installer context computes it once. While it runs, the computation writes
 * TUNEUP_WINDOWS, TUNEUP_OSX, TUNEUP_ITUNES and TuneUpApp, which the getters read back. The checks
 * run in order: screen configured, country list, then platform checks for an existing install and,
 * on Windows, a media-player registry key. Most failures log an install event that names the
 * reason.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.Context;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.install4j.runtime.beans.screens.FormScreen;

import java.io.File;

/**
 * Offer screen for TuneUp.
 */

public class TuneUpOfferScreen extends FormScreen implements InstallerScreen {
	/**
	 * These are bean properties exposed only through the getters and setters below; no other code
	 * in this class reads them.
	 */
	private ExternalFile tuneup_image_wmp;
	private ExternalFile tuneup_image_itunes;
	private ExternalFile tuneup_image_osx;

  
	private ExternalFile tuneup_license;


		  
	public TuneUpOfferScreen() {
	  super();
	}

	public void 
	setTuneupImageITunes(ExternalFile app) {
        this.tuneup_image_itunes = app;
    }

   public ExternalFile 
   getTuneupImageITunes() {
        return tuneup_image_itunes;
    }

   public void 
   setTuneupImageWMP(ExternalFile app) {
        this.tuneup_image_wmp = app;
    }

   public ExternalFile 
   getTuneupImageWMP() {
        return tuneup_image_wmp;
    }

   public void 
   setTuneupImageOSX(ExternalFile app) {
        this.tuneup_image_osx = app;
    }

   public ExternalFile 
   getTuneupImageOSX() {
        return tuneup_image_osx;
    }
   
	public void 
	setTuneupLicense(ExternalFile app) {
        this.tuneup_license = app;
    }

	public ExternalFile 
	getTuneupLicense() {
        return tuneup_license;
    }  
  
  /**
   * Only null triggers a computation, so a stored false is returned from the cache just as a
   * stored true is.
   */
  public static synchronized boolean 
  isTuneupOfferAllowed(Context context) 
  {	  
	  Boolean isOfferAllowed = (Boolean) context.getVariable("TUNEUP_ALLOWED");
	 
	  // value computed earlier
	  if (isOfferAllowed != null) {
		  return (isOfferAllowed);
	  }
		  	  
	  isOfferAllowed = computeTuneupOfferAllowed(context, false);
	  
	  // cache the result for further use, install4j variables are context specific
	  context.setVariable("TUNEUP_ALLOWED", isOfferAllowed);
	  	  	  
	  return (isOfferAllowed);
  }

  /**
   * A null context gives false, which lets main run the check without an installer.
   */
  public static boolean isiTunesOffer(Context context) {
	  if (context == null)
		  return false;

	  return context.getBooleanVariable("TUNEUP_ITUNES");
  }

  public static boolean isWindowsOffer(Context context) {
	  if (context == null)
		  return false;

	  return context.getBooleanVariable("TUNEUP_WINDOWS");
  }

  public static boolean isOSXOffer(Context context) {
	  if (context == null)
		  return false;

	  return context.getBooleanVariable("TUNEUP_OSX");
  }

	/**
	 * Sets TuneUpApp together with the flag: true writes the first label and false the second; a
	 * null context skips every write.
	 */
	public static void 
	setiTunesOffer(Context context, boolean itunes) 
	{
		if (context != null)
			context.setVariable("TUNEUP_ITUNES", Boolean.valueOf(itunes));

		if (itunes) {
			if (context != null)
				context.setVariable("TuneUpApp", "iTunes");
		} else {
			if (context != null)
				context.setVariable("TuneUpApp", "Windows Media Player");
		}
	}

	public static void 
	setWindowsOffer(Context context, boolean win) 
	{
		if (context != null)
			context.setVariable("TUNEUP_WINDOWS", Boolean.valueOf(win));
	}

	public static void 
	setOSXOffer(Context context, boolean osx) 
	{
		if (context != null)
			context.setVariable("TUNEUP_OSX", Boolean.valueOf(osx));
	}

	/**
	 * This function qualifies the user base for TuneUp
	 * 
	 * Accepted countries :  AT, AU, BE, CA, CH, DE, DK, ES, FI, FR, GB, IE, IT, NL, NO, PL, SE, US   
	 *  
	 * For Windows: iTunes must be installed.
	 * For Mac users : Mac OS X 10.5 or later on Intel.
	 * In both cases TuneUp must not be installed already.
	 * 
	 * @param context
	 * @param debug print progress to the console
	 * @return 'true' if the offer can be shown
	 */
	private static boolean 
	computeTuneupOfferAllowed(Context context, boolean debug) 
	{

		// Both platform flags start at false; each OS branch then sets only its own flag.
		setWindowsOffer(context, false);
		setOSXOffer(context, false);

		if (!InstallUtil.offerScreenExists(context, TuneUpOfferScreen.class))
			return false;

		String acceptedCountries = "US,CA,GB,AU,DE,NL,FR,IT,ES,PL,SE,AT,BE,IE,CH,DK,FI,NO";
		boolean isInTuneupCountry = InstallUtil.isInCountry(context, acceptedCountries);
		if (debug)
			System.out.println("isInTuneupCountry : " + isInTuneupCountry);
		if (!isInTuneupCountry) {
			InstallUtil.logInstallEvent(context, "TUNEUP_DNA_CC");
			return false;
		}

		// A PowerPC Mac skips this branch and the Windows branch, so it reaches the final else and
		// logs TUNEUP_DNA_OS.
		if (Util.isMacOS() && !InstallUtil.isOSXPowerPC()) {
			int[] osVer = InstallUtil.getOsVersion();

			// Needs at least a major and a minor number; {10,4} fails, while {10,5} and {11,0}
			// pass. A Mac below 10.5 logs no event and returns false at the end.
			if (osVer.length >= 2) {
				if (osVer[0] > 10 || (osVer[0] == 10 && osVer[1] >= 5)) {
					if (debug)
						System.out.println("Mac OSX");

					// The flags are set before the installed check, so they stay true even when
					// the app already exists and false is returned.
					setOSXOffer(context, true);
					setiTunesOffer(context, true);

					// Is Tuneup already in 'Applications' folder
					File apps = new File("/Applications/TuneUp.app");

					if (!apps.exists()) {
						return true;
					} else {
						InstallUtil.logInstallEvent(context, "TUNEUP_DNA_EXISTS");
					}
				}
			} else {
				InstallUtil.logInstallEvent(context, "TUNEUP_DNA_OSX_VER");
			}

		} else if (Util.isWindows()) {
			// The Windows flag is set before any check, so it stays true on every Windows return
			// path.
			setWindowsOffer(context, true);
			if (debug)
				System.out.println("Windows");
			// Check if Tuneup is already installed
			if (InstallUtil.hasUninstallRegistry("TuneUpMedia")) {
				InstallUtil.logInstallEvent(context, "TUNEUP_DNA_EXISTS_REG");
				return false;
			} else {

				File tuneup_32bit_dir = new File("c:\\Program Files\\TuneUpMedia\\");

				// The directory counts as an existing install only when it exists and list()
				// reports more than two entries.
				if (tuneup_32bit_dir.exists() && tuneup_32bit_dir.isDirectory() && tuneup_32bit_dir.list().length > 2) {
					File[] files = tuneup_32bit_dir.listFiles();

					if (files.length > 0) {
						if (debug)
							System.out.println("c:\\Program Files\\TuneUpMedia\\ is not empty");
						InstallUtil.logInstallEvent(context, "TUNEUP_DNA_EXISTS");
						return false;
					}
				}

				File tuneup_64bit_dir = new File("c:\\Program Files (x86)\\TuneUpMedia\\");

				if (tuneup_64bit_dir.exists() && tuneup_64bit_dir.isDirectory() && tuneup_64bit_dir.list().length > 2) {
					File[] files = tuneup_64bit_dir.listFiles();

					if (files.length > 0) {
						if (debug)
							System.out.println("c:\\Program Files (x86)\\TuneUpMedia\\ is not empty");
						InstallUtil.logInstallEvent(context, "TUNEUP_DNA_EXISTS");
						return false;
					}
				}

			}

			// The user must have iTunes installed first
			boolean iTunesInstalled = WinRegistry.keyExists(RegistryRoot.HKEY_LOCAL_MACHINE,
					"SOFTWARE\\Apple Computer, Inc.\\iTunes")
					|| WinRegistry.keyExists(RegistryRoot.HKEY_CURRENT_USER, "Software\\Apple Computer, Inc.\\iTunes");
			if (debug)
				System.out.println("iTunesInstalled : " + iTunesInstalled);
			if (context != null) {
				// TUNEUP_ITUNES is reset to false and set to true only when one of the keys was
				// found, so TuneUpApp ends up with the first label when a key exists and the
				// second label otherwise.
				setiTunesOffer(context, false);
			}

			if (iTunesInstalled) {
				if (context != null) {
					setiTunesOffer(context, true);
				}
			}

			boolean wmpUsed = false;

			if (!iTunesInstalled && !wmpUsed) {
				InstallUtil.logInstallEvent(context, !iTunesInstalled ? "TUNEUP_DNA_NOITUNES" : "TUNEUP_DNA_NOWMPUSE");
				return false;
			}

			return true;

		} else {
			InstallUtil.logInstallEvent(context, "TUNEUP_DNA_OS");
		}

		return false;
	}

	/**
	 * Prints the result of a check run with a null context and console output turned on.
	 */
	public static void
	main(String[] args) {
		System.out.println("result : " + computeTuneupOfferAllowed(null, true));
	}

}
