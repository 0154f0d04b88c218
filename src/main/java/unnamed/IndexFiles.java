package unnamed;

/**
 * The open index file of each archive, by archive id.
 */
public final class IndexFiles {

	public static RandomAccessBuffer[] files;
}
