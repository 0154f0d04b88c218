package unnamed;

/**
 * Registers an archive by its display name for the background verification of its groups: a
 * Scheduler is queued for it (NodeIdStack.registerEntry).
 */
public final class ArchiveRegistry {

	public static void register(Archive archive, String name, byte guard) {
		NodeIdStack.registerEntry(archive, name, guard);
	}
}
