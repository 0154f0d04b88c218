/*
 * Static holders for two archives shared across the client.
 */
package unnamed;

/**
 * Static home of two archives: store, the client scripts' archive, and archive, which
 * MapElementDefinition reads.
 */
public class ArchiveHolder {
	static Archive3 store;
	static Archive3 archive;
}
