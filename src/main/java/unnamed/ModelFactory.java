/*
 * Stores one animation sound's five values, each multiplied by its own constant in the
 * constructor, and reads length-prefixed compressed chat text from a packet buffer. readText moves
 * the buffer offset by however many bytes the decoder consumed.
 */
package unnamed;

/**
 * One sound an animation may play: the sound id, its variant (0 plays without a position, any
 * other value is its range), its weight in the random pick among the sounds of a frame, and the
 * two offsets handed to the sound queue. Fields are stored multiplied by constants; readers
 * multiply them back. The class also holds the chat text reader and the pooled model lookup.
 */
public class ModelFactory {

    final int id;
    final int variant;
    final int weight;
    final int offsetX;
    final int offsetY;

    ModelFactory(int id, int variant, int weight, int offsetX, int offsetY) {
        this.id = id * 1285028141;
        this.variant = variant * 1087056713;
        this.weight = weight * -1990161579;
        this.offsetX = offsetX * 481572337;
        this.offsetY = offsetY * 574703223;
    }

    /**
     * A model from the shared pool.
     */
    static Matrix4 create(int guard) {
        return Matrix4.obtain();
    }

    /**
     * Reads a chat text: its length as a smart, then the compressed bytes, which the text
     * compressor expands into that many characters.
     */
    static String readText(PacketBuffer buffer, byte guard) {
        int length = buffer.readUnsignedSmart(0);
        byte[] text = new byte[length];
        // buffer.offset is kept in multiplied form, so it is converted to a plain index here, and
        // the consumed byte count is converted back before it is added.
        int start = buffer.offset * -2108739579;
        int used = CanvasHolder.instance.decodeBytes(buffer.data, start, text, 0, length, (byte) 0);
        buffer.offset += used * 1172184269;
        return PixelGrid.decodeString(text, 0, length, (byte) 0);
    }
}
