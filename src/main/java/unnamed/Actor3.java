/*
 * Holds an actor's scene state and advances it one cycle at a time. Update packets queue path
 * tiles, exact moves, sequences, spot animations, hit splats, health bars and face targets. step()
 * walks the fine position towards the oldest queued tile, turns the facing and picks the movement
 * pose. Each scaled int is written with one constant and read back with its pair, so it must
 * always go through both; 0 reads as 0 either way. The draw path asks getAnimationState and
 * getSecondaryState which states to pose, and subclasses build the model through the abstract
 * hooks.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.api.Actor;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ActorDeath;

/**
 * Base of every actor in a scene: players (PlayerEntity) and NPCs (NpcEntity). Holds the fine
 * position, the queued path, the animation states, the overhead text, hit splats, health bars,
 * spot animations and the face target that the update packets fill.
 *
 * Int fields are stored scaled like the rest of the client; the pairs (write, read) are:
 * index (-878981611, -619802307), localX (680848061, -645472107), localY (1160260031,
 * -1037253057), size (1856612335, -2006817009), orientation (-907261949, 232694443),
 * targetOrientation (1044163417, -1557992215), rotationSpeed (368420339, 377322299), pathLength
 * (2090200321, 198382337), cycleCounter (1701731717, -2055662771), pendingCount (-408955633,
 * -257132049), overheadTextCycle (-1697236867, 1765736661), overheadColor (1583256619,
 * -659453309), overheadEffect (-243165647, -2004352303), moveStartX (-1313954657, 997554015),
 * moveStartY (1028284515, -729205821 inverse), moveEndX (857897345, -1893218687), moveEndY
 * (-729205821, 420533483), moveStartCycle (-1276465915, -806873139), moveEndCycle (247350201,
 * -576662903), moveDirection (931268099), worldViewId (1568321927, -542882761), queuedCount
 * (1984819867, -1658870893), the movement sequences as PlayerEntity.readAppearance writes them.
 * The other ints are plain.
 */
public abstract class Actor3 extends AbstractRenderable implements Actor, ModelEntity {
    /**
     * While set, AnimationState only flags its actor (pendingFlags bit 2) instead of posting
     * AnimationChanged at once.
     */
    public static boolean deferEvents;

    /**
     * The path arrays hold ten slots: up to nine queued tiles plus the tile behind the newest
     * step, which applyMovement shifts past the live range.
     */
    static final int PATH_CAPACITY = 10;
    /**
     * Kinds of face target kept in targetKind; each kind uses its own group of fields below.
     */
    static final int TARGET_NONE = 0;
    static final int TARGET_ENTITY = 1;
    static final int TARGET_AREA = 2;
    static final int TARGET_OBJECT = 3;

    int index;
    int localX;
    int localY;
    /**
     * Stored form of 1: the actor covers one tile until an update sets another size.
     */
    int size = 1856612335;
    int plane;
    int worldViewId;
    int orientation;
    /**
     * Stored form of -1, meaning there is no orientation to turn towards.
     */
    int targetOrientation = -1044163417;
    /** Units of 2048 a turn the facing turns a cycle: 32 unless the NPC's definition says otherwise. */
    int rotationSpeed = 32 * 368420339;
    /**
     * Slot 0 is the newest queued tile, and slot pathLength - 1 is the oldest, which step() walks
     * to. With an empty path, slot 0 is the tile the actor stands on.
     */
    final int[] pathX = new int[PATH_CAPACITY];
    final int[] pathY = new int[PATH_CAPACITY];
    final ValueEnum[] pathModes = new ValueEnum[PATH_CAPACITY];
    int pathLength;
    /**
     * The path length recorded when the current action sequence started (setSequence); teleport
     * and setExactMove zero it together with the path.
     */
    int sequencePathLength;
    int moveStartX;
    int moveStartY;
    int moveEndX;
    int moveEndY;
    /**
     * These cycles bound the exact move; canMove waits until the end cycle has passed.
     */
    int moveStartCycle;
    int moveEndCycle;
    /*
     * Read only by static helpers that nothing calls (GroupLayout.getLayoutCount,
     * StartSongTask.getRootSong); nothing else sets them.
     */
    IntNode cursor;
    NodeList nodes;
    int moveDirection;

    int idleSequence = 941909741;
    int turnLeftSequence = -860893809;
    int turnRightSequence = 1930746885;
    int walkSequence = 1790401191;
    int walkBackSequence = -793865047;
    int walkLeftSequence = -1825317463;
    int walkRightSequence = 1224891455;
    int runSequence = -645973323;
    int runBackSequence = 1043362681;
    int runLeftSequence = -542674461;
    int runRightSequence = -262643613;
    int crawlSequence = -1234473933;
    int crawlBackSequence = -2067123413;
    int crawlLeftSequence = -106943689;
    int crawlRightSequence = 1877199793;

