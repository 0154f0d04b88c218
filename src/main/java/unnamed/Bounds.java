/*
 * Plain holder of four tile edges, start and end on each axis, with no behaviour of its own.
 */
package unnamed;

/**
 * A rectangle of tiles that world map sections widen to cover their limits. Each side is stored
 * multiplied by a constant; readers multiply it back.
 */
public class Bounds {

    int startX;
    int startY;
    int endX;
    int endY;
}
