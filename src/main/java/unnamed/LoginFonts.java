/*
 * One static font slot, null until assigned, so readers must not use it before the loader sets it.
 */
package unnamed;

/**
 * Holds the fancy font of the login screen; set by the loader.
 */
public final class LoginFonts {

	public static Style fancy;
}
