/*
 * Fields are set only by the constructor here, and getTop hands out the first node of the chain.
 */
package unnamed;

/**
 * The ground items of a tile: the first node of the tile's item chain and the height the pile is
 * drawn at.
 */
public class ItemLayer {
	LinkedNode2 top;
	int x;
	int y;
	int height;

	public ItemLayer(LinkedNode2 top, int x, int y, int height) {
		this.top = top;
		this.x = x;
		this.y = y;
		this.height = height;
	}

	public LinkedNode2 getTop() {
		return this.top;
	}
}
