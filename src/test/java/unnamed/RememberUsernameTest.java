/*
 * Runs the login form through GameFixture, a JUnit rule, so each test gets a fresh game whose
 * preferences survive restart(). Clicks tick both boxes, and the client's flag and the masked
 * label of field 0 are checked before and after the restart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The login form's Remember username and Hide username boxes: a click ticks each, the preferences
 * file keeps them, and at the next start the name is filled in, shown hidden, with the focus on
 * the password.
 */
public class RememberUsernameTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	@Test
	public void rememberedNameIsFilledInHiddenAfterARestart() throws Exception {
		fixture.openLoginForm();
		fixture.type("alice", KeyEvent.VK_TAB);
		// The two clicks at x 280 and 420 on row 284 tick the two boxes.
		fixture.click(280, 284);
		fixture.click(420, 284);
		assertTrue(client.rememberUsername);
		// The label shows one star for each of the five letters of "alice".
		assertEquals("*****", WorldSpawnEntry.getLabel(0));

		fixture.restart();
		fixture.openLoginForm();
		assertEquals("alice", ChatStore.primaryInput);
		assertTrue(client.rememberUsername);
		assertEquals("*****", WorldSpawnEntry.getLabel(0));
		// Field 1, the password, has the focus, since the name is already filled in.
		assertEquals(1, ChatStore.currentField * 1082294697);
	}
}
