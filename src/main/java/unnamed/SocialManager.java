/*
 * Keeps the client's friend and ignore lists and runs the checks around changing them. Each add
 * request runs a fixed chain of checks: a valid TextKey, list capacity, the local player's own
 * name, whether the name is on the other list, and whether it is already on this one. The first
 * failing check posts a chat message; otherwise a FRIEND_ADD or IGNORE_ADD packet is sent and no
 * local list is changed. Removals take the entry out of the local list first and send FRIEND_DEL
 * or IGNORE_DEL only when something was removed. Both lists share the ResourceLoader used for
 * every TextKey, and script ops 3600 to 3603 route into these flows.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

/**
 * One instance is reached from the script ops through Checks.handler; the static helpers take the
 * instance as their first argument instead of using this.
 */
public class SocialManager {

    /**
     * The STATE_ constants are compared with state only after state is multiplied by -233279593,
     * never with the raw field.
     */
    static final int STATE_READY = 2;

    static final int STATE_LOADING = 1;

    static final int STATE_EMPTY = 0;

    /**
     * The same loader goes to both lists and to every TextKey built from a raw name in this class.
     */
    final ResourceLoader context;

    public final FriendList friends;

    public final IgnoreList ignores;

    /**
     * Every reader multiplies this by -233279593 before comparing, so a raw write of 2 would not
     * read back as STATE_READY; zero is the only value that reads the same either way.
     */
    int state;

    static final String MAX = "max";

    SocialManager(ResourceLoader context) {
        // Zero times -233279593 is zero, so a new manager reads as STATE_EMPTY and none of the
        // readiness checks pass.
        this.state = 0;
        this.context = context;
        this.friends = new FriendList(this.context);
        this.ignores = new IgnoreList(this.context);
    }

    /**
     * With guard 369348072 each of these cases throws IllegalStateException instead of posting a
     * message: a null or invalid name, a non-null local name, an ignored name, and an existing
     * friend. With that guard a full list returns quietly; any other guard posts the matching
     * message and stops.
     */
    final void addFriend(String name, int guard) {
        try {
            if (name == null) {
                if (guard == 369348072) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The key is built before any lookup because the list checks below take a TextKey, not
            // the raw string; an invalid key stops the add before any message.
            TextKey key = new TextKey(name, this.context);
            if (!key.isValid(-1465950715)) {
                if (guard == 369348072) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The capacity check here is isIgnoresFull, and a true result posts addFriendListFull.
            if (this.isIgnoresFull(-1539392666)) {
                if (guard == 369348072) {
                    return;
                }
                ChatMessages.post(Strings.addFriendListFull, -1392470787);
                return;
            }
            // A null local name skips the self check entirely, so the add falls through to the
            // list lookups.
            TextKey localName = ShapeState.currentClient.getLocalName((byte) 54);
            if (null != localName) {
                if (guard == 369348072) {
                    throw new IllegalStateException();
                }
                if (localName.equals(key)) {
                    ChatMessages.post(Strings.addFriendSelf, -1629133436);
                    return;
                }
            }
            // The ignore check runs before the friend check, so a name on both lists gets only the
            // ignored message.
            if (this.isIgnored(key, -1169560667)) {
                if (guard == 369348072) {
                    throw new IllegalStateException();
                }
                ChatMessages.post(name + Strings.addFriendIgnoredSuffix, -1084054989);
                return;
            }
            // This passes online as false; matchesList also returns true for the own name, but
            // that case was already handled above.
            if (this.matchesList(key, false, 634475743)) {
                if (guard == 369348072) {
                    throw new IllegalStateException();
                }
                ChatMessages.post(Strings.addFriendExistsPrefix + name + Strings.addFriendExistsSuffix, -294092764);
                return;
            }
            // Only the request is sent here; no entry is added to the local friends list by this
            // method.
            sendFriendRequest(name);
        } catch (RuntimeException e) {
            // Every RuntimeException is rethrown wrapped with this method's tag, so callers see
            // the wrapped form, not the original type.
            throw ErrorWrapper.wrap(e, "af.af(" + ')');
        }
    }

    // drops entries that are more than five seconds old
    final void pruneFriendQueue() {
        // The walk uses ListUtil.first and ListUtil.next on friends.entries, and entries are
        // unlinked during the same walk.
        for (LoginNotice entry = (LoginNotice) ListUtil.first(this.friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(this.friends.entries)) {
            // The timestamp is scaled by -569547821 and compared with server time in whole seconds
            // minus five. For example, a server time of 100000 ms gives 100 - 5 = 95, so a scaled
            // stamp of 94 is dropped and 95 is kept.
            if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(214717817) / 1000L - 5L) {
                // A positive worldId posts the active suffix and zero posts the idle suffix; a
                // negative worldId posts nothing but the entry is still unlinked below.
                if (entry.worldId > 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffix, (String) null, 1900323837);
                }
                if (entry.worldId == 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffix, (String) null, 2138122131);
                }
                entry.unlink();
            }
        }
    }

