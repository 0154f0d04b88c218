/*
 * Records a sprite's width, height and offsets together with half sizes and a checksum derived
 * from them, and formats the size and offsets as text. Each field is stored multiplied by its own
 * constant and multiplied by a different constant when read, so the constructor and the formatting
 * methods must be changed together.
 */
package unnamed;

public class SpriteBounds {

    final int checksum;

    final int width;

    final int height;

    final int offsetX;

    final int offsetY;

    final int halfWidth;

    final int halfHeight;

    public static final int DEFAULT_ALIGN = 47;

    static final int MIN_ALIGN = 33;

    SpriteBounds(int spriteWidth, int spriteHeight, int spriteOffsetX, int spriteOffsetY, int unusedA, int unusedB) {
        // The format methods apply the read constants 1610652835, -355749397, -2039927263 and
        // -413284473 to width, height, offsetX and offsetY respectively.
        this.width = spriteWidth * -1991706869;
        this.height = 462286531 * spriteHeight;
        this.offsetX = spriteOffsetX * -1299327519;
        this.offsetY = spriteOffsetY * 490294839;
        // Integer division truncates before the multiply, so a width of 7 gives a half width of 3,
        // and -7 gives -3.
        this.halfWidth = spriteWidth / 2 * 1341124589;
        this.halfHeight = spriteHeight / 2 * -1471474483;
        // Built only from the stored halfWidth and halfHeight, each multiplied again by a constant
        // and squared in that form, so sprites with matching half sizes share a checksum even when
        // width or offsets differ, for example widths 6 and 7.
        this.checksum = (470926821 * this.halfWidth * (this.halfWidth * 470926821) + -739575803 * this.halfHeight * (this.halfHeight * -739575803)) * 1658083105;
    
    }

    public String formatOffset() {
        // Output takes the form 32x16 (offset 4,-2); formatBounds, formatBoundsStatic and toString
        // build the identical string.
        return String.format("%dx%d (offset %d,%d)", 1610652835 * this.width, -355749397 * this.height, -2039927263 * this.offsetX, -413284473 * this.offsetY);
    
    }

    public String formatBounds() {
        return String.format("%dx%d (offset %d,%d)", 1610652835 * this.width, -355749397 * this.height, -2039927263 * this.offsetX, -413284473 * this.offsetY);
    
    }

    public static String formatBoundsStatic(SpriteBounds bounds) {
        return String.format("%dx%d (offset %d,%d)", 1610652835 * bounds.width, -355749397 * bounds.height, -2039927263 * bounds.offsetX, -413284473 * bounds.offsetY);
    
    }

    @Override
    public String toString() {
        try {
            return String.format("%dx%d (offset %d,%d)", 1610652835 * this.width, -355749397 * this.height, -2039927263 * this.offsetX, -413284473 * this.offsetY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wb.toString(" + ')');
        }
    }
}
