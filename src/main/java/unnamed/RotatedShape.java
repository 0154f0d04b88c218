/*
 * Precomputes, for 16 rotation steps, where an offset point and a box around it land after
 * rotation, so that later queries are plain array reads. The constructor runs once per step with
 * angle step*128. It takes the values named sin and cos from ResultCode.lookupCrc and
 * HealthBar.cos, multiplies them with the offsets and inherited half sizes, and shifts right by
 * 16. From these it fills per-step arrays: the rotated base point, four box corners, rotated
 * extents and three bounding Regions. The base getters mask the step to its low four bits; the
 * corner getters index directly.
 */
package unnamed;

public class RotatedShape extends SpriteBounds {
    /**
     * Rotated base point Y for each step; baseX holds the matching X.
     */
    final int[] baseY;
    /**
     * Axis-aligned box around all four corners for each step.
     */
    final Region[] fullBounds;
    final int[] halfWidths;
    /**
     * Box around corners 2 and 3 plus the two mid-edge points, covering one half of the rotated
     * shape.
     */
    final Region[] topBounds;
    /**
     * Box around corners 0 and 1 plus the same mid-edge points, covering the other half.
     */
    final Region[] bottomBounds;
    /**
     * Indexed [step][corner] with corners 0 to 3. Corners 0 and 2, and corners 1 and 3, are
     * mirrored through the base point.
     */
    final int[][] cornerYs;
    final int[][] cornerXs;
    final int[] baseX;
    final int[] halfHeights;

    int getCornerYByIndex(int step, int corner) {
        return this.cornerYs[step][corner];
    }

    /**
     * The loop reads the inherited halfWidth and halfHeight, so it depends on what the
     * SpriteBounds constructor leaves in them.
     */
    RotatedShape(int x, int y, int offsetX, int offsetY, int packed, int extra) {
        super(x, y, offsetX, offsetY, packed, extra);
        this.cornerXs = new int[16][4];
        this.cornerYs = new int[16][4];
        this.baseX = new int[16];
        this.baseY = new int[16];
        this.halfWidths = new int[16];
        this.halfHeights = new int[16];
        this.fullBounds = new Region[16];
        this.topBounds = new Region[16];
        this.bottomBounds = new Region[16];

        for (int step = 0; step < 16; ++step) {
            // Steps are 128 angle units apart; for example, step 5 uses angle 640.
            int angle = step * 128;
            int sin = ResultCode.lookupCrc(angle, 658952987);
            int cos = HealthBar.cos(angle, 2041578367);
            // Rotates (offsetX, offsetY) by the step angle. The shift by 16 rescales the products,
            // and the negated X sets the orientation that every corner below builds on.
            this.baseX[step] = -(offsetX * sin - cos * offsetY >> 16);
            this.baseY[step] = offsetX * cos + offsetY * sin >> 16;
            // corner offsets of the box rotated by this step's angle
            int cornerDx = (470926821 * this.halfWidth * sin - -739575803 * this.halfHeight * cos >> 16);
            int cornerDy = (-739575803 * this.halfHeight * sin + 470926821 * this.halfWidth * cos >> 16);
            int sideDx = (-739575803 * this.halfHeight * cos + 470926821 * this.halfWidth * sin >> 16);
            int sideDy = (-739575803 * this.halfHeight * sin - 470926821 * this.halfWidth * cos >> 16);
            // Replaces the rows from the constructor's new int[16][4] with fresh rows of the same
            // size.
            this.cornerXs[step] = new int[4];
            this.cornerYs[step] = new int[4];
            // Corners 0 and 2 are the base minus and plus (cornerDx, -cornerDy). Corners 1 and 3
            // are the base plus and minus (sideDx, sideDy). Each pair is therefore symmetric about
            // the base point.
            this.cornerXs[step][0] = this.baseX[step] - cornerDx;
            this.cornerYs[step][0] = this.baseY[step] + cornerDy;
            this.cornerXs[step][1] = this.baseX[step] + sideDx;
            this.cornerYs[step][1] = this.baseY[step] + sideDy;
            this.cornerXs[step][2] = this.baseX[step] + cornerDx;
            this.cornerYs[step][2] = this.baseY[step] - cornerDy;
            this.cornerXs[step][3] = this.baseX[step] - sideDx;
            this.cornerYs[step][3] = this.baseY[step] - sideDy;
            // The rotated half-width vector on its own. Base minus and plus this vector gives the
            // two mid-edge points that split the box into the halves stored in topBounds and
            // bottomBounds.
            int edgeDx = (470926821 * this.halfWidth * sin >> 16);
            int edgeDy = (470926821 * this.halfWidth * cos >> 16);
            int midStartX = this.baseX[step] - edgeDx;
            int midStartY = this.baseY[step] + edgeDy;
            int midEndX = edgeDx + this.baseX[step];
            int midEndY = this.baseY[step] - edgeDy;
            // Absolute X and Y spans of the rotated halfHeight vector; both come from halfHeight,
            // not halfWidth.
            this.halfWidths[step] = Math.abs((-739575803 * this.halfHeight * cos)) >> 16;
            this.halfHeights[step] = Math.abs((-739575803 * this.halfHeight * sin)) >> 16;
            int minX = Math.min(this.cornerXs[step][0], Math.min(this.cornerXs[step][1], Math.min(this.cornerXs[step][2], this.cornerXs[step][3])));
            int maxX = Math.max(this.cornerXs[step][0], Math.max(this.cornerXs[step][1], Math.max(this.cornerXs[step][2], this.cornerXs[step][3])));
            int minY = Math.min(this.cornerYs[step][0], Math.min(this.cornerYs[step][1], Math.min(this.cornerYs[step][2], this.cornerYs[step][3])));
            int maxY = Math.max(this.cornerYs[step][0], Math.max(this.cornerYs[step][1], Math.max(this.cornerYs[step][2], this.cornerYs[step][3])));
            // The Region takes the minimum corner, with width and height as max minus min.
            this.fullBounds[step] = new Region(minX, minY, maxX - minX, maxY - minY);
            minX = Math.min(this.cornerXs[step][2], Math.min(this.cornerXs[step][3], Math.min(midEndX, midStartX)));
            maxX = Math.max(this.cornerXs[step][2], Math.max(this.cornerXs[step][3], Math.max(midEndX, midStartX)));
            minY = Math.min(this.cornerYs[step][2], Math.min(this.cornerYs[step][3], Math.min(midEndY, midStartY)));
            maxY = Math.max(this.cornerYs[step][2], Math.max(this.cornerYs[step][3], Math.max(midEndY, midStartY)));
            this.topBounds[step] = new Region(minX, minY, maxX - minX, maxY - minY);
            minX = Math.min(this.cornerXs[step][0], Math.min(this.cornerXs[step][1], Math.min(midStartX, midEndX)));
            maxX = Math.max(this.cornerXs[step][0], Math.max(this.cornerXs[step][1], Math.max(midStartX, midEndX)));
            minY = Math.min(this.cornerYs[step][0], Math.min(this.cornerYs[step][1], Math.min(midStartY, midEndY)));
            maxY = Math.max(this.cornerYs[step][0], Math.max(this.cornerYs[step][1], Math.max(midStartY, midEndY)));
            this.bottomBounds[step] = new Region(minX, minY, maxX - minX, maxY - minY);
        }

    }

