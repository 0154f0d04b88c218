/*
 * Loads a keyframe animation from an archive entry and evaluates it per bone into 4x4 transforms.
 * A factory checks that both archive entries exist, builds the shared loader pool if it does not
 * exist yet, and constructs the object; the constructor hands curve decoding to that pool, so
 * callers poll isComplete, isFinished or isLoadDone before evaluating. Decoded curves live in flat
 * parallel arrays indexed by curve number, and per-bone channel slots point into them;
 * evaluateKeyframe interpolates one curve, caching its key cursor and polynomial coefficients, and
 * extrapolate covers times outside the keys. A second path reads CurveTrack objects into tracks
 * and otherTracks rows and splits their remaining work across the pool. The apply methods take
 * default components from a ModelSet, override them with curve or track values, and fold rotation,
 * scale and translation into a pooled Matrix4.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Instances own the decoded curve arrays below; the static members (loader pool, CPU count,
 * scratch buffers) are shared by every instance.
 */
public class MayaAnimation extends ListNode {

    /**
     * Two bytes per curve: [2i] selects behaviour before the first key and [2i+1] after the last.
     * Mode 0 holds the end key's value inside evaluateKeyframe; modes 1 to 4 are handled in
     * extrapolate.
     */
    public byte[] extrapolationModes;
    /**
     * Five floats per key, key k starting at k*5: [0] value, [1] and [2] in-tangent x and y, [3]
     * and [4] out-tangent x and y.
     */
    public float[] keyValues;
    public AnimData dataSet;
    /**
     * Nine slots per bone: 0..2 rotation, 3..5 translation and 6..8 scale, as read by
     * applyOrientation, applyChannelScale and applyScaleTransform. Each holds a curve index plus
     * one, so 0 means the slot has no curve.
     */
    public int[] channelIndex;
    /**
     * One slot per node for curves whose type is not 1, also storing curve index plus one.
     */
    public int[] singleChannelIndex;
    /**
     * Per curve, the offset of its six-float block in segmentCoeffs, or -1 when it has none and is
     * evaluated in the Hermite form.
     */
    public int[] segmentBase;
    /**
     * Six floats per curve that has a block: [0..3] the value polynomial in the curve parameter s,
     * [4] the end time of the cached interval, [5] nonzero when time maps linearly to s.
     */
    public float[] segmentCoeffs;
    /**
     * Per curve, the key whose interval last contained the sampled time; -1 means no search has
     * run yet.
     */
    public int[] keyCursor;
    /**
     * Five floats per curve: [4] the start time of the cached interval and [0..3] a cubic whose
     * meaning depends on the path, either the time-to-parameter polynomial for curves with a
     * segment block or Hermite coefficients in dt otherwise.
     */
    public float[] cubicCoeffs;
    /**
     * Futures of the track jobs submitted by readTracks and its variants; set to null once every
     * job has been seen done.
     */
    List pendingTasks;
    /**
     * Two ints per curve giving its half-open key range [start, end) into keyTimes and keyValues.
     */
    public int[] segmentRanges;
    /**
     * Key times as 16-bit values; the binary search in updateKeyCursor assumes they ascend within
     * each curve's range.
     */
    public short[] keyTimes;
    static final int KEY_STRIDE = 12;
    /**
     * Future of the background decodeData call; cleared once it has been observed done.
     */
    Future loadTask;
    /**
     * Per-bone rows of CurveTrack; the apply methods read slots 0..2 as rotation, 3..5 as
     * translation and 6..8 as scale, and a null row leaves the ModelSet defaults in place.
     */
    CurveTrack[][] tracks;
    /**
     * Rows for tracks whose kind is not StateKind.FIRST, sized by the data set's slot count.
     */
    public CurveTrack[][] otherTracks;
    /**
     * Every write multiplies the read value by 724906629 and every read multiplies by -1796934067;
     * new accesses must use the same two factors.
     */
    int timeBase;
    /**
     * Entity id multiplied by 1919142875; the constructor and the decode error log read it back
     * through -1422444461.
     */
    int packedId;
    /**
     * Set when decodeData meets a curve of type 4 or a readTracks variant meets a track of kind
     * FOURTH; isFlagged, hasRootFlag and isLoadComplete return it.
     */
    boolean flagged;
    public static final int CHUNK_SIZE = 524288;
    /**
     * Set on first pool creation and read back through 701938251 for the worker count and through
     * 1474348364 for the queue size.
     */
    static int cpuCount;
    /**
     * Scratch input for solveCubicRoots, one coefficient per power of s; static, so it is shared
     * by every instance.
     */
    public static final float[] polyScratch = new float[4];
    /**
     * Receives the roots from solveCubicRoots; cleared before each solve.
     */
    public static final float[] scratchFloats = new float[5];
    /**
     * Built by the factory methods on first use; the constructor submits to it, so it must exist
     * before any instance is created.
     */
    static ThreadPoolExecutor loaderPool;
    /**
     * Gap between 1.0f and the next float; used as the safety margin when the Bezier handles are
     * clamped in evaluateKeyframe.
     */
    public static final float EPSILON = Math.ulp(1.0F);

    /**
     * Reads the header on the calling thread, then decodes the curves on loaderPool. The archive
     * group and file are the high and low 16 bits of the id read back from packedId. The first
     * header byte is skipped; the following unsigned short names the auxArchive entry the AnimData
     * is built from, the same two bytes the factories check. Exceptions raised here reach the
     * factory; those inside decodeData surface only through loadTask.
     */
    MayaAnimation(Archive3 dataArchive, Archive3 auxArchive, int entityId) {
        packedId = entityId * 1919142875;
        int archiveId = packedId * -1422444461 >> 16 & 0xFFFF;
        int entryId = packedId * -1422444461 & 0xFFFF;
        byte[] rawData = dataArchive.loadData(archiveId, entryId);
        PacketBuffer reader = new PacketBuffer(rawData);
        reader.readUnsignedByte();
        int refEntityId = reader.readUnsignedShort();
        byte[] refData = auxArchive.getFileBytes(refEntityId, 0);
        dataSet = new AnimData(refEntityId, refData);

        // curve data is decoded in the background
        loadTask = loaderPool.submit(() -> {
            this.decodeData(reader);
        });

        // This future is not stored, so none of the completion checks wait for the bone
        // preparation.
        loaderPool.submit(() -> {
            this.dataSet.bones.prepare();
        });

        // Created after the submits; decodeData never touches it, but the readTracks variants add
        // to it.
        pendingTasks = new ArrayList();
    }

