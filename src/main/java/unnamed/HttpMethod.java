package unnamed;

/**
 * An HTTP request method; name is what goes on the request line.
 */
public class HttpMethod {
	static final HttpMethod GET = new HttpMethod("GET", false);
	static final HttpMethod POST = new HttpMethod("POST", true);

	final String name;
	final boolean hasBody;

	HttpMethod(String name, boolean hasBody) {
		this.name = name;
		this.hasBody = hasBody;
	}
}
