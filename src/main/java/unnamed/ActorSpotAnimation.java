/*
 * Represents a spot animation attached to an actor and builds the model drawn for its current
 * frame, implementing the imported ActorSpotAnim interface. Each instance keeps a definition id, a
 * height, a start cycle, an animation state, a seqType reference and a looping flag. The
 * constructor binds the definition's sequence to the animation state. The model builders then gate
 * on seqType, the start cycle and a delay check before loading, offsetting, mirroring and
 * orienting the frame's model. The file also holds static helpers for script arrays, a pooled
 * vector, queued draws and container slots.
 */
package unnamed;

import net.runelite.api.ActorSpotAnim;

public class ActorSpotAnimation extends AbstractRenderable implements ActorSpotAnim {

   /**
    * Client cycle at which the animation begins; every builder and draw check returns null or
    * false while client.cycle is still below it.
    */
   public int startCycle;
   /**
    * Holds the frame and frame cycle that the getters, setters and model builders read and write.
    */
   public final AnimationState animState;
   public int spotAnimId = 72878333;
   int height;
   /**
    * When null, every builder returns null and every draw check returns false; otherwise its
    * priority, offsets and frame count shape the model.
    */
   final Actor3 seqType;
   /**
    * Read by stepFrame to decide between restarting the sequence and ending it.
    */
   final boolean looping;


