package unnamed;

/**
 * Where the update server keeps its index of archives: the master index is file 255 of the group
 * in slotBase.
 */
public class Client2 {
	static final Client2 config = new Client2(255);
	final int slotBase;

	Client2(int slotBase) {
		this.slotBase = slotBase * -1261138329;
	}
}
