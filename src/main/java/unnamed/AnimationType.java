/*
 * Holds a fixed set of AnimationType instances, each pairing an id with a value, and fills BY_ID
 * in the static block so each instance can be found by its stored id. The constructor multiplies
 * both fields by fixed constants before storing them. The class also carries two standalone
 * helpers. getHintSprite reads the sprite from a CacheEntry's hint. copyWithScale builds a new
 * scripted CacheEntry from its arguments and from the source entry's width and height scaled by
 * four factors.
 */
package unnamed;

public class AnimationType implements NullCheck
{
	public final int id;
	public final int value;
	public static final int NONE = 0;
	public static final AnimationType SEMI;
	static final String WM_KEY = "wm";
	static final int SIZE = 26;
	public static final AnimationType SHADOW;
	public static final AnimationType WATER;
	public static final AnimationType LAVA;
	public static final AnimationType SOLID;
	public static final AnimationType DEFAULT;
	public static final AnimationType SPECIAL;
	static final AnimationType HIDDEN;
	public static final int MAX_VALUE = 1024;
	static final AnimationType[] BY_ID;

	/**
	 * Both fields are stored multiplied by fixed constants, so code reading them applies its own
	 * multiplier, as the BY_ID loop does with id.
	 */
	AnimationType(final int id, final int value) {
		this.id = id * -972917661;
		this.value = value * 1359555107;
	}

	/**
	 * A widget's hint as getHintSprite (no caller) reads it: its sprite. CacheEntry.hint holds it.
	 */
	public static final class Hint {
		ArrayLoader sprite;
	}

	public static ArrayLoader getHintSprite(final CacheEntry entry) {
		// An entry without a hint gives null rather than a NullPointerException.
		return null != entry.hint ? entry.hint.sprite : null;
	}

	static CacheEntry copyWithScale(final int id, final CacheEntry source, final int plane, final int fromX, final int fromY, final int fromZ, final int toPlane, final float[] scale, final int activeNodeId) {
		try {
			final CacheEntry copy = new CacheEntry();
			copy.type = -1391195237 * id;
			copy.parentId = 1808986129 * (source.id * 1907556135);
			copy.childIndex = 101138475 * plane;
			copy.scripted = true;
			copy.posModeX = -1022801553 * fromX;
			copy.posModeY = -1181131415 * fromY;
			copy.modeX = fromZ * -220593701;
			copy.modeY = -1167149585 * toPlane;
			// scale[0] and scale[2] scale the source width, and scale[1] and scale[3] scale its
			// height, so scale needs at least four elements or the array read throws.
			copy.rawX = (int)(scale[0] * (source.width * -496094781)) * 775324561;
			copy.rawY = (int)(-1048431289 * source.height * scale[1]) * -476363393;
			copy.baseX = -1044487459 * (int)(-496094781 * source.width * scale[2]);
			copy.baseY = -2131670589 * (int)(scale[3] * (source.height * -1048431289));
			return copy;
		}
		catch (RuntimeException ex) {
			// Any RuntimeException, such as one from a null source or a short scale array, is
			// rethrown through ErrorWrapper with a tag string.
			throw ErrorWrapper.wrap(ex, "ja.ax(" + ')');
		}
	}

	static {
		DEFAULT = new AnimationType(14, 0);
		SHADOW = new AnimationType(15, 20);
		WATER = new AnimationType(16, -2);
		LAVA = new AnimationType(18, -2);
		SOLID = new AnimationType(19, -2);
		SEMI = new AnimationType(21, 37);
		HIDDEN = new AnimationType(27, 0);
		SPECIAL = new AnimationType(32, 66);
		// BY_ID has 33 slots. The loop stores each of the eight instances at its id field times
		// -1741968053, so an instance left out of types is not reachable through BY_ID.
		BY_ID = new AnimationType[33];
		final AnimationType[] types = { AnimationType.SPECIAL, AnimationType.DEFAULT, AnimationType.LAVA, AnimationType.SEMI, AnimationType.SOLID, AnimationType.HIDDEN, AnimationType.SHADOW, AnimationType.WATER };
		for (int i = 0; i < types.length; ++i) {
			AnimationType.BY_ID[types[i].id * -1741968053] = types[i];
		}
	}
}
