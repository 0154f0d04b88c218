/*
 * Has a single method, so a lambda can supply the decoding step.
 */
package unnamed;

/**
 * Makes a value from the bytes of a PacketBuffer; LazyResultTask runs it when the task is called.
 */
public interface Producer {

	Object produce(PacketBuffer buffer);
}
