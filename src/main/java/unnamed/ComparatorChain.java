/*
 * Provides a base Comparator that subclasses can extend with a singly linked chain of delegate
 * comparators. Each compare helper returns 0 when no delegate is set and otherwise returns the
 * delegate's result, so a tie can be passed further down the chain. Delegates are added through
 * setDelegate or chainComparator, which walk nested ComparatorChain delegates recursively to the
 * end of the chain. Runtime errors in the guarded methods are rethrown through ErrorWrapper with a
 * short label.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorChain implements Comparator {
    /**
     * Next comparator in the chain; while it is null every compare helper reports a tie (0).
     */
    Comparator delegate;
    static final int BASE_CODE = 'a';
    public static final int LIMIT = 25;

    protected final int compareDelegate(NameEntry name, NameEntry nameEntry2) {
        if (null == this.delegate) {
            return 0;
        }
        return this.delegate.compare((Object)name, (Object)nameEntry2);
    }

    /**
     * Works like compareDelegate, except that with no delegate and n at or above 704760491 it
     * throws IllegalStateException, which the catch block rethrows wrapped by ErrorWrapper.
     */
    protected final int compareDelegateChecked(NameEntry name1, NameEntry name2, int n) {
        try {
            if (null == this.delegate) {
                if (n >= 704760491) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return this.delegate.compare((Object)name1, (Object)name2);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rr.am(" + ')');
        }
    }

    @Override
    public boolean equals(Object object) {
        try {
            // Equality is the identity check inherited from Object; the wrapper only changes how a
            // RuntimeException is reported.
            return super.equals(object);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rr.equals(" + ')');
        }
    }

    protected ComparatorChain() {
    }

    /**
     * Stores the comparator if the slot is empty, or hands it down to the nested chain; when the
     * current delegate is a plain Comparator the call changes nothing and the new comparator is
     * not kept.
     */
    final void setDelegate(Comparator delegate) {
        if (null == this.delegate) {
            this.delegate = delegate;
        } else if (this.delegate instanceof ComparatorChain) {
            ComparatorChain.chainComparator((ComparatorChain)this.delegate, delegate, 898804012);
        }
    }

    protected final int compareSecondary(NameEntry name1, NameEntry name2) {
        if (null == this.delegate) {
            return 0;
        }
        return this.delegate.compare((Object)name1, (Object)name2);
    }

    protected final int compareTertiary(NameEntry name1, NameEntry name2) {
        if (null == this.delegate) {
            return 0;
        }
        return this.delegate.compare((Object)name1, (Object)name2);
    }

    protected final int compareQuaternary(NameEntry name1, NameEntry name2) {
        if (null == this.delegate) {
            return 0;
        }
        return this.delegate.compare((Object)name1, (Object)name2);
    }

    public boolean equalsDefault(Object object) {
        return super.equals(object);
    }

    protected final int compareQuinary(NameEntry name1, NameEntry name2) {
        if (null == this.delegate) {
            return 0;
        }
        return this.delegate.compare((Object)name1, (Object)name2);
    }

    // Appends the comparator at the end of the delegate chain.
    public static void chainComparator(ComparatorChain comparatorChain, Comparator comparator, int n) {
        if (null == comparatorChain) {
            comparatorChain.chainComparatorInstance(comparator, n);
        } else {
            try {
                if (null == comparatorChain.delegate) {
                    // Any flag other than 898804012 leaves an empty slot empty and returns without
                    // error.
                    if (n != 898804012) {
                        return;
                    }
                    comparatorChain.delegate = comparator;
                } else if (comparatorChain.delegate instanceof ComparatorChain) {
                    // With a nested chain, a wrong flag throws instead; the catch below wraps it,
                    // as it wraps any failure deeper in the recursion.
                    if (n != 898804012) {
                        throw new IllegalStateException();
                    }
                    // Each call goes down one link, so recursion depth grows with chain length; a
                    // delegate that is a plain Comparator ends the walk without storing anything.
                    ComparatorChain.chainComparator((ComparatorChain)comparatorChain.delegate, comparator, 898804012);
                }
            }
            catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "rr.ad(" + ')');
            }
        }
    }

    /**
     * Instance form of the static append, with the same flag rules, starting from this object's
     * own delegate.
     */
    final void chainComparatorInstance(Comparator comparator, int n) {
        try {
            if (null == this.delegate) {
                if (n != 898804012) {
                    return;
                }
                this.delegate = comparator;
            } else if (this.delegate instanceof ComparatorChain) {
                if (n != 898804012) {
                    throw new IllegalStateException();
                }
                ComparatorChain.chainComparator((ComparatorChain)this.delegate, comparator, 898804012);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rr.ad(" + ')');
        }
    }
}
