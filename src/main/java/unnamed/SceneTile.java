/*
 * Exposes one tile of a TileScene as a Tile by indexing the scene's per-tile arrays with
 * packedPosition. Reads and writes go straight to shared scene state, so any other view of the
 * same position sees them. packedPosition holds the plane in two bits above shiftPlane, x above
 * shiftX under maskX, and y in the low bits under maskY. Scene coordinates subtract the scene
 * offset. Game objects take five consecutive slots per tile in a flat array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTile implements Tile {
	public final TileScene scene;
	public SceneTile bridge;
	public final int packedPosition;

	public LocalPoint getLocalLocation() {
		// Example with shiftX 7, both masks 127 and offset 0: a packed value of (3 << 7) | 5 gives
		// x 3 and y 5.
		int x = this.packedPosition >> this.scene.shiftX & this.scene.maskX;
		int y = this.packedPosition & this.scene.maskY;
		return LocalPoint.fromScene(x - this.scene.offset, y - this.scene.offset, this.scene);
	}

	public Point getSceneLocation() {
		int x = this.packedPosition >> this.scene.shiftX & this.scene.maskX;
		int y = this.packedPosition & this.scene.maskY;
		int xx = x - this.scene.offset;
		int yy = y - this.scene.offset;
		return new Point(xx, yy);
	}

	public SceneObject getGroundObject() {
		return this.scene.groundObjects[this.packedPosition];
	}

	public void setSceneTilePaint(SceneTilePaint scenetilepaint) {
		this.scene.tilePaints[this.packedPosition] = (TilePaint)scenetilepaint;
	}

	public int getRenderLevel() {
		return this.scene.renderLevelAt(this.packedPosition);
	}

	public void setGroundObject(GroundObject groundobject) {
		this.scene.groundObjects[this.packedPosition] = (SceneObject)groundobject;
		// bit 0x800 marks a tile holding a ground object
		if (groundobject == null) {
			// -2049 has every bit set except 0x800, so only that flag is cleared and the tile's
			// other flags stay.
			this.scene.flags[this.packedPosition] &= -2049;
		}
		else {
			this.scene.flags[this.packedPosition] |= 2048;
		}

	}

	public int getSceneX() {
		return (this.packedPosition >> this.scene.shiftX & this.scene.maskX) - this.scene.offset;
	}

	public TilePaint getSceneTilePaint() {
		return this.scene.tilePaints[this.packedPosition];
	}

	public void setSceneTileModel(SceneTileModel scenetilemodel) {
		this.scene.tileModels[this.packedPosition] = (TileModel)scenetilemodel;
	}

	public ItemLayer getItemLayer() {
		return this.scene.itemLayers[this.packedPosition];
	}

	public DynamicObject[] getGameObjects() {
		// Slots packedPosition*5 through packedPosition*5+4 belong to this tile. The result is a
		// new array, so writing into it leaves the scene unchanged.
		return new DynamicObject[]{this.scene.gameObjects[this.packedPosition * 5 + 0], this.scene.gameObjects[this.packedPosition * 5 + 1], this.scene.gameObjects[this.packedPosition * 5 + 2], this.scene.gameObjects[this.packedPosition * 5 + 3], this.scene.gameObjects[this.packedPosition * 5 + 4]};
	}

	public int getSceneY() {
		return (this.packedPosition & this.scene.maskY) - this.scene.offset;
	}

	public TextFormatter getDecorativeObject() {
		return this.scene.decorativeObjects[this.packedPosition];
	}

	public WorldPoint getWorldLocation() {
		// Masking with 3 keeps two bits, so plane is always 0 to 3, whatever lies above them.
		int plane = this.packedPosition >> this.scene.shiftPlane & 3;
		int x = this.packedPosition >> this.scene.shiftX & this.scene.maskX;
		int y = this.packedPosition & this.scene.maskY;
		int xx = x - this.scene.offset;
		int yy = y - this.scene.offset;
		return WorldPoint.fromScene(this.scene, xx, yy, plane);
	}

	public List getGroundItems() {
		ItemLayer itemLayer = this.getItemLayer();
		if (itemLayer == null) {
			// A tile with no item layer gives null rather than an empty list. A layer whose top
			// node is not a GroundItem gives an empty list.
			return null;
		}
		else {
			List items = new ArrayList();
			LinkedNode2 node = itemLayer.getTop();

			// The walk stops at the first node that is not a GroundItem, which also ends it at the
			// chain's end.
			while(node instanceof GroundItem) {
				GroundItem item = (GroundItem)node;
				items.add(item);
				node = node.getNext();
			}

			return items;
		}
	}

	public SceneTile getBridge() {
		return this.bridge;
	}

	public int getTileSettings() {
		return this.scene.tileSettings[this.packedPosition];
	}

	public int getLogicalHeight() {
		return this.scene.logicalHeightAt(this.packedPosition);
	}

	public int getPlane() {
		return this.packedPosition >> this.scene.shiftPlane & 3;
	}

	public TileModel getSceneTileModel() {
		return this.scene.tileModels[this.packedPosition];
	}

	public WallObject getWallObject() {
		return this.scene.wallObjects[this.packedPosition];
	}

	public SceneTile(TileScene scene, int packedPosition) {
		this.scene = scene;
		this.packedPosition = packedPosition;
	}
}
