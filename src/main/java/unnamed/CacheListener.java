/*
 * Callbacks that receive a cached value, plus a static helper that clears an NpcEntity's handle
 * field.
 */
package unnamed;

public interface CacheListener
{
    void onInsert(Object value);

    void onEvict(Object value);

    void onAccess(Object value);

    static void releaseHandle(NpcEntity npc) {
        if (npc == null) {
            npc.detach();
        }
        npc.handle = null;
    }
}
