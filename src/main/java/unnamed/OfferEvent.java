/*
 * Decodes an offer record from a PacketBuffer into final world, session and offer fields plus
 * mutable name and email, read through several plain getters. The class also holds static helpers.
 * One is an HTTP account appeal login that sends a fixed form, reads up to 1000 bytes of reply as
 * a long and maps it to one of six status dialogs through OpTable.setConfig. The other is a script
 * opcode handler that answers three widget queries on ChatIndex.current through the shared
 * ScriptStack. Errors in the helpers are rethrown wrapped by ErrorWrapper with a method tag.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

/**
 * A record read from a stream: name, email, world id, session id and an offer built from the
 * remaining fields.
 */
public class OfferEvent {

	String name;

	public final long sessionId;

	public final GrandExchangeOfferData offer;

	String email;

	public final int worldId;

	static final int DEFAULT_FLAG = 1;

	static int lastStatus;

	/**
	 * Version 1 or lower reads the offer value with readMedium, later versions with readLong. The
	 * offer starts at progress 2 with nothing sold or spent.
	 */
	OfferEvent(PacketBuffer reader, byte direction, int itemId, int version) {
		// Fields are read in this order: name, email, an unsigned short world id, a long session
		// id, the offer value, then a medium quantity; itemId and direction come from the caller,
		// not the stream.
		this.name = reader.readString((byte) 0);
		this.email = reader.readString((byte) 0);
		// worldId and sessionId are kept multiplied by constants, as other scaled fields in this
		// client are.
		this.worldId = reader.readUnsignedShort(-284563019) * 21020893;
		this.sessionId = PacketBuffer.readLong(reader, -127822561) * -3698023581657032139L;
		long value;
		if (version <= 1) {
			value = PacketBuffer.readMedium(reader, -692464186);
		} else {
			value = PacketBuffer.readLong(reader, 717272064);
		}
		int quantity = PacketBuffer.readMedium(reader, -1182066424);
		this.offer = new GrandExchangeOfferData(itemId, direction, 2, value, quantity, 0, 0L);
	}

	public String getName() {
		return name;
	}

	public static CacheEntry getCacheEntry(WidgetUtils utils) {
		return utils.entity;
	}

	public String getEmail() {
		return email;
	}

	public static int getLength(SceneRegion region) {
		return region.entries.length;
	}

