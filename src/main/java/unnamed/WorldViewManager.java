/*
 * Tracks the scene views of a world: a registry of SceneNode views keyed by id, one root view with
 * id 0, and per-view ground and permission overrides that fall back to shared defaults. Views
 * enter through createWorldViewEntry and its wrappers, which also step an encoded count. Removal
 * posts unload hooks, drops the view's overrides, then detaches and disposes the node. The clear
 * methods tear down each registered view and then put the reset root back, so the root must be
 * created before calls that go through it, such as the world entity getters. Point lookups scan
 * the nested views and fall back to the root.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import net.runelite.api.hooks.Callbacks;

public class WorldViewManager implements Iterable<SceneNode> {

	static Archive sharedHolder;
	static final int SEED_A = 1007;
	public static final String DATE_FORMAT_MESSAGE = "Please ensure date follows the format";
	/**
	 * Views keyed by id; the root is stored under key 0, which the clear methods rely on when they
	 * re-insert it.
	 */
	final ComponentRegistry worldViews;
	/**
	 * Per-view permission overrides keyed by view id; getFlagsAt falls back to defaultFlags when a
	 * key is absent.
	 */
	final HashMap flagMap;
	static final int HASH_MULTIPLIER = 31;
	/**
	 * Ground value returned for any view id without an entry in groundMap; the clear methods reset
	 * it.
	 */
	GroundState defaultGround;
	/**
	 * Per-view ground overrides, written in pairs with flagMap by putState, storeState and
	 * putStateAt.
	 */
	final HashMap groundMap;
	/**
	 * Set only through setRootWorldView, initRootWorldView or create, and null until then, so
	 * getRoot and the world entity getters need it created first.
	 */
	SceneNode rootWorldView;
	// Kept in encoded form; read back through getCount().
	int size;
	PermissionLevel defaultFlags;
	/**
	 * Builds a view, registers it under its own id and steps the encoded count, like
	 * createWorldViewEntry.
	 */
	static SceneNode createWorldViewIfNull(WorldViewManager instance, int id, int x, int y, int plane, CameraMode type) {
		if (instance == null) {
			return instance.setRootWorldView(id, id, id, id);
		} else {
			SceneNode result = new SceneNode(id, x, y, plane, type);
			instance.worldViews.put(result, id);
			instance.size -= 1855224635;
			return result;
		}
	}

	/**
	 * Always builds the root with id 0 and CameraMode.DEFAULT; seed is not read. The new node is
	 * also registered and counted like any other view.
	 */
	SceneNode setRootWorldView(int x, int y, int plane, int seed) {
		try {
			this.rootWorldView = this.createWorldViewEntry(0, x, y, plane, CameraMode.DEFAULT, (byte)127);
			return this.rootWorldView;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ax(" + ')');
		}
	}

	public static SceneNode createWorldView(int ordinal, WorldViewManager manager) {
		return IndexClamp.findMatching(ordinal, manager, 136204726);
	}

	public SceneNode addWorldView(int j, int k, int m, int n, CameraMode cameraMode) {
		return this.createWorldViewEntry(j, k, m, n, cameraMode, (byte)127);
	}

	/**
	 * Same teardown as clearEntries, run on the given instance.
	 */
	public static void resetStatic(WorldViewManager thiz_) {
		if (null == thiz_) {
			thiz_.clearAll();
		} else {
			Iterator iterator = thiz_.worldViews.iterator();

			while(iterator.hasNext()) {
				SceneNode node = (SceneNode)iterator.next();
				thiz_.removeWorldView(node, (byte)-85);
			}

			ComponentRegistry.removeAll(thiz_.worldViews);
			thiz_.size = 0;
			thiz_.groundMap.clear();
			thiz_.flagMap.clear();
			thiz_.defaultGround = GroundState.DEFAULT;
			thiz_.defaultFlags = PermissionLevel.FULL;
			if (null != thiz_.rootWorldView) {
				SceneNode.reset(thiz_.rootWorldView, (byte)-81);
				thiz_.worldViews.put(thiz_.rootWorldView, 0L);
				// 0 - 1855224635 is the encoded count after exactly one add step from zero, which
				// matches the root being the sole entry.
				thiz_.size = -1855224635;
			}

		}
	}

	public GroundState getGround(int worldViewId) {
		return this.getGroundAt(worldViewId, (byte)-29);
	}

	/**
	 * The argument is a registry key, not a list position; if the lookup yields null,
	 * removeWorldView does nothing beyond its hooks' own null check.
	 */
	void removeAt(int index) {
		this.removeWorldView((SceneNode)this.worldViews.get(index), (byte)-66);
	}

	/**
	 * Order matters: NPC despawn events are posted while the view can still be found by id and is
	 * intact, then the view is unloaded and disposed, and last the world entity under the same id
	 * is announced as despawned. seed is not read.
	 */
	void despawnWorldView(int worldViewId, int seed) {
		this.postNpcDespawns(worldViewId);

		try {
			this.removeWorldView((SceneNode)this.worldViews.get(worldViewId), (byte)-19);
			this.despawnWorldEntity(worldViewId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ai(" + ')');
		}
	}

	/**
	 * The unload hooks run before the null check, and they check for null themselves. The byte
	 * only guards: any b of 7 or more returns before anything is dropped, and the callers here
	 * pass negative values. This method makes no call on worldViews; the clear methods empty the
	 * registry afterwards.
	 */
	void removeWorldView(SceneNode node, byte b) {
		this.postWorldViewUnloaded(node);

		try {
			if (null != node) {
				if (b >= 7) {
					return;
				}

				this.groundMap.remove(210542743 * node.id);
				this.flagMap.remove(node.id * 210542743);
                node.detach((byte)-65);
                node.dispose();
				// Steps the encoded count in the opposite direction from the add in
				// createWorldViewEntry.
				this.size -= -1855224635;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ag(" + ')');
		}
	}

	public SceneNode getWorldView(int ordinal, int seed) {
		try {
			return (SceneNode)this.worldViews.get(ordinal);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.al(" + ')');
		}
	}

	public SceneNode getRoot(byte b) {
		try {
			return this.rootWorldView;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.au(" + ')');
		}
	}

	// Returns the first non-top-level view containing the point, else the root view.
	SceneNode findWorldViewAt(int x, int y, byte b) {
		try {
			Iterator iterator = this.iterator();

			while(iterator.hasNext()) {
				// The byte argument is a guard: any value of 56 or below throws as soon as there
				// is a view to check, and findWorldView passes 116.
				if (b <= 56) {
					throw new IllegalStateException();
				}

				SceneNode world = (SceneNode)iterator.next();
				// Views for which isTopLevel is true are skipped, so only nested views are tested;
				// the first match in registry iteration order wins.
				if (!world.isTopLevel((byte)-96)) {
					// The stored base and size fields are multiplied out to tile bounds. The box
					// is half-open: with x1 = 100 and x2 = 164, x = 163 matches and x = 164 falls
					// through.
					int x1 = world.baseX * 1765402079;
					int y1 = -520787235 * world.baseY;
					int x2 = x1 + world.sizeX * 1914949187;
					int y2 = y1 + world.sizeY * -184666743;
					if (x >= x1) {
						if (b <= 56) {
							throw new IllegalStateException();
						}

						if (y >= y1) {
							if (b <= 56) {
								throw new IllegalStateException();
							}

							if (x < x2) {
								if (b <= 56) {
									throw new IllegalStateException();
								}

								if (y < y2) {
									if (b <= 56) {
										throw new IllegalStateException();
									}

									return world;
								}
							}
						}
					}
				}
			}

			return this.rootWorldView;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.as(" + ')');
		}
	}

	/**
	 * Looks the entity up in the root view's entity table, so the root must exist; seed is not
	 * read.
	 */
	public WorldEntity getWorldEntity(int id, int seed) {
		try {
			return (WorldEntity)this.getRoot((byte)-99).worldEntities.getNode(id);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ad(" + ')');
		}
	}

	/**
	 * An explicit override wins, else defaultGround. A mode of 4 or more throws when an override
	 * exists; getGround passes -29.
	 */
	GroundState getGroundAt(int worldViewId, byte mode) {
		try {
			GroundState result = (GroundState)this.groundMap.get(worldViewId);
			GroundState chosen;
			if (null != result) {
				if (mode >= 4) {
					throw new IllegalStateException();
				}

				chosen = result;
			} else {
				chosen = this.defaultGround;
			}

			return chosen;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.aa(" + ')');
		}
	}

	/**
	 * Runs clearEntries with the seed it expects, so the maps start empty with default ground and
	 * full flags. rootWorldView is still null, so no root is re-added and the count stays 0.
	 */
	WorldViewManager() {
		this.worldViews = new ComponentRegistry(16);
		this.groundMap = new HashMap(16);
		this.flagMap = new HashMap(16);
		this.size = 0;
		this.clearEntries(1216100863);
	}

	/**
	 * Changes only the fallback values; views with their own entries in groundMap and flagMap keep
	 * them.
	 */
	void setDefaults(GroundState ground, PermissionLevel perm, byte mode) {
		try {
			this.defaultGround = ground;
			this.defaultFlags = perm;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.av(" + ')');
		}
	}

	public WorldEntity getWorldEntityById(int id) {
		return (WorldEntity)this.getRoot((byte)-10).worldEntities.getNode(id);
	}

	public static SceneNode newWorldView(int id, WorldViewManager manager) {
		return ChatMode.findMatchingEntry(id, manager, 507186997);
	}

	/**
	 * Returns the override, or defaultFlags when none exists. A seed at or below -1868277700
	 * throws when an override exists.
	 */
	PermissionLevel getFlagsAt(int worldviewId, int seed) {
		try {
			PermissionLevel flags = (PermissionLevel)this.flagMap.get(worldviewId);
			PermissionLevel chosen;
			if (null != flags) {
				if (seed <= -1868277700) {
					throw new IllegalStateException();
				}

				chosen = flags;
			} else {
				chosen = this.defaultFlags;
			}

			return chosen;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.an(" + ')');
		}
	}

	/**
	 * Writes both maps under the raw id, replacing any earlier pair for that view; seed is not
	 * read.
	 */
	public static void putState(WorldViewManager thiz_, int worldviewId, GroundState ground, PermissionLevel flags, int seed) {
		if (null == thiz_) {
			thiz_.storeState(worldviewId, ground, flags, worldviewId);
		} else {
			try {
				thiz_.groundMap.put(worldviewId, ground);
				thiz_.flagMap.put(worldviewId, flags);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "bb.ay(" + ')');
			}

		}
	}

	public SceneNode findWorldView(int x, int y) {
		return this.findWorldViewAt(x, y, (byte)116);
	}

	/**
	 * Tears down in a fixed order: each view gets unload hooks and is disposed, the registry is
	 * emptied, the count and override maps are cleared and the defaults restored, and only then is
	 * an existing root reset and put back under key 0. Any seed other than 1216100863 returns at
	 * the first view, leaving state unchanged.
	 */
	void clearEntries(int seed) {
		try {
			Iterator iterator = this.worldViews.iterator();

			while(iterator.hasNext()) {
				if (seed != 1216100863) {
					return;
				}

				SceneNode world = (SceneNode)iterator.next();
				this.removeWorldView(world, (byte)-3);
			}

			ComponentRegistry.removeAll(this.worldViews);
			this.size = 0;
			this.groundMap.clear();
			this.flagMap.clear();
			this.defaultGround = GroundState.DEFAULT;
			this.defaultFlags = PermissionLevel.FULL;
			// Skipped while no root exists, as during construction, which leaves the registry
			// empty.
			if (null != this.rootWorldView) {
				SceneNode.reset(this.rootWorldView, (byte)-30);
				this.worldViews.put(this.rootWorldView, 0L);
				this.size = -1855224635;
			}


		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.af(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return this.worldViews.iterator();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.iterator(" + ')');
		}
	}

	/**
	 * Posts one NpcDespawned per NPC in the view through the client callbacks; an id with no view
	 * posts nothing.
	 */
	public void postNpcDespawns(int id) {
		SceneNode worldView = getWorldViewById(id);
		if (worldView != null) {
			Callbacks callbacks = ShapeState.currentClient.getCallbacks();

			for (NpcEntity npc : (IndexedObjectSet<NpcEntity>) worldView.npcs()) {
				NpcDespawned event = new NpcDespawned(npc);
				callbacks.post(event);
			}

		}
	}

	/**
	 * Same as setRootWorldView without the seed or the error wrapping.
	 */
	SceneNode initRootWorldView(int x, int y, int plane) {
		this.rootWorldView = this.createWorldViewEntry(0, x, y, plane, CameraMode.DEFAULT, (byte)127);
		return this.rootWorldView;
	}

	public static void resetAll(WorldViewManager thiz_) {
		Iterator iterator = thiz_.worldViews.iterator();

		while(iterator.hasNext()) {
			SceneNode node = (SceneNode)iterator.next();
			thiz_.removeWorldView(node, (byte)-117);
		}

		ComponentRegistry.removeAll(thiz_.worldViews);
		thiz_.size = 0;
		thiz_.groundMap.clear();
		thiz_.flagMap.clear();
		thiz_.defaultGround = GroundState.DEFAULT;
		thiz_.defaultFlags = PermissionLevel.FULL;
		if (null != thiz_.rootWorldView) {
			SceneNode.reset(thiz_.rootWorldView, (byte)-58);
			thiz_.worldViews.put(thiz_.rootWorldView, 0L);
			thiz_.size = -1855224635;
		}

	}

	/**
	 * WorldViewUnloaded is posted only for a node with a loaded scene, but the draw callbacks,
	 * when installed, are told about every non-null node.
	 */
	public void postWorldViewUnloaded(SceneNode node) {
		if (node != null) {
			if (node.scene != null) {
				{
					Callbacks callbacks = ShapeState.currentClient.getCallbacks();
					WorldViewUnloaded event = new WorldViewUnloaded(node);
					callbacks.post(event);
				}
			}
			if (client.drawCallbacks != null) {
				client.drawCallbacks.despawnWorldView(node);
			}
		}
	}

	void removeByIndex(int index) {
		this.removeWorldView((SceneNode)this.worldViews.get(index), (byte)-91);
	}

	/**
	 * Same teardown as clearEntries, without the seed check.
	 */
	void clearLoaded() {
		Iterator iterator = this.worldViews.iterator();

		while(iterator.hasNext()) {
			SceneNode node = (SceneNode)iterator.next();
			this.removeWorldView(node, (byte)-102);
		}

		ComponentRegistry.removeAll(this.worldViews);
		this.size = 0;
		this.groundMap.clear();
		this.flagMap.clear();
		this.defaultGround = GroundState.DEFAULT;
		this.defaultFlags = PermissionLevel.FULL;
		if (null != this.rootWorldView) {
			SceneNode.reset(this.rootWorldView, (byte)-86);
			this.worldViews.put(this.rootWorldView, 0L);
			this.size = -1855224635;
		}

	}

	/**
	 * Same removal as removeWorldView, but it posts no unload events.
	 */
	void unregisterWorldView(SceneNode node) {
		if (null != node) {
			this.groundMap.remove(210542743 * node.id);
			this.flagMap.remove(node.id * 210542743);
			node.detach((byte)-52);
			node.dispose();
			this.size -= -1855224635;
		}

	}

	void unlinkWorldView(SceneNode node) {
		if (null != node) {
			this.groundMap.remove(210542743 * node.id);
			this.flagMap.remove(node.id * 210542743);
			node.detach((byte)5);
			node.dispose();
			this.size -= -1855224635;
		}

	}

	void applyDefaults(GroundState ground, PermissionLevel flags) {
		this.defaultGround = ground;
		this.defaultFlags = flags;
	}

	/**
	 * Builds and registers a view directly, without createWorldViewEntry's error wrapping.
	 */
	public static SceneNode addWorldViewTo(WorldViewManager _this, int id, int x, int y, int plane, CameraMode mode) {
		if (null == _this) {
			_this.findWorldViewAtPoint(id, id);
		}

		SceneNode result = new SceneNode(id, x, y, plane, mode);
		_this.worldViews.put(result, id);
		_this.size -= 1855224635;
		return result;
	}

	/**
	 * Runs the same half-open box test as findWorldViewAt with no guard byte, deriving its bounds
	 * from its own multipliers.
	 */
	SceneNode findWorldViewAtPoint(int x, int y) {
		Iterator iterator = this.iterator();

		while(iterator.hasNext()) {
			SceneNode world = (SceneNode)iterator.next();
			if (!world.isTopLevel((byte)86)) {
				int x1 = world.baseX * 215869087;
				int y1 = 1124033560 * world.baseY;
				int x2 = x1 + world.sizeX * -282044720;
				int y2 = y1 + world.sizeY * -184666743;
				if (x >= x1 && y >= y1 && x < x2 && y < y2) {
					return world;
				}
			}
		}

		return this.rootWorldView;
	}

	SceneNode findWorldViewContaining(int x, int y) {
		Iterator iterator = this.iterator();

		while(iterator.hasNext()) {
			SceneNode world = (SceneNode)iterator.next();
			if (!world.isTopLevel((byte)-44)) {
				int x1 = world.baseX * 707882479;
				int y1 = -520787235 * world.baseY;
				int x2 = x1 + world.sizeX * -559507934;
				int y2 = y1 + world.sizeY * -184666743;
				if (x >= x1 && y >= y1 && x < x2 && y < y2) {
					return world;
				}
			}
		}

		return this.rootWorldView;
	}

	/**
	 * b is not read; the count comes from the same multiply as getCount.
	 */
	public static int getWorldViewCount(WorldViewManager thiz_, byte b) {
		if (null == thiz_) {
			thiz_.getCountValue(b);
		}

		try {
			return 1295604237 * thiz_.size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.am(" + ')');
		}
	}

	public WorldEntity getWorldEntityAt(int id) {
		return (WorldEntity)this.getRoot((byte)-17).worldEntities.getNode(id);
	}

	int getSize() {
		return 1295604237 * this.size;
	}

	/**
	 * Registers the new node under its id and steps the encoded count in the direction that
	 * removeWorldView undoes; b is not read. Nothing already held under that id is removed first.
	 */
	SceneNode createWorldViewEntry(int id, int x, int y, int z, CameraMode mode, byte b) {
		try {
			SceneNode result = new SceneNode(id, x, y, z, mode);
			this.worldViews.put(result, id);
			this.size -= 1855224635;
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ao(" + ')');
		}
	}

	int getCount() {
		return 1295604237 * this.size;
	}

	void setGroundState(GroundState ground, PermissionLevel perm) {
		this.defaultGround = ground;
		this.defaultFlags = perm;
	}

	void assignDefaults(GroundState ground, PermissionLevel perm) {
		this.defaultGround = ground;
		this.defaultFlags = perm;
	}

	/**
	 * Same teardown as clearEntries, without the seed check.
	 */
	void clearAllEntries() {
		Iterator iterator = this.worldViews.iterator();

		while(iterator.hasNext()) {
			SceneNode node = (SceneNode)iterator.next();
			this.removeWorldView(node, (byte)-17);
		}

		ComponentRegistry.removeAll(this.worldViews);
		this.size = 0;
		this.groundMap.clear();
		this.flagMap.clear();
		this.defaultGround = GroundState.DEFAULT;
		this.defaultFlags = PermissionLevel.FULL;
		if (null != this.rootWorldView) {
			SceneNode.reset(this.rootWorldView, (byte)-51);
			this.worldViews.put(this.rootWorldView, 0L);
			this.size = -1855224635;
		}

	}

	/**
	 * Same lookup as getGroundAt, without the guard byte.
	 */
	GroundState getGroundOrDefault(int worldViewId) {
		GroundState result = (GroundState)this.groundMap.get(worldViewId);
		return null != result ? result : this.defaultGround;
	}

	public void despawnWorldEntity(int id) {
		// The entity is looked up in ClientState2.world, not in this manager's root
		// view. If there is no entity under the id, nothing is posted.
		WorldEntity holder = (WorldEntity)ClientState2.world.worldEntities.getNode(id);
		if (null != holder) {
			client.logger.debug("WorldEntity despawn: {}", Integer.valueOf(holder.id * -1229248297));
			{
				Callbacks callbacks = ShapeState.currentClient.getCallbacks();
				WorldEntityDespawned event = new WorldEntityDespawned(holder);
				callbacks.post(event);
			}
		}

	}

	/**
	 * Maps i to one of six Orientation values through PlayerEntity.findByIndex. When nothing
	 * matches it falls back to NONE, unless seed is 1949369008 or below, which throws.
	 */
	static Orientation findStateKind(int i, int seed) {
		try {
			Orientation result = (Orientation) PlayerEntity.findByIndex(new Orientation[]{Orientation.NONE, Orientation.FIRST, Orientation.SECOND, Orientation.THIRD, Orientation.FOURTH, Orientation.FIFTH}, i, (byte)32);
			if (null == result) {
				if (seed <= 1949369008) {
					throw new IllegalStateException();
				}

				result = Orientation.NONE;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ax(" + ')');
		}
	}

	public SceneNode getWorldViewById(int id) {
		return this.getWorldView(id, 1296813869);
	}

	/**
	 * Static helper on a TextEditor: it scales caretIndex by a fixed multiplier and reads nothing
	 * from any manager.
	 */
	public static int getLocationId(TextEditor editor) {
		return 864971587 * editor.caretIndex;
	}

	/**
	 * Same writes as storeState, without the error wrapping.
	 */
	void putStateAt(int worldviewId, GroundState ground, PermissionLevel flags) {
		this.groundMap.put(worldviewId, ground);
		this.flagMap.put(worldviewId, flags);
	}

	/**
	 * Removes both overrides for the id so lookups fall back to the defaults; an absent id is a
	 * no-op.
	 */
	void removeState(int worldviewId) {
		this.groundMap.remove(worldviewId);
		this.flagMap.remove(worldviewId);
	}

	void removeStateById(int id) {
		this.groundMap.remove(id);
		this.flagMap.remove(id);
	}

	void forgetState(int worldviewId) {
		this.groundMap.remove(worldviewId);
		this.flagMap.remove(worldviewId);
	}

	void dropState(int worldviewId) {
		this.groundMap.remove(worldviewId);
		this.flagMap.remove(worldviewId);
	}

	/**
	 * index is used as a view id key here, not as a position; seed is not read.
	 */
	void removeStateAt(int index, int seed) {
		try {
			this.groundMap.remove(index);
			this.flagMap.remove(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.aj(" + ')');
		}
	}

	public WorldEntity getWorldEntityByIndex(int index) {
		return (WorldEntity)this.getRoot((byte)-35).worldEntities.getNode(index);
	}

	void storeState(int id, GroundState ground, PermissionLevel flags, int seed) {
		try {
			this.groundMap.put(id, ground);
			this.flagMap.put(id, flags);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ay(" + ')');
		}
	}

	int getCountValue(byte b) {
		try {
			return 1295604237 * this.size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.am(" + ')');
		}
	}

	/**
	 * Teardown like clearEntries, but it iterates entryIterator and restores ground to
	 * GroundState.ALTERNATE rather than DEFAULT.
	 */
	void clearAll() {
		Iterator iterator = this.worldViews.entryIterator();

		while(iterator.hasNext()) {
			SceneNode node = (SceneNode)iterator.next();
			this.removeWorldView(node, (byte)-117);
		}

		ComponentRegistry.removeAll(this.worldViews);
		this.size = 0;
		this.groundMap.clear();
		this.flagMap.clear();
		this.defaultGround = GroundState.ALTERNATE;
		this.defaultFlags = PermissionLevel.FULL;
		if (null != this.rootWorldView) {
			SceneNode.reset(this.rootWorldView, (byte)-58);
			this.worldViews.put(this.rootWorldView, 0L);
			this.size = -1855224635;
		}

	}

	/**
	 * Drops every view but the root, as clearEntries does.
	 */
	void clear(int seed) {
		this.clearEntries(seed);
	}

	/**
	 * Makes the root view, as setRootWorldView does.
	 */
	SceneNode create(int x, int y, int plane, int seed) {
		return this.setRootWorldView(x, y, plane, seed);
	}

	/**
	 * The view holding world tile (x, y), under the names other callers use.
	 */
	public SceneNode getView(int x, int y, byte check) {
		// check is ignored; 116 is passed so the guard in findWorldViewAt never throws.
		return this.findWorldViewAt(x, y, (byte) 116);
	}

	public SceneNode getSceneAt(int x, int y, byte check) {
		return this.findWorldViewAt(x, y, (byte) 116);
	}

	public SceneNode nodeAt(int x, int y, byte check) {
		return this.findWorldViewAt(x, y, (byte) 116);
	}

	/**
	 * The root view, whose world entity table holds every world entity.
	 */
	public SceneNode getRegistry(byte check) {
		return this.getRoot(check);
	}

	/**
	 * check is ignored; the view is looked up by its registry id.
	 */
	public SceneNode findNode(int id, int check) {
		return this.getWorldViewById(id);
	}

	public GroundState stateAt(int worldViewId, byte check) {
		return this.getGround(worldViewId);
	}

	public GroundState getGroundState(int worldViewId, byte check) {
		return this.getGround(worldViewId);
	}

	public GroundState getGroundState(int worldViewId) {
		return this.getGround(worldViewId);
	}

	public SceneNode getNode(int id, int check) {
		return this.getWorldViewById(id);
	}
}
