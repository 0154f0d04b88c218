/*
 * Orders friend entries by location and flags. An entry whose world value matches the client's
 * current world sorts first, then entries on a nonzero world before those with world 0, then
 * entries with the primary flag, then those with the secondary flag, and finally by plane. Each
 * Comparable and Friend compare method casts its argument to FriendEntry and passes it to
 * compareWithMode with a negative mode byte, so the mode checks there never throw for those
 * callers. compareLocal and compareStatic repeat the same ordering without the mode checks. World,
 * plane and the current world are always multiplied by a fixed constant before they are compared.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendEntry
extends WorldPlayer
implements Friend {
    public static final int MAX_RANK = 12;
    /**
     * Ranks above secondary, and is consulted only after both world tests tie.
     */
    boolean primary;
    /**
     * The last flag consulted before the plane tiebreak.
     */
    boolean secondary;
    static IndexedSprite[] entries;

    @Override
    public int compareByName(NameEntry nameEntry) {
        // A ClassCastException from a non-FriendEntry argument escapes unwrapped here, because the
        // cast sits outside any try block, unlike in compareName and compareTo.
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-14);
    }

    @Override
    public int compareName(NameEntry nameEntry, int n) {
        try {
            // The int argument is ignored; the result depends only on the two entries.
            return this.compareWithMode((FriendEntry)nameEntry, (byte)-71);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.ak(" + ')');
        }
    }

    @Override
    public int compareTo(Object object) {
        try {
            return this.compareWithMode((FriendEntry)object, (byte)-67);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.compareTo(" + ')');
        }
    }

    @Override
    public int compareNames(Object object) {
        return this.compareWithMode((FriendEntry)object, (byte)-48);
    }

    @Override
    public int compareNamesAlt(Object object) {
        return this.compareWithMode((FriendEntry)object, (byte)-37);
    }

    /**
     * Uses the same rule order as compareWithMode without its mode checks. Example: if the scaled
     * current world is 301, an entry on 301 against one on 302 returns -1 at the first test, while
     * entries on 302 and 0 reach the third test and the one on 302 sorts first.
     */
    int compareLocal(FriendEntry priorityQueue) {
        if (client.currentWorld * -1871600313 == this.world * 1736147841 && priorityQueue.world * 1736147841 != client.currentWorld * -1871600313) {
            return -1;
        }
        if (1736147841 * priorityQueue.world == client.currentWorld * -1871600313 && (1736147841 * this.world) != -1871600313 * client.currentWorld) {
            return 1;
        }
        if (0 != this.world * 1736147841 && 0 == 1736147841 * priorityQueue.world) {
            return -1;
        }
        if (1736147841 * priorityQueue.world != 0 && 1736147841 * this.world == 0) {
            return 1;
        }
        if (this.primary && !priorityQueue.primary) {
            return -1;
        }
        if (!this.primary && priorityQueue.primary) {
            return 1;
        }
        if (this.secondary && !priorityQueue.secondary) {
            return -1;
        }
        if (!this.secondary && priorityQueue.secondary) {
            return 1;
        }
        // By this point both worlds are zero or both are nonzero, so testing this entry alone
        // picks the direction: ascending plane on a world, descending with world 0. For example,
        // scaled planes 2 and 5 give 2 - 5 = -3 on a world, but 5 - 2 = 3 with world 0.
        if (0 != this.world * 1736147841) {
            return -546493639 * this.plane - -546493639 * priorityQueue.plane;
        }
        return -546493639 * priorityQueue.plane - -546493639 * this.plane;
    }

    /**
     * Static two-argument form of compareLocal with first in place of this, for use where a plain
     * comparison function is needed.
     */
    public static int compareStatic(FriendEntry first, FriendEntry second) {
        if (client.currentWorld * -1871600313 == 1736147841 * first.world && (-1871600313 * client.currentWorld) != 1736147841 * second.world) {
            return -1;
        }
        if (1736147841 * second.world == client.currentWorld * -1871600313 && (1736147841 * first.world) != -1871600313 * client.currentWorld) {
            return 1;
        }
        if (0 != first.world * 1736147841 && 0 == 1736147841 * second.world) {
            return -1;
        }
        if (1736147841 * second.world != 0 && 1736147841 * first.world == 0) {
            return 1;
        }
        if (first.primary && !second.primary) {
            return -1;
        }
        if (!first.primary && second.primary) {
            return 1;
        }
        if (first.secondary && !second.secondary) {
            return -1;
        }
        if (!first.secondary && second.secondary) {
            return 1;
        }
        if (0 != first.world * 1736147841) {
            return -546493639 * first.plane - -546493639 * second.plane;
        }
        return -546493639 * second.plane - -546493639 * first.plane;
    }

    @Override
    public int compareByNameLength(NameEntry nameEntry) {
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-127);
    }

    /**
     * Returns the holder's scales array itself, so writes through the result are seen by the
     * holder.
     */
    public static float[] getFloats(PageHolder holder) {
        return holder.pageData.scales;
    }

    @Override
    public int compareByNameOrder(NameEntry nameEntry) {
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-22);
    }

    @Override
    public int compareByNameSort(NameEntry nameEntry) {
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-99);
    }

    @Override
    public int compareByNameKey(NameEntry nameEntry) {
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-71);
    }

    // Friends on the current world come first, then those on any world, then by the two flags, then by plane.
    int compareWithMode(FriendEntry priorityQueue, byte b) {
        try {
            if ((this.world * 1736147841) == client.currentWorld * -1871600313) {
                // A mode byte of 1 or more makes each guarded branch throw IllegalStateException,
                // which the catch wraps; every caller in this class passes a negative byte, so
                // only the ordering logic runs.
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                // When both entries are on the current world, neither of the first two tests
                // returns and the comparison moves on to the world-zero tests.
                if (1736147841 * priorityQueue.world != -1871600313 * client.currentWorld) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            if ((1736147841 * priorityQueue.world) == client.currentWorld * -1871600313) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if ((this.world * 1736147841) != -1871600313 * client.currentWorld) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return 1;
                }
            }
            // If both worlds are nonzero, or both are zero, this pair of tests falls through to
            // the flags.
            if (0 != this.world * 1736147841) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (0 == 1736147841 * priorityQueue.world) {
                    return -1;
                }
            }
            if (1736147841 * priorityQueue.world != 0) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (1736147841 * (this.world) == 0) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return 1;
                }
            }
            // primary is tested before secondary, so an entry with only primary set sorts ahead of
            // one with only secondary set.
            if (this.primary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (!priorityQueue.primary) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            if (!this.primary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (priorityQueue.primary) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return 1;
                }
            }
            if (this.secondary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (!priorityQueue.secondary) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }
            if (!this.secondary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (priorityQueue.secondary) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    return 1;
                }
            }
            // Uses the same direction rule as compareLocal: ascending scaled plane on a world,
            // descending with world 0.
            if (0 != this.world * 1736147841) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                return -546493639 * this.plane - -546493639 * priorityQueue.plane;
            }
            return -546493639 * priorityQueue.plane - -546493639 * this.plane;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ru.ax(" + ')');
        }
    }

    @Override
    public int compareByNameHash(NameEntry nameEntry) {
        return this.compareWithMode((FriendEntry)nameEntry, (byte)-42);
    }

    FriendEntry() {
    }
}
