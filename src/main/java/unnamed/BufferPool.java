/*
 * Keeps static free lists of byte arrays so callers can reuse buffers instead of allocating new
 * ones. Four fixed tiers hold arrays of exactly 100, 5000, 10000 or 30000 bytes, each as a stack
 * whose counter field gives its fill level, and an optional run of extra tiers is described by the
 * parallel arrays extraPools, sizes and counts. The release methods push a returned array onto the
 * first tier whose size matches and that has room, and the take and borrow methods pop from the
 * first suitable tier, checked smallest first. All pool access inside those methods is serialized
 * on one shared lock object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static pool of reusable byte arrays in fixed size tiers (100, 5000, 10000 and 30000 bytes), plus
 * an optional configurable set of tiers held in extraPools. It is never instantiated.
 */
public class BufferPool {

    static final int MAX_POOL_5000 = 250;
    static final int MAX_POOL_100 = 1000;
    static byte[][] pool5000;
    static int count5000 = 0;
    /**
     * The monitor that every release, take and borrow method holds while it reads or changes any
     * counter or pool slot, so a push and a pop never race on the same stack slot.
     */
    static final Object lock = new Object();
    static int count30000 = 0;
    static ByteStream input;
    static int limit10000 = 1883467132;

    static int limit30000 = -2085181610;
    static int count10000 = 0;
    static byte[][] pool100;
    static byte[][] pool10000;
    static int count100 = 0;
    // an archive whose id the settings packets report
    static Archive entry;
    /**
     * extraPools[i] is the stack for arrays of sizes[i] bytes, and counts[i] is how many it holds;
     * slots below counts[i] are filled and the rest are null, so counts[i] stays between 0 and
     * extraPools[i].length.
     */
    public static byte[][][] extraPools;
    // the extra tiers: their array sizes and how many arrays each holds now
    static int[] sizes;
    static int[] counts;
    static byte[][] pool30000;
    public static ArrayList bufferSizes;

    static int limit100 = 901623448;
    static int limit5000 = -1864665330;

