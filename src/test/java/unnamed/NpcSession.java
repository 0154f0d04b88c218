/*
 * Builds on the logged-in session with helpers for acting on an NPC in the game view. npc polls
 * the world's NPC table for a name, and openMenuOn right-clicks where the NPC is drawn until a
 * menu with its options opens. choose then clicks the row of an option in the menu that openMenuOn
 * left open, so the helpers are called in that order.
 */
package unnamed;

import static org.junit.Assert.fail;

import java.awt.event.MouseEvent;

/**
 * The logged-in session (LoggedInSession) with the steps a player takes on an NPC in the game
 * view: find it, open the menu on it, choose an option.
 */
abstract class NpcSession extends LoggedInSession {
	/** The NPC of this name in the game view. */
	static NpcEntity npc(String name) throws InterruptedException {
		// A one-element array lets the polled lambda hand back what it found.
		NpcEntity[] found = new NpcEntity[1];
		GameFixture.await(() -> {
			// Only indexes 0 to 15 are searched, and the loop stops at the first match.
			for (int index = 0; index < 16 && found[0] == null; index++) {
				NpcEntity npc = (NpcEntity) ClientState2.world.npcs.findNode(index);
				found[0] = npc != null && npc.definition != null && name.equals(npc.definition.name) ? npc : null;
			}
			return found[0] != null;
		}, "the " + name);
		return found[0];
	}

	/**
	 * Right-clicks the NPC where the rasterizer stand-in draws it (8 pixels a tile from the game
	 * view's centre, around the camera) until the menu opens with its options: it may step away
	 * between the look and the click.
	 */
	void openMenuOn(NpcEntity npc) throws InterruptedException {
		EntryPool menu = client.pendingMenus;
		for (int attempt = 0; attempt < 10; attempt++) {
			// The NPC's offset from the camera, divided by 16, is added to the view's centre
			// column 260; y is subtracted from row 171 because screen rows grow downward.
			int x = 260 + (npc.localX * -645472107 - ViewportInfo.cameraX * -1136359579) / 16;
			int y = 171 - (npc.localY * -1037253057 - HealthBar.cameraZ * 954593417) / 16;
			this.fixture.click(x, y, MouseEvent.BUTTON3);
			// More than one entry means the NPC's options joined Walk here.
			if (menu.target != null && menu.count * -1418998637 > 1) {
				return;
			}
			if (menu.target != null) {
				// A menu holding Walk here alone is closed by a click elsewhere before the next
				// try.
				this.fixture.click(700, 400);
			}
		}
		fail("no menu opened on the NPC");
	}

	/** Clicks the open menu's row of the option (the top entry is the first row). */
	void choose(String option) throws InterruptedException {
		EntryPool menu = client.pendingMenus;
		int count = menu.count * -1418998637;
		for (int slot = 0; slot < count; slot++) {
			if (option.equals(menu.options[slot])) {
				// Slots are listed from the bottom row up: with 4 entries, slot 1 is row 2,
				// clicked at menuY + 2 rows + 7 and 10 pixels in from menuX, inside the row.
				this.fixture.click(client.menuX + 10, client.menuY + (count - 1 - slot) * client.MENU_ROW + 7);
				return;
			}
		}
		fail("no " + option + " in the menu");
	}
}
