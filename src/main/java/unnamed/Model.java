/*
 * Changes a model's geometry and colours in place. It turns, scales and moves whole models,
 * applies skeletal frames by label groups or by weighted bone matrices, and sets tints. Drawing
 * reads projected vertices from shared static scratch arrays and sorts faces from back to front.
 * Every method that moves vertices calls reset, so calculateBounds recomputes on its next call.
 * Because copies share arrays, moving vertices or changing alphas must happen on a copy made with
 * copyVertices set or shareAlpha clear, or the cached original changes too. The static scratch
 * arrays and origin fields serve every model, so two models cannot use them at once.
 */
package unnamed;

import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;

/**
 * A lit model ready to draw: vertices, triangles with their shaded HSL colours, and the vertex and
 * face groups the skeletal frames of a FrameSet move. Copies share whatever arrays the copy call
 * allows, so a frame can be applied to a copy without touching the cached original. Angles are in
 * 2048ths of a turn; sine and cosine are scaled by 65536.
 */
public class Model extends AbstractRenderable {
    /**
     * sine[a] is 65536 * sin(a * 2pi / 2048), truncated toward 0. sine[512] is 65536, a quarter
     * turn.
     */
    public static final int[] sine = new int[2048];
    public static final int[] cosine = new int[2048];
    /**
     * The size of every scratch array. Vertex indices at or above 6500 would index past them.
     */
    static final int SCRATCH = 6500;
    /**
     * Per-vertex projection results for the model being drawn, indexed by vertex number. drawFaces
     * reads them; other code fills them.
     */
    public static int[] depthOffsets = new int[SCRATCH];
    public static int[] screenX = new int[SCRATCH];
    public static int[] screenY = new int[SCRATCH];
    public static int[] screenZ = new int[SCRATCH];
    public static int[] viewX = new int[SCRATCH];
    public static int[] viewY = new int[SCRATCH];
    public static int[] viewZ = new int[SCRATCH];
    /** Faces left drawn by AbstractStream.clearUnmasked. */
    public static boolean[] masked = new boolean[SCRATCH];
    /**
     * A marker value: copyForScene treats a controller holding this as having no scratch model of
     * its own.
     */
    public static final Model DEFAULT_SHAPE = new Model();
    public static final byte[] DEFAULT_BYTES = new byte[0];
    public static final Matrix4 DEFAULT_OPAQUE = new Matrix4();
    public static final Matrix4 DEFAULT_SCENE_LIST = new Matrix4();
    public static final Matrix4 DEFAULT_TRANSPARENT = new Matrix4();
    /** Pivot of the last origin transform of a frame. */
    static int originX;
    static int originY;
    static int originZ;

    static {
        // Filled once when the class loads. Every angle below is masked with & 2047 before lookup,
        // so -1 becomes 2047.
        for (int angle = 0; angle < 2048; ++angle) {
            sine[angle] = (int) (65536.0D * Math.sin(angle * Math.PI / 1024.0D));
            cosine[angle] = (int) (65536.0D * Math.cos(angle * Math.PI / 1024.0D));
        }
    }

    public int vertexCount;
    public int[] verticesX;
    public int[] verticesY;
    public int[] verticesZ;
    public int faceCount;
    public int[] indices1;
    public int[] indices2;
    public int[] indices3;
    /** Shaded HSL colour of each face corner; faceColors3 -1 draws the face flat, -2 hides it. */
    public int[] faceColors1;
    public int[] faceColors2;
    public int[] faceColors3;
    public byte[] faceAlphas;
    public short[] faceTextures;
    public short[] texturedFaces;
    /** Vertex indices per skeleton label, and face indices per alpha label. */
    public int[][] vertexLabels;
    public int[][] faceLabelsAlpha;
    /** Bones and weights (0-255) per vertex, for skeletal (Maya) animations. */
    public int[][] frames;
    public int[][] frameWeights;
    public int count;
    public int[] values;

    /**
     * 1 while height, radius and the other bounds are current, and 0 after any vertex change.
     */
    public int boundsType;
    public int height;
    public int radius;
    public int diameter;
    public int maxRadius;
    public int bottomY;
    public int xzRadius;
    public boolean isDynamic;
    public boolean mirrored;
    /**
     * 128 means unscaled. copyInto carries it to copies.
     */
    public int scale = 128;
    public int tintBase;
    public SizeTier sizeTier;
    /**
     * Set by applyTint and read by tinted. tintAmount 0 means no tint, whatever these bytes hold.
     */
    byte tintHue = -1;
    byte tintSaturation = -1;
    byte tintLightness = -1;
    byte tintAmount;
    byte effect;

