/*
 * Moves a projectile from a source to a target. Each end is an actor index or a stored tile with a
 * level and a height. The advance methods first resolve the target through resolveLocation. On the
 * first call past startCycle they also set the start point. Each step then moves the projectile
 * along a straight horizontal line and a vertical arc, which is re-solved on every call so it
 * lands on the target at endCycle; orientation, pitch and the animation are updated too. The
 * started flag is the state that keeps the one-time start ahead of later steps. The getters expose
 * this state through the Projectile interface, and the model getters build the current animation
 * frame tilted by pitch.
 */
package unnamed;

import net.runelite.api.Actor;
import net.runelite.api.Animation;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileMoved;

public final class ClientProjectile extends AbstractRenderable implements Projectile
{

	static int unusedIndex;
	static byte[][] tileFlags;

	/**
	 * False until the first advance past startCycle; it gates the one-time placement at the source
	 * and the launch vertical speed.
	 */
	boolean started;
	int orientation;
	int pitch;
	/**
	 * Distance along the source-to-target line at which the first advance places the projectile.
	 */
	int startPos;
	/**
	 * A positive value selects the NPC at index-1 and a negative value the player at -index-1.
	 * Zero means no actor, so the stored tile coordinates are used.
	 */
	int sourceActorIndex;
	int targetActorIndex;
	int startCycle;
	int endCycle;
	int sourceLevel;
	int targetLevel;
	int sourceX;
	int targetX;
	/**
	 * Live position, set from the source on the first advance and moved on each step.
	 */
	double currentX;
	int sourceY;
	int targetY;
	double currentY;
	int startHeight;
	int endHeight;
	/**
	 * Vertical position, computed as ground height minus height, so a smaller value is higher.
	 */
	double currentZ;
	int modelId;
	int slope;
	/**
	 * Owned by this projectile. The constructor takes its sequence from the definition, and each
	 * step advances it.
	 */
	final AnimationState animationState;
	/**
	 * Carried between calls. The first advance sets it from the slope, and each step changes it by
	 * the solved acceleration.
	 */
	double velocityZ;

	/**
	 * Each field is stored multiplied by a constant, and every reader multiplies it by one fixed
	 * partner constant; endCycle, for one, is read with -2043497485 everywhere. New writers or
	 * readers must reuse the same pair.
	 */
	ClientProjectile(int sourceLevel, int sourceX, int sourceY, int startHeight, int sourceActorIndex, int targetLevel, int targetX, int targetY, int endHeight, int targetActorIndex, int modelId, int startCycle, int endCycle, int slope, int startPos)
	{
		this.started = false;
		this.animationState = new AnimationState();
		this.sourceLevel = sourceLevel * -1953807811;
		this.sourceX = sourceX * -862311683;
		this.sourceY = sourceY * 513535093;
		this.startHeight = startHeight * -1005838975;
		this.sourceActorIndex = sourceActorIndex * 235652943;
		this.targetLevel = targetLevel * 867089651;
		this.targetX = targetX * 1777078771;
		this.targetY = targetY * 1619798165;
		this.endHeight = endHeight * -2132299271;
		this.targetActorIndex = targetActorIndex * -1515463341;
		this.modelId = modelId * 218555719;
		this.startCycle = startCycle * 360032435;
		this.endCycle = endCycle * 1306139963;
		this.slope = slope * -701691453;
		this.startPos = startPos * -1120282069;
		// Runs after modelId is assigned, because getId reads it. The sequence comes from the
		// definition loaded for this id.
		AnimationState.setSequenceStatic(this.animationState, ScriptOps.loadCachedSprite(getId(), -1218364509).sequenceRef * 1854182517, 1809566481);
	}

