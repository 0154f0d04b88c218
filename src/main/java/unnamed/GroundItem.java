/*
 * Keeps the state of one item stack on a tile and turns its item id and quantity into a drawable
 * model; the setters store values as given, with no range checks.
 */
package unnamed;

/**
 * An item lying on a tile: its id and quantity (stored * 1527415649 and * -1268127787, read
 * * -1602264927 and * -686941827), its ownership, the cycles it appears and despawns at, and the
 * normal it is lit with. modelData caches its model until the quantity changes. The statics hold
 * the session id and the chat messages being shown.
 */
public class GroundItem extends AbstractRenderable {
	static int sessionId;
	static ChatMessages activeMessages;

	int itemId;
	int quantity;
	int ownership;
	int startCycle;
	int endCycle;
	int delay;
	int size;
	boolean active;
	Vector3 normal;
	ModelData modelData;

	GroundItem() {
	}

	/**
	 * Takes a new quantity; the cached model no longer fits it.
	 */
	void updateObjectId(int quantity) {
		// Only the quantity changes; itemId, ownership and the cycles stay as they were.
		this.quantity = quantity * -1268127787;
		this.modelData = null;
	}

	/**
	 * Static setter that copies ownership unchanged and ignores the byte; only the value 1 makes
	 * isPrivate true.
	 */
	static void applySetting(GroundItem item, int ownership, byte unused) {
		item.ownership = ownership;
	}

	/**
	 * True for an item only its owner sees yet.
	 */
	boolean isPrivate() {
		return this.ownership == 1;
	}

	/**
	 * The model of the stack: the item's model for its quantity, or null while it is not loaded.
	 */
	@Override
	public Model getModel() {
		// Both the frame part and the final model are chosen by this decoded quantity, so the
		// model follows the stack size.
		int quantity = this.quantity * -686941827;
		return ItemType.toModel(Archive.getFrame(this.itemId * -1602264927, (byte) 0).getPart(quantity, 0), quantity, 0);
	}

	void setNormal(Vector3 normal, int unused) {
		this.normal = normal;
	}
}