    public Model() {
    }

    /**
     * Only vertices, indices and colours are allocated. Alphas, textures and labels stay null
     * until set.
     */
    public Model(int vertexCount, int faceCount) {
        this.vertexCount = vertexCount;
        this.verticesX = new int[vertexCount];
        this.verticesY = new int[vertexCount];
        this.verticesZ = new int[vertexCount];
        this.faceCount = faceCount;
        this.indices1 = new int[faceCount];
        this.indices2 = new int[faceCount];
        this.indices3 = new int[faceCount];
        this.faceColors1 = new int[faceCount];
        this.faceColors2 = new int[faceCount];
        this.faceColors3 = new int[faceCount];
    }

    @Override
    public Model getModel() {
        return this;
    }

    // ---- copies ----

    /**
     * A copy for one animation frame. Vertices are copied when copyVertices is set, face alphas
     * when shareAlpha is set; everything else is always shared.
     */
    Model copyForAnim(boolean shareAlpha, boolean copyVertices) {
        return this.copyInto(new Model(), shareAlpha, copyVertices);
    }

    /**
     * Same as copyForAnim, reusing the controller's scratch model instead of a new one.
     */
    Model copyForScene(SceneController controller, boolean shareAlpha, boolean copyVertices) {
        // The controller's scratch model is reused between calls, so the returned copy is
        // overwritten by the next copyForScene on the same controller.
        if (controller.shapeCache == null || controller.shapeCache == DEFAULT_SHAPE) {
            controller.shapeCache = new Model();
        }

        return this.copyInto(controller.shapeCache, shareAlpha, copyVertices);
    }

    Model copyInto(Model copy, boolean shareAlpha, boolean copyVertices) {
        copy.vertexCount = this.vertexCount;
        copy.faceCount = this.faceCount;
        // Shared vertices mean that a transform on the copy also moves the original.
        if (!copyVertices) {
            copy.verticesX = this.verticesX;
            copy.verticesY = this.verticesY;
            copy.verticesZ = this.verticesZ;
        } else {
            copy.verticesX = copyOf(this.verticesX, null, this.vertexCount);
            copy.verticesY = copyOf(this.verticesY, null, this.vertexCount);
            copy.verticesZ = copyOf(this.verticesZ, null, this.vertexCount);
        }

        // Null alphas stay null. Otherwise, unless shareAlpha is set, a fresh array is filled, so
        // alpha frames (type 5) change only the copy.
        if (shareAlpha || this.faceAlphas == null) {
            copy.faceAlphas = this.faceAlphas;
        } else {
            copy.faceAlphas = new byte[this.faceCount];

            System.arraycopy(this.faceAlphas, 0, copy.faceAlphas, 0, this.faceCount);
        }

        // Indices, colours and labels are always shared, so clearFace on the copy hides the face
        // in the original as well.
        copy.indices1 = this.indices1;
        copy.indices2 = this.indices2;
        copy.indices3 = this.indices3;
        copy.faceColors1 = this.faceColors1;
        copy.faceColors2 = this.faceColors2;
        copy.faceColors3 = this.faceColors3;
        copy.faceTextures = this.faceTextures;
        copy.texturedFaces = this.texturedFaces;
        copy.vertexLabels = this.vertexLabels;
        copy.faceLabelsAlpha = this.faceLabelsAlpha;
        copy.frames = this.frames;
        copy.frameWeights = this.frameWeights;
        copy.count = this.count;
        copy.values = this.values;
        copy.height = this.height;
        copy.radius = this.radius;
        copy.diameter = this.diameter;
        copy.bottomY = this.bottomY;
        copy.xzRadius = this.xzRadius;
        // Copied vertices may be moved, so their bounds are marked stale. Shared vertices keep the
        // original's bounds state.
        copy.boundsType = copyVertices ? 0 : this.boundsType;
        copy.mirrored = this.mirrored;
        copy.scale = this.scale;
        copy.tintBase = this.tintBase;
        // Tint and effect are never carried over, so a copy always starts untinted.
        copy.isDynamic = false;
        copy.tintAmount = 0;
        copy.effect = 0;
        return copy;
    }

    static int[] copyOf(int[] source, int[] target, int length) {
        // Allocates when there is no target, when the target is too short, or when it is the
        // source itself, so the result never aliases source.
        if (target == null || target.length < length || target == source) {
            target = new int[length];
        }

        System.arraycopy(source, 0, target, 0, length);
        return target;
    }

    // ---- bounds ----

