/*
 * A single static offset, zero until something assigns it.
 */
package unnamed;

/**
 * Holds the offset between the server's clock and the client's (read *-7266507050820946239L),
 * which trade history ages are measured against.
 */
public class ServerTime {
	static long timeOffset;
}
