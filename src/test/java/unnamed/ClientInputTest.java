/*
 * Starts and stops a real client so that its canvas and input listeners exist, then feeds the
 * canvas a mouse move, a right-button press, a wheel turn and a Control press. It checks what one
 * flushEvents call copies into the static fields the cycle reads. A second flush shows which
 * values last one cycle only (the click and the wheel) and which stay (the held button). The
 * Control release is checked without a flush, so it reaches the key state as soon as the listener
 * gets it.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import net.runelite.client.HostCallbacks;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input of the client start: the canvas the client starts with takes mouse, wheel and key
 * events, the host's callbacks pass them through, and each cycle's flush hands them to the state
 * the interfaces read that cycle.
 */
public class ClientInputTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Control pressed or released: a key event goes to the canvas's key listener (its focus owner). */
	static void control(Canvas canvas, boolean pressed) {
		// Each registered key listener gets the event directly, as pressed or released.
		KeyEvent event = new KeyEvent(canvas, pressed ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener keys : canvas.getKeyListeners()) {
			if (pressed) {
				keys.keyPressed(event);
			} else {
				keys.keyReleased(event);
			}
		}
	}

	@Test
	public void canvasInputReachesTheStateTheCycleReads() throws Exception {
		// The cache goes in a temporary folder so that the start writes nothing outside it, and
		// free ports keep the client off ports already in use.
		System.setProperty("client.cache", folder.getRoot().getPath());
		GameFixture.useFreePorts();
		client game = new client();
		game.setCallbacks(new HostCallbacks(new EventBus(), new OverlayManager()));
		game.start();
		game.stop();
		// start and stop create the canvas; joining the thread named "client", for up to 10
		// seconds, lets it end before the test uses the canvas.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("client")) {
				thread.join(10000);
			}
		}
		Canvas canvas = game.canvas;
		long now = System.currentTimeMillis();

		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, now, 0, 100, 120, 0, false));
		// Right-button press at the same point (100, 120), one click.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON3_DOWN_MASK, 100, 120, 1, false, MouseEvent.BUTTON3));
		// A wheel turn of 2 units; the cycle sees a rotation of 2.
		canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, now, 0, 100, 120, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
		control(canvas, true);
		// One flush moves everything gathered since the last flush into the state the cycle reads.
		client.eventBuffer.flushEvents();

		// Where the mouse is and which button is held (2: the right one), the press of this cycle.
		assertEquals(100, ClientState2.pendingB * 522692469);
		assertEquals(120, ClientState2.idleTicks * -136891291);
		assertEquals(2, ClientState2.pendingA * -1852300261);
		assertEquals(2, ClientState2.clickStateA * -1175957895);
		assertEquals(100, ClientState2.clickStateB * -98652433);
		assertEquals(120, ClientState2.focusCount * -1702000847);
		assertEquals(2, client.wheelRotation * -423880575);
		// Control (key 82) is held, and is the key pressed that the key listeners are told of.
		assertTrue(client.keyEvents.isKeyDown(82, (byte) 0));
		assertArrayEquals(new int[] { 82 }, client.keyEvents.copyPressedKeys(0));

		// A second flush with no new input clears the click and the wheel but keeps the held
		// button at 2.
		client.eventBuffer.flushEvents();
		assertEquals(0, ClientState2.clickStateA * -1175957895);
		assertEquals(2, ClientState2.pendingA * -1852300261);
		assertEquals(0, client.wheelRotation * -423880575);
		control(canvas, false);
		// No flush is needed for the release to show.
		assertFalse(client.keyEvents.isKeyDown(82, (byte) 0));
		assertArrayEquals(new int[] { 82 }, client.keyEvents.copyReleasedKeys(0));
	}
}
