/*
 * Every field is a static String that is not final, so any text can be replaced at run time and
 * all readers see the change. The blocks run in this order: button and label texts, world
 * selection prompts, three-line notices and warnings, the terms prompt, account messages in
 * triples, two world notices each with a title and a footer, and the login status triples.
 */
package unnamed;

/**
 * Fixed texts of the login screen, its notices and prompts, menu options and amount suffixes.
 */
public class Constants {
	static String EMPTY_NAME = "";
	static String EMPTY_TEXT = "";
	static String LOG_SEPARATOR = ": ";
	static String LOGIN_TITLE = "Welcome";
	static String LOGIN_MESSAGE = "Please log in to continue.";
	static String LOGIN_HINT = "";
	static String defaultActionName = "Use";
	static String defaultTargetName = "";
	static String extraAction = "Examine";
	static String walkAction = "Walk here";
	static String selectedAction = "Select";
	/**
	 * Ends in a hyphen, so a level number can be appended with no space.
	 */
	static String levelLabel = "level-";
	/**
	 * The suffixes for amounts given in thousands and millions.
	 */
	static String thousandsSuffix = "K";
	static String millionsSuffix = "M";

	/**
	 * loadingTitle and loadingMessage hold the same text.
	 */
	static String loadingTitle = "Loading - please wait.";
	static String loadingMessage = "Loading - please wait.";
	static String welcomeText = "Welcome";
	static String newUserText = "New User";
	static String existingUserText = "Existing User";
	static String usernameLabel = "Login: ";
	static String passwordLabel = "Password: ";
	static String rememberText = "Remember username";
	static String hideText = "Hide username";
	static String loginText = "Login";
	static String continueText = "Continue";
	static String cancelText = "Cancel";
	static String confirmText = "Confirm";
	static String declineText = "Decline";
	static String acceptText = "Accept";
	static String refuseText = "Refuse";
	static String submitText = "Submit";
	static String nextText = "Next";
	static String backText = "Back";
	static String closeText = "Close";
	/**
	 * actionText and alternateActionText are the two confirming button labels, "Yes" and "OK".
	 */
	static String actionText = "Yes";
	static String alternateActionText = "OK";
	/**
	 * Two wordings of the password link, plus a second link for other login trouble.
	 */
	static String linkText = "Forgotten your password? Click here.";
	static String linkTextAlternate = "Click here to recover your account.";
	static String secondLinkText = "Can't log in? Click here.";
	static String recoveryTitle = "Account recovery";
	static String recoveryLine1 = "Follow the link on the website";
	static String recoveryLine2 = "to recover your account.";
	static String codeTitle = "Authenticator";
	static String codeLabel = "Code: ";
	static String trustLine1 = "Trust this computer";
	/**
	 * Ends with a colon and a space, so a value can follow on the same line.
	 */
	static String trustLine2 = "for 30 days: ";
	static String inputTitle = "Account appeal";
	static String inputLabel = "Username: ";
	static String worldLabel = "World";
	static String selectionMadeText = "Click to switch";
	static String selectionPromptText = "Select a world";
	static String switchPromptText = "Click to select";

	/**
	 * Each notice and warning is three lines and a button label, and the first line is empty.
	 */
	static String noticeLine1 = "";
	static String noticeLine2 = "Please read the notice";
	static String noticeLine3 = "before you continue.";
	static String noticeButton = "Continue";
	static String warningLine1 = "";
	static String warningLine2 = "This world has special rules.";
	static String warningLine3 = "Are you sure you want to play on it?";
	static String warningButton = "Continue";
	/**
	 * The terms prompt runs over four lines, followed by a two-line reminder.
	 */
	static String promptLine1 = "Before you play, please";
	static String promptLine2 = "confirm that you accept";
	static String promptLine3 = "the terms of use and the";
	static String promptLine4 = "privacy policy.";
	static String infoLine1 = "You must accept the terms";
	static String infoLine2 = "to play.";
	/**
	 * Several fields share one declaration here, and each has its own initializer.
	 */
	static String firstMessageLine1 = "", firstMessageLine2 = "This account is not available.", firstMessageLine3 = "";
	static String secondMessageLine1 = "", secondMessageLine2 = "This account needs to be set up.", secondMessageLine3 = "";
	static String thirdMessageLine1 = "", thirdMessageLine2 = "This account must be verified.", thirdMessageLine3 = "";
	static String firstNoticeTitle = "Notice";
	/**
	 * Each world notice has a title, a four-line body and a separate footer.
	 */
	static String firstNoticeLine1 = "", firstNoticeLine2 = "This world is a high risk world.", firstNoticeLine3 = "Items can be lost on death.", firstNoticeLine4 = "";
	static String firstNoticeFooter = "Play at your own risk.";
	static String secondNoticeTitle = "Notice";
	static String secondNoticeLine1 = "", secondNoticeLine2 = "This world allows player", secondNoticeLine3 = "versus player combat.", secondNoticeLine4 = "";
	static String secondNoticeFooter = "Play at your own risk.";

	/**
	 * Status messages in line triples: the middle line carries the text and the outer two are
	 * empty.
	 */
	static String emptyPrimaryLine1 = "", emptyPrimaryLine2 = "Please enter your username.", emptyPrimaryLine3 = "";
	static String emptySecondaryLine1 = "", emptySecondaryLine2 = "Please enter your password.", emptySecondaryLine3 = "";
	static String processingLine1 = "", processingLine2 = "Connecting to server...", processingLine3 = "";
	/**
	 * In the modeOne and modeTwo triples, Primary, Secondary and Tertiary name the first, second
	 * and third lines.
	 */
	static String modeOnePrimary = "", modeOneSecondary = "Please log in again.", modeOneTertiary = "";
	static String modeTwoPrimary = "", modeTwoSecondary = "Your session has ended.", modeTwoTertiary = "";
	static String invalidCodeLine1 = "", invalidCodeLine2 = "The code you entered was incorrect.", invalidCodeLine3 = "";
	static String validCodeLine1 = "", validCodeLine2 = "Code accepted.", validCodeLine3 = "";
}
