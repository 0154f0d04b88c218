/*
 * A holder class for one static array of indexed sprites, with no methods.
 */
package unnamed;

/**
 * mapDots holds the map dot sprites the loader decodes.
 */
public class InterfaceLoader {
	static IndexedSprite[] mapDots;
}
