/*
 * At each tick it records the cow's distance from the local player and its sound's volume, then
 * walks the player away. It then checks every pair of samples against each other.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

/**
 * The cow's ambient sound (its definition names it) plays at a volume by its distance from the
 * local player: walking away from it, the player hears it fall.
 */
public class AmbientSoundSessionTest extends NpcSession {
	@Test
	public void ambientSoundFallsWithDistance() throws Exception {
		// Each tick: the distance from the player to the cow (in 1/128 tiles) and its hum's volume.
		List<int[]> heard = new CopyOnWriteArrayList<>();
		NpcEntity cow = npc("Cow");
		eachTick(() -> {
			// Ticks that come before the sound is attached or before the local player exists
			// record nothing.
			if (cow.ambientSound != null && cow.ambientSound.ambientSound != null && client.localPlayer != null) {
				// Manhattan distance |dx| + |dy|; being 3 tiles east and 2 tiles north of the cow
				// gives 5 * 128 = 640.
				int distance = Math.abs(cow.localX * -645472107 - client.localPlayer.localX * -645472107)
						+ Math.abs(cow.localY * -1037253057 - client.localPlayer.localY * -1037253057);
				heard.add(new int[] {distance, cow.ambientSound.ambientSound.getValue()});
			}
		});
		GameFixture.await(() -> !heard.isEmpty(), "the cow heard");
		int start = heard.get(0)[0];
		this.fixture.click(VIEW_X, NORTH_Y);
		// Compares the latest sample with the first, so the player must end more than 640 units
		// further off than at the start.
		GameFixture.await(() -> heard.get(heard.size() - 1)[0] > start + 5 * 128, "the player five tiles further off");
		// Further off is never louder, and the walk made it quieter.
		for (int[] a : heard) {
			for (int[] b : heard) {
				// Fails only for a pair where a is both nearer and quieter than b, which is a
				// farther sample being louder.
				assertTrue(a[0] >= b[0] || a[1] >= b[1]);
			}
		}
		assertTrue(heard.get(heard.size() - 1)[1] < heard.get(0)[1]);
	}
}
