/*
 * Buffers client values and turns some of them into RuneLite events. Pushing an id through
 * pushIntValue looks up the matching item containers and queues ItemContainerChanged events in
 * pendingContainerChanges, while pushStackValue posts a StatChanged at once for a valid skill
 * index. flushEvents, reached directly or through clearPendingEvents, posts and empties that queue
 * ahead of ClientTick, then trims the menu and reads the mouse wheel. Alongside this sit four
 * 32-slot int ring buffers, each with its own top counter, and several scalar fields set from
 * counter; these fields are stored scaled by a constant and read back through a multiplier in the
 * getters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.Skill;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.StatChanged;

public class ClientEventBuffer {
    /**
     * Ring buffer written by pushOperand, pushAdValue, pushOperandStatic and pushStackValue; its
     * top counter is stackTop, not operandStackTop.
     */
    final int[] operandStack;
    /**
     * Top counter for valueStack, advanced by pushValue and the pushValueStack methods, and also
     * read by setIntStackTopFromOperand.
     */
    int operandStackTop;
    /**
     * Slot count shared by all four ring buffers; BUFFER_MASK must stay BUFFER_SIZE - 1, with the
     * size a power of two, for the masked index to reach every slot.
     */
    static final int BUFFER_SIZE = 32;
    /**
     * Ring buffer whose top counter is intStackTop; pushIntStackFromCache writes here without
     * moving that top.
     */
    final int[] intStack;
    int intStackTop;
    /**
     * Ring buffer whose top counter is shortStackTop; most pushes keep only the low 15 bits of the
     * value.
     */
    final int[] shortStack;
    /**
     * Source for the derived scalar fields; decrementCounter, decrementCounterB and
     * clearPendingEvents step it down by the same constant.
     */
    int counter;
    int scratchValue;
    /**
     * Top counter for operandStack; pushes subtract from it rather than add, and
     * setStackTopFromTertiary and pushShortStackFromScratch overwrite it outright.
     */
    int stackTop;
    final int[] valueStack;
    int cachedValue;
    int pendingValue;
    int secondaryValue;
    int tertiaryValue;
    int quaternaryValue;
    /**
     * Raw list of ItemContainerChanged events filled by queueItemContainerChanges and emptied only
     * in flushEvents, so events pile up until the next flush.
     */
    public final List pendingContainerChanges;
    int auxValue;
    /**
     * Masking with 31 keeps every slot index in 0..31 for any int, negatives included: -1 & 31 =
     * 31 and 32 & 31 = 0.
     */
    static final int BUFFER_MASK = 31;
    int extraValue;
    int shortStackTop;
    static final int HASH_MULTIPLIER = 37;

    public static void cacheCounterWithArg(ClientEventBuffer buffer, byte unused) {
        if (buffer == null) {
            buffer.setIntStackTopFromOperand(unused);
        }

        try {
            buffer.cachedValue = buffer.counter * 10418083;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag string;
            // the other try blocks in this class do the same.
            throw ErrorWrapper.wrap(e, "pj.aa(" + ')');
        }
    }

    public static int counterValue(ClientEventBuffer buffer) {
        return buffer.counter * 25391423;
    }

    public void clearPendingEvents(int unused) {
        try {
            // counter is stepped before the flush, and the argument is ignored.
            counter -= 722534721;
            flushEvents();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ax(" + ')');
        }
    }

    int getAuxIndex(int unused) {
        try {
            return 817820277 * pendingValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ah(" + ')');
        }
    }

    public void pushIntStack(int value, int unused) {
        try {
            // intStackTop is advanced before indexing, so the slot is the scaled new top minus
            // one, masked; a scaled top of 33 writes slot 32 & 31 = 0, overwriting the oldest
            // entry once 32 pushes wrap around.
            intStack[(intStackTop += 1513043229) * -1455999691 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ao(" + ')');
        }
    }

    public static void setQuaternaryFromCounter(ClientEventBuffer buffer) {
        buffer.quaternaryValue = -2005907141 * buffer.counter;
    }

    public void pushAdValue(int value) {
        operandStack[(stackTop -= 1445802463) * 2139895265 - 1 & BUFFER_MASK] = value;
    }

    public void pushIntValue(int value, int unused) {
        // Container events are queued before the value is stored; the queue is separate from the
        // ring, so wrapping shortStack never drops a queued event.
        queueItemContainerChanges(value);

        try {
            // Only the low 15 bits are kept, so 40000 is stored as 40000 & 32767 = 7232.
            shortStack[(shortStackTop += 786456021) * 1499329405 - 1 & BUFFER_MASK] = value & 32767;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ag(" + ')');
        }
    }

    int getOperand(int index) {
        // Reads by absolute index rather than relative to stackTop; any int maps to a slot through
        // the mask.
        return operandStack[index & BUFFER_MASK];
    }

    public void setPendingFromCounter(int unused) {
        try {
            pendingValue = counter * -276089245;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.au(" + ')');
        }
    }

    public void setSecondaryValue(int unused) {
        try {
            secondaryValue = counter * -1005196629;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.as(" + ')');
        }
    }

    public void setTertiaryFromCounter(int unused) {
        try {
            tertiaryValue = 992378115 * counter;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ad(" + ')');
        }
    }

    public static void cacheCounterStatic(ClientEventBuffer buffer) {
        buffer.cachedValue = buffer.counter * 10418083;
    }

    public void decrementCounter() {
        counter -= 722534721;
    }

    public void setExtraFromCounter(byte unused) {
        try {
            extraValue = counter * 1581832957;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.aj(" + ')');
        }
    }

    public static void pushValue(ClientEventBuffer buffer, int value, int unused) {
        if (buffer == null) {
            buffer.pushShortStackFromScratch(value, value);
        }

        try {
            // Uses the same advance-then-index rule as pushIntStack, but on valueStack with
            // operandStackTop.
            buffer.valueStack[(buffer.operandStackTop += 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.al(" + ')');
        }
    }

    public void pushShortValue(int value) {
        // The constant argument is ignored by pushIntValue, so this queues container events and
        // pushes exactly as pushIntValue does.
        pushIntValue(value, -2134629805);
    }

    int getAuxValue() {
        return auxValue * 1408277995;
    }

    public void incrementIntStackTop(byte unused) {
        try {
            // Moves intStackTop without writing any slot.
            intStackTop += 1172743072;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.an(" + ')');
        }
    }

    public void cacheCounter() {
        cachedValue = counter * 10418083;
    }

    int getIntStackAt(int index, byte unused) {
        try {
            return intStack[index & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.aw(" + ')');
        }
    }

    int getScratchValue() {
        return -1061231121 * scratchValue;
    }

    public void pushIntStackValue(int value) {
        pushIntStack(value, 1896276210);
    }

    int getShortStackAt(int index, int unused) {
        try {
            return shortStack[index & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.aq(" + ')');
        }
    }

    int getShortStackTop(byte unused) {
        try {
            return shortStackTop * 1499329405;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ap(" + ')');
        }
    }

    int getOperandAt(int index, int unused) {
        try {
            return operandStack[index & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ar(" + ')');
        }
    }

    int getStackTop(int unused) {
        try {
            return stackTop * 2139895265;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ak(" + ')');
        }
    }

    public static void setQuaternaryFromCounterB(ClientEventBuffer buffer) {
        buffer.quaternaryValue = -2005907141 * buffer.counter;
    }

    public static int getSecondaryStatic(ClientEventBuffer buffer, short unused) {
        if (buffer == null) {
            buffer.getStackTopNegated(unused);
        }

        try {
            return -1228958787 * buffer.secondaryValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ac(" + ')');
        }
    }

    int getPendingValue() {
        return 817820277 * pendingValue;
    }

    int getQuaternaryValue(int unused) {
        try {
            return quaternaryValue * -557475891;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ae(" + ')');
        }
    }

    public ClientEventBuffer() {
        // Created empty here and never replaced, since the field is final; flushEvents clears it
        // in place.
        pendingContainerChanges = new ArrayList();
        // counter starts where one decrementCounter from zero would leave it.
        counter = -722534721;
        intStack = new int[BUFFER_SIZE];
        intStackTop = 0;
        shortStack = new int[BUFFER_SIZE];
        shortStackTop = 0;
        operandStack = new int[BUFFER_SIZE];
        stackTop = 0;
        valueStack = new int[BUFFER_SIZE];
        operandStackTop = 0;
        pendingValue = 0;
        secondaryValue = 0;
        tertiaryValue = 0;
        quaternaryValue = 0;
        auxValue = 0;
        scratchValue = 0;
        extraValue = 0;
        cachedValue = 0;
    }

    int getCachedValueNegated(int unused) {
        try {
            return -284563019 * cachedValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.bw(" + ')');
        }
    }

    public void pushShortStackMasked(int value) {
        shortStack[(shortStackTop += 786456021) * 1499329405 - 1 & BUFFER_MASK] = value & 32767;
    }

    public void decrementCounterB() {
        counter -= 722534721;
    }

    public void pushIntStackRaw(int value) {
        intStack[(intStackTop += 1513043229) * -1455999691 - 1 & BUFFER_MASK] = value;
    }

    public void pushIntStackMasked(int value) {
        intStack[(intStackTop += 1513043229) * -1455999691 - 1 & BUFFER_MASK] = value;
    }

    public static void setScratchStatic(ClientEventBuffer buffer, int unused) {
        if (buffer == null) {
            buffer.setStackTopFromTertiary(unused);
        }

        try {
            buffer.scratchValue = buffer.counter * -856920603;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ay(" + ')');
        }
    }

    public static int getExtraStatic(ClientEventBuffer buffer, int unused) {
        if (buffer == null) {
            return buffer.getSecondaryScaledB(unused);
        }

        try {
            return buffer.extraValue * 1207142379;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.bd(" + ')');
        }
    }

    public void pushIntStackAt(int value) {
        intStack[(intStackTop += 1513043229) * -1455999691 - 1 & BUFFER_MASK] = value;
    }

    public void pushOperand(int value) {
        operandStack[(stackTop -= 1445802463) * 2139895265 - 1 & BUFFER_MASK] = value;
    }

    public void pushShortStackB(int value) {
        shortStack[(shortStackTop += 786456021) * 1499329405 - 1 & BUFFER_MASK] = value & 32767;
    }

    int getIntStackTop(int unused) {
        try {
            return -1455999691 * intStackTop;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ab(" + ')');
        }
    }

    public void pushShortStackC(int value) {
        shortStack[(shortStackTop += 786456021) * 1499329405 - 1 & BUFFER_MASK] = value & 32767;
    }

    int getIntStackTopValue() {
        return 523702329 * intStackTop;
    }

    public void pushShortStackD(int value) {
        shortStack[(shortStackTop += 786456021) * 1499329405 - 1 & BUFFER_MASK] = value & 32767;
    }

    public void pushValueStack(int value) {
        valueStack[(operandStackTop += 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
    }

    public void pushValueStackB(int value) {
        valueStack[(operandStackTop += 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
    }

    public void pushValueStackC(int value) {
        valueStack[(operandStackTop += 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
    }

    public void setPendingFromCounterB() {
        pendingValue = counter * -276089245;
    }

    public void setTertiaryFromCounterB() {
        tertiaryValue = 992378115 * counter;
    }

    public void setTertiaryFromCounterC() {
        tertiaryValue = 992378115 * counter;
    }

    public static void setSecondaryStatic(ClientEventBuffer buffer) {
        buffer.secondaryValue = buffer.counter * -1005196629;
    }

    public void setQuaternaryFromCounterC() {
        quaternaryValue = -2005907141 * counter;
    }

    int getStackTopValue() {
        return stackTop * 822902539;
    }

    public static int getScratchStatic(ClientEventBuffer buffer, int unused) {
        if (buffer == null) {
            buffer.getSecondaryAt(unused);
        }

        try {
            return 1848610899 * buffer.scratchValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.bf(" + ')');
        }
    }

    public void cacheCounterD() {
        cachedValue = counter * 10418083;
    }

    public void updateAuxValue() {
        auxValue = counter * -799334917;
    }

    /**
     * The order matters. prepareTick runs first. Then the queued container changes are posted,
     * before ClientTick, so ClientTick handlers see inventories already reported. The menu is
     * filtered next, and listener.onTick and the wheel's take run last.
     */
    public void flushEvents() {
        client.prepareTick();

        // Post the queued ItemContainerChanged events
        for (ItemContainerChanged change : (List<ItemContainerChanged>) pendingContainerChanges) {
            // Events are posted through the client's callbacks in the order they were queued.
            ShapeState.currentClient.getCallbacks().post(change);
        }
        // Clearing after posting keeps the same changes from being posted again on the next flush;
        // with an empty queue the loop does nothing and ClientTick still posts.
        pendingContainerChanges.clear();
        ShapeState.currentClient.getCallbacks().post(new ClientTick());

        // While the oculus orb is active, drop menu entries of the listed action types
        if (ShapeState.currentClient.getOculusOrbState() != 0) {
            MenuEntry[] menuEntries = ShapeState.currentClient.getMenuEntries();
            // Sized to the whole menu, which is the most entries that can be kept.
            List keptEntries = new ArrayList(menuEntries.length);
            MenuEntry[] entries = menuEntries;
            int i = 0;

            while (true) {
                if (i >= entries.length) {
                    // The filtered array is written back once, after every entry is checked, and
                    // kept entries stay in their original order; with the orb state at 0 the menu
                    // is left untouched.
                    ShapeState.currentClient.setMenuEntries((MenuEntry[]) keptEntries.toArray(new MenuEntry[0]));
                    break;
                }

                MenuEntry entry = entries[i];
                // Types the map sends to cases 1 through 27 add nothing and are dropped; any other
                // type reaches default and is kept.
                switch (MenuActionUtil.$SwitchMap$net$runelite$api$MenuAction[entry.getType().ordinal()]) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 12:
                        break;
                    case 13:
                        break;
                    case 14:
                        break;
                    case 15:
                        break;
                    case 16:
                        break;
                    case 17:
                        break;
                    case 18:
                        break;
                    case 19:
                        break;
                    case 20:
                        break;
                    case 21:
                        break;
                    case 22:
                        break;
                    case 23:
                        break;
                    case 24:
                        break;
                    case 25:
                        break;
                    case 26:
                        break;
                    case 27:
                        break;
                    default:
                        keptEntries.add(entry);
                }

                ++i;
            }
        }
        // The menu is already trimmed and ClientTick already posted by the time onTick runs.
        ClientState2.instance.listener.onTick();
        // The wheel rotation counted since the last cycle is the one this cycle reads.
        MouseWheelCounter wheel = ShapeState.currentClient.wheel;
        // With no wheel the stored rotation is 0; otherwise takeRotation(0) supplies the count,
        // which is stored scaled by the constant.
        client.wheelRotation = (null == wheel ? 0 : wheel.takeRotation(0)) * -1250154623;
    }

    public void updateAuxValueFromCounter() {
        auxValue = counter * -630316803;
    }

    public void setExtraFromCounterB() {
        extraValue = counter * 1581832957;
    }

    public void setAuxFromCounterIndexed(int unused) {
        try {
            auxValue = counter * -630316803;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.av(" + ')');
        }
    }

    public static int getAuxStatic(ClientEventBuffer buffer, int unused) {
        if (buffer == null) {
            return buffer.getPendingScaled(unused);
        } else {
            try {
                return buffer.auxValue * 1408277995;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "pj.at(" + ')');
            }
        }
    }

    public void postStatChanged(int skillIndex) {
        Skill[] skills = Skill.values();
        // Indexes outside Skill.values() post nothing, so -1 or skills.length is skipped silently.
        if (skillIndex >= 0 && skillIndex < skills.length) {
            // The three client arrays are read at the same index as Skill.values(), so each must
            // be at least as long as that array for every index that passes the check.
            int[] experiences = ShapeState.currentClient.getSkillExperiences();
            int[] boostedLevels = ShapeState.currentClient.getBoostedSkillLevels();
            int[] realLevels = ShapeState.currentClient.getRealSkillLevels();
            // Arguments go in the order skill, experience, real level, boosted level, although the
            // boosted array is fetched before the real one.
            StatChanged changed = new StatChanged(skills[skillIndex], experiences[skillIndex], realLevels[skillIndex], boostedLevels[skillIndex]);
            ShapeState.currentClient.getCallbacks().post(changed);
        }

    }

    /**
     * Reads by masked absolute index, the same as getShortStackAt.
     */
    public static int getShortStackStatic(ClientEventBuffer buffer, int index) {
        return buffer.shortStack[index & BUFFER_MASK];
    }

    public void resetCachedValue() {
        cachedValue = counter * 10418083;
    }

    int getShortStackTopValue() {
        return shortStackTop * 1499329405;
    }

    public static void setQuaternaryStatic(ClientEventBuffer buffer, int unused) {
        if (buffer == null) {
            buffer.pushIntStackFromCache(unused);
            return;
        }

        try {
            buffer.quaternaryValue = -2005907141 * buffer.counter;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.am(" + ')');
        }
    }

    int getCounterScaled() {
        return counter * 25391423;
    }

    int getIntStackAtB(int index) {
        return intStack[index & BUFFER_MASK];
    }

    int getIntStackAtC(int index) {
        return intStack[index & BUFFER_MASK];
    }

    int getIntStackAtD(int index) {
        return intStack[index & BUFFER_MASK];
    }

    int getTertiaryValue(int unused) {
        try {
            return tertiaryValue * -1730605035;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.az(" + ')');
        }
    }

    int getCachedValueNegatedNoArg() {
        return -284563019 * cachedValue;
    }

    int getShortStackAtB(int index) {
        return shortStack[index & BUFFER_MASK];
    }

    public void setPendingFromCounterC() {
        pendingValue = counter * -276089245;
    }

    public void pushStackValueDefault(int value) {
        pushStackValue(value, (byte) 5);
    }

    int getScratchValueB() {
        return 1848610899 * scratchValue;
    }

    int getOperandB(int index) {
        return operandStack[index & BUFFER_MASK];
    }

    /**
     * Returns the scaled tertiaryValue, giving the same result as getTertiaryValueB.
     */
    public static int getAuxNegatedStatic(ClientEventBuffer buffer) {
        if (buffer == null) {
            return buffer.getAuxNegated();
        } else {
            return buffer.tertiaryValue * -1730605035;
        }
    }

    int getAuxValueScaled() {
        return auxValue * 1408277995;
    }

    int getIntStackTopB() {
        return -1455999691 * intStackTop;
    }

    int getPendingValueB() {
        return 817820277 * pendingValue;
    }

    int getPendingValueC() {
        return 817820277 * pendingValue;
    }

    public void pushStackValue(int value, byte unused) {
        // The StatChanged is posted immediately, before the push, and not queued for flushEvents.
        postStatChanged(value);

        try {
            operandStack[(stackTop -= 1445802463) * 2139895265 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ai(" + ')');
        }
    }

    int getTertiaryValueB() {
        return tertiaryValue * -1730605035;
    }

    int getQuaternaryValueNoArg() {
        return quaternaryValue * -557475891;
    }

    int getCachedValueB() {
        return -284563019 * cachedValue;
    }

    public static void pushIntStackStatic(ClientEventBuffer buffer, int value) {
        buffer.intStack[(buffer.intStackTop += 1513043229) * -1455999691 - 1 & BUFFER_MASK] = value;
    }

    int getExtraScaled() {
        return extraValue * 1207142379;
    }

    public void queueItemContainerChanges(int containerId) {
        // Only the low 15 bits pick the container, so 40000 looks up id 7232.
        int id = containerId & 32767;
        ComponentRegistry containers = ShapeState.currentClient.getItemContainers();
        ItemContainerNode container = (ItemContainerNode) containers.get(id);
        // A second container is looked up under the id OR-ed with the char constant; both lookups
        // may succeed, and each hit queues its own event.
        ItemContainerNode flaggedContainer = (ItemContainerNode) containers.get(id | '耀');
        ItemContainerChanged changed;
        // A missing container queues nothing, so when neither exists the queue is unchanged.
        if (container != null) {
            changed = new ItemContainerChanged(id, container);
            pendingContainerChanges.add(changed);
        }

        if (flaggedContainer != null) {
            // The event carries the combined id, not the masked one, so listeners can tell the two
            // containers apart.
            changed = new ItemContainerChanged(id | '耀', flaggedContainer);
            pendingContainerChanges.add(changed);
        }

    }

    int getAuxValueB() {
        return auxValue * 1408277995;
    }

    int getCounterScaledB(short unused) {
        try {
            return counter * 25391423;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.af(" + ')');
        }
    }

    int getExtraNegated() {
        return extraValue * -842785126;
    }

    int getExtraScaledB() {
        return extraValue * 1207142379;
    }

    int getIntStackAtE(int index) {
        return intStack[index & BUFFER_MASK];
    }

    int getSecondaryScaled() {
        return -1228958787 * secondaryValue;
    }

    int getCachedValueC() {
        return -284563019 * cachedValue;
    }

    int getCachedValueD() {
        return -284563019 * cachedValue;
    }

    public void pushIntStackFromCache(int value) {
        // secondaryValue is overwritten with cachedValue plus a constant, and that sum picks the
        // slot; intStackTop does not move, so repeated calls with the same cachedValue write the
        // same slot.
        intStack[(secondaryValue = cachedValue + 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
    }

    public void setStackTopFromTertiary(int unused) {
        try {
            // stackTop is replaced outright, so the next operandStack push index follows
            // tertiaryValue.
            stackTop = tertiaryValue * -276089245;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.au(" + ')');
        }
    }

    int getStackTopNegated(short unused) {
        try {
            return -1228958787 * stackTop;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.ac(" + ')');
        }
    }

    public void pushShortStackFromScratch(int value, int unused) {
        try {
            // stackTop is set from scratchValue, and the value is stored without the 15-bit mask
            // that the other shortStack pushes apply.
            shortStack[(stackTop = scratchValue + 1916177893) * 1414653933 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.al(" + ')');
        }
    }

    public static void pushOperandStatic(ClientEventBuffer buffer, int value) {
        // Same advance-then-index rule as pushOperand, applied to the given buffer.
        buffer.operandStack[(buffer.stackTop -= 1445802463) * 2139895265 - 1 & BUFFER_MASK] = value;
    }

    int getPendingScaled(int unused) {
        try {
            return pendingValue * 1408277995;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.at(" + ')');
        }
    }

    int getSecondaryAt(int unused) {
        try {
            return secondaryValue * 1408277995;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.at(" + ')');
        }
    }

    public void setIntStackTopFromOperand(byte unused) {
        try {
            // intStackTop is replaced with a value scaled from operandStackTop, so the next
            // intStack push follows the valueStack top.
            intStackTop = 10418083 * operandStackTop;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.aa(" + ')');
        }
    }

    int getAuxNegated() {
        return auxValue * -1730605035;
    }

    public static void setSecondaryFromCounter(ClientEventBuffer buffer) {
        buffer.secondaryValue = buffer.counter * -1005196629;
    }

    int getSecondaryScaledB(int unused) {
        try {
            return secondaryValue * 1207142379;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pj.bd(" + ')');
        }
    }
}
