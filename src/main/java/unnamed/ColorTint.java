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
public class ColorTint implements WorldView {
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

	public ColorTint(int planes, int sizeX, int sizeY, int offset) {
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
	public static void renderTile(ColorTint scene, int[] pixels, int index, int width, int plane, int x, int y) {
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

	public static void apply(ColorTint scene, CameraMode mode) {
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
		SoftwareRasterizer.drawScene(this, cameraX, cameraY, cameraZ, pitch, yaw, plane);
		this.dirty = false;
	}

	/**
	 * Draws the scene through the transform with the camera state set up by the caller.
	 */
	public static void applyTint(ColorTint scene, Model3 transform, boolean clipped) {
		scene.render(scene.cameraXFar << 7, scene.cameraYFar << 7, 0, 0, 0, 0, scene.hoverX, scene.hoverY, !clipped);
	}

	public void applyTintDynamic(Model3 transform, boolean clipped) {
		applyTint(this, transform, clipped);
	}

	/**
	 * Starts a world tick: the actors and objects added for the last frame are dropped.
	 */
	public static void applyTint(ColorTint scene, int cycle) {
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
	public static boolean addToScene(ColorTint scene, int plane, int x, int y, int height, int size, Actor3 actor, int orientation, long tag, AbstractRenderable renderable) {
		if (!scene.contains(plane, x >> 7, y >> 7)) {
			return false;
		}
		scene.frameEntities.add(new FrameEntity(plane, x, y, height, renderable != null ? renderable : actor, orientation, tag));
		return true;
	}

	/**
	 * Puts the pile of up to three ground items on the tile, the best one on top.
	 */
	public static void addTileItems(ColorTint scene, int plane, int x, int y, int height, Session best, long tag, Session second, Session third, int tileFlags) {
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
