/*
 * Orders WorldPlayer entries by whether each one's world matches the client's current world, with
 * the ascending flag choosing whether matching entries go first or last; when both or neither
 * match, the inherited compareDelegateChecked decides. The instance methods and static helpers
 * repeat this same three-way test, and compare goes through compareStatic with a nonzero filter.
 * requestComponentItem separately builds and sends a COMPONENT_ITEM packet for one clan channel
 * member.
 */
package unnamed;

public class RecordComparator
        extends ComparatorChain {

    /**
     * When true, a matching entry compares as less than a non-matching one, so it sorts first;
     * when false the sign is reversed.
     */
    final boolean ascending;

    static final String JX_DISPLAY_NAME = "JX_DISPLAY_NAME";

    public static final int TYPE_ID = 76;

// Sends the item request for a group entry whose id is still unset.
static final void requestComponentItem(int groupId, int childIndex, int mode) {
    // Any mode at or below -52665203 throws IllegalStateException once the channel is looked up,
    // whether the channel is missing or childIndex is non-negative. A negative childIndex with a
    // present channel returns quietly, as does an index at or past memberCountChecked.
    try {
        if (client.clanChannels[groupId] == null) {
            if (mode <= -52665203) {
                throw new IllegalStateException();
            }
            return;
        }
        if (childIndex >= 0) {
            if (mode <= -52665203) {
                throw new IllegalStateException();
            }
            if (childIndex < client.clanChannels[groupId].memberCountChecked(-618738335)) {
                ChannelMember item = (ChannelMember) client.clanChannels[groupId].members.get(childIndex);
                // Only a member whose rank is -1 is requested; any other rank returns without a
                // packet.
                if (-1 != item.rank) {
                    if (mode <= -52665203) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                CachedPoolEntry buffer = CachedPoolEntry.create(PacketType.COMPONENT_ITEM, client.connection.cipher, 1873858149);
                // The length byte counts the fields after it: one byte of groupId, two bytes of
                // childIndex, then the encoded name, so a name whose sizeOfString is 6 gives a
                // length of 9.
                buffer.buffer.writeByte(3 + PacketBuffer.sizeOfString(item.key.getDisplayText(-448469544)), -1464682679);
                buffer.buffer.writeByte(groupId, -2045989096);
                buffer.buffer.writeShort(childIndex, 1528819410);
                buffer.buffer.writeString(item.key.getDisplayText(-1576008288), -2087202168);
                // The packet is created only after every check has passed, so each early return
                // sends nothing.
                client.connection.send(buffer, (byte) -97);
            }
        }
    } catch (RuntimeException exception) {
        // Any runtime failure, such as a groupId outside the clanChannels array, is rethrown
        // through ErrorWrapper.wrap with a fixed tag string.
        throw ErrorWrapper.wrap(exception, "ek.gb(" + ')');
    }
}

    static ErrorCodes[] allTypes(byte filter) {
        try {
            // A new array is built on each call, holding the seventeen constants from FIRST to
            // SEVENTEENTH in that order.
            return (new ErrorCodes[]{ErrorCodes.FIRST, ErrorCodes.SECOND, ErrorCodes.THIRD, ErrorCodes.FOURTH, ErrorCodes.FIFTH, ErrorCodes.SIXTH, ErrorCodes.SEVENTH, ErrorCodes.EIGHTH, ErrorCodes.NINTH, ErrorCodes.TENTH, ErrorCodes.ELEVENTH, ErrorCodes.TWELFTH, ErrorCodes.THIRTEENTH, ErrorCodes.FOURTEENTH, ErrorCodes.FIFTEENTH, ErrorCodes.SIXTEENTH, ErrorCodes.SEVENTEENTH});
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ek.ax(" + ')');
        }
    }

    int compareWorldSecond(WorldPlayer first, WorldPlayer second) {
        // Each side is scaled by a different constant before the test, so a match means the two
        // products are equal, not the raw world values.
        if (first.world * 1736147841 == client.currentWorld * -1871600313) {
            if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                // Example: first matches, second does not, ascending is true, so the result is -1
                // and first sorts ahead of second.
                return this.ascending ? -1 : 1;
            }
        } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
            return this.ascending ? 1 : -1;
        }

        // Both entries match or neither does, so the delegate comparison settles the order; the
        // near-identical methods here differ only in the constant passed.
        return compareDelegateChecked(first, second, -1578853572);
    }

    public RecordComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Same decision as compareWorldSecond; only the constant handed to compareDelegateChecked
     * differs.
     */
    int compareWorldFirst(WorldPlayer first, WorldPlayer second) {
        if (first.world * 1736147841 == client.currentWorld * -1871600313) {
            if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                return this.ascending ? -1 : 1;
            }
        } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
            return this.ascending ? 1 : -1;
        }

        return compareDelegateChecked(first, second, -571728214);
    }

    /**
     * A filter of zero throws IllegalStateException only on paths that reach a world match; when
     * neither entry matches, the delegate is called without checking filter.
     */
    int compareWithFlags(WorldPlayer first, WorldPlayer second, byte filter) {
        try {
            if (first.world * 1736147841 == client.currentWorld * -1871600313) {
                if (filter == 0) {
                    throw new IllegalStateException();
                }
                if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                    if (filter == 0) {
                        throw new IllegalStateException();
                    }
                    return this.ascending ? -1 : 1;
                }
            } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
                if (filter == 0) {
                    throw new IllegalStateException();
                }
                return this.ascending ? 1 : -1;
            }

            return compareDelegateChecked(first, second, -1065431384);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ek.ax(" + ')');
        }
    }

    /**
     * Same test as the other instance comparisons, with its own delegate constant and no filter
     * check.
     */
    int compareLevel(WorldPlayer first, WorldPlayer second) {
        if (first.world * 1736147841 == client.currentWorld * -1871600313) {
            if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                return this.ascending ? -1 : 1;
            }
        } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
            return this.ascending ? 1 : -1;
        }

        return compareDelegateChecked(first, second, 50386509);
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // Both arguments are cast to WorldPlayer, so any other element type fails with a
            // ClassCastException, which is then wrapped; the filter -11 is nonzero, so the match
            // branches never throw.
            return compareStatic(this, (WorldPlayer) first, (WorldPlayer) second, (byte) -11);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ek.compare(" + ')');
        }
    }

    /**
     * Static form of compareWithFlags that reads ascending from the given comparator and passes
     * the same delegate constant, so both order tied entries alike.
     */
    public static int compareStatic(RecordComparator comparator, WorldPlayer first, WorldPlayer second, byte filter) {
        if (comparator == null) {
            comparator.compareWithFlags(first, first, filter);
        }
        try {
            if (first.world * 1736147841 == client.currentWorld * -1871600313) {
                if (filter == 0) {
                    throw new IllegalStateException();
                }
                if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                    if (filter == 0) {
                        throw new IllegalStateException();
                    }
                    return comparator.ascending ? -1 : 1;
                }
            } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
                if (filter == 0) {
                    throw new IllegalStateException();
                }
                return comparator.ascending ? 1 : -1;
            }

            return comparator.compareDelegateChecked(first, second, -1065431384);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ek.ax(" + ')');
        }
    }

    /**
     * Returns the entity's ready flag as it stands; a non-null context is never consulted.
     */
    public static boolean isReady(PathController context, CacheEntry entity) {
        if (context == null) {
            context.process(entity);
        }
        return entity.ready;
    }

    /**
     * Static form of compareLevel's test with no filter argument, so no branch here throws
     * IllegalStateException.
     */
    public static int compareEntries(RecordComparator comparator, WorldPlayer first, WorldPlayer second) {
        if (comparator == null) {
            comparator.compareLevel(first, first);
        }
        if (first.world * 1736147841 == client.currentWorld * -1871600313) {
            if (second.world * 1736147841 != -1871600313 * client.currentWorld) {
                return comparator.ascending ? -1 : 1;
            }
        } else if (second.world * 1736147841 == -1871600313 * client.currentWorld) {
            return comparator.ascending ? 1 : -1;
        }

        return comparator.compareDelegateChecked(first, second, -1317707252);
    }

    public static int compareObjects(RecordComparator comparator, Object first, Object second) {
        if (comparator == null) {
            comparator.compare(first, first);
        }
        // Both objects are cast and forwarded with filter -89, which is nonzero, so the result
        // matches what compare gives for the same comparator.
        return compareStatic(comparator, (WorldPlayer) first, (WorldPlayer) second, (byte) -89);
    }
}
