package unnamed;

/**
 * One sound of a sound archive, read from its group and file, and the PCM sound built from it.
 * Sounds are Vorbis samples: the archive's shared setup packet (file 0 of group 0) is read once,
 * then each sample's header and packets are decoded into 16-bit PCM on first use. A sound whose
 * data is missing or not a Vorbis sample builds no PCM sound, and every getter gives null.
 */
public class Factory {

    static byte[] setup;

    final byte[] data;
    Model model;
    boolean built;

    Factory(byte[] data) {
        this.data = data;
    }

    /**
     * The sound in group id, file 0, or null when the archive does not hold it. The type is the
     * group's kind minus one, 0 or 1; any other value gives null.
     */
    static Factory load(Archive3 archive, int id, int type) {
        if (type != 0 && type != 1) {
            return null;
        }
        return fromArchive(archive, id, 0);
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
        if (setup == null) {
            setup = archive.getFile(0, 0, 0);
        }
        byte[] data = archive.getFile(group, file, 0);
        return data == null ? null : new Factory(data);
    }

    /**
     * Decodes the sample on first use.
     */
    Model toModel() {
        if (!built) {
            built = true;
            try {
                VorbisDecoder decoder = new VorbisDecoder(new BitBuffer());
                VorbisDecoder.readSetup(decoder, setup, 0);
                decoder.readHeader(new PacketBuffer(data));
                model = VorbisDecoder.buildPcm(decoder);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        return model;
    }

    Model create() {
        return toModel();
    }

    Model createCached() {
        return toModel();
    }

    Model createModel() {
        return toModel();
    }

    Model defaultModel() {
        return toModel();
    }

    Model linkedModel() {
        return toModel();
    }

    /**
     * The PCM sound; the flag the callers pass is not needed for samples.
     */
    Model createWith(boolean flag) {
        return toModel();
    }

    Model modelFor(boolean flag) {
        return toModel();
    }

    Model prepare(boolean flag) {
        return toModel();
    }

    /**
     * The length of the sound in samples, 0 when it has none.
     */
    int getSize() {
        Model sound = toModel();
        return sound == null ? 0 : sound.data.length;
    }
}
