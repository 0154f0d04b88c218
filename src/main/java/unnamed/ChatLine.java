/*
 * Holds the data of one chat line and provides static helpers for the scene. processMessage builds
 * the right-click menu entries for a non-player actor, and its color helpers make the level tag.
 * checkRegion tests a shape against a rectangle. gammaCorrect adjusts the brightness of an RGB
 * color. The int fields are stored scaled, so they are read and written only through the getters
 * and setters.
 */
package unnamed;

import java.util.function.Consumer;

public class ChatLine {
    /**
     * Each int field holds its value multiplied by the constant in its setter, and its getter
     * applies its own multiplier, so reading a field directly gives the scaled number rather than
     * the value that was set.
     */
    int index;
    String sender;
    int age;
    int type;

    int flags;
    static final int SIZE_A = 13;
    static final int SIZE_B = 21;

    String text;
    boolean visible;
    int scroll;
    public Consumer listener;
    int count;
    static final int SIZE_C = 15;
    static final String CLICK_KEY = "clk";

    public int getFlags() {
        return flags * -1047218699;
    }

    public void setIndex(int index) {
        this.index = 87107691 * index;
    }

    public int getType() {
        return -1865652903 * type;
    }

    // Adds the menu entries for an actor, with its level colored relative to the current level.
    static final void processMessage(NpcEntity actor, int hash, int screenX, int screenY, int triggerHint, int animHint) {
        // Inactive actors get no menu entries at all.
        if (!TileScene.isActorActive(actor, false)) {
            return;
        }
        try {
            NpcDefinition animFrame = actor.definition;
            // Adds nothing once the pending menu holds 400 or more entries, which keeps the menu
            // bounded.
            if (client.pendingMenus.count * -1418998637 >= 400) {
                return;
            }
            // A definition with transforms is swapped for its transformed variant; the result may
            // be null or disabled, and both cases add nothing.
            if (animFrame.transforms != null) {
                animFrame = animFrame.transform(-973864196);
            }
            if (animFrame == null) {
                return;
            } else if (!animFrame.enabled) {
                return;
            }
            // A restricted definition gets entries only when some allowed id, ignoring -1 slots,
            // maps through idTable to a value whose low 16 bits equal hash.
            if (animFrame.restricted) {
                boolean allowOnce = false;
                for (int i = 0; i < client.allowedIds.size(); i++) {
                    int id = client.allowedIds.get(i);
                    if (id == -1) {
                        continue;
                    }
                    if (hash == (0xFFFF & PacketBuilder.idTable[id])) {
                        allowOnce = true;
                        break;
                    }
                }
                if (!allowOnce) {
                    return;
                }
            }
            // The current level is compared with the actor's level below to pick the color of the
            // level tag.
            int combatLevel = LevelSource.currentLevel(-1186409322);
            String label = actor.displayName(-1811619602);
            // A definition level of 0 means no level tag is shown; a level override of 0 also
            // hides it, and -1 falls back to the definition level.
            if (animFrame.level * -176550297 != 0) {
                if (0 != actor.levelOverride * 1655133775) {
                    int referenceLevel;
                    if (-1 != actor.levelOverride * 1655133775) {
                        referenceLevel = actor.levelOverride * 1655133775;
                    } else {
                        referenceLevel = animFrame.level * -176550297;
                    }
                    // Negative differences, where the actor outranks the current level, go from
                    // yellow toward red; positive ones go toward green. For example, current 50
                    // against actor 58 gives -8, which is below -6 but not below -9, so the color
                    // is 0xFF3000.
                    int levelDiff = combatLevel - referenceLevel;
                    String colorTag;
                    if (levelDiff < -9) {
                        colorTag = ScriptEvent.colorTag(0xFF0000, 994356501);
                    } else if (levelDiff < -6) {
                        colorTag = ScriptEvent.colorTag(0xFF3000, 1035053605);
                    } else if (levelDiff < -3) {
                        colorTag = ScriptEvent.colorTag(0xFF7000, 1567198681);
                    } else if (levelDiff < 0) {
                        colorTag = ScriptEvent.colorTag(0xFFB000, 1385543645);
                    } else if (levelDiff > 9) {
                        colorTag = ScriptEvent.colorTag(0xFF00, 1324481871);
                    } else if (levelDiff > 6) {
                        colorTag = ScriptEvent.colorTag(0x40FF00, -509437640);
                    } else if (levelDiff > 3) {
                        colorTag = ScriptEvent.colorTag(0x80FF00, 1935964775);
                    } else if (levelDiff > 0) {
                        colorTag = ScriptEvent.colorTag(0xC0FF00, 146150512);
                    } else {
                        colorTag = ScriptEvent.colorTag(0xFFFF00, 484076219);
                    }
                    // The label becomes the name followed by a colored level tag, such as the name
                    // plus the level text and 58.
                    label = label + colorTag + " " + ImageRefs.openTag + Constants.levelLabel + referenceLevel + ImageRefs.closeTag;
                }
            }
            // When both flags are set, the 1003 entry is added here first, and the final 1003
            // entry at the end is skipped.
            if (animFrame.lowPriority) {
                if (client.extraOptionsEnabled) {
                    ResourceLoader2.addMenuEntry(
                            (Constants.extraAction),
                            ScriptEvent.colorTag(0xFFFF00, 261614380) + label,
                            1003,
                            hash,
                            screenX,
                            screenY,
                            -1, false,
                            triggerHint,
                            -1883874878
                    );
                }
            }
            // With an item selected (pendingEvent 1), only the single use-on entry, opcode 7, is
            // added.
            if (!PathGrid.debugEnabled && 1 == (client.pendingEvent * 1262164101)) {
                ResourceLoader2.addMenuEntry(
                        Constants.selectedAction,
                        client.selectedName + " " + ImageRefs.separator + " " +
                                ScriptEvent.colorTag(0xFFFF00, -1860315272) + label,
                        7, hash, screenX, screenY, -1, false, triggerHint, -949612362);
            } else if (client.targetMode) {
                // In target mode, the opcode 8 entry is added only when bit 2 of the scaled target
                // mask is set.
                if (!PathGrid.debugEnabled && (2 == (570653339 * TargetFlags.mask & 2))) {
                    ResourceLoader2.addMenuEntry(
                            (client.targetAction),
                            client.targetName + " " + ImageRefs.separator + " " + ScriptEvent.colorTag(0xFFFF00, -289426995) + label,
                            8, hash, screenX, screenY, -1, false,
                            triggerHint, -1460830679
                    );
                }
            } else {
                // The offset is 2000 when the extra entry was already added up front; it is passed
                // to both option passes.
                int verticalOffset = 0;
                if (animFrame.lowPriority && client.extraOptionsEnabled) {
                    verticalOffset += 1000 * 2;
                }
                // The options are added in two passes, first with false and then with true, each
                // with the same yellow label.
                MenuOptions.addOptions(verticalOffset, animFrame, combatLevel, false, actor,
                        ScriptEvent.colorTag(0xFFFF00, 268355157) + label, hash, screenX, screenY, triggerHint, 1478494935);
                MenuOptions.addOptions(verticalOffset, animFrame, combatLevel, true, actor,
                        ScriptEvent.colorTag(0xFFFF00, 1663116607) + label, hash, screenX, screenY, triggerHint, 1728544286);
                if (animFrame.lowPriority && client.extraOptionsEnabled) {
                    return;
                }
                // Here the 1003 entry comes last, unlike the lowPriority path above where it comes
                // first.
                ResourceLoader2.addMenuEntry(Constants.extraAction, ScriptEvent.colorTag(0xFFFF00, -2036358382) + label, 1003, hash, screenX,
                        screenY, -1, false, triggerHint, -2136541964);
            }
        } catch (RuntimeException exception) {
            // Any runtime failure is rethrown through ErrorWrapper with a tag for this method.
            throw ErrorWrapper.wrap(exception, "ap.fc(" + ')');
        }

    }