    /**
     * Height is the distance above the base (models grow towards negative y), radius the widest
     * reach on the ground plane, diameter the reach through the bounding sphere.
     */
    void calculateBounds() {
        // Skips the work while the cached bounds are current. reset sets boundsType back to 0.
        if (this.boundsType == 1) {
            return;
        }

        this.boundsType = 1;
        int top = 0;
        int bottom = 0;
        int reach = 0;
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int x = this.verticesX[vertex];
            int y = this.verticesY[vertex];
            int z = this.verticesZ[vertex];
            // Up is negative y, so top is the largest -y and bottom the largest y. Both start at
            // 0, so neither goes below zero.
            if (-y > top) {
                top = -y;
            }

            if (y > bottom) {
                bottom = y;
            }

            // Comparing squared reach saves a square root per vertex; a single sqrt follows the
            // loop.
            int squared = x * x + z * z;
            if (squared > reach) {
                reach = squared;
            }
        }

        this.height = top;
        this.bottomY = bottom;
        // Adding 0.99 before truncating rounds up unless the root is within 0.01 below an integer.
        // Reach 50 gives sqrt 7.07, so xzRadius is 8.
        this.xzRadius = (int) (Math.sqrt(reach) + 0.99D);
        // Example: xzRadius 3 and top 4 give radius 5. Since sqrt(25) is exactly 5, adding 0.99
        // and truncating keeps 5.
        this.radius = (int) (Math.sqrt(this.xzRadius * this.xzRadius + top * top) + 0.99D);
        // The diameter adds the reach from the centre down to the base. With xzRadius 3 and bottom
        // 4, another 5 is added, for 10.
        this.diameter = this.radius + (int) (Math.sqrt(this.xzRadius * this.xzRadius + bottom * bottom) + 0.99D);
    }

    /**
     * Throws when the model has no geometry.
     */
    void checkState() {
        if (this.verticesX == null || this.indices1 == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * Forgets the bounds, after the vertices moved.
     */
    void reset() {
        this.boundsType = 0;
    }

    // ---- whole-model transforms ----

    void rotateY90Ccw() {
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            // (x, z) becomes (z, -x), so a vertex at (1, 0, 0) moves to (0, 0, -1), the same as
            // rotateY(512).
            int x = this.verticesX[vertex];
            this.verticesX[vertex] = this.verticesZ[vertex];
            this.verticesZ[vertex] = -x;
        }

        this.reset();
    }

    void rotateY180Ccw() {
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            this.verticesX[vertex] = -this.verticesX[vertex];
            this.verticesZ[vertex] = -this.verticesZ[vertex];
        }

        this.reset();
    }

    void rotateY270Ccw() {
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            // (x, z) becomes (-z, x), so a vertex at (1, 0, 0) moves to (0, 0, 1).
            int z = this.verticesZ[vertex];
            this.verticesZ[vertex] = this.verticesX[vertex];
            this.verticesX[vertex] = -z;
        }

        this.reset();
    }

    /**
     * Turns the model about the vertical axis by angle.
     */
    void rotateY(int angle) {
        int sin = sine[angle & 2047];
        int cos = cosine[angle & 2047];
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int x = this.verticesX[vertex];
            int z = this.verticesZ[vertex];
            // Fixed point: sine and cosine carry a factor of 65536, which >> 16 removes. With
            // angle 512, (x 100, z 0) becomes (x 0, z -100).
            this.verticesX[vertex] = x * cos + z * sin >> 16;
            this.verticesZ[vertex] = z * cos - x * sin >> 16;
        }

        this.reset();
    }

    /**
     * Tilts the model about the x axis by angle.
     */
    void setPitch(int angle) {
        int sin = sine[angle & 2047];
        int cos = cosine[angle & 2047];
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int y = this.verticesY[vertex];
            int z = this.verticesZ[vertex];
            // With angle 512, (y 100, z 0) becomes (y 0, z 100).
            this.verticesY[vertex] = y * cos - z * sin >> 16;
            this.verticesZ[vertex] = y * sin + z * cos >> 16;
        }

        this.reset();
    }

    /**
     * Rolls the model about the z axis by angle.
     */
    static void attachSpot(Model model, int angle) {
        // Angle 0 returns without reset, so cached bounds stay valid. Other full turns such as
        // 2048 still run the loop.
        if (angle == 0) {
            return;
        }

        int sin = sine[angle & 2047];
        int cos = cosine[angle & 2047];
        for (int vertex = 0; vertex < model.vertexCount; ++vertex) {
            int x = model.verticesX[vertex];
            int y = model.verticesY[vertex];
            model.verticesX[vertex] = x * cos + y * sin >> 16;
            // With angle 512, (x 100, y 0) becomes (x 0, y -100).
            model.verticesY[vertex] = y * cos - x * sin >> 16;
        }

        model.reset();
    }

    /**
     * Turns the model to angle and scales it by scale / 128 on every axis. A mirrored model is
     * flipped along x first.
     */
    void applyOrientation(int angle, short scale) {
        // Negating x reverses every triangle's winding. Swapping corners 2 and 3 and their colours
        // restores it, so back-face culling in drawFaces keeps the same side.
        if (this.mirrored) {
            for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
                this.verticesX[vertex] = -this.verticesX[vertex];
            }

            // Only this model's references are swapped; an original that shares the arrays keeps
            // its corner order.
            int[] swap = this.indices2;
            this.indices2 = this.indices3;
            this.indices3 = swap;
            swap = this.faceColors2;
            this.faceColors2 = this.faceColors3;
            this.faceColors3 = swap;
            // Cleared so that a second call does not flip the model back.
            this.mirrored = false;
        }

        // Scale comes before the turn. 128 leaves the model unchanged and is skipped.
        if (scale != 128) {
            this.resize(scale, scale, scale);
        }

        // A multiple of 2048 is a full turn and is skipped.
        if ((angle & 2047) != 0) {
            this.rotateY(angle);
        }
    }

    void translate(int dx, int dy, int dz) {
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            this.verticesX[vertex] += dx;
            this.verticesY[vertex] += dy;
            this.verticesZ[vertex] += dz;
        }

        this.reset();
    }

    void setHeightOffset(int dy) {
        if (dy != 0) {
            this.translate(0, dy, 0);
        }
    }

    /**
     * Scales each axis by its factor / 128.
     */
    void resize(int scaleX, int scaleY, int scaleZ) {
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            // Integer division truncates toward 0: x 3 at scale 64 becomes 1, and -3 becomes -1.
            this.verticesX[vertex] = this.verticesX[vertex] * scaleX / 128;
            this.verticesY[vertex] = this.verticesY[vertex] * scaleY / 128;
            this.verticesZ[vertex] = this.verticesZ[vertex] * scaleZ / 128;
        }

        this.reset();
    }

    /**
     * Rotates the point (x, y, z) by yaw, pitch and roll and moves it by the offset; the result is
     * left in originX/Y/Z.
     */
    void transform(int x, int y, int z, int yaw, int pitch, int roll, int offsetX, int offsetY) {
        // Uses the same order as applyTransform type 2: roll about z, then pitch about x, then yaw
        // about y.
        if (roll != 0) {
            int temp = y * sine[roll & 2047] + x * cosine[roll & 2047] >> 16;
            y = y * cosine[roll & 2047] - x * sine[roll & 2047] >> 16;
            x = temp;
        }

        if (pitch != 0) {
            int temp = y * cosine[pitch & 2047] - z * sine[pitch & 2047] >> 16;
            z = y * sine[pitch & 2047] + z * cosine[pitch & 2047] >> 16;
            y = temp;
        }

        if (yaw != 0) {
            int temp = z * sine[yaw & 2047] + x * cosine[yaw & 2047] >> 16;
            z = z * cosine[yaw & 2047] - x * sine[yaw & 2047] >> 16;
            x = temp;
        }

        // Only x and y get an offset. Writing the shared origin fields replaces any pivot a type 0
        // transform set, which later rotations and scales would then use.
        originX = x + offsetX;
        originY = y + offsetY;
        originZ = z;
    }

    // ---- skeletal frames ----

    /**
     * One skeleton transform on the vertices (or, for alpha, the faces) of the labelled groups, with
     * the types FrameSet names and units this client defines: type 0 sets the pivot to their centre
     * plus (dx, dy, dz), 1 moves them, 2 rotates them about the pivot (dx pitch, dy yaw, dz roll, in
     * the client's 2048ths of a turn), 3 scales them about the pivot (128 is unchanged), 5 adds dx to
     * the face alpha.
     */
    void applyTransform(int type, int[] labels, int dx, int dy, int dz) {
        // Type 0 only sets the shared pivot, which later types 2 and 3 of the same frame turn and
        // scale about. A frame's transforms must therefore run in order.
        if (type == 0) {
            int total = 0;
            originX = 0;
            originY = 0;
            originZ = 0;
            for (int label : labels) {
                // Labels beyond the model's groups, or a model without groups, add nothing to the
                // average.
                if (this.vertexLabels == null || label >= this.vertexLabels.length) {
                    continue;
                }

                for (int vertex : this.vertexLabels[label]) {
                    originX += this.verticesX[vertex];
                    originY += this.verticesY[vertex];
                    originZ += this.verticesZ[vertex];
                    ++total;
                }
            }

            // Example: vertices at x 0 and 10 with dx 5 give originX (0 + 10) / 2 + 5 = 10.
            if (total > 0) {
                originX = originX / total + dx;
                originY = originY / total + dy;
                originZ = originZ / total + dz;
            } else {
                // When no vertex matched, the pivot is the offset alone.
                originX = dx;
                originY = dy;
                originZ = dz;
            }
        } else if (type == 5) {
            // Models without alpha groups or alphas ignore alpha frames.
            if (this.faceLabelsAlpha == null || this.faceAlphas == null) {
                return;
            }

            for (int label : labels) {
                if (label >= this.faceLabelsAlpha.length) {
                    continue;
                }

                for (int face : this.faceLabelsAlpha[label]) {
                    // Clamped to 0 to 255, so alpha 250 plus 10 stays 255 instead of wrapping to 4
                    // in the byte.
                    int alpha = (this.faceAlphas[face] & 255) + dx;
                    this.faceAlphas[face] = (byte) Math.max(0, Math.min(255, alpha));
                }
            }
        } else if (this.vertexLabels != null) {
            // Types 1 to 3 need vertex groups. Type 4 or any other value matches no branch and
            // moves nothing.
            for (int label : labels) {
                if (label >= this.vertexLabels.length) {
                    continue;
                }

                for (int vertex : this.vertexLabels[label]) {
                    if (type == 1) {
                        this.verticesX[vertex] += dx;
                        this.verticesY[vertex] += dy;
                        this.verticesZ[vertex] += dz;
                    } else if (type == 2) {
                        int x = this.verticesX[vertex] - originX;
                        int y = this.verticesY[vertex] - originY;
                        int z = this.verticesZ[vertex] - originZ;
                        // Masking wraps negative angles, so -512 becomes 1536.
                        int roll = dz & 2047;
                        int pitch = dx & 2047;
                        int yaw = dy & 2047;
                        // Roll is applied first, then pitch, then yaw, each on the result of the
                        // one before.
                        if (roll != 0) {
                            int temp = y * sine[roll] + x * cosine[roll] >> 16;
                            y = y * cosine[roll] - x * sine[roll] >> 16;
                            x = temp;
                        }

                        if (pitch != 0) {
                            int temp = y * cosine[pitch] - z * sine[pitch] >> 16;
                            z = y * sine[pitch] + z * cosine[pitch] >> 16;
                            y = temp;
                        }

                        if (yaw != 0) {
                            int temp = z * sine[yaw] + x * cosine[yaw] >> 16;
                            z = z * cosine[yaw] - x * sine[yaw] >> 16;
                            x = temp;
                        }

                        this.verticesX[vertex] = x + originX;
                        this.verticesY[vertex] = y + originY;
                        this.verticesZ[vertex] = z + originZ;
                    } else if (type == 3) {
                        // Example: dx 256 doubles the distance from the pivot, so x 5 about pivot
                        // 0 becomes 10, and 128 leaves it unchanged.
                        this.verticesX[vertex] = (this.verticesX[vertex] - originX) * dx / 128 + originX;
                        this.verticesY[vertex] = (this.verticesY[vertex] - originY) * dy / 128 + originY;
                        this.verticesZ[vertex] = (this.verticesZ[vertex] - originZ) * dz / 128 + originZ;
                    }
                }
            }
        }
    }

    /**
     * Applies frame of the set: each of its transforms in order, on the skeleton slot it names.
     */
    void applyFrame(FrameSet set, int frame) {
        // A frame without a skeleton is skipped and leaves the bounds as they were.
        AnimData skeleton = set.skeletons[frame];
        if (skeleton == null) {
            return;
        }

        // slots[frame][index] picks the skeleton transform, and xs, ys and zs at the same index
        // give its values.
        int[] slots = set.slots[frame];
        for (int index = 0; index < slots.length; ++index) {
            int slot = slots[index];
            this.applyTransform(skeleton.types[slot], skeleton.labels[slot], set.xs[frame][index], set.ys[frame][index], set.zs[frame][index]);
        }

        // Reset once after all transforms, because applyTransform does not reset on its own.
        this.reset();
    }

    /**
     * Applies only the transforms whose slot's first label is (include set) or is not (include
     * clear) in labels; pivots are always applied so later rotations keep their centre.
     */
    void applyFrameWithStops(FrameSet set, int frame, int[] labels, boolean include) {
        AnimData skeleton = set.skeletons[frame];
        if (skeleton == null) {
            return;
        }

        int[] slots = set.slots[frame];
        for (int index = 0; index < slots.length; ++index) {
            int slot = slots[index];
            int[] groups = skeleton.labels[slot];
            boolean listed = false;
            // Only the group's first label decides. A slot with no labels counts as not listed.
            if (labels != null && groups.length > 0) {
                for (int label : labels) {
                    if (label == groups[0]) {
                        listed = true;
                        break;
                    }
                }
            }

            // Example: with include clear and labels {4}, a slot whose first label is 4 is
            // skipped, and every other slot runs.
            if (skeleton.types[slot] == 0 || listed == include) {
                this.applyTransform(skeleton.types[slot], groups, set.xs[frame][index], set.ys[frame][index], set.zs[frame][index]);
            }
        }

        this.reset();
    }

    void applySceneFrame(SceneController controller, FrameSet set, int frame) {
        this.applyFrame(set, frame);
    }

    /**
     * Applies frame blended towards nextFrame by tween / span: transforms on the same slot in the
     * same place are interpolated (rotations the short way round), the rest come from frame alone.
     */
    void applyTweenedFrame(SceneController controller, FrameSet set, int frame, FrameSet nextSet, int nextFrame, int tween, int span) {
        AnimData skeleton = set.skeletons[frame];
        if (skeleton == null) {
            return;
        }

        int[] slots = set.slots[frame];
        // A missing next set, or a negative nextFrame, means there is nothing to blend toward.
        int[] nextSlots = nextSet == null || nextFrame < 0 ? null : nextSet.slots[nextFrame];
        // If tween or span is not positive, the plain frame is applied.
        if (nextSlots == null || tween <= 0 || span <= 0) {
            this.applyFrame(set, frame);
            return;
        }

        for (int index = 0; index < slots.length; ++index) {
            int slot = slots[index];
            int type = skeleton.types[slot];
            int x = set.xs[frame][index];
            int y = set.ys[frame][index];
            int z = set.zs[frame][index];
            // Blending needs the same slot at the same index in both frames. Otherwise the first
            // frame's values are used as they are.
            if (index < nextSlots.length && nextSlots[index] == slot) {
                int nextX = nextSet.xs[nextFrame][index];
                int nextY = nextSet.ys[nextFrame][index];
                int nextZ = nextSet.zs[nextFrame][index];
                if (type == 2) {
                    // The difference is folded into -1024 to 1023 to take the short way round.
                    // From 2000 to 100 the step is +148, not -1900. At tween 1 of span 2 this
                    // gives 2074, which the mask in applyTransform reads as 26.
                    x += ((nextX - x + 1024 & 2047) - 1024) * tween / span;
                    y += ((nextY - y + 1024 & 2047) - 1024) * tween / span;
                    z += ((nextZ - z + 1024 & 2047) - 1024) * tween / span;
                } else {
                    // A linear blend with integer division toward 0: from 0 to 10 at tween 1 of
                    // span 3 gives 3.
                    x += (nextX - x) * tween / span;
                    y += (nextY - y) * tween / span;
                    z += (nextZ - z) * tween / span;
                }
            }

            this.applyTransform(type, skeleton.labels[slot], x, y, z);
        }

        this.reset();
    }

    /**
     * Applies a skeletal pose: each bone of the animation's skeleton is posed for frame, then every
     * vertex moves by its bones' matrices, weighted. Models without bones keep their shape.
     */
    void applyMayaFrame(MayaAnimation animation, int frame) {
        this.applyMayaFrameMasked(animation.dataSet, animation, frame, null, false, false);
    }

    void applySceneMayaFrame(SceneController controller, MayaAnimation animation, int frame) {
        this.applyMayaFrame(animation, frame);
    }

    /**
     * As applyMayaFrame over the bones of skeleton; with a mask, only bones whose mask entry
     * equals include are posed.
     */
    void applyMayaFrameMasked(AnimData skeleton, MayaAnimation animation, int frame, boolean[] mask, boolean include, boolean unused) {
        // Models without bone weights, or a missing skeleton, are left as they are.
        if (this.frames == null || skeleton == null) {
            return;
        }

        ModelSet[] boneSets = skeleton.bones == null ? null : skeleton.bones.modelSets;
        if (boneSets == null) {
            return;
        }

        int bones = boneSets.length;
        // Unposed bones stay null and are skipped for every vertex below.
        Matrix4[] poses = new Matrix4[bones];
        for (int bone = 0; bone < bones; ++bone) {
            // A bone beyond the mask's length counts as excluded.
            if (mask != null && (bone >= mask.length || mask[bone] != include)) {
                continue;
            }

            // drawPose runs on the bone's set before resolveDisplay reads its matrix.
            animation.drawPose(bone, boneSets[bone], frame, 0);
            poses[bone] = ModelSet.resolveDisplay(boneSets[bone]);
        }

        // One scratch array is reused for every vertex and bone.
        float[] point = new float[3];
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int[] vertexBones = this.frames[vertex];
            if (vertexBones == null) {
                continue;
            }

            float x = 0.0F;
            float y = 0.0F;
            float z = 0.0F;
            int total = 0;
            for (int index = 0; index < vertexBones.length; ++index) {
                // Bone ids beyond the skeleton are ignored, like unposed bones.
                Matrix4 pose = vertexBones[index] < bones ? poses[vertexBones[index]] : null;
                if (pose == null) {
                    continue;
                }

                // Each bone moves the original vertex, not the previous bone's result, and the
                // results are averaged by weight. Example: weights 192 and 64 that move x to 100
                // and 0 give (100 * 192 + 0 * 64) / 256 = 75.
                int weight = this.frameWeights[vertex][index];
                point[0] = this.verticesX[vertex];
                point[1] = this.verticesY[vertex];
                point[2] = this.verticesZ[vertex];
                pose.transformPoint(point);
                x += point[0] * weight;
                y += point[1] * weight;
                z += point[2] * weight;
                total += weight;
            }

            // A vertex whose bones were all skipped keeps its position.
            if (total > 0) {
                this.verticesX[vertex] = (int) (x / total);
                this.verticesY[vertex] = (int) (y / total);
                this.verticesZ[vertex] = (int) (z / total);
            }
        }

        this.reset();
    }

    // ---- colour ----

    /**
     * Blends every face towards the tint colour (packed as hue, saturation, lightness and amount
     * bytes) when drawn; base is remembered for the caller.
     */
    void applyTint(ColorRgba colors, short base) {
        // Only stored here. Colours are blended per face in tinted at draw time, so the shared
        // face colour arrays are never changed.
        this.tintHue = colors.red;
        this.tintSaturation = colors.green;
        this.tintLightness = colors.blue;
        this.tintAmount = colors.alpha;
        this.tintBase = base;
    }

    void clearTint() {
        // Only the amount is cleared. tinted checks nothing else, so the colour bytes can stay.
        this.tintAmount = 0;
    }

    /**
     * Hides the face.
     */
    void clearFace(int face) {
        // faceColors3 is shared with copies, so the face is hidden in every model that shares it.
        this.faceColors3[face] = -2;
    }

    int getFace(int face) {
        return this.faceColors1[face];
    }

    int getVertex(int vertex) {
        return this.verticesY[vertex];
    }

    // ---- drawing ----

    /**
     * Draws the model turned by pitch, yaw and roll at the camera-relative offset (x, y, z), seen
     * under cameraPitch.
     */
    void render(int pitch, int yaw, int roll, int cameraPitch, int x, int y, int z) {
        ChainOp13Record.drawModel(this, pitch, yaw, roll, cameraPitch, x, y, z);
    }

    /**
     * Draws the faces projected into screenX/screenY/depthOffsets, farthest first; faces turned
     * away from the camera are skipped unless twoSided.
     */
    void drawFaces(boolean twoSided, boolean ignored, boolean flat, long tag) {
        // Both arrays are allocated on every call and sized for every face. Only the first drawn
        // entries are used.
        int[] order = new int[this.faceCount];
        int[] depth = new int[this.faceCount];
        int drawn = 0;
        for (int face = 0; face < this.faceCount; ++face) {
            // Skips faces hidden with -2 and faces with alpha 255.
            if (this.faceColors3[face] == -2 || this.faceAlphas != null && (this.faceAlphas[face] & 255) == 255) {
                continue;
            }

            int a = this.indices1[face];
            int b = this.indices2[face];
            int c = this.indices3[face];
            // The 2D cross product of the projected edges (a - b) and (c - b). Its sign gives the
            // winding on screen, and 0 means the face is seen edge-on.
            int cross = (screenX[a] - screenX[b]) * (screenY[c] - screenY[b]) - (screenY[a] - screenY[b]) * (screenX[c] - screenX[b]);
            // A face at or below 0 is culled unless twoSided is set, so edge-on faces are culled
            // too.
            if (cross <= 0 && !twoSided) {
                continue;
            }

            order[drawn] = face;
            // The sum of the three corners' offsets stands in for their average. Dividing by 3
            // would not change the order.
            depth[drawn++] = depthOffsets[a] + depthOffsets[b] + depthOffsets[c];
        }

        // An insertion sort by descending depth sum, so the farthest face draws first and nearer
        // faces paint over it. Equal sums keep their face order.
        for (int i = 1; i < drawn; ++i) {
            int face = order[i];
            int key = depth[i];
            int j = i - 1;
            while (j >= 0 && depth[j] < key) {
                order[j + 1] = order[j];
                depth[j + 1] = depth[j];
                --j;
            }

            order[j + 1] = face;
            depth[j + 1] = key;
        }

        for (int i = 0; i < drawn; ++i) {
            int face = order[i];
            int a = this.indices1[face];
            int b = this.indices2[face];
            int c = this.indices3[face];
            int color1 = this.tinted(this.faceColors1[face]);
            // flat draws every face in its first corner's colour. faceColors3 of -1 does the same
            // for one face.
            if (flat || this.faceColors3[face] == -1) {
                AbstractRenderer.drawTriangle(screenX[a], screenY[a], screenZ[a], screenX[b], screenY[b], screenZ[b], screenX[c], screenY[c], screenZ[c], color1);
            } else {
                AbstractRenderer.drawShadedTriangleFull(screenX[a], screenY[a], screenZ[a], screenX[b], screenY[b], screenZ[b], screenX[c], screenY[c], screenZ[c],
                        color1, this.tinted(this.faceColors2[face]), this.tinted(this.faceColors3[face]));
            }
        }
    }

    int tinted(int hsl) {
        // With no tint, colours pass through unchanged without any blend call.
        if (this.tintAmount == 0) {
            return hsl;
        }

        return AbstractRenderer.blendHsl(hsl, this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount);
    }

    /**
     * The outline of the model placed at local (x, y) turned by orientation, z being the height of
     * its base, as projected on the canvas; null when no vertex is on screen.
     */
    Shape getConvexHull(SceneNode view, int x, int y, int orientation, int z) {
        // Turns each vertex about the model's origin by orientation, as rotateY does, without
        // changing the model.
        int sin = sine[orientation & 2047];
        int cos = cosine[orientation & 2047];
        // Sized for every vertex; only the first points entries are filled.
        int[] xs = new int[this.vertexCount];
        int[] ys = new int[this.vertexCount];
        int points = 0;
        for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int vx = this.verticesX[vertex];
            int vz = this.verticesZ[vertex];
            int rx = vx * cos + vz * sin >> 16;
            int rz = vz * cos - vx * sin >> 16;
            // view.plane is stored multiplied by a constant. The height is z minus the vertex's y,
            // because models grow toward negative y.
            Point point = Perspective.localToCanvas(ShapeState.currentClient, new LocalPoint(x + rx, y + rz, view), view.plane * -1817284065, z - this.verticesY[vertex]);
            // Points that localToCanvas cannot project come back null and are left out of the
            // hull.
            if (point != null) {
                xs[points] = point.getX();
                ys[points++] = point.getY();
            }
        }

        // With no projected vertex the result is null, not an empty shape.
        if (points == 0) {
            return null;
        }

        return hull(xs, ys, points);
    }

    /**
     * Gift wrapping over the points, counter-clockwise from the leftmost one.
     */
    static Polygon hull(int[] xs, int[] ys, int count) {
        // Starts at the leftmost point, taking the lowest y on ties. That point always lies on the
        // hull.
        int start = 0;
        for (int i = 1; i < count; ++i) {
            if (xs[i] < xs[start] || xs[i] == xs[start] && ys[i] < ys[start]) {
                start = i;
            }
        }

        Polygon polygon = new Polygon();
        int current = start;
        // The npoints cap ends the loop after at most count + 1 points, even if it never gets back
        // to start.
        do {
            polygon.addPoint(xs[current], ys[current]);
            // Each candidate on the negative side of the line from current to next replaces it, so
            // next ends as the outermost turn.
            int next = (current + 1) % count;
            for (int i = 0; i < count; ++i) {
                // Long arithmetic keeps the products of large coordinates from overflowing an int.
                long cross = (long) (xs[next] - xs[current]) * (ys[i] - ys[current]) - (long) (ys[next] - ys[current]) * (xs[i] - xs[current]);
                if (cross < 0) {
                    next = i;
                }
            }

            current = next;
        } while (current != start && polygon.npoints <= count);

        return polygon;
    }
}
