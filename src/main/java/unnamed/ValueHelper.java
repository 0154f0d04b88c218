/*
 * Interface whose static helper decodes a LayoutBounds right edge by multiplying it by a constant.
 */
package unnamed;

public interface ValueHelper extends ValueBase {

    static int decodeIndex(LayoutBounds bounds) {
        return 1805033649 * bounds.right;
    }
}
