/*
 * listing is final, so a page never changes its PageData.
 */
package unnamed;

/**
 * A view on the page (PageData) whose item list it lists.
 */
public class ItemPage {
	final PageData listing;

	public ItemPage(PageData listing) {
		this.listing = listing;
	}
}
