/*
 * Pairs a fixed int id with a label in an immutable object. The single shared instance, DEFAULT,
 * has id 0.
 */
package unnamed;

/**
 * The naming rule a TextKey resolves its key with (LoginFlags.resolveKey). DEFAULT is the rule
 * used when none is given.
 */
public class ResourceLoader {
	static final ResourceLoader DEFAULT = new ResourceLoader(0, "default");
	final int id;
	final String label;

	ResourceLoader(int id, String label) {
		this.id = id;
		this.label = label;
	}
}
