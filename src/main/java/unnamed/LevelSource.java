/*
 * Reads the local player's stored level, undoing its multiplication on read; 0 when there is no
 * local player.
 */
package unnamed;

/**
 * Gives the local player's combat level, which the menu colours other levels against.
 */
public class LevelSource {
	static int currentLevel(int guard) {
		PlayerEntity player = CallableTask.getLocalPlayer(guard);
		return player == null ? 0 : player.combatLevel * 1175212247;
	}
}
