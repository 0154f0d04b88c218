package unnamed;

/**
 * A world entity: a moving piece of world (a boat, say) with its own world view (node) placed at
 * a position inside its parent view. Its definition (modelHolder) gives the minimap sprite; route
 * is the animation played on it (mainAnimation names the same state), extraAnimation the one
 * played beside it, and cooldown the cycles left before route starts.
 * <p>
 * id is stored multiplied (read as id * -1229248297), and so is cooldown (read as
 * cooldown * -1794001189, stepped by 2131842387 per cycle).
 */
public class Actor4 extends AbstractRenderable {
	public int id;
	public final SceneNode node;
	public int level;
	public final Position position = new Position();
	public final AnimationState route = new AnimationState();
	public final AnimationState mainAnimation = this.route;
	public final AnimationState extraAnimation = new AnimationState();
	public int cooldown;
	public NullView modelHolder;
	ResultCode kind;
	int priority;
	boolean hidden;
	public Connection connection;

	public Actor4(int id, SceneNode node) {
		this.id = id * 489704167;
		this.node = node;
	}

	/**
	 * A world entity has no model of its own: its view's scene is drawn instead.
	 */
	@Override
	public Model2 getModel() {
		return null;
	}

	public Position getPosition(byte check) {
		return this.position;
	}

	public static void assignPosition(Actor4 entity, Position position, byte check) {
		Position.copyFrom(entity.position, position, 0);
	}

	/**
	 * Moves the entity to position inside view, the parent world view it stands in.
	 */
	public void applyTo(SceneNode view, Position position, int check) {
		Position.copyFrom(this.position, position, 0);
		this.level = view.plane * -1817284065;
	}

	public int getX(int check) {
		return this.position.getX(1777221751);
	}

	public int getY(int check) {
		return this.position.getY((short) 20041);
	}

	public int getOffsetX(int check) {
		return this.getX(check);
	}

	public int getOffsetY(int check) {
		return this.getY(check);
	}

	/**
	 * The orientation, 0 to 2047 for a full turn.
	 */
	public static int computeBase(Actor4 entity, int check) {
		return entity.position.getAngle(503561617);
	}

	public static int getOrientation(Actor4 entity, int check) {
		return computeBase(entity, check);
	}

	/**
	 * The sequence route is playing, -1 for none.
	 */
	public int getCycleTime(int check) {
		return this.route.getSequenceId(0);
	}

	public void setView(NullView definition, byte check) {
		this.modelHolder = definition;
	}

	public void setKind(ResultCode kind, int check) {
		this.kind = kind;
	}

	public void setPriority(int priority, byte check) {
		this.priority = priority;
	}

	public boolean isHidden(int check) {
		return this.hidden;
	}

	public boolean isExpired(int check) {
		return this.hidden;
	}

	public boolean isDisabled(int check) {
		return this.hidden;
	}

	/**
	 * Turns a point (x, y) of the entity's own view into the parent view: rotated by the
	 * orientation about the entity's position. The vector holds x, 0 and y.
	 */
	public Vector3 resolvePosition(int x, int y, int check) {
		double angle = (double) computeBase(this, check) * Math.PI / 1024.0D;
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		float worldX = (float) ((double) this.getX(check) + (double) x * cos - (double) y * sin);
		float worldY = (float) ((double) this.getY(check) + (double) x * sin + (double) y * cos);
		return SpriteOrderComparator.newVector(worldX, 0.0F, worldY, 0);
	}

	public void validate() {
		if (this.node == null) {
			throw new IllegalStateException();
		}
	}
}