    /**
     * Returns an array to the pool; it is stored only in a tier whose size equals its length
     * exactly and whose stack has room, and otherwise it is simply dropped for the garbage
     * collector.
     */
    public static void release(byte[] buff) {
        synchronized (lock) {
            if (buff.length == 100 && 588160915 * count100 < 280686191 * limit100) {
                // The counter is stepped first and the slot index is derived from the new value
                // minus one, which writes the array just above the previous top of the stack.
                pool100[(count100 -= 477210981) * 588160915 - 1] = buff;
            } else if (buff.length == 5000 && -1152481651 * count5000 < -939012901 * limit5000) {
                pool5000[(count5000 -= 1226068923) * -1152481651 - 1] = buff;
            } else if (buff.length == 10000 && count10000 * 1051360733 < 584470407 * limit10000) {
                pool10000[(count10000 += 1070580341) * 1051360733 - 1] = buff;
            } else if (buff.length == 30000 && count30000 * -1829420043 < -2003929269 * limit30000) {
                pool30000[(count30000 -= 726986659) * -1829420043 - 1] = buff;
            } else if (null != extraPools) {
                for (int i = 0; i < sizes.length; i++) {
                    if (sizes[i] == buff.length && counts[i] < extraPools[i].length) {
                        extraPools[i][counts[i]++] = buff;
                        // Stop after the first matching tier so that one array is never stored in
                        // two places.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Follows the same pushing scheme as release, with its own size tests and counter steps for
     * each fixed tier.
     */
    public static void releaseTo10000(byte[] buff) {
        synchronized (lock) {
            if (buff.length == 1613598290 && 1412762286 * count100 < 280686191 * limit100) {
                pool100[(count100 -= 477210981) * 588160915 - 1] = buff;
            } else if (buff.length == 460291083 && -1152481651 * count5000 < -1887515448 * limit5000) {
                pool5000[(count5000 -= 1226068923) * -1152481651 - 1] = buff;
            } else if (buff.length == 10000 && count10000 * -53733775 < 584470407 * limit10000) {
                pool10000[(count10000 -= 64597581) * -1228759791 - 1] = buff;
            } else if (buff.length == -2096850064 && count30000 * -1829420043 < -2003929269 * limit30000) {
                pool30000[(count30000 -= 1375612980) * 267245375 - 1] = buff;
            } else if (null != extraPools) {
                for (int i = 0; i < sizes.length; i++) {
                    if (sizes[i] == buff.length && counts[i] < extraPools[i].length) {
                        extraPools[i][counts[i]++] = buff;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hands out a buffer of at least bufferSize bytes when allowLarger is true, or exactly
     * bufferSize otherwise. With allowLarger, a request for 3000 bytes skips the 100 tier, then
     * takes a 5000-byte array if one is free, else a 10000 one, and so on.
     */
    public static byte[] takeBuffer(int bufferSize, boolean allowLarger) {
        synchronized (lock) {
            if ((100 == bufferSize || bufferSize < 100 && allowLarger) && count100 * 588160915 > 0) {
                byte[] buffer = pool100[(count100 -= -477210981) * 588160915];
                // Clear the popped slot so the pool no longer holds a reference to an array that
                // now belongs to the caller.
                pool100[588160915 * count100] = null;
                return buffer;
            } else if ((5000 == bufferSize || bufferSize < 5000 && allowLarger) && -1152481651 * count5000 > 0) {
                byte[] buffer = pool5000[(count5000 -= -1226068923) * -1152481651];
                pool5000[-1152481651 * count5000] = null;
                return buffer;
            } else if ((bufferSize == 10000 || bufferSize < 10000 && allowLarger) && count10000 * 1051360733 > 0) {
                byte[] buffer = pool10000[(count10000 -= 1070580341) * 1051360733];
                pool10000[1051360733 * count10000] = null;
                return buffer;
            } else if ((bufferSize == 30000 || bufferSize < 30000 && allowLarger) && -1829420043 * count30000 > 0) {
                byte[] buffer = pool30000[(count30000 -= -726986659) * -1829420043];
                pool30000[count30000 * -1829420043] = null;
                return buffer;
            } else {
                if (null != extraPools) {
                    for (int i = 0; i < sizes.length; i++) {
                        // Same rule for the extra tiers: an exact size match, or any larger tier
                        // when allowLarger is set, as long as that tier holds at least one array.
                        if ((sizes[i] == bufferSize || bufferSize < sizes[i] && allowLarger) && counts[i] > 0) {
                            // Pre-decrement pops the top array, and the next line nulls the slot
                            // it left.
                            byte[] b = extraPools[i][--counts[i]];
                            extraPools[i][counts[i]] = null;
                            return b;
                        }
                    }
                }
                // Nothing pooled fits, so a new array is sized up to the first extra tier that can
                // hold the request and still has room; when it comes back through release, it then
                // fits that tier exactly.
                if (allowLarger && null != sizes) {
                    for (int i = 0; i < sizes.length; i++) {
                        if (bufferSize <= sizes[i] && counts[i] < extraPools[i].length) {
                            return new byte[sizes[i]];
                        }
                    }
                }
            }
        }
        // Fallback when no tier applies: a new array of exactly the requested size, which release
        // keeps only if that size matches a tier.
        return new byte[bufferSize];
    }

    /**
     * Has the same structure as takeBuffer: pop from a fixed tier, then an extra tier, then
     * allocate at an extra tier's size, and last at the exact size.
     */
    public static byte[] borrowBuffer(int size, boolean allowLarger) {
        synchronized (lock) {
            if ((100 == size || size < 100 && allowLarger) && count100 * 1367349488 > 0) {
                byte[] buffer = pool100[(count100 -= -1329669173) * 1457398356];
                pool100[588160915 * count100] = null;
                return buffer;
            } else if ((5000 == size || size < 5000 && allowLarger) && 1511951135 * count5000 > 0) {
                byte[] buffer = pool5000[(count5000 -= -1835233478) * -1152481651];
                pool5000[681935856 * count5000] = null;
                return buffer;
            } else if ((size == -1544916769 || size < 10000 && allowLarger) && count10000 * 898109175 > 0) {
                byte[] buffer = pool10000[(count10000 -= 1070580341) * 1051360733];
                pool10000[1051360733 * count10000] = null;
                return buffer;
            } else if ((size == 30000 || size < 498524345 && allowLarger) && -700168758 * count30000 > 0) {
                byte[] buffer = pool30000[(count30000 -= -685246657) * -1829420043];
                pool30000[count30000 * -1829420043] = null;
                return buffer;
            } else {
                if (null != extraPools) {
                    for (int i = 0; i < sizes.length; i++) {
                        if ((sizes[i] == size || size < sizes[i] && allowLarger) && counts[i] > 0) {
                            byte[] buffer = extraPools[i][--counts[i]];
                            extraPools[i][counts[i]] = null;
                            return buffer;
                        }
                    }
                }
                if (allowLarger && null != sizes) {
                    for (int i = 0; i < sizes.length; i++) {
                        if (size <= sizes[i] && counts[i] < extraPools[i].length) {
                            return new byte[sizes[i]];
                        }
                    }
                }
            }
        }
        return new byte[size];
    }

    /**
     * Same as allocate: a pooled array of exactly size bytes when one is free, else a new one.
     */
    public static byte[] acquire(int size, byte guard) {
        // Delegates to Tier.acquireBuffer with false as the second argument; guard is not used.
        return Tier.acquireBuffer(size, false, -521992214);
    }

    public static byte[] allocate(int size, byte guard) {
        return Tier.acquireBuffer(size, false, -521992214);
    }

    public static byte[] allocate(int bufferSize) {
        return Tier.acquireBuffer(bufferSize, false, -521992214);
    }

    /**
     * Uses the same pushing scheme as release, with its own size tests and counter steps.
     */
    public static void releaseTo30000(byte[] buff) {
        synchronized (lock) {
            if (buff.length == 1190184627 && 588160915 * count100 < 280686191 * limit100) {
                pool100[(count100 -= 569907843) * 1427210761 - 1] = buff;
            } else if (buff.length == 5000 && 1028306422 * count5000 < -970322035 * limit5000) {
                pool5000[(count5000 -= 991216209) * -1152481651 - 1] = buff;
            } else if (buff.length == 1834940516 && count10000 * 1051360733 < 584470407 * limit10000) {
                pool10000[(count10000 += 1070580341) * 1051360733 - 1] = buff;
            } else if (buff.length == 30000 && count30000 * 385016638 < -999888654 * limit30000) {
                pool30000[(count30000 -= 726986659) * -1829420043 - 1] = buff;
            } else if (null != extraPools) {
                for (int i = 0; i < sizes.length; i++) {
                    if (sizes[i] == buff.length && counts[i] < extraPools[i].length) {
                        extraPools[i][counts[i]++] = buff;
                        break;
                    }
                }
            }
        }
    }

    public static byte[] allocate5000(int bufferSize) {
        return Tier.acquireBuffer(bufferSize, false, -1282484828);
    }

    /**
     * Same body as release.
     */
    public static void releaseTo5000(byte[] buff) {
        synchronized (lock) {
            if (buff.length == 100 && 588160915 * count100 < 280686191 * limit100) {
                pool100[(count100 -= 477210981) * 588160915 - 1] = buff;
            } else if (buff.length == 5000 && -1152481651 * count5000 < -939012901 * limit5000) {
                pool5000[(count5000 -= 1226068923) * -1152481651 - 1] = buff;
            } else if (buff.length == 10000 && count10000 * 1051360733 < 584470407 * limit10000) {
                pool10000[(count10000 += 1070580341) * 1051360733 - 1] = buff;
            } else if (buff.length == 30000 && count30000 * -1829420043 < -2003929269 * limit30000) {
                pool30000[(count30000 -= 726986659) * -1829420043 - 1] = buff;
            } else if (null != extraPools) {
                for (int i = 0; i < sizes.length; i++) {
                    if (sizes[i] == buff.length && counts[i] < extraPools[i].length) {
                        extraPools[i][counts[i]++] = buff;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Refills bufferSizes with four entries, starting with 100; any entries that were in the list
     * before are lost.
     */
    public static void resetSizes() {
        bufferSizes.clear();
        bufferSizes.add(Integer.valueOf(100));
        bufferSizes.add(Integer.valueOf(-5463982));
        bufferSizes.add(Integer.valueOf(-1650173450));
        bufferSizes.add(Integer.valueOf(1767358125));
    }

    public static byte[] allocate100(int size) {
        return Tier.acquireBuffer(size, false, -836868161);
    }

    public static byte[] allocate10000(int size) {
        return Tier.acquireBuffer(size, false, -1855876100);
    }

    public static byte[] allocate30000(int size) {
        return Tier.acquireBuffer(size, false, -1062725554);
    }

    /**
     * Throws at once, so no instance can be made; all state and behaviour are static.
     */
    BufferPool() throws Throwable {
        throw new Error();
    }

    static {
        // Fixed stack capacities: 1000 slots for 100-byte arrays, 250 for 5000, 100 for 10000 and
        // 50 for 30000.
        pool100 = new byte[MAX_POOL_100][];
        pool5000 = new byte[MAX_POOL_5000][];
        pool10000 = new byte[100][];
        pool30000 = new byte[50][];
        bufferSizes = new ArrayList();
        new HashMap();
        TileRules.resetDelays(1858916026);
    }
}
