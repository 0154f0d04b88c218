/*
 * Four fixed values and one query: TileScene.renderTile asks isOverlayAt for each of the 16
 * minimap cells and paints the overlay or underlay colour from the answer.
 */
package unnamed;

import net.runelite.api.SceneTileModel;

/**
 * A shaped tile: an overlay over an underlay. Shape 0 is covered by the overlay alone; any other
 * shape splits the tile along its diagonal, the overlay on the half that rotation (0 to 3 quarter
 * turns) points at.
 */
public class TileModel implements SceneTileModel {
	public final int shape;
	public final int rotation;
	public final int underlayRgb;
	public final int overlayRgb;

	public TileModel(int shape, int rotation, int underlayRgb, int overlayRgb) {
		this.shape = shape;
		this.rotation = rotation;
		this.underlayRgb = underlayRgb;
		this.overlayRgb = overlayRgb;
	}

	/**
	 * Whether the overlay covers cell (col, row) of the tile's 4 by 4 minimap cells, row 0 at the
	 * north edge.
	 */
	boolean isOverlayAt(int col, int row) {
		if (this.shape == 0) {
			return true;
		}
		// rotation & 3 keeps any rotation within 0..3. Cells on the split line count as overlay in
		// every rotation: with rotation 0, cell (3, 0) is overlay, (0, 3) is not, and (2, 2) is
		// overlay.
		switch (this.rotation & 3) {
			case 0:
				return col >= row;
			case 1:
				return col + row >= 3;
			case 2:
				return col <= row;
			default:
				return col + row <= 3;
		}
	}
}