	/**
	 * Static form of advanceTrajectory with the same arc; it reads targetLevel directly rather
	 * than through getTargetLevel. Before startCycle it returns without changing any state, so the
	 * projectile stays unstarted.
	 */
	public static void advanceProjectile(ClientProjectile projectile, WorldViewManager worldViewManager, int cycles, int deltaSeconds)
	{
		if (cycles < projectile.startCycle * 1607288443)
		{
			return;
		}

		// The target is resolved again on every call, so a moving target actor bends the path. The
		// vector's x and z are horizontal and y is ground height; endHeight is subtracted from y,
		// so a higher point has a smaller z.
		final Vector3 target = resolveLocation(projectile.targetActorIndex * 1671458523, projectile.targetX * 1179840315, projectile.targetY * 1690919613, projectile.targetLevel * 1244183611, worldViewManager);
		final int targetX = (int) target.x;
		final int targetY = (int) target.z;
		final int targetZ = (int) target.y - projectile.endHeight * 955269193;
		// The vector goes back to the pool as soon as its values are copied and must not be read
		// afterwards.
		target.returnToPool(-1216845995);
		if (!projectile.started)
		{
			final Vector3 source = resolveLocation(1931538351 * projectile.sourceActorIndex, projectile.sourceX * 2012004949, -1959689251 * projectile.sourceY, projectile.sourceLevel * -590355179, worldViewManager);
			final int sourceX = (int) source.x;
			final int sourceY = (int) source.z;
			final int sourceZ = (int) source.y - projectile.startHeight * -889576831;
			source.returnToPool(889185559);
			final double dx = targetX - sourceX;
			final double dy = targetY - sourceY;
			final double distance = Math.sqrt(dx * dx + dy * dy);
			// Starts startPos units along the line toward the target. For example, source (0,0),
			// target (300,400) and startPos 50 give distance 500 and a start at (30,40). Below a
			// distance of 0.01 the points coincide, so the projectile starts at the source and the
			// division is skipped.
			projectile.currentX = Math.abs(distance) < 0.009999999776482582 ? (double) sourceX : (double) sourceX + dx * (projectile.startPos * 672011395) / distance;
			projectile.currentY = Math.abs(distance) < 0.009999999776482582 ? (double) sourceY : (double) sourceY + 672011395 * projectile.startPos * dy / distance;
			projectile.currentZ = sourceZ;
		}

		// Cycles left, counting the current one. With endCycle 40 and cycles 31 it is 10; at
		// cycles == endCycle it is 1, so that step covers the whole remaining gap.
		final double lifetime = 1 + projectile.endCycle * -2043497485 - cycles;
		// The remaining horizontal distance is spread evenly over the lifetime; from x 30 to 300
		// with lifetime 10 this gives 27 per cycle.
		final double horizontalVelocityX = (targetX - projectile.currentX) / lifetime;
		final double horizontalVelocityY = (targetY - projectile.currentY) / lifetime;
		// Despite its name, this is the horizontal speed: the length of the per-cycle horizontal
		// velocity. It feeds the launch angle and the pitch.
		final double distanceSquared = Math.sqrt(horizontalVelocityX * horizontalVelocityX + horizontalVelocityY * horizontalVelocityY);
		if (!projectile.started)
		{
			// Launch vertical speed. slope times 0.02454369 is the angle passed to Math.tan in
			// radians. The minus sign makes a positive slope rise, since a smaller z is higher. It
			// is set only once.
			projectile.velocityZ = -distanceSquared * Math.tan(0.02454369 * (437071595 * projectile.slope));
		}
		// Constant acceleration that brings z from its current value and speed to targetZ after
		// lifetime cycles, solving targetZ = z + v·T + a·T²/2. It is recomputed every call, so
		// target movement and earlier drift are absorbed.
		final double acceleration = 2.0 * (targetZ - projectile.currentZ - lifetime * projectile.velocityZ) / (lifetime * lifetime);
		projectile.started = true;
		// The step covers deltaSeconds cycles. With lifetime 1 and deltaSeconds 1, x, y and z land
		// exactly on the target.
		projectile.currentX += horizontalVelocityX * deltaSeconds;
		projectile.currentY += deltaSeconds * horizontalVelocityY;
		// edge is a·dt/2, so the z step below is v·dt + a·dt²/2; the speed is updated only after
		// z.
		final double edge = deltaSeconds * (acceleration * 0.5);
		projectile.currentZ += projectile.velocityZ * deltaSeconds + deltaSeconds * edge;
		projectile.velocityZ += deltaSeconds * acceleration;
		// Heading: atan2 of the horizontal velocity times 325.949 maps ±π to about ±1024. Addition
		// binds tighter than &, so 1024 is added first and & 2047 then wraps the result into
		// 0..2047.
		projectile.orientation = ((int) (325.949 * Math.atan2(horizontalVelocityX, horizontalVelocityY)) + 1024 & 2047) * -1320597773;
		// Pitch from vertical against horizontal speed, in the same units. Negative angles wrap;
		// for example, -100 & 2047 gives 1948.
		projectile.pitch = ((int) (325.949 * Math.atan2(projectile.velocityZ, distanceSquared)) & 2047) * 1560156109;
		// The position set here applies only while the animation advances and is cleared right
		// after, so these three calls must stay together and in this order.
		EntryComparator.soundPlayer.setSourceChecked(ClientState2.world, (int) projectile.currentX, (int) projectile.currentY, false, -1149219736);
		AnimationRunner.advanceAnimation(projectile.animationState, deltaSeconds, EntryComparator.soundPlayer, (byte) 47);
		EntryComparator.soundPlayer.clearSourceChecked(-1438566956);
	}

	@Override
	public int getEndCycle()
	{
		return endCycle * -2043497485;
	}

