/*
 * Wraps a Bouncy Castle TLS client protocol object in one final field, which only the constructor
 * sets.
 */
package unnamed;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * A connection resource over a TLS client protocol, whose streams are the protocol's.
 */
public class Resource {
	final TlsClientProtocol val$tlsClientProtocol;

	Resource(TlsClientProtocol tlsClientProtocol) {
		this.val$tlsClientProtocol = tlsClientProtocol;
	}
}
