package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import org.junit.Test;

/**
 * Another player through the client the launcher starts: Bob's session (the fixture's) is added
 * to Alice's view with his appearance, walks where his session goes, says his line over his head,
 * and is removed when he logs out.
 */
public class OtherPlayersSessionTest extends LoggedInSession {
	/** Sends a packet as Bob's client does: its opcode masked by his keystream, the size its type calls for, the body. */
	static void send(OutputStream out, ByteSource cipher, PacketType type, byte[] body) throws Exception {
		out.write(type.getOpcode() + cipher.nextInt());
		if (type.getLength() < 0) {
			out.write(body.length);
		}
		out.write(body);
		out.flush();
	}

	/** The walk's body (ClanRoster.sendClanUpdate): x as a short, y as its low byte + 128 and its high byte. */
	static void walk(OutputStream out, ByteSource cipher, int x, int y) throws Exception {
		byte[] walk = new byte[PacketType.actionPacket.getLength()];
		walk[2] = (byte) (x >> 8);
		walk[3] = (byte) x;
		walk[4] = (byte) (y + 128);
		walk[5] = (byte) (y >> 8);
		send(out, cipher, PacketType.actionPacket, walk);
	}

	static PlayerEntity bob() {
		return (PlayerEntity) ClientState2.world.playerTable.get(2);
	}

	@Test
	public void anotherPlayerComesWalksSpeaksAndGoes() throws Exception {
		try (Socket socket = this.fixture.session("Bob", 2)) {
			GameFixture.await(() -> bob() != null && "Bob".equals(bob().getName()), "Bob in view");
			WorldPoint start = bob().getWorldLocation();
			assertEquals(client.localPlayer.getWorldLocation(), start);

			ByteSource cipher = new ByteSource(new int[] { 2 });
			int x = start.getX() + 3;
			int y = start.getY();
			walk(socket.getOutputStream(), cipher, x, y);
			GameFixture.await(() -> bob().getWorldLocation().equals(new WorldPoint(x, y, 0)), "Bob walking");

			PacketBuffer chat = new PacketBuffer(new byte[64]);
			send(socket.getOutputStream(), cipher, PacketType.PUBLIC_CHAT, Arrays.copyOf(chat.data, EnumTag.encodeWindows1252(chat, "hi alice", 923101804)));
			GameFixture.await(() -> "Hi alice".equals(bob().overheadText), "Bob's line over his head");
		}
		GameFixture.await(() -> bob() == null, "Bob gone");
	}
}
