/*
 * Abstract, store-backed table of typed values addressed by integer index. Subclasses supply
 * findNode, which maps an index to a CacheNode2, and valueAt and cellAt return that node's value
 * only once it is ready. Each read method decodes one index-value pair from a PacketBuffer. It
 * reads the index, looks up its node, then picks the value encoding from the Java type on the
 * node's definition: readMedium for Integer, a long for Long, a string for String, or a new
 * DataReadable instance that reads itself.
 */
package unnamed;

public abstract class ValueNode extends BaseEntry implements MouseHandler {
    static final int INDEX_MARK = 25;
    public static final int FLAG_BIT = 33554432;

    /**
     * phase must exceed -1773387629 for Long, String and DataReadable values, otherwise an
     * IllegalStateException is wrapped and thrown. Integer values are read regardless of phase,
     * and the index is an unsigned short.
     */
    public static KeyPair readValue(ValueNode node, PacketBuffer buf, int phase) {
        if (node == null) {
            node.readValueChecked(buf, phase);
        }
        try {

            // The index has to come first, because it selects the node whose definition decides
            // how the following value bytes are read.
            int index = buf.readUnsignedShort(-284563019);
            CacheNode2 cacheNode = node.findNode(index, -1215678286);
            KeyPair pair = new KeyPair(index);
            // If findNode returns null, this line raises a NullPointerException, which the catch
            // wraps through ErrorWrapper.
            Class type = cacheNode.definition.javaType;
            // Integer, Long and String are matched by exact Class identity. DataReadable matches
            // any implementing class through isAssignableFrom, and any other type throws
            // IllegalStateException.
            if (Integer.class == type) {
                pair.value = PacketBuffer.readMedium(buf, -566202278);
            }
            else if (Long.class == type) {
                if (phase > -1773387629) {
                    pair.value = PacketBuffer.readLong(buf, -1398388268);
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else if (String.class == type) {
                if (phase > -1773387629) {
                    pair.value = buf.readStringChecked((byte) 3);
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else if (DataReadable.class.isAssignableFrom(type)) {
                if (phase > -1773387629) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor. If
                        // instantiation or access fails, the exception is swallowed and pair.value
                        // is not assigned on this path.
                        DataReadable readable = (DataReadable) type.newInstance();
                        readable.read(buf, -1590382514);
                        pair.value = readable;
                    }
                    catch (InstantiationException ex) {
                    }
                    catch (IllegalAccessException ex) {
                    }
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else {
                throw new IllegalStateException();
            }
            // The pair always carries the index that was read, whichever branch supplied the
            // value.
            return pair;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ur.ag(" + ')');
        }
    }

    /**
     * Multiplies the inherited index by -892951503 to decode it, and ignores its argument.
     */
    public int getIndexOf(int ignored) {
        try {
            return -892951503 * index;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ur.ao(" + ')');
        }
    }

    @Override
    public Object cellAt(int param, int mode) {
        try {
            CacheNode2 node = findNode(param, 1339823839);
            if (node != null) {
                if (CacheNode2.isReady(node, 211046559)) {
                    return node.getValue(581925768);
                }
                if (mode != -1976078288) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ur.ai(" + ')');
        }
    }

    protected abstract CacheNode2 getSlot(int pos);

    protected abstract CacheNode2 getNode(int pos);

    /**
     * Returns the definition's pathFinder field directly.
     */
    public static PathFinder2 getComponentType(LocationDefinition container) {
        return container.pathFinder;
    }

    protected abstract CacheNode2 getEntry(int pos);
    
    protected abstract CacheNode2 getField(int pos);

    /**
     * BaseEntry stores valueNo after multiplying it by a constant.
     */
    protected ValueNode(Store source, ArchiveIndex index, int valueNo) {
        super(source, index, valueNo);
    }

    public int getIndexInt() {
        return -892951503 * index;
    }
    
    @Override
    public Object valueAt(int pos) {
        CacheNode2 node1 = findNode(pos, -73782366);
        if (node1 != null) {
            if (CacheNode2.isReady(node1, 205492560)) {
                return node1.getValue(-1766648387);
            }
        }
        return null;
    }

    /**
     * Reads an unsigned short index and then the typed value, with no phase check and no exception
     * wrapping. An unsupported type throws IllegalStateException.
     */
    public KeyPair readValueFresh(PacketBuffer buf) {
        int index = buf.readUnsignedShort(-284563019);
        CacheNode2 cacheNode = findNode(index, 1320949120);
        KeyPair pair = new KeyPair(index);
        Class type = cacheNode.definition.javaType;
        if (Integer.class == type) {
            pair.value = PacketBuffer.readMedium(buf, -114256530);
        }
        else if (Long.class == type) {
            pair.value = PacketBuffer.readLong(buf, 984029189);
        }
        else if (String.class == type) {
            pair.value = buf.readStringChecked((byte) 43);
        }
        else if (DataReadable.class.isAssignableFrom(type)) {
            try {
                DataReadable readable = (DataReadable) type.newInstance();
                readable.read(buf, 254399180);
                pair.value = readable;
            }
            catch (InstantiationException ex) {
            }
            catch (IllegalAccessException ex) {
            }
        }
        else {
            throw new IllegalStateException();
        }
        return pair;
    }

    /**
     * Appends Constants.LOG_SEPARATOR to desc and passes the result to ChatMessages.addMessage,
     * wrapping any runtime failure.
     */
    static final void logMessage(String desc, int ignored) {
        try {
            ChatMessages.addMessage(desc + Constants.LOG_SEPARATOR, -1472834779);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ur.ai(" + ')');
        }
    }



    /**
     * Every reader and accessor here uses this to turn an index into its node. valueAt and cellAt
     * treat a null result as absent, while the read methods dereference it directly.
     */
    protected abstract CacheNode2 findNode(int index, int seq);

    /**
     * Static form of getIndexInt.
     */
    public static int getIndex(ValueNode node) {
        return -892951503 * node.index;
    }

    /**
     * Static form of readValueFresh, reading through the given node's findNode.
     */
    public static KeyPair readValueFrom(ValueNode node, PacketBuffer buf) {
        if (node == null) {
            node.getIndexInt();
        }
        int index = buf.readUnsignedShort(-284563019);
        CacheNode2 cacheNode = node.findNode(index, -956884581);
        KeyPair pair = new KeyPair(index);
        Class type = cacheNode.definition.javaType;
        if (Integer.class == type) {
            pair.value = PacketBuffer.readMedium(buf, -1356697592);
        }
        else if (Long.class == type) {
            pair.value = PacketBuffer.readLong(buf, 1611450674);
        }
        else if (String.class == type) {
            pair.value = buf.readStringChecked((byte) 30);
        }
        else if (DataReadable.class.isAssignableFrom(type)) {
            try {
                DataReadable readable = (DataReadable) type.newInstance();
                readable.read(buf, -364859743);
                pair.value = readable;
            }
            catch (InstantiationException ex) {
            }
            catch (IllegalAccessException ex) {
            }
        }
        else {
            throw new IllegalStateException();
        }
        return pair;
    }

    /**
     * Works like readValue, except the index comes from readSignedVarInt instead of an unsigned
     * short, so the two wire layouts cannot be swapped.
     */
    public KeyPair readValueChecked(PacketBuffer buf, int noGuard) {

        try {
            int index = buf.readSignedVarInt(-284563019);
            CacheNode2 cacheNode = findNode(index, -1215678286);
            KeyPair pair = new KeyPair(index);
            Class type = cacheNode.definition.javaType;
            if (Integer.class == type) {
                pair.value = PacketBuffer.readMedium(buf, -566202278);
            }
            else if (Long.class == type) {
                if (noGuard > -1773387629) {
                    pair.value = PacketBuffer.readLong(buf, -1398388268);
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else if (String.class == type) {
                if (noGuard > -1773387629) {
                    pair.value = buf.readStringChecked((byte) 3);
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else if (DataReadable.class.isAssignableFrom(type)) {
                if (noGuard > -1773387629) {
                    try {
                        DataReadable readable = (DataReadable) type.newInstance();
                        readable.read(buf, -1590382514);
                        pair.value = readable;
                    }
                    catch (InstantiationException ex) {
                    }
                    catch (IllegalAccessException ex) {
                    }
                }
                else {
                    throw new IllegalStateException();
                }
            }
            else {
                throw new IllegalStateException();
            }
            return pair;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ur.ag(" + ')');
        }
    }

    /**
     * Static form of readValueFresh for a non-null node.
     */
    public static KeyPair readValueOrNull(ValueNode node, PacketBuffer buf) {
        if (node == null) {
            return node.readValueShort(buf);
        }
        else {
            // Uses the same layout as readValueFresh: an unsigned short index, then the typed
            // value.
            int index = buf.readUnsignedShort(-284563019);
            CacheNode2 cacheNode = node.findNode(index, -1499760164);
            KeyPair pair = new KeyPair(index);
            Class type = cacheNode.definition.javaType;
            if (Integer.class == type) {
                pair.value = PacketBuffer.readMedium(buf, -1745445609);
            }
            else if (Long.class == type) {
                pair.value = PacketBuffer.readLong(buf, 659313798);
            }
            else if (String.class == type) {
                pair.value = buf.readStringChecked((byte) 33);
            }
            else if (DataReadable.class.isAssignableFrom(type)) {
                try {
                    DataReadable readable = (DataReadable) type.newInstance();
                    readable.read(buf, -1169241280);
                    pair.value = readable;
                }
                catch (InstantiationException ex) {
                }
                catch (IllegalAccessException ex) {
                }
            }
            else {
                throw new IllegalStateException();
            }
            return pair;
        }
    }

    /**
     * Reads the index with readIntLittle and strings with readString instead of readStringChecked.
     * Otherwise it matches readValueFresh, including the IllegalStateException for unsupported
     * types.
     */
    public KeyPair readValueShort(PacketBuffer buf) {
        int index = buf.readIntLittle(-284563019);
        CacheNode2 cacheNode = findNode(index, 1320949120);
        KeyPair pair = new KeyPair(index);
        Class type = cacheNode.definition.javaType;
        if (Integer.class == type) {
            pair.value = PacketBuffer.readMedium(buf, -114256530);
        }
        else if (Long.class == type) {
            pair.value = PacketBuffer.readLong(buf, 984029189);
        }
        else if (String.class == type) {
            pair.value = buf.readString((byte) 43);
        }
        else if (DataReadable.class.isAssignableFrom(type)) {
            try {
                DataReadable readable = (DataReadable) type.newInstance();
                readable.read(buf, 254399180);
                pair.value = readable;
            }
            catch (InstantiationException ex) {
            }
            catch (IllegalAccessException ex) {
            }
        }
        else {
            throw new IllegalStateException();
        }
        return pair;
    }
}
