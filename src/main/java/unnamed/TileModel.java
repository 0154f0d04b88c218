package unnamed;

import net.runelite.api.SceneTileModel;

/**
 * A shaped tile (overlay over underlay) drawn as its own triangles.
 */
public class TileModel implements SceneTileModel {
}
