/*
 * Opens http and https connections for UrlResource requests and hands each one to
 * HttpFetcher.readResponse. It also carries several static helpers: a world-list loader, a paired
 * key/value quicksort, a per-actor update decoder for packet buffers, a scene tag lookup and a
 * shared short-array copier. On the request path, handleRequest or writeRequest picks an opener by
 * URL protocol, the opener applies configureConnection, the response is read, and the
 * HttpURLConnection is disconnected afterwards. Unless useDefaultSsl is set, every https opener
 * installs the single lazily created TlsSocketFactory.instance, which all requesters share. Many
 * methods rethrow RuntimeExceptions through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

// Fetches resources over http and https.
public class HttpRequester extends HttpFetcher {
    static final int MAX_RETRIES = 5;
    static final int CHUNK_SIZE = 12;
    static int activeCount2 = 0;
    public static final int HASH_SEED = 31;

    /**
     * Empties the static FileStore.fileCache, so every part of the program that reads that cache
     * sees it empty afterwards. A RuntimeException from clear is rethrown through
     * ErrorWrapper.wrap rather than escaping unwrapped.
     */
    public static void clearCache(int i) {
        try {
            FileStore.fileCache.clear();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.ao(" + ')');
        }
    }

    // Only http and https URLs are fetched; any other protocol just updates the resource state.
    @Override
    void handleRequest(UrlResource urlResource, int i) throws IOException {
        try {
            // Declared outside both try blocks so that the failure handler and the
            // normal-completion path can both reach, and disconnect, whatever connection was
            // opened.
            URLConnection connection = null;
            try {
                try {
                    String protocol = urlResource.url.getProtocol();
                    if (protocol.equals("http")) {
                        // For http the guard must equal this one value; any other value throws
                        // IllegalStateException before a connection is opened.
                        if (i != 1882667459) {
                            throw new IllegalStateException();
                        }
                        connection = openHttpConnection(this, urlResource, 1493702071);
                    } else if (protocol.equals("https")) {
                        // https goes through the guarded opener; both request methods pass the
                        // value that opener accepts.
                        connection = openHttpsConnectionWithCheck(urlResource, 4934475);
                    } else {
                        // An unsupported protocol leaves connection null, so returning here skips
                        // the disconnect step with nothing to close.
                        urlResource.currentVersion = 1548669991 * UrlResource.defaultTimeout;
                        return;
                    }

                    // Reached only with a non-null connection from one of the two openers above,
                    // so readResponse never sees null from this path.
                    HttpFetcher.readResponse(this, connection, urlResource, -1727829676);
                } catch (IOException e) {
                    // An IOException while opening or reading is not propagated. currentVersion is
                    // set the same way as for an unsupported protocol, and control falls through
                    // to the disconnect below.
                    urlResource.currentVersion = 1548669991 * UrlResource.defaultTimeout;
                }
            } catch (Throwable e) {
                // Errors and RuntimeExceptions land here. An open http or https connection is
                // disconnected first so its socket is released before the throwable is rethrown.
                if (null != connection) {
                    if (i != 1882667459) {
                        return;
                    }
                    if (connection instanceof HttpURLConnection) {
                        if (i != 1882667459) {
                            throw new IllegalStateException();
                        }
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
                throw e;
            }
            // Normal completion and the IOException path both arrive here. HttpsURLConnection
            // extends HttpURLConnection, so the instanceof test below covers both protocols.
            if (null != connection) {
                if (i != 1882667459) {
                    throw new IllegalStateException();
                }
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.ax(" + ')');
        }
    }

    /**
     * Casts the result of openConnection to HttpsURLConnection, so a non-https URL fails here with
     * ClassCastException. When useDefaultSsl is false the shared factory is created on first use
     * and set on the connection, then configureConnection is applied; the byte argument is the
     * only difference from the other unguarded https openers.
     */
    URLConnection openHttpsConnection(UrlResource urlResource) throws IOException {
        HttpsURLConnection connectedSsl = (HttpsURLConnection) urlResource.url.openConnection();
        if (!useDefaultSsl) {
            // Lazy creation: whichever https opener runs first creates the factory, and every
            // later connection from any requester reuses that same static instance.
            if (null == TlsSocketFactory.instance) {
                TlsSocketFactory.instance = new TlsSocketFactory();
            }
            connectedSsl.setSSLSocketFactory(TlsSocketFactory.instance);
        }
        configureConnection(connectedSsl, (byte) 33);
        return connectedSsl;
    }

    /**
     * Same steps as openHttpsConnection, plus a guard that must be 4934475 whenever the custom
     * factory path runs. RuntimeExceptions, including the ClassCastException from a non-https URL,
     * are rethrown through ErrorWrapper.wrap, while an IOException from openConnection passes out
     * unchanged.
     */
    URLConnection openHttpsConnectionWithCheck(UrlResource urlResource, int i) throws IOException {
        try {
            HttpsURLConnection connectedSsl = (HttpsURLConnection) urlResource.url.openConnection();
            if (!useDefaultSsl) {
                if (i != 4934475) {
                    throw new IllegalStateException();
                }
                if (null == TlsSocketFactory.instance) {
                    if (i != 4934475) {
                        throw new IllegalStateException();
                    }
                    TlsSocketFactory.instance = new TlsSocketFactory();
                }
                connectedSsl.setSSLSocketFactory(TlsSocketFactory.instance);
            }
            configureConnection(connectedSsl, (byte) 45);
            return connectedSsl;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.aa(" + ')');
        }
    }

    /**
     * Opens whatever connection type the URL's protocol yields, with no cast and no socket
     * factory, and applies configureConnection before returning it.
     */
    URLConnection openPlainConnection(UrlResource urlResource) throws IOException {
        URLConnection connection = urlResource.url.openConnection();
        configureConnection(connection, (byte) 18);
        return connection;
    }

    public static URLConnection openHttpConnection(HttpRequester requester, UrlResource resource, int i) throws IOException {
        if (requester == null) {
            return requester.openHttpConnectionChecked(resource, i);
        }

        try {
            // Opens from resource.url and configures it with the requester's own
            // configureConnection, so settings from this requester's HttpFetcher state apply.
            URLConnection connection = resource.url.openConnection();
            requester.configureConnection(connection, (byte) 35);
            return connection;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.aj(" + ')');
        }
    }

    /**
     * Identical to openHttpsConnection except for the byte given to configureConnection; the same
     * ClassCastException applies to a non-https URL.
     */
    URLConnection openHttpsConnectionAlt(UrlResource urlResource) throws IOException {
        HttpsURLConnection connectedSsl = (HttpsURLConnection) urlResource.url.openConnection();
        if (!useDefaultSsl) {
            if (null == TlsSocketFactory.instance) {
                TlsSocketFactory.instance = new TlsSocketFactory();
            }
            connectedSsl.setSSLSocketFactory(TlsSocketFactory.instance);
        }
        configureConnection(connectedSsl, (byte) 38);
        return connectedSsl;
    }

    /**
     * Copies the first definition.count values into the static Definition.copyBuffer and returns
     * that shared array, not a new one, so each call overwrites what the previous caller received.
     * Slots at and past count keep whatever an earlier call left there, so a caller should read
     * only count entries. count must not exceed values.length, or the copy runs past the source
     * array.
     */
    public static short[] copyShortBuffer(Definition definition) {
        // Sizing by values.length instead of count keeps any count up to that length in range. The
        // extra 100 slots cut regrowth: a 20-slot buffer meeting 50 values becomes 150 slots, and
        // a later 120-value definition then fits without reallocating.
        if (Definition.copyBuffer.length < definition.values.length)
            Definition.copyBuffer = new short[definition.values.length + 100];
        for (int i = 0; i < definition.count; ++i)
            Definition.copyBuffer[i] = definition.values[i];
        return Definition.copyBuffer;
    }

    /**
     * Passes timeoutMillis to the HttpFetcher constructor and records the socket factory choice.
     * Because the field is final, that choice cannot change for this requester.
     */
    public HttpRequester(boolean useDefaultSsl, int timeoutMillis) {
        super(timeoutMillis);
        this.useDefaultSsl = useDefaultSsl;
    }

    /**
     * When true, https connections keep HttpsURLConnection's default SSL socket factory. When
     * false, every https opener installs TlsSocketFactory.instance.
     */
    final boolean useDefaultSsl;

    /**
     * Identical to openHttpsConnection apart from the byte passed to configureConnection.
     */
    URLConnection openHttpsConnectionTimed(UrlResource urlResource) throws IOException {
        HttpsURLConnection connectedSsl = (HttpsURLConnection) urlResource.url.openConnection();
        if (!useDefaultSsl) {
            if (null == TlsSocketFactory.instance) {
                TlsSocketFactory.instance = new TlsSocketFactory();
            }
            connectedSsl.setSSLSocketFactory(TlsSocketFactory.instance);
        }
        configureConnection(connectedSsl, (byte) 115);
        return connectedSsl;
    }

    /**
     * Identical to openHttpsConnection apart from the byte passed to configureConnection;
     * useDefaultSsl and the shared factory behave the same way.
     */
    URLConnection openHttpsConnectionDirect(UrlResource urlResource) throws IOException {
        HttpsURLConnection connectedSsl = (HttpsURLConnection) urlResource.url.openConnection();
        if (!useDefaultSsl) {
            if (null == TlsSocketFactory.instance) {
                TlsSocketFactory.instance = new TlsSocketFactory();
            }
            connectedSsl.setSSLSocketFactory(TlsSocketFactory.instance);
        }
        configureConnection(connectedSsl, (byte) 73);
        return connectedSsl;
    }

    /**
     * The ground height at a fine position; getTagValue gives it.
     */
    static final int getTileHeight(SceneNode scene, int fineX, int fineY, int plane, int guard) {
        return getTagValue(scene, fineX, fineY, plane, guard);
    }

    /**
     * Same delegation as getTileHeight, so the two return the same value for the same arguments.
     */
    static final int heightAt(SceneNode scene, int fineX, int fineY, int plane, int guard) {
        return getTagValue(scene, fineX, fineY, plane, guard);
    }

    /**
     * The result comes straight from SceneNode.computeTag with the same node and three
     * coordinates. The last parameter is not forwarded; a fixed value is passed in its place.
     * RuntimeExceptions are wrapped.
     */
    static final int getTagValue(SceneNode node, int x, int y, int z, int i) {
        try {
            return SceneNode.computeTag(node, x, y, z, 999141101);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.cq(" + ')');
        }
    }

    /**
     * Sorts keys ascending in place over the inclusive range low to high, and applies every swap
     * to values as well so each value stays with its key. Uses quicksort with the middle element
     * as pivot: the pivot is parked at high during partitioning, then swapped into its final slot.
     * A range with low >= high returns at once, which ends the recursion. Recursion depth grows
     * with the range in the worst case.
     */
    public static void sortPairs(long[] keys, int[] values, int low, int high, int i) {
        try {
            if (low < high) {
                // The guard must differ from this value; both recursive calls below pass other
                // constants, so recursion never trips it.
                if (i == 50417229) {
                    throw new IllegalStateException();
                }
                // The middle index, rounded down: low 0 and high 9 give pivot index 4. That
                // element is then swapped with high, together with its value.
                int pivotIndex = (low + high) / 2;

                int storeIndex = low;
                long pivotKey = keys[pivotIndex];
                keys[pivotIndex] = keys[high];
                keys[high] = pivotKey;

                int pivotVal = values[pivotIndex];
                values[pivotIndex] = values[high];
                values[high] = pivotVal;

                if (Long.MAX_VALUE == pivotKey && i == 50417229) {
                    throw new IllegalStateException();
                }
                // mask splits ties by position. At an odd j, keys[j] is compared with pivotKey +
                // 1, so a key equal to the pivot goes left; at an even j it stays right. Example:
                // with pivot 7, keys[3] = 7 moves left and keys[4] = 7 does not, which spreads
                // equal keys over both sides. For a pivot of Long.MAX_VALUE, mask is 0, so
                // pivotKey + 1 is never formed; it would wrap to Long.MIN_VALUE and no key would
                // pass the test.
                int mask = Long.MAX_VALUE == pivotKey ? 0 : 1;

                // storeIndex marks the end of the left part; every pair moved below it passed the
                // comparison. The key swap and the value swap use the same two indices, which
                // keeps the pairs aligned.
                for (int j = low; j < high; j++) {
                    if (keys[j] < pivotKey + (j & mask)) {
                        long temp = keys[j];
                        keys[j] = keys[storeIndex];
                        keys[storeIndex] = temp;

                        int temp2 = values[j];
                        values[j] = values[storeIndex];
                        values[storeIndex++] = temp2;
                    }
                }

                // Moves the pivot pair into storeIndex, after every pair that tested smaller. It
                // is then excluded from both recursive ranges, so each call shrinks the problem by
                // at least one.
                keys[high] = keys[storeIndex];
                keys[storeIndex] = pivotKey;

                values[high] = values[storeIndex];
                values[storeIndex] = pivotVal;

                sortPairs(keys, values, low, storeIndex - 1, 1356225522);
                sortPairs(keys, values, 1 + storeIndex, high, 2032679418);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.ad(" + ')');
        }
    }

    /**
     * Polls a world-list download and returns true only on the call that finishes parsing it. The
     * first call, with no pending load, submits a fetch of ClientConfig.worldListUrl and returns
     * false. Later calls return false until the pending resource's isOutdatedCheck gives true,
     * then decode the data into CharacterKeys.entries, sort them and clear the pending load. A
     * caller therefore keeps calling until it gets true.
     */
    static boolean loadIndexFile(int i) {
        try {
            try {
                if (null == WorldEntry.pendingLoad) {
                    if (i == -993624229) {
                        throw new IllegalStateException();
                    }
                    // The pending handle is stored in the static WorldEntry.pendingLoad, so every
                    // caller polls the same single download instead of starting another.
                    WorldEntry.pendingLoad = ResourceLoader2.httpFetcher.submit(new URL(ClientConfig.worldListUrl), (byte) 42);
                    return false;
                } else if (!WorldEntry.pendingLoad.isOutdatedCheck((byte) 99)) {
                    return false;
                } else {
                    // The data is read in this order: an int that is discarded, a short count,
                    // then for each entry a short id, an int of flags, two strings, an unsigned
                    // byte and a short.
                    byte[] arr = UrlResource.getDataOf(WorldEntry.pendingLoad, 508287151);
                    PacketBuffer buffer = new PacketBuffer(arr);
                    // The leading int is read only to move past it; without this read the count
                    // and every entry after it would come from the wrong offset.
                    PacketBuffer.readInt(buffer, -1991146058);
                    // Number of worlds in the file.
                    WorldEntry.worldCount = buffer.readUnsignedShort(-284563019) * 1718238989;
                    // The array size and the loop bound use the same expression, so exactly one
                    // WorldEntry is created per slot and none stays null.
                    CharacterKeys.entries = new WorldEntry[2123147205 * WorldEntry.worldCount];
                    for (int n = 0; n < WorldEntry.worldCount * 2123147205; n++) {
                        if (i == -993624229) {
                            throw new IllegalStateException();
                        }
                        WorldEntry entry = CharacterKeys.entries[n] = new WorldEntry();
                        entry.id = buffer.readUnsignedShort(-284563019) * -1852007221;
                        entry.flags = PacketBuffer.readInt(buffer, -1926682288) * 425909429;
                        entry.address = buffer.readString((byte) 0);
                        entry.activity = buffer.readString((byte) 0);
                        entry.location = buffer.readUnsignedByte(1665477865) * 1717182955;
                        entry.playerCount = buffer.readShort((byte) -28) * 1168983507;
                        // index keeps each entry's position in file order, before the sort below
                        // reorders the array.
                        entry.index = n * -1770093349;
                        entry.notifyWorldListLoad(n);
                    }

                    // Sorts the whole array, indices 0 to length - 1, using the static
                    // WorldEntry.sortKeys and sortDirections.
                    DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
                    // Clearing pendingLoad after success makes the next call start a fresh
                    // download instead of reparsing the old data.
                    WorldEntry.pendingLoad = null;
                    return true;
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or data shorter than the entries claim,
                // prints its trace, drops the pending load and reports false. The next call then
                // starts a new download.
                e.printStackTrace();
                WorldEntry.pendingLoad = null;
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.ax(" + ')');
        }
    }

    /**
     * Reads one update record for each actor listed in client.updatedActorIndices and applies to
     * that actor each block its mask selects. The blocks share the buffer's read position, so they
     * must be read in exactly this order, and a block whose data is not used is still read and
     * discarded. Each guard check compares against one fixed value and then throws
     * IllegalStateException or returns early; no other guard value changes the decoding.
     */
    static final void decodeEntityUpdates(SceneNode scene, PacketBuffer2 buffer, int guard) {
        try {
            // Each listed actor has a mask telling which update blocks follow in the buffer.
            for (int updateIndex = 0; updateIndex < client.updatedActorCount * -1231125889; ++updateIndex) {
                if (guard == -2108739579) {
                    throw new IllegalStateException();
                }
                // The listed index is looked up in scene.actors and cast to NpcEntity. Anything
                // else stored there raises ClassCastException, which the outer catch wraps.
                int index = client.updatedActorIndices[updateIndex];
                NpcEntity actor = (NpcEntity) scene.actors.get(index);
                int mask = buffer.readUnsignedByte(2015482212);
                // Bit 4 announces a second mask byte, holding bits 8 to 15. Bit 1024, inside that
                // byte, announces a third byte for bits 16 to 23, and bit 2097152, inside the
                // third, a fourth for bits 24 to 31. Example: bytes 0x04 then 0x04 give 4 + 1024 =
                // 1028, so a third byte follows.
                if (0 != (mask & 4)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    mask += buffer.readUnsignedByte(1992990450) << 8;
                }

                if (0 != (mask & 1024)) {
                    mask += buffer.readUnsignedByte(1833944248) << 16;
                }

                if (0 != (mask & 2097152)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    mask += buffer.readUnsignedByte(1643643875) << 24;
                }

                int iflags;
                // Eight slots: bit n of the flag byte says whether slot n carries an int and a
                // short from the buffer, and absent slots are set to -1. A flag byte of 0 resets
                // the actor's skins instead and reads nothing more. Example: flags 0x05 read slots
                // 0 and 2 and leave the other six at -1.
                if (0 != (mask & 262144)) {
                    if (guard == -2108739579) {
                        return;
                    }
                    iflags = buffer.readUnsignedByteNeg(1239350027);
                    if (0 == iflags) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        actor.resetSkins(1591186855);
                    } else {
                        int skins[] = new int[8];
                        short shades[] = new short[8];

                        for (int i = 0; i < 8; ++i) {
                            if ((iflags & 1 << i) != 0) {
                                skins[i] = buffer.readIntLE(-1944086717);
                                shades[i] = (short) PacketBuffer.readUnsignedShortNeg(buffer, 1639297433);
                            } else {
                                skins[i] = -1;
                                shades[i] = -1;
                            }
                        }

                        NpcEntity.setSkins(actor, skins, shades, 1739037974);
                    }
                }

                if (0 != (mask & 1)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // A count byte, then for each entry a byte, a short, an int and a flag byte.
                    // The int is split into its high 16 bits and its low 16 bits before being
                    // passed on; for example 0x00030010 passes 3 and 16.
                    iflags = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                    for (int hitIndex = 0; hitIndex < iflags; ++hitIndex) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        int hitType = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                        int iterations = buffer.readUnsignedShortLE((byte) 20);
                        int ticksFromNow = buffer.readIntME((byte) 24);
                        boolean hitFlag = buffer.readUnsignedByteNeg(1239350027) == 1;
                        if (hitFlag && guard == -2108739579) {
                            return;
                        }
                        actor.addSpotAnimation(hitType, iterations, ticksFromNow >> 16, ticksFromNow & '\uffff', hitFlag, (byte) 3);
                    }
                }

                if ((mask & 4194304) != 0) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // A count byte, then four short smarts per entry. The current client cycle is
                    // passed alongside each entry; a count of 0 reads nothing more.
                    iflags = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                    if (iflags > 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        for (int i = 0; i < iflags; ++i) {
                            int spotanimId = buffer.readShortSmart(760757628);
                            int delay = buffer.readShortSmart(-405867942);
                            int flags = buffer.readShortSmart(255359675);
                            int maxDistance = buffer.readShortSmart(-1511693763);
                            actor.addHitSplat(spotanimId, delay, client.cycle * 918470751, flags, maxDistance, 432023129);
                        }
                    }
                }

                int seqid;
                AnimationSequence seq;
                label282: {

                    if ((mask & 2) != 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        // 65535 in this field means no sequence and is turned into -1 before any
                        // comparison.
                        seqid = buffer.readUnsignedShort(-284563019);
                        if (seqid == 65535) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            seqid = -1;
                        }

                        // iterations is read before anything is decided, so the buffer stays
                        // aligned even when the update is dropped below.
                        int iterations = buffer.readUnsignedByte(1374786619);
                        seq = AnimationState.getSequenceOf(actor.animation, 175084008);
                        // The same sequence again: restart mode 1 restarts it and resets
                        // cycleCounter, mode 2 rewinds it, and any other mode leaves it running.
                        // In every case the block ends without replacing the sequence.
                        if (seqid == actor.getSequenceId(-202794730)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            if (seqid != -1) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                int verifyMode = seq.restartMode * 1141839381;
                                if (1 == verifyMode) {
                                    if (guard == -2108739579) {
                                        throw new IllegalStateException();
                                    }
                                    actor.animation.restart(1172184269);
                                    actor.cycleCounter = 1701731717 * iterations;
                                }

                                if (2 == verifyMode) {
                                    if (guard == -2108739579) {
                                        throw new IllegalStateException();
                                    }
                                    actor.animation.rewind((byte) 8);
                                }
                                break label282;
                            }
                        }

                        if (-1 != seqid) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            // A different sequence, while the current one passes checkSequence, is
                            // dropped when the compared interpolation value of the incoming
                            // sequence is below the current one's. Otherwise it falls through and
                            // replaces the current sequence.
                            if (AnimationState.checkSequence(actor.animation, -192685268)) {
                                if (Cache.getSequence(seqid, 1995448396).interpolation * 2021395901 < 2021395901 * seq.interpolation) {
                                    break label282;
                                }
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                            }
                        }

                        // Replacement starts the new sequence from the beginning, sets
                        // cycleCounter from iterations, and records the actor's path length for
                        // the sequence. A seqid of -1 also arrives here.
                        AnimationState.setSequenceStatic(actor.animation, seqid, 2112254317);
                        actor.animation.restart(1172184269);
                        actor.cycleCounter = 1701731717 * iterations;
                        actor.sequencePathLength = 1344125587 * actor.pathLength;
                    }
                }

                // Both cycle values are read relative to the current client cycle, so the ramp
                // runs between two future cycles. A ValueRamp is created on the first update that
                // needs one and is reused afterwards.
                if ((mask & '\u1000') != 0) {
                    if (guard == -2108739579) {
                        return;
                    }
                    iflags = 918470751 * client.cycle + buffer.readShortLE(2108833888);
                    int endLoop = 918470751 * client.cycle + buffer.readShortLE(2101931553);
                    byte firstValue = buffer.readByte(1299022802);
                    byte secondValue = buffer.readByte(1299022802);
                    boolean rampFlag = buffer.readUnsignedByteNeg(1239350027) != 0;
                    if (rampFlag && guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    if (null == actor.valueRamp) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        actor.valueRamp = new ValueRamp();
                    }

                    actor.valueRamp.updateRange(918470751 * client.cycle, iflags, endLoop, firstValue, secondValue, rampFlag);
                }

                if ((mask & 1048576) != 0) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // Flag bit 1 clears the temporary override and reads nothing more. Otherwise
                    // bit 2 brings a byte-prefixed list of ints; bits 4 and 8 bring short lists
                    // whose lengths come from the definition's recolorTargets and
                    // retextureTargets, or 0 when null; bit 16 brings a flag byte. Example: flags
                    // 0x06 read the int list and then one short per recolor target.
                    iflags = buffer.readUnsignedByteNeg(1239350027);
                    if ((iflags & 1) == 1) {
                        NpcEntity.clearTempOverride(actor, -30998384);
                    } else {
                        int destids[] = null;
                        if (2 == (iflags & 2)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int i = buffer.readUnsignedByteNeg(1239350027);
                            destids = new int[i];
                            for (int i2 = 0; i2 < i; ++i2) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                destids[i2] = buffer.readIntIME(126806149);
                            }
                        }

                        short[] destcolors = null;
                        int cols;

                        if ((iflags & 4) == 4) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            cols = 0;
                            // The length is taken from the actor's definition, not from the
                            // buffer, so the sender and the definition must agree on it or every
                            // later read goes out of step.
                            if (null != actor.definition.recolorTargets) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                cols = actor.definition.recolorTargets.length;
                            }

                            destcolors = new short[cols];
                            for (int k = 0; k < cols; ++k) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                destcolors[k] = (short) buffer.readUnsignedShortLEAdd(-1530345651);
                            }
                        }

                        short[] srccolors = null;
                        if (8 == (iflags & 8)) {
                            cols = 0;
                            if (null != actor.definition.retextureTargets) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                cols = actor.definition.retextureTargets.length;
                            }

                            srccolors = new short[cols];
                            for (int k = 0; k < cols; ++k) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                srccolors[k] = (short) buffer.readUnsignedShortLE((byte) 20);
                            }
                        }

                        boolean overrideFlag = false;
                        if ((iflags & 16) != 0) {
                            if (guard == -2108739579) {
                                return;
                            }
                            overrideFlag = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384) == 1;
                            if (overrideFlag && guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                        }

                        // Each temporary override takes a fresh id from
                        // NpcEntity.tempOverrideCounter, which is advanced before use.
                        long updateId = (NpcEntity.tempOverrideCounter += 1794923029) * -883710659 - 1;
                        ActorUpdate upd = new ActorUpdate(updateId,
                                destids, destcolors, srccolors, false, (short) -1, overrideFlag);
                        // Lists that were absent stay null in the ActorUpdate.
                        actor.setTempOverride(upd, 1401331296);
                    }
                }

                if (0 != (mask & 33554432)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // Same flag layout as the temporary override, but here the short-list lengths
                    // are read from the buffer. Bit 16 sets a flag without reading anything, and
                    // bit 32 adds a byte, a length byte and that many shorts for the blocked list.
                    // Example: flags 0x20 read three items before the list, then one short per
                    // listed slot.
                    iflags = buffer.readUnsignedByteSub(98545465);
                    if (1 == (iflags & 1)) {
                        actor.clearOverride(-1287756496);
                    } else {
                        int[] destids = null;
                        if (2 == (iflags & 2)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int i = buffer.readUnsignedByte(1308356348);
                            destids = new int[i];
                            for (int i2 = 0; i2 < i; ++i2) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                destids[i2] = buffer.readIntME((byte) -11);
                            }
                        }

                        short[] gender = null;
                        short[] skins;
                        if ((iflags & 4) == 4) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int length = buffer.readUnsignedByteSub(353469997);
                            gender = new short[length];
                            for (int i = 0; i < length; ++i) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                gender[i] = (short) buffer.readUnsignedShortLE((byte) 20);
                            }
                        }

                        skins = null;
                        if (8 == (iflags & 8)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int length = buffer.readUnsignedByteSub(-1739016428);
                            skins = new short[length];
                            for (int i = 0; i < length; ++i) {
                                skins[i] = (short) buffer.readUnsignedShort(-284563019);
                            }
                        }

                        boolean score = false;
                        if (0 != (iflags & 16)) {
                            if (guard == -2108739579) {
                                return;
                            }
                            score = true;
                        }

                        boolean sparse = false;
                        int might = 0;
                        int[] blocked = null;
                        if ((iflags & 32) != 0) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            sparse = true;
                            might = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                            int blen = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                            blocked = new int[blen];

                            for (int i = 0; i < blen; ++i) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                blocked[i] = buffer.readUnsignedShortAdd(-50376224);
                            }
                        }

                        // Override ids come from NpcEntity.overrideCounter, which blocks 33554432,
                        // 65536 and 8192 all advance.
                        long updateId = (NpcEntity.overrideCounter -= 857987289) * -1618683753 - 1;
                        ActorUpdate upd = new ActorUpdate(updateId,
                                destids, gender, skins, false,
                                (short) -1, score, sparse, might, blocked);
                        actor.setOverride(upd, -1766896803);
                    }
                }

                if (0 != (mask & 16777216)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // A count byte, then for each entry an id and a second smart. A second value
                    // of 32767 means remove that id and read nothing more for it. Otherwise a
                    // smart and a byte follow, plus one more byte only when the second value is
                    // above 0; with 0 or less, the earlier byte is reused as seed.
                    iflags = buffer.readUnsignedByte(1919602842);
                    if (iflags > 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        for (int i = 0; i < iflags; ++i) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int spriteId = buffer.readShortSmart(-416366850);
                            int maxDistance = buffer.readShortSmart(-370660974);
                            if (32767 != maxDistance) {
                                int endLoop = buffer.readShortSmart(240068736);
                                int startLoop = buffer.readUnsignedByteSub(1217323147);
                                if (maxDistance > 0 && guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                int seed = maxDistance > 0 ? PacketBuffer.readUnsignedByteAdd(buffer, -2048606384) : startLoop;
                                actor.addHealthBar(spriteId, 918470751 * client.cycle, maxDistance, endLoop, startLoop, seed, (byte) -75);
                            } else {
                                Actor3.removeHealthBar(actor, spriteId, 1864318878);
                            }
                        }
                    }
                }

                if ((mask & 16) != 0) {
                    // Stores the text, marks it changed and sets overheadTextCycle to a fixed
                    // starting value.
                    actor.overheadText = buffer.readString((byte) 0);
                    actor.overheadTextChanged(-1);
                    actor.overheadTextCycle = 2075005140;
                }

                if ((mask & 512) != 0) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    NpcEntity.setDisplayName(actor, buffer.readString((byte) 0), 1212419043);
                }

                if (0 != (mask & 32)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // The leading byte is passed to decodeMaskData together with the buffer
                    // itself.
                    actor.decodeMaskData(buffer.readUnsignedByteSub(-335677459), buffer, -576861795);
                }

                if ((mask & 256) != 0) {
                    if (guard == -2108739579) {
                        return;
                    }
                    // Java evaluates arguments left to right, so the reads happen in the listed
                    // order: two shorts made relative to the current cycle, three signed bytes and
                    // one unsigned byte.
                    actor.setExactMove(918470751 * client.cycle + buffer.readShortLE(2109160160), client.cycle * 918470751 + buffer.readShort((byte) 9),
                                PacketBuffer.readByteSub(buffer, -2129491511), buffer.readByteAdd(-1908550177), PacketBuffer.readByteSub(buffer, -1915729911),
                                (byte) PacketBuffer.readUnsignedByteAdd(buffer, -2048606384), 872500432);
                }

                if (0 != (mask & 8)) {
                    if (guard == -2108739579) {
                        return;
                    }
                    // Both ids use 65535 for none. Only a pair of valid ids sets a target. If
                    // either is -1 the target is cleared, and when the flag byte was non-zero the
                    // actor is also told to face its target.
                    seqid = buffer.readUnsignedShortLE((byte) 20);
                    if (seqid == 65535) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        seqid = -1;
                    }

                    int secondaryId = buffer.readUnsignedShortAdd(374360678);
                    if (secondaryId == 65535) {
                        if (guard == -2108739579) {
                            return;
                        }
                        secondaryId = -1;
                    }

                    boolean targetFlag = buffer.readUnsignedByte(1359869915) != 0;
                    if (targetFlag && guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // The flag byte has already been read above this check, so the buffer stays
                    // aligned even if no actor is found.
                    if (null != actor) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        if (-1 != seqid) {
                            if (guard == -2108739579) {
                                return;
                            }
                            if (secondaryId == -1 && guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                        }
                        if (-1 != seqid && secondaryId != -1) {
                            actor.setTarget(seqid, secondaryId, targetFlag, (byte) 41);
                        } else {
                            actor.clearTarget((byte) -37);
                            if (targetFlag) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                actor.faceTarget((byte) 63);
                            }
                        }
                    }
                }

                // Two values are read and discarded; skipping these reads would shift every later
                // block.
                if (0 != (mask & 64)) {
                    buffer.readUnsignedShortLEAdd(-1450860620);
                    buffer.readUnsignedByteNeg(1239350027);
                }

                if ((mask & 32768) != 0) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // A single subtracted byte becomes the actor's orientation.
                    actor.setOrientation(buffer.readUnsignedByteSub(-4395530), -1604469922);
                }

                if (0 != (mask & 128)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // Loads the definition for the read id and installs it through setDefinition
                    // and by direct assignment, then copies layout metrics from the actor.
                    seqid = buffer.readUnsignedShortLEAdd(-1547278828);
                    NpcDefinition update = ModelLoader2.load(seqid, -1682618582);
                    actor.setDefinition(update);
                    actor.definition = update;
                    TextLayoutUtils.copyLayoutMetrics(actor, 1130640245);
                }

                if (0 != (mask & 65536)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // An override with the same flag layout as the 1048576 block: the int list is
                    // byte-prefixed from the buffer, and the short-list lengths come from the
                    // definition's recolorTargets and retextureTargets. It is installed with
                    // setOverride under a fresh id from overrideCounter.
                    seqid = buffer.readUnsignedByteNeg(1239350027);
                    int skins[];
                    if (1 == (seqid & 1)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        actor.clearOverride(1576249817);
                    } else {
                        skins = null;
                        if ((seqid & 2) == 2) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            int i = buffer.readUnsignedByteSub(-871526809);
                            skins = new int[i];
                            for (int i2 = 0; i2 < i; ++i2) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                skins[i2] = buffer.readIntIME(126806149);
                            }
                        }

                        short[] colors = null;
                        short[] shades;
                        int cols;

                        if ((seqid & 4) == 4) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            cols = 0;
                            if (null != actor.definition.recolorTargets) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                cols = actor.definition.recolorTargets.length;
                            }

                            colors = new short[cols];
                            for (int i = 0; i < cols; ++i) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                colors[i] = (short) buffer.readUnsignedShort(-284563019);
                            }
                        }

                        shades = null;
                        if ((seqid & 8) == 8) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            cols = 0;
                            if (actor.definition.retextureTargets != null) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                cols = actor.definition.retextureTargets.length;
                            }

                            short[] shades1 = new short[cols];
                            for (int i = 0; i < cols; ++i) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                shades1[i] = (short) buffer.readUnsignedShort(-284563019);
                            }
                            shades = shades1;
                        }

                        boolean overrideFlag = false;
                        if (0 != (seqid & 16)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            overrideFlag = buffer.readUnsignedByteNeg(1239350027) == 1;
                            if (overrideFlag && guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                        }

                        ActorUpdate overrideUpdate = new ActorUpdate((NpcEntity.overrideCounter -= 857987289) * -1618683753 - 1,
                                skins, colors, shades, false, (short) -1, overrideFlag);
                        actor.setOverride(overrideUpdate, 188532187);
                    }
                }

                if ((mask & 2048) != 0) {
                    // All four coordinates arrive as signed offsets from the actor's first path
                    // point, pathX[0] and pathY[0], and are made absolute at the end of this
                    // block. Both cycles are relative to the current client cycle. Both path
                    // lengths are set to 0 before the offsets are applied.
                    actor.moveStartX = buffer.readByteAdd(1082302551) * -1313954657;
                    actor.moveStartY = buffer.readByteNeg(538657789) * 1028284515;
                    actor.moveEndX = PacketBuffer.readByteSub(buffer, -2078185817) * 857897345;
                    actor.moveEndY = buffer.readByteAdd(-455911100) * -729205821;
                    actor.moveStartCycle = (buffer.readUnsignedShortAdd(-655055893) + client.cycle * 918470751) * -1276465915;
                    actor.moveEndCycle = (buffer.readUnsignedShort(-284563019) + 918470751 * client.cycle) * 247350201;
                    actor.moveDirection = buffer.readUnsignedShort(-284563019) * 931268099;
                    actor.pathLength = 0;
                    actor.sequencePathLength = 0;
                    actor.moveStartX += -1313954657 * actor.pathX[0];
                    actor.moveStartY += actor.pathY[0] * 1028284515;
                    actor.moveEndX += 857897345 * actor.pathX[0];
                    actor.moveEndY += -729205821 * actor.pathY[0];
                }

                if (0 != (mask & 8388608)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // Each of the 15 low bits chooses whether one movement sequence is read from
                    // the buffer or copied from the definition's default. Example: flags 0x3 read
                    // turn-left and turn-right from the buffer and take the other 13 from the
                    // definition.
                    seqid = PacketBuffer.readInt(buffer, -117494641);
                    int flags1;
                    if ((seqid & 1) != 0) {
                        if (guard == -2108739579) {
                            return;
                        }
                        flags1 = buffer.readUnsignedShortLE((byte) 20);
                    } else
                        flags1 = -712597363 * actor.definition.turnLeftSequence;

                    // Each value read from the buffer goes straight into the actor field and the
                    // definition stays unchanged, so a later update with that bit clear brings
                    // back the definition's default.
                    actor.turnLeftSequence = flags1 * 860893809;

                    if (0 != (seqid & 2)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortAdd(1356541270);
                    } else
                        flags1 = -901819445 * actor.definition.turnRightSequence;

                    actor.turnRightSequence = flags1 * -1930746885;

                    if ((seqid & 4) != 0) {
                        if (guard == -2108739579) {
                            return;
                        }
                        flags1 = buffer.readUnsignedShortLEAdd(-2116546759);
                    } else
                        flags1 = -743050037 * actor.definition.walkSequence;

                    actor.walkSequence = -1790401191 * flags1;

                    if (0 != (seqid & 8)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortAdd(1947322702);
                    } else
                        flags1 = 945692145 * actor.definition.walkBackSequence;

                    actor.walkBackSequence = flags1 * 793865047;

                    if (0 != (seqid & 16)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortLE((byte) 20);
                    } else
                        flags1 = actor.definition.walkLeftSequence * -927425863;

                    actor.walkLeftSequence = flags1 * 1825317463;

                    if (0 != (seqid & 32)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortLEAdd(-1627761152);
                    } else
                        flags1 = -1040177885 * actor.definition.walkRightSequence;

                    actor.walkRightSequence = -1224891455 * flags1;

                    if ((seqid & 64) != 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortLE((byte) 20);
                    } else
                        flags1 = 386061673 * actor.definition.runSequence;

                    actor.runSequence = flags1 * 645973323;

                    if ((seqid & 128) != 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortAdd(-1215637272);
                    } else
                        flags1 = 1659652605 * actor.definition.runBackSequence;

                    actor.runBackSequence = -1043362681 * flags1;

                    if (0 != (seqid & 256)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortAdd(227695918);
                    } else
                        flags1 = 523667805 * actor.definition.runLeftSequence;

                    actor.runLeftSequence = flags1 * 542674461;

                    if ((seqid & 512) != 0) {
                        if (guard == -2108739579) {
                            return;
                        }
                        flags1 = buffer.readUnsignedShort(-284563019);
                    } else
                        flags1 = -948179179 * actor.definition.runRightSequence;

                    actor.runRightSequence = flags1 * 262643613;

                    if ((seqid & 1024) != 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShortLE((byte) 20);
                    } else
                        flags1 = -1660185875 * actor.definition.crawlSequence;

                    actor.crawlSequence = 1234473933 * flags1;

                    if (0 != (seqid & 2048)) {
                        if (guard == -2108739579) {
                            return;
                        }
                        flags1 = buffer.readUnsignedShort(-284563019);
                    } else
                        flags1 = 1798160381 * actor.definition.crawlBackSequence;

                    actor.crawlBackSequence = 2067123413 * flags1;

                    if (0 != (seqid & 4096)) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShort(-284563019);
                    } else
                        flags1 = actor.definition.crawlLeftSequence * 111285557;

                    actor.crawlLeftSequence = 106943689 * flags1;

                    if ((seqid & 8192) != 0) {
                        if (guard == -2108739579) {
                            throw new IllegalStateException();
                        }
                        flags1 = buffer.readUnsignedShort(-284563019);
                    } else
                        flags1 = actor.definition.crawlRightSequence * -1609603159;

                    actor.crawlRightSequence = -1877199793 * flags1;

                    if (0 != (seqid & 16384))
                        flags1 = buffer.readUnsignedShortLE((byte) 20);
                    else
                        flags1 = actor.definition.idleSequence * -980680259;

                    // The last of the fifteen bits is handled the same way but without a guard
                    // check.
                    actor.idleSequence = flags1 * -941909741;
                }

                if ((mask & 524288) != 0) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // A short and a byte are read and discarded, only to keep later blocks
                    // aligned.
                    buffer.readUnsignedShort(-284563019);
                    buffer.readUnsignedByte(1540797993);
                }

                if (0 != (mask & 8192)) {
                    if (guard == -2108739579) {
                        throw new IllegalStateException();
                    }
                    // With bit 4 set, a flag byte comes first. When it is 1 an id follows, and any
                    // id other than -1 skips the colour list; otherwise a length byte and that
                    // many shorts form the colour list. Example: flag 1 and id 5 read no colours;
                    // flag 1 and id 65535, which casts to the short -1, still read the list.
                    boolean useOverride = false;
                    short overrideId = -1;
                    seqid = buffer.readUnsignedByteSub(1510587474);

                    int cols;
                    if (1 == (seqid & 1)) {
                        actor.clearOverride(-2534115);
                    } else {
                        int skins[] = null;
                        if ((seqid & 2) == 2) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            // Here, unlike the 65536 block, list lengths come from the buffer and
                            // the ints use the Add read.
                            cols = buffer.readUnsignedByte(1834905401);
                            skins = new int[cols];

                            for (int k = 0; k < cols; ++k) {
                                skins[k] = buffer.readIntAdd(1593002913);
                            }
                        }

                        short[] colors = null;
                        if (4 == (seqid & 4)) {
                            if (guard == -2108739579) {
                                throw new IllegalStateException();
                            }
                            useOverride = buffer.readUnsignedByteSub(-100919892) == 1;
                            if (useOverride && guard == -2108739579) {
                                return;
                            }
                            if (useOverride) {
                                overrideId = (short) buffer.readUnsignedShortLEAdd(-1697407181);
                            }

                            boolean skipColors = false;
                            if (useOverride) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                if (-1 != overrideId) {
                                    skipColors = true;
                                } else if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                            }

                            if (!skipColors) {
                                cols = buffer.readUnsignedByteSub(1536072118);
                                colors = new short[cols];

                                for (int k = 0; k < cols; ++k) {
                                    colors[k] = (short) buffer.readUnsignedShortAdd(-1302610193);
                                }
                            }
                        }

                        short[] shades = null;
                        if (8 == (seqid & 8)) {
                            cols = buffer.readUnsignedByteSub(945645310);
                            shades = new short[cols];

                            for (int k = 0; k < cols; ++k) {
                                if (guard == -2108739579) {
                                    throw new IllegalStateException();
                                }
                                shades[k] = (short) buffer.readUnsignedShortLE((byte) 20);
                            }
                        }

                        boolean score = false;
                        if (0 != (seqid & 16)) {
                            if (guard == -2108739579) {
                                return;
                            }
                            score = true;
                        }

                        boolean sparse = false;
                        int might = 0;
                        int[] blocked = null;
                        if ((seqid & 32) != 0) {
                            if (guard == -2108739579) {
                                return;
                            }
                            sparse = true;
                            might = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                            int blen = PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                            blocked = new int[blen];

                            for (int i = 0; i < blen; ++i) {
                                if (guard == -2108739579) {
                                    return;
                                }
                                blocked[i] = buffer.readUnsignedShortAdd(1467818874);
                            }
                        }

                        long updateId = (NpcEntity.overrideCounter -= 857987289) * -1618683753 - 1;
                        ActorUpdate upd = new ActorUpdate(updateId,
                                skins, colors, shades, useOverride,
                                overrideId, score, sparse, might, blocked);
                        actor.setOverride(upd, 336249851);
                    }
                }

                if ((mask & 131072) != 0) {
                    // One byte is read and discarded to keep the buffer aligned.
                    PacketBuffer.readUnsignedByteAdd(buffer, -2048606384);
                }

                if ((mask & 16384) != 0) {
                    // The last block reads an int directly into levelOverride.
                    actor.levelOverride = buffer.readIntME((byte) -12) * 732168367;
                }
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "dw.em(" + ')');
        }
    }

    /**
     * Sends the specified request to the web server, then stores the response.
     */
    @Override
    void writeRequest(UrlResource urlResource) throws IOException {
        // Stays null until an opener succeeds, so the finally block disconnects only a connection
        // that actually exists.
        URLConnection connection = null;

        try {
            String protocol = urlResource.url.getProtocol();
            if (protocol.equals("http")) {
                connection = openHttpConnection(this, urlResource, 1493702071);
            } else if (protocol.equals("https")) {
                connection = openHttpsConnectionWithCheck(urlResource, 4934475);
            } else {
                // Unsupported protocols return here; the finally block still runs but finds
                // connection null.
                urlResource.currentVersion = 1999241391 * UrlResource.defaultTimeout;
                return;
            }

            HttpFetcher.readResponse(this, connection, urlResource, -1727829676);
        } catch (IOException e) {
            // An IOException from opening or reading is absorbed and recorded in currentVersion.
            // Other exceptions propagate after the finally block has disconnected.
            urlResource.currentVersion = 1548669991 * UrlResource.defaultTimeout;
        } finally {
            // HttpsURLConnection is a subclass of HttpURLConnection, so this single check
            // disconnects both http and https connections.
            if (null != connection && connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }

        }

    }

    public static void refreshWorldMap(WorldMapView entity) {
        if (entity == null) {
            entity.getWorldMapData();
        }

        // Debug.update runs on every call, whatever the argument.
        Debug.update(-1111697782);
    }

    /**
     * Same steps as the non-null path of openHttpConnection, but declares no checked exceptions.
     * An IOException from openConnection reaches the outer catch and is rethrown unchanged through
     * sneakyThrow, so callers can still receive it even though the compiler does not make them
     * handle it. RuntimeExceptions are wrapped first, then pass through the same outer catch.
     */
    URLConnection openHttpConnectionChecked(UrlResource resource, int i) {
        try {
            try {
                URLConnection connection = resource.url.openConnection();
                configureConnection(connection, (byte) 35);
                return connection;
            } catch (RuntimeException runtimeexception) {
                throw ErrorWrapper.wrap(runtimeexception, "dw.aj(" + ')');
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
