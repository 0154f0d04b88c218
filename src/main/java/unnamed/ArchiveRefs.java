/*
 * Static holder for one archive handed in elsewhere.
 */
package unnamed;

/**
 * Holds the archive that ValueComparator.setSharedState hands in.
 */
public class ArchiveRefs {
	static Archive3 archive;
}
