/*
 * Pushes varIndex through client.eventBuffer.pushIntStack; the check argument is not read.
 */
package unnamed;

/**
 * Reports a changed client variable to the interfaces: var transmit listeners read the ring of
 * changed var ids in the client's event buffer.
 */
public class VarListener {
	static void notifyChanged(int varIndex, short check) {
		client.eventBuffer.pushIntStack(varIndex, 0);
	}
}
