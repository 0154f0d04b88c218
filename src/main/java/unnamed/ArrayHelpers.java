/*
 * Two static helpers: one returns an NPC definition's coords array itself, the other hands a
 * comparison to compareElements after casting both objects to WorldPlayer.
 */
package unnamed;

public interface ArrayHelpers
{
	static int[] getCoords(NpcDefinition frame) {
		return frame.coords;
	}

	static int compareItems(ItemComparator comparator, Object obj1, Object obj2) {
		return comparator == null ? comparator.compare(obj1, obj1) : comparator.compareElements((WorldPlayer) obj1, (WorldPlayer) obj2, -382898797);
	}
}
