package unnamed;

/**
 * Holds the sprite buffer FlagSet.selectChannel gives for cached without primary.
 */
public class Easing {
	static ModelData2 linearBuffer;
}
