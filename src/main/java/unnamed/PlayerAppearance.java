/*
 * Holds the look of one player and turns it into a model. setAppearance stores the parts and
 * recomputes hash; buildBase merges each slot's part, recolours it and caches the result by hash;
 * getModel poses that model, or hands off to the NPC definition when transformed. The hash is the
 * only cache key, so every change must go through setAppearance or send for updateHash to run.
 * Editing the arrays in place leaves the old model cached. The static caches are shared by all
 * players and emptied by reset.
 */
package unnamed;

import net.runelite.api.PlayerComposition;

/**
 * A player's appearance: what each of the 12 body slots holds, the five body colours, the body
 * type and an optional NPC transform. A slot value of 0 is empty, 256 to 2047 an identity kit
 * (value - 256) and 2048 up an item (value - 2048). Built models are cached by the appearance
 * hash. bodyType holds the body type, stored with the pair (-1954054647, -966168519).
 */
public class PlayerAppearance implements PlayerComposition {
    /**
     * Colour choices per body part (hair, torso, legs, feet, skin). Entry 0 of each row is the
     * colour the body models are made in, which the chosen entry replaces.
     */
    static final short[][] bodyColors = buildBodyColors();
    /** Base models of appearances, keyed by hash. */
    static LruCache2 primaryCache = new LruCache2(260);
    /** Head models of appearances, keyed by hash. */
    static LruCache2 secondaryCache = new LruCache2(260);
    /**
     * Cleared together with the two LRU caches on reset, when it is set.
     */
    static ObjectCache cache;
    /**
     * Counts models built since the last reset: buildBase adds one for each cache miss that yields
     * a model.
     */
    static int entryCount;

    /**
     * Slot values as described in the class comment; every slot loop reads indexes 0 to 11.
     */
    int[] equipment = new int[12];
    int[] secondarySlots = new int[12];
    /**
     * Optional per-slot override models passed to worn items. The array may be null or hold null
     * entries.
     */
    ModelData[] models;
    boolean overridesFlag;
    int[] colors = new int[5];
    int bodyType;
    int transformId = -1;
    byte appearanceFlag;
    /**
     * Key for primaryCache, recomputed by updateHash.
     */
    long hash;

    /**
     * Rows come from a formula, not stored data. Hue spreads the choices over 64 steps and shifts
     * by 11 per part; skin (part 4) keeps saturation 2 and lightness 70, while other parts cycle
     * lightness through 40, 55 and 70. For example, part 1, choice 4: hue (4*64/16 + 11) & 63 =
     * 27, saturation 4, lightness 40+15 = 55, packed 27<<10 | 4<<7 | 55 = 28215.
     */
    static short[][] buildBodyColors() {
        int[] counts = {12, 16, 16, 6, 8};
        short[][] table = new short[counts.length][];
        for (int part = 0; part < counts.length; ++part) {
            table[part] = new short[counts[part]];
            for (int choice = 0; choice < counts[part]; ++choice) {
                int hue = (choice * 64 / counts[part] + part * 11) & 63;
                int saturation = part == 4 ? 2 : 4;
                int lightness = part == 4 ? 70 : 40 + choice % 3 * 15;
                // Packed as a 6-bit hue above a 3-bit saturation above a 7-bit lightness.
                table[part][choice] = (short) (hue << 10 | saturation << 7 | lightness);
            }
        }

        return table;
    }

    /**
     * Takes a new appearance and recomputes its hash.
     */
    void setAppearance(int[] secondarySlots, int[] equipment, ModelData[] overrides, boolean overridesFlag, int[] colors, byte bodyType, int transformId, byte appearanceFlag, int garbageValue) {
        // The arrays are kept as passed. Changing them later without calling setAppearance again
        // leaves the hash stale.
        this.secondarySlots = secondarySlots;
        this.equipment = equipment;
        this.models = overrides;
        this.overridesFlag = overridesFlag;
        this.colors = colors;
        // Encoded with the first multiplier of the pair; readers decode with the second.
        this.bodyType = bodyType * -1954054647;
        this.transformId = transformId;
        this.appearanceFlag = appearanceFlag;
        // Must come after the field writes, since the hash reads equipment, models, colors,
        // bodyType and transformId.
        this.updateHash();
    }

    /**
     * Takes a plain appearance through setAppearance, without override models; a null slot array
     * is 12 empty slots. The logout reset (HeapQueue.resetGameState) sends the empty look: colours
     * 0, body type 0, no transform.
     */
    void send(int[] slots, int[] equipment, int[] colors, int bodyType, int transformId, byte garbageValue) {
        // Only slots and equipment get defaults. colors must be non-null with at least five
        // entries, because updateHash reads all five.
        this.setAppearance(slots == null ? new int[12] : slots, equipment == null ? new int[12] : equipment, null, false, colors,
                (byte) bodyType, transformId, (byte) 0, 0);
    }

