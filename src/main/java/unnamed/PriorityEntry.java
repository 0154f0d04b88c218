/*
 * Pairs a value with a key and a sort stamp, so entries are matched by key but ordered by time.
 * equals and hashCode look only at the key, while compareTo and the other compare methods look
 * only at the stamp, so two entries can be equal yet compare nonzero, and the reverse. Each
 * timestamp comparison multiplies both stamps by the same long constant and orders the resulting
 * products. Failures in the guarded methods are rethrown through ErrorWrapper.
 */
package unnamed;

public final class PriorityEntry
implements Comparable {
    static final String NAMES_KEY = "names";
    Object key;
    static final int SIZE_SMALL = 8;
    /**
     * Ordering stamp; the shown code only ever compares its product with 2728135064707714289L.
     */
    long sortStamp;
    long sortStampCopy;
    Object value;
    static final int SIZE_LARGE = 20;

    public int compareKeys(Object object) {
        return PriorityEntry.compareByTime(this, (PriorityEntry)object, 1200879962);
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object instanceof PriorityEntry) {
                // A null key throws NullPointerException here, which is wrapped like any other
                // failure.
                return this.key.equals(((PriorityEntry)object).key);
            }
            // Comparing with anything that is not a PriorityEntry, null included, throws instead
            // of returning false.
            throw new IllegalArgumentException();
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.equals(" + ')');
        }
    }

    public static int lengthOf(ArrayHolder arrayHolder) {
        return arrayHolder.modelSets.length;
    }

    /**
     * time matters only when the stamps differ: the value 374085084 then throws
     * IllegalStateException, which is wrapped. The callers in this class pass other values, so
     * they get -1, 1 or 0.
     */
    public static int compareByTime(PriorityEntry first, PriorityEntry second, int time) {
        if (null == first) {
            return first.compareTimestampWithFlag(first, time);
        }
        try {
            if (first.sortStamp * 2728135064707714289L < 2728135064707714289L * second.sortStamp) {
                if (time == 374085084) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            if (first.sortStamp * 2728135064707714289L > second.sortStamp * 2728135064707714289L) {
                if (time == 374085084) {
                    throw new IllegalStateException();
                }
                return 1;
            }
            // With equal stamps neither test passes and the result is 0, even when the keys
            // differ.
            return 0;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.ax(" + ')');
        }
    }

    int compareTimestamp(PriorityEntry priorityEntry) {
        if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
            return -1;
        }
        if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object object) {
        try {
            // Natural ordering is therefore by stamp, not by key, while equality is by key.
            return PriorityEntry.compareByTime(this, (PriorityEntry)object, 818042223);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.compareTo(" + ')');
        }
    }

    public boolean equalsKey(Object object) {
        if (object instanceof PriorityEntry) {
            return this.key.equals(((PriorityEntry)object).key);
        }
        throw new IllegalArgumentException();
    }

    public int keyHash() {
        return this.key.hashCode();
    }

    public int keyHashAlt() {
        return this.key.hashCode();
    }

    public int keyHashSecond() {
        return this.key.hashCode();
    }

    int compareTimestampAlt(PriorityEntry priorityEntry) {
        if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
            return -1;
        }
        if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
            return 1;
        }
        return 0;
    }

    @Override
    public int hashCode() {
        try {
            return this.key.hashCode();
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.hashCode(" + ')');
        }
    }

    int compareTimestampLegacy(PriorityEntry priorityEntry) {
        if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
            return -1;
        }
        if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
            return 1;
        }
        return 0;
    }

    /**
     * Mind the argument order: the first argument becomes the value and the second the key; the
     * stamp starts at 0.
     */
    PriorityEntry(Object object, Object object2) {
        this.value = object;
        this.key = object2;
    }

    int compareTimestampCopy(PriorityEntry priorityEntry) {
        if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
            return -1;
        }
        if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
            return 1;
        }
        return 0;
    }

    int compareTimestampFast(PriorityEntry priorityEntry) {
        if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
            return -1;
        }
        if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
            return 1;
        }
        return 0;
    }

    public int keyHashThird() {
        return this.key.hashCode();
    }

    public int compareKeyTo(Object object) {
        return PriorityEntry.compareByTime(this, (PriorityEntry)object, 82585924);
    }

    /**
     * Instance twin of compareByTime, with the same throwing value 374085084.
     */
    int compareTimestampWithFlag(PriorityEntry priorityEntry, int n) {
        try {
            if (this.sortStamp * 2728135064707714289L < 2728135064707714289L * priorityEntry.sortStamp) {
                if (n == 374085084) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            if (this.sortStamp * 2728135064707714289L > priorityEntry.sortStamp * 2728135064707714289L) {
                if (n == 374085084) {
                    throw new IllegalStateException();
                }
                return 1;
            }
            return 0;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.ax(" + ')');
        }
    }
}
