package unnamed;

/**
 * Archives by the display name the loader registers them under.
 */
public final class ArchiveRegistry {

	static final java.util.HashMap archives = new java.util.HashMap();

	public static void register(Archive archive, String name, byte guard) {
		archives.put(name, archive);
	}
}
