/*
 * A single mutable colour; TileScene.renderTile fills all 16 minimap cells with it unless it is 0.
 */
package unnamed;

import net.runelite.api.SceneTilePaint;

/**
 * A flat tile drawn in one colour; rgb is also its minimap colour (0 draws nothing).
 */
public class TilePaint implements SceneTilePaint {
	public int rgb;

	public TilePaint(int rgb) {
		this.rgb = rgb;
	}
}
