/*
 * Keeps an NPC's definition, name and model overrides, head icons and ambient sound emitter, and
 * rebuilds its posed model each time one is requested. resolveDefinition follows the definition's
 * transform, and displayName, isModelReady and buildModel all go through it, so a varbit change
 * takes effect at the next call. The definition must be changed through setFrameData, which
 * releases the old emitter and queues a new one. Many renderable hooks are fixed answers or share
 * one implementation.
 */
package unnamed;

import net.runelite.api.Actor;

/**
 * A non-player actor (NPC). Its look comes from its definition (NpcDefinition, possibly transformed
 * through varbits), with optional model overrides and head icons sent by the NPC update.
 * levelOverride is stored with the pair (732168367, 1655133775), lastUpdateTick as the scene
 * tick converted by 1009194657.
 */
public class NpcEntity extends Actor3 {
    /** Advanced before use by the update blocks that build a model override. */
    static int overrideCounter;
    static int tempOverrideCounter;
    /** Archive the NPC ambient sounds are loaded from. */
    static Archive3 soundArchive;
    /** Source reported with the sound events the sound queue posts. */
    static Actor soundSource;
    static Archive entry;

    NpcDefinition definition;
    boolean removed;
    int lastUpdateTick;
    int levelOverride = -732168367;
    String nameOverride;
    int[] iconGroups;
    short[] iconIndexes;
    ActorUpdate modelOverride;
    ActorUpdate tempOverride;
    SequenceAnimator ambientSound;
    /*
     * Read only by static helpers that nothing calls (CacheListener.releaseHandle,
     * RegionDecoder.getLocationTable, VolumePreferences.clearActor,
     * ChatLineComparator.clearReferences); nothing else sets them.
     */
    Object handle;
    /** The world entity the NPC belongs to, where it is listed. */
    WorldEntity entity;
    Object current;
    Object previous;
    /** Shared with its other holders: cleared, never replaced. */
    final java.util.ArrayList entries = new java.util.ArrayList();
    Object target;
    Object owner;

    NpcEntity(int index) {
        super(index);
    }

    /**
     * Sets the definition; the ambient sound emitter follows it, and is dropped with it.
     */
    void setFrameData(NpcDefinition frame) {
        // Any existing emitter is released and unlinked even when the same definition is set
        // again; a new one is then made.
        this.definition = frame;
        if (this.ambientSound != null) {
            // Both of the emitter's sounds are released before its node is removed from its list.
            this.ambientSound.releaseSound(this.ambientSound.ambientSound);
            this.ambientSound.releaseSound(this.ambientSound.backgroundSound);
            this.ambientSound.removeNode();
            this.ambientSound = null;
        }

        // An emitter is made only when the definition carries an ambient sound source (tag 31
        // fills sourceX).
        if (frame != null && (frame.sourceX != null || frame.sourceY != null)) {
            this.ambientSound = new SequenceAnimator(this);
            this.ambientSound.queueSelf();
        }
    }

    void setDefinition(NpcDefinition frame) {
        this.setFrameData(frame);
    }

    /**
     * The definition in effect: the transform the varbits pick when there is one.
     */
    NpcDefinition resolveDefinition() {
        NpcDefinition frame = this.definition;
        // The result may be null when the transform selects no definition, so callers check it.
        if (frame != null && frame.transforms != null) {
            frame = frame.transform(-973864196);
        }

        return frame;
    }

    /**
     * The plane the actor stands on, for its ambient sound.
     */
    int getId(int garbageValue) {
        // The plane is kept multiplied on the world view and is converted here.
        return this.getWorldView().plane * -1817284065;
    }

    /**
     * The name shown in menus: the name the server set, else the definition's.
     */
    String displayName(int garbageValue) {
        // A name from the server wins over any definition, including a transformed one.
        if (this.nameOverride != null) {
            return this.nameOverride;
        }

        NpcDefinition frame = this.resolveDefinition();
        return frame == null ? null : frame.name;
    }

    static void setDisplayName(NpcEntity actor, String name, int garbageValue) {
        actor.nameOverride = name;
    }

    int getSequenceId(int garbageValue) {
        return this.animation.getSequenceId(-462250954);
    }

