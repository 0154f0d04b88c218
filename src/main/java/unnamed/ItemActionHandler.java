/*
 * Reacts to state-listener callbacks for one cache entry. begin, end and setLevel each look up the
 * entry's definition and, only when it has ops, build a ScriptEvent from the entry and those ops
 * through ActionBuilder and enqueue it on client.scriptQueues. The three callbacks differ only in
 * the constants they pass to ActionBuilder.build and to enqueue.
 */
package unnamed;

final class ItemActionHandler implements StateListener {

    static final int CODE_A = 4;
    static int pending = 0;
    final CacheEntry item;
    static final int CODE_B = 1;
    public static final int CODE_C = 71;

    @Override
    public void end() {
        // When the definition has no ops, nothing is queued.
        if (CacheEntry.getDefinition(item, (byte) 19).ops != null) {
            ScriptEvent cc = ActionBuilder
                    .build(item, 644966615)
                    .withArgs(CacheEntry.getDefinition(item, (byte) 19).ops, (byte)2)
                    .build(-153551400);
            client.scriptQueues.enqueue(cc, 2028804708);
        }
    }

    @Override
    public void begin() {
        if (CacheEntry.getDefinition(item, (byte) 19).ops != null) {
            ScriptEvent cc = ActionBuilder
                    .build(item, 1531194826)
                    .withArgs(CacheEntry.getDefinition(item, (byte) 19).ops, (byte)2)
                    .build(-153551400);
            client.scriptQueues.enqueue(cc, 1893051962);
        }
    }

    ItemActionHandler(CacheEntry cacheEntry) {
        item = cacheEntry;
    }

    @Override
    public void setLevel(int stateLevel) {
        try {
            if (CacheEntry.getDefinition(item, (byte) 19).ops != null) {
                if (stateLevel == 793393268) {
                    throw new IllegalStateException();
                }
                ScriptEvent cc = ActionBuilder
                        .build(item, 393712299)
                        .withArgs(CacheEntry.getDefinition(item, (byte) 19).ops, (byte)2)
                        .build(-153551400);
                client.scriptQueues.enqueue(cc, 1950794496);
            }
        } catch (RuntimeException e) {
            // Any runtime failure, including the guard's IllegalStateException, is rethrown
            // through ErrorWrapper.wrap with a tag string.
            throw ErrorWrapper.wrap(e, "bp.ax()");
        }
    }
}
