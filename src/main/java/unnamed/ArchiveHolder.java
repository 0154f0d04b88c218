package unnamed;

/**
 * Static home of two archives: store, the client scripts' archive, and archive, which
 * SceneRenderer2 and MapElementDefinition read.
 */
public class ArchiveHolder {
	static Archive3 store;
	static Archive3 archive;
}
