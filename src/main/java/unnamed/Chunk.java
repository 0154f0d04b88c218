package unnamed;

public class Chunk extends Action {
    SectorStore layout ;
    byte[] data;
    int size;
    PageLoader handler;
    /**
     * Every field starts as null or zero; this constructor sets nothing.
     */
    Chunk() {
    }
}
