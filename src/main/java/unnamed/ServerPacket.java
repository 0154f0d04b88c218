/*
 * Everything here is a constant: each PacketType pairs an opcode with a size rule, and BY_OPCODE
 * holds every packet at the index equal to its opcode, from REGION at 0 to WORLD_ENTITY_NPCS at
 * 32. A new packet needs the next free opcode and must be appended to BY_OPCODE at that same
 * index, or a lookup by opcode lands on the wrong type. A fixed size must match what the server
 * writes exactly: VAR_SMALL's 3 bytes are two for the var plus a one-byte value, and VAR_LARGE's 6
 * are the same two plus four. LOGOUT's size of 0 means it carries no body.
 */
package unnamed;

/**
 * The server-to-client packets: each one's opcode and size, as PacketType holds them (-1: the body
 * starts with its own one-byte size, -2: a two-byte size; otherwise the fixed body size). The
 * opcodes and the bodies of the packets that carry what no reader of the tree reads itself (the
 * region, the interfaces, item containers, vars, skills, game messages, the camera target) are this
 * client's own, numbered in order; each body is read by the reader client.handlePacket hands it to.
 */
public final class ServerPacket {
	/** The scene's base tile and plane; on the first one after login, the player update's first state. */
	public static final PacketType REGION = new PacketType(0, -2);
	/** PlayerSync.processPlayerSync. */
	public static final PacketType PLAYER_UPDATE = new PacketType(1, -2);
	/** NpcSync.decodePlayerUpdate, the small view (6-bit deltas). */
	public static final PacketType NPC_UPDATE = new PacketType(2, -2);
	/** NpcSync.decodePlayerUpdate, the large view (8-bit deltas). */
	public static final PacketType NPC_UPDATE_LARGE = new PacketType(3, -2);
	/** SceneLoader.decodeScene. */
	public static final PacketType WORLD_ENTITIES = new PacketType(4, -2);
	/** The root interface (InterfaceManager.buildInterface). */
	public static final PacketType INTERFACE_TOP = new PacketType(5, 2);
	/** A sub-interface opened in a component (InterfaceManager.createEntity). */
	public static final PacketType INTERFACE_OPEN = new PacketType(6, 7);
	/** The sub-interface of a component closed (InterfaceManager.removeEntity). */
	public static final PacketType INTERFACE_CLOSE = new PacketType(7, 4);
	/** A sub-interface moved to another component (InterfaceManager.moveEntity). */
	public static final PacketType INTERFACE_MOVE = new PacketType(8, 8);
	/** The click mask of a range of a component's children (PathController.flagTable). */
	public static final PacketType INTERFACE_EVENTS = new PacketType(9, 12);
	/** An item container's items (ItemContainerNode.containers). */
	public static final PacketType INVENTORY = new PacketType(10, -2);
	/** An item container emptied (ActorSpotAnimation.clearAnimCache). */
	public static final PacketType INVENTORY_CLEAR = new PacketType(11, 2);
	/** A var and a value of one byte (ChainOp9Record.applyServerEvent). */
	public static final PacketType VAR_SMALL = new PacketType(12, 3);
	/** A var and a value of four bytes (ChainOp9Record.applyServerEvent). */
	public static final PacketType VAR_LARGE = new PacketType(13, 6);
	/** A skill's experience and levels (client.skillExperiences, realSkillLevels, boostedSkillLevels). */
	public static final PacketType SKILL = new PacketType(14, 7);
	/** A line for the chat box (ChatLineComparator.sendChatMessage). */
	public static final PacketType GAME_MESSAGE = new PacketType(15, -1);
	/** An item put on a tile (WorldSpawnEntry.addLocation). */
	public static final PacketType GROUND_ITEM = new PacketType(16, 17);
	/** Script-argument records (EntryStore.readEntries). */
	public static final PacketType SCRIPT_ENTRIES = new PacketType(17, -2);
	/** Values of script-argument records (EntryStore.readValues). */
	public static final PacketType SCRIPT_VALUES = new PacketType(18, -2);
	/** SocialManager.updateFriends. */
	public static final PacketType FRIEND_LIST = new PacketType(19, -2);
	/** IgnoreList.decodeEntries (Checks.handler.ignores). */
	public static final PacketType IGNORE_LIST = new PacketType(20, -2);
	/** A clan channel (ClanChannelImpl), or none, in one of client.clanChannels. */
	public static final PacketType CLAN_CHANNEL = new PacketType(21, -2);
	/** A change of a clan channel (StateBlock.applyBlock). */
	public static final PacketType CLAN_CHANNEL_CHANGE = new PacketType(22, -2);
	/** Clan settings (ClanRoster), or none, in one of client.clanSettings. */
	public static final PacketType CLAN_SETTINGS = new PacketType(23, -2);
	/** A change of clan settings (EventChain.dispatchEvent). */
	public static final PacketType CLAN_SETTINGS_CHANGE = new PacketType(24, -2);
	/** An exchange offer slot (GrandExchangeOfferData in client.entries). */
	public static final PacketType OFFER = new PacketType(25, -2);
	/** What the camera follows (client.cameraTargetId, DefaultsHolder.current.mode). */
	public static final PacketType CAMERA_TARGET = new PacketType(26, 5);
	/** A sound effect (SoundQueue.playSound). */
	public static final PacketType SOUND = new PacketType(27, 5);
	/** The session ends: back to the login screen (HeapQueue.resetGameState). */
	public static final PacketType LOGOUT = new PacketType(28, 0);
	/** A projectile between two tiles or actors (ClientProjectile, in the view's projectiles). */
	public static final PacketType PROJECTILE = new PacketType(29, 23);
	/** A graphic played on a tile (ClientGraphicsObject, in the view's graphics objects). */
	public static final PacketType GRAPHIC = new PacketType(30, 9);
	/** A song: its name, its fade out and fade in in cycles (client.playSong). */
	public static final PacketType SONG = new PacketType(31, -1);
	/**
	 * The NPCs of a world entity's view: the view's id (a short), then the small view's NPC update
	 * (NpcSync.decodePlayerUpdate), its positions as offsets from the view's south-west tile.
	 */
	public static final PacketType WORLD_ENTITY_NPCS = new PacketType(32, -2);

	/** The packets by opcode. */
	static final PacketType[] BY_OPCODE = { REGION, PLAYER_UPDATE, NPC_UPDATE, NPC_UPDATE_LARGE, WORLD_ENTITIES, INTERFACE_TOP,
			INTERFACE_OPEN, INTERFACE_CLOSE, INTERFACE_MOVE, INTERFACE_EVENTS, INVENTORY, INVENTORY_CLEAR, VAR_SMALL, VAR_LARGE, SKILL,
			GAME_MESSAGE, GROUND_ITEM, SCRIPT_ENTRIES, SCRIPT_VALUES, FRIEND_LIST, IGNORE_LIST, CLAN_CHANNEL, CLAN_CHANNEL_CHANGE,
			CLAN_SETTINGS, CLAN_SETTINGS_CHANGE, OFFER, CAMERA_TARGET, SOUND, LOGOUT, PROJECTILE, GRAPHIC, SONG, WORLD_ENTITY_NPCS };

	/**
	 * The constructor is private, so the class is never instantiated. Static initialisers run in
	 * textual order, which is why BY_OPCODE is declared below the packets it lists; placed above
	 * them, it would hold nulls.
	 */
	private ServerPacket() {
	}
}
