/*
 * Builds Model instances for a CacheEntry under the ElementFactory interface, using only the
 * arguments and global client state, since the class keeps no instance fields. Most methods first
 * multiply entry.modelId (or itemId and itemCount) by a fixed constant and use the wrapped int
 * product as a key, where -1 or 0 picks the null or default-model case. The createModelWithCache
 * family looks up a live NpcEntity under that key for its definition and update. The FromLh family
 * loads a definition by key instead, and both hand it, with the selected player's appearance, to
 * CacheEntry.buildModel. The getDefaultEntry and block methods work from the selected PlayerEntity
 * directly.
 */
package unnamed;

/**
 * Each method builds a Model for one CacheEntry. It returns null when the entry has no model id
 * (-1) or when a method needs a selected player and none is selected.
 */
public class EntityRequestLoader implements ElementFactory {
	
	public static final int DEFAULT_MODE = 0;
	
	static final int SHIFT_AMOUNT = 4;
	
	static final int MAX_SIZE = 148;
	
	/**
	 * Static, so one counter is shared by every instance of this class.
	 */
	static int sequenceCounter;
	
	public static final int MAX_CACHE_SIZE = 10000;
	
	/**
	 * When the key product is non-negative and the world holds an NpcEntity with a definition
	 * under it, that definition and the actor's update feed buildModel. Otherwise both stay null
	 * and the result matches createUntexturedModel. The selected player's composition is passed as
	 * equipment, or null when no player is selected, so a missing player does not cut this method
	 * short.
	 */
	@Override
	public Model createModelWithCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		ActorUpdate defaultAnimation = null;
		NpcDefinition frameData = null;
		// Int multiplication wraps on overflow, and only the sign of the product gates the lookup
		// below: a negative key leaves frameData and defaultAnimation null.
		int packedTypeId = entry.modelId * 924607969;

		if (packedTypeId >= 0) {
			// The cast requires whatever world.actors holds under this key to be an NpcEntity, or
			// a ClassCastException is raised.
			NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
			if (actor != null && null != actor.definition) {
				frameData = actor.definition;
				// A definition with transforms is replaced by its transformed form before use;
				// without transforms the actor's own definition is passed as it is.
				if (frameData.transforms != null) {
					frameData = frameData.transform(-973864196);
				}
				defaultAnimation = actor.getUpdate(-1396228686);
			}
		}
		
		PlayerEntity home = CallableTask.getSelectedEntry(651765510);
		PlayerAppearance equip = home == null ? null : home.composition;
		
