/*
 * Runs script opcodes 1500 to 1506. Each one pushes one int taken from a component onto
 * ScriptStack.intStack and returns 1. Any other opcode pushes nothing and returns 2. For 1506, a
 * missing parent id is looked up through the current waypoint list. Runtime failures are rethrown
 * wrapped with a tag.
 */
package unnamed;

public class OpcodeHandler {

	public int alpha;
	public int widthHint;
	public int sizeX;
	public int scaleY;
	public int clipLeft;
	public int clipTop;
	public int minY;
	public int heightHint;
	public int scaleX;
	public int depth;
	public int colorIndex;
	public int minX;
	public int offsetY;
	public int padX;
	public int flags;
	public int offsetX;
	public int padY;
	public int rotation;
	public int sizeY;
	public int layer;

	static int executeOpcode(int opcode, ScriptFile script, boolean playerReferenced, byte dummy) {
		try {
			CacheEntry entry;
			// A true playerReferenced reads ByteEncoding.sourceComponent; otherwise the shared
			// NULL_ENTRY is read.
			if (playerReferenced) {
				// Most branches reject a non-zero dummy with IllegalStateException, but 1502 and
				// 1505 never check it.
				if (dummy != 0) {
					throw new IllegalStateException();
				}

				entry = ByteEncoding.sourceComponent;
			} else {
				entry = NullVersion.NULL_ENTRY;
			}

			if (opcode == 1500) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				// The slot is computed from ScriptStack.intSp after it is updated in place, so
				// each push changes the shared stack pointer.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.x * 158146177;
				return 1;
			}

			if (1501 == opcode) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -2027800529 * entry.y;
				return 1;
			}

			if (opcode == 1502) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -496094781 * entry.width;
				return 1;
			}

			if (opcode == 1503) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1048431289 * entry.height;
				return 1;
			}

			if (1504 == opcode) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				// Booleans are pushed as 1 for hidden and 0 otherwise.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.hidden ? 1 : 0;
				return 1;
			}

			if (1505 == opcode) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 61604081 * entry.parentId;
				return 1;
			}

			if (opcode == 1506) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				int parentId = entry.parentId * 61604081;
				if (-1 == parentId) {
					// No direct parent: look it up through the node whose group matches the entry's id
					if (dummy != 0) {
						throw new IllegalStateException();
					}
					PathController path = ChatIndex.current;
					for (MenuRenderer menu = (MenuRenderer) path.waypoints.first(); null != menu; menu = (MenuRenderer) ComponentRegistry.nextNode(path.waypoints)) {

						if (dummy != 0) {
							throw new IllegalStateException();
						}
						// Compares the entry id shifted right by 16 with each node's groupId. The
						// first match's hash, cut to int, is pushed. If nothing matches, -1 is
						// pushed.
						if (1907556135 * entry.id >> 16 == -1626020885 * menu.groupId) {

							if (dummy != 0) {
								throw new IllegalStateException();
							}
							parentId = (int) menu.hash;
							break;
						}
					}

				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = parentId;
				return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ar(" + ')');
		}

		return 2;
	}

}
