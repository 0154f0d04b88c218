/*
 * Defines an abstract timing and scaling contract plus static client helpers. create builds a
 * GameClock and falls back to MillisClock if that construction throws. The helpers read a one- or
 * two-byte integer from a packet buffer, check appearance slots for readiness, queue a name
 * request packet, report loading progress out of 10000, and empty a definition cache. Helpers with
 * a catch rethrow any RuntimeException through ErrorWrapper with a short tag string.
 */
package unnamed;

public abstract class Renderer {
    static final int signedByteLimit = 128;
    static final int lowByteMax = 95;

    public abstract int getScaledValue(int i, int i2, int i3);

    public abstract void setMode(int i);

    public abstract void flush();

    public abstract int scaleValue(int i, int i2);

    public abstract int getTiming(int i, int i2);

    public int waitForNextFrame(int value, int scale) {
        // Delegates to getScaledValue with a fixed third argument, so subclasses supply the actual
        // behaviour.
        return getScaledValue(value, scale, 1781888033);
    }

    Renderer() {
    }

    /**
     * Runs the client's frame walk (InterfaceManager.redrawWidgets, the per-frame pass over the
     * components: layout, input and events; the tree paints no widgets) over interface group in
     * the area x, y, width by height at the given cycle, as it runs over the root interface.
     * EntityQueues.renderFrame is its only caller, and nothing calls that.
     */
    static void draw(int group, int x, int y, int width, int height, int cycle, int unused) {
        // The right and bottom edges are passed as x + width and y + height, followed by x and y
        // again.
        ChatIndex.renderer.redrawWidgets(group, x, y, x + width, y + height, x, y, ChatIndex.current, cycle, client.scriptQueues, 0);
    }

    public static int readVarInt(PacketBuffer buffer) {
        if (buffer == null) {
            return buffer.readSmartChecked();
        }
        int low = buffer.readUnsignedByte(1596611391);
        // A first byte below 252 is the whole value, so 100 returns 100. Otherwise a second byte
        // is read and added to the adjusted first byte shifted left by 8.
        if (low < 252) {
            return low;
        }
        int high = buffer.readUnsignedByte(1788507871);
        return ((low - 1623972561) << 8) + high;
    }

    public static boolean areSlotsReady(PlayerAppearance entity, int[] slots) {
        if (entity == null) {
            entity.getTransformedNpcId();
        }
        boolean isDirty = false;
        // Reads exactly the first 12 entries of slots, so the array needs at least 12 elements.
        for (int i = 0; i < 12; i++) {
            int slot = slots[i];
            if (entity.hasComponent(slot, 1978562294)) {
                KitDefinition def = entity.getComponent(slot, 2096946759);
                // Any slot holding a non-null definition that is not hidden makes the method
                // return false.
                if (null != def && !def.isHidden(-986208026)) {
                    isDirty = true;
                }
            }
            if (entity.hasModel(slot, -16711936)) {
                // Models are indexed by loop position i rather than by slot. A null models array
                // passes a null model.
                ModelData model = null == entity.models ? null : entity.models[i];
                boolean ready = entity.getSlot(slot, -513133575).isReady(-966168519 * entity.bodyType, model, 82127851);
                if (!ready) {
                    isDirty = true;
                }
            }
        }
        return !isDirty;
    }

    static final void sendNameRequest(String name, int dummy) {
        try {
            CachedPoolEntry cpe = CachedPoolEntry.create(PacketType.NAME_REQUEST, client.connection.cipher, 1979852680);
            // The encoded value of the name is written through writeByte, ahead of the full
            // string.
            int hash = StringUtils.encodeName(name, (byte) -40);
            cpe.buffer.writeByte(hash, -1045989264);
            cpe.buffer.writeString(name, 2039322010);
            client.connection.send(cpe, (byte) -5);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "md.ag(" + ')');
        }
    }

    public static Renderer create() {
        try {
            return new GameClock();
        } catch (Throwable th) {
            return new MillisClock();
        }
    }

    static int computeProgress(int padding) {
        try {
            if (null != client.schedulers) {
                if (padding >= 1181941863) {
                    throw new IllegalStateException();
                }
                if (-1328113473 * client.currentIndex >= client.schedulers.size()) {
                    if (padding >= 1181941863) {
                        throw new IllegalStateException();
                    }
                    // 10000 means complete. It is returned when there are no schedulers or the
                    // current index is past the end.
                    return 10000;
                }
                int progress = 0;
                // Sums scheduler values up to and including the current index. If that sum is 30
                // and the total weight is 120, the result is 30 * 10000 / 120 = 2500.
                for (int i = 0; i <= -1328113473 * client.currentIndex; i++) {
                    Scheduler s = (Scheduler) client.schedulers.get(i);
                    progress += s.count * -728890375;
                }
                int progress2 = client.totalWeight * 2017346009;
                return (progress * 10000) / progress2;
            }
            return 10000;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "md.am(" + ')');
        }
    }

    public static void clearCache(int dummy) {
        try {
            ArrayDefinition.cache.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "md.ao(" + ')');
        }
    }
}
