package unnamed;

/**
 * Whether the login screen takes an authenticator code on its code step.
 */
public class AuthOptions {
	static boolean codeInputEnabled;
}
