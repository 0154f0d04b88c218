/*
 * Reads a short and a flag byte through any of four decoders and hands them to ClanRoster.setFlag
 * through write or writeSnapshot. Every decoder scales the short by the same multiplier. Every
 * decoder sets enabled only for a byte of 1. write and writeSnapshot apply the same second
 * multiplier and differ only in their last byte argument and in whether exceptions are wrapped. If
 * no decoder has run, write passes a value derived from the field initializer.
 */
package unnamed;

/**
 * Holds a short value and an enabled flag, which are handed to roster.setFlag.
 */
public class ChainOp14Record extends BaseRecord {

    boolean enabled;

    int value = 452437665;

    /**
     * Set once by the constructor; none of the shown methods read it.
     */
    final EventChain owner;

    static final String TOKENS_PATH = "game-session/v1/tokens";


    static final int SIZE = 11;

    static final int LIMIT = 91;

    @Override
    void decodeSettings(PacketBuffer buf) {
        // Each decoder stores the short under the same multiplier. Only value × -285588833 reaches
        // setFlag.
        this.value = buf.readShort(-284563019) * -452437665;
        // Only byte 1 enables. Both 0 and 2–255 give false.
        this.enabled = buf.readUnsignedByte(1303568459) == 1;
    }

    @Override
    void decode(PacketBuffer buf, byte arg) {
        try {
            this.value = buf.readShort(-284563019) * -452437665;
            boolean flag;
            if(buf.readUnsignedByte(1677881195) == 1) {
                // A flag byte of 1 requires arg above 32.
                if(arg <= 32) {
                    throw new IllegalStateException();
                }

                flag = true;
            } else {
                flag = false;
            }

            this.enabled = flag;
        } catch (RuntimeException e) {
            // Exceptions are rethrown wrapped with this method's tag, including the
            // IllegalStateException from the arg check.
            throw ErrorWrapper.wrap(e, "iu.ax(" + ')');
        }
    }

    @Override
    void write(ClanRoster roster, byte val) {
        try {
            // The constant last argument is -91, where writeSnapshot passes 21.
            roster.setFlag(this.value * -285588833, this.enabled, (byte) -91);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iu.ao(" + ')');
        }
    }

    @Override
    void readSnapshot(PacketBuffer buf) {
        this.value = buf.readShort(-284563019) * -452437665;
        this.enabled = buf.readUnsignedByte(1793774729) == 1;
    }

    @Override
    void readFields(PacketBuffer buf) {
        this.value = buf.readShort(-284563019) * -452437665;
        this.enabled = buf.readUnsignedByte(1332836048) == 1;
    }

    ChainOp14Record(EventChain owner) {
        this.owner = owner;
    }

    public static void setVector(Vector3 vec, float x, float y, float z) {
        if (vec == null) {
            vec.setComponents(x, x, x);
        }

        vec.x = x;
        vec.y = y;
        vec.z = z;
    }

    @Override
    void writeSnapshot(ClanRoster roster) {
        // Makes the same call as write with a different last byte, and does not wrap exceptions.
        roster.setFlag(value * -285588833, enabled, (byte) 21);
    }
}
