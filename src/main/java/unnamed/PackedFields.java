/*
 * Decodes bit fields of a packed int. Bits 18–19 select a Scope, bits 16–17 select a ValueType,
 * and the low 16 bits and bits 20–30 come back as plain ints. Several methods repeat the same
 * decoding under other names. The class also holds a ground-state lookup with fallback and a
 * script-array length reader. Its constructor throws, so it is used only through static methods.
 */
package unnamed;

public class PackedFields {

	static final int ZERO = 0;

	static final int SHIFT_LEVEL = 20;
	
	static final int SHIFT_FLAGS = 3;
	
	static final int LOW_BITS_MASK_SHIFT = 2;
	
	static final int SHIFT_ID = 74;
	
	static final int PACKED_MAGIC = 15574765;
	
	static final int ID_MASK = 0x7FF;
	
	public static Scope scopeOf(int packed) {
		// Example: packed 0x00050000 shifted right 18 gives 1, masked gives 1, so the result is
		// SCOPE_MID. Field 0 maps to SCOPE_HIGH, which is built with value 2. A field of 3 throws.
		switch ((packed >> 18) & 0x3) {
		case 0:
			return Scope.SCOPE_HIGH;
		case 1:
			return Scope.SCOPE_MID;
		case 2:
			return Scope.SCOPE_LOW;
		default:
			throw new IllegalArgumentException("invalid scope");
		}
	}

	public static int lowWord(int packed) {
		return packed & 0xFFFF;
	}

	public static ValueType baseTypeOf(int packed) {
		// The same packed 0x00050000 shifted right 16 gives 5, and 5 & 3 is 1, giving LONG. The
		// mask limits the field to 0–3, and each of those values is mapped.
		switch ((packed >> 16) & 0x3) {
			case 0:
				return ValueType.INTEGER;
			case 1:
				return ValueType.LONG;
			case 2:
				return ValueType.STRING;
			case 3:
				return ValueType.TF_VALUE;
			default:
				throw new IllegalArgumentException("invalid base type");
		}
	}

	/**
	 * The mask keeps 11 bits, so the sign bit does not carry in. Example: 0x7FF00000 gives 2047.
	 */
	public static int extractFlags(int packed) {
		return (packed >> 20) & 0x7FF;
	}

	/**
	 * Reads the same bits 20–30 as extractFlags.
	 */
	public static int extractId(int packed) {
		return (packed >> 20) & 0x7FF;
	}

	public static GroundState findOrDefault(WorldViewManager groundProvider, int worldViewId) {
		if (groundProvider == null) {
			groundProvider.postNpcDespawns(worldViewId);
		}
		// Returns the ground state stored for this world view id, or the provider's defaultGround
		// when the map has none.
		GroundState viewData = (GroundState) groundProvider.groundMap.get(worldViewId);
		return viewData != null ? viewData : groundProvider.defaultGround;
	}

	public static Scope scopeFromBits(int packed) {
		switch ((packed >> 18) & 0x3) {
			case 0:
				return Scope.SCOPE_HIGH;
			case 1:
				return Scope.SCOPE_MID;
			case 2:
				return Scope.SCOPE_LOW;
			default:
				throw new IllegalArgumentException("invalid scope");
		}
	}

	public static ValueType baseTypeFromBits(int packed) {
		switch ((packed >> 16) & 0x3) {
			case 0:
				return ValueType.INTEGER;
			case 1:
				return ValueType.LONG;
			case 2:
				return ValueType.STRING;
			case 3:
				return ValueType.TF_VALUE;
			default:
				throw new IllegalArgumentException("invalid base type");
		}
	}

	public static int readLength(ScriptArray array) {
		// The raw size field is multiplied by the same constant that Scope.spliceInto applies
		// before comparing sizes.
		return array.size * -1090820245;
	}

	public static int lowWordAlt(int packed) {
		return packed & 0xFFFF;
	}

	public static ValueType baseTypeFromBitsAlt(int packed) {
		switch ((packed >> 16) & 0x3) {
		case 0:
			return ValueType.INTEGER;
		case 1:
			return ValueType.LONG;
		case 2:
			return ValueType.STRING;
		case 3:
			return ValueType.TF_VALUE;
		default:
			throw new IllegalArgumentException("invalid base type");
		}
	}

	public static int lowWordOther(int packed) {
		return packed & 0xFFFF;
	}

	PackedFields() throws Throwable {
		throw new Error();
	}
}
