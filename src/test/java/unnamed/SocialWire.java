package unnamed;

import gameserver.GameServer;
import gameserver.Login;
import gameserver.session.Session;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.HostCallbacks;

/**
 * Test data for the social tests: wire bytes, a game client whose host keeps what it is posted,
 * and a second login's session on the stand-in.
 */
final class SocialWire {
	private SocialWire() {
	}

	/** The values big-endian: a Byte takes 1 byte, a Short 2, an Integer 4, a Long 8, a String its bytes and a 0. */
	static PacketBuffer of(Object... values) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object value : values) {
			if (value instanceof String) {
				out.writeBytes(((String) value).getBytes(StandardCharsets.ISO_8859_1));
				out.write(0);
				continue;
			}
			int size = value instanceof Byte ? 1 : value instanceof Short ? 2 : value instanceof Integer ? 4 : 8;
			long bits = ((Number) value).longValue();
			for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
				out.write((int) (bits >> shift));
			}
		}
		return new PacketBuffer(out.toByteArray());
	}

	/**
	 * Creates the game client (ShapeState.currentClient) with host callbacks that keep the posted
	 * events, and the event buffer its start makes.
	 */
	static List<Object> clientWithHost() {
		List<Object> posted = new ArrayList<>();
		client.eventBuffer = new ClientEventBuffer();
		new client().setCallbacks(new HostCallbacks(null, null) {
			@Override
			public void post(Object event) {
				posted.add(event);
			}
		});
		return posted;
	}

	/**
	 * A stand-in session for name (the session a login hands on) on a loopback socket; its
	 * packets go unread. Closing the returned end ends the session.
	 */
	static Socket session(GameServer server, String name, int index) throws IOException {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			Socket accepted = listener.accept();
			Session.begin(server, new Login(accepted, accepted.getInputStream(), accepted.getOutputStream(),
					new ByteSource(new int[] { index }), new ByteSource(new int[] { -index }), name, index));
			return socket;
		}
	}
}
