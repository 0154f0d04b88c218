/*
 * Lookups lock on the map itself, and the int id is boxed to an Integer key, so entries stored
 * under any other key type are never found.
 */
package unnamed;

import java.util.HashMap;

/**
 * The text entries (PoolSizes) that script op 6809 reads by id; an id with none gives null, which
 * the op pushes as "". Nothing in this client fills the table yet.
 */
public class TextureStore {
	static final HashMap entries = new HashMap();

	public static PoolSizes lookup(int id, int unused) {
		synchronized (entries) {
			return (PoolSizes) entries.get(id);
		}
	}
}
