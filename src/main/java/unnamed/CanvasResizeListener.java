/*
 * Keeps the owning client's canvasSize in step with its canvas by copying the canvas size on every
 * resize event.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CanvasResizeListener extends ComponentAdapter {
	public final client owner;

	public void componentResized(ComponentEvent event) {
		this.owner.canvasSize = this.owner.canvas.getSize();
	}

	public CanvasResizeListener(client owner) {
		this.owner = owner;
	}
}
