/*
 * Fixed media type values; toHeaderValue hands back the stored string unchanged and ignores its
 * byte argument.
 */
package unnamed;

/**
 * A media type for the Content-Type and Accept headers.
 */
public class ContentType {
	static final ContentType DEFAULT = new ContentType("*/*");
	static final ContentType FORM = new ContentType("application/x-www-form-urlencoded");
	static final ContentType JSON = new ContentType("application/json");

	final String value;

	ContentType(String value) {
		this.value = value;
	}

	public String toHeaderValue(byte unused) {
		return this.value;
	}
}
