/*
 * Provides a single static render step that only writes a trace line to client.logger; the private
 * constructor prevents instances.
 */
package unnamed;

/**
 * The draw pass that ActionType.refreshWorld runs between the projectiles (SceneOverlay) and the
 * graphics objects. No file of the client says what this pass places in the scene, so this client
 * places nothing in it.
 */
final class ScenePrompts {

	private ScenePrompts() {
	}

	static void render(int guard) {
		client.logger.trace("Scene pass between projectiles and graphics objects: nothing to place");
	}
}