    /** The action sequence sent by the server. */
    final AnimationState animation = new AnimationState();
    /** The movement pose being played. */
    final AnimationState currentAnim = new AnimationState();
    /** The movement pose the actor settles into: its idle sequence while no range holds it. */
    final AnimationState targetAnim = new AnimationState();
    /** Snapshots of animation and currentAnim taken when a frame range starts. */
    AnimationState savedAnim;
    AnimationState fallbackAnim;
    /**
     * Start delay of the action sequence: hasActiveAnimation reports the sequence only while this
     * reads 0.
     */
    int cycleCounter;
    ArrayList ranges;
    boolean rangeActive;
    boolean flagged;
    int pendingFlags;
    int cachedModelHeight;
    int animationHeightOffset;
    /** Game cycle the actor was last put in the scene (stored *-1024941709). */
    int lastCycle;
    /** Whether the actor stood in a marked area when last placed (GameStateAdapter.hasPendingAction). */
    boolean pendingAction;
    /** Drawn in the actor's place when set; the scene draws the actor itself otherwise. */
    AbstractRenderable renderable;

    /**
     * Spot animations by slot; pendingCount tracks how many are present.
     */
    ComponentRegistry spotAnimations = new ComponentRegistry(4);
    int pendingCount;
    /**
     * Holds at most four splats, oldest first; addHitSplat evicts index 0.
     */
    final ArrayList hitSplatList = new ArrayList();
    final ListUtil healthBarList = new ListUtil();
    /**
     * Set by addHealthBar whenever an update ends at zero health.
     */
    boolean dead;
    ValueRamp valueRamp;
    ColorRgba tintColors;
    /**
     * The tint's cycle window, -1 to -1 when off; isTinted checks start <= now < end.
     */
    int tintStart = -1;
    int tintEnd = -1;
    ShapeState shape;

    String overheadText;
    int overheadTextCycle;
    int overheadColor;
    int overheadEffect;
    boolean overheadAutoChat;
    boolean chatFiltered;
    int[] textPalette;

    /**
     * Holds one of the TARGET_ constants. getInteracting and the is/has queries read it, and each
     * group of fields that follows applies only to its own kind.
     */
    int targetKind;
    int targetEntity = -1;
    boolean targetGroup;
    boolean entityTargetPending;
    int areaX;
    int areaY;
    int areaWidth;
    int areaHeight;
    boolean areaActive;
    TextFormat objectSource;
    int objectId = -1;
    int fallbackTarget = -1;
    boolean pendingReset;
    /**
     * Orientations queued by face-target blocks, first in first out; once eight are waiting,
     * further ones are dropped.
     */
    final int[] queuedTargets = new int[8];
    int queuedCount;

    /**
     * Only the action sequence names its actor, so only its changes post AnimationChanged; the
     * movement poses post nothing.
     */
    Actor3() {
        this.animation.actor = this;
    }

    Actor3(int index) {
        this();
        // Stored scaled, like every index field.
        this.index = index * -878981611;
    }

    /**
     * Throws when the path bookkeeping is broken: more than nine queued steps.
     */
    void validate() {
        // Example: a pathLength of 9 passes, while 10 throws, and so does any negative value.
        int length = this.pathLength * 198382337;
        if (length < 0 || length >= PATH_CAPACITY) {
            throw new IllegalStateException();
        }
    }

    // ---- hooks the subclasses fill (PlayerEntity and NpcEntity carry several copies of each) ----

    protected abstract SizeTier getBodyTypeA();

    protected abstract SizeTier getBodyTypeB();

    protected abstract SizeTier getBodyTypeC();

    protected abstract SizeTier getBodyTypeD(int garbageValue);

    public abstract Model getModelOverride();

    public abstract Model getModelOverrideChecked(int garbageValue);

    abstract int getDisplayHeight(int garbageValue);

    abstract int getDisplayHeightDirect();

    /**
     * Height of the last built model, which the overhead text, health bars and icons stack above.
     */
    public abstract int getModelHeight(int garbageValue);

    public abstract int getModelHeightDirect();

    /**
     * True once the actor has what it needs to be drawn: a composition for a player, a definition
     * for an NPC.
     */
    abstract boolean hasComposition();

    abstract boolean isCompositionLoaded();

    abstract boolean hasComposition(int garbageValue);

    protected abstract boolean isModelReady();

    protected abstract boolean isModelReadyChecked(int garbageValue);

    protected abstract boolean isModelLoaded();

    protected abstract boolean isModelAvailable();

    public abstract int getPriority(int garbageValue);

    public abstract int getPriorityValue();

    public abstract float getScaleChecked(int garbageValue);

    public abstract float getScale();

    public abstract float getScaleFactor();

    public abstract int getFootprintSize();

    /**
     * The appearance of a player; NPCs have none.
     */
    public PlayerAppearance getPlayerComposition() {
        return null;
    }

    /**
     * A separately drawn head model; the client draws heads as part of the body.
     */
    public Model getHeadModel() {
        return null;
    }

    protected abstract Model getAnimatedModel2();

    protected abstract Model buildAnimatedModel();

    protected abstract Model composeAnimatedModel();

    protected abstract Model getAnimatedModelHighlight(int garbageValue);

