/*
 * Shares one Archive through a static field any class reads.
 */
package unnamed;

/**
 * Holds one of the archives whose ids and codes the client reports in its settings packets
 * (NodeIdStack.applyClientDefaults reads value.code).
 */
public final class io {

	static Archive value;
}
