/*
 * Checks DisplayNameManager against plain HTTP servers on loopback and against an HTTPS server
 * whose self-signed certificate the JVM is told to trust. Each handler records what it saw in
 * seen, and the tests compare those records with the manager's results. A sync only starts a
 * request, so every result is polled through awaitCheck. The @After methods stop the servers and
 * reset the static waiting-room state and trust-store properties, so one test leaves nothing for
 * the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The web services as the script ops use them (DisplayNameManager): the display-name check with its
 * waiting room, the name change, and TLS to the service host, each served by a local HTTP(S)
 * server in the test. The world list is WorldListTest's.
 */
public class WebServicesTest {

	/**
	 * The plain HTTP server, restarted for each test on a free loopback port; the TLS tests start
	 * their own server in addition.
	 */
	HttpServer server;
	String base;
	/** What the server saw of each request. */
	final List<String> seen = new CopyOnWriteArrayList<>();

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
		// retryAt and the cookie are static, so they are reset here; otherwise a waiting room left
		// by one test would hold back the next test's check.
		WaitingRoomSession.retryAt = 0L;
		WaitingRoomSession.clearCookie();
	}

	/**
	 * headers are name and value pairs: even indexes are names and the next index is the value.
	 * The body is sent with status 200 and its exact length, and close ends the exchange.
	 */
	static void reply(HttpExchange exchange, byte[] body, String... headers) throws IOException {
		for (int i = 0; i < headers.length; i += 2) {
			exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Waits until the manager, its responses taken in (reset), has the check's result at the level. */
	static void awaitCheck(DisplayNameManager names, BooleanSupplier level) throws InterruptedException {
		GameFixture.await(() -> {
			// reset is called on every poll, because it is how the manager takes in responses that
			// arrived since the last poll.
			names.reset();
			return level.getAsBoolean();
		}, "the check's result");
	}

	@Test
	public void displayNameCheckWaitsInTheWaitingRoomThenReturnsTheNameWithItsCookie() throws Exception {
		// The first answer puts the client in the waiting room with a one-second refresh interval;
		// the second answer is the check's result.
		String[] answers = {
			"{\"cfWaitingRoom\":{\"inWaitingRoom\":true,\"refreshIntervalSeconds\":1}}",
			"{\"result\":\"" + ListingAvailability.values()[0].name + "\",\"available\":true,\"displayName\":\"Some Name\","
				+ "\"normalisedDisplayName\":\"some name\",\"attempts\":{\"current\":1,\"max\":3}}"};
		// The nth request gets the nth answer and a Set-Cookie ticket numbered n. A third request
		// would index past answers and fail inside the handler.
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Cookie"));
			reply(exchange, answers[seen.size() - 1].getBytes(), "Set-Cookie",
				"__cfwaitingroom_name_release=ticket" + seen.size() + "; Path=/");
		});
		DisplayNameManager names = new DisplayNameManager();
		names.baseUrl = base + "/m=displaynames";

		names.syncFriends("Some Name", 2109441268);
		// Level 2 is the waiting state that the first answer produces.
		awaitCheck(names, () -> names.getFriendDataChecked((byte) -68).getLevel(-653146785) == 2);
		// While the waiting room's refresh interval lasts, a check sends nothing: it stays waiting.
		names.syncFriends("Some Name", 2109441268);
		assertEquals(2, names.getFriendDataChecked((byte) -68).getLevel(-653146785));
		assertTrue(seen.get(0), seen.get(0).startsWith("/m=displaynames/s="));
		// The first request sends the cookie name with no ticket yet; the ticket the reply sets is
		// checked on the second request below.
		assertTrue(seen.get(0), seen.get(0).endsWith("/api/v1/names?displayName=Some+Name __cfwaitingroom_name_release="));

		// Polls the client's server clock in seconds until it reaches the stored retry time, after
		// which a sync is allowed to send again.
		GameFixture.await(() -> RegionDecoder.getServerTime(0) / 1000L >= WaitingRoomSession.retryAt * 6647478602958522849L, "the refresh interval");
		names.syncFriends("Some Name", 2109441268);
		awaitCheck(names, () -> names.getFriendDataChecked((byte) -68).getLevel(-653146785) == 200);
		// Exactly two requests were made: the sync made during the refresh interval sent nothing.
		assertEquals(2, seen.size());
		DisplayNameResult result = names.getFriendDataChecked((byte) -68);
		assertEquals(200, result.getLevel(-653146785));
		// The result's getters mirror the JSON: the availability is taken from the enum's first
		// entry, available is true, and the attempts are current 1 and max 3.
		assertEquals(ListingAvailability.values()[0].value * 1338107311, result.getValue((byte) 46));
		assertTrue(result.isEnabledAt(-2059926410));
		assertEquals(1, result.getSlot((byte) 0));
		assertEquals(3, result.getMaxValue(1260839415));
		// The second request carries ticket1, which the server set in its reply to the first
		// request.
		assertTrue(seen.get(1), seen.get(1).endsWith(" __cfwaitingroom_name_release=ticket1"));
	}

	@Test
	public void displayNameChangePostsTheNameAsJson() throws Exception {
		server.createContext("/", exchange -> {
			// The body is read before the reply is sent, so the method, path, content type and
			// JSON body all land in one record.
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
				+ " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			reply(exchange, "{\"result\":\"SUCCESS\",\"displayName\":\"New Name\"}".getBytes());
		});
		DisplayNameManager names = new DisplayNameManager();
		names.baseUrl = base + "/m=displaynames";
		names.updateNames("New Name", -1379730610);
		awaitCheck(names, () -> names.getNameData(677097293).getLevel(-653146785) == 200);
		CounterHolder result = names.getNameData(677097293);
		assertEquals(200, result.getLevel(-653146785));
		assertEquals(WaitingResult.SUCCESS.code * -1792810951, result.getCountAt(0));
		assertEquals(1, seen.size());
		// The segment after s= may be anything, and the content type may carry parameters after
		// application/json.
		assertTrue(seen.get(0), seen.get(0).matches("POST /m=displaynames/s=.*/api/v1/names application/json.* \\{\"displayName\":\"New Name\"}"));
	}

	/** A key and a self-signed certificate naming host, made with the bundled BouncyCastle. */
	static KeyStore certificateFor(String host) throws Exception {
		// The certificate is valid from one minute ago to one hour ahead, so a small clock
		// difference does not make it not yet valid.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
		X500Principal name = new X500Principal("CN=" + host);
		certificate.setSerialNumber(BigInteger.ONE);
		certificate.setIssuerDN(name);
		certificate.setSubjectDN(name);
		certificate.setNotBefore(new Date(System.currentTimeMillis() - 60000));
		certificate.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
		certificate.setPublicKey(pair.getPublic());
		certificate.setSignatureAlgorithm("SHA256withRSA");
		// The host also goes into a DNS subject alternative name, which HTTPS hostname checking
		// compares with the host in the URL.
		certificate.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
		KeyStore store = KeyStore.getInstance("PKCS12");
		// Loading with null initialises an empty in-memory store.
		store.load(null, null);
		// The private key is stored with the self-signed certificate as its one-element chain,
		// under the same password that startTls uses.
		store.setKeyEntry("server", pair.getPrivate(), "secret".toCharArray(), new Certificate[] {certificate.generate(pair.getPrivate())});
		return store;
	}

	/** Serves HTTPS with a certificate naming certifiedHost, which the JVM is told to trust. */
	String startTls(String certifiedHost) throws Exception {
		KeyStore keys = certificateFor(certifiedHost);
		// The trust store holds only this certificate, so a server presenting any other
		// certificate is not trusted.
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null, null);
		trusted.setCertificateEntry("server", keys.getCertificate("server"));
		// The javax.net.ssl.trustStore property takes a file path, so the store is written to a
		// temporary file.
		java.io.File trustFile = java.io.File.createTempFile("trust", ".p12");
		trustFile.deleteOnExit();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(trustFile)) {
			trusted.store(out, "secret".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, "secret".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Null trust managers and a null random make the context use the defaults; the server
		// needs only its key managers.
		context.init(managers.getKeyManagers(), null, null);
		HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(context));
		tls.createContext("/", exchange -> {
			// Only the URI is recorded, so a handshake that fails leaves seen empty.
			seen.add(exchange.getRequestURI().toString());
			reply(exchange, "{\"available\":true}".getBytes());
		});
		tls.start();
		// Kept so that forgetTls can stop this server after the test.
		stopTls = () -> tls.stop(0);
		// The URL always names localhost. A certificate made for another host therefore fails the
		// hostname check.
		return "https://localhost:" + tls.getAddress().getPort() + "/m=displaynames";
	}

	/**
	 * A no-op by default, so forgetTls also runs cleanly after tests that start no TLS server.
	 */
	Runnable stopTls = () -> { };

	@After
	public void forgetTls() {
		stopTls.run();
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
		System.clearProperty("javax.net.ssl.trustStoreType");
	}

	static DisplayNameResult check(String baseUrl) throws InterruptedException {
		DisplayNameManager names = new DisplayNameManager();
		names.baseUrl = baseUrl;
		names.syncFriends("Some Name", 2109441268);
		// The wait ends on any level outside 0 and 1, so both a success (200) and a failure (-1)
		// finish it.
		awaitCheck(names, () -> {
			int level = names.getFriendDataChecked((byte) -68).getLevel(-653146785);
			return level < 0 || level > 1;
		});
		return names.getFriendDataChecked((byte) -68);
	}

	@Test
	public void serviceRequestsGoOverTlsToAServerCertifiedForTheHost() throws Exception {
		DisplayNameResult result = check(startTls("localhost"));
		assertEquals(200, result.getLevel(-653146785));
		assertTrue(result.isEnabledAt(-2059926410));
		// One request reached the handler, which shows the HTTPS request went through the
		// handshake.
		assertEquals(1, seen.size());
	}

	@Test
	public void tlsRefusesACertificateNamingAnotherHost() throws Exception {
		DisplayNameResult result = check(startTls("elsewhere.example"));
		// The certificate names elsewhere.example, so the handshake fails. The level is -1 with a
		// generic message, and the server never sees a request.
		assertEquals(-1, result.getLevel(-653146785));
		assertEquals("Unexpected server response", result.getName(-1512524900));
		assertEquals(0, seen.size());
	}
}
