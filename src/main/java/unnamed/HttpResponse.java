/*
 * Captures one HTTP reply as fixed status, message, headers and body, or as a failure that carries
 * only a message. The connection constructor reads the whole reply up front, so the accessors
 * never touch the network. The message constructor sets failed, leaves headers null and makes the
 * body empty. The getter aliases return the same fields, while validateRequest and readCount are
 * unrelated static helpers.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class HttpResponse {
	final String body;
	final String message;
	final Map headers;
	/**
	 * Stored as the response code times 499837533 and read back times -1523893771, as
	 * getStatusCode and the stream choice both do.
	 */
	final int statusCode;
	final boolean failed;
	static final int DEFAULT_TIMEOUT = 29;

	public boolean isFailed() {
		return failed;
	}

	/**
	 * Failure form: the status is a fixed stored constant rather than a reply code, so callers
	 * should test failed first.
	 */
	HttpResponse(String message) {
		statusCode = -1928449712;
		this.message = message;
		headers = null;
		body = "";
		failed = true;
	}

	public int getStatusCode(int dummy) {
		try {
			return statusCode * -1523893771;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ax(" + ')');
		}
	}

	public String getMessage(int dummy) {
		try {
			return message;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ao(" + ')');
		}
	}

	public boolean isError(byte dummy) {
		try {
			return failed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ai(" + ')');
		}
	}

	public Map getHeaders(int dummy) {
		try {
			return headers;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ag(" + ')');
		}
	}

	public String getBody(int dummy) {
		try {
			return body;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.al(" + ')');
		}
	}

	HttpResponse(HttpURLConnection connection) throws IOException {
		statusCode = connection.getResponseCode() * 499837533;
		message = connection.getResponseMessage();
		headers = connection.getHeaderFields();
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		// Error responses carry their body on the error stream
		InputStream stream = -1523893771 * statusCode >= 300 ? connection.getErrorStream() : connection.getInputStream();
		// getErrorStream can return null when the reply has no error body, which leaves body
		// empty.
		if (null != stream) {
			InputStreamReader streamReader = new InputStreamReader(stream);
			reader = new BufferedReader(streamReader);

			String line;
			// readLine drops line terminators, so lines are joined without separators: a body of
			// a, newline, b becomes ab.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}

			stream.close();
		}

		body = builder.toString();
		// Set false even for 4xx and 5xx codes; failed marks only the message-only form, so HTTP
		// errors must be read from the status.
		failed = false;
	}

	public Map getHeaderFields() {
		return headers;
	}

	public boolean hasFailed() {
		return failed;
	}

	public boolean hasError() {
		return failed;
	}

	/**
	 * Throws when the array is null, when a non-null type differs from array.type, or when
	 * requiresLoaded is set and the array is not loaded. A null type skips the type check.
	 */
	static void validateRequest(ScriptArray array, ValueType type, boolean requiresLoaded, int dummy) {
		try {
			if (array == null) {
				if (dummy == -905458901) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}

			if (null != type) {
				if (dummy == -905458901) {
					throw new IllegalStateException();
				}

				if (type != array.type) {
					if (dummy == -905458901) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}
			}

			if (requiresLoaded && !array.loaded) {
				if (dummy == -905458901) {
					return;
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ac(" + ')');
		}
	}

	public Map getResponseHeaders() {
		return headers;
	}

	public Map getHeaderEntries() {
		return headers;
	}

	public Map getHeaderValues() {
		return headers;
	}

	/**
	 * Returns nodes.size times 1877147534, wrapping on overflow.
	 */
	public static int readCount(NodeIdStack nodes) {
		return nodes.size * 1877147534;
	}

	public String getBodyText() {
		return body;
	}

	public String getMessageText() {
		return message;
	}
}
