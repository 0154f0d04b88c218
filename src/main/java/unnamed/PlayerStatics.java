/*
 * One mutable static shared across the client; nothing here sets or checks it.
 */
package unnamed;

/**
 * Statics of the local player: the name it shows.
 */
public class PlayerStatics {
	static String localPlayerName;
}
