/*
 * Loads one sound lazily. The static load (called by its several aliases) reads the group's file
 * and, for a synthesized effect, its loop span. toModel then builds the PcmSound once and caches
 * it, and every model getter and getSize route through toModel. The static setup packet is shared
 * by all instances and read on the first fromArchive call, from whichever archive that call
 * passes.
 */
package unnamed;

/**
 * One sound of a sound archive, read from its group and file, and the PCM sound built from it,
 * on first use. A sound is of one of two kinds, by its group's file count (the type its callers
 * pass is that count minus one): a group of one file holds a Vorbis sample, decoded with the
 * archive's shared setup packet (file 0 of group 0, read once); a group of two holds a
 * synthesized effect, its record in file 0 and its loop span in file 1 (SynthesizedSound). A
 * sound whose data is missing or does not decode builds no PCM sound, and every getter gives null.
 */
public class Factory {

    /**
     * Shared by every Factory and read from file 0 of group 0 of the first archive that
     * fromArchive sees; later archives do not replace it.
     */
    static byte[] setup;

    final byte[] data;
    /** A synthesized effect's loop span; null for a Vorbis sample. */
    byte[] loop;
    /** The wait before the first sample, in client cycles. */
    int delay;
    PcmSound model;
    /**
     * Set before building starts, so a failed build leaves model null and no later call tries
     * again.
     */
    boolean built;

    Factory(byte[] data) {
        this.data = data;
    }

    /**
     * The sound in group id, or null when the archive does not hold it. The type is the group's
     * kind minus one: 0 a Vorbis sample, 1 a synthesized effect; any other value gives null.
     */
    static Factory load(Archive3 archive, int id, int type) {
        // Any type but 0 or 1 is turned away before the archive is touched.
        if (type != 0 && type != 1) {
            return null;
        }
        Factory factory = fromArchive(archive, id, 0);
        if (factory != null && type == 1) {
            // Read only once file 0 exists; if file 1 is missing, loop stays null and toModel
            // treats the data as a Vorbis sample.
            factory.loop = archive.getFile(id, 1, 0);
        }
        return factory;
    }

    static Factory loadCached(Archive3 archive, int id, int type) {
        return load(archive, id, type);
    }

    static Factory lookup(Archive3 archive, int id, int type) {
        return load(archive, id, type);
    }

    static Factory lookupLinked(Archive3 archive, int id, int type) {
        return load(archive, id, type);
    }

    static Factory read(Archive3 archive, int group, int file) {
        return fromArchive(archive, group, file);
    }

    static Factory open(Archive3 archive, int group, int file) {
        return fromArchive(archive, group, file);
    }

    static Factory create(Archive3 archive, int id, int type) {
        return load(archive, id, type);
    }

    static Factory fromArchive(Archive3 archive, int group, int file) {
        // The setup is fetched before the sound's own file, and while it stays null each call asks
        // again.
        if (setup == null) {
            setup = archive.getFile(0, 0, 0);
        }
        byte[] data = archive.getFile(group, file, 0);
        // A missing file gives no Factory, which load passes on as null.
        return data == null ? null : new Factory(data);
    }

    /**
     * Decodes the sample, or renders the synthesized effect, on first use.
     */
    PcmSound toModel() {
        if (!built) {
            built = true;
            try {
                if (loop != null) {
                    SynthesizedSound effect = new SynthesizedSound(data, loop);
                    // The effect's delay divided by 20 and truncated, e.g. an effect delay of 100
                    // gives delay 5 and 119 also gives 5.
                    delay = effect.delay() / 20;
                    model = effect.render();
                    // Returning here skips the Vorbis path for synthesized effects.
                    return model;
                }
                VorbisDecoder decoder = new VorbisDecoder(new BitBuffer());
                // The shared setup packet is read into the decoder before this sound's own header.
                VorbisDecoder.readSetup(decoder, setup, 0);
                decoder.readHeader(new PacketBuffer(data));
                model = VorbisDecoder.buildPcm(decoder);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        return model;
    }

    PcmSound create() {
        return toModel();
    }

    PcmSound createCached() {
        return toModel();
    }

    PcmSound createModel() {
        return toModel();
    }

    PcmSound defaultModel() {
        return toModel();
    }

    PcmSound linkedModel() {
        return toModel();
    }

    /**
     * The PCM sound; the flag the callers pass is not needed for either kind.
     */
    PcmSound createWith(boolean flag) {
        return toModel();
    }

    PcmSound modelFor(boolean flag) {
        return toModel();
    }

    PcmSound prepare(boolean flag) {
        return toModel();
    }

    /**
     * The wait before the sound's first sample, in client cycles (20 ms), that the sound queue
     * counts down before it plays the sound: a synthesized effect's delay, 0 for a sample.
     */
    int getSize() {
        // Builds first because delay is only set while an effect renders; before that it reads 0.
        toModel();
        return delay;
    }
}
