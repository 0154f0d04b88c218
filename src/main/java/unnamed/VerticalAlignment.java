/*
 * Defines three fixed alignments, exposes each one's key through Indexable.getKey, and carries a
 * helper that appends a named string param for a command.
 */
package unnamed;

/**
 * How a map element's icon lines up vertically with its position: type 0 centred, 1 from the
 * top edge, 2 from the bottom edge. type is stored *-967008417 and read *18447519; key is the
 * value a definition names it by.
 */
public class VerticalAlignment implements Indexable {
	/**
	 * NONE and ONE have their type and key crossed: NONE is type 0 with key 1, and ONE is type 1
	 * with key 0.
	 */
	static final VerticalAlignment NONE = new VerticalAlignment(0, 1);
	static final VerticalAlignment ONE = new VerticalAlignment(1, 0);
	static final VerticalAlignment TWO = new VerticalAlignment(2, 2);
	/**
	 * DEFAULT is the same object as NONE, so it is centred.
	 */
	static final VerticalAlignment DEFAULT = NONE;

	final int type;
	final int key;

	VerticalAlignment(int type, int key) {
		this.type = type * -967008417;
		this.key = key;
	}

	@Override
	public int getKey(byte guard) {
		return this.key;
	}

	/**
	 * Appends the string parameter named before any ':' in the command; a missing "str_name"
	 * gives the message name.
	 */
	static void appendObjectDef(String command, StringBuilder output, ParamProvider params, int depth, String messageName, int unused) {
		// Only the text before the first colon is used, so "a:b" names a; a command with no colon
		// is passed whole.
		output.append(MapElementDefinition.getStringParam(command.split(":")[0], messageName, params, 1977968376));
	}
}
