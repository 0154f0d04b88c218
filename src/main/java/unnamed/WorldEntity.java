/*
 * Tracks one world entity between server updates. applyTo starts a glide from the current position
 * to the new one, applyClock steps that glide each client cycle and drops it when it ends, and the
 * coordinate readers (getX, getY, computeBase) read the live position. Several fields alias one
 * object (animation and mainAnimation, node and view, position and location, state and this), so a
 * write through one name shows through all. resolvePosition maps points of the entity's own view
 * into the parent view by its orientation, while getPlacementType and update prepare the view
 * before it goes into the parent scene.
 */
package unnamed;

/**
 * A world entity: a moving piece of world (a boat, say) with its own world view (node) placed at
 * a position inside its parent view. Its definition (modelHolder) gives the minimap sprite; animation
 * is the animation played on it (mainAnimation names the same state), extraAnimation the one
 * played beside it, and cooldown the cycles left before animation starts.
 * <p>
 * id is stored multiplied (read as id * -1229248297), and so is cooldown (read as
 * cooldown * -1794001189, stepped by 2131842387 per cycle).
 */
public class WorldEntity extends AbstractRenderable {
	public int id;
	public final SceneNode node;
	public int level;
	public final Position position = new Position();
	public final AnimationState animation = new AnimationState();
	public final AnimationState mainAnimation = this.animation;
	public final AnimationState extraAnimation = new AnimationState();
	public int cooldown;
	public WorldEntityDefinition modelHolder;
	/**
	 * The definition under the names other callers use (config, info), and its id.
	 */
	public WorldEntityDefinition config;
	public WorldEntityDefinition info;
	/**
	 * Stays -1 while no definition is set; setView keeps it in step with the three definition
	 * fields.
	 */
	public int definitionId = -1;
	/**
	 * The entity's own world view (node, under the name the scene passes use).
	 */
	public final SceneNode view;
	/**
	 * The position under the name PathFinder2 reads, and the entity's size in tiles.
	 */
	public final Position location = this.position;
	public int size = 1;
	/**
	 * The entity itself, under the name TileRules reads its rotation and position by.
	 */
	public final WorldEntity state = this;
	/**
	 * Where the entity's view is drawn in the parent scene: the transform and ground height.
	 */
	public final Placement placement = new Placement();
	/**
	 * Who controls the entity: the player index of its owner, -1 for none.
	 */
	public final Source source = new Source();
	/**
	 * The placement shape of a world entity in its parent scene: a centrepiece (game object type 10).
	 */
	static final int SHAPE = 10;
	/**
	 * The client cycle of the last applyClock.
	 */
	int lastCycle;
	/**
	 * The glide to the position the last update gave (applyTo), stepped each cycle by applyClock;
	 * null when the entity stands where the update put it.
	 */
	InterpolatedMove move;
	ResultCode kind;
	int priority;
	boolean hidden;
	public Connection connection;
	/**
	 * Where the entity is listed (read by RegionDecoder.getLocationTable, which nothing calls;
	 * nothing sets it).
	 */
	LocationTable locationTable;

	public WorldEntity(int id, SceneNode node) {
		this.id = id * 489704167;
		this.node = node;
		this.view = node;
	}

	/**
	 * A world entity has no model of its own: its view's scene is drawn instead.
	 */
	@Override
	public Model getModel() {
		return null;
	}

	/**
	 * Where the last update put the entity: the end of its glide while it glides, which the next
	 * update's offsets start from.
	 */
	public Position getPosition(byte check) {
		return this.move != null ? this.move.endPos : this.position;
	}

	/**
	 * Puts the entity at position at once.
	 */
	public static void assignPosition(WorldEntity entity, Position position, byte check) {
		// The glide is dropped first, so applyClock stops stepping it and getPosition returns this
		// new position instead of the old glide's end.
		entity.move = null;
		Position.copyFrom(entity.position, position, 0);
	}

	/**
	 * Moves the entity to position inside view, the parent world view it stands in: it glides there
	 * from where it stands, its heading turning the short way, until 33 cycles after this one
	 * (InterpolatedMove; Pool.count holds this cycle).
	 */
	public void applyTo(SceneNode view, Position position, int check) {
		// The cycle read here both stamps the glide target (Pool.count, stored multiplied) and is
		// passed to renderLayer as the glide's start.
		int cycle = client.cycle * 918470751;
		Pool target = new Pool();
		Position.copyFrom(target.position, position, 0);
		target.count = cycle * -1240419795;
		this.move = new InterpolatedMove();
		this.move.renderLayer(this.position, target, cycle);
		// The level follows the parent view's plane, turned back from its stored form.
		this.level = view.plane * -1817284065;
	}

