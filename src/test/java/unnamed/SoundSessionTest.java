/*
 * Prepares the eating effect once to learn its sample length. A per-tick hook then records every
 * effect stream of that length. Once the bread shows among the widget items, the test clicks its
 * centre and waits for such a stream, then checks that its samples reach a real level.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import gameserver.content.SoundContent;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

/**
 * Eating the bread (its first option) plays its sound effect, synthesized: the stand-in's SOUND
 * names it, and its samples go into the effects mixer the client's output mixes.
 */
public class SoundSessionTest extends LoggedInSession {
	@Test
	public void eatingPlaysItsSynthesizedEffect() throws Exception {
		// the effect's length, read on the client's thread (the archive is the client's)
		PcmSound eat = this.fixture.onClientThread(() -> Factory.create(SoundEffects.archive, SoundContent.eat,
				Archive3.findIndex(SoundEffects.archive, SoundContent.eat, 0) - 1).prepare(false));
		// A concurrent list, since the tick hook adds to it while the awaits and the checks read
		// it.
		List<SoundStream> played = new CopyOnWriteArrayList<>();
		eachTick(() -> {
			// The hook scans the mixer every tick, so a short effect is seen before it finishes
			// and leaves the mixer.
			for (Object stream : SoundMixer.effects.streams) {
				if (stream instanceof SoundStream && ((SoundStream) stream).sound.data.length == eat.data.length) {
					played.add((SoundStream) stream);
				}
			}
		});
		GameFixture.await(() -> this.fixture.game.getWidgetItems().stream().anyMatch(item -> item.getId() == 4), "the bread shown");
		// The click goes to the centre of the bread item's canvas bounds, item id 4.
		Rectangle bread = this.fixture.game.getWidgetItems().stream().filter(item -> item.getId() == 4).findFirst().get().getCanvasBounds();
		this.fixture.click((int) bread.getCenterX(), (int) bread.getCenterY());
		GameFixture.await(() -> !played.isEmpty(), "the effect in the mixer");
		SoundStream node = played.get(0);
		assertTrue(node.getValue() > 0);
		int peak = 0;
		for (short sample : node.sound.data) {
			peak = Math.max(peak, Math.abs(sample));
		}
		// The loudest sample must pass 1000, so a stream of near-zero samples fails.
		assertTrue("a silent effect", peak > 1000);
	}
}
