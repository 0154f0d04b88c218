/*
 * Shares one archive reference that the loader sets and its users read.
 */
package unnamed;

/**
 * Holds the binary files (title assets, huffman table) archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class BinaryData {
	public static Archive archive;
}
