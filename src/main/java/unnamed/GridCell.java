package unnamed;

/**
 * One cell of a ColorTint grid, as findAt hands it out.
 */
public class GridCell {
	GridCell() {
	}
}
