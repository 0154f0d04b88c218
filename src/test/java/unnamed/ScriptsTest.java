package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameserver.cache.CacheContent;
import gameserver.scripts.ClientScripts;
import gameserver.scripts.ScriptCompiler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.runelite.client.HostCallbacks;
import org.junit.Before;
import org.junit.Test;

/**
 * Client scripts: compiled by the stand-in, read from the client's script archive and run by the
 * interpreter on their events (RequestQueue.handleScriptCallback); a faulty script is reported and
 * the client goes on.
 */
public class ScriptsTest {
	final List<String> errors = new ArrayList<>();

	@Before
	public void setUp() {
		ScriptFile.clearCache();
		client.eventBuffer = new ClientEventBuffer();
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

	/** An archive of the content's groups, delivered to the client's Archive as the update server's replies are. */
	static Archive archive(CacheContent content, int id) {
		List<Object> keysAndFiles = new ArrayList<>();
		for (Map.Entry<Integer, CacheContent.Group> group : content.groups(id).entrySet()) {
			keysAndFiles.add(group.getKey());
			keysAndFiles.add(group.getValue().files.values().toArray(new byte[0][]));
		}
		return ArchiveFixture.archive(keysAndFiles.toArray());
	}

	static void run(CacheEntry component, Object[] listener) {
		RequestQueue.handleScriptCallback(EventBuilder.forEntity(component, 0).withArgs(listener, (byte) 2).build(0), 500000, 475000, 0);
	}

	@Test
	public void servedScriptsRunOnTheirInterfaceEvents() {
		CacheContent content = new CacheContent();
		int var = ClientScripts.build(content);
		Scripts.archive = archive(content, ClientScripts.SCRIPTS);
		VarbitDefs.init(archive(content, 11), 0);
		ChatIndex.current = new PathController(archive(content, 12), null, null, null, null);
		ChatIndex.current.loadGroup(ClientScripts.INTERFACE, 0);
		CacheEntry[] group = ChatIndex.current.entries[ClientScripts.INTERFACE];
		CacheEntry layer = group[ClientScripts.LAYER];
		VarStorage.values = new int[var + 1];

		run(layer, layer.onLoadListener);
		assertTrue(group[ClientScripts.PANEL].hidden);
		run(group[ClientScripts.BUTTON], group[ClientScripts.BUTTON].pressHandler);
		assertEquals(1, VarStorage.values[var]);
		// the change is queued for the layer's var listener
		assertEquals(var, client.eventBuffer.getIntStackAt(0, (byte) 0));
		run(layer, layer.varTransmitHandler);
		assertFalse(group[ClientScripts.PANEL].hidden);
		assertTrue(errors.isEmpty());
	}

	@Test
	public void faultEndsTheScriptWithAReportAndTheClientGoesOn() {
		Scripts.archive = ArchiveFixture.archive(
				0, new byte[][] {ScriptCompiler.compile("branch_to_call", "push_int 1\npush_int 1\nif_eq fault\nreturn\nfault:\ncall 1\npush_int 5\nset_var 0\nreturn")},
				1, new byte[][] {ScriptCompiler.compile("empty_stack", "set_var 0\nreturn")},
				2, new byte[][] {ScriptCompiler.compile("recursion", "call 2\nreturn")},
				3, new byte[][] {ScriptCompiler.compile("unknown_op", "push_int 1\nop 1100 active\npush_int 5\nset_var 0\nreturn")},
				4, new byte[][] {ScriptCompiler.compile("sets_var", "push_int 7\nset_var 0\nreturn")});
		VarStorage.values = new int[1];

		// a stack fault in a script called from a taken branch, the depth limit, an op no handler holds
		for (int script : new int[] {0, 2, 3, 4}) {
			run(new CacheEntry(), new Object[] {script});
		}

		assertEquals(List.of("client script branch_to_call, op 2", "client script recursion, op 40", "client script unknown_op, op 1100"), errors);
		assertEquals(7, VarStorage.values[0]);
	}
}
