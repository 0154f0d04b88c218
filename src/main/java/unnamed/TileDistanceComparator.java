/*
 * Orders GroupLayouts by their squared distance from the TileScene camera, nearest first, so
 * sorting a list with it puts close tiles ahead of far ones. compare casts both arguments to
 * GroupLayout, so other types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class TileDistanceComparator implements Comparator
{
	public final TileScene camera;

	public int distanceSquared(GroupLayout layout) {
		// The shift binds after the additions, so this is (tile * 8 + 4 − offset) × 128;
		// scrollPosition 2 with offset 0 gives (16 + 4) << 7 = 2560.
		int sceneX = layout.scrollPosition * 8 + 4 - camera.sceneOffsetX << 7;
		int sceneY = layout.insetX * 8 + 4 - camera.sceneOffsetX << 7;
		return (sceneX - camera.cameraX) * (sceneX - camera.cameraX) + (sceneY - camera.cameraY) * (sceneY - camera.cameraY);
	}

	public int compareDistance(GroupLayout a, GroupLayout b) {
		return Integer.compare(this.distanceSquared(a), this.distanceSquared(b));
	}

	public static String[] getProtocols(ServerNameConnector connector) {
		if (connector == null)
		{
			connector.getEnabledProtocols();
		}
		return null;
	}

	@Override
	public int compare(Object first, Object second) {
		GroupLayout firstLayout = (GroupLayout) first;
		GroupLayout secondLayout = (GroupLayout) second;
		return compareDistance(firstLayout, secondLayout);
	}

	public TileDistanceComparator(TileScene camera) {
		this.camera = camera;
	}

}
