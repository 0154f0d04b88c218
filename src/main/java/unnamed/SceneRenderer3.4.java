package unnamed;

public class SceneRenderer3 {

    final ClientContext clientState;

    final InputHandler inputHandler;

    final ChatPanel renderer;

    final CameraState inputState = new CameraState();

    /**
     * Closes the pending widget when one is set, then overwrites pendingState.
     */
    public void flushBuffer(EntityContext context) {
        if (context.pendingState * -1661773967 != -1) {
            context.closeWidget(context.pendingState * -141200775, -1756275858);
            context.pendingState = -1986038161;
        }
    }

    /**
     * Builds a menu for the slot and tile and registers it under key. It then clears offsets,
     * invalidates layout, renders the resolved entity and updates components, in that order,
     * before dispatching the private pass.
     */
    public MenuRenderer createEntity(int key, int slot, int tile, EntityContext context, EntityQueues queues) {
        MenuRenderer menu = new MenuRenderer();
        menu.groupId = -616682301 * slot;
        menu.type = tile * 1522204725;
        NodeTables.put(context.waypoints, menu, key);
        clearWidgetOffsets(slot, context, -608057695);
        Entity entity = EntityLookup.resolveEntry(context, key, 1885458055);
        context.invalidateLayout(-1958799131);
        // key >> 16 selects the component group. For example, key 0x00020007 renders against
        // components[2].
        EntityRenderer.renderEntity(context.components[key >> 16], entity, false, context, queues, (byte) -105);
        updateComponentsAt(slot, context, (byte) 105);
        dispatchPending(RenderPass.PRIVATE_INSTANCE, context, (byte) -71);
        return menu;
    }

    // Skips queued entries whose entity is no longer attached to its parent.
    public void processNodeQueues(EntityQueues queues, EntityContext context) {
        // The queues drain in a fixed order: active, then pending, then entity nodes. Effects are
        // processed last.
        ColorUtil2 active = queues.pollActive(2127023717);
        while (null != active) {
            ColorUtil2 current = active;
            // The next node is polled before the current one is examined, so each continue still
            // advances and every queue drains completely even when entries are skipped.
            active = queues.pollActive(1937271492);
            Entity entity = current.getEntity(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                Entity other = EntityLookup.resolveEntry(context, 61604081 * entity.parentId, 1036612952);
                // An entry with a non-negative child index survives only if its parent still
                // resolves, has a child array long enough for that index, and still holds this
                // exact entity there. Otherwise it is dropped without setDefaultSize being called.
                if (null == other || other.children == null || entity.childIndex * 2057272963 >= other.children.length || other.children[2057272963 * entity.childIndex] != entity) {
                    continue;
                }
            }
            Region.setDefaultSize(current, -1376769388);
        }
        ColorUtil2 pending = queues.pollPending((short) -16158);
        while (pending != null) {
            ColorUtil2 current = pending;
            pending = queues.pollPending((short) -27507);
            Entity entity = current.getEntity(-1994502106);
            if (2057272963 * entity.childIndex >= 0) {
                Entity other = EntityLookup.resolveEntry(context, entity.parentId * 61604081, 1277291670);
                if (other == null || (other.children == null || 2057272963 * entity.childIndex >= other.children.length) || other.children[entity.childIndex * 2057272963] != entity) {
                    continue;
                }
            }
            Region.setDefaultSize(current, -1376769388);
        }
        ColorUtil2 entityNode = queues.pollEntity(829366234);
        while (null != entityNode) {
            ColorUtil2 current = entityNode;
            entityNode = queues.pollEntity(829366234);
            Entity entity = current.getEntity(-1994502106);
            if (entity.childIndex * 2057272963 >= 0) {
                Entity other = EntityLookup.resolveEntry(context, entity.parentId * 61604081, 1727019886);
                if (null == other || null == other.children || 2057272963 * entity.childIndex >= other.children.length || other.children[2057272963 * entity.childIndex] != entity) {
                    continue;
                }
            }
            Region.setDefaultSize(current, -1376769388);
        }
        int found = 0;
        // found records whether any effect had session type 12. Every effect is processed either
        // way.
        for (ActionSender action = queues.pollEffect(1843843888); action != null; action = queues.pollEffect(1831162908)) {
            if (12 == 31744659 * action.session.type) {
                found = 1;
            }
            processAction(action, context, -1398186232);
        }
        // Focus is cleared only when no type-12 effect ran in this pass and the click state
        // evaluates to 1.
        if (found == 0 && ClientState2.clickStateA * -1175957895 == 1) {
            renderer.setFocus(null, 1427993677);
        }
    }