	@Override
	public void setEndCycle(int endCycle)
	{
		this.endCycle = endCycle * 1306139963;
	}

	@Override
	public int getEndHeight()
	{
		return endHeight * 955269193;
	}

	@Override
	public int getHeight()
	{
		return startHeight * -889576831;
	}

	@Override
	public int getId()
	{
		return modelId * 1266627703;
	}

	@Override
	public int getOrientation()
	{
		return orientation * -647609797;
	}

	@Override
	public int getRemainingCycles()
	{
		// Becomes negative once the game cycle passes endCycle.
		int currentCycles = ShapeState.currentClient.getGameCycle();
		return getEndCycle() - currentCycles;
	}

	@Override
	public int getSourceLevel()
	{
		return sourceLevel * -590355179;
	}

	@Override
	public Actor getSourceActor()
	{
		// Index 5 gives the NPC at 4, -1 gives the player at 0, and 0 gives null.
		int index = sourceActorIndex * 1931538351;
		SceneNode root = ClientState2.world;

		if (index > 0)
		{
			return (Actor) root.npcs.getAt(index - 1);
		}
		else if (index < 0)
		{
			return (Actor) root.players.getAt(-index - 1);
		}

		return null;
	}

	@Override
	public WorldPoint getSourcePoint()
	{
		// Built from the stored source tile, not from the source actor's current position.
		return new WorldPoint(sourceX * 2012004949, sourceY * -1959689251, sourceLevel * -590355179);
	}

	@Override
	public int getStartCycle()
	{
		return startCycle * 1607288443;
	}

	@Override
	public int getStartHeight()
	{
		return startHeight * -889576831;
	}

	@Override
	public Animation getAnimation()
	{
		return animationState.sequence;
	}

	@Override
	public int getAnimationFrame()
	{
		return animationState.frame * 2131464051;
	}

	@Override
	public WorldPoint getTargetPoint()
	{
		return new WorldPoint(targetX * 1179840315, targetY * 1690919613, targetLevel * 1244183611);
	}

	@Override
	public Actor getTargetActor()
	{
		// Same index rule as getSourceActor.
		int index = targetActorIndex * 1671458523;
		SceneNode root = ClientState2.world;

		if (index > 0)
		{
			return (Actor) root.npcs.getAt(index - 1);
		}
		else if (index < 0)
		{
			return (Actor) root.players.getAt(-index - 1);
		}

		return null;
	}

	/**
	 * Returns null while animationState.isDelayReady(30) is true, or when the definition has no
	 * model for the current frame. Otherwise it returns the frame model tilted by the pitch from
	 * the last advance.
	 */
	protected final Model getIdleModel()
	{
		if (animationState.isDelayReady(30, (byte) -27))
		{
			return null;
		}
		final Model idleModel = ScriptOps.loadCachedSprite(getId(), 819633490).frameModel(animationState.getFrameAt(-1595083014), (byte) 46);
		if (null == idleModel)
		{
			return null;
		}
		idleModel.setPitch(pitch * 1086631173);
		return idleModel;
	}

	/**
	 * Same steps as getIdleModel.
	 */
	protected final Model getStartModel()
	{
		if (animationState.isDelayReady(30, (byte) 37))
		{
			return null;
		}
		final Model startModel = ScriptOps.loadCachedSprite(getId(), 1169798320).frameModel(animationState.getFrameAt(-932584919), (byte) 46);
		if (null == startModel)
		{
			return null;
		}
		startModel.setPitch(pitch * 1086631173);
		return startModel;
	}

	/**
	 * Same steps as getIdleModel.
	 */
	protected final Model getEndModel()
	{
		if (animationState.isDelayReady(30, (byte) -47))
		{
			return null;
		}
		final Model endModel = ScriptOps.loadCachedSprite(getId(), -95913580).frameModel(animationState.getFrameAt(1602186428), (byte) 39);
		if (null == endModel)
		{
			return null;
		}
		endModel.setPitch(pitch * 1086631173);
		return endModel;
	}

