package unnamed;

/**
 * Detaches an open sub-interface (MenuRenderer) from the component tree when the world is left.
 */
public class ComponentLayout {
	static final ComponentLayout shared = new ComponentLayout();

	/**
	 * Unlinks the node from the open sub-interfaces of tree.
	 */
	public void detachNode(MenuRenderer node, boolean unload, PathController tree, int guard) {
		node.unlink();
	}
}
