/*
 * Holds one colour as four signed byte channels whose empty state is red, green and blue at -1
 * with alpha at 0. reset, setEmpty, clearColor, resetToDefault, clear and the no-argument
 * constructor all produce that empty state. copyFrom, duplicateFrom and overwriteFrom copy all
 * four channels from another instance. setComponents, assignComponents and set write them
 * directly. Visibility checks count only a positive alpha byte.
 */
package unnamed;

public class ColorRgba {
    byte blue;
    public static final byte MAX_CHANNEL = 127;
    byte alpha;
    byte red;
    byte green;
    
    public void reset() {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
    }
    
    public ColorRgba(final byte r, final byte g, final byte b, final byte a) {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
        // The empty defaults written just above are replaced here, so the new instance holds
        // exactly the given r, g, b and a.
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }
    
    public void duplicateFrom(final ColorRgba src) {
        this.copyFrom(src);
    }
    
    public void copyFrom(final ColorRgba src) {
        // Channels are primitive bytes, so later changes to src leave this instance unchanged.
        this.red = src.red;
        this.green = src.green;
        this.blue = src.blue;
        this.alpha = src.alpha;
    }
    
    public void setComponents(final byte r, final byte g, final byte b, final byte a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }
    
    public void setEmpty() {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
    }
    
    public boolean hasAlpha() {
        // Bytes are signed, so an alpha meant as 128 to 255 is stored negative and reads as no
        // alpha; for example (byte) 200 is -56 and returns false.
        return this.alpha > 0;
    }
    
    public void overwriteFrom(final ColorRgba src) {
        this.red = src.red;
        this.green = src.green;
        this.blue = src.blue;
        this.alpha = src.alpha;
    }
    
    public void assignComponents(final byte r, final byte g, final byte b, final byte a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }
    
    public ColorRgba() {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
    }
    
    public void clearColor() {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
    }
    
    public boolean isVisible() {
        // Same test as hasAlpha: zero or negative alpha counts as invisible.
        return this.alpha > 0;
    }
    
    public void resetToDefault() {
        this.red = -1;
        this.green = -1;
        this.blue = -1;
        this.alpha = 0;
    }

    /**
     * Back to the empty state, as reset.
     */
    public void clear() {
        this.reset();
    }

    public void set(final byte r, final byte g, final byte b, final byte a) {
        this.setComponents(r, g, b, a);
    }
}
