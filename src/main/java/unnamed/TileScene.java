package unnamed;

import java.util.ArrayList;

import net.runelite.api.WorldView;

/**
 * The tile scene of a world view: per tile (plane, x, y) the paint or shaped model of its floor,
 * its wall, wall decoration, ground object, up to five game objects and its item pile, with the
 * tile flags and settings. Tiles live in flat arrays at the packed position
 * plane &lt;&lt; shiftPlane | x &lt;&lt; shiftX | y, where x and y include offset.
 * <p>
 * It also keeps the camera state the scene is drawn with: the focus tile, the clip square around
 * it, the mouse position picked against, and the actors and objects added for the current frame.
 */
public class TileScene implements WorldView {
	public final int planes;
	public final int sizeX;
	public final int sizeY;
	public final int offset;
	public final int shiftX;
	public final int shiftPlane;
	public final int maskX;
	public final int maskY;
	/**
	 * The world view this scene belongs to; it gives the base coordinates.
	 */
	public SceneNode owner;

	public final TilePaint[] tilePaints;
	public final TileModel[] tileModels;
	public final WallObject[] wallObjects;
	public final TextFormatter[] decorativeObjects;
	public final SceneObject[] groundObjects;
	public final DynamicObject[] gameObjects;
	public final ItemLayer[] itemLayers;
	public final int[] flags;
	public final int[] tileSettings;
	final int[] renderLevels;
	final int[] logicalHeights;
	/**
	 * The tags of the wall, wall decoration and ground object on each tile (0 for none), and the
	 * config of each (type in the low bits, orientation in bits 6-7).
	 */
	final long[] boundaryTags;
	final long[] decorationTags;
	final long[] groundObjectTags;
	final int[] boundaryConfigs;
	final int[] decorationConfigs;
	final int[] groundObjectConfigs;
	/**
	 * The tag and config of each game object slot, beside gameObjects (five slots a tile).
	 */
	final long[] gameObjectTags;
	final int[] gameObjectConfigs;
	/**
	 * The game objects of each tile as a list (plane, x, y: count and slots), the same objects as
	 * the five gameObjects slots of the tile; null for a tile that never held one.
	 */
	public final ActiveNode[][][] tiles;
	/**
	 * The cells findAt hands out by packed position.
	 */
	public final GridCell[] cells;
	/**
	 * The occluding regions of the frame, the first regionCount in use (QueueCancelTask.hitTest).
	 */
	public int regionCount;
	public LookupUtil[] regions = new LookupUtil[500];
	/**
	 * Cleared when the clan session state is reset.
	 */
	public static boolean active;
	/**
	 * The camera position (fine units) of the last draw, and the tile offset distances are taken
	 * from.
	 */
	public int cameraX;
	public int cameraY;
	public int sceneOffsetX;
	/**
	 * The selected slot (-1 none) and whether a selection is held.
	 */
	public int selectedIndex = -1;
	public boolean selected;
	/**
	 * Set while a draw runs; a reset waits for it unless forced (ScriptFile.resetScriptState).
	 */
	boolean locked;
	public boolean flag;
	public int markStart = -1;
	public int markEnd = -1;

	/**
	 * Actors and objects added for the frame being drawn; cleared at the next world tick.
	 */
	final ArrayList frameEntities = new ArrayList();
	boolean dirty;

	public CameraMode type = CameraMode.DEFAULT;
	public boolean clipped = true;
	public int cameraXNear;
	public int cameraYNear;
	public int cameraXFar;
	public int cameraYFar;
	public int focusX;
	public int focusY;
	public int radius = 25;
	public int clipLeft;
	public int clipTop;
	public int clipRight;
	public int clipBottom;
	public int offsetX;
	public int offsetY;
	public int viewWidth;
	public int viewHeight;
	public int updateCount;
	public final PooledRenderState renderState = new PooledRenderState();
	public int[] target;

	public int hoverPlane = -1;
	public int hoverX;
	public int hoverY;

