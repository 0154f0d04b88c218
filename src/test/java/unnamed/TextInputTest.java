/*
 * Builds a one-group archive with a layer at index 0 and a type-12 field at index 1, and lays out
 * group 0 at 765 by 503 so the field gets its editor. A font of fixed 6-pixel glyphs is given to
 * the editor, and then two calls to updateInputComponent each move the field's pendingTyped text
 * into the editor at the caret.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Text input fields: a type-12 component gets its editor when laid out, sized to the component,
 * and its per-frame update puts the text typed into it into the editor at the caret.
 */
public class TextInputTest {

	@Test
	public void fieldTakesTheTextTypedIntoIt() {
		byte[] layer = InterfacesTest.scripted(0, 0, 0, 0, 0, 0, 0, 1, 1, 65535, "");
		// The field sits at 10, 10 and is 200 by 20, the size the editor must take.
		byte[] field = InterfacesTest.scripted(12, 10, 10, 0, 0, 200, 20, 0, 0, 0, "");
		PathController interfaces = new PathController(ArchiveFixture.archive(0, new byte[][] { layer, field }), null, null, null, null);
		// The layout is what creates the editor; before it, input has none to check.
		InterfaceManager.layoutGroup(0, 765, 503, false, interfaces, client.scriptQueues, 0);
		CacheEntry input = interfaces.entries[0][1];
		TextEditor editor = input.getTextEditor((byte) 32);
		assertEquals(200, editor.viewWidth * -1864878125);
		assertEquals(20, editor.viewHeight * 985498407);

		// The field's font, as a script sets it: every glyph 6 pixels wide, lines 12 high.
		int[] advances = new int[256];
		java.util.Arrays.fill(advances, 6);
		int[] none = new int[256];
		TextEditor.applyFont(editor, new Style(advances, new byte[256][0], none, none, none, none, 10, 2));
		// "<lt>" is the escape for "<", so this goes in as the five characters "hi <3".
		input.pendingTyped = "hi <lt>3";
		CacheEntry.updateInputComponent(input, interfaces, 0);
		input.pendingTyped = "!";
		// The second call appends "!" at the caret: 5 + 1 = 6 characters, with the caret at 6.
		CacheEntry.updateInputComponent(input, interfaces, 0);

		assertEquals("hi <3!", TextEditor.bufferOf(editor, 0).getText(0));
		assertEquals(6, TextEditor.getCaretEnd(editor, 0));
	}
}