	/**
	 * Trims the stored account name first, so a name of only spaces shows the status 0 message and
	 * sends no request.
	 */
	static void sendAppealLogin(int guard) {
		try {
			// Writing the trimmed text back changes the shared input even when the request then
			// fails.
			ChatStore.primaryInput = ChatStore.primaryInput.trim();
			client.resetRequestState(-1);
			if (ChatStore.primaryInput.isEmpty()) {
				if (guard >= -836671749) {
					throw new IllegalStateException();
				}
				OpTable.setConfig(Strings.STATUS_0_TITLE, Strings.STATUS_0_BODY, Strings.STATUS_0_BUTTON, -1083034984);
				return;
			}
			long response = 0L;
			// The label lets both the end-of-stream and full-buffer exits skip past the catch with
			// the response already set.
			fetch:
			try {
				// Any exception while connecting, writing or reading leaves the response at 0,
				// which maps to status 5 below.
				URLConnection connection = new URL(ServiceUrls.buildUrl("services", false, 1564214133) + "m=accountappeal/login.ws").openConnection();
				// The request body is the fixed form field data1=req, sent to the
				// accountappeal/login.ws path on the services base URL.
				connection.setRequestProperty("connection", "close");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				// Only connecting is limited to 5000 ms; no read timeout is set here.
				connection.setConnectTimeout(5000);
				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
				writer.write("data1=req");
				writer.flush();
				InputStream stream = connection.getInputStream();
				// Example: a 12-byte reply leaves the offset at 12 before end of stream; the
				// offset is then reset and the long is read from the first bytes.
				PacketBuffer buffer = new PacketBuffer(new byte[1000]);
				while (true) {
					// Reads into the space left of the 1000-byte buffer. The offset is stored
					// scaled and is converted back here.
					int read = stream.read(buffer.data, -2108739579 * buffer.offset, 1000 - buffer.offset * -2108739579);
					if (-1 == read) {
						if (guard >= -836671749) {
							throw new IllegalStateException();
						}
						// Rewinds so the long is read from the start of the reply.
						buffer.offset = 0;
						response = PacketBuffer.readLong(buffer, -552127707);
						break fetch;
					}
					// The count is added in scaled form, matching how the offset is read back
					// above.
					buffer.offset += read * 1172184269;
					// A full buffer without end of stream counts as no response.
					if (-2108739579 * buffer.offset >= 1000) {
						if (guard >= -836671749) {
							throw new IllegalStateException();
						}
						response = 0L;
						break fetch;
					}
				}
			} catch (Exception ignore) {
				response = 0L;
			}
			long resultValue = response;
			int statusCode;
			// A zero reply is handled the same way as a failed request.
			if (0L == resultValue) {
				if (guard >= -836671749) {
					throw new IllegalStateException();
				}
				statusCode = 5;
			} else {
				// Example: a failed connection gives 0 and so status 5; a non-zero reply is
				// resolved together with the trimmed name.
				statusCode = TrackLoadTask.resolveStatus(resultValue, ChatStore.primaryInput, 1991574403);
			}
			int status = statusCode;
			// Status codes outside 2 to 7 show no message. Status 2 also calls setClientIndex with
			// 6.
			switch (status) {
			case 2:
				OpTable.setConfig(Strings.STATUS_2_TITLE, Strings.STATUS_2_BODY, Strings.STATUS_2_BUTTON, -2031185746);
				SpriteOrderComparator.setClientIndex(6, (byte) 0);
				break;
			case 3:
				OpTable.setConfig(Strings.STATUS_3_TITLE, Strings.STATUS_3_BODY, Strings.STATUS_3_BUTTON, -1800942373);
				break;
			case 4:
				OpTable.setConfig(Strings.STATUS_4_TITLE, Strings.STATUS_4_BODY, Strings.STATUS_4_BUTTON, -1799808385);
				break;
			case 5:
				OpTable.setConfig(Strings.STATUS_5_TITLE, Strings.STATUS_5_BODY, Strings.STATUS_5_BUTTON, -1115894997);
				break;
			case 6:
				OpTable.setConfig(Strings.STATUS_6_TITLE, Strings.STATUS_6_BODY, Strings.STATUS_6_BUTTON, -1104927200);
				break;
			case 7:
				OpTable.setConfig(Strings.STATUS_7_TITLE, Strings.STATUS_7_BODY, Strings.STATUS_7_BUTTON, -2014950214);
			}
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.ah(" + ')');
		}
	}

	public String getEmailAlt() {
		return email;
	}

	public static String readName(OfferEvent login, int guard) {
		if (login == null) {
			return login.getNameAlt(guard);
		}
		try {
			return login.name;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.ax(" + ')');
		}
	}

	public String getEmailRaw() {
		return email;
	}

	public static void closeHandle(MidiPlayer group, int first, int second, int guard) {
		if (group == null) {
			group.reset();
			return;
		}
	}

	public String getEmailCopy() {
		return email;
	}

	// Returns 1 when the opcode was handled, 2 otherwise.
	static int runScriptOp(int opcode, ScriptFile state, boolean local, int guard) {
		try {
			// Opcodes 3500, 3501 and 3502 ask whether the popped widget id is visible, hidden or
			// active.
			if (opcode == 3500) {
				if (guard == -1063193150) {
					throw new IllegalStateException();
				}
				// Pops the widget id, then pushes the result into the same slot, so the stack
				// depth is unchanged.
				int id = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				// Example: with id 7 on top and the widget visible, that slot becomes 1.
				if (!ChatIndex.current.isVisible(id, (byte) 23)) {
					stack[slot] = 0;
				} else {
					if (guard == -1063193150) {
						throw new IllegalStateException();
					}
					stack[slot] = 1;
				}
				return 1;
			} else if (opcode == 3501) {
				if (guard == -1063193150) {
					throw new IllegalStateException();
				}
				int id = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				// Pushes 1 when the widget is hidden, else 0, into the slot the id came from.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ChatIndex.current.isHidden(id, (short) -22164) ? 1 : 0;
				return 1;
			} else if (opcode == 3502) {
				if (guard == -1063193150) {
					throw new IllegalStateException();
				}
				int id = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int[] stack = ScriptStack.intStack;
				int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				// Active widgets give 1 and others 0, in the slot the id was read from.
				if (ChatIndex.current.isActive(id, -742195014)) {
					if (guard == -1063193150) {
						throw new IllegalStateException();
					}
					stack[slot] = 1;
				} else {
					stack[slot] = 0;
				}
				return 1;
			} else {
				// Any other opcode leaves the script stacks untouched.
				return 2;
			}
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.bm(" + ')');
		}
	}

	public String getNameAlt(int guard) {
		try {
			return name;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.ax(" + ')');
		}
	}

	public static String readEmail(OfferEvent login, int guard) {
		if (login == null) {
			return login.getNameRaw(guard);
		}
		try {
			return login.email;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.ao(" + ')');
		}
	}

	public String getNameRaw(int guard) {
		try {
			return name;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nb.ao(" + ')');
		}
	}
}
