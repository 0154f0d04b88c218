/*
 * Holds a decoded shape description: an orientation, a kind, a flip flag, and fields that depend
 * on the kind (a form with an origin, a radius, or spans with padding). Several decoders split a
 * flags int into orientation, kind and flip. Each then reads from the buffer only the fields the
 * chosen kind needs. The copy methods likewise move only that kind's fields, and the reset methods
 * restore fixed defaults, either for every field or only for the form and origin. Fields outside
 * the current kind keep whatever values they last held.
 */
package unnamed;

public class ShapeState {
	/**
	 * Assigned only when the kind switch lands on case 1; otherwise it keeps its previous value.
	 */
	TextFormat form;
	/**
	 * The decoders index this table with a byte read from the buffer to pick the form.
	 */
	static final TextFormat[] forms = FormTable.formats((byte) 22);
	boolean flipped;
	int originX;
	int originY;
	int spanX;
	int spanY;
	int padX;
	int padY;
	int radius;
	/**
	 * Chosen from orientations by bits 0-2 of the flags.
	 */
	ActionMode orientation = ActionMode.DEFAULT;
	static final ActionMode[] orientations = NameMapRegistry
			.actionModes(410409709);
	/**
	 * Chosen from kinds by bits 3-5 of the flags; its index times a constant selects which buffer
	 * fields are read or copied.
	 */
	BlendMode kind = BlendMode.DELTA;
	static final BlendMode[] kinds = BlendMode.values();
	public static final int HIGH_BIT = 1073741824;
	public static client currentClient;

	/**
	 * Each constant equals what the decoders would store for a read value of -1; for example,
	 * originX gets -1 × 1193944075 = -1193944075 and radius gets -1 × 2110694735.
	 */
	void reset() {
		orientation = ActionMode.DEFAULT;
		kind = BlendMode.DELTA;
		flipped = false;
		form = TextFormat.NONE;
		originX = -1193944075;
		originY = 43991041;
		spanX = 1619393899;
		spanY = 250070967;
		padX = 835795529;
		padY = -736142463;
		radius = -2110694735;
	}

