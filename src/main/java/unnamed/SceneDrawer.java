/*
 * Walks the view's worldEntityIds list in order, looks each id up in worldEntities, and passes
 * each entity that matches the pass to NodeComparator.addObjectToScene.
 */
package unnamed;

/**
 * Puts the world entities of a world view into its scene for one frame, in passes: each pass
 * takes the entities whose kind (WorldEntity.setKind) is the pass, each with its own view's actors
 * and effects (NodeComparator.addObjectToScene). Hidden entities are skipped.
 */
public class SceneDrawer {

    static void drawPass(SceneNode scene, ResultCode pass, int garbageValue) {
        for (int i = 0; i < scene.worldEntityIds.size(871311613); ++i) {
            WorldEntity entity = (WorldEntity) scene.worldEntities.getNode(scene.worldEntityIds.get(i, 1887757277));
            // An id with no entity left in the table gives null and is skipped, as are entities of
            // other kinds. Running every pass therefore adds each visible entity once.
            if (entity == null || entity.kind != pass || entity.isHidden(-425719675)) {
                continue;
            }

            NodeComparator.addObjectToScene(scene, entity, false, -1371609453);
        }
    }
}
