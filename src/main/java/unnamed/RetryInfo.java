/*
 * Holds a fixed retry delay, stored multiplied by a constant, and a flag for whether a retry-after
 * applies.
 */
package unnamed;

public final class RetryInfo {
    static final String RETRY_AFTER_KEY = "retryAfterSeconds";
    final boolean retryAfter;
    static final int HASH_MULTIPLIER = 31;
    final int seconds;

    RetryInfo(int n, boolean bl) {
        this.seconds = 2066489491 * n;
        this.retryAfter = bl;
    }
}
