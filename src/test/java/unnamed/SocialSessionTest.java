package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import gameserver.Login;
import gameserver.session.Session;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.runelite.api.GrandExchangeOfferState;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;
import net.runelite.api.events.GrandExchangeOfferChanged;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-in's social side in two sessions, Alice's and Bob's, each a friend of the other:
 * Alice's packets read by the client's social readers as the server packet table frames them
 * (until the client's dispatcher lands, this test frames them itself).
 */
public class SocialSessionTest {
	GameServer server;
	Socket alice;
	Socket bob;
	BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
	List<Object> posted;

	@BeforeClass
	public static void ports() throws IOException {
		GameFixture.useFreePorts();
	}

	@Before
	public void setUp() throws Exception {
		System.setProperty("gameserver.friends", "alice:Bob;bob:Alice");
		System.setProperty("gameserver.offers", "alice:3 sell 4151 1500 2");
		this.server = GameServer.start();
		this.posted = SocialWire.clientWithHost();
		Checks.handler.resetAll((byte) 0);
		ChatIndex.current = new PathController(null, null, null, null, null);
		this.alice = login("Alice", 1);
		Thread reader = new Thread(() -> read(this.alice));
		reader.setDaemon(true);
		reader.start();
	}

	@After
	public void tearDown() throws IOException {
		this.alice.close();
		if (this.bob != null) {
			this.bob.close();
		}
		this.server.close();
	}

	/** A session on a loopback socket, keystreams seeded from the player index; the client's end. */
	Socket login(String name, int index) throws IOException {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			Socket accepted = listener.accept();
			Session.begin(this.server, new Login(accepted, accepted.getInputStream(), accepted.getOutputStream(),
					new ByteSource(new int[] { index }), new ByteSource(new int[] { -index }), name, index));
			return socket;
		}
	}

	/** The server's packets, each one's opcode unmasked and its body sized as its table entry says. */
	void read(Socket socket) {
		ByteSource cipher = new ByteSource(new int[] { -1 });
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				PacketType type = ServerPacket.BY_OPCODE[in.readUnsignedByte() - cipher.nextInt() & 255];
				int length = type.getLength() == -2 ? in.readUnsignedShort() : type.getLength() == -1 ? in.readUnsignedByte() : type.getLength();
				byte[] body = new byte[length];
				in.readFully(body);
				this.received.add(new Object[] { type, body });
			}
		} catch (IOException e) {
			// the session ended
		}
	}

	/** Hands Alice's social packets to the client's readers until the condition holds. */
	void readUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			Object[] packet = this.received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			assertNotNull("the condition holds in time", packet);
			PacketType type = (PacketType) packet[0];
			PacketBuffer buffer = new PacketBuffer((byte[]) packet[1]);
			int size = buffer.data.length;
			if (type == ServerPacket.FRIEND_LIST) {
				Checks.handler.updateFriends(buffer, size, 0);
			} else if (type == ServerPacket.CLAN_CHANNEL) {
				client.readClanChannel(buffer, size);
			} else if (type == ServerPacket.CLAN_CHANNEL_CHANGE) {
				client.readClanChannelDelta(buffer);
			} else if (type == ServerPacket.CLAN_SETTINGS) {
				client.readClanSettings(buffer, size);
			} else if (type == ServerPacket.CLAN_SETTINGS_CHANGE) {
				client.readClanSettingsDelta(buffer);
			} else if (type == ServerPacket.OFFER) {
				client.readOffer(buffer);
			}
			Checks.handler.pruneFriendQueue();
		}
	}

	boolean noticed(String message) {
		return this.posted.stream().anyMatch(event -> event instanceof ChatMessage && ((ChatMessage) event).getMessage().equals(message));
	}

	@Test
	public void friendsSeeEachOtherComeAndGo() throws Exception {
		readUntil(() -> Checks.handler.isLoaded());
		FriendEntry friend = (FriendEntry) Checks.handler.getFriendList().findByName("Bob");
		assertEquals(0, friend.getWorld());

		this.bob = login("Bob", 2);
		readUntil(() -> noticed("Bob has logged in."));
		assertEquals(Integer.getInteger("gameserver.world").intValue(), friend.getWorld());

		this.bob.close();
		readUntil(() -> noticed("Bob has logged out."));
		assertEquals(0, friend.getWorld());
	}

	@Test
	public void clanChannelShowsItsMembersJoiningAndLeaving() throws Exception {
		readUntil(() -> client.clanChannels[0] != null);
		assertEquals("Clan", client.clanChannels[0].getName());

		this.bob = login("Bob", 2);
		readUntil(() -> this.posted.stream().anyMatch(event -> event instanceof ClanMemberJoined));
		assertEquals(2, client.clanChannels[0].getMembers().size());
		assertNotNull(client.activeNodes[0].findMember("Bob"));

		this.bob.close();
		readUntil(() -> this.posted.stream().anyMatch(event -> event instanceof ClanMemberLeft));
		assertEquals(1, client.clanChannels[0].getMembers().size());
		assertNotNull(client.clanChannels[0].findMember("alice"));
	}

	@Test
	public void offerTradesUntilSoldAndTheHostHears() throws Exception {
		readUntil(() -> client.entries[3] != null && client.entries[3].getState() == GrandExchangeOfferState.SOLD);
		assertEquals(2, client.entries[3].getQuantitySold());
		assertEquals(3000, client.entries[3].getSpent());
		assertTrue(this.posted.stream().anyMatch(event -> event instanceof GrandExchangeOfferChanged
				&& ((GrandExchangeOfferChanged) event).getOffer().getState() == GrandExchangeOfferState.SELLING));
	}
}
