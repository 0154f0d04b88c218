/*
 * Turns every socket request into a ServerNameConnector for the requested host and port. Each
 * overload that takes an address builds a plain socket and passes it to the four-argument form
 * with autoClose true, so the wrapping happens in one place. Only SslSession.CIPHER_SUITE is
 * offered, as both the default and the supported suite.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the TLS sockets the web requests use: each is a ServerNameConnector over a plain socket,
 * so the handshake names the host and checks the chain through ServerNameTlsClient. One instance
 * is shared by every requester.
 */
public class TlsSocketFactory extends SSLSocketFactory {
	static TlsSocketFactory instance;

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// An already connected socket is used as it is; otherwise it is connected here, and any
		// IOException reaches the caller.
		if (!socket.isConnected()) {
			socket.connect(new InetSocketAddress(host, port));
		}

		return new ServerNameConnector(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return this.createSocket(new Socket(host, port), host, port, true);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(new Socket(host, port, localAddress, localPort), host, port, true);
	}

	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {
		// getHostName may do a reverse lookup to find the name passed to the connector.
		return this.createSocket(new Socket(address, port), address.getHostName(), port, true);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return new String[] { SslSession.CIPHER_SUITE };
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return new String[] { SslSession.CIPHER_SUITE };
	}
}
