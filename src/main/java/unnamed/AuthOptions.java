/*
 * A flag that selects the login page's date-of-birth boxes.
 */
package unnamed;

/**
 * Whether the login screen takes the date of birth in its boxes (page 7); otherwise the page
 * shows a notice. This client takes it there.
 */
public class AuthOptions {
	static boolean codeInputEnabled = true;
}
