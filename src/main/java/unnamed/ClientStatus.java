package unnamed;

/**
 * Whether the client has a world to connect to.
 */
public class ClientStatus {

    /**
     * Reports connected only when WorldEntry.current is set. The guard is not read.
     */
    static boolean isConnected(byte guard) {
        return WorldEntry.current != null;
    }
}
