/*
 * An immutable value record of one splat; all of its fields are final.
 */
package unnamed;

/**
 * A hit splat on an actor: its definition id and value, an optional second definition and value
 * shown with it, and the cycle it ends on.
 */
public class HitSplat {
	final int definitionId;
	final int value;
	final int secondDefinitionId;
	final int secondValue;
	final int endCycle;

	public HitSplat(int definitionId, int value, int secondDefinitionId, int secondValue, int endCycle) {
		this.definitionId = definitionId;
		this.value = value;
		this.secondDefinitionId = secondDefinitionId;
		this.secondValue = secondValue;
		this.endCycle = endCycle;
	}

	/**
	 * Returns the first definition id; the check argument is ignored.
	 */
	public static int getKey(HitSplat splat, int check) {
		return splat.definitionId;
	}

	/**
	 * Returns the first value as a plain int.
	 */
	public int getText(int check) {
		return this.value;
	}

	/**
	 * The cycle the splat ends on, not a duration.
	 */
	public int getTime(int check) {
		return this.endCycle;
	}
}
