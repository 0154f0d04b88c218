/*
 * Holds a rectangle (start position, width and height) as a LinkedNode2 and gathers static client
 * helpers. These step a WorldMapView toward a target, switch layout mode and viewport, copy a
 * pending menu row into a shared ChatLine, and project the mouse position through a pooled Matrix4
 * to draw a box. The rectangle fields are never stored as given: every write multiplies by a
 * constant, and getWidth multiplies again when reading. The static helpers share no state with the
 * instances; they work only through client and other classes' static fields.
 */
package unnamed;

public class MovementHelper extends LinkedNode2 {

    int height;
    static final String API_PATH = "/api/v1/";
    int width;
    int startY;
    public static final int LIMIT = 25;
    int startX;
    static final int MAX_STEP = 21;

    /**
     * Passes the origin to updateTarget, then either snaps the entity or moves it one step. It
     * snaps through WorldMapView.resetPosition when the entity is idle, when neither resetPath nor
     * forceSnap is set, or when TrackLoadTask.isDisabled reports true. Otherwise, with resetPath
     * it first re-anchors the origin to the passed values and the target to the entity's start
     * position, then steps.
     */
    public static void stepTowardTarget(WorldMapView entity, int originX, int originY, boolean forceSnap, boolean resetPath) {
        if (entity == null) {
            entity.resetOrigin(originX);
        }

        // The server time is read once, so updateTarget and the click timestamp below use the same
        // value.
        long currentTime = RegionDecoder.getServerTime(1743743002);

        entity.updateTarget(originX, originY, resetPath, currentTime);

        if (entity.isIdle((byte) 1) || (!resetPath && !forceSnap) || TrackLoadTask.isDisabled(-1397191409)) {
            WorldMapView.resetPosition(entity, (byte) 36);
        } else {
            if (resetPath) {
                entity.originX = originX * -1755358719;
                entity.originY = originY * 955728327;

                // The target is re-seeded from the entity's start position, so a reset path begins
                // again from there.
                entity.targetX = -1745212963 * entity.startX;
                entity.targetY = 204647541 * entity.startY;
            }

            // When the scaled target X reads -1, no step is taken.
            if (-419771699 * entity.targetX != -1) {
                // dx and dy are how far the passed origin lies from the stored origin, each
                // divided by entity.speed before use. For example, dx 10 with speed 2 gives 5,
                // which is subtracted from the target X, while the Y share is added.
                int dx = originX - -1404787199 * entity.originX;
                int dy = originY - 2026123255 * entity.originY;

                WorldMapView.moveStep(
                        entity,
                        (-419771699 * entity.targetX) - (int) (dx / entity.speed),
                        (-231118173 * entity.targetY) + (int) (dy / entity.speed),
                        false,
                        -364428510
                );
            }
        }

        // The click time and position are recorded only when resetPath is set, whichever branch
        // ran above.
        if (resetPath) {
            entity.clickTime = -378702368988769951L * currentTime;
            entity.clickX = originX * -1905545973;
            entity.clickY = originY * 1548931701;
        }
    }

    /**
     * Writes all four fields with the same constants the constructor uses.
     */
    void setBounds(int startX, int startY, int width, int height) {
            this.startX = -916908969 * startX;
            this.startY = startY * 1801383835;
            this.width = width * 1293937457;
            this.height = -375076853 * height;
    }

    /**
     * Same writes as setBounds, but any RuntimeException is rethrown through ErrorWrapper.wrap;
     * the last argument is not read.
     */
    void setBoundsChecked(int startX, int startY, int width, int height, int dummy) {
        try {
            this.startX = -916908969 * startX;
            this.startY = startY * 1801383835;
            this.width = width * 1293937457;
            this.height = -375076853 * height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bm.ax()");
        }
    }


    public int getWidth() {
        return -1021866543 * this.width;
    }

