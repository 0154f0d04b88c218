/*
 * Holds a BitSet of 128 initial bits and a stored size as a linked node. It also has static
 * helpers that hand a PacketBuffer to an IndexList, and that pick one of four radio-button sprites
 * from two booleans.
 */
package unnamed;

import java.util.BitSet;

public class FlagSet extends LinkedNode2 {

	BitSet flags;

	int size;

	static final int MAX_FLAGS = 10;

	static final int CAPACITY = 140;

	public static final int FLAG_GROUP = 6;

	static int[][][] tables;

	public static void applyFlags(FlagTarget target, IndexList buffer, PacketBuffer reader) {
		if (target == null) {
			target.applyTo(buffer, reader);
		}
		// The reading itself is done by IndexList.readInto, on the reader passed in.
		buffer.readInto(reader, -529102429);
	}

	FlagSet(int size) {
		// size is stored scaled by a constant, not as given.
		this.size = 1734289559 * size;
		this.flags = new BitSet(128);
	}

	/**
	 * The sprite of a login-screen checkbox from its two flags, checked (primary) and hovered
	 * (cached): options_radio_buttons 6, 2, 4 or 0.
	 */
	static IndexedSprite selectChannel(boolean primary, boolean cached, int guard) {
		try {
			// With guard 2020754576, every combination except both flags false throws; (false,
			// false) still returns radioButtonState0.
			if (primary) {
				if (guard == 2020754576) {
					throw new IllegalStateException();
				}
				if (cached) {
					if (guard == 2020754576) {
						throw new IllegalStateException();
					}
					return BitUtil.radioButtonState6;
				} else {
					return CameraX.radioButtonState2;
				}
			} else if (cached) {
				if (guard == 2020754576) {
					throw new IllegalStateException();
				}
				return HttpMethod.radioButtonState4;
			} else {
				return FontBold.radioButtonState0;
			}
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nc.ai(" + ')');
		}
	}
}
