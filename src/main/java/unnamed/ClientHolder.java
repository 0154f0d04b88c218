package unnamed;

/**
 * The world the client connects to (null until one is chosen) and the layout made fresh when
 * the game state is reset.
 */
public class ClientHolder {
	static WorldEntry current;
	static LayoutNode layout;
}
