/*
 * A new model starts with an empty list and store pointing at itself, so reading store.items works
 * before any other store is set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A list of items over a backing store; a model with no other store is its own.
 */
public class ListModel {
	public ListModel store;
	public ArrayList items;

	public ListModel() {
		this.items = new ArrayList();
		this.store = this;
	}
}
