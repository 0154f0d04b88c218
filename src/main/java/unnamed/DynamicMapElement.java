/*
 * Resolves which map element and label an object currently shows and caches both, so the getters
 * are plain field reads that change only when updateVariant runs again.
 */
package unnamed;

/**
 * A world map element for an object with variants. The variant shown, and with it the map element
 * and the label, is picked again whenever updateVariant runs, from the current variable values.
 */
public class DynamicMapElement extends AbstractMapElement {

    final int objectId;
    final WorldMap region;
    int elementId = -1;
    WorldMapLabel label;

    DynamicMapElement(Coordinate origin, Coordinate location, int objectId, WorldMap region) {
        super(origin, location);
        this.objectId = objectId;
        this.region = region;
        // Runs after region and objectId are set, since the lookup and createLabel need both.
        updateVariant((byte) 0);
    }

    /**
     * Resolves the object's current variant. A variant without a map element, or no variant at
     * all, leaves the element showing nothing.
     */
    void updateVariant(byte guard) {
        LocationDefinition variant = ObjectDefinitionCache.getObjectDefinition(objectId, 1304058065).transform(1304058065);
        // The id is read through its multiplier each time it is used; a negative read value means
        // the variant has no map element.
        if (variant != null && variant.mapElementId * -580876185 >= 0) {
            elementId = variant.mapElementId * -580876185;
            label = region.createLabel(MapElementDefinition.getById(elementId), -626679729);
        } else {
            elementId = -1;
            label = null;
        }
    }

    @Override
    int getElementId(int guard) {
        return elementId;
    }

    @Override
    WorldMapLabel getLabel(int guard) {
        return label;
    }
}