	/**
	 * Takes a Vector3 from the shared pool while holding the pool's lock, and zeroes it before
	 * handing it out so no stale values leak to the caller.
	 */
	public static Vector3 acquire(int guard) {
		try {
			synchronized(Vector3.POOL) {
				// An empty pool allocates a new vector instead of failing, except for one guard
				// value, which throws.
				if(0 == 2145171825 * Vector3.poolCount) {
					if(guard == 2128013293) throw new IllegalStateException();
					return new Vector3();
				} else {
					// The count is lowered before indexing, so the entry taken is the topmost
					// pooled one.
					Vector3.poolCount -= 268887953;
					Vector3.POOL[Vector3.poolCount * 2145171825].zero((byte) -40);
					return Vector3.POOL[Vector3.poolCount * 2145171825];
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ax(" + ')');
		}
	}


	@Override
	public void setCycle(int i) {
		animState.frameCycle = i * -126549219;
	}


	public static boolean isFinished(ExecutorHolder holder) {
		return holder.task.isDone();
	}


	/**
	 * Returns the same flag as isLoopEnabled and isLoopActive.
	 */
	public boolean isLooping(int i) {
		try {
			return looping;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ao(" + ')');
		}
	}


	public static String describe(Region region) {
		if(region == null) return region.getTag();
		else return null;
	}


	@Override
	public int getId() {
		return spotAnimId * 189115307;
	}


	@Override
	public int getStartCycle() {
		return 677607057 * startCycle;
	}


	/**
	 * Builds the frame model, first swapping in a packed frame value when client.updateFilter
	 * accepts the sequence id. The packed value puts the cycle reported by getCycle, minus one and
	 * floored at 0, in the upper bits, sets the sign bit, and puts the saved frame in the low
	 * bits. For example, a cycle of 5 and a frame of 3 give (4 << 16) | Integer.MIN_VALUE | 3. A
	 * saved frame of -1 skips the swap.
	 */
	protected final Model buildModel(int i) {
		int savedFrame = animState.frame * 2131464051;
		if(savedFrame != -1 && client.updateFilter != null) {
			if(client.updateFilter.test(246254861 * this.animState.sequenceId)) {
				animState.frame = (Math.max(this.animState.frameCycle * -914499787 - 1, 0) << 16 | Integer.MIN_VALUE | savedFrame) * 948776379;
			}
		}

		Model model;
		try {
			ActorSpotAnimation self = this;
			// Early returns still pass through the finally block, so the frame is restored on
			// every path.
			if(null == self.seqType) return null;
			if(918470751 * client.cycle < 677607057 * self.startCycle) return null;
			// When the animation state's delay check passes for 30, no model is produced for this
			// cycle.
			if(self.animState.isDelayReady(30, (byte) -13)) return null;

			// Loads the definition's model for the frame chosen by the animation state; a
			// definition that cannot supply one yields null.
			model = ScriptOps.loadCachedSprite(189115307 * self.spotAnimId, 1416927582).loadModel(self.animState.getFrameAt(1837493286), (byte) 80);
			if(null == model) return null;

			// Lifts the model by the stored height, and then applies seqType's Z offset with a
			// second call.
			model.setHeightOffset(-(1990329301 * self.height));
			// A seqType priority of exactly 1 flips the model; other values leave it as loaded.
			if(self.seqType.getPriority(1101495331) == 1) model.mirrored = true;

			model.applyOrientation(self.seqType.getOffsetX( -539283505), (short)model.scale);
			Model.attachSpot(model, self.seqType.getOffsetY(667529428));
			model.setHeightOffset(self.seqType.getOffsetZ((byte)48));
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ai(" + ')');
		} finally {
			// Puts back the frame read at entry, so the filter's swap never outlives this call.
			animState.frame = savedFrame * 948776379;
		}

		return model;
	}


	/**
	 * Reports whether something can be drawn: either the bound sequence has the current frame, or
	 * the definition's model carries frame data. Before the start cycle, or without seqType, it
	 * reports false. One guard value throws instead of answering.
	 */
	protected boolean hasDrawable(int i) {
		try {
			if(null == seqType) return false;
			if(918470751 * client.cycle < 677607057 * startCycle) {
				if(i == 263988626) throw new IllegalStateException();
				return false;
			}
			if(AnimationState.checkSequence(this.animState,  777473764)) {
				if(i == 263988626) throw new IllegalStateException();
				AnimationSequence seq = AnimationState.getSequenceOf(this.animState,  22753939);
				if(seq.hasFrame(animState.getFrameAt( -1091013070), (byte)0)) return true;
			}

			Model model2 = ScriptOps.loadCachedSprite(spotAnimId * 189115307, -1419590726).findModel( -2145603274);
			if(null != model2) {
				if(i == 263988626) throw new IllegalStateException();
				if(null != model2.frames) return true;
			}

			return false;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ag(" + ')');
		}
	}


	@Override
	public void setStartCycle(int i) {
		this.startCycle = i * 327617137;
	}


	/**
	 * Runs the same pipeline as buildModel, but without the filter's frame swap; buildSecondModel
	 * and buildThirdModel are identical copies.
	 */
	protected final Model buildFirstModel() {
		if(null == this.seqType) return null;
		if(918470751 * client.cycle < startCycle * 677607057) return null;
		if(this.animState.isDelayReady(30, (byte)-33)) return null;

		Model model = ScriptOps.loadCachedSprite(189115307 * this.spotAnimId, 510662887).loadModel(this.animState.getFrameAt( -1516057636), (byte)127);
		if(null == model) return null;

		model.setHeightOffset(-(1990329301 * this.height));
		if(this.seqType.getPriority(1389075050) == 1) model.mirrored = true;

		model.applyOrientation(this.seqType.getOffsetX(1015235589), (short)model.scale);
		Model.attachSpot(model, this.seqType.getOffsetY(667529428));
		model.setHeightOffset(this.seqType.getOffsetZ((byte)48));
		return model;
	}


	@Override
	public void setId(int i) {
		this.spotAnimId = i * -72878333;
	}


	/**
	 * Identical to buildFirstModel.
	 */
	protected final Model buildSecondModel() {
		if(null == this.seqType) return null;
		if(918470751 * client.cycle < 677607057 * this.startCycle) return null;
		if(this.animState.isDelayReady(30, (byte)-2)) return null;

		Model model = ScriptOps.loadCachedSprite(189115307 * this.spotAnimId, 1571678762).loadModel(this.animState.getFrameAt( -1137519826), (byte)5);
		if(null == model) return null;

		model.setHeightOffset(-(1990329301 * this.height));
		if(this.seqType.getPriority(946258075) == 1) model.mirrored = true;

		model.applyOrientation(this.seqType.getOffsetX(1139324685), (short)model.scale);
		Model.attachSpot(model, this.seqType.getOffsetY(667529428));
		model.setHeightOffset(this.seqType.getOffsetZ((byte)48));
		return model;
	}


	/**
	 * Returns the template stored under name, cast to PageData; an absent name gives null.
	 */
	public static PageData lookupByName(ModelDecoder decoder, String name) {
		return (PageData)decoder.templates.get(name);
	}


	/**
	 * Identical to buildFirstModel.
	 */
	protected final Model buildThirdModel() {
		if(null == this.seqType) return null;
		if(918470751 * client.cycle < 677607057 * this.startCycle) return null;
		if(this.animState.isDelayReady(30, (byte)-26)) return null;

		Model model = ScriptOps.loadCachedSprite(189115307 * this.spotAnimId, 397085308).loadModel(this.animState.getFrameAt(2116526935), (byte)44);
		if(null == model) return null;

		model.setHeightOffset(-(1990329301 * this.height));
		if(this.seqType.getPriority(149238519) == 1) model.mirrored = true;

		model.applyOrientation(this.seqType.getOffsetX(1194162193), (short)model.scale);
		Model.attachSpot(model, this.seqType.getOffsetY(667529428));
		model.setHeightOffset(this.seqType.getOffsetZ((byte)48));
		return model;
	}


	/**
	 * Delegates to seqType; a null seqType fails here, and the error is rewrapped.
	 */
	protected int getFrameCount(int i) {
		try {
			return seqType.getFrameCount( -1145442441);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.al(" + ')');
		}
	}


	protected int getFirstFrame() {
		return this.seqType.getFrameCount( -543267344);
	}


	/**
	 * Same test as hasDrawable, without the guard argument; canDrawAlt and canDrawBase repeat it.
	 */
	protected boolean canDraw() {
		if(null == this.seqType) return false;
		if(918470751 * client.cycle < 677607057 * startCycle) return false;
		if(AnimationState.checkSequence(this.animState, 988273767)) {
			AnimationSequence seq = AnimationState.getSequenceOf(this.animState, 1360978322);
			if(seq.hasFrame(this.animState.getFrameAt(1147571719), (byte)0)) return true;
		}

		Model model = ScriptOps.loadCachedSprite(189115307 * spotAnimId, 331188288).findModel( -2142762843);
		if(null != model && model.frames != null) return true;

		return false;
	}


	/**
	 * Height and start cycle are taken as given. The definition is only consulted for a
	 * non-negative id.
	 */
	public ActorSpotAnimation(int spotAnimId, int height, int startCycle, Actor3 seqType, boolean looping) {
		this.animState = new AnimationState();
		this.startCycle = 0;
		this.height = 0;
		this.spotAnimId = -72878333 * spotAnimId;
		this.height = height * 1377901949;
		this.startCycle = 327617137 * startCycle;
		this.seqType = seqType;
		// A negative id leaves animState with no sequence bound, so the draw checks fall through
		// to the model test.
		if(this.spotAnimId * 189115307 >= 0) {
			SpotAnimDefinition anim = ScriptOps.loadCachedSprite(this.spotAnimId * 189115307, -42237592);
			AnimationState.setSequenceStatic(this.animState, anim.sequenceRef * 1854182517, 2102991339);
		}

		this.looping = looping;
	}


	protected boolean canDrawAlt() {
		if(null == seqType) return false;

		if(918470751 * client.cycle < startCycle * 677607057) return false;
		if(AnimationState.checkSequence(this.animState, -1026473605)) {
			AnimationSequence seq = AnimationState.getSequenceOf(this.animState, -946422983);
			if(seq.hasFrame(this.animState.getFrameAt(513803341), (byte)0)) return true;
		}

		Model model = ScriptOps.loadCachedSprite(189115307 * spotAnimId, 1524051110).findModel( -2143086241);
		if(null != model && model.frames != null) return true;

		return false;
	}


	protected int getFrameTotal() {
		return this.seqType.getFrameCount( -351373036);
	}


	public boolean isLoopEnabled() {
		return this.looping;
	}


	@Override
	public int getHeight() {
		return 1990329301 * this.height;
	}


	public boolean isLoopActive() {
		return this.looping;
	}


	/**
	 * Orders two script arrays lexicographically. The same reference, including two nulls, is
	 * equal, and a null array sorts first. Otherwise elements are compared pairwise up to the
	 * shorter length, and on a tie the shorter array comes first. For example, [1,2] against
	 * [1,2,0] ties on both elements and returns -1 because 2 < 3.
	 */
	public static int compareValues(ScriptArray a, ScriptArray b, int guard) {
		try {
			if(b == a) {
				if(guard != 418358448) throw new IllegalStateException();
				return 0;
			} else if(null == a) {
				if(guard != 418358448) throw new IllegalStateException();
				return -1;
			} else if(b == null) {
				if(guard != 418358448) throw new IllegalStateException();
				return 1;
			} else {
				int length1 = a.getLength(1823785014);
				int length2 = b.getLength(833391521);
				int min = Math.min(length1, length2);

				if(ValueType.INTEGER == a.type && ValueType.INTEGER == b.type) {
					if(guard != 418358448) throw new IllegalStateException();
					int[] arr1 = a.getIntArray((byte)56);
					int[] arr2 = b.getIntArray((byte)24);

					for(int index = 0; index < min; ++index) {
						if(arr1[index] < arr2[index]) return -1;
						if(arr1[index] > arr2[index]) return 1;
					}
				} else if(ValueType.LONG != a.type || b.type != ValueType.LONG) {
					if((ValueType.INTEGER == a.type || ValueType.STRING == a.type) && guard != 418358448) throw new IllegalStateException();
					// Any pairing other than both-int, both-long or both-string throws here,
					// including mixed int and long arrays.
					if(ValueType.STRING != a.type || b.type != ValueType.STRING) throw new RuntimeException();

					Object[] values1 = ScriptArray.toObjectArray(a, (short) -27349);
					Object[] values2 = ScriptArray.toObjectArray(b, (short) -31861);

					for(int index = 0; index < min; ++index) {
						String str1 = (String)values1[index];
						String str2 = (String)values2[index];

						// Only the sign of compareTo is kept, so results stay in -1, 0 or 1.
						int comp = str1.compareTo(str2);
						if(comp < 0) return -1;

						if(comp > 0) return 1;
					}
				} else {
					if(guard != 418358448) throw new IllegalStateException();
					long[] arr1 = a.getLongArray( -1538376130);
					long[] arr2 = b.getLongArray( -1538376130);

					for(int index = 0; index < min; ++index) {
						if(arr1[index] < arr2[index]) return -1;
						if(arr1[index] > arr2[index]) return 1;
					}
				}

				if(length1 < length2) {
					if(guard != 418358448) throw new IllegalStateException();
					return -1;
				} else if(length1 == length2) {
					if(guard != 418358448) throw new IllegalStateException();
					return 0;
				} else return 1;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ax(" + ')');
		}
	}


	/**
	 * Forwards the placement to the shared queue, passing a fixed value in place of the last
	 * argument.
	 */
	static void enqueueDraw(int x, int y, int width, int height, int rotation, int offsetX, int offsetY, int layer, int flags, boolean visible, int seed) {
		try {
			WorldSpawnEntry.addLocation(HttpCall.queue, x, y, width, height, rotation, offsetX, offsetY, layer, flags, visible, -37651736);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.dn(" + ')');
		}
	}


	public static boolean isSpotAnimReady(ActorSpotAnimation spot, int key) {
			if(spot == null) return spot.isAvailable(key);
		try {
			// Readiness comes from the definition cached for this spot animation's id.
			SpotAnimDefinition anim = ScriptOps.loadCachedSprite(189115307 * spot.spotAnimId, 1117818866);
			return anim.isReady((byte)53);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ax(" + ')');
		}
	}


	/**
	 * Reverses the array's values in place; mode must be above 11 or the call throws.
	 */
	public static void reverseArray(ScriptArray array, byte mode) {
		try {
			Checks2.checkArray(array, -412139068);
			int length = array.getLength(385769758);
			// Zero or one element needs no reversal, and the array is not marked dirty.
			if(length <= 1) {
				if(mode <= 11) throw new IllegalStateException();
				return;
			}

			if(ValueType.INTEGER == array.type) {
				if(mode <= 11) throw new IllegalStateException();
				int[] ints = array.getIntArray((byte)97);

				// The end index is decremented before each comparison, so the two ends move inward
				// together. With length 4, this swaps positions 0 and 3, then 1 and 2, and stops
				// when index 2 is no longer below 1.
				for(int index = 0; index < --length; ++index) {
					int val = ints[index];
					ints[index] = ints[length];
					ints[length] = val;
				}
			} else if(ValueType.LONG == array.type) {
				if(mode <= 11) throw new IllegalStateException();
				long[] longs = array.getLongArray( -1538376130);

				for(int index = 0; index < --length; ++index) {
					long val = longs[index];
					longs[index] = longs[length];
					longs[length] = val;
				}
			} else {
				// In this branch the mode check runs inside the loop, so it only fires when a swap
				// happens.
				Object[] objects = ScriptArray.toObjectArray(array, (short) -23789);

				for(int index = 0; index < --length; ++index) {
					if(mode <= 11) throw new IllegalStateException();
					Object val = objects[index];
					objects[index] = objects[length];
					objects[length] = val;
				}
			}

			// Marked dirty only after an actual reversal.
			array.dirty = true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.am(" + ')');
		}
	}


	@Override
	public int getCycle() {
		return this.animState.frameCycle * -914499787;
	}


	protected boolean canDrawBase() {
		if(null == this.seqType) return false;
		if(918470751 * client.cycle < 677607057 * this.startCycle) return false;
		if(AnimationState.checkSequence(this.animState, 732512283)) {
			AnimationSequence seq = AnimationState.getSequenceOf(this.animState, 956841359);
			if(seq.hasFrame(this.animState.getFrameAt( -1139480414), (byte)0)) return true;
		}

		Model model = ScriptOps.loadCachedSprite(this.spotAnimId * 189115307, -977395576).findModel( -2143853289);
		if(null != model && model.frames != null) return true;

		return false;
	}


	@Override
	public void setHeight(int i) {
		this.height = i * 1377901949;
	}


	@Override
	public int getFrame() {
		return animState.frame * 2131464051;
	}


	/**
	 * Empties a container by setting each item id to -1 and each quantity to 0. An unknown id does
	 * nothing, and quantities must be at least as long as itemIds.
	 */
	static void clearAnimCache(int id, int guard) {
		try {
			ItemContainerNode entry = (ItemContainerNode)ComponentRegistry.lookup(ItemContainerNode.containers, id);
			if(null == entry) return;

			for(int index = 0; index < entry.itemIds.length; ++index) {
				entry.itemIds[index] = -1;
				entry.quantities[index] = 0;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.al(" + ')');
		}
	}


	@Override
	public void setFrame(int i) {
		animState.frame = i * 948776379;
	}


	/**
	 * True when the cached definition for this id reports itself ready.
	 */
	public boolean isAvailable(int key) {
		try {
			SpotAnimDefinition anim = ScriptOps.loadCachedSprite(spotAnimId * 189115307, 1117818866);
			return anim.isReady((byte)53);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sz.ax(" + ')');
		}
	}

	/**
	 * The model of the current frame, as the scene draws it.
	 */
	@Override
	public Model getModel() {
		return this.buildModel(0);
	}

	/**
	 * Takes the spot animation off its actor.
	 */
	public void removeSpot() {
		this.unlink();
	}

	/**
	 * Called when the sequence ran out: a looping spot animation starts over and stays, any other
	 * is done. Returns whether it stays.
	 */
	public boolean stepFrame(int garbageValue) {
		if (!this.looping) {
			return false;
		}

		// Resets the state in place so the same sequence plays again from its start.
		this.animState.restart(1172184269);
		return true;
	}
}
