/*
 * Holds a map element's two tiles and its last laid-out screen position, and tests mouse hits
 * against it. Subclasses answer which definition they show and which label they carry. contains
 * tests the point against the definition's sprite first and then against the label box, so a point
 * on either one counts.
 */
package unnamed;

/**
 * An element drawn on the world map: a map element definition placed at a tile. origin is the
 * tile its object stands on in the game world and location the tile it is shown at on the map.
 * screenX and screenY keep the position of the last layout pass, stored multiplied by a constant.
 */
public abstract class AbstractMapElement {

    final Coordinate origin;
    final Coordinate location;
    int screenX;
    int screenY;

    AbstractMapElement(Coordinate origin, Coordinate location) {
        this.origin = origin;
        this.location = location;
    }

    /**
     * The map element definition id, or -1 when the element shows nothing.
     */
    abstract int getElementId(int guard);

    /**
     * The label built for the element, or null when it has none.
     */
    abstract WorldMapLabel getLabel(int guard);

    /**
     * True when the element refers to a map element definition.
     */
    boolean isVisible(int guard) {
        return getElementId(1719005360) >= 0;
    }

    /**
     * True when the screen point (x, y) falls on the element's sprite, placed by its alignment
     * around the last laid-out position, or on its label box, centred below that position.
     */
    static boolean contains(AbstractMapElement element, int x, int y, int guard) {
        int elementId = element.getElementId(1719005360);
        if (elementId < 0) {
            return false;
        }
        // The stored positions are read back with their own constants; everything below works in
        // plain screen pixels.
        int anchorX = element.screenX * -109464629;
        int anchorY = element.screenY * -1566758793;
        MapElementDefinition definition = MapElementDefinition.getById(elementId);
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (sprite != null) {
            int left = anchorX;
            // The definition's alignments place the sprite relative to the anchor: 0 centres it, 1
            // starts it at the anchor, and any other value ends it there. Example: anchor x 100
            // and width 20 give a left edge of 90, 100 or 80.
            int alignX = definition.iconDef.value * 1803488725;
            if (alignX == 0) {
                left -= sprite.width / 2;
            } else if (alignX != 1) {
                left -= sprite.width;
            }
            int top = anchorY;
            int alignY = definition.objectDef.type * 18447519;
            if (alignY == 0) {
                top -= sprite.height / 2;
            } else if (alignY != 1) {
                top -= sprite.height;
            }
            // The bounds are half open: the pixel at left + width already lies outside.
            if (x >= left && x < left + sprite.width && y >= top && y < top + sprite.height) {
                return true;
            }
        }
        WorldMapLabel label = element.getLabel(1332105369);
        if (label == null) {
            return false;
        }
        // With no sprite hit, only the label box remains, centred on the anchor x with its top
        // edge at the anchor y. Example: anchor (100, 50) and a 40 by 12 box cover x 80 to 119 and
        // y 50 to 61.
        int width = label.width * 551047763;
        int height = label.height * 513853539;
        int left = anchorX - width / 2;
        return x >= left && x < left + width && y >= anchorY && y < anchorY + height;
    }
}
