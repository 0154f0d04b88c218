/*
 * One static Sprite field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the map edge sprite; set by the loader.
 */
public final class GameStates {

	public static Sprite mapEdge;
}
