package unnamed;

/**
 * Holds the game's back buffer, drawn to the canvas after a status box is painted.
 */
public class ClientCanvas {
	static PixelBuffer buffer;
}
