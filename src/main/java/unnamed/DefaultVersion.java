/*
 * Answers UNSIGNED_SHORT whatever argument is passed.
 */
package unnamed;

/**
 * The width of model ids in definitions: unsigned shorts.
 */
public class DefaultVersion implements Version {
	@Override
	public Version.Width getType(int unused) {
		return Version.Width.UNSIGNED_SHORT;
	}
}
