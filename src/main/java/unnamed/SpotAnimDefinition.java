/*
 * The constructor consumes opcodes until it reads a 0, so each record must end with one; an
 * unrecognised opcode reads no operand, and the loop goes on to the next byte. findModel reuses
 * any model already cached for this definition and otherwise builds one from the archive.
 * loadModel then poses that model through the sequence definition.
 */
package unnamed;

/**
 * A spot animation definition (graphics shown on an actor or in the world): the model it shows
 * and the animation sequence it plays (sequenceRef, stored *-773481507, read *1854182517; -1 for
 * none). Definitions are read from archive 13 and cached (see ScriptOps.loadCachedSprite); the
 * models come from archive and are cached too. The data is a list of opcodes: 1 the model id and
 * 2 the sequence id (unsigned shorts), 0 the end; this client defines the layout.
 */
public class SpotAnimDefinition extends ListNode {
	static final LruCache2 cache = new LruCache2(64);
	static final LruCache2 models = new LruCache2(30);
	static Archive3 archive;
	final int id;
	int modelId = -1;
	/**
	 * This is -1 stored through the *-773481507 multiplier, so reading it gives -1 (no sequence)
	 * when opcode 2 is absent.
	 */
	int sequenceRef = 773481507;

	SpotAnimDefinition(PacketBuffer buffer, int id) {
		this.id = id;
		while (true) {
			int opcode = buffer.readUnsignedByteAt(1242832782);
			if (0 == opcode) {
				break;
			}
			if (1 == opcode) {
				this.modelId = buffer.readUnsignedShort(-284563019);
			} else if (2 == opcode) {
				// Multiplied on store, the same encoding as the initial value.
				this.sequenceRef = buffer.readUnsignedShort(-284563019) * -773481507;
			}
		}
	}

	/**
	 * Whether the model's data is in the archive.
	 */
	boolean isReady(byte check) {
		// A definition without a model is never ready; otherwise readiness depends on whether the
		// archive returns data for modelId.
		return -1 != this.modelId && null != archive.getFile(this.modelId, 0, 0);
	}

	boolean isLoaded(byte check) {
		return this.isReady(check);
	}

	boolean isValid(byte check) {
		return this.isReady(check);
	}

	/**
	 * The drawable model, or null while its data is missing.
	 */
	Model findModel(int check) {
		// The cache is keyed by the definition's id, not the model id, so definitions that share a
		// model each cache their own copy.
		Model model = (Model) models.get((long) this.id);
		if (null != model) {
			return model;
		}
		if (-1 == this.modelId) {
			return null;
		}
		byte[] data = archive.getFile(this.modelId, 0, 0);
		// Missing data is not cached, so a later call tries again once the archive has it.
		if (null == data) {
			return null;
		}
		model = new ModelData(data).toModel();
		CacheUtil.put(models, model, (long) this.id);
		return model;
	}

	/**
	 * The model posed at the given frame of the sequence (the model itself without one), or null
	 * while its data is missing.
	 */
	Model loadModel(int frame, byte check) {
		Model model = this.findModel(0);
		// Without a sequence, the unposed cached model itself is returned.
		if (null == model || -1 == this.sequenceRef * 1854182517) {
			return model;
		}
		return Cache.get(this.sequenceRef * 1854182517, 0).transformOffset(model, frame);
	}

	Model frameModel(int frame, byte check) {
		return this.loadModel(frame, check);
	}

	Model getModel(int check) {
		return this.findModel(check);
	}

	Model getModelByIndex(int check) {
		return this.findModel(check);
	}

	Model getModelByKey(int check) {
		return this.findModel(check);
	}
}
