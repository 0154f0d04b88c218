/*
 * Stores only the owner and the name. Every metric comes from a subclass through the abstract
 * getters, which decide for themselves what the check arguments of getSize and getOffset mean.
 */
package unnamed;

/**
 * A named entry of a text host with its layout metrics: the stride, size and width of one cell,
 * its height, and the border, margin, depth and offset around it.
 */
public abstract class TextEntryBase {
	final TextHost owner;
	final String name;

	TextEntryBase(TextHost owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public abstract int getStride();

	public abstract int getBorder();

	public abstract int getSize(byte check);

	public abstract int getDepth();

	public abstract int getOffset(int check);

	public abstract int getMargin();

	public abstract int getWidth();

	public abstract int getHeight();
}
