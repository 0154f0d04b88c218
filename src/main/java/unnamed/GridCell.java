/*
 * An empty type whose package-private constructor limits creating cells to this package.
 */
package unnamed;

/**
 * One cell of a TileScene grid, as findAt hands it out.
 */
public class GridCell {
	GridCell() {
	}
}
