/*
 * Defines seven shared kind instances with fixed codes. The constructor multiplies each code
 * before storing it, so comparing the raw field against 0 to 5 would match only INT, whose product
 * stays 0.
 */
package unnamed;

/**
 * The kind of a template command (RequestContext): int, long, str, bool, cond and switch by
 * code 0 to 5 (stored *771981271, read *65332199); NONE for a command that is none of them.
 */
public class ValueKind {
	static final ValueKind INT = new ValueKind(0);
	static final ValueKind LONG = new ValueKind(1);
	static final ValueKind STR = new ValueKind(2);
	static final ValueKind BOOL = new ValueKind(3);
	static final ValueKind COND = new ValueKind(4);
	static final ValueKind SWITCH = new ValueKind(5);
	static final ValueKind NONE = new ValueKind(-1);
	final int code;

	ValueKind(int code) {
		this.code = code * 771981271;
	}
}
