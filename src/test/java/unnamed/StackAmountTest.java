package unnamed;

import java.util.stream.IntStream;
import org.junit.Test;

/**
 * A stack in the inventory shows its amount: the 250 coins of the first slot (the cell at the
 * side panel's top left, 36 x 32 at 553, 205) in the small amounts' yellow.
 */
public class StackAmountTest extends LoggedInSession {
	@Test
	public void coinsShowTheirAmount() throws Exception {
		int[] pixels = this.fixture.game.frameBuffer.pixels;
		GameFixture.await(() -> IntStream.range(0, 36 * 32).anyMatch(i -> (pixels[553 + i % 36 + (205 + i / 36) * 765] & 16777215) == 16776960),
				"the coins' amount");
	}
}