	public int getX(int check) {
		return this.position.getX();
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
	public static int computeBase(WorldEntity entity, int check) {
		// Every orientation getter routes through here, so all of them share the 0 to 2047 range.
		return entity.position.getAngle(503561617);
	}

	public static int getOrientation(WorldEntity entity, int check) {
		return computeBase(entity, check);
	}

	/**
	 * The sequence animation is playing, -1 for none.
	 */
	public int getSequenceId(int check) {
		return this.animation.getSequenceId(0);
	}

	public void setView(WorldEntityDefinition definition, byte check) {
		this.modelHolder = definition;
		this.config = definition;
		this.info = definition;
		// A null definition clears all three names and sets definitionId to -1.
		this.definitionId = definition == null ? -1 : definition.id;
	}

	public void setKind(ResultCode kind, int check) {
		this.kind = kind;
	}

	public void setPriority(int priority, byte check) {
		this.priority = priority;
	}

	/**
	 * isHidden, isExpired and isDisabled all report the same hidden flag.
	 */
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
		// Orientation runs 0 to 2047 per turn, so multiplying by PI / 1024 gives radians; at 512,
		// a quarter turn, cos is 0 and sin is 1, so the point (1, 0) lands at (X, Y + 1).
		double angle = (double) computeBase(this, check) * Math.PI / 1024.0D;
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		float worldX = (float) ((double) this.getX(check) + (double) x * cos - (double) y * sin);
		float worldY = (float) ((double) this.getY(check) + (double) x * sin + (double) y * cos);
		// The middle component is always 0, so no height is carried.
		return SpriteOrderComparator.newVector(worldX, 0.0F, worldY, 0);
	}

	/**
	 * Taken away (unlink): the entity leaves the table of its parent view's world entities.
	 */
	@Override
	public void onDetach() {
		LinkNode.unlinkNode(this);
	}

	public void validate() {
		// Fails at once when the entity was built with a null view, which update and applyClock
		// both dereference.
		if (this.node == null) {
			throw new IllegalStateException();
		}
	}
	public int getOrientation(byte check) {
		return computeBase(this, 0);
	}

	public int getRotation(int check) {
		return computeBase(this, check);
	}

	public int getZ(short check) {
		return this.getY(0);
	}

	public int getWorldX(int check) {
		return this.getX(check);
	}

	public int getWorldZ(int check) {
		return this.getY(check);
	}

	/**
	 * A point (x, y) of the entity's view in the parent view.
	 */
	public Vector3 locate(int x, int y) {
		return this.resolvePosition(x, y, 0);
	}

	public Vector3 toVector(int x, int y, int check) {
		return this.resolvePosition(x, y, check);
	}

	/**
	 * The entity's view runs on the client clock: its tick is the cycle last applied. The entity
	 * takes the cycle's step of its glide.
	 */
	public void applyClock(int cycle, int check) {
		this.lastCycle = cycle;
		// The view's tick is set every cycle, so the view runs on the client clock even while the
		// entity stands still.
		this.node.tick = cycle;
		// When testPoint reports the glide finished, move is cleared, so getPosition returns the
		// live position again.
		if (this.move != null && this.move.testPoint(this.position, cycle, 0)) {
			this.move = null;
		}
	}

	/**
	 * How the entity goes into its parent scene: hidden ones get a bare tag, the one the local
	 * player stands in is walked through (passive), interactive ones are solid, others plain.
	 */
	public PlacementType getPlacementType(boolean activeWorld, int check) {
		// Order matters: hidden wins over everything, and the active world is passive even when
		// its definition is interactive.
		if (this.hidden) {
			return PlacementType.HIDDEN;
		}
		if (activeWorld) {
			return PlacementType.PASSIVE;
		}
		// A missing definition counts as not interactive, so the entity is placed plain.
		if (this.config != null && this.config.interactive) {
			return PlacementType.SOLID;
		}
		return PlacementType.PLAIN;
	}

	public int getShape(int check) {
		return SHAPE;
	}

	/**
	 * Before the entity's view is put into the parent: the view's frame starts over (its actors
	 * are added again unless skipActors), and the view takes the client cycle.
	 */
	public void update(boolean skipActors, int check) {
		// The tint pass is skipped when actors are skipped or the view has no scene yet.
		if (!skipActors && this.node.scene != null) {
			TileScene.applyTint(this.node.scene, 0);
		}
		// The view is placed at the cycle that applyClock last stored.
		this.node.tick = this.lastCycle;
	}

	/**
	 * What the parent scene draws for the entity: the entity itself (its view's scene).
	 */
	public static AbstractRenderable getRenderable(WorldEntity entity, int check) {
		return entity;
	}

	/**
	 * The login is tried once more (response 68 the first time): the client goes back to the
	 * logging-in state (20), which sends the login again.
	 */
	public static void retry(byte check) {
		// Only the target state, 20, is passed; the state change itself happens in
		// BezierCurves.transitionClientState.
		BezierCurves.transitionClientState(20, (byte) 41);
	}

	/**
	 * The transform and ground height the entity's view is drawn with in its parent.
	 */
	public static final class Placement {
		public final Transform transform = new Transform();
		public int height;

		public void setHeight(int height, int check) {
			this.height = height;
		}
	}

	/**
	 * The uniform scale the view is drawn at (1 for full size) and its matrix.
	 */
	public static final class Transform {
		public float scale = 1.0F;
		public final Matrix4 matrix = new Matrix4();
	}

	/**
	 * The controller of an entity: player (an index holder) names the owning player.
	 */
	public static final class Source {
		public final Owner player = new Owner();
	}

	public static final class Owner {
		/**
		 * A value of -1 means no player owns the entity; an owner is held as a player index.
		 */
		public int index = -1;
	}
}
