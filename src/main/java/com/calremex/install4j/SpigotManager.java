/*
 * Decides whether the installer may show a bundled offer and its featured-content variant, and
 * builds the campaign id sent with each tracking pixel. Each decision is computed on its first
 * call and kept in a static field, so later calls return that first answer for the life of the
 * class, whatever context they pass. The offer decision combines the OS version, whether the offer
 * screen is configured, a registry check for an existing install and a country list taken from a
 * compiler variable. The featured-content check downloads a JSON description and stores its URLs
 * and id, which the accessor methods at the end return.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;

import java.util.HashMap;
import java.util.Map;

public class
SpigotManager
{
	/**
	 * Platform defaults for getCNID, chosen by OS and the PARTNER variable; a mode listed in
	 * mapInstallerModeToCNID takes precedence over all four.
	 */
	private static final String	CNID_WIN			= "994519";
	private static final String	CNID_WIN_SOFTONIC	= "134491";
	private static final String	CNID_OSX			= "748931";
	private static final String	CNID_OSX_SOFTONIC	= "657287";

	/**
	 * Null means not yet computed; each is filled by the method of the same name on its first call
	 * and is never reset.
	 */
	private static Boolean		_isSpigotAllowed;
	private static Boolean		_isSpigotInCC;
	private static Boolean		_isSpigotInstalled;

	/**
	 * Written only by isSpigotFCSAllowed; the URL and id fields stay null until that check has
	 * read them from the JSON reply.
	 */
	private static Boolean		_isSpigotFCSAllowed;
	private static String		_FCSImageURL;
	private static String		_FCSTorrentURL;
	private static Long			_FCSId;

	/**
	 * Optional gated values; an empty string in the reply is stored as null, so callers need to
	 * test only for null.
	 */
	private static String		_GCSImageURL;
	private static String		_GCSTorrentURL;

	/**
	 * Installer modes that carry their own campaign id, looked up before any platform default in
	 * getCNID.
	 */
	private static Map<String, String> mapInstallerModeToCNID = new HashMap<>();

	static
	{
		mapInstallerModeToCNID.put("CAMP:InstallMonetizer", "357631");
		mapInstallerModeToCNID.put("CAMP:OpenCandy", "375911");
	}

	/**
	 * Synchronized so that concurrent first calls compute the answer only once; the cached value
	 * is logged on every call, not just the first.
	 */
	public static synchronized Boolean
	isSpigotOfferAllowed(Context context) {
		if (_isSpigotAllowed == null) {
			_isSpigotAllowed = computeSpigotOfferAllowed(context, false);
		}
			Util.logInfo(context,
				"_isSpigotAllowed: " + (_isSpigotAllowed ? "YES" : "NO"));
		return _isSpigotAllowed;
	}

	/**
	 * On macOS the answer depends only on the OS version and the country list; elsewhere it also
	 * needs the offer screen and no existing install, and it writes SPIGOT_ALLOWED only on the
	 * version and country paths.
	 */
	private static Boolean
	computeSpigotOfferAllowed(Context context, boolean debug) {

		if (Util.isMacOS()) {

			// Any part that fails to parse keeps its zero, so an unreadable version acts as 0.0.0
			// and fails the check below.
			int major = 0;
			int minor = 0;
			int sub = 0;

			try {
				String version = System.getProperty("os.version");

				// The dot is escaped because split takes a regex; for example "10.15.7" gives 10,
				// 15, 7, which passes since 15 > 6, while "10.6" gives 10, 6, 0, which fails since
				// 0 < 8.
				String[] bits = version.split("\\.");

				major = Integer.parseInt(bits[0]);

				if (bits.length > 1) {
					minor = Integer.parseInt(bits[1]);
				}

				if (bits.length > 2) {
					sub = Integer.parseInt(bits[2]);
				}
			} catch (Throwable e) {

			}

			// requires Mac OS X 10.6.8 or later
			if (major > 10 || (major == 10 && minor > 6) || (major == 10 && minor == 6 && sub >= 8)) {

				return (isSpigotInCC(context));

			} else {

				return (false);
			}
		} else {

			// Returns false before SPIGOT_ALLOWED is written, so the variable stays as it was when
			// the screen is missing or the product is already installed.
			if (!InstallUtil.offerScreenExists(context, SpigotOfferScreen.class))
				return (false);

			if (isSpigotInstalled(context)) // already installed, no offer
				return (false);

			// only Windows 7 or later, or 32-bit Vista / XP are supported
			if (!Util.isAtLeastWindows7() && (Util.is64BitWindows() || (!Util.isWindowsVista() && !Util.isWindowsXP()))) {
				// Reached on Windows older than 7 that is either 64-bit or neither Vista nor XP;
				// for example 32-bit Vista passes on, but 64-bit Vista stops here.
				context.setVariable("SPIGOT_ALLOWED", false);
				return (false);
			}

			// isSpigotInCC caches its result, so the second call on the next line returns the same
			// value without another country lookup.
			context.setVariable("SPIGOT_ALLOWED", isSpigotInCC(context));

			return (isSpigotInCC(context));
		}
	}

	/**
	 * Looks in this order: installer mode table, then OS, then partner; for example Windows with
	 * an unmapped mode and a PARTNER value that does not match gives CNID_WIN.
	 */
	public static String
	getCNID(Context context) {
		// specific installer modes use their own CNID

		String installerMode = InstallUtil.getStoredInstallerMode(context);

		// A null mode or an unmapped mode falls through to the platform defaults.
		if (installerMode != null) {
			String cnid = mapInstallerModeToCNID.get(installerMode);
			if (cnid != null) {
				return cnid;
			}
		}

		if (Util.isMacOS()) {

			if ("vuze.softonic".equals(context.getVariable("PARTNER"))) {
				return CNID_OSX_SOFTONIC;
			}

			return CNID_OSX;
		}

		if ("vuze.softonic".equals(context.getVariable("PARTNER"))) {
			return CNID_WIN_SOFTONIC;
		}

		return CNID_WIN;
	}

	/**
	 * Sends one pixel request with ds as the tb parameter and the current campaign id.
	 */
	public static void
	track(Context context, int ds) {
		// track
		InstallUtil.trackURL("http://www.pixel-tracker.example/images/pixel.gif?tb=" + ds + "&cnid=" + getCNID(context));
	}

	// user submitted results
	public static void
	trackChoices(Context context, int ds, int hp, int tb) {
		// track
		InstallUtil.trackURL("http://www.pixel-tracker.example/images/pixel.gif" + "?cnid=" + getCNID(context) + "&vds=" + ds + "&vhp=" + hp + "&vtbn=" + tb);
	}

	/**
	 * The stb argument is sent under the sbe parameter name, unlike the other arguments, whose
	 * names match their parameters.
	 */
	public static void
	trackTovChoices(Context context, int sds, int shp, int stb, int tov) {
		// track
		InstallUtil.trackURL("http://www.pixel-tracker.example/images/pixel.gif" + "?cnid=" + getCNID(context) + "&sds=" + sds + "&shp=" + shp + "&sbe=" + stb + "&tov=" + tov);
	}

	public static void
	trackAskChoices(Context context, int atb, int ahp, int ads) {

		// On systems other than Windows nothing is sent.
		if (!Util.isWindows()) {
			return;
		}

		// track
		InstallUtil.trackURL("http://www.pixel-tracker.example/images/pixel.gif" + "?cnid=" + getCNID(context) + "&atb=" + atb + "&ahp=" + ahp + "&ads=" + ads);
	}

	public static void
	trackConduitChoices(Context context, int ctb, int chp, int cds) {

		if (!Util.isWindows()) {
			return;
		}

		// track
		InstallUtil.trackURL("http://www.pixel-tracker.example/images/pixel.gif" + "?cnid=" + getCNID(context) + "&ctb=" + ctb + "&chp=" + chp + "&cds=" + cds);
	}

	public static void
	trackIMeshChoices(Context context, int ds, int hp, int tb) {

		if (!Util.isWindows()) {
			return;
		}
	}

	/**
	 * Checks if Spigot is installed by looking at the registry to see if there's
	 * an entry for it
	 *
	 * @param context:
	 *            used for logging
	 * @return 'true' if the Registry key for Spigot was found
	 */
	public static boolean
	isSpigotInstalled(Context context) {

		// Once set, the cached value is returned even if the registry changes later in the run.
		if (_isSpigotInstalled != null) {
			return _isSpigotInstalled;
		}

		if (!Util.isWindows()) {
			_isSpigotInstalled = false;
			return _isSpigotInstalled;
		}

		// on 64-bit Windows the key lives under Wow6432Node
		if (Util.is64BitWindows()) {
			// The empty value name reads the key's default value; a null result is taken to mean
			// the key is absent.
			Object spigot_64bit = WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT, "Wow6432Node\\CLSID\\{05478A66-EDB6-4A22-A870-A5987F80A7DA}", "");

			Util.logInfo(context, "Spigot registry key " + (spigot_64bit != null
					? "found" : "not found") + " for Win64bit");

			_isSpigotInstalled = spigot_64bit != null;
		} else {
			Object spigot_32bit = WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT, "CLSID\\{05478A66-EDB6-4A22-A870-A5987F80A7DA}", "");

			Util.logInfo(context, "Spigot registry key " + (spigot_32bit !=
					null ? "found" : "not found") + " for Win32bit");

			_isSpigotInstalled = spigot_32bit != null;
		}

		Util.logInfo(context, "_isSpigotInstalled: " + (_isSpigotInstalled ? "YES" : "NO"));

		return _isSpigotInstalled;
	}

	/**
	 * Checks if the computer system is located in a Spigot Campaign Country (based
	 * on compiler variable in csv format SPIGOT_CC_{MAC,PC})
	 *
	 * @param context
	 *            : used for logging
	 * @return 'true' if the system is in one of the accepted countries
	 */
	public static boolean
	isSpigotInCC(Context context) {

		// Cached after the first call; systems other than Windows and macOS are always out of the
		// country list.
		if (_isSpigotInCC != null) {
			return _isSpigotInCC;
		}

		if ((!Util.isWindows()) && (!Util.isMacOS())) {

			_isSpigotInCC = false;
			return _isSpigotInCC;
		}

		// Only Windows or macOS reach this line, so the ternary picks the PC list on Windows and
		// the Mac list otherwise.
		String countryList = context.getCompilerVariable(Util.isWindows() ? "SPIGOT_CC_PC" : "SPIGOT_CC_MAC");

		_isSpigotInCC = InstallUtil.isInCountry(context, countryList);

		Util.logInfo(context, "_isSpigotInCC: " + (_isSpigotInCC ? "YES" : "NO") + ";ACCEPTED=" + countryList);

		return _isSpigotInCC;
	}

	/**
	 * Every failure path stores false, so a network or parse failure is not retried by later calls
	 * in the same run.
	 */
	public static synchronized boolean
	isSpigotFCSAllowed(Context context) {

		if (_isSpigotFCSAllowed != null) {
			return _isSpigotFCSAllowed;
		}

		if ((!Util.isWindows()) && (!Util.isMacOS())) {

			_isSpigotFCSAllowed = false;
			return _isSpigotFCSAllowed;
		}

		// The country gate comes before any network access, so outside the list no request is
		// made.
		String countryList = context.getCompilerVariable("FCS_CC");

		if (!InstallUtil.isInCountry(context, countryList)) {

			_isSpigotFCSAllowed = false;
			return _isSpigotFCSAllowed;
		}

		// fetch the featured content description and extract some values

		String fcsJsonURI = "https://www.installer-host.example/installer/featured_content.php";

		String fcsJsonReply = null;

		try {
			// Any Throwable from the download, network errors included, counts as not allowed.
			fcsJsonReply = InstallUtil.readStringFromUrl(fcsJsonURI);
		} catch (Throwable e) {

			Util.logInfo(context, "InstallUtil.readStringFromUrl() has failed");

			_isSpigotFCSAllowed = false;
			return _isSpigotFCSAllowed;
		}

		if (fcsJsonReply == null || fcsJsonReply.equals("")) {

			_isSpigotFCSAllowed = false;
			Util.logInfo(context, "_isSpigotFCSAllowed: " + (_isSpigotFCSAllowed ? "YES" : "NO"));
			return _isSpigotFCSAllowed;
		}

		try {
			Map map = JSONUtils.decodeJSON(fcsJsonReply);

			// All three keys image_url, torrent_url and id must be present; a key whose value is
			// null still passes containsKey.
			if (map == null) {
				_isSpigotFCSAllowed = false;
				Util.logInfo(context, "_isSpigotFCSAllowed: " + (_isSpigotFCSAllowed ? "YES" : "NO"));
				return _isSpigotFCSAllowed;
			}

			// verify we have all the info needed

			if ((!map.containsKey("image_url")) || (!map.containsKey("torrent_url")) || (!map.containsKey("id"))) {

				_isSpigotFCSAllowed = false;
				Util.logInfo(context, "_isSpigotFCSAllowed: " + (_isSpigotFCSAllowed ? "YES" : "NO"));
				return _isSpigotFCSAllowed;
			}

			// The flag is set before the casts; if a cast throws, the catch resets it to false,
			// but fields already assigned before the throw keep their values.
			_isSpigotFCSAllowed = true;

			_FCSImageURL = (String) map.get("image_url");
			_FCSTorrentURL = (String) map.get("torrent_url");
			// The cast needs the decoded id to be a Long; a value of any other type throws and
			// ends in the catch below.
			_FCSId = (Long) map.get("id");

			if (map.containsKey("gated_image_url")) {
				_GCSImageURL = (String) map.get("gated_image_url");
				if (_GCSImageURL.equals("")) {
					_GCSImageURL = null;
				}
			}

			if (map.containsKey("gated_torrent_url")) {
				_GCSTorrentURL = (String) map.get("gated_torrent_url");
				if (_GCSTorrentURL.equals("")) {
					_GCSTorrentURL = null;
				}
			}

		} catch (Throwable e) {
			_isSpigotFCSAllowed = false;
			Util.logInfo(context, "JSONUtils.decodeJSON() has failed: " + e.getMessage());
			return _isSpigotFCSAllowed;
		}

		Util.logInfo(context, "_isSpigotFCSAllowed: " + (_isSpigotFCSAllowed ? "YES" : "NO"));

		return _isSpigotFCSAllowed;
	}

	/**
	 * These accessors share the class lock with isSpigotFCSAllowed, so they never see a check
	 * half-way through; they return null until that check has stored values.
	 */
	public static synchronized String
	FCSImageURL(Context context) {
		return _FCSImageURL;
	}

	public static synchronized String
	FCSTorrentURL(Context context) {
		return _FCSTorrentURL;
	}

	public static synchronized Long
	FCSId(Context context) {
		return _FCSId;
	}

	public static synchronized String
	GCSImageURL(Context context) {
		return _GCSImageURL;
	}

	public static synchronized String
	GCSTorrentURL(Context context) {
		return _GCSTorrentURL;
	}

}
