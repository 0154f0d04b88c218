/*
 * All fields are final. The constructor multiplies width and height into their stored form and
 * keeps text and tier as given, so a label of width 0 stores 0.
 */
package unnamed;

/**
 * The label of a world map element: its text split into lines, the size of the text box in pixels
 * and the font tier it is drawn with. Width and height are stored multiplied by a constant;
 * readers multiply them back.
 */
public class WorldMapLabel {

    final String text;
    final int width;
    final int height;
    final Tier tier;

    WorldMapLabel(String text, int width, int height, Tier tier) {
        this.text = text;
        this.width = width * 1367065051;
        this.height = height * 538966347;
        this.tier = tier;
    }
}
