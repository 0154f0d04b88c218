/*
 * A pending login entry for the PendingLogin interface: it holds a world number and a cluster
 * whose text serves as the name, and stamps itself with the server time in seconds when created.
 * The constructor narrows worldId to a short and then passes the timestamp once through
 * updateTimestamp.
 */
package unnamed;

import net.runelite.api.PendingLogin;

public class LoginNotice extends LinkedNode2 implements PendingLogin {

	public short worldId;
	public static final int FLAG_MEMBERS = 56;
	public TextKey cluster;
	static final int MAX_ENTRIES = 41;
	static final int RETRY_COUNT = 7;
	static byte[][] buffers;
	static final int FLAG_PRIORITY = 150;
	static final int FLAG_LEGACY = 83;
	public static final int FLAG_LARGE = 8192;
	/**
	 * Seeded from server time in whole seconds when the entry is created.
	 */
	public int timestamp = (int) (RegionDecoder.getServerTime(295051255) / 1000L) * -1970410405;

	@Override
	public short getWorld() {
		return worldId;
	}

	/**
	 * The arguments are not used. Only the stored timestamp changes, and the constructor calls
	 * this once.
	 */
	public void updateTimestamp(TextKey cluster, int worldId) {
		timestamp = (timestamp * -569547821 + 5) * -1970410405;
	}

	public TextKey getCluster() {
		return cluster;
	}

	@Override
	public String getName() {
		// Throws when cluster is null, since the name is read straight from it.
		return this.getCluster().getText();
	}

	/**
	 * Values outside the short range wrap when cast.
	 */
	LoginNotice(TextKey cluster, int worldId) {
		this.cluster = cluster;
		this.worldId = (short) worldId;
		updateTimestamp(cluster, worldId);
	}

}
