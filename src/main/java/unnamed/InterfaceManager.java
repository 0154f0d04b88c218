/*
 * Turns interface components into input handling and script events. Opening a sub-interface
 * registers a MenuRenderer in PathController.waypoints, zeroes pending scroll, renders the host,
 * fires onLoad scripts and walks sub-change listeners. Closing unlinks, clears and releases the
 * group in the reverse direction. Each frame, assignAll copies ClientState2 input into the shared
 * inputState, then renderLocs walks the root group held in pendingState and every nested group,
 * hit-testing the pointer and queuing events on EntityQueues. The drain methods then run those
 * events, dropping any whose dynamic component has left its parent. PathController.hidden and the
 * cursor ClickHandler carry scrollbar and drag state between frames.
 */
package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.WidgetUtil;

public class InterfaceManager {
    /**
     * Supplies the key event buffer, the change-event buffer, the keyboard state, the HTTP fetcher
     * and the actor used by map content. Every walk reads from it, and the field is final, so it
     * is never replaced after construction.
     */
    final ClientContext clientState;
    /**
     * Consulted throughout the walks. isAllowed true suppresses layout actions and hover
     * transitions, and isVisible false lets press state 4 count as a press. isReady gates
     * fillRect, and getRank decides whether a short press sends a menu point.
     */
    final Rankable inputHandler;
    /**
     * The outgoing side of this class. onLoad events go to sendOnline, and abort, sub-change and
     * drop events go to handleSession. Menu entries, focus changes, item transfers, start points
     * and buffer flushes use its other methods.
     */
    final ActionSink renderer;
    /**
     * Pointer state read through the LayoutBounds accessors. Every hit test below uses the visible
     * rectangle with left and top inclusive and right and bottom exclusive.
     */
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
        // A press counts when the left state is 1, or when it is 4 while the input handler is not
        // visible. The wheel test further down does not depend on this, so wheel scrolling works
        // without any press.
        if (inputState.getLeftAt(1721642703) == 1 || !inputHandler.isVisible((byte) 74) && inputState.getLeftAt(8320361) == 4) {
            // Top 16x16 arrow button.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                // Each arrow click adjusts scrollY by one fixed step. The up and down arrows use
                // the same constant with opposite signs, so one click on each returns scrollY to
                // where it was, even with integer wraparound.
                entry.scrollY -= -247787684;
            } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                // The down arrow covers the last 16 rows, from y + height - 16 up to but not
                // including y + height. The thumb test below excludes both arrow bands through its
                // own bounds.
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
                // Integer division truncates toward zero. thumbPos is negative when the pointer is
                // within half a thumb of the track top, so the result can be negative: with the
                // numbers above, thumbPos -3 gives 300 * -3 / 51 = -17.
                entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                // Set only on a thumb hit, so the widened hit area applies to the next call. It
                // lapses as soon as a call sees no press or misses the thumb band.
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
            // The root is stored first because layout, offset clearing, onLoad dispatch and the
            // frame walks in flushFrame and processRootInterface all read the root from
            // pendingState rather than from this argument.
            controller.pendingState = topLevelInterface * 1986038161;
            // modalInterface and modalClickMode land in layoutGroup's width and height parameters,
            // with force false. The group id is read back from pendingState, so it equals
            // topLevelInterface.
            layoutGroup(-1661773967 * controller.pendingState, modalInterface, modalClickMode, false, controller, queues, -576701010);
            // Pending scroll is zeroed after layout and before the onLoad scripts, so those
            // scripts start from cleared offsets. A group that is not loaded is left untouched and
            // the sequence carries on.
            clearWidgetOffsets(topLevelInterface, controller, -608057695);
            // Sends each root component's onLoad event to the renderer, then posts WidgetLoaded
            // when the group slot in PathController.entries is filled.
            updateComponentsAt(controller.pendingState * -1661773967, controller, (byte) 105);
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown wrapped with a short location tag.
            throw ErrorWrapper.wrap(runtimeexception, "px.ax(" + ')');
        }
    }

    /**
     * Lays out the top-level components of a loaded group inside an area of the given size: each
     * one's size and position, then its children and the sub-interfaces opened in it.
     */
    static void layoutGroup(int group, int width, int height, boolean force, PathController controller, EntityQueues queues, int check) {
        // A false loadGroup result leaves the group unsized. The method returns without error, so
        // callers cannot tell a skipped layout from a completed one.
        if (!controller.loadGroup(group, -2012174033)) {
            return;
        }
        CacheEntry[] entries = controller.entries[group];
        // The whole component array is passed, 0 through length - 1, with -1 and -1 after the
        // range, as the top-level render walks pass them. width, height and force go to
        // OrderComparator.updateEntities unchanged. An empty group gives an end index of -1.
        OrderComparator.updateEntities(entries, 0, entries.length - 1, -1, -1, width, height, force, controller, queues, (byte) -1);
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
        CacheEntry entities[] = controller.entries[groupId];
        // Every slot is dereferenced without a null test, so this loop needs a group with no null
        // entries, unlike clearWidgetOffsets, which skips them.
        for (int j = 0; j < entities.length; j++) {
            CacheEntry entity = entities[j];
            if (null != entity.onLoadListener) {
                // Each component with an onLoad listener gets its own event, bound to that
                // component and carrying onLoadListener as its arguments, in array order.
                ScriptEvent node = EventBuilder.forEntity(entity, 1694661629).withArgs(entity.onLoadListener, (byte) 2).build(-153551400);
                // Handed straight to sendOnline rather than placed on EntityQueues. No
                // WidgetLoaded follows, unlike updateComponentsAt.
                renderer.sendOnline(node, 1289888198);
            }
        }

    }

    public static void refreshComponents(InterfaceManager sceneRenderer3, MenuRenderer panel, boolean appendMode, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.hideWidget(panel, appendMode, controller);
            return;
        }
        // The group id is read before unlinking because the clear and release calls below still
        // need it after the panel leaves its list.
        int componentIndex = -1626020885 * panel.groupId;
        // The panel is unlinked before its group is released. With appendMode the group is also
        // closed first.
        panel.unlink();
        if (appendMode)
            controller.clearGroup(componentIndex, -1988455242);
        // Release runs whether or not appendMode closed the group first, so the group is always
        // released.
        controller.releaseGroup(componentIndex, 1537009091);
        // With the panel gone, the root tree's sub-change listeners run on the private pass
        // through dispatchPending, which does nothing when no root is set.
        sceneRenderer3.dispatchPending(InstanceHolder.PRIVATE_INSTANCE, controller, (byte) -60);
    }

    public static void clearStaleEntries(InterfaceManager sceneRenderer3, EntityQueues queues, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.processWidgetQueues(queues, controller);
        }
        // Events drain in a fixed order: priority queue, normal queue, then late queue.
        ScriptEvent node = queues.pollActive(2033294040);
        while (null != node) {
            ScriptEvent current = node;
            // The cursor advances before the current event runs, so the continue below still moves
            // on.
            node = queues.pollActive(2001473661);
            // Every queued event must carry a component. A null one throws NullPointerException at
            // the childIndex read.
            CacheEntry entity = current.getComponent(-1994502106);
            // A non-negative childIndex marks a dynamic child. Its event is dropped unless the
            // parent still holds this exact instance at that index, which catches children that
            // were replaced or removed since queuing.
            if (entity.childIndex * 2057272963 >= 0) {
                // Only components with a non-negative childIndex reach this lookup. Static
                // components, with a negative childIndex, skip the test and always run.
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, 61604081 * entity.parentId, 732619597);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[2057272963 * entity.childIndex] != entity)
                    continue;
            }
            // Surviving events run through Region.runEvent one at a time, in the order the queue
            // returns them.
            Region.runEvent(current, -1376769388);
        }

        // The pending queue is drained only after the active queue has returned null, and it
        // applies the same attachment test to each event.
        node = queues.pollPending((short) -2593);
        while (null != node) {
            ScriptEvent current = node;
            node = queues.pollPending((short) -20100);
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, entity.parentId * 61604081, 1243046640);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[entity.childIndex * 2057272963] != entity)
                    continue;
            }
            Region.runEvent(current, -1376769388);
        }

        // The third queue is drained last under the same rule, so its events run after every
        // active and pending event polled in this pass.
        node = queues.pollEntity(829366234);
        while (null != node) {
            ScriptEvent current = node;
            node = queues.pollEntity(829366234);
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, entity.parentId * 61604081, 1009680468);
                if (null == matchEntity || null == matchEntity.children || entity.childIndex * 2057272963 >= matchEntity.children.length || matchEntity.children[entity.childIndex * 2057272963] != entity)
                    continue;
            }
            Region.runEvent(current, -1376769388);
        }

        // This records whether any command this pass targeted a component of type 12.
        boolean modeChanged = false;
        // Effects are drained after all three script queues. Each one is handed to processAction,
        // which repeats the stale-component check on its own.
        for (ActionSender command = queues.pollEffect(2075257057); command != null; command = queues.pollEffect(1469387685)) {
            // Each effect must carry a component. A null one throws here, before processAction
            // could skip it.
            if (12 == command.component.type * 31744659)
                modeChanged = true;
            // -235566990 is below processAction's threshold of 356733670, so none of its guards
            // throw, and stale components make it return quietly.
            sceneRenderer3.processAction(command, controller, -235566990);
        }

        // Focus is cleared only when no type-12 command arrived and focusState is 1.
        if (!modeChanged && ClientState2.clickStateA * -1175957895 == 1)
            sceneRenderer3.renderer.sendRemoval(null, 1188084986);
    }

    /**
     * Registers the panel before its entity is resolved and rendered, then updates components and
     * dispatches pending events in that order.
     */
    public MenuRenderer createPanel(int interfaceId, int panelIndex, int layerIndex, PathController controller, EntityQueues queues, int i3) {
        try {
            // A fresh node is built on every call. groupId records the group the host will show
            // and mode records layerIndex, and both are set before the node is registered.
            MenuRenderer panel = new MenuRenderer();
            panel.groupId = -616682301 * panelIndex;
            panel.mode = layerIndex * 1522204725;
            // The registry is keyed by interfaceId, the host component id. Later lookups by host
            // id, as in dispatchWidgetEvents and the render walks, find this panel.
            ComponentRegistry.registerPanel(controller.waypoints, panel, interfaceId);
            // Pending scroll of the panel's own group is cleared before it is rendered. A group
            // that is not loaded is left as is.
            clearWidgetOffsets(panelIndex, controller, -608057695);
            // Resolves the host component from its full id. The result goes to renderEntity
            // without a null test, so that call decides what a missing host means.
            CacheEntry entity = ArchiveCache.resolveEntry(controller, interfaceId, 1583207365);
            // invalidate comes after registration and host resolution, and before rendering, in
            // the same place in every open method of this class.
            controller.invalidate(-160985539);
            // The upper 16 bits of interfaceId select the group. For example, 0x00A30005 >> 16 =
            // 0xA3.
            SampleRecorder.renderEntity(controller.entries[interfaceId >> 16], entity, false, controller, queues, (byte) -38);
            // onLoad scripts of the panel group run after the host is rendered, and WidgetLoaded
            // follows if the group slot is filled.
            updateComponentsAt(panelIndex, controller, (byte) 105);
            dispatchPending(InstanceHolder.PRIVATE_INSTANCE, controller, (byte) -13);
            return panel;
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure in the open sequence is rethrown wrapped with this method's tag.
            throw ErrorWrapper.wrap(runtimeexception, "px.ai(" + ')');
        }
    }

    /**
     * Drives one frame of a press, drag or release on a component. The byte argument b must be
     * positive or the method throws or returns early.
     */
    public static void handleDragInput(InterfaceManager sceneRenderer3, PathController controller, byte b) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.updateLayout(controller, b);
        }
        // postDragEvent runs first and may post WidgetDrag. It reads the same click handler before
        // tick is called below.
        sceneRenderer3.postDragEvent(controller);
        try {
            // The cursor's click handler keeps the press position, grab offsets, held cycles and
            // the dragged and source components across frames.
            ClickHandler clickHandler = controller.getCursor(1610865711);
            if (!clickHandler.isActive(450435273)) {
                // A positive b passes every guard in this method. A b of 0 or less throws or
                // returns at the first guard reached, so the drag step does not run.
                if (b <= 0)
                    throw new IllegalStateException();
                return;
            }
            // tick runs once per call, only for an active press, and before any held-cycle test
            // reads the handler.
            clickHandler.tick((byte) -123);
            // The grab point is where the pointer sat inside the component at press time.
            // Subtracting it from the pointer below gives the component origin that keeps that
            // point under the pointer.
            int grabX = clickHandler.getPressedX((byte) 12);
            int grabY = clickHandler.getPressedY(-1334947091);
            if (clickHandler.hasDraggedComponent((byte) -50)) {
                if (b <= 0)
                    throw new IllegalStateException();
                if (clickHandler.hasSourceComponent(-1201003717)) {
                    CacheEntry dragged = clickHandler.getDraggedComponent(1769123955);
                    CacheEntry container = clickHandler.getSourceComponent(-2058770938);
                    int containerX = clickHandler.getSourceX(-1565241244);
                    int containerY = clickHandler.getSourceY(-315369465);
                    int startX = clickHandler.getOffsetX(-2139844361);
                    int startY = clickHandler.getOffsetY(1305173232);
                    // The live pointer is read from ClientState2 on every call, not from the
                    // inputState snapshot.
                    int mouseX = 522692469 * ClientState2.pendingB;
                    int mouseY = -136891291 * ClientState2.idleTicks;
                    // For a pointer at x 150 with grab 20, the candidate origin is 130 before the
                    // container clamps.
                    int dragX = mouseX - grabX;
                    int dragY = mouseY - grabY;
                    // keep the dragged component inside its container
                    if (dragX < containerX)
                        dragX = containerX;
                    // The right-edge clamp runs after the left clamp, so a component wider than
                    // its container ends up left of containerX. With a container 50 wide at x 100
                    // and a dragged width of 80, dragX becomes 100 + 50 - 80 = 70.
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
                    // The dead zone and dead time come from the dragged component, so each
                    // component sets its own thresholds.
                    int deadZone = dragged.dragDeadZone * 1699505821;
                    // Dragging begins only after more than dragDeadTime ticks and a move beyond
                    // deadZone on either axis. With deadZone 5, a delta of 5 does not start a
                    // drag, but 6 does.
                    if (clickHandler.getHeldCycles((byte) 3) > 26071379 * dragged.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone))
                        ClickHandler.startDragging(clickHandler, (byte) -90);
                    // These convert the position into the container's scrolled content
                    // coordinates, which the onDrag and onDragComplete scripts receive.
                    int scrollX = -1362387301 * container.scrollX + (dragX - containerX);
                    int scrollY = -541859865 * container.scrollY + (dragY - containerY);
                    // While dragging, the drag script runs on every frame, immediately through
                    // Region.runEvent rather than through a queue.
                    if (dragged.dragListener != null && ClickHandler.isDragging(clickHandler, (byte) 15)) {
                        ScriptEvent node = EventBuilder.forEntity(dragged, 786927005).withArgs(dragged.dragListener, (byte) 2).withX(scrollX, (byte) 32).withY(scrollY, -1942403802).build(-153551400);
                        Region.runEvent(node, -1376769388);
                    }
                    // Button released. A real drag ends in a drop; otherwise the press is replayed
                    // as a click at the original grab point.
                    if (-1852300261 * ClientState2.pendingA == 0) {
                        if (ClickHandler.isDragging(clickHandler, (byte) 95)) {
                            if (dragged.dragCompleteListener != null) {
                                // The completion event carries the same scrolled position plus the
                                // drop target the click handler recorded.
                                ScriptEvent dropEvent = EventBuilder.forEntity(dragged, 558435315).withArgs(dragged.dragCompleteListener, (byte) 2).withX(scrollX, (byte) 16).withY(scrollY, -1942403802).setTarget(clickHandler.getDropTarget(1541943302), -1102002175).build(-153551400);
                                sceneRenderer3.renderer.handleSession(dropEvent, (byte) 11);
                            }
                            // The item transfer is sent for every finished drag, whether or not a
                            // completion script exists.
                            sceneRenderer3.renderer.sendItemTransfer(dragged, clickHandler.getDropTarget(-1127395950), (byte) -123);
                        } else {
                            sceneRenderer3.renderer.setCameraPos(startX + grabX, grabY + startY, -1855836382);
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
            if (clickHandler.getHeldCycles((byte) 3) > 1) {
                if (b <= 0)
                    return;
                // A menu point is sent only when no drag started and the rank is above 0. Adding
                // the offsets turns the grab point back into a screen position.
                if (!ClickHandler.isDragging(clickHandler, (byte) 13) && sceneRenderer3.inputHandler.getRank(461377315) > 0)
                    sceneRenderer3.renderer.setPoint(grabX + clickHandler.getOffsetX(-2146503740), grabY + clickHandler.getOffsetY(1887358424), (byte) 103);
                // Reset runs whether or not a point was sent, so a press held past one cycle
                // resolves exactly once.
                clickHandler.reset(-734124037);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.ab(" + ')');
        }
    }

    /**
     * Passes a depth above removeEntity's threshold of 1141839381, so a true appendMode both
     * closes and releases the group.
     */
    public void refreshPanel(MenuRenderer panel, boolean appendMode, PathController controller) {
        removeEntity(panel, appendMode, controller, 1941499315);
    }

    /**
     * Routes a queued click or drag command to its component. Commands with no component are
     * ignored.
     */
    public static void handleMenuAction(InterfaceManager sceneRenderer3, ActionSender command, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.postDragEvent(controller);
        }
        // A null command or component is ignored before any field is read.
        if (command == null || command.component == null)
            return;
        // This is the same stale-child check as the event queues, but it also drops the command
        // when the parent has no children.
        if (2057272963 * command.component.childIndex >= 0) {
            CacheEntry matchEntity = ArchiveCache.resolveEntry(controller, 61604081 * command.component.parentId, 989270693);
            if (null == matchEntity || null == matchEntity.children || matchEntity.children.length == 0 || 2057272963 * command.component.childIndex >= matchEntity.children.length || matchEntity.children[command.component.childIndex * 2057272963] != command.component)
                return;
        }
        // On a type-11 component, action 0 is a click, and the component's own hit test decides
        // whether it counts.
        if (command.component.type * 31744659 == 11 && 0 == command.baseX * -1593403005) {
            // baseY and plane are passed as the click position. The two zero arguments and the
            // guard value go to handleClick unchanged.
            if (command.component.handleClick(2143311377 * command.baseY, command.plane * 2068775211, 0, 0, 1638660530))
                sceneRenderer3.renderer.dispatchActionChecked(command.component, 375816147);
        } else if (12 == command.component.type * 31744659) {
            // Type 12 commands act only when the component has an editor and that editor is
            // editable. Anything else is dropped silently.
            TextEditor textEditor = command.component.getTextEditor((byte) 32);
            if (textEditor != null && textEditor.isEditable())
                switch(-1593403005 * command.baseX) {
                case 0:
                    // Focus moves to this component before the editor places its caret, so a click
                    // on another input takes focus first.
                    sceneRenderer3.renderer.sendRemoval(command.component, 1050240050);
                    // The held states of keys 82 and 81 go to clickAt along with the position.
                    // What they change is up to the editor.
                    textEditor.clickAt(command.baseY * 2143311377, command.plane * 2068775211, sceneRenderer3.clientState.keyEventBuffer(-1007423437).isKeyHeld(82, (byte) 31), sceneRenderer3.clientState.keyEventBuffer(-1007423437).isKeyHeld(81, (byte) 37), -1253699654);
                    break;
                case 1:
                    // baseX 1 is the held-button command, which extends the editor's selection to
                    // the position.
                    TextEditor.dragTo(textEditor, command.baseY * 2143311377, command.plane * 2068775211, 303479003);
                    break;
                }
        }
    }

    /**
     * Dispatches events for a group that loads, using the caller's pass. An unloaded group is
     * skipped without error.
     */
    void renderWidgetAt(int index, InstanceHolder holder, PathController controller) {
        if (!controller.loadGroup(index, -2120779051))
            return;
        dispatchWidgetEvents(controller.entries[index], holder, controller, (byte) -95);
    }

    /**
     * Repositions entries i..j inclusive that belong to parentId and slot and are not self-hidden.
     * The direction and offsetY arguments are added to each entry's relative position.
     */
    public void shiftChildWidgets(CacheEntry parent[], int i, int j, int parentId, int slot, int xOff, int yOff, int depth, int type, int direction, int offsetY, PathController controller, int speed, EntityQueues queues) {
        // Both ends are inclusive. renderLocs hands over its own start and end, so an empty range
        // (j < i) does nothing.
        for (int k1 = i; k1 <= j; k1++) {
            CacheEntry entity = parent[k1];
            // An entry must match parentId and slot exactly and not be self-hidden. This is the
            // same parent and kind filter the render walks apply.
            if (entity == null || 61604081 * entity.parentId != parentId || entity.kind * -2060351355 != slot || entity.isSelfHidden())
                continue;
            // A parentId of -1 leaves each entry's parent unchanged.
            if (parentId != -1)
                entity.setParentId(parentId);
            // Canvas position is recomputed from the relative position on each call, so repeated
            // frames do not accumulate offsets. Relative x 10 with direction 200 gives canvas x
            // 210.
            int newX = direction + entity.getRelativeX();
            int newY = offsetY + entity.getRelativeY();
            entity.setCanvasX(newX);
            entity.setCanvasY(newY);
            // A type-0 entry with index -1 can host an open panel. Root-level children of that
            // panel, with parentId -1, are reparented to this entry.
            if (entity.getType() == 0 && entity.getIndex() == -1) {
                // waypoints maps a host component id to the panel open in it. A host with nothing
                // open gets null and is skipped.
                MenuRenderer panel = (MenuRenderer) controller.waypoints.get(entity.getId());
                if (panel != null) {
                    int childId = entity.getId();
                    int panelId = panel.getId();
                    // The panel's components are read from ChatIndex.current.entries, not from
                    // controller.entries.
                    CacheEntry children[] = ChatIndex.current.entries[panelId];
                    // Every slot is dereferenced, so the panel's group must hold no null entries.
                    for (CacheEntry entity2 : children) {
                        if (entity2.parentId * 61604081 == -1)
                            entity2.setParentId(childId);
                    }
                }
            }
        }
    }

    public static void clearPendingAction(InterfaceManager sceneRenderer3, PathController controller) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.clearPendingAction(controller);
        }
        // A pendingState of -1 means nothing is open. After closing, the state is reset so a
        // second call does nothing.
        if (controller.pendingState * -1661773967 != -1) {
            // The root group is closed with its old id before pendingState is overwritten, because
            // clearGroup needs that id.
            controller.clearGroup(controller.pendingState * -1661773967, 1168152495);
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
                // With b equal to 1, a call right after a thumb grab returns early and leaves
                // hidden set, so the widened area persists.
                if (b == 1)
                    return;
                hoverOffset = 32;
            } else {
                hoverOffset = 0;
            }
            controller.hidden = false;
            // The left state is read once and reused. The state-4 alternative is read again in the
            // press test below.
            boolean leftHeld = inputState.getLeftAt(-740508154) == 1;
            // b equal to 1 throws whenever the button is not held. The render walks in this class
            // pass -6, 56 and -2, so none of these guards fire for them.
            if (!leftHeld && b == 1)
                throw new IllegalStateException();
            if (leftHeld || !inputHandler.isVisible((byte) -9) && inputState.getLeftAt(-288087675) == 4) {
                // With b equal to 1, any pointer at or to the right of the bar's left edge throws
                // before the hit tests.
                if (mouseX >= x && b == 1)
                    throw new IllegalStateException();
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < 16 + y) {
                    entry.scrollY -= -247787684;
                } else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
                    entry.scrollY -= 247787684;
                } else if (mouseX >= x - hoverOffset && mouseX < hoverOffset + 16 + x && mouseY >= 16 + y && mouseY < height + y - 16) {
                    // Same thumb arithmetic as dragScrollbar: height 100 and scrollSize 400 give
                    // 68 * 100 / 400 = 17.
                    int thumbSize = (height - 32) * height / scrollSize;
                    if (thumbSize < 8)
                        thumbSize = 8;
                    int thumbPos = mouseY - y - 16 - thumbSize / 2;
                    int track = height - 32 - thumbSize;
                    // The render walks call this only when scrollHeight exceeds height, so
                    // scrollSize - height is positive there.
                    entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                    // hidden is set again only on a thumb hit, which keeps the widened area for
                    // the next call.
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

    public static MenuRenderer createDialog(InterfaceManager sceneRenderer3, int topInterface, int interface2, int layer, PathController controller, EntityQueues queues) {
        if (sceneRenderer3 == null) {
            sceneRenderer3.flushFrameAlt(controller, topInterface, topInterface, topInterface, topInterface, queues);
        }
        // Same open sequence as createPanel, as a static method. topInterface is the registry key
        // and host id, interface2 the group to show, and layer its mode.
        MenuRenderer panel = new MenuRenderer();
        panel.groupId = -616682301 * interface2;
        panel.mode = layer * 1522204725;
        ComponentRegistry.registerPanel(controller.waypoints, panel, topInterface);
        sceneRenderer3.clearWidgetOffsets(interface2, controller, -608057695);
        CacheEntry entity = ArchiveCache.resolveEntry(controller, topInterface, 2020819591);
        controller.invalidate(-449098412);
        // topInterface >> 16 picks the group the host belongs to. Host 0x00A30005 renders against
        // entries[0xA3].
        SampleRecorder.renderEntity(controller.entries[topInterface >> 16], entity, false, controller, queues, (byte) -127);
        sceneRenderer3.updateComponentsAt(interface2, controller, (byte) 105);
        // Sub-change listeners of the root tree run last, after the onLoad scripts of the new
        // group.
        sceneRenderer3.dispatchPending(InstanceHolder.PRIVATE_INSTANCE, controller, (byte) -125);
        return panel;
    }

    /**
     * This has the same rules as dragScrollbar: 16-pixel arrows, a minimum thumb of 8 pixels, and
     * a 32-pixel widened hit area while the thumb is being dragged.
     */
    void handleScrollDrag(CacheEntry entry, int x, int y, int height, int scrollSize, int mouseX, int mouseY, PathController controller) {
        int hoverOffset = controller.hidden ? 32 : 0;
        controller.hidden = false;
        // Without braces, only the arrow and thumb chain depends on this press test. The wheel
        // test below runs on every call.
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
                // A pointer 33 rows below the top arrow, with height 100 and scrollSize 400, gives
                // thumbPos 25 and scroll 300 * 25 / 51 = 147.
                entry.scrollY = 2085536727 * ((scrollSize - height) * thumbPos / track);
                // hidden lasts one call. The next call reads it into hoverOffset and clears it
                // before testing.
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
            // A group that is not loaded draws nothing and raises no error.
            if (!controller.loadGroup(groupId, -2012174033))
                return;
            // The walk starts with parent -1 and kind -1 so only root entries match. It passes
            // stamp 173905500, which renderLocs requires on every index.
            renderLocs(this, controller.entries[groupId], 0, controller.entries[groupId].length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, x, y, controller, cycle, queues, 173905500);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "px.as(" + ')');
        }
    }

    void renderWidget(int index, InstanceHolder holder, PathController controller) {
        // Identical to renderWidgetAt: events for a loaded group with the given pass.
        if (!controller.loadGroup(index, -360690047))
            return;
        dispatchWidgetEvents(controller.entries[index], holder, controller, (byte) -27);
    }

	public static void handleScrollbarInput(InterfaceManager scene, CacheEntry widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController controller) {
		if(scene == null)
			scene.postDragEvent(controller);
		else {
			// grabMargin is 32 only on the call after a thumb grab, which widens the thumb band
			// from x - 32 to just before x + 48.
			int grabMargin = 0;
			if (controller.hidden)
				grabMargin = 32;
			controller.hidden = false;
			// up arrow, down arrow, then the thumb of the scrollbar
			if (scene.inputState.getLeftAt(-81518694) == 1 || !scene.inputHandler.isVisible((byte) -35) && scene.inputState.getLeftAt(1588862052) == 4) {
				// The up arrow occupies rows y to y + 15 and columns x to x + 15.
				if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) {
					widget.scrollY -= -247787684;
				} else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
					widget.scrollY -= 247787684;
				} else if (mouseX >= x - grabMargin && mouseX < x + 16 + grabMargin && mouseY >= 16 + y && mouseY < y + height - 16) {
					// With height 60 and scrollHeight 400, (60 - 32) * 60 / 400 = 4, which the
					// floor raises to 8. scrollHeight must be nonzero for the division.
					int thumbHeight = (height - 32) * height / scrollHeight;
					if (thumbHeight < 8)
						thumbHeight = 8;
					int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
					// In that case trackLength is 60 - 32 - 8 = 20, and thumbOffset runs from -4
					// at the track top to 23 at its bottom. trackLength must be nonzero for the
					// division below.
					int trackLength = height - 32 - thumbHeight;
					// Offset 0 maps to scroll 0 and offset trackLength to the whole hidden range
					// scrollHeight - height. Offset 10 of 20 with 340 hidden gives 170.
					widget.scrollY = 2085536727 * ((scrollHeight - height) * thumbOffset / trackLength);
					controller.hidden = true;
				}
			}
			// mouse wheel over the scrollable area
			if (scene.inputState.getAlphaAt((byte) 1) != 0) {
				// The wheel zone spans the content to the left of the bar, width columns wide,
				// plus the bar itself, and includes the bottom row.
				if (mouseX >= x - -496094781 * widget.width && mouseX < x + 16 && mouseY >= y && mouseY <= height + y) {
					widget.scrollY += -640127797 * scene.inputState.getAlphaAt((byte) 1);
				}
			}
		}
	}
	/**
	 * The three collaborators are fixed for the life of the object. inputState comes from its
	 * field initializer and is refreshed by assignAll each frame.
	 */
	public InterfaceManager(ClientContext clientState, Rankable inputHandler, ActionSink renderer) {
		this.clientState = clientState;
		this.inputHandler = inputHandler;
		this.renderer = renderer;
	}
	/**
	 * Fires each widget's onLoad listener at once through dispatch rather than enqueue. Returns
	 * without effect for -1 or a failed load. Entries are dereferenced directly, so the array must
	 * hold no null slots.
	 */
	public static void updateInterface(InterfaceManager scene, int interfaceId, PathController controller) {
		if(scene == null)
			scene.postWidgetLoaded(interfaceId, controller);
		else {
			// -1 means no interface, and the method returns before any load is attempted.
			if (-1 == interfaceId)
				return;
			if (!controller.loadGroup(interfaceId, -386125927))
				return;
			// Each slot is dereferenced, so the group must hold no null entries.
			CacheEntry[] widgets = controller.entries[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				CacheEntry widget = widgets[index];
				if (null != widget.onLoadListener) {
					ScriptEvent event = EventBuilder.forEntity(widget, 190458440) .withArgs(widget.onLoadListener, (byte) 2) .build(-153551400);
					// Goes straight to sendOnline. No WidgetLoaded follows, unlike
					// updateComponentsAt.
					scene.renderer.sendOnline(event, 1289888198);
				}
			}
		}
	}
	/**
	 * Walks the pending interface, if one is set, as the current root for listener dispatch.
	 */
	public void dispatchPending(InstanceHolder context, PathController controller, byte b) {
		try {
			if (controller.pendingState * -1661773967 != -1)
				processComponentTree(-1661773967 * controller.pendingState, context, controller, (byte) 42);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.av(" + ')');
		}
	}
	public void clearPendingAction(PathController controller) {
		// Same close-and-reset as the static variant. A second call finds no root and does
		// nothing.
		if (controller.pendingState * -1661773967 != -1) {
			controller.clearGroup(controller.pendingState * -1661773967, 1069325115);
			controller.pendingState = -1986038161;
		}
	}
	public static void flushPendingAction(InterfaceManager scene, PathController controller) {
		if(scene == null)
			scene.clearPendingUpdate(controller);
		else {
			// Same close-and-reset as clearPendingAction, so calling both in a row closes the root
			// only once.
			if (controller.pendingState * -1661773967 != -1) {
				controller.clearGroup(controller.pendingState * -1661773967, -870275548);
				controller.pendingState = -1986038161;
			}
		}
	}
	void processComponentTree(int interfaceId, InstanceHolder context, PathController controller, byte b) {
		try {
			// A group that fails to load ends only this branch. The calling loop in
			// dispatchWidgetEvents goes on with its remaining entries.
			if (!controller.loadGroup(interfaceId, -217732694))
				return;
			CacheEntry[] widgets = controller.entries[interfaceId];
			// Mode -23 is below 3, so none of dispatchWidgetEvents' mode guards end or abort the
			// walk.
			dispatchWidgetEvents(widgets, context, controller, (byte) -23);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.ay(" + ')');
		}
	}
	public static void layoutComponents(InterfaceManager scene, int interfaceId, int left, int top, int right, int bottom, int offsetX, int offsetY, PathController controller, int mode, EntityQueues queues) {
		if(scene == null)
			scene.moveEntity(interfaceId, interfaceId, controller, queues);
		else {
			if (!controller.loadGroup(interfaceId, -886877743))
				return;
			// Walks the whole group as top-level entries, with parent -1 and kind -1, using the
			// given clip and origin and stamp 173905500.
			InterfaceManager.renderLocs(scene, controller.entries[interfaceId], 0, controller.entries[interfaceId].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, controller, mode, queues, 173905500);
		}
	}
	/**
	 * The node is unlinked and its interface cleared before the pending interface is walked with
	 * PRIVATE_INSTANCE, so remaining sub-change listeners run without this sub-interface attached.
	 */
	public static void closeSubInterface(InterfaceManager scene, MenuRenderer subInterface, boolean unload, PathController controller) {
		if(scene == null)
			scene.dragWidgetOther(controller);
		else {
			// The group id is read before unlinking so it is still available for the clear and
			// release calls.
			int interfaceId = -1626020885 * subInterface.groupId;
			subInterface.unlink();
			if (unload)
				controller.clearGroup(interfaceId, 1845821465);
			// Release runs on both paths. unload only adds the clearGroup call before it.
			controller.releaseGroup(interfaceId, 1537009091);
			scene.dispatchPending(InstanceHolder.PRIVATE_INSTANCE, controller, (byte) -72);
		}
	}
	/**
	 * Walks widgets depth-first. Containers (type 0) visit their children first, then any
	 * sub-interface attached to a static component. PUBLIC_INSTANCE queues abort listeners and
	 * PRIVATE_INSTANCE queues sub-change listeners. Null slots are skipped.
	 */
	void dispatchWidgetEvents(CacheEntry[] entities, InstanceHolder context, PathController controller, byte mode) {
		try {
			for (int i = 0; i < entities.length; i++) {
				// Every caller in this class passes a negative mode, so none of the mode >= 3
				// guards in this loop end or abort the walk.
				if (mode >= 3)
					return;
				CacheEntry widget = entities[i];
				if (null == widget) {
					if (mode >= 3)
						throw new IllegalStateException();
					continue;
				}
				if (widget.type * 31744659 == 0) {
					if (null != widget.children) {
						if (mode >= 3)
							throw new IllegalStateException();
						// Recursion follows container nesting, so a deep tree uses one stack frame
						// per level.
						dispatchWidgetEvents(widget.children, context, controller, (byte) -56);
					}
					if (widget.childIndex * 2057272963 == -1) {
						if (mode >= 3)
							throw new IllegalStateException();
						// waypoints maps a host component id to its open sub-interface.
						MenuRenderer menu = (MenuRenderer) ComponentRegistry.lookup(controller.waypoints, 1907556135 * widget.id);
						if (menu != null) {
							if (mode >= 3)
								return;
							// The sub-interface group is walked with the same pass before this
							// host's own listener fires, so inner components go first.
							processComponentTree(-1626020885 * menu.groupId, context, controller, (byte) 73);
						}
					}
				}
				if (context == InstanceHolder.PUBLIC_INSTANCE) {
					if (mode >= 3)
						return;
					if (null != widget.abortListener) {
						if (mode >= 3)
							return;
						// The public pass has no attachment test. Every entry with an abort
						// listener gets an event, delivered through handleSession.
						ScriptEvent event = EventBuilder.forEntity(widget, 1768756816) .withArgs(widget.abortListener, (byte) 2) .build(-153551400);
						renderer.handleSession(event, (byte) 76);
					}
				}
				if (InstanceHolder.PRIVATE_INSTANCE == context) {
					if (mode >= 3)
						throw new IllegalStateException();
					if (widget.subChangeListener != null) {
						if (mode >= 3)
							throw new IllegalStateException();
						if (widget.childIndex * 2057272963 >= 0) {
							if (mode >= 3)
								throw new IllegalStateException();
							// a dynamic child only fires while its parent still holds it
							CacheEntry widget2 = ArchiveCache.resolveEntry(controller, 1907556135 * widget.id, 53492820);
							if (null == widget2)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							if (widget2.children == null)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							// Bounds check keeps the index into the parent's children array in
							// range.
							if (2057272963 * widget.childIndex >= widget2.children.length)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							if (widget2.children[widget.childIndex * 2057272963] != widget) {
								if (mode >= 3)
									throw new IllegalStateException();
								continue;
							}
						}
						// Reached by static components and by dynamic ones that passed every
						// attachment test above.
						ScriptEvent event = EventBuilder.forEntity(widget, 407674510) .withArgs(widget.subChangeListener, (byte) 2) .build(-153551400);
						renderer.handleSession(event, (byte) 49);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.aa(" + ')');
		}
	}

	/**
	 * postWidgetLoaded runs on every exit except no interface (-1), including a failed load.
	 */
	void updateComponentsAt(int interfaceId, PathController controller, byte b) {
		try {
			if (-1 == interfaceId) {
				return;
			}
			if (!controller.loadGroup(interfaceId, 394115821)) {
				postWidgetLoaded(interfaceId, controller);
				return;
			}
			CacheEntry[] widgets = controller.entries[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				// Every caller passes 105, so this guard never throws and the loop always
				// completes.
				if (b != 105)
					throw new IllegalStateException();
				CacheEntry widget = widgets[index];
				// Slots are not null-checked here, so a null entry throws NullPointerException.
				if (null != widget.onLoadListener) {
					if (b != 105) {
						postWidgetLoaded(interfaceId, controller);
						return;
					}
					ScriptEvent event = EventBuilder.forEntity(widget, 1140451311) .withArgs(widget.onLoadListener, (byte) 2) .build(-153551400);
					// onLoad events go out in array order, sent straight to the renderer rather
					// than queued.
					renderer.sendOnline(event, 1289888198);
				}
			}
			// WidgetLoaded follows the last onLoad event, so its listeners see a group whose load
			// scripts have already been handed on.
			postWidgetLoaded(interfaceId, controller);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.aj(" + ')');
		}
	}
	public static void handleScrollbarInputFixed(InterfaceManager scene, CacheEntry widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController controller) {
		if(scene == null)
			scene.clearPendingAction(controller);
		int grabMargin = 0;
		// hidden is set only when the previous call grabbed the thumb. That widens the thumb hit
		// area by 32 px on each side, so the drag continues if the cursor drifts sideways.
		if (controller.hidden)
			grabMargin = 32;
		controller.hidden = false;
		// A press is state 1, or state 4 while the input handler is not visible. The wheel test
		// below ignores it.
		if(scene.inputState.getLeftAt(-75999001) == 1 || !scene.inputHandler.isVisible((byte)-61) && scene.inputState.getLeftAt(-663107973) == 4) {
			// Up arrow: the top 16x16 square of the bar. Down arrow: the bottom 16x16 square.
			if(mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
				// The two arrows apply the same step with opposite signs, so one click on each
				// leaves scrollY unchanged.
				widget.scrollY -= -247787684;
			} else if(mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
				widget.scrollY -= 247787684;
			} else if(mouseX >= x - grabMargin && mouseX < x + 16 + grabMargin && mouseY >= 16 + y && mouseY < y + height - 16) {
				// Thumb height is the visible share of the 32-px-shortened track, floored at 8.
				// For example, height 100 and scrollHeight 400 give (100 - 32) * 100 / 400 = 17.
				// scrollHeight must be nonzero.
				int thumbHeight = (height - 32) * height / scrollHeight;
				if (thumbHeight < 8)
					thumbHeight = 8;
				// Centres the thumb on the cursor. The scroll position maps thumbOffset over the
				// free travel trackLength onto the hidden range scrollHeight - height. With the
				// numbers above, trackLength is 51, and a cursor 33 px below the top arrow gives
				// offset 25 and 300 * 25 / 51 = 147 under integer division. trackLength must be
				// nonzero.
				int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
				int trackLength = height - 32 - thumbHeight;
				widget.scrollY = 2085536727 * ((scrollHeight - height) * thumbOffset / trackLength);
				controller.hidden = true;
			}
		}
		// Wheel scrolling needs no press and also works over the content to the left of the bar.
		if (scene.inputState.getAlphaAt((byte) 1) != 0)
			if(mouseX >= x - -496094781 * widget.width && mouseX < x + 16 && mouseY >= y && mouseY <= height + y) {
				widget.scrollY += -640127797 * scene.inputState.getAlphaAt((byte) 1);
			}
	}
	/**
	 * Resets drag offsets for every non-null widget of the interface.
	 */
	void clearWidgetOffsets(int interfaceId, PathController controller, int guard) {
		try {
			// An unloaded group is left untouched.
			if (!controller.loadGroup(interfaceId, -901848195))
				return;
			CacheEntry[] widgets = controller.entries[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				CacheEntry widget = widgets[index];
				if (widget == null) {
					// Callers pass -608057695, so null slots are skipped instead of ending the
					// loop.
					if (guard != -608057695)
						return;
					continue;
				}
				// Only the pending scroll pair is reset. scrollX and scrollY keep their values.
				widget.pendingScrollX = 0;
				widget.pendingScrollY = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.an(" + ')');
		}
	}
	/**
	 * Order matters. The pending id is set before layout, offsets are zeroed after layout, and
	 * onLoad listeners run last so they see the laid-out, unshifted widgets.
	 */
	public void beginInteraction(int interfaceId, int width, int height, PathController controller, EntityQueues queues) {
		controller.pendingState = interfaceId * 1986038161;
		// The root is laid out inside width by height with force false.
		layoutGroup(-1661773967 * controller.pendingState, width, height, false, controller, queues, -1455967109);
		clearWidgetOffsets(interfaceId, controller, -608057695);
		updateComponentsAt(controller.pendingState * -1661773967, controller, (byte) 105);
	}
	public void postDragEvent(PathController controller) {
		ClickHandler drag = controller.clickHandler;
		// Posts only during an active drag: a component is held, the press is active and dragging
		// has started.
		if (drag.draggedComponent != null && drag.active && drag.dragging) {
			int mouseX = ClientState2.pendingB * 522692469;
			int mouseY = ClientState2.idleTicks * -136891291;
			// Subtracting the grab offsets turns the pointer into a component origin, as the
			// per-frame drag methods do.
			int dragX = mouseX - drag.grabOffsetX * 1970460037;
			int dragY = mouseY - drag.grabOffsetY * 993923057;
			// keep the dragged component inside its bounds component
			if (dragX < drag.boundsX * 1905929281)
				dragX = drag.boundsX * 1905929281;
			// The lower clamp runs first, so a component wider than its bounds ends with the upper
			// clamp and can sit left of boundsX. The same holds for height below. For example,
			// bounds at 100 with width 200 and a component of width 50 limit dragX to 100..250.
			if (dragX + drag.draggedComponent.width * -496094781 > drag.boundsX * 1905929281 + drag.boundsComponent.width * -496094781)
				dragX = drag.boundsX * 1905929281 + drag.boundsComponent.width * -496094781 - drag.draggedComponent.width * -496094781;
			if (dragY < drag.boundsY * -934566283)
				dragY = drag.boundsY * -934566283;
			if (dragY + drag.draggedComponent.height * -1048431289 > drag.boundsY * -934566283 + drag.boundsComponent.height * -1048431289)
				dragY = drag.boundsY * -934566283 + drag.boundsComponent.height * -1048431289 - drag.draggedComponent.height * -1048431289;
			// Deltas are measured from the recorded start position, not from the previous frame.
			int deltaX = dragX - drag.startX * 1544925957;
			int deltaY = dragY - drag.startY * -1154405403;
			int deadZone = 1699505821 * drag.draggedComponent.dragDeadZone;
			// Fires once the hold has lasted past the component's dead time and the clamped
			// position has moved strictly beyond the dead zone on either axis.
			if (drag.dragTicks * 1789731805 + 1 > drag.draggedComponent.dragDeadTime * 26071379 && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
				// No fields are set on the event. It only signals that a drag moved past its
				// thresholds.
				WidgetDrag widgetDrag = new WidgetDrag();

				// Posted on the client's callback bus once per call while the conditions hold, so
				// a held drag posts on every call.
				ShapeState.currentClient.getCallbacks().post(widgetDrag);

			}
		}
	}

	/**
	 * Walks entries[startA..startB] with the same filters, hit tests and event queuing as
	 * renderLocs, but as an instance method without the stamp guard or exception wrapping. Nested
	 * containers and sub-interfaces recurse through renderLocs and redrawWidgets.
	 */
	void drawEntities(CacheEntry[] entries, int startA, int startB, int tileLevel, int filterKey, int clipX1, int clipY1, int clipX2, int clipY2, int offsetX, int offsetY, PathController pathController, int currentCycle, EntityQueues entityQueues) {
		// Read once for the whole range. While true, buffer flushes, cursor fills and layout
		// actions are skipped, but key bindings and handler events still run.
		boolean mouseAllowed = this.inputHandler.isAllowed(1838360833);

		// Key state shared by the binding scan and the pressed and released key handlers.
		KeyEventBuffer keyBuffer = this.clientState.keyEventBuffer(-1007423437);

		// startB is inclusive and must be below entries.length. Null slots are skipped.
		for (int index = startA; index <= startB; index++) {

			CacheEntry current = entries[index];

			// Only entries whose parent id equals tileLevel and whose kind equals filterKey are
			// handled. Top-level walks pass -1 for both.
			if (current != null
					&& current.parentId * 61604081 == tileLevel
					&& filterKey == current.kind * -2060351355
					&& pathController.isValidTarget(current, (byte) -47)) {

				// The ternary binds looser than ||, so a non-interactive entry continues when kind
				// is nonzero, when the selection accepts it, or when isTileVisible is false. An
				// interactive entry continues only when isTileVisible is false.
				if (current.scripted ? !pathController.isTileVisible(current, (byte) 60) : current.type * 31744659 != 0 || (pathController.getSelection((byte) 19).contains(current, -1770109259) || !pathController.isTileVisible(current, (byte) 60))) {

					if (11 == current.type * 31744659) {

						// Type 11 entries do nothing here until checkLoaded succeeds with the
						// client's HTTP fetcher.
						if (current.checkLoaded(pathController, this.clientState.httpFetcher(503785570), 548563289)) {
							if (current.needsChildInit((byte) 89)) {
								// Runtime children are built only when needsChildInit reports
								// true, with this entry as their parent.
								SampleRecorder.renderEntity(current.children, current, true, pathController, entityQueues, (byte) -56);
								current.getAction(-1529069064).getVariables(-803956222).set(3, current.getAction(-1804006259).getData((byte) -97), -2096205277);
							}

							if (null != current.updateHandler) {
								// The update handler is queued on every frame while the entry
								// stays loaded.
								entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1404593365).withArgs(current.updateHandler, (byte) 2).build(-153551400), 1779204304);
							}
						}
					} else if (current.type * 31744659 == 12) {
						// Type 12 inputs refresh their state before any hit test below reads them.
						CacheEntry.updateInputComponent(current, pathController, -415702754);
					}

					// Absolute position is the stored x and y plus the origin handed down by the
					// parent, which already includes the parent's scroll.
					int renderX = offsetX + current.x * 158146177;
					int renderY = offsetY + current.y * -2027800529;

					// Visible area of the entity, clipped to the given bounds
					int limitAX;
					int limitBX;
					int limitBY;
					int limitAY;

					// Kind 9 allows negative sizes, so the corners are swapped. The far edge is
					// then made inclusive. For example, renderX 10 with sizeW -4 gives columns
					// 6..10 and an exclusive end of 11.
					if (9 == current.type * 31744659) {
						int startXA = renderX;
						int startYA = renderY;
						int startXB = current.width * -496094781 + renderX;
						int startYB = current.height * -1048431289 + renderY;

						if (startXB < startXA) {
							int temp = startXA;
							startXA = startXB;
							startXB = temp;
						}

						if (startYB < startYA) {
							int temp = startYA;
							startYA = startYB;
							startYB = temp;
						}

						startXB++;
						startYB++;

						int clampAX = startXA > clipX1 ? startXA : clipX1;
						int clampAY = startYA > clipY1 ? startYA : clipY1;
						int clampBX = startXB < clipX2 ? startXB : clipX2;
						int clampBY = startYB < clipY2 ? startYB : clipY2;

						limitAX = clampAX;
						limitAY = clampAY;
						limitBX = clampBX;
						limitBY = clampBY;
					} else {
						// Other kinds treat size as an exclusive extent. A negative size gives
						// limitA >= limitB, an empty area that fails every cursor test below.
						int endX = current.width * -496094781 + renderX;
						int endY = current.height * -1048431289 + renderY;

						int clampAX = renderX > clipX1 ? renderX : clipX1;
						int clampAY = renderY > clipY1 ? renderY : clipY1;
						int clampBX = endX < clipX2 ? endX : clipX2;
						int clampBY = endY < clipY2 ? endY : clipY2;

						limitAX = clampAX;
						limitAY = clampAY;
						limitBX = clampBX;
						limitBY = clampBY;
					}

					// enter is reported for every entry that passed the filters, even one clipped
					// to nothing.
					pathController.getCursor(1037021049).enter(current, renderX, renderY, -1224501380);

					boolean activeEntity = false;

					if (current.keyShortcutsEnabled) {
						// Case 0 falls through into default's break. Case 2 matches the high 16
						// bits of objectId against targetId, and case 3 matches the whole value.
						// Any other state leaves the entry inactive.
						switch (pathController.moveCount * 1640683299) {
							case 0:
								activeEntity = true;
							default:
								break;
							case 2:
								if ((current.id * 1907556135) >>> 16 == pathController.pathState * 934880579) {
									activeEntity = true;
								}
								break;
							case 3:
								if (934880579 * pathController.pathState == 1907556135 * current.id) {
									activeEntity = true;
								}
						}
					}

					// Active and non-interactive entries are handled even when their clipped area
					// is empty. Interactive ones need a non-empty area.
					if (activeEntity || !current.scripted || limitAX < limitBX && limitAY < limitBY) {

						if (current.scripted) {
							if (current.noClickThrough) {
								// Dragging inside the area clears queued entities and resets the
								// cursor. The click sound plays only when mouse input is not
								// already allowed.
								if (LayoutBounds.topOf(this.inputState, (byte) 6) >= limitAX && this.inputState.getRightAt(-1803080286) >= limitAY && LayoutBounds.topOf(this.inputState, (byte) 6) < limitBX && this.inputState.getRightAt(-1988972361) < limitBY) {
									// Everything queued so far this frame is cleared, so entries
									// walked earlier lose the click.
									EntityQueues.clearEntities(entityQueues, 561543946);
									pathController.getCursor(916822324).reset(1970002803);

									if (!mouseAllowed) {
										this.renderer.flushBuffer((byte) -56);
									}
								}
							} else if (current.noScrollThrough && (LayoutBounds.topOf(this.inputState, (byte) 6) >= limitAX && this.inputState.getRightAt(-1790727886) >= limitAY && LayoutBounds.topOf(this.inputState, (byte) 6) < limitBX && this.inputState.getRightAt(-2133655148) < limitBY)) {
								// Scroll blocking expires queued entries instead of clearing them,
								// and leaves the cursor alone.
								entityQueues.expireEntities(757123443);
							}
						}

						int cursorX = LayoutBounds.topOf(this.inputState, (byte) 6);
						int cursorY = this.inputState.getRightAt(-1872297565);

						// A nonzero depth state switches the cursor position to the alternate
						// width and height coordinates.
						if (this.inputState.getDepthAt(-695893968) != 0) {
							cursorX = this.inputState.getWidthAt(1358273805);
							cursorY = this.inputState.getHeightAt((byte) 43);
						}

						// Half-open test: a cursor at limitBX or limitBY is outside.
						boolean cursorInside = cursorX >= limitAX && cursorY >= limitAY && (cursorX < limitBX && cursorY < limitBY);

						// Types 1337 and 1338 stop here. The option, hover, event and child
						// handling in the final branch applies only to other types.
						if (1337 == 878290621 * current.contentType) {
							if (!this.inputHandler.isReady((short) 218) && !mouseAllowed && cursorInside) {
								// fillRect gets the cursor and the clipped top-left corner. It
								// runs only when isReady is false and the range is not locked.
								this.renderer.fillRect(cursorX, cursorY, limitAX, limitAY, (short) -10335);
							}
						} else if (1338 == current.contentType * 878290621) {
							// The song handler gets the absolute origin and runs regardless of
							// where the cursor is.
							StartSongTask.handleSongClick(current, renderX, renderY, -2145905890);
						} else {
							if (1400 == current.contentType * 878290621) {
								// Hover is reported on every frame for content 1400, with
								// cursorInside passed along as a flag.
								this.clientState.actorEntity(-1571878428).updateHover(cursorX, cursorY, cursorInside, renderX, renderY, -496094781 * current.width, current.height * -1048431289, 1802843606);
							}

							if (!mouseAllowed && cursorInside) {
								if (1400 == current.contentType * 878290621) {
									WorldMapView.handleContentClick(this.clientState.actorEntity(50764008), renderX, renderY, current.width * -496094781, -1048431289 * current.height, cursorX, cursorY, (byte) 16);
								} else {
									// applyLayout fires for the entry under the cursor unless the
									// range is locked.
									this.renderer.applyLayout(current, -2134868577);
								}
							}

							if (activeEntity) {
								// Each mode is one key binding slot. The loop runs only for
								// entries that passed the moveCount test above.
								for (int modeIndex = 0; modeIndex < current.keyBindings.length; modeIndex++) {
									int hasOption = 0;
									boolean matched = false;

									if (hasOption == 0 && null != current.keyBindings[modeIndex]) {
										for (int optIndex = 0; optIndex < current.keyBindings[modeIndex].length; optIndex++) {
											boolean pressed = false;

											// Key presses are consulted only after optionTimers
											// exists. That array is allocated at the first match,
											// so before that only isAllowedOption can trigger a
											// mode.
											if (null != current.keyNextCycles) {
												pressed = keyBuffer.isKeyPressedFlag(current.keyBindings[modeIndex][optIndex], (byte) -48);
											}

											if (this.clientState.arrayHolder((short) 28927).contains(current.keyBindings[modeIndex][optIndex], 1447305081) || pressed) {
												hasOption = 1;

												// While the timer is still ahead of currentCycle,
												// the option counts as held (hasOption stays 1, so
												// the timer below is kept) but does not fire again
												// this cycle.
												if (current.keyNextCycles != null && current.keyNextCycles[modeIndex] > currentCycle) {
													break;
												}

												// keyModifiers needs a row at least as long as each
												// keyBindings row.
												byte keyMode = current.keyModifiers[modeIndex][optIndex];

												// Modifier keys required by this option must match the held keys
												if (keyMode != 0) {
													// Bit 8 rejects the option if any of keys 86, 82 or
													// 81 is held. Bits 2, 1 and 4 each require key 86,
													// 82 or 81 respectively. A rejected id falls through
													// to the next id of the same mode.
													if (0 != (keyMode & 8) && (keyBuffer.isKeyPressedFlag(86, (byte) -99) || keyBuffer.isKeyPressedFlag(82, (byte) -62) || keyBuffer.isKeyPressedFlag(81, (byte) 28)) || (keyMode & 2) != 0 && !keyBuffer.isKeyPressedFlag(86, (byte) 34) || (keyMode & 1) != 0 && !keyBuffer.isKeyPressedFlag(82, (byte) -73) || 0 != (keyMode & 4) && !keyBuffer.isKeyPressedFlag(81, (byte) 48)) {
														continue;
													}
												}

												matched = true;
												break;
											}
										}
									}

									if (matched) {
										// Modes 0 to 9 draw options 1 to 10 and mode 10 draws the
										// header. Higher modes only update their timers.
										if (modeIndex < 10) {
											// The option number is the mode index plus one, with
											// an empty text argument.
											this.renderer.sendSoundEvent(modeIndex + 1, current.id * 1907556135, 2057272963 * current.childIndex, current.itemId * 2135834159, "", (byte) 1);
										} else if (modeIndex == 10) {
											this.renderer.setFlagOn(-1542312324);
											// A null target name falls back to
											// Constants.EMPTY_TEXT.
											String title = pathController.getTargetName(current, (byte) 100);
											if (null == title) {
												title = Constants.EMPTY_TEXT;
											}

											// The label is the action name followed by a colorTag
											// of 16777215.
											String label = new StringBuilder().append(current.actionName).append(ScriptEvent.colorTag(16777215, -863829802)).toString();
											int extra = pathController.getFlags(current, -1823875265);
											int majorPriority = ArchiveCache.extractField(extra, 1339014285);

											this.renderer.sendBroadcast(1907556135 * current.id, current.childIndex * 2057272963, majorPriority, 2135834159 * current.itemId, title, label, 594473188);
										}

										// optionDelays and optionModes must match optionIds in
										// length. The lazily created timer and base arrays are
										// sized from optionIds.
										int currentDelay = current.keyRepeatRates[modeIndex];

										if (current.keyNextCycles == null) {
											current.keyNextCycles = new int[current.keyBindings.length];
										}

										if (null == current.keyInitialDelays) {
											current.keyInitialDelays = new int[current.keyBindings.length];
										}

										// A released option (timer 0) first fires after optionBase
										// + delay. While it stays held, it repeats every delay
										// cycles. With cycle 100, base 20 and delay 5 it fires at
										// 125, then 130, 135 and so on. A zero delay parks the
										// timer at MAX_VALUE, so it fires once per press.
										if (currentDelay != 0) {
											if (current.keyNextCycles[modeIndex] == 0) {
												current.keyNextCycles[modeIndex] = current.keyInitialDelays[modeIndex] + currentDelay + currentCycle;
											} else {
												current.keyNextCycles[modeIndex] = currentCycle + currentDelay;
											}
										} else {
											current.keyNextCycles[modeIndex] = Integer.MAX_VALUE;
										}
									}

									// Once no option id of this mode is allowed or pressed, the
									// timer is reset. The next press is then treated as a first
									// press and uses optionBase again.
									if (hasOption == 0 && null != current.keyNextCycles) {
										current.keyNextCycles[modeIndex] = 0;
									}
								}
							}

							if (current.scripted) {
								boolean hoveringSelf = LayoutBounds.topOf(this.inputState, (byte) 6) >= limitAX && this.inputState.getRightAt(-2109933338) >= limitAY && LayoutBounds.topOf(this.inputState, (byte) 6) < limitBX && this.inputState.getRightAt(-2120786921) < limitBY;
								boolean hoverStateA = (this.inputState.getLeftAt(961821170) == 1 || !this.inputHandler.isVisible((byte) 61) && this.inputState.getLeftAt(1720266956) == 4) && hoveringSelf;
								// hoverStateA uses the left state at the primary cursor position.
								// hoverStateB uses the depth state at the alternate position. Each
								// accepts state 1, or state 4 when the input handler is not
								// visible.
								boolean hoverStateB = (this.inputState.getDepthAt(362984267) == 1 || !this.inputHandler.isVisible((byte) -74) && this.inputState.getDepthAt(299065011) == 4) && (this.inputState.getWidthAt(1736916408) >= limitAX && this.inputState.getHeightAt((byte) 80) >= limitAY && this.inputState.getWidthAt(1757741202) < limitBX && this.inputState.getHeightAt((byte) 8) < limitBY);

								// tryDrag gets the click position relative to the entry, and a
								// successful grab refreshes the display.
								if (hoverStateB && !this.inputHandler.isAllowed(1754768970) && PathController.tryDrag(pathController, current, this.inputState.getWidthAt(1422926101) - renderX, this.inputState.getHeightAt((byte) 28) - renderY, 1844652400)) {
									this.renderer.refreshDisplay(2001592822);
								}

								if (current.isDraggable(-1808624860)) {
									if (hoverStateB) {
										// Effect 0 comes from the click and effect 1 from the held
										// button. Both carry the live pointer relative to the
										// entry.
										EntityQueues.addEffectTo(entityQueues, new ActionSender(0, ClientState2.pendingB * 522692469 - renderX, -136891291 * ClientState2.idleTicks - renderY, current), (short) 128);
									}

									if (hoverStateA) {
										EntityQueues.addEffectTo(entityQueues, new ActionSender(1, 522692469 * ClientState2.pendingB - renderX, ClientState2.idleTicks * -136891291 - renderY, current), (short) 128);
									}
								}

								if (current.contentType * 878290621 == 1400) {
									// The map view gets the held and click states, each combined
									// with hover over the entry.
									this.clientState.actorEntity(1524109133).updateButtons(cursorX, cursorY, hoverStateA & hoveringSelf, hoverStateB & hoveringSelf, 2065536309);
								}

								// With a locked cursor, a hovered entry other than the current
								// tile is marked when its flags allow it.
								if (pathController.isCursorLocked(468268685) && (pathController.getCurrentTile((short) 1349) != current && hoveringSelf) && Scheduler.isFlagSet(pathController.getFlags(current, -1823875265), 1500525873)) {
									pathController.getCursor(1101994155).mark(current, -1674695062);
								}

								// enter is reported again, now after the press handling, with the
								// same position.
								pathController.getCursor(583371483).enter(current, renderX, renderY, -1408922341);

								if (current.hasListeners) {
									if (hoveringSelf && this.inputState.getAlphaAt((byte) 1) != 0 && current.scrollHandler != null) {
										// The wheel amount goes out as the event's y value.
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1018421575).withMouse(true, 1163511177).withArgs(current.scrollHandler, (byte) 2).withY(this.inputState.getAlphaAt((byte) 1), -1942403802).build(-153551400), 2144600455);
									}

									// The flags are cleared before the transitions below, so a
									// locked cursor or allowed input still fires the release and
									// alt-release effects of any active state.
									if (pathController.isCursorLocked(283004607) || this.inputHandler.isAllowed(2025331662)) {
										hoverStateB = false;
										hoverStateA = false;
										hoveringSelf = false;
									}

									// hoverActive is set on hoverStateB and stays set while
									// hoverStateA holds. The release effect fires on the first
									// cycle where hoverStateA is false.
									if (!current.pressed && hoverStateB) {
										current.pressed = true;

										if (current.pressHandler != null) {
											// Press events carry the click position from
											// clickStateB and focusCount, relative to the entry.
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 467289504).withMouse(true, 1163511177).withArgs(current.pressHandler, (byte) 2).withX(-98652433 * ClientState2.clickStateB - renderX, (byte) 85).withY(-1702000847 * ClientState2.focusCount - renderY, -1942403802).build(-153551400), 2122384334);
										}
									}

									// Hold fires on each frame the button stays down after a
									// press.
									if (current.pressed && hoverStateA && null != current.holdHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1748766040).withMouse(true, 1163511177).withArgs(current.holdHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - renderX, (byte) 91).withY(ClientState2.idleTicks * -136891291 - renderY, -1942403802).build(-153551400), 1861039140);
									}

									if (current.pressed && !hoverStateA) {
										current.pressed = false;

										if (current.releaseHandler != null) {
											EntityQueues.enqueueInto(entityQueues, EventBuilder.forEntity(current, 1564639785)
													.withMouse(true, 1163511177)
													.withArgs(current.releaseHandler, (byte) 2)
													.withX(ClientState2.pendingB * 522692469 - renderX, (byte) 121)
													.withY(ClientState2.idleTicks * -136891291 - renderY, -1942403802)
													.build(-153551400), (byte) -49);
										}
									}

									// Mouse-down fires on every frame the button is held over the
									// entry, with or without an earlier press.
									if (hoverStateA && null != current.mouseDownHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 477639743).withMouse(true, 1163511177).withArgs(current.mouseDownHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - renderX, (byte) 24).withY(-136891291 * ClientState2.idleTicks - renderY, -1942403802).build(-153551400), 1914436152);
									}

									// altActive follows hoveringSelf. The alt model fires on
									// entry, altClick fires every cycle while inside, and
									// altRelease fires once on leaving.
									if (!current.hovered && hoveringSelf) {
										current.hovered = true;

										if (null != current.enterHandler) {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 887067081).withMouse(true, 1163511177).withArgs(current.enterHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - renderX, (byte) 42).withY(-136891291 * ClientState2.idleTicks - renderY, -1942403802).build(-153551400), 1853763600);
										}
									}

									if (current.hovered && hoveringSelf && null != current.hoverHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 2145474180).withMouse(true, 1163511177).withArgs(current.hoverHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - renderX, (byte) 28).withY(-136891291 * ClientState2.idleTicks - renderY, -1942403802).build(-153551400), 2081606429);
									}

									if (current.hovered && !hoveringSelf) {
										current.hovered = false;

										if (current.leaveHandler != null) {
											EntityQueues.enqueueInto(entityQueues, EventBuilder.forEntity(current, 1822032658)
													.withMouse(true, 1163511177)
													.withArgs(current.leaveHandler, (byte) 2)
													.withX(ClientState2.pendingB * 522692469 - renderX, (byte) 103)
													.withY(ClientState2.idleTicks * -136891291 - renderY, -1942403802)
													.build(-153551400), (byte) -53);
										}
									}

									if (current.timerHandler != null) {
										// The timer handler is queued on the active queue on every
										// frame.
										entityQueues.enqueueActive(EventBuilder.forEntity(current, 1029973668).withArgs(current.timerHandler, (byte) 2).build(-153551400), (byte) 105);
									}

									// One buffer instance serves every watermark check below.
									ClientEventBuffer eventBuffer = this.clientState.eventBuffer(919240660);

									// itemMark is a watermark into the event buffer. It fires only
									// when new entries exist since the last pass, and the mark
									// advances to the current count either way.
									if (null != current.varTransmitHandler && eventBuffer.getIntStackTop(-1643997187) > current.lastVarCount * -250185037) {
										int itemIndex;

										// With a filter and at most 32 new entries, only the new
										// range is scanned and the effect fires at most once. For
										// example, with mark 10 and count 15, entries 10..14 are
										// checked. A larger backlog or no filter fires
										// unconditionally.
										if (null != current.varTriggers && eventBuffer.getIntStackTop(-2062449035) - current.lastVarCount * -250185037 <= 32) {
											// Fire once if any new entry matches the filter
											itemScan:
											for (itemIndex = current.lastVarCount * -250185037; itemIndex < eventBuffer.getIntStackTop(-1476933221); itemIndex++) {
												int itemId = eventBuffer.getIntStackAt(itemIndex, (byte) -122);

												for (int filterIndex = 0; filterIndex < current.varTriggers.length; filterIndex++) {
													if (current.varTriggers[filterIndex] == itemId) {
														entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1891556682).withArgs(current.varTransmitHandler, (byte) 2).build(-153551400), 1778690782);
														break itemScan;
													}
												}
											}
										} else {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 503329447).withArgs(current.varTransmitHandler, (byte) 2).build(-153551400), 1801366164);
										}

										// The mark moves to the current count whether or not a
										// filter matched.
										current.lastVarCount = eventBuffer.getIntStackTop(-1909154743) * -474561413;
									}

									// Same watermark rule as the item list, applied to slot
									// events.
									if (current.itemTransmitHandler != null && eventBuffer.getShortStackTop((byte) 0) > -843992189 * current.lastItemCount) {
										int objIndex;
										if (current.itemTriggers != null && eventBuffer.getShortStackTop((byte) 0) - -843992189 * current.lastItemCount <= 32) {
											objScan:
											for (objIndex = current.lastItemCount * -843992189; objIndex < eventBuffer.getShortStackTop((byte) 0); objIndex++) {
												int objId = eventBuffer.getShortStackAt(objIndex, 836089807);

												for (int filterIndex = 0; filterIndex < current.itemTriggers.length; filterIndex++) {
													if (current.itemTriggers[filterIndex] == objId) {
														entityQueues.enqueueEntity(EventBuilder.forEntity(current, 598135308).withArgs(current.itemTransmitHandler, (byte) 2).build(-153551400), 1998006069);
														break objScan;
													}
												}
											}
										} else {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 420438002).withArgs(current.itemTransmitHandler, (byte) 2).build(-153551400), 2052776864);
										}

										current.lastItemCount = eventBuffer.getShortStackTop((byte) 0) * -1543408853;
									}

									// Same watermark rule, applied to level events.
									if (null != current.statTransmitHandler && eventBuffer.getStackTop(-1303757700) > current.lastStatCount * -999711841) {
										int varIndex;
										if (current.statTriggers != null && eventBuffer.getStackTop(-1303757700) - -999711841 * current.lastStatCount <= 32) {
											varScan:
											for (varIndex = current.lastStatCount * -999711841; varIndex < eventBuffer.getStackTop(-1303757700); varIndex++) {
												int varId = eventBuffer.getOperandAt(varIndex, -11273244);

												for (int filterIndex = 0; filterIndex < current.statTriggers.length; filterIndex++) {
													if (current.statTriggers[filterIndex] == varId) {
														entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1011269265).withArgs(current.statTransmitHandler, (byte) 2).build(-153551400), 2034855752);
														break varScan;
													}
												}
											}
										} else {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 282333931).withArgs(current.statTransmitHandler, (byte) 2).build(-153551400), 2084354571);
										}

										current.lastStatCount = eventBuffer.getStackTop(-1303757700) * 552124511;
									}

									// All eight stat checks compare against the same old statMark.
									// It is replaced only after the last check, so each counter is
									// judged against one baseline.
									if (eventBuffer.getCachedValueNegated(-1143722375) > -526595891 * current.lastEventCycle && null != current.chatHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1162514989).withArgs(current.chatHandler, (byte) 2).build(-153551400), 1824659587);
									}

									if (eventBuffer.getAuxIndex(-1516408806) > current.lastEventCycle * -526595891 && current.friendsHandler != null) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 130671955).withArgs(current.friendsHandler, (byte) 2).build(-153551400), 2052134032);
									}

									if (ClientEventBuffer.getSecondaryStatic(eventBuffer, (short) -3454) > -526595891 * current.lastEventCycle && current.clanHandler != null) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1273323347).withArgs(current.clanHandler, (byte) 2).build(-153551400), 1822429107);
									}

									if (eventBuffer.getTertiaryValue(-399542892) > current.lastEventCycle * -526595891 && null != current.tradeHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 589937049).withArgs(current.tradeHandler, (byte) 2).build(-153551400), 1935367326);
									}

									if (eventBuffer.getQuaternaryValue(210432467) > -526595891 * current.lastEventCycle && current.miscHandler != null) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 814222660).withArgs(current.miscHandler, (byte) 2).build(-153551400), 2097829480);
									}

									if (ClientEventBuffer.getExtraStatic(eventBuffer, 1610121290) > -526595891 * current.lastEventCycle && current.clanChannelHandler != null) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 133460516).withArgs(current.clanChannelHandler, (byte) 2).build(-153551400), 2075640449);
									}

									if (ClientEventBuffer.getScratchStatic(eventBuffer, -566664924) > -526595891 * current.lastEventCycle && current.clanSettingsHandler != null) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 138906183).withArgs(current.clanSettingsHandler, (byte) 2).build(-153551400), 2039000008);
									}

									if (ClientEventBuffer.getAuxStatic(eventBuffer, 2129460105) > -526595891 * current.lastEventCycle && null != current.stockHandler) {
										entityQueues.enqueueEntity(EventBuilder.forEntity(current, 2009598160).withArgs(current.stockHandler, (byte) 2).build(-153551400), 1863218284);
									}

									// The mark is refreshed even when no stat model exists, so
									// events seen without a model never fire later.
									current.lastEventCycle = eventBuffer.getCounterScaledB((short) 11035) * -662674427;

									if (current.keyTypedHandler != null) {
										// Each typed entry carries its key value and, through
										// limitAt, its character.
										KeyboardState drawBuffer = this.clientState.arrayHolder((short) 17493);

										// One effect is queued per draw buffer entry, carrying
										// that entry's index and depth.
										for (int drawIndex = 0; drawIndex < drawBuffer.size(546970647); drawIndex++) {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 1919658299).withArgs(current.keyTypedHandler, (byte) 2).withKey(drawBuffer.valueAt(drawIndex, 809002083), (byte) -1).withChar(drawBuffer.limitAt(drawIndex, Integer.MAX_VALUE), (byte) 72).build(-153551400), 1826678285);
										}
									}

									if (null != current.keyPressedHandler) {
										// One effect is queued per pressed key id, and one per
										// released id below.
										int[] pressedIds = keyBuffer.copyPressedKeys(1736584433);

										// Pressed ids are copied out of the key buffer before the
										// events are queued.
										for (int idIndex = 0; idIndex < pressedIds.length; idIndex++) {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 359517630).withArgs(current.keyPressedHandler, (byte) 2).withKey(pressedIds[idIndex], (byte) -1).build(-153551400), 2116047938);
										}
									}

									if (current.keyReleasedHandler != null) {
										int[] releasedIds = keyBuffer.copyReleasedKeys(864391900);

										for (int idIndex = 0; idIndex < releasedIds.length; idIndex++) {
											entityQueues.enqueueEntity(EventBuilder.forEntity(current, 936001288).withArgs(current.keyReleasedHandler, (byte) 2).withKey(releasedIds[idIndex], (byte) -1).build(-153551400), 2130975329);
										}
									}
								}
							}

							if (!current.scripted) {
								// This continue skips the selection, scrollbar and child handling
								// for this entry, including the child pass for kind 0.
								if (pathController.isCursorLocked(791818628) || this.inputHandler.isAllowed(2023885231)) {
									continue;
								}

								if ((current.selectionTargetIndex * -871885357 >= 0 || 0 != 1058998229 * current.hoverFlags) && (LayoutBounds.topOf(this.inputState, (byte) 6) >= limitAX && this.inputState.getRightAt(-2125681244) >= limitAY && LayoutBounds.topOf(this.inputState, (byte) 6) < limitBX && this.inputState.getRightAt(-1666042740) < limitBY)) {
									if (-871885357 * current.selectionTargetIndex >= 0) {
										// targetIndex points into the same entries array, so it
										// must be within its bounds whenever it is non-negative.
										pathController.getSelection((byte) -28).select(entries[-871885357 * current.selectionTargetIndex], -1851790356);
									} else {
										pathController.getSelection((byte) 87).select(current, -2082824068);
									}
								}

								if (8 == 31744659 * current.type) {
									if (LayoutBounds.topOf(this.inputState, (byte) 6) >= limitAX && this.inputState.getRightAt(-1904069545) >= limitAY && LayoutBounds.topOf(this.inputState, (byte) 6) < limitBX && this.inputState.getRightAt(-1777576616) < limitBY) {
										// Type 8 entries under the cursor are marked as hovered in
										// the selection.
										pathController.getSelection((byte) 42).hover(current, 65280);
									}
								}

								// A scrollbar is handled only when the content extent exceeds the
								// visible height. It sits at the right edge, renderX + sizeW.
								if (current.scrollHeight * -676250851 > -1048431289 * current.height) {
									// Byte -6 is not 1, so none of dragScrollbarChecked's guards
									// fire.
									this.dragScrollbarChecked(current, renderX + -496094781 * current.width, renderY, current.height * -1048431289, -676250851 * current.scrollHeight, LayoutBounds.topOf(this.inputState, (byte) 6), this.inputState.getRightAt(-1742944910), pathController, (byte) -6);
								}
							}

							if (0 == 31744659 * current.type) {
								// The nested pass gets this entry's clipped area as its bounds,
								// with positions shifted back by the child offsets. Held children
								// get -1 in place of tileX.
								renderLocs(this, entries, -533887235 * current.firstChild, current.lastChild * 1589411981, current.id * 1907556135, 2057272963 * current.childIndex, limitAX, limitAY, limitBX, limitBY, renderX - -1362387301 * current.scrollX, renderY - -541859865 * current.scrollY, pathController, currentCycle, entityQueues, 173905500);

								if (null != current.children) {
									// Runtime children are walked in full, with kind -1.
									renderLocs(this, current.children, 0, current.children.length - 1, 1907556135 * current.id, -1, limitAX, limitAY, limitBX, limitBY, renderX - -1362387301 * current.scrollX, renderY - -541859865 * current.scrollY, pathController, currentCycle, entityQueues, 173905500);
								}

								// When tileX is -1, a menu is looked up by objectId. With zero
								// menuFlags and the mouse inside the area, queued entities are
								// cleared before its layer is drawn.
								if (-1 == current.childIndex * 2057272963) {
									MenuRenderer menu = (MenuRenderer) ComponentRegistry.find(pathController.waypoints, 1907556135 * current.id);
									if (menu != null) {
										if (1606439453 * menu.mode == 0 && ClientState2.pendingB * 522692469 >= limitAX && ClientState2.idleTicks * -136891291 >= limitAY && 522692469 * ClientState2.pendingB < limitBX && ClientState2.idleTicks * -136891291 < limitBY && !this.inputHandler.isAllowed(2077983387)) {
											EntityQueues.clearEntities(entityQueues, 847916393);
											pathController.getCursor(1741276107).reset(1880742566);

											if (!mouseAllowed) {
												this.renderer.flushBuffer((byte) -63);
											}
										}

										// The panel's group is drawn at this entry's unscrolled
										// origin, clipped to its visible area.
										this.redrawWidgets(-1626020885 * menu.groupId, limitAX, limitAY, limitBX, limitBY, renderX, renderY, pathController, currentCycle, entityQueues, -1453087361);
									}
								}
							}
						}
					}
				}
			}
		}
	}


    /**
     * Closes the pending widget when one is set, then overwrites pendingState.
     */
    public void flushBuffer(PathController context) {
        if (context.pendingState * -1661773967 != -1) {
            // clearGroup gets the old root id before pendingState is overwritten.
            context.clearGroup(context.pendingState * -1661773967, -1756275858);
            context.pendingState = -1986038161;
        }
    }

    /**
     * Builds a menu for the slot and tile and registers it under key. It then clears offsets,
     * invalidates layout, renders the resolved entity and updates components, in that order,
     * before dispatching the private pass.
     */
    public MenuRenderer createEntity(int key, int slot, int tile, PathController context, EntityQueues queues) {
        MenuRenderer menu = new MenuRenderer();
        menu.groupId = -616682301 * slot;
        menu.mode = tile * 1522204725;
        // Registered under key, the host id that resolveEntry then looks up.
        ComponentRegistry.put(context.waypoints, menu, key);
        clearWidgetOffsets(slot, context, -608057695);
        // The host is resolved after registration, so the new node is already in place when the
        // host is rendered.
        CacheEntry entity = ArchiveCache.resolveEntry(context, key, 1885458055);
        context.invalidate(-1958799131);
        // key >> 16 selects the component group. For example, key 0x00020007 renders against
        // components[2].
        SampleRecorder.renderEntity(context.entries[key >> 16], entity, false, context, queues, (byte) -105);
        // onLoad scripts of the slot group run after rendering, followed by WidgetLoaded.
        updateComponentsAt(slot, context, (byte) 105);
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, context, (byte) -71);
        return menu;
    }

    // Skips queued entries whose entity is no longer attached to its parent.
    public void processNodeQueues(EntityQueues queues, PathController context) {
        // The queues drain in a fixed order: active, then pending, then entity nodes. Effects are
        // processed last.
        ScriptEvent active = queues.pollActive(2127023717);
        while (null != active) {
            ScriptEvent current = active;
            // The next node is polled before the current one is examined, so each continue still
            // advances and every queue drains completely even when entries are skipped.
            active = queues.pollActive(1937271492);
            // A queued event with no component throws at the childIndex read.
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry other = ArchiveCache.resolveEntry(context, 61604081 * entity.parentId, 1036612952);
                // An entry with a non-negative child index survives only if its parent still
                // resolves, has a child array long enough for that index, and still holds this
                // exact entity there. Otherwise it is dropped without setDefaultSize being called.
                if (null == other || other.children == null || entity.childIndex * 2057272963 >= other.children.length || other.children[2057272963 * entity.childIndex] != entity) {
                    continue;
                }
            }
            Region.runEvent(current, -1376769388);
        }
        // Pending events are drained with the same attachment test once the active queue is empty.
        ScriptEvent pending = queues.pollPending((short) -16158);
        while (pending != null) {
            ScriptEvent current = pending;
            pending = queues.pollPending((short) -27507);
            CacheEntry entity = current.getComponent(-1994502106);
            if (2057272963 * entity.childIndex >= 0) {
                CacheEntry other = ArchiveCache.resolveEntry(context, entity.parentId * 61604081, 1277291670);
                if (other == null || (other.children == null || 2057272963 * entity.childIndex >= other.children.length) || other.children[entity.childIndex * 2057272963] != entity) {
                    continue;
                }
            }
            Region.runEvent(current, -1376769388);
        }
        // Entity events go last, under the same rule.
        ScriptEvent entityNode = queues.pollEntity(829366234);
        while (null != entityNode) {
            ScriptEvent current = entityNode;
            entityNode = queues.pollEntity(829366234);
            CacheEntry entity = current.getComponent(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                CacheEntry other = ArchiveCache.resolveEntry(context, entity.parentId * 61604081, 1727019886);
                if (null == other || null == other.children || 2057272963 * entity.childIndex >= other.children.length || other.children[2057272963 * entity.childIndex] != entity) {
                    continue;
                }
            }
            Region.runEvent(current, -1376769388);
        }
        int found = 0;
        // found records whether any effect had session type 12. Every effect is processed either
        // way.
        for (ActionSender action = queues.pollEffect(1843843888); action != null; action = queues.pollEffect(1831162908)) {
            // Every effect must carry a component, and a null one throws here.
            if (12 == 31744659 * action.component.type) {
                found = 1;
            }
            // -1398186232 is below processAction's threshold, so its guards return quietly instead
            // of throwing.
            processAction(action, context, -1398186232);
        }
        // Focus is cleared only when no type-12 effect ran in this pass and the click state
        // evaluates to 1.
        if (found == 0 && ClientState2.clickStateA * -1175957895 == 1) {
            renderer.sendRemoval(null, 1427993677);
        }
    }

    /**
     * onWidgetClosed runs outside the try block, so its exceptions propagate unwrapped. The menu
     * is unlinked before its widget is closed and released.
     */
    public void removeEntity(MenuRenderer menu, boolean flag, PathController context, int depth) {
        // With flag true, onWidgetClosed also drops queued script events for this id from the
        // three client queues.
        onWidgetClosed(menu, flag, context);
        try {
            // The group id is read before unlink so it is still available for closeWidget and
            // releaseWidget.
            int id = -1626020885 * menu.groupId;
            menu.unlink();
            if (flag) {
                // Every caller in this class passes a depth above 1141839381, so the clear always
                // runs when flag is true.
                if (depth <= 1141839381) {
                    return;
                }
                context.clearGroup(id, 1444910845);
            }
            // Release runs for either flag value.
            context.releaseGroup(id, 1537009091);
            // The root tree's sub-change listeners run after the group is released.
            dispatchPending(InstanceHolder.PRIVATE_INSTANCE, context, (byte) -64);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this method.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("px.ag(").append(')').toString());
        }
    }

    /**
     * Runs the same sequence as createEntity.
     */
    public MenuRenderer spawnEntity(int key, int slot, int tile, PathController context, EntityQueues queues) {
        MenuRenderer menu = new MenuRenderer();
        menu.groupId = -616682301 * slot;
        menu.mode = tile * 1522204725;
        // Registered before the host is resolved and rendered, as in createEntity.
        ComponentRegistry.put(context.waypoints, menu, key);
        clearWidgetOffsets(slot, context, -608057695);
        CacheEntry entity = ArchiveCache.resolveEntry(context, key, 1010446166);
        context.invalidate(-661106172);
        // key >> 16 selects the host's group, so key 0x00150001 renders against entries[0x15].
        SampleRecorder.renderEntity(context.entries[key >> 16], entity, false, context, queues, (byte) -90);
        updateComponentsAt(slot, context, (byte) 105);
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, context, (byte) -112);
        return menu;
    }

    /**
     * Performs the same steps as removeEntity, but without onWidgetClosed and without exception
     * wrapping.
     */
    public void detachEntity(MenuRenderer menu, boolean flag, PathController context) {
        // Read before unlink, so clear and release still have the group id.
        int id = -1626020885 * menu.groupId;
        menu.unlink();
        if (flag) {
            // The group is closed only when flag is true. Release always follows.
            context.clearGroup(id, -866562255);
        }
        context.releaseGroup(id, 1537009091);
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, context, (byte) -33);
    }

    /**
     * Drains the same queues in the same order as processNodeQueues, with each attachment
     * condition tested separately. Runtime failures are wrapped with this method's tag.
     */
    public void processNodeQueuesChecked(EntityQueues queues, PathController context, int depth) {
        try {
            ScriptEvent active = queues.pollActive(1952992512);
            while (null != active) {
                // A depth above -1123042792 passes every guard, and the drain then behaves as
                // processNodeQueues.
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                ScriptEvent current = active;
                active = queues.pollActive(2017011816);
                CacheEntry entity = current.getComponent(-1994502106);
                if (entity.childIndex * 2057272963 >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    CacheEntry other = ArchiveCache.resolveEntry(context, 61604081 * entity.parentId, 316061847);
                    if (null == other || other.children == null) {
                        continue;
                    }
                    if (depth <= -1123042792) {
                        return;
                    }
                    if (entity.childIndex * 2057272963 >= other.children.length) {
                        continue;
                    }
                    if (other.children[2057272963 * entity.childIndex] != entity) {
                        if (depth <= -1123042792) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                }
                Region.runEvent(current, -1376769388);
            }
            ScriptEvent pending = queues.pollPending((short) -19034);
            while (pending != null) {
                ScriptEvent current = pending;
                pending = queues.pollPending((short) -4853);
                CacheEntry entity = current.getComponent(-1994502106);
                if (2057272963 * entity.childIndex >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    CacheEntry other = ArchiveCache.resolveEntry(context, entity.parentId * 61604081, 40577405);
                    if (other == null) {
                        continue;
                    }
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    if (other.children == null || 2057272963 * entity.childIndex >= other.children.length) {
                        continue;
                    }
                    if (depth <= -1123042792) {
                        return;
                    }
                    if (other.children[entity.childIndex * 2057272963] != entity) {
                        if (depth <= -1123042792) {
                            return;
                        }
                        continue;
                    }
                }
                Region.runEvent(current, -1376769388);
            }
            ScriptEvent entityNode = queues.pollEntity(829366234);
            while (null != entityNode) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                ScriptEvent current = entityNode;
                entityNode = queues.pollEntity(829366234);
                CacheEntry entity = current.getComponent(-1994502106);
                if (entity.childIndex * 2057272963 >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    CacheEntry other = ArchiveCache.resolveEntry(context, entity.parentId * 61604081, 1025143150);
                    if (null == other) {
                        continue;
                    }
                    if (depth <= -1123042792) {
                        return;
                    }
                    if (null == other.children) {
                        continue;
                    }
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    if (2057272963 * entity.childIndex >= other.children.length) {
                        continue;
                    }
                    if (other.children[2057272963 * entity.childIndex] != entity) {
                        if (depth <= -1123042792) {
                            return;
                        }
                        continue;
                    }
                }
                Region.runEvent(current, -1376769388);
            }
            int found = 0;
            for (ActionSender action = queues.pollEffect(1438592883); action != null; action = queues.pollEffect(1779628470)) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                if (12 == 31744659 * action.component.type) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    found = 1;
                }
                // -390431092 is below processAction's threshold, so its guards return quietly.
                processAction(action, context, -390431092);
            }
            if (found == 0) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                if (ClientState2.clickStateA * -1175957895 == 1) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    renderer.sendRemoval(null, 941913659);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("px.af(").append(')').toString());
        }
    }

    public void moveEntity(int from, int to, PathController context, EntityQueues queues) {
        // from and to are host component ids used as registry keys, and either may have nothing
        // registered.
        MenuRenderer fromMenu = (MenuRenderer) ComponentRegistry.get(context.waypoints, from);
        MenuRenderer toMenu = (MenuRenderer) ComponentRegistry.get(context.waypoints, to);
        if (toMenu != null) {
            // The occupant of the destination key is removed first. Its widget is also closed
            // unless a source menu exists with the same group id, so a move within one group
            // leaves the widget open.
            removeEntity(toMenu, fromMenu == null || -1626020885 * fromMenu.groupId != toMenu.groupId * -1626020885, context, 1416275242);
        }
        if (null != fromMenu) {
            // The source menu is unlinked before being stored under the new key, so it never sits
            // in the table under both keys.
            fromMenu.unlink();
            ComponentRegistry.put(context.waypoints, fromMenu, to);
        }
        // The destination host is resolved after the move and re-rendered with the flag true. A
        // null result skips rendering.
        CacheEntry entity = ArchiveCache.resolveEntry(context, to, -217934559);
        if (null != entity) {
            // The upper 16 bits of the entity id select the component group, and >>> keeps the
            // index non-negative. For example, id 0x00050003 picks components[5].
            SampleRecorder.renderEntity(context.entries[1907556135 * entity.id >>> 16], entity, true, context, queues, (byte) -83);
        }
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, context, (byte) -5);
    }

    /**
     * For each non-null entity: type 0 entities dispatch their children and any nested group. The
     * public pass queues public event args. The private pass queues private event args only for
     * entities that still pass the attachment check.
     */
    public static void refreshLocations(InterfaceManager scene, CacheEntry[] entities, InstanceHolder pass, PathController context) {
        if (scene == null) {
            scene.processWidgetArray(entities, pass, context);
        }
        for (int index = 0; index < entities.length; index++) {
            CacheEntry entity = entities[index];
            if (null != entity) {
                if (entity.type * 31744659 == 0) {
                    if (null != entity.children) {
                        // Children go through dispatchWidgetEvents with mode -105, which keeps its
                        // guards silent.
                        scene.dispatchWidgetEvents(entity.children, pass, context, (byte) -105);
                    }
                    // Only entities whose child index field matches -1 look up a menu by their id
                    // and process that group's component tree.
                    if (entity.childIndex * 2057272963 == -1) {
                        MenuRenderer menu = (MenuRenderer) ComponentRegistry.get(context.waypoints, 1907556135 * entity.id);
                        if (menu != null) {
                            scene.processComponentTree(-1626020885 * menu.groupId, pass, context, (byte) 73);
                        }
                    }
                }
                // Public and private event args are queued on separate passes, so each entity's
                // args are added at most once per pass.
                if (pass == InstanceHolder.PUBLIC_INSTANCE && null != entity.abortListener) {
                    ScriptEvent node = EventBuilder.forEntity(entity, 513098743).withArgs(entity.abortListener, (byte) 2).build(-153551400);
                    // Abort events go to handleSession without any attachment test.
                    scene.renderer.handleSession(node, (byte) 28);
                }
                if (InstanceHolder.PRIVATE_INSTANCE == pass && entity.subChangeListener != null) {
                    if (entity.childIndex * 2057272963 >= 0) {
                        CacheEntry other = ArchiveCache.resolveEntry(context, 1907556135 * entity.id, 952056111);
                        if (null == other || other.children == null || 2057272963 * entity.childIndex >= other.children.length || other.children[entity.childIndex * 2057272963] != entity) {
                            continue;
                        }
                    }
                    // Reached for static entities and for dynamic ones that passed the check.
                    ScriptEvent node = EventBuilder.forEntity(entity, 1704550260).withArgs(entity.subChangeListener, (byte) 2).build(-153551400);
                    scene.renderer.handleSession(node, (byte) 4);
                }
            }
        }
    }

    /**
     * Selection and cursor are applied on every call. The input snapshot and the redraw happen
     * only when a pending widget is set.
     */
    public void flushFrame(PathController context, int x, int y, int scale, int alpha, EntityQueues queues) {
        // Selection and cursor marks are cleared before the early return, so a frame with no root
        // ends with both empty.
        SelectionState.clear(context.getSelection((byte) -81), 65281);
        ClickHandler.clearMarks(context.getCursor(1429388907), (byte) 58);
        if (-1661773967 * context.pendingState == -1) {
            return;
        }
        // assignAll copies the raw ClientState2 input, plus alpha, into inputState before any hit
        // test reads it.
        inputState.assignAll(ClientState2.pendingA * -1852300261, ClientState2.pendingB * 522692469, -136891291 * ClientState2.idleTicks, ClientState2.clickStateA * -1175957895, -98652433 * ClientState2.clickStateB, -1702000847 * ClientState2.focusCount, alpha, (byte) -122);
        // The redraw starts from the pending widget with zero offsets, bounded by the given x and
        // y.
        redrawWidgets(-1661773967 * context.pendingState, 0, 0, x, y, 0, 0, context, scale, queues, -1072356844);
    }

    /**
     * Performs the same steps as flushFrame.
     */
    public void flushFrameAlt(PathController context, int x, int y, int scale, int alpha, EntityQueues queues) {
        SelectionState.clear(context.getSelection((byte) -10), 65281);
        ClickHandler.clearMarks(context.getCursor(1041016432), (byte) 53);
        if (-1661773967 * context.pendingState == -1) {
            return;
        }
        inputState.assignAll(ClientState2.pendingA * -1852300261, ClientState2.pendingB * 522692469, -136891291 * ClientState2.idleTicks, ClientState2.clickStateA * -1175957895, -98652433 * ClientState2.clickStateB, -1702000847 * ClientState2.focusCount, alpha, (byte) -38);
        // The root walk is bounded by x and y as width and height, with origin 0,0.
        redrawWidgets(-1661773967 * context.pendingState, 0, 0, x, y, 0, 0, context, scale, queues, 660509512);
    }

    /**
     * Does nothing for a slot whose components are not loaded. Otherwise it renders the full range
     * of that slot, 0 through length - 1. An empty array gives an end index of -1.
     */
    void rebuildRegion(int slot, int left, int top, int right, int bottom, int padX, int padY, PathController context, int mode, EntityQueues queues) {
        if (!context.loadGroup(slot, -521228931)) {
            return;
        }
        // Walks the group as top-level entries, with parent -1 and kind -1, using the given clip
        // and origin.
        renderLocs(this, context.entries[slot], 0, context.entries[slot].length - 1, -1, -1, left, top, right, bottom, padX, padY, context, mode, queues, 173905500);
    }

    /**
     * Walks interface component arrays each frame and turns mouse, key and change-buffer state into
     * queued handler events, menu actions, selection and drag updates.
     */
    /**
     * Processes entities[start..end], both ends inclusive; an empty range (end < start) does
     * nothing. Only entries whose plane and kind match the given pair are handled; top-level
     * arrays are walked with -1/-1, and a container's children are matched by the container's id
     * and childIndex. The clip box is half-open: min inclusive, max exclusive. stamp must be
     * 173905500, or the first visited index throws IllegalStateException; every recursive call
     * passes that value.
     */
    public static void renderLocs(InterfaceManager renderer, CacheEntry[] entities, int start, int end, int plane, int kind, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, int baseX, int baseY, PathController paths, int frameTick, EntityQueues queues, int stamp) {
        if (renderer == null) {
            renderer.drawEntities(entities, start, start, start, start, start, start, start, start, start, start, paths, start, queues);
        }
        // shiftChildWidgets runs first over the same range, outside the try, so its failures are
        // not wrapped. baseX and baseY land in its direction and offsetY slots, so each canvas
        // position becomes relative position plus base.
        renderer.shiftChildWidgets(entities, start, end, plane, kind, clipMinX, clipMinY, clipMaxX, clipMaxY, baseX, baseY, paths, frameTick, queues);
        try {
            // Read once per call. While true, click actions and cancelAction are suppressed for
            // every entry in this pass and in nested passes, which read it again.
            boolean locked = renderer.inputHandler.isAllowed(2124267125);
            // Key state for the binding scan and the pressed and released key handlers.
            KeyEventBuffer keys = renderer.clientState.keyEventBuffer(-1007423437);

            for (int index = start; index <= end; ++index) {
                // Every call inside this class passes 173905500, so the guard never throws for
                // them.
                if (stamp != 173905500) {
                    throw new IllegalStateException();
                }
                CacheEntry entity = entities[index];
                if (entity != null && entity.parentId * 61604081 == plane && kind == -2060351355 * entity.kind && paths.isValidTarget(entity, (byte) -113)) {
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
                        // Type 11 entries do nothing until checkLoaded succeeds with the client's
                        // HTTP fetcher.
                        if (entity.checkLoaded(paths, renderer.clientState.httpFetcher(791225013), 898779493)) {
                            if (entity.needsChildInit((byte) 51)) {
                                // Runtime children are built only when needsChildInit reports
                                // true, with this entry as parent.
                                SampleRecorder.renderEntity(entity.children, entity, true, paths, queues, (byte) -126);
                                entity.getAction(-1157267355).getVariables(-1203513497).set(3, entity.getAction(-1219975890).getData((byte) -91), -1584949759);
                            }

                            if (null != entity.updateHandler) {
                                // The update handler is queued on every frame while the entry
                                // stays loaded.
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1600339812).withArgs(entity.updateHandler, (byte) 2).build(-153551400), 2000481282);
                            }
                        }
                    } else if (31744659 * entity.type == 12) {
                        // Type 12 inputs are refreshed before any hit test reads them.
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
                    // highlight decides whether this entry's key bindings are scanned this frame.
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
                                    // The renderer buffer is flushed only while input is not
                                    // locked.
                                    renderer.renderer.flushBuffer((byte) 0);
                                }
                            }
                        } else if (entity.noScrollThrough && LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1870782522) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1634706536) < maxY) {
                            // Scroll blocking expires queued entries rather than clearing them,
                            // and leaves the cursor alone.
                            queues.expireEntities(757123443);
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

                    // Half-open test: a position at maxX or maxY is outside.
                    boolean inside = posX >= minX && posY >= minY && posX < maxX && posY < maxY;
                    // contentType 1337, 1338 and 1400 get dedicated handling. Every other type
                    // falls through to the generic menu actions.
                    if (1337 == 878290621 * entity.contentType) {
                        if (!renderer.inputHandler.isReady((short) 218) && !locked && inside) {
                            // fillRect receives the pointer and the clipped top-left corner, and
                            // needs isReady false.
                            renderer.renderer.fillRect(posX, posY, minX, minY, (short) 8103);
                        }
                    } else if (1338 == entity.contentType * 878290621) {
                        // The song handler gets the absolute origin and runs without a pointer
                        // test.
                        StartSongTask.handleSongClick(entity, entityX, entityY, -473436933);
                    } else {
                        if (1400 == entity.contentType * 878290621) {
                            // Hover is reported on every frame for content 1400, with inside
                            // passed along as a flag.
                            renderer.clientState.actorEntity(605990288).updateHover(posX, posY, inside, entityX, entityY, -496094781 * entity.width, entity.height * -1048431289, 1342919028);
                        }

                        if (!locked && inside) {
                            if (1400 == entity.contentType * 878290621) {
                                WorldMapView.handleContentClick(renderer.clientState.actorEntity(-1923610672), entityX, entityY, entity.width * -496094781, -1048431289 * entity.height, posX, posY, (byte) 12);
                            } else {
                                // applyLayout fires for the entry under the pointer unless input
                                // is locked.
                                renderer.renderer.applyLayout(entity, 205824554);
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

                                        // A part counts when the keyboard state lists its key or
                                        // the key is held.
                                        if (!renderer.clientState.arrayHolder((short) 32019).contains(entity.keyBindings[slot][part], 1350047481) && !held) {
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
                                        // Slot number plus one names the key action, and the text
                                        // argument is empty.
                                        renderer.renderer.sendSoundEvent(slot + 1, entity.id * 1907556135, 2057272963 * entity.childIndex, entity.itemId * 2135834159, "", (byte) 1);
                                    } else if (slot == 10) {
                                        renderer.renderer.setFlagOn(304864956);
                                        String objName = paths.getTargetName(entity, (byte) 30);
                                        if (null == objName) {
                                            // A null target name falls back to
                                            // Constants.defaultTargetName.
                                            objName = Constants.defaultTargetName;
                                        }

                                        // The suffix is the action name followed by a colorTag of
                                        // 16777215.
                                        String suffix = entity.actionName + ScriptEvent.colorTag(16777215, 236073507);
                                        int flags = paths.getFlags(entity, -1823875265);
                                        renderer.renderer.sendBroadcast(1907556135 * entity.id, entity.childIndex * 2057272963, ArchiveCache.extractField(flags, 1339014285), 2135834159 * entity.itemId, objName, suffix, 1900313364);
                                    }

                                    // keyRepeatRates must be at least as long as keyBindings.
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
                            // inside2 always uses the live pointer, while inside may have taken
                            // the click position.
                            boolean inside2 = LayoutBounds.topOf(renderer.inputState, (byte) 6) >= minX && renderer.inputState.getRightAt(-1882523602) >= minY && LayoutBounds.topOf(renderer.inputState, (byte) 6) < maxX && renderer.inputState.getRightAt(-1932880598) < maxY;
                            // btn1 follows the held button and the current mouse position; btn3
                            // follows this frame's click and the click position. Either accepts
                            // button 1, or 4 while isVisible is false.
                            boolean btn1 = renderer.inputState.getLeftAt(-671732692) == 1 || !renderer.inputHandler.isVisible((byte) 26) && renderer.inputState.getLeftAt(1204297025) == 4 ? inside2 : false;
                            boolean btn3 = renderer.inputState.getDepthAt(-926545173) == 1 || !renderer.inputHandler.isVisible((byte) 40) && renderer.inputState.getDepthAt(451836587) == 4 ? renderer.inputState.getWidthAt(1937339119) >= minX && renderer.inputState.getHeightAt((byte) 75) >= minY && renderer.inputState.getWidthAt(1970696779) < maxX && renderer.inputState.getHeightAt((byte) 97) < maxY : false;
                            // Drag offsets are the click position relative to the entry's origin.
                            if (btn3 && !renderer.inputHandler.isAllowed(2097639697)) {
                                // A successful grab refreshes the display.
                                if (PathController.tryDrag(paths, entity, renderer.inputState.getWidthAt(1408116902) - entityX, renderer.inputState.getHeightAt((byte) 123) - entityY, 22686957)) {
                                    renderer.renderer.refreshDisplay(4187953);
                                }
                            }

                            if (entity.isDraggable(1717656327)) {
                                if (btn3) {
                                    // Drag events are type 0 for the click and type 1 for the held
                                    // button, with mouse offsets relative to the entry.
                                    EntityQueues.addEffectTo(queues, new ActionSender(0, ClientState2.pendingB * 522692469 - entityX, -136891291 * ClientState2.idleTicks - entityY, entity), (short) 128);
                                }

                                if (btn1) {
                                    EntityQueues.addEffectTo(queues, new ActionSender(1, 522692469 * ClientState2.pendingB - entityX, ClientState2.idleTicks * -136891291 - entityY, entity), (short) 128);
                                }
                            }

                            if (entity.contentType * 878290621 == 1400) {
                                // The map view gets the held and click states, each combined with
                                // live hover.
                                renderer.clientState.actorEntity(-1787613547).updateButtons(posX, posY, inside2 & btn1, inside2 & btn3, 1875875464);
                            }

                            // With a locked cursor, a hovered entry other than the current tile is
                            // marked when its flags allow it.
                            if (paths.isCursorLocked(200589264) && paths.getCurrentTile((short) 26488) != entity && inside2 && Scheduler.isFlagSet(paths.getFlags(entity, -1823875265), 1316833099)) {
                                paths.getCursor(947789184).mark(entity, -625753369);
                            }

                            // enter is reported a second time, after the press handling, with the
                            // same position.
                            paths.getCursor(1516437166).enter(entity, entityX, entityY, -946637428);
                            if (entity.hasListeners) {
                                // Scroll is queued before the lock checks below, so a locked
                                // cursor still delivers scroll to the hovered entry.
                                if (inside2 && renderer.inputState.getAlphaAt((byte) 1) != 0 && entity.scrollHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 18901758).withMouse(true, 1163511177).withArgs(entity.scrollHandler, (byte) 2).withY(renderer.inputState.getAlphaAt((byte) 1), -1942403802).build(-153551400), 2130328297);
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
                                            // Press events carry the click position from
                                            // clickStateB and focusCount, relative to the entry.
                                            queues.enqueueEntity(EventBuilder.forEntity(entity, 785975163).withMouse(true, 1163511177).withArgs(entity.pressHandler, (byte) 2).withX(-98652433 * ClientState2.clickStateB - entityX, (byte) 37).withY(-1702000847 * ClientState2.focusCount - entityY, -1942403802).build(-153551400), 2106734667);
                                        }
                                    }
                                }

                                if (entity.pressed) {
                                    if (btn1 && null != entity.holdHandler) {
                                        // Hold fires on every frame the button stays down after a
                                        // press.
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 1626013653).withMouse(true, 1163511177).withArgs(entity.holdHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - entityX, (byte) 36).withY(ClientState2.idleTicks * -136891291 - entityY, -1942403802).build(-153551400), 2121213231);
                                    }
                                }

                                // Release fires once, when the held button drops after a press. It
                                // goes to the separate release queue, as leave does.
                                if (entity.pressed && !btn1) {
                                    entity.pressed = false;
                                    if (entity.releaseHandler != null) {
                                        EntityQueues.enqueueInto(queues, EventBuilder.forEntity(entity, 1470990211).withMouse(true, 1163511177).withArgs(entity.releaseHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - entityX, (byte) 89).withY(ClientState2.idleTicks * -136891291 - entityY, -1942403802).build(-153551400), (byte) -30);
                                    }
                                }

                                if (btn1 && null != entity.mouseDownHandler) {
                                    // Mouse-down fires on every frame the button is held over the
                                    // entry, pressed or not.
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1972719468).withMouse(true, 1163511177).withArgs(entity.mouseDownHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - entityX, (byte) 99).withY(-136891291 * ClientState2.idleTicks - entityY, -1942403802).build(-153551400), 1835071596);
                                }

                                // enter fires once on entering, hover fires every frame while
                                // inside, and leave fires once on exit.
                                if (!entity.hovered && inside2) {
                                    entity.hovered = true;
                                    if (null != entity.enterHandler) {
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 1241501780).withMouse(true, 1163511177).withArgs(entity.enterHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - entityX, (byte) 89).withY(-136891291 * ClientState2.idleTicks - entityY, -1942403802).build(-153551400), 2114458153);
                                    }
                                }

                                if (entity.hovered && inside2 && null != entity.hoverHandler) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 632743442).withMouse(true, 1163511177).withArgs(entity.hoverHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - entityX, (byte) 54).withY(-136891291 * ClientState2.idleTicks - entityY, -1942403802).build(-153551400), 1853842568);
                                }

                                if (entity.hovered && !inside2) {
                                    entity.hovered = false;
                                    if (entity.leaveHandler != null) {
                                        EntityQueues.enqueueInto(queues, EventBuilder.forEntity(entity, 678404468).withMouse(true, 1163511177).withArgs(entity.leaveHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - entityX, (byte) 113).withY(ClientState2.idleTicks * -136891291 - entityY, -1942403802).build(-153551400), (byte) -106);
                                    }
                                }

                                // Fires every frame through the late queue.
                                if (entity.timerHandler != null) {
                                    queues.enqueueActive(EventBuilder.forEntity(entity, 1971056102).withArgs(entity.timerHandler, (byte) 2).build(-153551400), (byte) 8);
                                }

                                // One buffer instance serves all the watermark checks below.
                                ClientEventBuffer buffer = renderer.clientState.eventBuffer(-415939540);
                                if (null != entity.varTransmitHandler) {
                                    // Fires only when the buffer has grown since this entry last
                                    // looked. If the count falls below the stored value, nothing
                                    // fires and the stored value is kept until the count passes it
                                    // again.
                                    if (buffer.getIntStackTop(-1672200816) > entity.lastVarCount * -250185037) {
                                        if (null != entity.varTriggers) {
                                            // Up to 32 new changes are scanned, indexes
                                            // lastVarCount..count-1, and the handler fires once on
                                            // the first listed id. With more than 32, or with no
                                            // trigger list, it fires without scanning. Example:
                                            // stored 10, count 15 scans indexes 10..14.
                                            if (buffer.getIntStackTop(-1389239809) - entity.lastVarCount * -250185037 <= 32) {
                                                int k = entity.lastVarCount * -250185037;
                                                varScan:
                                                while (k < buffer.getIntStackTop(-1868517168)) {
                                                    int id = buffer.getIntStackAt(k, (byte) -46);

                                                    for (int j = 0; j < entity.varTriggers.length; ++j) {
                                                        if (entity.varTriggers[j] == id) {
                                                            queues.enqueueEntity(EventBuilder.forEntity(entity, 2068034763).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2055759114);
                                                            break varScan;
                                                        }
                                                    }
                                                    ++k;
                                                }
                                            } else {
                                                queues.enqueueEntity(EventBuilder.forEntity(entity, 2064273695).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2020273197);
                                            }
                                        } else {
                                            queues.enqueueEntity(EventBuilder.forEntity(entity, 2064273695).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 2020273197);
                                        }

                                        // The mark advances whether or not anything matched.
                                        entity.lastVarCount = buffer.getIntStackTop(-1334063629) * -474561413;
                                    }
                                }

                                // Same rule as vars: at most 32 new item changes are scanned,
                                // otherwise the handler fires unconditionally.
                                if (entity.itemTransmitHandler != null && buffer.getShortStackTop((byte) 0) > -843992189 * entity.lastItemCount) {
                                    if (entity.itemTriggers != null && buffer.getShortStackTop((byte) 0) - -843992189 * entity.lastItemCount <= 32) {
                                        int k = -843992189 * entity.lastItemCount;
                                        itemScan:
                                        while (k < buffer.getShortStackTop((byte) 0)) {
                                            int id = buffer.getShortStackAt(k, 566053487);

                                            for (int j = 0; j < entity.itemTriggers.length; ++j) {
                                                if (entity.itemTriggers[j] == id) {
                                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 847299182).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 2129209601);
                                                    break itemScan;
                                                }
                                            }
                                            ++k;
                                        }
                                    } else {
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 2001948760).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 1894509411);
                                    }

                                    entity.lastItemCount = buffer.getShortStackTop((byte) 0) * -1543408853;
                                }

                                // Same rule for stat changes.
                                if (null != entity.statTransmitHandler && buffer.getStackTop(-1303757700) > entity.lastStatCount * -999711841) {
                                    if (entity.statTriggers != null && buffer.getStackTop(-1303757700) - -999711841 * entity.lastStatCount <= 32) {
                                        int k = entity.lastStatCount * -999711841;
                                        statScan:
                                        while (k < buffer.getStackTop(-1303757700)) {
                                            int id = buffer.getOperandAt(k, 1252285378);

                                            for (int j = 0; j < entity.statTriggers.length; ++j) {
                                                if (entity.statTriggers[j] == id) {
                                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1251321581).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 1981249166);
                                                    break statScan;
                                                }
                                            }
                                            ++k;
                                        }
                                    } else {
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 2023060552).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 1863333297);
                                    }

                                    entity.lastStatCount = buffer.getStackTop(-1303757700) * 552124511;
                                }

                                // All these handlers compare against one shared lastEventCycle,
                                // which is overwritten at line 424. Any new check must come before
                                // that line, or it will never see a newer cycle.
                                if (buffer.getCachedValueNegated(-865872867) > -526595891 * entity.lastEventCycle && null != entity.chatHandler) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 346610201).withArgs(entity.chatHandler, (byte) 2).build(-153551400), 1777778531);
                                }

                                if (buffer.getAuxIndex(-985489760) > entity.lastEventCycle * -526595891 && entity.friendsHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 407301738).withArgs(entity.friendsHandler, (byte) 2).build(-153551400), 1909023165);
                                }

                                if (ClientEventBuffer.getSecondaryStatic(buffer, (short) -31714) > -526595891 * entity.lastEventCycle && entity.clanHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 346684850).withArgs(entity.clanHandler, (byte) 2).build(-153551400), 1925984037);
                                }

                                if (buffer.getTertiaryValue(-1350164354) > entity.lastEventCycle * -526595891 && null != entity.tradeHandler) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 640899007).withArgs(entity.tradeHandler, (byte) 2).build(-153551400), 2128528521);
                                }

                                if (buffer.getQuaternaryValue(210432467) > -526595891 * entity.lastEventCycle && entity.miscHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 223237309).withArgs(entity.miscHandler, (byte) 2).build(-153551400), 1934278858);
                                }

                                if (ClientEventBuffer.getExtraStatic(buffer, 1610121290) > -526595891 * entity.lastEventCycle && entity.clanChannelHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 2069374822).withArgs(entity.clanChannelHandler, (byte) 2).build(-153551400), 2053111890);
                                }

                                if (ClientEventBuffer.getScratchStatic(buffer, -642412578) > -526595891 * entity.lastEventCycle && entity.clanSettingsHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 991299731).withArgs(entity.clanSettingsHandler, (byte) 2).build(-153551400), 1873944187);
                                }

                                if (ClientEventBuffer.getAuxStatic(buffer, 2076152002) > -526595891 * entity.lastEventCycle && null != entity.stockHandler) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 936653286).withArgs(entity.stockHandler, (byte) 2).build(-153551400), 1921989691);
                                }

                                // The shared mark is refreshed on every frame, even when no
                                // handler exists.
                                entity.lastEventCycle = buffer.getCounterScaledB((short) 17914) * -662674427;
                                if (entity.keyTypedHandler != null) {
                                    KeyboardState keyInput = renderer.clientState.arrayHolder((short) 31474);

                                    // One event per key typed this frame, carrying both key and
                                    // character.
                                    for (int k = 0; k < keyInput.size(1164344358); ++k) {
                                        // Each typed entry carries its key value and, through
                                        // limitAt, its character.
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 1218655296).withArgs(entity.keyTypedHandler, (byte) 2).withKey(keyInput.valueAt(k, 2101096164), (byte) -1).withChar(keyInput.limitAt(k, Integer.MAX_VALUE), (byte) -46).build(-153551400), 2050585184);
                                    }
                                }

                                if (null != entity.keyPressedHandler) {
                                    // Key ids pressed this frame are copied out before queuing,
                                    // one event each.
                                    int[] pressedKeys = keys.copyPressedKeys(1265985457);

                                    for (int idx = 0; idx < pressedKeys.length; ++idx) {
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 1979297900).withArgs(entity.keyPressedHandler, (byte) 2).withKey(pressedKeys[idx], (byte) -1).build(-153551400), 1867285825);
                                    }
                                }

                                if (entity.keyReleasedHandler != null) {
                                    // Released ids likewise produce one event each.
                                    int[] releasedKeys = keys.copyReleasedKeys(713050835);

                                    for (int idx = 0; idx < releasedKeys.length; ++idx) {
                                        queues.enqueueEntity(EventBuilder.forEntity(entity, 2001325040).withArgs(entity.keyReleasedHandler, (byte) 2).withKey(releasedKeys[idx], (byte) -1).build(-153551400), 1801965560);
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
                                // Type 8 entries under the pointer are marked as hovered in the
                                // selection.
                                paths.getSelection((byte) -56).hover(entity, 65280);
                            }

                            // A scrollbar is handled only when content is taller than the box. It
                            // sits at the right edge, at x + width.
                            if (entity.scrollHeight * -676250851 > -1048431289 * entity.height) {
                                // Byte 56 is not 1, so dragScrollbarChecked's guards stay silent.
                                renderer.dragScrollbarChecked(entity, entityX + entity.width * -496094781, entityY, entity.height * -1048431289, -676250851 * entity.scrollHeight, LayoutBounds.topOf(renderer.inputState, (byte) 6), renderer.inputState.getRightAt(-1921639644), paths, (byte) 56);
                            }
                        }

                        if (0 == 31744659 * entity.type) {
                            // Static children live in this array between the two stored indexes.
                            // They are clipped to this entry's box and offset by its scroll.
                            renderLocs(renderer, entities, -533887235 * entity.firstChild, entity.lastChild * 1589411981, entity.id * 1907556135, 2057272963 * entity.childIndex, minX, minY, maxX, maxY, entityX - -1362387301 * entity.scrollX, entityY - -541859865 * entity.scrollY, paths, frameTick, queues, 173905500);
                            if (null != entity.children) {
                                // Dynamic children are walked with kind -1.
                                renderLocs(renderer, entity.children, 0, entity.children.length - 1, entity.id * 1907556135, -1, minX, minY, maxX, maxY, entityX - entity.scrollX * -1362387301, entityY - -541859865 * entity.scrollY, paths, frameTick, queues, 173905500);
                            }

                            // With childIndex -1, an attached sub-interface is looked up by this
                            // entry's id. It is drawn at the unscrolled position.
                            if (-1 == entity.childIndex * 2057272963) {
                                // find looks up a sub-interface registered under this host's id.
                                MenuRenderer widget = (MenuRenderer) ComponentRegistry.find(paths.waypoints, 1907556135 * entity.id);
                                if (widget != null) {
                                    // In mode 0, a mouse over the box discards earlier queued
                                    // work, as a click-blocking entry does.
                                    if (1606439453 * widget.mode == 0) {
                                        if (ClientState2.pendingB * 522692469 >= minX && ClientState2.idleTicks * -136891291 >= minY && 522692469 * ClientState2.pendingB < maxX && ClientState2.idleTicks * -136891291 < maxY && !renderer.inputHandler.isAllowed(1985252351)) {
                                            // Everything queued so far is dropped and the cursor
                                            // is reset, unless isAllowed is true.
                                            EntityQueues.clearEntities(queues, 1131451010);
                                            paths.getCursor(426211721).reset(1853441343);
                                            if (!locked) {
                                                renderer.renderer.flushBuffer((byte) -127);
                                            }
                                        }
                                    }

                                    renderer.redrawWidgets(-1626020885 * widget.groupId, minX, minY, maxX, maxY, entityX, entityY, paths, frameTick, queues, 367185025);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Rethrows wrapped with this method's tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("px.ad(").append(')').toString());
        }
    }

    /**
     * Per-frame entry point for the root interface. inputFlags is forced to 0 while client input
     * is blocked.
     */
    public void processRootInterface(PathController paths, int width, int height, int frameTick, int inputFlags, EntityQueues queues, int stamp) {
        if (client.isInputBlocked()) {
            // Blocked input replaces the caller's flags with 0 in the snapshot, so hit tests read
            // no flag bits this frame.
            inputFlags = 0;
        }
        // guard is a fixed positive value, so the check below never throws.
        int guard = 1642520312;
        try {
            // Selection and cursor marks are rebuilt from scratch every frame.
            SelectionState.clear(paths.getSelection((byte) -114), 65281);
            // Cursor marks are cleared even when no root is open.
            ClickHandler.clearMarks(paths.getCursor(536645624), (byte) 29);
            if (-1661773967 * paths.pendingState == -1) {
                if (guard <= -52665203) {
                    throw new IllegalStateException();
                }
            } else {
                // Input state must be updated before the walk, because every hit test reads it.
                inputState.assignAll(ClientState2.pendingA * -1852300261, ClientState2.pendingB * 522692469, -136891291 * ClientState2.idleTicks, ClientState2.clickStateA * -1175957895, -98652433 * ClientState2.clickStateB, -1702000847 * ClientState2.focusCount, inputFlags, (byte) -15);
                // The root is clipped to the whole area, with origin 0,0.
                redrawWidgets(-1661773967 * paths.pendingState, 0, 0, width, height, 0, 0, paths, frameTick, queues, -1351380183);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("px.au(").append(')').toString());
        }
    }

    /**
     * Unlinks every queued event whose source component belongs to interface targetId.
     * componentToInterface takes the upper 16 bits of the id, so (5 << 16) | 3 maps to 5.
     */
    public static void dismissWidgetEvents(int targetId, ListUtil nodes) {
        for (ScriptEvent ev = (ScriptEvent) nodes.first(); ev != null; ev = (ScriptEvent) nodes.next()) {
            // getSource().getId() is a full component id, and only its interface part, the upper
            // 16 bits, is compared.
            if (targetId == WidgetUtil.componentToInterface(ev.getSource().getId())) {
                // Events are unlinked during the walk, with next() continuing the iteration.
                ev.unlink();
            }
        }

    }

    /**
     * Does nothing if the interface cannot be loaded. Otherwise its whole array is walked as
     * top-level entries.
     */
    void processInterface(int interfaceId, int minX, int minY, int maxX, int maxY, int baseX, int baseY, PathController paths, int frameTick, EntityQueues queues) {
        if (!paths.loadGroup(interfaceId, -1529205348)) {
            return;
        }
        // Walks the whole array as top-level entries, with parent -1 and kind -1, using the given
        // clip and origin.
        renderLocs(this, paths.entries[interfaceId], 0, paths.entries[interfaceId].length - 1, -1, -1, minX, minY, maxX, maxY, baseX, baseY, paths, frameTick, queues, 173905500);
    }

    public void closeRootInterface(PathController paths, int stamp) {
        try {
            // Does nothing when no root is set. Otherwise the root's data is unloaded before
            // rootInterface is overwritten.
            if (paths.pendingState * -1661773967 != -1) {
                paths.clearGroup(paths.pendingState * -1661773967, -360170109);
                paths.pendingState = -1986038161;
            }
        } catch (RuntimeException e) {
            // Failures are rethrown wrapped with this method's tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("px.ao(").append(')').toString());
        }
    }


    /**
     * Walks a flat entity array and turns each matching entity into cursor updates, option-key labels,
     * menu entries and queued sprite actions, recursing into child ranges for containers.
     */

    // Walks entities[from..to] of the given plane and type, clips each one to the visible area and handles
    // its cursor, option keys, drag/hover sprites, event sprites and children.
    void processEntityRange(CacheEntry[] entities, int from, int to, int plane, int typeId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController controller, int tick, EntityQueues queues) {
        // Read once per call. When set, the cursor draw, entity cursor and cursor reset calls are
        // skipped for every entity in this range, but menu entries, sprites and option timers
        // still run.
        boolean skipActions = this.inputHandler.isAllowed(1929256699);

        // Key state for the binding scan and the pressed and released key handlers.
        KeyEventBuffer keys = this.clientState.keyEventBuffer(-1007423437);

        // The range is inclusive at both ends. Callers pass length - 1 for a whole array, so an
        // empty children array gives to = -1 and no iterations.
        for (int idx = from; idx <= to; idx++) {
            // Entries that fail any of the filters below are skipped before their position is
            // computed.
            CacheEntry entity = entities[idx];
            if (entity == null) {
                continue;
            }

            if (entity.parentId * 61604081 != plane) {
                continue;
            }

            if (typeId != -2060351355 * entity.kind) {
                continue;
            }

            if (!controller.isValidTarget(entity, (byte) 23)) {
                // isValidTarget is the last filter before the tile visibility test.
                continue;
            }

            // A non-movable entity is dropped only when it is kind 0, not the current selection,
            // and its tile is visible. A movable entity is dropped whenever its tile is visible.
            if (!entity.scripted) {
                if (291351441 * entity.type == 0 && !controller.getSelection((byte) -5).contains(entity, -1770109259)
                        && controller.isTileVisible(entity, (byte) 114)) {
                    continue;
                }
            } else if (controller.isTileVisible(entity, (byte) 24)) {
                continue;
            }

            if (11 == entity.type * 178199004) {
                // Kind 11 entities render their children and reset their animation before the
                // general handling below. Kind 12 entities are only refreshed here.
                if (entity.checkLoaded(controller, this.clientState.httpFetcher(-958881274), 930680324)) {
                    if (entity.needsChildInit((byte) 12)) {
                        // Runtime children are built only when needsChildInit reports true, with
                        // this entity as parent.
                        SampleRecorder.renderEntity(entity.children, entity, true, controller, queues, (byte) -48);
                        entity.getAction(-1463567437).getVariables(-2029821916).set(3, entity.getAction(-1556960876).getData((byte) -107), -1219648167);
                    }
                    if (null != entity.updateHandler) {
                        // The update handler is queued on every call while the entity stays
                        // loaded.
                        queues.enqueueEntity(EventBuilder.forEntity(entity, 969835115).withArgs(entity.updateHandler, (byte) 2).build(-153551400), 2006477531);
                    }
                }
            } else if (1156716856 * entity.type == 12) {
                // Input components refresh before any hit test reads them.
                CacheEntry.updateInputComponent(entity, controller, 925855881);
            }

            int x = originX + -291195380 * entity.x;
            int y = originY + entity.y * -2027800529;
            int visLeft;
            int visTop;
            int visRight;
            int visBottom;

            // For kind 9 the computed extent may point left or up, so the corners are swapped to
            // get a proper min/max. The far edge is then made inclusive with ++. Example: x = 10
            // and an end of 6 gives the span 6..11, which covers columns 6 to 10.
            if (9 == entity.type * 31744659) {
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
            controller.getCursor(833371759).enter(entity, x, y, -1481542493);
            
            int optionMatch = 0;
            // Only entities with options can match. Mode 0 matches all of them. Mode 2 compares
            // the top 16 bits of the id with pathState. Mode 3 compares the whole id. Any other
            // mode leaves optionMatch at 0.
            if (entity.keyShortcutsEnabled) {
                switch (controller.moveCount * -1306764492) {
                    case 0:
                        optionMatch = 1;
                        break;
                    case 2:
                        if (entity.id * 1907556135 >>> 16 == controller.pathState * -2056135845) {
                            optionMatch = 1;
                        }
                        break;
                    case 3:
                        if (934880579 * controller.pathState == 1164476402 * entity.id) {
                            optionMatch = 1;
                        }
                        break;
                }
            }
            // A movable entity that is fully clipped and has no option match is skipped, together
            // with its children. Non-movable entities are always processed.
            if (optionMatch != 0 || !entity.scripted || visLeft < visRight && visTop < visBottom) {
                if (entity.scripted) {
                    if (entity.noClickThrough) {
                        // Click blocking drops earlier queued work and resets the cursor while the
                        // pointer is over the visible rectangle.
                        if (LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1900466612) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-1792345834) < visBottom) {
                            EntityQueues.clearEntities(queues, 1834242078);
                            controller.getCursor(2029513956).reset(1922149290);
                            if (!skipActions) {
                                this.renderer.flushBuffer((byte) -122);
                            }
                        }
                    } else if (entity.noScrollThrough && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1844632045) >= visTop &&
                            LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2091546534) < visBottom) {
                        // Scroll blocking only expires queued entries.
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
                // Half-open test: a position at visRight or visBottom is outside.
                boolean inBounds = inputX >= visLeft && inputY >= visTop && inputX < visRight && inputY < visBottom;
                // The actionType values here select special handlers. Only the last branch gets
                // option keys, sprites and children.
                if (1337 == entity.contentType * 682390314) {
                    if (!this.inputHandler.isReady((short)218) && !skipActions && inBounds) {
                        // fillRect receives the input point and the clipped top-left corner.
                        this.renderer.fillRect(inputX, inputY, visLeft, visTop, (short)16227);
                    }
                } else if (1338 == -2092659677 * entity.contentType) {
                    // The song handler gets the absolute origin and runs without a pointer test.
                    StartSongTask.handleSongClick(entity, x, y, -1608508369);
                } else {
                    if (-85571803 == 878290621 * entity.contentType) {
                        // The menu entry is added even when the pointer is outside, because
                        // inBounds is passed along and not used as a gate.
                        this.clientState.actorEntity(-2113596139).updateHover(inputX, inputY, inBounds,
                                x, y, -496094781 * entity.width, entity.height * -1048431289, 1433622060);
                    }
                    if (!skipActions && inBounds) {
                        if (-1327908848 == entity.contentType * 878290621) {
                            WorldMapView.handleContentClick(this.clientState.actorEntity(1186682510), x, y, entity.width * -496094781, -1391272654 * entity.height, inputX, inputY, (byte) 94);
                        } else {
                            // applyLayout fires for the entity under the input point unless
                            // skipActions is set.
                            this.renderer.applyLayout(entity, -473988479);
                        }
                    }
                    if (optionMatch != 0) {
                        for (int optSlot = 0; optSlot < entity.keyBindings.length; optSlot++) {
                            boolean keyMatched = false;
                            boolean keyTriggered = false;
                            // keyMatched is set as soon as any key id of the slot is held or
                            // listed, even if a modifier check below then skips it. A matched slot
                            // therefore keeps its ready tick instead of being reset at the bottom
                            // of the loop.
                            if (!keyMatched && entity.keyBindings[optSlot] != null) {
                                for (int k = 0; k < entity.keyBindings[optSlot].length; k++) {
                                    boolean keyPressed = false;
                                    // Pressed-key lookup is only tried once optionReadyTicks
                                    // exists. Before an entity's first trigger, only the array
                                    // holder check can match.
                                    if (null != entity.keyNextCycles) {
                                        keyPressed = keys.isKeyPressedFlag(entity.keyBindings[optSlot][k], (byte)-82);
                                    }
                                    if (this.clientState.arrayHolder((short)31914).contains(entity.keyBindings[optSlot][k], 1209053112)
                                            || keyPressed) {
                                        keyMatched = true;
                                        // If the slot is still cooling down, the key loop stops
                                        // with the slot matched but not triggered.
                                        if (entity.keyNextCycles != null && entity.keyNextCycles[optSlot] > tick) {
                                            break;
                                        }
                                        // optionFlags must have a row as long as the matching
                                        // optionIds row. Bit 8 rejects the key when any of the
                                        // three listed keys is down. Bits 2, 1 and 4 each require
                                        // their key to be down. A rejected key falls through to
                                        // the next key id of the same slot.
                                        byte optFlags = entity.keyModifiers[optSlot][k];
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
                                    // Slot number plus one names the label, and the text argument
                                    // is empty.
                                    this.renderer.sendSoundEvent(optSlot + 1, entity.id * 828055222, 872129045 * entity.childIndex, 2135834159 * entity.itemId, "", (byte)1);
                                } else if (optSlot == 10) {
                                    this.renderer.setFlagOn(-1040966997);
                                    String actionName = controller.getTargetName(entity, (byte)31);
                                    // Falls back to the shared default when the controller gives
                                    // no action name.
                                    if (null == actionName) {
                                        actionName = Constants.defaultActionName;
                                    }
                                    String label = new StringBuilder().append(entity.actionName).append(ScriptEvent.colorCode(-1998732346, -1139923300)).toString();
                                    int flags = controller.getFlags(entity, -1823875265);
                                    // The broadcast carries the id, the childIndex, a field
                                    // extracted from the flags, the item id and both strings.
                                    this.renderer.sendBroadcast(-1990608362 * entity.id, entity.childIndex * 2057272963, ArchiveCache.extractField(flags, 1339014285), 2135834159 * entity.itemId, actionName, label, 1941589398);
                                }
                                // optionDelays must be non-null once any slot triggers. The timing
                                // arrays are allocated on first trigger, sized to
                                // optionIds.length.
                                int delay = entity.keyRepeatRates[optSlot];
                                if (entity.keyNextCycles == null) {
                                    entity.keyNextCycles = new int[entity.keyBindings.length];
                                }
                                if (null == entity.keyInitialDelays) {
                                    entity.keyInitialDelays = new int[entity.keyBindings.length];
                                }
                                // The first trigger adds the initial delay, and repeats use only
                                // the delay. Example: at tick 100 with delay 5 and initial delay
                                // 20, the slot is ready at 125. Triggering at 125 then sets 130.
                                if (delay != 0) {
                                    if (entity.keyNextCycles[optSlot] == 0) {
                                        entity.keyNextCycles[optSlot] = entity.keyInitialDelays[optSlot] + (delay + tick);
                                    } else {
                                        entity.keyNextCycles[optSlot] = tick + delay;
                                    }
                                } else {
                                    // A zero delay fires once. MAX_VALUE blocks the slot until its
                                    // key is released and the reset below zeroes it.
                                    entity.keyNextCycles[optSlot] = Integer.MAX_VALUE;
                                }
                            }
                            // Releasing all keys of a slot re-arms it, so the next press uses the
                            // initial delay again.
                            if (!keyMatched && entity.keyNextCycles != null) {
                                entity.keyNextCycles[optSlot] = 0;
                            }
                        }
                    }
                    if (entity.scripted) {
                        boolean dragHover = LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1703228043) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-1917633121) < visBottom;
                        // dragHover tests the current pointer. dragDown needs state 1, or state 4
                        // while the handler is not visible, plus hover. dragUp applies the same
                        // state rule to the depth value but hit-tests the width/height position
                        // instead.
                        boolean dragDown = (this.inputState.getLeftAt(1974123614) == 1 || !this.inputHandler.isVisible((byte)100) && this.inputState.getLeftAt(1374899013) == 4) && dragHover;
                        boolean dragUp = (this.inputState.getDepthAt(432051891) == 1 || !this.inputHandler.isVisible((byte)10) && this.inputState.getDepthAt(-1767274826) == 4) && this.inputState.getWidthAt(1752757687) >= visLeft && this.inputState.getHeightAt((byte) 6) >= visTop && this.inputState.getWidthAt(1295752475) < visRight && this.inputState.getHeightAt((byte) 105) < visBottom;
                        // The position is passed relative to the entity origin.
                        if (dragUp && !this.inputHandler.isAllowed(2108819415) && PathController.tryDrag(controller, entity, this.inputState.getWidthAt(1568220699) - x, this.inputState.getHeightAt((byte) 25) - y, 314447730)) {
                            // A successful grab refreshes the display.
                            this.renderer.refreshDisplay(1030562084);
                        }
                        if (entity.isDraggable(70454573)) {
                            if (dragUp) {
                                // Effect 0 comes from dragUp and effect 1 from dragDown. Both
                                // carry the live pointer relative to the entity.
                                EntityQueues.addEffectTo(queues, new ActionSender(0, ClientState2.pendingB * 1451862663 - x, 520389889 * ClientState2.idleTicks - y, entity), (short)128);
                            }
                            if (dragDown) {
                                EntityQueues.addEffectTo(queues, new ActionSender(1, -463152713 * ClientState2.pendingB - x, ClientState2.idleTicks * -136891291 - y, entity), (short)128);
                            }
                        }
                        if (entity.contentType * -1791155651 == 1400) {
                            this.clientState.actorEntity(-1039705323).updateButtons(inputX, inputY, dragHover & dragDown, dragHover & dragUp, 1359810126);
                        }
                        if (controller.isCursorLocked(-806669942) && controller.getCurrentTile((short)4821) != entity && dragHover && Scheduler.isFlagSet(controller.getFlags(entity, -1823875265), 516211436)) {
                            // With a locked cursor, a hovered entity other than the current tile
                            // is marked when its flags allow it.
                            controller.getCursor(734576576).mark(entity, -1844152696);
                        }
                        // enter is reported again after the press handling.
                        controller.getCursor(2044485955).enter(entity, x, y, -439272843);
                        if (entity.hasListeners) {
                            if (dragHover && 0 != this.inputState.getAlphaAt((byte) 1) && entity.scrollHandler != null) {
                                // The wheel amount goes out as the event's y value.
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 340512403).withMouse(true, 1163511177).withArgs(entity.scrollHandler, (byte) 2).withY(this.inputState.getAlphaAt((byte) 1), -1942403802).build(-153551400), 1852387791);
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
                            if (!entity.pressed && dragUp) {
                                entity.pressed = true;
                                if (entity.pressHandler != null) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1853661378).withMouse(true, 1163511177).withArgs(entity.pressHandler, (byte) 2).withX(-98652433 * ClientState2.clickStateB - x, (byte) 92).withY(-1702000847 * ClientState2.focusCount - y, -1942403802).build(-153551400), 2089562834);
                                }
                            }
                            if (entity.pressed && dragDown && null != entity.holdHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 2080834097).withMouse(true, 1163511177).withArgs(entity.holdHandler, (byte) 2).withX(ClientState2.pendingB * -2000800243 - x, (byte) 78).withY(ClientState2.idleTicks * -136891291 - y, -1942403802).build(-153551400), 2007618316);
                            }
                            // Release and exit actions go through enqueueInto rather than
                            // queueAction.
                            if (entity.pressed && !dragDown) {
                                entity.pressed = false;
                                if (entity.releaseHandler != null) {
                                    EntityQueues.enqueueInto(queues, EventBuilder.forEntity(entity, 1141716459).withMouse(true, 1163511177).withArgs(entity.releaseHandler, (byte) 2).withX(ClientState2.pendingB * -423491152 - x, (byte) 122).withY(ClientState2.idleTicks * -2115310762 - y, -1942403802).build(-153551400), (byte) -116);
                                }
                            }
                            if (dragDown && null != entity.mouseDownHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 280600278).withMouse(true, 1163511177).withArgs(entity.mouseDownHandler, (byte) 2).withX(ClientState2.pendingB * 522692469 - x, (byte) 67).withY(-136891291 * ClientState2.idleTicks - y, -1942403802).build(-153551400), 1857419726);
                            }
                            // enterActive follows dragHover. The enter sprite is queued once on
                            // entry, enterSpriteB on every call while hovering, and the exit
                            // sprite once on leaving.
                            if (!entity.hovered && dragHover) {
                                entity.hovered = true;
                                if (null != entity.enterHandler) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 911425687).withMouse(true, 1163511177).withArgs(entity.enterHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - x, (byte) 55).withY(-136891291 * ClientState2.idleTicks - y, -1942403802).build(-153551400), 2004359444);
                                }
                            }
                            if (entity.hovered && dragHover && null != entity.hoverHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 481084119).withMouse(true, 1163511177).withArgs(entity.hoverHandler, (byte) 2).withX(522692469 * ClientState2.pendingB - x, (byte) 102).withY(-136891291 * ClientState2.idleTicks - y, -1942403802).build(-153551400), 1767560290);
                            }
                            if (entity.hovered && !dragHover) {
                                entity.hovered = false;
                                if (entity.leaveHandler != null) {
                                    EntityQueues.enqueueInto(queues, EventBuilder.forEntity(entity, 1942714424).withMouse(true, 1163511177).withArgs(entity.leaveHandler, (byte) 2).withX(ClientState2.pendingB * 2024323736 - x, (byte) 88).withY(ClientState2.idleTicks * -136891291 - y, -1942403802).build(-153551400), (byte) -23);
                                }
                            }
                            if (entity.timerHandler != null) {
                                // The timer handler is queued on the active queue on every call.
                                queues.enqueueActive(EventBuilder.forEntity(entity, 1824065978).withArgs(entity.timerHandler, (byte) 2).build(-153551400), (byte) 52);
                            }
                            // One buffer instance serves every watermark check below.
                            ClientEventBuffer buf = this.clientState.eventBuffer(-2046925164);
                            // pickupCount stores how many pickup events were already seen. Only a
                            // count above it means new events.
                            if (null != entity.varTransmitHandler && buf.getIntStackTop(-1748210672) > entity.lastVarCount * -250185037) {
                                // With an id filter and at most 32 new events, only the new ones
                                // are scanned, and the sprite is queued at most once. Example:
                                // seen 10, now 15, scans indices 10 to 14. With no filter, or more
                                // than 32 new events, the sprite is queued once without scanning.
                                if (null != entity.varTriggers && buf.getIntStackTop(-1525466950) - entity.lastVarCount * -213007229 <= 32) {
                                    pickupScan:
                                    for (int eventIdx = entity.lastVarCount * 133711822; eventIdx < buf.getIntStackTop(-1726366300); eventIdx++) {
                                        int id = buf.getIntStackAt(eventIdx, (byte)-84);
                                        for (int idIdx = 0; idIdx < entity.varTriggers.length; idIdx++) {
                                            if (entity.varTriggers[idIdx] == id) {
                                                queues.enqueueEntity(EventBuilder.forEntity(entity, 398410648).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 1863066320);
                                                break pickupScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 608634687).withArgs(entity.varTransmitHandler, (byte) 2).build(-153551400), 1890677577);
                                }
                                // The baseline always advances to the current count, so events are
                                // never reconsidered on a later call.
                                entity.lastVarCount = buf.getIntStackTop(-1352749276) * -474561413;
                            }
                            // Drop events use the same scan and baseline rules as pickups, with
                            // their own counter.
                            if (entity.itemTransmitHandler != null && buf.getShortStackTop((byte)0) > -843992189 * entity.lastItemCount) {
                                if (entity.itemTriggers != null && buf.getShortStackTop((byte) 0) - -313164353 * entity.lastItemCount <= 32) {
                                    dropScan:
                                    for (int eventIdx = 1002553928 * entity.lastItemCount; eventIdx < buf.getShortStackTop((byte) 0); eventIdx++) {
                                        int id = buf.getShortStackAt(eventIdx, -1462638629);
                                        for (int idIdx = 0; idIdx < entity.itemTriggers.length; idIdx++) {
                                            if (entity.itemTriggers[idIdx] == id) {
                                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1583938817).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 2011285043);
                                                break dropScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 323549153).withArgs(entity.itemTransmitHandler, (byte) 2).build(-153551400), 2120770902);
                                }
                                // The drop baseline advances to the current count either way.
                                entity.lastItemCount = buf.getShortStackTop((byte)0) * 148290506;
                            }
                            // Use events use the same scan and baseline rules, with their own
                            // counter.
                            if (null != entity.statTransmitHandler && buf.getStackTop(-1303757700) > entity.lastStatCount * -999711841) {
                                if (entity.statTriggers != null && buf.getStackTop(-1303757700) - -999711841 * entity.lastStatCount <= 32) {
                                    useScan:
                                    for (int eventIdx = entity.lastStatCount * -999711841; eventIdx < buf.getStackTop(-1303757700); eventIdx++) {
                                        int id = buf.getOperandAt(eventIdx, -745082481);
                                        for (int idIdx = 0; idIdx < entity.statTriggers.length; idIdx++) {
                                            if (entity.statTriggers[idIdx] == id) {
                                                queues.enqueueEntity(EventBuilder.forEntity(entity, 43516525).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 2053517153);
                                                break useScan;
                                            }
                                        }
                                    }
                                } else {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 2108182136).withArgs(entity.statTransmitHandler, (byte) 2).build(-153551400), 2136646187);
                                }
                                // The use baseline advances to the current count either way.
                                entity.lastStatCount = buf.getStackTop(-1303757700) * 552124511;
                            }
                            // All eight status checks compare against one shared statusCount. Each
                            // sprite is queued at most once per call, without an id filter.
                            if (buf.getCachedValueNegated(-330070210) > -526595891 * entity.lastEventCycle && null != entity.chatHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1335087051).withArgs(entity.chatHandler, (byte) 2).build(-153551400), 1773110036);
                            }
                            if (buf.getAuxIndex(989021534) > entity.lastEventCycle * -526595891 && entity.friendsHandler != null) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1951589604).withArgs(entity.friendsHandler, (byte) 2).build(-153551400), 1796027539);
                            }
                            if (ClientEventBuffer.getSecondaryStatic(buf, (short)-15663) > -406935281 * entity.lastEventCycle && entity.clanHandler != null) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1421287831).withArgs(entity.clanHandler, (byte) 2).build(-153551400), 2123116538);
                            }
                            if (buf.getTertiaryValue(-639896886) > entity.lastEventCycle * 1503823743 && null != entity.tradeHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1206330267).withArgs(entity.tradeHandler, (byte) 2).build(-153551400), 1824177183);
                            }
                            if (buf.getQuaternaryValue(210432467) > -526595891 * entity.lastEventCycle && entity.miscHandler != null) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1875699554).withArgs(entity.miscHandler, (byte) 2).build(-153551400), 2057339495);
                            }
                            if (ClientEventBuffer.getExtraStatic(buf, 1610121290) > -526595891 * entity.lastEventCycle && entity.clanChannelHandler != null) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 1030182149).withArgs(entity.clanChannelHandler, (byte) 2).build(-153551400), 1823712354);
                            }
                            if (ClientEventBuffer.getScratchStatic(buf, -1290150852) > -526595891 * entity.lastEventCycle && entity.clanSettingsHandler != null) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 452729116).withArgs(entity.clanSettingsHandler, (byte) 2).build(-153551400), 1926087828);
                            }
                            if (ClientEventBuffer.getAuxStatic(buf, 2017851942) > -526595891 * entity.lastEventCycle && null != entity.stockHandler) {
                                queues.enqueueEntity(EventBuilder.forEntity(entity, 689967744).withArgs(entity.stockHandler, (byte) 2).build(-153551400), 1962183798);
                            }
                            // The shared baseline is reset from the buffer total after all eight
                            // comparisons, not from any single counter.
                            entity.lastEventCycle = buf.getCounterScaledB((short) 25218) * 1831609356;
                            // One hit action is queued per holder entry, carrying that entry's
                            // value and limit.
                            if (entity.keyTypedHandler != null) {
                                KeyboardState holder = this.clientState.arrayHolder((short)20164);
                                for (int slot = 0; slot < holder.size(999186579); slot++) {
                                    // Each holder entry becomes one event carrying its key value
                                    // and limit.
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1094659093).withArgs(entity.keyTypedHandler, (byte) 2).withKey(holder.valueAt(slot, 1142401905), (byte)-1).withChar(holder.limitAt(slot, Integer.MAX_VALUE), (byte) 50).build(-153551400), 2078942526);
                                }
                            }
                            if (null != entity.keyPressedHandler) {
                                // One aura action is queued per currently held key.
                                int[] held = keys.copyPressedKeys(1159421721);
                                for (int slot = 0; slot < held.length; slot++) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1993979645).withArgs(entity.keyPressedHandler, (byte) 2).withKey(held[slot], (byte)-1).build(-153551400), 2028004302);
                                }
                            }
                            if (entity.keyReleasedHandler != null) {
                                // One action is queued per released key.
                                int[] released = keys.copyReleasedKeys(-1626106141);
                                for (int slot = 0; slot < released.length; slot++) {
                                    queues.enqueueEntity(EventBuilder.forEntity(entity, 1678379365).withArgs(entity.keyReleasedHandler, (byte) 2).withKey(released[slot], (byte)-1).build(-153551400), 1892629971);
                                }
                            }
                        }
                    }
                    if (!entity.scripted) {
                        // For a non-movable entity this skips its selection, scrollbar and
                        // children for this call.
                        if (controller.isCursorLocked(-599928289) || this.inputHandler.isAllowed(1982431592)) {
                            continue;
                        }
                        // A non-negative targetIndex redirects the selection to another entry of
                        // the same array. The index must lie within entities.
                        if ((entity.selectionTargetIndex * 676686570 >= 0 || 0 != 365123943 * entity.hoverFlags) && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1769956733) >= visTop && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2066823607) < visBottom) {
                            if (-871885357 * entity.selectionTargetIndex >= 0) {
                                controller.getSelection((byte)39).select(entities[595213480 * entity.selectionTargetIndex], -1110277591);
                            } else {
                                controller.getSelection((byte)20).select(entity, -1763642675);
                            }
                        }
                        if (8 == entity.type * 31744659 && LayoutBounds.topOf(this.inputState, (byte) 6) >= visLeft && this.inputState.getRightAt(-1913460580) >= visTop
                                && LayoutBounds.topOf(this.inputState, (byte) 6) < visRight && this.inputState.getRightAt(-2114002998) < visBottom) {
                            // Type 8 entities under the pointer are marked as hovered.
                            controller.getSelection((byte) -91).hover(entity, 65280);
                        }
                        // A scrollbar is handled only when the content height exceeds the visible
                        // height. It sits at the entity's right edge.
                        if (entity.scrollHeight * -676250851 > -1048431289 * entity.height) {
                            // Byte -2 is not 1, so dragScrollbarChecked's guards stay silent.
                            dragScrollbarChecked(entity, -496094781 * entity.width + x, y, entity.height * -1048431289,
                                    -676250851 * entity.scrollHeight, LayoutBounds.topOf(this.inputState, (byte) 6),
                                    this.inputState.getRightAt(-1806338524), controller, (byte)-2);
                        }
                    }
                    // Kind 0 containers recurse into entities[childFrom..childTo], clipped to
                    // their own visible rectangle. The origin is shifted by the child offset.
                    if (0 == -81379601 * entity.type) {
                        // Static children live in entities between firstChild and lastChild, and
                        // are clipped to this entity's visible area.
                        renderLocs(this, entities, 558368041 * entity.firstChild, entity.lastChild * 1589411981, entity.id * 1907556135,
                                2057272963 * entity.childIndex, visLeft, visTop, visRight, visBottom,
                                x - -163649730 * entity.scrollX, y - -541859865 * entity.scrollY,
                                controller, tick, queues, 173905500);
                        if (null != entity.children) {
                            // Attached children are walked in full with subId -1.
                            renderLocs(this, entity.children, 0, entity.children.length - 1, entity.id * 1907556135, -1, visLeft, visTop, visRight, visBottom,
                                    x - entity.scrollX * -92163202, y - -541859865 * entity.scrollY,
                                    controller, tick, queues, 173905500);
                        }
                        // An entity with subId -1 looks up its menu by entityId. While that menu
                        // is in state 0 and the pointer is over it, queues, target and cursor are
                        // cleared before its widgets are redrawn.
                        if (-1 == entity.childIndex * 971557766) {
                            MenuRenderer menuRenderer = (MenuRenderer)ComponentRegistry.lookup(controller.waypoints, 1907556135 * entity.id);
                            if (menuRenderer != null) {
                                // A panel in mode 0 under the pointer takes the click from
                                // everything queued earlier, unless isAllowed is true.
                                if (1606439453 * menuRenderer.mode == 0 && (ClientState2.pendingB * -1974094714 >= visLeft && ClientState2.idleTicks * -136891291 >= visTop && -310509683 * ClientState2.pendingB < visRight && ClientState2.idleTicks * 623199140 < visBottom) && !this.inputHandler.isAllowed(2075168439)) {
                                    EntityQueues.clearEntities(queues, 517866878);
                                    controller.getCursor(1061489773).reset(2137274430);
                                    if (!skipActions) {
                                        this.renderer.flushBuffer((byte) -85);
                                    }
                                }
                                // The panel's group is drawn at the unscrolled origin, clipped to
                                // the visible rectangle.
                                redrawWidgets(-1507740285 * menuRenderer.groupId, visLeft, visTop, visRight, visBottom, x, y, controller, tick, queues, -137785733);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs per-group component work: rendering, widget event dispatch, scroll resets, child moves,
     * scrollbars and mouse dragging. Every group lookup goes through pathController.entries, and a
     * group that is not loaded is left untouched.
     */
    public void updateGroup(int index, PathController pathController) {
        // Only sends the group's onLoad scripts and then WidgetLoaded. Byte 105 lets every entry
        // through.
        updateComponentsAt(index, pathController, (byte) 105);
    }

    /**
     * Renders every entry of the group, indices 0 through length - 1. A group that is not loaded
     * draws nothing.
     */
    void buildGroup(int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController pathController, int drawFlags, EntityQueues entityQueues) {
        if (!pathController.loadGroup(groupId, 793370710)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.entries[groupId];
        // Walks the group as top-level entries with the given clip and origin.
        renderLocs(this, spriteIndices, 0, spriteIndices.length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, originX, originY, pathController, drawFlags, entityQueues, 173905500);
    }

    public void applyWidgets(CacheEntry[] entries, InstanceHolder holder, PathController pathController) {
        // Dispatches events for a component array the caller already holds. Mode -23 keeps the
        // guards silent.
        dispatchWidgetEvents(entries, holder, pathController, (byte) -23);
    }

    /**
     * Dispatches widget events for every component of a loaded group. It is a no-op for a group
     * that is not loaded.
     */
    void applyGroup(int groupId, InstanceHolder holder, PathController pathController) {
        if (!pathController.loadGroup(groupId, 1129513518)) {
            return;
        }

        CacheEntry[] entries = pathController.entries[groupId];
        // Mode -54 keeps dispatchWidgetEvents' guards silent.
        dispatchWidgetEvents(entries, holder, pathController, (byte) -54);
    }

    public static void buildGroupAt(InterfaceManager renderer, int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int originX, int originY, PathController pathController, int drawFlags, EntityQueues entityQueues) {
        if (renderer == null) {
            renderer.flushFrame(pathController, groupId, groupId, groupId, groupId, entityQueues);
        }

        if (!pathController.loadGroup(groupId, 1085286146)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.entries[groupId];
        // Same walk as buildGroup, from a static entry point.
        renderLocs(renderer, spriteIndices, 0, spriteIndices.length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, originX, originY, pathController, drawFlags, entityQueues, 173905500);
    }

    public static boolean checkFlags(PermissionLevel permissionLevel, boolean permFlag, boolean allSetFlag, boolean anySetFlag) {
        // Forwards the level and the three flags to computeFlagsA and returns its answer
        // unchanged.
        return permissionLevel.computeFlagsA(permissionLevel.level * -473394593, permFlag, allSetFlag, anySetFlag, -733808831);
    }

    /**
     * Posts WidgetLoaded only when the group table exists and this group's slot is filled. A
     * groupId outside the table's range throws ArrayIndexOutOfBoundsException rather than
     * returning quietly.
     */
    public void postWidgetLoaded(int groupId, PathController pathController) {
        CacheEntry[][] groups = pathController.entries;
        boolean loaded = groups != null && groups[groupId] != null;

        if (loaded) {
            WidgetLoaded widgetLoaded = new WidgetLoaded();
            // The event carries only the group id.
            widgetLoaded.setGroupId(groupId);
            // Posted on the client's callback bus.
            ShapeState.currentClient.getCallbacks().post(widgetLoaded);
        }
    }

    /**
     * A pending state of -1 means nothing is waiting, so the component tree is only processed for
     * a real value.
     */
    public void handleChange(InstanceHolder holder, PathController pathController) {
        if (pathController.pendingState * -1661773967 != -1) {
            // Mode -23 is below 3, so the walk runs to the end.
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

            if (actionSender.component == null) {
                return;
            }

            // A child component only counts while it is still in its parent's child list
            if (actionSender.component.childIndex * 2057272963 >= 0) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                // The parent is found by parentId.
                CacheEntry parent = ArchiveCache.resolveEntry(pathController, actionSender.component.parentId * 61604081, 1621184549);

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
                if (actionSender.component.childIndex * 2057272963 >= parent.children.length) {
                    return;
                }

                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                // The slot may now hold a different component, so identity is compared and not
                // just the index.
                if (parent.children[actionSender.component.childIndex * 2057272963] != actionSender.component) {
                    return;
                }
            }

            // Type 11 reacts only when baseX is 0, and only a handled click triggers a repaint.
            if (actionSender.component.type * 31744659 == 11) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                if (0 == actionSender.baseX * -1593403005) {
                    if (logResults >= 356733670) {
                        throw new IllegalStateException();
                    }

                    // baseY and plane are passed as the click position, and a rejected click sends
                    // nothing.
                    if (actionSender.component.handleClick(actionSender.baseY * 2143311377, actionSender.plane * 2068775211, 0, 0, 1924451144)) {
                        renderer.dispatchActionChecked(actionSender.component, 375816147);
                    }

                    // The type 12 branch is never reached after a type 11 action has been handled.
                    return;
                }
            }

            if (12 == actionSender.component.type * 31744659) {
                if (logResults >= 356733670) {
                    throw new IllegalStateException();
                }

                TextEditor editor = actionSender.component.getTextEditor((byte) 32);

                if (editor != null) {
                    if (logResults >= 356733670) {
                        throw new IllegalStateException();
                    }

                    if (editor.isEditable()) {
                        if (logResults >= 356733670) {
                            throw new IllegalStateException();
                        }

                        // baseX 0 focuses the component before passing the click and two keyboard
                        // states to the editor. baseX 1 drags the selection, and other values are
                        // ignored.
                        switch (-1593403005 * actionSender.baseX) {
                            case 0:
                                // Focus moves to this component before the editor handles the
                                // click.
                                renderer.sendRemoval(actionSender.component, 1689497104);
                                // The held states of keys 82 and 81 travel with the click
                                // position.
                                editor.clickAt(actionSender.baseY * 2143311377, actionSender.plane * 2068775211, clientState.keyEventBuffer(-1007423437).isKeyHeld(82, (byte) -93), clientState.keyEventBuffer(-1007423437).isKeyHeld(81, (byte) -85), -1931608797);
                                break;
                            case 1:
                                // baseX 1 moves the selection end to the given position.
                                TextEditor.dragTo(editor, actionSender.baseY * 2143311377, actionSender.plane * 2068775211, 1874122310);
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
        // The stored group is the parentId argument, and the mode is staticFlag.
        descendant.groupId = -616682301 * parentId;
        descendant.mode = 1522204725 * staticFlag;
        ComponentRegistry.put(pathController.waypoints, descendant, key);
        // Pending scroll of that group is cleared before rendering.
        clearWidgetOffsets(parentId, pathController, -608057695);
        CacheEntry entry = ArchiveCache.resolveEntry(pathController, key, -167253941);
        pathController.invalidate(1677903282);
        // The upper 16 bits of key select the group. For example, key 0x00A10005 renders into
        // group 0xA1.
        SampleRecorder.renderEntity(pathController.entries[key >> 16], entry, false, pathController, entityQueues, (byte) -14);
        // onLoad scripts of the group run after rendering, and WidgetLoaded is posted after them.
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
            MenuRenderer prior = (MenuRenderer) ComponentRegistry.get(pathController.waypoints, key);
            MenuRenderer descendant = (MenuRenderer) ComponentRegistry.get(pathController.waypoints, parentId);

            if (descendant != null) {
                // Every guard depends only on logResults. Below 14, none fires and the move runs
                // to the end.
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
                // The depth argument is above removeEntity's threshold, so a true flag closes the
                // occupant's group.
                removeEntity(descendant, staticFlag, pathController, 1272054413);
            }

            if (null != prior) {
                if (logResults >= 14) {
                    throw new IllegalStateException();
                }

                // The node is unlinked from its old slot first, so it is never chained under both
                // keys.
                prior.unlink();
                ComponentRegistry.put(pathController.waypoints, prior, parentId);
            }

            // The destination host is resolved after the move, and a null result skips rendering.
            CacheEntry entry = ArchiveCache.resolveEntry(pathController, parentId, 853406886);

            if (null != entry) {
                if (logResults >= 14) {
                    throw new IllegalStateException();
                }

                // The group index comes from the upper 16 bits of the resolved entry's id.
                SampleRecorder.renderEntity(pathController.entries[1907556135 * entry.id >>> 16], entry, true, pathController, entityQueues, (byte) -24);
            }

            // Sub-change listeners of the root tree run last.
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

        if (!pathController.loadGroup(groupId, -1506327936)) {
            return;
        }

        CacheEntry[] components = pathController.entries[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (null != component.onLoadListener) {
                ScriptEvent event = EventBuilder.forEntity(component, 337244486).withArgs(component.onLoadListener, (byte) 2).build(-153551400);

                // Sent directly through sendOnline, and no WidgetLoaded follows.
                renderer.sendOnline(event, 1289888198);
            }
        }
    }

    /**
     * Zeroes the pending scroll of every non-null component in a loaded group. The two methods
     * below do the same thing.
     */
    void resetScrollPosition(int groupId, PathController pathController) {
        if (!pathController.loadGroup(groupId, -583623985)) {
            return;
        }

        CacheEntry[] components = pathController.entries[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                // Only the pending pair is zeroed. scrollX and scrollY stay as they are.
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void resetScrollOffsets(int groupId, PathController pathController) {
        // Same body as resetScrollPosition.
        if (!pathController.loadGroup(groupId, -1018007007)) {
            return;
        }

        CacheEntry[] components = pathController.entries[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void resetScrollValues(int groupId, PathController pathController) {
        // Same body again.
        if (!pathController.loadGroup(groupId, -613111197)) {
            return;
        }

        CacheEntry[] components = pathController.entries[groupId];

        for (int index = 0; index < components.length; ++index) {
            CacheEntry component = components[index];

            if (component != null) {
                component.pendingScrollX = 0;
                component.pendingScrollY = 0;
            }
        }
    }

    void applyGroupTo(int groupId, InstanceHolder instanceHolder, PathController pathController) {
        if (!pathController.loadGroup(groupId, -1949059336)) {
            return;
        }

        CacheEntry[] spriteIndices = pathController.entries[groupId];
        // Mode -92 keeps the walk's guards silent.
        dispatchWidgetEvents(spriteIndices, instanceHolder, pathController, (byte) -92);
    }

    // Handles the arrow buttons, thumb dragging and wheel scrolling of a vertical scrollbar
    public static void handleScrollbar(InterfaceManager renderer, CacheEntry scrollable, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController pathController) {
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
        // A press is state 1, or state 4 while the input handler is not visible.
        if (renderer.inputState.getLeftAt(1946644527) == 1 || !renderer.inputHandler.isVisible((byte) -26) && renderer.inputState.getLeftAt(411883309) == 4) {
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
        if (renderer.inputState.getAlphaAt((byte) 1) != 0 && mouseX >= x - scrollable.width * -496094781 && mouseX < x + 16 && mouseY >= y && mouseY <= y + height) {
            // The wheel amount is multiplied by a fixed step, and its sign picks the direction.
            scrollable.scrollY += renderer.inputState.getAlphaAt((byte) 1) * -640127797;
        }
    }

    /**
     * Same move as moveChild: the occupant at newChildId is cleared, the child at oldChildId is
     * relinked there, and it is then rendered and pending events are dispatched.
     */
    public void swapChildren(int oldChildId, int newChildId, PathController pathController, EntityQueues entityQueues) {
        MenuRenderer newDescendant = (MenuRenderer) ComponentRegistry.get(pathController.waypoints, oldChildId);
        MenuRenderer removedDescendant = (MenuRenderer) ComponentRegistry.get(pathController.waypoints, newChildId);

        if (removedDescendant != null) {
            boolean differs;
            if (newDescendant == null) {
                // differs is true unless both nodes show the same group. It tells removeEntity
                // whether to close the occupant's group.
                differs = 1 != 0;
            } else if (-1626020885 * newDescendant.groupId == removedDescendant.groupId * -1626020885) {
                differs = 0 != 0;
            } else {
                differs = 1 != 0;
            }

            boolean removeNDEs = differs;
            // The depth argument is above removeEntity's threshold.
            removeEntity(removedDescendant, removeNDEs, pathController, 1548347333);
        }

        if (null != newDescendant) {
            // Unlinking before the put keeps the node out of two slots.
            newDescendant.unlink();
            ComponentRegistry.put(pathController.waypoints, newDescendant, newChildId);
        }

        CacheEntry entry = ArchiveCache.resolveEntry(pathController, newChildId, 146122369);

        if (null != entry) {
            // The group index comes from the upper 16 bits of the resolved host's id.
            SampleRecorder.renderEntity(pathController.entries[1907556135 * entry.id >>> 16], entry, true, pathController, entityQueues, (byte) -89);
        }

        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, pathController, (byte) -120);
    }

    /**
     * Same handling as processAction, without the logResults guards or the exception wrapping.
     */
    void handleAction(ActionSender actionSender, PathController pathController) {
        if (actionSender != null && actionSender.component != null) {
            // A child component only counts while it is still in its parent's child list
            if (2057272963 * actionSender.component.childIndex >= 0) {
                CacheEntry parent = ArchiveCache.resolveEntry(pathController, 61604081 * actionSender.component.parentId, 911488767);
                if (null == parent || (parent.children == null || parent.children.length == 0 || 2057272963 * actionSender.component.childIndex >= parent.children.length)
                        || parent.children[actionSender.component.childIndex * 2057272963] != actionSender.component) {
                    return;
                }
            }
            // A type 11 component with a nonzero baseX falls to the type 12 test, fails it and
            // does nothing.
            if (actionSender.component.type * 31744659 == 11 && 0 == actionSender.baseX * -1593403005) {
                if (actionSender.component.handleClick(2143311377 * actionSender.baseY, actionSender.plane * 2068775211, 0, 0, -1103890589)) {
                    renderer.dispatchActionChecked(actionSender.component, 375816147);
                }
            } else if (12 == actionSender.component.type * 31744659) {
                TextEditor editor = actionSender.component.getTextEditor((byte) 32);
                if (editor != null && editor.isEditable()) {
                    switch (-1593403005 * actionSender.baseX) {
                        case 0:
                            // Focus moves to the component before the editor handles the click.
                            renderer.sendRemoval(actionSender.component, -737371153);
                            editor.clickAt(2143311377 * actionSender.baseY, actionSender.plane * 2068775211, clientState.keyEventBuffer(-1007423437).isKeyHeld(82, (byte) -5),
                                    clientState.keyEventBuffer(-1007423437).isKeyHeld(81, (byte) -45), -1922947385);
                            break;
                        case 1:
                            // baseX 1 moves the selection end.
                            TextEditor.dragTo(editor, 2143311377 * actionSender.baseY, 2068775211 * actionSender.plane, 719521989);
                            break;
                        default:
                            break;
                    }
                }
            }
            return;
        }
    }

    public static ItemType getSpriteDef(PlayerAppearance ref, int id) {
        if (ref == null) {
            ref.refresh(id, id);
        }

        // The lookup index is id minus 2048, so id 2050 reads frame 2, and ids below 2048 give a
        // negative index.
        return Archive.getFrame(id - 2048, (byte) -87);
    }

    /**
     * Advances one tick of a mouse press. Without both a dragged and a source component, a press
     * held for more than one cycle becomes a plain click, sent only when rank is above 0.
     * Otherwise the component follows the mouse inside its source.
     */
    public void dragWidget(PathController controller) {
        ClickHandler inputEvent = controller.getCursor(1917309703);
        // An inactive cursor has no press to advance.
        if (!inputEvent.isActive(1458133797)) {
            return;
        }
        // tick runs once per call, before any held-cycle test.
        inputEvent.tick((byte) -55);
        int pressedX = inputEvent.getPressedX((byte) 71);
        int pressedY = inputEvent.getPressedY(-1487264037);
        // Without a dragged component, a press held for more than one cycle resolves as a menu
        // point.
        if (!inputEvent.hasDraggedComponent((byte) -79)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.inputHandler.getRank(-1587207609) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2127692354), pressedY + inputEvent.getOffsetY(1161387291), (byte) 71);
                }
                inputEvent.reset(195802225);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.inputHandler.getRank(-1587207609) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2127692354), pressedY + inputEvent.getOffsetY(1161387291), (byte) 71);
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
            int mouseX = ClientState2.pendingB * 522692469;
            int mouseY = ClientState2.idleTicks * -136891291;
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
            // Deltas are measured from the recorded offsets, not from the pointer.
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
                ScriptEvent dragEvent = EventBuilder.forEntity(draggedComponent, 1462096501).withArgs(draggedComponent.dragListener, (byte) 2).withX(scrolledX, (byte) 113).withY(scrolledY, -1942403802).build(-153551400);
                // The drag script runs immediately, not through a queue.
                Region.runEvent(dragEvent, -1376769388);
            }
            // Mouse button released: finish the drag
            if (-1852300261 * ClientState2.pendingA == 0) {
                // On release, the completion event is queued before the drop is applied. A press
                // that never became a drag is released as a click at its start point.
                if (ClickHandler.isDragging(inputEvent, (byte) 83)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ScriptEvent dropEvent = EventBuilder.forEntity(draggedComponent, 1402907278).withArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .withX(scrolledX, (byte) 41).withY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(-1753402210), -1189763375).build(-153551400);
                        // The completion event goes to handleSession before the transfer is sent.
                        this.renderer.handleSession(dropEvent, (byte) 49);
                    }
                    // The transfer is sent whether or not a completion script exists.
                    this.renderer.sendItemTransfer(draggedComponent, inputEvent.getDropTarget(-318117707), (byte) 26);
                } else {
                    // Without a drag, the start point, offset plus press position, is sent as a
                    // single point.
                    this.renderer.setCameraPos(offsetX + pressedX, offsetY + pressedY, -1988036991);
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
        // An inactive cursor returns before tick, so nothing advances.
        if (!inputEvent.isActive(-1664366369)) {
            return;
        }
        inputEvent.tick((byte) -116);
        int pressedX = inputEvent.getPressedX((byte) 43);
        int pressedY = inputEvent.getPressedY(-1872120006);
        if (!inputEvent.hasDraggedComponent((byte) -6)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.inputHandler.getRank(-475306296) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2131652298), pressedY + inputEvent.getOffsetY(1958600305), (byte) 48);
                }
                inputEvent.reset(-76780161);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 109) && this.inputHandler.getRank(-475306296) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2131652298), pressedY + inputEvent.getOffsetY(1958600305), (byte) 48);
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
            int mouseX = 522692469 * ClientState2.pendingB;
            int mouseY = ClientState2.idleTicks * -136891291;
            // The candidate origin keeps the press point under the pointer before the source
            // clamps.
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
            // The same strict dead-zone and dead-time test as dragWidget.
            if (inputEvent.getHeldCycles((byte) 3) > 26071379 * draggedComponent.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                ClickHandler.startDragging(inputEvent, (byte) -9);
            }
            int scrolledX = -1362387301 * sourceComponent.scrollX + (newX - sourceX);
            int scrolledY = -541859865 * sourceComponent.scrollY + (newY - sourceY);
            if (draggedComponent.dragListener != null && ClickHandler.isDragging(inputEvent, (byte) 124)) {
                ScriptEvent dragEvent = EventBuilder.forEntity(draggedComponent, 820917228).withArgs(draggedComponent.dragListener, (byte) 2)
                        .withX(scrolledX, (byte) 96).withY(scrolledY, -1942403802).build(-153551400);
                Region.runEvent(dragEvent, -1376769388);
            }
            if (ClientState2.pendingA * -1852300261 == 0) {
                if (ClickHandler.isDragging(inputEvent, (byte) 64)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ScriptEvent dropEvent = EventBuilder.forEntity(draggedComponent, 2021338879).withArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .withX(scrolledX, (byte) 69).withY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(-215410947), -2093677860).build(-153551400);
                        this.renderer.handleSession(dropEvent, (byte) 28);
                    }
                    this.renderer.sendItemTransfer(draggedComponent, inputEvent.getDropTarget(-1446048142), (byte) 5);
                } else {
                    this.renderer.setCameraPos(offsetX + pressedX, offsetY + pressedY, -1985013547);
                }
                // Any release ends the gesture, drag or not.
                inputEvent.reset(-823927646);
            }
        }
    }

    /**
     * Same press, clamp, dead-zone and release flow as dragWidget.
     */
    public void dragWidgetOther(PathController controller) {
        ClickHandler inputEvent = controller.getCursor(1629884991);
        // An inactive cursor returns before tick, so nothing advances.
        if (!inputEvent.isActive(1011808434)) {
            return;
        }
        inputEvent.tick((byte) -113);
        int pressedX = inputEvent.getPressedX((byte) 120);
        int pressedY = inputEvent.getPressedY(-2143789056);
        if (!inputEvent.hasDraggedComponent((byte) -56)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 41) && this.inputHandler.getRank(-455574731) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2139757907), pressedY + inputEvent.getOffsetY(1194711394), (byte) 78);
                }
                inputEvent.reset(-459598104);
            }
        } else if (!inputEvent.hasSourceComponent(-1201003717)) {
            if (inputEvent.getHeldCycles((byte) 3) > 1) {
                if (!ClickHandler.isDragging(inputEvent, (byte) 41) && this.inputHandler.getRank(-455574731) > 0) {
                    this.renderer.setPoint(pressedX + inputEvent.getOffsetX(-2139757907), pressedY + inputEvent.getOffsetY(1194711394), (byte) 78);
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
            int mouseX = ClientState2.pendingB * 522692469;
            int mouseY = ClientState2.idleTicks * -136891291;
            // The candidate origin keeps the press point under the pointer before the source
            // clamps.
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
            // The same strict dead-zone and dead-time test as dragWidget.
            if (inputEvent.getHeldCycles((byte) 3) > 26071379 * draggedComponent.dragDeadTime && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
                ClickHandler.startDragging(inputEvent, (byte) -55);
            }
            int scrolledX = -1362387301 * sourceComponent.scrollX + (newX - sourceX);
            int scrolledY = -541859865 * sourceComponent.scrollY + (newY - sourceY);
            if (draggedComponent.dragListener != null && ClickHandler.isDragging(inputEvent, (byte) 105)) {
                ScriptEvent dragEvent = EventBuilder.forEntity(draggedComponent, 420832078).withArgs(draggedComponent.dragListener, (byte) 2)
                        .withX(scrolledX, (byte) 104).withY(scrolledY, -1942403802).build(-153551400);
                Region.runEvent(dragEvent, -1376769388);
            }
            if (-1852300261 * ClientState2.pendingA == 0) {
                if (ClickHandler.isDragging(inputEvent, (byte) 34)) {
                    if (draggedComponent.dragCompleteListener != null) {
                        ScriptEvent dropEvent = EventBuilder.forEntity(draggedComponent, 67740362).withArgs(draggedComponent.dragCompleteListener, (byte) 2)
                                .withX(scrolledX, (byte) 82).withY(scrolledY, -1942403802).setTarget(inputEvent.getDropTarget(346080272), -1841252512).build(-153551400);
                        this.renderer.handleSession(dropEvent, (byte) 75);
                    }
                    this.renderer.sendItemTransfer(draggedComponent, inputEvent.getDropTarget(428951059), (byte) 35);
                } else {
                    this.renderer.setCameraPos(offsetX + pressedX, offsetY + pressedY, -2143777707);
                }
                // Any release ends the gesture, drag or not.
                inputEvent.reset(536718406);
            }
        }
    }

    /**
     * Flushes the path first, then advances the cursor's drag by one step. A non-positive guard
     * throws IllegalStateException on the inactive and target branches, but only returns on the
     * tick-count branch.
     */
    public void updateLayout(PathController path, byte guard) {
        // flushBuffer closes the root group and resets pendingState before the drag step.
        flushBuffer(path);
        try {
            ClickHandler action = path.getCursor(1610865711);
            if (!action.isActive(450435273)) {
                // A non-positive guard throws on an inactive cursor, while a positive one just
                // returns.
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            action.tick((byte) -123);
            int offsetX = action.getPressedX((byte) 12);
            int offsetY = action.getPressedY(-1334947091);
            if (action.hasDraggedComponent((byte) -50)) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                if (action.hasSourceComponent(-1201003717)) {
                    CacheEntry def = action.getDraggedComponent(1769123955);
                    CacheEntry iface = action.getSourceComponent(-2058770938);

                    int screenX = action.getSourceX(-1565241244);
                    int screenY = action.getSourceY(-315369465);
                    int dx = action.getOffsetX(-2139844361);
                    int dy = action.getOffsetY(1305173232);
                    int mouseX = ClientState2.pendingB * 522692469;
                    int mouseY = ClientState2.idleTicks * -136891291;

                    // keep the dragged widget inside its parent's bounds
                    int x = mouseX - offsetX;
                    int y = mouseY - offsetY;
                    // Near edges are clamped before far edges, so the far-edge clamp wins when the
                    // widget does not fit inside its parent.
                    if (x < screenX) {
                        x = screenX;
                    }
                    if (x + -496094781 * def.width > iface.width * -496094781 + screenX) {
                        x = screenX + -496094781 * iface.width - -496094781 * def.width;
                    }
                    if (y < screenY) {
                        y = screenY;
                    }
                    if (y + -1048431289 * def.height > screenY + -1048431289 * iface.height) {
                        y = screenY + iface.height * -1048431289 - -1048431289 * def.height;
                    }

                    // Movement is measured from the last recorded position, not from where the
                    // press started.
                    int deltaX = x - dx;
                    int deltaY = y - dy;
                    int threshold = 1699505821 * def.dragDeadZone;
                    // Both conditions must hold and the comparisons are strict. With a threshold
                    // of 5, a deltaX of 6 starts the drag but a deltaX of 5 does not.
                    if (action.getHeldCycles((byte) 3) > 26071379 * def.dragDeadTime && (deltaX > threshold || deltaX < -threshold || deltaY > threshold || deltaY < -threshold)) {
                        ClickHandler.startDragging(action, (byte) -90);
                    }

                    // Converts to coordinates inside the parent's content by adding its scroll.
                    // For example, x 150, origin 100 and scroll 20 give 70.
                    int innerX = x - screenX + -1362387301 * iface.scrollX;
                    int innerY = y - screenY + iface.scrollY * -541859865;

                    // Runs on every call while the drag is active, not only when it begins.
                    if (def.dragListener != null && ClickHandler.isDragging(action, (byte) 15)) {
                        ScriptEvent cmd = EventBuilder.forEntity(def, 786927005).withArgs(def.dragListener, (byte) 2).withX(innerX, (byte) 32).withY(innerY, -1942403802).build(-153551400);
                        Region.runEvent(cmd, -1376769388);
                    }

                    // When isDragging reads as 0 the drag ends. A drag that actually began is
                    // dropped, firing its release script first. Otherwise the press is replayed as
                    // a release at its start point.
                    if (-1852300261 * ClientState2.pendingA == 0) {
                        if (ClickHandler.isDragging(action, (byte) 95)) {
                            if (def.dragCompleteListener != null) {
                                ScriptEvent cmd = EventBuilder.forEntity(def, 558435315).withArgs(def.dragCompleteListener, (byte) 2).withX(innerX, (byte) 16).withY(innerY, -1942403802).setTarget(action.getDropTarget(1541943302), -1102002175).build(-153551400);
                                renderer.handleSession(cmd, (byte) 11);
                            }
                            // The transfer is sent whether or not a release script exists.
                            renderer.sendItemTransfer(def, action.getDropTarget(-1127395950), (byte) -123);
                        } else {
                            renderer.setCameraPos(dx + offsetX, offsetY + dy, -1855836382);
                        }

                        // Resetting makes the next call take the inactive early return.
                        action.reset(322296520);
                    }

                    // A target drag never reaches the tick-count handling below.
                    return;
                }

                if (guard <= 0) {
                    throw new IllegalStateException();
                }
            }

            // Only presses held for more than one tick are handled here, and the cursor is cleared
            // afterwards in every case.
            if (action.getHeldCycles((byte) 3) > 1) {
                if (guard <= 0) {
                    return;
                }

                if (!ClickHandler.isDragging(action, (byte) 13)) {
                    // Only a positive rank sends the menu point.
                    if (inputHandler.getRank(461377315) > 0) {
                        renderer.setPoint(offsetX + action.getOffsetX(-2146503740), offsetY + action.getOffsetY(1887358424), (byte) 103);
                    }
                }

                // Reset runs whether or not the point was sent.
                action.reset(-734124037);
            }
        } catch (RuntimeException e) {
            // Wraps every runtime failure with this method's tag.
            throw ErrorWrapper.wrap(e, "px.ab(" + ')');
        }
    }

    /**
     * Does nothing while pathState reads as -1.
     */
    public void clearPendingUpdate(PathController path) {
        if (path.pendingState * -1661773967 != -1) {
            // The old root id goes to clearGroup before the state is overwritten.
            path.clearGroup(path.pendingState * -1661773967, -870275548);
            path.pendingState = -1986038161;
        }
    }

    /**
     * The close event is posted before any purge. On reload, events queued for this id are dropped
     * from all three script queues.
     */
    public void onWidgetClosed(MenuRenderer iface, boolean isReload, PathController path) {
        // The event carries the group id, the modal mode and the reload flag.
        ShapeState.currentClient.getCallbacks().post(new WidgetClosed(iface.getId(), iface.getModalMode(), isReload));
        if (isReload) {
            int id = iface.getId();
            // Each list is filtered by the interface part of the id.
            dismissWidgetEvents(id, client.scriptQueues.activeList);
            dismissWidgetEvents(id, client.scriptQueues.pendingList);
            dismissWidgetEvents(id, client.scriptQueues.entityList);
        }
    }

    /**
     * The marker is unlinked first. The group is closed only on reload but unloaded in every case.
     * Close scripts are dispatched last, after the group is gone.
     */
    public void hideWidget(MenuRenderer iface, boolean isReload, PathController path) {
        // Read before unlink, so the clear and release calls still have it.
        int id = -1626020885 * iface.groupId;

        iface.unlink();

        if (isReload) {
            path.clearGroup(id, -1988455242);
        }

        path.releaseGroup(id, 1537009091);

        // Sub-change listeners of the root tree run after the release.
        dispatchPending(InstanceHolder.PRIVATE_INSTANCE, path, (byte) -60);
    }

    void processWidgetArray(CacheEntry[] children, InstanceHolder pass, PathController path) {
        for (int i = 0; i < children.length; ++i) {
            CacheEntry iface = children[i];
            if (null != iface) {
                // Type 0 entries are containers: their children are walked first, then any nested
                // group found through the waypoint marker.
                if (iface.type * 31744659 == 0) {
                    if (null != iface.children) {
                        dispatchWidgetEvents(iface.children, pass, path, (byte) -105);
                    }

                    if (iface.childIndex * 2057272963 == -1) {
                        MenuRenderer marker = (MenuRenderer) ComponentRegistry.lookup(path.waypoints, 1907556135 * iface.id);
                        if (marker != null) {
                            processComponentTree(-1626020885 * marker.groupId, pass, path, (byte) 73);
                        }
                    }
                }

                // Abort events go out without any attachment test.
                if (pass == InstanceHolder.PUBLIC_INSTANCE && null != iface.abortListener) {
                    ScriptEvent cmd = EventBuilder.forEntity(iface, 513098743).withArgs(iface.abortListener, (byte) 2).build(-153551400);
                    renderer.handleSession(cmd, (byte) 28);
                }

                if (InstanceHolder.PRIVATE_INSTANCE == pass && iface.subChangeListener != null) {
                    // A widget with a non-negative index is skipped unless it still sits at that
                    // slot in its parent. This keeps scripts from running for removed or replaced
                    // widgets.
                    if (iface.childIndex * 2057272963 >= 0) {
                        CacheEntry def = ArchiveCache.resolveEntry(path, 61604081 * iface.parentId, 952056111);
                        if (null == def || def.children == null || 2057272963 * iface.childIndex >= def.children.length || def.children[iface.childIndex * 2057272963] != iface) {
                            continue;
                        }
                    }

                    // Reached for static widgets and for dynamic ones still in their parent's
                    // slot.
                    ScriptEvent cmd = EventBuilder.forEntity(iface, 1704550260).withArgs(iface.subChangeListener, (byte) 2).build(-153551400);
                    renderer.handleSession(cmd, (byte) 4);
                }
            }
        }
    }

    public void processWidgetQueues(EntityQueues queues, PathController path) {
        // Each loop fetches the following event before running the current one. Events whose
        // widget no longer sits in its parent's slot are skipped.
        ScriptEvent cmd = queues.pollActive(2033294040);
        while (null != cmd) {
            ScriptEvent next = cmd;
            cmd = queues.pollActive(2001473661);
            // An event must carry a widget, and a null one throws here.
            CacheEntry widget = next.getComponent(-1994502106);
            if (widget.childIndex * 2057272963 >= 0) {
                CacheEntry parent = ArchiveCache.resolveEntry(path, 61604081 * widget.parentId, 732619597);
                if (null == parent || parent.children == null || widget.childIndex * 2057272963 >= parent.children.length || parent.children[2057272963 * widget.childIndex] != widget) {
                    continue;
                }
            }

            Region.runEvent(next, -1376769388);
        }

        // The pending queue is drained with the same test after the active queue.
        cmd = queues.pollPending((short) -2593);
        while (cmd != null) {
            ScriptEvent next = cmd;
            cmd = queues.pollPending((short) -20100);
            CacheEntry widget = next.getComponent(-1994502106);
            if (2057272963 * widget.childIndex >= 0) {
                CacheEntry parent = ArchiveCache.resolveEntry(path, widget.parentId * 61604081, 1243046640);
                if (parent == null || parent.children == null || 2057272963 * widget.childIndex >= parent.children.length || parent.children[widget.childIndex * 2057272963] != widget) {
                    continue;
                }
            }

            Region.runEvent(next, -1376769388);
        }

        // The entity queue goes last, under the same test.
        cmd = queues.pollEntity(829366234);
        while (null != cmd) {
            ScriptEvent next = cmd;
            cmd = queues.pollEntity(829366234);
            CacheEntry widget = next.getComponent(-1994502106);
            if (widget.childIndex * 2057272963 >= 0) {
                CacheEntry parent = ArchiveCache.resolveEntry(path, widget.parentId * 61604081, 1009680468);
                if (null == parent || null == parent.children || 2057272963 * widget.childIndex >= parent.children.length || parent.children[2057272963 * widget.childIndex] != widget) {
                    continue;
                }
            }

            Region.runEvent(next, -1376769388);
        }

        boolean hasEntry = false;

        // Effects are drained last, and each is checked again inside processAction.
        for (ActionSender action = queues.pollEffect(2075257057); action != null; action = queues.pollEffect(1469387685)) {
            if (12 == 31744659 * action.component.type) {
                hasEntry = true;
            }

            // The guard argument is below processAction's threshold, so stale components return
            // quietly.
            processAction(action, path, -235566990);
        }

        // The hovered widget is cleared only when no action came from a content type 12 source and
        // mouseX reads as 1.
        if (!hasEntry && ClientState2.clickStateA * -1175957895 == 1) {
            renderer.sendRemoval(null, 1188084986);
        }
    }
}
