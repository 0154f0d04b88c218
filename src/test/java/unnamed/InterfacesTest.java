package unnamed;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Interfaces: a component group read from the interface archive in the layouts CacheEntry decodes,
 * laid out at the canvas size as the client lays out the open interface.
 */
public class InterfacesTest {

	/** Bytes as the widget decoder reads them: signed shorts little-endian, the rest big-endian. */
	static final class Bytes {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Bytes b(int... values) {
			for (int value : values) {
				out.write(value);
			}
			return this;
		}

		Bytes s(int... values) {
			for (int value : values) {
				b(value >> 8, value);
			}
			return this;
		}

		Bytes le(int... values) {
			for (int value : values) {
				b(value, value >> 8);
			}
			return this;
		}

		Bytes str(String text) {
			out.write(text.getBytes(), 0, text.length());
			return b(0);
		}
	}

	/** A component in the scripted format: size and position modes, menu options, no listeners. */
	static byte[] scripted(int type, int rawX, int rawY, int posModeX, int posModeY, int baseX, int baseY, int modeX, int modeY, int parent, String text, String... ops) {
		Bytes bytes = new Bytes().b(-1, type).s(0).le(rawX, rawY).b(posModeX, posModeY).s(baseX).le(baseY).b(modeX, modeY).s(parent).b(0);
		if (type == 0) {
			bytes.s(0, 0).b(0);
		}
		bytes.str(text).str("").b(ops.length);
		for (String op : ops) {
			bytes.str(op);
		}
		bytes.b(new int[7 + 16 + 3]);
		return bytes.out.toByteArray();
	}

	/** An archive of groups 0, 1, ... holding these files, as the interface archive hands them out. */
	static Archive3 archive(byte[][]... groups) {
		Archive3 archive = new Archive3(false, false) {
			void loadPage(int group, int check) {
			}

			void retryPage(int group) {
			}

			void checkPage(int group) {
			}

			void prefetchPage(int group) {
			}

			void fetchPage(int group) {
			}
		};
		archive.groupCount = groups.length;
		archive.expectedSizes = new int[groups.length];
		archive.wanted = new int[groups.length];
		archive.dependencies = new int[groups.length][];
		archive.pageData = groups;
		archive.subPages = new Object[groups.length][];
		for (int group = 0; group < groups.length; group++) {
			archive.expectedSizes[group] = group;
			archive.wanted[group] = groups[group].length;
			archive.dependencies[group] = new int[groups[group].length];
			for (int file = 0; file < groups[group].length; file++) {
				archive.dependencies[group][file] = file;
			}
			archive.subPages[group] = groups[group].clone();
		}
		return archive;
	}

	@Test
	public void groupIsDecodedAndLaidOutAtTheCanvasSize() {
		byte[] layer = scripted(0, 0, 0, 0, 0, 10, 20, 1, 1, 65535, "");
		byte[] title = scripted(4, 0, 8, 1, 2, 8192, 30, 2, 0, 0, "Title");
		byte[] label = new Bytes().b(4).s(0).le(5, 6).s(50, 12).s(0).b(0).str("Label").str("").b(0).out.toByteArray();
		PathController interfaces = new PathController(archive(new byte[][] { layer, title, label }), null, null, null, null);

		SceneRenderer3.layoutGroup(0, 765, 503, false, interfaces, client.scriptQueues, 0);

		CacheEntry[] group = interfaces.entries[0];
		assertEquals("Title", group[1].text);
		assertEquals(1, group[1].getId());
		// The layer fills the canvas but for its base size; its children are placed inside it.
		assertEquals(755, group[0].getWidth());
		assertEquals(483, group[0].getHeight());
		assertEquals(377, group[1].getWidth());
		assertEquals(30, group[1].getHeight());
		assertEquals(189, group[1].getRelativeX());
		assertEquals(445, group[1].getRelativeY());
		// A component in the plain format keeps the position and size it was decoded with.
		assertEquals("Label", group[2].text);
		assertEquals(5, group[2].getRelativeX());
		assertEquals(6, group[2].getRelativeY());
		assertEquals(50, group[2].getWidth());
		assertEquals(12, group[2].getHeight());
	}

	@Test
	public void subInterfaceOpenedInAComponentIsLaidOutInsideIt() {
		SocialWire.clientWithHost();
		byte[] slot = scripted(0, 0, 0, 1, 1, 300, 200, 0, 0, 65535, "");
		byte[] panel = scripted(0, 0, 0, 0, 0, 20, 8192, 1, 2, 65535, "");
		PathController interfaces = new PathController(archive(new byte[][] { slot }, new byte[][] { panel }), null, null, null, null);
		SceneRenderer3 frame = new SceneRenderer3(new ServiceProvider(), new GameStateAdapter(), new ActionDispatcher());

		frame.createPanel(0, 1, 0, interfaces, client.scriptQueues, 0);
		SceneRenderer3.layoutGroup(0, 765, 503, false, interfaces, client.scriptQueues, 0);

		assertEquals(232, interfaces.entries[0][0].getRelativeX());
		assertEquals(280, interfaces.entries[1][0].getWidth());
		assertEquals(100, interfaces.entries[1][0].getHeight());
	}
}
