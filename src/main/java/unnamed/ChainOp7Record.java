/*
 * Decodes four numbers, in the order unsigned short, medium, smart and smart, through decode or
 * any of three read methods. Each reader stores the numbers under the same per-field multipliers.
 * write and applyDefault pass them to ClanRoster.setBitRange under a second set of multipliers.
 * The file also holds static helpers unrelated to the record: building an NPC model for two
 * animation frames, classifying printable characters, testing whether two segments cross in fixed
 * point, emptying the shared channel list, and counting wrapped text lines.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Record holding four decoded values that applyConfig and applyDefault pass to
 * ClanRoster.setBitRange.
 */
public class ChainOp7Record extends BaseRecord
{
	int delay;
	int count;
	int offsetX;
	int offsetY;
	public static final int MODE_DEFAULT = 3;
	/**
	 * Set once by the constructor; none of the shown methods read it.
	 */
	final EventChain owner;
	static final String REVOKE_ACTION = "revoke";
	static final int SIZE_LIMIT = 25;
	static final int MAX_COUNT = 100;

	ChainOp7Record(final EventChain owner) {
		// delay starts at a nonzero constant rather than zero, so a write before any decode still
		// passes a value derived from that constant.
		this.delay = 781423703;
		this.owner = owner;
	}

	public static Model buildDrawable(final NpcDefinition frame, final AnimationSequence primary, final int primaryFrame, final AnimationSequence secondary, final int secondaryFrame, final ActorUpdate actor) {
		// A definition with transforms does no drawing itself. It resolves to another definition
		// and delegates to that definition's composeDrawable, and returns null when the transform
		// yields none.
		if (null != frame.transforms) {
			final NpcDefinition parentFrame = frame.transform(-973864196);
			if (parentFrame == null) {
				return null;
			}
			else {
				return parentFrame.composeDrawable(primary, primaryFrame, secondary, secondaryFrame, actor, -1058510790);
			}
		}
		else {
			// Models are cached by this key. When an actor is given, its scaled id is shifted
			// above the low 16 bits and ORed in, so each actor gets its own cache entry.
			long key = frame.id * 840438995;
			if (actor != null) {
				key |= actor.id * 4714950271202456301L << 16;
			}
			// blended decides both whether the cached ModelData is consulted and what createModel
			// receives.
			final boolean blended = AnimationSequence.hasAnyFrame(primary, primaryFrame, secondary, secondaryFrame);
			final Model base = NpcDefinition.createModel(frame, key, actor, blended, (byte)(-89));
			// The cached entry is consulted only for blended animations; otherwise null is passed.
			Model model = ModelBuilder.buildModel((ModelData)(blended ? NpcDefinition.cache.get(key) : null), base, primary, primaryFrame, secondary, secondaryFrame, 0, frame.getLayerMask(-1725226832), frame.getDepthBias(1493061922), -1432925856, 670338054, -30, 624800454);
			if (model == null) {
				return null;
			}
			else {
				// translate runs only when at least one scaled translate field differs from its
				// constant. Otherwise the built model is returned untouched.
				if (-427936967 != -1024759865 * frame.translateX || -1432643109 != 1727104153 * frame.translateY) {
					model.translate(frame.translateX * -1172997175, 1727104153 * frame.translateY, frame.translateX * -756554209);
				}
				return model;
			}
		}
	}

