package unnamed;

public class SceneRenderer3 {
    final ClientContext clientState;
    final Rankable inputHandler;
    final ActionSink renderer;
    final LayoutBounds inputState = new LayoutBounds();
    static int frameCounter;

    /**
     * Handles the arrow buttons, thumb dragging and wheel scrolling for one vertical scrollbar.
     * scrollSize must be non-zero because it divides the thumb size.
     */
    void dragScrollbar(CacheEntry entry, int x, int y, int height, int scrollSize, int mouseX, int mouseY, PathController controller) {
        // If the previous call was dragging the thumb, the hit area widens by 32 pixels on each
        // side. This keeps a drag going when the pointer drifts off the 16-pixel bar.
        int hoverOffset = controller.hidden ? 32 : 0;
        // The flag is cleared on every call, so it stays set only while the thumb branch below
        // keeps matching.
        controller.hidden = false;
        if (inputState.getLeftAt(1721642703) == 1 || !inputHandler.isVisible((byte) 74) && inputState.getLeftAt(8320361) == 4) {
            // Top 16x16 arrow button.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                entry.scrollY -= -247787684;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                entry.scrollY -= 247787684;
            } else if (mouseX >= x - hoverOffset && mouseX < hoverOffset + 16 + x && mouseY >= 16 + y && mouseY < height + y - 16) {
                // The track is the height minus the two 16-pixel arrows, scaled by the visible
                // fraction. For example, height 100 and scrollSize 400 give (100-32)*100/400 = 17.
                int thumbSize = (height - 32) * height / scrollSize;
                // The thumb is never drawn smaller than 8 pixels.
                if (thumbSize < 8)
                    thumbSize = 8;
                // This centres the thumb on the pointer. With y 0, mouseY 60 and thumb 17,
                // thumbPos = 60-0-16-8 = 36.
                int thumbPos = mouseY - y - 16 - thumbSize / 2;
                // This is the distance the thumb can travel. Continuing the example, 100-32-17 =
                // 51, so scroll becomes (400-100)*36/51 = 211 before scaling. The result must be
                // non-zero, so scrollSize has to exceed height by enough to leave room.
                int track = height - 32 - thumbSize;
                entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                controller.hidden = true;
            }
        }
        // Wheel input also counts when the pointer is over the content to the left of the bar,
        // which spans the entry's width.
        if (inputState.getAlphaAt((byte) 1) != 0)
            if (mouseX >= x - entry.width * -496094781 && mouseY >= y && mouseX < x + 16 && mouseY <= height + y)
                entry.scrollY += inputState.getAlphaAt((byte) 1) * -640127797;
    }

    /**
     * pendingState is set before openInterface, which reads it back. Offsets are cleared before
     * components are updated so that the update starts from zeroed positions.
     */
    public void buildInterface(int topLevelInterface, int modalInterface, int modalClickMode, PathController controller, EntityQueues queues, int subchildIndex) {
        try {
            controller.pendingState = topLevelInterface * 1986038161;
            SpriteFactory.openInterface(-1661773967 * controller.pendingState, modalInterface, modalClickMode, false, controller, queues, -576701010);
            clearWidgetOffsets(topLevelInterface, controller, -608057695);
            updateComponentsAt(controller.pendingState * -1661773967, controller, (byte) 105);
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown wrapped with a short location tag.
            throw ErrorWrapper.wrap(runtimeexception, "px.ax(" + ')');
        }
    }

    /**
     * Posts the onLoad script of every component in the group. A groupId of -1 means no group, and
     * a group that fails to load is skipped.
     */
    void drawComponentSprites(int groupId, PathController controller) {
        if (-1 == groupId)
            return;
        if (!controller.loadGroup(groupId, -803149302))
            return;
        CacheEntry entities[] = controller.groups[groupId];
        for (int j = 0; j < entities.length; j++) {
            CacheEntry entity = entities[j];
            if (null != entity.onLoad) {
                ColorCodes node = ArrayHolder2.forComponent(entity, 1694661629).setArgs(entity.onLoad, (byte) 2).build(-153551400);
                renderer.postEvent(node, 1289888198);
            }
        }

    }

    public static void refreshComponents(SceneRenderer3 sceneRenderer3, MenuRenderer panel, boolean appendMode, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.hideWidget(panel, appendMode, controller);
            return;
        }
        int componentIndex = -1626020885 * panel.groupId;
        // The panel is unlinked before its group is released. With appendMode the group is also
        // closed first.
        panel.unlink();
        if (appendMode)
            controller.closeGroup(componentIndex, -1988455242);
        controller.releaseGroup(componentIndex, 1537009091);
        sceneRenderer3.dispatchPending(InstanceHolder.defaultInstance, controller, (byte) -60);
    }

    public static void clearStaleEntries(SceneRenderer3 sceneRenderer3, EntityQueues queues, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.processWidgetQueues(queues, controller);
        }
        // Events drain in a fixed order: priority queue, normal queue, then late queue.
        ColorCodes node = queues.nextPriorityEvent(2033294040);
        while (null != node) {
            ColorCodes current = node;
            // The cursor advances before the current event runs, so the continue below still moves
            // on.
            node = queues.nextPriorityEvent(2001473661);
            CacheEntry entity = current.getComponent(-1994502106);
            // A non-negative childIndex marks a dynamic child. Its event is dropped unless the
            // parent still holds this exact instance at that index, which catches children that
            // were replaced or removed since queuing.
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, 61604081 * entity.parentId, 732619597);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[2057272963 * entity.childIndex] != entity)
                    continue;
            }
            PooledRect.runEvent(current, -1376769388);
        }

        node = queues.nextEvent((short) -2593);
        while (null != node) {
            ColorCodes current = node;
            node = queues.nextEvent((short) -20100);
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, entity.parentId * 61604081, 1243046640);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[entity.childIndex * 2057272963] != entity)
                    continue;
            }
            PooledRect.runEvent(current, -1376769388);
        }

        node = queues.nextLateEvent(829366234);
        while (null != node) {
            ColorCodes current = node;
            node = queues.nextLateEvent(829366234);
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, entity.parentId * 61604081, 1009680468);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[entity.childIndex * 2057272963] != entity)
                    continue;
            }
            PooledRect.runEvent(current, -1376769388);
        }

        // This records whether any command this pass targeted a component of type 12.
        boolean modeChanged = false;
        for (DrawCommand command = queues.nextCommand(2075257057); command != null; command = queues.nextCommand(1469387685)) {
            if (12 == command.component.typeId * 31744659)
                modeChanged = true;
            sceneRenderer3.processMenuCommand(command, controller, -235566990);
        }

        // Focus is cleared only when no type-12 command arrived and focusState is 1.
        if (!modeChanged && MouseHandler2.focusState * -1175957895 == 1)
            sceneRenderer3.renderer.setFocused(null, 1188084986);
    }

    /**
     * Registers the panel before its entity is resolved and rendered, then updates components and
     * dispatches pending events in that order.
     */
    public MenuRenderer createPanel(int interfaceId, int panelIndex, int layerIndex, PathController controller, EntityQueues queues, int i3) {
        try {
            MenuRenderer panel = new MenuRenderer();
            panel.groupId = -616682301 * panelIndex;
            panel.mode = layerIndex * 1522204725;
            CacheLookup.registerPanel(controller.panels, panel, interfaceId);
            clearWidgetOffsets(panelIndex, controller, -608057695);
            CacheEntry entity = ArchiveCache.resolveEntry(controller, interfaceId, 1583207365);
            controller.invalidate(-160985539);
            // The upper 16 bits of interfaceId select the group. For example, 0x00A30005 >> 16 =
            // 0xA3.
            SampleRecorder.renderEntity(controller.groups[interfaceId >> 16], entity, false, controller, queues, (byte) -38);
            updateComponentsAt(panelIndex, controller, (byte) 105);
            dispatchPending(InstanceHolder.defaultInstance, controller, (byte) -13);
            return panel;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.ai(" + ')');
        }
    }

    /**
     * Drives one frame of a press, drag or release on a component. The byte argument b must be
     * positive or the method throws or returns early.
     */
    public static void handleDragInput(SceneRenderer3 sceneRenderer3, PathController controller, byte b) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.updateLayout(controller, b);
        }
        sceneRenderer3.postDragEvent(controller);
        try {
            ClickHandler clickHandler = controller.getDragState(1610865711);
            if (!clickHandler.isPending(450435273)) {
                if (b <= 0)
                    throw new IllegalStateException();
                return;
            }
            clickHandler.update((byte) -123);
            int grabX = clickHandler.getGrabX((byte) 12);
            int grabY = clickHandler.getGrabY(-1334947091);
            if (clickHandler.isHeld((byte) -50)) {
                if (b <= 0)
                    throw new IllegalStateException();
                if (clickHandler.hasComponent(-1201003717)) {
                    CacheEntry dragged = clickHandler.getComponent(1769123955);
                    CacheEntry container = clickHandler.getContainer(-2058770938);
                    int containerX = clickHandler.getContainerX(-1565241244);
                    int containerY = clickHandler.getContainerY(-315369465);
                    int startX = clickHandler.getStartX(-2139844361);
                    int startY = clickHandler.getStartY(1305173232);
                    int mouseX = 522692469 * MouseHandler2.mouseX;
                    int mouseY = -136891291 * MouseHandler2.mouseY;
                    int dragX = mouseX - grabX;
                    int dragY = mouseY - grabY;
                    // keep the dragged component inside its container
                    if (dragX < containerX)
                        dragX = containerX;
                    if (dragX + dragged.width * -496094781 > containerX + -496094781 * container.width)
                        dragX = containerX + -496094781 * container.width - -496094781 * dragged.width;
                    if (dragY < containerY)
                        dragY = containerY;
                    if (dragY + dragged.height * -1048431289 > containerY + -1048431289 * container.height)
                        dragY = containerY + container.height * -1048431289 - -1048431289 * dragged.height;
                    // Movement is measured from the component's start position, not from the
                    // pointer.
                    int deltaX = dragX - startX;
                    int deltaY = dragY - startY;
                    int deadZone = dragged.dragDeadZone * 1699505821;
                    // Dragging begins only after more than dragDeadTime ticks and a move beyond
                    // deadZone on either axis. With deadZone 5, a delta of 5 does not start a
                    // drag, but 6 does.
                    if (clickHandler.getTicks((byte) 3) > 26071379 * dragged.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone))
                        ClickHandler.beginDrag(clickHandler, (byte) -90);
                    // These convert the position into the container's scrolled content
                    // coordinates, which the onDrag and onDragComplete scripts receive.
                    int scrollX = -1362387301 * container.scrollX + (dragX - containerX);
                    int scrollY = -541859865 * container.scrollY + (dragY - containerY);
                    if (dragged.onDrag != null && ClickHandler.isDragging(clickHandler, (byte) 15)) {
                        ColorCodes node = ArrayHolder2.forComponent(dragged, 786927005).setArgs(dragged.onDrag, (byte) 2).setMouseX(scrollX, (byte) 32).setMouseY(scrollY, -1942403802).build(-153551400);
                        PooledRect.runEvent(node, -1376769388);
                    }
                    // Button released. A real drag ends in a drop; otherwise the press is replayed
                    // as a click at the original grab point.
                    if (-1852300261 * MouseHandler2.buttonState == 0) {
                        if (ClickHandler.isDragging(clickHandler, (byte) 95)) {
                            if (dragged.onDragComplete != null) {
                                ColorCodes dropEvent = ArrayHolder2.forComponent(dragged, 558435315).setArgs(dragged.onDragComplete, (byte) 2).setMouseX(scrollX, (byte) 16).setMouseY(scrollY, -1942403802).setTarget(clickHandler.getDropTarget(1541943302), -1102002175).build(-153551400);
                                sceneRenderer3.renderer.postDragCompleteEvent(dropEvent, (byte) 11);
                            }
                            sceneRenderer3.renderer.onDrop(dragged, clickHandler.getDropTarget(-1127395950), (byte) -123);
                        } else {
                            sceneRenderer3.renderer.clickAt(startX + grabX, grabY + startY, -1855836382);
                        }
                        // Resetting here ends the gesture, so a later frame does not handle the
                        // release again.
                        clickHandler.reset(322296520);
                    }
                    // A held press never falls through to the tick-based menu handling below.
                    return;
                }
            }
            // The press was released without a held component. After more than one tick, a menu
            // drag opens if options exist and no drag was started.
            if (clickHandler.getTicks((byte) 3) > 1) {
                if (b <= 0)
                    return;
                if (!ClickHandler.isDragging(clickHandler, (byte) 13) && sceneRenderer3.inputHandler.getOptionCount(461377315) > 0)
                    sceneRenderer3.renderer.onMenuDrag(grabX + clickHandler.getStartX(-2146503740), grabY + clickHandler.getStartY(1887358424), (byte) 103);
                clickHandler.reset(-734124037);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.ab(" + ')');
        }
    }

    public void refreshPanel(MenuRenderer panel, boolean appendMode, PathController controller) {
        removeEntity(panel, appendMode, controller, 1941499315);
    }

    /**
     * Routes a queued click or drag command to its component. Commands with no component are
     * ignored.
     */
    public static void handleMenuAction(SceneRenderer3 sceneRenderer3, DrawCommand command, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.postDragEvent(controller);
        }
        if (command == null || command.component == null)
            return;
        // This is the same stale-child check as the event queues, but it also drops the command
        // when the parent has no children.
        if (2057272963 * command.component.childIndex >= 0) {
            CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, 807713875 * command.component.parentId, 989270693);
            if (null == matchEntity || null == matchEntity.children || matchEntity.children.length == 0 || -1024628921 * command.component.childIndex >= matchEntity.children.length || matchEntity.children[command.component.childIndex * 2057272963] != command.component)
                return;
        }
        // On a type-11 component, action 0 is a click, and the component's own hit test decides
        // whether it counts.
        if (command.component.typeId * 31744659 == 11 && 0 == command.action * 741557903) {
            if (command.component.handleClick(2143311377 * command.mouseX, command.mouseY * 2068775211, 0, 0, 1638660530))
                sceneRenderer3.renderer.onComponentClick(command.component, 375816147);
        } else if (12 == command.component.typeId * 1365162319) {
            TextEditor textEditor = command.component.getTextInput((byte) 32);
            if (textEditor != null && textEditor.isEditable(1222683739))
                switch(-1593403005 * command.action) {
                case 0:
                    sceneRenderer3.renderer.setFocused(command.component, 1050240050);
                    textEditor.click(command.mouseX * 363416371, command.mouseY * 2068775211, sceneRenderer3.clientState.getKeyboard(-1007423437).isKeyDown(-1852512884, (byte) 31), sceneRenderer3.clientState.getKeyboard(-1007423437).isKeyDown(81, (byte) 37), -1253699654);
                    break;
                case 1:
                    TextEditor.drag(textEditor, command.mouseX * -2026178676, command.mouseY * 2068775211, 303479003);
                    break;
                }
        }
    }

    void renderWidgetAt(int index, InstanceHolder holder, PathController controller) {
        if (!controller.loadGroup(index, -2120779051))
            return;
        dispatchWidgetEvents(controller.groups[index], holder, controller, (byte) -95);
    }

    /**
     * Repositions entries i..j inclusive that belong to parentId and slot and are not self-hidden.
     * The direction and offsetY arguments are added to each entry's relative position.
     */
    public void shiftChildWidgets(CacheEntry parent[], int i, int j, int parentId, int slot, int xOff, int yOff, int depth, int type, int direction, int offsetY, PathController controller, int speed, EntityQueues queues) {
        for (int k1 = i; k1 <= j; k1++) {
            CacheEntry entity = parent[k1];
            if (entity == null || 61604081 * entity.parentId != parentId || entity.slot * -2060351355 != slot || entity.isSelfHidden())
                continue;
            // A parentId of -1 leaves each entry's parent unchanged.
            if (parentId != -1)
                entity.setParentId(parentId);
            int newX = direction + entity.getRelativeX();
            int newY = offsetY + entity.getRelativeY();
            entity.setCanvasX(newX);
            entity.setCanvasY(newY);
            // A type-0 entry with index -1 can host an open panel. Root-level children of that
            // panel, with parentId -1, are reparented to this entry.
            if (entity.getType() == 0 && entity.getIndex() == -1) {
                MenuRenderer panel = (MenuRenderer) controller.panels.get(entity.getId());
                if (panel != null) {
                    int childId = entity.getId();
                    int panelId = panel.getId();
                    CacheEntry children[] = ChatIndex.rootController.groups[panelId];
                    for (CacheEntry entity2 : children) {
                        if (entity2.parentId * 61604081 == -1)
                            entity2.setParentId(childId);
                    }
                }
            }
        }
    }

    public static void clearPendingAction(SceneRenderer3 sceneRenderer3, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.closePending(controller);
        }
        // A pendingState of -1 means nothing is open. After closing, the state is reset so a
        // second call does nothing.
        if (controller.pendingState * -1718305577 != -1) {
            controller.closeGroup(controller.pendingState * 1213407310, 1168152495);
            controller.pendingState = -1986038161;
        }
    }

    /**
     * This matches dragScrollbar, but the byte argument b can end the call early or throw, and
     * failures are wrapped with a location tag.
     */
    void dragScrollbarChecked(CacheEntry entry, int x, int y, int height, int scrollSize, int mouseX, int mouseY, PathController controller, byte b) {
        try {
            int hoverOffset;
            if (controller.hidden) {
                if (b == 1)
                    return;
                hoverOffset = 32;
            } else {
                hoverOffset = 0;
            }
            controller.hidden = false;
            boolean leftHeld = inputState.getLeftAt(-740508154) == 1;
            if (!leftHeld && b == 1)
                throw new IllegalStateException();
            if (leftHeld || !inputHandler.isVisible((byte) -9) && inputState.getLeftAt(-288087675) == 4) {
                if (mouseX >= x && b == 1)
                    throw new IllegalStateException();
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                    entry.scrollY -= -247787684;
                } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                    entry.scrollY -= 247787684;
                } else if (mouseX >= x - hoverOffset && mouseX < hoverOffset + 16 + x && mouseY >= 16 + y && mouseY < height + y - 16) {
                    int thumbSize = (height - 32) * height / scrollSize;
                    if (thumbSize < 8)
                        thumbSize = 8;
                    int thumbPos = mouseY - y - 16 - thumbSize / 2;
                    int track = height - 32 - thumbSize;
                    entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                    controller.hidden = true;
                }
            }
            if (inputState.getAlphaAt((byte) 1) != 0) {
                if (b == 1)
                    throw new IllegalStateException();
                if (mouseX >= x - entry.width * -496094781 && mouseY >= y && mouseX < x + 16 && mouseY <= height + y)
                    entry.scrollY += inputState.getAlphaAt((byte) 1) * -640127797;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.am(" + ')');
        }
    }

    public static MenuRenderer createDialog(SceneRenderer3 sceneRenderer3, int topInterface, int interface2, int layer, PathController controller, EntityQueues queues) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.flushFrameAlt(controller, topInterface, topInterface, topInterface, topInterface, queues);
        }
        MenuRenderer panel = new MenuRenderer();
        panel.groupId = -616682301 * interface2;
        panel.mode = layer * 1522204725;
        CacheLookup.registerPanel(controller.panels, panel, topInterface);
        sceneRenderer3.clearWidgetOffsets(interface2, controller, -608057695);
        CacheEntry entity = ArchiveCache.resolveEntry(controller, topInterface, 2020819591);
        controller.invalidate(-449098412);
        SampleRecorder.renderEntity(controller.groups[topInterface >> 16], entity, false, controller, queues, (byte) -127);
        sceneRenderer3.updateComponentsAt(interface2, controller, (byte) 105);
        sceneRenderer3.dispatchPending(InstanceHolder.defaultInstance, controller, (byte) -125);
        return panel;
    }

    /**
     * This has the same rules as dragScrollbar: 16-pixel arrows, a minimum thumb of 8 pixels, and
     * a 32-pixel widened hit area while the thumb is being dragged.
     */
    void handleScrollDrag(CacheEntry entry, int x, int y, int height, int scrollSize, int mouseX, int mouseY, PathController controller) {
        int hoverOffset = controller.hidden ? 32 : 0;
        controller.hidden = false;
        if (inputState.getLeftAt(494966407) == 1 || !inputHandler.isVisible((byte) -5) && inputState.getLeftAt(1982650178) == 4)
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                entry.scrollY -= -247787684;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                entry.scrollY -= 247787684;
            } else if (mouseX >= x - hoverOffset && mouseX < hoverOffset + 16 + x && mouseY >= 16 + y && mouseY < height + y - 16) {
                int thumbSize = (height - 32) * height / scrollSize;
                if (thumbSize < 8)
                    thumbSize = 8;
                int thumbPos = mouseY - y - 16 - thumbSize / 2;
                int track = height - 32 - thumbSize;
                entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                controller.hidden = true;
            }
        if (inputState.getAlphaAt((byte) 1) != 0)
            if (mouseX >= x - entry.width * -496094781 && mouseY >= y && mouseX < x + 16 && mouseY <= height + y)
                entry.scrollY += inputState.getAlphaAt((byte) 1) * -640127797;
    }

    /**
     * Renders the whole group. Passing -1 for parent and slot selects its root-level entries.
     */
    void redrawWidgets(int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int x, int y, PathController controller, int cycle, EntityQueues queues, int depth) {
        try {
            if (!controller.loadGroup(groupId, -2012174033))
                return;
            renderLocs(this, controller.groups[groupId], 0, controller.groups[groupId].length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, x, y, controller, cycle, queues, 173905500);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.as(" + ')');
        }
    }

    void renderWidget(int index, InstanceHolder holder, PathController controller) {
        if (!controller.loadGroup(index, -360690047))
            return;
        dispatchWidgetEvents(controller.groups[index], holder, controller, (byte) -27);
    }
}
