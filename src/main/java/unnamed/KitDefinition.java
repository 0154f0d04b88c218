/*
 * Loads identity kits on demand and builds their combined model. get looks in the 64-entry cache,
 * otherwise decodes the config file and caches the result, so one instance serves each id.
 * getModelData loads every listed model, merges several into one, then applies the recolour and
 * retexture pairs to the result.
 */
package unnamed;

/**
 * An identity kit: one body part's models for a player's appearance, with the colours and
 * textures they replace. Kits are read from group 3 of the config archive and cached by id.
 */
public class KitDefinition extends ListNode {
	static LruCache2 cache = new LruCache2(64);

	int bodyPart = -1;
	int[] models;
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;
	boolean hidden;

	/**
	 * The kit with this id; a kit missing from the archive has no models.
	 */
	static KitDefinition get(int id) {
		KitDefinition kit = (KitDefinition) cache.get((long) id);
		if (kit == null) {
			kit = new KitDefinition();
			byte[] data = SoundSetup.configArchive.getFile(3, id, 0);
			if (data != null) {
				kit.decode(new PacketBuffer(data));
			}
			// A kit is cached even when its file was missing, so later calls return the same empty
			// kit without reading the archive again.
			cache.put(kit, (long) id);
		}
		return kit;
	}

	/**
	 * Opcodes until 0 (this client defines them): 1 the body part (byte); 2 the models (byte count,
	 * shorts); 3 hidden from the appearance editor; 4 and 5 recolours and retextures (byte count,
	 * pairs of shorts).
	 */
	void decode(PacketBuffer buffer) {
		// An unknown opcode reads no operand and is skipped; the loop ends only at opcode 0, so
		// the data must end with it.
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				this.bodyPart = buffer.readUnsignedByte();
			} else if (opcode == 2) {
				// A second opcode 2 replaces the earlier model list rather than adding to it.
				this.models = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < this.models.length; ++i) {
					this.models[i] = buffer.readUnsignedShort(-284563019);
				}
			} else if (opcode == 3) {
				this.hidden = true;
			} else if (opcode == 4) {
				int count = buffer.readUnsignedByte();
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int i = 0; i < count; ++i) {
					// The cast keeps the low 16 bits, so values above 32767 are stored as negative
					// shorts.
					this.recolorFrom[i] = (short) buffer.readUnsignedShort(-284563019);
					this.recolorTo[i] = (short) buffer.readUnsignedShort(-284563019);
				}
			} else if (opcode == 5) {
				int count = buffer.readUnsignedByte();
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int i = 0; i < count; ++i) {
					this.retextureFrom[i] = (short) buffer.readUnsignedShort(-284563019);
					this.retextureTo[i] = (short) buffer.readUnsignedShort(-284563019);
				}
			}
		}
	}

	boolean isHidden(int unused) {
		return this.hidden;
	}

	/**
	 * The kit's models merged and recoloured, or null while a model is not loaded (or the kit has
	 * none).
	 */
	ModelData getModelData() {
		if (this.models == null) {
			return null;
		}
		ModelData[] parts = new ModelData[this.models.length];
		for (int i = 0; i < parts.length; ++i) {
			parts[i] = ModelData.load(KitModels.modelArchive, this.models[i], 0);
			if (parts[i] == null) {
				// One model not yet loaded makes the whole kit give no model this time.
				return null;
			}
		}
		// A single model is used as loaded, so the recolours below apply to that very instance;
		// several are merged first.
		ModelData model = parts.length == 1 ? parts[0] : ModelData.merge(parts, parts.length);
		if (this.recolorFrom != null) {
			for (int i = 0; i < this.recolorFrom.length; ++i) {
				// recolorFrom and recolorTo were allocated with the same count, so index i is
				// valid in both.
				model.recolor(this.recolorFrom[i], this.recolorTo[i]);
			}
		}
		if (this.retextureFrom != null) {
			for (int i = 0; i < this.retextureFrom.length; ++i) {
				model.retexture(this.retextureFrom[i], this.retextureTo[i]);
			}
		}
		return model;
	}
}
