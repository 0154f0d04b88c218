/*
 * Assembles one ScriptEvent through chained setters: a static factory (forEntity or forOpcode) or
 * the constructor supplies the event, each with-method writes one field of it and returns the same
 * builder, and build hands back that event. Every call works on the one shared event object, so a
 * field set after build still changes the event already returned.
 */
package unnamed;

/**
 * Builds the script event (ScriptEvent) a component listener fires: the listener's arguments, the
 * source component and the mouse, key and drag values the script reads.
 */
public class EventBuilder {
	/**
	 * The single event every setter writes into, made by a factory or passed to the constructor.
	 */
	final ScriptEvent event;

	public EventBuilder(ScriptEvent event) {
		this.event = event;
	}

	/**
	 * Only the source component is set; every other field keeps what the no-argument ScriptEvent
	 * constructor gives it.
	 */
	public static EventBuilder forEntity(CacheEntry source, int check) {
		ScriptEvent event = new ScriptEvent();
		event.source = source;
		return new EventBuilder(event);
	}

	/**
	 * An event of trigger type opcode that no component fired.
	 */
	public static EventBuilder forOpcode(int opcode, int check) {
		return new EventBuilder(new ScriptEvent(opcode));
	}

	public EventBuilder withArgs(Object[] args, byte check) {
		this.event.args = args;
		return this;
	}

	/**
	 * Marks an event of a mouse listener.
	 */
	public EventBuilder withMouse(boolean mouse, int check) {
		// The flag is stored in the event's ready field.
		this.event.ready = mouse;
		return this;
	}

	public EventBuilder withX(int x, byte check) {
		this.event.mouseX = x;
		return this;
	}

	public EventBuilder withY(int y, int check) {
		this.event.mouseY = y;
		return this;
	}

	public EventBuilder withKey(int key, byte check) {
		this.event.keyTyped = key;
		return this;
	}

	public EventBuilder withChar(int character, byte check) {
		this.event.keyChar = character;
		return this;
	}

	/**
	 * The component a dragged one was dropped on.
	 */
	public EventBuilder setTarget(CacheEntry target, int check) {
		this.event.target = target;
		return this;
	}

	/**
	 * The menu option (1-based) that fired an op listener.
	 */
	public EventBuilder withIdentifier(int op, int check) {
		this.event.opIndex = op;
		return this;
	}

	/**
	 * The menu target text an op listener reads.
	 */
	public static EventBuilder withTarget(EventBuilder builder, String text, byte check) {
		// Static, unlike the other setters: it takes the builder and returns that same builder, so
		// a chain can continue from its result.
		builder.event.text = text;
		return builder;
	}

	/**
	 * The nesting level the event's script runs at.
	 */
	public EventBuilder withDepth(int depth, int check) {
		// Stored as depth times 962166223 with int wrap-around, not as the plain depth.
		this.event.depth = depth * 962166223;
		return this;
	}

	public ScriptEvent build(int check) {
		return this.event;
	}
}
