package unnamed;
import net.runelite.api.events.WidgetLoaded;

/**
 * Runs per-group component work: rendering, widget event dispatch, scroll resets, child moves,
 * scrollbars and mouse dragging. Every group lookup goes through pathController.groups, and a
 * group that is not loaded is left untouched.
 */
public class SceneRenderer3 {
    final ClientContext clientContext;

    final Rankable rankable;
    final ActionSink actionSink;

    final LayoutBounds layout = new LayoutBounds();

    public void updateGroup(int index, PathController pathController) {
        updateComponentsAt(index, pathController, (byte) 105);
    }

    /**
     * Renders every entry of the group, indices 0 through length - 1. A group that is not loaded
     * draws nothing.
     */
    void buildGroup(int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController pathController, int drawFlags, EntityQueues entityQueues) {
        if (!pathController.isGroupLoaded(groupId, 793370710)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.groups[groupId];
        renderLocs(this, spriteIndices, 0, spriteIndices.length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, originX, originY, pathController, drawFlags, entityQueues, 173905500);
    }

    public void applyWidgets(CacheEntry[] entries, InstanceHolder holder, PathController pathController) {
        dispatchWidgetEvents(entries, holder, pathController, (byte) -23);
    }

    /**
     * Dispatches widget events for every component of a loaded group. It is a no-op for a group
     * that is not loaded.
     */
    void applyGroup(int groupId, InstanceHolder holder, PathController pathController) {
        if (!pathController.isGroupLoaded(groupId, 1129513518)) {
            return;
        }

        CacheEntry[] entries = pathController.groups[groupId];
        dispatchWidgetEvents(entries, holder, pathController, (byte) -54);
    }

    public static void buildGroupAt(SceneRenderer3 renderer, int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController pathController, int drawFlags, EntityQueues entityQueues) {
        if (renderer == null) {
            renderer.flushFrame(pathController, groupId, groupId, groupId, groupId, entityQueues);
        }

        if (!pathController.isGroupLoaded(groupId, 1085286146)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.groups[groupId];
        renderLocs(renderer, spriteIndices, 0, spriteIndices.length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, originX, originY, pathController, drawFlags, entityQueues, 173905500);
    }

    public static boolean checkFlags(PermissionLevel permissionLevel, boolean permFlag, boolean allSetFlag, boolean anySetFlag) {
        return permissionLevel.computeFlagsA(permissionLevel.level * -473394593, permFlag, allSetFlag, anySetFlag, -733808831);
    }

    /**
     * Posts WidgetLoaded only when the group table exists and this group's slot is filled. A
     * groupId outside the table's range throws ArrayIndexOutOfBoundsException rather than
     * returning quietly.
     */
    public void postWidgetLoaded(int groupId, PathController pathController) {
        CacheEntry[][] groups = pathController.groups;
        boolean loaded = groups != null && groups[groupId] != null;

        if (loaded) {
            WidgetLoaded widgetLoaded = new WidgetLoaded();
            widgetLoaded.setGroupId(groupId);
            ShapeState.currentClient.getCallbacks().post(widgetLoaded);
        }
    }

    /**
     * A pending state of -1 means nothing is waiting, so the component tree is only processed for
     * a real value.
     */
    public void handleChange(InstanceHolder holder, PathController pathController) {
        if (pathController.pendingState * -1661773967 != -1) {
            processComponentTree(-1661773967 * pathController.pendingState, holder, pathController, (byte) -23);
        }
    }

    /**
     * Applies one queued action to its component. A type 11 component takes a click, and a type 12
     * component with an active text editor takes a click or a drag. Any RuntimeException leaves
     * this method wrapped with a method tag.
     */
    void processAction(ActionSender actionSender, PathController pathController, int logResults) {
        try {
            if (actionSender == null) {
                return;
            }

            // Callers must keep logResults below 356733670. At or above it, this method throws
            // IllegalStateException at each guard, except one guard that returns instead.
            if (logResults >= 356733670) {
                throw new IllegalStateException();
            }

            if (actionSender.session == null) {
                return;
            }

            // A child component only counts while it is still in its parent's child list
            if (actionSender.session.childIndex * 2057272963 >= 0) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                CacheEntry parent = ArchiveCache.resolveEntry(pathController, actionSender.session.parentId * 61604081, 1621184549);

                if (null == parent) {
                    return;
                }

                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                if (parent.children == null) {
                    return;
                }

                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                if (parent.children.length == 0) {
                    return;
                }

                if (logResults >= 356733670) {
                    return;
                }

                // An index at or past the end means the child list has shrunk since the action was
                // queued.
                if (actionSender.session.childIndex * 2057272963 >= parent.children.length) {
                    return;
                }

                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                // The slot may now hold a different component, so identity is compared and not
                // just the index.
                if (parent.children[actionSender.session.childIndex * 2057272963] != actionSender.session) {
                    return;
                }
            }

            // Type 11 reacts only when baseX is 0, and only a handled click triggers a repaint.
            if (actionSender.session.type * 31744659 == 11) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                if (0 == actionSender.baseX * -1593403005) {
                    if (logResults >= 356733670) {
                        throw new IllegalStateException();
                    }

                    if (actionSender.session.handleClick(actionSender.baseY * 2143311377, actionSender.plane * 2068775211, 0, 0, 1924451144)) {
                        actionSink.repaint(actionSender.session, 375816147);
                    }

                    // The type 12 branch is never reached after a type 11 action has been handled.
                    return;
                }
            }

            if (12 == actionSender.session.type * 31744659) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                TextEditor editor = actionSender.session.getTextEditor((byte) 32);

                if (editor != null) {
                    if (logResults >= 356733670) {
                        throw new IllegalStateException();
                    }

                    if (editor.isActive(1799947949)) {
                        if (logResults >= 356733670) {
                            throw new IllegalStateException();
                        }

                        // baseX 0 focuses the component before passing the click and two keyboard
                        // states to the editor. baseX 1 drags the selection, and other values are
                        // ignored.
                        switch (-1593403005 * actionSender.baseX) {
                            case 0:
                                actionSink.focus(actionSender.session, 1689497104);
                                editor.click(actionSender.baseY * 2143311377, actionSender.plane * 2068775211, clientContext.getKeyboard(-1007423437).isKeyDown(82, (byte) -93), clientContext.getKeyboard(-1007423437).isKeyDown(81, (byte) -85), -1931608797);
                                break;
                            case 1:
                                TextEditor.drag(editor, actionSender.baseY * 2143311377, actionSender.plane * 2068775211, 1874122310);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "px.aw(" + ')');
        }
    }

    /**
     * Registers a new child under key, then renders it and refreshes the parent. The registration
     * must come first so that rendering and the later dispatch can see the child.
     */
    public MenuRenderer createChild(int key, int parentId, int staticFlag, PathController pathController, EntityQueues entityQueues) {
        MenuRenderer descendant = new MenuRenderer();
        descendant.groupId = 1115269963 * parentId;
        descendant.type = 847324395 * staticFlag;
        CacheLookup.put(pathController.waypoints, descendant, key);
        clearWidgetOffsets(parentId, pathController, -608057695);
        CacheEntry entry = ArchiveCache.resolveEntry(pathController, key, -167253941);
        pathController.clearTargetQuiet(1677903282);
        // The upper 16 bits of key select the group. For example, key 0x00A10005 renders into
        // group 0xA1.
        SampleRecorder.renderEntity(pathController.groups[key >> 16], entry, false, pathController, entityQueues, (byte) -14);
        updateComponentsAt(parentId, pathController, (byte) 105);
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, pathController, (byte) -90);
        return descendant;
    }

    /**
     * Moves the child registered under key to parentId. Whatever already sits at parentId is
     * removed first, so the put below never overwrites a live entry without cleanup.
     */
    public void moveChild(int key, int parentId, PathController pathController, EntityQueues entityQueues, byte logResults) {
        try {
            MenuRenderer prior = (MenuRenderer) CacheLookup.get(pathController.waypoints, key);
            MenuRenderer descendant = (MenuRenderer) CacheLookup.get(pathController.waypoints, parentId);

            if (descendant != null) {
                if (logResults >= 14) {
                    throw new IllegalStateException();
                }

                boolean differs;
                if (prior != null) {
                    if (logResults >= 14) {
                        return;
                    }

                    if (-1626020885 * prior.groupId == descendant.groupId * -1626020885) {
                        differs = false;
                    } else {
                        if (logResults >= 14) {
                            throw new IllegalStateException();
                        }

                        differs = true;
                    }
                } else {
                    differs = true;
                }
                // The flag is true when nothing is moving in, or when the incoming child belongs
                // to a different group than the occupant.
                boolean staticFlag = differs;
                removeEntity(descendant, staticFlag, pathController, 1272054413);
            }

            if (null != prior) {
                if (logResults >= 14) {
                    throw new IllegalStateException();
                }

                // The node is unlinked from its old slot first, so it is never chained under both
                // keys.
                prior.unlink();
                CacheLookup.put(pathController.waypoints, prior, parentId);
            }

            CacheEntry entry = ArchiveCache.resolveEntry(pathController, parentId, 853406886);

            if (null != entry) {
                if (logResults >= 14) {
                    throw new IllegalStateException();
                }

                // The group index comes from the upper 16 bits of the resolved entry's id.
                SampleRecorder.renderEntity(pathController.groups[1907556135 * entry.id >>> 16], entry, true, pathController, entityQueues, (byte) -24);
            }

            dispatchPending(InstanceHolder.PRIVATE_INSTANCE, pathController, (byte) -60);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "px.al(" + ')');
        }
    }