    static final int[] STEP_X = {-1, 0, 1, -1, 1, -1, 0, 1};
    static final int[] STEP_Y = {-1, -1, -1, 0, 0, 1, 1, 1};

    /**
     * Queues one step from the path head. Directions 0 to 7 are (-1,-1), (0,-1), (+1,-1),
     * (-1,0), (+1,0), (-1,+1), (0,+1), (+1,+1), as in the player update.
     */
    static void addStep(NpcEntity actor, int direction, ValueEnum mode, int garbageValue) {
        // direction must be 0 to 7; from a path head at (10, 10), direction 4 steps to (11, 10)
        // and direction 0 to (9, 9).
        applyMovement(actor, actor.pathX[0] + STEP_X[direction], actor.pathY[0] + STEP_Y[direction], mode, 1636207468);
    }

    /**
     * Moves the actor to tile (x, y): a snap, or a tile more than two steps from the path head,
     * places it there at once; otherwise the tile is walked to.
     */
    static void setPosition(NpcEntity actor, int x, int y, boolean snap, int garbageValue) {
        int dx = x - actor.pathX[0];
        int dy = y - actor.pathY[0];
        // Within 8 tiles on both axes the move is walked: from (10, 10), (18, 3) is walked while
        // (19, 10) teleports.
        if (!snap && dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
            applyMovement(actor, x, y, ValueEnum.SECOND, 1636207468);
        } else {
            actor.teleport(x, y, 0);
        }
    }

    // ---- head icons and model overrides ----

    static void setSkins(NpcEntity actor, int[] groups, short[] indexes, int garbageValue) {
        // The two arrays are kept as given and paired by slot; nothing here copies them or checks
        // their lengths.
        actor.iconGroups = groups;
        actor.iconIndexes = indexes;
    }

    void resetSkins(int garbageValue) {
        this.iconGroups = null;
        this.iconIndexes = null;
    }

    /**
     * Sprite groups of the head icons, slot by slot (-1 for an empty slot).
     */
    static int[] getColors(NpcEntity actor, byte garbageValue) {
        return actor.iconGroups;
    }

    /**
     * Sprite indexes of the head icons within their groups.
     */
    short[] getIconIds(int garbageValue) {
        return this.iconIndexes;
    }

    void setOverride(ActorUpdate update, int garbageValue) {
        this.modelOverride = update;
    }

    void clearOverride(int garbageValue) {
        this.modelOverride = null;
    }

    void setTempOverride(ActorUpdate update, int garbageValue) {
        this.tempOverride = update;
    }

    static void clearTempOverride(NpcEntity actor, int garbageValue) {
        actor.tempOverride = null;
    }

    /**
     * The model override in effect: the temporary one over the lasting one.
     */
    ActorUpdate getUpdate(int garbageValue) {
        // Clearing the temporary override makes the lasting one take effect again without it being
        // resent.
        return this.tempOverride != null ? this.tempOverride : this.modelOverride;
    }

    // ---- renderable hooks ----

    @Override
    protected SizeTier getBodyTypeA() {
        // All four body types are NONE_TIER.
        return SizeTier.NONE_TIER;
    }

    @Override
    protected SizeTier getBodyTypeB() {
        return SizeTier.NONE_TIER;
    }

    @Override
    protected SizeTier getBodyTypeC() {
        return SizeTier.NONE_TIER;
    }

    @Override
    protected SizeTier getBodyTypeD(int garbageValue) {
        return SizeTier.NONE_TIER;
    }

    /**
     * No override model is returned; overrides act through getUpdate and the definition instead.
     */
    @Override
    public Model getModelOverride() {
        return null;
    }

    @Override
    public Model getModelOverrideChecked(int garbageValue) {
        return null;
    }

    @Override
    int getDisplayHeight(int garbageValue) {
        // size is kept multiplied and converted back here; the display height and the footprint
        // both report it.
        return this.size * -2006817009;
    }

    @Override
    int getDisplayHeightDirect() {
        return this.size * -2006817009;
    }

    @Override
    public int getModelHeight(int garbageValue) {
        return this.cachedModelHeight * 1697787069;
    }

