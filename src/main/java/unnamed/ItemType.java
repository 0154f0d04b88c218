/*
 * Decodes item definitions from the config archive on demand and caches them by id. It then
 * answers the client's questions about an item: its ops, price and params, the variant shown for a
 * stack size, and its inventory and worn models. get is the entry point; it runs decode once per
 * id, and every other method reads the decoded fields. Inventory models are loaded through
 * ModelData, coloured and kept in itemModels. ItemDefs.init must have set both archives before the
 * first call.
 */
package unnamed;

/**
 * An item definition, read from group GROUP of the config archive (ItemDefinition.archive) and
 * cached by id; this client defines the group (the tree names none for items). Int fields that
 * scripts read are stored multiplied, each with its own pair.
 */
public class ItemType extends ListNode {
	/**
	 * Passed as the group of every archive read in get and count.
	 */
	static final int GROUP = 20;
	/**
	 * Decoded items by id, filled by get on each miss.
	 */
	static LruCache2 cache = new LruCache2(64);
	/**
	 * Item models built for drawing, by id and quantity variant; emptied when the zoom changes.
	 */
	static LruCache2 itemModels = new LruCache2(50);

	/**
	 * Set by get before decode, so even an item with no data carries its id, which toModel and
	 * indexOf key on.
	 */
	int id;
	String name = "null";
	String label;
	/**
	 * Stays -1 when opcode 1 is absent.
	 */
	int inventoryModel = -1;
	/**
	 * value read *-101393315, stackable (1 when stackable) *1299865271, tagId *346645493,
	 * flagsCode *-1252778711, widthCode *-1014675761, heightCode *1082101867, depth *1131091393,
	 * team *1098883651; noted item: typeId (note template) *188493271 and parentId (unnoted item)
	 * *-1167762309; placeholder: anotherId (template) *1524972391 and anotherParent *-780561917.
	 */
	int value;
	int stackable;
	int tagId;
	int flagsCode;
	int widthCode;
	int heightCode;
	int depth;
	int team;
	/**
	 * Each default holds -1 times the multiplier decode writes that field with, so an item without
	 * opcode 32 or 33 reads back -1.
	 */
	int typeId = -1 * 2089817575;
	int parentId = -1 * -1559747917;
	int anotherId = -1 * -76631977;
	int anotherParent = -1 * 1000941739;
	boolean flagged;
	boolean hidden;
	boolean enabled = true;
	boolean tradeable;
	/**
	 * Inventory ops for slots 0-4, filled by opcodes 21-25; slot 2 defaults to "Take".
	 */
	String[] names = {null, null, "Take", null, null};
	/**
	 * Sub-op strings per inventory slot; five rows are created on the first opcode 31.
	 */
	String[][] entries;
	/**
	 * Ground ops for slots 0-4, filled by opcodes 26-30 and read by hasEntry and getEntry.
	 */
	String[] groundOps = {null, null, "Take", null, null};
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;
	Integer texture;
	int[] db;
	int maleModel = -1;
	int maleModel2 = -1;
	int femaleModel = -1;
	int femaleModel2 = -1;
	/**
	 * Parallel to countThresholds, with ten entries each once opcode 35 appears; getPart skips any
	 * pair whose threshold is 0.
	 */
	int[] countItems;
	int[] countThresholds;
	/**
	 * Created on the first opcode 249 and passed back to ParamUtils on later ones, so repeated
	 * blocks build on the same object.
	 */
	ComponentRegistry params;

	/**
	 * The item with this id, decoded on first use; an id the archive does not hold gives an item
	 * with the defaults.
	 */
	static ItemType get(int id) {
		ItemType item = (ItemType) cache.get((long) id);
		if (item == null) {
			item = new ItemType();
			item.id = id;
			// A null result leaves the defaults in place, and the item is still cached, so the
			// archive is not asked again for this id.
			byte[] data = ItemDefinition.archive.getFile(GROUP, id, 0);
			if (data != null) {
				item.decode(new PacketBuffer(data));
			}
			cache.put(item, (long) id);
		}
		return item;
	}

	/**
	 * The number of item ids the archive holds.
	 */
	static int count() {
		return Archive3.getFileCount(ItemDefinition.archive, GROUP, 0);
	}