    /**
     * Despite its name, this walks friends.entries with the same five-second cutoff and the same
     * messages as pruneFriendQueue.
     */
    final void pruneIgnoreQueue() {
        for (LoginNotice entry = (LoginNotice) ListUtil.first(this.friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(this.friends.entries)) {
            if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(-256018143) / 1000L - 5L) {
                if (entry.worldId > 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffix, (String) null, 2001281471);
                }
                if (entry.worldId == 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffix, (String) null, 2114449263);
                }
                entry.unlink();
            }
        }
    }

    /**
     * This is the static form of the same prune; it reads the lists from the manager argument.
     */
    public static void pruneWorldEntries(SocialManager manager) {
        for (LoginNotice entry = (LoginNotice) ListUtil.first(manager.friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(manager.friends.entries)) {
            if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(1561213210) / 1000L - 5L) {
                if (entry.worldId > 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffix, (String) null, 1927180418);
                }
                if (entry.worldId == 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffix, (String) null, 2029129200);
                }
                entry.unlink();
            }
        }
    }

    /**
     * This is identical to pruneWorldEntries, including the list it walks and the suffixes it
     * posts.
     */
    public static void pruneFriendEntries(SocialManager manager) {
        for (LoginNotice entry = (LoginNotice) ListUtil.first(manager.friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(manager.friends.entries)) {
            if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(1375916004) / 1000L - 5L) {
                if (entry.worldId > 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffix, (String) null, 2101322502);
                }
                if (entry.worldId == 0) {
                    ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffix, (String) null, 2020299584);
                }
                entry.unlink();
            }
        }
    }

    /**
     * Any guard of 1023120925 or above returns at the first entry, before its age is tested, so a
     * non-empty queue is left untouched.
     */
    public static void pruneFriendEntriesAt(SocialManager manager, int guard) {
        if (manager == null) {
            manager.pruneIgnoreQueueAt(guard);
        }
        try {
            for (LoginNotice entry = (LoginNotice) ListUtil.first(manager.friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(manager.friends.entries)) {
                if (guard >= 1023120925) {
                    return;
                }
                if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(1854685730) / 1000L - 5L) {
                    if (entry.worldId > 0) {
                        ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffix, (String) null, 2041199974);
                    }
                    if (entry.worldId == 0) {
                        if (guard >= 1023120925) {
                            return;
                        }
                        ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffix, (String) null, 1952318106);
                    }
                    entry.unlink();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.am(" + ')');
        }
    }

    /**
     * This is the same prune as pruneFriendEntriesAt but posts the Alt suffixes; a guard of
     * 1023120925 or above still returns before any entry is tested.
     */
    final void pruneIgnoreQueueAt(int guard) {
        try {
            for (LoginNotice entry = (LoginNotice) ListUtil.first(friends.entries); entry != null; entry = (LoginNotice) ListUtil.next(friends.entries)) {
                if (guard >= 1023120925) {
                    return;
                }
                if (-569547821 * entry.timestamp < RegionDecoder.getServerTime(1854685730) / 1000L - 5L) {
                    if (entry.worldId > 0) {
                        ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredActiveSuffixAlt, (String) null, 2041199974);
                    }
                    if (entry.worldId == 0) {
                        if (guard >= 1023120925) {
                            return;
                        }
                        ChatLineComparator.sendChatMessage(5, "", entry.cluster + Strings.expiredIdleSuffixAlt, (String) null, 1952318106);
                    }
                    entry.unlink();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.am(" + ')');
        }
    }

    /**
     * The result is true when the ignore list is at capacity. That means isFullCheck is true, or
     * the size is 100 or more while the scaled accountType is not 1. For example, size 100 with
     * scaled type 0 gives true, while scaled type 1 gives false unless isFullCheck holds.
     */
    final boolean canAddIgnore() {
        if (!this.ignores.isFullCheck((byte) -3) && (this.ignores.sizeOf(-1910004235) < 100 || -1013614091 * client.accountType == 1)) {
            return false;
        }
        return true;
    }

    /**
     * This is the same rule applied to the friends list with a cap of 200; a scaled accountType of
     * 1 lifts only the size cap, not isFullCheck.
     */
    final boolean isEmptyOrFull() {
        if (!this.friends.isFullCheck((byte) -42) && (this.friends.sizeOf(-1910004235) < 200 || 1 == client.accountType * -1013614091)) {
            return false;
        }
        return true;
    }

    /**
     * This is the static form of canAddIgnore, with the same 100-entry rule on the ignore list.
     */
    public static boolean isIgnoreListFull(SocialManager manager) {
        if (manager == null) {
            manager.getIgnoreList();
        }
        if (!manager.ignores.isFullCheck((byte) -83) && (manager.ignores.sizeOf(-1910004235) < 100 || -1013614091 * client.accountType == 1)) {
            return false;
        }
        return true;
    }

    /**
     * The guard argument plays no part; the result depends only on the scaled state.
     */
    boolean isSessionActive(byte guard) {
        try {
            return this.state * -233279593 == STATE_READY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.au(" + ')');
        }
    }

    boolean isLoaded() {
        return this.state * -233279593 == STATE_READY;
    }

    boolean isReady() {
        return this.state * -233279593 == STATE_READY;
    }

    /**
     * The result is true only when a friend entry exists for the key and WorldPlayer.isWorldSetFor
     * accepts it. Once an entry is found, any guard other than -1089102303 throws.
     */
    final boolean isFriendAdded(TextKey key, int guard) {
        try {
            FriendEntry entry = (FriendEntry) AbstractNodeCollection.lookupChecked(this.friends, key, (byte) 0);
            if (entry != null) {
                if (guard != -1089102303) {
                    throw new IllegalStateException();
                }
                if (WorldPlayer.isWorldSetFor(entry, -710145285)) {
                    if (guard != -1089102303) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.ap(" + ')');
        }
    }

    /**
     * If isFullCheck is true, the result is true at once. Otherwise it is true only when the size
     * is 200 or more and the scaled accountType is not 1. Past the first check, a guard of
     * 252641295 or below throws; every caller here passes a larger value.
     */
    final boolean isFriendsFull(int guard) {
        try {
            if (!this.friends.isFullCheck((byte) -90)) {
                if (guard <= 252641295) {
                    throw new IllegalStateException();
                }
                if (this.friends.sizeOf(-1910004235) >= 200) {
                    if (guard <= 252641295) {
                        throw new IllegalStateException();
                    }
                    if (1 != client.accountType * -1013614091) {
                        if (guard <= 252641295) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.an(" + ')');
        }
    }

    /**
     * This is the ignore-list counterpart with a cap of 100: size 99 returns false, and size 100
     * returns true unless the scaled accountType is 1. A guard of 1270964435 or above throws;
     * every caller here passes a smaller value.
     */
    final boolean isIgnoresFull(int guard) {
        try {
            if (!this.ignores.isFullCheck((byte) 8)) {
                if (guard >= 1270964435) {
                    throw new IllegalStateException();
                }
                if (this.ignores.sizeOf(-1910004235) < 100 || -1013614091 * client.accountType == 1) {
                    return false;
                }
                if (guard >= 1270964435) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.aw(" + ')');
        }
    }

    /**
     * This is the static form of isFriendNamed; a missing entry gives false without calling
     * isWorldSetFor.
     */
    public static boolean isFriendLoaded(SocialManager manager, TextKey key) {
        FriendEntry entry = (FriendEntry) AbstractNodeCollection.lookupChecked(manager.friends, key, (byte) 0);
        return entry != null && WorldPlayer.isWorldSetFor(entry, -212101168);
    }

    /**
     * A null key gives false before the local name is read. The player's own name counts as
     * listed, and otherwise friends.isListed decides, using the online flag.
     */
    public static boolean containsName(SocialManager manager, TextKey key, boolean online) {
        if (manager == null) {
            manager.isLoaded();
        }
        if (null == key) {
            return false;
        }
        if (key.equals(ShapeState.currentClient.getLocalName((byte) 25))) {
            return true;
        }
        if (manager.friends.isListed(key, online, -1952898414)) {
            return true;
        }
        return false;
    }

    final boolean isFriendNamed(TextKey key) {
        FriendEntry entry = (FriendEntry) AbstractNodeCollection.lookupChecked(this.friends, key, (byte) 0);
        return entry != null && WorldPlayer.isWorldSetFor(entry, 995802499);
    }

    /**
     * This applies the same rule as containsName to this instance: null gives false, the own name
     * gives true, and otherwise friends.isListed decides.
     */
    final boolean containsFriend(TextKey key, boolean online) {
        if (null == key) {
            return false;
        }
        if (key.equals(ShapeState.currentClient.getLocalName((byte) 8))) {
            return true;
        }
        if (this.friends.isListed(key, online, -2107334562)) {
            return true;
        }
        return false;
    }

    /**
     * The fixed guard here is not 1482809366, so matchesList returns its result without throwing.
     */
    public boolean matchesFriend(TextKey key, boolean online) {
        return matchesList(key, online, -221292896);
    }

    /**
     * With guard 1482809366, each return except the final false throws instead. The add flows call
     * this with online false, so it also treats the own name as a match.
     */
    final boolean matchesList(TextKey key, boolean online, int guard) {
        try {
            if (null == key) {
                if (guard == 1482809366) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (key.equals(ShapeState.currentClient.getLocalName((byte) 123))) {
                if (guard == 1482809366) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if (this.friends.isListed(key, online, -1879438294)) {
                if (guard == 1482809366) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.ay(" + ')');
        }
    }


    /**
     * A null key gives false; otherwise the result is whether the ignores collection holds the
     * key.
     */
    final boolean ignoreContains(TextKey key) {
        if (key == null) {
            return false;
        }
        if (AbstractNodeCollection.containsKeyChecked(this.ignores, key, (byte) -70)) {
            return true;
        }
        return false;
    }

    /**
     * Any guard of -559491171 or above throws on a null key or a hit. Every caller here passes a
     * value below that threshold.
     */
    final boolean isIgnored(TextKey key, int guard) {
        try {
            if (key == null) {
                if (guard >= -559491171) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (AbstractNodeCollection.containsKeyChecked(this.ignores, key, (byte) -24)) {
                if (guard >= -559491171) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.aj(" + ')');
        }
    }

    /**
     * This is the same lookup as ignoreContains; only the byte argument to containsKeyChecked
     * differs.
     */
    final boolean isIgnoredInList(TextKey key) {
        if (key == null) {
            return false;
        }
        if (AbstractNodeCollection.containsKeyChecked(this.ignores, key, (byte) -6)) {
            return true;
        }
        return false;
    }

    /**
     * The guard -1474410064 is below isIgnored's threshold, so the lookup result comes back
     * unchanged.
     */
    public boolean isIgnoredName(TextKey key) {
        return this.isIgnored(key, -1474410064);
    }

    /**
     * This is the same null-safe ignore lookup as ignoreContains.
     */
    final boolean isInIgnores(TextKey key) {
        if (key == null) {
            return false;
        }
        if (AbstractNodeCollection.containsKeyChecked(this.ignores, key, (byte) -10)) {
            return true;
        }
        return false;
    }

    public FriendList getFriendList() {
        return this.friends;
    }

    public IgnoreList getIgnoreList() {
        return this.ignores;
    }

    /**
     * The fixed value written here is read, like every state value, only after scaling by
     * -233279593; the guard is not used.
     */
    final void setState(int guard) {
        try {
            this.state = -1664024537;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.as(" + ')');
        }
    }

    /**
     * The state is zeroed together with both lists, so the readiness checks fail until state is
     * set again.
     */
    final void resetAll(byte guard) {
        try {
            this.state = 0;
            AbstractNodeCollection.clear(this.friends, -502315331);
            AbstractNodeCollection.clear(this.ignores, -1574642999);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.av(" + ')');
        }
    }

    /**
     * This is the same reset as resetAll, without the exception wrapping.
     */
    final void clearLists() {
        this.state = 0;
        AbstractNodeCollection.clear(this.friends, -791106407);
        AbstractNodeCollection.clear(this.ignores, -950971398);
    }

    /**
     * This is the static form of clearLists for the given manager.
     */
    public static void resetLists(SocialManager manager) {
        if (manager == null) {
            manager.canAddIgnore();
        }
        manager.state = 0;
        AbstractNodeCollection.clear(manager.friends, -579907709);
        AbstractNodeCollection.clear(manager.ignores, -99398681);
    }

    /**
     * The friends list is decoded from size bytes of the buffer before state changes, and the
     * caches are flushed only after both steps.
     */
    final void updateFriends(PacketBuffer buffer, int size, int guard) {
        try {
            FriendList.decode(this.friends, buffer, size, -1459350220);
            this.state = 966918222;
            GameStateAdapter.flushCaches((byte) 72);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.ad(" + ')');
        }
    }

    /**
     * The length byte is one more than sizeOfString(name), then the string, then a 4-byte value
     * follows. For a name of size 6, the byte written is 7.
     */
    static final void sendFriendUpdateAlt(String name, int value) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_UPDATE, client.connection.cipher, 1969684662);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name) + 1, -506823886);
        packet.buffer.writeString(name, 225857342);
        PacketBuffer.putInt(packet.buffer, value, 2122826220);
        client.connection.send(packet, (byte) -95);
    }

    /**
     * This builds the same FRIEND_UPDATE packet as sendFriendUpdateAlt.
     */
    static final void sendFriendUpdate(String name, int value) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_UPDATE, client.connection.cipher, 2088467611);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name) + 1, -909821942);
        packet.buffer.writeString(name, -372808768);
        PacketBuffer.putInt(packet.buffer, value, 2122826220);
        client.connection.send(packet, (byte) -1);
    }

    /**
     * When a menu entry is pending and its target cannot be reached, no walk happens. If pending
     * menus exist, the entry is run at x and y, then cleared and the target reset. When the target
     * can be reached, or nothing is pending, the client walks to x, y. Any guard other than 3
     * throws once an entry is pending.
     */
    static void tryWalkTo(int x, int y, byte guard) {
        try {
            if (SoundDecoder.pendingMenuEntry != null) {
                if (guard != 3) {
                    throw new IllegalStateException();
                }
                if (!ShapeState.currentClient.canReach(SoundDecoder.pendingMenuEntry.age * 1462548685, SoundDecoder.pendingMenuEntry.flags * -1047218699, 748612739)) {
                    if (-1418998637 * client.pendingMenus.count > 0) {
                        if (guard != 3) {
                            throw new IllegalStateException();
                        }
                        ScriptFile.processMenuEntry(SoundDecoder.pendingMenuEntry, x, y, 1071044076);
                        SoundDecoder.pendingMenuEntry = null;
                        client.resetTarget(-1);
                    }
                    return;
                }
                if (guard != 3) {
                    throw new IllegalStateException();
                }
            }
            ShapeState.currentClient.walkTo(x, y, (byte) -128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.fx(" + ')');
        }
    }

    /**
     * Unlike FRIEND_UPDATE, the length byte equals sizeOfString(name) with no extra one, and no
     * value follows the name.
     */
    static final void sendFriendRequest(String name) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_ADD, client.connection.cipher, 1917345091);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -1250319273);
        packet.buffer.writeString(name, 1388073763);
        client.connection.send(packet, (byte) -83);
    }

    /**
     * This builds the same FRIEND_UPDATE packet layout as the two sendFriendUpdate methods.
     */
    static final void sendPrivateMessage(String name, int value) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_UPDATE, client.connection.cipher, 2087554705);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name) + 1, -866205029);
        packet.buffer.writeString(name, 1244423992);
        PacketBuffer.putInt(packet.buffer, value, 2122826220);
        client.connection.send(packet, (byte) -9);
    }

    /**
     * This uses chat type 30 with an empty sender; sendChatWarning sends the same call.
     */
    static final void sendChatMessage(String message) {
        ChatLineComparator.sendChatMessage(30, "", message, (String) null, 2036508234);
    }

    static final void sendChatWarning(String message) {
        ChatLineComparator.sendChatMessage(30, "", message, (String) null, 2093914099);
    }

    /**
     * The four name notices below all post name followed by Strings.noticeSuffix; they differ only
     * in the int passed to post.
     */
    static final void printFriendMessage(String name) {
        ChatMessages.post(name + Strings.noticeSuffix, -2095480162);
    }

    static final void printAddMessage(String name) {
        ChatMessages.post(name + Strings.noticeSuffix, -984011201);
    }

    static final void printIgnoreMessage(String name) {
        ChatMessages.post(name + Strings.noticeSuffix, -1323851083);
    }

    /**
     * This posts the fixed list-full notice; the ignore-add flows call it when isFriendsFull is
     * true.
     */
    static final void isFull() {
        ChatMessages.post(Strings.listFullNotice, -711268824);
    }

    static final void printSystemMessage(String name) {
        ChatMessages.post(name + Strings.noticeSuffix, -2113983915);
    }

    /**
     * The FRIEND_ADD packets below all share one layout: a length byte equal to
     * sizeOfString(name), then the name.
     */
    static final void sendNamePacket(String name) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_ADD, client.connection.cipher, 1883073927);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -2036293514);
        packet.buffer.writeString(name, 913327363);
        client.connection.send(packet, (byte) -41);
    }

    static final void sendIgnorePacket(String name) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_ADD, client.connection.cipher, 1953694755);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), 506808392);
        packet.buffer.writeString(name, 1022718522);
        client.connection.send(packet, (byte) -84);
    }

    static final void writeNamePacket(String name) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_ADD, client.connection.cipher, 1864903722);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -1646621886);
        packet.buffer.writeString(name, 214139734);
        client.connection.send(packet, (byte) -77);
    }

    static final void queueNamePacket(String name) {
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_ADD, client.connection.cipher, 2099173750);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -1355012687);
        packet.buffer.writeString(name, -1916400796);
        client.connection.send(packet, (byte) -100);
    }

    /**
     * The RemovedFriend event is posted first, while the entry can still be found by name. With a
     * guard of -1656996607 or above, a null name and a successful removal both throw. runScriptOp
     * passes -1858998243, so the entry is removed, IgnoreEvents is told, IGNORE_DEL is sent, and a
     * redraw is requested.
     */
    public final void removeIgnoreInternal(String name, boolean notifyServer, int guard) {
        this.removeIgnore(name, notifyServer);
        try {
            if (name == null) {
                if (guard >= -1656996607) {
                    throw new IllegalStateException();
                }
                return;
            }
            TextKey key = new TextKey(name, this.context);
            if (!key.isValid(-2143435643)) {
                return;
            }
            // IGNORE_DEL is sent only when an entry was actually removed and notifyServer is true;
            // a name not on the list sends nothing.
            if (AbstractNodeCollection.removeByKeyStatic(this.ignores, key, -1248219694)) {
                if (guard >= -1656996607) {
                    throw new IllegalStateException();
                }
                IgnoreEvents.onRemoved(2021776035);
                if (notifyServer) {
                    if (guard >= -1656996607) {
                        throw new IllegalStateException();
                    }
                    CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_DEL, client.connection.cipher, 1986496889);
                    packet.buffer.writeByte(PacketBuffer.sizeOfString(name), 1331126355);
                    packet.buffer.writeString(name, 519921725);
                    client.connection.send(packet, (byte) -112);
                }
            }
            // A redraw is requested for any valid name, whether or not anything was removed.
            ListRedraw.request((byte) -73);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.aq(" + ')');
        }
    }

    /**
     * This is the same removal as removeIgnoreInternal but posts no RemovedFriend event and has no
     * guard checks.
     */
    public final void removeIgnoreCommand(String name, boolean notifyServer) {
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-2133785784)) {
            return;
        }
        if (AbstractNodeCollection.removeByKeyStatic(this.ignores, key, -1248219694)) {
            IgnoreEvents.onRemoved(2075177933);
            if (notifyServer) {
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_DEL, client.connection.cipher, 1911522746);
                packet.buffer.writeByte(PacketBuffer.sizeOfString(name), 445942016);
                packet.buffer.writeString(name, -472131365);
                client.connection.send(packet, (byte) -32);
            }
        }
        ListRedraw.request((byte) - 52);
    }

    /**
     * The entry found on the ignore list is cast to Ignore and posted as a RemovedFriend event; a
     * name that is not found posts nothing. The notifyServer flag is not read here.
     */
    public void removeIgnore(String name, boolean notifyServer) {
        Ignore ignore = (Ignore) getIgnoreList().findByName(name);

        if (ignore != null) {
            ShapeState.currentClient.getCallbacks().post(new RemovedFriend(ignore));
        }
    }

    /**
     * The checks run in this order: a valid key, isFriendsFull, the own name, already a friend,
     * already ignored; passing all of them sends IGNORE_ADD. runScriptOp passes 1888830506, which
     * is above 1888830505, so an invalid name returns quietly and a full list posts isFull. A
     * guard of 1888830505 or below throws on an invalid name and returns silently on a full list.
     */
    final void addIgnoreInternal(String name, int guard) {
        try {
            if (null == name) {
                return;
            }
            TextKey key = new TextKey(name, this.context);
            if (!key.isValid(-1628476505)) {
                if (guard <= 1888830505) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (this.isFriendsFull(1585726156)) {
                if (guard <= 1888830505) {
                    return;
                }
                isFull();
                return;
            }
            TextKey localName = ShapeState.currentClient.getLocalName((byte) 64);
            if (null != localName && localName.equals(key)) {
                ChatMessages.post(Strings.addIgnoreSelf, -1463234615);
                return;
            }
            // A friend cannot be ignored; the friend check comes before the already-ignored check,
            // so a name on both lists gets only printFriendMessage.
            if (this.matchesList(key, false, 1408796909)) {
                printFriendMessage(name);
                return;
            }
            if (this.isIgnored(key, -1117557350)) {
                ChatMessages.post(Strings.addIgnoreIgnoredPrefix + name + Strings.addIgnoreIgnoredSuffix, -1482318112);
                return;
            }
            // No local entry is added; only the request goes out.
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_ADD, client.connection.cipher, 2043799757);
            packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -483370328);
            packet.buffer.writeString(name, -198966280);
            client.connection.send(packet, (byte) -74);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.aa(" + ')');
        }
    }

    /**
     * This runs the same checks and sends the same IGNORE_ADD as addIgnoreInternal, with no guard
     * branches, so a full list always posts isFull.
     */
    final void addIgnoreByNameAlt(String name) {
        if (null == name) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-1991415503)) {
            return;
        }
        if (this.isFriendsFull(1366962273)) {
            isFull();
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 12);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addIgnoreSelf, -1003040062);
            return;
        }
        if (this.matchesList(key, false, 1520132176)) {
            printFriendMessage(name);
            return;
        }
        if (this.isIgnored(key, -902218753)) {
            ChatMessages.post(Strings.addIgnoreIgnoredPrefix + name + Strings.addIgnoreIgnoredSuffix, -652613041);
            return;
        }
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_ADD, client.connection.cipher, 2046023744);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -521083845);
        packet.buffer.writeString(name, 894240826);
        client.connection.send(packet, (byte) -72);
    }

    /**
     * This matches addIgnoreByNameAlt but uses the Alt strings for the own-name and
     * already-ignored messages.
     */
    final void addIgnoreWithNotice(String name) {
        if (null == name) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-1991415503)) {
            return;
        }
        if (this.isFriendsFull(1366962273)) {
            isFull();
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 12);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addIgnoreSelfAlt, -1003040062);
            return;
        }
        if (this.matchesList(key, false, 1520132176)) {
            printFriendMessage(name);
            return;
        }
        if (this.isIgnored(key, -902218753)) {
            ChatMessages.post(Strings.addIgnoreIgnoredPrefixAlt + name + Strings.addIgnoreIgnoredSuffixAlt, -652613041);
            return;
        }
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_ADD, client.connection.cipher, 2046023744);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -521083845);
        packet.buffer.writeString(name, 894240826);
        client.connection.send(packet, (byte) -72);
    }

    /**
     * This is the friend-add chain of addFriend without the guard branches, so each failing check
     * posts its message.
     */
    final void addFriendSafe(String name) {
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-1606091975)) {
            return;
        }
        if (this.isIgnoresFull(-796617330)) {
            ChatMessages.post(Strings.addFriendListFull, -693425453);
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 56);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addFriendSelf, -1552717178);
            return;
        }
        if (this.isIgnored(key, -570291877)) {
            // the name is on the ignore list
            ChatMessages.post(name + Strings.addFriendIgnoredSuffix, -142586723);
            return;
        }
        if (this.matchesList(key, false, -203325819)) {
            // the name is already a friend
            ChatMessages.post(Strings.addFriendExistsPrefix + name + Strings.addFriendExistsSuffix, -261742622);
            return;
        }
        sendFriendRequest(name);
    }

    /**
     * This is the friend-add chain used for script op 3600. Only the first failing check posts; a
     * name that passes every check results in one FRIEND_ADD.
     */
    public static void addFriendCommand(SocialManager manager, String name) {
        if (manager == null) {
            manager.pruneFriendQueue();
            return;
        }
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, manager.context);
        if (!key.isValid(-2014061011)) {
            return;
        }
        if (manager.isIgnoresFull(-515040638)) {
            ChatMessages.post(Strings.addFriendListFull, -350530077);
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 121);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addFriendSelf, -993066486);
            return;
        }
        if (manager.isIgnored(key, -1629174292)) {
            // the name is on the ignore list
            ChatMessages.post(name + Strings.addFriendIgnoredSuffix, -1446536326);
            return;
        }
        if (manager.matchesList(key, false, -2076449018)) {
            // the name is already a friend
            ChatMessages.post(Strings.addFriendExistsPrefix + name + Strings.addFriendExistsSuffix, -1728883599);
            return;
        }
        sendFriendRequest(name);
    }

    /**
     * Despite its name, this runs the friend-add chain and sends FRIEND_ADD, identical to
     * addFriendSafe.
     */
    final void addIgnore(String name) {
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-2048690423)) {
            return;
        }
        if (this.isIgnoresFull(271103464)) {
            ChatMessages.post(Strings.addFriendListFull, -780349191);
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 123);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addFriendSelf, -1663763826);
            return;
        }
        if (this.isIgnored(key, -1040127764)) {
            // the name is on the ignore list
            ChatMessages.post(name + Strings.addFriendIgnoredSuffix, -1306601723);
            return;
        }
        if (this.matchesList(key, false, -582130354)) {
            // the name is already a friend
            ChatMessages.post(Strings.addFriendExistsPrefix + name + Strings.addFriendExistsSuffix, -1781849942);
            return;
        }
        sendFriendRequest(name);
    }

    /**
     * This is the same friend-add chain again, reading the lists from the manager argument.
     */
    public static void addFriendChecked(SocialManager manager, String name) {
        if (manager == null) {
            manager.addIgnoreWithNotice(name);
        }
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, manager.context);
        if (!key.isValid(-1836670894)) {
            return;
        }
        if (manager.isIgnoresFull(95967576)) {
            ChatMessages.post(Strings.addFriendListFull, -1104667555);
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 36);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addFriendSelf, -1911337745);
            return;
        }
        if (manager.isIgnored(key, -693953775)) {
            // the name is on the ignore list
            ChatMessages.post(name + Strings.addFriendIgnoredSuffix, -1625751871);
            return;
        }
        if (manager.matchesList(key, false, -241409855)) {
            // the name is already a friend
            ChatMessages.post(Strings.addFriendExistsPrefix + name + Strings.addFriendExistsSuffix, -318954624);
            return;
        }
        sendFriendRequest(name);
    }

    /**
     * The friends-list entry is cast to Friend and posted as a RemovedFriend event; a missing name
     * posts nothing.
     */
    public void removeFriend(String name) {
        Friend friend = (Friend) getFriendList().findByName(name);

        if (friend != null) {
            ShapeState.currentClient.getCallbacks().post(new RemovedFriend(friend));
        }
    }

    /**
     * FRIEND_DEL goes out and ChatIndex is invalidated only when an entry was removed. The caches
     * are flushed for any valid name, even when nothing was removed.
     */
    final void removeFriendByName(String name) {
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-2000095019)) {
            return;
        }
        if (AbstractNodeCollection.removeByKeyStatic(this.friends, key, -1248219694)) {
            ChatIndex.current.invalidate(574380035);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_DEL, client.connection.cipher, 1976832183);
            packet.buffer.writeByte(PacketBuffer.sizeOfString(name), 664455873);
            packet.buffer.writeString(name, 713744484);
            client.connection.send(packet, (byte) -95);
        }
        GameStateAdapter.flushCaches((byte) -5);
    }

    /**
     * The event is posted before the removal, while the entry can still be found. A null or
     * invalid name throws unless the guard is 693528621. After a successful removal, any other
     * guard returns before the invalidation, the FRIEND_DEL packet and the cache flush.
     */
    final void removeFriendInternal(String name, int guard) {
        this.removeFriend(name);
        try {
            if (name == null) {
                if (guard != 693528621) {
                    throw new IllegalStateException();
                }
                return;
            }
            TextKey key = new TextKey(name, this.context);
            if (!key.isValid(-1816946762)) {
                if (guard != 693528621) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (AbstractNodeCollection.removeByKeyStatic(this.friends, key, -1248219694)) {
                if (guard != 693528621) {
                    return;
                }
                ChatIndex.current.invalidate(239887030);
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_DEL, client.connection.cipher, 1862578094);
                packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -473727710);
                packet.buffer.writeString(name, 667852715);
                client.connection.send(packet, (byte) -72);
            }
            GameStateAdapter.flushCaches((byte) 63);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.ab(" + ')');
        }
    }

    /**
     * Despite its name, this removes from the friends list and sends FRIEND_DEL, exactly like
     * removeFriendByName.
     */
    final void removeIgnoreByNameAlt(String name) {
        if (name == null) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-1667108644)) {
            return;
        }
        if (AbstractNodeCollection.removeByKeyStatic(this.friends, key, -1248219694)) {
            ChatIndex.current.invalidate(-505500332);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.FRIEND_DEL, client.connection.cipher, 1972016896);
            packet.buffer.writeByte(PacketBuffer.sizeOfString(name), -997068501);
            packet.buffer.writeString(name, 982857509);
            client.connection.send(packet, (byte) -26);
        }
        GameStateAdapter.flushCaches((byte) -3);
    }

    /**
     * Despite its name, this runs the ignore-add checks and sends IGNORE_ADD, like
     * addIgnoreByNameAlt.
     */
    final void removeIgnoreByName(String name) {
        if (null == name) {
            return;
        }
        TextKey key = new TextKey(name, this.context);
        if (!key.isValid(-2056811861)) {
            return;
        }
        if (this.isFriendsFull(923347336)) {
            isFull();
            return;
        }
        TextKey localName = ShapeState.currentClient.getLocalName((byte) 101);
        if (null != localName && localName.equals(key)) {
            ChatMessages.post(Strings.addIgnoreSelf, -973719974);
            return;
        }
        if (this.matchesList(key, false, 29029699)) {
            printFriendMessage(name);
            return;
        }
        if (this.isIgnored(key, -1336518886)) {
            // the name is on the ignore list
            ChatMessages.post(Strings.addIgnoreIgnoredPrefix + name + Strings.addIgnoreIgnoredSuffix, -1757648408);
            return;
        }
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.IGNORE_ADD, client.connection.cipher, 2004656636);
        packet.buffer.writeByte(PacketBuffer.sizeOfString(name), 994337712);
        packet.buffer.writeString(name, -767953846);
        client.connection.send(packet, (byte) -53);
    }

    /**
     * The script ops that add and remove friends and ignores (this client's numbering), each on a
     * name popped from the string stack: 3600 adds a friend, 3601 removes one, 3602 adds an ignore,
     * 3603 removes one. The lists' own checks decide, with their messages (a full list, the
     * player's own name, a name on the other list or already on this one), and the request goes
     * to the server. 1 when handled, 2 for another op.
     */
    static int runScriptOp(int opcode, ScriptFile script, boolean active, int unused) {
        // The range check comes before the pop, so an opcode this method does not own leaves the
        // string stack untouched.
        if (opcode < 3600 || opcode > 3603) {
            return 2;
        }
        String name = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
        if (opcode == 3600) {
            addFriendCommand(Checks.handler, name);
        } else if (opcode == 3601) {
            // 693528621 is the guard removeFriendInternal accepts, so a null or invalid name
            // returns without throwing.
            Checks.handler.removeFriendInternal(name, 693528621);
        } else if (opcode == 3602) {
            // 1888830506 is just above addIgnoreInternal's threshold, so an invalid name returns
            // quietly and a full friends list posts isFull.
            Checks.handler.addIgnoreInternal(name, 1888830506);
        } else {
            // -1858998243 is below removeIgnoreInternal's threshold and notifyServer is true, so a
            // removed name also sends IGNORE_DEL.
            Checks.handler.removeIgnoreInternal(name, true, -1858998243);
        }
        return 1;
    }

    /**
     * The result is false for a null actor or a null area. Otherwise the actor's region is built
     * from its definition, position and orientation, then tested against the area's box. A guard
     * of 125 or below throws once the actor is non-null.
     */
    static boolean isPointInside(WorldEntity actor, Actor3 area, byte guard) {
        try {
            if (null != actor) {
                if (guard <= 125) {
                    throw new IllegalStateException();
                }
                if (area != null) {
                    // The box spans 2 * radius cells per axis, with inclusive bounds. For example,
                    // a scaled localX of 10 with a scaled size of 2 gives minX 8 and maxX 11.
                    int radius = -1599671873 * area.size;
                    int minX = area.localX * -645472107 - radius;
                    int minY = area.localY * -1037253057 - radius;
                    int maxX = -645472107 * area.localX + radius - 1;
                    int maxY = radius + -1037253057 * area.localY - 1;
                    MessageSender region = MessageSender.obtain();
                    region.decode(Audio.lookup(actor.definitionId, -2051420205), actor.getX(-819762068), actor.getY(1460946290), WorldEntity.getOrientation(actor, 935002607), 1765402079);
                    boolean inside = ChatLine.checkRegion(region, minX, minY, maxX, maxY, (byte) 122);
                    // The region is released after checkRegion has run, and the result is kept in
                    // inside so it survives the release.
                    region.releaseChecked(-2139019010);
                    return inside;
                }
                if (guard <= 125) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "af.ch(" + ')');
        }
    }

}
