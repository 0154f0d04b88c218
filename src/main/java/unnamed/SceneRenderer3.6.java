package unnamed;

/**
 * Walks a flat entity array and turns each matching entity into cursor updates, option-key labels,
 * menu entries and queued sprite actions, recursing into child ranges for containers.
 */
public class SceneRenderer3 {

    final ClientContext clientState;

    final Rankable inputHandler;

    final ActionSink renderer;

    /**
     * Pointer state read through the LayoutBounds accessors. Every hit test below uses the visible
     * rectangle with left and top inclusive and right and bottom exclusive.
     */
    final LayoutBounds inputState = new LayoutBounds();

    // Walks entities[from..to] of the given plane and type, clips each one to the visible area and handles
    // its cursor, option keys, drag/hover sprites, event sprites and children.
    void processEntityRange(CacheEntry[] entities, int from, int to, int plane, int typeId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController controller, int tick, EntityQueues queues) {
        // Read once per call. When set, the cursor draw, entity cursor and cursor reset calls are
        // skipped for every entity in this range, but menu entries, sprites and option timers
        // still run.
        boolean skipActions = this.inputHandler.isAllowed(1929256699);

        KeyEventBuffer keys = this.clientState.getKeyBuffer(-1007423437);

        // The range is inclusive at both ends. Callers pass length - 1 for a whole array, so an
        // empty children array gives to = -1 and no iterations.
        for (int idx = from; idx <= to; idx++) {
            CacheEntry entity = entities[idx];
            if (entity == null) {
                continue;
            }

            if (entity.plane * 61604081 != plane) {
                continue;
            }

            if (typeId != -2060351355 * entity.tag) {
                continue;
            }

            if (!controller.isValidTarget(entity, (byte) 23)) {
                continue;
            }

            // A non-movable entity is dropped only when it is kind 0, not the current selection,
            // and its tile is visible. A movable entity is dropped whenever its tile is visible.
            if (!entity.movable) {
                if (291351441 * entity.kind == 0 && !controller.getSelection((byte) -5).matches(entity, -1770109259)
                        && controller.isTileVisible(entity, (byte) 114)) {
                    continue;
                }
            } else if (controller.isTileVisible(entity, (byte) 24)) {
                continue;
            }

            if (11 == entity.kind * 178199004) {
                // Kind 11 entities render their children and reset their animation before the
                // general handling below. Kind 12 entities are only refreshed here.
                if (entity.isVisibleTo(controller, this.clientState.getViewport(-958881274), 930680324)) {
                    if (entity.isInteractable((byte) 12)) {
                        SampleRecorder.renderEntity(entity.children, entity, true, controller, queues, (byte) -48);
                        entity.getRenderable(-1463567437).setMode(-2029821916).setAnimation(3, entity.getRenderable(-1556960876).getFrame((byte) -107), -1219648167);
                    }
                    if (null != entity.model) {
                        queues.queueAction(ArrayHolder2.builderFor(entity, 969835115).setSprite(entity.model, (byte) 2).build(-153551400), 2006477531);
                    }
                }
            } else if (1156716856 * entity.kind == 12) {
                CacheEntry.updateEntity(entity, controller, 925855881);
            }

            int x = originX + -291195380 * entity.offsetX;
            int y = originY + entity.offsetY * -2027800529;
            int visLeft;
            int visTop;
            int visRight;
            int visBottom;

            // For kind 9 the computed extent may point left or up, so the corners are swapped to
            // get a proper min/max. The far edge is then made inclusive with ++. Example: x = 10
            // and an end of 6 gives the span 6..11, which covers columns 6 to 10.
            if (9 == entity.kind * 31744659) {
                int smallerX = x;
                int smallerY = y;
                int biggerX = x + -1378700430 * entity.width;
                int biggerY = entity.height * -1738370924 + y;
                if (biggerX < smallerX) {
                    int temp = smallerX;
                    smallerX = biggerX;
                    biggerX = temp;
                }
                if (biggerY < smallerY) {
                    int temp = smallerY;
                    smallerY = biggerY;
                    biggerY = temp;
                }
                biggerX++;
                biggerY++;
                // The visible rectangle is this entity's box intersected with the parent clip. It
                // is empty whenever visLeft >= visRight or visTop >= visBottom.
                visLeft = smallerX > clipLeft ? smallerX : clipLeft;
                visTop = smallerY > clipTop ? smallerY : clipTop;
                visRight = biggerX < clipRight ? biggerX : clipRight;
                visBottom = biggerY < clipBottom ? biggerY : clipBottom;
            } else {
                int endX = entity.width * -1367653931 + x;
                int endY = entity.height * -1048431289 + y;
                visLeft = x > clipLeft ? x : clipLeft;
                visTop = y > clipTop ? y : clipTop;
                visRight = endX < clipRight ? endX : clipRight;
                visBottom = endY < clipBottom ? endY : clipBottom;
            }
            // Runs for every entity that passed the filters, even one clipped out of view.
            controller.getCursor(833371759).updateCursor(entity, x, y, -1481542493);
            
            int optionMatch = 0;
            // Only entities with options can match. Mode 0 matches all of them. Mode 2 compares
            // the top 16 bits of the id with pathState. Mode 3 compares the whole id. Any other
            // mode leaves optionMatch at 0.
            if (entity.hasOptions) {
                switch (controller.moveCount * -1306764492) {
                    case 0:
                        optionMatch = 1;
                        break;
                    case 2:
                        if (entity.entityId * 1907556135 >>> 16 == controller.pathState * -2056135845) {
                            optionMatch = 1;
                        }
                        break;
                    case 3:
                        if (934880579 * controller.pathState == 1164476402 * entity.entityId) {
                            optionMatch = 1;
                        }
                        break;
                }
            }
            // A movable entity that is fully clipped and has no option match is skipped, together
            // with its children. Non-movable entities are always processed.
            if (optionMatch != 0 || !entity.movable || visLeft < visRight && visTop < visBottom) {
                if (entity.movable) {
                    if (entity.draggable) {
                        if (LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1900466612) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-1792345834) < visBottom) {
                            EntityQueues.clearEntities(queues, 1834242078);
                            controller.getCursor(2029513956).clearTarget(1922149290);
                            if (!skipActions) {
                                this.renderer.resetCursor((byte) -122);
                            }
                        }
                    } else if (entity.hoverable && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1844632045) >= visTop &&
                            LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2091546534) < visBottom) {
                        queues.expireEntities(757123443);
                    }
                }
                // The input position defaults to the current pointer. When the depth value is
                // non-zero, the width/height position is used instead.
                int inputX = LayoutBounds.topOf(this.inputState, (byte) 6);
                int inputY = this.inputState.getRightAt(-1936985507);
                if (this.inputState.getDepthAt(-1439278821) != 0) {
                    inputX = this.inputState.getWidthAt(1961403387);
                    inputY = this.inputState.getHeightAt((byte) 123);
                }
                boolean inBounds = inputX >= visLeft && inputY >= visTop && inputX < visRight && inputY < visBottom;
                // The actionType values here select special handlers. Only the last branch gets
                // option keys, sprites and children.
                if (1337 == entity.actionType * 682390314) {
                    if (!this.inputHandler.isReady((short)218) && !skipActions && inBounds) {
                        this.renderer.drawCursor(inputX, inputY, visLeft, visTop, (short)16227);
                    }
                } else if (1338 == -2092659677 * entity.actionType) {
                    StartSongTask.handleSongClick(entity, x, y, -1608508369);
                } else {
                    if (-85571803 == 878290621 * entity.actionType) {
                        // The menu entry is added even when the pointer is outside, because
                        // inBounds is passed along and not used as a gate.
                        this.clientState.getMenuRenderer(-2113596139).addMenuEntry(inputX, inputY, inBounds,
                                x, y, -496094781 * entity.width, entity.height * -1048431289, 1433622060);
                    }
                    if (!skipActions && inBounds) {
                        if (-1327908848 == entity.actionType * 878290621) {
                            ActorEntity.renderActor(this.clientState.getMenuRenderer(1186682510), x, y, entity.width * -496094781, -1391272654 * entity.height, inputX, inputY, (byte) 94);
                        } else {
                            this.renderer.drawEntityCursor(entity, -473988479);
                        }
                    }
                    if (optionMatch != 0) {
                        for (int optSlot = 0; optSlot < entity.optionIds.length; optSlot++) {
                            boolean keyMatched = false;
                            boolean keyTriggered = false;
                            // keyMatched is set as soon as any key id of the slot is held or
                            // listed, even if a modifier check below then skips it. A matched slot
                            // therefore keeps its ready tick instead of being reset at the bottom
                            // of the loop.
                            if (!keyMatched && entity.optionIds[optSlot] != null) {
                                for (int k = 0; k < entity.optionIds[optSlot].length; k++) {
                                    boolean keyPressed = false;
                                    // Pressed-key lookup is only tried once optionReadyTicks
                                    // exists. Before an entity's first trigger, only the array
                                    // holder check can match.
                                    if (null != entity.optionReadyTicks) {
                                        keyPressed = keys.isKeyPressedFlag(entity.optionIds[optSlot][k], (byte)-82);
                                    }
                                    if (this.clientState.getArrayHolder((short)31914).contains(entity.optionIds[optSlot][k], 1209053112)
                                            || keyPressed) {
                                        keyMatched = true;
                                        // If the slot is still cooling down, the key loop stops
                                        // with the slot matched but not triggered.
                                        if (entity.optionReadyTicks != null && entity.optionReadyTicks[optSlot] > tick) {
                                            break;
                                        }
                                        // optionFlags must have a row as long as the matching
                                        // optionIds row. Bit 8 rejects the key when any of the
                                        // three listed keys is down. Bits 2, 1 and 4 each require
                                        // their key to be down. A rejected key falls through to
                                        // the next key id of the same slot.
                                        byte optFlags = entity.optionFlags[optSlot][k];
                                        if (optFlags != 0) {
                                            if (0 != (optFlags & 8) && (keys.isKeyPressedFlag(86, (byte)39)
                                                    || keys.isKeyPressedFlag(82, (byte)-32)
                                                    || keys.isKeyPressedFlag(1107489720, (byte)51))) {
                                                continue;
                                            }
                                            if ((optFlags & 2) != 0 && !keys.isKeyPressedFlag(86, (byte)34)) {
                                                continue;
                                            }
                                            if ((optFlags & 1) != 0 && !keys.isKeyPressedFlag(82, (byte)98)) {
                                                continue;
                                            }
                                            if (0 != (optFlags & 4) && !keys.isKeyPressedFlag(1305097922, (byte)-59)) {
                                                continue;
                                            }
                                        }
                                        keyTriggered = true;
                                        break;
                                    }
                                }
                            }
                            if (keyTriggered) {
                                // Slots 0 to 9 draw labels numbered 1 to 10. Slot 10 flushes the
                                // labels and draws the named option. Higher slots draw nothing but
                                // still update their timers.
                                if (optSlot < 10) {
                                    this.renderer.drawLabel(optSlot + 1, entity.entityId * 828055222, 872129045 * entity.subId, 2135834159 * entity.labelIndex, "", (byte)1);
                                } else if (optSlot == 10) {
                                    this.renderer.flushLabels(-1040966997);
                                    String actionName = controller.getActionName(entity, (byte)31);
                                    // Falls back to the shared default when the controller gives
                                    // no action name.
                                    if (null == actionName) {
                                        actionName = Constants.defaultActionName;
                                    }
                                    String label = new StringBuilder().append(entity.name).append(ColorCodes.colorCode(-1998732346, -1139923300)).toString();
                                    int flags = controller.getFlags(entity, -1823875265);
                                    this.renderer.drawOption(-1990608362 * entity.entityId, entity.subId * 2057272963, ArchiveCache.extractField(flags, 1339014285), 2135834159 * entity.labelIndex, actionName, label, 1941589398);
                                }
                                // optionDelays must be non-null once any slot triggers. The timing
                                // arrays are allocated on first trigger, sized to
                                // optionIds.length.
                                int delay = entity.optionDelays[optSlot];
                                if (entity.optionReadyTicks == null) {
                                    entity.optionReadyTicks = new int[entity.optionIds.length];
                                }
                                if (null == entity.optionInitialDelays) {
                                    entity.optionInitialDelays = new int[entity.optionIds.length];
                                }
                                // The first trigger adds the initial delay, and repeats use only
                                // the delay. Example: at tick 100 with delay 5 and initial delay
                                // 20, the slot is ready at 125. Triggering at 125 then sets 130.
                                if (delay != 0) {
                                    if (entity.optionReadyTicks[optSlot] == 0) {
                                        entity.optionReadyTicks[optSlot] = entity.optionInitialDelays[optSlot] + (delay + tick);
                                    } else {
                                        entity.optionReadyTicks[optSlot] = tick + delay;
                                    }
                                } else {
                                    // A zero delay fires once. MAX_VALUE blocks the slot until its
                                    // key is released and the reset below zeroes it.
                                    entity.optionReadyTicks[optSlot] = Integer.MAX_VALUE;
                                }
                            }
                            // Releasing all keys of a slot re-arms it, so the next press uses the
                            // initial delay again.
                            if (!keyMatched && entity.optionReadyTicks != null) {
                                entity.optionReadyTicks[optSlot] = 0;
                            }
                        }
                    }
                    if (entity.movable) {
                        boolean dragHover = LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1703228043) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-1917633121) < visBottom;
                        // dragHover tests the current pointer. dragDown needs state 1, or state 4
                        // while the handler is not visible, plus hover. dragUp applies the same
                        // state rule to the depth value but hit-tests the width/height position
                        // instead.
                        boolean dragDown = (this.inputState.getLeftAt(1974123614) == 1 || !this.inputHandler.isVisible((byte)100) && this.inputState.getLeftAt(1374899013) == 4) && dragHover;
                        boolean dragUp = (this.inputState.getDepthAt(432051891) == 1 || !this.inputHandler.isVisible((byte)10) && this.inputState.getDepthAt(-1767274826) == 4) && this.inputState.getWidthAt(1752757687) >= visLeft && this.inputState.getHeightAt((byte) 6) >= visTop && this.inputState.getWidthAt(1295752475) < visRight && this.inputState.getHeightAt((byte) 105) < visBottom;
                        // The position is passed relative to the entity origin.
                        if (dragUp && !this.inputHandler.isAllowed(2108819415) && PathController.tryInteract(controller, entity, this.inputState.getWidthAt(1568220699) - x, this.inputState.getHeightAt((byte) 25) - y, 314447730)) {
                            this.renderer.flushPending(1030562084);
                        }
                        if (entity.canDrag(70454573)) {
                            if (dragUp) {
                                EntityQueues.addEffectTo(queues, new ActionSender(0, MouseHandler2.pendingB * 1451862663 - x, 520389889 * MouseHandler2.idleTicks - y, entity), (short)128);
                            }
                            if (dragDown) {
                                EntityQueues.addEffectTo(queues, new ActionSender(1, -463152713 * MouseHandler2.pendingB - x, MouseHandler2.idleTicks * -136891291 - y, entity), (short)128);
                            }
                        }
                        if (entity.actionType * -1791155651 == 1400) {
                            this.clientState.getMenuRenderer(-1039705323).addMenuToggle(inputX, inputY, dragHover & dragDown, dragHover & dragUp, 1359810126);
                        }
                        if (controller.isCursorLocked(-806669942) && controller.getCurrentTile((short)4821) != entity && dragHover && Scheduler.isFlagSet(controller.getFlags(entity, -1823875265), 516211436)) {
                            controller.getCursor(734576576).setTarget(entity, -1844152696);
                        }
                        controller.getCursor(2044485955).setPosition(entity, x, y, -439272843);
                        if (entity.interactive) {
                            if (dragHover && 0 != this.inputState.getScrollAt((byte) 1) && entity.focusSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 340512403).setFlag(true, 1163511177).setSprite(entity.focusSprite, (byte) 2).setOffsetY(this.inputState.getScrollAt((byte) 1), -1942403802).build(-153551400), 1852387791);
                            }
                            // Clearing all three flags makes the state machine below behave as if
                            // the pointer left. Any active hover or enter state is ended and its
                            // release or exit sprite is queued.
                            if (controller.isCursorLocked(-335553531) || this.inputHandler.isAllowed(1864574964)) {
                                boolean temp = false;
                                dragDown = temp;
                                dragHover = temp;
                                dragUp = temp;
                            }
                            // hoverActive goes on with dragUp and stays on until dragDown is
                            // false. The hold sprite is queued on every call in between.
                            if (!entity.hoverActive && dragUp) {
                                entity.hoverActive = true;
                                if (entity.hoverSprite != null) {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 1853661378).setFlag(true, 1163511177).setSprite(entity.hoverSprite, (byte) 2).setOffsetX(-98652433 * MouseHandler2.clickStateB - x, (byte) 92).setOffsetY(-1702000847 * MouseHandler2.focusCount - y, -1942403802).build(-153551400), 2089562834);
                                }
                            }
                            if (entity.hoverActive && dragDown && null != entity.holdSprite) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 2080834097).setFlag(true, 1163511177).setSprite(entity.holdSprite, (byte) 2).setOffsetX(MouseHandler2.pendingB * -2000800243 - x, (byte) 78).setOffsetY(MouseHandler2.idleTicks * -136891291 - y, -1942403802).build(-153551400), 2007618316);
                            }
                            // Release and exit actions go through enqueueInto rather than
                            // queueAction.
                            if (entity.hoverActive && !dragDown) {
                                entity.hoverActive = false;
                                if (entity.releaseSprite != null) {
                                    EntityQueues.enqueueInto(queues, ArrayHolder2.builderFor(entity, 1141716459).setFlag(true, 1163511177).setSprite(entity.releaseSprite, (byte) 2).setOffsetX(MouseHandler2.pendingB * -423491152 - x, (byte) 122).setOffsetY(MouseHandler2.idleTicks * -2115310762 - y, -1942403802).build(-153551400), (byte) -116);
                                }
                            }
                            if (dragDown && null != entity.pressSprite) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 280600278).setFlag(true, 1163511177).setSprite(entity.pressSprite, (byte) 2).setOffsetX(MouseHandler2.pendingB * 522692469 - x, (byte) 67).setOffsetY(-136891291 * MouseHandler2.idleTicks - y, -1942403802).build(-153551400), 1857419726);
                            }
                            // enterActive follows dragHover. The enter sprite is queued once on
                            // entry, enterSpriteB on every call while hovering, and the exit
                            // sprite once on leaving.
                            if (!entity.enterActive && dragHover) {
                                entity.enterActive = true;
                                if (null != entity.enterSprite) {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 911425687).setFlag(true, 1163511177).setSprite(entity.enterSprite, (byte) 2).setOffsetX(522692469 * MouseHandler2.pendingB - x, (byte) 55).setOffsetY(-136891291 * MouseHandler2.idleTicks - y, -1942403802).build(-153551400), 2004359444);
                                }
                            }
                            if (entity.enterActive && dragHover && null != entity.enterSpriteB) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 481084119).setFlag(true, 1163511177).setSprite(entity.enterSpriteB, (byte) 2).setOffsetX(522692469 * MouseHandler2.pendingB - x, (byte) 102).setOffsetY(-136891291 * MouseHandler2.idleTicks - y, -1942403802).build(-153551400), 1767560290);
                            }
                            if (entity.enterActive && !dragHover) {
                                entity.enterActive = false;
                                if (entity.exitSprite != null) {
                                    EntityQueues.enqueueInto(queues, ArrayHolder2.builderFor(entity, 1942714424).setFlag(true, 1163511177).setSprite(entity.exitSprite, (byte) 2).setOffsetX(MouseHandler2.pendingB * 2024323736 - x, (byte) 88).setOffsetY(MouseHandler2.idleTicks * -136891291 - y, -1942403802).build(-153551400), (byte) -23);
                                }
                            }
                            if (entity.idleSprite != null) {
                                queues.queueActionAt(ArrayHolder2.builderFor(entity, 1824065978).setSprite(entity.idleSprite, (byte) 2).build(-153551400), (byte) 52);
                            }
                            ClientEventBuffer buf = this.clientState.getEventBuffer(-2046925164);
                            // pickupCount stores how many pickup events were already seen. Only a
                            // count above it means new events.
                            if (null != entity.pickupSprite && buf.getPendingCount(-1748210672) > entity.pickupCount * -250185037) {
                                // With an id filter and at most 32 new events, only the new ones
                                // are scanned, and the sprite is queued at most once. Example:
                                // seen 10, now 15, scans indices 10 to 14. With no filter, or more
                                // than 32 new events, the sprite is queued once without scanning.
                                if (null != entity.pickupIds && buf.getPendingCount(-1525466950) - entity.pickupCount * -213007229 <= 32) {
                                    pickupScan:
                                    for (int eventIdx = entity.pickupCount * 133711822; eventIdx < buf.getPendingCount(-1726366300); eventIdx++) {
                                        int id = buf.getPendingItem(eventIdx, (byte)-84);
                                        for (int idIdx = 0; idIdx < entity.pickupIds.length; idIdx++) {
                                            if (entity.pickupIds[idIdx] == id) {
                                                queues.queueAction(ArrayHolder2.builderFor(entity, 398410648).setSprite(entity.pickupSprite, (byte) 2).build(-153551400), 1863066320);
                                                break pickupScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 608634687).setSprite(entity.pickupSprite, (byte) 2).build(-153551400), 1890677577);
                                }
                                // The baseline always advances to the current count, so events are
                                // never reconsidered on a later call.
                                entity.pickupCount = buf.getPendingCount(-1352749276) * -474561413;
                            }
                            // Drop events use the same scan and baseline rules as pickups, with
                            // their own counter.
                            if (entity.dropSprite != null && buf.getPendingCountB((byte)0) > -843992189 * entity.dropCount) {
                                if (entity.dropIds != null && buf.getPendingCountB((byte) 0) - -313164353 * entity.dropCount <= 32) {
                                    dropScan:
                                    for (int eventIdx = 1002553928 * entity.dropCount; eventIdx < buf.getPendingCountB((byte) 0); eventIdx++) {
                                        int id = buf.getPendingItemB(eventIdx, -1462638629);
                                        for (int idIdx = 0; idIdx < entity.dropIds.length; idIdx++) {
                                            if (entity.dropIds[idIdx] == id) {
                                                queues.queueAction(ArrayHolder2.builderFor(entity, 1583938817).setSprite(entity.dropSprite, (byte) 2).build(-153551400), 2011285043);
                                                break dropScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 323549153).setSprite(entity.dropSprite, (byte) 2).build(-153551400), 2120770902);
                                }
                                entity.dropCount = buf.getPendingCountB((byte)0) * 148290506;
                            }
                            // Use events use the same scan and baseline rules, with their own
                            // counter.
                            if (null != entity.useSprite && buf.getPendingCountC(-1303757700) > entity.useCount * -999711841) {
                                if (entity.useIds != null && buf.getPendingCountC(-1303757700) - -999711841 * entity.useCount <= 32) {
                                    useScan:
                                    for (int eventIdx = entity.useCount * -999711841; eventIdx < buf.getPendingCountC(-1303757700); eventIdx++) {
                                        int id = buf.getPendingItemC(eventIdx, -745082481);
                                        for (int idIdx = 0; idIdx < entity.useIds.length; idIdx++) {
                                            if (entity.useIds[idIdx] == id) {
                                                queues.queueAction(ArrayHolder2.builderFor(entity, 43516525).setSprite(entity.useSprite, (byte) 2).build(-153551400), 2053517153);
                                                break useScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 2108182136).setSprite(entity.useSprite, (byte) 2).build(-153551400), 2136646187);
                                }
                                entity.useCount = buf.getPendingCountC(-1303757700) * 552124511;
                            }
                            // All eight status checks compare against one shared statusCount. Each
                            // sprite is queued at most once per call, without an id filter.
                            if (buf.getPendingCountD(-330070210) > -526595891 * entity.statusCount && null != entity.itemSprite) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1335087051).setSprite(entity.itemSprite, (byte) 2).build(-153551400), 1773110036);
                            }
                            if (buf.getAuxIndex(989021534) > entity.statusCount * -526595891 && entity.barSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1951589604).setSprite(entity.barSprite, (byte) 2).build(-153551400), 1796027539);
                            }
                            if (ClientEventBuffer.statCountA(buf, (short)-15663) > -406935281 * entity.statusCount && entity.iconSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1421287831).setSprite(entity.iconSprite, (byte) 2).build(-153551400), 2123116538);
                            }
                            if (buf.getPendingCountE(-639896886) > entity.statusCount * 1503823743 && null != entity.statSprite) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1206330267).setSprite(entity.statSprite, (byte) 2).build(-153551400), 1824177183);
                            }
                            if (buf.getQuaternaryValue(210432467) > -526595891 * entity.statusCount && entity.boostSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1875699554).setSprite(entity.boostSprite, (byte) 2).build(-153551400), 2057339495);
                            }
                            if (ClientEventBuffer.statCountB(buf, 1610121290) > -526595891 * entity.statusCount && entity.debuffSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 1030182149).setSprite(entity.debuffSprite, (byte) 2).build(-153551400), 1823712354);
                            }
                            if (ClientEventBuffer.statCountC(buf, -1290150852) > -526595891 * entity.statusCount && entity.curseSprite != null) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 452729116).setSprite(entity.curseSprite, (byte) 2).build(-153551400), 1926087828);
                            }
                            if (ClientEventBuffer.statCountD(buf, 2017851942) > -526595891 * entity.statusCount && null != entity.healSprite) {
                                queues.queueAction(ArrayHolder2.builderFor(entity, 689967744).setSprite(entity.healSprite, (byte) 2).build(-153551400), 1962183798);
                            }
                            // The shared baseline is reset from the buffer total after all eight
                            // comparisons, not from any single counter.
                            entity.statusCount = buf.getStatusTotal((short) 25218) * 1831609356;
                            // One hit action is queued per holder entry, carrying that entry's
                            // value and limit.
                            if (entity.hitSprites != null) {
                                ArrayHolder2 holder = this.clientState.getArrayHolder((short)20164);
                                for (int slot = 0; slot < holder.size(999186579); slot++) {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 1094659093).setSprite(entity.hitSprites, (byte) 2).setSlot(holder.valueAt(slot, 1142401905), (byte)-1).setSlotB(holder.limitAt(slot, Integer.MAX_VALUE), (byte) 50).build(-153551400), 2078942526);
                                }
                            }
                            if (null != entity.auraSprite) {
                                // One aura action is queued per currently held key.
                                int[] held = keys.copyPressedKeys(1159421721);
                                for (int slot = 0; slot < held.length; slot++) {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 1993979645).setSprite(entity.auraSprite, (byte) 2).setSlot(held[slot], (byte)-1).build(-153551400), 2028004302);
                                }
                            }
                            if (entity.auraSpriteIds != null) {
                                // One action is queued per released key.
                                int[] released = keys.copyReleasedKeys(-1626106141);
                                for (int slot = 0; slot < released.length; slot++) {
                                    queues.queueAction(ArrayHolder2.builderFor(entity, 1678379365).setSprite(entity.auraSpriteIds, (byte) 2).setSlot(released[slot], (byte)-1).build(-153551400), 1892629971);
                                }
                            }
                        }
                    }
                    if (!entity.movable) {
                        // For a non-movable entity this skips its selection, scrollbar and
                        // children for this call.
                        if (controller.isCursorLocked(-599928289) || this.inputHandler.isAllowed(1982431592)) {
                            continue;
                        }
                        // A non-negative targetIndex redirects the selection to another entry of
                        // the same array. The index must lie within entities.
                        if ((entity.targetIndex * 676686570 >= 0 || 0 != 365123943 * entity.pendingFlags) && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1769956733) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2066823607) < visBottom) {
                            if (-871885357 * entity.targetIndex >= 0) {
                                controller.getSelection((byte)39).setSelectionTarget(entities[595213480 * entity.targetIndex], -1110277591);
                            } else {
                                controller.getSelection((byte)20).setSelectionTarget(entity, -1763642675);
                            }
                        }
                        if (8 == entity.kind * 31744659 && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1913460580) >= visTop
                                && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2114002998) < visBottom) {
                            controller.getSelection((byte) -91).setSelectionAction(entity, 65280);
                        }
                        // A scrollbar is handled only when the content height exceeds the visible
                        // height. It sits at the entity's right edge.
                        if (entity.extraHeight * -676250851 > -1048431289 * entity.height) {
                            dragScrollbarChecked(entity, -496094781 * entity.width + x, y, entity.height * -1048431289,
                                    -676250851 * entity.extraHeight, LayoutBounds.topOf(this.inputState, (byte) 6),
                                    this.inputState.getRightAt(-1806338524), controller, (byte)-2);
                        }
                    }
                    // Kind 0 containers recurse into entities[childFrom..childTo], clipped to
                    // their own visible rectangle. The origin is shifted by the child offset.
                    if (0 == -81379601 * entity.kind) {
                        renderLocs(this, entities, 558368041 * entity.childFrom, entity.childTo * 1589411981, entity.entityId * 1907556135,
                                2057272963 * entity.subId, visLeft, visTop, visRight, visBottom,
                                x - -163649730 * entity.childOffsetX, y - -541859865 * entity.childOffsetY,
                                controller, tick, queues, 173905500);
                        if (null != entity.children) {
                            // Attached children are walked in full with subId -1.
                            renderLocs(this, entity.children, 0, entity.children.length - 1, entity.entityId * 1907556135, -1, visLeft, visTop, visRight, visBottom,
                                    x - entity.childOffsetX * -92163202, y - -541859865 * entity.childOffsetY,
                                    controller, tick, queues, 173905500);
                        }
                        // An entity with subId -1 looks up its menu by entityId. While that menu
                        // is in state 0 and the pointer is over it, queues, target and cursor are
                        // cleared before its widgets are redrawn.
                        if (-1 == entity.subId * 971557766) {
                            MenuRenderer menuRenderer = (MenuRenderer)ComponentRegistry.lookup(controller.waypoints, 1907556135 * entity.entityId);
                            if (menuRenderer != null) {
                                if (1606439453 * menuRenderer.state == 0 && (MouseHandler2.pendingB * -1974094714 >= visLeft && MouseHandler2.idleTicks * -136891291 >= visTop && -310509683 * MouseHandler2.pendingB < visRight && MouseHandler2.idleTicks * 623199140 < visBottom) && !this.inputHandler.isAllowed(2075168439)) {
                                    EntityQueues.clearEntities(queues, 517866878);
                                    controller.getCursor(1061489773).clearTarget(2137274430);
                                    if (!skipActions) {
                                        this.renderer.resetCursor((byte) -85);
                                    }
                                }
                                redrawWidgets(-1507740285 * menuRenderer.slot, visLeft, visTop, visRight, visBottom, x, y, controller, tick, queues, -137785733);
                            }
                        }
                    }
                }
            }
        }
    }

}
