package unnamed;

/**
 * Builds the script event (ColorCodes) a component's listener runs: the component is its source,
 * and the listener's array (a script id first, then its arguments) becomes its arguments.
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
}
