/*
 * Decodes a compact byte layout describing 128 key slots into parallel per-key tables: tags,
 * volumes, decays, pitches, shared envelope objects and 16-bit offsets. It then turns each slot's
 * tag into a loaded LazyHandle. The constructor reads everything in one pass from a PacketBuffer.
 * Zero-terminated run-length lists let one stored value cover a run of consecutive keys, and
 * piecewise-linear volume and pitch curves are applied last. The collect methods read and zero
 * entries of flags, so they must run before flags is set to null by releaseFlags or its siblings.
 * Two static helpers sit alongside: one reads a long parameter, the other resolves an actor's
 * target orientation from its entity, area, object or queued target.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Every per-key array holds 128 entries indexed by key, so BitSet positions passed to the collect
 * methods must stay below 128.
 */
public class SoundDecoder extends LinkedNode2 {
    LazyHandle[] sounds;
    byte[] volumes;
    /**
     * Per-key tag. Zero means nothing is left to load for that key. Otherwise, tag minus one
     * carries the loader choice in bit 0 and an id in bits 2 and up. An entry is zeroed once its
     * handle is stored in sounds.
     */
    int[] flags;
    static final int INITIAL_CAPACITY = 8;
    /**
     * Each non-empty handle the collect methods load is appended here. A tag that comes back after
     * a different tag is loaded again and appended again.
     */
    ArrayList soundList = new ArrayList(INITIAL_CAPACITY);
    /**
     * Keys in one envelope run share the same IconIndex object, so changing it through one key
     * changes it for the whole run.
     */
    IconIndex[] envelopes;
    /**
     * Set from a packed int plus one, multiplied by a constant before it is stored.
     */
    int segmentCount;
    /**
     * Per-key 16-bit value. The constructor builds it from a low-byte delta stream, a high-byte
     * delta stream and a bit 15 taken from the key's tag.
     */
    short[] shortOffsets;
    byte[] decays;
    byte[] pitches;
    static ChatLine pendingMenuEntry;

    /**
     * Returns false if any tag in the set produced an empty handle. Those keys keep their nonzero
     * flag, so a later call with the same set retries them.
     */
    boolean collectSounds(ModelLoader loader, BitSet set) {
        boolean allLoaded = true;
        int lastFlag = 0;
        LazyHandle lastSound = new LazyHandle();
        int segmentEnd;
        // Walks the set one run of consecutive set bits at a time: nextClearBit marks where a run
        // ends, and nextSetBit from there finds the next run.
        for (int index = set.nextSetBit(0); index != -1; index = set.nextSetBit(segmentEnd)) {
            segmentEnd = set.nextClearBit(index);
            for (int i = index; i < segmentEnd; i++) {
                if (!set.get(i)) {
                    continue;
                }
                int tag = flags[i];
                if (tag == 0) {
                    continue;
                }
                // Only the previous distinct tag is cached, so equal tags on neighbouring keys
                // share one handle and one load.
                if (tag != lastFlag) {
                    lastFlag = tag;
                    tag--;
                    // Example: tag 9 becomes 8, which is even, so loadModelStatic is called with
                    // id 2. Tag 10 becomes 9, which is odd, so getBlockOf is called with id 2.
                    if ((tag & 1) == 0) {
                        lastSound = new LazyHandle(ModelLoader.loadModelStatic(loader, tag >> 2, 114301638));
                    } else {
                        lastSound = ModelLoader.getBlockOf(loader, tag >> 2, -1070799162);
                    }
                    // An empty handle is not added to soundList, and the keys that use it stay
                    // flagged.
                    if (LazyHandle.isEmptyOf(lastSound, (short) 968)) {
                        allLoaded = false;
                    } else {
                        soundList.add(soundList.size(), lastSound);
                    }
                }
                // The key is marked done by clearing its flag only once a usable handle exists.
                if (!LazyHandle.isEmptyOf(lastSound, (short) 21267)) {
                    sounds[i] = lastSound;
                    flags[i] = 0;
                }
            }
        }
        return allLoaded;
    }

