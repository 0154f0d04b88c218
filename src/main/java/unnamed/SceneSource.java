/*
 * Lookup interface that returns ColourDefinition tiles by coordinates or by index. Its static
 * getDescription returns null for any non-null rect.
 */
package unnamed;

public interface SceneSource
{
	public ColourDefinition getTileAt(int i, int j);

	public ColourDefinition getTileAtIndex(int i);

	public static String getDescription(Region rect)
	{
		if (rect == null)
			rect.getYLeft();
		return null;
	}

	public ColourDefinition getTileByIndex(int i);
}
