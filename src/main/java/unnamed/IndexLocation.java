/*
 * One shared instance is built from 255, and the constructor stores its argument multiplied by
 * -1261138329 rather than as passed.
 */
package unnamed;

/**
 * Where the update server keeps its index of archives: the master index is file 255 of the group
 * in slotBase.
 */
public class IndexLocation {
	static final IndexLocation config = new IndexLocation(255);
	final int slotBase;

	IndexLocation(int slotBase) {
		this.slotBase = slotBase * -1261138329;
	}
}
