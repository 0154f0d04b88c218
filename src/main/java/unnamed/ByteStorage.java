/*
 * Holds byte data either as a plain array or as a ByteCodec that subclasses fill through load. The
 * wrapBytes variants make that choice from the array's length and the copy flag. Other static
 * helpers read heights from a TileScene tile, draw a SceneObject relative to its base, write a
 * zigzag-encoded integer and turn a 14-bit fixed value into a float.
 */
package unnamed;

public abstract class ByteStorage {

	static final int PRIORITY_LIMIT = 3;

	abstract byte[] newBuffer(int length);

	/**
	 * A null array gives null, and one longer than 136 bytes is loaded into a new ByteCodec. A
	 * shorter one with copy set comes back as a fresh duplicate, so later writes to the caller's
	 * array don't show through; without copy, the same array is returned.
	 */
	public static Object wrapBytes(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else if (data.length > 136) {
			ByteStorage storage = new ByteCodec();
			storage.load(data, (short) 3180);
			return storage;
		} else {
			if (copy) {
				int size = data.length;
				byte[] newBuffer = new byte[size];
				System.arraycopy(data, 0, newBuffer, 0, size);
				return newBuffer;
			} else {
				return data;
			}
		}
	}

    abstract void load(byte[] buffer, short flag);

    /**
     * Behaves the same as wrapBytes.
     */
    public static Object wrapBytesCopy(byte[] data, boolean copy) {
		if (data == null) {
			return null;
		} else if (data.length > 136) {
			ByteStorage storage = new ByteCodec();
			storage.load(data, (short) 3180);
			return storage;
		} else {
			if (copy) {
				int size = data.length;
				byte[] newBuffer = new byte[size];
				System.arraycopy(data, 0, newBuffer, 0, size);
				return newBuffer;
			} else {
				return data;
			}
		}
	}

	public static int maxLevel(TileScene scene, int level, int x, int y) {
		if (scene == null) {
			return scene.getHeight(level, level, level);
		} else {
			int maxHeight = 0;
			// The loop below looks only at objects whose activity has bit 256 set and whose
			// renderable is a Model; an empty tile leaves the result at 0.
			ActiveNode node = scene.tiles[level][x][y];
			if (node != null) {
				for(int i = 0; i < node.count * -1944086717; ++i) {
					if ((node.objects[i].activity * -1123566071 & 256) == 256 && node.objects[i].renderable instanceof Model) {
						Model model = (Model)node.objects[i].renderable;
						// Bounds are computed before height is read, so the comparison uses a
						// current value.
						model.calculateBounds();
						if (model.height * 1919067261 > maxHeight) {
							maxHeight = model.height * 1919067261;
						}
					}
				}
			}

			return maxHeight;
		}
	}

	public static void drawAt(SceneObject object, int x, int y, int level) {
		if (object == null) {
			object.clear(x, x, x);
		} else {
			object.draw(x - object.baseX * 399221579, y - object.baseY * -521327865, level, -1238751749);
		}
	}

	public static Object wrapBytesLong(byte[] data, boolean copy) {
		if (null == data) {
			return null;
		} else {
			ByteStorage storage;
			if (data.length > -1983427765) {
				storage = new ByteCodec();
				storage.load(data, (short)3180);
				return storage;
			} else {
				int size;
				if (copy) {
					size = data.length;
					byte[] newBuffer = new byte[size];
					System.arraycopy(data, 0, newBuffer, 0, size);
					return newBuffer;
				} else {
					return data;
				}
			}
		}
	}

	public static int getIndex(BaseSetting setting) {
		return 1057515057 * setting.id;
	}

	abstract byte[] toBytes();

	public static Object wrapBytesShort(byte[] data, boolean copy) {
		if (null == data) {
			return null;
		} else {
			ByteStorage storage;
			if (data.length > 136) {
				storage = new ByteCodec();
				storage.load(data, (short)3180);
				return storage;
			} else {
				int size;
				if (copy) {
					size = data.length;
					byte[] newBuffer = new byte[size];
					System.arraycopy(data, 0, newBuffer, 0, size);
					return newBuffer;
				} else {
					return data;
				}
			}
		}
	}

	ByteStorage() {
	}

    public static void writeZigZag(PacketBuffer reader, int value) {
        if (reader == null) {
            reader.writeSmartAlt(value);
        } else {
            // Zigzag mapping: a shift count of -1 is masked to 31, so value >> -1 is 0 for
            // non-negative input and -1 for negative input. This gives 0→0, -1→1, 1→2, -2→3, 2→4,
            // so small magnitudes of either sign stay small for the variable-length write.
            value = value << 1 ^ value >> -1;
            PacketBuffer.writeVarIntStatic(reader, value, -102575724);
        }
    }

	public static float fixedToFloat(int value, byte unused) {
		float result;
		try {
			// Only the low 14 bits are kept, giving 0 to 16383; a value of 16384 wraps to 0, and
			// the result is that count times the fixed factor.
			float raw = ((float)(value & 0x3fff));
			result = (float) (3.834951969714103E-4 * raw);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aal.ax(" + ')');
		}

		return result;
	}

	abstract void decode(byte[] data);

	abstract byte[] encode();
}
