package unnamed;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.hooks.Callbacks;

/**
 * Test data for the actor tests: a game client whose callbacks record what it posts, one world
 * view based at (3200, 3200), and player update packets written as the bits and bytes PlayerSync
 * reads.
 */
final class SyncFixture implements Callbacks {
	final List<Object> posted = new ArrayList<>();
	final List<Object> deferred = new ArrayList<>();
	final client game = new client();
	final SceneNode view;

	SyncFixture() {
		this.game.setCallbacks(this);
		client.cycle = 0;
		client.localPlayerIndex = 1 * -1035522101;
		client.worldViews = new WorldViewManager();
		this.view = client.worldViews.setRootWorldView(104, 104, 25, 0);
		this.view.baseX = 3200 * -414968289;
		this.view.baseY = 3200 * -433734283;
		client.playerSync = new PlayerSync();
		client.playerSync.resetPlayers(-1470238412);
	}

	/** Runs one packet through the client's player update, as it comes from the game session. */
	void update(Packet packet) {
		byte[] bytes = packet.toBytes();
		PacketBuffer2 buffer = new PacketBuffer2(bytes.length);
		buffer.data = bytes;
		client.playerSync.processUpdate(buffer, bytes.length);
	}

	/** A record for slot 7, the only active slot, that only queues an extended block for it. */
	static Packet blockForSeven() {
		return new Packet().bits(1, 1).bits(1, 1).bits(2, 0).end().skip(2046).end();
	}

	PlayerEntity entity(int index) {
		return (PlayerEntity) this.view.playerTable.get(index);
	}

	<T> List<T> events(List<Object> from, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Object event : from) {
			if (type.isInstance(event)) {
				found.add(type.cast(event));
			}
		}
		return found;
	}

	/** Bit runs (most significant bit first, padded to a byte at each end) and byte fields. */
	static final class Packet {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private int pending;
		private int pendingBits;

		Packet bits(int count, int value) {
			for (int bit = count - 1; bit >= 0; --bit) {
				this.pending = this.pending << 1 | value >> bit & 1;
				if (++this.pendingBits == 8) {
					this.out.write(this.pending);
					this.pending = 0;
					this.pendingBits = 0;
				}
			}
			return this;
		}

		/** Closes a bit section: the rest of the byte is zero. */
		Packet end() {
			if (this.pendingBits > 0) {
				this.bits(8 - this.pendingBits, 0);
			}
			return this;
		}

		/** The skip record for count slots: a 0 bit, then count - 1 in the 11-bit form. */
		Packet skip(int count) {
			return this.bits(1, 0).bits(2, 3).bits(11, count - 1);
		}

		Packet bytes(int... values) {
			for (int value : values) {
				this.out.write(value);
			}
			return this;
		}

		Packet shortBE(int value) {
			return this.bytes(value >> 8, value);
		}

		Packet string(String text) {
			for (char c : text.toCharArray()) {
				this.out.write(c);
			}
			return this.bytes(0);
		}

		Packet block(Packet inner) {
			byte[] data = inner.toBytes();
			this.bytes(data.length);
			this.out.write(data, 0, data.length);
			return this;
		}

		byte[] toBytes() {
			return this.out.toByteArray();
		}
	}

	/**
	 * An appearance block: no equipment but slot 0 and 4, colours 0, seven movement sequences,
	 * the name, combat level, no overrides, three actions.
	 */
	static Packet appearance(String name, int combat, int walk) {
		Packet p = new Packet().bytes(0, -1 & 255, -1 & 255);
		for (int slot = 0; slot < 12; ++slot) {
			if (slot == 0 || slot == 4) {
				p.shortBE(300 + slot);
			} else {
				p.bytes(0);
			}
		}
		for (int slot = 0; slot < 12; ++slot) {
			p.bytes(0);
		}
		p.bytes(0, 0, 0, 0, 0);
		p.shortBE(808).shortBE(823).shortBE(walk).shortBE(820).shortBE(821).shortBE(822).shortBE(824);
		p.string(name).bytes(combat).shortBE(0).bytes(0).shortBE(0);
		return p.string("").string("").string("").bytes(0);
	}

	@Override
	public void post(Object event) {
		this.posted.add(event);
	}

	@Override
	public void postDeferred(Object event) {
		this.deferred.add(event);
	}

	@Override
	public void draw(MainBufferProvider provider, Graphics graphics, int x, int y) {
	}

	@Override
	public void error(String message, Throwable cause) {
	}

	@Override
	public MouseEvent mousePressed(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent event) {
		return event;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent event) {
		return event;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
		return event;
	}
}
