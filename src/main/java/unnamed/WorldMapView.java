/*
 * Keeps the map view's state between frames and is driven from outside. updateHover and
 * updateButtons feed in the mouse and pass drag steps and clicks to
 * MovementHelper.stepTowardTarget and SceneController.processTileClick, which read and write its
 * fields. update then moves the centre to any pending target through moveStep, which clamps it to
 * the area. scaleRegion draws around that centre. The renderer and the area come from
 * WorldMapHolder.loader, so until the loader is ready scaleRegion only blanks the widget.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The world map view (one instance, TintDefinition.defaults): the area shown (tileMap), the view
 * centre in tiles of that area (tileOriginX/Y), the widget it is drawn in (pixelOriginX/Y and
 * its size) and the zoom in pixels per tile (tileScale). Dragging with the mouse moves the
 * centre: originX/Y is where the drag began, startX/Y the centre at that moment and targetX/Y
 * the centre the drag asks for (-1 when none); clickX/Y and clickTime are the mouse position and
 * time of the press that began it, so a release close by and soon after is a click on the hovered
 * tile (SceneController.processTileClick). Int fields are stored multiplied; the pairs are the ones
 * their readers use.
 */
public class WorldMapView {
	static final float DEFAULT_SCALE = 4.0F;
	static final int ELEMENT_TRIGGER_BASE = 10;

	MapData tileMap;
	int tileOriginX;
	int tileOriginY;
	int pixelOriginX;
	int pixelOriginY;
	int pixelWidth;
	int pixelHeight;
	float tileScale = DEFAULT_SCALE;
	double speed = DEFAULT_SCALE;
	Coordinate hoveredObject;
	int originX;
	int originY;
	int startX;
	int startY;
	/**
	 * Starts at the same stored value that reset and resetPosition restore, which marks that there
	 * is no drag target.
	 */
	int targetX = -594948613;
	int targetY;
	boolean dragging;
	boolean pendingClick;
	int clickX;
	int clickY;
	long clickTime;
	Object target;
	int cycle;
	int count;
	int configuredValue;
	final List primary = new ArrayList();
	final List secondary = new ArrayList();
	final List combined = new ArrayList();

	WorldMapView() {
	}

	/**
	 * The zoom in pixels per tile the map is drawn at (the renderer scales by it).
	 */
	public float getWorldMapZoom() {
		return this.tileScale;
	}

	WorldMapRendererImpl renderer() {
		return WorldMapHolder.loader == null ? null : WorldMapHolder.loader.renderer;
	}

	MapData getWorldMapData() {
		if (this.tileMap == null && WorldMapHolder.loader != null) {
			// The area is cached once a loader is seen; before that every call checks again.
			this.tileMap = WorldMapHolder.loader.area;
		}

		return this.tileMap;
	}

	int getScaledWidth(int unused) {
		// Pixels divided by pixels per tile: a 512 pixel wide widget at scale 4 shows 128 tiles.
		return (int) (this.pixelWidth / this.tileScale);
	}

	int getScaledHeight(int unused) {
		return (int) (this.pixelHeight / this.tileScale);
	}

	/**
	 * Idle means there is no loaded map to move over, so the view only snaps.
	 */
	boolean isIdle(byte unused) {
		WorldMapRendererImpl renderer = this.renderer();
		return this.getWorldMapData() == null || renderer == null || !renderer.isReady();
	}

	/**
	 * The widget moved or the interface was scaled: the view forgets the drag and the hovered tile.
	 */
	void reset() {
		this.targetX = -594948613;
		this.dragging = false;
		this.pendingClick = false;
		this.hoveredObject = null;
	}

	void reset(byte unused) {
		this.reset();
	}

	void resetOrigin(int unused) {
		this.originX = 0;
		this.originY = 0;
	}

	/**
	 * Called with the mouse position before a drag step; a new drag remembers the centre it
	 * starts from.
	 */
	void updateTarget(int mouseX, int mouseY, boolean newDrag, long time) {
		this.speed = this.tileScale;
		if (newDrag) {
			// Only a new drag records the starting centre; later steps keep it, so each move stays
			// relative to where the drag began.
			this.startX = this.tileOriginX;
			this.startY = this.tileOriginY;
		}
	}

	/**
	 * Stops the drag; the centre stays where it is.
	 */
	static void resetPosition(WorldMapView view, byte unused) {
		view.targetX = -594948613;
		view.dragging = false;
	}

	/**
	 * Moves the centre to (x, y), kept inside the area.
	 */
	static void moveStep(WorldMapView view, int x, int y, boolean unused, int unused2) {
		MapData area = view.getWorldMapData();
		if (area != null) {
			// The area's size in tiles is its region span times 64: regions 10 to 12 give 192, so
			// x is clamped to 0 through 191.
			int width = (area.getMaxX((byte) 0) - area.getMinX(0) + 1) * 64;
			int height = (area.getMaxY((byte) 0) - area.getMinY(0) + 1) * 64;
			x = Math.max(0, Math.min(x, width - 1));
			y = Math.max(0, Math.min(y, height - 1));
		}

		// Stored multiplied; scaleRegion multiplies them back when it works out the centre.
		view.tileOriginX = x * 875178569;
		view.tileOriginY = y * -152666241;
	}

