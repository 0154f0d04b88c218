package unnamed;

/**
 * Builds the script event (ColorCodes) a component's listener runs: the component is its source,
 * and the listener's array (a script id first, then its arguments) becomes its arguments. apply
 * adds a component's options to the open menu.
 */
public class ActionBuilder {
	final CacheEntry source;
	Object[] args;

	ActionBuilder(CacheEntry source) {
		this.source = source;
	}

	public static ActionBuilder build(CacheEntry source, int guard) {
		return new ActionBuilder(source);
	}

	public static ActionBuilder create(CacheEntry source, int guard) {
		return new ActionBuilder(source);
	}

	public ActionBuilder withOp(Object[] args, byte guard) {
		this.args = args;
		return this;
	}

	public ActionBuilder withArgs(Object[] args, byte guard) {
		this.args = args;
		return this;
	}

	public ColorCodes build(int guard) {
		ColorCodes event = new ColorCodes();
		event.source = this.source;
		event.args = this.args;
		return event;
	}

	/**
	 * Adds the component's options (strings, 1-based in the menu entry) to the open menu, last
	 * first, with the component's name (text) as the target, in the top-level world view (0), where
	 * the click handler looks for the view of each entry.
	 */
	static void apply(CacheEntry entry, byte check) {
		if (null == entry.strings) {
			return;
		}
		for (int index = entry.strings.length - 1; index >= 0; index--) {
			String option = entry.strings[index];
			if (null != option && !option.isEmpty()) {
				ResourceLoader2.addMenuEntry(option, entry.text, 57, index + 1, entry.childIndex * 2057272963, entry.id * 1907556135, entry.itemId * 2135834159, false, 0, 0);
			}
		}
	}
}
