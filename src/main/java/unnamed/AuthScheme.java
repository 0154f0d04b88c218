/*
 * Named Authorization schemes whose name goes at the start of the header value.
 */
package unnamed;

/**
 * An Authorization scheme; the header reads "<name> <credentials>".
 */
public class AuthScheme {
	static final AuthScheme SCHEME_TOKEN = new AuthScheme("Bearer");
	static final AuthScheme SCHEME_SHORT = new AuthScheme("Basic");

	final String name;

	AuthScheme(String name) {
		this.name = name;
	}

	/**
	 * Gives only the name; the caller adds the space and the credentials.
	 */
	static String formatScheme(AuthScheme scheme, byte unused) {
		return scheme.name;
	}
}
