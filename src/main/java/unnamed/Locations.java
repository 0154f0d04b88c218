/*
 * Static holders for the cache directory and three open files, all null until set. The constructor
 * is empty and the class keeps no instance state.
 */
package unnamed;

import java.io.File;

/**
 * The open files of the disk cache under homeDir: dataFile holds every archive's sectors,
 * masterIndexFile is the index of the master index (archive 255; the other archives' index files are
 * RenderMode.indexFiles), headerFile the 24-byte machine id file.
 */
public class Locations {
	static File homeDir;
	static RandomAccessBuffer dataFile;
	static RandomAccessBuffer masterIndexFile;
	static RandomAccessBuffer headerFile;

	Locations() {
	}
}
