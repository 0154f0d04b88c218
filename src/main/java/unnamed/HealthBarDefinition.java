/*
 * Describes how a kind of health bar is drawn and timed, keeps definitions in a shared map that
 * lookup fills on demand, and adds static helpers that unpack scene object tags and a shape's
 * bounds.
 */
package unnamed;

/**
 * A health bar's definition: the back and front sprites (or, without them, a plain bar of
 * totalWidth), the padding (gap) cut from the sprites' width, the cycles a change takes to slide
 * (step), and the cycles it stays (stay) before fading out over fade cycles.
 * Int fields are stored multiplied; readers multiply gap by 1655521525, totalWidth by 511392773,
 * step by -865158373, stay by 1439406117 and fade by 1354815507.
 * <p>
 * The statics read scene object tags: bits 0-6 x, 7-13 y, 14-15 and 16-18 kinds, bit 19 a flag,
 * 20-51 the object id, 52-63 the world view.
 */
public class HealthBarDefinition {
	/**
	 * Health bar definitions by id, registered as they load.
	 */
	static final java.util.HashMap definitions = new java.util.HashMap();
	public int id;
	public int gap;
	public int totalWidth;
	public int step;
	public int stay;
	public int fade;
	Sprite primarySprite;
	Sprite secondarySprite;

	/**
	 * Takes plain values and stores each int multiplied; either sprite may be null.
	 */
	public HealthBarDefinition(int totalWidth, int gap, int step, int stay, int fade, Sprite back, Sprite front) {
		this.totalWidth = totalWidth * 1490038989;
		this.gap = gap * 61172573;
		this.step = step * 88418067;
		this.stay = stay * -1668365395;
		this.fade = fade * -899370469;
		this.primarySprite = back;
		this.secondarySprite = front;
	}

	/**
	 * The definition registered under id; an id with none yet gets a plain bar 30 wide that shows
	 * for 70 cycles and does not fade.
	 */
	public static HealthBarDefinition lookup(int id) {
		// Locking the map makes the check and the insert one step, so two threads asking for a new
		// id get the same definition.
		synchronized (definitions) {
			HealthBarDefinition definition = (HealthBarDefinition) definitions.get(id);
			if (definition == null) {
				definition = new HealthBarDefinition(30, 0, 0, 70, -1, null, null);
				definition.id = id;
				definitions.put(id, definition);
			}
			return definition;
		}
	}

	public static Sprite getPrimaryIcon(HealthBarDefinition definition, byte check) {
		return definition.primarySprite;
	}

	public Sprite getSecondaryIcon(int check) {
		return this.secondarySprite;
	}

	public static int idFromTag(long tag) {
		// Shifts out the 20 low bits and keeps 32, so bits 20-51 come back; an id with bit 51 set
		// turns negative in the int cast. Example: a tag of (7L << 20) | 5 gives 7.
		return (int) (tag >>> 20 & 4294967295L);
	}

	/**
	 * The two-bit field at bits 14-15 of a tag.
	 */
	public static int extractDirection(long tag) {
		return (int) (tag >>> 14 & 3L);
	}

	/**
	 * The rectangle the shape covers around the position (its half width and height to each side),
	 * from the pool; the caller recycles it.
	 */
	static Region boundsAt(Position position, RotatedShape shape, byte check) {
		// The half sizes are stored multiplied and decoded here. Example: position (100, 50) with
		// half sizes 4 and 3 gives a region at (96, 47) that is 8 wide and 6 high.
		int halfWidth = 470926821 * shape.halfWidth;
		int halfHeight = -739575803 * shape.halfHeight;
		return Region.obtain(position.getX() - halfWidth, position.getY((short) 0) - halfHeight, halfWidth * 2, halfHeight * 2);
	}
}
