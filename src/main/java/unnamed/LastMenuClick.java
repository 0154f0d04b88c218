/*
 * Keeps a single static reference to a menu entry, shared by the whole client and null until set.
 */
package unnamed;

/**
 * The menu entry clicked last, kept so a click on an entry the menu no longer holds can be
 * matched and replayed (see ScriptFile.processMenuClick).
 */
public class LastMenuClick {
	static MenuEntry lastMenuEntry;
}