		// Every buildModel call in this class passes ChatIndex.current and the fixed short 128 in
		// the same positions.
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, defaultAnimation, (short) 128);
	}
	
	
	/**
	 * Fetches the archive frame keyed by the itemId product and converts the part chosen by the
	 * itemCount product into a model, or returns null when there is no frame. With a frame
	 * present, slot must be below -277729508 or IllegalStateException is thrown; a missing frame
	 * returns null whatever slot is.
	 */
	@Override
	public Model loadFrame(CacheEntry entry, int slot) {
		Model model;
		try {
		    ItemType frame = Archive.getFrame(2135834159 * entry.itemId, (byte) -31);
		    if (frame != null) {
		    	if (slot >= -277729508) {
		    		throw new IllegalStateException();
		    	}
		    	model = ItemType.toModel(frame.getPart(entry.itemCount * 1423997333, -1831224651), 1, 1894321713);
		    } else {
		    	model = null;
		    }
		} catch (RuntimeException exception) {
			// Any RuntimeException, including the IllegalStateException above, is rethrown as
			// whatever ErrorWrapper.wrap returns for it and a fixed label string.
			throw ErrorWrapper.wrap(exception, "aj.ax(" + ')');
		}
		return model;
	}
	
	/**
	 * A zero key product returns the client-wide default model, fetched with null and -1
	 * arguments. Any other key returns the selected player's highlighted animated model, or null
	 * without a selected player. The slot guard applies only on the zero-key path, where slot must
	 * be below 557361327.
	 */
	@Override
	public Model getDefaultEntry(CacheEntry entry, int slot) {
		try {
			if (0 == 924607969 * entry.modelId) {
				if (slot >= 557361327) {
					throw new IllegalStateException();
				}
				return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
			} else {
				PlayerEntity home = CallableTask.getSelectedEntry(1858384246);
				PlayerEntity player = home;
				if (player != null) {
					return player.getAnimatedModelHighlight(-1834809803);
				} else {
					return null;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.ao(" + ')');
		}
	}
	
	/**
	 * Poses the entry's own modelSource with the selected player's state. The player's
	 * idleSequence, scaled by its constant, picks a sequence from Cache, and the current
	 * animation's frame index picks the frame. Without a selected player the result is null.
	 */
	@Override
	public Model createBlockEntry(CacheEntry entry, int slot) {
		try {
			PlayerEntity home = CallableTask.getSelectedEntry(945266809);
			PlayerEntity player = home;
			if (player != null) {
				return entry.modelSource.getModel(null, -1, Cache.get(player.idleSequence * 520886555, 1827896522), player.currentAnim.getFrameIndex(-878110251), (byte) 0);
			} else {
				return null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.ai(" + ')');
		}
	}
	
	/**
	 * A key product of -1 returns null before mode is tested. Otherwise mode must be above 1, and
	 * the object definition found under the key becomes a model with the caller's sequence and
	 * slot. For example, mode 1 with key product 5 throws, while mode 1 with key product -1
	 * returns null.
	 */
	@Override
	public Model createSpriteFrame(CacheEntry entry, AnimationSequence sequence, int slot, byte mode) {
		try {
			if (-1 == 924607969 * entry.modelId) {
				return null;
			} else if (mode <= 1) {
				throw new IllegalStateException();
			} else {
				return ObjectDefinitionCache.lookup(entry.modelId * 924607969, 1304058065).toModel(10, 0, (int[][]) null, 0, 0, 0, sequence, slot, - 1826435128);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.ag(" + ')');
		}
	}
	
	/**
	 * Loads through ModelLoader2 and composeDrawable instead of the object cache. The guard
	 * accepts only variant 3167, though a key product of -1 still returns null before variant is
	 * tested.
	 */
	@Override
	public Model createSpriteSheet(CacheEntry entry, AnimationSequence sequence, int slot, short variant) {
		try {
			if (-1 == 924607969 * entry.modelId) {
				return null;
			} else if (variant != 3167) {
				throw new IllegalStateException();
			} else {
				return ModelLoader2.load(924607969 * entry.modelId, -1548665948).composeDrawable(sequence, slot, null, -1, null, -1113760113);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.al(" + ')');
		}
	}
	
	/**
	 * Follows the same lookup and build as createModelWithCache, with a variant guard on each
	 * branch taken: variant must exceed 3156 whenever the key is non-negative or no player is
	 * selected. With a negative key and a selected player, variant is never tested, so variant 0
	 * passes there but throws as soon as the key is 0 or higher.
	 */
	@Override
	public Model createModelWithCacheChecked(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, short variant) {
		try {
			ActorUpdate update = null;
			NpcDefinition frameData = null;
			int packedTypeId = entry.modelId * 924607969;
			if (packedTypeId >= 0) {
				if (variant <= 3156) throw new IllegalStateException();
				NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
				if (actor != null) {
					if (variant <= 3156) throw new IllegalStateException();
					if (null != actor.definition) {
						if (variant <= 3156) throw new IllegalStateException();
						frameData = actor.definition;
						if (frameData.transforms != null) {
							if (variant <= 3156) throw new IllegalStateException();
							frameData = frameData.transform(-973864196);
						}
						update = actor.getUpdate(-1396228686);
					}
				}
			}
			PlayerEntity home = CallableTask.getSelectedEntry(1733732789);
			PlayerAppearance equip;
			if (home == null) {
				if (variant <= 3156) throw new IllegalStateException();
				equip = null;
			} else {
				equip = home.composition;
			}
			return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, frameData, update, (short) 128);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.au(" + ')');
		}
	}
	
	/**
	 * Loads the definition directly by key instead of from a live actor, so no update is passed
	 * and there is no -1 test before the load. mode must be positive when the definition has
	 * transforms or no player is selected; in every other case mode is not read.
	 */
	@Override
	public Model createModelWithoutCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, byte mode) {
		try {
			// transforms is read at once, so load must return a definition for this key.
			NpcDefinition frameData = ModelLoader2.load(entry.modelId * 924607969, -1694462050);
			if (frameData.transforms != null) {
				if (mode <= 0) throw new IllegalStateException();
				frameData = frameData.transform(-973864196);
			}
			PlayerEntity home = CallableTask.getSelectedEntry(2115868010);
			PlayerAppearance equip;
			if (home == null) {
				if (mode <= 0) throw new IllegalStateException();
				equip = null;
			} else {
				equip = home.composition;
			}
			return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, frameData, null, (short) 128);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.as(" + ')');
		}
	}
	
	/**
	 * Passes null for both definition and update, so the model comes only from the entry and the
	 * selected player's appearance. check must equal 989979483 when no player is selected; with a
	 * player selected it is not tested.
	 */
	@Override
	public Model createUntexturedModel(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, int check) {
		try {
			PlayerEntity home = CallableTask.getSelectedEntry(988759057);
			PlayerAppearance equip;
			if (home == null) {
				if (check != 989979483) throw new IllegalStateException();
				equip = null;
			} else {
				equip = home.composition;
			}
			return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, null, null, (short) 128);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aj.ad(" + ')');
		}
	}
	
	/**
	 * Uses the same frame lookup and part conversion as loadFrame, with no slot guard and no
	 * wrapping of exceptions.
	 */
	@Override
	public Model loadFrameAt(CacheEntry entry) {
		ItemType frame = Archive.getFrame(2135834159 * entry.itemId, (byte) 22);
		return frame != null ? ItemType.toModel(frame.getPart(entry.itemCount * 1423997333, -2084742989), 1, 1091210944) : null;
	}
	
	/**
	 * Takes the same branches as getDefaultEntry, with no slot guard, and lets exceptions pass
	 * unwrapped.
	 */
	@Override
	public Model getDefaultEntryForGroup(CacheEntry entry) {
		if (0 == 924607969 * entry.modelId) {
			return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
		} else {
			PlayerEntity home = CallableTask.getSelectedEntry(1607070524);
			PlayerEntity player = home;
			if (player != null) {
				return player.getAnimatedModelHighlight(-1834809803);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Behaves as getDefaultEntryForGroup; only the argument given to getSelectedEntry differs.
	 */
	@Override
	public Model getDefaultEntryForType(CacheEntry entry) {
		if (0 == 924607969 * entry.modelId) {
			return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
		} else {
			PlayerEntity home = CallableTask.getSelectedEntry(747862744);
			PlayerEntity player = home;
			if (player != null) {
				return player.getAnimatedModelHighlight(-1834809803);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Repeats createModelWithCache step for step, including the non-negative key test and the
	 * transform; only the getSelectedEntry argument differs.
	 */
	@Override
	public Model createModelWithCacheB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		ActorUpdate defaultAnimation = null;
		NpcDefinition frameData = null;
		int packedTypeId = entry.modelId * 924607969;

		if (packedTypeId >= 0) {
			NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
			if (actor != null && null != actor.definition) {
				frameData = actor.definition;
				if (frameData.transforms != null) {
					frameData = frameData.transform(-973864196);
				}
				defaultAnimation = actor.getUpdate(-1396228686);
			}
		}
		
		PlayerEntity home = CallableTask.getSelectedEntry(1894446666);
		PlayerAppearance equip = home == null ? null : home.composition;
		
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, defaultAnimation, (short) 128);
		
	}
	
	/**
	 * Zero key gives the default model, any other key gives the selected player's highlighted
	 * model or null, as in getDefaultEntryForGroup.
	 */
	@Override
	public Model getEmptyEntry(CacheEntry entry) {
		if (0 == 924607969 * entry.modelId) {
			return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
		} else {
			PlayerEntity home = CallableTask.getSelectedEntry(1266815216);
			PlayerEntity player = home;
			if (player != null) {
				return player.getAnimatedModelHighlight(-1834809803);
			} else {
				return null;
			}
		}
	}
	
	
	/**
	 * Takes the same two branches as getEmptyEntry; a nonzero key with no selected player yields
	 * null.
	 */
	@Override
	public Model getDefaultEntryForSlot(CacheEntry entry) {	
		if (0 == 924607969 * entry.modelId) {
			return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
		} else {
			PlayerEntity home = CallableTask.getSelectedEntry(1156460333);
			PlayerEntity player = home;
			if (player != null) {
				return player.getAnimatedModelHighlight(-1834809803);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Unguarded form of createSpriteFrame: mode is not tested and nothing is wrapped, so only a -1
	 * key short-circuits to null.
	 */
	@Override
	public Model createSpriteFrameB(CacheEntry entry, AnimationSequence sequence, int slot) {
		if (-1 == 924607969 * entry.modelId) {
			return null;
		} else {
			return ObjectDefinitionCache.lookup(entry.modelId * 924607969, 1304058065).toModel(10, 0, (int[][]) null, 0, 0, 0, sequence, slot, 1323714970);
		}
	}
	
	EntityRequestLoader() {}

	/**
	 * Matches createSpriteFrameB except for the final argument passed to toModel.
	 */
	@Override
	public Model createSpriteFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot) {
		// The -1 test and the lookup use the same multiplier, so the null return follows the id
		// that is looked up.
		if (-1 == 924607969 * entry.modelId) {
			return null;
		} else {
			return ObjectDefinitionCache.lookup(entry.modelId * 924607969, 1304058065).toModel(10, 0, (int[][]) null, 0, 0, 0, sequence, slot, -2124514597);
		}
	}
	
	/**
	 * Unwrapped form of createBlockEntry: the same Cache lookup by the player's scaled
	 * idleSequence and the same frame index, or null without a selected player.
	 */
	@Override
	public Model createBlockEntryFromConfig(CacheEntry entry) {
		PlayerEntity home = CallableTask.getSelectedEntry(1811082670);
		PlayerEntity player = home;
		if (player != null) {
			return entry.modelSource.getModel(null, -1, Cache.get(player.idleSequence * 520886555, 1835476214), player.currentAnim.getFrameIndex(279261170), (byte) 0);
		} else {
			return null;
		}
	}
	
	/**
	 * Matches createSpriteSheet without the variant guard: any key product other than -1 loads
	 * through ModelLoader2 and composes a drawable with the caller's sequence and slot.
	 */
	@Override
	public Model createLhFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot) {
		// The -1 test and the load use the same multiplier; the load's product picks the
		// model.
		if (924607969 * entry.modelId != -1) {
			return ModelLoader2.load(924607969 * entry.modelId, -1453339006).composeDrawable(sequence, slot, null, -1, null, -1029382742);
		} else {
			return null;
		}
	}
	
	/**
	 * Matches createLhFrameAlt apart from the trailing int arguments to load and composeDrawable.
	 */
	@Override
	public Model createLhFrameB(CacheEntry entry, AnimationSequence sequence, int slot) {
		if (924607969 * entry.modelId != -1) {
			return ModelLoader2.load(924607969 * entry.modelId, -1944756888).composeDrawable(sequence, slot, null, -1, null, -1626228279);
		} else {
			return null;
		}
	}
	
	/**
	 * A non-negative key with a live actor and definition supplies definition and update; a
	 * negative key, absent actor or absent definition leaves both null.
	 */
	@Override
	public Model createModelWithCacheC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		ActorUpdate animPlay = null;
		NpcDefinition frameData = null;
		// The actor is looked up by the same product as in the other createModelWithCache
		// methods.
		int packedTypeId = entry.modelId * 924607969;
		if (packedTypeId >= 0) {
			NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
			if (actor != null && null != actor.definition) {
				frameData = actor.definition;
				if (frameData.transforms != null) {
					frameData = frameData.transform(-973864196);
				}
				animPlay = actor.getUpdate(-1396228686);
			}
		}
		PlayerEntity home = CallableTask.getSelectedEntry(1432823779);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, animPlay, (short) 128);
	}
	
	/**
	 * Unchecked counterpart of createModelWithoutCache: it loads the definition by key, applies
	 * its transform if any, and builds with no update and no mode guard.
	 */
	@Override
	public Model createModelFromLh(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		NpcDefinition frameData = ModelLoader2.load(entry.modelId * 924607969, -1880201492);
		if (frameData.transforms != null) {
			frameData = frameData.transform(-973864196);
		}
		PlayerEntity home = CallableTask.getSelectedEntry(466221771);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, null, (short) 128);
	}
	
	/**
	 * Unchecked counterpart of createUntexturedModel: with no check argument, a missing player
	 * passes null equipment without throwing.
	 */
	@Override
	public Model createUntexturedModelB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		PlayerEntity home = CallableTask.getSelectedEntry(1175217601);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, null, null,
				(short) 128);
	}
	
	/**
	 * Zero key gives the default model; any other key gives the selected player's highlighted
	 * model, or null without one.
	 */
	@Override
	public Model getDefaultEntryForId(CacheEntry entry) {
		if (0 == 924607969 * entry.modelId) {
			return client.defaultModelSource.getModel(null, -1, null, -1, (byte) 0);
		} else {
			PlayerEntity home = CallableTask.getSelectedEntry(955566884);
			PlayerEntity player = home;
			if (player != null) {
				return player.getAnimatedModelHighlight(-1834809803);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Repeats createModelWithCache; a negative key skips the actor lookup and builds from the
	 * entry and equipment alone.
	 */
	@Override
	public Model createModelWithCacheD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		ActorUpdate defaultAnimation = null;
		NpcDefinition frameData = null;
		int packedTypeId = entry.modelId * 924607969;

		if (packedTypeId >= 0) {
			NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
			if (actor != null && null != actor.definition) {
				frameData = actor.definition;
				if (frameData.transforms != null) {
					frameData = frameData.transform(-973864196);
				}
				defaultAnimation = actor.getUpdate(-1396228686);
			}
		}
		
		PlayerEntity home = CallableTask.getSelectedEntry(2137816391);
		PlayerAppearance equip = home == null ? null : home.composition;
		
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, defaultAnimation, (short) 128);
		
	}
	
	/**
	 * Loads by key, transforms when transforms is set, and passes a null update, as
	 * createModelFromLh does.
	 */
	@Override
	public Model createModelFromLhB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		// The load id uses the same multiplier as createModelFromLh and createModelFromLhC.
		NpcDefinition frameData = ModelLoader2.load(entry.modelId * 924607969, -1359587256);
		if (frameData.transforms != null) {
			frameData = frameData.transform(-973864196);
		}
		PlayerEntity home = CallableTask.getSelectedEntry(725389653);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, null, (short) 128);
	}
	
	/**
	 * Matches createModelFromLh apart from the int arguments to load and getSelectedEntry.
	 */
	@Override
	public Model createModelFromLhC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		NpcDefinition frameData = ModelLoader2.load(entry.modelId * 924607969, -1874492635);
		if (frameData.transforms != null) {
			frameData = frameData.transform(-973864196);
		}
		PlayerEntity home = CallableTask.getSelectedEntry(2047243643);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, null, (short) 128);
	}
	
	/**
	 * Repeats createModelWithCache: the actor definition and update are used only when the key is
	 * non-negative and both actor and definition exist.
	 */
	@Override
	public Model createModelWithCacheE(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		ActorUpdate defaultAnimation = null;
		NpcDefinition frameData = null;
		int packedTypeId = entry.modelId * 924607969;

		if (packedTypeId >= 0) {
			NpcEntity actor = (NpcEntity) (ClientState2.world.actors.get(packedTypeId));
			if (actor != null && null != actor.definition) {
				frameData = actor.definition;
				if (frameData.transforms != null) {
					frameData = frameData.transform(-973864196);
				}
				defaultAnimation = actor.getUpdate(-1396228686);
			}
		}
		
		PlayerEntity home = CallableTask.getSelectedEntry(1490597617);
		PlayerAppearance equip = home == null ? null : home.composition;
		
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot,
				flag, equip, frameData, defaultAnimation, (short) 128);
		
	}
	
	/**
	 * Builds from the entry and the selected player's appearance alone, as createUntexturedModelB
	 * does.
	 */
	@Override
	public Model createUntexturedModelC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		PlayerEntity home = CallableTask.getSelectedEntry(1443003795);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, null, null,
				(short) 128);
	}
	
	/**
	 * Matches createUntexturedModelC apart from the getSelectedEntry argument.
	 */
	@Override
	public Model createUntexturedModelD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag) {
		PlayerEntity home = CallableTask.getSelectedEntry(1676625006);
		PlayerAppearance equip = home == null ? null : home.composition;
		return CacheEntry.buildModel(entry, ChatIndex.current, sequence, slot, flag, equip, null, null,
				(short) 128);
	}
	
	/**
	 * Matches createSpriteFrameB apart from the final toModel argument; a -1 key product returns
	 * null.
	 */
	@Override
	public Model createSpriteFrameC(CacheEntry entry, AnimationSequence sequence, int slot) {
		if (-1 == 924607969 * entry.modelId) {
			return null;
		} else {
			return ObjectDefinitionCache.lookup(entry.modelId * 924607969, 1304058065).toModel(10, 0, (int[][]) null, 0, 0, 0, sequence, slot, -2062476887);
		}
	}
	
	/**
	 * Arithmetic shift right by three, which floors width divided by 8: 20 gives 2, and -20 gives
	 * -3 because the sign bit is copied in.
	 */
	public static int shiftRightThree(int width, int dummy) {
		
		int result;
		
		try {
			result = width >> 3;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "aj.ad(" + ')');
		}
		
		return result;
		
	}
	
}
