/*
 * Holds three integer constants for use inside the package, and the package-private constructor
 * blocks instantiation from outside it.
 */
package unnamed;

public class RenderConstants {
    static final int CLIP_LIMIT = 61;
    static final int SHIFT = 7;
    static final int MAX_SIZE = 100;

    RenderConstants() {
    }
}
