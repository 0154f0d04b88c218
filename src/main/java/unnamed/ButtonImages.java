/*
 * Shared holder of the login box sprite, plus a per-instance entry that reset clears.
 */
package unnamed;

/**
 * Holds the login box background sprite ("titlebox"), drawn behind the login screen texts. An
 * instance carries one widget entry.
 */
public class ButtonImages {
	static IndexedSprite titleBox;
	CacheEntry entry;

	void reset() {
		this.entry = null;
	}
}
