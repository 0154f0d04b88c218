/*
 * Passes the guard on to PathTarget.markDirty and does no saving itself.
 */
package unnamed;

/**
 * The hook every preference setter calls after it changed a value: the preferences are saved.
 */
public class Log {

    static void record(int guard) {
        PathTarget.markDirty(guard);
    }
}