	// Bits 0-2 of flags select the orientation, bits 3-5 the kind and bit 6
	// the flip; the kind decides which fields follow in the buffer.
	public static void decodeShape(ShapeState state, int flags, PacketBuffer2 buffer) {
		if (state == null) {
			state.resetDefaults();
		} else {
			// Example: flags 90 (binary 1011010) gives orientation index 2, kind index 3 and
			// flipped true.
			state.orientation = (ActionMode) PlayerEntity.findByIndex(orientations,
					flags & 7, (byte) 32);
			state.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
					(byte) 32);
			state.flipped = 1 == (flags >> 6 & 1);
			// The index is multiplied with int overflow; any result other than 1, 2 or 3 reads
			// nothing more from the buffer.
			switch (state.kind.index * -1193521543) {
			case 1:
				state.form = (TextFormat) PlayerEntity.findByIndex(forms,
						buffer.readByte(1801338694), (byte) 32);
				// The reads run in the order form byte, short, byte, so reordering them shifts
				// every later field in the stream.
				state.originX = buffer.readShort(-1944086717) * 1193944075;
				state.originY = buffer.readByte(-1516348298) * -43991041;
				break;
			case 2:
				state.radius = buffer.readByte(1417324284) * 2110694735;
				break;
			case 3:
				state.spanX = buffer.readByte(1262126627) * -1619393899;
				state.spanY = buffer.readByte(1812378529) * -250070967;
				// Example: a packed value of 55 (0x37) gives padX from 7 and padY from 3, each
				// scaled by its constant.
				int packed = buffer.readByte(-1824746890);
				state.padX = -835795529 * (packed & 15);
				state.padY = 736142463 * (packed >> 4 & 15);
			}

		}
	}

	/**
	 * Uses the same flag layout as decodeShape and makes the same buffer reads in the same order.
	 */
	public static void decodeFrame(ShapeState state, int flags, PacketBuffer2 buffer) {
		if (state == null) {
			state.readStream(flags, buffer);
		} else {
			state.orientation = (ActionMode) PlayerEntity.findByIndex(orientations,
					flags & 7, (byte) 32);
			state.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
					(byte) 32);
			state.flipped = 1 == (flags >> 6 & 1);
			switch (state.kind.index * -1193521543) {
			case 1:
				state.form = (TextFormat) PlayerEntity.findByIndex(forms,
						buffer.readByte(1674181767), (byte) 32);
				state.originX = buffer.readShort(-1944086717) * 1193944075;
				state.originY = buffer.readByte(-535584841) * -43991041;
				break;
			case 2:
				state.radius = buffer.readByte(-1225254188) * 2110694735;
				break;
			case 3:
				state.spanX = buffer.readByte(-303441967) * -1619393899;
				state.spanY = buffer.readByte(107692226) * -250070967;
				int packed = buffer.readByte(-1770172391);
				state.padX = -835795529 * (packed & 15);
				state.padY = 736142463 * (packed >> 4 & 15);
			}

		}
	}

	/**
	 * These are the same values reset() assigns. A RuntimeException is rethrown as whatever
	 * ErrorWrapper.wrap returns, tagged with this method's label.
	 */
	void clearAll(int marker) {
		try {
			this.orientation = ActionMode.DEFAULT;
			this.kind = BlendMode.DELTA;
			this.flipped = false;
			this.form = TextFormat.NONE;
			this.originX = -1193944075;
			this.originY = 43991041;
			this.spanX = 1619393899;
			this.spanY = 250070967;
			this.padX = 835795529;
			this.padY = -736142463;
			this.radius = -2110694735;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bf.ax(" + ')');
		}
	}

	public static void clearFields(ShapeState state) {
		if (state == null) {
			state.resetDefaults();
		} else {
			state.orientation = ActionMode.DEFAULT;
			state.kind = BlendMode.DELTA;
			state.flipped = false;
			state.form = TextFormat.NONE;
			state.originX = -1193944075;
			state.originY = 43991041;
			state.spanX = 1619393899;
			state.spanY = 250070967;
			state.padX = 835795529;
			state.padY = -736142463;
			state.radius = -2110694735;
		}
	}

	/**
	 * Copying from the same object changes nothing, and throws IllegalStateException when marker
	 * is 4 or more. Otherwise orientation, kind and flip are copied. The switch then runs on the
	 * newly copied kind and copies only that kind's fields.
	 */
	void copyFrom(ShapeState other, byte marker) {
		try {
			if (this == other) {
				if (marker >= 4) {
					throw new IllegalStateException();
				}
			} else {
				this.orientation = other.orientation;
				this.kind = other.kind;
				this.flipped = other.flipped;
				switch (this.kind.index * -1193521543) {
				case 1:
					this.form = other.form;
					// Multiplying by 1 leaves the stored value unchanged, so the scaled form is
					// copied as is.
					this.originX = 1 * other.originX;
					this.originY = 1 * other.originY;
					break;
				case 2:
					this.radius = other.radius * 1;
					break;
				case 3:
					this.spanX = other.spanX * 1;
					this.spanY = other.spanY * 1;
					this.padX = other.padX * 1;
					this.padY = 1 * other.padY;
				}
			}

		} catch (RuntimeException e) {
			// Any runtime failure, such as a null other or a null kind, is rethrown through
			// ErrorWrapper with this method's label.
			throw ErrorWrapper.wrap(e, "bf.ao(" + ')');
		}
	}

	/**
	 * Resets only the case 1 fields. Radius, spans, padding, orientation, kind and flip are left
	 * untouched.
	 */
	void resetForm(byte marker) {
		try {
			this.form = TextFormat.NONE;
			this.originX = -1193944075;
			this.originY = 43991041;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bf.ag(" + ')');
		}
	}

	/**
	 * Assigns the same defaults as reset() and clearFields.
	 */
	void resetDefaults() {
		this.orientation = ActionMode.DEFAULT;
		this.kind = BlendMode.DELTA;
		this.flipped = false;
		this.form = TextFormat.NONE;
		this.originX = -1193944075;
		this.originY = 43991041;
		this.spanX = 1619393899;
		this.spanY = 250070967;
		this.padX = 835795529;
		this.padY = -736142463;
		this.radius = -2110694735;
	}

	/**
	 * Same copying rules as copyFrom, without the marker check or the error wrapping.
	 */
	void copyPlain(ShapeState other) {
		if (this != other) {
			this.orientation = other.orientation;
			this.kind = other.kind;
			this.flipped = other.flipped;
			switch (this.kind.index * -1193521543) {
			case 1:
				this.form = other.form;
				this.originX = 1 * other.originX;
				this.originY = 1 * other.originY;
				break;
			case 2:
				this.radius = other.radius * 1;
				break;
			case 3:
				this.spanX = other.spanX * 1;
				this.spanY = other.spanY * 1;
				this.padX = other.padX * 1;
				this.padY = 1 * other.padY;
			}

		}
	}

	/**
	 * Only form, radius and spanX get their reset defaults here, and orientation and kind come
	 * from the field initializers. originX, originY, spanY, padX and padY start at 0 instead of
	 * the reset constants, so a new instance differs from one that has been reset.
	 */
	ShapeState() {
		this.form = TextFormat.NONE;
		this.radius = -2110694735;
		this.spanX = 1619393899;
	}

	/**
	 * Instance form of the decoders: it reads the same fields in the same order as decodeShape.
	 */
	void readPart(int flags, PacketBuffer2 buffer) {
		this.orientation = (ActionMode) PlayerEntity.findByIndex(orientations, flags & 7,
				(byte) 32);
		this.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
				(byte) 32);
		this.flipped = 1 == (flags >> 6 & 1);
		switch (this.kind.index * -1193521543) {
		case 1:
			this.form = (TextFormat) PlayerEntity.findByIndex(forms, buffer.readByte(-107104065),
					(byte) 32);
			this.originX = buffer.readShort(-1944086717) * 1193944075;
			this.originY = buffer.readByte(-1410176374) * -43991041;
			break;
		case 2:
			this.radius = buffer.readByte(-1564589523) * 2110694735;
			break;
		case 3:
			this.spanX = buffer.readByte(-613875310) * -1619393899;
			this.spanY = buffer.readByte(2145425995) * -250070967;
			int packed = buffer.readByte(-1241215287);
			this.padX = -835795529 * (packed & 15);
			this.padY = 736142463 * (packed >> 4 & 15);
		}

	}

	/**
	 * Performs the same flag split and buffer reads as readPart.
	 */
	void readLayout(int flags, PacketBuffer2 buffer) {
		this.orientation = (ActionMode) PlayerEntity.findByIndex(orientations, flags & 7,
				(byte) 32);
		this.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
				(byte) 32);
		this.flipped = 1 == (flags >> 6 & 1);
		switch (this.kind.index * -1193521543) {
		case 1:
			this.form = (TextFormat) PlayerEntity.findByIndex(forms, buffer.readByte(1954172988),
					(byte) 32);
			this.originX = buffer.readShort(-1944086717) * 1193944075;
			this.originY = buffer.readByte(-1711931768) * -43991041;
			break;
		case 2:
			this.radius = buffer.readByte(159613765) * 2110694735;
			break;
		case 3:
			this.spanX = buffer.readByte(1157216248) * -1619393899;
			this.spanY = buffer.readByte(752653011) * -250070967;
			int packed = buffer.readByte(-701699784);
			this.padX = -835795529 * (packed & 15);
			this.padY = 736142463 * (packed >> 4 & 15);
		}

	}

	/**
	 * For a non-null state, clears only the form and origin, the same as resetShape.
	 */
	public static void clearForm(ShapeState state) {
		if (state == null) {
			state.reset();
		} else {
			state.form = TextFormat.NONE;
			state.originX = -1193944075;
			state.originY = 43991041;
		}
	}

	/**
	 * Performs the same flag split and buffer reads as decodeShape, applied to the given state.
	 */
	public static void decodeBlock(ShapeState state, int flags, PacketBuffer2 buffer) {
		if (state == null) {
			state.readPart(flags, buffer);
		} else {
			state.orientation = (ActionMode) PlayerEntity.findByIndex(orientations,
					flags & 7, (byte) 32);
			state.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
					(byte) 32);
			state.flipped = 1 == (flags >> 6 & 1);
			switch (state.kind.index * -1193521543) {
			case 1:
				state.form = (TextFormat) PlayerEntity.findByIndex(forms,
						buffer.readByte(1717312828), (byte) 32);
				state.originX = buffer.readShort(-1944086717) * 1193944075;
				state.originY = buffer.readByte(1926422638) * -43991041;
				break;
			case 2:
				state.radius = buffer.readByte(801934833) * 2110694735;
				break;
			case 3:
				state.spanX = buffer.readByte(-1807971332) * -1619393899;
				state.spanY = buffer.readByte(1889807398) * -250070967;
				int packed = buffer.readByte(-593211763);
				state.padX = -835795529 * (packed & 15);
				state.padY = 736142463 * (packed >> 4 & 15);
			}

		}
	}

	/**
	 * A set flip bit with marker 0 throws IllegalStateException after orientation and kind are
	 * already assigned but before flipped or any kind field is written. The exception is then
	 * wrapped like other runtime errors.
	 */
	void decode(int flags, PacketBuffer2 buffer, byte marker) {
		try {
			this.orientation = (ActionMode) PlayerEntity.findByIndex(orientations,
					flags & 7, (byte) 32);
			this.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
					(byte) 32);
			boolean isFlipped;
			if (1 == (flags >> 6 & 1)) {
				if (marker == 0) {
					throw new IllegalStateException();
				}

				isFlipped = true;
			} else {
				isFlipped = false;
			}

			this.flipped = isFlipped;
			switch (this.kind.index * -1193521543) {
			case 1:
				this.form = (TextFormat) PlayerEntity.findByIndex(forms,
						buffer.readByte(2102924074), (byte) 32);
				this.originX = buffer.readShort(-1944086717) * 1193944075;
				this.originY = buffer.readByte(-2082221553) * -43991041;
				break;
			case 2:
				this.radius = buffer.readByte(1363334988) * 2110694735;
				break;
			case 3:
				this.spanX = buffer.readByte(494094222) * -1619393899;
				this.spanY = buffer.readByte(-1943392093) * -250070967;
				int packed = buffer.readByte(1833117424);
				this.padX = -835795529 * (packed & 15);
				this.padY = 736142463 * (packed >> 4 & 15);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bf.ai(" + ')');
		}
	}

	/**
	 * Clears the case 1 fields only. Everything else keeps its value.
	 */
	void resetShape() {
		this.form = TextFormat.NONE;
		this.originX = -1193944075;
		this.originY = 43991041;
	}

	/**
	 * Same rules as copyPlain; form is copied as a reference, so both states then refer to the
	 * same TextFormat object.
	 */
	void copyShallow(ShapeState other) {
		if (this != other) {
			this.orientation = other.orientation;
			this.kind = other.kind;
			this.flipped = other.flipped;
			switch (this.kind.index * -1193521543) {
			case 1:
				this.form = other.form;
				this.originX = 1 * other.originX;
				this.originY = 1 * other.originY;
				break;
			case 2:
				this.radius = other.radius * 1;
				break;
			case 3:
				this.spanX = other.spanX * 1;
				this.spanY = other.spanY * 1;
				this.padX = other.padX * 1;
				this.padY = 1 * other.padY;
			}

		}
	}

	/**
	 * Same flag handling, but the fields come from named buffer methods instead of readByte and
	 * readShort. spanY and the padding byte both use readPacked, so two successive readPacked
	 * calls supply them in that order.
	 */
	void readStream(int flags, PacketBuffer2 buffer) {
		this.orientation = (ActionMode) PlayerEntity.findByIndex(orientations, flags & 7,
				(byte) 32);
		this.kind = (BlendMode) PlayerEntity.findByIndex(kinds, flags >> 3 & 7,
				(byte) 32);
		this.flipped = 1 == (flags >> 6 & 1);
		switch (this.kind.index * -1193521543) {
		case 1:
			this.form = (TextFormat) PlayerEntity.findByIndex(forms, buffer.readIndex(1674181767),
					(byte) 32);
			this.originX = buffer.readWord(-1944086717) * 1193944075;
			this.originY = buffer.readOffset(-535584841) * -43991041;
			break;
		case 2:
			this.radius = buffer.readRadius(-1225254188) * 2110694735;
			break;
		case 3:
			this.spanX = buffer.readSpan(-303441967) * -1619393899;
			this.spanY = buffer.readPacked(107692226) * -250070967;
			int packed = buffer.readPacked(-1770172391);
			this.padX = -835795529 * (packed & 15);
			this.padY = 736142463 * (packed >> 4 & 15);
		}

	}

	/**
	 * Delegates to reset() and restores every default.
	 */
	void reset(int guard) {
		this.reset();
	}
}
