/*
 * Implementations get the PathController whose pending group they draw, and prepare takes the same
 * group before draw places it.
 */
package unnamed;

/**
 * What NodeIdStack.renderEntry drives to draw the interface group a PathController has pending:
 * prepare it, then draw it at a position.
 */
public interface InterfaceRenderer {

	void render(int x, int y, PathController path, int level, int flags);

	void prepare(int group, PathController path, int flags, int guard);

	void draw(int group, int offsetX, int offsetY, int x, int y, int clipX, int clipY, PathController path, int level, int guard);
}
