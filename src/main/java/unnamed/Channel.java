/*
 * Resolves a music track in an archive by group and file name, reads its bytes at once, and keeps
 * them with the archive until a start step hands them to the stream. Volume is kept in three
 * forms: a plain float, and two scaled ints that start at the same value.
 */
package unnamed;

/**
 * One song of the music system: the track's group and file in its archive (x and y), its volume
 * and fade state, and the MIDI stream that plays it. The track's bytes are fetched when the song
 * is created and wait in queuedName and queuedData until the start task loads them into the
 * stream. Int fields are stored multiplied by constants; readers multiply them back.
 */
public class Channel {

    int x;
    int y;
    float volume;
    int maxVolume;
    int baseVolume;
    boolean fading;
    boolean active;
    boolean started;
    boolean pending;
    MidiPlayer stream;
    String queuedName;
    byte[] queuedData;
    Archive3 queuedArchive;
    Object queuedRequest;

    /**
     * Names the track by group and file name. A track the archive does not list keeps group and
     * file -1 and nothing queued, so the song stays silent.
     */
    Channel(Archive3 archive, String groupName, String fileName, int volume, boolean pending) {
        int group = archive.getGroupId(groupName, 0);
        // A missing group skips the file lookup, so file is also -1 and nothing is queued below.
        int file = group < 0 ? -1 : archive.getFileId(group, fileName, 0);
        this.x = group * -793436023;
        this.y = file * -1217554191;
        this.volume = volume;
        // maxVolume and baseVolume start equal to the given volume; the float volume is kept
        // plain, not scaled.
        this.maxVolume = volume * 594970137;
        this.baseVolume = volume * 594970137;
        this.pending = pending;
        // Only a found file is read, and the archive is queued with it, so queued data always
        // comes with the archive it came from.
        if (file >= 0) {
            this.queuedName = groupName;
            this.queuedArchive = archive;
            this.queuedData = archive.getFile(group, file, 0);
        }
    }
}
