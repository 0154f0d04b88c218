/*
 * A fixed set of six font keys, each carrying the group name looked up in both archives;
 * FontLoader caches fonts by these instances.
 */
package unnamed;

/**
 * The fonts the loader builds; name is the group of each one in the fonts archive and in the
 * sprites archive.
 */
public final class FontName {
	public static final FontName SMALL = new FontName("small");
	public static final FontName REGULAR = new FontName("regular");
	public static final FontName BOLD = new FontName("bold");
	public static final FontName LARGE = new FontName("large");
	public static final FontName HEADER = new FontName("header");
	public static final FontName FANCY = new FontName("fancy");

	final String name;

	/**
	 * Package-private, so code outside the package can use only the six constants.
	 */
	FontName(String name) {
		this.name = name;
	}
}
