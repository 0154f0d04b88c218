/*
 * A fixed set of error code constants, each pairing a code name with a number that is stored
 * multiplied; both getters return the same read value.
 */
package unnamed;

/**
 * The error codes the web services put in a response's "error.code", each with the number the
 * client passes on to scripts. A code the client does not know is handled as UNKNOWN.
 */
public class ErrorCodes {
	static final ErrorCodes FIRST = new ErrorCodes("UNKNOWN", 0);
	static final ErrorCodes SECOND = new ErrorCodes("INVALID_RESPONSE", 1);
	static final ErrorCodes THIRD = new ErrorCodes("BAD_REQUEST", 2);
	static final ErrorCodes FOURTH = new ErrorCodes("UNAUTHORIZED", 3);
	static final ErrorCodes FIFTH = new ErrorCodes("FORBIDDEN", 4);
	static final ErrorCodes SIXTH = new ErrorCodes("CONFLICT", 5);
	static final ErrorCodes SEVENTH = new ErrorCodes("TOO_MANY_REQUESTS", 6);
	static final ErrorCodes EIGHTH = new ErrorCodes("SERVICE_UNAVAILABLE", 7);
	static final ErrorCodes NINTH = new ErrorCodes("NOT_FOUND", 8);
	static final ErrorCodes TENTH = new ErrorCodes("NAME_TAKEN", 9);
	static final ErrorCodes ELEVENTH = new ErrorCodes("NAME_INVALID", 10);
	static final ErrorCodes TWELFTH = new ErrorCodes("NAME_TOO_SHORT", 11);
	static final ErrorCodes THIRTEENTH = new ErrorCodes("NAME_TOO_LONG", 12);
	static final ErrorCodes FOURTEENTH = new ErrorCodes("NAME_NOT_ALLOWED", 13);
	static final ErrorCodes FIFTEENTH = new ErrorCodes("NAME_UNCHANGED", 14);
	static final ErrorCodes SIXTEENTH = new ErrorCodes("CHANGE_NOT_AVAILABLE", 15);
	static final ErrorCodes SEVENTEENTH = new ErrorCodes("CHANGE_PENDING", 16);
	/**
	 * Aliases, not new instances: UNKNOWN == FIRST and INVALID_RESPONSE == SECOND, so identity
	 * comparisons hold.
	 */
	static final ErrorCodes UNKNOWN = FIRST;
	static final ErrorCodes INVALID_RESPONSE = SECOND;

	final String code;
	final int numericValue;

	ErrorCodes(String code, int numericValue) {
		this.code = code;
		// Stored multiplied; toErrorCode and get both read it back through the same multiplier.
		this.numericValue = numericValue * 446536415;
	}

	int toErrorCode(byte unused) {
		return this.numericValue * 1811718431;
	}

	int get(byte unused) {
		return this.numericValue * 1811718431;
	}

	/**
	 * Rounds to the nearest int, halves up.
	 */
	static int toInt(double number) {
		// Adding 0.5 before flooring rounds ties towards positive infinity: 2.5 gives 3, -2.5
		// gives -2, -2.6 gives -3; NaN gives 0, and values beyond int range clamp to its limits.
		return (int) Math.floor(number + 0.5D);
	}
}
