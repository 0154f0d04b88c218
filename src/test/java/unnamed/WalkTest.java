/*
 * Logs in through LoggedInSession, clicks the ground above the view's centre and waits for the
 * player's world Y to grow.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import org.junit.Test;

/**
 * A click on the ground of the game view walks the local player there.
 */
public class WalkTest extends LoggedInSession {
	@Test
	public void clickOnTheGroundWalksThere() throws Exception {
		WorldPoint start = client.localPlayer.getWorldLocation();
		// Ten tiles north of the game view's centre (8 pixels a tile), the camera's place a few tiles
		// south of the player.
		this.fixture.click(260, 171 - 80);
		// Only a larger Y is required, not arrival on the clicked tile.
		GameFixture.await(() -> client.localPlayer.getWorldLocation().getY() > start.getY(), "the player walking north");
	}
}