	/**
	 * Same steps as getIdleModel. A missing model gives null only for offset -1834809803, the
	 * value getModel passes; any other offset throws. Runtime failures are rethrown through
	 * ErrorWrapper.wrap with a fixed tag.
	 */
	protected final Model getRotatedModel(int offset)
	{
		try
		{
			if (animationState.isDelayReady(30, (byte) -103))
			{
				return null;
			}
			final Model rotatedModel = ScriptOps.loadCachedSprite(getId(), 474689706).frameModel(animationState.getFrameAt(2098090315), (byte) 82);
			if (null == rotatedModel)
			{
				if (offset != -1834809803)
				{
					throw new IllegalStateException();
				}
				return null;
			}
			rotatedModel.setPitch(pitch * 1086631173);
			return rotatedModel;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ah.ai(" + ')');
		}
	}

	/**
	 * True when the active sequence has the current frame. Otherwise true when the definition's
	 * base model carries frames, and false when neither holds.
	 */
	protected boolean hasSequenceModel()
	{
		if (AnimationState.checkSequence(animationState, 1711600119) && AnimationState.getSequenceOf(animationState, 578746062).hasFrame(animationState.getFrameAt(1794721387), (byte) 0))
		{
			return true;
		}
		final Model model = ScriptOps.loadCachedSprite(getId(), -685979348).getModel(-2144116270);
		if (null != model && model.frames != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Same test as hasSequenceModel; modelId * 1266627703 is the value getId returns.
	 */
	protected boolean hasSecondaryModel()
	{
		if (AnimationState.checkSequence(animationState, 223186961) && AnimationState.getSequenceOf(animationState, -543303910).hasFrame(animationState.getFrameAt(2099348058), (byte) 0))
		{
			return true;
		}
		final Model model = ScriptOps.loadCachedSprite(modelId * 1266627703, 718005708).getModel(-2145444262);
		if (null != model && model.frames != null)
		{
			return true;
		}
		return false;
	}

	protected boolean hasTertiaryModel()
	{
		if (AnimationState.checkSequence(animationState, -606138859) && AnimationState.getSequenceOf(animationState, 1293456210).hasFrame(animationState.getFrameAt(1446061059), (byte) 0))
		{
			return true;
		}
		final Model model = ScriptOps.loadCachedSprite(modelId * 1266627703, 378862437).getModel(-2146237201);
		if (null != model && model.frames != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Priority of the active sequence, or 0 when none is set.
	 */
	protected int getFrameOffset()
	{
		int i = 0;
		if (AnimationState.checkSequence(animationState, 1189774019))
		{
			i = AnimationState.getSequenceOf(animationState, -141838798).priority * 1437812491;
		}
		return i;
	}

	/**
	 * Like getFrameOffset. When a sequence is active, only check values below -181261982 get
	 * through; others throw.
	 */
	protected int getSequenceOffset(int check)
	{
		try
		{
			int offset = 0;

			if (AnimationState.checkSequence(animationState, 451926352))
			{
				if (check >= -181261982)
				{
					throw new IllegalStateException();
				}

				offset = AnimationState.getSequenceOf(animationState, 380640419).priority * 1437812491;
			}

			return offset;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ah.al(" + ')');
		}
	}

	/**
	 * Sum of the active sequence's frame lengths, or 0 with no sequence.
	 */
	protected int getSequenceLength()
	{
		int length = 0;
		if (AnimationState.checkSequence(animationState, 201264663))
		{
			length = AnimationState.getSequenceOf(animationState, 853632422).frameLengthSum * -1956188623;
		}

		return length;
	}

	/**
	 * Same test as hasSequenceModel. Flag 263988626 throws whenever a sequence is active or the
	 * base model exists.
	 */
	protected boolean hasAnimationModel(int flag) {
		try
		{
			if (AnimationState.checkSequence(animationState, -1655537845))
			{
				if (flag == 263988626)
				{
					throw new IllegalStateException();
				}

				if (AnimationState.getSequenceOf(animationState, 801686112).hasFrame(animationState.getFrameAt(2070349718), (byte) 0))
				{
					if (flag == 263988626)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			final Model model = ScriptOps.loadCachedSprite(getId(), -847922403).getModel(-2146034880);
			if (null != model)
			{
				if (flag == 263988626)
				{
					throw new IllegalStateException();
				}

				if (null != model.frames)
				{
					if (flag == 263988626)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ah.ag(" + ')');
		}
	}

	@Override
	public double getX()
	{
		return currentX;
	}

	@Override
	public int getStartPos()
	{
		return startPos * 672011395;
	}

	@Override
	public double getY()
	{
		return currentY;
	}

	@Override
	public double getZ()
	{
		return currentZ;
	}

	/**
	 * Shifts the whole flight. The stored source and target tiles take the raw dx and dy, while
	 * the live double coordinates take Position2.scaleOf of them.
	 */
	public static void shiftPositionScaled(ClientProjectile projectile, int dx, int dy, int guard)
	{
		if (projectile == null)
		{
			projectile.resetPosition(dx, dx, dx);
		}

		try
		{
			projectile.sourceX += dx * -862311683;
			projectile.sourceY += 513535093 * dy;
			projectile.targetX += dx * 1777078771;
			projectile.targetY += dy * 1619798165;
			projectile.currentX += (double) Position2.scaleOf(dx, -1901733484);
			projectile.currentY += (double) Position2.scaleOf(dy, -1825584454);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ah.ao(" + ')');
		}
	}

	public void shift(int dx, int dy)
	{
		shiftPositionScaled(this, dx, dy, -1310879148);
	}

	// Overwrites several fields from other fields plus scaled offsets
	void resetPosition(int dx, int dy, int dz) {
		try
		{
			this.targetLevel = this.targetY + dx * -862311683;
			this.orientation = this.pitch + 513535093 * dy;
			this.targetX = this.sourceActorIndex + dx * 1777078771;
			this.modelId = this.sourceLevel + dy * 1619798165;
			this.velocityZ += (double) Position2.scaleOf(dx, -1901733484);
			this.currentX = this.currentZ + Position2.scale(dy, -1825584454);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ah.ao(" + ')');
		}
	}

	/**
	 * Same shift as shiftPositionScaled.
	 */
	void offsetPosition(int dx, int dy)
	{
		this.sourceX += dx * -862311683;
		this.sourceY += 513535093 * dy;
		this.targetX += dx * 1777078771;
		this.targetY += dy * 1619798165;
		this.currentX += (double) Position2.scaleOf(dx, -1768580471);
		this.currentY += (double) Position2.scaleOf(dy, -1395069512);
	}

	/**
	 * Instance form of the arc step in advanceProjectile. cycles must be the current cycle,
	 * because lifetime is counted from it.
	 */
	void advanceTrajectory(WorldViewManager worldViewManager, int cycles, int deltaSeconds)
	{
		if (cycles < this.startCycle * 1607288443)
		{
			return;
		}

		final Vector3 target = resolveLocation(this.targetActorIndex * 1671458523, this.targetX * 1179840315, this.targetY * 1690919613, getTargetLevel(), worldViewManager);
		final int targetX = (int) target.x;
		final int targetY = (int) target.z;
		final int targetZ = (int) target.y - this.endHeight * 955269193;
		target.returnToPool(1246722404);
		if (!started)
		{
			final Vector3 source = resolveLocation(this.sourceActorIndex * 1931538351, this.sourceX * 2012004949, this.sourceY * -1959689251, this.sourceLevel * -590355179, worldViewManager);
			final int sourceX = (int) source.x;
			final int sourceY = (int) source.z;
			final int sourceZ = (int) source.y - this.startHeight * -889576831;
			source.returnToPool(1404389220);
			final double dx = targetX - sourceX;
			final double dy = targetY - sourceY;
			final double distance = Math.sqrt(dx * dx + dy * dy);
			this.currentX = Math.abs(distance) < 0.009999999776482582 ? (double) sourceX : (double) sourceX + dx * (this.startPos * 672011395) / distance;
			this.currentY = Math.abs(distance) < 0.009999999776482582 ? (double) sourceY : (double) sourceY + this.startPos * 672011395 * dy / distance;
			this.currentZ = sourceZ;
		}

		final double lifetime = 1 + this.endCycle * -2043497485 - cycles;
		final double horizontalVelocityX = (targetX - this.currentX) / lifetime;
		final double horizontalVelocityY = (targetY - this.currentY) / lifetime;
		final double distanceSquared = Math.sqrt(horizontalVelocityX * horizontalVelocityX + horizontalVelocityY * horizontalVelocityY);
		if (!started)
		{
			this.velocityZ = -distanceSquared * Math.tan(0.02454369 * (437071595 * this.slope));
		}
		final double acceleration = 2.0 * (targetZ - this.currentZ - lifetime * this.velocityZ) / (lifetime * lifetime);
		started = true;
		this.currentX += horizontalVelocityX * deltaSeconds;
		this.currentY += deltaSeconds * horizontalVelocityY;
		final double edge = deltaSeconds * (acceleration * 0.5);
		this.currentZ += this.velocityZ * deltaSeconds + deltaSeconds * edge;
		this.velocityZ += deltaSeconds * acceleration;
		this.orientation = ((int) (325.949 * Math.atan2(horizontalVelocityX, horizontalVelocityY)) + 1024 & 2047) * -1320597773;
		this.pitch = ((int) (325.949 * Math.atan2(this.velocityZ, distanceSquared)) & 2047) * 1560156109;
		EntryComparator.soundPlayer.setSourceChecked(ClientState2.world, (int) this.currentX, (int) this.currentY, false, -1149219736);
		AnimationRunner.advanceAnimation(this.animationState, deltaSeconds, EntryComparator.soundPlayer, (byte) 100);
		EntryComparator.soundPlayer.clearSourceChecked(-449954333);
	}

	@Override
	public LocalPoint getTarget()
	{
		return LocalPoint.fromWorld(ClientState2.world, targetX * 1179840315, targetY * 1690919613);
	}

	@Override
	public int getY1()
	{
		return LocalPoint.fromWorld(ClientState2.world, sourceX * 2012004949, sourceY * -1959689251).getY();
	}

	@Override
	public int getX1()
	{
		return LocalPoint.fromWorld(ClientState2.world, sourceX * 2012004949, sourceY * -1959689251).getX();
	}

	@Override
	public int getTargetLevel()
	{
		return targetLevel * 1244183611;
	}

	@Override
	public int getFloor()
	{
		return getSourceLevel();
	}

	@Override
	public int getSlope()
	{
		return slope * 437071595;
	}

	// Posts a ProjectileMoved event once started, then advances the projectile along its arc
	void advanceWithEvent(WorldViewManager worldViewManager, int cycles, int deltaSeconds, byte guard) {

		// Posted before the step, on every call from startCycle onward. It carries the stored
		// target tile as a LocalPoint and endHeight, not the live position, so listeners reading
		// the projectile see pre-step values.
		if (cycles >= this.startCycle * 1607288443) {
			ProjectileMoved moved = new ProjectileMoved();
			moved.setProjectile(this);
			moved.setPosition(this.getTarget());
			moved.setZ(this.endHeight * 955269193);
			ShapeState.currentClient.getCallbacks().post(moved);
		}

		try {
			if (cycles < this.startCycle * 1607288443) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				return;
			}

			Vector3 target = resolveLocation(this.targetActorIndex * 1671458523, this.targetX * 1179840315, this.targetY * 1690919613, this.getTargetLevel(), worldViewManager);
			int targetX = (int) target.x;
			int targetY = (int) target.z;
			int targetZ = (int) target.y - this.endHeight * 955269193;
			target.returnToPool(-1311210555);

			if (!this.started) {
				if (guard <= 1) {
					return;
				}

				Vector3 source =
						resolveLocation(this.sourceActorIndex * 1931538351, this.sourceX * 2012004949, this.sourceY * -1959689251, this.sourceLevel * -590355179,
								worldViewManager);
				int sourceX = (int) source.x;
				int sourceY = (int) source.z;
				int sourceZ = (int) source.y - this.startHeight * -889576831;
				source.returnToPool(-1399624099);
				double dx = targetX - sourceX;
				double dy = targetY - sourceY;
				double distance = Math.sqrt(dx * dx + dy * dy);
				this.currentX = Math.abs(distance) < 0.009999999776482582 ? sourceX : sourceX + this.startPos * 672011395 * dx / distance;
				double startY;
				if (Math.abs(distance) < 0.009999999776482582) {
					if (guard <= 1) {
						return;
					}
					startY = sourceY;
				} else {
					startY = sourceY + this.startPos * 672011395 * dy / distance;
				}
				this.currentY = startY;
				this.currentZ = sourceZ;
			}

			// Same lifetime and arc solve as advanceTrajectory.
			double lifetime = 1 + this.endCycle * -2043497485 - cycles;
			double velocityX = (targetX - this.currentX) / lifetime;
			double velocityY = (targetY - this.currentY) / lifetime;
			double horizontalSpeed = Math.sqrt(velocityX * velocityX + velocityY * velocityY);
			if (!this.started) {
				this.velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (this.slope * 437071595));
			}

			double acceleration = 2.0 * (targetZ - this.currentZ - lifetime * this.velocityZ) / (lifetime * lifetime);
			this.started = true;
			this.currentX += velocityX * deltaSeconds;
			this.currentY += deltaSeconds * velocityY;
			// Same z step as the other advance methods, with a·dt/2 written inline.
			this.currentZ += this.velocityZ * deltaSeconds + deltaSeconds * (acceleration * 0.5 * deltaSeconds);
			this.velocityZ += deltaSeconds * acceleration;
			this.orientation = ((int) (325.949 * Math.atan2(velocityX, velocityY)) + 1024 & 2047) * -1320597773;
			this.pitch = ((int) (325.949 * Math.atan2(this.velocityZ, horizontalSpeed)) & 2047) * 1560156109;
			EntryComparator.soundPlayer.setSourceChecked(ClientState2.world, (int) this.currentX, (int) this.currentY, false, -1149219736);
			AnimationRunner.advanceAnimation(this.animationState, deltaSeconds, EntryComparator.soundPlayer, (byte) 94);
			EntryComparator.soundPlayer.clearSourceChecked(-1927256827);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ah.au(" + ')');
		}
	}

	/**
	 * This matches advanceTrajectory's arc, and like it masks orientation and pitch with 2047.
	 */
	void advanceFlight(WorldViewManager worldViewManager, int cycles, int deltaSeconds) {
		// getStartCycle reads the same field with the same constant as the inline checks in the
		// other advance methods.
		if (cycles < this.getStartCycle()) {
			return;
		}
		Vector3 target = resolveLocation(this.targetActorIndex * 1671458523, this.targetX * 1179840315, this.targetY * 1690919613,
				this.getTargetLevel(), worldViewManager);
		int targetX = (int) target.x;
		int targetY = (int) target.z;
		int targetZ = (int) target.y - this.endHeight * 955269193;
		target.returnToPool(-838572932);

		if (!this.started) {
			Vector3 source = resolveLocation(this.sourceActorIndex * 1931538351, this.sourceX * 2012004949,
					this.sourceY * -1959689251, this.sourceLevel * -590355179, worldViewManager);
			int sourceX = (int) source.x;
			int sourceY = (int) source.z;
			int sourceZ = (int) source.y - this.startHeight * -889576831;
			source.returnToPool(622028948);

			double dx = targetX - sourceX;
			double dy = targetY - sourceY;
			double distance = Math.sqrt(dx * dx + dy * dy);
			this.currentX = Math.abs(distance) < 0.009999999776482582 ? sourceX : sourceX + this.startPos * 672011395 * dx / distance;
			this.currentY = Math.abs(distance) < 0.009999999776482582 ? sourceY : sourceY + this.startPos * 672011395 * dy / distance;
			this.currentZ = sourceZ;
		}

		double lifetime = 1 + this.endCycle * -2043497485 - cycles;
		double velocityX = (targetX - this.currentX) / lifetime;
		double velocityY = (targetY - this.currentY) / lifetime;
		double horizontalSpeed = Math.sqrt(velocityX * velocityX + velocityY * velocityY);
		if (!this.started) {
			this.velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (this.slope * 437071595));
		}

		double acceleration = 2.0 * (targetZ - this.currentZ - lifetime * this.velocityZ) / (lifetime * lifetime);
		this.started = true;
		this.currentX += velocityX * deltaSeconds;
		this.currentY += deltaSeconds * velocityY;
		this.currentZ += this.velocityZ * deltaSeconds + deltaSeconds * (acceleration * 0.5 * deltaSeconds);
		this.velocityZ += deltaSeconds * acceleration;
		this.orientation = ((int) (325.949 * Math.atan2(velocityX, velocityY)) + 1024 & 2047) * -1320597773;
		this.pitch = ((int) (325.949 * Math.atan2(this.velocityZ, horizontalSpeed)) & 2047) * 1560156109;
		EntryComparator.soundPlayer.setSourceChecked(ClientState2.world, (int) this.currentX, (int) this.currentY, false, -1149219736);
		AnimationRunner.advanceAnimation(this.animationState, deltaSeconds, EntryComparator.soundPlayer, (byte) 116);
		EntryComparator.soundPlayer.clearSourceChecked(-271779728);
	}

	/**
	 * Another copy of the endpoint shift; the same raw and scaled delta rules apply.
	 */
	public static void shiftPosition(ClientProjectile projectile, int dx, int dy)
	{
		if (projectile == null)
		{
			projectile.getSequenceLength();
		}

		projectile.sourceX += dx * -862311683;
		projectile.sourceY += 513535093 * dy;
		projectile.targetX += dx * 1777078771;
		projectile.targetY += dy * 1619798165;
		projectile.currentX += (double) Position2.scaleOf(dx, -1438990594);
		projectile.currentY += (double) Position2.scaleOf(dy, -1584434827);
	}

	/**
	 * Maps negative actor indices to player slots, for example -1 to 0 and -3 to 2. It is its own
	 * inverse, so 2 maps back to -3.
	 */
	static int invertIndex(int index)
	{
		return -index - 1;
	}

	/**
	 * Same mapping as invertIndex.
	 */
	static int negateIndex(int index)
	{
		return -index - 1;
	}

	/**
	 * Returns a vector whose x and z are the horizontal position and whose y is the ground height
	 * on level. A nonzero actor index is tried first; if it is zero or no actor is found, the
	 * given x and y are used. The shown callers hand the vector back with returnToPool.
	 */
	static Vector3 resolveLocation(int actorIndex, int x, int y, int level, WorldViewManager worldViewManager) {
		Vector3 location = null;
		SceneNode view = null;

		if ((0 != actorIndex ? 1 : 0) != 0) {
			Actor3 actor;

			// Positive index: the NPC slot is index-1, looked up in the world view found for that
			// slot.
			if ((actorIndex > 0 ? 1 : 0) != 0) {
				int npcIndex = actorIndex - 1;
				view = IndexClamp.findMatching(npcIndex, worldViewManager, -1348720864);
				actor = (Actor3) view.npcs.getEntry(npcIndex);
			} else {
				// Negative index: the player slot comes from CubicSolver.toIndex.
				int playerIndex = CubicSolver.toIndex(actorIndex, (byte) 62);
				view = ChatMode.findMatchingEntry(playerIndex, worldViewManager, 457627450);
				actor = view.getActor(playerIndex, 1806643731);
			}

			// Only x and z are filled here; y is set below on every path.
			if (null != actor) {
				Position2 position = actor.toPosition(view, (short) 30615);
				location = ActorSpotAnimation.acquire(-417935740);
				location.x = -1474767161 * position.tileX;
				location.z = position.tileY * -130746461;
			}
		}

		// Falls back to the tile coordinates, taken relative to the base of the world view that
		// contains them. If the root has an entity for that view's id, the entity converts the
		// local offsets; otherwise a plain vector is built with y 0.
		if (null == location) {
			view = worldViewManager.findWorldViewAt(x, y, (byte) 99);
			int localX = x - view.baseX * 1765402079;
			int localY = y - -520787235 * view.baseY;
			WorldEntity entry = (WorldEntity) worldViewManager.getRoot((byte) -93).entries.getAt(210542743 * view.id);
			if (entry != null) {
				location = entry.resolvePosition(Position2.offset(localX, -1562099036),
						Position2.offset(localY, -1918622082), -786917156);
			} else {
				location = SpriteOrderComparator.newVector(
						Position2.offset(localX, -959530676), 0.0F,
						Position2.offset(localY, -1269894720), 1408079280);
			}
		}

		// Height is read from the view the position came from, on the given level.
		location.y = HttpRequester.getTagValue(view, (int) location.x, (int) location.z, level, -1629523956);
		return location;
	}

	/**
	 * Sends message as a CHAT packet over the client connection. With no VolumePreferences
	 * instance, nothing is sent.
	 */
	final static void sendChatMessage(String message, byte guard) {
		try {
			if (VolumePreferences.instance == null) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				return;
			}

			CachedPoolEntry packet = CachedPoolEntry.create(PacketType.CHAT, client.connection.cipher, 2075112166);
			// The size byte, then the encoded bytes, then the string itself. The receiving side
			// reads them in this order.
			byte[] encoded = StringUtils.encode(message, (byte) -104);
			// The size covers both the encoded bytes and the written string.
			packet.buffer.writeSize(encoded.length + PacketBuffer.sizeOfString(message), 0);
			packet.buffer.writeBytes(encoded, 0, encoded.length, (byte) 114);
			packet.buffer.writeString(message, 1531231102);
			client.connection.send(packet, (byte) -38);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ah.gm(" + ')');
		}
	}

	/**
	 * Updates or creates the entry in scene.tableList keyed by cursorX, cursorY, rowCount and
	 * offsetY. Repeated calls with the same key rewrite one entry rather than adding duplicates.
	 */
	static void registerLocationEntry(SceneNode scene, int cursorX, int cursorY, int rowCount, int offsetY, int width, int baseX, int height, int flags, String[] strings, int version, int stamp, int guard) {
		try {
			ListUtil entries = scene.tableList;
			TextTable entry = null;

			// The loop ends with entry null if the list runs out without a match. An entry
			// matching the cursor but with a different rowCount or offsetY does not stop the scan.
			for (entry = (TextTable) ListUtil.first(entries); entry != null; entry = (TextTable) ListUtil.next(entries)) {
				if (guard <= -738007523) {
					throw new IllegalStateException();
				}

				if (entry.cursorX * -199779807 == cursorX && entry.cursorY * -1990002239 == cursorY) {
					if (guard <= -738007523) {
						throw new IllegalStateException();
					}

					if (671260731 * entry.rowCount == rowCount && -1828470631 * entry.offsetY == offsetY) {
						if (guard <= -738007523) {
							throw new IllegalStateException();
						}
						break;
					}
				}
			}

			if (null == entry) {
				if (guard <= -738007523) {
					return;
				}

				// A new entry gets its four keys and a fixed offsetX, and
				// PathStepper.updateMovement runs before it joins the list.
				entry = new TextTable();
				entry.cursorX = cursorX * -875927071;
				entry.offsetY = offsetY * -1591831639;
				entry.cursorY = cursorY * -1503127999;
				entry.rowCount = rowCount * 1024407795;
				entry.offsetX = -1809639135;
				PathStepper.updateMovement(scene, entry, 1825680520);
				entries.add(entry);
			}

			// These fields are written for found and new entries alike.
			entry.widthUnits = width * 1130698585;
			entry.baseX = baseX * 1763070633;
			entry.heightUnits = height * 131244035;
			entry.version = version * -882826793;
			entry.stamp = stamp * -618073103;
			entry.setFlags(flags, -1717589055);
			TextTable.assignStrings(entry, strings, -88007134);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ah.dl(" + ')');
		}
	}

	/**
	 * The model of the current frame, tilted along the flight, as the scene draws it.
	 */
	@Override
	public Model getModel()
	{
		return this.getRotatedModel(-1834809803);
	}
}
