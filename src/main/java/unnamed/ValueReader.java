/*
 * Declares the query and formatting methods that a reader of indexed values must supply. subOpsAt,
 * select and withIndex each return another ValueReader, and a static setBounds helper writes into
 * a Region.
 */
package unnamed;

public interface ValueReader {

	public boolean check(final int value);

	public boolean isEnabled(final int value);

	public boolean hasNext();

	public int getIndex(byte mode);

	public boolean isEmpty();

	public int getLength();

	public boolean accepts(final int key);

	public String formatName(int i, int[] entry);
	 
	public String formatLabel(int i, int[] entry);
	 
	public String formatText(int i, int[] entry);

	/**
	 * The text of an op, its conditions read against the client variables.
	 */
	public String getOp(int operation);
	 
	public String formatEntry(int i, int[] entry, byte mode);
	 
	public boolean isReady();
	 
	public boolean matches(int value);
	 
	public boolean supports(int id);
	 
	public boolean contains(int key);
	 
	public int getCount();
	 
	public int getOffset();
	 
	public ValueReader subOpsAt(int index);
	 
	/**
	 * Writes width and height into the Region, each multiplied by its own constant rather than
	 * stored as given.
	 */
	public static void setBounds(Region rect, int width, int height) {
		if (rect == null) {
			rect.getBottomEdge();
		}
		rect.width = width * -1274172849;
		rect.height = -1030214235 * height;
	}
	 
	public ValueReader select(int index);
	 
	public ValueReader withIndex(int index, byte mode);
	 
	public boolean compare(int oldIndex, int newIndex);
 
}
