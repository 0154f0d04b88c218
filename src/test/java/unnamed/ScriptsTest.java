/*
 * Hands the interpreter five scripts compiled from text and archived under ids 0 to 4. Each of
 * scripts 0, 2, 3 and 4 is run through handleScriptCallback from a fresh component. The host
 * callbacks collect each error message, and the single var shows whether the last script still ran
 * after three faults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import gameserver.scripts.ScriptCompiler;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.HostCallbacks;
import org.junit.Before;
import org.junit.Test;

/**
 * Client scripts' faults (ScriptSessionTest runs the served ones in the session): a script run by
 * the interpreter on its event (RequestQueue.handleScriptCallback) that faults is reported, and the
 * client goes on.
 */
public class ScriptsTest {
	/**
	 * Filled by the host's error callback in the order the faults are reported.
	 */
	final List<String> errors = new ArrayList<>();

	@Before
	public void setUp() {
		ScriptFile.clearCache();
		client.eventBuffer = new ClientEventBuffer();
		// Events posted by the client are dropped; only error reports are kept.
		new client().setCallbacks(new HostCallbacks(null, null) {
			@Override
			public void post(Object event) {
			}

			@Override
			public void error(String message, Throwable cause) {
				errors.add(message);
			}
		});
	}

	static void run(CacheEntry component, Object[] listener) {
		// The script id travels as the first listener argument, and the event is built for the
		// given component.
		RequestQueue.handleScriptCallback(EventBuilder.forEntity(component, 0).withArgs(listener, (byte) 2).build(0), 500000, 475000, 0);
	}

	@Test
	public void faultEndsTheScriptWithAReportAndTheClientGoesOn() {
		// Script 1 is only ever reached through script 0's call; script 2 calls itself until the
		// depth limit.
		Scripts.archive = ArchiveFixture.archive(
				0, new byte[][] {ScriptCompiler.compile("branch_to_call", "push_int 1\npush_int 1\nif_eq fault\nreturn\nfault:\ncall 1\npush_int 5\nset_var 0\nreturn")},
				1, new byte[][] {ScriptCompiler.compile("empty_stack", "set_var 0\nreturn")},
				2, new byte[][] {ScriptCompiler.compile("recursion", "call 2\nreturn")},
				3, new byte[][] {ScriptCompiler.compile("unknown_op", "push_int 1\nop 1100 active\npush_int 5\nset_var 0\nreturn")},
				4, new byte[][] {ScriptCompiler.compile("sets_var", "push_int 7\nset_var 0\nreturn")});
		// One var slot, reset per test, which only the scripts write.
		VarStorage.values = new int[1];

		// a stack fault in a script called from a taken branch, the depth limit, an op no handler holds
		for (int script : new int[] {0, 2, 3, 4}) {
			// Each run gets a new CacheEntry, so a fault in one leaves no component state for the
			// next.
			run(new CacheEntry(), new Object[] {script});
		}

		// Script 0's report names the outer script, although the stack fault happens in script 1,
		// which it called.
		assertEquals(List.of("client script branch_to_call, op 2", "client script recursion, op 40", "client script unknown_op, op 1100"), errors);
		// Script 4's value 7 is only left because it ran after all three faults.
		assertEquals(7, VarStorage.values[0]);
	}
}
