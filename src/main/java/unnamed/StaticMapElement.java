/*
 * Fixes an element id and a label at construction and returns them unchanged through the
 * AbstractMapElement getters.
 */
package unnamed;

/**
 * A world map element whose map element and label are fixed when it is created.
 */
public class StaticMapElement extends AbstractMapElement {

    final int elementId;
    final WorldMapLabel label;

    StaticMapElement(Coordinate origin, Coordinate location, int elementId, WorldMapLabel label) {
        super(origin, location);
        // The id is kept as its product with this constant, and getElementId reads it back through
        // its own multiplier.
        this.elementId = elementId * 1927397889;
        this.label = label;
    }

    @Override
    int getElementId(int guard) {
        return elementId * 472006145;
    }

    @Override
    WorldMapLabel getLabel(int guard) {
        return label;
    }
}