    /**
     * Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag string.
     */
    void clearFlags(int check) {
        try {
            flags = null;
        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "mb.ai(" + ')');
        }
    }

    /**
     * Same walk and results as collectSounds. In addition, every check requires guard to exceed
     * 412337085 or throws IllegalStateException, and failures are wrapped by ErrorWrapper.
     */
    boolean collectSoundsChecked(ModelLoader loader, BitSet set, int guard) {
        try {
            boolean allLoaded = true;
            int lastFlag = 0;
            LazyHandle lastSound = new LazyHandle();
            int segmentEnd;
            for (int index = set.nextSetBit(0); index != -1; index = set.nextSetBit(segmentEnd)) {
                if (guard <= 412337085) {
                    throw new IllegalStateException();
                }
                segmentEnd = set.nextClearBit(index);
                for (int i = index; i < segmentEnd; i++) {
                    if (guard <= 412337085) {
                        throw new IllegalStateException();
                    }
                    if (!set.get(i)) {
                        continue;
                    }
                    int tag = flags[i];
                    if (tag == 0) {
                        continue;
                    }
                    if (tag != lastFlag) {
                        if (guard <= 412337085) {
                            throw new IllegalStateException();
                        }
                        lastFlag = tag;
                        tag--;
                        if ((tag & 1) == 0) {
                            if (guard <= 412337085) {
                                throw new IllegalStateException();
                            }
                            lastSound = new LazyHandle(ModelLoader.loadModelStatic(loader, tag >> 2, 727053213));
                        } else {
                            lastSound = ModelLoader.getBlockOf(loader, tag >> 2, -656736805);
                        }
                        if (LazyHandle.isEmptyOf(lastSound, (short) 23413)) {
                            if (guard <= 412337085) {
                                throw new IllegalStateException();
                            }
                            allLoaded = false;
                        } else {
                            soundList.add(soundList.size(), lastSound);
                        }
                    }
                    if (!LazyHandle.isEmptyOf(lastSound, (short) 14908)) {
                        if (guard <= 412337085) {
                            throw new IllegalStateException();
                        }
                        sounds[i] = lastSound;
                        flags[i] = 0;
                    }
                }
            }
            return allLoaded;
        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "mb.ao(" + ')');
        }
    }

    /**
     * Returns null when the archive has no data for id, otherwise decodes a new instance. read and
     * fetch below behave the same way.
     */
    static SoundDecoder load(Archive3 store, int id) {
        byte[] data = Archive3.getData(store, id, -1290426942);
        if (data == null) {
            return null;
        }
        return new SoundDecoder(data);
    }

    static SoundDecoder read(Archive3 store, int id) {
        byte[] data = Archive3.getData(store, id, -1290426942);
        if (data == null) {
            return null;
        }
        return new SoundDecoder(data);
    }

    static SoundDecoder fetch(Archive3 store, int id) {
        byte[] data = Archive3.getData(store, id, -1290426942);
        if (data == null) {
            return null;
        }
        return new SoundDecoder(data);
    }

    /**
     * Static form of collectSounds: it reads and updates the given decoder's flags, sounds and
     * soundList, and loads through loader2.
     */
    public static boolean collectSoundsStatic(SoundDecoder loader, ModelLoader loader2, BitSet set) {
        if (loader == null) {
            loader.invalidate();
        }
        boolean allLoaded = true;
        int lastFlag = 0;
        LazyHandle lastSound = new LazyHandle();
        int segmentEnd;
        for (int index = set.nextSetBit(0); index != -1; index = set.nextSetBit(segmentEnd)) {
            segmentEnd = set.nextClearBit(index);
            for (int i = index; i < segmentEnd; i++) {
                if (!set.get(i)) {
                    continue;
                }
                int tag = loader.flags[i];
                if (tag == 0) {
                    continue;
                }
                if (tag != lastFlag) {
                    lastFlag = tag;
                    tag--;
                    if ((tag & 1) == 0) {
                        lastSound = new LazyHandle(ModelLoader.loadModelStatic(loader2, tag >> 2, 1905580294));
                    } else {
                        lastSound = ModelLoader.getBlockOf(loader2, tag >> 2, -481363180);
                    }
                    if (LazyHandle.isEmptyOf(lastSound, (short) 1616)) {
                        allLoaded = false;
                    } else {
                        loader.soundList.add(loader.soundList.size(), lastSound);
                    }
                }
                if (!LazyHandle.isEmptyOf(lastSound, (short) 28697)) {
                    loader.sounds[i] = lastSound;
                    loader.flags[i] = 0;
                }
            }
        }
        return allLoaded;
    }

    /**
     * releaseFlags, invalidate, clearBuffer and discardFlags each drop the tag table. The collect
     * methods index flags, so they need it still present.
     */
    void releaseFlags() {
        flags = null;
    }

    void invalidate() {
        flags = null;
    }

    void clearBuffer() {
        flags = null;
    }

    void discardFlags() {
        flags = null;
    }

    /**
     * Field order in the byte stream is fixed. Each read below depends on where the previous one
     * stopped, so steps cannot be reordered independently.
     */
    SoundDecoder(byte[] soundData) {
        sounds = new LazyHandle[128];
        shortOffsets = new short[128];
        volumes = new byte[128];
        pitches = new byte[128];
        envelopes = new IconIndex[128];
        decays = new byte[128];
        flags = new int[128];
        PacketBuffer reader = new PacketBuffer(soundData);
        int length;
        // Counts bytes up to a zero terminator to size the decay run-length list.
        for (length = 0; 0 != reader.data[reader.offset * -2108739579 + length]; ++length) {
        }
        byte[] decayRuns = new byte[length];
        for (int i = 0; i < length; ++i) {
            decayRuns[i] = reader.readRawByte(870760363);
        }
        // Steps past the terminator. The decay value block holds one byte per run plus one more
        // for the open-ended last run. Its start is remembered in decayOffset and it is skipped
        // for now.
        reader.offset += 1172184269;
        ++length;
        int decayOffset = -2108739579 * reader.offset;
        reader.offset += length * 1172184269;
        // Same scheme for pitch: run lengths, terminator, then runs plus one value bytes kept at
        // pitchOffset.
        for (length = 0; reader.data[length + reader.offset * -2108739579] != 0; ++length) {
        }
        byte[] pitchRuns = new byte[length];
        for (int i = 0; i < length; ++i) {
            pitchRuns[i] = reader.readRawByte(-1849785215);
        }
        reader.offset += 1172184269;
        ++length;
        int pitchOffset = reader.offset * -2108739579;
        reader.offset += 1172184269 * length;
        for (length = 0; reader.data[length + -2108739579 * reader.offset] != 0; ++length) {
        }
        byte[] envelopeRuns = new byte[length];
        for (int i = 0; i < length; ++i) {
            envelopeRuns[i] = reader.readRawByte(-1801558224);
        }
        reader.offset += 1172184269;
        ++length;
        // Maps each envelope run to an envelope index. Slot 0 stays 0 and slot 1 is 1; from slot 2
        // on, a packed int chooses the index.
        byte[] segmentBytes = new byte[length];
        int envelopeCount;
        if (1 < length) {
            segmentBytes[1] = 1;
            int delta = 1;
            envelopeCount = 2;
            for (int i = 2; i < length; ++i) {
                int next = reader.readPackedInt(1797998405);
                // Zero allocates a fresh index: envelopeCount is used and then grows.
                if (next == 0) {
                    delta = envelopeCount++;
                } else {
                    // A nonzero value at or below the current index is shifted down by one, so the
                    // current index can never be repeated. Example: with delta 1, value 1 gives 0
                    // and value 2 gives 2.
                    if (next <= delta) {
                        --next;
                    }
                    delta = next;
                }
                segmentBytes[i] = (byte) delta;
            }
        } else {
            envelopeCount = length;
        }
        // Only the point-array sizes are known at this stage. Positions, values and modulation
        // fields are filled in by later loops.
        IconIndex[] envelopeDefaults = new IconIndex[envelopeCount];
        for (int i = 0; i < envelopeDefaults.length; ++i) {
            IconIndex defaults = envelopeDefaults[i] = new IconIndex();
            int count1 = reader.readPackedInt(1237286687);
            if (count1 > 0) {
                // Points are stored as position/value byte pairs, so count1 points need 2 * count1
                // bytes.
                defaults.primaryPoints = new byte[2 * count1];
            }
            int count2 = reader.readPackedInt(1428640294);
            if (count2 > 0) {
                // One extra pair is reserved, and the value of the first pair is preset to 64.
                defaults.secondaryPoints = new byte[2 + count2 * 2];
                defaults.secondaryPoints[1] = 64;
            }
        }
        int volumePointCount = reader.readPackedInt(1230536145);
        byte[] volumePoints;
        if (volumePointCount > 0) {
            volumePoints = new byte[2 * volumePointCount];
        } else {
            volumePoints = null;
        }
        int pitchPointCount = reader.readPackedInt(1398251279);
        byte[] pitchPoints;
        if (pitchPointCount > 0) {
            pitchPoints = new byte[pitchPointCount * 2];
        } else {
            pitchPoints = null;
        }
        // Run lengths shared by the tag stream below and the volume stream further down.
        for (length = 0; reader.data[length + -2108739579 * reader.offset] != 0; ++length) {
        }
        byte[] flagRuns = new byte[length];
        for (int i = 0; i < length; ++i) {
            flagRuns[i] = reader.readRawByte(911571187);
        }
        reader.offset += 1172184269;
        ++length;
        int shortOffset1 = 0;
        // Low bytes arrive as deltas and are summed, so each entry is the running total so far.
        for (int i = 0; i < 128; ++i) {
            shortOffset1 += reader.readPackedInt(1298081831);
            shortOffsets[i] = (short) shortOffset1;
        }
        shortOffset1 = 0;
        // High bytes are also summed deltas and are shifted into bits 8 to 15 on top of the low
        // byte.
        for (int i = 0; i < 128; ++i) {
            shortOffset1 += reader.readPackedInt(1517691763);
            short[] offsets = shortOffsets;
            offsets[i] = (short) (offsets[i] + (shortOffset1 << 8));
        }
        int flagRunLeft = 0;
        int flagRunIndex = 0;
        int flagValue = 0;
        for (int i = 0; i < 128; ++i) {
            // At the start of each run, a new tag is read. Once the run list is exhausted, runLeft
            // becomes -1 and never counts back to 0, so the last tag covers every remaining key.
            if (0 == flagRunLeft) {
                if (flagRunIndex < flagRuns.length) {
                    flagRunLeft = flagRuns[flagRunIndex++];
                } else {
                    flagRunLeft = -1;
                }
                flagValue = reader.readTag((byte) -122);
            }
            short[] offsets = shortOffsets;
            // Bit 15 is added when (tag minus one) has bit 1 set. Example: tag 3 gives 2 & 2 = 2,
            // shifted by 14 to 32768, which wraps the short negative.
            offsets[i] = (short) (offsets[i] + (((flagValue - 1) & 2) << 14));
            flags[i] = flagValue;
            --flagRunLeft;
        }
        int decayRunLeft = 0;
        int decayRunIndex = 0;
        int decayValue = 0;
        for (int i = 0; i < 128; ++i) {
            // Only keys with a nonzero tag consume decay runs; untagged keys keep 0.
            if (0 != flags[i]) {
                if (0 == decayRunLeft) {
                    if (decayRunIndex < decayRuns.length) {
                        decayRunLeft = decayRuns[decayRunIndex++];
                    } else {
                        decayRunLeft = -1;
                    }
                    // Values come straight from the block skipped earlier, minus one.
                    decayValue = reader.data[decayOffset++] - 1;
                }
                decays[i] = (byte) decayValue;
                --decayRunLeft;
            }
        }
        int pitchRunLeft = 0;
        int pitchRunIndex = 0;
        int pitchValue = 0;
        for (int i = 0; i < 128; ++i) {
            if (flags[i] != 0) {
                if (pitchRunLeft == 0) {
                    if (pitchRunIndex < pitchRuns.length) {
                        pitchRunLeft = pitchRuns[pitchRunIndex++];
                    } else {
                        pitchRunLeft = -1;
                    }
                    // Adds 16 before shifting, so stored byte 0 gives 64 and byte 16 gives 128.
                    pitchValue = reader.data[pitchOffset++] + 16 << 2;
                }
                pitches[i] = (byte) pitchValue;
                --pitchRunLeft;
            }
        }
        int envelopeRunLeft = 0;
        int envelopeRunIndex = 0;
        IconIndex currentEnvelope = null;
        for (int i = 0; i < 128; ++i) {
            if (flags[i] != 0) {
                if (0 == envelopeRunLeft) {
                    // The envelope is chosen through segmentBytes before the run index advances,
                    // so the first run always uses envelopeDefaults[0].
                    currentEnvelope = envelopeDefaults[segmentBytes[envelopeRunIndex]];
                    if (envelopeRunIndex < envelopeRuns.length) {
                        envelopeRunLeft = envelopeRuns[envelopeRunIndex++];
                    } else {
                        envelopeRunLeft = -1;
                    }
                }
                envelopes[i] = currentEnvelope;
                --envelopeRunLeft;
            }
        }
        int volumeRunLeft = 0;
        int volumeRunIndex = 0;
        int volumeValue = 0;
        for (int i = 0; i < 128; ++i) {
            // Volume runs reuse the flag run lengths, so a new volume is read exactly where a new
            // tag began.
            if (0 == volumeRunLeft) {
                if (volumeRunIndex < flagRuns.length) {
                    volumeRunLeft = flagRuns[volumeRunIndex++];
                } else {
                    volumeRunLeft = -1;
                }
                // A value is read only when the key opening the run has a positive tag. Otherwise
                // the previous volume carries over.
                if (flags[i] > 0) {
                    volumeValue = reader.readPackedInt(1570033940) + 1;
                }
            }
            volumes[i] = (byte) volumeValue;
            --volumeRunLeft;
        }
        segmentCount = (reader.readPackedInt(1835074649) + 1) * 1789780307;
        int envelopeIndex;
        // Fills the value half of each envelope pair, first for primary and then for secondary
        // points, envelope by envelope.
        for (envelopeIndex = 0; envelopeCount > envelopeIndex; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (null != envelope.primaryPoints) {
                for (int i = 1; i < envelope.primaryPoints.length; i += 2) {
                    envelope.primaryPoints[i] = reader.readRawByte(1679743917);
                }
            }
            if (null != envelope.secondaryPoints) {
                // Starts at 3 and stops two bytes short of the end. The preset 64 at index 1 and
                // the value byte of the final pair are left untouched.
                for (int i = 3; i < envelope.secondaryPoints.length - 2; i += 2) {
                    envelope.secondaryPoints[i] = reader.readRawByte(-1543697975);
                }
            }
        }
        if (null != volumePoints) {
            for (int i = 1; i < volumePoints.length; i += 2) {
                volumePoints[i] = reader.readRawByte(396967931);
            }
        }
        if (null != pitchPoints) {
            for (int i = 1; i < pitchPoints.length; i += 2) {
                pitchPoints[i] = reader.readRawByte(1779896035);
            }
        }
        for (envelopeIndex = 0; envelopeCount > envelopeIndex; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (envelope.secondaryPoints != null) {
                int position = 0;
                // Positions are summed deltas plus one, so each position is strictly larger than
                // the one before. Position 0 stays 0.
                for (int i = 2; envelope.secondaryPoints.length > i; i += 2) {
                    position = 1 + position + reader.readPackedInt(1719888774);
                    envelope.secondaryPoints[i] = (byte) position;
                }
            }
        }
        for (envelopeIndex = 0; envelopeCount > envelopeIndex; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (envelope.primaryPoints != null) {
                int position = 0;
                for (int i = 2; envelope.primaryPoints.length > i; i += 2) {
                    position = 1 + position + reader.readPackedInt(2144959050);
                    envelope.primaryPoints[i] = (byte) position;
                }
            }
        }
        // The first volume-point position is read as an absolute key; the later ones are deltas
        // plus one.
        if (null != volumePoints) {
            int position = reader.readPackedInt(1841463593);
            volumePoints[0] = (byte) position;
            for (int i = 2; i < volumePoints.length; i += 2) {
                position = 1 + position + reader.readPackedInt(1552441754);
                volumePoints[i] = (byte) position;
            }
            int startKey = volumePoints[0];
            int startScale = volumePoints[1];
            for (int i = 0; startKey > i; ++i) {
                // A scale of 64 leaves volume unchanged, and adding 32 rounds. Example: volume 100
                // at scale 32 gives (3200 + 32) >> 6 = 50.
                volumes[i] = (byte) ((startScale * volumes[i] + 32) >> 6);
            }
            for (int point = 2; point < volumePoints.length; point += 2) {
                int endKey = volumePoints[point];
                int endScale = volumePoints[point + 1];
                // Linear interpolation from startScale to endScale over span keys. Each step adds
                // the scale difference. The span/2 bias and the sign correction give a rounded
                // result that also holds for negative sums. Example: from scale 0 to 64 over keys
                // 0 to 4, the scales are 0, 16, 32, 48.
                int accumulator = startScale * (endKey - startKey) + (endKey - startKey) / 2;
                for (int key = startKey; endKey > key; ++key) {
                    int span = endKey - startKey;
                    int sign = accumulator >>> 31;
                    int scale = (sign + accumulator) / span - sign;
                    volumes[key] = (byte) ((scale * volumes[key] + 32) >> 6);
                    accumulator += endScale - startScale;
                }
                startKey = endKey;
                startScale = endScale;
            }
            // Keys after the last point keep the last point's scale.
            for (int key = startKey; key < 128; ++key) {
                volumes[key] = (byte) ((volumes[key] * startScale + 32) >> 6);
            }
            volumePoints = null;
        }
        if (pitchPoints != null) {
            int position = reader.readPackedInt(2124548265);
            pitchPoints[0] = (byte) position;
            for (int i = 2; i < pitchPoints.length; i += 2) {
                position = 1 + position + reader.readPackedInt(1687098115);
                pitchPoints[i] = (byte) position;
            }
            int startKey = pitchPoints[0];
            // Pitch points hold half-steps of the shift, and the shift is added to the unsigned
            // pitch.
            int startShift = pitchPoints[1] << 1;
            for (int key = 0; startKey > key; ++key) {
                int pitch = startShift + (pitches[key] & 255);
                // Every adjusted pitch is clamped to the range 0 to 128.
                if (pitch < 0) {
                    pitch = 0;
                }
                if (pitch > 128) {
                    pitch = 128;
                }
                pitches[key] = (byte) pitch;
            }
            for (int point = 2; point < pitchPoints.length; point += 2) {
                int endKey = pitchPoints[point];
                int endShift = pitchPoints[point + 1] << 1;
                // Same rounded interpolation as for volume, applied to the shift instead of the
                // scale.
                int accumulator = startShift * (endKey - startKey) + (endKey - startKey) / 2;
                for (int key = startKey; endKey > key; ++key) {
                    int span = endKey - startKey;
                    int sign = accumulator >>> 31;
                    int shift = (sign + accumulator) / span - sign;
                    int pitch = shift + (pitches[key] & 255);
                    if (pitch < 0) {
                        pitch = 0;
                    }
                    if (pitch > 128) {
                        pitch = 128;
                    }
                    pitches[key] = (byte) pitch;
                    accumulator += endShift - startShift;
                }
                startKey = endKey;
                startShift = endShift;
            }
            for (int key = startKey; 128 > key; ++key) {
                int pitch = startShift + (pitches[key] & 255);
                if (pitch < 0) {
                    pitch = 0;
                }
                if (pitch > 128) {
                    pitch = 128;
                }
                pitches[key] = (byte) pitch;
            }
            pitchPoints = null;
        }
        // Modulation fields follow. Rates and delays are read only when the matching depth or rate
        // stored earlier is positive, so these loops must keep their order.
        for (envelopeIndex = 0; envelopeIndex < envelopeCount; ++envelopeIndex) {
            envelopeDefaults[envelopeIndex].vibratoDepth = reader.readPackedInt(1379951815) * -475308639;
        }
        for (envelopeIndex = 0; envelopeIndex < envelopeCount; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (null != envelope.primaryPoints) {
                envelope.primaryStep = reader.readPackedInt(1747447331) * -1016071093;
            }
            if (null != envelope.secondaryPoints) {
                envelope.secondaryStep = -1411938731 * reader.readPackedInt(1743520731);
            }
            if (envelope.vibratoDepth * -95959455 > 0) {
                envelope.vibratoRate = 1839718171 * reader.readPackedInt(1282560410);
            }
        }
        for (envelopeIndex = 0; envelopeCount > envelopeIndex; ++envelopeIndex) {
            envelopeDefaults[envelopeIndex].tremoloDepth = -1959560015 * reader.readPackedInt(1524387698);
        }
        for (envelopeIndex = 0; envelopeIndex < envelopeCount; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (-553563055 * envelope.tremoloDepth > 0) {
                envelope.tremoloRate = reader.readPackedInt(1776771202) * -1576700627;
            }
        }
        for (envelopeIndex = 0; envelopeIndex < envelopeCount; ++envelopeIndex) {
            IconIndex envelope = envelopeDefaults[envelopeIndex];
            if (1456054949 * envelope.tremoloRate > 0) {
                envelope.tremoloDelay = reader.readPackedInt(1717117392) * 1858041961;
            }
        }
    }

    /**
     * Returns what ParamUtils.getLongParam gives for the definition's params table, this index and
     * value.
     */
    public static long mixLong(LocationDefinition copier, int index, long value) {
        return ParamUtils.getLongParam(copier.params, index, value);
    }

    /**
     * Picks the actor's target in priority order: entity target, then area target, then object
     * target, then a queued target. It then stores the result in targetOrientation. A guard other
     * than 1543160836 makes the method throw or return at the first check it meets.
     */
    static final void parseTarget(SceneNode scene, Actor3 actor, int guard) {
        try {
            int target = -1;
            boolean isGroup = false;
            // Each source that yields a target leaves this block at once, so later sources are not
            // examined.
            resolved: {
                if (actor.isTargetingEntity(2127182440)) {
                    if (guard != 1543160836) {
                        throw new IllegalStateException();
                    }
                    if (Actor3.hasEntityTarget(actor, 180685778)) {
                        if (guard != 1543160836) {
                            return;
                        }
                        target = Actor3.getEntityTargetIndex(actor, 1374084772);
                        isGroup = actor.isGroupTarget(1762564631);
                        // The entity target is cleared once consumed.
                        actor.clearEntityTarget((byte) -90);
                        break resolved;
                    }
                }
                if (actor.isTargetingArea(1252318892)) {
                    if (guard != 1543160836) {
                        throw new IllegalStateException();
                    }
                    if (Actor3.hasAreaTarget(actor, (byte) 24)) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        SceneNode origin = scene;
                        // Converts the area's corner coordinates, offset by the scene's base,
                        // through Position2.normalize.
                        int minX = Position2.normalize(actor.getAreaX((byte) -73) - 1765402079 * origin.baseX, -1367325544);
                        int minY = Position2.normalize(Actor3.getAreaY(actor, -742577118) - -520787235 * origin.baseY, -1620468771);
                        int maxX = Position2.normalize(actor.getAreaX((byte) -18) + (actor.getAreaWidth((byte) 59) - 1) - 1765402079 * origin.baseX, -1694306322);
                        int maxY = Position2.normalize(Actor3.getAreaY(actor, -879588053) + (actor.getAreaHeight(866916461) - 1) - -520787235 * origin.baseY, -1708171990);
                        // The target is aimed at the midpoint of the area's corners.
                        int centerX = (minX + maxX) / 2;
                        int centerY = (minY + maxY) / 2;
                        int found = ErrorWrapper.resolveTarget(actor, scene, origin, centerX, centerY, (byte) 93);
                        if (found == -1) {
                            if (guard != 1543160836) {
                                throw new IllegalStateException();
                            }
                            // If resolution fails, the target falls back to a value derived from
                            // the current targetOrientation.
                            found = -1557992215 * actor.targetOrientation;
                        }
                        target = found;
                        isGroup = actor.isGroupTarget(1517779402);
                        // The area target is switched off after use.
                        actor.setAreaActive(false, 1895058763);
                        break resolved;
                    }
                }
                if (actor.isTargetingObject(1802108485)) {
                    if (guard != 1543160836) {
                        return;
                    }
                    SceneNode objectScene = null;
                    int sceneTarget = -1;
                    int sceneObjectId = -1;
                    ModelEntity entity = null;
                    // The object is looked up in a different table depending on its source:
                    // primary entries, secondary entries or local entries of the world scene.
                    if (actor.getObjectSource((byte) -9) == TextFormat.PRIMARY) {
                        if (guard != 1543160836) {
                            return;
                        }
                        objectScene = IndexClamp.getScene(Actor3.getObjectId(actor, (byte) -16), client.worldViews, 136204726);
                        entity = (ModelEntity) objectScene.primaryEntries.get(Actor3.getObjectId(actor, (byte) -2));
                    } else if (actor.getObjectSource((byte) -84) == TextFormat.SECONDARY) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        int objectId = Actor3.getObjectId(actor, (byte) -28);
                        objectScene = MemberInsertRecord.findMatching(objectId, client.worldViews, 507186997);
                        entity = (ModelEntity) objectScene.secondaryEntries.get(objectId);
                    } else if (actor.getObjectSource((byte) -59) == TextFormat.LOCAL) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        int objectId = Actor3.getObjectId(actor, (byte) -118);
                        objectScene = ClientState2.world;
                        entity = (ModelEntity) objectScene.localEntries.lookup(objectId);
                    }
                    if (null != entity) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        int found = ErrorWrapper.resolveTarget(actor, scene, objectScene, entity.getX(-1969401209), entity.getY(1990262469), (byte) 87);
                        target = found == -1 ? actor.targetOrientation * -1557992215 : found;
                    } else if (actor.getFallbackTarget(2065806710) != -1) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        target = actor.getFallbackTarget(2065806710);
                    } else if (actor.pendingReset) {
                        if (guard != 1543160836) {
                            throw new IllegalStateException();
                        }
                        actor.resetTarget(1538832171);
                        actor.pendingReset = false;
                    }
                }
            }
            // Queued targets are used only when no other source gave one.
            if (target == -1) {
                if (guard != 1543160836) {
                    throw new IllegalStateException();
                }
                if (-1658870893 * actor.queuedCount > 0) {
                    if (guard != 1543160836) {
                        throw new IllegalStateException();
                    }
                    if (Actor3.hasQueuedTarget(actor, 902217546)) {
                        if (guard != 1543160836) {
                            return;
                        }
                        target = actor.nextQueuedTarget((byte) 82);
                    }
                }
            }
            if (-1 != target) {
                if (guard != 1543160836) {
                    throw new IllegalStateException();
                }
                actor.targetOrientation = 1044163417 * target;
            } else {
                // With no new target, targetOrientation is rewritten from its own current value.
                actor.targetOrientation = 1044163417 * (-1557992215 * actor.targetOrientation);
            }
            // For a group target, orientation is copied from the new targetOrientation as well.
            if (isGroup) {
                if (guard != 1543160836) {
                    throw new IllegalStateException();
                }
                actor.orientation = 332811963 * actor.targetOrientation;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "mb.bh(" + ')');
        }
    }
}