    @Override
    public int getModelHeightDirect() {
        return this.cachedModelHeight * 1697787069;
    }

    @Override
    boolean hasComposition() {
        // All three composition checks look only at whether a definition is set, not at its
        // transform.
        return this.definition != null;
    }

    @Override
    boolean isCompositionLoaded() {
        return this.definition != null;
    }

    @Override
    boolean hasComposition(int garbageValue) {
        return this.definition != null;
    }

    @Override
    protected boolean isModelReady() {
        NpcDefinition frame = this.resolveDefinition();
        // Ready means a resolved definition plus either an active animation or a value ramp still
        // active at the current client cycle.
        return frame != null && (this.hasActiveAnimation(0) || this.valueRamp != null && this.valueRamp.isActive(client.cycle * 918470751));
    }

    @Override
    protected boolean isModelReadyChecked(int garbageValue) {
        return this.isModelReady();
    }

    @Override
    protected boolean isModelLoaded() {
        return this.isModelReady();
    }

    @Override
    protected boolean isModelAvailable() {
        return this.isModelReady();
    }

    @Override
    public int getPriority(int garbageValue) {
        // Priority is always 0 and scale always 1.0 for NPCs.
        return 0;
    }

    @Override
    public int getPriorityValue() {
        return 0;
    }

    @Override
    public float getScaleChecked(int garbageValue) {
        return 1.0F;
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public float getScaleFactor() {
        return 1.0F;
    }

    @Override
    public int getFootprintSize() {
        return this.size * -2006817009;
    }

    /**
     * Builds the posed model from the definition, the action and pose states and the model
     * override, and keeps its height for the overhead stack.
     */
    Model buildModel() {
        NpcDefinition frame = this.resolveDefinition();
        if (frame == null) {
            // Without a resolved definition there is no model, and the stored height stays as it
            // was.
            return null;
        }

        AnimationState current = this.getAnimationState(0);
        // The secondary state is derived from the current one; a missing state gives a null
        // sequence and frame -1.
        AnimationState secondary = this.getSecondaryState(current, (byte) 1);
        AnimationSequence currentSequence = current == null ? null : AnimationState.getSequenceOf(current, 500900047);
        AnimationSequence secondarySequence = secondary == null ? null : AnimationState.getSequenceOf(secondary, -1710211124);
        int currentFrame = current == null ? -1 : current.getFrameIndex(1355422263);
        int secondaryFrame = secondary == null ? -1 : secondary.getFrameIndex(-1163999328);
        // The definition builds the drawable from both sequences and frames and the override that
        // getUpdate picks.
        Model model = frame.composeDrawable(currentSequence, currentFrame, secondarySequence, secondaryFrame, this.getUpdate(0), -1058510790);
        if (model == null) {
            return null;
        }

        // Bounds are computed before the height is read, and the height is stored multiplied for
        // getModelHeight.
        model.calculateBounds();
        this.cachedModelHeight = model.height * -2048250219;
        // The tint is either applied or cleared on every build.
        if (Actor3.isTinted(this, (byte) 0)) {
            model.applyTint(this.tintColors, (short) model.tintBase);
        } else {
            model.clearTint();
        }

        // The effect uses the ramp's value at the current cycle, or 0 when there is no ramp.
        EntryPool.applyEffect(model, this.valueRamp != null ? this.valueRamp.valueAt(client.cycle * 918470751) : (byte) 0);
        return model;
    }

    @Override
    protected Model getAnimatedModel2() {
        // The four animated-model hooks all rebuild through buildModel; NpcEntity keeps no model
        // between calls.
        return this.buildModel();
    }

    @Override
    protected Model buildAnimatedModel() {
        return this.buildModel();
    }

    @Override
    protected Model composeAnimatedModel() {
        return this.buildModel();
    }

    @Override
    protected Model getAnimatedModelHighlight(int garbageValue) {
        return this.buildModel();
    }

    /** Drops the current and previous references and empties entries. */
    void clearAll() {
        this.current = null;
        this.previous = null;
        this.entries.clear();
    }

    /** Drops the target and owner references. */
    void release() {
        this.target = null;
        this.owner = null;
    }
}
