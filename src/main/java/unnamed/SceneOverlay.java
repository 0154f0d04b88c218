/*
 * Reads the current view from SceneHolder and the client cycle, then walks the view's projectile
 * list. Stale projectiles are unlinked; the rest go through advanceProjectile and are added to the
 * scene graph. SceneHolder.current must be set before render runs.
 */
package unnamed;

/**
 * Puts the projectiles of the current world view into its scene for one frame, after the actors:
 * a projectile on another plane, or past its end cycle, is dropped; one whose start cycle has come
 * is moved along its flight by the frame's cycles and drawn at its position and facing.
 */
public class SceneOverlay {

    static void render(byte garbageValue) {
        SceneNode scene = SceneHolder.current;
        int cycle = client.cycle * 918470751;
        for (ClientProjectile projectile = (ClientProjectile) ListUtil.first(scene.projectiles); projectile != null; projectile = (ClientProjectile) ListUtil.next(scene.projectiles)) {
            // Removal is permanent: a projectile whose level differs from the view's plane, or
            // whose endCycle has passed, is unlinked and never drawn again.
            if (projectile.sourceLevel * -590355179 != scene.plane * -1817284065 || cycle > projectile.endCycle * -2043497485) {
                projectile.unlink();
                continue;
            }

            // A projectile whose startCycle is still ahead stays in the list but is neither moved
            // nor drawn this frame.
            if (cycle >= projectile.startCycle * 1607288443) {
                ClientProjectile.advanceProjectile(projectile, client.worldViews, cycle, client.graphicsCycle * -390213345);
                // The position is truncated to ints, and -1L is passed as the tag.
                scene.sceneGraph.addEntity(scene.plane * -1817284065, (int) projectile.currentX, (int) projectile.currentY, (int) projectile.currentZ, projectile,
                        projectile.orientation * -647609797, -1L);
            }
        }
    }
}
