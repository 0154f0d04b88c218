/*
 * Its default of 0 decodes to mode 0, so songs take clicks until the mode is set.
 */
package unnamed;

/**
 * The world map's interaction mode, stored multiplied by a constant: modes 0 and 3 take clicks on
 * songs.
 */
public class PreferencesStorage {

    static int mapMode;
}
