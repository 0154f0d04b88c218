/*
 * Only the password and the field index are touched; the other login form fields keep their
 * values.
 */
package unnamed;

/**
 * The login form when the login screen is shown again: the password is emptied and the cursor
 * goes back to the first field.
 */
public class SessionManager {
	static void reset(byte check) {
		ChatStore.password = "";
		ChatStore.currentField = 0;
	}
}
