/*
 * Declares nineteen fixed account-type constants, each built with its wire index, a scaled icon id
 * and two flags, and keyed by that index through Indexable.
 */
package unnamed;

/**
 * The account type a public chat message carries: its index on the wire, the chat icon shown
 * before the sender (-1 for none), whether the ignore list applies to it, and whether its
 * messages go out under the moderator message types (1 and 91) instead of 2 and 90. The first
 * type is an ordinary player; the second and third are the moderator types, and only the third is
 * exempt from ignoring. iconId is stored with the pair (932971353, 116266217).
 */
public class ChatOptions implements Indexable {
    /**
     * Every type's icon is its index minus one, so the first type, index 0, gets -1 and shows no
     * icon.
     */
    static final ChatOptions FIRST = new ChatOptions(0, -1, true, false);
    static final ChatOptions SECOND = new ChatOptions(1, 0, true, true);
    static final ChatOptions THIRD = new ChatOptions(2, 1, false, true);
    /**
     * From the fourth type on, all are ignorable and use the ordinary message types; only SECOND
     * and THIRD set alternateType.
     */
    static final ChatOptions FOURTH = new ChatOptions(3, 2, true, false);
    static final ChatOptions FIFTH = new ChatOptions(4, 3, true, false);
    static final ChatOptions SIXTH = new ChatOptions(5, 4, true, false);
    static final ChatOptions SEVENTH = new ChatOptions(6, 5, true, false);
    static final ChatOptions EIGHTH = new ChatOptions(7, 6, true, false);
    static final ChatOptions NINTH = new ChatOptions(8, 7, true, false);
    static final ChatOptions TENTH = new ChatOptions(9, 8, true, false);
    static final ChatOptions ELEVENTH = new ChatOptions(10, 9, true, false);
    static final ChatOptions TWELFTH = new ChatOptions(11, 10, true, false);
    static final ChatOptions THIRTEENTH = new ChatOptions(12, 11, true, false);
    static final ChatOptions FOURTEENTH = new ChatOptions(13, 12, true, false);
    static final ChatOptions FIFTEENTH = new ChatOptions(14, 13, true, false);
    static final ChatOptions SIXTEENTH = new ChatOptions(15, 14, true, false);
    static final ChatOptions SEVENTEENTH = new ChatOptions(16, 15, true, false);
    static final ChatOptions EIGHTEENTH = new ChatOptions(17, 16, true, false);
    static final ChatOptions NINETEENTH = new ChatOptions(18, 17, true, false);

    final int index;
    final int iconId;
    final boolean ignorable;
    final boolean alternateType;

    /**
     * Only iconId is scaled on the way in, so readers must multiply it back and not read it raw;
     * the index and both flags are kept plain.
     */
    ChatOptions(int index, int iconId, boolean ignorable, boolean alternateType) {
        this.index = index;
        this.iconId = iconId * 932971353;
        this.ignorable = ignorable;
        this.alternateType = alternateType;
    }

    @Override
    public int getKey(byte guard) {
        return this.index;
    }
}
