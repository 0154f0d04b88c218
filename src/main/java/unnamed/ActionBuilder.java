/*
 * A thin layer over EventBuilder and the menu. build and create both return EventBuilder.forEntity
 * for the component, and apply turns a component's option strings into menu entries.
 */
package unnamed;

/**
 * The script event (ScriptEvent) a component's listener runs is built by EventBuilder: the
 * component is its source, and the listener's array (a script id first, then its arguments)
 * becomes its arguments. apply adds a component's options to the open menu.
 */
public class ActionBuilder {

	public static EventBuilder build(CacheEntry source, int guard) {
		return EventBuilder.forEntity(source, guard);
	}

	public static EventBuilder create(CacheEntry source, int guard) {
		return EventBuilder.forEntity(source, guard);
	}

	/**
	 * Adds the component's options (strings, 1-based in the menu entry) to the open menu, last
	 * first, with the component's name (text) as the target, in the top-level world view (0), where
	 * the click handler looks for the view of each entry.
	 */
	static void apply(CacheEntry entry, byte check) {
		if (null == entry.strings) {
			return;
		}
		// Walking backwards adds the last option first. Null and empty options are skipped but
		// keep their slot number, so the third option always reports 3.
		for (int index = entry.strings.length - 1; index >= 0; index--) {
			String option = entry.strings[index];
			if (null != option && !option.isEmpty()) {
				ResourceLoader2.addMenuEntry(option, entry.text, 57, index + 1, entry.childIndex * 2057272963, entry.id * 1907556135, entry.itemId * 2135834159, false, 0, 0);
			}
		}
	}
}
