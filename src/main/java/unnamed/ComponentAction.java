/*
 * The fields are plain storage. Only set and getData read or write them here.
 */
package unnamed;

/**
 * What a click on a linked-content component (type 11) does: open its address (action type 0) or
 * send its coordinates to the server (type 1). Its variable slots hold the values the content's
 * children read; slot 1 takes the action's data when it fires, slot 3 when children are made.
 * Nothing in the tree loads linked content, so no action is made (CacheEntry.action stays null).
 */
public class ComponentAction {
	/**
	 * Four slots, numbered 0 to 3. Calling set with any other slot throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final Object[] variables = new Object[4];
	Object data;
	int actionType;
	String url;
	int[] coordinates;
	int flags;

	/**
	 * The variable slots live in the action itself.
	 */
	public ComponentAction getVariables(int check) {
		// Returns the action itself, so set can be called straight on the result.
		return this;
	}

	public void set(int slot, Object value, int check) {
		this.variables[slot] = value;
	}

	public Object getData(byte check) {
		return this.data;
	}
}
