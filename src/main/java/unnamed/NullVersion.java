/*
 * Returns SIGNED_BYTE from every getType call, whatever the argument, and holds one static
 * CacheEntry.
 */
package unnamed;

/**
 * The width of small lighting values (ambient, contrast) in definitions: signed bytes. Also
 * holds the component that the script now running acts on.
 */
public class NullVersion implements Version {
	static CacheEntry NULL_ENTRY;

	@Override
	public Version.Width getType(int unused) {
		return Version.Width.SIGNED_BYTE;
	}
}