    /**
     * The posed model, with the update filter's frame highlight applied.
     */
    @Override
    public Model getModel() {
        return this.getAnimatedModelHighlight(-1);
    }

    boolean isModelReadyAll(int garbageValue) {
        return this.isModelReady();
    }

    // ---- position ----

    public SceneNode getSceneNode(int garbageValue) {
        // The view is looked up by id on every call; an unset id reads as 0 in either form.
        return client.worldViews.getWorldViewById(this.worldViewId * -542882761);
    }

    public SceneNode getWorldView() {
        return this.getSceneNode(0);
    }

    // ModelEntity: the actor as what the camera follows (PathFinder.updateCamera): its fine
    // position and the plane of its view, under the names CameraState answers them by.

    @Override
    public int getKeyValue(int unused) {
        return this.localX * -645472107;
    }

    @Override
    public int getIndexValue(int unused) {
        return this.localY * -1037253057;
    }

    @Override
    public int getAxisValue(int unused) {
        return this.getWorldView().plane * -1817284065;
    }

    @Override
    public int getCount() {
        return this.getAxisValue(0);
    }

    @Override
    public int getWidth() {
        return this.getKeyValue(0);
    }

    @Override
    public int getHealth() {
        return this.getKeyValue(0);
    }

    @Override
    public int getDepth() {
        return this.getIndexValue(0);
    }

    @Override
    public float getRotation() {
        return this.getKeyValue(0);
    }

    @Override
    public float getZoom() {
        return this.getIndexValue(0);
    }

    /** Puts the actor on the scene tile (x, y); its plane is its view's. */
    @Override
    public void setPosition(int plane, int x, int y, int unused) {
        // The plane argument is ignored and the view's plane applies; teleport may also stop the
        // action sequence.
        this.teleport(x, y, 0);
    }

    @Override
    public LocalPoint getCameraFocus() {
        return this.getLocalLocation();
    }

    @Override
    public LocalPoint getLocalLocation() {
        return new LocalPoint(this.localX * -645472107, this.localY * -1037253057, this.getWorldView());
    }

    @Override
    public WorldPoint getWorldLocation() {
        SceneNode view = this.getWorldView();
        // The plane comes from the actor's view, not from the plane field.
        return WorldPoint.fromLocal(view, this.localX * -645472107, this.localY * -1037253057, view.plane * -1817284065);
    }

    /**
     * Where the actor stands, as a Position2 holding the view's plane and the actor's fine local
     * x and y (what projectiles and spot effects aim at).
     */
    Position2 toPosition(SceneNode view, short garbageValue) {
        return new Position2(view.plane * -1817284065, this.localX * -645472107, this.localY * -1037253057);
    }

    public int getCurrentOrientation() {
        return this.orientation * 232694443;
    }

    /**
     * The orientation the actor turns towards, or -1 when it has none.
     */
    int getTargetOrientation(byte garbageValue) {
        return this.targetOrientation * -1557992215;
    }

    public void setOrientation(int angle, int garbageValue) {
        // Only the target is set; step() turns the facing towards it over the following cycles.
        // The angle is masked to 0-2047, so 2100 becomes 52.
        this.targetOrientation = (angle & 2047) * 1044163417;
    }

    public int getAnimationHeightOffset() {
        return this.animationHeightOffset;
    }

    int getHeightOffset(int garbageValue) {
        return this.animationHeightOffset;
    }

    /**
     * Tiles the actor covers along one side.
     */
    int footprint(int garbageValue) {
        return this.size * -2006817009;
    }

    /**
     * Puts the actor on tile (x, y) of its view, centred on its footprint, and drops the queued
     * path.
     */
    void teleport(int x, int y, int garbageValue) {
        // A sequence whose definition has flagB equal to 1 is stopped by the move; any other
        // sequence keeps playing.
        if (AnimationState.checkSequence(this.animation, -1530776466)
                && AnimationState.getSequenceOf(this.animation, 1022113244).flagB * -1713020147 == 1) {
            this.stopAnimation((byte) 63);
        }

        // A tile is 128 fine units and half the footprint is size * 64, so the fine position lands
        // at the footprint's centre. Size 1 on tile (10, 20) gives (1344, 2624); size 2 gives
        // (1408, 2688).
        int half = this.size * -2006817009 * 64;
        this.localX = (x * 128 + half) * 680848061;
        this.localY = (y * 128 + half) * 1160260031;
        // The path head becomes the new tile, so later queued steps and exact moves count from it.
        this.pathX[0] = x;
        this.pathY[0] = y;
        this.pathLength = 0;
        this.sequencePathLength = 0;
    }

    /**
     * Places the actor on tile (x, y) of its view at once, as the end of a forced move does.
     */
    void placeAt(int x, int y, byte garbageValue) {
        // Places the actor the same way as teleport, but the action sequence keeps playing and
        // sequencePathLength is left as it was.
        int half = this.size * -2006817009 * 64;
        this.localX = (x * 128 + half) * 680848061;
        this.localY = (y * 128 + half) * 1160260031;
        this.pathX[0] = x;
        this.pathY[0] = y;
        this.pathLength = 0;
    }

