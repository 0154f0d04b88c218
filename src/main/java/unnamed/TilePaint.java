package unnamed;

import net.runelite.api.SceneTilePaint;

/**
 * A flat tile drawn in colours at its four corners, with an optional texture.
 */
public class TilePaint implements SceneTilePaint {
}
