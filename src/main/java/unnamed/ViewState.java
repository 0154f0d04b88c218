/*
 * Wraps one LruCache2 given at construction; the field stays reassignable.
 */
package unnamed;

/**
 * A view and the bounded cache that backs it.
 */
public class ViewState {
	LruCache2 bounds;

	ViewState(LruCache2 bounds) {
		this.bounds = bounds;
	}
}
