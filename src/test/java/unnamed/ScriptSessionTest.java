/*
 * Waits, in the logged-in session, on the interface group's panel component: first for it to exist
 * and be hidden by the load script, then clicks the button and waits for the script chain to show
 * it.
 */
package unnamed;

import gameserver.scripts.ClientScripts;
import org.junit.Test;

/**
 * The stand-in's script interface in the session (opened over the game view at 328, 12): its
 * layer's load script hides the panel; a click on the button runs the button's script, which
 * flips the var, and the var's change runs the layer's script again, which shows the panel.
 */
public class ScriptSessionTest extends LoggedInSession {
	static CacheEntry component(int id) {
		CacheEntry[] group = ChatIndex.current.entries[ClientScripts.INTERFACE];
		// The group is null until the interface is loaded, so the awaits can poll without a
		// NullPointerException.
		return group == null ? null : group[id];
	}

	@Test
	public void buttonScriptShowsThePanel() throws Exception {
		GameFixture.await(() -> component(ClientScripts.PANEL) != null && component(ClientScripts.PANEL).hidden, "the panel hidden on load");
		this.fixture.click(420, 22);
		GameFixture.await(() -> !component(ClientScripts.PANEL).hidden, "the panel shown");
	}
}
