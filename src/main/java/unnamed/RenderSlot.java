/*
 * Holds one layer's matrices for SceneController: the constructor allocates the primary, queued
 * and secondary matrices, and SceneController.addToLayer appends transforms to queued and sets the
 * active and sorted flags.
 */
package unnamed;

class RenderSlot {

	public Matrix4 primary;
	public boolean sorted;
	public Matrix4 queued;
	public boolean active;
	public Matrix4 secondary;

	public static boolean matches(LayoutNode node, Object value) {
		if (node == null)
		{
			node.hashCode();
		}
		return node.containsNode((LinkedNode2) value);
	}

	public static void setEnabled(VolumePreferences preferences, boolean muted) {
		if (preferences == null)
		{
			preferences.setAreaMutedRaw(muted);
		}
		preferences.areaMuted = muted;
		PathTarget.report(-1735565954);
	}

	public RenderSlot() {
		super();
		this.queued = new Matrix4();
		this.primary = new Matrix4();
		this.secondary = new Matrix4();
	}

}
