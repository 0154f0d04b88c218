/*
 * Draws a rotated map view of the world and forwards canvas requests to shared client state, all
 * through static fields and helpers. Each of the three render methods resolves a sprite layer for
 * the given cache entry, then paints into it in a fixed order. First the background image, shifted
 * by the camera position. Then queued sprites, world and per-entity markers, each visible entity's
 * sprite, a blinking hint arrow, a destination marker, ground-state markers and a small dot for
 * the selected entry. Scale and clear requests go to the scene returned by
 * MovementHelper.getActiveScene, and position updates go to Definitions.updateComponent on
 * ComponentDef.active. Viewport changes write the client viewport fields, reset the clip bounds
 * and invalidate the world scene together with every child entity's scene.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds no instance state of its own; every override reads or writes static fields on client,
 * ClientState2, MinimapRenderer and MarkerSprites, so calls from different instances act on the
 * same data.
 */
public class SceneRenderer implements GameCanvas {

    static final int OFFSET = -10;

    static CachedIndex cachedIndex;

    static Sprite[] sprites;

    public static final int VALUE = 65;

    /**
     * Hands the rectangle and factor unchanged to the active scene's scaleRegion. scaleBounds,
     * scaleRect, scaleTile, scaleBlock, scaleZone and scaleSection do the same and differ only in
     * the byte passed to getActiveScene. Of these, only scaleBounds wraps a RuntimeException.
     */
    @Override
    public void scaleArea(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -43).scaleRegion(x, y, width, height, mode, factor);
    }

    /**
     * Same steps as resizeViewport, with one difference: the loop tests check, and any
     * RuntimeException, including the IllegalStateException thrown here, is wrapped and rethrown.
     */
    @Override
    public void setViewport(int x, int y, int width, int height, int check) {
        try {
            // The coordinates are stored after multiplication by fixed int constants; int
            // multiplication wraps on overflow, so the stored field does not equal x.
            client.viewportX = x * 1194193489;
            client.viewportY = y * -1793570677;
            Viewport.reset((byte) -5);
            ClipBounds.set(x, y, width, height, 2108505646);
            // The root scene is invalidated first, and then each child entity's scene, so every
            // scene is marked after the new clip bounds are in place.
            ClientState2.world.scene.invalidate();
            // With zero children the loop body never runs, so check is never tested and no
            // exception is thrown.
            for (int index = 0; index < ClientState2.world.childKeys.size(871311613); index++) {
                // An IllegalStateException is a RuntimeException, so the catch below wraps it with
                // the same tag as any other failure.
                if (check <= 1367860019) {
                    throw new IllegalStateException();
                }
                WorldEntity actor = (WorldEntity) ClientState2.world.children.getNode(ClientState2.world.childKeys.get(index, 1887757277));
                // getNode can yield null for a key, and such keys are skipped rather than
                // dereferenced.
                if (null != actor) {
                    if (check <= 1367860019) {
                        throw new IllegalStateException();
                    }
                    actor.node.scene.invalidate();
                }
            }
        } catch (RuntimeException e) {
            // Every failure in this method is rethrown with the same tag, so the tag alone does
            // not show which step failed.
            throw ErrorWrapper.wrap(e, "bg.ax(" + ')');
        }
    }

    /**
     * Passes x and y to Definitions.updateComponent for the active component. updateOffset,
     * updateLocation and updateAnchor make the same call with a different byte, and only
     * updateAnchor wraps failures.
     */
    @Override
    public void updatePosition(int x, int y) {
        Definitions.updateComponent(ComponentDef.active, x, y, (byte) 51);
    }

    @Override
    public void scaleBounds(int x, int y, int width, int height, int mode, double factor) {
        try {
            MovementHelper.getActiveScene((byte) -58).scaleRegion(x, y, width, height, mode, factor);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bg.ai(" + ')');
        }
    }

    /**
     * Delegates to the active scene's clearRegion with a fixed int argument; clearBounds and
     * clearRect do the same with other fixed ints and no wrapping.
     */
    @Override
    public void clearArea(int x, int y, int width, int height, short check) {
        try {
            MovementHelper.getActiveScene((byte) -4).clearRegion(x, y, width, height, -2139426718);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bg.ag(" + ')');
        }
    }

    @Override
    public void updateOffset(int x, int y) {
        Definitions.updateComponent(ComponentDef.active, x, y, (byte) 10);
    }

    /**
     * Stores the viewport origin, resets Viewport, sets the clip rectangle, then invalidates the
     * root scene and every non-null child entity's scene.
     */
    @Override
    public void resizeViewport(int x, int y, int width, int height) {
        client.viewportX = x * 1194193489;
        client.viewportY = y * -1793570677;
        Viewport.reset((byte) -66);
        ClipBounds.set(x, y, width, height, 2108505646);
        ClientState2.world.scene.invalidate();
        for (int index = 0; index < ClientState2.world.childKeys.size(871311613); index++) {
            WorldEntity actor = (WorldEntity) ClientState2.world.children.getNode(ClientState2.world.childKeys.get(index, -1970448422));
            if (null != actor) {
                actor.node.scene.invalidate();
            }
        }
    }

    @Override
    public void scaleRect(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -46).scaleRegion(x, y, width, height, mode, factor);
    }

    /**
     * Draws the whole view into the layer resolved for entry, with (x, y) as its top-left corner.
     * The later steps paint over the earlier ones, so reordering them changes what ends up on top.
     */
    @Override
    public void renderPlayerEntity(CacheEntry entry, int x, int y) {
        // Applied before the layer is resolved, so the settings are in effect for everything drawn
        // below.
        RequestSettings.apply((byte) -44);
        // When no layer resolves, nothing is drawn at all, not even the frame.
        SpriteMask layer = CacheEntry.resolveLayer(entry, ChatIndex.current, false, 1403441023);
        if(layer != null) {
            // The frame spans the layer's width and height, each read through a fixed multiplier,
            // starting at (x, y).
            DrawHelper.drawFrame(x, y, x + layer.width * -178258207, y + -60720163 * layer.height);
            // In map modes 5 and 2, only a plain box is drawn and every marker step below is
            // skipped.
            if(5 == -739749989 * MinimapRenderer.mapMode || 2 == MinimapRenderer.mapMode * -739749989) {
                DrawHelper.drawBox(x, y, 0, layer.anchorX, layer.anchorY);
            } else {
                // Example: if the scaled cameraX is 3200 and cameraY is 3200, mapX is 3200/32 + 48
                // = 148 and mapY is 464 - 100 = 364; y is subtracted, so a larger cameraY moves
                // the source point the other way.
                int mapX = -67857007 * client.cameraX / 32 + 48;
                int mapY = 464 - -91508829 * client.cameraY / 32;
                // The background is drawn at the camera yaw with a fixed 256 scale argument,
                // clipped to the layer's anchor.
                QueueCancelTask.minimapImage.draw(x, y, layer.width * -178258207, -60720163 * layer.height, mapX, mapY, PackedInt.readFieldOf(client.cameraYaw, -769468494), 256, x, y, layer.anchorX, layer.anchorY);
                PackedInt angle = client.cameraYaw;

                // Example: if pendingX is 10, the marker sits at 10*4+2 = 42; with cameraX/32 at
                // 40, offsetX is 2, so the sprite lands just beside the center.
                for(int index = 0; index < MinimapRenderer.pendingCount * 745009821; ++index) {
                    int offsetX = MinimapRenderer.pendingX[index] * 4 + 2 - client.cameraX * -67857007 / 32;
                    int offsetY = MinimapRenderer.pendingY[index] * 4 + 2 - client.cameraY * -91508829 / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, angle, MinimapRenderer.pendingSprites[index], layer);
                }

                // Root-level markers are drawn before the entity loop, so entity sprites paint
                // over them.
                MinimapRenderer.drawNpcMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                ChainOp12Record.drawVisibleMarkers(ClientState2.world, x, y, client.cameraYaw, layer, (byte) 74);
                SceneNode rootNode = ClientState2.world;
                PackedInt actorAngle = client.cameraYaw;

                for(int index = 0; index < rootNode.childKeys.size(871311613); ++index) {
                    WorldEntity actor = (WorldEntity)rootNode.children.getNode(rootNode.childKeys.get(index, 1582405129));
                    if(actor != null) {
                        // dx and dy are the entity's offset from the camera, both in units of
                        // position/32; integer division truncates each term separately.
                        int dx = actor.getX(891396100) / 32 - client.cameraX * -67857007 / 32;
                        int dy = actor.getY(1490935657) / 32 - -91508829 * client.cameraY / 32;
                        Sprite sprite = actor.modelHolder.getSprite(-778281884);
                        int scale = 1;
                        // A hidden entity skips its sprite and also the markers of its own node.
                        if(!actor.isHidden(-425719675)) {
                            // The rotation is computed for every visible entity, including ones
                            // with no sprite or beyond the radius.
                            int rotation = 8192 + (SessionState.getMaxSize(168727235) - ValueFlag.shiftLeftThree(WorldEntity.computeBase(actor, 935002607), (byte) -9));
                            // The distance test keeps entities within radius 110, since 110*110 =
                            // 12100. Example: dx=66, dy=88 gives 4356+7744 = 12100 and is drawn;
                            // dx=100, dy=50 gives 12500 and is skipped.
                            if(null != sprite && dy * dy + dx * dx <= 12100) {
                                int sin = actorAngle.getWrapIndex(273881964);
                                int cos = PackedInt.readByteValue(actorAngle, (byte) -29);
                                // Rotate the actor offset by the camera angle
                                int rotatedX = dx * cos + dy * sin >> 16;
                                // The shift by 16 divides each product by 65536. Example: with cos
                                // = 65536 and sin = 0, dx=10 and dy=0 give rotatedX=10 and
                                // rotatedY=0.
                                int rotatedY = dy * cos - sin * dx >> 16;
                                // The entity's rotation is subtracted from the camera yaw field
                                // and the result masked with SessionState.getMaxSize, so the angle
                                // stays within that mask.
                                int spriteAngle = PackedInt.readFieldOf(actorAngle, 730786972) - rotation & SessionState.getMaxSize(-112809642);
                                // Offsets are measured from the layer center; rotatedY is
                                // subtracted, so a larger offset gives a smaller screen y.
                                int drawX = x + -178258207 * layer.width / 2 + rotatedX;
                                int drawY = y + layer.height * -60720163 / 2 - rotatedY;
                                int drawWidth = scale * sprite.width;
                                int drawHeight = scale * sprite.height;
                                // Subtracting half the width and height centers the sprite on
                                // (drawX, drawY), and it pivots around half its full size. Because
                                // scale is 1, the sprite is drawn at its own size with a 256
                                // argument.
                                sprite.draw(drawX - drawWidth / 2, drawY - drawHeight / 2, drawWidth, drawHeight, sprite.fullWidth / 2, sprite.fullHeight / 2, spriteAngle, 256 * scale, x, y, layer.anchorX, layer.anchorY);
                            }

                            // These child-node markers are drawn for each entity that is not
                            // hidden, even when it had no sprite or was outside the radius.
                            MinimapRenderer.drawNpcMarkers(actor.node, x, y, actorAngle, layer);
                            ChainOp12Record.drawVisibleMarkers(actor.node, x, y, actorAngle, layer, (byte) 105);
                            MinimapRenderer.drawTileMarkers(actor.node, x, y, actorAngle, layer);
                        }
                    }
                }

                // World tile markers come after all entities, so they paint over entity sprites.
                MinimapRenderer.drawTileMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                // The arrow shows only while the scaled cycle value mod 20 is below 10, which
                // makes it blink: on for ten cycles and off for ten as the value rises.
                if(HintArrow.isReady(client.hintTarget, (byte) 2) && 918470751 * client.cycle % 20 < 10) {
                    int flags = client.hintTarget.getType(524288);
                    BitBuffer.drawHintArrow(ClientState2.world, x, y, client.cameraYaw, layer, flags, -1695148625);
                }

                // This branch reads mapMarkers[0] without checking the length, so the array
                // must hold at least one sprite whenever a marker is set.
                if(client.destinationX * 1388387417 != 0) {
                    // Placed relative to the camera in the same way as the queued markers; the
                    // whole branch is skipped while the scaled destinationX is zero.
                    int offsetX = 2 + 1258582372 * client.destinationX - client.cameraX * -67857007 / 32;
                    int offsetY = 2 + 1316576364 * client.destinationY - -91508829 * client.cameraY / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, client.cameraYaw, MarkerSprites.mapMarkers[0], layer);
                }

                // The length check protects the reads of mapMarkers[2] and [3] below.
                if(client.worldViews.getGroundState(0, (byte) -17) == GroundState.ACTIVE && MarkerSprites.mapMarkers.length >= 4) {
                    // centerX and centerY are the layer's midpoint, shared by both ground-state
                    // markers below.
                    int centerX = x + layer.width * -178258207 / 2;
                    int centerY = y + layer.height * -60720163 / 2;
                    // The point is tested relative to the layer origin (x, y), so the second
                    // marker only appears when that point falls inside the layer.
                    if(layer.containsPoint(522692469 * ClientState2.pendingB - x, -136891291 * ClientState2.idleTicks - y, -1330427076)) {
                        NameEntry.drawOnMinimap(centerX, centerY, GameQueue.computeMask(x, y, layer, 1581324409), MarkerSprites.mapMarkers[2], (byte) 127);
                    }

                    // Only a positive scaled markerFlag draws this marker, using markerValue as
                    // its third argument.
                    if(client.markerFlag * -827405719 > 0) {
                        NameEntry.drawOnMinimap(centerX, centerY, client.markerValue * 1158137191, MarkerSprites.mapMarkers[3], (byte) 123);
                    }
                }

                PlayerEntity selected = CallableTask.getSelectedEntry(1937131219);
                // The dot appears only when an entry is selected and its member flag is false.
                if(selected != null && !selected.member) {
                    // A 3x3 fill starting one pixel up and left of the computed point, so it is
                    // centered there, in color 0xFFFFFF.
                    DrawHelper.fillRect(x + layer.width * -178258207 / 2 + MinimapRenderer.compassX * 954051631 - 1, y + layer.height * -60720163 / 2 - -2092778813 * MinimapRenderer.compassY - 1, 3, 3, 16777215);
                }

            }
        }
    }

    /**
     * Same sequence as renderPlayerEntity.
     */
    @Override
    public void renderObjectEntity(CacheEntry entry, int x, int y) {
        // Differs from renderPlayerEntity only in the literal byte and int arguments passed to
        // helpers; the drawing order and conditions match.
        RequestSettings.apply((byte) -25);
        SpriteMask layer = CacheEntry.resolveLayer(entry, ChatIndex.current, false, 495391714);
        if(layer != null) {
            DrawHelper.drawFrame(x, y, x + layer.width * -178258207, y + -60720163 * layer.height);
            if(5 == -739749989 * MinimapRenderer.mapMode || 2 == MinimapRenderer.mapMode * -739749989) {
                DrawHelper.drawBox(x, y, 0, layer.anchorX, layer.anchorY);
            } else {
                int mapX = -67857007 * client.cameraX / 32 + 48;
                int mapY = 464 - -91508829 * client.cameraY / 32;
                QueueCancelTask.minimapImage.draw(x, y, layer.width * -178258207, -60720163 * layer.height, mapX, mapY, PackedInt.readFieldOf(client.cameraYaw, 1206315436), 256, x, y, layer.anchorX, layer.anchorY);
                PackedInt angle = client.cameraYaw;

                for(int index = 0; index < MinimapRenderer.pendingCount * 745009821; ++index) {
                    int offsetX = MinimapRenderer.pendingX[index] * 4 + 2 - client.cameraX * -67857007 / 32;
                    int offsetY = MinimapRenderer.pendingY[index] * 4 + 2 - client.cameraY * -91508829 / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, angle, MinimapRenderer.pendingSprites[index], layer);
                }

                MinimapRenderer.drawNpcMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                ChainOp12Record.drawVisibleMarkers(ClientState2.world, x, y, client.cameraYaw, layer, (byte) 17);
                SceneNode rootNode = ClientState2.world;
                PackedInt actorAngle = client.cameraYaw;

                for(int index = 0; index < rootNode.childKeys.size(871311613); ++index) {
                    WorldEntity actor = (WorldEntity)rootNode.children.getNode(rootNode.childKeys.get(index, 960079297));
                    if(actor != null) {
                        int dx = actor.getX(859993040) / 32 - client.cameraX * -67857007 / 32;
                        int dy = actor.getY(1150844189) / 32 - -91508829 * client.cameraY / 32;
                        Sprite sprite = actor.modelHolder.getSprite(-2101816668);
                        int scale = 1;
                        if(!actor.isHidden(-425719675)) {
                            int rotation = 8192 + (SessionState.getMaxSize(-957479243) - ValueFlag.shiftLeftThree(WorldEntity.computeBase(actor, 935002607), (byte) -90));
                            // Same radius-110 cutoff as in renderPlayerEntity; an entity with no
                            // sprite still reaches the child-marker calls below.
                            if(null != sprite && dy * dy + dx * dx <= 12100) {
                                int sin = actorAngle.getWrapIndex(273881964);
                                int cos = PackedInt.readByteValue(actorAngle, (byte) -121);
                                // Rotate the actor offset by the camera angle
                                int rotatedX = dx * cos + dy * sin >> 16;
                                int rotatedY = dy * cos - sin * dx >> 16;
                                int spriteAngle = PackedInt.readFieldOf(actorAngle, 686959530) - rotation & SessionState.getMaxSize(-193333565);
                                int drawX = x + -178258207 * layer.width / 2 + rotatedX;
                                int drawY = y + layer.height * -60720163 / 2 - rotatedY;
                                int drawWidth = scale * sprite.width;
                                int drawHeight = scale * sprite.height;
                                sprite.draw(drawX - drawWidth / 2, drawY - drawHeight / 2, drawWidth, drawHeight, sprite.fullWidth / 2, sprite.fullHeight / 2, spriteAngle, 256 * scale, x, y, layer.anchorX, layer.anchorY);
                            }

                            MinimapRenderer.drawNpcMarkers(actor.node, x, y, actorAngle, layer);
                            ChainOp12Record.drawVisibleMarkers(actor.node, x, y, actorAngle, layer, (byte) 17);
                            MinimapRenderer.drawTileMarkers(actor.node, x, y, actorAngle, layer);
                        }
                    }
                }

                MinimapRenderer.drawTileMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                if(HintArrow.isReady(client.hintTarget, (byte) 2) && 918470751 * client.cycle % 20 < 10) {
                    int flags = client.hintTarget.getType(524288);
                    BitBuffer.drawHintArrow(ClientState2.world, x, y, client.cameraYaw, layer, flags, -1711777085);
                }

                // As in renderPlayerEntity, this reads mapMarkers[0] with no length check.
                if(client.destinationX * 1388387417 != 0) {
                    int offsetX = 2 + 1258582372 * client.destinationX - client.cameraX * -67857007 / 32;
                    int offsetY = 2 + 1316576364 * client.destinationY - -91508829 * client.cameraY / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, client.cameraYaw, MarkerSprites.mapMarkers[0], layer);
                }

                // Ground state 0 must be ACTIVE and mapMarkers must hold at least four sprites
                // before indices 2 and 3 are read.
                if(client.worldViews.getGroundState(0, (byte) -24) == GroundState.ACTIVE && MarkerSprites.mapMarkers.length >= 4) {
                    int centerX = x + layer.width * -178258207 / 2;
                    int centerY = y + layer.height * -60720163 / 2;
                    if(layer.containsPoint(522692469 * ClientState2.pendingB - x, -136891291 * ClientState2.idleTicks - y, -1330427076)) {
                        NameEntry.drawOnMinimap(centerX, centerY, GameQueue.computeMask(x, y, layer, 1641445850), MarkerSprites.mapMarkers[2], (byte) 124);
                    }

                    if(client.markerFlag * -827405719 > 0) {
                        NameEntry.drawOnMinimap(centerX, centerY, client.markerValue * 1158137191, MarkerSprites.mapMarkers[3], (byte) 123);
                    }
                }

                PlayerEntity selected = CallableTask.getSelectedEntry(478728343);
                if(selected != null && !selected.member) {
                    DrawHelper.fillRect(x + layer.width * -178258207 / 2 + MinimapRenderer.compassX * 954051631 - 1, y + layer.height * -60720163 / 2 - -2092778813 * MinimapRenderer.compassY - 1, 3, 3, 16777215);
                }

            }
        }
    }

    /**
     * Makes the same component update as updatePosition, but any RuntimeException is wrapped with
     * a tag.
     */
    @Override
    public void updateAnchor(int x, int y, int flags) {
        try {
            Definitions.updateComponent(ComponentDef.active, x, y, (byte) 126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bg.al(" + ')');
        }
    }

    /**
     * Package-private, so only code in this package can create instances.
     */
    SceneRenderer() {}

    /**
     * When a hasher is given, its digest is used. Otherwise a fresh SHA-256 MessageDigest is
     * created. On NoSuchAlgorithmException the stack trace is printed and null is returned, so
     * callers must handle a null result.
     */
    public static MessageDigest createDigest(ProofOfWorkHasher hasher) {
        if(hasher != null) {
            return hasher.newDigestB();
        }
        try {
            // MessageDigest.getInstance returns a new object on each call, so each caller gets its
            // own digest state.
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void scaleTile(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -94).scaleRegion(x, y, width, height, mode, factor);
    }

    @Override
    public void scaleBlock(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -85).scaleRegion(x, y, width, height, mode, factor);
    }

    /**
     * Same sequence as renderPlayerEntity.
     */
    @Override
    public void renderActorEntity(CacheEntry entry, int x, int y) {
        // Like renderObjectEntity, this repeats renderPlayerEntity step for step; a change to one
        // of the three render methods has to be made in all of them to keep them in step.
        RequestSettings.apply((byte) -96);
        SpriteMask layer = CacheEntry.resolveLayer(entry, ChatIndex.current, false, 572775379);
        if(layer != null) {
            DrawHelper.drawFrame(x, y, x + layer.width * -178258207, y + -60720163 * layer.height);
            if(5 == -739749989 * MinimapRenderer.mapMode || 2 == MinimapRenderer.mapMode * -739749989) {
                DrawHelper.drawBox(x, y, 0, layer.anchorX, layer.anchorY);
            } else {
                int mapX = -67857007 * client.cameraX / 32 + 48;
                int mapY = 464 - -91508829 * client.cameraY / 32;
                QueueCancelTask.minimapImage.draw(x, y, layer.width * -178258207, -60720163 * layer.height, mapX, mapY, PackedInt.readFieldOf(client.cameraYaw, 433317570), 256, x, y, layer.anchorX, layer.anchorY);
                PackedInt angle = client.cameraYaw;

                for(int index = 0; index < MinimapRenderer.pendingCount * 745009821; ++index) {
                    int offsetX = MinimapRenderer.pendingX[index] * 4 + 2 - client.cameraX * -67857007 / 32;
                    int offsetY = MinimapRenderer.pendingY[index] * 4 + 2 - client.cameraY * -91508829 / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, angle, MinimapRenderer.pendingSprites[index], layer);
                }

                MinimapRenderer.drawNpcMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                ChainOp12Record.drawVisibleMarkers(ClientState2.world, x, y, client.cameraYaw, layer, (byte) 116);
                SceneNode rootNode = ClientState2.world;
                PackedInt actorAngle = client.cameraYaw;

                for(int index = 0; index < rootNode.childKeys.size(871311613); ++index) {
                    WorldEntity actor = (WorldEntity)rootNode.children.getNode(rootNode.childKeys.get(index, -215548144));
                    if(actor != null) {
                        int dx = actor.getX(275071265) / 32 - client.cameraX * -67857007 / 32;
                        int dy = actor.getY(1624661337) / 32 - -91508829 * client.cameraY / 32;
                        Sprite sprite = actor.modelHolder.getSprite(1101294805);
                        int scale = 1;
                        if(!actor.isHidden(-425719675)) {
                            int rotation = 8192 + (SessionState.getMaxSize(1259006535) - ValueFlag.shiftLeftThree(WorldEntity.computeBase(actor, 935002607), (byte) -19));
                            // Entities farther than 110 units, squared distance above 12100, keep
                            // their markers but get no sprite.
                            if(null != sprite && dy * dy + dx * dx <= 12100) {
                                int sin = actorAngle.getWrapIndex(273881964);
                                int cos = PackedInt.readByteValue(actorAngle, (byte) -32);
                                // Rotate the actor offset by the camera angle
                                int rotatedX = dx * cos + dy * sin >> 16;
                                int rotatedY = dy * cos - sin * dx >> 16;
                                // The camera yaw minus the entity rotation, masked so the sprite
                                // faces the same way in every render method.
                                int spriteAngle = PackedInt.readFieldOf(actorAngle, 1089864264) - rotation & SessionState.getMaxSize(-1959410887);
                                int drawX = x + -178258207 * layer.width / 2 + rotatedX;
                                int drawY = y + layer.height * -60720163 / 2 - rotatedY;
                                int drawWidth = scale * sprite.width;
                                int drawHeight = scale * sprite.height;
                                sprite.draw(drawX - drawWidth / 2, drawY - drawHeight / 2, drawWidth, drawHeight, sprite.fullWidth / 2, sprite.fullHeight / 2, spriteAngle, 256 * scale, x, y, layer.anchorX, layer.anchorY);
                            }

                            MinimapRenderer.drawNpcMarkers(actor.node, x, y, actorAngle, layer);
                            ChainOp12Record.drawVisibleMarkers(actor.node, x, y, actorAngle, layer, (byte) 72);
                            MinimapRenderer.drawTileMarkers(actor.node, x, y, actorAngle, layer);
                        }
                    }
                }

                MinimapRenderer.drawTileMarkers(ClientState2.world, x, y, client.cameraYaw, layer);
                if(HintArrow.isReady(client.hintTarget, (byte) 2) && 918470751 * client.cycle % 20 < 10) {
                    int flags = client.hintTarget.getType(524288);
                    BitBuffer.drawHintArrow(ClientState2.world, x, y, client.cameraYaw, layer, flags, -604569483);
                }

                if(client.destinationX * 1388387417 != 0) {
                    int offsetX = 2 + 1258582372 * client.destinationX - client.cameraX * -67857007 / 32;
                    int offsetY = 2 + 1316576364 * client.destinationY - -91508829 * client.cameraY / 32;
                    MinimapRenderer.drawMinimapSprite(x, y, offsetX, offsetY, client.cameraYaw, MarkerSprites.mapMarkers[0], layer);
                }

                if(client.worldViews.getGroundState(0, (byte) -72) == GroundState.ACTIVE && MarkerSprites.mapMarkers.length >= 4) {
                    int centerX = x + layer.width * -178258207 / 2;
                    int centerY = y + layer.height * -60720163 / 2;
                    if(layer.containsPoint(522692469 * ClientState2.pendingB - x, -136891291 * ClientState2.idleTicks - y, -1330427076)) {
                        NameEntry.drawOnMinimap(centerX, centerY, GameQueue.computeMask(x, y, layer, 2004781417), MarkerSprites.mapMarkers[2], (byte) 125);
                    }

                    if(client.markerFlag * -827405719 > 0) {
                        NameEntry.drawOnMinimap(centerX, centerY, client.markerValue * 1158137191, MarkerSprites.mapMarkers[3], (byte) 123);
                    }
                }

                PlayerEntity selected = CallableTask.getSelectedEntry(2132940303);
                if(selected != null && !selected.member) {
                    DrawHelper.fillRect(x + layer.width * -178258207 / 2 + MinimapRenderer.compassX * 954051631 - 1, y + layer.height * -60720163 / 2 - -2092778813 * MinimapRenderer.compassY - 1, 3, 3, 16777215);
                }

            }
        }
    }

    @Override
    public void scaleZone(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -92).scaleRegion(x, y, width, height, mode, factor);
    }

    /**
     * Clears through the active scene in the same way as clearArea, with its own fixed int
     * argument and no wrapping.
     */
    @Override
    public void clearBounds(int x, int y, int width, int height) {
        MovementHelper.getActiveScene((byte) -48).clearRegion(x, y, width, height, -2139081811);
    }

    /**
     * Forwards entry, x and y to client.setTarget.
     */
    @Override
    public void applyTarget(CacheEntry entry, int x, int y, int extra) {
        client.setTarget(entry, x, y);
    }

    /**
     * Returns the stored seed multiplied by a fixed long constant; long multiplication wraps
     * modulo 2^64, so the result does not equal the stored field.
     */
    static long getSessionSeed(int check) {
        try {
            return -5950724134309538619L * client.sessionSeed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bg.ar(" + ')');
        }
    }

    @Override
    public void updateLocation(int x, int y) {
        Definitions.updateComponent(ComponentDef.active, x, y, (byte) 125);
    }

    /**
     * Clears through the active scene like clearBounds, with a different fixed int argument.
     */
    @Override
    public void clearRect(int x, int y, int width, int height) {
        MovementHelper.getActiveScene((byte) -100).clearRegion(x, y, width, height, -2126801404);
    }

    /**
     * Paints onto the back buffer (ImageDecoder.frameBuffer). Any RuntimeException is wrapped with a tag and rethrown.
     */
    static void drawRegion(int x, int y, int width, int height, int value, byte check) {
        try {
            // x, y, width, height and value are passed through unchanged to RegionPainter.draw,
            // together with a fixed int.
            RegionPainter.draw(ImageDecoder.frameBuffer, x, y, width, height, value, 1673269696);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bg.dt(" + ')');
        }
    }

    @Override
    public void scaleSection(int x, int y, int width, int height, int mode, double factor) {
        MovementHelper.getActiveScene((byte) -89).scaleRegion(x, y, width, height, mode, factor);
    }

}
