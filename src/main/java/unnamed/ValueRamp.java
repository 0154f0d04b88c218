package unnamed;

/**
 * A linear ramp between two byte values, interpolated over a frame range.
 *
 * <p>Given a range start/end and value start/end, {@code valueAt(frame)} returns
 * the interpolated byte value; before the range it returns the last sampled value,
 * from the end of the range on it returns the end value.
 */
public class ValueRamp {

	/**
	 * Clears the cell at {@code solver.cells[plane][index]}. If the solver's flags
	 * for the plane have bit 1 set, the cleared cell's cursor is only reset when
	 * another node in {@code solver.list} has a matching count and a negative cursor;
	 * otherwise its cursor is reset directly. A null solver goes to
	 * {@code solver.clearAt(plane, plane, plane)}.
	 *
	 * @param solver   the CubicSolver to operate on
	 * @param plane    first grid index
	 * @param index    second grid index
	 * @param extra    unused
	 */
	public static void resetBucket(CubicSolver solver, int plane, int index, int extra) {
		if (solver == null) {
			solver.clearAt(plane, plane, plane);
			return;
		}

		MusicVoice event = solver.cells[plane][index];
		// An empty cell is left alone and nothing else changes.
		if (event == null) {
		} else {
			// The cell is cleared before the list scan, so the grid is emptied whatever the scan
			// finds.
			solver.cells[plane][index] = null;

			// With bit value 2 set, the cursor is reset only when a match is found. If no match
			// exists, the cleared node keeps its cursor.
			if ((solver.flags[plane] & 2) != 0) {
				for (MusicVoice ptr = (MusicVoice) ListUtil.first(solver.list); null != ptr; ptr = (MusicVoice) ListUtil.next(solver.list)) {
					// event != ptr keeps the cleared node from matching itself.
					if (-316179963 * event.count == ptr.count * -316179963 && (ptr.cursor * -106434293 < 0 && event != ptr)) {
						event.cursor = 0;
						return;
					}
				}
			} else {
				// flags bit 1 not set: mark as reset without searching active list
				event.cursor = 0;
			}
		}
	}

	/** Frame at which interpolation starts. */
	int start = -1;

	/** Frame at which interpolation ends. */
	int end = -1;

	/** Target byte value at the end frame. */
	byte endValue = 0;

	/** Byte value at the start frame. */
	byte startValue = 0;

	/** Current (last sampled) byte value. */
	byte current = 0;

	// ==================== Constructors ====================

	public ValueRamp() {
	}

	public ValueRamp(ValueRamp other) {
		// current is not copied, so the copy returns 0 before its start until it is sampled.
		this.start = other.start;
		this.end = other.end;
		this.startValue = other.startValue;
		this.endValue = other.endValue;
	}

	// ==================== Core Methods ====================

	/**
	 * Returns the interpolated byte value at frame {@code time}.
	 */
	public byte valueAt(int time) {
		// Before the range, the last sampled value is returned and nothing is updated; a fresh
		// ramp returns 0.
		if (time < start) {
			return current;
		}

		// This check runs before the division, so a range with end <= start never divides by zero.
		// With the default -1/-1 range, any time >= -1 yields endValue.
		if (time >= end) {
			current = endValue;
			return current;
		}

		// & 0xFF treats both bytes as unsigned 0 to 255, so byte -1 takes part as 255. With start
		// 10, end 20 and time 15, the fraction is 5 / 10 = 0.5.
		current = (byte) ModelLoader2.interpolate(startValue & 0xFF, endValue & 0xFF,
						(float) (time - start) / (float) (end - start), (byte) 102);
		return current;
	}

	/**
	 * Like {@link #valueAt(int)}, using {@code startValue & 0xFF}
	 * and {@code endValue & 0xFF}.
	 */
	public byte sampleValue(int time) {
		if (time < start) {
			return current;
		}

		if (time >= end) {
			current = endValue;
			return current;
		}

		current = (byte) ModelLoader2.interpolate(startValue & 0xFF, endValue & 0xFF,
						(float) (time - start) / (float) (end - start), (byte) 120);
		return current;
	}

	/**
	 * Static form of {@link #valueAt(int)}.
	 */
	public static byte sampleValueOf(ValueRamp ramp, int time) {
		if (time < ramp.start) {
			return ramp.current;
		}

		if (time >= ramp.end) {
			ramp.current = ramp.endValue;
			return ramp.current;
		}

		ramp.current = (byte) ModelLoader2.interpolate(ramp.startValue & 0xFF, ramp.endValue & 0xFF,
						(float) (time - ramp.start) / (float) (ramp.end - ramp.start), (byte) 74);
		return ramp.current;
	}

	/**
	 * Evaluates the interpolated byte value at frame {@code time}.
	 */
	public byte evaluateAt(int time) {
		if (time < start) {
			return current;
		}

		if (time >= end) {
			current = endValue;
			return current;
		}

		current = (byte) ModelLoader2.interpolate(startValue & 0xFF, endValue & 0xFF,
						(float) (time - start) / (float) (end - start), (byte) 120);
		return current;
	}

