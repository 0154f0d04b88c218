/*
 * Logs in through LoggedInSession and checks the start of the session in the client's statics: a
 * region base, a loaded scene and a painted tile under the player. It then waits for pixels in the
 * game view and the minimap, and for a GameTick among the host's events.
 */
package unnamed;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import org.junit.Test;

/**
 * The session start: the scene the region packet names is built, the root interface is open, the
 * game view draws the ground around the player and the minimap the map, and the host hears the
 * server's ticks.
 */
public class GameSessionTest extends LoggedInSession {
	@Test
	public void sessionStartBuildsAndDrawsTheScene() throws Exception {
		SceneNode view = ClientState2.world;
		assertNotEquals(0, view.getBaseX());
		assertTrue(client.sceneLoaded);
		WorldPoint at = client.localPlayer.getWorldLocation();
		// The player's world position minus the region base gives the scene-local tile on plane 0,
		// which must have a paint.
		int tile = view.scene.tileIndex(0, at.getX() - view.getBaseX(), at.getY() - view.getBaseY());
		assertNotNull(view.scene.tilePaints[tile]);
		assertNotEquals(-1, ChatIndex.current.pendingState * -1661773967);
		// The game view (0:1, 512 x 334 at 4, 4) shows the ground around the player, the minimap
		// (0:2, 146 x 151 at 570, 9) the map around it.
		GameFixture.await(() -> pixel(260, 171) != 0, "the ground drawn");
		// Samples 10 pixels right of and below the minimap's centre, which sits at 73, 75 inside
		// its 146 x 151 box.
		GameFixture.await(() -> pixel(570 + 73 + 10, 9 + 75 + 10) != 0, "the minimap drawn");
		GameFixture.await(() -> this.events.stream().anyMatch(e -> e instanceof GameTick), "a server tick");
	}
}
