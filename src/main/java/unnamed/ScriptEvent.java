/*
 * Carries one script trigger's data in public fields that the queueing code fills in and the
 * interpreter reads. The accessors return those fields unchanged, several of them under different
 * names. Extending LinkedNode2 lets events be linked into a queue. colorTag and colorCode are
 * standalone string helpers.
 */
package unnamed;

/**
 * A queued script event: the trigger type (opcode), the arguments (the first one names the script
 * or a JavaScriptCallback), and the widget it came from. ready marks an event waiting on the
 * widget's mouse state; tick is the widget cycle it was queued in. The static colorTag helpers
 * build the text colour tags.
 */
public class ScriptEvent extends LinkedNode2 {
	public Object[] args;
	public CacheEntry source;
	public int opcode;
	public boolean ready;
	public int tick;
	public Boolean allowed;
	public String text;
	/**
	 * Stored multiplied; read as code * -1780697299.
	 */
	public int code;
	/**
	 * Stored multiplied; read as id * 461537687.
	 */
	public int id;
	/**
	 * The mouse position, key and character typed, the option (1-based) of an op event and the
	 * component a drag was dropped on, for the script's event arguments.
	 */
	public int mouseX;
	public int mouseY;
	public int keyTyped;
	public int keyChar;
	public int opIndex;
	public CacheEntry target;
	/**
	 * The nesting level the script runs at (a script queued by another runs one deeper); stored
	 * multiplied in ScriptStack.scriptDepth's pair, read as depth * -1299683025.
	 */
	public int depth;

	public ScriptEvent() {
	}

	/**
	 * Only the opcode is set; args and source stay null until the caller fills them in.
	 */
	public ScriptEvent(int opcode) {
		this.opcode = opcode;
	}

	public Object[] getArguments() {
		return this.args;
	}

	public static Object[] readArguments(ScriptEvent event, byte check) {
		return event.args;
	}

	public int getOpcode(int check) {
		return this.opcode;
	}

	public CacheEntry getSource() {
		return this.source;
	}

	/**
	 * getSource, getOwner and getComponent all return the same source widget.
	 */
	public CacheEntry getOwner(int check) {
		return this.source;
	}

	public CacheEntry getComponent(int check) {
		return this.source;
	}

	public static boolean isReady(ScriptEvent event, int check) {
		return event.ready;
	}

	public static int getTick(ScriptEvent event, byte check) {
		return event.tick;
	}

	/**
	 * "&lt;col=rrggbb&gt;" for the colour, in lower-case hex without leading zeros.
	 */
	public static String colorTag(int color, int check) {
		// For example, 16711680 gives <col=ff0000>, and 255 gives <col=ff>.
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * The white colour tag that follows a spell's action name in a menu target.
	 */
	public static String colorCode(int check, int check2) {
		// 16777215 is 0xffffff, so the result is <col=ffffff>.
		return colorTag(16777215, check2);
	}
}
