/*
 * set stores the code in CanvasHolder.instance and ignores guard; each call replaces it.
 */
package unnamed;

/**
 * Installs the chat text code the loader reads from the binary archive.
 */
public final class Huffmans {

	public static void set(Huffman huffman, int guard) {
		CanvasHolder.instance = huffman;
	}
}
