/*
 * Opcode 4 records carry one name that goes to Checks.handler for removal and never change this
 * collection. Every other record carries two names plus a string that is read and dropped. Such a
 * record then re-keys an existing IgnoreEntry, merges two matches into one, or appends a new entry
 * while fewer than SLOT_LIMIT are held. A new entry gets a sortKey taken from the entry count at
 * insertion, and that key is what IgnoreEntry compares. The static read methods and the instance
 * decode methods all advance a reader the caller owns, so the caller picks one method and passes
 * the end bound.
 */
package unnamed;

/**
 * Keyed collection of IgnoreEntry nodes, filled from records in a PacketBuffer until its position
 * reaches an end value. Every decode method below applies the same record rules. They differ only
 * in which reader calls they use and in extra checks.
 */
public class IgnoreList extends AbstractNodeCollection {

   public static final int DEFAULT_CAPACITY2 = 100;
   /**
    * Only bit 0 of an opcode other than 4 is tested: opcodes 1, 3 and 5 are paired, while 0 and 2
    * are not.
    */
   static final int FLAG_PAIRED = 1;
   /**
    * This value is compared before the paired bit is examined; 4 has bit 0 clear, so it would not
    * count as paired in any case.
    */
   static final int OP_END = 4;
   /**
    * This limit caps insertions only: once sizeOf reaches it, unmatched records are dropped, but
    * existing entries are still re-keyed and merged.
    */
   static final int SLOT_LIMIT = 400;
   /**
    * Passed to every TextKey built from a record string, so both names of a record are keyed
    * through the same loader.
    */
   final ResourceLoader loader;

