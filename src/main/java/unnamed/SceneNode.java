/*
 * Builds a world view on construction: it scales and stores the sizes, allocates every per-tile
 * array through allocate, and registers itself in byId. The alias fields are final references to
 * one table, list or array, so clearing one name clears all of them. reset builds fresh arrays for
 * a reload and leaves the view registered, while dispose takes it out of byId and drops its scene.
 */
package unnamed;

import java.util.HashMap;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.WorldView;

/**
 * A world view: the top-level world (id 0) or a world entity's own scene. It holds the tile scene,
 * the heights and flags of its tiles, its players, npcs and world entities (by index, with lists of
 * the indices in use), the ground items per tile, graphics objects and op overrides.
 * <p>
 * Int fields are stored multiplied; readers multiply id by 210542743, plane by -1817284065,
 * baseX by 1765402079, baseY by -520787235, sizeX by 1914949187 and sizeY by -184666743.
 * <p>
 * Callers name the same tables under several names; each such name below is the same object as
 * the first one (players, npcs, worldEntities, groundItems, tableList).
 */
public class SceneNode extends LinkedNode2 implements WorldView {
	/**
	 * Every live world view by id, for SceneNode.getById.
	 */
	static final HashMap byId = new HashMap();

	public int id;
	public int plane;
	public int baseX;
	public int baseY;
	public int sizeX;
	public int sizeY;
	/**
	 * This is always 4 from the constructor, yet allocate still uses at least 1 level.
	 */
	final int planes;
	/**
	 * How far from the camera, in tiles, the view's scene is drawn (the preference every view is
	 * made with).
	 */
	final int drawDistance;
	boolean hidden;
	public int tick;
	/**
	 * The world tile and level the last load placed this view at.
	 */
	public int regionX;
	public int regionY;
	public int regionLevel;

	/**
	 * The tile scene drawn for this view; sceneGraph is the same object.
	 */
	public TileScene scene;
	public TileScene sceneGraph;
	/**
	 * Indexed [plane][x][y]. Bit 2 of plane 1 marks a bridge tile for computeTag.
	 */
	public byte[][][] tileFlags;
	/**
	 * The tile flags under the name PathFinder reads them by.
	 */
	public byte[][][] flags;
	/**
	 * The collision map of each plane; pathPlane is the plane paths are found on (stored like
	 * plane: read as pathPlane * -1817284065).
	 */
	public CollisionMap2[] collisionMaps;
	public int pathPlane;
	/**
	 * Each plane holds (sizeX + 1) by (sizeY + 1) corner heights, because computeTag reads the
	 * corners at tileX + 1 and tileY + 1.
	 */
	public int[][][] heights;
	/**
	 * Indexed only [x][y], so one array serves every plane.
	 */
	public int[][] tileCycles;

	public final NodeHashTable players = new NodeHashTable(2048);
	public final NodeHashTable playerMap = this.players;
	public final NodeHashTable playerTable = this.players;
	public final NodeHashTable entities = this.players;
	public final NodeHashTable secondaryEntries = this.players;
	public final NodeHashTable layers = this.players;
	public final IntList playerIds = new IntList();

	public final NodeHashTable npcs = new NodeHashTable(1024);
	public final NodeHashTable npcMap = this.npcs;
	public final NodeHashTable actorMap = this.npcs;
	public final NodeHashTable actors = this.npcs;
	public final NodeHashTable actorTable = this.npcs;
	public final NodeHashTable activity = this.npcs;
	public final NodeHashTable primaryEntries = this.npcs;
	public final IntList npcIds = new IntList();
	/**
	 * npcIndexList, indexList, actorIds and activeIds are the same IntList as npcIds, so
	 * IntList.clear in reset empties all of them.
	 */
	public final IntList npcIndexList = this.npcIds;
	public final IntList indexList = this.npcIds;
	public final IntList actorIds = this.npcIds;
	public final IntList activeIds = this.npcIds;

	public final NodeHashTable worldEntities = new NodeHashTable(64);
	public final NodeHashTable children = this.worldEntities;
	public final NodeHashTable holders = this.worldEntities;
	public final NodeHashTable entries = this.worldEntities;
	public final NodeHashTable objects = this.worldEntities;
	public final NodeHashTable localEntries = this.worldEntities;
	public final IntList worldEntityIds = new IntList();
	/**
	 * childKeys and actorIndexList are the same list as worldEntityIds, which SceneDrawer walks.
	 */
	public final IntList childKeys = this.worldEntityIds;
	public final IntList actorIndexList = this.worldEntityIds;

