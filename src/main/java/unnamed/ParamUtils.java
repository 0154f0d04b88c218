/*
 * Decodes param tables from a PacketBuffer into a ComponentRegistry and reads typed values back
 * out of one. The three readers share a single format: a count byte, then for each entry a type
 * byte, a key and a value. Type 1 is a string stored as a ValueHolder, type 2 is a long stored as
 * a LongHolder, and every other type is read with readMedium into an IntNode. Every getter returns
 * its fallback when the registry is null or the key is missing, and throws
 * IllegalArgumentException when the stored node has the wrong kind. copyFrom and isClientReady
 * work on ShapeState rather than on params.
 */
package unnamed;

public class ParamUtils {

	static final int TYPE_A = 2;

	static final int TYPE_B = 1;

	public static final int FLAG_SIXTEEN = 16;

	/**
	 * When no registry is given, one is created with a capacity from SizeUtil.roundUpPow2 of the
	 * entry count. Otherwise the entries are added to the given registry, so several param blocks
	 * can accumulate into one table.
	 */
	static final ComponentRegistry readParamsCreate(PacketBuffer buffer, ComponentRegistry reader) {
		int size = buffer.readUnsignedByte(2054392091);
		if (null == reader) {
			int power = SizeUtil.roundUpPow2(size, -1422326165);
			reader = new ComponentRegistry(power);
		}
		for (int idx = 0; idx < size; ++idx) {
			int type = buffer.readUnsignedByte(2071924639);
			int key = PacketBuffer.readKey(buffer, -1881329049);
			LinkedNode2 node;
			if (type == 1) {
				node = new ValueHolder(buffer.readString((byte) 0));
			} else if (2 == type) {
				node = new LongHolder(PacketBuffer.readLong(buffer, 768904388));
			} else {
				// Any type byte other than 1 or 2, including 0, is decoded as an int.
				node = new IntNode(PacketBuffer.readMedium(buffer, -2011009336));
			}
			reader.put(node, key);
		}
		return reader;
	}

	/**
	 * Decodes exactly the same format as readParamsCreate.
	 */
	static final ComponentRegistry readParamsInto(PacketBuffer buffer, ComponentRegistry reader) {
		int size = buffer.readUnsignedByte(1244660374);
		if (null == reader) {
			int power = SizeUtil.roundUpPow2(size, -1855901989);
			reader = new ComponentRegistry(power);
		}
		for (int idx = 0; idx < size; ++idx) {
			int type = buffer.readUnsignedByte(1741063402);
			int key = PacketBuffer.readKey(buffer, -1881329049);
			LinkedNode2 node;
			if (type == 1) {
				node = new ValueHolder(buffer.readString((byte) 0));
			} else if (2 == type) {
				node = new LongHolder(PacketBuffer.readLong(buffer, 220395564));
			} else {
				node = new IntNode(PacketBuffer.readMedium(buffer, -1451379641));
			}
			reader.put(node, key);
		}
		return reader;
	}

	/**
	 * True when the client holder's state is non-null.
	 */
	public static boolean isClientReady(byte fallback) {
		try {
			return ShapeState.currentClient.getState() != null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pi.ax(" + ')');
		}
	}

	/**
	 * IntNode and LongHolder are rejected. Any other node is cast to ValueHolder, and its value
	 * cast to String, so a node of some other kind would raise ClassCastException instead.
	 */
	static String getStringParam(ComponentRegistry reader, int idx, String fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode || node instanceof LongHolder) {
			throw new IllegalArgumentException("Unable to return String for param " + idx + " not of type STRING");
		} else {
			return (String) ((ValueHolder) node).value;
		}
	}

