/*
 * Static holders only: four archives and one shared list, all process-wide, with loadConfigs as
 * the one setter shown.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The archives the music plays from (instrument patches, their samples and the sound effects) and
 * the pool of MIDI streams that songs are given, and the config archive.
 */
public class MusicSystem {

    static Archive patches;

    static Archive samples;

    static Archive effects;

    static ArrayList players = new ArrayList();

    static Archive configs;

    /**
     * Keeps the config archive the music system reads its definitions from.
     */
    static void loadConfigs(Archive archive, byte guard) {
        // Only the reference is stored; nothing is read from the archive here.
        configs = archive;
    }
}
