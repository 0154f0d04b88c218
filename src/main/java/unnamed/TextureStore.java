package unnamed;

import java.util.HashMap;

/**
 * The text entries (PoolSizes) that script op 6809 reads by id. Entries are registered as they
 * arrive; an id with none gives null, which the op pushes as "".
 */
public class TextureStore {
	static final HashMap entries = new HashMap();

	public static PoolSizes lookup(int id, int unused) {
		synchronized (entries) {
			return (PoolSizes) entries.get(id);
		}
	}

	public static void register(int id, String text) {
		synchronized (entries) {
			entries.put(id, new PoolSizes(id, text));
		}
	}
}
