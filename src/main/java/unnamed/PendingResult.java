/*
 * Abstract list node with a kind fixed at construction. Subclasses supply item access and the
 * ready, closed and empty checks.
 */
package unnamed;

public abstract class PendingResult extends ListNode {

    final int kind;

    PendingResult(int kind) {
        this.kind = kind;
    }

    abstract Object takeItem();

    abstract Object pollItem();

    abstract boolean isReady();

    abstract boolean isClosed();

    abstract Object getItemSnapshot();

    abstract Object readItem();

    abstract Object peekItem();

    abstract boolean isEmpty();

}