    public int getAge() {
        return age * 1462548685;
    }

    public String getSender() {
        return sender;
    }

    public int getCount() {
        return count * -1218114715;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAge(int age) {
        this.age = age * 2146563077;
    }

    public static ChatOptions[] getFlagTypes(short chats) {
        try {
            // Builds a new 19-element array on each call, so a caller can change it without
            // affecting other callers.
            ChatOptions[] headers = new ChatOptions[]{ChatOptions.FIRST, ChatOptions.SECOND,
                    ChatOptions.THIRD, ChatOptions.FOURTH, ChatOptions.FIFTH, ChatOptions.SIXTH,
                    ChatOptions.SEVENTH, ChatOptions.EIGHTH, ChatOptions.NINTH, ChatOptions.TENTH,
                    ChatOptions.ELEVENTH, ChatOptions.TWELFTH, ChatOptions.THIRTEENTH, ChatOptions.FOURTEENTH,
                    ChatOptions.FIFTEENTH, ChatOptions.SIXTEENTH, ChatOptions.SEVENTEENTH, ChatOptions.EIGHTEENTH,
                    ChatOptions.NINETEENTH};
            return headers;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ap.ax(" + ')');
        }
    }

    /**
     * The circle test on sink runs first. Only when it passes are the four corner points from
     * getXAt and getYAt tested against the rectangle x, y, w, h.
     */
    public static boolean checkRegion(MessageSender sink, int x, int y, int w, int h, byte sorted) {
        try {
            // When the circle test fails, the method returns false and never runs the more costly
            // corner test.
            if (!ValueComparator.circleIntersectsRect(sink, x, y, w, h, 14465688)) {
                if (sorted <= 46) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                // Corners 0 to 3 of sink are passed in order as x,y pairs to the quadrilateral
                // test.
                return ChatMessages.quadIntersects(MessageSender.getXAt(sink, 0, 1843458097),
                        sink.getYAt(0, 927669161), MessageSender.getXAt(sink, 1, 1277267610), sink.getYAt(1, 336657618),
                        MessageSender.getXAt(sink, 2, 364701537), sink.getYAt(2, 1656128285),
                        MessageSender.getXAt(sink, 3, 1865809044), sink.getYAt(3, 702422872), x, y, w, h, 1386308613);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ap.al(" + ')');
        }
    }

    public void setFlags(int flags) {
        this.flags = flags * 475827805;
    }

    public void setType(int type) {
        this.type = type * -249326871;
    }

    public int getIndex() {
        return index * 833766467;
    }

    public String getText() {
        return text;
    }

    public void setCount(int count) {
        this.count = count * 1448488557;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll * 1375628965;
    }

    public static int gammaCorrect(int color, double gamma) {
        try {
            int red = (color >> 16) & 0xFF;
            // Each channel is scaled to 0..1 by dividing by 256, raised to gamma, and scaled back.
            // For example, 128 with gamma 2 gives 0.5 squared, 0.25, times 256, which is 64.
            red = (int) (256.0D * Math.pow((double) red / 256.0D, gamma));
            int green = (color >> 8) & 0xFF;
            green = (int) (256.0D * Math.pow((double) green / 256.0D, gamma));
            int blue = color & 0xFF;
            blue = (int) (256.0D * Math.pow((double) blue / 256.0D, gamma));
            // Adding -16777216 sets the top byte to 0xFF, so 0x808080 with gamma 2 returns
            // 0xFF404040.
            return (red << 16) + -16777216 + (green << 8) + blue;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ap.ax(" + ')');
        }
    }

    public int getScroll() {
        return -1373910739 * scroll;
    }

    ChatLine() {

    }
}
