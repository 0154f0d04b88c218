/*
 * Holds a keyed record read from a packet buffer: a short key, then origin x, y and z, radius and
 * scale as floats. It derives the integer box the record bounds. The three read methods take the
 * fields in that same order, so the buffer must sit at the start of the record. next lets records
 * be chained. handleStringOp is a script stack operation that resolves a popped string through a
 * cache entry.
 */
package unnamed;

public class ModelBounds {
	float originX;
	/**
	 * Until a read runs, these fields hold Float.MAX_VALUE, while originX stays 0.
	 */
	float originY = Float.MAX_VALUE;
	float originZ = Float.MAX_VALUE;
	float radius = Float.MAX_VALUE;
	int key;
	ModelBounds next;
	static IndexedSprite cache;
	static final int LENGTH_LIMIT = 14;
	float scale = Float.MAX_VALUE;

	ModelBounds() {
	}

	void readFull(PacketBuffer buffer, int unused, byte dummy) {
		try {
			this.key = (buffer.readShort((byte)64) * 1079916613);
			this.originX = buffer.readFloat((byte)-93);
			this.originY = buffer.readFloat((byte)-106);
			this.originZ = buffer.readFloat((byte)-83);
			this.radius = buffer.readFloat((byte)102);
			this.scale = buffer.readFloat((byte)51);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sb.ax(" + ')');
		}
	}

	void readAltKey(PacketBuffer buffer, int unused) {
		this.key = buffer.readShort((byte)-37) * 1079916613;
		this.originX = buffer.readFloat((byte)76);
		this.originY = buffer.readFloat((byte)51);
		this.originZ = buffer.readFloat((byte)6);
		this.radius = buffer.readFloat((byte)-41);
		this.scale = buffer.readFloat((byte)-100);
	}

	void readUnchecked(PacketBuffer buffer, int unused) {
		this.key = (buffer.readShort((byte)45) * 1079916613);
		this.originX = buffer.readFloat((byte)-67);
		this.originY = buffer.readFloat((byte)-11);
		this.originZ = buffer.readFloat((byte)5);
		this.radius = buffer.readFloat((byte)67);
		this.scale = buffer.readFloat((byte)32);
	}

	static int handleStringOp(CacheEntry entry, byte dummy) {
		try {
			// Both branches drop one string slot and overwrite the int at the new top. Only
			// entries of type 11 resolve the string through resolveString; all others store -1.
			if(31744659 * entry.type != 11) {
				if(dummy >= 16) {
					throw new IllegalStateException();
				} else {
					ScriptStack.stringStackSize -= -2116263903;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1;
					return 1;
				}
			} else {
				String value = (String)ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.resolveString(value, (byte)-6);
				return 1;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sb.ac(" + ')');
		}
	}

	/**
	 * The box the record bounds: radius either side of the origin on each axis.
	 */
	static int getMinX(ModelBounds bounds, int unused) {
		// The float result is truncated toward zero: origin 10.5 with radius 3 gives 7 here and 13
		// for the max, and -2.5 becomes -2.
		return (int) (bounds.originX - bounds.radius);
	}

	static int getMaxX(ModelBounds bounds, byte unused) {
		return (int) (bounds.originX + bounds.radius);
	}

	static int getMinY(ModelBounds bounds, int unused) {
		return (int) (bounds.originY - bounds.radius);
	}

	int getMaxY(byte unused) {
		return (int) (this.originY + this.radius);
	}

	int getMinZ(int unused) {
		return (int) (this.originZ - this.radius);
	}

	int getMaxZ(int unused) {
		return (int) (this.originZ + this.radius);
	}
}
