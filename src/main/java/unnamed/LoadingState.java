package unnamed;

/**
 * Holds the update-server request pump, whose pending count the loading box waits on, and the
 * scene whose load is in progress.
 */
public class LoadingState {
	static RequestPump instance;
	static SceneNode pendingScene;
}
