/*
 * Implements SSLSession as a plain record. Host and port are fixed at construction, the
 * certificate chain sits in a field that reset clears, and named values live in a HashMap. The
 * peer certificate and principal queries throw SSLPeerUnverifiedException while no chain is held,
 * which lets a caller tell that the session is unverified. Protocol and cipher suite are constants
 * and are not taken from any handshake.
 */
package unnamed;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

/**
 * What a finished handshake of a ServerNameConnector leaves: the server's verified certificate
 * chain, the peer's name and port. reset forgets the chain, as before a new handshake.
 */
public class SslSession implements SSLSession {
	static final String PROTOCOL = "TLSv1.2";
	static final String CIPHER_SUITE = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
	final String host;
	final int port;
	/**
	 * This is declared before lastAccessedTime because field initializers run in textual order; if
	 * it were placed below, lastAccessedTime would start at 0.
	 */
	final long creationTime = System.currentTimeMillis();
	final Map values = new HashMap();
	X509Certificate[] peerCertificates;
	long lastAccessedTime = this.creationTime;
	boolean valid = true;

	SslSession(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * After reset, getPeerCertificates and getPeerPrincipal throw until a new chain is stored, and
	 * the access time moves to now.
	 */
	void reset() {
		this.peerCertificates = null;
		this.lastAccessedTime = System.currentTimeMillis();
	}

	@Override
	public byte[] getId() {
		// Returns a new empty array on every call, so the session has no id.
		return new byte[0];
	}

	@Override
	public SSLSessionContext getSessionContext() {
		return null;
	}

	@Override
	public long getCreationTime() {
		return this.creationTime;
	}

	@Override
	public long getLastAccessedTime() {
		return this.lastAccessedTime;
	}

	@Override
	public void invalidate() {
		// Only the flag changes; nothing here sets it back to true or stops the other methods from
		// working.
		this.valid = false;
	}

	@Override
	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void putValue(String name, Object value) {
		this.values.put(name, value);
	}

	@Override
	public Object getValue(String name) {
		return this.values.get(name);
	}

	@Override
	public void removeValue(String name) {
		this.values.remove(name);
	}

	@Override
	public String[] getValueNames() {
		return (String[]) this.values.keySet().toArray(new String[0]);
	}

	@Override
	public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
		if (this.peerCertificates == null) {
			throw new SSLPeerUnverifiedException("no verified certificate chain");
		}

		// Returns a copy of the array, so a caller cannot replace entries in the stored chain; the
		// certificate objects themselves are shared.
		return (Certificate[]) this.peerCertificates.clone();
	}

	@Override
	public Certificate[] getLocalCertificates() {
		return null;
	}

	@Override
	public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
		if (this.peerCertificates == null) {
			throw new SSLPeerUnverifiedException("no verified certificate chain");
		}

		// In X.509 chain order, index 0 is the server's own certificate, and its subject is
		// reported as the peer.
		return this.peerCertificates[0].getSubjectX500Principal();
	}

	@Override
	public Principal getLocalPrincipal() {
		return null;
	}

	@Override
	public String getCipherSuite() {
		return CIPHER_SUITE;
	}

	@Override
	public String getProtocol() {
		return PROTOCOL;
	}

	@Override
	public String getPeerHost() {
		return this.host;
	}

	@Override
	public int getPeerPort() {
		return this.port;
	}

	@Override
	public int getPacketBufferSize() {
		return 16709;
	}

	@Override
	public int getApplicationBufferSize() {
		return 16384;
	}
}
