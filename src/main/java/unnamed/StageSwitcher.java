/*
 * Stores the given stage in the shared client.loadingStage, replacing whatever stage was there.
 */
package unnamed;

/**
 * Moves the loader to its next stage.
 */
public final class StageSwitcher {

	public static void setStage(LoadingStage stage, int guard) {
		client.loadingStage = stage;
	}
}
