/*
 * Static float helpers for perspective scaling and for blending two weighted terms, plus two
 * entity checks that read through nested fields. The class cannot be instantiated because its
 * constructor always throws.
 */
package unnamed;

public class MathUtils {
    static final int max_LEVEL = 96;
    static final int STEP_COUNT = 5;
    static final int BASE_OFFSET = 0;
    static final int BYTE_BITS = 8;

    static final float perspectiveScale(float y) {
        // For y = 175 the divisor is 100 * 1.0100503 = 101.005, giving about 1.4925 + 1.0101 =
        // 2.5026; at y = 75 the divisor is zero and float division yields infinity rather than
        // throwing.
        return 150.75377f / ((y - 75.0f) * 1.0100503f) + 1.0100503f;
    }
    
    static final float blendA(float c1, float c2, float c1t, float c2t) {
        return c1t * c1 + c2t * c2;
    }
    
    static final float perspectiveScaleAlt(float y) {
        return 150.75377f / ((y - 75.0f) * 1.0100503f) + 1.0100503f;
    }
    
    public static boolean hasTargetSet(final ComponentHolder entity) {
        // deliberately fails with a NullPointerException for a null entity
        if (entity == null) {
            entity.validate();
        }
        return entity.state.target != null;
    }
    
    static final float crossDiff(float x1, float y1, float x2, float y2) {
        // The x values are multiplied and the product of the y values is subtracted, e.g. (2, 3,
        // 4, 5) gives 8 - 15 = -7.
        return x1 * x2 - y1 * y2;
    }
    
    static final float blendB(float c1, float c2, float c1t, float c2t) {
        return c1t * c1 + c2t * c2;
    }
    
    MathUtils() throws Throwable {
        throw new Error();
    }
    
    static final float blendC(float a, float b, float c, float d) {
        return c * a + b * d;
    }
    
    static final float perspectiveScaleThird(float y) {
        return 150.75377f / ((y - 75.0f) * 1.0100503f) + 1.0100503f;
    }
    
    public static boolean hasMinimumScale(final WorldEntity actor) {
        // Exact float equality, so a scale that only rounds near 0.01f returns false.
        return actor.placement.transform.scale == 0.01f;
    }
}
