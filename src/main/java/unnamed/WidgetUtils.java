/*
 * Plain holder of a cache entry, its data and an entry count.
 */
package unnamed;

/**
 * A widget with the data it shows and a count of its entries.
 */
public class WidgetUtils {
	CacheEntry entity;
	Object data;
	int count;
}
