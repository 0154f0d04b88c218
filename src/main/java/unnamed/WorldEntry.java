/*
 * Represents one game world in the world select list and keeps the shared list state in statics.
 * loadWorldList is polled: its first call starts an HTTP fetch into pendingLoad, and a later call
 * parses the reply into CharacterKeys.entries and sorts it by the four-key order in sortKeys and
 * sortDirections. The prependSortKey methods reorder that order and re-apply it. nextWorld walks
 * the loaded list through the shared cursor, and the rewindCursor methods restart the walk. The
 * hasBit and testBit methods test single BitFlag masks against the flags, getTypes maps the same
 * flags to RuneLite WorldType values, and createCache builds and registers a PcmPlayer and starts
 * the shared audio worker.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

public class WorldEntry implements World
{
	/**
	 * The sortWorlds methods pick the field by the key number: key 2 compares index, key 1 player
	 * count, key 3 the bit-0 flag, and any other key the id.
	 */
	static final int SORT_NONE = 0;
	static final int SORT_ACTIVITY = 3;
	static final int SORT_ID = 2;
	static final int SORT_PLAYER_COUNT = 1;
	static final String HOST_SCHEME = "h";
	public static final int SERVICE_PORT = 39;
	/**
	 * The HTTP fetch in progress, shared by loadWorldList and loadWorldListAlt. It is null when no
	 * fetch is running, and both methods set it back to null after a parse succeeds or any
	 * exception occurs, so the next call starts a new fetch.
	 */
	static UrlResource pendingLoad;
	/**
	 * Stored as the raw value times 425909429 by setFlags and the list parser. getFlags and the
	 * bit tests read it back times -308268643.
	 */
	int flags;
	/**
	 * Parallel to sortKeys: entry i is the direction for key i. In the sortWorlds methods 1 sorts
	 * that key ascending and 0 descending. With any other value the partition scans stop at the
	 * first unequal key.
	 */
	static int[] sortDirections = { 1, 1, 1, 1 };
	static int loadCount;
	/**
	 * The four sort keys in priority order. Later keys are consulted only when all earlier keys
	 * compare equal. The prependSortKey methods replace this array and sortDirections together, so
	 * the two must stay the same length and order.
	 */
	static int[] sortKeys = { 0, 1, 2, 3 };
	String address;
	/**
	 * World number read as an unsigned short from the list reply. getId returns it.
	 */
	int id;
	/**
	 * Read as an unsigned byte from the list reply, so the raw value is 0 to 255. compareByKeyAlt
	 * key 2 orders by it.
	 */
	int location;
	/**
	 * Read as a signed short. -1 is treated apart when sorting: ascending sorts map it to 2001 so
	 * those worlds go after real counts.
	 */
	int playerCount;
	/**
	 * Position of the world in the reply as parsed, before any sort. Sorting by key 2 therefore
	 * restores reply order.
	 */
	int index;
	/**
	 * Walk position used by nextWorld. The rewindCursor methods set it to 0. It is shared by every
	 * caller, so two walks at once interfere.
	 */
	static int cursor = 0;
	// The world picked on the world select screen, or null.
	static WorldEntry current;
	/**
	 * Number of worlds in the last parsed reply. nextWorld stops when the cursor reaches it.
	 */
	static int worldCount = 0;
	static final int FLAG_MASK_8 = 8;
	String label;
	/**
	 * Compared as text by compareByKeyAlt. The single-character value "-" is handled apart so
	 * those worlds group at one end.
	 */
	String activity;
	public static Archive3 worldArchive;


    public static boolean testBit30(final WorldEntry world) {
    if (world == null) {
    return world.hasBit11Third();
    }
    // Tests the BIT_30 mask from BitFlag against the same product of flags that getFlags returns.
    return (BitFlag.BIT_30.getBitsWithTag((byte) -35) & world.flags * -308268643) != 0x0;
    }


    boolean hasBit16() {
    // True when the BIT_16 mask shares a bit with the flags as getFlags returns them.
    return (BitFlag.BIT_16.getBitsWithTag((byte) -52) & this.flags * -308268643) != 0x0;
    }


    /**
     * Restarts the walk at the first world and returns what nextWorld yields for it.
     */
    static WorldEntry rewindCursorA() {
    // The cursor must be reset before nextWorld runs, or the walk continues from where the last
    // one stopped.
    cursor = 0;
    return nextWorld();
    }


    /**
     * Sorts the whole loaded list through TextFormatter.sortRange with a primary key and
     * direction, a secondary key and direction. Nothing happens before a list has been loaded. An
     * empty list passes the range 0 to -1.
     */
    static void sortAllA(final int key, final boolean descending, final int mode, final boolean flag) {
    if (CharacterKeys.entries != null) {
    TextFormatter.sortRange(0, CharacterKeys.entries.length - 1, key, descending, mode, flag, -245268430);
    }
    }


    @Override
    public void setLocation(final int location) {
    // getLocation reads this back times 903085763.
    this.location = location * 1717182955;
    }


    /**
     * Leaves every field at its default. loadWorldList fills the fields one record at a time.
     */
    WorldEntry() {
    }


    boolean hasBit2(final int n) {
        try {
            // The bit is taken from BitFlag.BIT_2 and tested against the flags as getFlags returns
            // them.
            if ((BitFlag.BIT_2.getBitsWithTag((byte) -123) & this.flags * -308268643) != 0x0) {
                // When the bit is set, n equal to 511667189 throws. The catch below passes that
                // exception through ErrorWrapper.wrap with a fixed tag, as it does for any runtime
                // failure here.
                if (n == 511667189) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "cj.aa(" + ')');
        }
    }


    boolean hasBit29(final int n) {
    try {
    // n is not read. Only the BIT_29 test decides the result.
    return (BitFlag.BIT_29.getBitsWithTag((byte) -123) & -308268643 * this.flags) != 0x0;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.af(" + ')');
    }
    }


    public static boolean testBit30Checked(final WorldEntry world, final int n) {
    if (world == null) {
    return world.hasBit30Id(n);
    }
    try {
    // When the bit is set, n at or below -1697105390 throws IllegalStateException, which the catch
    // wraps. Otherwise the result is just whether the BIT_30 mask is set.
    if ((BitFlag.BIT_30.getBitsWithTag((byte) -10) & world.flags * -308268643) != 0x0) {
    if (n <= -1697105390) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ab(" + ')');
    }
    }


    boolean hasBit2Alt() {
    return (BitFlag.BIT_2.getBitsWithTag((byte) -53) & this.flags * -724670462) != 0x0;
    }


    static boolean loadWorldList() {
    try {
    // First call: start the fetch of the URL held in BaseEntry.label and report not-ready. A
    // malformed URL throws and is handled by the catch.
    if (null == WorldEntry.pendingLoad) {
    WorldEntry.pendingLoad = ResourceLoader2.httpFetcher.submit(new URL(BaseEntry.label), (byte) -13);
    return false;
    }
    // Later calls return false until the fetch reports through isOutdatedCheck that its data can
    // be read.
    if (!WorldEntry.pendingLoad.isOutdatedCheck((byte) 116)) {
    return false;
    }
    final byte[] dataOf = UrlResource.getDataOf(WorldEntry.pendingLoad, 1912620207);
    final PacketBuffer packetBuffer = new PacketBuffer(dataOf);
    // The reply starts with a four-byte integer that is read and discarded, then an unsigned-short
    // world count.
    PacketBuffer.readInt(packetBuffer, -1900543399);
    WorldEntry.worldCount = packetBuffer.readUnsignedShort(-284563019) * 1718238989;
    // A new array replaces CharacterKeys.entries, sized by the count, so the previous list is
    // dropped.
    CharacterKeys.entries = new WorldEntry[WorldEntry.worldCount * 2123147205];
    for (int i = 0; i < WorldEntry.worldCount * 2123147205; ++i) {
    // Each record is, in order: unsigned-short id, int flags, string address, string activity,
    // unsigned-byte location and signed-short player count. The fields must be read in exactly
    // this order or every later field shifts.
    final WorldEntry world = CharacterKeys.entries[i] = new WorldEntry();
    world.id = packetBuffer.readUnsignedShort(-284563019) * -1852007221;
    world.flags = PacketBuffer.readInt(packetBuffer, -181268962) * 425909429;
    world.address = packetBuffer.readString((byte) 0);
    world.activity = packetBuffer.readString((byte) 0);
    world.location = packetBuffer.readUnsignedByte(2005865254) * 1717182955;
    world.playerCount = packetBuffer.readShort((byte) -18) * 1168983507;
    // index keeps the record's position in the reply, so a later sort by index restores reply
    // order.
    world.index = i * -1770093349;
    }
    // The new list is sorted at once with the current keys and directions, so a user's chosen
    // order survives a reload.
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    // Clearing the fetch after a success makes the next call start a new download, not reparse the
    // old one.
    WorldEntry.pendingLoad = null;
    return true;
    } catch (Exception ex) {
    ex.printStackTrace();
    WorldEntry.pendingLoad = null;
    return false;
    }
    }


    public static boolean testBit11(final WorldEntry worldEntry) {
    if (worldEntry == null) {
    return worldEntry.hasBit29Location();
    }
    // Tests the BIT_11 mask against the flags as getFlags returns them.
    return (BitFlag.BIT_11.getBitsWithTag((byte) -109) & worldEntry.flags * -308268643) != 0x0;
    }


    /**
     * Behaves as loadWorldList and shares pendingLoad with it. A fetch started by one can be
     * finished by the other, and either clears it.
     */
    static boolean loadWorldListAlt() {
    try {
    if (null == WorldEntry.pendingLoad) {
    WorldEntry.pendingLoad = ResourceLoader2.httpFetcher.submit(new URL(BaseEntry.label), (byte) -84);
    return false;
    }
    if (!WorldEntry.pendingLoad.isOutdatedCheck((byte) 80)) {
    return false;
    }
    final byte[] dataOf = UrlResource.getDataOf(WorldEntry.pendingLoad, -354623748);
    final PacketBuffer packetBuffer = new PacketBuffer(dataOf);
    PacketBuffer.readInt(packetBuffer, -1373131991);
    WorldEntry.worldCount = packetBuffer.readUnsignedShort(-284563019) * 1718238989;
    CharacterKeys.entries = new WorldEntry[WorldEntry.worldCount * 2123147205];
    for (int i = 0; i < WorldEntry.worldCount * 2123147205; ++i) {
    final WorldEntry world = CharacterKeys.entries[i] = new WorldEntry();
    world.id = packetBuffer.readUnsignedShort(-284563019) * -1852007221;
    world.flags = PacketBuffer.readInt(packetBuffer, -1385051501) * 425909429;
    world.address = packetBuffer.readString((byte) 0);
    world.activity = packetBuffer.readString((byte) 0);
    world.location = packetBuffer.readUnsignedByte(1464702869) * 1717182955;
    world.playerCount = packetBuffer.readShort((byte) 68) * 1168983507;
    world.index = i * -1770093349;
    }
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    WorldEntry.pendingLoad = null;
    return true;
    } catch (Exception ex) {
    ex.printStackTrace();
    WorldEntry.pendingLoad = null;
    return false;
    }
    }


    // Puts the given key first in the sort order, keeps the other keys after it, then re-sorts the list.
    static void prependSortKeyA(final int n, final int direction) {
    final int[] sortKeys = new int[4];
    final int[] sortDirections = new int[4];
    // Example: keys {0,1,2,3} with directions {1,1,1,1} and a call with n 2 and direction 0 give
    // keys {2,0,1,3} and directions {0,1,1,1}.
    sortKeys[0] = n;
    sortDirections[0] = direction;
    int i = 1;
    // n must be one of the four current keys. Otherwise all four are copied after it, the fifth
    // copy goes past the four-slot arrays, and ArrayIndexOutOfBoundsException is thrown.
    for (int j = 0; j < 4; ++j) {
    if (n != WorldEntry.sortKeys[j]) {
    sortKeys[i] = WorldEntry.sortKeys[j];
    sortDirections[i] = WorldEntry.sortDirections[j];
    ++i;
    }
    }
    // Fresh arrays replace the statics instead of editing them in place, so a sort already holding
    // the old arrays still sees a consistent order.
    WorldEntry.sortKeys = sortKeys;
    WorldEntry.sortDirections = sortDirections;
    // The list must already be loaded. With CharacterKeys.entries null the length read fails.
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    }


    /**
     * Same steps as prependSortKeyA: the chosen key moves to the front, the others keep their
     * relative order, and the list is re-sorted at once.
     */
    static void prependSortKeyB(final int n, final int direction) {
    final int[] sortKeys = new int[4];
    final int[] sortDirections = new int[4];
    sortKeys[0] = n;
    sortDirections[0] = direction;
    int i = 1;
    // Keys equal to n are skipped, so a key never appears twice in the new order.
    for (int j = 0; j < 4; ++j) {
    if (n != WorldEntry.sortKeys[j]) {
    sortKeys[i] = WorldEntry.sortKeys[j];
    sortDirections[i] = WorldEntry.sortDirections[j];
    ++i;
    }
    }
    WorldEntry.sortKeys = sortKeys;
    WorldEntry.sortDirections = sortDirections;
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    }


    /**
     * Same steps again. Calling it with the key already first only replaces that key's direction.
     */
    static void prependSortKeyC(final int n, final int direction) {
    final int[] sortKeys = new int[4];
    final int[] sortDirections = new int[4];
    sortKeys[0] = n;
    sortDirections[0] = direction;
    int i = 1;
    for (int j = 0; j < 4; ++j) {
    if (n != WorldEntry.sortKeys[j]) {
    sortKeys[i] = WorldEntry.sortKeys[j];
    sortDirections[i] = WorldEntry.sortDirections[j];
    ++i;
    }
    }
    WorldEntry.sortKeys = sortKeys;
    WorldEntry.sortDirections = sortDirections;
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    }


    /**
     * Same steps again. n must be one of the current keys and the list must be loaded before the
     * call.
     */
    static void prependSortKeyD(final int n, final int direction) {
    final int[] sortKeys = new int[4];
    final int[] sortDirections = new int[4];
    sortKeys[0] = n;
    sortDirections[0] = direction;
    int i = 1;
    for (int j = 0; j < 4; ++j) {
    if (n != WorldEntry.sortKeys[j]) {
    sortKeys[i] = WorldEntry.sortKeys[j];
    sortDirections[i] = WorldEntry.sortDirections[j];
    ++i;
    }
    }
    WorldEntry.sortKeys = sortKeys;
    WorldEntry.sortDirections = sortDirections;
    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
    }


    /**
     * A quicksort over array[n..n2] with a middle pivot moved to the front and two scans meeting
     * from both ends. The pieces are then handed to DisplayNameCheck.sortEntries.
     */
    static void sortWorldsA(final WorldEntry[] array, final int n, final int n2, final int[] array2, final int[] array3) {
    // A range of zero or one element, n at or above n2, is left as it is.
    if (n < n2) {
    int n3 = n - 1;
    int n4 = n2 + 1;
    final int n5 = (n2 + n) / 2;
    final WorldEntry world = array[n5];
    array[n5] = array[n];
    array[n] = world;
    // The right scan moves n4 left past entries that belong after the pivot, and the left scan
    // moves n3 right past entries that belong before it. Out-of-place pairs are swapped until the
    // scans cross.
    while (n3 < n4) {
    int n6 = 1;
    do {
    --n4;
    int i = 0;
    while (i < 4) {
    int n7;
    int n8;
    if (array2[i] == 2) {
    n7 = 1801836371 * array[n4].index;
    n8 = 1316376962 * world.index;
    }
    else if (array2[i] == 1) {
    n7 = 372529755 * array[n4].playerCount;
    n8 = world.playerCount * -1187816432;
    if (n7 == -1 && 1 == array3[i]) {
    n7 = -705682626;
    }
    if (-1 == n8 && 1 == array3[i]) {
    n8 = 2012740979;
    }
    }
    else if (3 == array2[i]) {
    n7 = (array[n4].hasBit0Checked((short) 11933) ? 1 : 0);
    n8 = (world.hasBit0Checked((short) 10715) ? 1 : 0);
    }
    else {
    n7 = array[n4].id * -1946425117;
    n8 = -1946425117 * world.id;
    }
    if (n7 == n8) {
    if (i == 3) {
    n6 = 0;
    }
    ++i;
    continue;
    }
    if ((array3[i] != 1 || n7 <= n8) && (array3[i] != 0 || n7 >= n8)) {
    n6 = 0;
    }
    break;
    }
    } while (n6 != 0);
    int n9 = 1;
    do {
    ++n3;
    int j = 0;
    while (j < 4) {
    int n10;
    int n11;
    if (2 == array2[j]) {
    n10 = array[n3].index * 777560008;
    n11 = 1801836371 * world.index;
    }
    else if (array2[j] == 1) {
    n10 = array[n3].playerCount * -96103436;
    n11 = 372529755 * world.playerCount;
    if (-1 == n10 && 1 == array3[j]) {
    n10 = -1898922169;
    }
    if (-1 == n11 && array3[j] == 1) {
    n11 = -1025621483;
    }
    }
    else if (3 == array2[j]) {
    n10 = (array[n3].hasBit0Checked((short) (-15878)) ? 1 : 0);
    n11 = (world.hasBit0Checked((short) (-16854)) ? 1 : 0);
    }
    else {
    n10 = 1411086518 * array[n3].id;
    n11 = -1946425117 * world.id;
    }
    if (n11 == n10) {
    if (3 == j) {
    n9 = 0;
    }
    ++j;
    continue;
    }
    if ((array3[j] != 1 || n10 >= n11) && (0 != array3[j] || n10 <= n11)) {
    n9 = 0;
    }
    break;
    }
    } while (n9 != 0);
    if (n3 < n4) {
    final WorldEntry world2 = array[n3];
    array[n3] = array[n4];
    array[n4] = world2;
    }
    }
    DisplayNameCheck.sortEntries(array, n, n4, array2, array3, (byte) 0);
    DisplayNameCheck.sortEntries(array, n4 + 1, n2, array2, array3, (byte) 0);
    }
    }


    boolean hasBit27Checked(final int n) {
    try {
    if ((BitFlag.BIT_27.getBitsWithTag((byte) -38) & -308268643 * this.flags) != 0x0) {
    if (n >= -2008313773) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ap(" + ')');
    }
    }


    /**
     * Sorts array[n..n2] by up to four keys. array2 holds the key numbers and array3 the
     * directions, in the layout of sortKeys and sortDirections. It is a two-scan quicksort with
     * the middle element as pivot, first swapped to the front.
     */
    static void sortWorldsB(final WorldEntry[] array, final int n, final int n2, final int[] array2, final int[] array3) {
    if (n < n2) {
    int n3 = n - 1;
    int n4 = n2 + 1;
    final int n5 = (n2 + n) / 2;
    final WorldEntry world = array[n5];
    array[n5] = array[n];
    array[n] = world;
    while (n3 < n4) {
    int n6 = 1;
    // Moves n4 left while the entry there belongs after the pivot. Keys are tried in order, and
    // the first unequal one decides. If all four keys match, the scan stops, so entries equal to
    // the pivot can land on either side.
    do {
    --n4;
    int i = 0;
    while (i < 4) {
    int n7;
    int n8;
    if (array2[i] == 2) {
    n7 = 1801836371 * array[n4].index;
    n8 = 1801836371 * world.index;
    }
    else if (array2[i] == 1) {
    n7 = 372529755 * array[n4].playerCount;
    n8 = world.playerCount * 372529755;
    // For an ascending sort, -1 counts become 2001. Example: counts 5, -1 and 300 ascending sort
    // as 5, 300, then the -1 world, because it is compared as 2001.
    if (n7 == -1 && 1 == array3[i]) {
    n7 = 2001;
    }
    if (-1 == n8 && 1 == array3[i]) {
    n8 = 2001;
    }
    }
    else if (3 == array2[i]) {
    n7 = (array[n4].hasBit0Checked((short) (-7229)) ? 1 : 0);
    n8 = (world.hasBit0Checked((short) 559) ? 1 : 0);
    }
    else {
    n7 = array[n4].id * -1946425117;
    n8 = -1946425117 * world.id;
    }
    if (n7 == n8) {
    if (i == 3) {
    n6 = 0;
    }
    ++i;
    continue;
    }
    // With direction 1 the scan continues only while the entry is greater than the pivot, and with
    // direction 0 only while it is smaller. Any other direction stops the scan.
    if ((array3[i] != 1 || n7 <= n8) && (array3[i] != 0 || n7 >= n8)) {
    n6 = 0;
    }
    break;
    }
    } while (n6 != 0);
    int n9 = 1;
    // Mirror of the right scan: n3 moves right while the entry there belongs before the pivot,
    // under the same key, tie and -1 rules.
    do {
    ++n3;
    int j = 0;
    while (j < 4) {
    int n10;
    int n11;
    if (2 == array2[j]) {
    n10 = array[n3].index * 1801836371;
    n11 = 1801836371 * world.index;
    }
    else if (array2[j] == 1) {
    n10 = array[n3].playerCount * 372529755;
    n11 = 372529755 * world.playerCount;
    if (-1 == n10 && 1 == array3[j]) {
    n10 = 2001;
    }
    if (-1 == n11 && array3[j] == 1) {
    n11 = 2001;
    }
    }
    else if (3 == array2[j]) {
    n10 = (array[n3].hasBit0Checked((short) (-2732)) ? 1 : 0);
    n11 = (world.hasBit0Checked((short) 13061) ? 1 : 0);
    }
    else {
    n10 = -1946425117 * array[n3].id;
    n11 = -1946425117 * world.id;
    }
    if (n11 == n10) {
    if (3 == j) {
    n9 = 0;
    }
    ++j;
    continue;
    }
    if ((array3[j] != 1 || n10 >= n11) && (0 != array3[j] || n10 <= n11)) {
    n9 = 0;
    }
    break;
    }
    } while (n9 != 0);
    // Swap only while the scans have not crossed. After the loop, n4 marks the last slot of the
    // left part.
    if (n3 < n4) {
    final WorldEntry world2 = array[n3];
    array[n3] = array[n4];
    array[n4] = world2;
    }
    }
    // n4 is the split point after partitioning. Both halves are sorted again through
    // DisplayNameCheck.sortEntries, which closes the recursion.
    DisplayNameCheck.sortEntries(array, n, n4, array2, array3, (byte) 0);
    DisplayNameCheck.sortEntries(array, n4 + 1, n2, array2, array3, (byte) 0);
    }
    }


    @Override
    public int getLocation() {
    // Returns the stored location times 903085763, the reading that the flag tests and
    // compareByKeyAlt also use for location.
    return 903085763 * this.location;
    }


    /**
     * Same as sortAllA: the whole loaded list is sorted through TextFormatter.sortRange, and
     * nothing happens while no list is loaded.
     */
    static void sortAllB(final int n, final boolean b, final int n2, final boolean b2) {
    if (CharacterKeys.entries != null) {
    TextFormatter.sortRange(0, CharacterKeys.entries.length - 1, n, b, n2, b2, -245775977);
    }
    }


    /**
     * Restarts the walk at the first world and returns what nextWorld yields for it.
     */
    static WorldEntry rewindCursorB() {
    cursor = 0;
    return nextWorld();
    }


    /**
     * Lomuto-style quicksort over CharacterKeys.entries[n..n2] using compareWorldsB. The middle
     * entry is the pivot and is parked at n2. Entries comparing at or below it are gathered at the
     * front. The pivot is then placed at i and the two sides are sorted through
     * TextFormatter.sortRange.
     */
    static void sortRangeA(int n, int n2, final int n3, final boolean b, final int n4, final boolean b2) {
    if (n < n2) {
    final int n5 = (n + n2) / 2;
    int i = n;
    final WorldEntry world = CharacterKeys.entries[n5];
    CharacterKeys.entries[n5] = CharacterKeys.entries[n2];
    CharacterKeys.entries[n2] = world;
    // Example: range 0..4 takes entry 2 as pivot and swaps it with entry 4. Each of entries 0..3
    // that compares at or below it is swapped to slot i, which then advances.
    for (int j = n; j < n2; ++j) {
    if (compareWorldsB(CharacterKeys.entries[j], world, n3, b, n4, b2) <= 0) {
    final WorldEntry world2 = CharacterKeys.entries[j];
    CharacterKeys.entries[j] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world2;
    ++i;
    }
    }
    // The pivot's final slot is i: everything before it compared at or below the pivot, and
    // everything after compared above.
    CharacterKeys.entries[n2] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world;
    TextFormatter.sortRange(n, i - 1, n3, b, n4, b2, 2137391137);
    TextFormatter.sortRange(i + 1, n2, n3, b, n4, b2, 411855734);
    }
    }


    /**
     * Same partition as sortRangeA, using compareWorldsB and the same key and direction arguments
     * for both recursive calls.
     */
    static void sortRangeB(int n, int n2, final int n3, final boolean b, final int n4, final boolean b2) {
    if (n < n2) {
    final int n5 = (n + n2) / 2;
    int i = n;
    final WorldEntry world = CharacterKeys.entries[n5];
    CharacterKeys.entries[n5] = CharacterKeys.entries[n2];
    CharacterKeys.entries[n2] = world;
    for (int j = n; j < n2; ++j) {
    if (compareWorldsB(CharacterKeys.entries[j], world, n3, b, n4, b2) <= 0) {
    final WorldEntry world2 = CharacterKeys.entries[j];
    CharacterKeys.entries[j] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world2;
    ++i;
    }
    }
    CharacterKeys.entries[n2] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world;
    TextFormatter.sortRange(n, i - 1, n3, b, n4, b2, -980029092);
    TextFormatter.sortRange(i + 1, n2, n3, b, n4, b2, 1922551952);
    }
    }


    boolean hasBit30() {
    return (BitFlag.BIT_30.getBitsWithTag((byte) -90) & this.flags * -1780959738) != 0x0;
    }


    public static boolean testBit3(final WorldEntry world, final int n) {
    if (world == null) {
    return world.hasBit16Index(n);
    }
    try {
    if ((BitFlag.BIT_3.getBitsWithTag((byte) -25) & -308268643 * world.flags) != 0x0) {
    if (n == 16711935) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.an(" + ')');
    }
    }


    @Override
    public void setAddress(final String address) {
    this.address = address;
    }


    /**
     * Same partition again. Equal entries go to the left side, so many equal keys make the split
     * uneven.
     */
    static void sortRangeC(int n, int n2, final int n3, final boolean b, final int n4, final boolean b2) {
    if (n < n2) {
    final int n5 = (n + n2) / 2;
    int i = n;
    final WorldEntry world = CharacterKeys.entries[n5];
    CharacterKeys.entries[n5] = CharacterKeys.entries[n2];
    CharacterKeys.entries[n2] = world;
    for (int j = n; j < n2; ++j) {
        if (compareWorldsB(CharacterKeys.entries[j], world, n3, b, n4, b2) <= 0) {
            final WorldEntry world2 = CharacterKeys.entries[j];
            CharacterKeys.entries[j] = CharacterKeys.entries[i];
            CharacterKeys.entries[i] = world2;
            ++i;
        }
    }
    CharacterKeys.entries[n2] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world;
    TextFormatter.sortRange(n, i - 1, n3, b, n4, b2, 1402918529);
    TextFormatter.sortRange(i + 1, n2, n3, b, n4, b2, -1218143019);
    }
    }


    @Override
    public int getPlayerCount() {
    // Returns the count as parsed. A value of -1 stays -1 here; only the sort code maps it to
    // 2001.
    return 372529755 * this.playerCount;
    }


    /**
     * Compares by key n through ClanRoster.compareMembers and negates that result when b is true.
     * Example: a primary result of 3 with b true gives -3. Only a primary tie consults key n2,
     * negated by b2, and n2 of -1 means no secondary key, so ties return 0.
     */
    static int compareWorldsA(final WorldEntry world, final WorldEntry world2, final int n, final boolean b, final int n2, final boolean b2) {
    int n3 = ClanRoster.compareMembers(world, world2, n, b, 941473305);
    if (n3 != 0) {
    return b ? (-n3) : n3;
    }
    if (-1 == n2) {
    return 0;
    }
    n3 = ClanRoster.compareMembers(world, world2, n2, b2, 1791408728);
    return b2 ? (-n3) : n3;
    }


    /**
     * Same as compareWorldsA. The sortRange methods use this one for their partition test.
     */
    static int compareWorldsB(final WorldEntry world, final WorldEntry world2, final int n, final boolean b, final int n2, final boolean b2) {
    int n3 = ClanRoster.compareMembers(world, world2, n, b, 828954315);
    if (n3 != 0) {
    return b ? (-n3) : n3;
    }
    if (-1 == n2) {
    return 0;
    }
    n3 = ClanRoster.compareMembers(world, world2, n2, b2, 712161686);
    return b2 ? (-n3) : n3;
    }


    /**
     * Same logic as compareWorldsA: a primary key with optional reversal, then the secondary key
     * unless n2 is -1.
     */
    static int compareWorldsC(final WorldEntry world, final WorldEntry world2, final int n, final boolean b, final int n2, final boolean b2) {
    int n3 = ClanRoster.compareMembers(world, world2, n, b, 1104143824);
    if (n3 != 0) {
    return b ? (-n3) : n3;
    }
    if (-1 == n2) {
    return 0;
    }
    n3 = ClanRoster.compareMembers(world, world2, n2, b2, 1532375227);
    return b2 ? (-n3) : n3;
    }


    /**
     * Picks a comparison by key number: 1 player count, 2 location, 3 activity text, 4 to 7 single
     * flags, and anything else the id. A negative result puts world first.
     */
    static int compareByKey(final WorldEntry world, final WorldEntry world2, final int n, final boolean b) {
    if (1 == n) {
    int n2 = 729496100 * world.playerCount;
    int n3 = -1121062929 * world2.playerCount;
    if (!b) {
    if (-1 == n2) {
    n2 = 1334645541;
    }
    if (-1 == n3) {
    n3 = 1176705259;
    }
    }
    return n2 - n3;
    }
    if (2 == n) {
    return 903085763 * world.location - -314112445 * world2.location;
    }
    if (n == 3) {
    // A "-" activity goes after every other activity when b is false and before them when b is
    // true. Two "-" values tie.
    if (world.activity.equals("-")) {
    if (world2.activity.equals("-")) {
    return 0;
    }
    return b ? (-1) : 1;
    }
    else {
    if (world2.activity.equals("-")) {
    return b ? 1 : (-1);
    }
    return world.activity.compareTo(world2.activity);
    }
    }
    else if (n == 4) {
    // Flag keys put a world without the flag before one with it: only the first set gives 1, only
    // the second set gives -1, and both or neither give 0.
    return testBit3(world, -1783969234) ? (testBit3(world2, -1964395422) ? 0 : 1) : (testBit3(world2, -861746054) ? -1 : 0);
    }
    else if (n == 5) {
    return world.hasBit1Checked(640105750) ? (world2.hasBit1Checked(-29644594) ? 0 : 1) : (world2.hasBit1Checked(2082868914) ? -1 : 0);
    }
    else if (n == 6) {
    return world.hasBit2(-546027864) ? (world2.hasBit2(-536742040) ? 0 : 1) : (world2.hasBit2(1620535953) ? -1 : 0);
    }
    else if (n == 7) {
    return world.hasBit0Checked((short) 5210) ? (world2.hasBit0Checked((short) 18791) ? 0 : 1) : (world2.hasBit0Checked((short) 15005) ? -1 : 0);
    }
    else {
    return -1994561711 * world.id - -1946425117 * world2.id;
    }
    }


    /**
     * Restarts the walk at the first world and returns what nextWorld yields for it.
     */
    static WorldEntry rewindCursorC() {
    cursor = 0;
    return nextWorld();
    }


    @Override
    public String getActivity() {
    // Returns the activity text as parsed. compareByKeyAlt treats "-" apart from every other
    // value.
    return this.activity;
    }


    boolean hasBit2Extra() {
    return (BitFlag.BIT_2.getBitsWithTag((byte) -26) & this.flags * 491721457) != 0x0;
    }


    /**
     * Same as sortAllA and sortAllB: the whole loaded list is sorted by primary and secondary
     * keys, and nothing happens before a load.
     */
    static void sortAllC(final int n, final boolean b, final int n2, final boolean b2) {
    if (CharacterKeys.entries != null) {
    TextFormatter.sortRange(0, CharacterKeys.entries.length - 1, n, b, n2, b2, 401559302);
    }
    }


    @Override
    public void setPlayerCount(final int n) {
    // The raw count is stored times 1168983507, the same factor the list parser uses.
    // getPlayerCount reads it back.
    this.playerCount = n * 1168983507;
    }


    boolean hasBit11(final int n) {
    try {
    // n is not read. The result depends only on whether BIT_11 is set in the flags.
    return (BitFlag.BIT_11.getBitsWithTag((byte) -124) & this.flags * -308268643) != 0x0;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ar(" + ')');
    }
    }


    // Posts a WorldListLoad event once the last world of the client's list has been set up.
    public void notifyWorldListLoad(final int length) {
    // Only the entry that is, by identity, the last element of the client's current list posts the
    // event. Calling this on every entry in order posts once. A null or empty list posts nothing,
    // and length is not read.
    final WorldEntry[] worldList = ShapeState.currentClient.getWorldList();
    if (worldList != null && worldList.length > 0 && worldList[worldList.length - 1] == this) {
    final WorldListLoad worldListLoad = new WorldListLoad(worldList);
    ShapeState.currentClient.getCallbacks().post(worldListLoad);
    }
    }


    boolean hasBit0() {
    // Same test as hasBit0Checked, without the exception wrapping. The sort key 3 and compare key
    // 7 use the checked form.
    return (BitFlag.BIT_0.getBitsWithTag((byte) 10) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit30Alt() {
    return (BitFlag.BIT_30.getBitsWithTag((byte) -105) & this.flags * -308268643) != 0x0;
    }


    // Returns the world at the cursor and advances it, or null once all worlds have been visited.
    static WorldEntry nextWorld() {
    if (-60115149 * WorldEntry.cursor < WorldEntry.worldCount * 2123147205) {
    return CharacterKeys.entries[(WorldEntry.cursor += 96738299) * -60115149 - 1];
    }
    return null;
    }


    @Override
    public int getId() {
    // Returns the id as parsed, times -1946425117.
    return -1946425117 * this.id;
    }


    boolean hasBit16Alt() {
    return (BitFlag.BIT_16.getBitsWithTag((byte) -14) & this.flags * -308268643) != 0x0;
    }


    @Override
    public void setIndex(final int n) {
    // Stored times -1770093349, the same factor the list parser uses for a record's position.
    this.index = n * -1770093349;
    }


    boolean hasBit1() {
    return (BitFlag.BIT_1.getBitsWithTag((byte) -95) & -308268643 * this.flags) != 0x0;
    }


    static void sortRangeD(int n, int n2, final int n3, final boolean b, final int n4, final boolean b2) {
    // Same partition as sortRangeA. The recursive calls go through TextFormatter.sortRange, not
    // back into this method.
    if (n < n2) {
    final int n5 = (n + n2) / 2;
    int i = n;
    final WorldEntry world = CharacterKeys.entries[n5];
    CharacterKeys.entries[n5] = CharacterKeys.entries[n2];
    CharacterKeys.entries[n2] = world;
    for (int j = n; j < n2; ++j) {
    if (compareWorldsB(CharacterKeys.entries[j], world, n3, b, n4, b2) <= 0) {
    final WorldEntry world2 = CharacterKeys.entries[j];
    CharacterKeys.entries[j] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world2;
    ++i;
    }
    }
    CharacterKeys.entries[n2] = CharacterKeys.entries[i];
    CharacterKeys.entries[i] = world;
    TextFormatter.sortRange(n, i - 1, n3, b, n4, b2, -505102806);
    TextFormatter.sortRange(i + 1, n2, n3, b, n4, b2, 1875629185);
    }
    }


    /**
     * The same multi-key two-scan quicksort as sortWorldsB, with the same rules: direction 1
     * ascending, 0 descending, -1 player counts as 2001 when ascending, and ties decided by the
     * next key.
     */
    static void sortWorldsC(final WorldEntry[] array, final int n, final int n2, final int[] array2, final int[] array3) {
    if (n < n2) {
    int n3 = n - 1;
    int n4 = n2 + 1;
    final int n5 = (n2 + n) / 2;
    final WorldEntry world = array[n5];
    array[n5] = array[n];
    array[n] = world;
    while (n3 < n4) {
    int n6 = 1;
    do {
    --n4;
    int i = 0;
    while (i < 4) {
    int n7;
    int n8;
    if (array2[i] == 2) {
    n7 = 1801836371 * array[n4].index;
    n8 = 1801836371 * world.index;
    }
    else if (array2[i] == 1) {
    n7 = 372529755 * array[n4].playerCount;
    n8 = world.playerCount * 372529755;
    if (n7 == -1 && 1 == array3[i]) {
    n7 = 2001;
    }
    if (-1 == n8 && 1 == array3[i]) {
    n8 = 2001;
    }
    }
    else if (3 == array2[i]) {
    n7 = (array[n4].hasBit0Checked((short) (-7733)) ? 1 : 0);
    n8 = (world.hasBit0Checked((short) (-5073)) ? 1 : 0);
    }
    else {
    n7 = array[n4].id * -1946425117;
    n8 = -1946425117 * world.id;
    }
    // A tie moves to the next key. A tie on the fourth key stops the scan.
    if (n7 == n8) {
    if (i == 3) {
    n6 = 0;
    }
    ++i;
    continue;
    }
    if ((array3[i] != 1 || n7 <= n8) && (array3[i] != 0 || n7 >= n8)) {
    n6 = 0;
    }
    break;
    }
    } while (n6 != 0);
    int n9 = 1;
    do {
    ++n3;
    int j = 0;
    while (j < 4) {
    int n10;
    int n11;
    if (2 == array2[j]) {
    n10 = array[n3].index * 1801836371;
    n11 = 1801836371 * world.index;
    }
    else if (array2[j] == 1) {
    n10 = array[n3].playerCount * 372529755;
    n11 = 372529755 * world.playerCount;
    if (-1 == n10 && 1 == array3[j]) {
    n10 = 2001;
    }
    if (-1 == n11 && array3[j] == 1) {
    n11 = 2001;
    }
    }
    else if (3 == array2[j]) {
    n10 = (array[n3].hasBit0Checked((short) 16180) ? 1 : 0);
    n11 = (world.hasBit0Checked((short) 13525) ? 1 : 0);
    }
    else {
    n10 = -1946425117 * array[n3].id;
    n11 = -1946425117 * world.id;
    }
    if (n11 == n10) {
    if (3 == j) {
    n9 = 0;
    }
    ++j;
    continue;
    }
    if ((array3[j] != 1 || n10 >= n11) && (0 != array3[j] || n10 <= n11)) {
    n9 = 0;
    }
    break;
    }
    } while (n9 != 0);
    // Crossed scans end the loop. The halves then go to DisplayNameCheck.sortEntries.
    if (n3 < n4) {
    final WorldEntry world2 = array[n3];
    array[n3] = array[n4];
    array[n4] = world2;
    }
    }
    DisplayNameCheck.sortEntries(array, n, n4, array2, array3, (byte) 0);
    DisplayNameCheck.sortEntries(array, n4 + 1, n2, array2, array3, (byte) 0);
    }
    }


    @Override
    public void setActivity(final String activity) {
    this.activity = activity;
    }


    @Override
    public EnumSet getTypes() {
    // Uses RuneLite's WorldType.fromMask to turn the flag bits from getFlags into the set of world
    // types.
    return WorldType.fromMask(this.getFlags());
    }


    boolean hasBit16Checked(final int n) {
    try {
    // When BIT_16 is set, n at or above 725194187 throws IllegalStateException, and the catch
    // wraps it.
    if ((BitFlag.BIT_16.getBitsWithTag((byte) -29) & this.flags * -308268643) != 0x0) {
    if (n >= 725194187) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ay(" + ')');
    }
    }


    boolean hasBit3Alt() {
    return (BitFlag.BIT_3.getBitsWithTag((byte) -75) & 457760391 * this.flags) != 0x0;
    }


    boolean hasBit3() {
    // Same BIT_3 test that testBit3 makes for a non-null world, without the argument check.
    return (BitFlag.BIT_3.getBitsWithTag((byte) -1) & -308268643 * this.flags) != 0x0;
    }


    @Override
    public void setTypes(final EnumSet set) {
    // WorldType.toMask turns the type set back into a bit mask, and setFlags stores it, so
    // getTypes returns the same set afterwards.
    this.setFlags(WorldType.toMask(set));
    }


    boolean hasBit29Alt() {
    // True when BIT_29 is set in the flags as getFlags returns them.
    return (BitFlag.BIT_29.getBitsWithTag((byte) -121) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit29Other() {
    return (BitFlag.BIT_29.getBitsWithTag((byte) -67) & -308268643 * this.flags) != 0x0;
    }


    @Override
    public String getAddress() {
    // The host text exactly as parsed or as setAddress last stored it.
    return this.address;
    }


    @Override
    public void setId(final int n) {
    // Stored times -1852007221, the same factor the list parser uses, so getId reads both alike.
    this.id = n * -1852007221;
    }


    boolean hasBit25() {
    // True when the BIT_25 mask is set in the flags.
    return (BitFlag.BIT_25.getBitsWithTag((byte) -80) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit25Alt() {
    return (BitFlag.BIT_25.getBitsWithTag((byte) -53) & 1227576808 * this.flags) != 0x0;
    }


    boolean hasBit1Checked(final int n) {
    try {
    // When BIT_1 is set, n equal to -453211612 throws, and the catch wraps it. compareByKeyAlt key
    // 5 and isBlocked rely on this test.
    if ((BitFlag.BIT_1.getBitsWithTag((byte) 5) & -308268643 * this.flags) != 0x0) {
    if (n == -453211612) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.aj(" + ')');
    }
    }


    /**
     * Compares two worlds by one key and returns a negative, zero or positive int. Key 1 is player
     * count, 2 location, 3 activity, 4 to 7 the flags BIT_3, BIT_1, BIT_2 and BIT_0, and any other
     * key the id.
     */
    static int compareByKeyAlt(final WorldEntry world, final WorldEntry world2, final int n, final boolean b) {
    if (1 == n) {
    int n2 = 372529755 * world.playerCount;
    int n3 = 372529755 * world2.playerCount;
    // When b is false, -1 counts become 2001. Example: 150 against -1 gives 150 - 2001 = -1851, so
    // the world with 150 players comes first.
    if (!b) {
    if (-1 == n2) {
    n2 = 2001;
    }
    if (-1 == n3) {
    n3 = 2001;
    }
    }
    return n2 - n3;
    }
    if (2 == n) {
    // Locations come from unsigned bytes, so this difference lies between -255 and 255.
    return 903085763 * world.location - 903085763 * world2.location;
    }
    if (n == 3) {
    if (world.activity.equals("-")) {
    if (world2.activity.equals("-")) {
    return 0;
    }
    return b ? (-1) : 1;
    }
    else {
    if (world2.activity.equals("-")) {
    return b ? 1 : (-1);
    }
    return world.activity.compareTo(world2.activity);
    }
    }
    else if (n == 4) {
    // A world with the flag sorts after one without: only the first set gives 1, only the second
    // gives -1, and equal flags give 0.
    return testBit3(world, 264122972) ? (testBit3(world2, 1347158638) ? 0 : 1) : (testBit3(world2, -1023220470) ? -1 : 0);
    }
    else if (n == 5) {
    return world.hasBit1Checked(1541857809) ? (world2.hasBit1Checked(1474991786) ? 0 : 1) : (world2.hasBit1Checked(-1901941468) ? -1 : 0);
    }
    else if (n == 6) {
    return world.hasBit2(110532092) ? (world2.hasBit2(-1099539467) ? 0 : 1) : (world2.hasBit2(1204061046) ? -1 : 0);
    }
    else if (n == 7) {
    return world.hasBit0Checked((short) 5580) ? (world2.hasBit0Checked((short) 922) ? 0 : 1) : (world2.hasBit0Checked((short) 8569) ? -1 : 0);
    }
    else {
    // Any key outside 1 to 7, including 0, orders by id.
    return -1946425117 * world.id - -1946425117 * world2.id;
    }
    }


    static final boolean isDebugFlag(final byte b) {
    try {
    // Returns the shared debug switch. b is not read.
    return Debug.enabled;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.av(" + ')');
    }
    }


    boolean hasBit1Alt() {
    return (BitFlag.BIT_1.getBitsWithTag((byte) -56) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit8Alt() {
    // True when the BIT_8 mask is set in the flags.
    return (BitFlag.BIT_8.getBitsWithTag((byte) 2) & this.flags * -308268643) != 0x0;
    }


    public static boolean testBit8(final WorldEntry world, final short s) {
    if (world == null) {
    return world.hasBit2Id(s);
    }
    try {
    // When BIT_8 is set, s at or above 4095 throws IllegalStateException, and the catch wraps it.
    if ((BitFlag.BIT_8.getBitsWithTag((byte) -25) & world.flags * -308268643) != 0x0) {
    if (s >= 4095) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.aq(" + ')');
    }
    }


    public void setFlags(final int n) {
    // The raw mask is stored times 425909429, the same factor the list parser uses.
    this.flags = n * 425909429;
    }


    boolean hasBit8Beta() {
    return (BitFlag.BIT_8.getBitsWithTag((byte) -69) & this.flags * -1008786995) != 0x0;
    }


    public int getFlags() {
    // Every bit test, and getTypes through this method, reads the flags as this product.
    return this.flags * -308268643;
    }


    boolean hasBit8Gamma() {
    return (BitFlag.BIT_8.getBitsWithTag((byte) -96) & this.flags * -1553976345) != 0x0;
    }


    boolean hasBit27Alt() {
    // True when BIT_27 is set in the flags.
    return (BitFlag.BIT_27.getBitsWithTag((byte) -56) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit27Other() {
    return (BitFlag.BIT_27.getBitsWithTag((byte) -6) & -308268643 * this.flags) != 0x0;
    }


    public static boolean testBit16(final WorldEntry world) {
    if (world == null) {
    world.hasBit29Location();
    }
    return (BitFlag.BIT_16.getBitsWithTag((byte) -43) & world.flags * 803781537) != 0x0;
    }


    public static int getColorCode(final ScriptEvent colorCodes) {
    // Reads a ScriptEvent's code field times -1780697299. It touches no world state.
    return -1780697299 * colorCodes.code;
    }


    boolean hasBit27() {
    // True when BIT_27 is set in the flags as getFlags returns them.
    return (BitFlag.BIT_27.getBitsWithTag((byte) -66) & -308268643 * this.flags) != 0x0;
    }


    boolean hasBit11Alt() {
    return (BitFlag.BIT_11.getBitsWithTag((byte) -71) & this.flags * -308268643) != 0x0;
    }


    boolean hasBit11Other() {
    return (BitFlag.BIT_11.getBitsWithTag((byte) -17) & this.flags * -308268643) != 0x0;
    }


    boolean hasBit11Third() {
    return (BitFlag.BIT_11.getBitsWithTag((byte) -69) & this.flags * -308268643) != 0x0;
    }


    @Override
    public int getIndex() {
    // Returns the stored position times 1801836371. The sortWorlds methods order key 2 by this
    // value.
    return 1801836371 * this.index;
    }


    boolean hasBit11Fourth() {
    return (BitFlag.BIT_11.getBitsWithTag((byte) -74) & this.flags * -308268643) != 0x0;
    }


    public static boolean testFlag3(final WorldEntry world) {
    if (world == null) {
    world.getTypes();
    }
    // BIT_3 test against the flags, the same check testBit3 makes without its argument rule.
    return (BitFlag.BIT_3.getBitsWithTag((byte) -85) & -308268643 * world.flags) != 0x0;
    }


    boolean hasBit0Checked(final short n) {
    try {
    // n is not read. Sort key 3 and compare key 7 use this test.
    return (BitFlag.BIT_0.getBitsWithTag((byte) 10) & -308268643 * this.flags) != 0x0;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.av(" + ')');
    }
    }


    /**
     * Creates and registers the PcmPlayer for slot n. n must be 0 or 1, and any other value
     * throws IllegalArgumentException. n3 must be -436799219. A zero HeapQueue.defaultCapacity
     * always throws IllegalStateException.
     */
    public static final PcmPlayer createCache(final MatchQueue matchQueue, final int n, int n2, final int n3) {
    try {
    // A zero HeapQueue.defaultCapacity rejects every call before any player is made.
    if (0 == HeapQueue.defaultCapacity * -979051983) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    throw new IllegalStateException();
    }
    if (n >= 0) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    if (n < 2) {
    // Sizes below 512 are raised to 512.
    if (n2 < 512) {
    n2 = 512;
    }
    try {
    final PcmPlayer cacheManager = TextUtil.sharedRef.create(-112220439);
    // 512 samples per channel: 1024 ints when AudioSettings.stereo is set, else 512.
    cacheManager.samples = new int[((AudioSettings.stereo) ? 2 : 1) * 512];
    cacheManager.capacity = n2 * 1789348693;
    cacheManager.init((byte) (-54));
    // Clearing the low eleven bits rounds n2 down to a multiple of 2048, and 2048 is then added.
    // Example: n2 of 3000 gives 4096 and n2 of 512 gives 2048.
    cacheManager.bufferSize = ((n2 & 0xFFFFF800) + 2048) * 1608316695;
    // A size above 32768 is replaced by the fixed stored value before the player is opened.
    if (-2017611609 * cacheManager.bufferSize > 32768) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    cacheManager.bufferSize = 2072739840;
    }
    cacheManager.open(-2017611609 * cacheManager.bufferSize, -733737887);
    // The shared worker and its one-thread scheduler are created once, only when
    // FrameCounter.count is positive. The worker runs every 10 milliseconds starting at once.
    if (-444476963 * FrameCounter.count > 0) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    if (null == SpriteFactory.audioWorker) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    SpriteFactory.audioWorker = new AudioWorker();
    PcmPlayer.executor = Executors.newScheduledThreadPool(1);
    PcmPlayer.executor.scheduleAtFixedRate(SpriteFactory.audioWorker, 0L, 10L, TimeUnit.MILLISECONDS);
    }
    }
    // Without a worker the player is returned without being registered in any slot.
    if (SpriteFactory.audioWorker != null) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    // A taken slot throws here. The catch below turns that into a reported error and a fresh
    // unregistered PcmPlayer, not a failure of the call.
    if (SpriteFactory.audioWorker.managers[n] != null) {
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    throw new IllegalArgumentException();
    }
    SpriteFactory.audioWorker.managers[n] = cacheManager;
    }
    return cacheManager;
    }
    catch (Throwable t) {
    // Any failure while building the player is reported, and an empty PcmPlayer is returned in its
    // place, so callers still get an object.
    client.reportError(t);
    return new PcmPlayer();
    }
    }
    if (n3 != -436799219) {
    throw new IllegalStateException();
    }
    }
    // A negative n, or n of 2 or more, ends here. The outer catch passes the
    // IllegalArgumentException through ErrorWrapper.wrap.
    throw new IllegalArgumentException();
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ao(" + ')');
    }
    }


    boolean hasBit10(final int n) {
    try {
    if ((BitFlag.BIT_10.getBitsWithTag((byte) -25) & -308268643 * this.playerCount) != 0x0) {
    if (n == 16711935) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.an(" + ')');
    }
    }


    public static boolean testBit25(final WorldEntry world, final int n) {
    if (world == null) {
    world.hasBit10(n);
    }
    try {
    // When BIT_25 is set, n must be -1702000847 or IllegalStateException is thrown and wrapped.
    if ((BitFlag.BIT_25.getBitsWithTag((byte) -76) & -308268643 * world.flags) != 0x0) {
    if (n != -1702000847) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.aw(" + ')');
    }
    }


    boolean hasBit30Id(final int n) {
    try {
    if ((BitFlag.BIT_30.getBitsWithTag((byte) -38) & -308268643 * this.id) != 0x0) {
    if (n >= -2008313773) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.ap(" + ')');
    }
    }


    boolean hasBit2Id(final short s) {
    try {
    if ((BitFlag.BIT_2.getBitsWithTag((byte) -25) & this.id * -308268643) != 0x0) {
    if (s >= 4095) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.aq(" + ')');
    }
    }


    public static boolean testBit27(final WorldEntry world) {
    if (world == null) {
    return world.hasBit27();
    }
    return (BitFlag.BIT_27.getBitsWithTag((byte) -75) & 1307559780 * world.flags) != 0x0;
    }


    boolean hasBit16Index(final int n) {
    try {
    if ((BitFlag.BIT_16.getBitsWithTag((byte) -25) & -308268643 * this.index) != 0x0) {
    if (n == 16711935) {
    throw new IllegalStateException();
    }
    return true;
    }
    return false;
    } catch (RuntimeException ex) {
    throw ErrorWrapper.wrap(ex, "cj.an(" + ')');
    }
    }


    boolean hasBit29Location() {
    return (BitFlag.BIT_29.getBitsWithTag((byte) -67) & -308268643 * this.location) != 0x0;
    }



    /**
     * A world the login screen greets with its welcome page (login page 10). The tree does not say
     * which world flag this is: this client takes flag bit 1.
     */
    boolean isBlocked(final int n) {
        // n goes to hasBit1Checked unchanged, so its rule holds here: a set bit with n -453211612
        // throws.
        return this.hasBit1Checked(n);
    }

    /**
     * Also greeted with the welcome page. The tree does not say which world flag this is: this
     * client takes flag bit 2.
     */
    boolean isRestricted(final int n) {
        // n goes to hasBit2 unchanged, so a set bit with n 511667189 throws.
        return this.hasBit2(n);
    }
}
