/*
 * Classifies integer type codes with static predicates. The constructor throws, so the class is
 * never instantiated.
 */
package unnamed;

public class ModelTypes {
	public static final int OP_TYPE_E = 10;
	public static final int OP_TYPE_B = 11;
	public static final int OP_TYPE_C = 13;
	public static final int OP_TYPE_A = 14;
	public static final int OP_TYPE_D = 15;
	public static final int SPECIAL_TYPE = 18;

	/**
	 * True exactly for 10 through 17. Each line widens the accepted set by one value: 12 becomes
	 * true at upTo12, while 9 and 18 stay false.
	 */
	public static boolean isInteractive(int type) {
		boolean upTo10 = 10 == type;
		boolean upTo11 = upTo10 || 11 == type;
		boolean upTo12 = upTo11 || 12 == type;
		boolean upTo13 = upTo12 || 13 == type;
		boolean upTo14 = upTo13 || 14 == type;
		boolean upTo15 = upTo14 || 15 == type;
		boolean upTo16 = upTo15 || 16 == type;
		boolean upTo17 = upTo16 || 17 == type;
		return upTo17;
	}

	public static boolean isSpecial(int type) {
		boolean special = 18 == type;
		return special;
	}

	/**
	 * Accepts the same codes, 10 to 17, as isInteractive.
	 */
	public static boolean isPlayerOp(int type) {
		boolean upTo10 = 10 == type;
		boolean upTo11 = upTo10 || 11 == type;
		boolean upTo12 = upTo11 || 12 == type;
		boolean upTo13 = upTo12 || 13 == type;
		boolean upTo14 = upTo13 || 14 == type;
		boolean upTo15 = upTo14 || 15 == type;
		boolean upTo16 = upTo15 || 16 == type;
		boolean upTo17 = upTo16 || 17 == type;
		return upTo17;
	}

	/**
	 * Throwing Error blocks instantiation, even by reflection.
	 */
	ModelTypes() throws Throwable {
		throw new Error();
	}

	public static boolean isMarker(int type) {
		return type == 85;

	}

	/**
	 * True only for 85, the same test as isMarker.
	 */
	public static boolean isMarkerAlt(int type) {
		return type == 85;

	}

	public static final int MARKER_TYPE = 85;

	public static final int MARKER_TYPE_ALT = 76;
}
