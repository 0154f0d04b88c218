package unnamed;

/**
 * Holds the actor that a pending walk is aimed at; SocialManager.tryWalkTo reads and clears it.
 */
public class MagicAssets {
	static Actor3 sharedCache;
}
