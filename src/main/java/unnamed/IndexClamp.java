/*
 * Each method forwards to MemberInsertRecord, AbstractRenderer or MatrixFactory and returns that
 * result. merge alone chains two calls: it multiplies whatever MatrixFactory.copy returns by
 * second.
 */
package unnamed;

/**
 * Lookups and small sums its callers keep here: the world view holding an NPC, the lightness
 * scaling of a packed HSL colour, and the product of two rotations.
 */
public class IndexClamp {

    /**
     * The first world view whose NPC table holds index, else the root view.
     */
    static SceneNode findMatching(int index, WorldViewManager manager, int garbageValue) {
        return MemberInsertRecord.findMatching(index, manager, garbageValue);
    }

    /**
     * Identical to findMatching: the same call with the same arguments.
     */
    static SceneNode getScene(int index, WorldViewManager manager, int garbageValue) {
        return MemberInsertRecord.findMatching(index, manager, garbageValue);
    }

    /**
     * The packed HSL colour with its lightness scaled by factor / 128, kept within 2..126.
     */
    static int scaleVelocity(int hsl, int factor, int garbageValue) {
        // garbageValue is not passed on; only the colour and the factor reach scaleLightness.
        return AbstractRenderer.scaleLightness(hsl, factor);
    }

    /**
     * A new rotation: first followed by second.
     */
    static Quaternion merge(Quaternion first, Quaternion second, byte garbageValue) {
        Quaternion result = MatrixFactory.copy(first, 0);
        result.multiply(second, garbageValue);
        return result;
    }
}
