/*
 * Logs in, clicks the World map button, waits until the panel shows grass only right of its
 * centre, drags, and waits until grass reaches the left point too.
 */
package unnamed;

import org.junit.Test;

/**
 * The world map through the client the launcher starts: the World map button opens it in the side
 * panel (190 x 261 at 553, 205), drawn from the stand-in's world map archives centred on the
 * area's south-west corner (the region's grass fills its top right quarter), and a drag moves it.
 */
public class WorldMapSessionTest extends LoggedInSession {
	/**
	 * The ground colour the test expects in the region.
	 */
	static final int GRASS = 0x4a7a2c;

	@Test
	public void mapIsDrawnAndMovedByADrag() throws Exception {
		this.fixture.click(450, 372);
		// Grass at x 700 and nothing at x 600 show the map centred on the corner, with the region
		// only to the right.
		GameFixture.await(() -> pixel(700, 300) == GRASS && pixel(600, 300) == 0, "the map drawn");
		// 160 pixels left and down: the view's centre 40 tiles east and north, into the region
		this.fixture.drag(730, 220, 570, 380);
		GameFixture.await(() -> pixel(600, 300) == GRASS, "the map moved");
	}
}