    void updateHash() {
        // Seeded with the transform id + 1, so no transform (-1) starts from 0.
        long value = this.transformId + 1L;
        for (int slot = 0; slot < 12; ++slot) {
            value = value * 31L + this.equipment[slot];
            if (this.models != null && this.models[slot] != null) {
                // Overrides count by identity, so a different override object with the same
                // contents gives a new hash and a new model.
                value = value * 31L + System.identityHashCode(this.models[slot]);
            }
        }

        for (int part = 0; part < 5; ++part) {
            value = value * 31L + this.colors[part];
        }

        // Shifted left one bit with the body type's low bit appended, so types 0 and 1 never share
        // a key; only bit 0 of the decoded type reaches the hash.
        this.hash = value * 2L + (this.bodyType * -966168519 & 1);
    }

    /**
     * Throws when the appearance has not been filled in the 12-slot, 5-colour layout.
     */
    void validate() {
        // Checks lengths only; the values themselves are not range-checked.
        if (this.equipment.length != 12 || this.colors.length != 5) {
            throw new IllegalStateException();
        }
    }

    void refresh(int first, int second) {
        this.validate();
    }

    void checkFrame(int frame) {
        this.validate();
    }

    int getTransformedNpcId() {
        return this.transformId;
    }

    /** True when slot holds an identity kit. */
    boolean hasComponent(int slot, int garbageValue) {
        int value = this.equipment[slot];
        // For example, 300 is an identity kit; 2048 and above belong to hasModel instead, so both
        // tests never hold together.
        return value >= 256 && value < 2048;
    }

    KitDefinition getComponent(int slot, int garbageValue) {
        // Removes the offset to get the kit id: 300 becomes 44.
        return Definitions.getDefinition(this.equipment[slot] - 256, 1927143582);
    }

    /** True when slot holds an item. */
    boolean hasModel(int slot, int garbageValue) {
        return this.equipment[slot] >= 2048;
    }

    ItemType getSlot(int slot, int garbageValue) {
        // Removes the offset to get the item id: 2100 becomes 52.
        return Archive.loadIdentityKit(this.equipment[slot] - 2048, (byte) 27);
    }

    /**
     * The merged, recoloured model of the appearance, null while a part is not loaded.
     */
    Model buildBase() {
        Model base = (Model) primaryCache.get(this.hash);
        if (base != null) {
            return base;
        }

        ModelData[] parts = new ModelData[12];
        int count = 0;
        // Decoded with the second multiplier of the pair.
        int bodyType = this.bodyType * -966168519;
        for (int slot = 0; slot < 12; ++slot) {
            ModelData part = null;
            // Items are tested first. Slot values of 0, and any value below 256, hold nothing and
            // are skipped.
            if (this.hasModel(slot, 0)) {
                ModelData override = this.models == null ? null : this.models[slot];
                part = this.getSlot(slot, 0).getWornModelData(bodyType, override);
            } else if (this.hasComponent(slot, 0)) {
                part = this.getComponent(slot, 0).getModelData();
            } else {
                continue;
            }

            // One unloaded part stops the whole build and caches nothing, so a later call tries
            // again.
            if (part == null) {
                return null;
            }

            parts[count++] = part;
        }

        // An appearance with every slot empty has no model.
        if (count == 0) {
            return null;
        }

        ModelData merged = ModelData.merge(parts, count);
        for (int part = 0; part < 5; ++part) {
            // Colour choice 0, or a choice outside the row, keeps the base colour. For example,
            // torso choice 3 replaces row 1 entry 0 with entry 3.
            if (this.colors[part] > 0 && this.colors[part] < bodyColors[part].length) {
                merged.recolor(bodyColors[part][0], bodyColors[part][this.colors[part]]);
            }
        }

        base = merged.toModel();
        // Stored under the hash computed before the build, so the next call with an unchanged
        // appearance returns at the cache lookup.
        primaryCache.put(base, this.hash);
        ++entryCount;
        return base;
    }

    /**
     * The appearance posed by up to two sequence frames (a frame of -1 means that sequence is
     * absent). A transformed player is drawn as its NPC.
     */
    public Model getModel(AnimationSequence current, int currentFrame, AnimationSequence secondary, int secondaryFrame, byte garbageValue) {
        // A transformed player bypasses the player caches, and a missing NPC definition gives
        // null.
        if (this.transformId != -1) {
            NpcDefinition npc = ModelLoader2.load(this.transformId, -1875054359);
            return npc == null ? null : npc.composeDrawable(current, currentFrame, secondary, secondaryFrame, null, -1058510790);
        }

        Model base = this.buildBase();
        if (base == null) {
            return null;
        }

        return AnimationSequence.transformWithEffects(null, base, current, currentFrame, secondary, secondaryFrame, 0, -1, 0, 0, 0, 0);
    }

    Model animate(AnimationSequence current, int currentFrame, AnimationSequence secondary, int secondaryFrame, Object unused, byte garbageValue) {
        return this.getModel(current, currentFrame, secondary, secondaryFrame, garbageValue);
    }

    /**
     * Drops every cached appearance model.
     */
    static void reset(int garbageValue) {
        primaryCache.clear();
        secondaryCache.clear();
        if (cache != null) {
            ObjectCache.clearStatic(cache, (short) -8061);
        }

        // Reset together with the caches, so it counts builds since this call.
        entryCount = 0;
    }
}
