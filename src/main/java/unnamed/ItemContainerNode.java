/*
 * A new node starts with one empty slot: item id -1 and quantity 0. containers holds the nodes,
 * keyed by container id.
 */
package unnamed;

/**
 * One item container of the client (inventory, equipment, bank...), kept in containers under its
 * id: the item id (-1 for an empty slot) and the quantity of each slot.
 */
public class ItemContainerNode extends LinkedNode2 {
	static final ComponentRegistry containers = new ComponentRegistry(32);
	int[] itemIds = new int[]{-1};
	int[] quantities = new int[]{0};

	public ItemContainerNode() {
	}
}
