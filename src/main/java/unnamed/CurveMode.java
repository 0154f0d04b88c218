/*
 * Defines five fixed curve modes, ZERO to FOUR, each holding an id and a value in scaled form,
 * plus lookups that turn a raw index into one of them and some shared static state. The
 * KeyedConstant getters all return the same product of value. fromIndex and fromIndexAlt pass the
 * array from allModes to PlayerEntity.findByIndex and fall back to ZERO. apply clears and refills
 * the fade task list in EntityList, and the nested IconTracker collects map-marker coordinates in
 * growable parallel arrays.
 */
package unnamed;

import java.util.ArrayList;

public class CurveMode implements KeyedConstant, Indexable {
    public static Processor processor;

    static final CurveMode ZERO = new CurveMode(0, 0);

    static final CurveMode ONE = new CurveMode(1, 1);

    static final CurveMode TWO = new CurveMode(2, 2);

    static final CurveMode THREE = new CurveMode(3, 3);

    static final CurveMode FOUR = new CurveMode(4, 4);

    /**
     * The wrap modes by what they do outside a curve's keys: hold the edge value, repeat, repeat
     * offset by the whole curve's change, mirror back and forth, or continue along the edge
     * tangent.
     */
    static final CurveMode NONE = ZERO;
    /**
     * NONE, DEFAULT and defaultMode are all the ZERO instance, and each later alias is the
     * constant with the same number, so == between an alias and its constant holds.
     */
    static final CurveMode DEFAULT = ZERO;
    static final CurveMode defaultMode = ZERO;
    static final CurveMode REPEAT = ONE;
    static final CurveMode postWrapSentinel = TWO;
    static final CurveMode PING_PONG = THREE;
    static final CurveMode LOOP = FOUR;

    /**
     * The curve being edited, if any.
     */
    static CurveTrack currentCurve;
    /**
     * The player dots of the world map, rebuilt by Scheduler.refreshMapIcons; null while no map
     * wants them.
     */
    static IconTracker iconTracker;

    final int id;
    final int value;

    static final int DEFAULT_SIZE = 67;

    public static final int MAX_CAPACITY = 80;
    static final int SHIFT_BITS = 8;


    /**
     * The result is never null: when findByIndex finds nothing among ZERO to FOUR, ZERO is
     * returned. fromIndexAlt does exactly the same.
     */
    static CurveMode fromIndex(int raw) {
        CurveMode mode = (CurveMode) PlayerEntity.findByIndex(allModes(), raw, (byte) 32);
        if (null == mode) {
            mode = ZERO;
        }
        return mode;
    }

    public static boolean isDirty(SceneRegion region) {
        return region.dirty;
    }

    /**
     * The byte argument is ignored here and in getKey; all four key getters return the same
     * product of value.
     */
    @Override
    public int getKeyChecked(byte b) {
        try {
            return -350540287 * value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ti.ao(" + ')');
        }
    }

    /**
     * id and value are both stored multiplied by fixed constants, and nothing shown reads id back.
     */
    CurveMode(int id, int value) {
        this.id = id * 1579875165;
        this.value = value * -1725378047;
    }

    @Override
    public int getKey(byte guard) {
        return -350540287 * value;
    }

    @Override
    public int getKeyCopy() {
        return -350540287 * value;
    }

    @Override
    public int getKeyAlt() {
        return -350540287 * value;
    }

    /**
     * A new array is built on each call, so a caller that changes it cannot affect later lookups;
     * its order ZERO to FOUR is the order fromIndex searches.
     */
    static CurveMode[] allModes() {
        return new CurveMode[]{ZERO, ONE, TWO, THREE, FOUR};
    }

    static CurveMode fromIndexAlt(int raw) {
        CurveMode mode = (CurveMode) PlayerEntity.findByIndex(allModes(), raw, (byte) 32);
        if (null == mode) {
            mode = ZERO;
        }
        return mode;
    }

    public static void apply(int random, int id, int guard) {
        try {
            // setArea runs first, then fadingSongs and tasks are emptied, so the tasks queued
            // below are always the only entries.
            TeamState.setArea(random, id, 0, 0, (byte) 48);
            EntityList.fadingSongs.clear();
            EntityList.tasks.clear();
            if (!EntityList.active.isEmpty()) {
                // With entries active, any guard other than -1326156595 throws
                // IllegalStateException before anything is queued.
                if (guard != -1326156595) {
                    throw new IllegalStateException();
                }
                if (0 == random) {
                    if (guard != -1326156595) {
                        throw new IllegalStateException();
                    }
                    // When random and id are both 0, the queue is cleared at once, just as when
                    // nothing is active, and no tasks are added.
                    if (id == 0) {
                        ChainOp7Record.clearQueue((byte) 0);
                        return;
                    }
                    if (guard != -1326156595) {
                        return;
                    }
                }
                // Three tasks are appended in this order: a delay of scaled stopDelay, a fade-out
                // over scaled stopFade, then a request to clear a freshly created channel list.
                EntityList.tasks.add(new DelayFadeTask(null, EntityList.stopDelay * 649080143));
                EntityList.tasks.add(new FadeOutTask(null, 0, false, EntityList.stopFade * 994989385));
                ArrayList<Channel> clazz = ListFactory.createList((byte) 18);
                EntityList.tasks.add(new ClearRequestTask(null, clazz));
            } else {
                ChainOp7Record.clearQueue((byte) 0);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ti.ai(" + ')');
        }
    }

    /**
     * Tile positions (absolute x, y) of the entities the world map marks, in the order added.
     */
    public static final class IconTracker {
        /**
         * xs and ys are parallel and always the same length; only indexes below count hold live
         * points.
         */
        int[] xs = new int[16];
        int[] ys = new int[16];
        int count;

        /**
         * Only count is reset: the arrays keep their grown capacity and old entries, which later
         * addPoint calls overwrite.
         */
        public void clear(int unused) {
            this.count = 0;
        }

        public void addPoint(int x, int y, int unused) {
            // When full, the capacity doubles (16, then 32, then 64), and both arrays grow
            // together so a point's x and y stay at one index.
            if (this.count == this.xs.length) {
                this.xs = java.util.Arrays.copyOf(this.xs, this.count * 2);
                this.ys = java.util.Arrays.copyOf(this.ys, this.count * 2);
            }
            this.xs[this.count] = x;
            this.ys[this.count] = y;
            ++this.count;
        }

        public int size() {
            return this.count;
        }

        /**
         * Reads the array directly, so an index at or past size() but inside the capacity returns
         * a leftover or zero entry instead of failing.
         */
        public int getX(int index) {
            return this.xs[index];
        }

        public int getY(int index) {
            return this.ys[index];
        }
    }
}