	void setBounds(int x, int y, int width, int height) {
		this.pixelOriginX = x * 1159176323;
		this.pixelOriginY = y * 1278135399;
		// Width and height stay plain, unlike the origins, and getScaledWidth and getScaledHeight
		// read them as they are.
		this.pixelWidth = width;
		this.pixelHeight = height;
	}

	/**
	 * The widget's bounds and the mouse for this frame: while a drag is on, the centre follows the
	 * mouse (a step from where the drag began); outside the widget nothing is hovered.
	 */
	void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, int unused) {
		this.setBounds(x, y, width, height);
		if (this.dragging) {
			// While a drag is on, every hover frame passes the mouse to stepTowardTarget, with the
			// two flags set the opposite way from the press in updateButtons.
			MovementHelper.stepTowardTarget(this, mouseX, mouseY, true, false);
		}

		if (!inside) {
			this.hoveredObject = null;
		}
	}

	/**
	 * Mouse buttons over the map: a press of the first button begins a drag (and remembers where
	 * and when), its release ends it and clicks the hovered tile if the mouse hardly moved; the
	 * second button drops the drag.
	 */
	void updateButtons(int mouseX, int mouseY, boolean firstDown, boolean secondDown, int unused) {
		// The press is acted on once: while the button stays down, dragging is already true and
		// nothing restarts.
		if (firstDown && !this.dragging) {
			this.dragging = true;
			this.pendingClick = true;
			MovementHelper.stepTowardTarget(this, mouseX, mouseY, false, true);
		} else if (!firstDown && this.dragging) {
			// processTileClick runs before pendingClick is cleared, so it still sees the click
			// pending from the press.
			SceneController.processTileClick(this, mouseX, mouseY, true, RegionDecoder.getServerTime(0));
			this.pendingClick = false;
			resetPosition(this, (byte) 0);
		}

		// Checked after the first button, so the second button ends a drag even if the drag began
		// in this same frame.
		if (secondDown) {
			this.pendingClick = false;
			resetPosition(this, (byte) 0);
		}
	}

	/**
	 * The mouse is over the map widget this frame: the tile under it becomes the hovered one.
	 */
	static void handleContentClick(WorldMapView view, int x, int y, int width, int height, int mouseX, int mouseY, byte unused) {
		view.setBounds(x, y, width, height);
		SceneController.processTileClick(view, mouseX, mouseY, false, RegionDecoder.getServerTime(0));
	}

	/**
	 * The per-frame step outside input: the centre follows a pending drag target.
	 */
	void update() {
		// Moves only when a target is set; the stored targets are multiplied back before moveStep
		// uses them.
		if (this.targetX * -419771699 != -1) {
			moveStep(this, this.targetX * -419771699, this.targetY * -231118173, false, 0);
		}
	}

	/**
	 * Draws the map into (x, y, width, height): the tiles of the view and then its elements.
	 */
	void scaleRegion(int x, int y, int width, int height, int cycle, double zoom) {
		WorldMapRendererImpl renderer = this.renderer();
		MapData area = this.getWorldMapData();
		if (renderer == null || area == null || !renderer.isReady()) {
			this.clearRegion(x, y, width, height, 0);
			return;
		}

		// A zoom of 0 or less keeps the current scale.
		if (zoom > 0.0D) {
			this.tileScale = (float) zoom;
		}

		this.setBounds(x, y, width, height);
		// Half the widget in tiles, rounded up: 512 pixels at scale 4 gives 64, so a centre at
		// 3200 spans 3136 to 3264.
		int halfWidth = (int) Math.ceil(width / this.tileScale / 2.0F);
		int halfHeight = (int) Math.ceil(height / this.tileScale / 2.0F);
		// The centre is the area's first tile (its minimum region times 64) plus the view offset
		// within the area.
		int centerX = area.getMinX(0) * 64 + this.tileOriginX * -2010257415;
		int centerY = area.getMinY(0) * 64 + this.tileOriginY * -1078378369;
		int viewX = centerX - halfWidth;
		int viewY = centerY - halfHeight;
		int viewX2 = centerX + halfWidth;
		int viewY2 = centerY + halfHeight;
		renderer.drawTiles(viewX, viewY, viewX2, viewY2, x, y, x + width, y + height, 1979610217);
		renderer.drawObjectSets(viewX, viewY, viewX2, viewY2, x, y, x + width, y + height, new HashSet(), new HashSet(), cycle, 0, false, (byte) 0);
	}

	/**
	 * Blanks the map widget, as while the map is still loading.
	 */
	void clearRegion(int x, int y, int width, int height, int unused) {
		DrawHelper.fillRect(x, y, width, height, 0);
	}

	/**
	 * A menu option (1008 to 1012) on a map element: raises the element's script event, trigger
	 * 10 for the first option up to 14 for the fifth, with the element as its argument.
	 */
	void dispatch(int option, int elementId, Position2 from, Position2 to, int unused) {
		// Option 1008 gives trigger 10, 1010 gives 12 and 1012 gives 14.
		ScriptEvent event = new ScriptEvent(ELEMENT_TRIGGER_BASE + option - 1008);
		// The element id is wrapped in a ChatMessages, followed by the from and to positions, in
		// that order.
		event.args = new Object[] { new ChatMessages(elementId), from, to };
		client.scriptQueues.enqueueEntity(event, 1801663140);
	}
}
