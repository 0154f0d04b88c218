package unnamed;

/**
 * Builds the model a widget shows for its CacheEntry: an NPC or player head, an item, a plain
 * model, posed by the given sequence frame. EntityRequestLoader is the client's implementation.
 */
public interface ElementFactory {
    Model2 createModelWithCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 loadFrame(CacheEntry entry, int slot);

    Model2 getDefaultEntry(CacheEntry entry, int slot);

    Model2 createBlockEntry(CacheEntry entry, int slot);

    Model2 createSpriteFrame(CacheEntry entry, AnimationSequence sequence, int slot, byte mode);

    Model2 createSpriteSheet(CacheEntry entry, AnimationSequence sequence, int slot, short variant);

    Model2 createModelWithCacheChecked(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, short variant);

    Model2 createModelWithoutCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, byte mode);

    Model2 createUntexturedModel(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, int check);

    Model2 loadFrameAt(CacheEntry entry);

    Model2 getDefaultEntryForGroup(CacheEntry entry);

    Model2 getDefaultEntryForType(CacheEntry entry);

    Model2 createModelWithCacheB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 getEmptyEntry(CacheEntry entry);

    Model2 getDefaultEntryForSlot(CacheEntry entry);

    Model2 createSpriteFrameB(CacheEntry entry, AnimationSequence sequence, int slot);

    Model2 createSpriteFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot);

    Model2 createBlockEntryFromConfig(CacheEntry entry);

    Model2 createLhFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot);

    Model2 createLhFrameB(CacheEntry entry, AnimationSequence sequence, int slot);

    Model2 createModelWithCacheC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createModelFromLh(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createUntexturedModelB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 getDefaultEntryForId(CacheEntry entry);

    Model2 createModelWithCacheD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createModelFromLhB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createModelFromLhC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createModelWithCacheE(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createUntexturedModelC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createUntexturedModelD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model2 createSpriteFrameC(CacheEntry entry, AnimationSequence sequence, int slot);
}