    /**
     * Queues tile (x, y) at the head of the path with its movement mode. The path holds at most
     * nine steps; older ones drop off its tail.
     */
    static void applyMovement(Actor3 actor, int x, int y, ValueEnum mode, int garbageValue) {
        int length = actor.pathLength * 198382337;
        // At nine steps the length stays 9, and the shift pushes the oldest step into slot 9, past
        // the live range, so that step is dropped. step() then walks to what was the second
        // oldest.
        if (length < PATH_CAPACITY - 1) {
            ++length;
        }

        // Slots move up one from the back, so none is overwritten before it is copied; slot 0 is
        // then free for the new tile.
        for (int step = length; step > 0; --step) {
            actor.pathX[step] = actor.pathX[step - 1];
            actor.pathY[step] = actor.pathY[step - 1];
            actor.pathModes[step] = actor.pathModes[step - 1];
        }

        actor.pathX[0] = x;
        actor.pathY[0] = y;
        actor.pathModes[0] = mode;
        actor.pathLength = length * 2090200321;
    }

    /**
     * Exact movement: start and end are fine offsets from the current path head, reached at the
     * given cycles, facing direction. The queued path is dropped.
     */
    void setExactMove(int startCycle, int endCycle, int startX, int startY, int endX, int endY, int garbageValue) {
        // Positions are taken relative to the path head as it is now, before the path is dropped,
        // and stored scaled.
        this.moveStartX = (this.pathX[0] + startX) * -1313954657;
        this.moveStartY = (this.pathY[0] + startY) * 1028284515;
        this.moveEndX = (this.pathX[0] + endX) * 857897345;
        this.moveEndY = (this.pathY[0] + endY) * -729205821;
        this.moveStartCycle = startCycle * -1276465915;
        this.moveEndCycle = endCycle * 247350201;
        this.pathLength = 0;
        this.sequencePathLength = 0;
    }

    /**
     * One client cycle of movement. The fine position walks towards the oldest queued path tile
     * (2, 4 or 8 units a cycle for the movement modes FIRST, SECOND and THIRD; a tile more than two
     * away is jumped to), the facing turns towards the travel direction or, standing, towards
     * targetOrientation by rotationSpeed, and the pose follows: run, the walk sequence of the
     * direction relative to the facing, turning, or idle.
     */
    void step() {
        int length = this.pathLength * 198382337;
        int facing = this.orientation * 232694443;
        // The default pose is idle; moving and turning below replace it.
        int pose = this.idleSequence * 520886555;
        if (length > 0) {
            int half = this.size * -2006817009 * 64;
            int targetX = this.pathX[length - 1] * 128 + half;
            int targetY = this.pathY[length - 1] * 128 + half;
            int x = this.localX * -645472107;
            int y = this.localY * -1037253057;
            int dx = targetX - x;
            int dy = targetY - y;
            // A tile more than 256 fine units (two tiles) away on either axis is snapped to at
            // once. The pose stays idle and no new facing is set by this branch.
            if (Math.abs(dx) > 256 || Math.abs(dy) > 256) {
                x = targetX;
                y = targetY;
            } else {
                ValueEnum mode = this.pathModes[length - 1];
                // Clamping works per axis: with speed 4, dx 100 and dy -3 move the actor by 4 and
                // -3 this cycle, so the shorter axis finishes first.
                int speed = mode == ValueEnum.THIRD ? 8 : mode == ValueEnum.FIRST ? 2 : 4;
                x += Math.max(-speed, Math.min(speed, dx));
                y += Math.max(-speed, Math.min(speed, dy));
                // atan2 gives radians, and 325.949 is 2048 / (2 * pi), which converts them to 2048
                // units a turn; 1024 adds half a turn before masking. Example: dx 0, dy 100 gives
                // 1024; dx 100, dy 0 gives 1536.
                this.targetOrientation = ((int) (Math.atan2(dx, dy) * 325.949D) + 1024 & 2047) * 1044163417;
                // Mode THIRD uses the run pose; the other modes get their walk pose from
                // ClientState2.findNextStep.
                pose = mode == ValueEnum.THIRD ? this.runSequence * -1045521309 : ClientState2.findNextStep(this);
            }

            this.localX = x * 680848061;
            this.localY = y * 1160260031;
            // Only an exact arrival pops the step. A snapped tile pops in the same cycle, and a
            // walked tile pops once the clamped steps reach it.
            if (x == targetX && y == targetY) {
                this.pathLength = (length - 1) * 2090200321;
            }
        }

        int target = this.targetOrientation * -1557992215;
        if (target != -1) {
            // Turns the short way round: a difference over 1024 turns left (decreasing), otherwise
            // right. Example: facing 0, target 2000 and speed 32 give diff 2000, a left turn with
            // 48 to go, so facing becomes 2016 and then 2000 on the next cycle.
            int diff = target - facing & 2047;
            if (diff != 0) {
                // A zero or negative decoded speed still turns one unit a cycle.
                int speed = Math.max(1, this.rotationSpeed * 377322299);
                boolean left = diff > 1024;
                int remaining = left ? 2048 - diff : diff;
                facing = remaining <= speed ? target : (left ? facing - speed : facing + speed) & 2047;
                this.orientation = facing * -907261949;
                // Turn poses apply only while standing; a walking actor keeps its walk or run pose
                // while it turns.
                if (length == 0) {
                    pose = left ? this.turnLeftSequence * -1006285167 : this.turnRightSequence * 373976883;
                }
            }
        }

        // Setting the sequence only when it changes keeps a playing pose from restarting every
        // cycle.
        if (pose != this.currentAnim.getSequenceId(-462250954)) {
            AnimationState.setSequenceStatic(this.currentAnim, pose, 2112254317);
        }
    }

