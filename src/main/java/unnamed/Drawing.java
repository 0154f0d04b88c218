/*
 * Keeps the selected clan channel as shared static state and forwards screen projection to
 * SceneRenderer2.
 */
package unnamed;

/**
 * Holds the clan channel the clan channel script ops (3850 on) act on; the select ops set it from
 * the pending channel or from the client's channels.
 */
public class Drawing {
	static ClanChannelImpl activeClanChannel;

	/**
	 * Projects the fine point (x, y) of the view, height above the ground there, onto the
	 * viewport: the result is in SceneRenderer2.lastX and lastY (-1 when it is off screen).
	 */
	static void computeScreenPosition(SceneNode node, int x, int y, int height, int offset, byte check) {
		// Only the first five arguments reach SceneRenderer2, and check is not passed on; read
		// lastX and lastY right after this call, before another projection overwrites them.
		SceneRenderer2.computeScreenPosition(node, x, y, height, offset);
	}
}
