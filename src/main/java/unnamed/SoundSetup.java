/*
 * A static archive slot, null until the config loading sets it.
 */
package unnamed;

/**
 * The config archive that identity kit definitions are read from (group 3), set while the configs
 * load.
 */
public class SoundSetup {

    static Archive configArchive;
}
