/*
 * Drives the login form through GameFixture, with the gameserver.dateofbirth property making the
 * server ask alice for a date of birth. A date five years back is refused while the page stays at
 * 7. A click returns to page 2, the password is entered again, and 01012000 leads to state 30.
 * Every step is real typing and clicking on the client.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Rule;
import org.junit.Test;

/**
 * A login the stand-in asks a date of birth for (response 61) opens the date page (7): a date
 * under 13 years is refused there, Cancel goes back to the form, and a date over 13 goes on with
 * the date-of-birth login (state 50), which the stand-in accepts.
 */
public class DateOfBirthTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	@Test
	public void dateOfBirthPageRefusesUnder13AndLogsInWithAnOlderDate() throws Exception {
		System.setProperty("gameserver.dateofbirth", "alice");
		fixture.openLoginForm();
		fixture.type("alice", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 7, "the date of birth page");

		// ddMMyyyy gives the eight digits the page takes; five years back is under 13 on any day
		// the test runs.
		fixture.type(LocalDate.now().minusYears(5).format(DateTimeFormatter.ofPattern("ddMMyyyy")), KeyEvent.VK_ENTER);
		assertEquals("There was a problem updating your DOB.", ChatStore.responseLine1);
		assertEquals(7, GameFixture.loginPage());
		// The click at (462, 321) is Cancel, which brings back page 2.
		fixture.click(462, 321);
		assertEquals(2, GameFixture.loginPage());

		// Nothing is typed into the name field, so the name entered before is used again.
		fixture.type("", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 7, "the date of birth page again");
		// Eight backspaces clear any digits the page still holds from the refused date.
		for (int digit = 0; digit < 8; digit++) {
			fixture.type("", KeyEvent.VK_BACK_SPACE);
		}
		fixture.type("01012000", KeyEvent.VK_ENTER);
		fixture.awaitState(30, 30);
	}
}
