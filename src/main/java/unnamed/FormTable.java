/*
 * Places one player into the scene graph for the current frame. updateEntry looks the player up
 * and checks its appearance and tile bounds. It then builds the scene tag and stamps the cycle,
 * and hands position, height, extent and orientation to TileScene.addToScene. formats only returns
 * the TextFormat values.
 */
package unnamed;

/**
 * Puts one player of a world view into its scene for the frame, the way Tier.processPendingMoves
 * places NPCs: a player without an appearance, off the scene, or missing is skipped.
 */
public class FormTable {

    /**
     * index is the player's index in scene.playerTable. other is false for the local player,
     * which is placed first, and true for the rest.
     */
    static void updateEntry(SceneNode scene, int index, boolean other, byte garbageValue) {
        PlayerEntity player = (PlayerEntity) scene.playerTable.get(index);
        // A missing player or one with no appearance is dropped before any state changes.
        if (player == null || !player.hasComposition(1455955543)) {
            return;
        }

        int plane = -1817284065 * scene.plane;
        int tileX = Position2.toTile(player.localX * -645472107, (byte) -1);
        int tileY = Position2.toTile(player.localY * -1037253057, (byte) -1);
        // Players outside the bounds return before lastCycle is stamped, so they keep their
        // earlier cycle.
        if (!SceneNode.isInBounds(scene, tileX, tileY, -1989890522)) {
            return;
        }

        long tag = LockedRegistry.packFields(0, 0, 0, 0, other, -619802307 * player.index, scene.id * 210542743, 1564547326);
        // Stamped only for players that reach the scene.
        player.lastCycle = -1024941709 * client.cycle;
        int height = NodeList.minCostInArea(scene, player.localX * -645472107, player.localY * -1037253057, plane, player.footprint(0), (byte) -80);
        // With the decoded size s, this is 64 * s - 4: size 1 gives 60, size 2 gives 124.
        int extent = player.size * -2006817009 * 64 - 64 + 60;
        TileScene.addToScene(scene.sceneGraph, plane, player.localX * -645472107, player.localY * -1037253057, height, extent, player,
                player.orientation * 232694443, tag, player.renderable);
    }

    /**
     * The text formats, in index order.
     */
    static TextFormat[] formats(byte garbageValue) {
        return TextFormat.listValues();
    }
}
