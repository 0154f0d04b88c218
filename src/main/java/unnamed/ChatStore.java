/*
 * Keeps the login screen's fields as mutable statics with blank or false defaults, so their values
 * carry over between pages of the box until they are written again.
 */
package unnamed;

/**
 * State of the login screen: the box position, which page of the box is shown (loginIndex), the
 * typed username and password, the three response lines and the title screen's flags.
 * loginBoxX is xPadding + 202 (both stored multiplied, see the callers' pairs).
 */
public class ChatStore {
	static int xPadding = 0;
	static int loginBoxX = 1709155862;
	static int loginIndex = 0;
	static int currentField = 0;
	static int messageType = 0;
	static int loadingPercent = 0;
	static int linkMode = 0;
	static int codeCursor = 0;
	static String primaryInput = "";
	static String password = "";
	static String defaultMode = "";
	static String normalizedName;
	static String headerText = "";
	static String statusText = "";
	static String loadingText = "";
	static String responseLine1 = "";
	static String responseLine2 = "";
	static String responseLine3 = "";
	/**
	 * Both arrays start as eight null slots; nothing in this class sizes or fills them.
	 */
	static String[] codeDigits = new String[8];
	static String[] lines = new String[8];
	static int lineCount = 0;
	static boolean worldSelectOpen = false;
	/**
	 * The trust box starts ticked, unlike the other flags.
	 */
	static boolean trustChecked = true;
	static boolean titleVisible = false;
	static boolean pendingUpdate = false;
	static boolean firstCheckboxHover = false;
	static boolean secondCheckboxHover = false;

	ChatStore() {
	}

	static String getPassword() {
		return password;
	}

	/**
	 * setText writes the password field, so getPassword returns whatever text was last stored
	 * here.
	 */
	static void setText(String text) {
		password = text;
	}

	/**
	 * The status text is replaced whole; a null argument stores null.
	 */
	static void setStatus(String text) {
		statusText = text;
	}
}