    // ---- animation ----

    /**
     * The action state to draw: the snapshot while a frame range holds the actor, otherwise the
     * server's sequence once its start delay has run out. Null when none applies.
     */
    AnimationState getAnimationState(int garbageValue) {
        if (this.rangeActive) {
            return this.savedAnim;
        }

        return this.hasActiveAnimation(garbageValue) ? this.animation : null;
    }

    /**
     * The pose drawn with current: none while the action sequence replaces the pose.
     */
    AnimationState getSecondaryState(AnimationState current, byte garbageValue) {
        AnimationState pose = this.rangeActive ? this.fallbackAnim : this.currentAnim;
        // No pose, or a pose without a sequence, means nothing extra is drawn.
        if (pose == null || !AnimationState.checkSequence(pose, -1374736066)) {
            return null;
        }

        // Only an action sequence whose maskA is 0, played while standing, hides the pose; while
        // the actor walks, the pose is kept.
        if (current != null && AnimationState.checkSequence(current, -1374736066)
                && AnimationState.getSequenceOf(current, 867673788).maskA * 143992841 == 0
                && this.pathLength * 198382337 == 0) {
            return null;
        }

        return pose;
    }

    boolean hasActiveAnimation(int garbageValue) {
        // Example: a sequence set with delay 3 stays unreported until cycleCounter reads 0.
        return AnimationState.checkSequence(this.animation, -1374736066) && this.cycleCounter * -2055662771 == 0;
    }

    void stopAnimation(byte garbageValue) {
        AnimationState.setSequenceStatic(this.animation, -1, 2112254317);
        // Zero is the stored form of a zero delay, so no countdown is left behind.
        this.cycleCounter = 0;
    }

    /**
     * Plays sequence id (-1 for none) after delay cycles. The sequence already playing, sent
     * again, restarts (restart mode 1) or rewinds (mode 2) instead; while a sequence is playing,
     * one with a lower interpolation priority is dropped.
     */
    static void setSequence(Actor3 actor, int id, int delay, byte garbageValue) {
        AnimationSequence current = AnimationState.getSequenceOf(actor.animation, 175084008);
        // A resend of the playing sequence never replaces it; restart modes other than 1 and 2
        // ignore the resend.
        if (id == actor.animation.getSequenceId(-462250954) && id != -1) {
            int mode = current.restartMode * 1141839381;
            if (mode == 1) {
                actor.animation.restart(1172184269);
                actor.cycleCounter = 1701731717 * delay;
            } else if (mode == 2) {
                actor.animation.rewind((byte) 8);
            }

            return;
        }

        // Stopping (-1) always goes through, and so does any sequence while none is playing.
        if (id != -1 && AnimationState.checkSequence(actor.animation, -192685268)
                && Cache.getSequence(id, 1995448396).interpolation * 2021395901 < 2021395901 * current.interpolation) {
            return;
        }

        AnimationState.setSequenceStatic(actor.animation, id, 2112254317);
        actor.animation.restart(1172184269);
        actor.cycleCounter = 1701731717 * delay;
        // Records how far the path was queued when the sequence started.
        actor.sequencePathLength = 1344125587 * actor.pathLength;
    }

    /**
     * Sets the exact-move cycles and direction, in their stored form.
     */
    void setAll(int moveStartCycle, int moveEndCycle, int moveDirection) {
        // The values are taken as already scaled; plain cycles passed here would be misread by
        // every scaled read, such as the one in canMove.
        this.moveStartCycle = moveStartCycle;
        this.moveEndCycle = moveEndCycle;
        this.moveDirection = moveDirection;
    }

    /**
     * The pose may be stepped once the actor stands still or its path allows it.
     */
    boolean canMove(int garbageValue) {
        // Both must hold: no queued step, and an exact-move end cycle before the current client
        // cycle.
        return this.pathLength * 198382337 == 0 && this.moveEndCycle * -576662903 < client.cycle * 918470751;
    }

    /**
     * Drops every frame range and the snapshots taken for them.
     */
    void clearRanges(byte garbageValue) {
        // ranges may be null; the flag and the snapshots are cleared either way.
        if (this.ranges != null) {
            this.ranges.clear();
        }

        this.rangeActive = false;
        this.savedAnim = null;
        this.fallbackAnim = null;
    }

