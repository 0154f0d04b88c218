package unnamed;

/**
 * Holds the scene whose load is in progress.
 */
public class LoadingState {
	static SceneNode pendingScene;
}
