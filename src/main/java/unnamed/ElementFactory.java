/*
 * Declares the model-building calls used for widgets, each taking the CacheEntry the model is for
 * and returning a Model. The overloads that also take an AnimationSequence and a slot are the ones
 * given a sequence to pose by. Those with only the entry, or the entry and a slot, get no sequence
 * at all. Variants differ only in their extra flag, mode, variant or check arguments.
 */
package unnamed;

/**
 * Builds the model a widget shows for its CacheEntry: an NPC or player head, an item, a plain
 * model, posed by the given sequence frame. EntityRequestLoader is the client's implementation.
 */
public interface ElementFactory {
    /**
     * Every method here is abstract, so adding one forces each implementation, EntityRequestLoader
     * included, to provide it.
     */
    Model createModelWithCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model loadFrame(CacheEntry entry, int slot);

    Model getDefaultEntry(CacheEntry entry, int slot);

    Model createBlockEntry(CacheEntry entry, int slot);

    Model createSpriteFrame(CacheEntry entry, AnimationSequence sequence, int slot, byte mode);

    Model createSpriteSheet(CacheEntry entry, AnimationSequence sequence, int slot, short variant);

    Model createModelWithCacheChecked(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, short variant);

    Model createModelWithoutCache(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, byte mode);

    Model createUntexturedModel(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag, int check);

    /**
     * This and the other single-argument methods get no sequence or slot, so what they build can
     * depend on the entry alone.
     */
    Model loadFrameAt(CacheEntry entry);

    Model getDefaultEntryForGroup(CacheEntry entry);

    Model getDefaultEntryForType(CacheEntry entry);

    Model createModelWithCacheB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model getEmptyEntry(CacheEntry entry);

    Model getDefaultEntryForSlot(CacheEntry entry);

    Model createSpriteFrameB(CacheEntry entry, AnimationSequence sequence, int slot);

    Model createSpriteFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot);

    Model createBlockEntryFromConfig(CacheEntry entry);

    Model createLhFrameAlt(CacheEntry entry, AnimationSequence sequence, int slot);

    Model createLhFrameB(CacheEntry entry, AnimationSequence sequence, int slot);

    Model createModelWithCacheC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createModelFromLh(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createUntexturedModelB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model getDefaultEntryForId(CacheEntry entry);

    Model createModelWithCacheD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createModelFromLhB(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createModelFromLhC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createModelWithCacheE(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createUntexturedModelC(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createUntexturedModelD(CacheEntry entry, AnimationSequence sequence, int slot, boolean flag);

    Model createSpriteFrameC(CacheEntry entry, AnimationSequence sequence, int slot);
}
