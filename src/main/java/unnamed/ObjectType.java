/*
 * Fixed ObjectType constants for wall shapes and scene types 10 and 11, where the BOUNDARY_ names
 * are aliases sharing the same instances. Because of that sharing, an identity comparison treats a
 * wall and its boundary alias as the same type.
 */
package unnamed;

/**
 * Shape types of objects placed on map tiles, as far as the world map draws them. The id is stored
 * multiplied by a constant; readers multiply it back.
 */
public class ObjectType {

    public static final ObjectType WALL_STRAIGHT = new ObjectType(0);
    public static final ObjectType WALL_CORNER = new ObjectType(2);
    public static final ObjectType WALL_SQUARE_CORNER = new ObjectType(3);
    public static final ObjectType WALL_DIAGONAL = new ObjectType(9);
    public static final ObjectType SCENE_FIRST = new ObjectType(10);
    public static final ObjectType SCENE_LAST = new ObjectType(11);
    /**
     * BOUNDARY_FIRST and BOUNDARY_LAST span ids 0 to 3, the straight, corner and square-corner
     * walls.
     */
    public static final ObjectType BOUNDARY_FIRST = WALL_STRAIGHT;
    public static final ObjectType BOUNDARY_LAST = WALL_SQUARE_CORNER;
    public static final ObjectType BOUNDARY_STRAIGHT = WALL_STRAIGHT;
    public static final ObjectType BOUNDARY_CORNER = WALL_CORNER;
    public static final ObjectType BOUNDARY_SQUARE = WALL_SQUARE_CORNER;
    public static final ObjectType BOUNDARY_DIAGONAL = WALL_DIAGONAL;

    /** Ground decorations also carry a map scene. */
    static final int GROUND_DECORATION = 22;

    final int id;

    ObjectType(int id) {
        // Example: new ObjectType(9) stores 9 * 1207896321 as an int, with overflow wrapping.
        this.id = id * 1207896321;
    }
}
