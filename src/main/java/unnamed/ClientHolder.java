/*
 * Keeps one layout in a static field that the whole package shares.
 */
package unnamed;

/**
 * The layout made fresh when the game state is reset.
 */
public class ClientHolder {
	static LayoutNode layout;
}
