/*
 * Keeps the friend list as an AbstractNodeCollection of FriendEntry nodes, capped at 400. The
 * allocation and factory overrides make the collection create FriendEntry objects, and isListed
 * answers membership queries. decode merges a stream of server records into the list: it renames,
 * merges or adds entries, and queues a LoginNotice when a listed friend's world changes. It ends
 * with one sort and wraps any runtime error with ErrorWrapper.
 */
package unnamed;

/**
 * The friend list: FriendEntry nodes keyed by current and previous name, filled from records in a
 * PacketBuffer. entries holds the pending login and logout notices (LoginNotice), which
 * SocialManager prints once they are five seconds old.
 *
 * The class also holds an unrelated static int, flags, which its readers multiply by 870629187.
 */
public class FriendList extends AbstractNodeCollection {
	/**
	 * Bit 0 of each record's flag byte.
	 */
	static final int FLAG_PAIRED = 1;
	/**
	 * Capacity passed to the collection, and checked before a friend is added.
	 */
	static final int SLOT_LIMIT = 400;
	static int flags;
	/**
	 * Passed to every TextKey that decode builds from a name.
	 */
	final ResourceLoader loader;
	final ListUtil entries = new ListUtil();

	public FriendList(ResourceLoader loader) {
		super(SLOT_LIMIT);
		this.loader = loader;
	}

	@Override
	NameEntry[] allocNodes(int count, byte guard) {
		return new FriendEntry[count];
	}

	@Override
	NameEntry[] allocNodesAt(int count) {
		return new FriendEntry[count];
	}

	@Override
	NameEntry[] allocNodesExact(int count) {
		return new FriendEntry[count];
	}

	@Override
	NameEntry[] allocNodesSized(int count) {
		return new FriendEntry[count];
	}

	@Override
	NameEntry newNode() {
		return new FriendEntry();
	}

	@Override
	NameEntry newNodeInstance() {
		return new FriendEntry();
	}

	@Override
	NameEntry createNode(int guard) {
		return new FriendEntry();
	}

	/**
	 * True when key is a current or previous name in the list and, with online set, that friend is
	 * on a world.
	 */
	boolean isListed(TextKey key, boolean online, int guard) {
		FriendEntry entry = (FriendEntry) AbstractNodeCollection.lookupChecked(this, key, (byte) 0);
		// An entry that is found but has no world fails only when online is requested.
		return entry != null && (!online || entry.hasWorld());
	}

	/**
	 * Applies friend records until the buffer reaches end. A record is a flag byte (bit 0: the
	 * previous name names an entry to merge, as in the ignore list), the name, the previous name,
	 * the world as an unsigned short, a rank byte and a status byte (bit 0 primary, bit 1
	 * secondary); the tree shows the names only, so this client defines the fields after them. A
	 * friend already listed whose world changes gets a pending notice in entries; a new friend is
	 * added while the list holds fewer than 400. The list is sorted afterwards.
	 */
	public static void decode(FriendList list, PacketBuffer buffer, int end, int guard) {
		try {
			// The offset is stored scaled; multiplying by -2108739579 gives the position that is
			// compared with end.
			while (-2108739579 * buffer.offset < end) {
				boolean paired = (buffer.readUnsignedByte(1968765500) & FLAG_PAIRED) != 0;
				TextKey name = new TextKey(buffer.readString((byte) 0), list.loader);
				TextKey prevName = new TextKey(buffer.readString((byte) 0), list.loader);
				int world = buffer.readUnsignedShort(-284563019);
				// Read as a signed byte, unlike the status byte.
				int rank = buffer.readByte(929440903);
				int status = buffer.readUnsignedByte(1968765500);
				// A name with no key throws; the catch below wraps it, so the rest of the batch
				// and the sort are skipped.
				if (!name.hasKey(-2037459750)) {
					throw new IllegalStateException();
				}

				FriendEntry entry = (FriendEntry) list.getByKey(name, 103978630);
				// With the flag set, the previous name may name a second entry: if both exist, the
				// one found by the previous name is removed; if only it exists, it is taken over.
				if (paired) {
					FriendEntry other = (FriendEntry) list.getByKey(prevName, 103978630);
					if (other != null && other != entry) {
						if (entry != null) {
							AbstractNodeCollection.removeNodeStatic(list, other, 1094954970);
						} else {
							entry = other;
						}
					}
				}

				if (entry != null) {
					// The kept entry is keyed again under the new name and previous name.
					AbstractNodeCollection.rekey(list, entry, name, prevName, -52665203);
					// Compared before setWorldAndPlane below overwrites the world.
					if (entry.getWorld() != world) {
						// Older notices for the same name are unlinked, so only the newest world
						// change stays queued.
						for (LoginNotice notice = (LoginNotice) ListUtil.first(list.entries); notice != null; notice = (LoginNotice) ListUtil.next(list.entries)) {
							if (notice.cluster.equals(name)) {
								notice.unlink();
							}
						}

						list.entries.addLast(new LoginNotice(name, world));
					}
				} else {
					// A new friend past the cap is skipped, but its whole record has already been
					// read, so the stream stays aligned.
					if (list.sizeOf(-1910004235) >= SLOT_LIMIT) {
						continue;
					}

					entry = (FriendEntry) list.insert(name, prevName, (byte) 1);
				}

				// Runs for existing and new entries alike.
				entry.setWorldAndPlane(world, rank, 0);
				entry.primary = (status & 1) != 0;
				entry.secondary = (status & 2) != 0;
			}

			// Sorted once, after every record has been applied.
			list.sort(0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "flagholder.decode(" + ')');
		}
	}
}