    @Override
    public int getAnimation() {
        return this.animation.getSequenceId(-462250954);
    }

    @Override
    public int getPoseAnimation() {
        return this.currentAnim.getSequenceId(-462250954);
    }

    @Override
    public int getWalkAnimation() {
        // Each movement sequence field is read back with its own constant, so anything that writes
        // one must use the matching constant.
        return this.walkSequence * 1860391657;
    }

    @Override
    public int getWalkRotate180() {
        return this.walkBackSequence * -237064089;
    }

    @Override
    public int getWalkRotateLeft() {
        return this.walkLeftSequence * 1714153831;
    }

    @Override
    public int getWalkRotateRight() {
        return this.walkRightSequence * 1501850689;
    }

    @Override
    public int getRunAnimation() {
        return this.runSequence * -1045521309;
    }

    // ---- placing the spot animations of the actor ----

    /**
     * The yaw a spot animation on this actor turns with: the actor's facing.
     */
    int getOffsetX(int garbageValue) {
        return this.orientation * 232694443;
    }

    /**
     * The roll of a spot animation on this actor: actors stand upright, so none.
     */
    int getOffsetY(int garbageValue) {
        return 0;
    }

    /**
     * The lift of a spot animation on this actor: it follows the actor's animation height.
     */
    int getOffsetZ(byte garbageValue) {
        return -this.animationHeightOffset;
    }

    /**
     * Frames of the actor's current action sequence.
     */
    int getFrameCount(int garbageValue) {
        return this.animation.frameCycle * -914499787;
    }

    // ---- spot animations, hit splats, health bars, tint ----

    ComponentRegistry linkedNodes(int garbageValue) {
        return this.spotAnimations;
    }

    /**
     * Puts a spot animation in slot, replacing the slot's previous one. A negative id only clears
     * the slot. It starts delay cycles from now, height above the ground.
     */
    void addSpotAnimation(int slot, int spotAnimId, int height, int delay, boolean looping, byte garbageValue) {
        ActorSpotAnimation previous = (ActorSpotAnimation) this.spotAnimations.get(slot);
        if (previous != null) {
            // A replaced spot is removed first and pendingCount drops, so replacing a slot leaves
            // the count unchanged and a negative id lowers it by one.
            previous.removeSpot();
            this.pendingCount -= -408955633;
        }

        if (spotAnimId >= 0) {
            // The spot starts at the current client cycle plus delay.
            ActorSpotAnimation spot = new ActorSpotAnimation(spotAnimId, height, client.cycle * 918470751 + delay, this, looping);
            this.spotAnimations.put(spot, slot);
            this.pendingCount += -408955633;
        }
    }

    /**
     * Adds a hit splat shown from cycle for its definition's duration. A secondType of -1 means the
     * splat has no second part. The list keeps the four most recent splats.
     */
    void addHitSplat(int type, int value, int cycle, int secondType, int secondValue, int garbageValue) {
        // Evicting before adding keeps the list at four: a fifth splat pushes out the oldest.
        if (this.hitSplatList.size() >= 4) {
            this.hitSplatList.remove(0);
        }

        // The end cycle is the start plus the definition's duration; for example, start 100 with a
        // duration of 70 ends at 170.
        int end = cycle + HitSplatDefinition.get(type).frameDuration * -442152913;
        this.hitSplatList.add(new HitSplat(type, value, secondType, secondValue, end));
    }

    /**
     * Adds an update to the health bar of type barId, creating the bar on first use. The bar goes
     * from health to healthEnd over duration cycles, starting delay cycles after cycle.
     */
    void addHealthBar(int barId, int cycle, int duration, int delay, int health, int healthEnd, byte garbageValue) {
        HealthBar bar = null;
        // Bars are matched by definition id, so each bar type exists once per actor; a new type is
        // appended after the existing bars.
        for (HealthBar candidate = (HealthBar) ListUtil.first(this.healthBarList); candidate != null; candidate = (HealthBar) ListUtil.next(this.healthBarList)) {
            if (candidate.definition.id == barId) {
                bar = candidate;
                break;
            }
        }

        if (bar == null) {
            bar = new HealthBar(HealthBarDefinition.lookup(barId));
            this.healthBarList.addLast(bar);
        }

        bar.put(cycle + delay, health, healthEnd, duration);
        boolean wasDead = this.dead;
        // Each update sets the flag from its end health: 0 sets it and anything else clears it.
        // ActorDeath is posted only on the change from alive to dead, so a second update ending at
        // 0 posts nothing.
        this.dead = healthEnd == 0;
        if (this.dead && !wasDead) {
            ShapeState.currentClient.getCallbacks().post(new ActorDeath(this));
        }
    }

    /**
     * Drops the health bar of type barId.
     */
    static void removeHealthBar(Actor3 actor, int barId, int garbageValue) {
        for (HealthBar bar = (HealthBar) ListUtil.first(actor.healthBarList); bar != null; bar = (HealthBar) ListUtil.next(actor.healthBarList)) {
            // Only the first bar with that id is unlinked; an id that is not present changes
            // nothing.
            if (bar.definition.id == barId) {
                bar.unlink();
                return;
            }
        }
    }

