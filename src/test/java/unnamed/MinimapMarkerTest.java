package unnamed;

import java.net.Socket;
import org.junit.Test;

/**
 * The minimap's marker passes: the NPC pass draws the NPCs' dots (map dot 1, yellow), and the
 * player pass marks the local player, its dot (3 by 3, white) at the minimap's centre plus the
 * player's compass offset, which the pass works out each frame (0 while the camera follows the
 * player; a stale one, as another camera target leaves, is replaced). An NPC 65 to 300 pixels
 * from the centre shows as the rim's arrow (the stand-in's is amber): the world entity's man, going
 * round its path 10 to 24 tiles east of the player, is that far for most of its round. Another
 * player on the local player's team (as team-marked worn items give it, here set each tick) has
 * the team's dot (map dot 4, blue), on plane 0 too.
 */
public class MinimapMarkerTest extends LoggedInSession {
	@Test
	public void npcDotsArrowsAndTheLocalPlayerDot() throws Exception {
		MinimapRenderer.compassX = 20 * -1999955249;
		this.fixture.awaitTaken();
		// the minimap (0:2) is 146 x 151 at 570, 9
		GameFixture.await(() -> pixel(570 + 73, 9 + 75) == 16777215, "the local player's dot");
		GameFixture.await(() -> shows(16776960, 570, 9, 146, 151), "an NPC's dot");
		GameFixture.await(() -> shows(0xffa000, 570, 9, 146, 151), "the rim's arrow");
		try (Socket socket = this.fixture.session("Bob", 2)) {
			eachTick(() -> {
				PlayerEntity bob = OtherPlayersSessionTest.bob();
				if (bob != null) {
					bob.team = client.localPlayer.team = 7 * 58027543;
				}
			});
			GameFixture.await(() -> OtherPlayersSessionTest.bob() != null, "Bob in view");
			// Bob walks 3 tiles east, off the local player's dot
			OtherPlayersSessionTest.walk(socket.getOutputStream(), new ByteSource(new int[] { 2 }),
					OtherPlayersSessionTest.bob().getWorldLocation().getX() + 3, OtherPlayersSessionTest.bob().getWorldLocation().getY());
			GameFixture.await(() -> shows(0x0000ff, 570, 9, 146, 151), "the team mate's dot");
		}
	}
}
