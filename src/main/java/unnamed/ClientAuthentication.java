/*
 * Checks a server's certificates during the TLS handshake. It turns the chain into JDK
 * certificates and runs every default X.509 trust manager over it. Then it matches the leaf
 * against the connector's host, and only after both checks does it store the chain on the session.
 * Any parsing or trust failure reaches the caller as an IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * Checks the server's certificate chain against the JVM's trusted roots and the host name the
 * client asked for. The client sends no certificate of its own.
 */
class ClientAuthentication implements TlsAuthentication {
	final ServerNameTlsClient client;

	ClientAuthentication(ServerNameTlsClient client) {
		this.client = client;
	}

	@Override
	public void notifyServerCertificate(Certificate serverCertificate) throws IOException {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			org.bouncycastle.asn1.x509.Certificate[] list = serverCertificate.getCertificateList();
			// An empty chain fails here, before chain[0] is read below.
			if (list.length == 0) {
				throw new IOException("empty certificate chain");
			}

			X509Certificate[] chain = new X509Certificate[list.length];
			for (int index = 0; index < list.length; ++index) {
				// Each certificate is re-encoded and parsed by the JDK factory, so the JDK trust
				// managers can check it.
				chain[index] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[index].getEncoded()));
			}

			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the JVM's default trusted roots.
			trust.init((KeyStore) null);
			// Every X.509 trust manager must accept the chain, with the leaf key's algorithm as
			// the auth type. A rejection throws CertificateException, a GeneralSecurityException,
			// which is caught below.
			for (TrustManager manager : trust.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
				}
			}

			// The trust check runs first, so an untrusted chain fails before the name is tested;
			// only the leaf certificate is matched.
			if (!matchesHost(chain[0], this.client.connector.host)) {
				throw new IOException("certificate does not name " + this.client.connector.host);
			}

			this.client.connector.session.peerCertificates = chain;
		} catch (GeneralSecurityException e) {
			// Wrapped so the caller sees only IOException.
			throw new IOException(e);
		}
	}

	static boolean matchesHost(X509Certificate certificate, String host) throws GeneralSecurityException {
		// Both names are lower-cased with the ROOT locale, so the match ignores case whatever the
		// default locale is.
		String wanted = host.toLowerCase(Locale.ROOT);
		// A certificate with no alternative names never matches; the subject's common name is not
		// consulted.
		if (certificate.getSubjectAlternativeNames() == null) {
			return false;
		}

		for (List entry : certificate.getSubjectAlternativeNames()) {
			// Entry type 2 is a DNS name; "*." covers exactly one leading label.
			if (((Integer) entry.get(0)).intValue() != 2) {
				continue;
			}

			String name = ((String) entry.get(1)).toLowerCase(Locale.ROOT);
			if (name.equals(wanted)) {
				return true;
			}

			// Host "a.b.com" gives suffix ".b.com" and matches "*.b.com"; "x.a.b.com" gives
			// ".a.b.com" and does not. A host with no dot, or one that starts with a dot, never
			// matches a wildcard.
			if (name.startsWith("*.") && wanted.indexOf('.') > 0 && wanted.substring(wanted.indexOf('.')).equals(name.substring(1))) {
				return true;
			}
		}

		return false;
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) {
		// The request is not read.
		return null;
	}
}
