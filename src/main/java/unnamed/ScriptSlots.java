/*
 * Stores a selected slot index on a Config and then runs PathTarget.update, with three slot
 * constants beside it.
 */
package unnamed;

public class ScriptSlots {

    static final int NO_SLOT = 0;
    public static final int SLOT_A = 1;
    public static final int SLOT_B = 9;

    public static void setSelectedSlot(Config config, int slotIdx) {
        if (config == null) {
            config.applySlot(slotIdx);
        }
        // Stored multiplied by a constant, and PathTarget.update runs only after the new slot is
        // in place.
        config.selectedSlot = 1895620241 * slotIdx;
        PathTarget.update(-1735565954);
    }

    ScriptSlots() throws Throwable {
        throw new Error();
    }
}
