/*
 * Two shared static lists whose references are final while their contents change.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The EntryNodes WidgetFrame.collectEntries gathered: all of them, and the current selection.
 */
public class EntryIndex {
	static final ArrayList all = new ArrayList();
	static final ArrayList selected = new ArrayList();
}
