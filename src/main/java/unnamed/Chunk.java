/*
 * Linked-list node carrying a byte array with its size, a sector store and a byte stream.
 */
package unnamed;

public class Chunk extends LinkedNode2 {
    SectorStore layout ;
    byte[] data;
    int size;
    ByteStream handler;
    Chunk() {
    }
}
