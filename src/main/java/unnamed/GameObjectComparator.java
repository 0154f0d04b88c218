/*
 * Orders DynamicObjects by the third component of their projection through the shared static
 * projector, largest first. Objects owned by the local player get 12 taken off their key, which
 * moves them toward the end. projector must be assigned before any comparison.
 */
package unnamed;

import java.util.Comparator;

class GameObjectComparator implements Comparator {
	public static Matrix4 projector;

	public int compare(Object first, Object second) {
		return this.compareByHeight((DynamicObject) first, (DynamicObject) second);
	}

	public int compareByHeight(DynamicObject first, DynamicObject second) {
		// The arguments are swapped, so higher keys sort first.
		return Integer.compare(getSortKey(second), getSortKey(first));
	}

	public static int getSortKey(DynamicObject object) {
		int key = (int) projector.project(object.x * -1350060415, object.y * 813660351, object.z * 2069385233)[2];
		if (object.owner == PlayerRegistry.localPlayer) {
			key -= 12;
		}

		return key;
	}

	public GameObjectComparator() {
	}
}
