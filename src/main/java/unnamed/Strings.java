/*
 * Fixed message texts held as mutable static fields and grouped by use: list notices, amount
 * suffixes, appeal status triples and login response triples. Each triple is written on one line,
 * so its three parts are edited together.
 */
package unnamed;

/**
 * Message texts: the friend and ignore list notices, the amount suffixes, the account appeal
 * statuses and the login response lines. A login response shows three lines.
 */
public class Strings {
	/**
	 * Whole-sentence notices stand alone. The fields named Suffix begin with a space and end with
	 * a full stop, so they can follow a player name directly.
	 */
	static String addFriendListFull = "Your friend list is full.";
	static String addFriendSelf = "You can't add yourself to your own friend list.";
	static String addFriendIgnoredSuffix = " is on your ignore list. Remove them from it first.";
	/**
	 * Prefix and suffix fields come in pairs that wrap a name, with the prefix before it and the
	 * suffix after it.
	 */
	static String addFriendExistsPrefix = "";
	static String addFriendExistsSuffix = " is already on your friend list.";
	/**
	 * The refusal to add yourself to the ignore list, the twin of addFriendSelf.
	 */
	static String addIgnoreSelf = "You can't add yourself to your own ignore list.";
	/**
	 * The Alt fields repeat the text of their partners but are separate fields, so editing one
	 * leaves the other as it was.
	 */
	static String addIgnoreSelfAlt = "You can't add yourself to your own ignore list.";
	static String addIgnoreIgnoredPrefix = "";
	static String addIgnoreIgnoredSuffix = " is already on your ignore list.";
	static String addIgnoreIgnoredPrefixAlt = "";
	static String addIgnoreIgnoredSuffixAlt = " is already on your ignore list.";
	/**
	 * Login and logout suffixes, again as a main copy and an Alt copy with the same text.
	 */
	static String expiredActiveSuffix = " has logged in.";
	static String expiredIdleSuffix = " has logged out.";
	static String expiredActiveSuffixAlt = " has logged in.";
	static String expiredIdleSuffixAlt = " has logged out.";
	/**
	 * Despite its name, this is the notice for a full ignore list, the counterpart of
	 * addFriendListFull.
	 */
	static String listFullNotice = "Your ignore list is full.";
	/**
	 * Mirrors addFriendIgnoredSuffix with the lists swapped: its text names the friend list.
	 */
	static String noticeSuffix = " is on your friend list. Remove them from it first.";
	/**
	 * The amount suffixes are single letters with no leading space, so an amount and its suffix
	 * print joined, as in 10K or 5M.
	 */
	static String thousandSuffix = "K";
	static String millionSuffix = "M";

	/**
	 * Appeal statuses are stored as title, body and button triples named by status number.
	 */
	static String STATUS_0_TITLE = "", STATUS_0_BODY = "Please enter your username.", STATUS_0_BUTTON = "";
	/**
	 * Statuses 2 to 7 share the same title and button; only the body differs, and it names the
	 * status number.
	 */
	static String STATUS_2_TITLE = "Account appeal", STATUS_2_BODY = "The appeal request returned status 2.", STATUS_2_BUTTON = "Back";
	static String STATUS_3_TITLE = "Account appeal", STATUS_3_BODY = "The appeal request returned status 3.", STATUS_3_BUTTON = "Back";
	static String STATUS_4_TITLE = "Account appeal", STATUS_4_BODY = "The appeal request returned status 4.", STATUS_4_BUTTON = "Back";
	static String STATUS_5_TITLE = "Account appeal", STATUS_5_BODY = "The appeal request returned status 5.", STATUS_5_BUTTON = "Back";
	static String STATUS_6_TITLE = "Account appeal", STATUS_6_BODY = "The appeal request returned status 6.", STATUS_6_BUTTON = "Back";
	static String STATUS_7_TITLE = "Account appeal", STATUS_7_BODY = "The appeal request returned status 7.", STATUS_7_BUTTON = "Back";

