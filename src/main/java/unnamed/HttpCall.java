/*
 * Wraps one HTTP request so it can run later on another thread. send attaches an optional body;
 * call opens the connection once, writes the body if the method allows one, builds the response
 * and always disconnects afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * One web-service request: its address, method, headers and optional body. call() sends it and
 * reads the reply, so an InputQuery can run it on one of its threads. An https request goes
 * through the shared TlsSocketFactory unless defaultTls is set.
 */
public class HttpCall implements Callable {
	static final int TIMEOUT = 30000;
	static SceneNode currentScene;
	static SceneNode queue;
	/**
	 * The interface group EntityQueues.renderFrame draws (-1: none), and the target
	 * NodeIdStack.submitBatch hands its batches to; neither method has a caller and nothing sets
	 * them.
	 */
	static int target = -1;
	static Object active;

	final URL url;
	final HttpMethod method;
	final RequestHeaders headers;
	final boolean defaultTls;
	RequestData body;
	HttpURLConnection connection;
	boolean connected = false;

	HttpCall(URL url, HttpMethod method, RequestHeaders headers, boolean defaultTls) throws IOException {
		this.url = url;
		this.method = method;
		this.headers = headers;
		this.defaultTls = defaultTls;
	}

	/**
	 * Sets the body and its Content-Type; a method without a body ignores it.
	 */
	void send(RequestData body, byte unused) {
		this.body = body;
		if (body != null) {
			// A null body clears the field but leaves any Content-Type that is already set.
			this.headers.setContentType(body.getHeaders());
		}
	}

	static void openConnection(HttpCall call, byte unused) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) call.url.openConnection();
		// The shared factory is made on first need and reused by every later https call.
		if (connection instanceof HttpsURLConnection && !call.defaultTls) {
			if (null == TlsSocketFactory.instance) {
				TlsSocketFactory.instance = new TlsSocketFactory();
			}

			((HttpsURLConnection) connection).setSSLSocketFactory(TlsSocketFactory.instance);
		}

		connection.setRequestMethod(call.method.name);
		// TIMEOUT is in milliseconds, so connecting and each read wait at most 30 seconds.
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
		// Redirects are not followed, so a 3xx reply reaches HttpResponse as it is.
		connection.setInstanceFollowRedirects(false);
		for (Iterator iterator = call.headers.headers.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
		}

		call.connection = connection;
		// The flag makes call open the connection only once.
		call.connected = true;
	}

	@Override
	public Object call() throws IOException {
		if (!this.connected) {
			openConnection(this, (byte) 0);
		}

		// A body set on a GET is ignored because GET has no body.
		if (this.method.hasBody && this.body != null) {
			byte[] bytes = this.body.getBody();
			this.connection.setDoOutput(true);
			// Fixed-length mode sends the body size as Content-Length and streams without
			// buffering the whole body again.
			this.connection.setFixedLengthStreamingMode(bytes.length);
			OutputStream output = this.connection.getOutputStream();
			output.write(bytes);
			output.close();
		}

		try {
			return new HttpResponse(this.connection);
		} finally {
			// Runs even when building the response throws, so the connection is not left open.
			this.connection.disconnect();
		}
	}
}
