/*
 * Passes bytes, offset and length straight to AudioUtf8Decoder.decodeUtf8Loose; guard is ignored.
 */
package unnamed;

/**
 * Decodes UTF-8 text read from a buffer: bad sequences become U+FFFD (AudioUtf8Decoder's rules).
 */
public class Utf8Decoder {

	public static String decode(byte[] bytes, int offset, int length, int guard) {
		return AudioUtf8Decoder.decodeUtf8Loose(bytes, offset, length);
	}
}
