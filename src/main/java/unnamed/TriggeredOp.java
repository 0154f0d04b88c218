/*
 * Carries the four values of one queued option trigger in final fields, fixed at construction so a
 * queued entry cannot change before it runs.
 */
package unnamed;

/**
 * A component option a script asked to trigger (script ops 1928 and 2928): option number 1 to 10
 * of the component (its id, child index and item), queued in ScriptStack.pending until the client
 * runs it as if the player had picked that option.
 */
public class TriggeredOp {
	final int option;
	final int componentId;
	final int childIndex;
	final int itemId;

	TriggeredOp(int option, int componentId, int childIndex, int itemId) {
		this.option = option;
		this.componentId = componentId;
		this.childIndex = childIndex;
		this.itemId = itemId;
	}
}
