package unnamed;

/**
 * A wall on a tile edge.
 */
public class WallObject {
}