    public RotatedShape(int x, int y, int offsetX, int offsetY) {
        // Supplies fixed defaults for the packed and extra constructor arguments.
        this(x, y, offsetX, offsetY, 2359552, 0);
    }

    int getCornerYAt(int step, int corner) {
        return this.cornerYs[step][corner];
    }

    /**
     * The step is masked, so 17 reads step 1 and -1 reads step 15; check is unused.
     */
    public static int getBaseXOf(RotatedShape shape, int step, int check) {
        if (shape == null) {
            shape.getHalfWidth(step, step);
        }

        try {
            return shape.baseX[step & 15];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "we.ai(" + ')');
        }
    }

    /**
     * Unmasked: a step outside 0..15 or a corner outside 0..3 throws
     * ArrayIndexOutOfBoundsException, which is wrapped with a tag.
     */
    int getCornerYChecked(int step, int corner, int check) {
        try {
            return this.cornerYs[step][corner];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "we.ao(" + ')');
        }
    }

    int getBaseYChecked(int step, int check) {
        try {
            return this.baseY[step & 15];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "we.ag(" + ')');
        }
    }

    int getCornerX(int step, int corner) {
        return this.cornerXs[step][corner];
    }

    /**
     * step & 15 wraps any int into 0..15.
     */
    int getBaseY(int step) {
        return this.baseY[step & 15];
    }

    /**
     * Drops the view's current target by setting it to null.
     */
    public static void clearTarget(WorldMapView entity) {
        if (null == entity) {
            entity.reset();
        }

        entity.target = null;
    }

    int getBaseX(int step) {
        return this.baseX[step & 15];
    }

    int getBaseXAt(int step) {
        return this.baseX[step & 15];
    }

    int getBaseXAlt(int step) {
        return this.baseX[step & 15];
    }

    int getCornerXChecked(int step, int corner, int check) {
        try {
            return this.cornerXs[step][corner];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "we.ax(" + ')');
        }
    }

    public static int getBaseYOf(RotatedShape shape, int step) {
        return shape.baseY[step & 15];
    }

    /**
     * Reads cornerXs, giving the same value as getCornerX.
     */
    int getCornerYAtAlt(int step, int corner) {
        return this.cornerXs[step][corner];
    }

    /**
     * Masked like the base getters, with check unused; returns the X span stored in halfWidths.
     */
    int getHalfWidth(int step, int check) {
        try {
            return this.halfWidths[step & 15];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "we.ai(" + ')');
        }
    }
}
