/*
 * Models a clan channel decoded from a packet buffer: the constructor reads flags, a hash, join
 * time, name, permission, rank and the member list. Members sit in an ordered list.
 * sortedMemberIndices caches their positions ordered by each member's key string. Several
 * near-identical methods build that cache lazily, and each add and remove method resets it to null
 * so the next lookup rebuilds it. findMember binary-searches the cache, while the display-name
 * lookups scan the list in order and throw when display names are disabled. addMemberAndPost and
 * removeMemberAt also post ClanMemberJoined or ClanMemberLeft through the client's callbacks; the
 * other add and remove methods post nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelImpl extends LinkedNode2 implements ClanChannel
{
	public String name = null;
	public long joinTime;
	public byte rank;
	public byte permission;
	public List members;
	/**
	 * Positions into members ordered by key; null means stale, and the next sorted-index call
	 * rebuilds it.
	 */
	int[] sortedMemberIndices;
	/**
	 * Set by flag bit 0x1; when true, each encoded member carries an extra long that decodeChannel
	 * reads past.
	 */
	boolean hasMemberWorlds;
	/**
	 * When false, the display-name lookups throw instead of scanning.
	 */
	boolean displayNamesEnabled = true;

	static {
		new BitSet(65536);
	}

	public ClanChannelImpl(final PacketBuffer buffer) {
		// Decoding runs inside the constructor, so a channel is fully populated before any other
		// method can run, or construction fails with the wrapped exception. The guard passed here
		// matches every check in decodeChannel.
		this.decodeChannel(buffer, -1277995997);
	}

	void addMemberAndPost(final ChannelMember member, final int guard) {
		try {
			this.members.add(member);
			// The cache is cleared before posting, so a listener that searches the channel gets a
			// rebuilt index that includes the new member.
			this.sortedMemberIndices = null;
			this.postMemberJoined(member);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ao(" + ')');
		}
	}

	void removeMemberAt(final int index, final int guard) {
		// The event is posted before removal because postMemberLeft reads the member at index from
		// the list; reversing the order would post the next member or throw at the list's end.
		this.postMemberLeft(index);
		try {
			this.members.remove(index);
			this.sortedMemberIndices = null;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ai(" + ')');
		}
	}

	@Override
	public List getMembers() {
		return this.members;
	}

	static void resetAt(final int key, final int guard) {
		try {
			// A key with no registry entry is ignored when guard is 1752774224 and otherwise
			// raises IllegalStateException.
			final LinkedItem item = (LinkedItem)ComponentRegistry.lookup(LinkedItem.cacheKey, key);
			if (item == null) {
				if (guard != 1752774224) {
					throw new IllegalStateException();
				}
			}
			else {
				item.unlink();
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.au(" + ')');
		}
	}

	@Override
	public ClanChannelMember findMember(final String memberName) {
		final String key = new TextKey(memberName, StartSongTask.songQueue).keyValue();
		// A null key skips the search and returns null.
		if (key == null) {
			return null;
		}
		else {
			final List memberList = this.getMembers();
			final int[] indices = this.getSortedMemberIndices();
			int low = 0;
			int high = indices.length - 1;
			// binary search over the members sorted by key
			while (low <= high) {
				// The expression parses as (low + high) >>> 1, and the unsigned shift keeps the
				// midpoint right even if the sum overflows. Example: low 0 and high 4 give mid 2,
				// which compares the member at indices[2].
				final int mid = low + high >>> 1;
				final ChannelMember member = (ChannelMember)memberList.get(indices[mid]);
				final int cmp = member.getDisplayKey().keyValue().compareTo(key);
				if (cmp < 0) {
					low = mid + 1;
				}
				else {
					// cmp < 0 moves the search right, 0 returns the member, and > 0 moves it left;
					// this only works if the cached indices are in ascending key order.
					if (cmp <= 0) {
						return member;
					}
					high = mid - 1;
				}
			}
			return null;
		}
	}

	/**
	 * Returns the first position whose display text equals displayName ignoring case, or -1. guard
	 * must be -153156899, and with display names disabled the call throws even with the right
	 * guard.
	 */
	public int indexOfDisplayName(final String displayName, final int guard) {
		try {
			if (!this.displayNamesEnabled) {
				if (guard != -153156899) {
					throw new IllegalStateException();
				}
				else {
					throw new RuntimeException("Displaynames not available");
				}
			}
			else {
				for (int i = 0; i < this.members.size(); ++i) {
					if (((ChannelMember)this.members.get(i)).key.getDisplayText(-1546629191).equalsIgnoreCase(displayName)) {
						if (guard != -153156899) {
							throw new IllegalStateException();
						}
						return i;
					}
				}
				return -1;
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.al(" + ')');
		}
	}

	void decodeChannel(final PacketBuffer buffer, final int guard) {
		try {
			// Bit 0x1 sets hasMemberWorlds, bit 0x2 enables display names, and bit 0x4 means an
			// explicit version follows; without 0x4 the version stays 2.
			final int flags = buffer.readSmartInt(2002673129);
			if (0 != (flags & 0x1)) {
				if (guard != -1277995997) {
					throw new IllegalStateException();
				}
				this.hasMemberWorlds = true;
			}
			if (0 != (flags & 0x2)) {
				if (guard != -1277995997) {
					throw new IllegalStateException();
				}
				this.displayNamesEnabled = true;
			}
			int version = 2;
			if (0 != (flags & 0x4)) {
				if (guard != -1277995997) {
					throw new IllegalStateException();
				}
				version = buffer.readSmartInt(1678482766);
			}
			// Fields are read in fixed order: hash, join time, name, a skipped section,
			// permission, rank, then the member count.
			this.hash = PacketBuffer.readLongFrom(buffer, -1129024034);
			this.joinTime = PacketBuffer.readLongFrom(buffer, -1337274728) * 678123722179360545L;
			this.name = buffer.readString((byte)0);
			PacketBuffer.skipSection(buffer, 1988109956);
			this.permission = buffer.readRawByte(-1490795546);
			this.rank = buffer.readRawByte(-1221226213);
			final int count = buffer.readUnsignedShort(-284563019);
			// With a count of zero no list is created, so members keeps its prior value, which is
			// null on a new channel.
			if (count > 0) {
				if (guard != -1277995997) {
					throw new IllegalStateException();
				}
				this.members = new ArrayList(count);
				for (int i = 0; i < count; ++i) {
					if (guard != -1277995997) {
						throw new IllegalStateException();
					}
					final ChannelMember member = new ChannelMember();
					if (this.hasMemberWorlds) {
						if (guard != -1277995997) {
							throw new IllegalStateException();
						}
						// The long is read only to move past it; its value is dropped.
						PacketBuffer.readLongFrom(buffer, -1099571051);
					}
					if (this.displayNamesEnabled) {
						if (guard != -1277995997) {
							throw new IllegalStateException();
						}
						member.key = new TextKey(buffer.readString((byte)0));
					}
					member.rank = buffer.readRawByte(-116151284);
					member.world = buffer.readUnsignedShort(-284563019) * 1697367581;
					// Version 3 and above carry an extra section per member that is skipped; at
					// the default version 2 nothing more is read.
					if (version >= 3) {
						if (guard != -1277995997) {
							throw new IllegalStateException();
						}
						PacketBuffer.skipSection(buffer, 1988109956);
					}
					// Inserting at i while i counts up appends, so list order is wire order.
					this.members.add(i, member);
				}
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.au(" + ')');
		}
	}

	/**
	 * keys[i] and the identity position i start aligned, and sortParallel reorders them together.
	 * If it sorts ascending, keys [c, a, b] with positions [0, 1, 2] become [a, b, c] and [1, 2,
	 * 0].
	 */
	public int[] computeSortedMemberIndices() {
		if (null == this.sortedMemberIndices) {
			final String[] keys = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];
			for (int i = 0; i < this.members.size(); ++i) {
				keys[i] = ((ChannelMember)this.members.get(i)).key.getKey(-1057317529);
				this.sortedMemberIndices[i] = i;
			}
			NpcDefinition.sortParallel(keys, this.sortedMemberIndices, -1721424530);
		}
		return this.sortedMemberIndices;
	}

	/**
	 * Same lazy build as computeSortedMemberIndices; every one of these shares the single cached
	 * array, so whichever runs first fills it for the rest.
	 */
	public int[] sortedMemberIndicesForSearch() {
		if (null == this.sortedMemberIndices) {
			final String[] keys = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];
			for (int i = 0; i < this.members.size(); ++i) {
				keys[i] = ((ChannelMember)this.members.get(i)).key.getKey(617671893);
				this.sortedMemberIndices[i] = i;
			}
			NpcDefinition.sortParallel(keys, this.sortedMemberIndices, -226887623);
		}
		return this.sortedMemberIndices;
	}

	/**
	 * Returns the list size; guard is not read.
	 */
	public int memberCountChecked(final int guard) {
		try {
			return this.members.size();
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ag(" + ')');
		}
	}

	public int[] sortedMemberIndicesForLookup() {
		if (null == this.sortedMemberIndices) {
			final String[] keys = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];
			for (int i = 0; i < this.members.size(); ++i) {
				keys[i] = ((ChannelMember)this.members.get(i)).key.getKey(-1262904503);
				this.sortedMemberIndices[i] = i;
			}
			NpcDefinition.sortParallel(keys, this.sortedMemberIndices, 658656474);
		}
		return this.sortedMemberIndices;
	}

	/**
	 * Removes without posting ClanMemberLeft. Later members shift down a place, so the cached
	 * positions no longer match and are cleared.
	 */
	void removeMemberSilently(final int index) {
		this.members.remove(index);
		this.sortedMemberIndices = null;
	}

	public int[] sortedMemberIndicesCached() {
		if (null == this.sortedMemberIndices) {
			final String[] keys = new String[this.members.size()];
			this.sortedMemberIndices = new int[this.members.size()];
			for (int i = 0; i < this.members.size(); ++i) {
				keys[i] = ((ChannelMember)this.members.get(i)).key.getKey(1151829507);
				this.sortedMemberIndices[i] = i;
			}
			NpcDefinition.sortParallel(keys, this.sortedMemberIndices, 334482894);
		}
		return this.sortedMemberIndices;
	}

	public void postMemberLeft(final int index) {
		// An index outside the list throws from get before any event is built.
		final ChannelMember member = (ChannelMember)this.getMembers().get(index);
		final ClanMemberLeft event = new ClanMemberLeft(this, member);
		ShapeState.currentClient.getCallbacks().post(event);
	}

	/**
	 * Appends to the end without posting ClanMemberJoined.
	 */
	void appendMember(final ChannelMember member) {
		this.members.add(member);
		this.sortedMemberIndices = null;
	}

	void insertMember(final ChannelMember member) {
		this.members.add(member);
		this.sortedMemberIndices = null;
	}

	public static void initBuffer(final PacketBuffer buffer, final int size, final boolean flag) {
		if (buffer == null) {
			buffer.ensureOpen();
		}
		// Resets the buffer, takes a fresh data array from Tier.acquireBuffer for size and flag,
		// and rewinds offset so reading or writing starts at the front.
		buffer.reset(-1429340754);
		buffer.data = Tier.acquireBuffer(size, flag, -1437547444);
		buffer.offset = 0;
	}

	public static int[] sortedIndicesOf(final ClanChannelImpl channel) {
		if (null == channel.sortedMemberIndices) {
			final String[] keys = new String[channel.members.size()];
			channel.sortedMemberIndices = new int[channel.members.size()];
			for (int i = 0; i < channel.members.size(); ++i) {
				keys[i] = ((ChannelMember)channel.members.get(i)).key.getKey(-1684842324);
				channel.sortedMemberIndices[i] = i;
			}
			NpcDefinition.sortParallel(keys, channel.sortedMemberIndices, -1588569102);
		}
		return channel.sortedMemberIndices;
	}

	public static void addMemberTo(final ClanChannelImpl channel, final ChannelMember member) {
		channel.members.add(member);
		channel.sortedMemberIndices = null;
	}

	@Override
	public String getName() {
		return this.name;
	}

	void storeMember(final ChannelMember member) {
		this.members.add(member);
		this.sortedMemberIndices = null;
	}

	void removeMemberQuietly(final int index) {
		this.members.remove(index);
		this.sortedMemberIndices = null;
	}

	public int memberCountUnchecked() {
		return this.members.size();
	}

	/**
	 * Clears TileScene.active and client.sessionActive; guard is not read.
	 */
	static final void resetStaticState(final int guard) {
		try {
			TileScene.active = false;
			client.sessionActive = false;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ai(" + ')');
		}
	}

	public int memberCount() {
		return this.members.size();
	}

	public int indexOfMemberName(final String displayName) {
		if (!this.displayNamesEnabled) {
			throw new RuntimeException("Displaynames not available");
		}
		else {
			for (int i = 0; i < this.members.size(); ++i) {
				if (((ChannelMember)this.members.get(i)).key.getDisplayText(-2104363336).equalsIgnoreCase(displayName)) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * The form PlayerEntity calls: the same scan as indexOfMemberName; the int is not read.
	 */
	public int indexOfMember(final String displayName, final int guard) {
		return this.indexOfMemberName(displayName);
	}

	public void postMemberJoined(final ChannelMember member) {
		final ClanMemberJoined event = new ClanMemberJoined(this, member);
		ShapeState.currentClient.getCallbacks().post(event);
	}

	/**
	 * Same case-insensitive scan as indexOfMemberName, returning the first match or -1.
	 */
	public int indexOfMemberNameIgnoreCase(final String displayName) {
		if (!this.displayNamesEnabled) {
			throw new RuntimeException("Displaynames not available");
		}
		else {
			for (int i = 0; i < this.members.size(); ++i) {
				if (((ChannelMember)this.members.get(i)).key.getDisplayText(-1282392074).equalsIgnoreCase(displayName)) {
					return i;
				}
			}
			return -1;
		}
	}

	void removeMemberNoPost(final int index) {
		this.members.remove(index);
		this.sortedMemberIndices = null;
	}

	public int[] getSortedMemberIndices() {
		// The guard passed here is below 1745836709, so the checked version never raises
		// IllegalStateException through this path.
		return this.getSortedMemberIndicesChecked(-732948200);
	}

	public int[] getSortedMemberIndicesChecked(final int guard) {
		try {
			if (null == this.sortedMemberIndices) {
				// A guard of 1745836709 or more throws, but only when the cache needs rebuilding;
				// an already cached array comes back for any guard.
				if (guard >= 1745836709) {
					throw new IllegalStateException();
				}
				final String[] keys = new String[this.members.size()];
				this.sortedMemberIndices = new int[this.members.size()];
				for (int i = 0; i < this.members.size(); ++i) {
					if (guard >= 1745836709) {
						throw new IllegalStateException();
					}
					keys[i] = ((ChannelMember)this.members.get(i)).key.getKey(1654948177);
					this.sortedMemberIndices[i] = i;
				}
				NpcDefinition.sortParallel(keys, this.sortedMemberIndices, 942720358);
			}
			return this.sortedMemberIndices;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ax(" + ')');
		}
	}

	public static ResultCode[] rankValues(final int guard) {
		try {
			// A new three-element array is built on each call, so a caller changing it does not
			// affect other callers.
			return new ResultCode[] { ResultCode.ZERO, ResultCode.ONE, ResultCode.TWO };
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ix.ax(" + ')');
		}
	}
}
