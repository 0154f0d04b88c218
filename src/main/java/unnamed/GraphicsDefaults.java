/*
 * A single static Archive slot with no behaviour; it stays null until something assigns it.
 */
package unnamed;

/**
 * Static home of the defaults entry reported in the settings packets. The graphics defaults
 * themselves are an ObjectDefinition (Defaults.graphics).
 */
public class GraphicsDefaults {
	static Archive graphics;
}