	/**
	 * Ground items per plane and tile; tileEntries and tileObjects are the same array.
	 */
	public ListUtil[][][] groundItems;
	public ListUtil[][][] tileEntries;
	public ListUtil[][][] tileObjects;
	public final ListUtil graphicsObjects = new ListUtil();
	/** The graphics objects of this view; effects is the same list (the name NodeComparator walks). */
	public final ListUtil effects = this.graphicsObjects;
	/**
	 * The op overrides (TextTable, keyed by object tag) of this view's objects.
	 */
	public final ListUtil tableList = new ListUtil();
	/**
	 * The projectiles in flight in this view (SceneOverlay draws them).
	 */
	public final ListUtil projectiles = new ListUtil();
	/**
	 * The view-wide model built from a definition (PlayerRegistry.refreshTargetEntry): its id and
	 * the built value.
	 */
	public final Target target = new Target();

	/**
	 * A view of sizeX by sizeY tiles on the four planes; drawDistance is the draw distance
	 * preference (ClientSetup.readSceneSize), which the scene is drawn with.
	 */
	public SceneNode(int id, int sizeX, int sizeY, int drawDistance, CameraMode mode) {
		// byId is keyed by the id as passed, while dispose and getId read it back as this.id *
		// 210542743.
		this.id = id * 1154539303;
		this.sizeX = sizeX * -747082133;
		this.sizeY = sizeY * 2070728889;
		this.planes = 4;
		this.drawDistance = drawDistance;
		// allocate reads sizeX and sizeY back, so they must be stored before this call.
		this.allocate();
		// Registration takes the byId lock, the same one getById and dispose take, so the map is
		// only touched under it.
		synchronized (byId) {
			byId.put(id, this);
		}
	}

	/**
	 * Replaces every per-tile array with a new one, so heights, flags, collision maps and ground
	 * items all start empty, and the tile scene is rebuilt. For example, a 104 by 104 view gets 4
	 * planes of 104 by 104 flags and 105 by 105 heights.
	 */
	void allocate() {
		int width = this.sizeX * 1914949187;
		int length = this.sizeY * -184666743;
		int levels = Math.max(1, this.planes);
		this.scene = new TileScene(levels, width, length, 0);
		this.scene.owner = this;
		// A draw distance of 0 or less leaves the TileScene's radius as its constructor set it.
		if (this.drawDistance > 0) {
			this.scene.radius = this.drawDistance;
		}
		// The aliases are reassigned here because each call makes new arrays, and the aliases must
		// follow them.
		this.sceneGraph = this.scene;
		this.tileFlags = new byte[levels][width][length];
		this.flags = this.tileFlags;
		this.collisionMaps = new CollisionMap2[levels];
		for (int level = 0; level < levels; ++level) {
			this.collisionMaps[level] = new CollisionMap2(width, length);
		}
		this.heights = new int[levels][width + 1][length + 1];
		this.tileCycles = new int[width][length];
		this.groundItems = new ListUtil[levels][width][length];
		this.tileEntries = this.groundItems;
		this.tileObjects = this.groundItems;
	}

	/**
	 * Returns null for an id that has no live view.
	 */
	public static SceneNode getById(int id) {
		synchronized (byId) {
			return (SceneNode) byId.get(id);
		}
	}

	@Override
	public int getId() {
		return this.id * 210542743;
	}

	@Override
	public int getBaseX() {
		return this.baseX * 1765402079;
	}

	@Override
	public int getBaseY() {
		return this.baseY * -520787235;
	}

	/**
	 * The root view, id 0, is the only top-level one.
	 */
	public boolean isTopLevel(byte check) {
		return this.id * 210542743 == 0;
	}

	/**
	 * Answers exactly as isTopLevel does, as does isActive below: true only for the root view.
	 */
	public boolean isLocked(byte check) {
		return this.isTopLevel(check);
	}

	public boolean isActive(byte check) {
		return this.isTopLevel(check);
	}

	public boolean isHidden(byte check) {
		return this.hidden;
	}

	/**
	 * Returns the npc table itself, typed as IndexedObjectSet.
	 */
	public IndexedObjectSet npcs() {
		return this.npcs;
	}

	/**
	 * Looks the index up in the players table and returns null when there is no entry; getActor
	 * and getChild give the same answer.
	 */
	public PlayerEntity findEntity(int index, int check) {
		return (PlayerEntity) this.players.getNode((long) index);
	}

	public PlayerEntity getActor(int index, int check) {
		return (PlayerEntity) this.players.getNode((long) index);
	}

	/**
	 * Adds a new npc under its index (the update that adds it lists it in npcIds itself).
	 */
	public void addActor(NpcEntity npc, int check) {
		// The stored index is read multiplied by -619802307 to form the key.
		int index = npc.index * -619802307;
		NodeHashTable.putNode(this.npcs, npc, (long) index);
	}

