/*
 * Each constant pairs an opcode with a body length. The constructor stores both multiplied by
 * constants, and the getters multiply them back, so the fields give wrong values if read directly.
 * The multipliers in the constructor and in the getters must change together, or every opcode and
 * length read back changes. Opcodes run from 0 to 75 in declaration order, with no gaps or
 * repeats.
 */
package unnamed;

/**
 * A packet type: its opcode and its length. The constants here are the client-to-server packets;
 * ServerPacket holds the server-to-client ones. A length of -1 marks a packet whose body
 * starts with its own one-byte size, -2 one with a two-byte size; any other length is the fixed
 * body size; a client packet's length also sizes the buffer that CachedPoolEntry.create hands out.
 * The opcodes are this client's own, numbered in order.
 */
public class PacketType {
	/**
	 * Opcodes follow declaration order. Inserting a constant in the middle and renumbering would
	 * move every later opcode, so the server would misread all of those packets.
	 */
	public static final PacketType ACTION_1 = new PacketType(0, 17);
	public static final PacketType ACTION_2 = new PacketType(1, 17);
	public static final PacketType ACTION_3 = new PacketType(2, 9);
	public static final PacketType ACTION_4 = new PacketType(3, 8);
	public static final PacketType ACTION_5 = new PacketType(4, 8);
	public static final PacketType ACTION_6 = new PacketType(5, 9);
	public static final PacketType ACTION_1001 = new PacketType(6, 10);
	public static final PacketType ACTION_1002 = new PacketType(7, 2);
	public static final PacketType SEND_1 = new PacketType(8, 19);
	public static final PacketType SEND_2 = new PacketType(9, 17);
	public static final PacketType SEND_3 = new PacketType(10, 12);
	public static final PacketType SEND_4 = new PacketType(11, 10);
	public static final PacketType SEND_5 = new PacketType(12, 8);
	public static final PacketType SEND_6 = new PacketType(13, 8);
	public static final PacketType SEND_1001 = new PacketType(14, 8);
	public static final PacketType SEND_1002 = new PacketType(15, 2);
	public static final PacketType TYPE_18 = new PacketType(16, 8);
	public static final PacketType TYPE_19 = new PacketType(17, 8);
	public static final PacketType TYPE_20 = new PacketType(18, 9);
	public static final PacketType TYPE_21 = new PacketType(19, 8);
	public static final PacketType TYPE_22 = new PacketType(20, 8);
	public static final PacketType ENTRY_ACTION = new PacketType(21, 13);
	public static final PacketType USE_ON_ENTRY = new PacketType(22, 16);
	public static final PacketType MENU_OP_7 = new PacketType(23, 10);
	public static final PacketType MENU_OP_8 = new PacketType(24, 10);
	public static final PacketType MENU_OP_14 = new PacketType(25, 11);
	public static final PacketType MENU_OP_15 = new PacketType(26, 11);
	public static final PacketType MENU_OP_16 = new PacketType(27, 12);
	public static final PacketType MENU_OP_17 = new PacketType(28, 15);
	/**
	 * MENU_OP_44 to MENU_OP_51 share length 3, like the npc options below, whose body is one flag
	 * byte plus a two-byte index (1 + 2 = 3).
	 */
	public static final PacketType MENU_OP_44 = new PacketType(29, 3);
	public static final PacketType MENU_OP_45 = new PacketType(30, 3);
	public static final PacketType MENU_OP_46 = new PacketType(31, 3);
	public static final PacketType MENU_OP_47 = new PacketType(32, 3);
	public static final PacketType MENU_OP_48 = new PacketType(33, 3);
	public static final PacketType MENU_OP_49 = new PacketType(34, 3);
	public static final PacketType MENU_OP_50 = new PacketType(35, 3);
	public static final PacketType MENU_OP_51 = new PacketType(36, 3);
	public static final PacketType MENU_OP_58 = new PacketType(37, 13);
	/**
	 * Length 1: the opcode is followed by a single body byte.
	 */
	public static final PacketType MENU_OP_60 = new PacketType(38, 1);
	public static final PacketType MENU_OP_61 = new PacketType(39, 7);
	public static final PacketType MENU_OP_62 = new PacketType(40, 10);
	public static final PacketType MENU_OP_63 = new PacketType(41, 3);
	public static final PacketType MENU_OP_64 = new PacketType(42, 3);
	public static final PacketType MENU_OP_65 = new PacketType(43, 3);
	public static final PacketType MENU_OP_66 = new PacketType(44, 3);
	public static final PacketType MENU_OP_67 = new PacketType(45, 2);
	public static final PacketType MENU_OP_1003 = new PacketType(46, 2);
	public static final PacketType MENU_OP_1004 = new PacketType(47, 4);
	public static final PacketType MENU_OP_1013 = new PacketType(48, 2);
	public static final PacketType WIDGET_CLICK = new PacketType(49, 4);
	public static final PacketType OBJECT_CLICK = new PacketType(50, 5);
	public static final PacketType CLICK_TILE = new PacketType(51, 1);
	/**
	 * From here to IGNORE_DEL each body is led by a one-byte size, so a body can hold at most 255
	 * bytes.
	 */
	public static final PacketType COMPONENT_ITEM = new PacketType(52, -1);
	public static final PacketType CHAT = new PacketType(53, -1);
	public static final PacketType NAME_REQUEST = new PacketType(54, -1);
	public static final PacketType FRIEND_ADD = new PacketType(55, -1);
	public static final PacketType FRIEND_DEL = new PacketType(56, -1);
	public static final PacketType FRIEND_UPDATE = new PacketType(57, -1);
	public static final PacketType IGNORE_ADD = new PacketType(58, -1);
	public static final PacketType IGNORE_DEL = new PacketType(59, -1);
	/**
	 * Length 0: the opcode alone, with no body; CREATE and LOGOUT are the same.
	 */
	public static final PacketType RESET = new PacketType(60, 0);
	public static final PacketType RESUME_PAUSE = new PacketType(61, 6);
	public static final PacketType INTEGER_INPUT = new PacketType(62, 4);
	public static final PacketType actionPacket = new PacketType(63, 19);
	public static final PacketType componentAction = new PacketType(64, -1);
	/**
	 * The only type with a two-byte size, so its body may exceed 255 bytes, up to 65535.
	 */
	public static final PacketType scriptArgs = new PacketType(65, -2);
	public static final PacketType CLAN_KICK = new PacketType(66, 3);
	public static final PacketType CREATE = new PacketType(67, 0);
	/**
	 * Length 3 matches what PacketRecorder writes: one byte for the key flag, then a short npc
	 * index.
	 */
	public static final PacketType MENU_OP_9 = new PacketType(68, 3);
	public static final PacketType MENU_OP_10 = new PacketType(69, 3);
	public static final PacketType MENU_OP_11 = new PacketType(70, 3);
	public static final PacketType MENU_OP_12 = new PacketType(71, 3);
	public static final PacketType MENU_OP_13 = new PacketType(72, 3);
	public static final PacketType MENU_OP_57 = new PacketType(73, 9);
	/** Public chat: the typed line as the chat text writer (EnumTag.encodeWindows1252) writes it. */
	public static final PacketType PUBLIC_CHAT = new PacketType(74, -1);
	/** The logout request (script op 5630): the server answers with its LOGOUT packet. */
	public static final PacketType LOGOUT = new PacketType(75, 0);

	final int opcode;
	final int length;

	PacketType(int opcode, int length) {
		// Both values are stored multiplied; getOpcode and getLength multiply them back.
		this.opcode = opcode * 1183439999;
		this.length = length * -2122822917;
	}

	/** The opcode, as it goes on the wire before the keystream masks it. */
	public int getOpcode() {
		return this.opcode * 761914239;
	}

	/** The fixed body size, or -1 or -2 for a body led by its one- or two-byte size. */
	public int getLength() {
		return this.length * 600715315;
	}
}
