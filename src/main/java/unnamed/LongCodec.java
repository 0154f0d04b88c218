/*
 * Encodes and decodes Long values for the Codec interface by passing all work to PacketBuffer.
 * Each write method casts the value to Long and ends in PacketBuffer.putLongBits, either directly
 * or through writeLong. Each read method returns PacketBuffer.readObjectValue, each with its own
 * int constant. Only write, writeLong and decode catch RuntimeException and rethrow it through
 * ErrorWrapper.wrap with a label.
 */
package unnamed;

final class LongCodec implements Codec {

    final static int HEADER_SIZE = 4;

    final static int FOOTER_SIZE = 4;

    @Override
    public void write(Object value, PacketBuffer buffer, int scale) {
        try {
            // The cast sits inside the try, so a non-Long value's ClassCastException is wrapped
            // with this method's label.
            this.writeLong((Long) value, buffer, -2094636101);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zq.ai(" + ')');
        }
    }

    /**
     * Shared by write, writeValue and writeEntry. A failure inside putLongBits is wrapped with
     * this label.
     */
    void writeLong(Long value, PacketBuffer buffer, int guard) {
        try {
            PacketBuffer.putLongBits(buffer, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zq.ax(" + ')');
        }
    }

    @Override
    public Object read(PacketBuffer buffer) {
        return PacketBuffer.readObjectValue(buffer, 359476486);
    }

    @Override
    public Object readValue(PacketBuffer buffer) {
        return PacketBuffer.readObjectValue(buffer, 2069594882);
    }

    /**
     * Writes straight to the buffer with no wrapping, like putLongQuiet.
     */
    void putLong(Long value, PacketBuffer buffer) {
        PacketBuffer.putLongBits(buffer, value);
    }

    @Override
    public Object readNext(PacketBuffer buffer) {
        return PacketBuffer.readObjectValue(buffer, -1050918661);
    }

    void putLongQuiet(Long value, PacketBuffer buffer) {
        PacketBuffer.putLongBits(buffer, value);
    }

    @Override
    public Object decode(PacketBuffer buffer, int guard) {
        try {
            return PacketBuffer.readObjectValue(buffer, -398681588);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zq.ao(" + ')');
        }
    }

    @Override
    public Object readLast(PacketBuffer buffer) {
        return PacketBuffer.readObjectValue(buffer, -1571775263);
    }

    @Override
    public void writeValue(Object value, PacketBuffer buffer) {
        // The cast runs outside writeLong's try, so a ClassCastException here propagates
        // unwrapped, as it does in writeEntry.
        this.writeLong((Long) value, buffer, -2092219184);
    }

    @Override
    public void writeEntry(Object value, PacketBuffer buffer) {
        this.writeLong((Long) value, buffer, -2142550511);
    }
}