	/**
	 * Only IntNode is accepted. A LongHolder throws rather than being narrowed to int.
	 */
	static int getIntParam(ComponentRegistry reader, int idx, int fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (node == null) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return int for param " + idx + " not of type INT");
		}
	}

	/**
	 * Behaves exactly like getIntParam.
	 */
	static int getIntParamOrDefault(ComponentRegistry reader, int idx, int fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (node == null) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return int for param " + idx + " not of type INT");
		}
	}

	/**
	 * Decodes exactly the same format as readParamsCreate.
	 */
	static final ComponentRegistry readParamTable(PacketBuffer buffer, ComponentRegistry reader) {
		int size = buffer.readUnsignedByte(1481266161);
		if (null == reader) {
			int power = SizeUtil.roundUpPow2(size, -1698075452);
			reader = new ComponentRegistry(power);
		}
		for (int idx = 0; idx < size; ++idx) {
			int type = buffer.readUnsignedByte(1490813488);
			int key = PacketBuffer.readKey(buffer, -1881329049);
			LinkedNode2 node;
			if (type == 1) {
				node = new ValueHolder(buffer.readString((byte) 0));
			} else if (2 == type) {
				node = new LongHolder(PacketBuffer.readLong(buffer, 598245247));
			} else {
				node = new IntNode(PacketBuffer.readMedium(buffer, -1545827560));
			}
			reader.put(node, key);
		}
		return reader;
	}

	/**
	 * Behaves exactly like getIntParam.
	 */
	static int getIntParamChecked(ComponentRegistry reader, int idx, int fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (node == null) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return int for param " + idx + " not of type INT");
		}
	}

	/**
	 * Behaves exactly like getIntParam.
	 */
	static int getIntParamFallback(ComponentRegistry reader, int idx, int fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (node == null) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return int for param " + idx + " not of type INT");
		}
	}

	/**
	 * Orientation, kind and flipped are always copied; then only the fields that belong to the new
	 * kind are copied. Kind 1 copies form and origin, 2 copies radius, and 3 copies spans and
	 * padding. Fields of other kinds keep their old values in state. Copying an object onto itself
	 * returns before touching anything.
	 */
	public static void copyFrom(ShapeState state, ShapeState other) {
		if (state == null) {
			state.copyPlain(state);
		}
		if (state == other) {
			return;
		}
		state.orientation = other.orientation;
		state.kind = other.kind;
		state.flipped = other.flipped;
		switch (state.kind.index * -1193521543) {
			case 1:
				state.form = other.form;
				state.originX = 1 * other.originX;
				state.originY = 1 * other.originY;
				break;
			case 2:
				state.radius = other.radius * 1;
				break;
			case 3:
				state.spanX = other.spanX * 1;
				state.spanY = other.spanY * 1;
				state.padX = other.padX * 1;
				state.padY = 1 * other.padY;
		}
	}

	/**
	 * Both IntNode and LongHolder are accepted; an int value is sign-extended to long.
	 */
	static long getLongParam(ComponentRegistry reader, int idx, long fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else if (node instanceof LongHolder) {
			return ((LongHolder) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return long for param " + idx + " not of type INT or LONG");
		}
	}

	/**
	 * Behaves exactly like getLongParam.
	 */
	static long getLongParamOrDefault(ComponentRegistry reader, int idx, long fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else if (node instanceof LongHolder) {
			return ((LongHolder) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return long for param " + idx + " not of type INT or LONG");
		}
	}

	/**
	 * Behaves exactly like getLongParam.
	 */
	static long getLongParamStrict(ComponentRegistry reader, int idx, long fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else if (node instanceof LongHolder) {
			return ((LongHolder) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return long for param " + idx + " not of type INT or LONG");
		}
	}

	/**
	 * Behaves exactly like getStringParam.
	 */
	static String getStringParamOrDefault(ComponentRegistry reader, int idx, String fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode || node instanceof LongHolder) {
			throw new IllegalArgumentException("Unable to return String for param " + idx + " not of type STRING");
		} else {
			return (String) ((ValueHolder) node).value;
		}
	}

	/**
	 * Always throws, so no instance can be made through this constructor; the class is used only
	 * through its static members.
	 */
	ParamUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Behaves exactly like getIntParam.
	 */
	static int getIntParamStrict(ComponentRegistry reader, int idx, int fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (node == null) {
			return fallback;
		} else if (node instanceof IntNode) {
			return ((IntNode) node).value;
		} else {
			throw new IllegalArgumentException("Unable to return int for param " + idx + " not of type INT");
		}
	}

	/**
	 * Behaves exactly like getStringParam.
	 */
	static String getStringParamChecked(ComponentRegistry reader, int idx, String fallback) {
		if (reader == null) {
			return fallback;
		}
		LinkedNode2 node = reader.get(idx);
		if (null == node) {
			return fallback;
		} else if (node instanceof IntNode || node instanceof LongHolder) {
			throw new IllegalArgumentException("Unable to return String for param " + idx + " not of type STRING");
		} else {
			return (String) ((ValueHolder) node).value;
		}
	}

	static Renderer scriptCache;
}
