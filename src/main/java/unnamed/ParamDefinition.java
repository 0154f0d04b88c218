/*
 * Decodes a parameter definition from an opcode stream in the constructor. It answers type
 * questions by multiplying back the stored type character and passing it to Checksums.classify.
 * The static cache and archive are shared with the code that loads definitions.
 */
package unnamed;

/**
 * A parameter definition, read from group 11 of the config archive: the type of its values and
 * the default value returned when a holder does not set the parameter. stateCode (the type
 * character), pendingLoad (the default int) and defaultLong are stored multiplied by constants;
 * readers multiply them back.
 */
public class ParamDefinition extends ListNode {

    static LruCache2 cache = new LruCache2(64);

    static Archive archive;

    int stateCode;
    int key;
    int pendingLoad;
    long defaultLong;
    String defaultString;

    /**
     * Reads the definition opcode by opcode until opcode 0, in a layout this client defines: 1 the
     * type character, 2 the default int, 3 the default long, 4 the default string.
     */
    ParamDefinition(PacketBuffer buffer, int id) {
        while (true) {
            // Opcodes may come in any order or repeat, and the last value read wins; opcode 0 ends
            // the definition.
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                int type = buffer.readUnsignedByte();
                stateCode = type * -533362597;
                // key keeps the stored form of the type, which handleNull copies back into
                // stateCode.
                key = stateCode;
            } else if (opcode == 2) {
                pendingLoad = PacketBuffer.readInt(buffer, 0) * 1732076947;
            } else if (opcode == 3) {
                defaultLong = buffer.readLong(0) * -4994657384383513333L;
            } else if (opcode == 4) {
                defaultString = buffer.readString((byte) 0);
            }
        }
    }

    boolean isString(int guard) {
        // A definition without opcode 1 keeps stateCode 0, so classify is asked about 0.
        return Checksums.classify(stateCode * -1119066157, (byte) 14) == ValueType.STRING;
    }

    boolean isLong(byte guard) {
        return Checksums.classify(stateCode * -1119066157, (byte) 14) == ValueType.LONG;
    }

    /**
     * Called only on a null record, where it fails like any other member access.
     */
    void handleNull() {
        stateCode = key;
    }
}
