/*
 * Defines five value types, each pairing an id, a tag, the Java class its values have and a Codec
 * that reads them from a PacketBuffer. valuesWithSeed and values hand out the five in a fixed
 * order, the class lookups search that array, and the decode methods forward to the type's codec.
 * Ids, tags and group are stored scaled by constants and read back by multiplying with others. The
 * class also holds a log-scaling helper and two CacheEntry helpers.
 */
package unnamed;

public class ValueType implements Indexable {

	public static final ValueType INTEGER = new ValueType(2, 0, Integer.class, new IntegerCodec());
	 static IndexedSprite registry;
	public final int tag;
	public static final ValueType LONG = new ValueType(4, 1, Long.class, new LongCodec());
	static final int defaultWidth = 102;
	public static final ValueType TF_VALUE;

	static final int baseOffset = -50;
	
	static int logScale(int value, int unused) {
		try {
			// Java casts NaN to 0 and negative infinity to Integer.MIN_VALUE, so a value of 0
			// gives Integer.MIN_VALUE and a negative value gives 0.
			return (int) ((Math.log(value) / ScriptStack.logDivisor - 7.0D) * 256.0D);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zf.be(").append(')').toString());
		}
	}

	public static ValueType[] valuesWithSeed(int seed) {
		try {
			// Builds a fresh array on each call, so callers may change it. Its order differs from
			// id order: index 0 is OBJECT, whose id is 3.
			return (new ValueType[] { OBJECT, STRING, TF_VALUE, INTEGER, LONG });
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zf.ax(").append(')').toString());
		}
	}

	public static ValueType byJavaType(Class type, byte flag) {
		try {
			ValueType[] types = valuesWithSeed(974905609);
			for (int i = 0; i < types.length; i++) {
				ValueType candidate = types[i];
				// Matching uses ==, so only the exact class is found; a subclass of ScriptArray finds
				// nothing, and a miss returns null.
				if (type == candidate.javaType) {
					// A match with flag 2 raises IllegalStateException, which the catch wraps.
					if (flag == 2)
						throw new IllegalStateException();
					return candidate;
				}

			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("zf.ai(").append(')').toString());
		}
	}

	@Override
	public String toString() {
		// TF_VALUE and OBJECT have no name here and print as unknown.
		if (this == INTEGER)
			return "int";
		if (this == LONG)
			return "long";
		if (this == STRING)
			return "string";
		return "unknown";
	}

	@Override
	public int sizeOf(byte flag) {
		try {
			// Returns the stored tag times a constant; size, width and getKey give the same value.
			return tag * -265752675;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("zf.ao(").append(')').toString());
		}
	}

	@Override
	public int size() {
		return tag * -265752675;
	}

	public static ValueType findByClass(Class type) {
		ValueType[] types = valuesWithSeed(-914391791);
		for (int i = 0; i < types.length; i++) {
			ValueType candidate = types[i];
			// Exact class match as in byJavaType, so Integer.class finds INTEGER while
			// Number.class finds nothing; lookupClass and resolveClass work the same way.
			if (type == candidate.javaType) {
				return candidate;
			}

		}

		return null;
	}

	@Override
	public int width() {
		return tag * -265752675;
	}

	public static ValueType[] values() {
		return new ValueType[] { OBJECT, STRING, TF_VALUE, INTEGER, LONG };
	}

	public static ValueType[] valuesCopy() {
		return new ValueType[] { OBJECT, STRING, TF_VALUE, INTEGER, LONG };
	}

	public static ValueType lookupClass(Class type) {
		ValueType[] types = valuesWithSeed(-1719509469);
		for (int i = 0; i < types.length; i++) {
			ValueType candidate = types[i];
			if (type == candidate.javaType) {
				return candidate;
			}

		}

		return null;
	}

	public static ValueType resolveClass(Class type) {
		ValueType[] types = valuesWithSeed(-845923554);
		for (int i = 0; i < types.length; i++) {
			ValueType candidate = types[i];
			if (type == candidate.javaType)
				return candidate;
		}

		return null;
	}

	public Object decodeObject(PacketBuffer buf) {
		return codec.decode(buf, -1792243323);
	}

	public static Object readKeyValue(ValueType type, PacketBuffer buf, int flag) {
		if (type == null)
			type.decodeWithCodec(buf, flag);

		try {
			return type.codec.decode(buf, 1175238347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("zf.ag(").append(')').toString());
		}
	}

	public Object decodeBoxed(PacketBuffer buf) {
		return codec.decode(buf, -1116815645);
	}

	final static void setChunk(CacheEntry entry, int index, byte[] data, byte[] extra, int flag) {
		try {
			// The 11-slot arrays are allocated only on the first store of non-null data with the
			// expected flag; clearing a slot before then, or passing any other flag, returns with
			// no change.
			if (null == entry.chunks) {
				if (flag != 1471054357)
					return;
				if (null == data)
					return;

				if (flag != 1471054357)
					throw new IllegalStateException();

				entry.chunks = new byte[11][];
				entry.chunkMeta = new byte[11][];
				entry.chunkSizes = new int[11];
				entry.chunkCrcs = new int[11];
			}

			// index must lie in 0..10, or the array store throws.
			entry.chunks[index] = data;
			// Clearing a slot rescans the others: with slots 2 and 5 filled, clearing 5 finds 2
			// and leaves hasChunks true; clearing both leaves it false.
			if (null == data) {
				entry.hasChunks = false;
				for (int i2 = 0; i2 < entry.chunks.length; i2++) {
					if (entry.chunks[i2] != null) {
						if (flag != 1471054357)
							throw new IllegalStateException();
						entry.hasChunks = true;
						break;
					}
				}
			} else {
				if (flag != 1471054357)
					throw new IllegalStateException();
				entry.hasChunks = true;
			}

			// extra is stored even when data is null.
			entry.chunkMeta[index] = extra;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zf.aw(").append(')').toString());
		}
	}

	public Object decodeRaw(PacketBuffer buf) {
		return codec.decode(buf, -1814981165);
	}

	public static ValueType fromCode(int code) {
		return Checksums.lookup(code, (byte) 14);
	}

	static void wireStream(CacheEntry entry, int index) {
		try {
			// The entry is initialized before its text editor gets the item callback and the
			// action handler.
			CacheEntry.initialize(entry, -243718942);
			entry.getTextEditor((byte) 32).register(new ItemCallback(entry), -1777371750);
			TextEditor.configure(entry.getTextEditor((byte) 32), 
					new ItemActionHandler(entry), 
					(byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zf.cb(").append(')').toString());
		}
	}

	static final ValueType OBJECT;
	public final Class javaType;
	public final Codec codec;
	static int counter;
	static boolean initialized;

	static {
		// Static initializers run in textual order. INTEGER and LONG are set above, this block
		// sets the other three, and FIRST to FOURTH below read them, so those declarations must
		// stay after this block or they would be null.
		STRING = new ValueType(1, 2, String.class, new StringSerializer());
		TF_VALUE = new ValueType(0, 5, ScriptArray.class, new BufferCodec());
		OBJECT = new ValueType(3, 6, Object.class, new ObjectCodec());
	}
	
	public static final ValueType STRING;

	ValueType(int id, int tag, Class javaType, Codec codec) {
		this.id = id * 451828765;
		this.tag = tag * 1032064693;
		this.javaType = javaType;
		this.codec = codec;
		this.kind = this.id;
		this.typeCode = this.id;
		// the args array a value of this type is kept in: 1 strings, 2 ints, 0 objects
		this.group = (id == 1 || id == 2 ? id : 0) * 754929591;
	}

	public final int id;
	/**
	 * The id under the names other callers read it by (same pair as id), and the args group
	 * (read as group * -2130854393).
	 */
	public final int kind;
	public final int typeCode;
	public final int group;

	public Object decodeWithCodec(PacketBuffer buf, int flag) {
		try {
			return codec.decode(buf, 1175238347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("zf.ag(").append(')').toString());
		}
	}

	@Override
	public int getKey(byte guard) {
		return this.sizeOf(guard);
	}

	// the base types 0..3 of a packed variable type (LockedRegistry.baseTypeOf), by type id
	static final ValueType FIRST = TF_VALUE;
	static final ValueType SECOND = STRING;
	static final ValueType THIRD = INTEGER;
	static final ValueType FOURTH = OBJECT;
}