    /**
     * True once a health bar update brought the actor to zero, until one raises it again.
     */
    @Override
    public boolean isDead() {
        return this.dead;
    }

    /**
     * The colour table replaces the model's colours between the cycles start and end; -1 and -1
     * turn the tint off.
     */
    static void applyColors(Actor3 actor, int start, int end, ColorRgba colors, int garbageValue) {
        actor.tintStart = start;
        actor.tintEnd = end;
        actor.tintColors = colors;
    }

    static boolean isTinted(Actor3 actor, byte garbageValue) {
        int now = client.cycle * 918470751;
        // The window is half open: the tint shows from tintStart up to but not including tintEnd,
        // so -1 and -1 never match.
        return actor.tintColors != null && actor.tintStart <= now && now < actor.tintEnd;
    }

    static void applyShape(Actor3 actor, ShapeState state, int garbageValue) {
        if (state == null) {
            actor.shape = null;
        } else {
            // The actor keeps its own ShapeState, made once and refilled by copyFrom, so it never
            // holds the caller's object.
            if (actor.shape == null) {
                actor.shape = new ShapeState();
            }

            actor.shape.copyFrom(state, (byte) 0);
        }
    }

    // ---- overhead text ----

    /**
     * Called after overheadText changed: the per-character colours of the old text no longer
     * apply, and a cleared text also drops its colour and effect.
     */
    void overheadTextChanged(int garbageValue) {
        this.textPalette = null;
        if (this.overheadText == null) {
            this.overheadColor = 0;
            this.overheadEffect = 0;
            this.overheadAutoChat = false;
        }
    }

    // ---- face target ----

    /**
     * Faces an object: id is its key in the table that type names (TextFormat by index). With
     * clearAfter the actor drops its facing once the object cannot be found.
     */
    void setTarget(int id, int type, boolean clearAfter, byte garbageValue) {
        // type picks the TextFormat through findByIndex over listValues; getInteracting resolves
        // PRIMARY and SECONDARY to an NPC or a player.
        this.targetKind = TARGET_OBJECT;
        this.objectId = id;
        this.objectSource = (TextFormat) PlayerEntity.findByIndex(TextFormat.listValues(), type, (byte) 32);
        this.pendingReset = clearAfter;
    }

    void setEntityTarget(int entityIndex, boolean group) {
        this.targetKind = TARGET_ENTITY;
        this.targetEntity = entityIndex;
        this.targetGroup = group;
        this.entityTargetPending = true;
    }

    void setAreaTarget(int x, int y, int width, int height, boolean group) {
        this.targetKind = TARGET_AREA;
        this.areaX = x;
        this.areaY = y;
        this.areaWidth = width;
        this.areaHeight = height;
        this.targetGroup = group;
        this.areaActive = true;
    }

    /**
     * Reads a face-target block, in a layout this client defines: kind 1 is an entity (unsigned
     * short index, 65535 for none), kind 2 an area (x and y as unsigned shorts, width and height as
     * bytes), kind 3 an orientation to queue (unsigned short). A trailing byte of 1 turns the actor
     * at once.
     */
    void decodeMaskData(int kind, PacketBuffer2 buffer, int garbageValue) {
        // Each kind reads its trailing group byte even when it acts on nothing, which keeps the
        // buffer aligned for the next block; an unknown kind reads nothing.
        if (kind == TARGET_ENTITY) {
            int entity = buffer.readUnsignedShort(-284563019);
            boolean group = buffer.readUnsignedByte(1239350027) == 1;
            // 65535, the largest unsigned short, means no target and clears the face target.
            if (entity == 65535) {
                this.clearTarget((byte) 0);
            } else {
                this.setEntityTarget(entity, group);
            }
        } else if (kind == TARGET_AREA) {
            int x = buffer.readUnsignedShort(-284563019);
            int y = buffer.readUnsignedShort(-284563019);
            int width = buffer.readUnsignedByte(1239350027);
            int height = buffer.readUnsignedByte(1239350027);
            boolean group = buffer.readUnsignedByte(1239350027) == 1;
            this.setAreaTarget(x, y, width, height, group);
        } else if (kind == TARGET_OBJECT) {
            int angle = buffer.readUnsignedShort(-284563019);
            boolean group = buffer.readUnsignedByte(1239350027) == 1;
            this.targetGroup = group;
            // A full queue drops the angle, though its bytes are already read. The angle is masked
            // to 0-2047, so 2050 is queued as 2.
            if (this.queuedCount * -1658870893 < this.queuedTargets.length) {
                this.queuedTargets[this.queuedCount * -1658870893] = angle & 2047;
                this.queuedCount += 1984819867;
            }
        }
    }

