/*
 * Models a player in the scene for both the client and the RuneLite Player API. readAppearance
 * decodes a player's appearance block, passes the decoded parts to the PlayerAppearance kept in
 * composition, sets size and footprint, and posts PlayerChanged. The model builders then pose that
 * composition with the current and secondary animation states, and they store the model height
 * that getModelHeight reports. Friend, friends-chat and clan relations are cached in three
 * ModeKind fields, where PRIMARY means not yet computed. Queries such as isFriend, isClanMember
 * and isFriendsChatMember compute a state on first use, as TERTIARY for a member or SECONDARY
 * otherwise; refresh or a new appearance read sets them back to PRIMARY. The movement methods
 * teleport to a clicked tile or path toward it, depending on whether both ends lie inside the
 * scene node.
 */
package unnamed;

import java.awt.Shape;

import net.runelite.api.HeadIcon;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.events.PlayerChanged;

/**
 * Adds appearance decoding, relation caching and movement to the shared actor behaviour of Actor3,
 * and exposes the result through the Player interface.
 */
public final class PlayerEntity
        extends Actor3
        implements Player {
    /**
     * Set from one unsigned byte on each appearance read; getCombatLevel turns it back into the
     * level through a fixed multiplier.
     */
    int combatLevel;
    int auxValue;
    /**
     * Built from the name string in the appearance block. The friend, friends-chat and clan
     * lookups key on it, so those lookups need an appearance to have been read first.
     */
    TextKey displayName;
    /**
     * Stays null until the first appearance read, which creates it once; later reads reuse it.
     * While it is null, every model builder returns null and every readiness check returns false.
     */
    PlayerAppearance composition;
    /**
     * Overwritten by the skull byte on every appearance read.
     */
    int skullIcon = -1791029047;
    /**
     * Overwritten by the overhead byte on every appearance read and by setOverheadIcon;
     * getOverheadIconIndex reads it back.
     */
    int overheadIcon = -1098174235;
    static final float FOOTPRINT_SCALE = 0.4F;
    /**
     * Holds SLOT_COUNT action strings. The constructor fills them with empty strings so they are
     * never null before the first appearance read, which replaces all of them.
     */
    String[] actions = new String[SLOT_COUNT];
    /**
     * Read as an unsigned short from the appearance block and returned by getSizeIndex.
     */
    int sizeIndex;
    /**
     * Clan relation cache: PRIMARY is not yet computed, TERTIARY is in a counted clan channel,
     * SECONDARY is not.
     */
    ModeKind clanState;
    /**
     * When true, the model builders skip the secondary animation state and pose with the current
     * state only, or with targetAnim.
     */
    boolean suppressAnimations;
    /**
     * Reset to 0 on every appearance read. It is then taken from the team of any identity kit in
     * the equipment slots that has a nonzero team; a later slot overrides an earlier one.
     */
    int team;
    /**
     * True when the appearance byte equals 1, but forced false on a world whose membership value
     * is zero when the account type is 2 or more.
     */
    boolean member;
    /**
     * Friends-chat relation cache, using the same PRIMARY, SECONDARY and TERTIARY meanings as
     * clanState.
     */
    ModeKind friendsChatState;
    /**
     * Friend relation cache. PRIMARY means the friend list has not been consulted since the last
     * reset.
     */
    ModeKind friendState;
    int modelHeight;
    /**
     * Number of action strings read per appearance and stored in actions.
     */
    static final int SLOT_COUNT = 3;
    /**
     * Derived in each appearance read from size scaled by FOOTPRINT_SCALE. getFootprintSize and
     * the display height methods read it.
     */
    int footprintSize;
    /** Reset to 0 when the player is created for a registry. */
    int spawnState;
    /** Set for a player whose public chat is not shown overhead. */
    boolean chatIgnored;
    static SharedState sharedState;
    static Archive worldHelper;
    /** Read only by TextTable.getDefaultCount (no caller): its count, else 2. Nothing sets it. */
    PlayerConfig config;

    static final class PlayerConfig {
        int count;
    }

    /**
     * Computes the clan state lazily: only a PRIMARY state triggers updateClanState, and the
     * result is true only for TERTIARY. A null player throws NullPointerException.
     */
    public static boolean refreshClanStateStatic(PlayerEntity player) {
        if (player.clanState == ModeKind.PRIMARY) {
            player.updateClanState(871832358);
        }

        return player.clanState == ModeKind.TERTIARY;
    }

    /**
     * Despite its name, this queries friendState. A PRIMARY state is first filled in from the
     * friend list, then the method answers whether the player is a friend.
     */
    boolean isModelReadyAllFlag() {
        if (ModeKind.PRIMARY == friendState) {
            updateFriendState(1696740559);
        }

        return ModeKind.TERTIARY == friendState;
    }

    @Override
    public String getName() {
        if (displayName == null) {
            return null;
        } else {
            String name = displayName.getText();

            if (name == null) {
                return null;
            } else {
                return name.replace('\u00a0', ' ');
            }
        }
    }

    @Override
    public int getTeam() {
        return team * 2013833639;
    }

    /**
     * The key is lowercased before it is stored, so "Abc" and "ABC" write the same entry and the
     * later value wins. A null name throws NullPointerException, which is rethrown wrapped by
     * ErrorWrapper; garbageValue is not read.
     */
    public static void putNameMapping(String name, String value, int garbageValue) {
        try {
            NameMapRegistry.names.put(name.toLowerCase(), value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ax(" + ')');
        }
    }

    @Override
    public float getScaleChecked(int garbageValue) {
        try {
            return 1.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bl(" + ')');
        }
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public float getScaleFactor() {
        return 1.0F;
    }

    @Override
    public Shape getConvexHull() {
        Model model = this.getModel();

        if (model == null) {
            return null;
        } else {
            SceneNode worldView = this.getWorldView();
            int localZ = Perspective.getFootprintTileHeight(ShapeState.currentClient, this.getLocalLocation(), worldView.plane * -1817284065, this.getFootprintSize()) - this.getAnimationHeightOffset();
            return model.getConvexHull(worldView, localX * -645472107, localY * -1037253057, this.getCurrentOrientation(), localZ);
        }
    }

    @Override
    public PlayerAppearance getPlayerComposition() {
        return this.composition;
    }

    @Override
    protected SizeTier getBodyTypeA() {
        return SizeTier.PLAYER;
    }

    @Override
    protected SizeTier getBodyTypeB() {
        return SizeTier.PLAYER;
    }

    @Override
    protected SizeTier getBodyTypeC() {
        return SizeTier.PLAYER;
    }

    @Override
    protected SizeTier getBodyTypeD(int garbageValue) {
        try {
            return SizeTier.PLAYER;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.az(" + ')');
        }
    }

    @Override
    public Model getModelOverride() {
        return null;
    }

    @Override
    public Model getModelOverrideChecked(int garbageValue) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bj(" + ')');
        }
    }

    @Override
    int getDisplayHeight(int garbageValue) {
        try {
            int height;
            if (this.isModelReadyAll(907078404)) {
                if (garbageValue >= 2033058160) {
                    throw new IllegalStateException();
                }

                height = 0;
            } else {
                height = -1483189579 * footprintSize;
            }

            return height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bw(" + ')');
        }
    }

    @Override
    int getDisplayHeightDirect() {
        return this.isModelReadyAll(450771818) ? 0 : -1483189579 * footprintSize;
    }

    @Override
    public int getModelHeight(int garbageValue) {
        try {
            return 1697787069 * cachedModelHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ax(" + ')');
        }
    }

    @Override
    public int getModelHeightDirect() {
        return 1697787069 * cachedModelHeight;
    }

    @Override
    public int getCombatLevel() {
        return combatLevel * 1175212247;
    }

    @Override
    public int getSkullIcon() {
        return skullIcon * 2016802439;
    }

    @Override
    public void setSkullIcon(int skullIcon) {
        this.skullIcon = skullIcon * 1791029047;
    }

    public int getSizeIndex() {
        return this.sizeIndex * -646946723;
    }

    @Override
    public int getFootprintSize() {
        return footprintSize * -1483189579;
    }

    /**
     * Sets all three relation states to PRIMARY so that the first query of each one computes it.
     * skullIcon and overheadIcon keep their field initializers until an appearance is read.
     */
    PlayerEntity(int index) {
        super(index);
        this.combatLevel = 0;
        this.sizeIndex = 0;
        this.suppressAnimations = false;
        this.team = 0;
        this.member = false;
        this.friendState = ModeKind.PRIMARY;
        this.friendsChatState = ModeKind.PRIMARY;
        this.clanState = ModeKind.PRIMARY;
        this.footprintSize = 0;

        // Fills each action slot with an empty string so callers never see null before the first
        // appearance read.
        for (int slot = 0; slot < PlayerEntity.SLOT_COUNT; ++slot) {
            this.actions[slot] = "";
        }

    }

    public boolean isMember() {
        return this.member;
    }

    /**
     * Decodes an appearance block from offset 0 in a fixed order: body type, skull, overhead, 12
     * equipment slots, 12 secondary slots, 5 colors, 7 animation ids, name, combat level, size
     * index, membership, override mask with per-slot override data, 3 actions and one final flag
     * byte. When garbageValue is 1763166462 or more, each guard throws IllegalStateException or
     * returns early after posting PlayerChanged, in either case before composition is updated.
     */
    final void readAppearance(PacketBuffer buffer, int garbageValue) {
        try {
            // Rewinds the buffer, so the block must start at position zero no matter how far the
            // buffer was read before.
            buffer.offset = 0;
            // Kept as a signed raw byte and passed unchanged to setAppearance.
            byte bodyType = buffer.readRawByte(-519712016);
            this.skullIcon = buffer.readRawByte(-1259545322) * 1791029047;
            this.overheadIcon = buffer.readRawByte(1729733429) * 1098174235;
            // -1 means no transform. Only a first equipment slot of 65535 replaces it.
            int transformId = -1;
            // Cleared so a team from the previous appearance cannot survive when no current kit
            // sets one.
            this.team = 0;
            int[] equipment = new int[12];

            // Each slot takes one byte when it is empty, or two bytes read high byte first. For
            // example, the bytes 0x08 0x10 give (8 << 8) + 16 = 2064.
            for (int slot = 0; slot < equipment.length; ++slot) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                int high = buffer.readUnsignedByte(1425203909);
                // A zero high byte ends this slot after a single byte, so the next slot starts at
                // the following byte.
                if (0 == high) {
                    if (garbageValue >= 1763166462) {
                        throw new IllegalStateException();
                    }

                    equipment[slot] = 0;
                } else {
                    int value = (high << 8) + buffer.readUnsignedByte(1410699008);
                    if (0 == slot) {
                        if (garbageValue >= 1763166462) {
                            throw new IllegalStateException();
                        }

                        // a first slot of 65535 is followed by a transform id
                        if (65535 == value) {
                            if (garbageValue >= 1763166462) {
                                this.postPlayerChanged();
                                return;
                            }

                            transformId = buffer.readUnsignedShort(-284563019);
                            // Leaves slots 1 to 11 at 0 and reads no more equipment bytes, so the
                            // secondary slots come next in the buffer.
                            break;
                        }
                    }

                    equipment[slot] = value;
                    // Values of 2048 or more are identity-kit references. For example, 2064 is
                    // looked up as kit 16, and a nonzero kit team becomes this player's team.
                    if (this.isOverflowIndex(equipment[slot], 1090186346)) {
                        if (garbageValue >= 1763166462) {
                            throw new IllegalStateException();
                        }

                        int itemTeam = this.getIdentityKit(equipment[slot], (byte) 122).team * 1098883651;
                        if (0 != itemTeam) {
                            if (garbageValue >= 1763166462) {
                                this.postPlayerChanged();
                                return;
                            }

                            this.team = 58027543 * itemTeam;
                        }
                    }
                }
            }

            // Uses the same one-or-two-byte encoding as the equipment slots, but has no transform
            // marker and no team lookup.
            int[] secondarySlots = new int[12];

            for (int slot = 0; slot < secondarySlots.length; ++slot) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                int high = buffer.readUnsignedByte(1609978262);
                if (0 == high) {
                    if (garbageValue >= 1763166462) {
                        throw new IllegalStateException();
                    }

                    secondarySlots[slot] = 0;
                } else {
                    secondarySlots[slot] = buffer.readUnsignedByte(1608737151) + (high << 8);
                }
            }

            int[] colors = new int[5];

            // Reads one byte per body part. An index at or beyond the length of bodyColors[part]
            // is replaced by 0; with 10 entries, a byte of 12 becomes 0.
            for (int part = 0; part < colors.length; ++part) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                int color = buffer.readUnsignedByte(2138893117);
                if (color >= 0) {
                    if (garbageValue >= 1763166462) {
                        throw new IllegalStateException();
                    }

                    if (color >= PlayerAppearance.bodyColors[part].length) {
                        if (garbageValue >= 1763166462) {
                            throw new IllegalStateException();
                        }

                        color = 0;
                    }
                } else {
                    color = 0;
                }

                colors[part] = color;
            }

            // An id of 65535 means the animation is absent and is replaced by a fixed value. The
            // five walk and run ids below follow the same rule.
            this.idleSequence = buffer.readUnsignedShort(-284563019) * -941909741;
            if (65535 == this.idleSequence * 520886555) {
                this.idleSequence = 941909741;
            }

            this.turnLeftSequence = buffer.readUnsignedShort(-284563019) * 860893809;
            if (65535 == -1006285167 * this.turnLeftSequence) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                this.turnLeftSequence = -860893809;
            }

            // No bytes are read for the right-turn animation; it is derived from the left-turn
            // value just read.
            this.turnRightSequence = 1443683115 * this.turnLeftSequence;
            this.walkSequence = buffer.readUnsignedShort(-284563019) * -1790401191;
            if (65535 == 1860391657 * this.walkSequence) {
                this.walkSequence = 1790401191;
            }

            this.walkBackSequence = buffer.readUnsignedShort(-284563019) * 793865047;
            if (this.walkBackSequence * -237064089 == 65535) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                this.walkBackSequence = -793865047;
            }

            this.walkLeftSequence = buffer.readUnsignedShort(-284563019) * 1825317463;
            if (this.walkLeftSequence * 1714153831 == 65535) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                this.walkLeftSequence = -1825317463;
            }

            this.walkRightSequence = buffer.readUnsignedShort(-284563019) * -1224891455;
            if (1501850689 * this.walkRightSequence == 65535) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                this.walkRightSequence = 1224891455;
            }

            this.runSequence = buffer.readUnsignedShort(-284563019) * 645973323;
            if (65535 == this.runSequence * -1045521309) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                this.runSequence = -645973323;
            }

            // The name is replaced before the relation states are reset, so the next query checks
            // the lists against the new name.
            this.displayName = new TextKey(buffer.readString((byte) 0), StartSongTask.songQueue);
            // The three relation states were computed for the previous name, so they go back to
            // PRIMARY here.
            resetFriendStateStatic(this, 549680716);
            this.resetFriendsChatState((byte) 2);
            this.resetClanState((byte) 82);
            // For the local player, the shared local player name is updated from the new display
            // name.
            if (-619802307 * this.index == -1018167837 * client.localPlayerIndex) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                PlayerStatics.localPlayerName = this.displayName.getDisplayText(-2142586248);
            }

            this.combatLevel = buffer.readUnsignedByte(1617811533) * 398303975;
            // Read as an unsigned short.
            this.sizeIndex = buffer.readUnsignedShort(-284563019) * 1647473653;
            boolean isMember;
            // Only a byte equal to 1 marks membership; any other value reads as false.
            if (buffer.readUnsignedByte(1974991073) == 1) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                isMember = true;
            } else {
                isMember = false;
            }

            this.member = isMember;
            // On a world whose membership value is zero, accounts of type 2 or more never count as
            // members, whatever the byte said.
            if (0 == 156410469 * client.worldMembership) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                if (client.accountType * -737463923 >= 2) {
                    if (garbageValue >= 1763166462) {
                        this.postPlayerChanged();
                        return;
                    }

                    this.member = false;
                }
            }

            ModelData[] overrides = null;
            // Bit 15 becomes overridesFlag, and bit 12 - slot selects slot 0 to 11. A mask of 0,
            // or exactly 32768 (bit 15 alone), reads no override data. For example, 0x9000 sets
            // bit 15 and bit 12, so overridesFlag is true and only slot 0 reads override data.
            int overrideMask = buffer.readUnsignedShort(-284563019);
            boolean overridesFlag = 1 == (overrideMask >> 15 & 1);
            if (overrideMask > 0 && overrideMask != 32768) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                overrides = new ModelData[12];

                for (int slot = 0; slot < overrides.length; ++slot) {
                    if (garbageValue >= 1763166462) {
                        throw new IllegalStateException();
                    }

                    if (1 == (overrideMask >> 12 - slot & 1)) {
                        if (garbageValue >= 1763166462) {
                            this.postPlayerChanged();
                            return;
                        }

                        // The override id is the slot's equipment value less 2048.
                        int itemId = equipment[slot] - 2048;
                        // Flag bits: 1 recolors, 2 retextures, 4 models, 8 head models, 16 tint.
                        // The parts are read as recolors, retextures, tint, models, then head
                        // models, which is not bit order, and the buffer must follow that same
                        // order.
                        int flags = buffer.readUnsignedByte(1273496495);
                        boolean hasRecolors;
                        if (0 != (flags & 1)) {
                            if (garbageValue >= 1763166462) {
                                this.postPlayerChanged();
                                return;
                            }

                            hasRecolors = true;
                        } else {
                            hasRecolors = false;
                        }

                        boolean hasRetextures;
                        if ((flags & 2) != 0) {
                            if (garbageValue >= 1763166462) {
                                this.postPlayerChanged();
                                return;
                            }

                            hasRetextures = true;
                        } else {
                            hasRetextures = false;
                        }

                        boolean hasModels = 0 != (flags & 4);
                        boolean hasHeadModels;
                        if (0 != (flags & 8)) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            hasHeadModels = true;
                        } else {
                            hasHeadModels = false;
                        }

                        boolean hasTint;
                        if (0 != (flags & 16)) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            hasTint = true;
                        } else {
                            hasTint = false;
                        }

                        ModelData data = new ModelData(itemId);
                        if (hasRecolors) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            short[] recolors = data.recolors;
                            int count = buffer.readUnsignedByte(1362240533);

                            // Reads count pairs of an index byte and a color short into recolors.
                            // An index past the array length throws
                            // ArrayIndexOutOfBoundsException, which is rethrown wrapped.
                            for (int i = 0; i < count; ++i) {
                                recolors[buffer.readUnsignedByte(1876574661)] = (short) buffer.readUnsignedShort(-284563019);
                            }
                        }

                        if (hasRetextures) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            short[] retextures = data.retextures;
                            int count = buffer.readUnsignedByte(1366557854);

                            // Reads the same pair layout as the recolors, into retextures.
                            for (int i = 0; i < count; ++i) {
                                if (garbageValue >= 1763166462) {
                                    throw new IllegalStateException();
                                }

                                retextures[buffer.readUnsignedByte(1904357909)] = (short) buffer.readUnsignedShort(-284563019);
                            }
                        }

                        if (hasTint) {
                            if (garbageValue >= 1763166462) {
                                this.postPlayerChanged();
                                return;
                            }

                            boolean tinted;
                            // A tint entry is a flag byte, where only 1 means tinted, followed by
                            // a color short.
                            if (buffer.readUnsignedByte(1487820389) == 1) {
                                if (garbageValue >= 1763166462) {
                                    this.postPlayerChanged();
                                    return;
                                }

                                tinted = true;
                            } else {
                                tinted = false;
                            }

                            data.tinted = tinted;
                            data.tintColor = (short) buffer.readUnsignedShort(-284563019);
                        }

                        if (hasModels) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            // Each model id is read through readVersionedValue against the primary
                            // build's source, male id first, then female.
                            data.maleModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -1818436123) * -2087234149;
                            data.femaleModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -2069062446) * -10717801;
                        }

                        if (hasHeadModels) {
                            if (garbageValue >= 1763166462) {
                                throw new IllegalStateException();
                            }

                            // Head model ids use the same versioned read, male first, then female.
                            data.maleHeadModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -1692193947) * -261493585;
                            data.femaleHeadModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -1277416855) * 634476957;
                        }

                        overrides[slot] = data;
                    }
                }
            }

            // Each of the SLOT_COUNT actions is read as a string in slot order, replacing the
            // previous ones.
            for (int action = 0; action < PlayerEntity.SLOT_COUNT; ++action) {
                if (garbageValue >= 1763166462) {
                    throw new IllegalStateException();
                }

                this.actions[action] = buffer.readString((byte) 0);
            }

            // The last byte of the block, passed on to setAppearance.
            byte appearanceFlag = buffer.readRawByte(412601495);
            // Created only once; later reads update the same PlayerAppearance in place.
            if (null == this.composition) {
                this.composition = new PlayerAppearance();
            }

            // The composition receives every decoded part in a single call, so the appearance
            // changes all at once.
            this.composition.setAppearance(secondarySlots, equipment, overrides, overridesFlag, colors, bodyType, transformId, appearanceFlag, 53971707);
            // A transformed player takes its size from the loaded transform entry; any other
            // player gets a fixed size.
            if (transformId != -1) {
                if (garbageValue >= 1763166462) {
                    this.postPlayerChanged();
                    return;
                }

                this.size = ModelLoader2.load(transformId, -1875054359).size * 945600345;
            } else {
                this.size = 1856612335;
            }

            // The footprint is size times 0.4, computed in float and truncated to int, so it must
            // follow the size assignment above.
            this.footprintSize = (int) (825460608 * this.size * FOOTPRINT_SCALE) * 320441245;
            // Posted after composition, size and footprint are updated, so listeners see the new
            // appearance.
            this.postPlayerChanged();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ao(" + ')');
        }
    }

    /**
     * Same 2048 threshold as the identity-kit lookups: 2047 gives false and 2048 gives true.
     */
    boolean isOverflowValue(int value) {
        return value >= 2048;
    }

    /**
     * Same threshold as isOverflowValue, but a value of 2048 or more throws IllegalStateException
     * when garbageValue is 682878300 or less.
     */
    boolean isOverflowIndex(int value, int garbageValue) {
        try {
            boolean overflow;
            if (value >= 2048) {
                if (garbageValue <= 682878300) {
                    throw new IllegalStateException();
                }

                overflow = true;
            } else {
                overflow = false;
            }

            return overflow;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bf(" + ')');
        }
    }

    /**
     * Subtracts 2048 so that equipment value 2048 maps to kit 0. lookupIdentityKit and
     * resolveIdentityKit do the same subtraction.
     */
    ItemType getIdentityKit(int id, byte garbageValue) {
        try {
            return Archive.loadIdentityKit(id - 2048, (byte) 27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bd(" + ')');
        }
    }

    ItemType lookupIdentityKit(int id) {
        return Archive.loadIdentityKit(id - 2048, (byte) -8);
    }

    ItemType resolveIdentityKit(int id) {
        return Archive.loadIdentityKit(id - 2048, (byte) -45);
    }

    @Override
    final boolean hasComposition() {
        if (null == this.composition) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    final boolean isCompositionLoaded() {
        if (null == this.composition) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    final boolean hasComposition(int garbageValue) {
        try {
            if (null == this.composition) {
                if (garbageValue != 1455955543) {
                    throw new IllegalStateException();
                }

                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.at(" + ')');
        }
    }

    @Override
    protected boolean isModelReady() {
        if (null == this.composition) {
            return false;
        }

        if (this.hasActiveAnimation(230942853)) {
            return true;
        }

        if (this.valueRamp != null && this.valueRamp.isActive(918470751 * client.cycle)) {
            return true;
        }

        Model model = this.composition.getModel(null, -1, null, -1, (byte) 0);
        if (null != model && null != model.frames) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean isModelReadyChecked(int garbageValue) {
        try {
            if (null == this.composition) {
                if (garbageValue == 263988626) {
                    throw new IllegalStateException();
                }

                return false;
            }

            if (this.hasActiveAnimation(230942853)) {
                if (garbageValue == 263988626) {
                    throw new IllegalStateException();
                }

                return true;
            }

            if (this.valueRamp != null && this.valueRamp.isActive(918470751 * client.cycle)) {
                if (garbageValue == 263988626) {
                    throw new IllegalStateException();
                }

                return true;
            }

            Model model = this.composition.getModel(null, -1, null, -1, (byte) 0);
            if (null != model) {
                if (garbageValue == 263988626) {
                    throw new IllegalStateException();
                }

                if (null != model.frames) {
                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ag(" + ')');
        }
    }

    @Override
    protected boolean isModelLoaded() {
        if (null == this.composition) {
            return false;
        }

        if (this.hasActiveAnimation(230942853)) {
            return true;
        }

        if (this.valueRamp != null && this.valueRamp.isActive(918470751 * client.cycle)) {
            return true;
        }

        Model model = this.composition.getModel(null, -1, null, -1, (byte) 0);
        if (null != model && null != model.frames) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean isModelAvailable() {
        if (null == this.composition) {
            return false;
        }

        if (this.hasActiveAnimation(230942853)) {
            return true;
        }

        if (this.valueRamp != null && this.valueRamp.isActive(918470751 * client.cycle)) {
            return true;
        }

        Model model = this.composition.getModel(null, -1, null, -1, (byte) 0);
        if (null != model && null != model.frames) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isClanMember() {
        return isInClan((byte) 10);
    }

    @Override
    public boolean isFriendsChatMember() {
        return isFriendsChatMemberOf(this, -703457390);
    }

    @Override
    public Model getHeadModel() {
        return null;
    }

    /**
     * Sends a PlayerChanged for this player through the client callbacks. readAppearance calls it,
     * including on its early returns, but read does not.
     */
    public void postPlayerChanged() {
        ShapeState.currentClient.getCallbacks().post(new PlayerChanged(this));
    }

    /**
     * getOverheadIconIndex applies its own multiplier to read the stored value back.
     */
    void setOverheadIcon(int icon) {
        this.overheadIcon = icon * 1098174235;
    }

    @Override
    public int getId() {
        return this.index * -619802307;
    }

    @Override
    public int getPriority(int garbageValue) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.bn(" + ')');
        }
    }

    @Override
    public int getPriorityValue() {
        return 0;
    }

    /**
     * Writes the first path entry and sets pathLength to 0, so only that first entry of the path
     * arrays is set.
     */
    void setTargetTile(int x, int y) {
        this.pathX[0] = x;
        this.pathY[0] = y;
        this.pathLength = 0;
    }

    /**
     * Stops the current animation when its sequence's flagB is 1 and clears the target in DEFAULT
     * cursor mode. If the clicked tile or the current path head lies outside the node, the player
     * teleports to the click. Otherwise THIRD mode first runs findPath, and applyMovement then
     * handles every mode.
     */
    final void handleSceneClick(SceneNode node, int clickX, int clickY, ValueEnum mode) {
        if (AnimationState.checkSequence(this.animation, -1530776466) && AnimationState.getSequence(this.animation, 1022113244).flagB * -1713020147 == 1) {
            this.stopAnimation((byte) 63);
        }

        if (CursorState.current == ActionMode.DEFAULT) {
            this.clearTarget((byte) -12);
        }

        if (!SceneNode.containsTile(node, clickX, clickY, -752423746)) {
            this.teleport(clickX, clickY, -586297425);
        } else {
            if (!SceneNode.containsTile(node, this.pathX[0], this.pathY[0], -140793881)) {
                this.teleport(clickX, clickY, -1345169206);
            } else {
                if (ValueEnum.THIRD == mode) {
                    ArrayLoader.findPath(node, this, clickX, clickY, ValueEnum.THIRD, (byte) -126);
                }

                Actor3.applyMovement(this, clickX, clickY, mode, 1636207468);
            }
        }
    }

    /**
     * Same steps as handleSceneClick. When garbageValue is 4 or more, an animation with a sequence
     * makes it return at once, and every other guarded step throws IllegalStateException.
     */
    final void moveTo(SceneNode node, int clickX, int clickY, ValueEnum mode, byte garbageValue) {
        try {
            if (AnimationState.checkSequence(this.animation, 19349366)) {
                if (garbageValue >= 4) {
                    return;
                }

                if (AnimationState.getSequence(this.animation, -442254546).flagB * -1713020147 == 1) {
                    this.stopAnimation((byte) 63);
                }
            }

            if (CursorState.current == ActionMode.DEFAULT) {
                if (garbageValue >= 4) {
                    throw new IllegalStateException();
                }

                this.clearTarget((byte) -97);
            }

            if (!SceneNode.containsTile(node, clickX, clickY, -376107367)) {
                if (garbageValue >= 4) {
                    throw new IllegalStateException();
                }

                this.teleport(clickX, clickY, 140410825);
            } else if (!SceneNode.containsTile(node, this.pathX[0], this.pathY[0], -517306772)) {
                if (garbageValue >= 4) {
                    throw new IllegalStateException();
                }

                this.teleport(clickX, clickY, -364468813);
            } else {
                if (ValueEnum.THIRD == mode) {
                    if (garbageValue >= 4) {
                        throw new IllegalStateException();
                    }

                    ArrayLoader.findPath(node, this, clickX, clickY, ValueEnum.THIRD, (byte) -30);
                }

                Actor3.applyMovement(this, clickX, clickY, mode, 1636207468);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ac(" + ')');
        }
    }

    /**
     * Same effect as setTargetTile: the first path entry becomes the destination and pathLength
     * becomes 0.
     */
    void setDestination(int worldX, int worldY, byte garbageValue) {
        try {
            this.pathX[0] = worldX;
            this.pathY[0] = worldY;
            this.pathLength = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ae(" + ')');
        }
    }

    boolean isClanMemberSet() {
        if (ModeKind.SECONDARY == clanState) {
            setOverheadIcon(2061007193);
        }

        return ModeKind.TERTIARY == friendState;
    }

    /**
     * Builds the posed model from the current animation and, unless suppressAnimations is set, a
     * secondary one. With neither present it falls back to targetAnim and returns null once
     * that is past frame 30. It returns null with no composition or when no model can be built.
     */
    public Model getAnimatedModel() {
        // The local is fixed, so none of the checks on it can throw.
        int garbageValue = -1834809803;
        try {
            Model result;
            if (null == this.composition) {
                if (garbageValue != -1834809803) {
                    throw new IllegalStateException();
                }

                result = null;
            } else {
                // The secondary state is derived from the current one, so both are read before the
                // targetAnim fallback is considered.
                AnimationState current = this.getAnimationState(1537883728);
                AnimationState secondary;
                if (this.suppressAnimations) {
                    if (garbageValue != -1834809803) {
                        throw new IllegalStateException();
                    }

                    secondary = null;
                } else {
                    secondary = this.getSecondaryState(current, (byte) 1);
                }

                if (null == current) {
                    if (garbageValue != -1834809803) {
                        throw new IllegalStateException();
                    }

                    if (secondary == null) {
                        secondary = this.targetAnim;
                        if (this.targetAnim.isPastFrame(30, (byte) -13)) {
                            if (garbageValue != -1834809803) {
                                throw new IllegalStateException();
                            }

                            return null;
                        }
                    }
                }

                AnimationSequence currentSequence;
                if (null == current) {
                    if (garbageValue != -1834809803) {
                        throw new IllegalStateException();
                    }

                    currentSequence = null;
                } else {
                    currentSequence = AnimationState.getSequence(current, -1253932864);
                }

                AnimationSequence secondarySequence = null == secondary ? null : AnimationState.getSequence(secondary, 535536628);
                // A missing state gives frame -1, which getModel receives together with a null
                // sequence.
                int currentFrame = current == null ? -1 : current.getFrameIndex(1112867154);
                int secondaryFrame;
                if (null == secondary) {
                    if (garbageValue != -1834809803) {
                        throw new IllegalStateException();
                    }

                    secondaryFrame = -1;
                } else {
                    secondaryFrame = secondary.getFrameIndex(-797724139);
                }

                Model model = this.composition.getModel(currentSequence, currentFrame, secondarySequence, secondaryFrame, (byte) 0);
                if (model == null) {
                    if (garbageValue != -1834809803) {
                        throw new IllegalStateException();
                    }

                    result = null;
                } else {
                    // Bounds are computed before the height is copied into cachedModelHeight,
                    // which getModelHeight returns.
                    model.calculateBounds();
                    this.cachedModelHeight = model.height * -2048250219;
                    // The tint base is captured before tinting so that applyTint receives the
                    // model's own base value.
                    int tintBase = model.tintBase;
                    model.isDynamic = true;
                    // The tint is applied while Actor3.isTinted holds, and cleared otherwise.
                    if (Actor3.isTinted(this, (byte) 54)) {
                        if (garbageValue != -1834809803) {
                            throw new IllegalStateException();
                        }

                        model.applyTint(this.tintColors, (short) tintBase);
                    } else {
                        model.clearTint();
                    }

                    // The effect gets the value ramp's value at the current client cycle, or 0
                    // when there is no ramp.
                    EntryPool.applyEffect(model, null != this.valueRamp ? this.valueRamp.valueAt(client.cycle * 918470751) : (byte) 0);
                    result = model;
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ai(" + ')');
        }
    }

    @Override
    protected final Model getAnimatedModel2() {
        if (null == this.composition) {
            return null;
        } else {
            AnimationState current = this.getAnimationState(1537883728);
            AnimationState secondary = this.suppressAnimations ? null : this.getSecondaryState(current, (byte) 1);

            if (null == current && secondary == null) {
                secondary = this.targetAnim;
                if (this.targetAnim.isPastFrame(30, (byte) 72)) {
                    return null;
                }
            }

            AnimationSequence currentSequence = null == current ? null : AnimationState.getSequence(current, 500900047);
            AnimationSequence secondarySequence = null == secondary ? null : AnimationState.getSequence(secondary, -1710211124);
            int currentFrame = null == current ? -1 : current.getFrameIndex(1355422263);
            int secondaryFrame = null == secondary ? -1 : secondary.getFrameIndex(-1163999328);
            Model model = this.composition.getModel(currentSequence, currentFrame, secondarySequence, secondaryFrame, (byte) 0);
            if (model == null) {
                return null;
            } else {
                model.calculateBounds();
                this.cachedModelHeight = model.height * -2048250219;
                int tintBase = model.tintBase;
                model.isDynamic = true;
                if (Actor3.isTinted(this, (byte) -2)) {
                    model.applyTint(this.tintColors, (short) tintBase);
                } else {
                    model.clearTint();
                }

                EntryPool.applyEffect(model, null != this.valueRamp ? this.valueRamp.valueAt(client.cycle * 918470751) : (byte) 0);
                return model;
            }
        }
    }

    @Override
    protected final Model buildAnimatedModel() {
        if (null == this.composition) {
            return null;
        } else {
            AnimationState current = this.getAnimationState(1537883728);
            AnimationState secondary = this.suppressAnimations ? null : this.getSecondaryState(current, (byte) 1);

            if (null == current && secondary == null) {
                secondary = this.targetAnim;
                if (this.targetAnim.isPastFrame(30, (byte) -42)) {
                    return null;
                }
            }

            AnimationSequence currentSequence = null == current ? null : AnimationState.getSequence(current, 1119814575);
            AnimationSequence secondarySequence = null == secondary ? null : AnimationState.getSequence(secondary, -1187087708);
            int currentFrame = null == current ? -1 : current.getFrameIndex(1199648116);
            int secondaryFrame = null == secondary ? -1 : secondary.getFrameIndex(536196388);
            Model model = this.composition.getModel(currentSequence, currentFrame, secondarySequence, secondaryFrame, (byte) 0);
            if (model == null) {
                return null;
            } else {
                model.calculateBounds();
                this.cachedModelHeight = model.height * 1737749481;
                int tintBase = model.tintBase;
                model.isDynamic = true;
                if (Actor3.isTinted(this, (byte) -11)) {
                    model.applyTint(this.tintColors, (short) tintBase);
                } else {
                    model.clearTint();
                }

                EntryPool.applyEffect(model, null != this.valueRamp ? this.valueRamp.valueAt(client.cycle * 918470751) : (byte) 0);
                return model;
            }
        }
    }

    @Override
    protected final Model composeAnimatedModel() {
        if (null == this.composition) {
            return null;
        } else {
            AnimationState current = this.getAnimationState(1537883728);
            AnimationState secondary = this.suppressAnimations ? null : this.getSecondaryState(current, (byte) 1);

            if (null == current && secondary == null) {
                secondary = this.targetAnim;
                if (this.targetAnim.isPastFrame(30, (byte) 4)) {
                    return null;
                }
            }

            AnimationSequence currentSequence = null == current ? null : AnimationState.getSequence(current, 1028403844);
            AnimationSequence secondarySequence = null == secondary ? null : AnimationState.getSequence(secondary, 2141345387);
            int currentFrame = null == current ? -1 : current.getFrameIndex(-890448582);
            int secondaryFrame = null == secondary ? -1 : secondary.getFrameIndex(-219918241);
            Model model = this.composition.getModel(currentSequence, currentFrame, secondarySequence, secondaryFrame, (byte) 0);
            if (model == null) {
                return null;
            } else {
                model.calculateBounds();
                this.cachedModelHeight = model.height * -2048250219;
                int tintBase = model.tintBase;
                model.isDynamic = true;
                if (Actor3.isTinted(this, (byte) 28)) {
                    model.applyTint(this.tintColors, (short) tintBase);
                } else {
                    model.clearTint();
                }

                EntryPool.applyEffect(model, null != this.valueRamp ? this.valueRamp.valueAt(client.cycle * 918470751) : (byte) 0);
                return model;
            }
        }
    }

    /**
     * Reads the appearance fields in the same order as readAppearance, but with no argument checks
     * and no PlayerChanged posted at the end.
     */
    final void read(PacketBuffer buffer) {
        // Rewinds the buffer, so the block must start at position zero.
        buffer.offset = 0;

        byte bodyType = buffer.readRawByte(-1523553329);
        this.skullIcon = buffer.readRawByte(-149110854) * 1791029047;
        this.overheadIcon = buffer.readRawByte(-1668225855) * 1098174235;
        int transformId = -1;
        // Cleared so that only the current equipment can set a team.
        this.team = 0;
        int[] equipment = new int[12];

        for (int slot = 0; slot < equipment.length; ++slot) {
            int high = buffer.readUnsignedByte(1786662318);
            if (0 == high) {
                equipment[slot] = 0;
            } else {
                int value = (high << 8) + buffer.readUnsignedByte(1535059436);
                if (0 == slot && 1732189030 == value) {
                    transformId = buffer.readUnsignedShort(-284563019);
                    break;
                }

                equipment[slot] = value;
                if (this.isOverflowIndex(equipment[slot], 882356783)) {
                    int itemTeam = this.getIdentityKit(equipment[slot], (byte) 3).team * 716915729;
                    if (0 != itemTeam) {
                        this.team = 58027543 * itemTeam;
                    }
                }
            }
        }

        int[] secondarySlots = new int[12];

        for (int slot = 0; slot < secondarySlots.length; ++slot) {
            int high = buffer.readUnsignedByte(1293540907);
            if (0 == high) {
                secondarySlots[slot] = 0;
            } else {
                secondarySlots[slot] = buffer.readUnsignedByte(1421219654) + (high << 8);
            }
        }

        int[] colors = new int[5];

        for (int part = 0; part < colors.length; ++part) {
            int color = buffer.readUnsignedByte(1450064079);
            // A color index outside the range of bodyColors[part] for its part is replaced by 0.
            if (color < 0 || color >= PlayerAppearance.bodyColors[part].length) {
                color = 0;
            }

            colors[part] = color;
        }

        this.idleSequence = buffer.readUnsignedShort(-284563019) * -2014739931;
        if (1172120257 == this.idleSequence * 520886555) {
            this.idleSequence = 941909741;
        }

        this.turnLeftSequence = buffer.readUnsignedShort(-284563019) * 860893809;
        if (-601694882 == -1006285167 * this.turnLeftSequence) {
            this.turnLeftSequence = 648310775;
        }

        this.turnRightSequence = 1443683115 * this.turnLeftSequence;
        this.walkSequence = buffer.readUnsignedShort(-284563019) * 25220673;
        if (65535 == 1860391657 * this.walkSequence) {
            this.walkSequence = 1790401191;
        }

        this.walkBackSequence = buffer.readUnsignedShort(-284563019) * 220633342;
        if (this.walkBackSequence * -1504419301 == 65535) {
            this.walkBackSequence = -793865047;
        }

        this.walkLeftSequence = buffer.readUnsignedShort(-284563019) * 892079525;
        if (this.walkLeftSequence * 1020618204 == 65535) {
            this.walkLeftSequence = -1825317463;
        }

        this.walkRightSequence = buffer.readUnsignedShort(-284563019) * -1224891455;
        if (1501850689 * this.walkRightSequence == 65535) {
            this.walkRightSequence = 1507782203;
        }

        this.runSequence = buffer.readUnsignedShort(-284563019) * 645973323;
        if (600862934 == this.runSequence * -1045521309) {
            this.runSequence = -645973323;
        }

        this.displayName = new TextKey(buffer.readString((byte) 0), StartSongTask.songQueue);
        resetFriendStateStatic(this, -1453615554);
        this.resetFriendsChatState((byte) 2);
        this.resetClanState((byte) 110);
        if (-619802307 * this.index == -1018167837 * client.localPlayerIndex) {
            PlayerStatics.localPlayerName = this.displayName.getDisplayText(-633951781);
        }

        this.combatLevel = buffer.readUnsignedByte(1384359949) * 624363495;
        this.sizeIndex = buffer.readUnsignedShort(-284563019) * 2118223560;
        // Only a byte equal to 1 marks membership.
        this.member = buffer.readUnsignedByte(1958976167) == 1;
        if (0 == 836008702 * client.worldMembership && client.accountType * -1878820558 >= 2) {
            this.member = false;
        }

        ModelData[] overrides = null;
        int overrideMask = buffer.readUnsignedShort(-284563019);
        boolean overridesFlag = 1 == (overrideMask >> 15 & 1);
        if (overrideMask > 0 && overrideMask != 1203383719) {
            overrides = new ModelData[12];

            for (int slot = 0; slot < overrides.length; ++slot) {
                if (1 == (overrideMask >> 12 - slot & 1)) {
                    int itemId = equipment[slot] - 2007647892;
                    int flags = buffer.readUnsignedByte(1262081931);
                    boolean hasRecolors = 0 != (flags & 1);
                    boolean hasRetextures = (flags & 2) != 0;
                    boolean hasModels = 0 != (flags & 4);
                    boolean hasHeadModels = 0 != (flags & 8);
                    boolean hasTint = 0 != (flags & 16);
                    ModelData data = new ModelData(itemId);
                    if (hasRecolors) {
                        short[] recolors = data.recolors;
                        int count = buffer.readUnsignedByte(1657988778);

                        for (int i = 0; i < count; ++i) {
                            recolors[buffer.readUnsignedByte(1513245616)] = (short) buffer.readUnsignedShort(-284563019);
                        }
                    }

                    if (hasRetextures) {
                        short[] retextures = data.retextures;
                        int count = buffer.readUnsignedByte(1930925016);

                        for (int i = 0; i < count; ++i) {
                            retextures[buffer.readUnsignedByte(1679139801)] = (short) buffer.readUnsignedShort(-284563019);
                        }
                    }

                    if (hasTint) {
                        data.tinted = buffer.readUnsignedByte(2020971197) == 1;
                        data.tintColor = (short) buffer.readUnsignedShort(-284563019);
                    }

                    if (hasModels) {
                        data.maleModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -1052455125) * -2087234149;
                        data.femaleModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -2006269605) * 348472535;
                    }

                    if (hasHeadModels) {
                        data.maleHeadModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -1766500645) * -261493585;
                        data.femaleHeadModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.primaryInstance.source, -2087757539) * -66630134;
                    }

                    overrides[slot] = data;
                }
            }
        }

        for (int action = 0; action < PlayerEntity.SLOT_COUNT; ++action) {
            this.actions[action] = buffer.readString((byte) 0);
        }

        byte appearanceFlag = buffer.readRawByte(-38051687);
        // Created on the first read and reused on later ones.
        if (null == this.composition) {
            this.composition = new PlayerAppearance();
        }

        this.composition.setAppearance(secondarySlots, equipment, overrides, overridesFlag, colors, bodyType, transformId, appearanceFlag, 823047674);
        if (transformId != -1) {
            this.size = ModelLoader2.load(transformId, -2100318870).size * -1861760635;
        } else {
            this.size = 692629131;
        }

        // The footprint follows the size just set, scaled by FOOTPRINT_SCALE and truncated.
        this.footprintSize = (int) (825460608 * this.size * FOOTPRINT_SCALE) * 320441245;
    }

    public int getOverheadIconIndex() {
        return this.overheadIcon * 1629156115;
    }

    @Override
    public HeadIcon getOverheadIcon() {
        switch (getOverheadIconIndex()) {
            case 0:
                return HeadIcon.MELEE;
            case 1:
                return HeadIcon.RANGED;
            case 2:
                return HeadIcon.MAGIC;
            case 3:
                return HeadIcon.RETRIBUTION;
            case 4:
                return HeadIcon.SMITE;
            case 5:
                return HeadIcon.REDEMPTION;
            case 6:
                return HeadIcon.RANGE_MAGE;
            case 7:
                return HeadIcon.RANGE_MELEE;
            case 8:
                return HeadIcon.MAGE_MELEE;
            case 9:
                return HeadIcon.RANGE_MAGE_MELEE;
            case 10:
                return HeadIcon.WRATH;
            case 11:
                return HeadIcon.SOUL_SPLIT;
            case 12:
                return HeadIcon.DEFLECT_MELEE;
            case 13:
                return HeadIcon.DEFLECT_RANGE;
            case 14:
                return HeadIcon.DEFLECT_MAGE;
            default:
                return null;
        }
    }

    /**
     * Returns friendState to PRIMARY so the next friend query asks the friend list again.
     */
    void resetFriendState() {
        this.friendState = ModeKind.PRIMARY;
    }

    /**
     * Returns clanState to PRIMARY; the next clan query scans the clan channels again.
     */
    void resetClanState(byte garbageValue) {
        try {
            this.clanState = ModeKind.PRIMARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.aa(" + ')');
        }
    }

    /**
     * Computes the clan state lazily and returns true only for TERTIARY. Any argument other than
     * 10 throws IllegalStateException when the state is PRIMARY, and again when it is TERTIARY.
     */
    boolean isInClan(byte garbageValue) {
        try {
            if (this.clanState == ModeKind.PRIMARY) {
                if (garbageValue != 10) {
                    throw new IllegalStateException();
                }

                this.updateClanState(75411032);
            }

            boolean inClan;
            if (this.clanState == ModeKind.TERTIARY) {
                if (garbageValue != 10) {
                    throw new IllegalStateException();
                }

                inClan = true;
            } else {
                inClan = false;
            }

            return inClan;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ah(" + ')');
        }
    }

    void clearFriendState() {
        this.friendState = ModeKind.PRIMARY;
    }

    /**
     * Returns friendsChatState to PRIMARY so the next friends-chat query looks up the name again.
     */
    void resetFriendsChatState(byte garbageValue) {
        try {
            this.friendsChatState = ModeKind.PRIMARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.av(" + ')');
        }
    }

    void resetFriendsChatStateNow() {
        this.friendsChatState = ModeKind.PRIMARY;
    }

    public static void resetFriendStateStatic(PlayerEntity player, int garbageValue) {
        if (player == null) {
            player.updateFriendStateFromClan(garbageValue);
        }

        try {
            // Only the friend state is reset; the caller resets the friends-chat and clan states
            // separately.
            player.friendState = ModeKind.PRIMARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.as(" + ')');
        }
    }

    public static void clearFriendStateStatic(PlayerEntity player) {
        if (player == null) {
            player.syncClanStateFromList();
        }

        player.friendState = ModeKind.PRIMARY;
    }

    /**
     * Sets TERTIARY when the friend handler has this display name and SECONDARY otherwise. It
     * never leaves PRIMARY, so the list is not consulted again until a reset.
     */
    void updateFriendState(int garbageValue) {
        try {
            this.friendState = Checks.handler.isFriendAdded(this.displayName, -1089102303) ? ModeKind.TERTIARY : ModeKind.SECONDARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ad(" + ')');
        }
    }

    void clearClanStateFlagAlt() {
        this.friendState = ModeKind.PRIMARY;
    }

    /**
     * Lazy friend query: a PRIMARY state is computed first, then the method answers whether the
     * state is TERTIARY. Arguments of 612164293 or more throw IllegalStateException on those
     * paths.
     */
    boolean isFriendStateCheck(int garbageValue) {
        try {
            if (ModeKind.PRIMARY == this.friendState) {
                if (garbageValue >= 612164293) {
                    throw new IllegalStateException();
                }

                this.updateFriendState(1913773846);
            }

            boolean friend;
            if (ModeKind.TERTIARY == this.friendState) {
                if (garbageValue >= 612164293) {
                    throw new IllegalStateException();
                }

                friend = true;
            } else {
                friend = false;
            }

            return friend;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.au(" + ')');
        }
    }

    boolean isFriendStateSet() {
        if (ModeKind.PRIMARY == this.friendState) {
            this.updateFriendState(1863071130);
        }

        return ModeKind.TERTIARY == this.friendState;
    }

    boolean isFriendOnline(int garbageValue) {
        try {
            if (this.friendState == ModeKind.SECONDARY) {
                if (garbageValue == -285534381) {
                    throw new IllegalStateException();
                }

                updateFriendsChatState(this, -1191046768);
            }

            return this.friendState == ModeKind.SECONDARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.am(" + ')');
        }
    }

    /**
     * Lazy friends-chat query that returns true only for TERTIARY. When the state is PRIMARY, an
     * argument equal to -285534381 throws IllegalStateException instead of computing it.
     */
    public static boolean isFriendsChatMemberOf(PlayerEntity player, int garbageValue) {
        if (player == null) {
            return player.isFriendOnline(garbageValue);
        }

        try {
            if (player.friendsChatState == ModeKind.PRIMARY) {
                if (garbageValue == -285534381) {
                    throw new IllegalStateException();
                }

                updateFriendsChatState(player, -1191046768);
            }

            return player.friendsChatState == ModeKind.TERTIARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.am(" + ')');
        }
    }

    /**
     * Sets TERTIARY only when VolumePreferences.instance exists and holds the display name,
     * otherwise SECONDARY. With no instance the result is SECONDARY. Arguments of 646809541 or
     * more return before assigning, which leaves the state unchanged.
     */
    public static void updateFriendsChatState(PlayerEntity player, int garbageValue) {
        if (player == null) {
            player.setOverheadIcon(garbageValue);
            return;
        }

        try {
            ModeKind state;
            if (VolumePreferences.instance != null) {
                if (garbageValue >= 646809541) {
                    return;
                }

                if (AbstractNodeCollection.containsKeyChecked(VolumePreferences.instance, player.displayName, (byte) 21)) {
                    if (garbageValue >= 646809541) {
                        return;
                    }

                    state = ModeKind.TERTIARY;
                } else {
                    state = ModeKind.SECONDARY;
                }
            } else {
                state = ModeKind.SECONDARY;
            }

            player.friendsChatState = state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ay(" + ')');
        }
    }

    void clearClanState() {
        this.clanState = ModeKind.PRIMARY;
    }

    /**
     * Same effect as clearClanState and clearClanStateNow.
     */
    void resetClanStateNow() {
        this.clanState = ModeKind.PRIMARY;
    }

    /**
     * Same rule as updateFriendsChatState, without the argument checks or early returns.
     */
    void updateFriendsChatFromServer() {
        this.friendsChatState = VolumePreferences.instance != null && AbstractNodeCollection.containsKeyChecked(VolumePreferences.instance, this.displayName, (byte) 10) ? ModeKind.TERTIARY : ModeKind.SECONDARY;
    }

    void clearClanStateNow() {
        this.clanState = ModeKind.PRIMARY;
    }

    void clearFriendsChatState() {
        this.friendsChatState = ModeKind.PRIMARY;
    }

    @Override
    protected final Model getAnimatedModelHighlight(int garbageValue) {
        if (client.animationFilter != null && client.animationFilter.test(this.animation.sequenceId * 246254861 != -1 ? this.animation.sequenceId * 246254861 : this.currentAnim.sequenceId * 246254861)) {
            int currentFrame = this.animation.frame * 2131464051;
            int poseFrame = this.currentAnim.frame * 2131464051;

            try {
                this.animation.frame = (0x80000000 | Math.max(this.animation.frameCycle * -914499787 - 1, 0) << 16 | currentFrame) * 948776379;
                this.currentAnim.frame = (0xc0000000 | Math.max(this.currentAnim.frameCycle * -914499787 - 1, 0) << 16 | poseFrame) * 948776379;
                return this.getAnimatedModel();
            } finally {
                this.animation.frame = currentFrame * 948776379;
                this.currentAnim.frame = poseFrame * 948776379;
            }
        }

        return this.getAnimatedModel();
    }

    /**
     * Same lookup as updateFriendsChatFromServer.
     */
    void refreshFriendsChatState() {
        this.friendsChatState = VolumePreferences.instance != null && AbstractNodeCollection.containsKeyChecked(VolumePreferences.instance, this.displayName, (byte) -71) ? ModeKind.TERTIARY : ModeKind.SECONDARY;
    }

    /**
     * Lazy clan query: a PRIMARY state is computed through updateClanState, then the method
     * answers whether it is TERTIARY.
     */
    boolean checkClanStateRefresh() {
        if (this.clanState == ModeKind.PRIMARY) {
            this.updateClanState(-44210250);
        }

        return this.clanState == ModeKind.TERTIARY;
    }

    void syncClanStateFromList() {
        for (int channel = 0; channel < 4; ++channel) {
            if (client.clanChannels[channel] != null && client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-1869703307), -867147352) != -1 && 2 != channel) {
                this.friendState = ModeKind.TERTIARY;
                return;
            }
        }

        this.clanState = ModeKind.TERTIARY;
    }

    /**
     * Scans the four channel slots. Membership in any non-null channel other than index 2 gives
     * TERTIARY; a player found only in channel 2, or in none, gets SECONDARY.
     */
    void refreshClanState() {
        for (int channel = 0; channel < 4; ++channel) {
            if (client.clanChannels[channel] != null && client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-1869703307), -867147352) != -1 && 2 != channel) {
                this.clanState = ModeKind.TERTIARY;
                return;
            }
        }

        this.clanState = ModeKind.SECONDARY;
    }

    void reloadClanState() {
        // Same four-channel scan as refreshClanState.
        for (int channel = 0; channel < 4; ++channel) {
            if (client.clanChannels[channel] != null && client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-971800999), -639537632) != -1 && 2 != channel) {
                this.clanState = ModeKind.TERTIARY;
                return;
            }
        }

        this.clanState = ModeKind.SECONDARY;
    }

    void recheckClanState() {
        // Same four-channel scan as refreshClanState.
        for (int channel = 0; channel < 4; ++channel) {
            if (client.clanChannels[channel] != null && client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-1729710857), -1822751080) != -1 && 2 != channel) {
                this.clanState = ModeKind.TERTIARY;
                return;
            }
        }

        this.clanState = ModeKind.SECONDARY;
    }

    void recomputeClanState() {
        // Same four-channel scan as refreshClanState.
        for (int channel = 0; channel < 4; ++channel) {
            if (client.clanChannels[channel] != null && client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-1074849202), -1594647755) != -1 && 2 != channel) {
                this.clanState = ModeKind.TERTIARY;
                return;
            }
        }

        this.clanState = ModeKind.SECONDARY;
    }

    @Override
    public boolean isFriend() {
        return isFriendStateCheck(-1220045111);
    }

    /**
     * Lazy clan query, the same as checkClanStateRefresh.
     */
    boolean checkClanStateUpdate() {
        if (this.clanState == ModeKind.PRIMARY) {
            this.updateClanState(905734536);
        }

        return this.clanState == ModeKind.TERTIARY;
    }

    /**
     * Recomputes friendState from the friend handler right away, whether or not it was PRIMARY.
     */
    void syncFriendStateFromList() {
        this.friendState = Checks.handler.isFriendAdded(this.displayName, -1089102303) ? ModeKind.TERTIARY : ModeKind.SECONDARY;
    }

    /**
     * Same eager recomputation as syncFriendStateFromList.
     */
    void syncFriendStateFromRoster() {
        this.friendState = Checks.handler.isFriendAdded(this.displayName, -1089102303) ? ModeKind.TERTIARY : ModeKind.SECONDARY;
    }

    void updateFriendStateFromClan(int garbageValue) {
        try {
            for (int channel = 0; channel < 4; ++channel) {
                if (garbageValue <= -1043442235) {
                    throw new IllegalStateException();
                }

                if (client.clanChannels[channel] != null) {
                    if (garbageValue <= -1043442235) {
                        return;
                    }

                    if (client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-392061734), 1396040736) != -1) {
                        if (garbageValue <= -1043442235) {
                            throw new IllegalStateException();
                        }

                        if (2 != channel) {
                            if (garbageValue <= -1043442235) {
                                throw new IllegalStateException();
                            }

                            this.friendState = ModeKind.SECONDARY;
                            return;
                        }
                    }
                }
            }

            this.friendsChatState = ModeKind.PRIMARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.aj(" + ')');
        }
    }

    /**
     * Static lazy friend query: a PRIMARY state is computed first, then the method answers whether
     * the state is TERTIARY.
     */
    public static boolean refreshFriendStateStatic(PlayerEntity player) {
        if (ModeKind.PRIMARY == player.friendState) {
            player.updateFriendState(1859395459);
        }

        return ModeKind.TERTIARY == player.friendState;
    }

    /**
     * The three friends-chat queries from here on are the same: fill in a PRIMARY state, then
     * answer whether it is TERTIARY.
     */
    boolean isFriendsChatStateSet() {
        if (this.friendsChatState == ModeKind.PRIMARY) {
            updateFriendsChatState(this, -471763062);
        }

        return this.friendsChatState == ModeKind.TERTIARY;
    }

    boolean isFriendsChatMemberFlag() {
        if (this.friendsChatState == ModeKind.PRIMARY) {
            updateFriendsChatState(this, -643389715);
        }

        return this.friendsChatState == ModeKind.TERTIARY;
    }

    boolean isFriendsChatMemberCached() {
        if (this.friendsChatState == ModeKind.PRIMARY) {
            updateFriendsChatState(this, -311911642);
        }

        return this.friendsChatState == ModeKind.TERTIARY;
    }

    /**
     * Scans the four channel slots for the display name, so a non-null channel requires an
     * appearance to have set displayName. Arguments of -1043442235 or less throw, or return with
     * the state unchanged.
     */
    void updateClanState(int garbageValue) {
        try {
            for (int channel = 0; channel < 4; ++channel) {
                if (garbageValue <= -1043442235) {
                    throw new IllegalStateException();
                }

                if (client.clanChannels[channel] != null) {
                    if (garbageValue <= -1043442235) {
                        return;
                    }

                    if (client.clanChannels[channel].indexOfMember(this.displayName.getDisplayText(-392061734), 1396040736) != -1) {
                        if (garbageValue <= -1043442235) {
                            throw new IllegalStateException();
                        }

                        // channel 2 does not count towards clan membership
                        if (2 != channel) {
                            if (garbageValue <= -1043442235) {
                                throw new IllegalStateException();
                            }

                            this.clanState = ModeKind.TERTIARY;
                            return;
                        }
                    }
                }
            }

            this.clanState = ModeKind.SECONDARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.aj(" + ')');
        }
    }

    /**
     * Despite its name, this is a static lazy query of the friends-chat state, not the clan state.
     */
    public static boolean refreshClanStateStaticAlt(PlayerEntity player) {
        if (player.friendsChatState == ModeKind.PRIMARY) {
            updateFriendsChatState(player, 639465968);
        }

        return player.friendsChatState == ModeKind.TERTIARY;
    }

    /**
     * Static lazy clan query: a PRIMARY state is computed first, then the method answers whether
     * it is TERTIARY.
     */
    public static boolean checkClanStateRefreshAlt(PlayerEntity player) {
        if (player.clanState == ModeKind.PRIMARY) {
            player.updateClanState(669941534);
        }

        return player.clanState == ModeKind.TERTIARY;
    }

    /**
     * Linear search that returns the first entry whose key equals key, and null when there is no
     * match or the array is empty. On a non-empty array, any garbageValue other than 32 throws
     * IllegalStateException; a null entry throws NullPointerException, which is rethrown wrapped.
     */
    public static Indexable findByIndex(Indexable[] entries, int key, byte garbageValue) {
        try {
            Indexable[] candidates = entries;
            for (int i = 0; i < candidates.length; i++) {
                if (garbageValue != 32) {
                    throw new IllegalStateException();
                }

                Indexable entry = candidates[i];
                if (key == entry.getKey((byte) -102)) {
                    if (garbageValue != 32) {
                        throw new IllegalStateException();
                    }

                    return entry;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bl.ax(" + ')');
        }
    }

    /**
     * Forgets the friend, friends-chat and clan states, so the next query computes them again
     * against the current lists. Runs for every player after each player update.
     */
    void refresh() {
        this.friendState = ModeKind.PRIMARY;
        this.friendsChatState = ModeKind.PRIMARY;
        this.clanState = ModeKind.PRIMARY;
    }

    /**
     * Recomputes the clan state right away through the channel scan, instead of waiting for the
     * next query.
     */
    void scanClanMemberRoster() {
        this.refreshClanState();
    }
}
