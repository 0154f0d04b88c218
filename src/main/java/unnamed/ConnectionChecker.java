/*
 * Opens the request's connection if that has not been done yet, connects it, and reports true only
 * when getResponseCode returns -1.
 */
package unnamed;

import java.io.IOException;

final public class ConnectionChecker {
	final static int maxAge = 99;
	long bytesIn;
	long bytesOut;
	long startTime;
	long endTime;
	long elapsed;
	final static String statusKey = "status";

	public static boolean checkConnection(HttpCall request) throws IOException {
		if (!request.connected) {
			HttpCall.openConnection(request, (byte) -103);
		}

		request.connection.connect();
		return request.connection.getResponseCode() == -1;
	}

	ConnectionChecker() {
	}
}