    /**
     * onWidgetClosed runs outside the try block, so its exceptions propagate unwrapped. The menu
     * is unlinked before its widget is closed and released.
     */
    public void removeEntity(MenuRenderer menu, boolean flag, EntityContext context, int depth) {
        onWidgetClosed(menu, flag, context);
        try {
            // The group id is read before unlink so it is still available for closeWidget and
            // releaseWidget.
            int id = -1626020885 * menu.groupId;
            menu.unlink();
            if (flag) {
                if (depth <= 1141839381) {
                    return;
                }
                context.closeWidget(id, 1444910845);
            }
            context.releaseWidget(id, 1537009091);
            dispatchPending(RenderPass.PRIVATE_INSTANCE, context, (byte) -64);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this method.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("px.ag(").append(')').toString());
        }
    }

    /**
     * Runs the same sequence as createEntity.
     */
    public MenuRenderer spawnEntity(int key, int slot, int tile, EntityContext context, EntityQueues queues) {
        MenuRenderer menu = new MenuRenderer();
        menu.groupId = -616682301 * slot;
        menu.type = tile * 1522204725;
        NodeTables.put(context.waypoints, menu, key);
        clearWidgetOffsets(slot, context, -608057695);
        Entity entity = EntityLookup.resolveEntry(context, key, 1010446166);
        context.invalidateLayout(-661106172);
        EntityRenderer.renderEntity(context.components[key >> 16], entity, false, context, queues, (byte) -90);
        updateComponentsAt(slot, context, (byte) 105);
        dispatchPending(RenderPass.PRIVATE_INSTANCE, context, (byte) -112);
        return menu;
    }

    /**
     * Performs the same steps as removeEntity, but without onWidgetClosed and without exception
     * wrapping.
     */
    public void detachEntity(MenuRenderer menu, boolean flag, EntityContext context) {
        int id = -1626020885 * menu.groupId;
        menu.unlink();
        if (flag) {
            context.closeWidget(id, -866562255);
        }
        context.releaseWidget(id, 1537009091);
        dispatchPending(RenderPass.PRIVATE_INSTANCE, context, (byte) -33);
    }

    /**
     * Drains the same queues in the same order as processNodeQueues, with each attachment
     * condition tested separately. Runtime failures are wrapped with this method's tag.
     */
    public void processNodeQueuesChecked(EntityQueues queues, EntityContext context, int depth) {
        try {
            ColorUtil2 active = queues.pollActive(1952992512);
            while (null != active) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                ColorUtil2 current = active;
                active = queues.pollActive(2017011816);
                Entity entity = current.getEntity(-1994502106);
                if (entity.childIndex * 2057272963 >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    Entity other = EntityLookup.resolveEntry(context, 61604081 * entity.parentId, 316061847);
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
                Region.setDefaultSize(current, -1376769388);
            }
            ColorUtil2 pending = queues.pollPending((short) -19034);
            while (pending != null) {
                ColorUtil2 current = pending;
                pending = queues.pollPending((short) -4853);
                Entity entity = current.getEntity(-1994502106);
                if (2057272963 * entity.childIndex >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    Entity other = EntityLookup.resolveEntry(context, entity.parentId * 61604081, 40577405);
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
                Region.setDefaultSize(current, -1376769388);
            }
            ColorUtil2 entityNode = queues.pollEntity(829366234);
            while (null != entityNode) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                ColorUtil2 current = entityNode;
                entityNode = queues.pollEntity(829366234);
                Entity entity = current.getEntity(-1994502106);
                if (entity.childIndex * 2057272963 >= 0) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    Entity other = EntityLookup.resolveEntry(context, entity.parentId * 61604081, 1025143150);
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
                Region.setDefaultSize(current, -1376769388);
            }
            int found = 0;
            for (ActionSender action = queues.pollEffect(1438592883); action != null; action = queues.pollEffect(1779628470)) {
                if (depth <= -1123042792) {
                    throw new IllegalStateException();
                }
                if (12 == 31744659 * action.session.type) {
                    if (depth <= -1123042792) {
                        throw new IllegalStateException();
                    }
                    found = 1;
                }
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
                    renderer.setFocus(null, 941913659);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("px.af(").append(')').toString());
        }
    }

    public void moveEntity(int from, int to, EntityContext context, EntityQueues queues) {
        MenuRenderer fromMenu = (MenuRenderer) NodeTables.get(context.waypoints, from);
        MenuRenderer toMenu = (MenuRenderer) NodeTables.get(context.waypoints, to);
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
            NodeTables.put(context.waypoints, fromMenu, to);
        }
        Entity entity = EntityLookup.resolveEntry(context, to, -217934559);
        if (null != entity) {
            // The upper 16 bits of the entity id select the component group, and >>> keeps the
            // index non-negative. For example, id 0x00050003 picks components[5].
            EntityRenderer.renderEntity(context.components[1907556135 * entity.id >>> 16], entity, true, context, queues, (byte) -83);
        }
        dispatchPending(RenderPass.PRIVATE_INSTANCE, context, (byte) -5);
    }

    /**
     * For each non-null entity: type 0 entities dispatch their children and any nested group. The
     * public pass queues public event args. The private pass queues private event args only for
     * entities that still pass the attachment check.
     */
    public static void refreshLocations(SceneRenderer3 scene, Entity[] entities, RenderPass pass, EntityContext context) {
        if (scene == null) {
            scene.processWidgetArray(entities, pass, context);
        }
        for (int index = 0; index < entities.length; index++) {
            Entity entity = entities[index];
            if (null != entity) {
                if (entity.type * 31744659 == 0) {
                    if (null != entity.children) {
                        scene.dispatchWidgetEvents(entity.children, pass, context, (byte) -105);
                    }
                    // Only entities whose child index field matches -1 look up a menu by their id
                    // and process that group's component tree.
                    if (entity.childIndex * 724516573 == -1) {
                        MenuRenderer menu = (MenuRenderer) NodeTables.get(context.waypoints, 1907556135 * entity.id);
                        if (menu != null) {
                            scene.processComponentTree(-1626020885 * menu.groupId, pass, context, (byte) 73);
                        }
                    }
                }
                // Public and private event args are queued on separate passes, so each entity's
                // args are added at most once per pass.
                if (pass == RenderPass.PUBLIC_INSTANCE && null != entity.publicEventArgs) {
                    ColorUtil2 node = EventBuilder.forEntity(entity, 513098743).withArgs(entity.publicEventArgs, (byte) 2).build(-153551400);
                    scene.renderer.addEvent(node, (byte) 28);
                }
                if (RenderPass.PRIVATE_INSTANCE == pass && entity.privateEventArgs != null) {
                    if (entity.childIndex * 2057272963 >= 0) {
                        Entity other = EntityLookup.resolveEntry(context, 1907556135 * entity.id, 952056111);
                        if (null == other || other.children == null || 2057272963 * entity.childIndex >= other.children.length || other.children[entity.childIndex * 2057272963] != entity) {
                            continue;
                        }
                    }
                    ColorUtil2 node = EventBuilder.forEntity(entity, 1704550260).withArgs(entity.privateEventArgs, (byte) 2).build(-153551400);
                    scene.renderer.addEvent(node, (byte) 4);
                }
            }
        }
    }

    /**
     * Selection and cursor are applied on every call. The input snapshot and the redraw happen
     * only when a pending widget is set.
     */
    public void flushFrame(EntityContext context, int x, int y, int scale, int alpha, EntityQueues queues) {
        ScreenUtil2.setSelection(context.getSelection((byte) -81), 65281);
        WidgetUtils.setCursor(context.getCursor(1429388907), (byte) 58);
        if (-1661773967 * context.pendingState == -1) {
            return;
        }
        inputState.assignAll(ClientState2.pendingA * -1852300261, ClientState2.pendingB * 99138720, -1474475131 * ClientState2.idleTicks, ClientState2.clickStateA * -1175957895, -98652433 * ClientState2.clickStateB, 709683303 * ClientState2.focusCount, alpha, (byte) -122);
        // The redraw starts from the pending widget with zero offsets, bounded by the given x and
        // y.
        redrawWidgets(-1661773967 * context.pendingState, 0, 0, x, y, 0, 0, context, scale, queues, -1072356844);
    }

    /**
     * Performs the same steps as flushFrame.
     */
    public void flushFrameAlt(EntityContext context, int x, int y, int scale, int alpha, EntityQueues queues) {
        ScreenUtil2.setSelection(context.getSelection((byte) -10), 65281);
        WidgetUtils.setCursor(context.getCursor(1041016432), (byte) 53);
        if (-606301689 * context.pendingState == -1) {
            return;
        }
        inputState.assignAll(ClientState2.pendingA * -1852300261, ClientState2.pendingB * 522692469, -1142707809 * ClientState2.idleTicks, ClientState2.clickStateA * -1175957895, -98652433 * ClientState2.clickStateB, -494290529 * ClientState2.focusCount, alpha, (byte) -38);
        redrawWidgets(-1884568655 * context.pendingState, 0, 0, x, y, 0, 0, context, scale, queues, 660509512);
    }

    /**
     * Does nothing for a slot whose components are not loaded. Otherwise it renders the full range
     * of that slot, 0 through length - 1. An empty array gives an end index of -1.
     */
    void rebuildRegion(int slot, int left, int top, int right, int bottom, int padX, int padY, EntityContext context, int mode, EntityQueues queues) {
        if (!context.isLoaded(slot, -521228931)) {
            return;
        }
        renderLocs(this, context.components[slot], 0, context.components[slot].length - 1, -1, -1, left, top, right, bottom, padX, padY, context, mode, queues, 173905500);
    }
}