    void clearTarget(byte garbageValue) {
        // Keeps the orientation queue, the fallback target and pendingReset; resetTarget clears
        // those too.
        this.targetKind = TARGET_NONE;
        this.targetEntity = -1;
        this.entityTargetPending = false;
        this.areaActive = false;
        this.objectId = -1;
        this.objectSource = null;
        this.targetGroup = false;
    }

    /**
     * Stops facing anything: the target, the queue and the fallback orientation go.
     */
    void resetTarget(int garbageValue) {
        this.clearTarget((byte) 0);
        this.fallbackTarget = -1;
        this.queuedCount = 0;
        this.pendingReset = false;
        // Stored form of -1: nothing to turn towards, so step() stops turning.
        this.targetOrientation = -1044163417;
    }

    void faceTarget(byte garbageValue) {
        // Same as resetTarget; the byte is widened to int.
        this.resetTarget((int) garbageValue);
    }

    boolean isTargetingEntity(int garbageValue) {
        return this.targetKind == TARGET_ENTITY;
    }

    static boolean hasEntityTarget(Actor3 actor, int garbageValue) {
        // Needs both the pending flag and an index. clearEntityTarget drops only the flag, so
        // getInteracting still finds the target afterwards.
        return actor.entityTargetPending && actor.targetEntity != -1;
    }

    /**
     * The orientation that faces the actor this one faces (getInteracting) from where this one
     * stands; -1 when that actor is not in the view or stands on the same spot.
     */
    static int getEntityTargetIndex(Actor3 actor, int garbageValue) {
        Actor3 target = (Actor3) actor.getInteracting();
        if (target == null) {
            return -1;
        }
        SceneNode view = actor.getWorldView();
        // The same view is passed as both views, and the target's fine position is read back from
        // its stored form.
        return ErrorWrapper.resolveTarget(actor, view, view, target.localX * -645472107, target.localY * -1037253057, (byte) 0);
    }

    boolean isGroupTarget(int garbageValue) {
        return this.targetGroup;
    }

    void clearEntityTarget(byte garbageValue) {
        this.entityTargetPending = false;
    }

    boolean isTargetingArea(int garbageValue) {
        return this.targetKind == TARGET_AREA;
    }

    static boolean hasAreaTarget(Actor3 actor, byte garbageValue) {
        return actor.areaActive;
    }

    int getAreaX(byte garbageValue) {
        return this.areaX;
    }

    static int getAreaY(Actor3 actor, int garbageValue) {
        return actor.areaY;
    }

    int getAreaWidth(byte garbageValue) {
        return this.areaWidth;
    }

    int getAreaHeight(int garbageValue) {
        return this.areaHeight;
    }

    void setAreaActive(boolean active, int garbageValue) {
        this.areaActive = active;
    }

    boolean isTargetingObject(int garbageValue) {
        return this.targetKind == TARGET_OBJECT;
    }

    TextFormat getObjectSource(byte garbageValue) {
        return this.objectSource;
    }

    static int getObjectId(Actor3 actor, byte garbageValue) {
        return actor.objectId;
    }

    int getFallbackTarget(int garbageValue) {
        return this.fallbackTarget;
    }

    static boolean hasQueuedTarget(Actor3 actor, int garbageValue) {
        return actor.queuedCount * -1658870893 > 0;
    }

    /**
     * Takes the oldest queued orientation off the queue.
     */
    int nextQueuedTarget(byte garbageValue) {
        int count = this.queuedCount * -1658870893;
        // Call only after hasQueuedTarget: with an empty queue the copy length is -1 and
        // System.arraycopy throws. Example: a queue of 10, 20, 30 returns 10 and leaves 20, 30.
        int angle = this.queuedTargets[0];
        System.arraycopy(this.queuedTargets, 1, this.queuedTargets, 0, count - 1);
        this.queuedCount = (count - 1) * 1984819867;
        return angle;
    }

    /**
     * The actor this one faces, in this actor's world view: a target below 32768 is that NPC
     * index, a higher one the player index plus 32768; an object in the NPC or the player table
     * (TextFormat.PRIMARY, SECONDARY) is that NPC or player.
     */
    @Override
    public Actor getInteracting() {
        SceneNode view = this.getWorldView();
        // An object target in the NPC or player table takes precedence over the entity fields.
        if (this.targetKind == TARGET_OBJECT && (this.objectSource == TextFormat.PRIMARY || this.objectSource == TextFormat.SECONDARY)) {
            return (Actor) (this.objectSource == TextFormat.PRIMARY ? view.npcs : view.players).getAt(this.objectId);
        }
        if (this.targetKind != TARGET_ENTITY || this.targetEntity == -1) {
            return null;
        }

        int target = this.targetEntity;
        // Example: 5 is NPC 5, and 32770 is player 2.
        if (target < 32768) {
            return (Actor) view.npcs.getAt(target);
        }

        return (Actor) view.players.getAt(target - 32768);
    }

    /** Makes the cursor on first use (value 0). */
    void ensureLoaded() {
        // Made once, holding 0; later calls keep the same node.
        if (this.cursor == null) {
            this.cursor = new IntNode(0);
        }
    }
}
