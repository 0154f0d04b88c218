/*
 * Stores friends-chat members as an AbstractNodeCollection limited to 100. Every allocation and
 * factory override makes the collection create WorldPlayer nodes and arrays. muted is a plain
 * flag, read through isMutedValue.
 */
package unnamed;

/**
 * The friends chat the player is in: its members (WorldPlayer) by name, and whether its messages
 * are muted. The client sends chat only while one exists.
 */
public class FriendsChat extends AbstractNodeCollection {

    /**
     * Capacity passed to the base collection.
     */
    static final int MEMBER_LIMIT = 100;

    /**
     * Not set in this class, so it stays false until it is assigned from outside.
     */
    boolean muted;

    FriendsChat() {
        super(MEMBER_LIMIT);
    }

    @Override
    NameEntry[] allocNodes(int count, byte guard) {
        return new WorldPlayer[count];
    }

    @Override
    NameEntry[] allocNodesAt(int count) {
        return new WorldPlayer[count];
    }

    @Override
    NameEntry[] allocNodesExact(int count) {
        return new WorldPlayer[count];
    }

    @Override
    NameEntry[] allocNodesSized(int count) {
        return new WorldPlayer[count];
    }

    @Override
    NameEntry newNode() {
        return new WorldPlayer();
    }

    @Override
    NameEntry newNodeInstance() {
        return new WorldPlayer();
    }

    @Override
    NameEntry createNode(int guard) {
        return new WorldPlayer();
    }

    boolean isMutedValue(int guard) {
        return muted;
    }
}
