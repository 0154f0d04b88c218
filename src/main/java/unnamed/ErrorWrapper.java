/*
 * Decodes a whole map region in three steps: the header, then the body that allocates the tables,
 * then the tiles. It also holds two static helpers that share no state with the decoding.
 */
package unnamed;

/**
 * One whole 64 by 64 tile region of world map data: the map region it is shown at (the base
 * revision and size fields) and the source region its tiles come from (xOffset and yOffset, in
 * regions). The class also holds the static wrapper every tagged method rethrows through, and the
 * turn of an actor towards a target tile.
 */
public class ErrorWrapper extends RegionDecoder {

    int originX;
    int xOffset;
    int yOffset;

    /**
     * Wraps a runtime failure with the tag of the method it passed through. A failure that is
     * already wrapped keeps its inner throwable and gains the tag after a space, so the context
     * lists every tagged method from the innermost out.
     */
    public static WrappedException wrap(Throwable e, String tag) {
        WrappedException wrapped;
        if (e instanceof WrappedException) {
            wrapped = (WrappedException) e;
            // Reusing the wrapper keeps the first throwable as the cause; with tags a then b, the
            // context reads "a b".
            wrapped.context = wrapped.context + ' ' + tag;
        } else {
            wrapped = new WrappedException(e, tag);
        }
        return wrapped;
    }

    /**
     * The orientation, 0 to 2047, that turns the actor towards the point (x, y), in fine units
     * (128 a tile), of the target scene, or -1 when the actor stands on that point.
     */
    static int resolveTarget(Actor3 actor, SceneNode actorScene, SceneNode targetScene, int x, int y, byte guard) {
        // The difference of the two scenes' bases, times 128, moves the target point into the
        // actor scene's fine units before subtracting.
        int dx = actor.localX * -645472107 - (x + (targetScene.baseX * 1765402079 - actorScene.baseX * 1765402079) * 128);
        int dy = actor.localY * -1037253057 - (y + (targetScene.baseY * -520787235 - actorScene.baseY * -520787235) * 128);
        if (dx == 0 && dy == 0) {
            return -1;
        }
        // Example: dx 128, dy 0 gives atan2 pi/2, so 512; dx -128 gives -512, which & 2047 wraps
        // to 1536; dy 128 alone gives 0.
        return (int) (Math.atan2(dx, dy) * 2048.0 / (Math.PI * 2.0)) & 2047;
    }

    /**
     * The header, in this client's own layout: the map region x and y (shorts), the source region
     * x and y (shorts), then the first plane and the plane count (bytes).
     */
    @Override
    void decodeHeader(PacketBuffer buf) {
        // Fields are read in their stored order; reordering these calls would shift every later
        // field.
        revision = buf.readUnsignedShort(-284563019) * 1754475869;
        size = buf.readUnsignedShort(-284563019) * -938491609;
        xOffset = buf.readUnsignedShort(-284563019) * -1877983845;
        yOffset = buf.readUnsignedShort(-284563019) * -1989529229;
        planeOffset = buf.readUnsignedByte() * -838255843;
        planes = buf.readUnsignedByte() * -830521329;
        // originX copies xOffset in its stored, multiplied form.
        originX = xOffset;
    }

    /**
     * Allocates the tile tables for all four planes and reads the whole region into them.
     */
    @Override
    void decodeBody(PacketBuffer buf, byte guard) {
        // Four planes are always allocated, whatever plane count the header gave; each tile's
        // object array starts null.
        int planeCount = 4;
        overlayIds = new short[planeCount][64][64];
        underlayIds = new short[planeCount][64][64];
        shapes = new byte[planeCount][64][64];
        rotations = new byte[planeCount][64][64];
        objects = new CharacterKeys[planeCount][64][64][];
        decodeExtra(buf);
    }

    /**
     * Reads the tiles, column by column.
     */
    @Override
    void decodeExtra(PacketBuffer buf) {
        // x is the outer loop, so the data is read one column of 64 y tiles at a time; swapping
        // the loops would misplace every tile.
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                decodeTile(this, x, y, buf);
            }
        }
    }
}