	public TileScene(int planes, int sizeX, int sizeY, int offset) {
		this.planes = planes;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.offset = offset;
		int bitsY = bitsFor(sizeY + offset * 2);
		int bitsX = bitsFor(sizeX + offset * 2);
		this.shiftX = bitsY;
		this.shiftPlane = bitsY + bitsX;
		this.maskY = (1 << bitsY) - 1;
		this.maskX = (1 << bitsX) - 1;
		int count = planes << this.shiftPlane;
		this.tilePaints = new TilePaint[count];
		this.tileModels = new TileModel[count];
		this.wallObjects = new WallObject[count];
		this.decorativeObjects = new TextFormatter[count];
		this.groundObjects = new SceneObject[count];
		this.gameObjects = new DynamicObject[count * 5];
		this.itemLayers = new ItemLayer[count];
		this.flags = new int[count];
		this.tileSettings = new int[count];
		this.renderLevels = new int[count];
		this.logicalHeights = new int[count];
		this.boundaryTags = new long[count];
		this.decorationTags = new long[count];
		this.groundObjectTags = new long[count];
		this.boundaryConfigs = new int[count];
		this.decorationConfigs = new int[count];
		this.groundObjectConfigs = new int[count];
		this.gameObjectTags = new long[count * 5];
		this.gameObjectConfigs = new int[count * 5];
		this.tiles = new ActiveNode[planes][sizeX][sizeY];
		this.cells = new GridCell[count];
		this.sceneOffsetX = offset;
		this.viewWidth = sizeX;
		this.viewHeight = sizeY;
		for (int plane = 0; plane < planes; ++plane) {
			for (int x = 0; x < sizeX; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					this.renderLevels[this.indexOf(plane, x + offset, y + offset)] = plane;
				}
			}
		}
	}

	static int bitsFor(int size) {
		int bits = 1;
		while (1 << bits < size) {
			++bits;
		}
		return bits;
	}

	/**
	 * The packed position of stored coordinates (x and y already include offset).
	 */
	public int indexOf(int plane, int x, int y) {
		return plane << this.shiftPlane | x << this.shiftX | y;
	}

	/**
	 * The packed position of scene coordinates.
	 */
	int tileIndex(int plane, int x, int y) {
		return this.indexOf(plane, x + this.offset, y + this.offset);
	}

	public boolean isValidIndex(int index) {
		if (index < 0 || index >= this.flags.length) {
			return false;
		}
		int x = (index >> this.shiftX & this.maskX) - this.offset;
		int y = (index & this.maskY) - this.offset;
		return x >= 0 && y >= 0 && x < this.sizeX && y < this.sizeY;
	}

	boolean contains(int plane, int x, int y) {
		return plane >= 0 && plane < this.planes && x >= 0 && y >= 0 && x < this.sizeX && y < this.sizeY;
	}

	@Override
	public int getId() {
		return this.owner == null ? -1 : this.owner.getId();
	}

	@Override
	public int getBaseX() {
		return this.owner == null ? 0 : this.owner.getBaseX();
	}

	@Override
	public int getBaseY() {
		return this.owner == null ? 0 : this.owner.getBaseY();
	}

	public int getWorldViewId() {
		return this.getId();
	}

	public int renderLevelAt(int index) {
		return this.renderLevels[index];
	}

	public int logicalHeightAt(int index) {
		return this.logicalHeights[index];
	}

	public int tileFlags(int plane, int x, int y) {
		return this.contains(plane, x, y) ? this.flags[this.tileIndex(plane, x, y)] : 0;
	}

	public long getBoundaryTag(int plane, int x, int y) {
		return this.contains(plane, x, y) ? this.boundaryTags[this.tileIndex(plane, x, y)] : 0L;
	}

	public long getDecorationTag(int plane, int x, int y) {
		return this.contains(plane, x, y) ? this.decorationTags[this.tileIndex(plane, x, y)] : 0L;
	}

	public long getGroundObjectTag(int plane, int x, int y) {
		return this.contains(plane, x, y) ? this.groundObjectTags[this.tileIndex(plane, x, y)] : 0L;
	}

	/**
	 * The config of whichever of the tile's three objects carries the tag, or -1.
	 */
	public int getConfig(int plane, int x, int y, long tag) {
		if (!this.contains(plane, x, y)) {
			return -1;
		}
		int index = this.tileIndex(plane, x, y);
		if (this.boundaryTags[index] == tag) {
			return this.boundaryConfigs[index];
		}
		if (this.decorationTags[index] == tag) {
			return this.decorationConfigs[index];
		}
		if (this.groundObjectTags[index] == tag) {
			return this.groundObjectConfigs[index];
		}
		return -1;
	}

	void setBoundary(int plane, int x, int y, long tag, int config) {
		int index = this.tileIndex(plane, x, y);
		this.boundaryTags[index] = tag;
		this.boundaryConfigs[index] = config;
	}

	void setDecoration(int plane, int x, int y, long tag, int config) {
		int index = this.tileIndex(plane, x, y);
		this.decorationTags[index] = tag;
		this.decorationConfigs[index] = config;
	}

	void setGroundObject(int plane, int x, int y, long tag, int config) {
		int index = this.tileIndex(plane, x, y);
		this.groundObjectTags[index] = tag;
		this.groundObjectConfigs[index] = config;
	}

	/**
	 * Paints the tile's floor into the minimap raster as 4 by 4 pixels from index, rows width
	 * apart: a paint in its colour, a shaped model split between overlay and underlay along its
	 * shape, nothing for a tile with neither.
	 */
	public static void renderTile(TileScene scene, int[] pixels, int index, int width, int plane, int x, int y) {
		if (!scene.contains(plane, x, y)) {
			return;
		}
		int tile = scene.tileIndex(plane, x, y);
		TilePaint paint = scene.tilePaints[tile];
		if (paint != null) {
			if (paint.rgb != 0) {
				for (int row = 0; row < 4; ++row) {
					for (int col = 0; col < 4; ++col) {
						pixels[index + col + row * width] = paint.rgb;
					}
				}
			}
			return;
		}
		TileModel model = scene.tileModels[tile];
		if (model == null) {
			return;
		}
		for (int row = 0; row < 4; ++row) {
			for (int col = 0; col < 4; ++col) {
				int rgb = model.isOverlayAt(col, row) ? model.overlayRgb : model.underlayRgb;
				if (rgb != 0) {
					pixels[index + col + row * width] = rgb;
				}
			}
		}
	}

	/**
	 * Keeps the clip square inside the scene.
	 */
	public void clampView() {
		if (this.clipLeft < 0) {
			this.clipLeft = 0;
		}
		if (this.clipTop < 0) {
			this.clipTop = 0;
		}
		if (this.clipRight > this.sizeX) {
			this.clipRight = this.sizeX;
		}
		if (this.clipBottom > this.sizeY) {
			this.clipBottom = this.sizeY;
		}
	}

	public static void apply(TileScene scene, CameraMode mode) {
		scene.type = mode;
	}

	/**
	 * Records where the mouse is, so the next draw can tell what lies under it.
	 */
	public void updateHover(int plane, int mouseX, int mouseY) {
		this.hoverPlane = plane;
		this.hoverX = mouseX;
		this.hoverY = mouseY;
	}

	/**
	 * Draws the scene from the camera into the DrawHelper target.
	 */
	public void render(int cameraX, int cameraY, int cameraZ, int pitch, int yaw, int plane, int hoverX, int hoverY, boolean freeCamera) {
		this.cameraXFar = cameraX >> 7;
		this.cameraYFar = cameraY >> 7;
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.locked = true;
		try {
			SoftwareRasterizer.drawScene(this, cameraX, cameraY, cameraZ, pitch, yaw, plane);
		} finally {
			this.locked = false;
		}
		this.dirty = false;
	}

	/**
	 * Draws the scene through the transform with the camera state set up by the caller.
	 */
	public static void applyTint(TileScene scene, Matrix4 transform, boolean clipped) {
		scene.render(scene.cameraX, scene.cameraY, 0, 0, 0, 0, scene.hoverX, scene.hoverY, !clipped);
	}

	public void applyTintDynamic(Matrix4 transform, boolean clipped) {
		applyTint(this, transform, clipped);
	}

	/**
	 * Starts a world tick: the actors and objects added for the last frame are dropped.
	 */
	public static void applyTint(TileScene scene, int cycle) {
		scene.frameEntities.clear();
	}

	/**
	 * Adds a temporary entity (a graphics object, a projectile) for the current frame at local
	 * (x, y) and the given height.
	 */
	public void addEntity(int plane, int x, int y, int height, AbstractRenderable renderable, int orientation, long tag) {
		if (renderable != null) {
			this.frameEntities.add(new FrameEntity(plane, x, y, height, renderable, orientation, tag));
		}
	}

	/**
	 * Adds an actor standing at local (x, y) for the current frame. Fails outside the scene.
	 */
	public static boolean addToScene(TileScene scene, int plane, int x, int y, int height, int size, Actor3 actor, int orientation, long tag, AbstractRenderable renderable) {
		if (!scene.contains(plane, x >> 7, y >> 7)) {
			return false;
		}
		scene.frameEntities.add(new FrameEntity(plane, x, y, height, renderable != null ? renderable : actor, orientation, tag));
		return true;
	}

	/**
	 * Puts the pile of up to three ground items on the tile, the best one on top.
	 */
	public static void addTileItems(TileScene scene, int plane, int x, int y, int height, GroundItem best, long tag, GroundItem second, GroundItem third, int tileFlags) {
		if (!scene.contains(plane, x, y)) {
			return;
		}
		scene.itemLayers[scene.tileIndex(plane, x, y)] = best == null ? null : new ItemLayer(best, x, y, height);
	}

	/**
	 * Empties the scene: every tile's floor, objects and items, and the frame's entities.
	 */
	public void clear() {
		java.util.Arrays.fill(this.tilePaints, null);
		java.util.Arrays.fill(this.tileModels, null);
		java.util.Arrays.fill(this.wallObjects, null);
		java.util.Arrays.fill(this.decorativeObjects, null);
		java.util.Arrays.fill(this.groundObjects, null);
		java.util.Arrays.fill(this.gameObjects, null);
		java.util.Arrays.fill(this.itemLayers, null);
		java.util.Arrays.fill(this.flags, 0);
		java.util.Arrays.fill(this.tileSettings, 0);
		java.util.Arrays.fill(this.boundaryTags, 0L);
		java.util.Arrays.fill(this.decorationTags, 0L);
		java.util.Arrays.fill(this.groundObjectTags, 0L);
		java.util.Arrays.fill(this.boundaryConfigs, 0);
		java.util.Arrays.fill(this.decorationConfigs, 0);
		java.util.Arrays.fill(this.groundObjectConfigs, 0);
		java.util.Arrays.fill(this.gameObjectTags, 0L);
		java.util.Arrays.fill(this.gameObjectConfigs, 0);
		for (ActiveNode[][] plane : this.tiles) {
			for (ActiveNode[] column : plane) {
				java.util.Arrays.fill(column, null);
			}
		}
		this.frameEntities.clear();
		this.dirty = true;
	}

	/**
	 * Marks the scene to be drawn again.
	 */
	public void invalidate() {
		this.dirty = true;
	}

	/**
	 * The id of the definition a view's target was built from, -1 for none.
	 */
	public static int idOf(SceneNode.Target target) {
		return target == null ? -1 : target.id;
	}

	/**
	 * Puts a world entity's view into this scene for the frame: renderable (the entity) stands on
	 * a size by size square at fine (x, y), turned by orientation, on the ground of the owning view
	 * there; viewScene is the entity's own scene, drawn with it. Fails outside the scene.
	 */
	public static boolean addObject(TileScene scene, int plane, int x, int y, int orientation, int size, TileScene viewScene, AbstractRenderable renderable, long tag, boolean drawFirst) {
		int height = scene.owner == null ? 0 : SceneNode.computeTag(scene.owner, x, y, plane, 0);
		if (viewScene != null) {
			viewScene.invalidate();
		}
		return addSceneObject(scene, plane, x, y, height, size, renderable, orientation, tag, drawFirst);
	}

	public boolean isLocked() {
		return this.locked;
	}

	public GridCell getCell(int plane, int x, int y) {
		return RestThreadFactory.findAt(this, plane, x, y);
	}

	/**
	 * Whether the point (x, y, z) lies inside one of the frame's occluding regions.
	 */
	public boolean adjustRegion(int x, int y, int z) {
		return QueueCancelTask.hitTest(this, x, y, z);
	}

	/**
	 * The ground height at the corner of tile (x, y) on the plane, from the owning view.
	 */
	public int getHeight(int plane, int x, int y) {
		if (this.owner == null || this.owner.heights == null || plane < 0 || plane >= this.owner.heights.length) {
			return 0;
		}
		int[][] heights = this.owner.heights[plane];
		if (x < 0 || y < 0 || x >= heights.length || y >= heights[x].length) {
			return 0;
		}
		return heights[x][y];
	}

	/**
	 * Whether the npc can be offered in the menu: it has a definition to read its options from.
	 */
	public static boolean isActorActive(NpcEntity actor, boolean unused) {
		return actor != null && actor.definition != null;
	}

	/**
	 * The camera pitch limits the terrain lift is clamped to, for each camera.
	 */
	public static int maxZoomFor(int camera) {
		return CameraX.PITCH_MAX;
	}

	public static int minZoomFor(int camera) {
		return CameraX.PITCH_MIN;
	}

	/**
	 * A var the server changed: the host hears of it before the views redraw.
	 */
	public static void onVarChange(int varp) {
		client.onVarChanged(varp);
	}

	/**
	 * Takes the item pile off the tile.
	 */
	public void removeObjects(int plane, int x, int y) {
		if (this.contains(plane, x, y)) {
			this.itemLayers[this.tileIndex(plane, x, y)] = null;
		}
	}

	/**
	 * The tag of the tile's wall (layer 0), wall decoration (1), interactive game object (2) and
	 * ground object (3); 0 when the layer is empty.
	 */
	public long resolveDirectional(int plane, int x, int y) {
		return this.getBoundaryTag(plane, x, y);
	}

	public static long resolveDiagonal(TileScene scene, int plane, int x, int y) {
		return scene.getDecorationTag(plane, x, y);
	}

	public long resolveFlagged(int plane, int x, int y) {
		if (!this.contains(plane, x, y)) {
			return 0L;
		}
		int base = this.tileIndex(plane, x, y) * 5;
		for (int slot = 0; slot < 5; ++slot) {
			long tag = this.gameObjectTags[base + slot];
			// bit 19 marks an interactive object (LockedRegistry.packFields)
			if (tag != 0L && (tag >> 19 & 1L) == 1L) {
				return tag;
			}
		}
		return 0L;
	}

	public long resolveBlocked(int plane, int x, int y) {
		return this.getGroundObjectTag(plane, x, y);
	}

	/**
	 * The config (type in bits 0-4, orientation in bits 6-7) of the tile's object with the tag.
	 */
	public int resolveStepFlags(int plane, int x, int y, long tag) {
		int config = this.getConfig(plane, x, y, tag);
		if (config == -1 && this.contains(plane, x, y)) {
			int base = this.tileIndex(plane, x, y) * 5;
			for (int slot = 0; slot < 5; ++slot) {
				if (this.gameObjectTags[base + slot] == tag) {
					return this.gameObjectConfigs[base + slot];
				}
			}
		}
		return config;
	}

	/**
	 * Puts a game object into the first free of the tile's five slots; false when all are taken.
	 */
	public boolean addGameObject(int plane, int x, int y, DynamicObject object, long tag, int config) {
		if (!this.contains(plane, x, y)) {
			return false;
		}
		int base = this.tileIndex(plane, x, y) * 5;
		for (int slot = 0; slot < 5; ++slot) {
			if (this.gameObjects[base + slot] == null) {
				this.gameObjects[base + slot] = object;
				this.gameObjectTags[base + slot] = tag;
				this.gameObjectConfigs[base + slot] = config;
				ActiveNode node = this.tiles[plane][x][y];
				if (node == null) {
					node = this.tiles[plane][x][y] = new ActiveNode();
				}
				node.add(object);
				this.dirty = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the tile's game object with the tag out of the scene.
	 */
	public void removeGameObject(int plane, int x, int y, long tag) {
		if (!this.contains(plane, x, y)) {
			return;
		}
		int base = this.tileIndex(plane, x, y) * 5;
		for (int slot = 0; slot < 5; ++slot) {
			if (this.gameObjects[base + slot] != null && this.gameObjectTags[base + slot] == tag) {
				ActiveNode node = this.tiles[plane][x][y];
				if (node != null) {
					node.remove(this.gameObjects[base + slot]);
				}
				this.gameObjects[base + slot] = null;
				this.gameObjectTags[base + slot] = 0L;
				this.gameObjectConfigs[base + slot] = 0;
				this.dirty = true;
			}
		}
	}

	/**
	 * Adds a model standing on a size by size square centred on fine (x, y) for the current frame,
	 * as addToScene does for actors. Fails outside the scene.
	 */
	public static boolean addSceneObject(TileScene scene, int plane, int x, int y, int height, int size, AbstractRenderable renderable, int orientation, long tag, boolean drawFirst) {
		if (scene == null || renderable == null || !scene.contains(plane, x >> 7, y >> 7)) {
			return false;
		}
		FrameEntity entity = new FrameEntity(plane, x, y, height, renderable, orientation, tag);
		if (drawFirst) {
			scene.frameEntities.add(0, entity);
		} else {
			scene.frameEntities.add(entity);
		}
		return true;
	}

	/**
	 * An actor or temporary object drawn for one frame.
	 */
	static final class FrameEntity {
		final int plane;
		final int x;
		final int y;
		final int height;
		final AbstractRenderable renderable;
		final int orientation;
		final long tag;

		FrameEntity(int plane, int x, int y, int height, AbstractRenderable renderable, int orientation, long tag) {
			this.plane = plane;
			this.x = x;
			this.y = y;
			this.height = height;
			this.renderable = renderable;
			this.orientation = orientation;
			this.tag = tag;
		}
	}
}