    /**
     * Runs the load listener of every component in the group at once. Group -1 and unloaded groups
     * are skipped. Unlike the scroll resets, this loop expects no null slots.
     */
    void updateAnimations(int groupId, PathController pathController) {
        if (-1 == groupId) {
            return;
        }

        if (!pathController.isGroupLoaded(groupId, -1506327936)) {
            return;
        }

        CacheEntry[] components = pathController.groups[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (null != component.loadListener) {
                ColorCodes event = ArrayHolder2.create(component, 337244486).setArgs(component.loadListener, (byte) 2).build(-153551400);

                actionSink.runEvent(event, 1289888198);
            }
        }
    }

    /**
     * Zeroes the pending scroll of every non-null component in a loaded group. The two methods
     * below do the same thing.
     */
    void resetScrollPosition(int groupId, PathController pathController) {
        if (!pathController.isGroupLoaded(groupId, -583623985)) {
            return;
        }

        CacheEntry[] components = pathController.groups[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void resetScrollOffsets(int groupId, PathController pathController) {
        if (!pathController.isGroupLoaded(groupId, -1018007007)) {
            return;
        }

        CacheEntry[] components = pathController.groups[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void resetScrollValues(int groupId, PathController pathController) {
        if (!pathController.isGroupLoaded(groupId, -613111197)) {
            return;
        }

        CacheEntry[] components = pathController.groups[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void applyGroupTo(int groupId, InstanceHolder instanceHolder, PathController pathController) {
        if (!pathController.isGroupLoaded(groupId, -1949059336)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.groups[groupId];
        dispatchWidgetEvents(spriteIndices, instanceHolder, pathController, (byte) -92);
    }

    // Handles the arrow buttons, thumb dragging and wheel scrolling of a vertical scrollbar
    public static void handleScrollbar(SceneRenderer3 renderer, CacheEntry scrollable, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController pathController) {
        if (renderer == null) {
            renderer.postDragEvent(pathController);
            return;
        }

        // While the thumb is being dragged, the horizontal hit zone widens by 32 pixels on each
        // side. This keeps the drag alive when the cursor drifts off the 16-pixel bar.
        int dragMargin;
        if (pathController.hidden) {
            dragMargin = 32;
        } else {
            dragMargin = 0;
        }

        // The flag is cleared on every call and set again only when the thumb zone is hit, so the
        // wider zone lasts only through consecutive thumb hits.
        pathController.hidden = false;
        if (renderer.layout.getLeftAt(1946644527) == 1 || !renderer.rankable.isVisible((byte) -26) && renderer.layout.getLeftAt(411883309) == 4) {
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                // The top 16 pixels are the up arrow.
                scrollable.scrollY -= -247787684;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                // The bottom 16 pixels are the down arrow.
                scrollable.scrollY -= 247787684;
            } else if (mouseX >= x - dragMargin && mouseX < dragMargin + (16 + x) && mouseY >= y + 16 && mouseY < height + y - 16) {
                // The thumb height scales with the visible share of the content, with a minimum of
                // 8. For example, height 100 and scrollHeight 400 give 68 * 100 / 400 = 17.
                int thumbHeight = (height - 32) * height / scrollHeight;

                if (thumbHeight < 8) {
                    thumbHeight = 8;
                }

                // The offset is measured so that the thumb centres on the cursor. The track
                // excludes both 16-pixel arrows.
                int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
                int trackSpace = height - 32 - thumbHeight;
                // This expects scrollHeight above height, otherwise trackSpace can be 0. Example:
                // thumb 17, track 51, offset 25 gives 300 * 25 / 51 = 147.
                scrollable.scrollY = (2085536727 * ((scrollHeight - height) * thumbOffset / trackSpace));
                pathController.hidden = true;
            }
        }

        // The wheel zone reaches left across the scrollable's full width and includes the bottom
        // edge (<=), so wheel input over the content scrolls it too.
        if (renderer.layout.getAlphaAt((byte) 1) != 0 && mouseX >= x - scrollable.width * -496094781 && mouseX < x + 16 && mouseY >= y && mouseY <= y + height) {
            scrollable.scrollY += renderer.layout.getAlphaAt((byte) 1) * -640127797;
        }
    }

    /**
     * Same move as moveChild: the occupant at newChildId is cleared, the child at oldChildId is
     * relinked there, and it is then rendered and pending events are dispatched.
     */
    public void swapChildren(int oldChildId, int newChildId, PathController pathController, EntityQueues entityQueues) {
        MenuRenderer newDescendant = (MenuRenderer) CacheLookup.get(pathController.waypoints, oldChildId);
        MenuRenderer removedDescendant = (MenuRenderer) CacheLookup.get(pathController.waypoints, newChildId);

        if (removedDescendant != null) {
            boolean differs;
            if (newDescendant == null) {
                differs = 1 != 0;
            } else if (711818825 * newDescendant.groupId == removedDescendant.groupId * -128406630) {
                differs = 0 != 0;
            } else {
                differs = 1 != 0;
            }

            boolean removeNDEs = differs;
            removeEntity(removedDescendant, removeNDEs, pathController, 1548347333);
        }

        if (null != newDescendant) {
            // Unlinking before the put keeps the node out of two slots.
            newDescendant.unlink();
            CacheLookup.put(pathController.waypoints, newDescendant, newChildId);
        }

        CacheEntry entry = ArchiveCache.resolveEntry(pathController, newChildId, 146122369);

        if (null != entry) {
            SampleRecorder.renderEntity(pathController.groups[-1040004813 * entry.id >>> 16], entry, true, pathController, entityQueues, (byte) -89);
        }

        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, pathController, (byte) -120);
    }

    /**
     * Same handling as processAction, without the logResults guards or the exception wrapping.
     */
    void handleAction(ActionSender actionSender, PathController pathController) {
        if (actionSender != null && actionSender.session != null) {
            // A child component only counts while it is still in its parent's child list
            if (2057272963 * actionSender.session.childIndex >= 0) {
                CacheEntry parent = ArchiveCache.resolveEntry(pathController, -92812991 * actionSender.session.parentId, 911488767);
                if (null == parent || (parent.children == null || parent.children.length == 0 || 267190964 * actionSender.session.childIndex >= parent.children.length)
                        || parent.children[actionSender.session.childIndex * 2057272963] != actionSender.session) {
                    return;
                }
            }
            if (actionSender.session.type * 31744659 == 11 && 0 == actionSender.baseX * -1593403005) {
                if (actionSender.session.handleClick(-1904061271 * actionSender.baseY, actionSender.plane * -1698591449, 0, 0, -1103890589)) {
                    actionSink.repaint(actionSender.session, 375816147);
                }
            } else if (12 == actionSender.session.type * -1234403269) {
                TextEditor editor = actionSender.session.getTextEditor((byte) 32);
                if (editor != null && editor.isActive(1577370696)) {
                    switch (-1593403005 * actionSender.baseX) {
                        case 0:
                            actionSink.focus(actionSender.session, -737371153);
                            editor.click(2143311377 * actionSender.baseY, actionSender.plane * -179362255, clientContext.getKeyboard(-1007423437).isKeyDown(82, (byte) -5),
                                    clientContext.getKeyboard(-1007423437).isKeyDown(-1451716550, (byte) -45), -1922947385);
                            break;
                        case 1:
                            TextEditor.drag(editor, -650152728 * actionSender.baseY, -538395955 * actionSender.plane, 719521989);
                            break;
                        default:
                            break;
                    }
                }
            }
            return;
        }
    }

    public static Frame getSpriteDef(ComponentRef ref, int id) {
        if (ref == null) {
            ref.refresh(id, id);
        }

        return Archive.getFrame(id - 2048, (byte) -87);
    }

    /**
     * Advances one tick of a mouse press. Without both a dragged and a source component, a press
     * held for more than one cycle becomes a plain click, sent only when rank is above 0.
     * Otherwise the component follows the mouse inside its source.
     */
    public void dragWidget(PathController controller) {
        ClickHandler inputEvent = controller.getCursor(1917309703);
        if (!inputEvent.isActive(1458133797)) {
            return;
        }
        inputEvent.tick((byte) -55);
        int pressedX = inputEvent.getPressedX((byte) 71);
        int pressedY = inputEvent.getPressedY(-1487264037);
        if (!inputEvent.hasDraggedComponent((byte) -79)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.rankable.getRank(-1587207609) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2127692354), pressedY + inputEvent.getOffsetY(1161387291), (byte) 71);
                }
                inputEvent.reset(195802225);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.rankable.getRank(-1587207609) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2127692354), pressedY + inputEvent.getOffsetY(1161387291), (byte) 71);
                }
                inputEvent.reset(195802225);
            }
        } else {
            CacheEntry draggedComponent = inputEvent.getDraggedComponent(1769123955);
            CacheEntry sourceComponent = inputEvent.getSourceComponent(-2058770938);
            int sourceX = inputEvent.getSourceX(-424624063);
            int sourceY = inputEvent.getSourceY(-315369465);
            int offsetX = inputEvent.getOffsetX(-2140097245);
            int offsetY = inputEvent.getOffsetY(1906815270);
            int mouseX = MouseHandler2.mouseX * 522692469;
            int mouseY = MouseHandler2.mouseY * -136891291;
            // This gives the component position that keeps the original grab point under the
            // cursor.
            int newX = mouseX - pressedX;
            int newY = mouseY - pressedY;
            // Keep the dragged component inside its source component
            if (newX < sourceX) {
                newX = sourceX;
            }
            // The left clamp runs before the right clamp. When the dragged component is wider than
            // its source, the right clamp wins. Example: source x 10, width 100 and dragged width
            // 30 bound newX to 10..80.
            if (draggedComponent.width * -496094781 + newX > sourceX + sourceComponent.width * -496094781) {
                newX = sourceX + sourceComponent.width * -496094781 - draggedComponent.width * -496094781;
            }
            if (newY < sourceY) {
                newY = sourceY;
            }
            if (draggedComponent.height * -1048431289 + newY > sourceY + sourceComponent.height * -1048431289) {
                newY = sourceY + sourceComponent.height * -1048431289 - draggedComponent.height * -1048431289;
            }
            int deltaX = newX - offsetX;
            int deltaY = newY - offsetY;
            // A real drag starts only after the dead time has passed and one axis has moved beyond
            // the dead zone. With a dead zone of 5, a delta of 6 starts the drag and a delta of 5
            // does not.
            int deadZone = draggedComponent.dragDeadZone * 1699505821;
            if (inputEvent.getHeldCycles((byte) 3) > 26071379 * draggedComponent.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                ClickHandler.startDragging(inputEvent, (byte) -75);
            }
            // These coordinates are relative to the source and include its scroll. For example,
            // sourceX 10, newX 40 and scrollX 20 give 50.
            int scrolledX = -1362387301 * sourceComponent.scrollX + (newX - sourceX);
            int scrolledY = -541859865 * sourceComponent.scrollY + (newY - sourceY);
            // The drag listener fires on every tick while dragging, not just once.
            if (draggedComponent.dragListener != null && ClickHandler.isDragging(inputEvent, (byte) 14)) {
                ColorCodes dragEvent = ArrayHolder2.create(draggedComponent, 1462096501).setArgs(draggedComponent.dragListener, (byte) 2).setMouseX(scrolledX, (byte) 113).setMouseY(scrolledY, -1942403802).build(-153551400);
                PooledRect.setDefaultSize(dragEvent, -1376769388);
            }
            // Mouse button released: finish the drag
            if (-1852300261 * MouseHandler2.currentButton == 0) {
                // On release, the completion event is queued before the drop is applied. A press
                // that never became a drag is released as a click at its start point.
                if (ClickHandler.isDragging(inputEvent, (byte) 83)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ColorCodes dropEvent = ArrayHolder2.create(draggedComponent, 1402907278).setArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .setMouseX(scrolledX, (byte) 41).setMouseY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(-1753402210), -1189763375).build(-153551400);
                        this.actionSink.queueEvent(dropEvent, (byte) 49);
                    }
                    this.actionSink.drop(draggedComponent, inputEvent.getDropTarget(-318117707), (byte) 26);
                } else {
                    this.actionSink.releaseAt(offsetX + pressedX, offsetY + pressedY, -1988036991);
                }
                // Any release ends the gesture, whether or not it was a drag.
                inputEvent.reset(133751953);
            }
        }
    }

    /**
     * Same press, clamp, dead-zone and release flow as dragWidget.
     */
    public void dragWidgetAlt(PathController controller) {
        ClickHandler inputEvent = controller.getCursor(1574010449);
        if (!inputEvent.isActive(-1664366369)) {
            return;
        }
        inputEvent.tick((byte) -116);
        int pressedX = inputEvent.getPressedX((byte) 43);
        int pressedY = inputEvent.getPressedY(-1872120006);
        if (!inputEvent.hasDraggedComponent((byte) -6)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.rankable.getRank(-475306296) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2131652298), pressedY + inputEvent.getOffsetY(1958600305), (byte) 48);
                }
                inputEvent.reset(-76780161);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.rankable.getRank(-475306296) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2131652298), pressedY + inputEvent.getOffsetY(1958600305), (byte) 48);
                }
                inputEvent.reset(-76780161);
            }
        } else {
            CacheEntry draggedComponent = inputEvent.getDraggedComponent(1769123955);
            CacheEntry sourceComponent = inputEvent.getSourceComponent(-2058770938);
            int sourceX = inputEvent.getSourceX(-197046025);
            int sourceY = inputEvent.getSourceY(-315369465);
            int offsetX = inputEvent.getOffsetX(-2128670336);
            int offsetY = inputEvent.getOffsetY(1505560446);
            int mouseX = -59558114 * MouseHandler2.mouseX;
            int mouseY = MouseHandler2.mouseY * -136891291;
            int newX = mouseX - pressedX;
            int newY = mouseY - pressedY;
            if (newX < sourceX) {
                newX = sourceX;
            }
            if (draggedComponent.width * -1512830493 + newX > sourceX + sourceComponent.width * -1263516333) {
                newX = sourceX + sourceComponent.width * -496094781 - draggedComponent.width * 145576040;
            }
            if (newY < sourceY) {
                newY = sourceY;
            }
            if (draggedComponent.height * -645845966 + newY > sourceY + sourceComponent.height * -532416195) {
                newY = sourceY + sourceComponent.height * -1048431289 - draggedComponent.height * 1031765050;
            }
            int deltaX = newX - offsetX;
            int deltaY = newY - offsetY;
            int deadZone = draggedComponent.dragDeadZone * 1699505821;
            if (inputEvent.getHeldCycles((byte) 3) > 1047139550 * draggedComponent.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                ClickHandler.startDragging(inputEvent, (byte) -9);
            }
            int scrolledX = 1433065311 * sourceComponent.scrollX + (newX - sourceX);
            int scrolledY = 1224678828 * sourceComponent.scrollY + (newY - sourceY);
            if (draggedComponent.dragListener != null && ClickHandler.isDragging(inputEvent, (byte) 124)) {
                ColorCodes dragEvent = ArrayHolder2.create(draggedComponent, 820917228).setArgs(draggedComponent.dragListener, (byte) 2)
                        .setMouseX(scrolledX, (byte) 96).setMouseY(scrolledY, -1942403802).build(-153551400);
                PooledRect.setDefaultSize(dragEvent, -1376769388);
            }
            if (MouseHandler2.currentButton * 290561699 == 0) {
                if (ClickHandler.isDragging(inputEvent, (byte) 64)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ColorCodes dropEvent = ArrayHolder2.create(draggedComponent, 2021338879).setArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .setMouseX(scrolledX, (byte) 69).setMouseY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(-215410947), -2093677860).build(-153551400);
                        this.actionSink.queueEvent(dropEvent, (byte) 28);
                    }
                    this.actionSink.drop(draggedComponent, inputEvent.getDropTarget(-1446048142), (byte) 5);
                } else {
                    this.actionSink.releaseAt(offsetX + pressedX, offsetY + pressedY, -1985013547);
                }
                inputEvent.reset(-823927646);
            }
        }
    }

    /**
     * Same press, clamp, dead-zone and release flow as dragWidget.
     */
    public void dragWidgetOther(PathController controller) {
        ClickHandler inputEvent = controller.getCursor(1629884991);
        if (!inputEvent.isActive(1011808434)) {
            return;
        }
        inputEvent.tick((byte) -113);
        int pressedX = inputEvent.getPressedX((byte) 120);
        int pressedY = inputEvent.getPressedY(-2143789056);
        if (!inputEvent.hasDraggedComponent((byte) -56)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 41) && this.rankable.getRank(-455574731) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2139757907), pressedY + inputEvent.getOffsetY(1194711394), (byte) 78);
                }
                inputEvent.reset(-459598104);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 41) && this.rankable.getRank(-455574731) > 0) {
                    this.actionSink.pressAt(pressedX + inputEvent.getOffsetX(-2139757907), pressedY + inputEvent.getOffsetY(1194711394), (byte) 78);
                }
                inputEvent.reset(-459598104);
            }
        } else {
            CacheEntry draggedComponent = inputEvent.getDraggedComponent(1769123955);
            CacheEntry sourceComponent = inputEvent.getSourceComponent(-2058770938);
            int sourceX = inputEvent.getSourceX(-543234107);
            int sourceY = inputEvent.getSourceY(-315369465);
            int offsetX = inputEvent.getOffsetX(-2128108147);
            int offsetY = inputEvent.getOffsetY(1101339787);
            int mouseX = MouseHandler2.mouseX * 522692469;
            int mouseY = MouseHandler2.mouseY * -136891291;
            int newX = mouseX - pressedX;
            int newY = mouseY - pressedY;
            if (newX < sourceX) {
                newX = sourceX;
            }
            if (draggedComponent.width * -496094781 + newX > sourceX + sourceComponent.width * -496094781) {
                newX = sourceX + sourceComponent.width * -496094781 - draggedComponent.width * -496094781;
            }
            if (newY < sourceY) {
                newY = sourceY;
            }
            if (draggedComponent.height * -1048431289 + newY > sourceY + sourceComponent.height * -1048431289) {
                newY = sourceY + sourceComponent.height * -1048431289 - draggedComponent.height * -1048431289;
            }
            int deltaX = newX - offsetX;
            int deltaY = newY - offsetY;
            int deadZone = draggedComponent.dragDeadZone * 1699505821;
            if (inputEvent.getHeldCycles((byte) 3) > 26071379 * draggedComponent.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                ClickHandler.startDragging(inputEvent, (byte) -55);
            }
            int scrolledX = -1362387301 * sourceComponent.scrollX + (newX - sourceX);
            int scrolledY = -541859865 * sourceComponent.scrollY + (newY - sourceY);
            if (draggedComponent.dragListener != null && ClickHandler.isDragging(inputEvent, (byte) 105)) {
                ColorCodes dragEvent = ArrayHolder2.create(draggedComponent, 420832078).setArgs(draggedComponent.dragListener, (byte) 2)
                        .setMouseX(scrolledX, (byte) 104).setMouseY(scrolledY, -1942403802).build(-153551400);
                PooledRect.setDefaultSize(dragEvent, -1376769388);
            }
            if (-1852300261 * MouseHandler2.currentButton == 0) {
                if (ClickHandler.isDragging(inputEvent, (byte) 34)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ColorCodes dropEvent = ArrayHolder2.create(draggedComponent, 67740362).setArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .setMouseX(scrolledX, (byte) 82).setMouseY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(346080272), -1841252512).build(-153551400);
                        this.actionSink.queueEvent(dropEvent, (byte) 75);
                    }
                    this.actionSink.drop(draggedComponent, inputEvent.getDropTarget(428951059), (byte) 35);
                } else {
                    this.actionSink.releaseAt(offsetX + pressedX, offsetY + pressedY, -2143777707);
                }
                inputEvent.reset(536718406);
            }
        }
    }
}