	@Override
	void decode(final PacketBuffer buffer, final byte guard) {
		try {
			// Read order is unsigned short, medium, smart, smart. The multipliers here and in
			// applyConfig act on the same fields, so changing one side alone changes what
			// setBitRange receives.
			this.delay = buffer.readUnsignedShort(-284563019) * -781423703;
			this.count = PacketBuffer.readMediumFrom(buffer, -1856166552) * -661461021;
			this.offsetX = buffer.readSmartInt(1471304922) * -1277331981;
			this.offsetY = buffer.readSmartInt(1936372799) * -2017070705;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iy.ax(" + ')');
		}
	}

	@Override
	void readPrimary(final PacketBuffer buffer) {
		// Same layout and multipliers as decode, without exception wrapping. readSecondary and
		// readTertiary are identical.
		this.delay = buffer.readUnsignedShort(-284563019) * -781423703;
		this.count = PacketBuffer.readMediumFrom(buffer, -1451993701) * -661461021;
		this.offsetX = buffer.readSmartInt(1394819275) * -1277331981;
		this.offsetY = buffer.readSmartInt(1483617967) * -2017070705;
	}

	@Override
	void readSecondary(final PacketBuffer buffer) {
		this.delay = buffer.readUnsignedShort(-284563019) * -781423703;
		this.count = PacketBuffer.readMediumFrom(buffer, -355016466) * -661461021;
		this.offsetX = buffer.readSmartInt(1728849440) * -1277331981;
		this.offsetY = buffer.readSmartInt(1571392054) * -2017070705;
	}

	public static int lookupIntValue(final Style style, final String key, final int value) {
		if (style == null) {
			style.registerValue(key, value);
		}
		// value is passed to Style.lookupInts inside a one-element array, together with
		// Style.emptyTable, and the lookup result is returned.
		return Style.lookupInts(style, key, new int[] { value }, Style.emptyTable);
	}

	@Override
	void readTertiary(final PacketBuffer buffer) {
		this.delay = buffer.readUnsignedShort(-284563019) * -781423703;
		this.count = PacketBuffer.readMediumFrom(buffer, -1087150000) * -661461021;
		this.offsetX = buffer.readSmartInt(1950528737) * -1277331981;
		this.offsetY = buffer.readSmartInt(1985569758) * -2017070705;
	}

	@Override
	void write(final ClanRoster roster, final byte guard) {
		try {
			// Exceptions from setBitRange are wrapped. applyDefault makes the same call with a
			// different last argument and does not wrap.
			roster.setBitRange(1495230617 * this.delay, 725194187 * this.count, this.offsetX * -306042053, this.offsetY * 1771572591, -97971790);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iy.ao(" + ')');
		}
	}

	@Override
	void applyDefault(final ClanRoster roster) {
		roster.setBitRange(1495230617 * this.delay, 725194187 * this.count, this.offsetX * -306042053, this.offsetY * 1771572591, -776310972);
	}

	/**
	 * Accepts ASCII 0x20 to 0x7E, Latin-1 0xA0 to 0xFF, and the euro sign, Œ, œ, Ÿ and em dash.
	 * guard must exceed 236696191 on any path that reaches a check.
	 */
	public static boolean isPrintableChar(final char c, final int guard) {
		try {
			if (c >= ' ') {
				if (guard <= 236696191) {
					throw new IllegalStateException();
				}
				if (c <= '~') {
					if (guard <= 236696191) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			if (c >= '\u00a0' && c <= '\u00ff') {
				if (guard <= 236696191) {
					throw new IllegalStateException();
				}
				return true;
			}
			else if (c != '\u20ac' && '\u0152' != c && '\u2014' != c) {
				if (guard <= 236696191) {
					throw new IllegalStateException();
				}
				if ('\u0153' != c) {
					if (guard <= 236696191) {
						throw new IllegalStateException();
					}
					if ('\u0178' != c) {
						return false;
					}
					if (guard <= 236696191) {
						throw new IllegalStateException();
					}
				}
				return true;
			}
			else {
				return true;
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iy.aw(" + ')');
		}
	}

	/**
	 * Finds the line intersection in 15-bit fixed point, then checks that it lies within both
	 * segments' x and y ranges. Example: (0,0)-(10,10) and (0,10)-(10,0) have slopes 32768 and
	 * -32768 and intercepts 0 and 327680. crossX is 327680 / 65536 = 5, and crossY is 5.
	 */
	public static boolean segmentsIntersect(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final int x4, final int y4, final int guard) {
		// Every guard check compares against -1574631137. A mismatch on a path that reaches a
		// check throws IllegalStateException, which the catch rewraps. A vertical segment going
		// upward, or a single point, takes the +2^30 branch, which has no check.
		try {
			// slopes are fixed point with 15 fractional bits, clamped to +-2^30
			final long maxSlope = 1073741824L;
			final long minSlope = -1073741824L;
			long slope;
			if (x2 != x1) {
				// Dividing dy shifted left 15 by dx gives the slope with 15 fractional bits. For
				// (0,0)-(10,10) that is 327680 / 10 = 32768, which stands for 1.0.
				slope = Math.min(1073741824L, Math.max(-1073741824L, ((long)(y2 - y1) << 15) / (x2 - x1)));
			}
			else if (y1 > y2) {
				slope = -1073741824L;
				if (guard != -1574631137) {
					throw new IllegalStateException();
				}
			}
			else {
				slope = 1073741824L;
			}
			final long slope1 = slope;
			final long maxSlope2 = 1073741824L;
			final long minSlope2 = -1073741824L;
			long otherSlope;
			if (x4 != x3) {
				if (guard != -1574631137) {
					throw new IllegalStateException();
				}
				otherSlope = Math.min(1073741824L, Math.max(-1073741824L, ((long)(y4 - y3) << 15) / (x4 - x3)));
			}
			else if (y3 > y4) {
				otherSlope = -1073741824L;
				if (guard != -1574631137) {
					throw new IllegalStateException();
				}
			}
			else {
				otherSlope = 1073741824L;
			}
			final long slope2 = otherSlope;
			// Equal slopes, including two vertical segments in the same direction, return false
			// even when the segments overlap.
			if (slope1 == slope2) {
				if (guard != -1574631137) {
					throw new IllegalStateException();
				}
				return false;
			}
			else {
				// Intercepts use the same 15-bit fixed point. The products stay within long
				// because 2^30 times any int stays below 2^61.
				final long intercept1 = ((long)y1 << 15) - slope1 * x1;
				final long intercept2 = ((long)y3 << 15) - slope2 * x3;
				// Negating (b1 - b2) / (m1 - m2) gives (b2 - b1) / (m1 - m2). Both intercepts
				// carry 15 fractional bits, so the quotient is already in plain x units, truncated
				// toward zero by long division.
				final int crossX = -(int)((intercept1 - intercept2) / (slope1 - slope2));
				// x is checked against segment 1 and then segment 2, and after that y against
				// both. Any failed x check falls through to the final false.
				if (Math.min(x1, x2) <= crossX) {
					if (guard != -1574631137) {
						throw new IllegalStateException();
					}
					if (Math.max(x1, x2) >= crossX) {
						if (guard != -1574631137) {
							throw new IllegalStateException();
						}
						if (Math.min(x4, x3) <= crossX) {
							if (guard != -1574631137) {
								throw new IllegalStateException();
							}
							if (Math.max(x4, x3) >= crossX) {
								if (guard != -1574631137) {
									throw new IllegalStateException();
								}
								long crossY;
								// Y is computed from the shallower line, which keeps the rounding
								// error smaller.
								if (Math.abs(slope1) < Math.abs(slope2)) {
									crossY = slope1 * crossX + intercept1 >> 15;
								}
								else {
									crossY = crossX * slope2 + intercept2 >> 15;
								}
								if (Math.min(y1, y2) <= crossY) {
									if (guard != -1574631137) {
										throw new IllegalStateException();
									}
									if (Math.max(y1, y2) >= crossY) {
										if (guard != -1574631137) {
											throw new IllegalStateException();
										}
										if (Math.min(y3, y4) <= crossY && Math.max(y3, y4) >= crossY) {
											if (guard != -1574631137) {
												throw new IllegalStateException();
											}
											return true;
										}
									}
								}
								// Reached when every x range check passed but a y range check
								// failed.
								return false;
							}
						}
					}
				}
				return false;
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iy.ag(" + ')');
		}
	}

	static void clearQueue(final byte guard) {
		try {
			// Null entries are skipped. The list is cleared only after the loop, because removing
			// entries during the for-each would throw ConcurrentModificationException.
			for (final Channel entry : (ArrayList<Channel>) MatrixFactory.channels) {
				if (entry == null) {
					// A null entry with guard 0 is skipped. With any other guard, a null entry
					// throws.
					if (guard != 0) {
						throw new IllegalStateException();
					}
				}
				else {
					// The stream is reset, its flags and range are cleared and its count is set to
					// 0. Only then are listeners at the channel's scaled x and y notified.
					entry.stream.reset(-1027614906);
					entry.stream.clearFlags(675494986);
					entry.stream.clearRange(0, -2040354291);
					entry.stream.count = 0;
					Listeners.notifyListeners(-1621207623 * entry.x, entry.y * -2021238767, (byte)61);
				}
			}
			MatrixFactory.channels.clear();
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iy.aa(" + ')');
		}
	}

	/**
	 * The number of lines the font breaks text into at the given width.
	 */
	public static int countLines(Style font, String text, int width) {
		return font.lineCount(text, width);
	}
}
