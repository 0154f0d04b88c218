package unnamed;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Walks interface component arrays each frame and turns mouse, key and change-buffer state into
 * queued handler events, menu actions, selection and drag updates.
 */
public class SceneRenderer3 {

    final ClientContext clientState;
    final Rankable inputHandler;
    final ActionSink renderer;
    final LayoutBounds inputState = new LayoutBounds();

    /**
     * Processes entities[start..end], both ends inclusive; an empty range (end < start) does
     * nothing. Only entries whose plane and kind match the given pair are handled; top-level
     * arrays are walked with -1/-1, and a container's children are matched by the container's id
     * and childIndex. The clip box is half-open: min inclusive, max exclusive. stamp must be
     * 173905500, or the first visited index throws IllegalStateException; every recursive call
     * passes that value.
     */
    public static void renderLocs(SceneRenderer3 renderer, CacheEntry[] entities, int start, int end, int plane, int kind, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, int baseX, int baseY, PathController paths, int frameTick, EntityQueues queues, int stamp) {
        if (renderer == null) {
            renderer.processLocs(entities, start, start, start, start, start, start, start, start, start, start, paths, start, queues, start);
        }
        renderer.shiftChildWidgets(entities, start, end, plane, kind, clipMinX, clipMinY, clipMaxX, clipMaxY, baseX, baseY, paths, frameTick, queues);
        try {
            // Read once per call. While true, click actions and cancelAction are suppressed for
            // every entry in this pass and in nested passes, which read it again.
            boolean locked = renderer.inputHandler.isAllowed(2124267125);
            KeyEventBuffer keys = renderer.clientState.getKeyBuffer(-1007423437);

            for (int index = start; index <= end; ++index) {
                if (stamp != 173905500) {
                    throw new IllegalStateException();
                }
                CacheEntry entity = entities[index];
                if (entity != null && entity.plane * 61604081 == plane && kind == -2060351355 * entity.kind && paths.isValidTarget(entity, (byte) -113)) {
                    int entityX;
                    int entityY;
                    int minX;
                    int maxX;
                    int minY;
                    int maxY;
                    // Entries for which isTileVisible returns true are skipped. An unscripted type
                    // 0 entry is still kept while it is in the selection.
                    if (entity.scripted) {
                        if (paths.isTileVisible(entity, (byte) 78)) {
                            continue;
                        }
                    } else if (31744659 * entity.type == 0 && !paths.getSelection((byte) -85).contains(entity, -1770109259) && paths.isTileVisible(entity, (byte) 27)) {
                        continue;
                    }

                    if (11 == 31744659 * entity.type) {
                        if (entity.checkLoaded(paths, renderer.clientState.getRenderState(791225013), 898779493)) {
                            if (entity.needsChildInit((byte) 51)) {
                                EntityRenderer.renderEntity(entity.children, entity, true, paths, queues, (byte) -126);
                                entity.getLink(-1157267355).target(-1203513497).setSlot(3, entity.getLink(-1219975890).getValue((byte) -91), -1584949759);
                            }

                            if (null != entity.updateHandler) {
                                queues.enqueue(ArrayHolder2.forEntity(entity, 1600339812).withArgs(entity.updateHandler, (byte) 2).build(-153551400), 2000481282);
                            }
                        }
                    } else if (31744659 * entity.type == 12) {
                        CacheEntry.updateInputComponent(entity, paths, 1430569068);
                    }

                    // Absolute position is the stored offset plus the base. For children, the base
                    // already holds the parent's position minus its scroll.
                    entityX = entity.x * 158146177 + baseX;
                    entityY = entity.y * -2027800529 + baseY;
                    // Type 9 spans from its position to position plus width/height, and either
                    // extent may be negative. The endpoints are ordered first, then the far edge
                    // is made inclusive. Example: x 10, width -4 gives 6..10, and after ++x1 the
                    // box is [6, 11).
                    if (9 == 31744659 * entity.type) {
                        int x0 = entityX;
                        int y0 = entityY;
                        int x1 = entityX + -496094781 * entity.width;
                        int y1 = entity.height * -1048431289 + entityY;
                        if (x1 < x0) {
                            int temp = x0;
                            x0 = x1;
                            x1 = temp;
                        }

                        if (y1 < y0) {
                            int temp = y0;
                            y0 = y1;
                            y1 = temp;
                        }

                        ++x1;
                        ++y1;
                        minX = x0 > clipMinX ? x0 : clipMinX;
                        minY = y0 > clipMinY ? y0 : clipMinY;
                        maxX = x1 < clipMaxX ? x1 : clipMaxX;
                        maxY = y1 < clipMaxY ? y1 : clipMaxY;
                    } else {
                        // Intersection with the parent clip. The result may be empty (min >= max),
                        // which only line 110 acts on.
                        minX = entityX > clipMinX ? entityX : clipMinX;
                        minY = entityY > clipMinY ? entityY : clipMinY;
                        maxX = entity.width * -496094781 + entityX < clipMaxX ? entity.width * -496094781 + entityX : clipMaxX;
                        maxY = entity.height * -1048431289 + entityY < clipMaxY ? entity.height * -1048431289 + entityY : clipMaxY;
                    }

                    // enter is reported for every entry that gets here. exit is reported only for
                    // scripted entries that reach line 255.
                    paths.getCursor(1562438040).enter(entity, entityX, entityY, -830235302);
                    boolean highlight = false;
                    // Decides whether key bindings are checked this frame. moveCount 0 enables
                    // every entry. 2 enables entries whose id's upper 16 bits equal pathState; for
                    // example, id 0x00050003 >>> 16 = 5. 3 requires the whole id to equal
                    // pathState.
                    if (entity.keyShortcutsEnabled) {
                        switch (paths.moveCount * 1640683299) {
                            case 0:
                                highlight = true;
                                break;
                            case 2:
                                if (entity.id * 1907556135 >>> 16 == paths.pathState * 934880579) {
                                    highlight = true;
                                }
                                break;
                            case 3:
                                if (934880579 * paths.pathState == 1907556135 * entity.id) {
                                    highlight = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // A scripted entry clipped to nothing is dropped unless its key bindings are
                    // enabled, so bindings still fire for off-screen components.
                    if (!highlight && entity.scripted && (minX >= maxX || minY >= maxY)) {
                        continue;
                    }

                    if (entity.scripted) {
                        if (entity.noClickThrough) {
                            // While the mouse is over a click-blocking entry, everything already
                            // queued and the cursor state are discarded. This hides components
                            // processed before it from the click.
                            if (LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1849222132) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1717812769) < maxY) {
                                EntityQueues.clearEntities(queues, -235897174);
                                paths.getCursor(1760658038).reset(1995790663);
                                if (!locked) {
                                    renderer.renderer.cancelAction((byte) 0);
                                }
                            }
                        } else if (entity.noScrollThrough && LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1870782522) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1634706536) < maxY) {
                            queues.blockScroll(757123443);
                        }
                    }

                    // Hit tests use the current mouse position. If getDepthAt reports a click, the
                    // click position is used instead.
                    int posX = LayoutBounds.topOf(renderer.inputState, (byte) 6);
                    int posY = renderer.inputState.getRightAt(-1996965288);
                    if (renderer.inputState.getDepthAt(797552692) != 0) {
                        posX = renderer.inputState.getWidthAt(1542728210);
                        posY = renderer.inputState.getHeightAt((byte) 110);
                    }

                    boolean inside = posX >= minX && posY >= minY && posX < maxX && posY < maxY;
                    // contentType 1337, 1338 and 1400 get dedicated handling. Every other type
                    // falls through to the generic menu actions.
                    if (1337 == 878290621 * entity.contentType) {
                        if (!renderer.inputHandler.isBusy((short) 218) && !locked && inside) {
                            renderer.renderer.handleViewportClick(posX, posY, minX, minY, (short) 8103);
                        }
                    } else if (1338 == entity.contentType * 878290621) {
                        StartSongTask.handleSongClick(entity, entityX, entityY, -473436933);
                    } else {
                        if (1400 == entity.contentType * 878290621) {
                            renderer.clientState.getContentView(605990288).updateHover(posX, posY, inside, entityX, entityY, -496094781 * entity.width, entity.height * -1048431289, 1342919028);
                        }

                        if (!locked && inside) {
                            if (1400 == entity.contentType * 878290621) {
                                ActorEntity.handleContentClick(renderer.clientState.getContentView(-1923610672), entityX, entityY, entity.width * -496094781, -1048431289 * entity.height, posX, posY, (byte) 12);
                            } else {
                                renderer.renderer.addComponentActions(entity, 205824554);
                            }
                        }

                        // key bindings: a bound key with its required modifiers fires the slot's action
                        if (highlight) {
                            // Each slot holds alternative keys (parts) with a modifier mask per
                            // part. The first part that is down and whose modifiers pass triggers
                            // the slot.
                            for (int slot = 0; slot < entity.keyBindings.length; ++slot) {
                                boolean matched = false;
                                boolean triggered = false;
                                if (!matched && entity.keyBindings[slot] != null) {
                                    for (int part = 0; part < entity.keyBindings[slot].length; ++part) {
                                        boolean held = false;
                                        // A key counts as held only once the slot timing array
                                        // exists, so the very first press must come from isDown.
                                        if (null != entity.keyNextCycles) {
                                            held = keys.isKeyPressedFlag(entity.keyBindings[slot][part], (byte) -12);
                                        }

                                        if (!renderer.clientState.getKeyInput((short) 32019).isDown(entity.keyBindings[slot][part], 1350047481) && !held) {
                                            continue;
                                        }

                                        matched = true;
                                        // Repeat not yet due. matched stays true, so the stored
                                        // timing survives and the slot does not trigger this
                                        // frame.
                                        if (entity.keyNextCycles != null && entity.keyNextCycles[slot] > frameTick) {
                                            break;
                                        }

                                        byte modifiers = entity.keyModifiers[slot][part];
                                        // Modifier mask per part: bit 8 rejects the press if any
                                        // of keys 86, 82 or 81 is down. Bits 2, 1 and 4 require
                                        // keys 86, 82 and 81 respectively. A mask of 0 accepts any
                                        // state.
                                        if (modifiers != 0 && (0 != (modifiers & 8) && (keys.isKeyPressedFlag(86, (byte) -70) || keys.isKeyPressedFlag(82, (byte) -44) || keys.isKeyPressedFlag(81, (byte) 102)) || (modifiers & 2) != 0 && !keys.isKeyPressedFlag(86, (byte) -48) || (modifiers & 1) != 0 && !keys.isKeyPressedFlag(82, (byte) 75) || 0 != (modifiers & 4) && !keys.isKeyPressedFlag(81, (byte) -126))) {
                                            continue;
                                        }

                                        triggered = true;
                                        break;
                                    }
                                }

                                if (triggered) {
                                    // Slots 0..9 become key actions 1..10, and slot 10 becomes the
                                    // target action. Higher slots trigger nothing but still update
                                    // their timing.
                                    if (slot < 10) {
                                        renderer.renderer.addKeyAction(slot + 1, entity.id * 1907556135, 2057272963 * entity.childIndex, entity.itemId * 2135834159, "", (byte) 1);
                                    } else if (slot == 10) {
                                        renderer.renderer.clearTarget(304864956);
                                        String objName = paths.getTargetName(entity, (byte) 30);
                                        if (null == objName) {
                                            objName = Constants.defaultTargetName;
                                        }

                                        String suffix = entity.actionName + ColorCodes.colorTag(16777215, 236073507);
                                        int flags = paths.getFlags(entity, -1823875265);
                                        renderer.renderer.addTargetAction(1907556135 * entity.id, entity.childIndex * 2057272963, ArchiveCache.convertFlags(flags, 1339014285), 2135834159 * entity.itemId, objName, suffix, 1900313364);
                                    }

                                    int delta = entity.keyRepeatRates[slot];
                                    // The timing arrays are created on the first trigger and sized
                                    // to keyBindings.length, so later slot indexes stay in range.
                                    if (entity.keyNextCycles == null) {
                                        entity.keyNextCycles = new int[entity.keyBindings.length];
                                    }

                                    if (null == entity.keyInitialDelays) {
                                        entity.keyInitialDelays = new int[entity.keyBindings.length];
                                    }

                                    // First trigger waits delta plus the initial delay, later ones
                                    // wait only delta. Example: frameTick 100, delta 5, initial
                                    // delay 20 gives 125; a trigger at 125 then sets 130. A delta
                                    // of 0 blocks repeats until the key is released.
                                    if (delta != 0) {
                                        if (entity.keyNextCycles[slot] == 0) {
                                            entity.keyNextCycles[slot] = entity.keyInitialDelays[slot] + (delta + frameTick);
                                        } else {
                                            entity.keyNextCycles[slot] = frameTick + delta;
                                        }
                                    } else {
                                        entity.keyNextCycles[slot] = Integer.MAX_VALUE;
                                    }
                                }

                                // No part of the slot was down. Zeroing resets it so the next
                                // press starts with the initial delay again.
                                if (!matched && null != entity.keyNextCycles) {
                                    entity.keyNextCycles[slot] = 0;
                                }
                            }
                        }

                        if (entity.scripted) {
                            boolean inside2 = LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1882523602) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1932880598) < maxY;
                            // btn1 follows the held button and the current mouse position; btn3
                            // follows this frame's click and the click position. Either accepts
                            // button 1, or 4 while isVisible is false.
                            boolean btn1 = renderer.inputState.getLeftAt(-671732692) == 1 || !renderer.inputHandler.isVisible((byte) 26) && renderer.inputState.getLeftAt(1204297025) == 4 ? inside2 : false;
                            boolean btn3 = renderer.inputState.getDepthAt(-926545173) == 1 || !renderer.inputHandler.isVisible((byte) 40) && renderer.inputState.getDepthAt(451836587) == 4 ? renderer.inputState.getWidthAt(1937339119) >= minX && renderer.inputState.getHeightAt((byte) 75) >= minY && renderer.inputState.getWidthAt(1970696779) < maxX && renderer.inputState.getHeightAt((byte) 97) < maxY : false;
                            // Drag offsets are the click position relative to the entry's origin.
                            if (btn3 && !renderer.inputHandler.isAllowed(2097639697)) {
                                if (PathController.tryDrag(paths, entity, renderer.inputState.getWidthAt(1408116902) - entityX, renderer.inputState.getHeightAt((byte) 123) - entityY, 22686957)) {
                                    renderer.renderer.beginDrag(4187953);
                                }
                            }

                            if (entity.isDraggable(1717656327)) {
                                if (btn3) {
                                    // Drag events are type 0 for the click and type 1 for the held
                                    // button, with mouse offsets relative to the entry.
                                    EntityQueues.enqueueDrag(queues, new ActionSender(0, UnknownMouse.mouseX * 522692469 - entityX, -136891291 * UnknownMouse.mouseY - entityY, entity), (short) 128);
                                }

                                if (btn1) {
                                    EntityQueues.enqueueDrag(queues, new ActionSender(1, 522692469 * UnknownMouse.mouseX - entityX, UnknownMouse.mouseY * -136891291 - entityY, entity), (short) 128);
                                }
                            }

                            if (entity.contentType * 878290621 == 1400) {
                                renderer.clientState.getContentView(-1787613547).updateButtons(posX, posY, inside2 & btn1, inside2 & btn3, 1875875464);
                            }

                            if (paths.isCursorLocked(200589264) && paths.getCurrentTile((short) 26488) != entity && inside2 && Scheduler.isDragEnabled(paths.getFlags(entity, -1823875265), 1316833099)) {
                                paths.getCursor(947789184).mark(entity, -625753369);
                            }

                            paths.getCursor(1516437166).exit(entity, entityX, entityY, -946637428);
                            if (entity.hasListeners) {
                                // Scroll is queued before the lock checks below, so a locked
                                // cursor still delivers scroll to the hovered entry.
                                if (inside2 && renderer.inputState.getAlphaAt((byte) 1) != 0 && entity.scrollHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 18901758).withMouse(true, 1163511177).withArgs(entity.scrollHandler, (byte) 2).withY(renderer.inputState.getAlphaAt((byte) 1), -1942403802).build(-153551400), 2130328297);
                                }

                                // Under a locked cursor or isAllowed, the entry acts as if the
                                // mouse were away. It gets release and leave events, but no new
                                // press or hover.
                                if (paths.isCursorLocked(1908927192)) {
                                    btn1 = false;
                                    btn3 = false;
                                    inside2 = false;
                                } else if (renderer.inputHandler.isAllowed(1803863220)) {
                                    btn1 = false;
                                    btn3 = false;
                                    inside2 = false;
                                }

                                if (!entity.pressed) {
                                    // pressed is set even without a press handler, so hold and
                                    // release events still follow.
                                    if (btn3) {
                                        entity.pressed = true;
                                        if (entity.pressHandler != null) {
                                            queues.enqueue(ArrayHolder2.forEntity(entity, 785975163).withMouse(true, 1163511177).withArgs(entity.pressHandler, (byte) 2).withX(-98652433 * UnknownMouse.clickX - entityX, (byte) 37).withY(-1702000847 * UnknownMouse.clickY - entityY, -1942403802).build(-153551400), 2106734667);
                                        }
                                    }
                                }

                                if (entity.pressed) {
                                    if (btn1 && null != entity.holdHandler) {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 1626013653).withMouse(true, 1163511177).withArgs(entity.holdHandler, (byte) 2).withX(UnknownMouse.mouseX * 522692469 - entityX, (byte) 36).withY(UnknownMouse.mouseY * -136891291 - entityY, -1942403802).build(-153551400), 2121213231);
                                    }
                                }