	/**
	 * Evaluates the interpolated byte value at frame {@code time}.
	 * Uses {@code startValue & 0xFF} and {@code endValue & 0xFF}.
	 */
	public byte evaluateAtAlt(int time) {
		if (time < start) {
			return current;
		}

		if (time >= end) {
			current = endValue;
			return current;
		}

		current = (byte) ModelLoader2.interpolate(startValue & 0xFF, endValue & 0xFF,
						(float) (time - start) / (float) (end - start), (byte) 9);
		return current;
	}

	/**
	 * Static form of {@link #updateRange(int, int, int, byte, byte, boolean)}.
	 */
	public static void setRangeOf(ValueRamp ramp, int time, int rangeStart, int rangeEnd, byte newStartValue, byte newEndValue, boolean keepValue) {
		if (ramp == null) {
			ramp.valueAt(time);
		}

		ramp.start = rangeStart;
		ramp.end = rangeEnd;
		ramp.endValue = newEndValue;

		// The given start value is used when keepValue is set or the range has already begun.
		// Otherwise the ramp starts from the last sampled value, so output continues from what was
		// last returned.
		if (keepValue || ramp.start < time) {
			ramp.startValue = newStartValue;
		} else {
			ramp.startValue = ramp.current;
		}
	}

	/**
	 * Another variant of {@link #evaluateAt(int)}.
	 * Uses {@code startValue & 0xFF} and {@code endValue & 0xFF}.
	 */
	public byte evaluateAtAltTwo(int time) {
		if (time < start) {
			return current;
		}

		if (time >= end) {
			current = endValue;
			return current;
		}

		current = (byte) ModelLoader2.interpolate(startValue & 0xFF, endValue & 0xFF,
						(float) (time - start) / (float) (end - start), (byte) 38);
		return current;
	}

	/**
	 * Static form of {@link #updateRange(int, int, int, byte, byte, boolean)}.
	 */
	public static void setRangeOfAlt(ValueRamp ramp, int time, int rangeStart, int rangeEnd, byte newStartValue, byte newEndValue, boolean keepValue) {
		if (null == ramp) {
			ramp.isEnabledAt(time);
		}

		ramp.start = rangeStart;
		ramp.end = rangeEnd;
		ramp.endValue = newEndValue;

		if (keepValue || ramp.start < time) {
			ramp.startValue = newStartValue;
		} else {
			ramp.startValue = ramp.current;
		}
	}

	/**
	 * Returns {@code true} if this ramp has any non-zero value at frame {@code time}.
	 */
	public boolean isEnabledAt(int time) {
		if (time < start) {
			return current != 0;
		}

		// At or after end, only endValue matters. Inside the range, either endpoint being non-zero
		// counts as enabled.
		if (time >= end) {
			return endValue != 0;
		}

		return startValue != 0 || endValue != 0;
	}

	/**
	 * Updates the ramp's parameters for a new animation segment.
	 * If {@code preserveStart} is {@code false} and {@code start} is not before
	 * {@code frame}, keeps the current value as the starting point.
	 */
	public void updateRange(int frame, int start, int end, byte startValue, byte endValue, boolean preserveStart) {
		this.start = start;
		this.end = end;
		this.endValue = endValue;
		// current itself is untouched; it only changes on the next sample.
		if (preserveStart || this.start < frame) {
			this.startValue = startValue;
		} else {
			this.startValue = current;
		}
	}

	/**
	 * Alias for {@link #updateRange(int, int, int, byte, byte, boolean)}.
	 */
	public void replaceRange(int frame, int start, int end, byte startValue, byte endValue, boolean preserveStart) {
		this.start = start;
		this.end = end;
		this.endValue = endValue;
		if (preserveStart || this.start < frame) {
			this.startValue = startValue;
		} else {
			this.startValue = current;
		}
	}

	/**
	 * Alias for {@link #updateRange(int, int, int, byte, byte, boolean)}.
	 */
	public void setRange(int frame, int start, int end, byte startValue, byte endValue, boolean preserveStart) {
		this.start = start;
		this.end = end;
		this.endValue = endValue;
		if (preserveStart || this.start < frame) {
			this.startValue = startValue;
		} else {
			this.startValue = current;
		}
	}

	/**
	 * Returns {@code true} if this ramp has any non-zero value at frame {@code time}.
	 */
	public boolean isActive(int time) {
		if (time < start) {
			return current != 0;
		}

		if (time >= end) {
			return endValue != 0;
		}

		return startValue != 0 || endValue != 0;
	}

	/**
	 * Alias for {@link #isActive(int)}.
	 */
	public boolean isActiveAt(int time) {
		if (time < start) {
			return current != 0;
		}

		if (time >= end) {
			return endValue != 0;
		}

		return startValue != 0 || endValue != 0;
	}

	/**
	 * Static form of {@link #isActive(int)}.
	 */
	public static boolean isActiveIn(ValueRamp ramp, int time) {
		if (time < ramp.start) {
			return ramp.current != 0;
		}

		if (time >= ramp.end) {
			return ramp.endValue != 0;
		}

		return ramp.startValue != 0 || ramp.endValue != 0;
	}
}
