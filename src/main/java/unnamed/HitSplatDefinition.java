/*
 * Decodes a hit splat's look from archive data, caches decoded definitions in a cache built with
 * 64 slots, and loads sprites lazily into a shared map. get decodes, but resolveVariant only reads
 * the cache, so a variant id yields a definition only after get has decoded it.
 */
package unnamed;

import java.util.HashMap;

/**
 * A hit splat's definition: the font and colour of its number, up to four sprites (left cap,
 * middle tiled under the text, right cap, and one more), the text with "%1" for the value, how
 * long it shows and fades, how far it drifts, and optional variants chosen by a var.
 * <p>
 * Int fields are stored multiplied; readers multiply frameDuration by -442152913, fade by
 * -1501727191, offsetTop by -1195048909, offsetBottom by -267926731, alpha (the text's y offset)
 * by 32601797 and colorValue by 1486046067.
 * <p>
 * Definition data (this client defines the layout), every field in this order: font id (u16),
 * colour (u8 high, u16 low), the four sprite ids (u16), the text, frameDuration (u16), fade (u16),
 * offsetTop, offsetBottom and the text y offset (s16 each), then the var id (u16) and, unless it is
 * none (a splat without variants), the variant count (u8) and as many definition ids (u16).
 * A u16 id or fade of 65535 stands for none.
 */
public class HitSplatDefinition extends ListNode {
	public static final LruCache2 cache = new LruCache2(64);
	/**
	 * Fonts and sprites by id: sprites are read from the sprites archive when first drawn; fonts are
	 * the loaded ones a loader registers (a splat with no font there uses the default font).
	 */
	public static final HashMap fonts = new HashMap();
	public static final HashMap sprites = new HashMap();

	int fontId;
	public int colorValue;
	final int[] spriteIds = new int[4];
	String text;
	public int frameDuration;
	public int fade;
	public int offsetTop;
	public int offsetBottom;
	public int alpha;
	int varId;
	public int[] resolved;

	public HitSplatDefinition(PacketBuffer buffer) {
		// The fields are read strictly in the order of the class comment; reading one out of turn
		// shifts every later field.
		this.fontId = optionalId(buffer);
		int high = buffer.readUnsignedByte(0);
		// The high byte becomes bits 16-23: a high byte of 0xFF and a low part of 0x8000 give
		// 0xFF8000.
		this.colorValue = (high << 16 | buffer.readUnsignedShort(-284563019)) * 1458215355;
		for (int slot = 0; slot < 4; ++slot) {
			this.spriteIds[slot] = optionalId(buffer);
		}
		this.text = buffer.readString((byte) 0);
		this.frameDuration = buffer.readUnsignedShort(-284563019) * -1627062577;
		// fade goes through optionalId, so 65535 becomes -1 before the multiply.
		this.fade = optionalId(buffer) * 594970137;
		// The short cast reads the u16 as signed: 65535 becomes -1 and 32768 becomes -32768.
		this.offsetTop = (short) buffer.readUnsignedShort(-284563019) * 1975384827;
		this.offsetBottom = (short) buffer.readUnsignedShort(-284563019) * 1455732509;
		this.alpha = (short) buffer.readUnsignedShort(-284563019) * 718837773;
		this.varId = optionalId(buffer);
		// With no var, resolved stays null and the variant list is not read.
		if (this.varId != -1) {
			this.resolved = new int[buffer.readUnsignedByte(0)];
			for (int i = 0; i < this.resolved.length; ++i) {
				this.resolved[i] = optionalId(buffer);
			}
		}
	}

	/**
	 * The definition of a splat id: read from group 32 of the config archive (HitmarkDefs) on first
	 * use and cached from then on.
	 */
	static HitSplatDefinition get(int id) {
		HitSplatDefinition definition = (HitSplatDefinition) cache.lookup(id);
		if (definition == null) {
			definition = new HitSplatDefinition(new PacketBuffer(HitmarkDefs.configArchive.readEntry(32, id, 1388305789)));
			// Stored under id so that the next get skips decoding.
			CacheUtil.storeDefinition(cache, definition, id);
		}
		return definition;
	}

	static int optionalId(PacketBuffer buffer) {
		int id = buffer.readUnsignedShort(-284563019);
		return id == 65535 ? -1 : id;
	}

	/**
	 * The variant the var picks (its value indexes the variants), from the cache; null when the
	 * value is out of range, the slot empty or the variant not loaded.
	 */
	public static HitSplatDefinition resolveVariant(HitSplatDefinition definition, int check) {
		// A varId of -1 gives value 0, but resolved is then null, so the result is null. Example:
		// resolved {12, -1, 40} with value 2 looks up 40, while value 1 or 3 gives null.
		int value = definition.varId == -1 ? 0 : VarStorage.values[definition.varId];
		if (definition.resolved == null || value < 0 || value >= definition.resolved.length || definition.resolved[value] == -1) {
			return null;
		}
		return (HitSplatDefinition) cache.lookup((long) definition.resolved[value]);
	}

	public Style getFont(int check) {
		return (Style) fonts.get(this.fontId);
	}

	Sprite sprite(int slot) {
		int id = this.spriteIds[slot];
		// optionalId turns 65535 into -1, so an unset slot never reaches the map.
		if (id < 0) {
			return null;
		}
		// The lock makes the check, the load and the put one step for all threads sharing the map.
		synchronized (sprites) {
			Sprite sprite = (Sprite) sprites.get(id);
			if (sprite == null && client.spritesArchive != null) {
				sprite = Definitions.loadSprite(client.spritesArchive, id, 0, 0);
				// A failed load is not stored, so the next call tries again; a null archive
				// returns null without trying.
				if (sprite != null) {
					sprites.put(id, sprite);
				}
			}
			return sprite;
		}
	}

	public Sprite getPrimary(int check) {
		return this.sprite(0);
	}

	public Sprite getSecondary(int check) {
		return this.sprite(1);
	}

	public Sprite getThird(byte check) {
		return this.sprite(2);
	}

	public Sprite getFourth(int check) {
		return this.sprite(3);
	}

	/**
	 * The text with "%1" replaced by the value.
	 */
	public String getText(int value, short check) {
		// Every "%1" is replaced, so "%1 / %1" with 15 gives "15 / 15"; text without it comes back
		// unchanged.
		return this.text.replace("%1", Integer.toString(value));
	}
}