	/**
	 * Negative codes report a failed connection, so their first line says connect rather than log
	 * in; the code shown in the second line matches the field name.
	 */
	static String responseMinus3Line1 = "Unable to connect.", responseMinus3Line2 = "Connection failed (-3).", responseMinus3Line3 = "Please try again.";
	static String responseMinus2Line1 = "Unable to connect.", responseMinus2Line2 = "Connection failed (-2).", responseMinus2Line3 = "Please try again.";
	static String responseMinus1Line1 = "Unable to connect.", responseMinus1Line2 = "Connection failed (-1).", responseMinus1Line3 = "Please try again.";
	/**
	 * Every server response keeps the same first and third lines; the second line carries the same
	 * number as the field name.
	 */
	static String response5Line1 = "Unable to log in.", response5Line2 = "The server sent response 5.", response5Line3 = "Please try again.";
	static String response6Line1 = "Unable to log in.", response6Line2 = "The server sent response 6.", response6Line3 = "Please try again.";
	static String response7Line1 = "Unable to log in.", response7Line2 = "The server sent response 7.", response7Line3 = "Please try again.";
	static String response8Line1 = "Unable to log in.", response8Line2 = "The server sent response 8.", response8Line3 = "Please try again.";
	static String response9Line1 = "Unable to log in.", response9Line2 = "The server sent response 9.", response9Line3 = "Please try again.";
	static String response10Line1 = "Unable to log in.", response10Line2 = "The server sent response 10.", response10Line3 = "Please try again.";
	static String response11Line1 = "Unable to log in.", response11Line2 = "The server sent response 11.", response11Line3 = "Please try again.";
	static String response12Line1 = "Unable to log in.", response12Line2 = "The server sent response 12.", response12Line3 = "Please try again.";
	static String response13Line1 = "Unable to log in.", response13Line2 = "The server sent response 13.", response13Line3 = "Please try again.";
	static String response14Line1 = "Unable to log in.", response14Line2 = "The server sent response 14.", response14Line3 = "Please try again.";
	static String response16Line1 = "Unable to log in.", response16Line2 = "The server sent response 16.", response16Line3 = "Please try again.";
	static String response17Line1 = "Unable to log in.", response17Line2 = "The server sent response 17.", response17Line3 = "Please try again.";
	static String response19Line1 = "Unable to log in.", response19Line2 = "The server sent response 19.", response19Line3 = "Please try again.";
	static String response20Line1 = "Unable to log in.", response20Line2 = "The server sent response 20.", response20Line3 = "Please try again.";
	static String response22Line1 = "Unable to log in.", response22Line2 = "The server sent response 22.", response22Line3 = "Please try again.";
	static String response23Line1 = "Unable to log in.", response23Line2 = "The server sent response 23.", response23Line3 = "Please try again.";
	static String response24Line1 = "Unable to log in.", response24Line2 = "The server sent response 24.", response24Line3 = "Please try again.";
	static String response25Line1 = "Unable to log in.", response25Line2 = "The server sent response 25.", response25Line3 = "Please try again.";
	static String response26Line1 = "Unable to log in.", response26Line2 = "The server sent response 26.", response26Line3 = "Please try again.";
	static String response27Line1 = "Unable to log in.", response27Line2 = "The server sent response 27.", response27Line3 = "Please try again.";
	static String response31Line1 = "Unable to log in.", response31Line2 = "The server sent response 31.", response31Line3 = "Please try again.";
	static String response37Line1 = "Unable to log in.", response37Line2 = "The server sent response 37.", response37Line3 = "Please try again.";
	static String response38Line1 = "Unable to log in.", response38Line2 = "The server sent response 38.", response38Line3 = "Please try again.";
	static String response56Line1 = "Unable to log in.", response56Line2 = "The server sent response 56.", response56Line3 = "Please try again.";
	static String response57Line1 = "Unable to log in.", response57Line2 = "The server sent response 57.", response57Line3 = "Please try again.";
	static String response62Line1 = "Unable to log in.", response62Line2 = "The server sent response 62.", response62Line3 = "Please try again.";
	static String response63Line1 = "Unable to log in.", response63Line2 = "The server sent response 63.", response63Line3 = "Please try again.";
	static String response65Line1 = "Unable to log in.", response65Line2 = "The server sent response 65.", response65Line3 = "Please try again.";
	static String response73Line1 = "Unable to log in.", response73Line2 = "The server sent response 73.", response73Line3 = "Please try again.";
	static String response74Line1 = "Unable to log in.", response74Line2 = "The server sent response 74.", response74Line3 = "Please try again.";
	/**
	 * The only response triple whose second line names no code.
	 */
	static String responseDefaultLine1 = "Unable to log in.", responseDefaultLine2 = "Unexpected server response.", responseDefaultLine3 = "Please try again.";
}
