/*
 * Defines fixed sound priority constants. Each holds an id, a group and a rank in scaled form: the
 * constructor multiplies each argument by one constant, and each getter multiplies the stored
 * field by another before returning it. The static block builds sixteen numbered constants whose
 * group equals their id, and NONE is built with group 0 and rank -1. Through KeyedConstant,
 * getKey, getGroupValue and getIdAlt all return the group, while getRank, getRankStatic and
 * getGroupAlt return the rank.
 */
package unnamed;

public class SoundPriority implements KeyedConstant {

	static final SoundPriority PRIORITY_1;
	static final SoundPriority PRIORITY_2;
	static final SoundPriority PRIORITY_3;
	static final SoundPriority PRIORITY_4;
	static final SoundPriority PRIORITY_5;
	static final SoundPriority PRIORITY_6;
	static final SoundPriority PRIORITY_7;
	static final SoundPriority PRIORITY_8;
	static final SoundPriority PRIORITY_9;
	static final SoundPriority PRIORITY_10;
	static final SoundPriority PRIORITY_11;
	static final SoundPriority PRIORITY_12;
	static final SoundPriority PRIORITY_13;
	static final SoundPriority PRIORITY_14;
	static final SoundPriority PRIORITY_15;
	static final SoundPriority PRIORITY_16;
	/**
	 * Held in scaled form, like group and rank, so it must never be compared against plain ids
	 * directly.
	 */
	final int id;
	static final SoundPriority NONE = new SoundPriority(0, 0, (String) null, -1, -1);
	final int group;
	final int rank;

	public int getRank() {
		// Reads rank through the multiplier that pairs with the constructor's 2132639797, so
		// callers get back the rank the constant was built with.
		return 640274973 * rank;
	}

	public static int getRankStatic(SoundPriority arg, byte ignored) {
		if (arg == null) return arg.getGroupAlt(ignored);

		try {
			// Same scaled read as getRank in static form; any RuntimeException is rethrown through
			// ErrorWrapper with the tag ss.ai.
			return 640274973 * arg.rank;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.ai(" + ')');
		}
	}

	static final int MAX_LEVEL = 64;
	static int counter;

	@Override
	public int getKey(byte ignored) {
		try {
			// Returns the group, so a KeyedConstant lookup gets 16 for PRIORITY_16 and 0 for NONE.
			return 434907451 * group;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.ao(" + ')');
		}
	}

	@Override
	public int getGroupValue() {
		return 434907451 * group;
	}

	/**
	 * rank later serves as a column index in CurveTrackTask. Ranks repeat across constants:
	 * PRIORITY_1, PRIORITY_10 and PRIORITY_16 all use 0.
	 */
	SoundPriority(int id, int group, String name, int rank, int level) {
		// Each argument is stored times a fixed constant, so readers must apply the matching
		// multiplier rather than read the field raw.
		this.id = 205294887 * id;
		this.group = -1512519693 * group;
		this.rank = rank * 2132639797;
	}

	public static int getWorldX(Config cfg) {
		// Static helper that reads no constant: it returns cfg.soundEffectVolume through the
		// multiplier 688329875.
		return cfg.soundEffectVolume * 688329875;
	}

	@Override
	public int getIdAlt() {
		return 434907451 * group;
	}

	int getGroupAlt(byte ignored) {
		try {
			return 640274973 * rank;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.ai(" + ')');
		}
	}

	static {
		// Because ranks repeat, only group tells the constants apart. For example, PRIORITY_16 has
		// group 16 but shares rank 0 with PRIORITY_1.
		PRIORITY_1 = new SoundPriority(1, 1, (String) null, 0, 2);
		PRIORITY_2 = new SoundPriority(2, 2, (String) null, 1, 2);
		PRIORITY_3 = new SoundPriority(3, 3, (String) null, 2, 2);
		PRIORITY_4 = new SoundPriority(4, 4, (String) null, 3, 1);
		PRIORITY_5 = new SoundPriority(5, 5, (String) null, 4, 1);
		PRIORITY_6 = new SoundPriority(6, 6, (String) null, 5, 1);
		PRIORITY_7 = new SoundPriority(7, 7, (String) null, 6, 3);
		PRIORITY_8 = new SoundPriority(8, 8, (String) null, 7, 3);
		PRIORITY_9 = new SoundPriority(9, 9, (String) null, 8, 3);
		PRIORITY_10 = new SoundPriority(10, 10, (String) null, 0, 7);
		PRIORITY_11 = new SoundPriority(11, 11, (String) null, 1, 7);
		PRIORITY_12 = new SoundPriority(12, 12, (String) null, 2, 7);
		PRIORITY_13 = new SoundPriority(13, 13, (String) null, 3, 7);
		PRIORITY_14 = new SoundPriority(14, 14, (String) null, 4, 7);
		PRIORITY_15 = new SoundPriority(15, 15, (String) null, 5, 7);
		PRIORITY_16 = new SoundPriority(16, 16, (String) null, 0, 5);
	}
}
