package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ServiceProvider implements ClientContext {
    static final int MAX_RETRIES = 249;
    public static final int DEFAULT_WIDTH = 1400;
    static Sprite[] pendingTasks;

    @Override
    public KeyEventBuffer keyEventBuffer(int check) {
        try {
            return client.keyEvents;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.ax(" + ')');
        }
    }

    @Override
    public KeyboardState arrayHolder() {
        return client.arrayHolder;
    }

    @Override
    public KeyboardState arrayHolder(short check) {
        try {
            return client.arrayHolder;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.ao(" + ')');
        }
    }

    @Override
    public HttpFetcher httpFetcher(int check) {
        try {
            return ResourceLoader2.httpFetcher;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.ai(" + ')');
        }
    }

    @Override
    public WorldMapView actorEntity() {
        // Every world-view overload asks MovementHelper for the active scene on each call rather
        // than caching it.
        return MovementHelper.getActiveScene((byte) -123);
    }

    @Override
    public WorldMapView actorEntity(int check) {
        try {
            return MovementHelper.getActiveScene((byte) -55);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.al(" + ')');
        }
    }

    @Override
    public VolumePreferences volumePreferences(int check) {
        try {
            // Volume preferences are served from MathUtils4.preferences, the same object for
            // every overload.
            return MathUtils4.preferences;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.au(" + ')');
        }
    }

    @Override
    public KeyEventBuffer keyEventBuffer() {
        return client.keyEvents;
    }

    @Override
    public KeyEventBuffer currentKeyEventBuffer() {
        return client.keyEvents;
    }

    @Override
    public KeyboardState currentArrayHolder() {
        return client.arrayHolder;
    }

    @Override
    public KeyboardState sharedArrayHolder() {
        return client.arrayHolder;
    }

    @Override
    public VolumePreferences volumePreferences() {
        return MathUtils4.preferences;
    }

    @Override
    public ClientEventBuffer eventBuffer() {
        return client.eventBuffer;
    }

    ServiceProvider() {

    }

    @Override
    public HttpFetcher httpFetcher() {
        return ResourceLoader2.httpFetcher;
    }

    @Override
    public KeyboardState activeArrayHolder() {
        return client.arrayHolder;
    }

    @Override
    public HttpFetcher currentHttpFetcher() {
        return ResourceLoader2.httpFetcher;
    }

    /**
     * Returns the length of the entries array of the given scene region.
     */
    public static int countEntries(SceneRegion scene) {
        return scene.entries.length;
    }

    @Override
    public ClientEventBuffer currentEventBuffer() {
        return client.eventBuffer;
    }

    @Override
    public ClientEventBuffer eventBuffer(int check) {
        try {
            return client.eventBuffer;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.ag(" + ')');
        }
    }

    @Override
    public ClientEventBuffer sharedEventBuffer() {
        return client.eventBuffer;
    }

    @Override
    public WorldMapView currentActorEntity() {
        return MovementHelper.getActiveScene((byte) -99);
    }

    @Override
    public HttpFetcher sharedHttpFetcher() {
        return ResourceLoader2.httpFetcher;
    }

    @Override
    public WorldMapView sharedActorEntity() {
        return MovementHelper.getActiveScene((byte) -37);
    }

    @Override
    public HttpFetcher activeHttpFetcher() {
        return ResourceLoader2.httpFetcher;
    }

    @Override
    public VolumePreferences currentVolumePreferences() {
        return MathUtils4.preferences;
    }

    @Override
    public VolumePreferences sharedVolumePreferences() {
        return MathUtils4.preferences;
    }

    /**
     * Drops the request without sending anything when the list is absent or memberIndex is outside that
     * list's size.
     */
    static final void queueRequest(int channelIndex, int memberIndex, boolean enabled, int check) {
        try {
            // The missing-channel and out-of-range checks come before any bytes are written, so a
            // rejected request sends nothing.
            if (null == client.clanChannels[channelIndex]) {
                if (check <= 1017625003) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (memberIndex < 0) {
                return;
            }
            if (check <= 1017625003) {
                return;
            }
            // memberCountChecked gives the upper bound, so members.get is only reached with an
            // index from 0 up to count minus 1.
            if (memberIndex >= client.clanChannels[channelIndex].memberCountChecked(-2044052304)) {
                return;
            }
            ChannelMember member = (ChannelMember) client.clanChannels[channelIndex].members.get(memberIndex);
            // The packet entry is created with the connection's cipher, which is used when the
            // entry is sent.
            CachedPoolEntry entry = CachedPoolEntry.create(PacketType.componentAction, client.connection.cipher, 1943748460);
            // The length byte covers 4 bytes of fixed fields (1 for channelIndex, 2 for memberIndex, 1 for the
            // boolean) plus the encoded label. The writes below must keep this order and these
            // sizes.
            entry.buffer.writeByte(4 + Config.stringLength(member.key.getDisplayText(-1110807098), (byte) -25), -1040238495);
            entry.buffer.writeByte(channelIndex, -1262067931);
            entry.buffer.writeShort(memberIndex, -39329336);
            entry.buffer.writeBoolean(enabled, -1560280701);
            entry.buffer.writeString(member.key.getDisplayText(-1829440926), -77447371);
            // The finished entry goes out on the client's current connection.
            client.connection.send(entry, (byte) 0xe4);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.hd(" + ')');
        }
    }

    static int executeStringOp(CacheEntry entry, byte check) {
        try {
            // Any entry type other than 11 replaces the top string slot and does not pop a value.
            if (31744659 * entry.type != 11) {
                ScriptStack.stringStack[1120609249 * ScriptStack.stringStackSize - 1] = "";
                return 1;
            } else {
                // For type 11, the stack size is adjusted to read the operand, then moved back so
                // the formatted result overwrites the top slot. Both paths return 1.
                String value = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
                ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = entry.format(value, (byte) 43);
                return 1;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.az(" + ')');
        }
    }

    static boolean isUrl(String url, byte check) {
        try {
            // A null string is never a URL; it is reported as false without being parsed.
            if (url == null) {
                if (check == 1) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                try {
                    // Only the java.net.URL constructor is used, which parses the string without
                    // opening any connection.
                    URL cfgUrl = new URL(url);
                    return true;
                } catch (MalformedURLException e) {
                    // Any string the URL parser rejects, such as one with an unknown scheme,
                    // yields false instead of an exception.
                    return false;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "aq.ao(" + ')');
        }
    }
}
