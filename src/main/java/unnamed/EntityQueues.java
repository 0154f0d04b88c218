/*
 * Keeps four ListUtil lists per instance and moves script events and effects through them:
 * ScriptEvent entries go into the active, pending and entity lists, ActionSender entries into the
 * effect list, and the active list can also take ActionSender entries through insert. Producers
 * call the add or insert methods, and consumers take entries from the head with removeFirst. The
 * sweep methods walk a list with ListUtil.first and ListUtil.next and unlink or detach entries
 * that pass ScriptEvent.isReady and, for the expire and prune sweeps, also match a tick on their
 * owner. The entity sweeps clear each removed entry's owner queued flag and then unlink each
 * effect through updateEffects. Three static helpers, renderFrame, isActive and attachMouseWheel,
 * touch none of the lists.
 */
package unnamed;

import java.awt.Component;

/**
 * Holds four LinkedQueues. The active, pending and entity lists take ScriptEvent entries, and the
 * effect list takes ActionSender entries. The active list also takes ActionSender entries through
 * addActiveEffect.
 */
public class EntityQueues
{
    /**
     * Read by pollActive, takeActive, popActive and expireAll, which all cast entries to
     * ScriptEvent, so an ActionSender placed here by addActiveEffect makes such a cast throw
     * ClassCastException when reached.
     */
    ListUtil activeList;
    ListUtil pendingList;
    ListUtil effectList;

    /**
     * Set at its declaration while the other three lists are set in the constructor; either way
     * all four are non-null once an instance exists.
     */
    ListUtil entityList = new ListUtil();

    public EntityQueues()
    {
        activeList = new ListUtil();
        pendingList = new ListUtil();
        effectList = new ListUtil();
    }

