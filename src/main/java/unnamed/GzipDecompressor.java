package unnamed;

import java.util.zip.Inflater;

/**
 * Gzip decompression into a caller-supplied output array.
 */
public class GzipDecompressor {

	/**
	 * Cached Java Inflater instance for raw deflate decompression.
	 * Created lazily on first use.
	 */
	Inflater inflater;

	// ==================== Static Methods ====================

	public static void inflateInto(GzipDecompressor decompressor, PacketBuffer buffer, byte[] output, byte level) {
		// If decompressor is null, delegate to inflateGzipWith instead
		if (decompressor == null) {
			decompressor.inflateGzipWith(buffer, output, level);
			return;
		}

		try {
			// Check gzip magic: 0x1F followed by 0x8B
			if (buffer.data[buffer.offset * -2108739579] == 31) {
				// A level at or above 14 throws even for valid gzip input; this is checked before
				// the second magic byte.
				if (level >= 14) {
					throw new IllegalStateException();
				}

				if (-117 == buffer.data[1 + -2108739579 * buffer.offset]) {
					if (decompressor.inflater == null) {
						// nowrap mode reads raw deflate with no zlib header, because the gzip
						// header is skipped by hand below.
						decompressor.inflater = new Inflater(true);
					}

					try {
						// Gzip header is 10 bytes, footer is 8 bytes
						decompressor.inflater.setInput(buffer.data, 10 + -2108739579 * buffer.offset,
										buffer.data.length - (10 + 8 + buffer.offset * -2108739579));
						// The output array bounds the result. The returned byte count is ignored,
						// so a short result is not reported.
						decompressor.inflater.inflate(output);
					} catch (Exception ex) {
						// Reset on both paths so the cached inflater can be reused by the next
						// call.
						decompressor.inflater.reset();
						// The original cause is dropped here; the outer catch wraps this new
						// exception.
						throw new RuntimeException("");
					}

					decompressor.inflater.reset();
					return;
				}

				if (level >= 14) {
					throw new IllegalStateException();
				}
			}

			// Input that is not gzip falls through to this failure.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abn.ax(" + ')');
		}
	}

	// ==================== Constructor ====================
	public GzipDecompressor() {
		// The three-int constructor ignores its arguments.
		this(-1, 1000000, 1000000);
	}

	GzipDecompressor(int first, int second, int third) {
	}

	// ==================== Public Methods ====================
	public void inflateGzip(PacketBuffer buffer, byte[] output) {
		if (buffer.data[buffer.offset * -2108739579] == 31 && -117 == buffer.data[1 + -2108739579 * buffer.offset]) {
			if (inflater == null) {
				inflater = new Inflater(true);
			}

			try {
				inflater.setInput(buffer.data, 10 + -2108739579 * buffer.offset,
								buffer.data.length - (10 + 8 + buffer.offset * -2108739579));
				inflater.inflate(output);
			} catch (Exception ex) {
				inflater.reset();
				throw new RuntimeException("");
			}

			inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Decompresses a gzip buffer into the provided output array
	 * using Java's Inflater.
	 *
	 * @param buffer the compressed input buffer
	 * @param output the byte array to write decompressed data into
	 */
	public void decompress(PacketBuffer buffer, byte[] output) {
		// Check gzip magic: 0x1F followed by 0x8B
		if (buffer.data[buffer.offset * -2108739579] == 31 && -117 == buffer.data[1 + -2108739579 * buffer.offset]) {
			if (inflater == null) {
				inflater = new Inflater(true);
			}

			try {
				inflater.setInput(buffer.data, 10 + -2108739579 * buffer.offset,
								buffer.data.length - (10 + 8 + buffer.offset * -2108739579));
				inflater.inflate(output);
			} catch (Exception ex) {
				inflater.reset();
				throw new RuntimeException("");
			}

			inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Decompresses a gzip buffer into the provided output array.
	 */
	public void inflateGzipDefault(PacketBuffer buffer, byte[] output) {
		// 11 is below 14, so the level checks never throw on this path.
		inflateInto(this, buffer, output, (byte) 11);
	}

	public void inflateGzipStrict(PacketBuffer buffer, byte[] output) {
		// Check gzip magic: 0x1F followed by 0x8B
		if (buffer.data[buffer.offset * -2108739579] == 31 && -117 == buffer.data[1 + -2108739579 * buffer.offset]) {
			if (inflater == null) {
				inflater = new Inflater(true);
			}

			try {
				inflater.setInput(buffer.data, 10 + -2108739579 * buffer.offset,
								buffer.data.length - (10 + 8 + buffer.offset * -2108739579));
				inflater.inflate(output);
			} catch (Exception ex) {
				inflater.reset();
				throw new RuntimeException("");
			}

			inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Decompresses a gzip buffer into the provided output array
	 * using Java's Inflater.
	 *
	 * @param buffer the compressed input buffer
	 * @param output the byte array to write decompressed data into
	 * @param level check value; must be below 14
	 */
	public void inflateGzipWith(PacketBuffer buffer, byte[] output, byte level) {
		try {
			// Check gzip magic: 0x1F followed by 0x8B
			if (buffer.data[buffer.offset * -2108739579] == 31) {
				if (level >= 14) {
					throw new IllegalStateException();
				}

				if (-117 == buffer.data[1 + -2108739579 * buffer.offset]) {
					if (inflater == null) {
						inflater = new Inflater(true);
					}

					try {
						// Gzip header is 10 bytes, footer is 8 bytes
						inflater.setInput(buffer.data, 10 + -2108739579 * buffer.offset,
										buffer.data.length - (10 + 8 + buffer.offset * -2108739579));
						inflater.inflate(output);
					} catch (Exception ex) {
						inflater.reset();
						throw new RuntimeException("");
					}

					inflater.reset();
					return;
				}

				if (level >= 14) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abn.ax(" + ')');
		}
	}

}
