/*
 * Keeps one shared scene node in a static field and decides map-scene types by equality with
 * ObjectType.GROUND_DECORATION.
 */
package unnamed;

/**
 * The scene being built, and which object shapes carry a map scene besides the centre pieces:
 * ground decorations.
 */
public class RenderContext {

    static SceneNode scene;

    static boolean isMapSceneType(int type, byte guard) {
        return type == ObjectType.GROUND_DECORATION;
    }
}