	/**
	 * Opcodes until 0: 1 inventory model (short); 2 name; 3 label (strings); 4, 5, 6 the width,
	 * height and depth codes (shorts); 7 value (int); 8 stackable; 9 tag id; 10 flags code
	 * (shorts); 11 members; 12 hidden; 13 disabled; 14 tradeable; 15 team (byte); 16 and 17 the
	 * male and female worn models (two shorts each, 65535 none); 18 texture (short); 19 and 20
	 * recolours and retextures (byte count, pairs of shorts); 21 to 25 inventory ops and 26 to 30
	 * ground ops (strings, "hidden" for none); 31 sub-ops (slot byte, count byte, strings); 32 the
	 * noted template and item, 33 the placeholder template and item (shorts); 34 db rows (byte
	 * count, ints); 35 quantity variants (byte count, up to 10 pairs of item short and threshold
	 * short); 249 params. This client defines the layout.
	 */
	void decode(PacketBuffer buffer) {
		// Reads until opcode 0; an opcode not listed here reads no bytes, and the loop goes on
		// with the next byte.
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				this.inventoryModel = buffer.readUnsignedShort(-284563019);
			} else if (opcode == 2) {
				this.name = buffer.readString((byte) 0);
			} else if (opcode == 3) {
				this.label = buffer.readString((byte) 0);
			} else if (opcode == 4) {
				this.widthCode = buffer.readUnsignedShort(-284563019) * -554172369;
			} else if (opcode == 5) {
				this.heightCode = buffer.readUnsignedShort(-284563019) * -556491709;
			} else if (opcode == 6) {
				this.depth = buffer.readUnsignedShort(-284563019) * -1932395967;
			} else if (opcode == 7) {
				this.value = PacketBuffer.readInt(buffer, -1886904317) * -528230411;
			} else if (opcode == 8) {
				// Carries no payload; the opcode alone sets stackable to the encoded 1.
				this.stackable = 1 * 436920071;
			} else if (opcode == 9) {
				this.tagId = buffer.readUnsignedShort(-284563019) * 639496285;
			} else if (opcode == 10) {
				this.flagsCode = buffer.readUnsignedShort(-284563019) * -819081447;
			} else if (opcode == 11) {
				this.flagged = true;
			} else if (opcode == 12) {
				this.hidden = true;
			} else if (opcode == 13) {
				// enabled defaults to true, and only this opcode clears it.
				this.enabled = false;
			} else if (opcode == 14) {
				this.tradeable = true;
			} else if (opcode == 15) {
				this.team = buffer.readUnsignedByte() * 1129069163;
			} else if (opcode == 16) {
				// Two ids follow, each read through readModelId.
				this.maleModel = readModelId(buffer);
				this.maleModel2 = readModelId(buffer);
			} else if (opcode == 17) {
				this.femaleModel = readModelId(buffer);
				this.femaleModel2 = readModelId(buffer);
			} else if (opcode == 18) {
				// Boxed, so a null texture marks an item without opcode 18.
				this.texture = buffer.readUnsignedShort(-284563019);
			} else if (opcode == 19 || opcode == 20) {
				// Opcodes 19 and 20 share one layout; a count of 0 gives empty arrays, over which
				// the colour loops do nothing.
				int count = buffer.readUnsignedByte();
				short[] from = new short[count];
				short[] to = new short[count];
				for (int i = 0; i < count; ++i) {
					from[i] = (short) buffer.readUnsignedShort(-284563019);
					to[i] = (short) buffer.readUnsignedShort(-284563019);
				}
				if (opcode == 19) {
					this.recolorFrom = from;
					this.recolorTo = to;
				} else {
					this.retextureFrom = from;
					this.retextureTo = to;
				}
			} else if (opcode >= 21 && opcode <= 30) {
				String op = buffer.readString((byte) 0);
				// Any case of "hidden" clears the slot; for example "Hidden" at opcode 23 sets
				// names[2] to null and removes the default "Take".
				if (op.equalsIgnoreCase("hidden")) {
					op = null;
				}
				// Opcodes 21-25 map to names[0..4] and 26-30 to groundOps[0..4], so opcode 28
				// writes groundOps[2].
				if (opcode <= 25) {
					this.names[opcode - 21] = op;
				} else {
					this.groundOps[opcode - 26] = op;
				}
			} else if (opcode == 31) {
				int slot = buffer.readUnsignedByte();
				if (this.entries == null) {
					this.entries = new String[5][];
				}
				// A later opcode 31 for the same slot replaces that slot's strings.
				this.entries[slot] = new String[buffer.readUnsignedByte()];
				for (int i = 0; i < this.entries[slot].length; ++i) {
					this.entries[slot][i] = buffer.readString((byte) 0);
				}
			} else if (opcode == 32) {
				this.typeId = buffer.readUnsignedShort(-284563019) * 2089817575;
				this.parentId = buffer.readUnsignedShort(-284563019) * -1559747917;
			} else if (opcode == 33) {
				this.anotherId = buffer.readUnsignedShort(-284563019) * -76631977;
				this.anotherParent = buffer.readUnsignedShort(-284563019) * 1000941739;
			} else if (opcode == 34) {
				this.db = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < this.db.length; ++i) {
					this.db[i] = PacketBuffer.readInt(buffer, -1886904317);
				}
			} else if (opcode == 35) {
				// Fresh zeroed arrays each time, so a repeated opcode 35 drops the earlier pairs,
				// and unread entries keep threshold 0.
				this.countItems = new int[10];
				this.countThresholds = new int[10];
				int count = buffer.readUnsignedByte();
				for (int i = 0; i < count; ++i) {
					this.countItems[i] = buffer.readUnsignedShort(-284563019);
					this.countThresholds[i] = buffer.readUnsignedShort(-284563019);
				}
			} else if (opcode == 249) {
				this.params = ParamUtils.readParamsCreate(buffer, this.params);
			}
		}
	}

	static int readModelId(PacketBuffer buffer) {
		int id = buffer.readUnsignedShort(-284563019);
		// Example: 65535 gives -1 and 0 stays 0.
		return id == 65535 ? -1 : id;
	}

	String getName(byte unused) {
		return this.name;
	}

	int getPrice() {
		// 0 when opcode 7 is absent, since the field starts at 0.
		return this.value * -101393315;
	}

	boolean isHidden(int unused) {
		return this.hidden;
	}

	/**
	 * The int param with this id, or fallback.
	 */
	int readValue(int id, int fallback) {
		return ParamUtils.getIntParam(this.params, id, fallback);
	}

	/**
	 * The ground ops: this item's own table.
	 */
	ItemType getTable(int unused) {
		return this;
	}

	boolean hasEntry(int slot, int unused) {
		// slot must be 0-4; a hidden or unset ground op gives false.
		return this.groundOps[slot] != null;
	}

	String getEntry(int slot, int[] varValues, byte unused) {
		// varValues is not read; the raw ground op is returned.
		return this.groundOps[slot];
	}

	/**
	 * The item shown for a stack of quantity: the variant with the highest threshold that the
	 * quantity reaches, or this item.
	 */
	ItemType getPart(int quantity, int unused) {
		// Quantities of 1 or less and items without opcode 35 skip the search.
		if (this.countItems != null && quantity > 1) {
			int variant = -1;
			// Every pair is checked, and a later match overwrites an earlier one. Example:
			// thresholds {10, 100} with items {A, B}: quantity 50 gives A, 250 gives B, and 5
			// falls through to this item.
			for (int i = 0; i < 10; ++i) {
				if (this.countThresholds[i] != 0 && quantity >= this.countThresholds[i]) {
					variant = this.countItems[i];
				}
			}
			if (variant != -1) {
				// The variant goes through get, so it is decoded and cached on first use.
				return get(variant);
			}
		}
		return this;
	}

	/**
	 * The inventory model of the item, recoloured, or null while it is not loaded.
	 */
	static Model toModel(ItemType item, int quantity, int unused) {
		// Example: id 3, quantity 1: 3 << 16 = 196608, OR 1 gives 196609; only the low 16 bits of
		// the quantity enter the key.
		long key = (long) item.id << 16 | (long) (quantity & 0xFFFF);
		ModelData cached = (ModelData) itemModels.get(key);
		if (cached == null) {
			// A null here caches nothing, so a later call tries the load again.
			cached = ModelData.load(ItemDefs.modelArchive, item.inventoryModel, 0);
			if (cached == null) {
				return null;
			}
			// Colours are applied once before caching, so every later hit already holds the
			// recoloured data.
			item.applyColours(cached);
			itemModels.put(cached, key);
		}
		return cached.toModel();
	}

	/**
	 * Recolours are applied before retextures, pair by pair; decode fills each from/to pair
	 * together, so both arrays have the same length.
	 */
	void applyColours(ModelData model) {
		if (this.recolorFrom != null) {
			for (int i = 0; i < this.recolorFrom.length; ++i) {
				model.recolor(this.recolorFrom[i], this.recolorTo[i]);
			}
		}
		if (this.retextureFrom != null) {
			for (int i = 0; i < this.retextureFrom.length; ++i) {
				model.retexture(this.retextureFrom[i], this.retextureTo[i]);
			}
		}
	}

	/**
	 * The worn model ids for the body type (0 male, 1 female), taken from override where it
	 * gives them.
	 */
	int[] wornModels(int bodyType, ModelData override) {
		// Body type 1 picks the female pair, and any other value picks the male pair.
		int first = bodyType == 1 ? this.femaleModel : this.maleModel;
		int second = bodyType == 1 ? this.femaleModel2 : this.maleModel2;
		if (override != null) {
			// Only the first id comes from override; the second stays the item's own.
			first = bodyType == 1 ? override.femaleModelId * -983213529 : override.maleModelId * -1785263981;
		}
		// Example: maleModel 100 with maleModel2 -1 gives {100}; with maleModel2 200 it gives
		// {100, 200}.
		return second == -1 ? new int[] {first} : new int[] {first, second};
	}

	boolean isReady(int bodyType, ModelData override, int unused) {
		int[] models = this.wornModels(bodyType, override);
		for (int i = 0; i < models.length; ++i) {
			// An id of -1 needs nothing loaded; any one unloaded model makes the item not ready.
			if (models[i] != -1 && !Archive3.isGroupLoaded(ItemDefs.modelArchive, models[i], 0)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The worn models merged and coloured, with the override's recolours and retextures in place
	 * of the item's own; null when the item is not worn or a model is not loaded.
	 */
	ModelData getWornModelData(int bodyType, ModelData override) {
		int[] ids = this.wornModels(bodyType, override);
		// -1 in the first slot means the item has no worn model for this body type.
		if (ids[0] == -1) {
			return null;
		}
		ModelData[] parts = new ModelData[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			parts[i] = ModelData.load(ItemDefs.modelArchive, ids[i], 0);
			if (parts[i] == null) {
				return null;
			}
		}
		// A single part is used as loaded, and two parts are merged.
		ModelData model = parts.length == 1 ? parts[0] : ModelData.merge(parts, parts.length);
		if (this.recolorFrom != null) {
			// The override supplies only target colours; the source colours always come from the
			// item, and the loop runs over recolorFrom's length.
			short[] to = override != null && override.recolors != null ? override.recolors : this.recolorTo;
			for (int i = 0; i < this.recolorFrom.length; ++i) {
				model.recolor(this.recolorFrom[i], to[i]);
			}
		}
		if (this.retextureFrom != null) {
			short[] to = override != null && override.retextures != null ? override.retextures : this.retextureTo;
			for (int i = 0; i < this.retextureFrom.length; ++i) {
				model.retexture(this.retextureFrom[i], to[i]);
			}
		}
		return model;
	}

	/**
	 * The item's position in the last item search's results, or -1.
	 */
	static int indexOf(ItemType item, byte unused) {
		if (ClientState2.buffer != null) {
			// Scans as many result entries as EnumTag.instanceCounter decodes to, comparing each
			// entry's low 16 bits with the item id.
			for (int i = 0; i < EnumTag.instanceCounter * 1336001175; ++i) {
				if ((ClientState2.buffer[i] & 0xFFFF) == item.id) {
					return i;
				}
			}
		}
		// Also -1 when no search buffer exists.
		return -1;
	}
}
