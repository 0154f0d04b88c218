/*
 * Collects entry ids from the children array of a top-level CacheEntry into a growable int buffer
 * and hands them back one at a time in the order they were pushed. A load call (load, loadInto,
 * resetFrom, loadChecked or loadWithFlags) must come first: it sets root, clears the count and
 * cursor, then fills the buffer by mode. Mode 0 takes every child, while modes 1 and 2 walk the
 * parent links between children, one level or the whole subtree. Filter calls then swap buffer
 * with spareBuffer and push back only the ids whose looked-up param matches. Reads go through
 * nextId, popId or nextNode, which advance readPos. The class also holds unrelated static helpers
 * for packet writing, scheduler registration, rendering and number parsing.
 */
package unnamed;

import java.util.Arrays;

public class NodeIdStack {

	/**
	 * Number of ids held. Every reader multiplies it by -735292815 to get the count, and pushId
	 * advances the raw field by 1843736209. Setting it to 0 empties the buffer.
	 */
	int			size;

	/**
	 * Read cursor, scaled by 700413613 when read. The readers advance it before indexing, so ids
	 * come out first-pushed first. Loads reset it, filters do not.
	 */
	int			readPos;

	/**
	 * Holds the ids in slots 0 up to count minus 1. Slots past the count may hold stale ids from
	 * earlier loads.
	 */
	int[]		buffer;

	static final int	MODE_ROOT	= 0;

	static final int	MODE_NODE	= 1;

	/**
	 * Loads accept only modes 0, 1 and 2. Mode 2 is the deep walk.
	 */
	static final int	MODE_COUNT	= 3;

	public static final int	DEFAULT_CAPACITY = 96;

	static final int	SENTINEL_ID		= 249;

	/**
	 * Entry whose children array every stored id indexes into. All reads and filters look ids up
	 * here, not in the node a walk started from.
	 */
	CacheEntry		root;

	/**
	 * Swapped with buffer by the filter methods, so filtering reuses the old storage instead of
	 * allocating. After a swap, an array that pushId grew becomes the spare.
	 */
	int[]			spareBuffer;

	public NodeIdStack() {
		// Both arrays start with 32 slots. Only the live buffer ever grows.
		buffer = new int[32];
		spareBuffer = new int[32];
		readPos = 0;
	}

