package unnamed;

public class Dimensions {
    int width;
    int height;
    int depth;
    static final int DEFAULT_FLAG = 0;
    public static final int MIN_ITEMS = 31;
    public static final int MAX_ITEMS = 46;
    int offsetX;
    static int instanceCount;
    
    // the stored values are scrambled; each getter multiplies to decode them
    public int getOffsetX() {
        return this.offsetX * -1678606979;
    }
    
    public int getDepth() {
        return this.depth * 247073853;
    }
    
    /**
     * Copies the stored fields without decoding, so the copy's getters return the same values as
     * src's.
     */
    Dimensions(final Dimensions src) {
        this.offsetX = src.offsetX;
        this.width = src.width;
        this.height = src.height;
        this.depth = src.depth;
    }
    
    public int getWidth() {
        return this.width * 1975094765;
    }
    
    public int getHeight() {
        return this.height * 1254877231;
    }
    
    /**
     * Replaces the shared ObjectDefinitionCache.textures; a RuntimeException is rethrown wrapped with an
     * identifying tag.
     */
    static void setTextures(final ModelData[] textures, final byte flag) {
        try {
            ObjectDefinitionCache.textures = textures;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fj.ao(" + ')');
        }
    }
    
    Dimensions() {
    }
}