	public TextTable findTextTable(long tag) {
		// This is a linear walk: the first override whose hash equals tag wins, and null means
		// none matched.
		for (TextTable table = (TextTable) ListUtil.first(this.tableList); table != null; table = (TextTable) ListUtil.next(this.tableList)) {
			if (table.hash == tag) {
				return table;
			}
		}
		return null;
	}

	public boolean checkBounds(int x, int y, int unused, int check) {
		// Takes tile coordinates. The upper bounds are exclusive, so x equal to the tile width is
		// already outside.
		return x >= 0 && y >= 0 && x < this.sizeX * 1914949187 && y < this.sizeY * -184666743;
	}

	public static boolean containsTile(SceneNode node, int x, int y, int check) {
		return node.checkBounds(x, y, 0, check);
	}

	public static boolean isInBounds(SceneNode node, int x, int y, int check) {
		return node.checkBounds(x, y, 0, check);
	}

	/**
	 * The ground height at local (x, y) on the plane, interpolated between the four corners of the
	 * tile; a tile under a bridge takes the plane above. Outside the view it is 0.
	 */
	public static int computeTag(SceneNode node, int x, int y, int plane, int check) {
		// Local units are 128 per tile, so x 300 is tile 2 with a fine offset of 44.
		int tileX = x >> 7;
		int tileY = y >> 7;
		if (tileX < 0 || tileY < 0 || tileX >= node.sizeX * 1914949187 || tileY >= node.sizeY * -184666743) {
			return 0;
		}
		int level = plane;
		// Only plane 1 carries the bridge bit, and a plane below 3 moves up one level when it is
		// set. The length test keeps a single-plane view from indexing plane 1.
		if (level < 3 && node.tileFlags.length > 1 && (node.tileFlags[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		// Clamps the level so a raised level cannot index past the heights array.
		if (level >= node.heights.length) {
			level = node.heights.length - 1;
		}
		int[][] heights = node.heights[level];
		int fineX = x & 127;
		int fineY = y & 127;
		// Interpolates along x on the south and north edges first, then along y. For example,
		// south corners 0 and 128 at fineX 32 give (0 * 96 + 128 * 32) >> 7 = 32.
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}

	/**
	 * Marks the scene for a redraw after a change it depends on (a var the objects read).
	 */
	public void refresh(byte check) {
		// Does nothing for a view whose scene dispose has already dropped.
		if (this.scene != null) {
			this.scene.invalidate();
		}
	}

	public void validate() {
		// Throws when either size, read back, is zero or negative.
		if (this.sizeX * 1914949187 <= 0 || this.sizeY * -184666743 <= 0) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Empties the view so it can be loaded again: actors, entities, items, objects and the scene.
	 */
	public static void reset(SceneNode node, byte check) {
		// Tables, id lists and object lists are emptied first, then allocate builds new arrays.
		// The view stays in byId.
		NodeHashTable.clearTable(node.players);
		NodeHashTable.clearTable(node.npcs);
		NodeHashTable.clearTable(node.worldEntities);
		IntList.clear(node.playerIds, 0);
		IntList.clear(node.npcIds, 0);
		IntList.clear(node.worldEntityIds, 0);
		node.graphicsObjects.clear();
		node.effects.clear();
		node.tableList.clear();
		node.allocate();
	}

	/**
	 * Takes the view out of the table of live views.
	 */
	public void detach(byte check) {
		// This only unlinks the node from the LinkedNode2 list that holds it; byId is left
		// unchanged.
		this.unlink();
	}

	/**
	 * Drops everything the view holds; after this it is not found by id.
	 */
	public void dispose() {
		synchronized (byId) {
			// The entry is removed only if it still maps to this view, so disposing an old view
			// cannot drop a newer one registered under the same id.
			if (byId.get(this.id * 210542743) == this) {
				byId.remove(this.id * 210542743);
			}
		}
		NodeHashTable.clearTable(this.players);
		NodeHashTable.clearTable(this.npcs);
		NodeHashTable.clearTable(this.worldEntities);
		this.graphicsObjects.clear();
		this.effects.clear();
		this.tableList.clear();
		// With scene null, refresh does nothing from then on.
		this.scene = null;
		this.sceneGraph = null;
	}

	public PlayerEntity getChild(int index, int check) {
		return this.findEntity(index, check);
	}

	/**
	 * Marks the view's scene for a redraw.
	 */
	public static void refreshView(SceneNode view, int check) {
		view.refresh((byte) 0);
	}

	/**
	 * Starts with id -1 and no value, and assign always replaces both together.
	 */
	public static final class Target {
		public int id = -1;
		public Object value;

		public void assign(int id, Object value) {
			this.id = id;
			this.value = value;
		}
	}
}