	/**
	 * Resets the stack and refills it from root by mode. Example: mode 0 with children [A, null,
	 * B] pushes A's childIndex and then B's childIndex. These are the entries' own ids, not their
	 * array positions.
	 */
	public void load(int mode, CacheEntry root, int childIndex) {
		this.root = root;
		size = 0;
		readPos = 0;
		// A mode outside 0 to 2 throws only after root has already been replaced and the count
		// cleared.
		if (mode >= 0 && mode < MODE_COUNT) {
			// Root must be top-level: its childIndex must read as -1 and its type as 0, or a
			// RuntimeException is thrown. A null root or null children array leaves the stack
			// empty without error.
			if (root != null && (-1 != root.childIndex * 2057272963 || root.type * 31744659 != 0)) {
				throw new RuntimeException("");
			} else if (root != null && root.children != null) {
				if (0 == mode) {
					CacheEntry[] children = root.children;

					// Mode 0 ignores parent links and takes every non-null entry.
					for (int i = 0; i < children.length; ++i) {
						CacheEntry child = children[i];
						if (null != child) {
							pushId(this, child.childIndex * 2057272963, 1575936038);
						}
					}
				} else {
					boolean deep = 1 != mode;// mode 1 is shallow
					// A childIndex of -1 starts the walk at root itself, whose range is the whole
					// array. A valid index starts at that child instead. An out-of-range index or
					// a null slot leaves the stack empty with no error.
					if (childIndex == -1) {
						pushChildren(this, root, deep, -1765664621);
					} else if (childIndex >= 0 && childIndex < root.children.length && null != root.children[childIndex]) {
						pushChildren(this, root.children[childIndex], deep, 51410091);
					}
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	public static void pushMatchingChildren(NodeIdStack stack, CacheEntry node, boolean deep) {
		// The root's range is its whole children array, while any other node uses its firstChild
		// to lastChild slots. Both bounds are inclusive positions in root.children.
		int start = stack.root == node ? 0 : -533887235 * node.firstChild;
		int end = node == stack.root ? node.children.length - 1 : 1589411981 * node.lastChild;

		for (int i = start; i <= end; ++i) {
			CacheEntry child = stack.root.children[i];
			// A slot counts as a child only when its kind equals the node's childIndex. Example:
			// node childIndex 4 with range 10 to 12, where slots 10 and 12 have kind 4 and slot 11
			// has kind 7, pushes the ids of slots 10 and 12.
			if (child != null && node.childIndex * 2057272963 == -2060351355 * child.kind) {
				pushId(stack, child.childIndex * 2057272963, 1976419697);
				// Descends only when the child's own range is non-empty, meaning first is not past
				// last. The deeper calls always pass deep as true, so a deep walk pushes the whole
				// subtree in pre-order.
				if (deep && child.firstChild * -533887235 <= 1589411981 * child.lastChild) {
					pushChildren(stack, child, true, -1479468075);
				}
			}
		}
	}

	/**
	 * Same steps as load, but applied to the given stack.
	 */
	public static void loadInto(NodeIdStack stack, int mode, CacheEntry root, int childIndex) {
		if (stack == null) {
			stack.load(mode, root, mode);
		}
		stack.root = root;
		stack.size = 0;
		stack.readPos = 0;
		if (mode >= 0 && mode < MODE_COUNT) {
			if (root != null && (-1 != root.childIndex * 2057272963 || root.type * 31744659 != 0)) {
				throw new RuntimeException("");
			} else if (root != null && root.children != null) {
				if (0 == mode) {
					CacheEntry[] children = root.children;

					for (int i = 0; i < children.length; ++i) {
						CacheEntry child = children[i];
						if (null != child) {
							pushId(stack, child.childIndex * 2057272963, 473386259);
						}
					}
				} else {
					boolean deep = 1 != mode;// mode 1 is shallow
					if (childIndex == -1) {
						pushChildren(stack, root, deep, 936818561);
					} else if (childIndex >= 0 && childIndex < root.children.length && null != root.children[childIndex]) {
						pushChildren(stack, root.children[childIndex], deep, -735399162);
					}
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Returns a copy of the first count ids, including ids the cursor has already passed. Later
	 * pushes do not change the returned array.
	 */
	public int[] copyIds(int unused) {
		try {
			return Arrays.copyOf(buffer, size * -735292815);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.as(" + ')');
		}
	}

	/**
	 * Pre-order walk: each matching child's id is pushed before the ids of its descendants. The
	 * range and matching rules are the same as in pushMatchingChildren.
	 */
	public static void pushChildren(NodeIdStack stack, CacheEntry node, boolean deep, int mode) {
		if (stack == null) {
			stack.pushChildrenOf(node, deep, mode);
		}
		try {
			int from;
			if (stack.root == node) {
				if (mode == 347504874) {
					return;
				}
				from = 0;
			} else {
				from = node.firstChild * -533887235;
			}
			int to;
			if (node == stack.root) {
				if (mode == 347504874) {
					throw new IllegalStateException();
				}
				to = node.children.length - 1;
			} else {
				to = node.lastChild * 1589411981;
			}

			for (int i = from; i <= to; ++i) {
				// The loop indexes root.children even when node is a deeper entry, because child
				// ranges are positions in that one shared array.
				CacheEntry child = stack.root.children[i];
				if (null != child) {
					if (mode == 347504874) {
						throw new IllegalStateException();
					}
					if (node.childIndex * 2057272963 == -2060351355 * child.kind) {
						if (mode == 347504874) {
							throw new IllegalStateException();
						}
						pushId(stack, child.childIndex * 2057272963, -427632800);
						if (deep && child.firstChild * -533887235 <= 1589411981 * child.lastChild) {
							if (mode == 347504874) {
								break;
							}
							pushChildren(stack, child, true, 1205093273);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// Every RuntimeException is rethrown through ErrorWrapper.wrap with a short tag, as in
			// the other methods here.
			throw ErrorWrapper.wrap(e, "lr.ai(" + ')');
		}
	}

	/**
	 * Same count as size().
	 */
	public int count(byte unused) {
		try {
			return this.size * -735292815;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ag(" + ')');
		}
	}

	/**
	 * Writes the codes of fixed shared holders into entry.buffer, with widths mixing bytes,
	 * shorts, ints and little-endian ints, plus one literal 0 byte. The order and widths make up
	 * the record layout, so any reader of this record must read the fields in exactly this
	 * sequence.
	 */
	static void applyClientDefaults(CachedPoolEntry entry, int unused) {
		try {
			PacketBuffer.writeByte(entry.buffer, -1757755537 * InputDefaults.input.code, -1344109114);
			entry.buffer.writeShort(-1757755537 * io.value.code, (byte) -17);
			PacketBuffer.writeByte(entry.buffer, -1757755537 * IconIndex.icon.code, -1303048086);
			entry.buffer.writeInt(-1757755537 * RtSortComparator.sharedHelper.code, -1811521060);
			entry.buffer.writeShort(-1757755537 * HslColor.lookup.code, (byte) -48);
			entry.buffer.writeInt(-1757755537 * EntryDefaults.entry.code, 1004653160);
			PacketBuffer.writeByte(entry.buffer, 0, -1940457112);
			entry.buffer.writeIntLittle(-1757755537 * InsertResult.result.code, -875893072);
			entry.buffer.writeShort(-1757755537 * GraphicsDefaults.graphics.code, (byte) -40);
			PacketBuffer.writeByte(entry.buffer, -1757755537 * WorldViewManager.sharedHolder.code, -1900774184);
			entry.buffer.writeInt(-1757755537 * ModelLoader2.id.code, -1426728081);
			PacketBuffer.writeByte(entry.buffer, -1757755537 * CycleDefaults.cycle.code, -1492532837);
			entry.buffer.writeInt(-1757755537 * InterpolationUtil.scratchBuffer.code, 1313615397);
			entry.buffer.writeIntLittle(-1757755537 * ConfigInfo.config.code, 819108421);
			entry.buffer.writeIntLittle(-1757755537 * PlayerEntity.worldHelper.code, -1421723834);
			entry.buffer.writeShort(-1757755537 * CameraDefaults.camera.code, (byte) -95);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.af(" + ')');
		}
	}

	/**
	 * Returns the next unread id, or -1 once the cursor reaches the count. For an exhausted
	 * cursor, only the argument that nextNode passes yields -1; any other argument raises
	 * IllegalStateException.
	 */
	public int nextId(int checksum) {
		try {
			if (readPos * 700413613 >= size * -735292815) {
				if (checksum != -1765966619) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				// Advancing before the read means the first call returns buffer[0], and the cursor
				// always counts the ids already handed out.
				readPos += 804478245;
				return buffer[readPos * 700413613 - 1];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.au(" + ')');
		}
	}

	/**
	 * Instance form of the parent-link walk, pushing into this stack.
	 */
	final void pushRange(CacheEntry node, boolean deep) {
		int start = root == node ? 0 : node.firstChild * -533887235;
		int end = node == root ? node.children.length - 1 : node.lastChild * 1589411981;

		for (int i = start; i <= end; ++i) {
			CacheEntry child = root.children[i];
			if (child != null && node.childIndex * 2057272963 == -2060351355 * child.kind) {
				pushId(this, child.childIndex * 2057272963, -250967237);
				if (deep && child.firstChild * -533887235 <= 1589411981 * child.lastChild) {
					pushChildren(this, child, true, 1542909286);
				}
			}
		}
	}

	/**
	 * Keeps the ids whose param of the given type equals expected. The test is reference equality
	 * first, which also lets null match null, and then equals. A null param with a non-null
	 * expected value drops the id. Example: ids [3, 5, 8] where only 5 fails gives [3, 8] with a
	 * count of 2.
	 */
	public void retainMatching(int type, Object expected, Object arg) {
		// swap buffers, then push back only the ids whose value matches
		int[] saved = buffer;
		// The count is captured before size is cleared, because the pushes below rebuild it from
		// zero.
		int n = size * -735292815;
		buffer = spareBuffer;
		size = 0;
		spareBuffer = saved;

		for (int i = 0; i < n; ++i) {
			// Each stored id is used as an index into root.children. An id outside that array
			// throws ArrayIndexOutOfBoundsException.
			CacheEntry child = root.children[saved[i]];
			if (null != child) {
				Object actual = CacheEntry.getParam(child, type, arg, (byte) 0);
				if (actual == expected) {
					pushId(this, saved[i], -1581267174);
				} else if (null != actual && actual.equals(expected)) {
					pushId(this, saved[i], -1581267174);
				}
			}
		}

	}

	/**
	 * Draws only when the path's pendingState does not read as -1. It prepares that state with
	 * flags, then draws it at x, y with level.
	 */
	public static void renderEntry(InterfaceRenderer cache, int x, int y, PathController path, int level, int flags) {
		if(cache == null) {
			cache.render(x, x, path, x, x);
			return;
		}
		if (path.pendingState * -1661773967 != -1) {
			cache.prepare(path.pendingState * -1661773967, path, flags, -148358367);
			cache.draw(-1661773967 * path.pendingState, 0, 0, x, y, 0, 0, path, level, 241503490);
		}
	}

	/**
	 * Counts every id pushed since the last load or filter, including ids already read.
	 */
	public int size() {
		return size * -735292815;
	}

	/**
	 * Maps the next id to its entry in root.children. It returns null once the ids are exhausted,
	 * or when that slot is null.
	 */
	public CacheEntry nextNode() {
		int id = nextId(-1765966619);
		return id >= 0 ? root.children[id] : null;
	}

	public CacheEntry takeNode() {
		int id = this.nextId(-1765966619);
		return id >= 0 ? root.children[id] : null;
	}

	/**
	 * Static cursor read with no argument check. It returns -1 when every id has been read.
	 */
	public static int nextIdOf(NodeIdStack stack) {
		if(stack.readPos * 700413613 >= stack.size * -735292815) {
			return -1;
		} else {
			stack.readPos += 804478245;
			return stack.buffer[stack.readPos  * 700413613 - 1];
		}
	}

	/**
	 * Takes the oldest unread id, not the most recently pushed one. This is the same order as
	 * nextId.
	 */
	public int popId() {
		if (readPos * 700413613 >= size * -735292815) {
			return -1;
		} else {
			readPos += 804478245;
			return buffer[readPos * 700413613 - 1];
		}
	}

	/**
	 * Copy of the live ids, the same as copyIds.
	 */
	public int[] toIdArray() {
		return Arrays.copyOf(buffer, size * -735292815);
	}

	public int[] copyAll() {
		return Arrays.copyOf(buffer, size * -735292815);
	}

	public void retainEquals(int type, Object expected, Object arg) {
		// swap buffers, then push back only the ids whose value matches
		int[] saved = buffer;
		int n = size * -735292815;
		buffer = spareBuffer;
		size = 0;
		spareBuffer = saved;

		for (int i = 0; i < n; ++i) {
			CacheEntry child = root.children[saved[i]];
			if (null != child) {
				Object actual = CacheEntry.getParam(child, type, arg, (byte) 0);
				if (actual == expected) {
					pushId(this, saved[i], 227780581);
				} else if (null != actual && actual.equals(expected)) {
					pushId(this, saved[i], 227780581);
				}
			}
		}

	}

	/**
	 * An entry is returned only when checksum is below -1136359579, otherwise
	 * IllegalStateException is thrown. An exhausted cursor returns null without looking at
	 * checksum.
	 */
	public CacheEntry nextNodeChecked(int checksum) {
		try {
			int id = nextId(-1765966619);
			if (id >= 0) {
				if (checksum >= -1136359579) {
					throw new IllegalStateException();
				}

				return root.children[id];
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.al(" + ')');
		}
	}

	/**
	 * Parses the sequence in base 10 through TimeHelper.parseRadixInt, passing true for its flag.
	 */
	public static int parseDecimal(CharSequence sequence, int unused) {
		try {
			return TimeHelper.parseRadixInt(sequence, 10, true, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ag(" + ')');
		}
	}

	/**
	 * Same reset and fill as load.
	 */
	public void resetFrom(int mode, CacheEntry root, int childIndex) {
		this.root = root;
		size = 0;
		readPos = 0;
		if (mode >= 0 && mode < MODE_COUNT) {
			if (root != null && (-1 != root.childIndex * 2057272963 || root.type * 31744659 != 0)) {
				throw new RuntimeException("");
			} else if (root != null && root.children != null) {
				if (0 == mode) {
					CacheEntry[] children = root.children;

					for (int i = 0; i < children.length; ++i) {
						CacheEntry child = children[i];
						if (null != child) {
							pushId(this, child.childIndex * 2057272963, -1527912592);
						}
					}
				} else {
					boolean deep = 1 != mode;// mode 1 is shallow
					if (childIndex == -1) {
						pushChildren(this, root, deep, 695007701);
					} else if (childIndex >= 0 && childIndex < root.children.length && null != root.children[childIndex]) {
						pushChildren(this, root.children[childIndex], deep, -1815454467);
					}
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Builds a Scheduler from the loader and name, appends it to client.schedulers, and adds its
	 * limit (scaled by 825660895) to client.totalWeight.
	 */
	static void registerEntry(ByteStream loader, String name, byte flag) {
		try {
			Scheduler scheduler = new Scheduler(loader, name);
			client.schedulers.add(scheduler);
			client.totalWeight += scheduler.limit * 825660895;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.as(" + ')');
		}
	}

	/**
	 * Static form of the filter. The buffer swap happens before the per-id checksum test. So with
	 * a wrong checksum and at least one id, the call throws with the stack left empty and the old
	 * ids sitting in spareBuffer.
	 */
	public static void filterStatic(NodeIdStack stack, int type, Object expected, Object arg, int checksum) {
		if (stack == null) {
			stack.filterInstance(type, expected, expected, type);
			return;
		}
		try {
			int[] saved = stack.buffer;
			int n = stack.size * -735292815;
			stack.buffer = stack.spareBuffer;
			stack.size = 0;
			stack.spareBuffer = saved;

			for (int i = 0; i < n; ++i) {
				if (checksum != 345599001) {
					throw new IllegalStateException();
				}

				CacheEntry child = stack.root.children[saved[i]];
				if (null != child) {
					if (checksum != 345599001) {
						throw new IllegalStateException();
					}
					Object actual = CacheEntry.getParam(child, type, arg, (byte) 0);
					if (actual == expected) {
						pushId(stack, saved[i], 1503463261);
						// Moves on straight away so that a reference match is not also pushed by
						// the equals test below.
						continue;
					}

					if (checksum != 345599001) {
						throw new IllegalStateException();
					}

					if (null != actual) {
						if (checksum != 345599001) {
							break;
						}

						if (actual.equals(expected)) {
							pushId(stack, saved[i], 1503463261);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ad(" + ')');
		}
	}

	/**
	 * Forwards every argument to BatchRenderer.submit, using HttpCall.active as the target.
	 */
	static void submitBatch(int screenX, int screenY, int width, int height, int offset, short[] indicesA, int[] verticesA, short[] indicesB, int[] verticesB, int count, boolean flipped, short screenRequest, int unused) {
		try {
			BatchRenderer.submit(HttpCall.active, screenX, screenY, width, height, offset, indicesA, verticesA, indicesB, verticesB, count, flipped, screenRequest, (byte) 72);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.dc(" + ')');
		}
	}

	/**
	 * Instance form of filterStatic, with the same checksum rule and swap order.
	 */
	public void filterInstance(int type, Object expected, Object arg, int checksum) {
		try {
			int[] saved = buffer;
			int n =  size * -735292815;
			buffer = spareBuffer;
			size = 0;
			spareBuffer = saved;

			for (int i = 0; i < n; ++i) {
				if (checksum != 345599001) {
					throw new IllegalStateException();
				}

				CacheEntry child = root.children[saved[i]];
				if (null != child) {
					if (checksum != 345599001) {
						throw new IllegalStateException();
					}
					Object actual = CacheEntry.getParam(child, type, arg, (byte) 0);
					if (actual == expected) {
						pushId(this, saved[i], 1503463261);
						continue;
					}

					if (checksum != 345599001) {
						throw new IllegalStateException();
					}

					if (null != actual) {
						if (checksum != 345599001) {
							break;
						}

						if (actual.equals(expected)) {
							pushId(this, saved[i], 1503463261);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ad(" + ')');
		}
	}

	/**
	 * Another static form of the parent-link walk. Its ranges and matching rules are the same as
	 * pushMatchingChildren.
	 */
	public static void pushMatching(NodeIdStack stack, CacheEntry node, boolean deep) {
		int start = stack.root == node ? 0 : node.firstChild * -533887235;
		int end = node == stack.root ? node.children.length - 1 : node.lastChild * 1589411981;

		for (int i = start; i <= end; ++i) {
			CacheEntry child = stack.root.children[i];
			if (child != null && node.childIndex * 2057272963 == -2060351355 * child.kind) {
				pushId(stack, child.childIndex * 2057272963, 1504272925);
				if (deep && child.firstChild * -533887235 <= 1589411981 * child.lastChild) {
					pushChildren(stack, child, true, -1030849802);
				}
			}
		}
	}

	/**
	 * Same fill rules as load. Any checksum of 1 or more either throws or returns early, which can
	 * leave the stack reset but empty.
	 */
	public static void loadChecked(NodeIdStack stack, int mode, CacheEntry root, int childIndex, byte checksum) {
		if (stack == null) {
			stack.loadWithFlags(mode, root, mode, checksum);
		}
		try {
			stack.root = root;
			stack.size = 0;
			stack.readPos = 0;
			if (mode >= 0) {
				if (checksum >= 1) {
					throw new IllegalStateException();
				}

				if (mode < MODE_COUNT) {
					l1: {
						if (root != null) {
							if (checksum >= 1) {
								throw new IllegalStateException();
							}

							// Only a root whose childIndex reads -1 and whose type reads 0 gets
							// past the label. Any other non-null root reaches the
							// RuntimeException.
							if (-1 == root.childIndex * 2057272963) {
								if (root.type * 31744659 == 0) {
									break l1;
								}

								if (checksum >= 1) {
									throw new IllegalStateException();
								}
							}

							throw new RuntimeException("");
						}
					}

					if (root != null) {
						if (root.children != null) {
							if (0 == mode) {
								if (checksum >= 1) {
									throw new IllegalStateException();
								}

								CacheEntry[] children = root.children;

								for (int i = 0; i < children.length; ++i) {
									if (checksum >= 1) {
										throw new IllegalStateException();
									}

									CacheEntry child = children[i];
									if (null != child) {
										pushId(stack, child.childIndex * 2057272963, -1376307383);
									}
								}
							} else {
								boolean isDeep;
								if (1 != mode) {
									if (checksum >= 1) {
										return;
									}

									isDeep = true;
								} else {
									isDeep = false;
								}

								boolean deep = isDeep;
								if (childIndex == -1) {
									if (checksum >= 1) {
										return;
									}
									pushChildren(stack, root, deep, -851378608);
								} else if (childIndex >= 0) {
									if (checksum >= 1) {
										return;
									}
									if (childIndex < root.children.length) {
										if (checksum >= 1) {
											throw new IllegalStateException();
										}

										if (root.children[childIndex] != null) {
											if (checksum >= 1) {
												throw new IllegalStateException();
											}

											pushChildren(stack, root.children[childIndex], deep, -450908382);
										}
									}
								}
							}

							// The populated paths return here. The throw below is reached only for
							// a negative mode or a mode of 3 or more.
							return;
						}

						if (checksum >= 1) {
							throw new IllegalStateException();
						}
					}

					return;
				}

				if (checksum >= 1) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ax(" + ')');
		}
	}

	/**
	 * Instance form of pushChildren. Its deeper levels still go through the static pushChildren.
	 */
	final void pushChildrenOf(CacheEntry node, boolean deep, int mode) {
		try {
			int from;
			if (this.root == node) {
				if (mode == 347504874) {
					return;
				}
				from = 0;
			} else {
				from = node.firstChild * -533887235;
			}
			int to;
			if (node == this.root) {
				if (mode == 347504874) {
					throw new IllegalStateException();
				}
				to = node.children.length - 1;
			} else {
				to = node.lastChild * 1589411981;
			}

			for (int i = from; i <=  to; ++i) {
				CacheEntry child = this.root.children[i];
				if (null != child) {
					if (mode == 347504874) {
						throw new IllegalStateException();
					}

					if (node.childIndex * 2057272963 == -2060351355 * child.kind) {
						if (mode == 347504874) {
							throw new IllegalStateException();
						}

						pushId(this, child.childIndex * 2057272963, -427632800);
						if (deep && child.firstChild * -533887235 <= 1589411981 * child.lastChild) {
							if (mode == 347504874) {
								break;
							}

							pushChildren(this, child, true, 1205093273);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ai(" + ')');
		}
	}

	/**
	 * Appends one id, doubling the buffer when the count equals its length. Example: the 33rd push
	 * grows 32 slots to 64.
	 */
	public static void pushId(NodeIdStack stack, int id, int checksum) {
		if (stack == null) {
			stack.appendId(id, id);
			return;
		}
		try {
			if (stack.buffer.length == -735292815 * stack.size) {
				if (checksum <= -2051308259) {
					throw new IllegalStateException();
				}
				stack.buffer = Arrays.copyOf(stack.buffer, stack.buffer.length * 2);
			}

			// Advances size first, then stores at the new count minus 1, so the first push fills
			// slot 0.
			stack.buffer[-735292815 * (stack.size += 1843736209) - 1] = id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ao(" + ')');
		}
	}

	/**
	 * Same as loadChecked but on this stack, with flag taking the checksum's role.
	 */
	public void loadWithFlags(int mode, CacheEntry root, int childIndex, byte flag) {
		try {
			this.root = root;
			this.size = 0;
			this.readPos = 0;
			if (mode >= 0) {
				if (flag >= 1) {
					throw new IllegalStateException();
				}

				if (mode < 3) {
					l1: {
						if (root != null) {
							if (flag >= 1) {
								throw new IllegalStateException();
							}

							if (-1 == root.childIndex * 2057272963) {
								if (root.type * 31744659 == 0) {
									break l1;
								}

								if (flag >= 1) {
									throw new IllegalStateException();
								}
							}

							throw new RuntimeException("");
						}
					}

					if (root != null) {
						if (root.children != null) {
							if (0 == mode) {
								if (flag >= 1) {
									throw new IllegalStateException();
								}

								CacheEntry[] children = root.children;

								for (int i = 0; i < children.length; ++i) {
									if (flag >= 1) {
										throw new IllegalStateException();
									}

									CacheEntry child = children[i];
									if (null != child) {
										pushId(this, child.childIndex * 2057272963, -1376307383);
									}
								}
							} else {
								boolean isDeep;
								if (1 != mode) {
									if (flag >= 1) {
										return;
									}

									isDeep = true;
								} else {
									isDeep = false;
								}

								boolean deep = isDeep;
								if (childIndex == -1) {
									if (flag >= 1) {
										return;
									}
									pushChildren(this, root, deep, -851378608);
								} else if (childIndex >= 0) {
									if (flag >= 1) {
										return;
									}
									if (childIndex < root.children.length) {
										if (flag >= 1) {
											throw new IllegalStateException();
										}

										if (root.children[childIndex] != null) {
											if (flag >= 1) {
												throw new IllegalStateException();
											}

											pushChildren(this, root.children[childIndex], deep, -450908382);
										}
									}
								}
							}

							return;
						}

						if (flag >= 1) {
							throw new IllegalStateException();
						}
					}

					return;
				}

				if (flag >= 1) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ax(" + ')');
		}
	}

	/**
	 * Instance form of pushId, with the same growth and store order.
	 */
	final void appendId(int id, int checksum) {
		try {
			if (this.buffer.length == -735292815 * this.size) {
				if (checksum <= -2051308259) {
					throw new IllegalStateException();
				}
				this.buffer = Arrays.copyOf(this.buffer, this.buffer.length * 2);
			}

			this.buffer[-735292815 * (this.size += 1843736209) - 1] = id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.ao(" + ')');
		}
	}
}
