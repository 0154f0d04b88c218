/*
 * One static counter, zero until set; no logic lives here.
 */
package unnamed;

/**
 * The number of settings entries, stored multiplied by a constant.
 */
public class SettingsState {

    static int entryCount;
}
