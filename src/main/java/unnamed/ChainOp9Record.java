/*
 * Decodes an int slot and a long stamp, in one 12-byte layout shared by decode and three other
 * readers. write and writeSnapshot hand them to roster.setLongAttrChecked, each side applying its
 * own multipliers. The rest is static helpers: a character test that combines three classifiers
 * with a control-code range, and a handler that refreshes scene nodes and then applies one client
 * setting chosen by a var definition's flags value. There are also small cache-flushing and
 * array-wrapping helpers.
 */
package unnamed;

import java.util.Iterator;

/**
 * Holds an int slot and a long stamp, which are written to roster.setLongAttrChecked.
 */
public class ChainOp9Record extends BaseRecord {

    int slot;
    long stamp;
    /**
     * Set once by the constructor; none of the shown methods read it.
     */
    final EventChain owner;

    static final int FRAME_LIMIT = 25;


    /**
     * Returns true for codes accepted by HslColor.isValidMode, for 7, 8 and 9 through 13, for
     * ErrorPresenter.isSpecialChar, and for ArrayUtil.isInRange61to67. Every other code returns
     * false. Reaching a check with arg at or below -180334914 throws.
     */
    static final boolean isWhitespaceLike(int codePoint, int arg) {
        try {
            // When HslColor.isValidMode accepts, the control test and the later classifiers are
            // skipped. No arg check is reached, so true returns for any arg.
            boolean matched = HslColor.isValidMode(codePoint, 1462499185);
            if(!matched) {
                boolean control;
                // Only 7, 8 and the range 9–13 count as control here. Codes below 7, and 14 and
                // above, do not.
                if(codePoint != 7) {
                    if(arg <= -180334914) {
                        throw new IllegalStateException();
                    }

                    // Example with arg above the threshold: 12 fails both the 7 and 8 tests,
                    // passes 9 to 13 and counts as control. 20 ends as not control and goes on to
                    // the later classifiers.
                    if(8 != codePoint) {
                        if(arg <= -180334914) {
                            throw new IllegalStateException();
                        }

                        if(codePoint >= 9) {
                            if(arg <= -180334914) {
                                throw new IllegalStateException();
                            }

                            if(codePoint <= 13) {
                                if(arg <= -180334914) {
                                    throw new IllegalStateException();
                                }

                                control = true;
                            } else {
                                control = false;
                            }
                        } else {
                            control = false;
                        }
                    } else {
                        control = true;
                    }
                } else {
                    control = true;
                }

                boolean isControl = control;
                matched = isControl;
            }

            // Classifiers run in a fixed order: isValidMode, the control range, isSpecialChar,
            // then isInRange61to67. The first one that accepts ends the search with true.
            if(!matched) {
                if(arg <= -180334914) {
                    throw new IllegalStateException();
                }

                if(!ErrorPresenter.isSpecialChar(codePoint, (byte) -16)) {
                    if(arg <= -180334914) {
                        throw new IllegalStateException();
                    }

                    if(!ArrayUtil.isInRange61to67(codePoint, (byte) 103)) {
                        return false;
                    }

                    if(arg <= -180334914) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.al(" + ')');
        }
    }

    @Override
    void decode(PacketBuffer buf, byte arg) {
        try {
            // Reads an int then a long, 12 bytes in all. readFields, readSnapshot and
            // decodeSettings use the same layout.
            this.slot = PacketBuffer.readInt(buf, -1144067723) * 376326425;
            this.stamp = PacketBuffer.readLong(buf, -1228558451) * 7437853387689891521L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.ax(" + ')');
        }
    }

    @Override
    void write(ClanRoster roster, byte f) {
        try {
            // These multipliers pair with those applied when decoding. Change them together.
            roster.setLongAttrChecked(699597609 * this.slot, 3642398732437715265L * this.stamp);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.ao(" + ')');
        }
    }

    @Override
    void readFields(PacketBuffer packetBuffer) {
        // Same layout and multipliers as decode, without exception wrapping. readSnapshot and
        // decodeSettings are identical.
        this.slot = PacketBuffer.readInt(packetBuffer, -1840069692) * 376326425;
        this.stamp = PacketBuffer.readLong(packetBuffer, 568744781) * 7437853387689891521L;
    }


    // Constructor
    ChainOp9Record(EventChain eventchain) {
        this.owner = eventchain;
    }

    @Override
    void readSnapshot(PacketBuffer packetBuffer) {
        this.slot = PacketBuffer.readInt(packetBuffer, -1224847480) * 376326425;
        this.stamp = PacketBuffer.readLong(packetBuffer, 895863228) * 7437853387689891521L;
    }

    @Override
    void writeSnapshot(ClanRoster roster) {
        // Makes the same call as write, without exception wrapping.
        roster.setLongAttrChecked(699597609 * this.slot, 3642398732437715265L * this.stamp);
    }

    /**
     * Notifies TileScene, refreshes every scene node, then applies one client setting selected by
     * the definition's flags value. A zero flags value stops after the refresh. A value outside a
     * case's listed range changes nothing.
     */
    static final void applyServerEvent(int localId, short pkt) {
        // onVarChange runs before the try block, so exceptions it throws reach the caller
        // unwrapped.
        TileScene.onVarChange(localId);
        try {
            Iterator itr = client.worldViews.iterator();
            int sub;
            while (itr.hasNext()) {
                // At every pkt check, pkt 3155 either throws or returns early, and every other pkt
                // passes on. Here it throws only if at least one world view exists.
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                SceneNode node = (SceneNode) itr.next();
                node.refresh((byte) 120);
            }
            // The flags value of the var definition for localId, times a multiplier, selects which
            // single setting block below applies. Each block is a separate if comparing sub to its
            // own number, so at most one block runs.
            sub = StateBlock.loadOp(localId, -174671170).flags * 638459085;
            if (sub == 0) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                return;
            }
            long raw;
            // The var's flag (VarFlags.changed) selects which of the two value tables supplies this id.
            if (VarFlags.changed[localId]) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                raw = VarStorage.previousValues[localId];
            } else {
                raw = VarStorage.values[localId];
            }
            // The cast keeps only the low 32 bits of the stored long.
            int val = (int) raw;
            // Values 1–4 give zoom 0.9 down to 0.6 in steps of 0.1. Any other value leaves zoom
            // alone.
            if (1 == sub) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                // The value checks are separate ifs, not else-if. val can equal only one of them,
                // so at most one zoom call runs; for example, val 3 reaches only applyZoom(0.7).
                if (val == 1) {
                    ClientConfig.applyZoom(0.9d);
                }
                if (2 == val) {
                    ClientConfig.applyZoom(0.8d);
                }
                if (val == 3) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    ClientConfig.applyZoom(0.7d);
                }
                if (val == 4) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    ClientConfig.applyZoom(0.6d);
                }
            }
            // Values 0–4 give music volume 255, 192, 128, 64, 0. Each setting is followed by
            // AudioSettings.apply.
            if (sub == 3) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                // Example: a stored value of 2 sets music volume 128 and then calls
                // AudioSettings.apply. Values outside 0 to 4 change nothing.
                if (0 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    VolumePreferences.setMusicVolumeStatic(MathUtils4.preferences, 255, (byte) 19);
                    AudioSettings.apply((byte) 72);
                }
                if (1 == val) {
                    if (pkt == 3155) {
                        return;
                    }
                    VolumePreferences.setMusicVolumeStatic(MathUtils4.preferences, 192, (byte) 23);
                    AudioSettings.apply((byte) 18);
                }
                if (2 == val) {
                    if (pkt == 3155) {
                        return;
                    }
                    VolumePreferences.setMusicVolumeStatic(MathUtils4.preferences, 128, (byte) 107);
                    AudioSettings.apply((byte) 13);
                }
                if (3 == val) {
                    if (pkt == 3155) {
                        return;
                    }
                    VolumePreferences.setMusicVolumeStatic(MathUtils4.preferences, 64, (byte) 72);
                    AudioSettings.apply((byte) 116);
                }
                if (val == 4) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    VolumePreferences.setMusicVolumeStatic(MathUtils4.preferences, 0, (byte) 38);
                    AudioSettings.apply((byte) 27);
                }
            }
            // Values 0–4 give sound-effect volume 127, 96, 64, 32, 0, each followed by a widget
            // update.
            if (sub == 4) {
                // Unlike the other blocks, this one has no pkt check at its entry; the checks sit
                // inside each value branch.
                if (0 == val) {
                    if (pkt == 3155) {
                        return;
                    }
                    VolumePreferences.setSoundEffectVolumeStatic(MathUtils4.preferences, 127, 136447534);
                    ItemCallback.sendWidgetUpdate(456378427);
                }
                if (1 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    VolumePreferences.setSoundEffectVolumeStatic(MathUtils4.preferences, 96, 506479816);
                    ItemCallback.sendWidgetUpdate(490443577);
                }
                if (2 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    VolumePreferences.setSoundEffectVolumeStatic(MathUtils4.preferences, 64, 106326953);
                    ItemCallback.sendWidgetUpdate(-84506587);
                }
                if (val == 3) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    VolumePreferences.setSoundEffectVolumeStatic(MathUtils4.preferences, 32, -404275722);
                    ItemCallback.sendWidgetUpdate(1855828634);
                }
                if (val == 4) {
                    if (pkt == 3155) {
                        return;
                    }
                    VolumePreferences.setSoundEffectVolumeStatic(MathUtils4.preferences, 0, -414581547);
                    ItemCallback.sendWidgetUpdate(1377054532);
                }
            }
            // Only value 1 turns the toggle on. Every other value turns it off.
            if (sub == 5) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                boolean enabled;
                if (1 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }
                // The flag is written on every pass through this block, so a stored value of 0
                // actively clears it.
                client.toggleFlag = enabled;
            }
            if (sub == 6) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                // No range check applies here: any val is stored in labelMode times the
                // multiplier.
                client.labelMode = val * 1281768609;
            }
            // Flags value 9 has no effect beyond this check.
            if (9 == sub && pkt == 3155) {
                return;
            }
            // Values 0–4 set the texture cache level to 127, 96, 64, 32, 0, each followed by a
            // scene update.
            if (10 == sub) {
                if (pkt == 3155) {
                    return;
                }
                // Example: a stored value of 1 sets level 96 and sends one scene update.
                if (0 == val) {
                    if (pkt == 3155) {
                        return;
                    }
                    MathUtils4.preferences.setLevel(127, 1819405830);
                    SceneLoader.sendUpdate(-1651196750);
                }
                if (1 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    MathUtils4.preferences.setLevel(96, 1710388569);
                    SceneLoader.sendUpdate(624519407);
                }
                if (2 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    MathUtils4.preferences.setLevel(64, 2081071177);
                    SceneLoader.sendUpdate(-772078840);
                }
                if (val == 3) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    MathUtils4.preferences.setLevel(32, 1642480211);
                    SceneLoader.sendUpdate(-1997011791);
                }
                if (4 == val) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    MathUtils4.preferences.setLevel(0, 1670881677);
                    SceneLoader.sendUpdate(-258255650);
                }
            }
            // This block stores localId itself rather than the var's value, and it is the only
            // block with no pkt check.
            if (sub == 17) {
                // The contains check keeps each id in trackedIds at most once.
                if (!client.trackedIds.contains(localId)) {
                    client.trackedIds.add(localId);
                }
            }
            if (18 == sub) {
                if (pkt == 3155) {
                    throw new IllegalStateException();
                }
                // The value indexes five flags. When findByIndex yields null, VALUE_ZERO is used.
                client.primaryFlag = (ValueFlag) PlayerEntity.findByIndex(new ValueFlag[] { ValueFlag.VALUE_ZERO, ValueFlag.VALUE_ONE, ValueFlag.VALUE_TWO, ValueFlag.VALUE_THREE, ValueFlag.VALUE_FOUR }, val, (byte) 32);
                if (null == client.primaryFlag) {
                    if (pkt == 3155) {
                        return;
                    }
                    client.primaryFlag = ValueFlag.VALUE_ZERO;
                }
            }
            // A value of -1 stores a fixed constant. Other values keep only their low 11 bits
            // (0–2047); for example, 2050 stores 2.
            if (sub == 19) {
                // Example: 2050 & 2047 = 2, which is stored times 501775123. -1 stores the negated
                // multiplier instead of going through the mask.
                if (val == -1) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    client.localIndex = -501775123;
                } else {
                    client.localIndex = 501775123 * (val & 2047);
                }
            }
            if (sub == 22) {
                // Same five-entry lookup as the 18 block, stored in secondaryFlag, with VALUE_ZERO
                // used when findByIndex gives null.
                client.secondaryFlag = (ValueFlag) PlayerEntity.findByIndex(new ValueFlag[] { ValueFlag.VALUE_ZERO, ValueFlag.VALUE_ONE, ValueFlag.VALUE_TWO, ValueFlag.VALUE_THREE, ValueFlag.VALUE_FOUR }, val, (byte) 32);
                if (client.secondaryFlag == null) {
                    if (pkt == 3155) {
                        throw new IllegalStateException();
                    }
                    client.secondaryFlag = ValueFlag.VALUE_ZERO;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.gn(" + ')');
        }
    }

    /**
     * Only sharedCache is cleared. The check argument is unused.
     */
    public static void flushCaches(byte check) {
        try {
            MathUtils3.sharedCache.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.ao(" + ')');
        }
    }

    public static void clearTarget(EntryPool pool, int value) {
        if (pool == null) {
            pool.release(value);
        }

        pool.setTarget(null);
    }

    /**
     * The given array is stored by reference, so later writes to longList show through. Size and
     * capacity both come from its length. A null list throws, and the exception is wrapped.
     */
    public static ScriptArray wrapLongs(long[] longList, int check) {
        try {
            ScriptArray array = new ScriptArray(ValueType.LONG, false);
            array.longValues = longList;
            // size and capacity come from the same length, each under its own multiplier. For a
            // 3-element array they hold 3 × -633696957 and 3 × 200000061.
            array.size = -633696957 * array.longValues.length;
            array.capacity = longList.length * 200000061;
            return array;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iw.aw(" + ')');
        }
    }

    @Override
    void decodeSettings(PacketBuffer packetBuffer) {
        this.slot = PacketBuffer.readInt(packetBuffer, -1808404474) * 376326425;
        this.stamp = PacketBuffer.readLong(packetBuffer, -1429515988) * 7437853387689891521L;
    }
}