   /**
    * Every node factory returns a fresh IgnoreEntry with sortKey 0, so the IgnoreEntry casts in
    * the decoders hold for any node they create.
    */
   @Override
   NameEntry createNode(int guard) {
      try {
         return new IgnoreEntry();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.ax(" + ')');
      }
   }

	/**
	 * Fresh node without the try wrapper; otherwise identical to createNode.
	 */
	@Override
	NameEntry newNodeInstance() {
		return new IgnoreEntry();
	}

	/**
	 * Static forms of decodeEntries acting on region; region must be non-null.
	 */
	public static void readEntries(IgnoreList region, PacketBuffer reader, int end) {
		if (region == null) {
			region.decodeEntriesRetry(reader, end);
			return;
		}
		// end is compared with the product -2108739579 * reader.offset, not with the raw offset,
		// so it must be passed in that form; from here each record is handled as decodeEntries
		// handles it, with region in place of this.
		while (-2108739579 * reader.offset < end) {
			int opcode = reader.readOpcode(1742018781);
			// Opcode 4 is tested first and goes back to the loop through continue, so none of the
			// two-name handling below applies to it.
			if (opcode == OP_END) {
				TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
				if (!key1.hasKey(-1517072989)) {
					throw new IllegalStateException();
				}
				Checks.handler.removeIgnoreInternal(key1.getDisplayText(-922684000), false, -1858998243);
				continue;
			}
			boolean paired = (opcode & FLAG_PAIRED) != 0;
			TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
			TextKey key2 = new TextKey(reader.readString((byte) 0), region.loader);
			reader.readString((byte) 0);
			// All three strings are already consumed when this throws, so reader.offset already
			// sits past the bad record.
			if (!key1.hasKey(-2037459750)) {
				throw new IllegalStateException();
			}
			// Lookups use only key1 unless the record is paired; key2 is still read and becomes
			// the second key when an entry is re-keyed or inserted.
			IgnoreEntry order1 = (IgnoreEntry) region.getByKey(key1, 103978630);
			if (paired) {
				// When both keys find the same entry, nothing is removed and that entry is
				// re-keyed.
				IgnoreEntry order2 = (IgnoreEntry) region.getByKey(key2, 103978630);
				if (null != order2 && order2 != order1) {
					if (order1 != null) {
						AbstractNodeCollection.removeNodeStatic(region, order2, 1094954970);
					} else {
						order1 = order2;
					}
				}
			}
			if (order1 != null) {
				AbstractNodeCollection.rekey(region, order1, key1, key2, -52665203);
				continue;
			}
			if (region.sizeOf(-1910004235) < SLOT_LIMIT) {
				// The count is read before insert, so an entry added to an empty collection gets
				// sortKey 0 and each later one a larger count.
				int size = region.sizeOf(-1910004235);
				((IgnoreEntry) region.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
			}
		}
	}

	/**
	 * With mode above 1802108485 this behaves like decodeEntries. At or below it, decoding returns
	 * at the first paired record. An unpaired record then throws unless it matches no entry while
	 * the collection is full.
	 */
	public static void readEntriesChecked(IgnoreList region, PacketBuffer reader, int end, int mode) {
		if (region == null) {
			region.decodeEntriesChecked(reader, end, end);
		}
		try {
			while (-2108739579 * reader.offset < end) {
				int opcode = reader.readOpcode(2069346914);
				if (opcode == OP_END) {
					TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
					if (!key1.hasKey(-2019613383)) {
						throw new IllegalStateException();
					}
					Checks.handler.removeIgnoreInternal(key1.getDisplayText(-2070307919), false, -1755312469);
					continue;
				}
				boolean paired = (opcode & FLAG_PAIRED) != 0;
				if (paired) {
					// At or below the threshold, a paired record returns before any of its strings
					// are read, which leaves reader.offset just past its opcode.
					if (mode <= 1802108485) {
						return;
					}
				} else {
					paired = false;
				}
				TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
				TextKey key2 = new TextKey(reader.readString((byte) 0), region.loader);
				reader.readString((byte) 0);
				if (!key1.hasKey(-2111679156)) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException();
				}
				IgnoreEntry order1 = (IgnoreEntry) region.getByKey(key1, 103978630);
				// Paired records reach this point only when mode is above the threshold, because
				// lower modes have already returned.
				if (paired) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					IgnoreEntry order2 = (IgnoreEntry) region.getByKey(key2, 103978630);
					if (null != order2) {
						if (mode <= 1802108485) {
							return;
						}
						if (order2 != order1) {
							if (mode <= 1802108485) {
								throw new IllegalStateException();
							}
							if (order1 != null) {
								if (mode <= 1802108485) {
									throw new IllegalStateException();
								}
								AbstractNodeCollection.removeNodeStatic(region, order2, 1094954970);
							} else {
								order1 = order2;
							}
						}
					}
				}
				if (order1 != null) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					AbstractNodeCollection.rekey(region, order1, key1, key2, -52665203);
					continue;
				}
				// Example: with mode 0 and 400 entries held, an unpaired record that names no
				// entry passes every check and is skipped, and decoding moves on to the next
				// record.
				if (region.sizeOf(-1910004235) < SLOT_LIMIT) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					int size = region.sizeOf(-1910004235);
					((IgnoreEntry) region.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure leaves wrapped with the "ra.ai" tag, and records already applied
			// stay applied.
			throw ErrorWrapper.wrap(e, "ra.ai(" + ')');
		}
	}

    /**
     * The array factories return count null slots typed as IgnoreEntry; a negative count throws
     * NegativeArraySizeException, which only this variant wraps with a tag.
     */
    @Override
    NameEntry[] allocNodes(int count, byte guard) {
        try {
            return new IgnoreEntry[count];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ra.ao(" + ')');
        }
    }

    @Override
    NameEntry[] allocNodesAt(int count) {
        return new IgnoreEntry[count];
   }

	@Override
	NameEntry newNode() {
		return new IgnoreEntry();
	}

	public static void readEntriesLegacy(IgnoreList region, PacketBuffer reader, int end) {
		if (region == null) {
			region.newNodeInstance();
		}
		// Records are handled step for step as in decodeEntries, acting on region's collection.
		while (-2108739579 * reader.offset < end) {
			int opcode = reader.readOpcode(1578693712);
			if (opcode == OP_END) {
				TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
				if (!key1.hasKey(-1670960102)) {
					throw new IllegalStateException();
				}
				Checks.handler.removeIgnoreInternal(key1.getDisplayText(-1768304903), false, -2051376312);
				continue;
			}
			boolean paired = (opcode & FLAG_PAIRED) != 0;
			TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
			TextKey key2 = new TextKey(reader.readString((byte) 0), region.loader);
			reader.readString((byte) 0);
			if (!key1.hasKey(-1807546793)) {
				throw new IllegalStateException();
			}
			IgnoreEntry order1 = (IgnoreEntry) region.getByKey(key1, 103978630);
			if (paired) {
				IgnoreEntry order2 = (IgnoreEntry) region.getByKey(key2, 103978630);
				if (null != order2 && order2 != order1) {
					if (order1 != null) {
						AbstractNodeCollection.removeNodeStatic(region, order2, 1094954970);
					} else {
						order1 = order2;
					}
				}
			}
			if (order1 != null) {
				AbstractNodeCollection.rekey(region, order1, key1, key2, -52665203);
				continue;
			}
			if (region.sizeOf(-1910004235) < SLOT_LIMIT) {
				int size = region.sizeOf(-1910004235);
				((IgnoreEntry) region.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
			}
		}
	}

    @Override
    NameEntry[] allocNodesSized(int count) {
        return new IgnoreEntry[count];
    }

    @Override
    NameEntry[] allocNodesExact(int count) {
        return new IgnoreEntry[count];
   }

	public IgnoreList(ResourceLoader loader) {
		// SLOT_LIMIT sizes the base collection, and the decoders stop inserting at the same 400.
		// Change both together.
		super(SLOT_LIMIT);
		this.loader = loader;
	}

	/**
	 * Applies records in stream order. A failure leaves earlier records applied.
	 */
	public void decodeEntries(PacketBuffer reader, int end) {
		// The end check runs only between records, so a record that starts before end is read in
		// full.
		while (-2108739579 * reader.offset < end) {
			int opcode = reader.readOpcode(2094185621);
			// Opcode 4 holds one string whose display text goes to the handler. It never changes
			// the collection.
			if (opcode == OP_END) {
				TextKey key1 = new TextKey(reader.readString((byte) 0), this.loader);
				if (!key1.hasKey(-2070331820)) {
					throw new IllegalStateException();
				}
				Checks.handler.removeIgnoreInternal(key1.getDisplayText(-529394299), false, -2021840093);
				continue;
			}
			// For any other opcode, bit 0 marks the second key as naming an entry to merge.
			boolean paired = (opcode & FLAG_PAIRED) != 0;
			TextKey key1 = new TextKey(reader.readString((byte) 0), this.loader);
			TextKey key2 = new TextKey(reader.readString((byte) 0), this.loader);
			// The third string is unused but must be consumed, so the next opcode is read at the
			// right offset.
			reader.readString((byte) 0);
			// The key is checked before any lookup, so a bad record throws without touching the
			// collection.
			if (!key1.hasKey(-1918974436)) {
				throw new IllegalStateException();
			}
			IgnoreEntry order1 = (IgnoreEntry) this.getByKey(key1, 103978630);
			// When both keys find different entries, the second is removed and the first is kept.
			// When only the second key finds an entry, that entry is reused.
			if (paired) {
				IgnoreEntry order2 = (IgnoreEntry) this.getByKey(key2, 103978630);
				if (null != order2 && order2 != order1) {
					if (order1 != null) {
						AbstractNodeCollection.removeNodeStatic(this, order2, 1094954970);
					} else {
						order1 = order2;
					}
				}
			}
			// A found entry is re-keyed under both keys rather than duplicated.
			if (order1 != null) {
				AbstractNodeCollection.rekey(this, order1, key1, key2, -52665203);
				continue;
			}
			// With 400 entries present, an unmatched record is dropped without error.
			if (this.sizeOf(-1910004235) < SLOT_LIMIT) {
				// sortKey is computed from the entry count taken before this insert.
				int size = this.sizeOf(-1910004235);
				((IgnoreEntry) this.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
			}
		}
	}

    /**
     * Empties the shared cookie value and restores its fixed expiry. Both fields change together.
     */
    public static void resetGlobals(int guard) {
        try {
         // Both fields are static on WaitingRoomSession, so the reset reaches every reader of them
         // at once.
         WaitingRoomSession.cookieValue = "";
         WaitingRoomSession.cookieExpiry = 3503962029660940833L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.ap(" + ')');
      }
   }

	/**
	 * Instance form of readEntriesChecked, with the same mode rule. Its reads go through the
	 * checked reader calls except the second key.
	 */
	public void decodeEntriesChecked(PacketBuffer reader, int end, int mode) {
		try {
			while (-2108739579 * reader.offset < end) {
				// Opcodes come from readOpcodeChecked here, where readEntriesChecked uses
				// readOpcode with the same guard argument.
				int opcode = reader.readOpcodeChecked(2069346914);
				if (opcode == OP_END) {
					TextKey key1 = new TextKey(reader.readStringChecked((byte) 0), this.loader);
					if (!key1.hasKey(-2019613383)) {
						throw new IllegalStateException();
					}
					Checks.handler.removeIgnoreInternal(key1.getDisplayText(-2070307919), false, -1755312469);
					continue;
				}
				boolean paired = (opcode & FLAG_PAIRED) != 0;
				if (paired) {
					// Returning here gives the caller no sign that records before end were left
					// unread; only the reader offset shows where decoding stopped.
					if (mode <= 1802108485) {
						return;
					}
				} else {
					paired = false;
				}
				TextKey key1 = new TextKey(reader.readStringChecked((byte) 0), this.loader);
				TextKey key2 = new TextKey(reader.readString((byte) 0), this.loader);
				reader.readStringChecked((byte) 0);
				if (!key1.hasKey(-2111679156)) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException();
				}
				IgnoreEntry order1 = (IgnoreEntry) this.getByKey(key1, 103978630);
				if (paired) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					IgnoreEntry order2 = (IgnoreEntry) this.getByKey(key2, 103978630);
					if (null != order2) {
						if (mode <= 1802108485) {
							return;
						}
						if (order2 != order1) {
							if (mode <= 1802108485) {
								throw new IllegalStateException();
							}
							if (order1 != null) {
								if (mode <= 1802108485) {
									throw new IllegalStateException();
								}
								AbstractNodeCollection.removeNodeStatic(this, order2, 1094954970);
							} else {
								order1 = order2;
							}
						}
					}
				}
				if (order1 != null) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					AbstractNodeCollection.rekey(this, order1, key1, key2, -52665203);
					continue;
				}
				if (this.sizeOf(-1910004235) < SLOT_LIMIT) {
					if (mode <= 1802108485) {
						throw new IllegalStateException();
					}
					int size = this.sizeOf(-1910004235);
					((IgnoreEntry) this.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ra.ai(" + ')');
		}
	}

	public static void readEntriesAlt(IgnoreList region, PacketBuffer reader, int end) {
		if (region == null) {
			region.decodeEntriesRetry(reader, end);
		}
		// Records are handled as in decodeEntries, acting on region, in stream order; those
		// applied before a later record throws stay applied.
		while (-2108739579 * reader.offset < end) {
			int opcode = reader.readOpcode(1564748853);
			if (opcode == OP_END) {
				TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
				if (!key1.hasKey(-1779535944)) {
					throw new IllegalStateException();
				}
				Checks.handler.removeIgnoreInternal(key1.getDisplayText(-233009823), false, -1984416378);
				continue;
			}
			boolean paired = (opcode & FLAG_PAIRED) != 0;
			TextKey key1 = new TextKey(reader.readString((byte) 0), region.loader);
			TextKey key2 = new TextKey(reader.readString((byte) 0), region.loader);
			reader.readString((byte) 0);
			if (!key1.hasKey(-1435134173)) {
				throw new IllegalStateException();
			}
			IgnoreEntry order1 = (IgnoreEntry) region.getByKey(key1, 103978630);
			if (paired) {
				IgnoreEntry order2 = (IgnoreEntry) region.getByKey(key2, 103978630);
				if (null != order2 && order2 != order1) {
					if (order1 != null) {
						AbstractNodeCollection.removeNodeStatic(region, order2, 1094954970);
					} else {
						order1 = order2;
					}
				}
			}
			if (order1 != null) {
				AbstractNodeCollection.rekey(region, order1, key1, key2, -52665203);
				continue;
			}
			if (region.sizeOf(-1910004235) < SLOT_LIMIT) {
				int size = region.sizeOf(-1910004235);
				((IgnoreEntry) region.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
			}
		}
	}

	/**
	 * Same rules as decodeEntries, but opcodes come from readOpcodeRaw and the handler receives
	 * getKey instead of getDisplayText.
	 */
	public void decodeEntriesRetry(PacketBuffer reader, int end) {
		while (-2108739579 * reader.offset < end) {
			int opcode = reader.readOpcodeRaw(1742018781);
			if (opcode == OP_END) {
				// Only this opcode 4 name is read through readStringChecked; the three strings of
				// other records use readString.
				TextKey key1 = new TextKey(reader.readStringChecked((byte) 0), this.loader);
				if (!key1.hasKey(-1517072989)) {
					throw new IllegalStateException();
				}
				Checks.handler.removeIgnoreInternal(key1.getKey(-922684000), false, -1858998243);
				continue;
			}
			boolean paired = (opcode & FLAG_PAIRED) != 0;
			TextKey key1 = new TextKey(reader.readString((byte) 0), this.loader);
			TextKey key2 = new TextKey(reader.readString((byte) 0), this.loader);
			reader.readString((byte) 0);
			if (!key1.hasKey(-2037459750)) {
				throw new IllegalStateException();
			}
			IgnoreEntry order1 = (IgnoreEntry) this.getByKey(key1, 103978630);
			if (paired) {
				IgnoreEntry order2 = (IgnoreEntry) this.getByKey(key2, 103978630);
				if (null != order2 && order2 != order1) {
					if (order1 != null) {
						AbstractNodeCollection.removeNodeStatic(this, order2, 1094954970);
					} else {
						order1 = order2;
					}
				}
			}
			if (order1 != null) {
				AbstractNodeCollection.rekey(this, order1, key1, key2, -52665203);
				continue;
			}
			if (this.sizeOf(-1910004235) < SLOT_LIMIT) {
				int size = this.sizeOf(-1910004235);
				((IgnoreEntry) this.insert(key1, key2, (byte) 1)).sortKey = size * 1545097983;
			}
		}
	}
}