    MovementHelper(int startX, int startY, int width, int height) {
        this.startX = -916908969 * startX;
        this.startY = 1801383835 * startY;
        this.width = width * 1293937457;
        this.height = height * -375076853;
    }

    /**
     * Width uses the same constant as setBounds, but startX, startY and height are written with
     * different constants.
     */
    void setBoundsAlternate(int startX, int startY, int width, int height) {
            this.startX = startX * -172661580;
            this.startY = startY * -1008703194;
            this.width = width * 1293937457;
            this.height = height * 279211694;
    }

    /**
     * Returns helper.ar times a constant; a null helper throws NullPointerException.
     */
    public static int getCount(TimeHelperUnused helper) {
        return helper.ar * 1167003873;
    }

    /**
     * Resets client.lastTick, sets fullscreenMode true when dummyValue is 2 or more and false
     * otherwise, and applies the layout in both cases. The viewport then becomes
     * client.CANVAS_WIDTH by client.CANVAS_HEIGHT when TargetInfo.getMode returns 1, and a fixed
     * 7680 by 2160 otherwise. Chat messages are refreshed only once the scaled client state
     * reaches 25.
     */
    static void resetClientState(int dummyValue, int unusedFlag) {
        try {
            client.lastTick = 0L;

            if (dummyValue >= 2) {
                if (unusedFlag <= -1453484510) {
                    throw new IllegalStateException();
                }
                client.fullscreenMode = true;
                client.applyLayout(-1);
            } else {
                client.fullscreenMode = false;
                client.applyLayout(-1);
            }

            if (TargetInfo.getMode(-161707651) == 1) {
                ShapeState.currentClient.setViewport(client.CANVAS_WIDTH, client.CANVAS_HEIGHT, -996569868);
            } else {
                ShapeState.currentClient.setViewport(7680, 2160, 1427887264);
            }

            if (318300915 * client.clientState >= 25) {
                if (unusedFlag <= -1453484510) {
                    throw new IllegalStateException();
                }
                ChatMessages.refresh((byte) -7);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bm.ba()");
        }
    }

    /**
     * Copies the menu row (client.pendingMenus) at the found slot into a new ChatLine held in
     * SoundDecoder.pendingMenuEntry. A slot of -1 leaves the shared entry as it was.
     */
    static void copyItemDefinition(int dummyParam) {
        try {
            int slot = HealthBar.find(-1095130157);

            if (-1 != slot) {
                if (dummyParam >= -456426974) {
                    throw new IllegalStateException();
                }

                SoundDecoder.pendingMenuEntry = new ChatLine();
                client.refreshClient(-1);
                // Every field comes from the same slot of the parallel pendingMenus arrays; int
                // values are scaled on the way in, while the option and target strings and the
                // consumed flag are copied as they are.
                SoundDecoder.pendingMenuEntry.scroll = 1375628965 * client.pendingMenus.worldIds[slot];
                SoundDecoder.pendingMenuEntry.index = client.pendingMenus.identifiers[slot] * 87107691;
                SoundDecoder.pendingMenuEntry.age = client.pendingMenus.param0s[slot] * 2146563077;
                SoundDecoder.pendingMenuEntry.type = -249326871 * client.pendingMenus.types[slot];
                SoundDecoder.pendingMenuEntry.flags = client.pendingMenus.param1s[slot] * 475827805;
                SoundDecoder.pendingMenuEntry.sender = client.pendingMenus.options[slot];
                SoundDecoder.pendingMenuEntry.text = client.pendingMenus.targets[slot];
                SoundDecoder.pendingMenuEntry.count = 1448488557 * client.pendingMenus.actions[slot];
                SoundDecoder.pendingMenuEntry.visible = client.pendingMenus.consumed[slot];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bm.fs()");
        }
    }

    /**
     * Returns at once when Debug.enabled is set. Otherwise it maps the mouse position, taken
     * relative to offsetX and offsetY and divided by scale, at two depths: a fixed 50 and
     * AbstractRenderer.getLevelScale. It projects both points and the origin through a copy of
     * baseModel, then draws a box between the two points measured from the projected origin.
     */
    static void drawMinimapDot(Matrix4 baseModel, int offsetX, int offsetY, int scale, short padding) {
        try {
            if (Debug.enabled) {
                if (padding <= 3122) {
                    throw new IllegalStateException();
                }
                return;
            }

            int zoomFactor = 50;
            int levelScale = AbstractRenderer.getLevelScale();

            // If the mouse term is 300, offsetX 100 and scale 400, tempX = 50 * 200 / 400 = 25.
            // Multiplying before dividing keeps integer division from truncating the fraction away
            // first.
            int tempX = zoomFactor * (Debug.mouseX * 1393817611 - offsetX) / scale;
            int tempY = zoomFactor * (Debug.mouseY * -1191398591 - offsetY) / scale;

            int zoomedX = levelScale * (Debug.mouseX * 1393817611 - offsetX) / scale;
            int zoomedY = levelScale * (Debug.mouseY * -1191398591 - offsetY) / scale;

            // Reuse a pooled model when one is free, otherwise copy the base model
            Matrix4 tempModel;
            synchronized (Matrix4.pool) {
                if (Matrix4.poolCount * 492200229 == 0) {
                    tempModel = new Matrix4(baseModel);
                } else {
                    // The count is updated before indexing, so the slot read is the one at the new
                    // count. Holding the lock on Matrix4.pool keeps another thread from taking the
                    // same slot meanwhile.
                    Matrix4.pool[(Matrix4.poolCount -= -1842294099) * 492200229].assign(baseModel, -101070209);
                    tempModel = Matrix4.pool[492200229 * Matrix4.poolCount];
                }
            }

            tempModel.clearBuffer(876949235);

            // One three-element buffer is shared by all three projections, so each result is
            // copied into locals before the next project call overwrites it.
            float[] projectedCoords = new float[3];

            tempModel.project(tempX, tempY, zoomFactor, projectedCoords, 784431665);
            int projectedCenterX = (int) projectedCoords[0];
            int projectedCenterY = (int) projectedCoords[1];
            int projectedCenterZ = (int) projectedCoords[2];

            tempModel.project(zoomedX, zoomedY, levelScale, projectedCoords, -207792877);
            int projectedEdgeX = (int) projectedCoords[0];
            int projectedEdgeY = (int) projectedCoords[1];
            int projectedEdgeZ = (int) projectedCoords[2];

            // The origin's projection is kept in shared static fields and subtracted from both
            // points, so the box is placed relative to where the model's origin lands.
            tempModel.project(0.0F, 0.0F, 0.0F, projectedCoords, -89009675);
            SoundPriority.counter = 966681565 * (int) projectedCoords[0];
            ClanRoster.sortCount = (int) projectedCoords[1] * -1494963377;
            MathUtil2.offsetZ = (int) projectedCoords[2] * -902554645;

            Cache.renderBox(
                    projectedCenterX - SoundPriority.counter * 1975913589,
                    projectedCenterY - ClanRoster.sortCount * -1914336337,
                    projectedCenterZ - MathUtil2.offsetZ * -1003932477,
                    projectedEdgeX - SoundPriority.counter * 1975913589,
                    projectedEdgeY - -1914336337 * ClanRoster.sortCount,
                    projectedEdgeZ - -1003932477 * MathUtil2.offsetZ,
                    (byte) 6);

            // The model returns to the pool through Matrix4.release once the box is drawn.
            Matrix4.release(tempModel, -1074830573);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bm.aa()");
        }
    }


    /**
     * Ignores padding and returns the shared TintDefinition.defaults view.
     */
    static WorldMapView getActiveScene(byte padding) {
        try {
            return TintDefinition.defaults;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bm.ao()");
        }
    }
}
