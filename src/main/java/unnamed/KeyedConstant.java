/*
 * Lets every constant set answer through whichever getter name its callers use. Each default
 * method forwards to Indexable.getKey with guard 0, except getKeyChecked, which hands its own
 * guard on, so an implementing class only has to supply getKey.
 */
package unnamed;

/**
 * A constant of a fixed set, looked up by its key like every Indexable. Each set names its key
 * getters in its own way; every name here gives the key.
 */
public interface KeyedConstant extends Indexable {

    default int getSlotCode() {
        return getKey((byte) 0);
    }

    default int getGroupValue() {
        return getKey((byte) 0);
    }

    default int getIdAlt() {
        return getKey((byte) 0);
    }

    default int getWidth() {
        return getKey((byte) 0);
    }

    default int getKeyChecked(byte guard) {
        return getKey(guard);
    }

    default int getKeyCopy() {
        return getKey((byte) 0);
    }

    default int getKeyAlt() {
        return getKey((byte) 0);
    }

    default int levelValue() {
        return getKey((byte) 0);
    }

    default int levelAlt() {
        return getKey((byte) 0);
    }

    default int getRankIndex() {
        return getKey((byte) 0);
    }

    default int getId() {
        return getKey((byte) 0);
    }
}
