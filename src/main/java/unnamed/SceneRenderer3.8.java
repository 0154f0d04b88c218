package unnamed;

import net.runelite.api.events.WidgetClosed;

public class SceneRenderer3 {
    final InputHandler inputHandler;
    final WidgetRenderer renderer;

    /**
     * Flushes the path first, then advances the cursor's drag by one step. A non-positive arg1
     * throws IllegalStateException on the inactive and target branches, but only returns on the
     * tick-count branch.
     */
    public void updateLayout(PathController path, byte arg1) {
        flushBuffer(path);
        try {
            DragAction action = path.getCursor(1610865711);
            if (!action.isActive(450435273)) {
                if (arg1 <= 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            action.tick((byte) -123);
            int offsetX = action.getStartX((byte) 12);
            int offsetY = action.getStartY(-1334947091);
            if (action.hasTarget((byte) -50)) {
                if (arg1 <= 0) {
                    throw new IllegalStateException();
                }
                if (action.isActive(-1201003717)) {
                    Entity def = action.getDragged(1769123955);
                    Entity iface = action.getParent(-2058770938);

                    int screenX = action.getOriginX(-1565241244);
                    int screenY = action.getStartY(-315369465);
                    int dx = action.getLastX(-2139844361);
                    int dy = action.getLastY(1305173232);
                    int mouseX = ClientState2.mouseX * 522692469;
                    int mouseY = ClientState2.mouseY * -136891291;

                    // keep the dragged widget inside its parent's bounds
                    int x = mouseX - offsetX;
                    int y = mouseY - offsetY;
                    // Near edges are clamped before far edges, so the far-edge clamp wins when the
                    // widget does not fit inside its parent.
                    if (x < screenX) {
                        x = screenX;
                    }
                    if (x + -496094781 * def.width > iface.boundsWidth * -496094781 + screenX) {
                        x = screenX + -496094781 * iface.scrollWidth - -496094781 * def.displayWidth;
                    }
                    if (y < screenY) {
                        y = screenY;
                    }
                    if (y + -1048431289 * def.height > screenY + -1048431289 * iface.boundsHeight) {
                        y = screenY + iface.scrollHeight * -1048431289 - -1048431289 * def.displayHeight;
                    }

                    // Movement is measured from the last recorded position, not from where the
                    // press started.
                    int deltaX = x - dx;
                    int deltaY = y - dy;
                    int threshold = 1699505821 * def.dragDeadZone;
                    // Both conditions must hold and the comparisons are strict. With a threshold
                    // of 5, a deltaX of 6 starts the drag but a deltaX of 5 does not.
                    if (action.getTicks((byte) 3) > 26071379 * def.dragDelay && (deltaX > threshold || deltaX < -threshold || deltaY > threshold || deltaY < -threshold)) {
                        DragAction.beginDrag(action, (byte) -90);
                    }

                    // Converts to coordinates inside the parent's content by adding its scroll.
                    // For example, x 150, origin 100 and scroll 20 give 70.
                    int innerX = x - screenX + -1362387301 * iface.scrollX;
                    int innerY = y - screenY + iface.scrollY * -541859865;

                    // Runs on every call while the drag is active, not only when it begins.
                    if (def.dragListener != null && DragAction.isDragActive(action, (byte) 15)) {
                        ScriptCall cmd = ScriptCallBuilder.create(def, 786927005).args(def.dragArgs, (byte) 2).mouseX(innerX, (byte) 32).mouseY(innerY, -1942403802).build(-153551400);
                        ScriptRunner.run(cmd, -1376769388);
                    }

                    // When isDragging reads as 0 the drag ends. A drag that actually began is
                    // dropped, firing its release script first. Otherwise the press is replayed as
                    // a release at its start point.
                    if (-1852300261 * ClientState2.isDragging == 0) {
                        if (DragAction.isDragActive(action, (byte) 95)) {
                            if (def.dragReleaseListener != null) {
                                ScriptCall cmd = ScriptCallBuilder.create(def, 558435315).args(def.dragReleaseArgs, (byte) 2).dropX(innerX, (byte) 16).dropY(innerY, -1942403802).target(action.getParent(1541943302), -1102002175).build(-153551400);
                                renderer.queueScript(cmd, (byte) 11);
                            }
                            renderer.dropWidget(def, action.getDragged(-1127395950), (byte) -123);
                        } else {
                            renderer.releaseAt(dx + offsetX, offsetY + dy, -1855836382);
                        }

                        // Resetting makes the next call take the inactive early return.
                        action.reset(322296520);
                    }

                    // A target drag never reaches the tick-count handling below.
                    return;
                }

                if (arg1 <= 0) {
                    throw new IllegalStateException();
                }
            }

            // Only presses held for more than one tick are handled here, and the cursor is cleared
            // afterwards in every case.
            if (action.getTicks((byte) 3) > 1) {
                if (arg1 <= 0) {
                    return;
                }

                if (!DragAction.isDragActive(action, (byte) 13)) {
                    if (inputHandler.getPendingCount(461377315) > 0) {
                        renderer.dragTo(offsetX + action.getLastY(-2146503740), offsetY + action.getLastX(1887358424), (byte) 103);
                    }
                }

                action.clear(-734124037);
            }
        } catch (RuntimeException e) {
            // Wraps every runtime failure with this method's tag.
            throw ExceptionWrapper.wrap(e, "px.ab(" + ')');
        }
    }

    /**
     * Does nothing while pathState reads as -1.
     */
    public void clearPendingUpdate(PathController path) {
        if (path.pathState * -1661773967 != -1) {
            path.closeGroup(path.moveCount * -1661773967, -870275548);
            path.pendingState = 533793522;
        }
    }

    /**
     * The close event is posted before any purge. On reload, events queued for this id are dropped
     * from all three script queues.
     */
    public void onWidgetClosed(Marker iface, boolean isReload, PathController path) {
        UiManager.currentClient.getCallbacks().post(new WidgetClosed(iface.getId(), iface.getModalMode(), isReload));
        if (isReload) {
            int id = iface.getId();
            dismissWidgetEvents(id, client.scriptQueues.events);
            dismissWidgetEvents(id, client.scriptQueues.deferredEvents);
            dismissWidgetEvents(id, client.scriptQueues.pendingEvents);
        }
    }

    /**
     * The marker is unlinked first. The group is closed only on reload but unloaded in every case.
     * Close scripts are dispatched last, after the group is gone.
     */
    public void hideWidget(Marker iface, boolean isReload, PathController path) {
        int id = -1626020885 * iface.groupId;

        iface.unlink();

        if (isReload) {
            path.closeGroup(id, -1988455242);
        }

        path.unloadGroup(id, 1537009091);

        dispatchPending(RenderPass.CLOSE, path, (byte) -60);
    }

    void processWidgetArray(Entity[] children, RenderPass pass, PathController path) {
        for (int i = 0; i < children.length; ++i) {
            Entity iface = children[i];
            if (null != iface) {
                // Type 0 entries are containers: their children are walked first, then any nested
                // group found through the waypoint marker.
                if (iface.type * 31744659 == 0) {
                    if (null != iface.children) {
                        dispatchWidgetEvents(iface.children, pass, path, (byte) -105);
                    }

                    if (iface.dragDeadZone * 724516573 == -1) {
                        Marker marker = (Marker) ComponentRegistry.lookup(path.waypoints, 1907556135 * iface.id);
                        if (marker != null) {
                            processComponentTree(-1626020885 * marker.groupId, pass, path, (byte) 73);
                        }
                    }
                }

                if (pass == RenderPass.DETACH && null != iface.detachListener) {
                    ScriptCall cmd = ScriptCallBuilder.create(iface, 513098743).args(iface.detachArgs, (byte) 2).build(-153551400);
                    renderer.queueScript(cmd, (byte) 28);
                }

                if (RenderPass.CLOSE == pass && iface.closeArgs != null) {
                    // A widget with a non-negative index is skipped unless it still sits at that
                    // slot in its parent. This keeps scripts from running for removed or replaced
                    // widgets.
                    if (iface.boundsWidth * 2057272963 >= 0) {
                        Entity def = ArchiveCache.resolveEntry(path, 1907556135 * iface.parentId, 952056111);
                        if (null == def || def.children == null || 2057272963 * iface.childIndex >= def.children.length || def.children[iface.displayWidth * 2057272963] != iface) {
                            continue;
                        }
                    }

                    ScriptCall cmd = ScriptCallBuilder.create(iface, 1704550260).args(iface.closeArgs, (byte) 2).build(-153551400);
                    renderer.queueScript(cmd, (byte) 4);
                }
            }
        }
    }

    public void processWidgetQueues(DrawCommands queues, PathController path) {
        // Each loop fetches the following event before running the current one. Events whose
        // widget no longer sits in its parent's slot are skipped.
        ScriptCall cmd = queues.firstEvent(2033294040);
        while (null != cmd) {
            ScriptCall next = cmd;
            cmd = queues.nextEvent(2001473661);
            Entity widget = next.getSource(-1994502106);
            if (widget.dragDeadZone * 2057272963 >= 0) {
                Entity parent = ArchiveCache.resolveEntry(path, 61604081 * widget.ownerId, 732619597);
                if (null == parent || parent.children == null || widget.slotIndex * 2057272963 >= parent.children.length || parent.children[2057272963 * widget.slot] != widget) {
                    continue;
                }
            }

            ScriptRunner.run(next, -1376769388);
        }

        cmd = queues.nextDeferredEvent((short) -2593);
        while (cmd != null) {
            ScriptCall next = cmd;
            cmd = queues.nextDeferredEvent((short) -20100);
            Entity widget = next.getWidget(-1994502106);
            if (2057272963 * widget.parentIndex >= 0) {
                Entity parent = ArchiveCache.resolveEntry(path, widget.ownerId * 61604081, 1243046640);
                if (parent == null || parent.children == null || 2057272963 * widget.listIndex >= parent.children.length || parent.children[widget.listSlot * 2057272963] != widget) {
                    continue;
                }
            }

            ScriptRunner.run(next, -1376769388);
        }

        cmd = queues.nextEvent(829366234);
        while (null != cmd) {
            ScriptCall next = cmd;
            cmd = queues.nextEvent(829366234);
            Entity widget = next.getWidget(-1994502106);
            if (widget.type * 2057272963 >= 0) {
                Entity parent = ArchiveCache.resolveEntry(path, widget.layerId * 61604081, 1009680468);
                if (null == parent || null == parent.children || 2057272963 * widget.position >= parent.children.length || parent.children[2057272963 * widget.positionSlot] != widget) {
                    continue;
                }
            }

            ScriptRunner.run(next, -1376769388);
        }

        boolean hasEntry = false;

        for (DrawCommand action = queues.nextAction(2075257057); action != null; action = queues.nextAction(1469387685)) {
            if (12 == 31744659 * action.source.contentType) {
                hasEntry = true;
            }

            processAction(action, path, -235566990);
        }

        // The hovered widget is cleared only when no action came from a content type 12 source and
        // mouseX reads as 1.
        if (!hasEntry && ClientState2.mouseX * -1175957895 == 1) {
            renderer.setHoveredWidget(null, 1188084986);
        }
    }
}
