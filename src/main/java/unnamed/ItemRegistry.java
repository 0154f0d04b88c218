package unnamed;

/**
 * Holds the width of the game canvas, stored multiplied (read * -804048179); ViewportInfo holds
 * its height.
 */
public class ItemRegistry {
	static int canvasWidth;
}
