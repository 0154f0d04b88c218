/*
 * Waits until the yellow 16776960 is drawn within the first inventory cell's box at 553, 205 in
 * the logged-in session.
 */
package unnamed;

import org.junit.Test;

/**
 * A stack in the inventory shows its amount: the 250 coins of the first slot (the cell at the
 * side panel's top left, 36 x 32 at 553, 205) in the small amounts' yellow.
 */
public class StackAmountTest extends LoggedInSession {
	@Test
	public void coinsShowTheirAmount() throws Exception {
		GameFixture.await(() -> shows(16776960, 553, 205, 36, 32), "the coins' amount");
	}
}
