/*
 * Builds an Archive for one numbered cache archive, giving it a disk store only while the cache
 * data file is open.
 */
package unnamed;

/**
 * Opens the archives of the cache: each one reads from its disk index when the cache files are open and asks the update server (Scripts.worker) for what is missing.
 */
public final class ArchiveLoader {

	public static Archive open(int id, boolean archiveFlag, boolean entryFlag, boolean resendOnMiss, boolean fallbackMode, int guard) {
		SectorStore disk = null;
		// With no open data file, disk stays null and the archive gets no disk store.
		if (Locations.dataFile != null) {
			// The store pairs the shared data file with this archive's own index file.
			disk = new SectorStore(id, Locations.dataFile, RenderMode.indexFiles[id], 1000000);
		}
		// guard is never read; the last argument is always false.
		return new Archive(disk, client.masterIndex, Scripts.worker, id, archiveFlag, entryFlag, resendOnMiss, fallbackMode, false);
	}
}
