/*
 * Linked-list node holding one mutable int, set by the constructor or setValue and read through
 * getValue.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntNode extends LinkedNode2 implements IntegerNode {
	public int value;

	@Override
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	public IntNode(int value) {
		this.value = value;
	}
}
