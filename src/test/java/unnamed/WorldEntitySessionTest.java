/*
 * Logs in through LoggedInSession and follows the first world entity in ClientState2.world,
 * waiting for each stage in turn. The stages are the entity being registered, its view getting a
 * map and an NPC, its position falling between tile boundaries, its animation frame changing, and
 * its map colour showing in the game view.
 */
package unnamed;

import org.junit.Test;

/**
 * The world entity of the stand-in's region: added with a view of its own (its map loaded, its NPC
 * on it), gliding along its path over the cycles between the server's ticks, playing its sequence,
 * and drawn in the game view with its map and its NPC.
 */
public class WorldEntitySessionTest extends LoggedInSession {
	@Test
	public void worldEntityGlidesAnimatesAndIsDrawn() throws Exception {
		SceneNode root = ClientState2.world;
		// The wait needs both the id in the list and a node for it, because the id can be present
		// before the node is stored.
		GameFixture.await(() -> root.worldEntityIds.size(0) == 1 && root.worldEntities.getNode(root.worldEntityIds.get(0, 0)) != null, "a world entity");
		WorldEntity entity = (WorldEntity) root.worldEntities.getNode(root.worldEntityIds.get(0, 0));
		GameFixture.await(() -> entity.view.scene.tilePaints[0] != null && entity.view.npcIds.size(0) == 1, "its map and its NPC");
		// Sent a tile at a time, it passes the points between tiles.
		GameFixture.await(() -> (entity.getX(0) & 127) != 0 || (entity.getY(0) & 127) != 0, "a place between tiles");
		// The frame is read once, so the wait below ends on any later frame.
		int frame = entity.animation.getFrameAt(0);
		GameFixture.await(() -> entity.animation.getFrameAt(0) != frame, "its sequence's next frame");
		// Its NPC is put in its view's scene each frame, and the game view (512 x 334 at 4, 4) shows
		// its map's floor.
		GameFixture.await(() -> entity.view.scene.frameEntities.size() == 1, "its NPC in its view's frame");
		// The floor colour is taken from the first tile paint of the entity's scene and then
		// looked for in the game view.
		int planks = entity.view.scene.tilePaints[0].rgb;
		GameFixture.await(() -> shows(planks, 4, 4, 512, 334), "its map drawn");
	}
}
