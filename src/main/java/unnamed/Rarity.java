/*
 * Three shared instances with ids 0 to 2, in increasing rarity; the id is their only state.
 */
package unnamed;

/**
 * How often something turns up: common, uncommon or rare.
 */
public class Rarity {
	static final Rarity COMMON = new Rarity(0);
	static final Rarity UNCOMMON = new Rarity(1);
	static final Rarity RARE = new Rarity(2);

	final int id;

	Rarity(int id) {
		this.id = id;
	}
}
