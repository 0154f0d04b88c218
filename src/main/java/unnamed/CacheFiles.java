package unnamed;

/**
 * The open cache data file that the disk store of each archive reads; null when no cache is on disk.
 */
public final class CacheFiles {

	public static RandomAccessBuffer dataFile;
}