                                // Release fires once, when the held button drops after a press. It
                                // goes to the separate release queue, as leave does.
                                if (entity.pressed && !btn1) {
                                    entity.pressed = false;
                                    if (entity.releaseHandler != null) {
                                        EntityQueues.enqueueRelease(queues, ArrayHolder2.forEntity(entity, 1470990211).withMouse(true, 1163511177).withArgs(entity.releaseHandler, (byte) 2).withX(UnknownMouse.mouseX * 522692469 - entityX, (byte) 89).withY(UnknownMouse.mouseY * -136891291 - entityY, -1942403802).build(-153551400), (byte) -30);
                                    }
                                }

                                if (btn1 && null != entity.mouseDownHandler) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 1972719468).withMouse(true, 1163511177).withArgs(entity.mouseDownHandler, (byte) 2).withX(UnknownMouse.mouseX * 522692469 - entityX, (byte) 99).withY(-136891291 * UnknownMouse.mouseY - entityY, -1942403802).build(-153551400), 1835071596);
                                }

                                // enter fires once on entering, hover fires every frame while
                                // inside, and leave fires once on exit.
                                if (!entity.hovered && inside2) {
                                    entity.hovered = true;
                                    if (null != entity.enterHandler) {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 1241501780).withMouse(true, 1163511177).withArgs(entity.enterHandler, (byte) 2).withX(522692469 * UnknownMouse.mouseX - entityX, (byte) 89).withY(-136891291 * UnknownMouse.mouseY - entityY, -1942403802).build(-153551400), 2114458153);
                                    }
                                }

                                if (entity.hovered && inside2 && null != entity.hoverHandler) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 632743442).withMouse(true, 1163511177).withArgs(entity.hoverHandler, (byte) 2).withX(522692469 * UnknownMouse.mouseX - entityX, (byte) 54).withY(-136891291 * UnknownMouse.mouseY - entityY, -1942403802).build(-153551400), 1853842568);
                                }

                                if (entity.hovered && !inside2) {
                                    entity.hovered = false;
                                    if (entity.leaveHandler != null) {
                                        EntityQueues.enqueueRelease(queues, ArrayHolder2.forEntity(entity, 678404468).withMouse(true, 1163511177).withArgs(entity.leaveHandler, (byte) 2).withX(UnknownMouse.mouseX * 522692469 - entityX, (byte) 113).withY(UnknownMouse.mouseY * -136891291 - entityY, -1942403802).build(-153551400), (byte) -106);
                                    }
                                }

                                // Fires every frame through the late queue.
                                if (entity.timerHandler != null) {
                                    queues.enqueueLate(ArrayHolder2.forEntity(entity, 1971056102).withArgs(entity.timerHandler, (byte) 2).build(-153551400), (byte) 8);
                                }

                                ClientEventBuffer buffer = renderer.clientState.getEventBuffer(-415939540);
                                if (null != entity.varTransmitHandler) {
                                    // Fires only when the buffer has grown since this entry last
                                    // looked. If the count falls below the stored value, nothing
                                    // fires and the stored value is kept until the count passes it
                                    // again.
                                    if (buffer.varChangeCount(-1672200816) > entity.lastVarCount * -250185037) {
                                        if (null != entity.varTriggers) {
                                            // Up to 32 new changes are scanned, indexes
                                            // lastVarCount..count-1, and the handler fires once on
                                            // the first listed id. With more than 32, or with no
                                            // trigger list, it fires without scanning. Example:
                                            // stored 10, count 15 scans indexes 10..14.
                                            if (buffer.varChangeCount(-1389239809) - entity.lastVarCount * -250185037 <= 32) {
                                                int k = entity.lastVarCount * -250185037;
                                                varScan:
                                                while (k < buffer.varChangeCount(-1868517168)) {
                                                    int id = buffer.varChangeAt(k, (byte) -46);

                                                    for (int j = 0; j < entity.varTriggers.length; ++j) {
                                                        if (entity.varTriggers[j] == id) {
                                                            queues.enqueue(ArrayHolder2.forEntity(entity, 2068034763).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2055759114);
                                                            break varScan;
                                                        }
                                                    }
                                                    ++k;
                                                }
                                            } else {
                                                queues.enqueue(ArrayHolder2.forEntity(entity, 2064273695).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2020273197);
                                            }
                                        } else {
                                            queues.enqueue(ArrayHolder2.forEntity(entity, 2064273695).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2020273197);
                                        }

                                        entity.lastVarCount = buffer.varChangeCount(-1334063629) * -474561413;
                                    }
                                }

                                // Same rule as vars: at most 32 new item changes are scanned,
                                // otherwise the handler fires unconditionally.
                                if (entity.itemTransmitHandler != null && buffer.itemChangeCount((byte) 0) > -843992189 * entity.lastItemCount) {
                                    if (entity.itemTriggers != null && buffer.itemChangeCount((byte) 0) - -843992189 * entity.lastItemCount <= 32) {
                                        int k = -843992189 * entity.lastItemCount;
                                        itemScan:
                                        while (k < buffer.itemChangeCount((byte) 0)) {
                                            int id = buffer.itemChangeAt(k, 566053487);

                                            for (int j = 0; j < entity.itemTriggers.length; ++j) {
                                                if (entity.itemTriggers[j] == id) {
                                                    queues.enqueue(ArrayHolder2.forEntity(entity, 847299182).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 2129209601);
                                                    break itemScan;
                                                }
                                            }
                                            ++k;
                                        }
                                    } else {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 2001948760).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 1894509411);
                                    }

                                    entity.lastItemCount = buffer.itemChangeCount((byte) 0) * -1543408853;
                                }

                                // Same rule for stat changes.
                                if (null != entity.statTransmitHandler && buffer.statChangeCount(-1303757700) > entity.lastStatCount * -999711841) {
                                    if (entity.statTriggers != null && buffer.statChangeCount(-1303757700) - -999711841 * entity.lastStatCount <= 32) {
                                        int k = entity.lastStatCount * -999711841;
                                        statScan:
                                        while (k < buffer.statChangeCount(-1303757700)) {
                                            int id = buffer.statChangeAt(k, 1252285378);

                                            for (int j = 0; j < entity.statTriggers.length; ++j) {
                                                if (entity.statTriggers[j] == id) {
                                                    queues.enqueue(ArrayHolder2.forEntity(entity, 1251321581).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 1981249166);
                                                    break statScan;
                                                }
                                            }
                                            ++k;
                                        }
                                    } else {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 2023060552).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 1863333297);
                                    }

                                    entity.lastStatCount = buffer.statChangeCount(-1303757700) * 552124511;
                                }

                                // All these handlers compare against one shared lastEventCycle,
                                // which is overwritten at line 424. Any new check must come before
                                // that line, or it will never see a newer cycle.
                                if (buffer.chatCycle(-865872867) > -526595891 * entity.lastEventCycle && null != entity.chatHandler) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 346610201).withArgs(entity.chatHandler, (byte) 2).build(-153551400), 1777778531);
                                }

                                if (buffer.friendsCycle(-985489760) > entity.lastEventCycle * -526595891 && entity.friendsHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 407301738).withArgs(entity.friendsHandler, (byte) 2).build(-153551400), 1909023165);
                                }

                                if (ClientEventBuffer.clanCycle(buffer, (short) -31714) > -526595891 * entity.lastEventCycle && entity.clanHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 346684850).withArgs(entity.clanHandler, (byte) 2).build(-153551400), 1925984037);
                                }

                                if (buffer.tradeCycle(-1350164354) > entity.lastEventCycle * -526595891 && null != entity.tradeHandler) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 640899007).withArgs(entity.tradeHandler, (byte) 2).build(-153551400), 2128528521);
                                }

                                if (buffer.miscCycle(210432467) > -526595891 * entity.lastEventCycle && entity.miscHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 223237309).withArgs(entity.miscHandler, (byte) 2).build(-153551400), 1934278858);
                                }

                                if (ClientEventBuffer.clanChannelCycle(buffer, 1610121290) > -526595891 * entity.lastEventCycle && entity.clanChannelHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 2069374822).withArgs(entity.clanChannelHandler, (byte) 2).build(-153551400), 2053111890);
                                }

                                if (ClientEventBuffer.clanSettingsCycle(buffer, -642412578) > -526595891 * entity.lastEventCycle && entity.clanSettingsHandler != null) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 991299731).withArgs(entity.clanSettingsHandler, (byte) 2).build(-153551400), 1873944187);
                                }

                                if (ClientEventBuffer.stockCycle(buffer, 2076152002) > -526595891 * entity.lastEventCycle && null != entity.stockHandler) {
                                    queues.enqueue(ArrayHolder2.forEntity(entity, 936653286).withArgs(entity.stockHandler, (byte) 2).build(-153551400), 1921989691);
                                }

                                entity.lastEventCycle = buffer.currentCycle((short) 17914) * -662674427;
                                if (entity.keyTypedHandler != null) {
                                    ArrayHolder2 keyInput = renderer.clientState.getKeyInput((short) 31474);

                                    // One event per key typed this frame, carrying both key and
                                    // character.
                                    for (int k = 0; k < keyInput.size(1164344358); ++k) {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 1218655296).withArgs(entity.keyTypedHandler, (byte) 2).withKey(keyInput.keyAt(k, 2101096164), (byte) -1).withChar(keyInput.charAt(k, Integer.MAX_VALUE), (byte) -46).build(-153551400), 2050585184);
                                    }
                                }

                                if (null != entity.keyPressedHandler) {
                                    int[] pressedKeys = keys.pressedKeys(1265985457);

                                    for (int idx = 0; idx < pressedKeys.length; ++idx) {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 1979297900).withArgs(entity.keyPressedHandler, (byte) 2).withKey(pressedKeys[idx], (byte) -1).build(-153551400), 1867285825);
                                    }
                                }

                                if (entity.keyReleasedHandler != null) {
                                    int[] releasedKeys = keys.releasedKeys(713050835);

                                    for (int idx = 0; idx < releasedKeys.length; ++idx) {
                                        queues.enqueue(ArrayHolder2.forEntity(entity, 2001325040).withArgs(entity.keyReleasedHandler, (byte) 2).withKey(releasedKeys[idx], (byte) -1).build(-153551400), 1801965560);
                                    }
                                }
                            }
                        }

                        // Unscripted entries get selection, hover and scrollbar handling only when
                        // the cursor is not locked and isAllowed is false.
                        if (!entity.scripted) {
                            if (paths.isCursorLocked(-305571126)) {
                                continue;
                            }

                            if (renderer.inputHandler.isAllowed(2077361679)) {
                                continue;
                            }

                            if ((entity.selectionTargetIndex * -871885357 >= 0 || 0 != 1058998229 * entity.hoverFlags) && LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1796290404) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1719504983) < maxY) {
                                // A non-negative selectionTargetIndex selects that other entry in
                                // this same array instead of this one.
                                if (-871885357 * entity.selectionTargetIndex >= 0) {
                                    paths.getSelection((byte) -28).select(entities[-871885357 * entity.selectionTargetIndex], -1547575805);
                                } else {
                                    paths.getSelection((byte) 47).select(entity, -2090010776);
                                }
                            }

                            if (8 == 31744659 * entity.type && LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1690503185) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1976337661) < maxY) {
                                paths.getSelection((byte) -56).hover(entity, 65280);
                            }

                            // A scrollbar is handled only when content is taller than the box. It
                            // sits at the right edge, at x + width.
                            if (entity.scrollHeight * -676250851 > -1048431289 * entity.height) {
                                renderer.dragScrollbarChecked(entity, entityX + entity.width * -496094781, entityY, entity.height * -1048431289, -676250851 * entity.scrollHeight, LayoutBounds.topOf(renderer.inputState, (byte) 6), renderer.inputState.getRightAt(-1921639644), paths, (byte) 56);
                            }
                        }

                        if (0 == 31744659 * entity.type) {
                            // Static children live in this array between the two stored indexes.
                            // They are clipped to this entry's box and offset by its scroll.
                            renderLocs(renderer, entities, -533887235 * entity.firstChildIndex, entity.lastChildIndex * 1589411981, entity.id * 1907556135, 2057272963 * entity.childIndex, minX, minY, maxX, maxY, entityX - -1362387301 * entity.scrollX, entityY - -541859865 * entity.scrollY, paths, frameTick, queues, 173905500);
                            if (null != entity.children) {
                                // Dynamic children are walked with kind -1.
                                renderLocs(renderer, entity.children, 0, entity.children.length - 1, entity.id * 1907556135, -1, minX, minY, maxX, maxY, entityX - entity.scrollX * -1362387301, entityY - -541859865 * entity.scrollY, paths, frameTick, queues, 173905500);
                            }

                            // With childIndex -1, an attached sub-interface is looked up by this
                            // entry's id. It is drawn at the unscrolled position.
                            if (-1 == entity.childIndex * 2057272963) {
                                MenuRenderer widget = (MenuRenderer) ComponentRegistry.find(paths.waypoints, 1907556135 * entity.id);
                                if (widget != null) {
                                    // In mode 0, a mouse over the box discards earlier queued
                                    // work, as a click-blocking entry does.
                                    if (1606439453 * widget.mode == 0) {
                                        if (UnknownMouse.mouseX * 522692469 >= minX && UnknownMouse.mouseY * -136891291 >= minY && 522692469 * UnknownMouse.mouseX < maxX && UnknownMouse.mouseY * -136891291 < maxY && !renderer.inputHandler.isAllowed(1985252351)) {
                                            EntityQueues.clearEntities(queues, 1131451010);
                                            paths.getCursor(426211721).reset(1853441343);
                                            if (!locked) {
                                                renderer.renderer.cancelAction((byte) -127);
                                            }
                                        }
                                    }

                                    renderer.renderLocsAt(-1626020885 * widget.interfaceId, minX, minY, maxX, maxY, entityX, entityY, paths, frameTick, queues, 367185025);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Rethrows wrapped with this method's tag.
            throw ErrorReporter.wrap(e, new StringBuilder().append("px.ad(").append(')').toString());
        }
    }

    /**
     * Per-frame entry point for the root interface. inputFlags is forced to 0 while client input
     * is blocked.
     */
    public void processRootInterface(PathController paths, int width, int height, int frameTick, int inputFlags, EntityQueues queues, int stamp) {
        if (client.isInputBlocked()) {
            inputFlags = 0;
        }
        int guard = 1642520312;
        try {
            // Selection and cursor marks are rebuilt from scratch every frame.
            SelectionState.clear(paths.getSelection((byte) -114), 65281);
            CursorState.clear(paths.getCursor(536645624), (byte) 29);
            if (-1661773967 * paths.rootInterface == -1) {
                if (guard <= -52665203) {
                    throw new IllegalStateException();
                }
            } else {
                // Input state must be updated before the walk, because every hit test reads it.
                inputState.update(UnknownMouse.heldButton * -1852300261, UnknownMouse.mouseX * 522692469, -136891291 * UnknownMouse.mouseY, UnknownMouse.clickButton * -1175957895, -98652433 * UnknownMouse.clickX, -1702000847 * UnknownMouse.clickY, inputFlags, (byte) -15);
                // The root is clipped to the whole area, with origin 0,0.
                renderLocsAt(-1661773967 * paths.rootInterface, 0, 0, width, height, 0, 0, paths, frameTick, queues, -1351380183);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("px.au(").append(')').toString());
        }
    }

    /**
     * Unlinks every queued event whose source component belongs to interface targetId.
     * componentToInterface takes the upper 16 bits of the id, so (5 << 16) | 3 maps to 5.
     */
    public static void dismissWidgetEvents(int targetId, LayoutNode nodes) {
        for (ColorCodes ev = (ColorCodes) nodes.first(); ev != null; ev = (ColorCodes) nodes.next()) {
            if (targetId == WidgetUtil.componentToInterface(ev.getSource().getId())) {
                ev.unlink();
            }
        }

    }

    /**
     * Does nothing if the interface cannot be loaded. Otherwise its whole array is walked as
     * top-level entries.
     */
    void processInterface(int interfaceId, int minX, int minY, int maxX, int maxY, int baseX, int baseY, PathController paths, int frameTick, EntityQueues queues) {
        if (!paths.loadInterface(interfaceId, -1529205348)) {
            return;
        }
        renderLocs(this, paths.interfaces[interfaceId], 0, paths.interfaces[interfaceId].length - 1, -1, -1, minX, minY, maxX, maxY, baseX, baseY, paths, frameTick, queues, 173905500);
    }

    public void closeRootInterface(PathController paths, int stamp) {
        try {
            // Does nothing when no root is set. Otherwise the root's data is unloaded before
            // rootInterface is overwritten.
            if (paths.rootInterface * -1661773967 != -1) {
                paths.unloadInterface(paths.rootInterface * -1661773967, -360170109);
                paths.rootInterface = -1986038161;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("px.ao(").append(')').toString());
        }
    }

}
