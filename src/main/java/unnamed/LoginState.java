/*
 * One static flag, false until set.
 */
package unnamed;

/**
 * Holds the flag: the login finished while loading; set by the loader.
 */
public final class LoginState {

	public static boolean loggedIn;
}
