package unnamed;

/**
 * The flames of the title screen: the rune sprites that burn in them and the colour grid they are
 * tinted from. The class also holds the lookups of identity kit definitions and of single sprites
 * in sprite archives, the "play now" sprite and the hook the canvas calls when the pointer moves.
 */
public class Definitions {

    static ModelData2 playNowText;

    final ModelData2[] runes;
    final int[][] colorGrid;

    Definitions(ModelData2[] runes, int[][] colorGrid) {
        this.runes = runes;
        this.colorGrid = colorGrid;
    }

    /**
     * The identity kit definition with this id.
     */
    static ComponentDefinition getDefinition(int id, int guard) {
        return ComponentDefinition.get(id);
    }

    /**
     * The first image of the sprite group, or null while the archive does not hold it.
     */
    static Sprite loadDefinition(Archive3 archive, int group, int file, int guard) {
        if (!ModelData2.decode(archive, group, file, guard)) {
            return null;
        }
        return Buffer2.takeSprites()[0];
    }

    static Sprite loadSprite(Archive3 archive, int group, int file, int guard) {
        return loadDefinition(archive, group, file, guard);
    }

    /**
     * Moves the pointer of the component to (x, y).
     */
    static void updateComponent(ComponentDef component, int x, int y, byte guard) {
        component.moveTo(x, y);
    }
}
