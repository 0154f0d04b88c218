package unnamed;

import java.util.ArrayList;

/**
 * The archives the music plays from (instrument patches and their samples) and the pool of MIDI
 * streams that songs are given, and the config archive.
 */
public class MusicSystem {

    static Archive patches;

    static Archive samples;

    static ArrayList players = new ArrayList();

    static Archive configs;

    /**
     * Keeps the config archive the music system reads its definitions from.
     */
    static void loadConfigs(Archive archive, byte guard) {
        configs = archive;
    }
}
