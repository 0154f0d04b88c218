/*
 * Sets the server's offer table before the class's fixture starts. It then listens for offer
 * changes on the host's event bus and waits for the slot to reach SOLD. The first change heard
 * must be the open sell offer. The last must be the very object in the client's slot 3, with
 * totals that follow from the quantity and price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;
import net.runelite.api.events.GrandExchangeOfferChanged;
import net.runelite.client.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An offer slot through the client the launcher starts: Alice's open offer trades one more each
 * tick, and the host hears each change of its slot until it is complete.
 */
public class OfferSessionTest extends LoggedInSession {
	@BeforeClass
	public static void offers() {
		// @BeforeClass runs before the fixture rule and the login, so the entry is in place when
		// alice logs in.
		System.setProperty("gameserver.offers", "alice:3 sell 4151 1500 10");
	}

	@Test
	public void offerTradesUntilSoldAndTheHostHears() throws Exception {
		List<GrandExchangeOfferChanged> heard = new CopyOnWriteArrayList<>();
		this.fixture.host.getEventBus().register(new Object() {
			@Subscribe
			public void onGrandExchangeOfferChanged(GrandExchangeOfferChanged event) {
				heard.add(event);
			}
		});
		GameFixture.await(() -> heard.stream().anyMatch(event -> event.getOffer().getState() == GrandExchangeOfferState.SOLD), "the offer sold");
		GrandExchangeOfferChanged selling = heard.get(0);
		assertEquals(3, selling.getSlot());
		assertEquals(GrandExchangeOfferState.SELLING, selling.getOffer().getState());
		GrandExchangeOffer sold = heard.get(heard.size() - 1).getOffer();
		// The event carries the client's own offer object, the same instance as the slot entry.
		assertSame(client.entries[3], sold);
		assertEquals(4151, sold.getItemId());
		assertEquals(10, sold.getQuantitySold());
		// 10 sold at 1500 each makes 15000 spent.
		assertEquals(15000, sold.getSpent());
	}
}