    static void renderFrame(int x, int y, int width, int height, int mode, int unused)
    {
        try
        {
            // Draws on the shared static HttpCall.target with a fixed final argument; a
            // RuntimeException is rethrown wrapped by ErrorWrapper with the tag qd.dm().
            Renderer.draw(HttpCall.target, x, y, width, height, mode,
                    1684170947);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.dm(" + ')');
        }
    }

    void enqueueActive(ScriptEvent entity, byte guard_id)
    {
        try
        {
            // Same list effect as queueActive; the only difference is that a failure is wrapped
            // with the tag qd.ao().
            activeList.add(entity);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ao(" + ')');
        }
    }

    public void enqueueEntity(ScriptEvent entity, int guard_id)
    {
        try
        {
            entityList.add(entity);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ax(" + ')');
        }
    }

    void queueActive(ScriptEvent entity)
    {
        activeList.add(entity);
    }

    ScriptEvent pollActive(int guard_id)
    {
        try
        {
            // Same as takeActive and popActive apart from wrapping a failure with the tag qd.au().
            return (ScriptEvent)activeList.removeFirst();
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.au(" + ')');
        }
    }

    ScriptEvent pollEntity(int guard_id)
    {
        try
        {
            return (ScriptEvent)entityList.removeFirst();
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.al(" + ')');
        }
    }

    ScriptEvent pollPending(short guard_id)
    {
        try
        {
            return (ScriptEvent)pendingList.removeFirst();
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.as(" + ')');
        }
    }

    public static void enqueueInto(EntityQueues init, ScriptEvent node, byte dummy)
    {
        if (null == init)
        {
            init.insertActive(node, dummy);
        }

        // Adds node to the pending list of the given instance; a failure is wrapped with the tag
        // qd.ai().
        try
        {
            init.pendingList.add(node);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ai(" + ')');
        }
    }

    void enqueuePending(ScriptEvent entity)
    {
        pendingList.add(entity);
    }

    void insertActive(ScriptEvent entity, byte guard_id)
    {
        try
        {
            // Uses insert rather than add, unlike enqueueActive and queueActive; its tag qd.ai()
            // is the same one enqueueInto uses, so the tag alone does not tell the two apart.
            activeList.insert(entity);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ai(" + ')');
        }
    }

    void scheduleEffect(ActionSender effect)
    {
        effectList.add(effect);
    }

    void queuePending(ScriptEvent entity)
    {
        pendingList.add(entity);
    }

    public void addEntity(ScriptEvent entity)
    {
        entityList.add(entity);
    }

    ScriptEvent takePending()
    {
        return (ScriptEvent)pendingList.removeFirst();
    }

    ScriptEvent popPending()
    {
        return (ScriptEvent)pendingList.removeFirst();
    }

    ScriptEvent takeActive()
    {
        return (ScriptEvent)activeList.removeFirst();
    }

    ScriptEvent popActive()
    {
        return (ScriptEvent)activeList.removeFirst();
    }

    void addActiveEffect(ActionSender effect, short guard_id)
    {
        try
        {
            // Puts an ActionSender into the active list; the tag qd.ag() is shared with
            // addEffectTo.
            activeList.insert(effect);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ag(" + ')');
        }
    }

    void queueEffect(ActionSender effect)
    {
        effectList.add(effect);
    }

    ScriptEvent takeEntity()
    {
        return (ScriptEvent)entityList.removeFirst();
    }

    ScriptEvent popEntity()
    {
        return (ScriptEvent)entityList.removeFirst();
    }

    ActionSender takeEffect()
    {
        return (ActionSender)effectList.removeFirst();
    }

    public static void addEffectTo(EntityQueues init, ActionSender des, short guard_id)
    {
        if (null == init)
        {
            init.addActiveEffect(des, guard_id);
        }

        try
        {
            // Adds des to the given instance's effect list, not its active list.
            init.effectList.add(des);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ag(" + ')');
        }
    }

    public void appendEntity(ScriptEvent entity)
    {
        entityList.add(entity);
    }

    public void pushEntity(ScriptEvent entity)
    {
        entityList.add(entity);
    }

    public static void clearEntities(EntityQueues init, int guard)
    {
        if (null == init)
        {
            init.expireAll(guard);
            return;
        }

        try
        {
            // Walks the entity list from its first entry until ListUtil.next yields null.
            for (ScriptEvent entity = (ScriptEvent)ListUtil.first(init.entityList); null != entity;
                 entity = (ScriptEvent)ListUtil.next(init.entityList))
            {
                // When guard equals this value and the entity list is non-empty, the method
                // returns on the first entry, leaving both lists untouched and skipping
                // updateEffects.
                if (guard == -295393727)
                {
                    return;
                }

                // Only entries passing isReady are removed; each is unlinked and its owner's
                // queued flag is set to false.
                if (ScriptEvent.isReady(entity, -1403789230))
                {
                    if (guard == -295393727)
                    {
                        throw new IllegalStateException();
                    }

                    entity.unlink();
                    (entity.getOwner(-1994502106)).queued = false;
                }
            }

            // Reached only after the whole entity list is walked; 1311792881 is not the value
            // updateEffects rejects, so this call goes on to unlink every effect.
            init.updateEffects(1311792881);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.am(" + ')');
        }
    }

    void releaseEntities()
    {
        // Same sweep as clearEntities without its guard checks or error wrapping; dropEntities
        // repeats it exactly.
        for (ScriptEvent entity = (ScriptEvent)ListUtil.first(entityList); null != entity;
             entity = (ScriptEvent)ListUtil.next(entityList))
        {
            if (ScriptEvent.isReady(entity, -2072760082))
            {
                entity.unlink();
                (entity.getOwner(-1994502106)).queued = false;
            }
        }

        // 1159157953 differs from 1258656320, so updateEffects unlinks the effects here without
        // throwing.
        updateEffects(1159157953);
    }

    void dropEntities()
    {
        for (ScriptEvent entity = (ScriptEvent)ListUtil.first(entityList); null != entity;
             entity = (ScriptEvent)ListUtil.next(entityList))
        {
            if (ScriptEvent.isReady(entity, -1481927092))
            {
                entity.unlink();
                (entity.getOwner(-1994502106)).queued = false;
            }
        }

        // -1583732163 differs from 1258656320, so this call cannot trigger the
        // IllegalStateException in updateEffects.
        updateEffects(-1583732163);
    }

    void updateEffects(int guard)
    {
        try
        {
            for (ActionSender effect = (ActionSender)ListUtil.first(effectList); null != effect;
                 effect = (ActionSender)ListUtil.next(effectList))
            {
                // The check sits inside the loop, so it throws only when guard is 1258656320 and
                // the effect list has at least one entry; on an empty list any guard returns
                // normally.
                if (guard == 1258656320)
                {
                    throw new IllegalStateException();
                }

                // Every effect visited is unlinked with no test first, unlike the entity sweeps,
                // which filter on isReady.
                effect.unlink();
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.av(" + ')');
        }
    }

    ActionSender pollEffect(int guard)
    {
        try
        {
            // Returns the head of the effect list cast to ActionSender; a failure is wrapped with
            // the tag qd.ad().
            return (ActionSender)effectList.removeFirst();
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ad(" + ')');
        }
    }

    // steps through the active list
    void expireAll(int guard)
    {
        try
        {
            for (ScriptEvent entity = (ScriptEvent)ListUtil.first(activeList); null != entity;
                 entity = (ScriptEvent)ListUtil.next(activeList))
            {
                if (ScriptEvent.isReady(entity, -2016990203))
                {
                    // Once a ready entry is met the guard must be 757123443, or an
                    // IllegalStateException, wrapped as qd.ay(), ends the sweep; with no ready
                    // entries any guard passes.
                    if (guard != 757123443)
                    {
                        throw new IllegalStateException();
                    }

                    // Compares the event's tick with its owner's expireTick and detaches the
                    // entry, whereas expireEntities compares with the owner's tick and unlinks.
                    if (ScriptEvent.getTick(entity, (byte)-29) == (entity.getOwner(-1994502106)).expireTick
                    )
                    {
                        entity.detach();
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ay(" + ')');
        }
    }

    void addEffect(ActionSender effect)
    {
        effectList.add(effect);
    }

    void insertEffect(ActionSender effect)
    {
        effectList.add(effect);
    }

    void expireEntities(int guard)
    {
        try
        {
            for (ScriptEvent entity = (ScriptEvent)ListUtil.first(entityList); null != entity;
                 entity = (ScriptEvent)ListUtil.next(entityList))
            {
                if (ScriptEvent.isReady(entity, -2016990203))
                {
                    // Same guard rule as expireAll: 757123443 is required once a ready entry
                    // appears, and the wrap tag qd.ay() is also shared with it.
                    if (guard != 757123443)
                    {
                        throw new IllegalStateException();
                    }

                    if (ScriptEvent.getTick(entity, (byte)-29) == (entity.getOwner(-1994502106)).tick
                    )
                    {
                        entity.unlink();
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(
                    e, "qd.ay(" + ')');
        }
    }

    void pruneEntities()
    {
        for (ScriptEvent entity = (ScriptEvent)ListUtil.first(entityList); null != entity;
             entity = (ScriptEvent)ListUtil.next(entityList))
        {
            // The && means getTick runs only for entries that pass isReady; this is expireEntities
            // without the guard check or wrapping.
            if (ScriptEvent.isReady(entity, -1473268833) &&
                    ScriptEvent.getTick(entity, (byte)-5) == (entity.getOwner(-1994502106)).tick)
            {
                entity.unlink();
            }
        }
    }

    public static boolean isActive(TextEditor textEditor)
    {
        // Reports the editor's fontApplied field directly.
        return textEditor.fontApplied;
    }

    public static void attachMouseWheel(MouseWheelCounter counter, Component component)
    {
        if (null == counter)
        {
            counter.bindTo(component);
        }

        // Registers counter on component, so wheel events from that component reach it.
        component.addMouseWheelListener(counter);
    }

    /**
     * Queues a script event raised by a component this frame; it runs after the active list.
     */
    public void enqueue(ScriptEvent entity, int guard_id)
    {
        // Adds to the same pending list as send, enqueuePending and queuePending.
        pendingList.add(entity);
    }

    public void send(ScriptEvent entity, int guard_id)
    {
        // Identical in effect to enqueue.
        pendingList.add(entity);
    }

    /**
     * Queues an event to run after this frame's others (the entity list runs last).
     */
    public void enqueueDeferred(ScriptEvent entity, byte guard_id)
    {
        // Goes to the entity list, the one the clear, release, drop, expire and prune sweeps walk.
        entityList.add(entity);
    }
}
