package unnamed;

/**
 * Puts the world entities of a world view into its scene for one frame, in passes: each pass
 * takes the entities whose kind (Actor4.setKind) is the pass. Hidden entities are skipped.
 */
public class SceneDrawer {

    static void drawPass(SceneNode scene, ResultCode pass, int garbageValue) {
        int plane = -1817284065 * scene.plane;
        for (int i = 0; i < scene.worldEntityIds.size(871311613); ++i) {
            Actor4 entity = (Actor4) scene.worldEntities.getNode(scene.worldEntityIds.get(i, 1887757277));
            if (entity == null || entity.kind != pass || entity.isHidden(-425719675)) {
                continue;
            }

            int x = entity.getX(891396100);
            int y = entity.getY(1490935657);
            int height = NodeList.minCostInArea(scene, x, y, plane, 1, (byte) -80);
            scene.sceneGraph.addEntity(plane, x, y, height, entity, Actor4.getOrientation(entity, 935002607), -1L);
        }
    }
}
