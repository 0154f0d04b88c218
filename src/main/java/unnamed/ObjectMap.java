/*
 * Lays a lazily created HashMap of KeyPair nodes over a MouseHandler source. Writes go only to the
 * map, and integer reads check the map first and fall back to source.cellAt. All write methods
 * share one rule: create the map on the first write, add a KeyPair for an unseen key, and
 * otherwise overwrite the existing node's value in place. Iteration yields only the KeyPair
 * overrides, and nothing before the first write.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectMap implements ObjectList {

	final MouseHandler source;
	/**
	 * Null until the first write; every reader checks for that before using it.
	 */
	Map map;
	static long[] keyCache;

	public ObjectMap(MouseHandler source) {
		this.source = source;
	}

	@Override
	public int compareIndices(int idx, int guard) {
		try {
			if (map != null) {
				if(guard == -1871041691) {
					throw new IllegalStateException();
				}
				KeyPair entry = (KeyPair) map.get(idx);
				if (null != entry) {
					// The stored value must be an Integer; anything else throws
					// ClassCastException, which is then wrapped.
					return (Integer) entry.value;
				}
			}
			// Keys with no override read the source's cell.
			return (Integer) source.cellAt(idx, -1976078288);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xz.ax(" + ')');
		}
	}

	@Override
	public void insertAt(int key, Object value, byte b) {
		try {
			if (null == map) {
				map = new HashMap();
				// The first write creates the map and stores its node directly, so no lookup is
				// needed.
				map.put(key, new KeyPair(key, value));
			}
			else {
				KeyPair node = (KeyPair) map.get(key);
				if (null == node) {
					if(b != 0) {
						throw new IllegalStateException();
					}
					map.put(key, new KeyPair(key, value));
				} else {
					// Reusing the node keeps the same KeyPair in the map and changes only its
					// value.
					node.value = value;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xz.ao(" + ')');
		}
	}

	@Override
	public int removeAt(int key) {
		// Reads without removing anything: this is the same map-then-source lookup as
		// compareIndices.
		if (map != null) {
			KeyPair ouraNode = (KeyPair) map.get(key);
			if (null != ouraNode) {
				return (Integer) ouraNode.value;
			}
		}
		return (Integer) source.cellAt(key, -1976078288);
	}

	@Override
	public void add(int idx, Object value) {
		if (null == map) {
			map = new HashMap();
			map.put(idx, new KeyPair(idx, value));
		} else {
			KeyPair node = (KeyPair) map.get(idx);
			if (null == node) {
				map.put(idx, new KeyPair(idx, value));
			} else {
				node.value = value;
			}
		}
	}

	@Override
	public void put(int key, Object value) {
		if (null == map) {
			map = new HashMap();
			map.put(key, new KeyPair(key, value));
		} else {
			KeyPair ouraNode = (KeyPair) map.get(key);
			if (null == ouraNode) {
				map.put(key, new KeyPair(key, value));
			} else {
				ouraNode.value = value;
			}
		}
	}

	@Override
	public void setAt(int idx, Object value) {
		if (null == map) {
			map = new HashMap();
			map.put(idx, new KeyPair(idx, value));
		}
		else {
			KeyPair node = (KeyPair) map.get(idx);
			if (null == node) {
				map.put(idx, new KeyPair(idx, value));
			} else {
				node.value = value;
			}
		}
	}

	public static void closeConnection(VolumePreferences prefs, boolean b) {
		if(prefs == null) {
			prefs.isMuted();
		}
	}

	@Override
	public Iterator iterator() {
		try {
			if (null == map) {
				return Collections.emptyList().iterator();
			}
			// Returns the map's live values view, so writes made during iteration go into the same
			// map.
			return map.values().iterator();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xz.iterator(" + ')');
		}
	}

	public static boolean isPrimaryKind(int kind, int dummy) {
		try {
			boolean primary = false;
			// Only kind 85 counts as primary; every other kind returns false.
			if (kind == 85) {
				if(dummy <= 155029499) {
					throw new IllegalStateException();
				}
				primary = true;
			}
			return primary;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xz.ai(" + ')');
		}
	}
}
