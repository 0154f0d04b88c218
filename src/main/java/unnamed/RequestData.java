/*
 * Request content contract: three accessors return the body as bytes and may throw
 * UnsupportedEncodingException, and the rest return ContentType parts.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface RequestData {
	ContentType getHeaders();
	ContentType getCookies();
	byte[] getBody() throws UnsupportedEncodingException;
	byte[] getBodyBytes() throws UnsupportedEncodingException;
	byte[] getBytesAt(int check) throws UnsupportedEncodingException;
	ContentType getFiles();
	ContentType getStream();
	ContentType getPart(byte check);
}
