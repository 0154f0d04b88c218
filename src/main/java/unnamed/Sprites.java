/*
 * Keeps a sprite array and its count; computeSize counts a null array as zero sprites, so an unset
 * set reports 0.
 */
package unnamed;

/**
 * A sprite set: size is the number of sprites in it, stored multiplied (read * -901613069).
 */
public class Sprites {
	int size;
	Sprite[] sprites;

	/**
	 * Counts the sprites, stores the count and returns it.
	 */
	public int computeSize() {
		int count = this.sprites == null ? 0 : this.sprites.length;
		this.size = count * -1726560453;
		return count;
	}
}
