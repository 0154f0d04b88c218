/*
 * validate reports the resource as loaded once mode has moved off PRIMARY. current and config name
 * the same View object, so a change made through either is seen through both.
 */
package unnamed;

/**
 * A resource that is loaded on demand: mode is its load state (ModeKind), set back to PRIMARY to
 * load it again (ActionDispatcher.applyDefaults). Statically it holds the world view selection
 * (current, also named config): its mode (read *-699039913) picks how the view to draw is found.
 */
public class DefaultsHolder {
	static final View current = new View();
	static final View config = current;
	ModeKind mode = ModeKind.PRIMARY;

	/**
	 * Whether the resource is loaded.
	 */
	boolean validate() {
		return this.mode != ModeKind.PRIMARY;
	}

	static class View {
		int mode;
	}
}
