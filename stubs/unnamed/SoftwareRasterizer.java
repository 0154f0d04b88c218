// Stand-in for the client's 3D software rasterizer and scene draw (textured, shaded, depth-sorted
// triangles into pixels, the scene's models projected through the camera): they are not rebuilt.
// Triangles are filled in one flat colour with a depth test, and the scene is drawn flat from
// above, which lets the scene code run and leaves visible shapes in the pixel buffer.
package unnamed;

import net.runelite.api.Rasterizer;

public class SoftwareRasterizer implements Rasterizer {
	/**
	 * The projection scale: screen offset = world offset * zoom / depth.
	 */
	public int zoom = 512;
	/**
	 * Told when the scale changes.
	 */
	public Object listener;

	/**
	 * The pixels of the scene being drawn (its TileScene target), null for the DrawHelper target.
	 */
	public int[] target;

	public SoftwareRasterizer() {
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	static int average(int rgb1, int rgb2, int rgb3) {
		int red = ((rgb1 >> 16 & 255) + (rgb2 >> 16 & 255) + (rgb3 >> 16 & 255)) / 3;
		int green = ((rgb1 >> 8 & 255) + (rgb2 >> 8 & 255) + (rgb3 >> 8 & 255)) / 3;
		int blue = ((rgb1 & 255) + (rgb2 & 255) + (rgb3 & 255)) / 3;
		return red << 16 | green << 8 | blue;
	}

	/**
	 * Fills the screen-space triangle inside the DrawHelper clip. Where the target has depth, a
	 * pixel is written only when it is nearer (smaller z) than what is there, or nothing is there.
	 */
	static void fillTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int rgb) {
		int top = Math.max(DrawHelper.clipTop, (int) Math.ceil(Math.min(y1, Math.min(y2, y3))));
		int bottom = Math.min(DrawHelper.clipBottom - 1, (int) Math.floor(Math.max(y1, Math.max(y2, y3))));
		float area = (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
		if (area == 0.0F) {
			return;
		}
		float depth = (z1 + z2 + z3) / 3.0F;
		for (int y = top; y <= bottom; ++y) {
			float left = Float.MAX_VALUE;
			float right = -Float.MAX_VALUE;
			float[] xs = {x1, x2, x3, x1};
			float[] ys = {y1, y2, y3, y1};
			for (int e = 0; e < 3; ++e) {
				float ya = ys[e];
				float yb = ys[e + 1];
				if (ya != yb && y >= Math.min(ya, yb) && y <= Math.max(ya, yb)) {
					float ex = xs[e] + (xs[e + 1] - xs[e]) * (y - ya) / (yb - ya);
					left = Math.min(left, ex);
					right = Math.max(right, ex);
				}
			}
			int from = Math.max(DrawHelper.clipLeft, (int) Math.ceil(left));
			int to = Math.min(DrawHelper.clipRight - 1, (int) Math.floor(right));
			for (int x = from; x <= to; ++x) {
				int index = x + y * DrawHelper.width;
				float[] depths = DrawHelper.depthBuffer;
				if (depths != null) {
					if (depths[index] != 0.0F && depths[index] <= depth) {
						continue;
					}
					depths[index] = depth;
				}
				DrawHelper.pixels[index] = rgb;
			}
		}
	}
	/**
	 * Stand-in for the 3D scene draw: the planes up to the given one are drawn from above, lowest
	 * first, each tile a square of 8 pixels in its floor colour around the camera at the centre of
	 * the clip (16 units a pixel), and each tile's item pile and each actor or object of the frame a
	 * white dot: x and z are the camera's place on the ground, and pitch, yaw and the height y are
	 * not used. A world entity also draws its own view: its floor and the dots of its frame, each
	 * point placed and turned by the entity. While the mouse is over the view, the tile under it is
	 * found: a click on the ground marks it, and the actors standing on it are picked for the menu.
	 */
	static void drawScene(TileScene scene, int cameraX, int cameraY, int cameraZ, int pitch, int yaw, int plane) {
		int centerX = (DrawHelper.clipLeft + DrawHelper.clipRight) / 2;
		int centerY = (DrawHelper.clipTop + DrawHelper.clipBottom) / 2;
		int top = Math.max(0, Math.min(scene.planes - 1, plane));
		for (int level = 0; level <= top; ++level) {
			for (int x = 0; x < scene.sizeX; ++x) {
				for (int y = 0; y < scene.sizeY; ++y) {
					drawTile(scene, scene.tileIndex(level, x, y), centerX + ((x << 7) + 64 - cameraX) / 16, centerY - ((y << 7) + 64 - cameraZ) / 16);
				}
			}
		}
		// The tile under the mouse (TileScene.updateHover, relative to the clip): a click on the
		// ground (ScriptFile.resetScriptState sets flag) marks it for the walk.
		int tileX = ((DrawHelper.clipLeft + scene.hoverX - centerX) * 16 + cameraX) >> 7;
		int tileY = ((centerY - DrawHelper.clipTop - scene.hoverY) * 16 + cameraZ) >> 7;
		if (scene.flag && scene.hoverPlane != -1) {
			scene.markStart = tileX;
			scene.markEnd = tileY;
			scene.flag = false;
		}
		for (int level = 0; level <= top; ++level) {
			for (int x = 0; x < scene.sizeX; ++x) {
				for (int y = 0; y < scene.sizeY; ++y) {
					if (scene.itemLayers[scene.tileIndex(level, x, y)] != null) {
						DrawHelper.fillRect(centerX + ((x << 7) + 64 - cameraX) / 16 - 1, centerY - ((y << 7) + 64 - cameraZ) / 16 - 1, 3, 3, 16777215);
					}
				}
			}
		}
		if (Debug.mouseInViewport) {
			pickActors(scene, tileX, tileY, top);
		}
		for (Object entry : scene.frameEntities) {
			TileScene.FrameEntity entity = (TileScene.FrameEntity) entry;
			if (entity.plane <= top) {
				if (entity.renderable instanceof WorldEntity) {
					drawView((WorldEntity) entity.renderable, centerX - cameraX / 16, centerY + cameraZ / 16);
				}
				DrawHelper.fillRect(centerX + (entity.x - cameraX) / 16 - 1, centerY - (entity.y - cameraZ) / 16 - 1, 3, 3, 16777215);
			}
		}
	}

	/**
	 * A world entity's view, as drawScene draws a scene's plane 0 and frame entities: each point of
	 * the view turned into the parent (WorldEntity.resolvePosition), whose fine (0, 0) is at (px, py).
	 */
	static void drawView(WorldEntity entity, int px, int py) {
		TileScene view = entity.view.scene;
		for (int x = 0; x < view.sizeX; ++x) {
			for (int y = 0; y < view.sizeY; ++y) {
				Vector3 at = entity.resolvePosition((x << 7) + 64, (y << 7) + 64, 0);
				drawTile(view, view.tileIndex(0, x, y), px + (int) at.x / 16, py - (int) at.z / 16);
				at.release();
			}
		}
		for (Object entry : view.frameEntities) {
			TileScene.FrameEntity actor = (TileScene.FrameEntity) entry;
			Vector3 at = entity.resolvePosition(actor.x, actor.y, 0);
			DrawHelper.fillRect(px + (int) at.x / 16 - 1, py - (int) at.z / 16 - 1, 3, 3, 16777215);
			at.release();
		}
	}

	/**
	 * The tags of the actors whose tiles (size by size from the one under their south-west corner)
	 * hold the tile under the mouse go on the pick list from slot 1 on (after the empty slot 0 the
	 * game view's draw leaves), in the order they are drawn.
	 */
	static void pickActors(TileScene scene, int tileX, int tileY, int top) {
		int count = Debug.pickedCount * 1017035227;
		for (Object entry : scene.frameEntities) {
			TileScene.FrameEntity entity = (TileScene.FrameEntity) entry;
			if (entity.plane <= top && entity.renderable instanceof Actor3 && count + 1 < Debug.pickedTags.length) {
				int size = ((Actor3) entity.renderable).size * -2006817009;
				int westX = (entity.x - size * 64 + 64) >> 7;
				int southY = (entity.y - size * 64 + 64) >> 7;
				if (tileX >= westX && tileX < westX + size && tileY >= southY && tileY < southY + size) {
					++count;
					Debug.pickedTags[count] = entity.tag;
					Debug.pickedDepths[count] = 0;
				}
			}
		}
		Debug.pickedCount = count * -1460364717;
	}

	/** A tile's square of 8 pixels around (px, py) in its floor colour; none where it has no floor. */
	static void drawTile(TileScene scene, int index, int px, int py) {
		int rgb = 0;
		TilePaint paint = scene.tilePaints[index];
		TileModel model = scene.tileModels[index];
		if (paint != null) {
			rgb = paint.rgb;
		} else if (model != null) {
			rgb = model.overlayRgb != 0 ? model.overlayRgb : model.underlayRgb;
		}
		if (rgb != 0) {
			DrawHelper.fillRect(px - 4, py - 4, 8, 8, rgb);
		}
	}
}
