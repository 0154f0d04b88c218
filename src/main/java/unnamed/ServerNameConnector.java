/*
 * The connector wraps a socket the caller has already connected, and the TLS protocol object reads
 * and writes that socket's raw streams. Every stream or session request first runs startHandshake,
 * which does the handshake once and then notifies the listeners. Socket options and addresses pass
 * straight through to the plain socket, while the SSLSocket settings report fixed answers. close
 * shuts the TLS layer and, when autoClose is set, the plain socket as well.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * A TLS socket layered over a connected plain socket. The handshake runs through
 * ServerNameTlsClient, which names host in the server_name extension; its ClientAuthentication
 * checks the server's chain and leaves it in session.
 */
public class ServerNameConnector extends SSLSocket {
	/**
	 * This is the only protocol version reported. The getters hand out clones, so callers cannot
	 * alter this shared array.
	 */
	static final String[] PROTOCOLS = new String[] { "TLSv1.2" };
	final String host;
	final Socket socket;
	/**
	 * Whether close also closes the underlying socket; with false, the caller keeps ownership of
	 * that socket.
	 */
	final boolean autoClose;
	/**
	 * The protocol is built in the constructor over the socket's streams, so those streams must be
	 * available when the connector is made.
	 */
	final TlsClientProtocol protocol;
	/**
	 * This session object is handed to the listeners and to getSession. It is reset before each
	 * handshake and invalidated when a handshake attempt from getSession fails.
	 */
	final SslSession session;
	/**
	 * A raw list of HandshakeCompletedListener, cast on use. add allows duplicates, and a listener
	 * added twice is notified twice.
	 */
	final List listeners = new ArrayList();
	/**
	 * This is set only after connect returns, so a failed handshake leaves it false, and a later
	 * call starts over unless the protocol has closed.
	 */
	boolean handshaken = false;

	ServerNameConnector(Socket socket, String host, int port, boolean autoClose) throws IOException {
		this.socket = socket;
		this.host = host;
		this.autoClose = autoClose;
		// The socket's streams are fetched now, so the socket must already be connected;
		// Socket.getInputStream throws on an unconnected socket.
		this.protocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), new SecureRandom());
		this.session = new SslSession(host, port);
	}

	/**
	 * Throws an unchecked failure for callers that need an open TLS layer, whereas startHandshake
	 * throws the checked SocketException instead.
	 */
	void ensureOpen() {
		if (this.protocol.isClosed()) {
			throw new IllegalStateException("Socket is closed");
		}
	}

	boolean checkConnection() {
		return this.socket.isConnected() && !this.protocol.isClosed();
	}

	/**
	 * This is stricter than checkConnection: a connection whose handshake has not yet run counts
	 * as not ready.
	 */
	boolean checkReady() {
		return this.handshaken && !this.protocol.isClosed();
	}

	/**
	 * The method is synchronized, so two threads asking for streams at once cause one handshake;
	 * the second thread sees handshaken and returns.
	 */
	@Override
	public synchronized void startHandshake() throws IOException {
		if (this.handshaken) {
			return;
		}

		if (this.protocol.isClosed()) {
			throw new SocketException("Socket is closed");
		}

		// The session is reset before connect, because the handshake below writes the server's
		// details into this same object.
		this.session.reset();
		// This blocks until the handshake finishes over the plain socket, or throws, so the
		// listener loop below runs only on success.
		this.protocol.connect(new ServerNameTlsClient(this));
		this.handshaken = true;
		// One event, built from this socket and the session, goes to each listener in the order
		// they were added. A listener that throws ends the loop and leaves startHandshake, with
		// handshaken already true.
		HandshakeCompletedEvent event = new HandshakeCompletedEvent(this, this.session);
		for (Object listener : this.listeners) {
			((HandshakeCompletedListener) listener).handshakeCompleted(event);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Asking for a stream implies a handshake, so the first stream request performs it. The
		// stream returned carries the decrypted application data.
		this.startHandshake();
		return this.protocol.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		// The same lazy handshake as getInputStream; data written here is encrypted onto the plain
		// socket.
		this.startHandshake();
		return this.protocol.getOutputStream();
	}

	@Override
	public synchronized void close() throws IOException {
		// Order matters here: the TLS layer closes while the plain socket beneath it is still
		// open.
		this.protocol.close();
		if (this.autoClose) {
			this.socket.close();
		}
	}

	@Override
	public SSLSession getSession() {
		try {
			this.startHandshake();
		} catch (IOException e) {
			// getSession cannot throw, so a failed handshake is reported by invalidating the
			// session, which is still returned.
			this.session.invalidate();
		}

		return this.session;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		// Answers with the single suite the session reports, so the list reflects the handshake
		// rather than any set of choices.
		return new String[] { this.session.getCipherSuite() };
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return this.getSupportedCipherSuites();
	}

	/*
	 * The handshake is ServerNameTlsClient's, with its own fixed suites and protocols, client mode
	 * only and no client certificate: the SSLSocket settings below have nothing to change, and
	 * their getters answer what the handshake does.
	 */
	@Override
	public void setEnabledCipherSuites(String[] suites) {
	}

	@Override
	public String[] getSupportedProtocols() {
		return PROTOCOLS.clone();
	}

	@Override
	public String[] getEnabledProtocols() {
		return PROTOCOLS.clone();
	}

	@Override
	public void setEnabledProtocols(String[] protocols) {
	}

	@Override
	public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public void setUseClientMode(boolean mode) {
		// true is accepted and changes nothing, and false is refused, because the handshake only
		// ever runs as a client.
		if (!mode) {
			throw new IllegalArgumentException("client mode only");
		}
	}

	@Override
	public boolean getUseClientMode() {
		return true;
	}

	@Override
	public void setNeedClientAuth(boolean need) {
	}

	@Override
	public boolean getNeedClientAuth() {
		return false;
	}

	@Override
	public void setWantClientAuth(boolean want) {
	}

	@Override
	public boolean getWantClientAuth() {
		return false;
	}

	@Override
	public void setEnableSessionCreation(boolean flag) {
	}

	@Override
	public boolean getEnableSessionCreation() {
		return true;
	}

	@Override
	public boolean isConnected() {
		// This delegates to the plain socket, so it can disagree with isClosed: after close, the
		// TLS layer reports closed while the plain socket may still report connected.
		return this.socket.isConnected();
	}

	@Override
	public boolean isClosed() {
		return this.protocol.isClosed();
	}

	@Override
	public InetAddress getInetAddress() {
		return this.socket.getInetAddress();
	}

	@Override
	public int getPort() {
		return this.socket.getPort();
	}

	@Override
	public SocketAddress getRemoteSocketAddress() {
		return this.socket.getRemoteSocketAddress();
	}

	@Override
	public void setSoTimeout(int timeout) throws SocketException {
		// Timeouts act on the plain socket, so they bound the blocking reads the TLS layer makes
		// through it.
		this.socket.setSoTimeout(timeout);
	}

	@Override
	public int getSoTimeout() throws SocketException {
		return this.socket.getSoTimeout();
	}

	@Override
	public void setTcpNoDelay(boolean on) throws SocketException {
		this.socket.setTcpNoDelay(on);
	}
}