    /**
     * Returns null unless entry (id >> 16, id & 0xFFFF) exists in a and its bytes 1 and 2, read as
     * a big-endian unsigned short, name a file that exists in b; that short is the reference id
     * the constructor reads. Any exception thrown while constructing also yields null.
     */
    public static MayaAnimation createAnimation(Archive3 a, Archive3 b, int id) {
        byte[] d;
        boolean ok;
        d = a.getFile('\uffff' & id >> 16, '\uffff' & id, -373357731);
        if (null == d)
            ok = false;
        else
            ok = null != b.getFile((d[1] & 0xff) << 8 | d[2] & 0xff, 0, -373357731);
        if (!ok)
            return null;
        if (loaderPool == null) {
            // The pool has no core threads, the scaled CPU count as its maximum and a bounded
            // queue, so idle workers are not kept.
            cpuCount = Runtime.getRuntime().availableProcessors() * -1142374557;
            loaderPool = new ThreadPoolExecutor(0, cpuCount * 701938251, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + cpuCount * 1474348364), new AnimThreadFactory());
        }
        try {
            return new MayaAnimation(a, b, id);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same existence checks, pool setup and null-on-failure result as createAnimation.
     */
    public static MayaAnimation loadAnimationChecked(Archive3 a, Archive3 b, int id) {
        byte[] d;
        boolean ok;
        d = a.getFile('\uffff' & id >> 16, '\uffff' & id, -373357731);
        if (null == d)
            ok = false;
        else
            ok = null != b.getFile((d[1] & 0xff) << 8 | d[2] & 0xff, 0, -373357731);
        if (!ok)
            return null;
        if (loaderPool == null) {
            cpuCount = Runtime.getRuntime().availableProcessors() * -1142374557;
            loaderPool = new ThreadPoolExecutor(0, cpuCount * 701938251, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + cpuCount * 1474348364), new AnimThreadFactory());
        }
        try {
            return new MayaAnimation(a, b, id);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same existence checks, pool setup and null-on-failure result as createAnimation.
     */
    public static MayaAnimation loadAnimation(Archive3 a, Archive3 b, int id) {
        byte[] d;
        boolean ok;
        d = a.getFile('\uffff' & id >> 16, '\uffff' & id, -373357731);
        if (null == d) {
            ok = false;
        } else {
            ok = null != b.getFile((d[1] & 0xff) << 8 | d[2] & 0xff, 0, -373357731);
        }
        if (!ok)
            return null;
        if (loaderPool == null) {
            cpuCount = Runtime.getRuntime().availableProcessors() * -1142374557;
            loaderPool = new ThreadPoolExecutor(0, cpuCount * 701938251, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + cpuCount * 1474348364), new AnimThreadFactory());
        }
        try {
            return new MayaAnimation(a, b, id);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same existence checks, pool setup and null-on-failure result as createAnimation.
     */
    public static MayaAnimation tryLoad(Archive3 a, Archive3 b, int id) {
        byte[] d = a.getFile('\uffff' & id >> 16, '\uffff' & id, -373357731);
        boolean ok;
        if (null == d) {
            ok = false;
        } else {
            ok = null != b.getFile((d[1] & 0xff) << 8 | d[2] & 0xff, 0, -373357731);
        }
        if (!ok)
            return null;
        if (loaderPool == null) {
            cpuCount = Runtime.getRuntime().availableProcessors() * -1142374557;
            loaderPool = new ThreadPoolExecutor(0, cpuCount * 701938251, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(cpuCount * 1474348364 + 100), new AnimThreadFactory());
        }
        try {
            return new MayaAnimation(a, b, id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Makes two passes over the buffer. The first reads each curve header, assigns its key range
     * and segment block, records where its key data starts and fills the channel tables. The
     * second allocates the key arrays at their final size and reads the keys. Runs on loaderPool;
     * any exception is logged with the entity id and rethrown into loadTask.
     */
    public void decodeData(PacketBuffer reader) {
        try {
            reader.readUnsignedShort();
            reader.readUnsignedShort();
            timeBase = reader.readUnsignedByte() * 724906629;

            // Nine channel slots per bone, laid out as described at channelIndex.
            channelIndex = new int[dataSet.bones.count() * 9];
            singleChannelIndex = new int[dataSet.nodeCount * -456595313 * 1];
            int numCurves = reader.readUnsignedShort();
            int[] readBeforeCurve = new int[numCurves];
            segmentRanges = new int[numCurves * 2];
            keyCursor = new int[numCurves];
            // A cursor of -1 makes updateKeyCursor search on the first evaluation of each curve.
            Arrays.fill(keyCursor, -1);
            segmentBase = new int[numCurves];
            cubicCoeffs = new float[numCurves * 5];
            extrapolationModes = new byte[numCurves * 2];
            int totalKeys = 0;
            int totalSegments = 0;

            for (int i = 0; i < numCurves; i++) {
                int type = reader.readUnsignedByte();
                int vertexIdx = reader.readSignedShort();
                int targetIdx = reader.readUnsignedByte();
                int numKeys = reader.readUnsignedShort();
                reader.readUnsignedByte();
                extrapolationModes[i * 2] = reader.readByte();
                extrapolationModes[i * 2 + 1] = reader.readByte();
                boolean curvePresent = reader.readUnsignedByte() != 0;
                // Only flagged curves get a six-float segment block; totalSegments counts them so
                // segmentCoeffs can be sized after the pass. Example: flags 1, 0, 1 give
                // segmentBase 0, -1, 6.
                if (curvePresent) {
                    segmentBase[i] = totalSegments * 6;
                    totalSegments++;
                } else {
                    segmentBase[i] = -1;
                }
                // Start of this curve's key data, revisited by the second pass.
                readBeforeCurve[i] = reader.getPosition();
                // Ranges are contiguous, each curve's keys following the previous curve's.
                // Example: key counts 3 and 2 give [0,3) and [3,5).
                segmentRanges[i * 2] = totalKeys;
                segmentRanges[i * 2 + 1] = totalKeys + numKeys;
                totalKeys += numKeys;
                // skip the key data for now, it is read in the second pass
                reader.setPosition(reader.getPosition() + numKeys * 22);

                int[] channels;
                int stride;
                if (type == 1) {
                    channels = channelIndex;
                    stride = 9;
                } else {
                    channels = singleChannelIndex;
                    stride = 1;
                }

                // Slots outside [0, stride) are dropped, so type-1 curves can fill slots 0..8 and
                // other curves only slot 0. Example: type 1, vertex 2, target 4 gives slot 3 and
                // sets channelIndex[21] to i+1.
                int enumIdx = mapChannelIndex(targetIdx);
                if (enumIdx >= 0 && enumIdx < stride) {
                    // Storing i+1 keeps 0 as the empty marker; evaluateChannel subtracts the 1
                    // again. A later curve for the same slot overwrites an earlier one.
                    channels[vertexIdx * stride + enumIdx] = i + 1;
                }

                if (type == 4) {
                    flagged = true;
                }
            }

            // Sized from the first-pass totals, so both passes must agree on every key count.
            segmentCoeffs = new float[totalSegments * 6];
            keyTimes = new short[totalKeys];
            keyValues = new float[totalKeys * 5];

            for (int i = 0; i < numCurves; i++) {
                reader.setPosition(readBeforeCurve[i]);
                int start = segmentRanges[i * 2];
                int end = segmentRanges[i * 2 + 1];
                for (int k = start; k < end; k++) {
                    // Each key is a time followed by five floats in the layout described at
                    // keyValues.
                    keyTimes[k] = (short) reader.readKeyTime();
                    for (int c = 0; c < 5; c++) {
                        keyValues[k * 5 + c] = reader.readFloat();
                    }
                }
            }

        } catch (Exception ex) {
            client.logger.error("AnimMaya{}", packedId * -1422444461, ex);
            throw ex;
        }
    }

    /**
     * Returns the timeBase read by decodeData or readTracks, through the read factor noted at the
     * field.
     */
    public int getTimeBase() {
        return -1796934067 * timeBase;
    }

    /**
     * Polls without blocking: returns false while the decode future or any track future is
     * unfinished. Finished track futures are removed as they are seen, so later calls check only
     * the rest; once all are done both references are nulled and later calls return true at once.
     */
    public boolean isComplete() {
        if (loadTask == null && null == pendingTasks) {
            return true;
        } else {
            if (null != loadTask) {
                if (!loadTask.isDone()) {
                    return false;
                }

                loadTask = null;
            }

            boolean allDone = true;

            // i is stepped back after each removal so the element that shifts into slot i is still
            // checked.
            for (int i = 0; i < pendingTasks.size(); ++i) {
                if (!((Future) pendingTasks.get(i)).isDone()) {
                    allDone = false;
                } else {
                    pendingTasks.remove(i);
                    --i;
                }
            }

            if (!allDone) {
                return false;
            } else {
                pendingTasks = null;
                return true;
            }
        }
    }

    /**
     * Builds one pooled matrix from rotation, then scale, then translation, passes it to
     * ModelSet.invalidate and returns it to the pool.
     */
    public static void drawStatic(MayaAnimation a, int frame, ModelSet ms, int recolour, int retexture) {
        if (a == null) {
            a.isLoadComplete();
        }

        Matrix4 rotationMatrix = Matrix4.obtain();
        a.applyRotation(rotationMatrix, recolour, ms, frame, -1412176420);
        a.applyRotationTracks(rotationMatrix, recolour, ms, frame, (byte) 1);
        a.applyTranslation(rotationMatrix, recolour, ms, frame, -1804197954);
        ModelSet.invalidate(ms, rotationMatrix, 815392827);
        Matrix4.release(rotationMatrix, 2005520049);
    }

    /**
     * Starts from the three rotation components ModelSet holds for timeBase and replaces each with
     * the matching track in slots 0..2 of row frame, evaluated at recolour. Per-axis quaternions
     * are combined Z, X, Y and multiplied into target. When the row exists, check must be below
     * -1035119722 or IllegalStateException is thrown; every caller shown passes a smaller value.
     */
    void applyRotation(Matrix4 target, int frame, ModelSet ms, int recolour, int check) {
        try {
            float[] d = ms.getNormalsAt(-1796934067 * timeBase, (byte) 5);
            float rx = d[0];
            float ry = d[1];
            float rz = d[2];
            if (null != this.tracks[frame]) {
                if (check >= -1035119722) {
                    throw new IllegalStateException();
                }

                CurveTrack trackX = this.tracks[frame][0];
                CurveTrack trackY = this.tracks[frame][1];
                CurveTrack trackZ = this.tracks[frame][2];
                if (trackX != null) {
                    if (check >= -1035119722) {
                        throw new IllegalStateException();
                    }

                    rx = trackX.evaluate(recolour, (byte) 17);
                }

                if (trackY != null) {
                    if (check >= -1035119722) {
                        throw new IllegalStateException();
                    }

                    ry = trackY.evaluate(recolour, (byte) -29);
                }

                if (null != trackZ) {
                    rz = trackZ.evaluate(recolour, (byte) 3);
                }
            }

            // The angles go in exactly as the track or default supplied them; no unit conversion
            // happens here.
            Quaternion rotX = Quaternion.obtain();
            rotX.setAxisAngle(1.0F, 0.0F, 0.0F, rx, -2115560654);
            Quaternion rotY = Quaternion.obtain();
            rotY.setAxisAngle(0.0F, 1.0F, 0.0F, ry, -1840549368);
            Quaternion rotZ = Quaternion.obtain();
            rotZ.setAxisAngle(0.0F, 0.0F, 1.0F, rz, -2085657306);
            Quaternion combined = Quaternion.obtain();
            combined.multiply(rotZ, (byte) 22);
            combined.multiply(rotX, (byte) 52);
            combined.multiply(rotY, (byte) 105);
            Matrix4 mat = Matrix4.obtain();
            mat.setRotation(combined, -1796019841);
            // Multiplied into target, so the rotation composes with whatever target already holds.
            Matrix4.multiply(target, mat, (byte) 1);
            // Every pooled quaternion and matrix obtained above is released once here.
            rotX.release(-1651004355);
            rotY.release(-5576204);
            rotZ.release(-373628772);
            combined.release(-1912155032);
            Matrix4.release(mat, -788220121);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.as(" + ')');
        }
    }

    /**
     * Slots 3..5 of the row override the origin values ModelSet holds for timeBase. The result is
     * written with setTranslation rather than multiplied in, and drawPose applies it after
     * rotation and scale. When the row exists, check must be below -1686560117: at the X and Y
     * tracks a larger value throws, and at the Z track it returns before setting anything.
     */
    void applyTranslation(Matrix4 target, int frame, ModelSet ms, int recolour, int check) {
        try {
            float[] d = ms.getOriginsAt(-1796934067 * timeBase, 1487560223);
            float tx = d[0];
            float ty = d[1];
            float tz = d[2];
            if (null != this.tracks[frame]) {
                if (check >= -1686560117) {
                    throw new IllegalStateException();
                }

                CurveTrack trackX = this.tracks[frame][3];
                CurveTrack trackY = this.tracks[frame][4];
                CurveTrack trackZ = this.tracks[frame][5];
                if (trackX != null) {
                    if (check >= -1686560117) {
                        throw new IllegalStateException();
                    }

                    tx = trackX.evaluate(recolour, (byte) -50);
                }

                if (null != trackY) {
                    if (check >= -1686560117) {
                        throw new IllegalStateException();
                    }

                    ty = trackY.evaluate(recolour, (byte) 79);
                }

                if (null != trackZ) {
                    if (check >= -1686560117) {
                        return;
                    }

                    tz = trackZ.evaluate(recolour, (byte) -11);
                }
            }

            target.setTranslation(tx, ty, tz);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.ad(" + ')');
        }
    }

    /**
     * Returns the same value as getTimeBase.
     */
    public int getDuration() {
        return -1796934067 * timeBase;
    }

    /**
     * Composes rotation, scale and translation for row frame at time recolour into one pooled
     * matrix and hands it to ModelSet.invalidate. The order matters because each step multiplies
     * into or writes the same matrix.
     */
    public void drawPose(int recolour, ModelSet ms, int frame, int retexture) {
        Matrix4 rotationMatrix = Matrix4.obtain();
        this.applyRotation(rotationMatrix, frame, ms, recolour, -1230694886);
        this.applyRotationTracks(rotationMatrix, frame, ms, recolour, (byte) 1);
        this.applyTranslation(rotationMatrix, frame, ms, recolour, -2000684956);
        ModelSet.invalidate(ms, rotationMatrix, -1647411698);
        Matrix4.release(rotationMatrix, 599368217);
    }

    /**
     * Builds a scale matrix: extents ModelSet holds for timeBase, overridden by the tracks in
     * slots 6..8, then multiplied into target. When the row exists and b is not 1 it returns
     * without changing target; every caller shown passes 1.
     */
    void applyRotationTracks(Matrix4 target, int frame, ModelSet ms, int recolour, byte b) {
        try {
            float[] base = ms.getExtentsRaw(-1796934067 * timeBase);
            float rotRollDeg = base[0];
            float rotPitchDeg = base[1];
            float rotYawDeg = base[2];
            if (this.tracks[frame] != null) {
                if (b != 1) {
                    return;
                }

                CurveTrack tracksRotRoll = this.tracks[frame][6];
                CurveTrack tracksRotPitch = this.tracks[frame][7];
                CurveTrack tracksRotYaw = this.tracks[frame][8];
                if (tracksRotRoll != null) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    rotRollDeg = tracksRotRoll.evaluate(recolour, (byte) -78);
                }

                if (tracksRotPitch != null) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    rotPitchDeg = tracksRotPitch.evaluate(recolour, (byte) 65);
                }

                if (tracksRotYaw != null) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    rotYawDeg = tracksRotYaw.evaluate(recolour, (byte) -82);
                }
            }

            Matrix4 rotationMatrix = Matrix4.obtain();
            rotationMatrix.setScale(rotRollDeg, rotPitchDeg, rotYawDeg, 439280472);
            Matrix4.multiply(target, rotationMatrix, (byte) 1);
            Matrix4.release(rotationMatrix, -2048149315);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.am(" + ')');
        }
    }

    /**
     * Same scale step as applyRotationTracks, without the b guard or error wrapping.
     */
    void applyScaleValues(Matrix4 target, int frame, ModelSet ms, int recolour) {
        float[] base = ms.getExtentsRaw(-1796934067 * timeBase);
        float scaleX = base[0];
        float scaleY = base[1];
        float scaleZ = base[2];
        if (this.tracks[frame] != null) {
            CurveTrack trackX = this.tracks[frame][6];
            CurveTrack trackY = this.tracks[frame][7];
            CurveTrack trackZ = this.tracks[frame][8];
            if (trackX != null) {
                scaleX = trackX.evaluate(recolour, (byte) 3);
            }

            if (trackY != null) {
                scaleY = trackY.evaluate(recolour, (byte) 36);
            }

            if (trackZ != null) {
                scaleZ = trackZ.evaluate(recolour, (byte) 39);
            }
        }

        Matrix4 scaleMatrix = Matrix4.obtain();
        scaleMatrix.setScale(scaleX, scaleY, scaleZ, -998547325);
        Matrix4.multiply(target, scaleMatrix, (byte) 1);
        Matrix4.release(scaleMatrix, 1249122310);
    }

    /**
     * Same polling and clearing as isComplete.
     */
    public boolean isFinished() {
        if (loadTask == null && null == pendingTasks) {
            return true;
        } else {
            if (null != loadTask) {
                if (!loadTask.isDone()) {
                    return false;
                }

                loadTask = null;
            }

            boolean allDone = true;

            for (int i = 0; i < pendingTasks.size(); ++i) {
                if (!((Future) pendingTasks.get(i)).isDone()) {
                    allDone = false;
                } else {
                    pendingTasks.remove(i);
                    --i;
                }
            }

            if (!allDone) {
                return false;
            } else {
                pendingTasks = null;
                return true;
            }
        }
    }

    /**
     * Same composition as drawPose; the timeBase parameter shadows the field and is the tracks
     * row, and index is the evaluation time.
     */
    public void drawPoseSimple(int index, ModelSet ms, int timeBase, int flag) {
        Matrix4 mt = Matrix4.obtain();
        applyRotation(mt, timeBase, ms, index, -1110911540);
        applyRotationTracks(mt, timeBase, ms, index, (byte) 1);
        applyTranslation(mt, timeBase, ms, index, -1930281011);
        ModelSet.invalidate(ms, mt, -1745022043);
        Matrix4.release(mt, 385864976);
    }

    /**
     * Returns the same value as getTimeBase.
     */
    public int getBase() {
        return timeBase * -1796934067;
    }

    /**
     * Returns the IndexList's own indices array reference.
     */
    public static int[] getCachedIndices(IndexList b) {
        if (b == null) {
            b.check();
        }

        return b.indices;
    }

    /**
     * Same as applyTranslation without the check parameter or error wrapping.
     */
    void applyTranslationFromTracks(Matrix4 target, int frame, ModelSet ms, int recolour) {

        float[] d = ms.getOriginsAt(-1796934067 * this.timeBase, 1487560223);
        float tx = d[0];
        float ty = d[1];
        float tz = d[2];

        if (null != this.tracks[frame]) {

            CurveTrack trackX = this.tracks[frame][3];
            CurveTrack trackY = this.tracks[frame][4];
            CurveTrack trackZ = this.tracks[frame][5];

            if (trackX != null) {
                tx = trackX.evaluate(recolour, (byte) -11);
            }

            if (null != trackY) {
                ty = trackY.evaluate(recolour, (byte) -83);
            }

            if (null != trackZ) {
                tz = trackZ.evaluate(recolour, (byte) -91);
            }
        }

        target.setTranslation(tx, ty, tz);
    }

    /**
     * Same scale step as applyScaleValues.
     */
    void applyScaleFromTracks(Matrix4 target, int frame, ModelSet ms, int recolour) {
        float[] base = ms.getExtentsRaw(-1796934067 * this.timeBase);
        float scaleX = base[0];
        float scaleY = base[1];
        float scaleZ = base[2];
        if (this.tracks[frame] != null) {
            CurveTrack axScaleX = this.tracks[frame][6];
            CurveTrack ayScaleY = this.tracks[frame][7];
            CurveTrack azScaleZ = this.tracks[frame][8];
            if (axScaleX != null) {
                scaleX = axScaleX.evaluate(recolour, (byte) 39);
            }

            if (ayScaleY != null) {
                scaleY = ayScaleY.evaluate(recolour, (byte) 52);
            }

            if (azScaleZ != null) {
                scaleZ = azScaleZ.evaluate(recolour, (byte) 28);
            }
        }

        Matrix4 scaleMatrix = Matrix4.obtain();
        scaleMatrix.setScale(scaleX, scaleY, scaleZ, -675876829);
        Matrix4.multiply(target, scaleMatrix, (byte) 1);
        Matrix4.release(scaleMatrix, 1181974090);
    }

    /**
     * Reads a track header and every CurveTrack on the calling thread, then splits the remaining
     * per-track work into contiguous ranges submitted as TrackLoadTask jobs and recorded in
     * pendingTasks. pendingTasks must still be non-null, which holds until isComplete, isFinished
     * or isLoadDone clears it. dataSet sizes both row arrays, so it must already exist.
     */
    void readTracks(PacketBuffer b, int unf) {

        b.readByteValue(-284563019);
        b.readByteValue(-284563019);

        // Stored through the write factor; see timeBase.
        timeBase = b.readShortValue(1994647707) * 724906629;
        int numTracks = b.readByteValue(-284563019);
        tracks = new CurveTrack[dataSet.getSkeleton((byte) -24).getBoneCount(187651697)][];
        otherTracks = new CurveTrack[dataSet.getSlotCount((byte) 54)][];


        CurveTrackTask[] tasks = new CurveTrackTask[numTracks];
        for (int i = 0; i < numTracks; ++i) {

            StateKind trackType = StateKind.lookup(b.readShortValue(1957317169), 2020695923);


            int vertexIndex = b.readIndexValue(-463264840);

            int priorityId = b.readShortValue(2009216025);


            // An unknown priority id falls back to SoundPriority.NONE, so a task never receives a
            // null type.
            SoundPriority dataType = (SoundPriority) PlayerEntity.findByIndex(BlendMode.buildSoundPriorities((byte) 91), priorityId, (byte) 32);

            if (null == dataType) {
                dataType = SoundPriority.NONE;
            }

            CurveTrack ct = new CurveTrack();

            ct.decode(b, unf, -269283278);

            // The decoded track travels in the task with its kind and index; this loop only
            // allocates the destination row, sized by the kind.
            tasks[i] = new CurveTrackTask(this, ct, trackType, dataType, vertexIndex);

            int size = trackType.getSize(1978968000);

            // Kind FIRST goes to the per-bone tracks array, every other kind to otherTracks;
            // vertexIndex must fit the chosen array.
            CurveTrack[][] ctrack = StateKind.FIRST == trackType ? tracks : otherTracks;

            // A row is allocated once; later tracks with the same index reuse it.
            if (ctrack[vertexIndex] == null) {
                ctrack[vertexIndex] = new CurveTrack[size];
            }

            if (trackType == StateKind.FOURTH) {

                flagged = true;
            }
        }

        // spread the tracks evenly over the loader threads
        int average = numTracks / (701938251 * cpuCount);

        // The first remainder ranges get one extra track. Example: 10 tracks over 4 workers give
        // average 2, remainder 2 and ranges [0,3), [3,6), [6,8), [8,10).
        int remainder = numTracks % (cpuCount * 701938251);
        int endIndex = 0;

        int cont = 0;
        while (cont < cpuCount * 701938251) {

            int startIndex = endIndex;
            endIndex += average;
            if (remainder > 0) {

                ++endIndex;
                --remainder;
            }

            // An empty range means the tracks ran out before the workers did: 2 tracks over 4
            // workers submit only [0,1) and [1,2), and zero tracks submit nothing.
            if (startIndex == endIndex) {

                break;
            }

            ++cont;

            pendingTasks.add(loaderPool.submit(new TrackLoadTask(this, startIndex, endIndex, tasks)));
        }
    }
    /**
     * Same header parsing, row allocation and work split as readTracks.
     */
    void readTracksAlt(PacketBuffer b, int rev) {

        b.readByteValue(-284563019);
        b.readByteValue(-284563019);

        timeBase = b.readShortValue(1728527485) * 724906629;

        int numTracks = b.readByteValue(-284563019);
        tracks = new CurveTrack[dataSet.getSkeleton((byte) -62).getBoneCount(187651697)][];


        otherTracks = new CurveTrack[dataSet.getSlotCount((byte) 27)][];

        CurveTrackTask[] tasks = new CurveTrackTask[numTracks];

        for (int i = 0; i < numTracks; ++i) {

            StateKind argType = StateKind.lookup(b.readShortValue(1605174938), 2108148866);

            int datafield = b.readIndexValue(-1692286494);
            int priorityId = b.readShortValue(1676081994);

            SoundPriority broadType = (SoundPriority) PlayerEntity.findByIndex(BlendMode.buildSoundPriorities((byte) 64), priorityId, (byte) 32);

            if (null == broadType) {
                broadType = SoundPriority.NONE;
            }

            CurveTrack track = new CurveTrack();

            track.decode(b, rev, -269283278);

            tasks[i] = new CurveTrackTask(this, track, argType, broadType, datafield);

            int size = argType.getSize(1978968000);

            CurveTrack[][] target = StateKind.FIRST == argType ? tracks : otherTracks;

            if (target[datafield] == null) {

                target[datafield] = new CurveTrack[size];
            }

            if (argType == StateKind.FOURTH) {

                flagged = true;
            }
        }

        int average = numTracks / (701938251 * cpuCount);


        int remainder = numTracks % (cpuCount * 701938251);

        int endIndex = 0;

        int submitted = 0;
        while (submitted < cpuCount * 701938251) {

            int startIndex = endIndex;
            endIndex += average;

            if (remainder > 0) {

                ++endIndex;
                --remainder;
            }

            if (startIndex == endIndex) {

                break;
            }

            ++submitted;

            pendingTasks.add(loaderPool.submit(new TrackLoadTask(this, startIndex, endIndex, tasks)));
        }
    }
    /**
     * Same header parsing, row allocation and work split as readTracks.
     */
    void readTracksAltTwo(PacketBuffer b, int rev) {

        b.readByteValue(-284563019);
        b.readByteValue(-284563019);
        timeBase = b.readShortValue(1757872877) * 724906629;


        int numTracks = b.readByteValue(-284563019);
        tracks = new CurveTrack[dataSet.getSkeleton((byte) -118).getBoneCount(187651697)][];


        otherTracks = new CurveTrack[dataSet.getSlotCount((byte) 49)][];

        CurveTrackTask[] tasks = new CurveTrackTask[numTracks];

        for (int i = 0; i < numTracks; ++i) {

            StateKind argType = StateKind.lookup(b.readShortValue(1512655440), 2116776372);

            int vertexIndex = b.readIndexValue(-1697630048);

            int priorityId = b.readShortValue(1831869663);

            SoundPriority dataType = (SoundPriority) PlayerEntity.findByIndex(BlendMode.buildSoundPriorities((byte) 78), priorityId, (byte) 32);

            if (dataType == null) {

                dataType = SoundPriority.NONE;
            }

            CurveTrack track = new CurveTrack();

            track.decode(b, rev, -269283278);

            tasks[i] = new CurveTrackTask(this, track, argType, dataType, vertexIndex);

            CurveTrack[][] selected;
            int size = argType.getSize(1978968000);

            if (StateKind.FIRST == argType) {

                selected = tracks;
            } else {

                selected = otherTracks;
            }

            CurveTrack[][] target = selected;
            if (target[vertexIndex] == null) {
                target[vertexIndex] = new CurveTrack[size];
            }

            if (argType == StateKind.FOURTH) {

                flagged = true;
            }
        }

        int average = numTracks / (701938251 * cpuCount);


        int remainder = numTracks % (cpuCount * 701938251);

        int endIndex = 0;

        int submitted = 0;
        while (submitted < cpuCount * 701938251) {
            int startIndex = endIndex;
            endIndex += average;

            if (remainder > 0) {

                ++endIndex;
                --remainder;
            }

            if (startIndex == endIndex) {

                break;
            }

            ++submitted;

            pendingTasks.add(loaderPool.submit(new TrackLoadTask(this, startIndex, endIndex, tasks)));
        }
    }

    /**
     * Same as readTracks, except that x must be 32 or IllegalStateException is thrown, and runtime
     * exceptions are wrapped by ErrorWrapper.
     */
    void readTracksBody(PacketBuffer b, int id, byte x) {
        try {
            b.readByteValue(-284563019);
            b.readByteValue(-284563019);

            timeBase = b.readShortValue(1444200841) * 724906629;
            int numTracks = b.readByteValue(-284563019);
            tracks = new CurveTrack[dataSet.getSkeleton((byte) -116).getBoneCount(187651697)][];


            otherTracks = new CurveTrack[dataSet.getSlotCount((byte) -34)][];

            CurveTrackTask[] tasks = new CurveTrackTask[numTracks];

            for (int i = 0; i < numTracks; ++i) {

                if (x != 32) {
                    throw new IllegalStateException();
                }

                StateKind argType = StateKind.lookup(b.readShortValue(1996885404), 2048824360);

                int vertexIndex = b.readIndexValue(-100037611);

                int priorityId = b.readShortValue(2009976663);

                SoundPriority dataType = (SoundPriority) PlayerEntity.findByIndex(BlendMode.buildSoundPriorities((byte) 94), priorityId, (byte) 32);

                if (dataType == null) {

                    if (x != 32) {
                        throw new IllegalStateException();
                    }

                    dataType = SoundPriority.NONE;
                }

                CurveTrack track = new CurveTrack();
                track.decode(b, id, -269283278);

                tasks[i] = new CurveTrackTask(this, track, argType, dataType, vertexIndex);

                int size = argType.getSize(1978968000);

                CurveTrack[][] selected;

                if (StateKind.FIRST == argType) {

                    if (x != 32) {
                        throw new IllegalStateException();
                    }

                    selected = tracks;
                } else {

                    selected = otherTracks;
                }

                CurveTrack[][] target = selected;

                if (target[vertexIndex] == null) {

                    target[vertexIndex] = new CurveTrack[size];
                }

                if (argType == StateKind.FOURTH) {

                    flagged = true;
                }
            }

            int average = numTracks / (701938251 * cpuCount);

            int remainder = numTracks % (cpuCount * 701938251);

            int startIndex = 0;
            int submitted = 0;

            while (submitted < cpuCount * 701938251) {

                if (x != 32) {
                    throw new IllegalStateException();
                }

                // Here startIndex is the running end and endIndex the range start, the reverse of
                // readTracks; each job still gets the half-open range [endIndex, startIndex).
                int endIndex = startIndex;
                startIndex += average;

                if (remainder > 0) {

                    if (x != 32) {
                        throw new IllegalStateException();
                    }

                    ++startIndex;
                    --remainder;
                }

                if (endIndex == startIndex) {

                    if (x != 32) {
                        throw new IllegalStateException();
                    }

                    break;
                }

                ++submitted;

                pendingTasks.add(loaderPool.submit(new TrackLoadTask(this, endIndex, startIndex, tasks)));
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.ao(" + ')');
        }
    }

    /**
     * Sets translation: origins ModelSet holds for timeBase, overridden by the curves in channel
     * slots 3..5 of bone at the float time, written with setTranslation.
     */
    public void applyChannelScale(Matrix4 target, int bone, ModelSet ms, float time) {
        float[] defaults = ms.getOriginsRaw(this.timeBase * -1796934067);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        int channelX = this.channelIndex[bone * 9 + 3];
        int channelY = this.channelIndex[bone * 9 + 4];
        int channelZ = this.channelIndex[bone * 9 + 5];
        // A slot value of 0 means no curve; otherwise it is the curve index plus one, which
        // evaluateChannel undoes.
        if (channelX != 0) {
            x = this.evaluateChannel(channelX, time);
        }

        if (channelY != 0) {
            y = this.evaluateChannel(channelY, time);
        }

        if (channelZ != 0) {
            z = this.evaluateChannel(channelZ, time);
        }

        target.setTranslation(x, y, z);
    }


    /**
     * Scale from the ModelSet extents overridden by channel slots 6..8, multiplied into target
     * through a pooled matrix that is recycled afterwards.
     */
    public void applyScaleTransform(Matrix4 target, int bone, ModelSet ms, float time) {
        float[] defaults = ms.getExtentsRaw(this.timeBase * -1796934067);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        int channelX = this.channelIndex[bone * 9 + 6];
        int channelY = this.channelIndex[bone * 9 + 7];
        int channelZ = this.channelIndex[bone * 9 + 8];
        if (channelX != 0) {
            x = this.evaluateChannel(channelX, time);
        }

        if (channelY != 0) {
            y = this.evaluateChannel(channelY, time);
        }

        if (channelZ != 0) {
            z = this.evaluateChannel(channelZ, time);
        }

        Matrix4 scale = Matrix4.obtain();
        scale.scaleBy(x, y, z);
        target.multiplyBy(scale);
        scale.recycle();
    }
    /**
     * Rotation from the ModelSet normals for timeBase, overridden by channel slots 0..2. One
     * scratch quaternion serves all three axes; each axis is multiplied into rotation before the
     * next fromAxisAngle overwrites it.
     */
    public void applyOrientation(Matrix4 target, int bone, ModelSet ms, float time) {
        float[] defaults = ms.getNormals(this.timeBase * -1796934067);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        int channelX = this.channelIndex[bone * 9 + 0];
        int channelY = this.channelIndex[bone * 9 + 1];
        int channelZ = this.channelIndex[bone * 9 + 2];
        if (channelX != 0) {
            x = this.evaluateChannel(channelX, time);
        }

        if (channelY != 0) {
            y = this.evaluateChannel(channelY, time);
        }

        if (channelZ != 0) {
            z = this.evaluateChannel(channelZ, time);
        }

        // rotations are combined in Z, X, Y order
        Quaternion rotation = Quaternion.obtain();
        Quaternion axisRotation = Quaternion.obtain();
        axisRotation.fromAxisAngle(0.0F, 0.0F, 1.0F, z);
        rotation.multiplyBy(axisRotation);
        axisRotation.fromAxisAngle(1.0F, 0.0F, 0.0F, x);
        rotation.multiplyBy(axisRotation);
        axisRotation.fromAxisAngle(0.0F, 1.0F, 0.0F, y);
        rotation.multiplyBy(axisRotation);
        // renderFrame calls this method first on a fresh matrix, so the rotation is the innermost
        // factor of the bone transform.
        Matrix4 transform = Matrix4.obtain();
        transform.setFromRotation(rotation);
        target.multiplyBy(transform);
        transform.recycle();
        rotation.recycle();
        axisRotation.recycle();
    }

    // returns the next node of the iterated hash table, or null at the end
    public static Object nextNode(NodeHashTableIterator iterator) {
        // Each bucket is the sentinel head of a circular chain, so meeting the head of bucket
        // index-1 means that chain is used up. index must be at least 1 before the first call.
        LinkNode node;
        if (iterator.current != iterator.table.buckets[iterator.index - 1]) {
            node = iterator.current;
            iterator.current = node.next3;
            iterator.last = node;
            return node;
        } else {
            // Skips empty buckets, whose head links to itself, and advances index past every
            // bucket it inspects. Example: empty bucket 1 and one node in bucket 2, starting at
            // index 1, return that node with index 3; the next call finds current at bucket 2's
            // head and scans on.
            while (iterator.index < iterator.table.size) {
                node = iterator.table.buckets[iterator.index++].next3;
                if (node != iterator.table.buckets[iterator.index - 1]) {
                    iterator.current = node.next3;
                    iterator.last = node;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Adds GameClock.tickFraction to time as a float, composes orientation, scale and translation
     * for bone in a fresh pooled matrix, hands it to controller.applyBoneTransform and recycles
     * it.
     */
    public void renderFrame(SceneController controller, int time, ModelSet ms, int bone, int unused) {
        float frameTime = (float) time + (float) GameClock.tickFraction;
        Matrix4 transform = Matrix4.obtain();
        this.applyOrientation(transform, bone, ms, frameTime);
        this.applyScaleTransform(transform, bone, ms, frameTime);
        this.applyChannelScale(transform, bone, ms, frameTime);
        controller.applyBoneTransform(transform, bone);
        transform.recycle();
    }


    /**
     * Samples the zero-based curve channel at time. An empty curve gives 0; times outside the keys
     * go to the hold value or extrapolate. Otherwise updateKeyCursor finds the key at or before
     * time, and the interval to the next key is evaluated as held, stepped, weighted Bezier
     * (curves with a segment block) or Hermite. Coefficients are cached per channel and rebuilt
     * only when the cursor moves.
     */
    public float evaluateKeyframe(int channel, float time) {
        int start = this.segmentRanges[channel * 2];
        int end = this.segmentRanges[channel * 2 + 1];
        if (end - start <= 0) {
            return 0.0F;
        }
        short firstTime = this.keyTimes[start];
        short lastTime = this.keyTimes[end - 1];
        if (time < firstTime) {
            // Mode 0 returns the first key's value; any other mode goes to extrapolate, which
            // calls back here with a time inside the range.
            return this.extrapolationModes[channel * 2] == 0 ? this.keyValues[start * 5 + 0] : this.extrapolate(channel, time, true);
        }
        if (time > lastTime) {
            return this.extrapolationModes[channel * 2 + 1] == 0 ? this.keyValues[(end - 1) * 5 + 0] : this.extrapolate(channel, time, false);
        }
        // time is truncated to int for the search; for non-negative times that is flooring, so
        // 14.7 selects the same key as 14.
        boolean cursorMoved = this.updateKeyCursor(channel, (int) time, start, end);
        int key = this.keyCursor[channel];
        int segment = this.segmentBase[channel];
        if (end - start <= 0) {
            return 0.0F;
        }
        float outTangentX = this.keyValues[key * 5 + 3];
        float outTangentY = this.keyValues[key * 5 + 4];
        boolean constant = false;
        boolean stepped = false;
        // An out-tangent of (0, 0) holds this key's value up to the next key and (MAX_VALUE,
        // MAX_VALUE) marks a step; the last key of a range has no interval and is also held.
        if (0.0F == outTangentX && 0.0F == outTangentY) {
            constant = true;
        } else if (Float.MAX_VALUE == outTangentX && Float.MAX_VALUE == outTangentY) {
            stepped = true;
        } else if (key + 1 < end) {
            // coefficients are only rebuilt when the cursor enters a new key
            if (cursorMoved) {
                // The handles sit one third of a tangent away from each key: c0 forward along this
                // key's out-tangent ([3], [4]), c1 backward along the next key's in-tangent, since
                // key*5+6 equals (key+1)*5+1.
                float t0 = this.keyTimes[key];
                float v0 = this.keyValues[key * 5 + 0];
                float c0x = t0 + 0.33333334F * outTangentX;
                float c0y = outTangentY * 0.33333334F + v0;
                float t1 = this.keyTimes[key + 1];
                float v1 = this.keyValues[(key + 1) * 5 + 0];
                float c1x = t1 - 0.33333334F * this.keyValues[key * 5 + 6];
                float c1y = v1 - this.keyValues[(key + 1) * 5 + 2] * 0.33333334F;
                if (segment != -1) {
                    // The handle times are normalised to u0 and u1 over the span. Slot 5 is set
                    // when they are exactly 1/3 and 2/3, which makes u(s) = s and lets evaluation
                    // skip root finding.
                    float span = t1 - t0;
                    if (span != 0.0F) {
                        float d0 = c0x - t0;
                        float d1 = c1x - t0;
                        float u0 = d0 / span;
                        float u1 = d1 / span;
                        this.segmentCoeffs[segment + 5] = u0 == 0.33333334F && u1 == 0.6666667F ? 1.0F : 0.0F;
                        float origU0 = u0;
                        float origU1 = u1;
                        // Handles are first clamped into the span.
                        if (u0 < 0.0F) {
                            u0 = 0.0F;
                        }

                        if (u1 > 1.0F) {
                            u1 = 1.0F;
                        }

                        // keep the time curve monotonic
                        if (u0 > 1.0F || u1 < 0.0F) {
                            // With w1 = 1 - u1 measured from the end, the test below is the
                            // quadratic w1^2 + (u0-2)*w1 + (u0-1)^2 exceeding -EPSILON. For u0
                            // under 4/3, w1 is pulled just inside the interval between that
                            // quadratic's two roots; otherwise the handles are set just under 4/3
                            // and 1/3.
                            float w1 = 1.0F - u1;
                            if (w1 < 0.0F) {
                                w1 = 0.0F;
                            }

                            if ((u0 > 1.0F || w1 > 1.0F)
                                    && 1.0F + u0 * (u0 - 2.0F + w1) + (w1 - 2.0F) * w1 + EPSILON > 0.0F) {
                                if (EPSILON + u0 < 1.3333334F) {
                                    float b = u0 - 2.0F;
                                    float c = u0 - 1.0F;
                                    float root = (float) Math.sqrt(b * b - c * 4.0F * c);
                                    float upper = (-b + root) * 0.5F;
                                    if (w1 + EPSILON > upper) {
                                        w1 = upper - EPSILON;
                                    } else {
                                        float lower = 0.5F * (-b - root);
                                        if (w1 < lower + EPSILON) {
                                            w1 = lower + EPSILON;
                                        }
                                    }
                                } else {
                                    u0 = 1.3333334F - EPSILON;
                                    w1 = 0.33333334F - EPSILON;
                                }
                            }

                            u1 = 1.0F - w1;
                        }

                        // When a handle's time was moved, its value offset is scaled by the same
                        // ratio so its slope is kept. Example: v0 0, c0y 3 and u0 moving from 0.5
                        // to 0.25 give c0y 1.5, still a slope of 6 per unit of u.
                        if (u0 != origU0 && origU0 != 0.0F) {
                            c0y = v0 + (c0y - v0) * u0 / origU0;
                        }

                        if (u1 != origU1 && origU1 != 1.0F) {
                            c1y = v1 - (v1 - c1y) * (1.0F - u1) / (1.0F - origU1);
                        }

                        // The start time goes to cubicCoeffs slot 4 and the end time to segment
                        // slot 4; evaluation maps time to u between them.
                        this.cubicCoeffs[channel * 5 + 4] = t0;
                        this.segmentCoeffs[segment + 4] = t1;
                        // a0..a3 are forward differences of the control points 0, u0, u1, 1; the
                        // power form of u(s) has constant 0 and coefficients 3a0, 3a3 and a2-a1-a3
                        // for s, s^2 and s^3. Example: u0 1/3 and u1 2/3 give 1, 0, 0, so u(s) =
                        // s.
                        float a0 = u0 - 0.0F;
                        float a1 = u1 - u0;
                        float a2 = 1.0F - u1;
                        float a3 = a1 - a0;
                        this.cubicCoeffs[channel * 5 + 3] = a2 - a1 - a3;
                        this.cubicCoeffs[channel * 5 + 2] = a3 + a3 + a3;
                        this.cubicCoeffs[channel * 5 + 1] = a0 + a0 + a0;
                        this.cubicCoeffs[channel * 5 + 0] = 0.0F;
                        // The same differences of v0, c0y, c1y and v1 give the value polynomial in
                        // s, with v0 as its constant term.
                        float e0 = c0y - v0;
                        float e1 = c1y - c0y;
                        float e2 = v1 - c1y;
                        float e3 = e1 - e0;
                        this.segmentCoeffs[segment + 3] = e2 - e1 - e3;
                        this.segmentCoeffs[segment + 2] = e3 + e3 + e3;
                        this.segmentCoeffs[segment + 1] = e0 + e0 + e0;
                        this.segmentCoeffs[segment + 0] = v0;
                    }
                } else {
                    // Hermite form from the key tangents
                    this.cubicCoeffs[channel * 5 + 4] = t0;
                    // Each slope is a handle's value offset over its time length, or 0 for a
                    // zero-length handle. With m0 and m1 those slopes scaled by span, the value is
                    // v0 + slope0*dt + [1]*dt^2 + [0]*dt^3. Example: keys (0,0) and (10,10) with
                    // unit slopes give [0] = 0 and [1] = 0, so the value equals dt.
                    float span = t1 - t0;
                    float delta = v1 - v0;
                    float inLength = c0x - t0;
                    float slope0 = 0.0F;
                    float slope1 = 0.0F;
                    if (inLength != 0.0F) {
                        slope0 = (c0y - v0) / inLength;
                    }

                    float outLength = t1 - c1x;
                    if (outLength != 0.0F) {
                        slope1 = (v1 - c1y) / outLength;
                    }

                    float invSpanSq = 1.0F / (span * span);
                    float m0 = span * slope0;
                    float m1 = span * slope1;
                    this.cubicCoeffs[channel * 5 + 0] = invSpanSq * (m0 + m1 - delta - delta) / span;
                    this.cubicCoeffs[channel * 5 + 1] = (delta + delta + delta - m0 - m0 - m1) * invSpanSq;
                    this.cubicCoeffs[channel * 5 + 2] = slope0;
                    this.cubicCoeffs[channel * 5 + 3] = v0;
                }
            }
        } else {
            constant = true;
        }

        if (constant) {
            return this.keyValues[key * 5 + 0];
        }
        if (!stepped) {
            // The time is mapped to u in [0,1], with the exact interval ends forced to 0 and 1,
            // and u(s) = u is solved for s in [0,1]; a root count other than one falls back to s =
            // 0. The value is the cubic in s, written in Horner form.
            if (segment != -1) {
                float u;
                if (this.cubicCoeffs[channel * 5 + 4] == time) {
                    u = 0.0F;
                } else if (time == this.segmentCoeffs[segment + 4]) {
                    u = 1.0F;
                } else {
                    u = (time - this.cubicCoeffs[channel * 5 + 4]) / (this.segmentCoeffs[segment + 4] - this.cubicCoeffs[channel * 5 + 4]);
                }

                float s;
                if (this.segmentCoeffs[segment + 5] != 0.0F) {
                    s = u;
                } else {
                    // find the curve parameter for this time
                    polyScratch[3] = this.cubicCoeffs[channel * 5 + 3];
                    polyScratch[2] = this.cubicCoeffs[channel * 5 + 2];
                    polyScratch[1] = this.cubicCoeffs[channel * 5 + 1];
                    polyScratch[0] = this.cubicCoeffs[channel * 5 + 0] - u;
                    Arrays.fill(scratchFloats, 0.0F);
                    if (solveCubicRoots(polyScratch, 3, 0.0F, true, 1.0F, true, scratchFloats) == 1) {
                        s = scratchFloats[0];
                    } else {
                        s = 0.0F;
                    }
                }

                return s * (this.segmentCoeffs[segment + 1] + (s * this.segmentCoeffs[segment + 3] + this.segmentCoeffs[segment + 2]) * s) + this.segmentCoeffs[segment + 0];
            }
            // Hermite curves are evaluated directly in dt = time - t0.
            float dt = time - this.cubicCoeffs[channel * 5 + 4];
            return this.cubicCoeffs[channel * 5 + 3] + dt * (this.cubicCoeffs[channel * 5 + 2] + (this.cubicCoeffs[channel * 5 + 1] + dt * this.cubicCoeffs[channel * 5 + 0]) * dt);
        }
        // Stepped: the value switches to the next key as soon as time leaves this key's exact
        // time, and the last key holds. Example: keys at 0 and 10 give key 0's value at time 0 and
        // key 1's value at 0.5.
        return this.keyTimes[key] != time && key + 1 < end ? this.keyValues[(key + 1) * 5 + 0] : this.keyValues[key * 5 + 0];
    }

    /**
     * Stores in keyCursor[channel] the key in [start, end) whose interval contains time, and
     * returns true only when that key changed, which tells evaluateKeyframe to rebuild its
     * coefficients. If time still lies in the current interval no search runs. time must be
     * between the range's first and last key times, since the search reads keyTimes[mid-1] and
     * keyTimes[mid+1].
     */
    public boolean updateKeyCursor(int channel, int time, int start, int end) {
        int cursor = this.keyCursor[channel];
        if (cursor >= 0 && this.keyTimes[cursor] <= time && (cursor + 1 >= end || this.keyTimes[cursor + 1] > time)) {
            return false;
        } else if (end - start > 0) {
            int low = start;
            int high = end - 1;

            // Example: keys 0, 10, 20 and time 15: mid is 1, 15 is neither below nor equal to 10
            // but is below 20, so the cursor becomes 1.
            do {
                int mid = high + low >> 1;
                if (time < this.keyTimes[mid]) {
                    if (time > this.keyTimes[mid - 1]) {
                        cursor = mid - 1;
                        break;
                    }

                    high = mid - 1;
                } else {
                    if (time <= this.keyTimes[mid]) {
                        cursor = mid;
                        break;
                    }

                    if (time < this.keyTimes[mid + 1]) {
                        cursor = mid;
                        break;
                    }

                    low = mid + 1;
                }
            } while (low <= high);
        }

        // evaluateKeyframe returns 0 for empty ranges before calling here, so a search always runs
        // when the cursor starts at -1.
        assert cursor != -1;

        if (cursor != this.keyCursor[channel]) {
            this.keyCursor[channel] = cursor;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static form of the scale step for anim's row bone, with the same defaults-then-override rule
     * as applyScaleFromTracks.
     */
    public static void applyScaleStatic(MayaAnimation anim, Matrix4 target, int bone, ModelSet ms, int time) {
        float[] base = ms.getExtentsRaw(-1796934067 * anim.timeBase);
        float scaleX = base[0];
        float scaleY = base[1];
        float scaleZ = base[2];
        if (anim.tracks[bone] != null) {
            CurveTrack trackX = anim.tracks[bone][6];
            CurveTrack trackY = anim.tracks[bone][7];
            CurveTrack trackZ = anim.tracks[bone][8];
            if (trackX != null) {
                scaleX = trackX.evaluate(time, (byte) 52);
            }

            if (trackY != null) {
                scaleY = trackY.evaluate(time, (byte) 1);
            }

            if (trackZ != null) {
                scaleZ = trackZ.evaluate(time, (byte) 11);
            }
        }

        Matrix4 scaleMatrix = Matrix4.obtain();
        scaleMatrix.setScale(scaleX, scaleY, scaleZ, -434101430);
        Matrix4.multiply(target, scaleMatrix, (byte) 1);
        Matrix4.release(scaleMatrix, -889430221);
    }

    /**
     * Checks only the decode future; once it is done both it and pendingTasks are dropped, so
     * track jobs still running are no longer polled by isComplete or isFinished. flag is not read.
     */
    public boolean isLoadDone(int flag) {
        Future task = this.loadTask;
        if (task == null) {
            return true;
        } else if (task.isDone()) {
            this.loadTask = null;
            this.pendingTasks = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the same value as getTimeBase.
     */
    public int getTimeBaseAt(int flag) {
        try {
            return -1796934067 * this.timeBase;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.ag(" + ')');
        }
    }

    /**
     * Static form of the translation step for anim's row bone, reading slots 3..5 and writing with
     * setTranslation.
     */
    public static void applyTranslationStatic(MayaAnimation anim, Matrix4 target, int bone, ModelSet ms, int time) {
        float[] base = ms.getOriginsAt(-1796934067 * anim.timeBase, 1487560223);
        float tx = base[0];
        float ty = base[1];
        float tz = base[2];
        if (null != anim.tracks[bone]) {
            CurveTrack trackX = anim.tracks[bone][3];
            CurveTrack trackY = anim.tracks[bone][4];
            CurveTrack trackZ = anim.tracks[bone][5];
            if (trackX != null) {
                tx = trackX.evaluate(time, (byte) -17);
            }

            if (null != trackY) {
                ty = trackY.evaluate(time, (byte) 77);
            }

            if (null != trackZ) {
                tz = trackZ.evaluate(time, (byte) -16);
            }
        }

        target.setTranslation(tx, ty, tz);
    }

    /**
     * Delegates to CubicSolver.findRoots with coefficients in ascending powers up to degree, the
     * interval [min, max] and whether each end counts; roots are written into roots and their
     * count returned.
     */
    public static int solveCubicRoots(float[] coefficients, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots) {
        return CubicSolver.findRoots(coefficients, degree, min, includeMin, max, includeMax, roots, 149122644);
    }

    /**
     * Same composition as drawPose, with bone as the tracks row and time as the evaluation time.
     */
    public void drawPoseAlt(int time, ModelSet ms, int bone, int unused) {
        Matrix4 transform = Matrix4.obtain();
        this.applyRotation(transform, bone, ms, time, -2139208082);
        this.applyRotationTracks(transform, bone, ms, time, (byte) 1);
        this.applyTranslation(transform, bone, ms, time, -2060293815);
        ModelSet.invalidate(ms, transform, -1434093555);
        Matrix4.release(transform, -464067718);
    }

    /**
     * Same as applyRotation without the check parameter or error wrapping.
     */
    void applyEulerRotation(Matrix4 target, int bone, ModelSet ms, int time) {
        float[] base = ms.getNormalsAt(-1796934067 * this.timeBase, (byte) 5);
        float rx = base[0];
        float ry = base[1];
        float rz = base[2];
        if (null != this.tracks[bone]) {

            CurveTrack trackX = this.tracks[bone][0];
            CurveTrack trackY = this.tracks[bone][1];
            CurveTrack trackZ = this.tracks[bone][2];
            if (trackX != null) {
                rx = trackX.evaluate(time, (byte) 12);
            }

            if (trackY != null) {
                ry = trackY.evaluate(time, (byte) -51);
            }

            if (null != trackZ) {
                rz = trackZ.evaluate(time, (byte) 52);
            }
        }

        Quaternion rotX = Quaternion.obtain();
        rotX.setAxisAngle(1.0F, 0.0F, 0.0F, rx, -1979014156);
        Quaternion rotY = Quaternion.obtain();
        rotY.setAxisAngle(0.0F, 1.0F, 0.0F, ry, -1406410538);
        Quaternion rotZ = Quaternion.obtain();
        rotZ.setAxisAngle(0.0F, 0.0F, 1.0F, rz, -1303339616);
        Quaternion combined = Quaternion.obtain();
        combined.multiply(rotZ, (byte) 72);
        combined.multiply(rotX, (byte) 95);
        combined.multiply(rotY, (byte) 41);
        Matrix4 mat = Matrix4.obtain();
        mat.setRotation(combined, 1003572739);
        Matrix4.multiply(target, mat, (byte) 1);
        rotX.release(-254135770);
        rotY.release(-2081891109);
        rotZ.release(-966694385);
        combined.release(-235111552);
        Matrix4.release(mat, -680302366);
    }

    /**
     * Turns the one-based value stored in the channel tables back into a curve index; a stored 0
     * must not reach here.
     */
    public float evaluateChannel(int channel, float time) {
        return this.evaluateKeyframe(channel - 1, time);
    }

    /**
     * Handles a time before the first key (before true) or after the last. Modes 2 and 3 wrap time
     * into the key span, 4 wraps and mirrors on alternate repetitions, and 1 follows the end key's
     * tangent line. An empty range gives 0 and a zero-length span gives the first key's value.
     */
    public float extrapolate(int channel, float time, boolean before) {
        byte beforeMode = this.extrapolationModes[channel * 2];
        byte afterMode = this.extrapolationModes[channel * 2 + 1];
        int start = this.segmentRanges[channel * 2];
        int end = this.segmentRanges[channel * 2 + 1];
        if (end - start == 0) {
            return 0.0F;
        } else {
            float firstTime = this.keyTimes[start];
            float lastTime = this.keyTimes[end - 1];
            float span = lastTime - firstTime;
            if (0.0F == span) {
                return this.keyValues[start * 5 + 0];
            } else {
                float cycles;
                if (time > lastTime) {
                    cycles = (time - lastTime) / span;
                } else {
                    cycles = (time - firstTime) / span;
                }

                // The int cast truncates toward zero; localTime is the offset into the current
                // repetition and cycleCount the number of repetitions counted. Example: keys 0..10
                // and time 25 give cycles 1.5, localTime 5, cycleCount 2 and parity 0.
                float wholeCycles = (int) cycles;
                float localTime = Math.abs(cycles - wholeCycles) * span;
                float cycleCount = Math.abs(wholeCycles + 1.0F);
                float parity = cycleCount / 2.0F;
                parity -= (int) parity;
                // Before the start, repetitions run backward, so modes 2 and 3 measure localTime
                // from lastTime. Example: keys 0..10 and time -5 give cycles -0.5, localTime 5 and
                // a sample at 10 - 5 = 5.
                if (before) {
                    if (beforeMode == 4) {
                        if (0.0F != parity) {
                            localTime += firstTime;
                        } else {
                            localTime = lastTime - localTime;
                        }
                    } else if (beforeMode != 2 && beforeMode != 3) {
                        if (beforeMode == 1) {
                            // Moves back along the first key's in-tangent with slope
                            // tangentY/tangentX; a zero tangentX holds the value. Example: value
                            // 2, tangent (1, 0.5) and time 4 before the start give 2 - 0.5*4 = 0.
                            float distance = firstTime - time;
                            float tangentX = this.keyValues[start * 5 + 1];
                            float tangentY = this.keyValues[start * 5 + 2];
                            float value = this.keyValues[start * 5 + 0];
                            if (0.0F != tangentX) {
                                value -= tangentY * distance / tangentX;
                            }

                            return value;
                        }
                    } else {
                        localTime = lastTime - localTime;
                    }
                } else if (afterMode == 4) {
                    if (parity != 0.0F) {
                        localTime = lastTime - localTime;
                    } else {
                        localTime += firstTime;
                    }
                } else if (afterMode != 2 && afterMode != 3) {
                    if (afterMode == 1) {
                        // Extends forward along the last key's out-tangent the same way.
                        float distance = time - lastTime;
                        float tangentX = this.keyValues[(end - 1) * 5 + 3];
                        float tangentY = this.keyValues[(end - 1) * 5 + 4];
                        float value = this.keyValues[(end - 1) * 5 + 0];
                        if (0.0F != tangentX) {
                            value += tangentY * distance / tangentX;
                        }

                        return value;
                    }
                } else {
                    localTime += firstTime;
                }

                // localTime now lies inside the key span, so this call interpolates rather than
                // extrapolating again.
                float result = this.evaluateKeyframe(channel, localTime);
                // mode 3 offsets each repetition by the curve's total change
                if (before && beforeMode == 3) {
                    result -= cycleCount * (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]);
                } else if (!before && afterMode == 3) {
                    // Example: first value 1, last value 4 and cycleCount 2 add (4-1)*2 = 6 after
                    // the end; before the start the same amount is subtracted.
                    result += (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]) * cycleCount;
                }

                return result;
            }
        }
    }

    /**
     * Static read of anim's timeBase through the read factor.
     */
    public static int getTimeBaseOf(MayaAnimation anim) {
        return anim.timeBase * -1796934067;
    }


    /**
     * Maps a target code to a channel slot: 1..9 give 0..8, 10..15 give 0..5 and 16 gives 0; 0
     * gives -1, as does any other value, and decodeData drops negative slots. Example: 4 gives 3
     * and 12 gives 2.
     */
    public static int mapChannelIndex(int target) {
        if (target >= 0 && target <= 9) {
            return target - 1;
        } else if (target >= 10 && target <= 15) {
            return target - 10;
        } else {
            return target == 16 ? 0 : -1;
        }
    }

    /**
     * Returns 2 for every opcode but 6809. For 6809, check must exceed 4 or IllegalStateException
     * is thrown; it takes an int from ScriptStack.intStack, looks it up in TextureStore, stores
     * the entry's text on the string stack and returns 1.
     */
    static int runOpcode(int opcode, ScriptFile state, boolean flag, byte check) {
        try {
            if (opcode == 6809) {
                if (check <= 4) {
                    throw new IllegalStateException();
                } else {
                    PoolSizes entry = TextureStore.lookup(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], 1304058065);
                    ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = entry != null ? entry.getText((byte) 0) : "";
                    return 1;
                }
            } else {
                return 2;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.cn(" + ')');
        }
    }

    /**
     * Returns flagged; see that field for when it is set.
     */
    public boolean isFlagged() {
        return this.flagged;
    }

    /**
     * Returns flagged; flag is not read.
     */
    public boolean hasRootFlag(int flag) {
        try {
            return this.flagged;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ta.al(" + ')');
        }
    }

    /**
     * Returns flagged, not the decode state; isLoadDone reports that.
     */
    public boolean isLoadComplete() {
        return this.flagged;
    }

    /**
     * Returns isLoadDone's result, including its side effect of dropping both task references.
     */
    public boolean isLooping() {
        return this.isLoadDone(-146121026);
    }

    /**
     * Renders through SceneController.instance; extra is not read.
     */
    public void drawFrame(int time, ModelSet ms, int bone, int unused, int extra) {
        SceneController rl = SceneController.instance;
        this.renderFrame(rl, time, ms, bone, unused);
    }

    /**
     * Returns the instance that AnimationSequence.getMayaTrackById holds for id instead of loading
     * a new one.
     */
    public static MayaAnimation getShared(int id) {
        return AnimationSequence.getMayaTrackById(id);
    }
}
