/*
 * Gathers AWT mouse and focus events for a component into static volatile fields and hands them to
 * the game once a cycle. Each overriding listener method first passes the event through the
 * current client's callbacks when not nested, and unless it comes back consumed records position,
 * event time or button into the pending fields. onTick then copies those into the public fields
 * the interfaces read. Nulling the shared instance through the static release methods stops the
 * null-guarded recording, though callbacks still run. The class also picks an actor's walk
 * animation and returns a fixed buffer size.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ClientState2 implements MouseListener, MouseMotionListener, FocusListener {
	public static int idleTicks = 0;
	/**
	 * The top-level world view (id 0), which the scene, minimap and entity code draw and walk.
	 */
	public static SceneNode world;
	/** The item ids an item search found. */
	public static short[] buffer;
	static volatile int pressY = 0;
	static volatile int buttonState = 0;
	public static int focusCount = 0;
	static volatile int pressState = 0;
	public static long lastReleaseTime = 0L;
	public static int pendingA = 0;
	public static int pendingB = 0;
	/**
	 * Nesting depth of the listener methods on this object; above zero the callbacks are skipped,
	 * so an event forwarded from mouseDragged or mouseEntered into mouseMoved reaches the
	 * callbacks once, not twice.
	 */
	public int callbackDepth;
	public static long lastSessionTime = 0L;
	static volatile int moveY = 2136943093;
	static volatile int moveX = -901466981;
	/**
	 * Set back to 0 by every recorded mouse or release event and read through nextSequence.
	 */
	static volatile int sequence = 0;
	static volatile int pressX = 0;
	/**
	 * The one listener object that the release methods null and detachFromComponent removes from a
	 * component.
	 */
	static ClientState2 instance = new ClientState2();
	public static int clickStateA = 0;
	public static int clickStateB = 0;
	static final int LEFT_BUTTON = 1;
	static final int MIDDLE_BUTTON = 2;
	static volatile long lastClickTime = 0L;
	static volatile long lastEventTime = -2405541588791737367L;
	/**
	 * What the client ticks once a cycle (ClientEventBuffer.flushEvents): the mouse handler.
	 */
	final ClientState2 listener = this;

	/**
	 * Takes the state the listener methods recorded since the last tick into the fields the
	 * interfaces read this cycle: held button (pendingA), mouse position (pendingB, idleTicks) and
	 * its time (lastReleaseTime), and the press of this tick (clickStateA: its button, clickStateB
	 * and focusCount: where, lastSessionTime: when), which is then cleared.
	 */
	final synchronized void onTick() {
		pendingA = pressState * -44799843 * -1753147885;
		pendingB = moveX * -1032458643 * -392908579;
		idleTicks = moveY * 296519075 * 1369333101;
		lastReleaseTime = lastEventTime * -8517649208775230553L * -650117912167860181L;
		clickStateA = buttonState * -1318563323 * 529054665;
		clickStateB = pressX * 1464678659 * 453525519;
		focusCount = pressY * -965210935 * -1807191599;
		// pressState is not cleared here, so a held button keeps being reported each tick until a
		// release, focus loss or reset clears it.
		lastSessionTime = lastClickTime;
		buttonState = 0;
	}

	@Override
	public final synchronized void mouseExited(MouseEvent evt)
	{
		// Only the outermost call hands the event to the callbacks, which may return a different
		// event object; everything after works on that returned event.
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mouseExited(evt);
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				if (null != instance) {
					sequence = 0;
					client.onMouseActivity(-1);
					// Puts the move position back to the same values the fields start with, so
					// after an exit the tick reads the same position as before any movement.
					moveX = -901466981;
					moveY = 2136943093;
					lastEventTime = evt.getWhen() * 2405541588791737367L;
				}
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "uy.mouseExited(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

	/**
	 * Maps an event to a button flag: alt or the middle button gives 4, meta or button 3 gives 2,
	 * anything else 1. A right click without modifiers yields 2. The byte must exceed 1 for the
	 * middle and third buttons or an IllegalStateException is raised; every caller shown passes 23
	 * or more.
	 */
	final int buttonMask(MouseEvent evt, byte b) {
		try {
			int x = evt.getButton();
			if (evt.isAltDown())
				return 4;
			if (x == MIDDLE_BUTTON) {
				if (b <= 1)
					throw new IllegalStateException();
				return 4;
			}
			if (evt.isMetaDown())
				return 2;
			if (x == 3) {
				if (b <= 1)
					throw new IllegalStateException();
				return 2;
			}
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uy.au(" + ')');
		}
	}

	@Override
	public final synchronized void mousePressed(MouseEvent evt)
	{
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mousePressed(evt);
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				if (null != instance) {
					sequence = 0;
					client.onMouseActivity(-1);
					// Press position and server time are recorded before the button so a tick
					// never sees a new button with an old position taken under this lock.
					pressX = evt.getX() * 1778252203;
					pressY = evt.getY() * 442355065;
					lastClickTime = RegionDecoder.getServerTime(209332809) * 5250167426564032853L;
					buttonState = buttonMask(evt, (byte) 49) * -1439454515;
					// Only a nonzero button replaces the held button, so pressState keeps its last
					// value otherwise.
					if (0 != buttonState * -1318563323)
						pressState = 786878089 * buttonState;
				}
				// Popup-trigger presses are marked consumed after recording, so the press still
				// counts as a click here.
				if (evt.isPopupTrigger())
					evt.consume();
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "uy.mousePressed(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

	public final synchronized void recordMove(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = evt.getX() * 901466981;
			moveY = evt.getY() * -2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	/**
	 * Same alt, middle, meta and third-button mapping as buttonMask, without the byte check.
	 */
	final int buttonModifiers(MouseEvent evt) {
		int x = evt.getButton();
		if (!evt.isAltDown() && x != MIDDLE_BUTTON) {
			if (evt.isMetaDown() || x == 3)
				return 2;
			else
				return 1;
		} else
			return 4;
	}

	public final synchronized void resetMove(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = -1814405995;
			moveY = 2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	public final synchronized void delegateMove(MouseEvent evt)
	{
		mouseMoved(evt);
	}

	@Override
	public final synchronized void mouseDragged(MouseEvent evt)
	{
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mouseDragged(evt);
		// A drag is recorded exactly like a move; callbackDepth is already raised, so mouseMoved
		// does not call the callbacks again.
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				mouseMoved(evt);
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "uy.mouseDragged(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

	@Override
	public final void mouseClicked(MouseEvent evt)
	{
		// Unlike the other mouse methods this one is not synchronized and has no depth guard, and
		// it records nothing; it only consumes popup triggers.
		evt = ShapeState.currentClient.getCallbacks().mouseClicked(evt);
		if (!evt.isConsumed()) {
			try {
				if (evt.isPopupTrigger())
					evt.consume();
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "uy.mouseClicked(" + ')');
			}
		}
	}

	public static void setSequence(int seq) {
		sequence = seq * 1804810075;
	}

	public final synchronized void recordPressPosition(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressX = evt.getX() * 1778252203;
			pressY = evt.getY() * 442355065;
			lastClickTime = RegionDecoder.getServerTime(305404929) * 5250167426564032853L;
			buttonState = buttonMask(evt, (byte) 23) * -1415124948;
			if (0 != buttonState * -1023998237)
				pressState = 1486198653 * buttonState;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	public final synchronized void recordPressPositionB(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressX = evt.getX() * 1778252203;
			pressY = evt.getY() * 442355065;
			lastClickTime = RegionDecoder.getServerTime(2049314186) * 5250167426564032853L;
			buttonState = buttonMask(evt, (byte) 79) * -1439454515;
			if (0 != buttonState * -516502755)
				pressState = 786878089 * buttonState;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	/**
	 * Removes all three listener registrations of the shared instance and drops the held button,
	 * so no press stays held for a component that no longer reports its release.
	 */
	static void detachFromComponent(Component component)
	{
		component.removeMouseListener(instance);
		component.removeMouseMotionListener(instance);
		component.removeFocusListener(instance);
		pressState = 0;
	}

	static void unbindComponent(Component component)
	{
		component.removeMouseListener(instance);
		component.removeMouseMotionListener(instance);
		component.removeFocusListener(instance);
		pressState = 0;
	}

	public final synchronized void recordPressPositionC(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressX = evt.getX() * 1778252203;
			pressY = evt.getY() * 442355065;
			lastClickTime = RegionDecoder.getServerTime(1006269988) * 5250167426564032853L;
			buttonState = buttonMask(evt, (byte) 43) * -1439454515;
			if (0 != buttonState * -1318563323)
				pressState = 786878089 * buttonState;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	@Override
	public final synchronized void mouseMoved(MouseEvent evt)
	{
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mouseMoved(evt);
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				if (null != instance) {
					sequence = 0;
					client.onMouseActivity(-1);
					moveX = evt.getX() * 901466981;
					moveY = evt.getY() * -2136943093;
					lastEventTime = evt.getWhen() * 2405541588791737367L;
				}
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "uy.mouseMoved(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

	/**
	 * Locking the instance waits for any synchronized listener method running on it before
	 * nulling, so that method finishes its update first.
	 */
	public static void clearInstance()
	{
		if (null != instance) {
			synchronized (instance) {
				instance = null;
			}
		}
	}

	public static void releaseInstance()
	{
		if (null != instance) {
			synchronized (instance) {
				instance = null;
			}
		}
	}

	public static int nextSequence()
	{
		// Advances the sequence in place and returns a value derived from the new sequence, minus
		// one.
		return (sequence += 200300605) * -2060124395 - 1;
	}

	@Override
	public final synchronized void focusLost(FocusEvent evt)
	{
		// Dropping the held button on focus loss keeps a button from staying held when its release
		// is not delivered to this listener.
		try {
			if (null != instance)
				pressState = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "uy.focusLost(" + ')');
		}
	}

	@Override
	public final synchronized void mouseEntered(MouseEvent evt)
	{
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mouseEntered(evt);
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				// Entering the component records the entry point as a move, with callbacks
				// suppressed for the nested call.
				mouseMoved(evt);
			} catch (RuntimeException exception) {
				throw ErrorWrapper.wrap(exception, "uy.mouseEntered(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

	final int buttonFlags(MouseEvent evt) {
		int x = evt.getButton();
		if (!evt.isAltDown() && x != 2) {
			if (evt.isMetaDown() || x == 3)
				return 2;
			else
				return 1;
		} else
			return 4;
	}

	final int buttonFlagsB(MouseEvent evt) {
		int x = evt.getButton();
		if (!evt.isAltDown() && x != 2) {
			if (evt.isMetaDown() || x == 3)
				return 2;
			else
				return 1;
		} else
			return 4;
	}

	public static void detachInstance()
	{
		if (null != instance) {
			synchronized (instance) {
				instance = null;
			}
		}
	}

	@Override
	public final void focusGained(FocusEvent evt)
	{
		try {
			// Gaining focus changes no state.
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "uy.focusGained(" + ')');
		}
	}

	public final synchronized void recordPressPositionD(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressX = evt.getX() * 1778252203;
			pressY = evt.getY() * 442355065;
			lastClickTime = RegionDecoder.getServerTime(1309578931) * 5250167426564032853L;
			buttonState = buttonMask(evt, (byte) 123) * -1439454515;
			if (0 != buttonState * -1318563323)
				pressState = 786878089 * buttonState;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	/**
	 * Clears the held button like mouseReleased but without callbacks or depth handling.
	 */
	public final synchronized void clearPressState(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressState = 0;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	public final synchronized void clearPressStateB(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			pressState = 0;
		}
		if (evt.isPopupTrigger())
			evt.consume();
	}

	public final void consumePopup(MouseEvent evt)
	{
		if (evt.isPopupTrigger())
			evt.consume();
	}

	public final void consumePopupB(MouseEvent evt)
	{
		if (evt.isPopupTrigger())
			evt.consume();
	}

	public final synchronized void delegateMoveB(MouseEvent evt)
	{
		mouseMoved(evt);
	}

	public final synchronized void clearMove(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = -901466981;
			moveY = 2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	public final synchronized void clearMoveB(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = -901466981;
			moveY = 2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	ClientState2()
	{
	}

	/**
	 * Chooses which walk animation an actor plays from the angle between its target orientation
	 * and its current orientation, on a circle of 2048 units.
	 */
	public static int findNextStep(Actor3 actor) {
		if (actor == null) {
			// dereferencing the null actor raises the NullPointerException
			actor.validate();
		}
		int direction = -1;
		int nextStep = actor.getTargetOrientation((byte) 77);
		// No target orientation (-1) means the plain forward walk sequence.
		if (nextStep == -1) {
			direction = actor.walkSequence * 1860391657;
		} else {
			// The masked difference lies in 0..2047 and is shifted into -1023..1024. Example:
			// target 100, orientation 1900 gives (100 - 1900) & 2047 = 248, a forward walk; a
			// difference of 1536 becomes -512, which picks walkRightSequence.
			int mod = nextStep - (actor.orientation * 232694443) & 2047;
			if (mod > 1024) {
				mod -= 2048;
			}
			direction = actor.walkBackSequence * -237064089;
			// The ranges overlap at 256 and -256; the earlier test wins, so both ends count as
			// forward. Differences beyond ±768 keep walkBackSequence.
			if (mod >= -256 && mod <= 256) {
				direction = actor.walkSequence * 1860391657;
			} else if (mod >= 256 && mod < 768) {
				direction = actor.walkLeftSequence * 1714153831;
			} else if (mod >= -768 && mod <= -256) {
				direction = actor.walkRightSequence * 1501850689;
			}
		}
		// When the chosen sequence is -1 the forward walk sequence is used instead.
		if (direction == -1) {
			direction = 1860391657 * actor.walkSequence;
		}

		return direction;
	}

	public final synchronized void delegateMoveC(MouseEvent evt)
	{
		mouseMoved(evt);
	}

	public final synchronized void delegateMoveD(MouseEvent evt)
	{
		mouseMoved(evt);
	}

	/**
	 * Returns 16384 for any len, including zero or negative.
	 */
	public static int bufferCapacity(int len)
	{
		try {
			return 16384;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uy.ai(" + ')');
		}
	}

	public final synchronized void recordMoveB(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = evt.getX() * 901466981;
			moveY = evt.getY() * -2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	/**
	 * The game state reset (HeapQueue.resetGameState): a press recorded before it is dropped, as
	 * on focus loss, and none is left for this cycle.
	 */
	public static void resetState(int check)
	{
		pressState = 0;
		clickStateA = 0;
	}

	public static void resetInstance()
	{
		if (null != instance) {
			synchronized (instance) {
				instance = null;
			}
		}
	}

	public final synchronized void recordMoveC(MouseEvent evt)
	{
		if (null != instance) {
			sequence = 0;
			moveX = evt.getX() * 901466981;
			moveY = evt.getY() * -2136943093;
			lastEventTime = evt.getWhen() * 2405541588791737367L;
		}
	}

	public final void noopFocusA(FocusEvent evt)
	{

	}

	public final void noopFocusB(FocusEvent evt)
	{

	}

	public final void noopFocusC(FocusEvent evt)
	{

	}

	/**
	 * Clears the held button on a focus event, like focusLost, without the exception wrapping.
	 */
	public final synchronized void clearOnFocusA(FocusEvent evt)
	{
		if (null != instance) {
			pressState = 0;
		}
	}

	public final synchronized void clearOnFocusB(FocusEvent evt)
	{
		if (null != instance) {
			pressState = 0;
		}
	}

	@Override
	public final synchronized void mouseReleased(MouseEvent evt)
	{
		if (callbackDepth == 0)
			evt = ShapeState.currentClient.getCallbacks().mouseReleased(evt);
		if (!evt.isConsumed()) {
			callbackDepth++;
			try {
				if (null != instance) {
					sequence = 0;
					client.onMouseActivity(-1);
					// A release clears the held button but leaves buttonState, so a press and
					// release within one cycle still reach the tick as a click.
					pressState = 0;
				}
				if (evt.isPopupTrigger())
					evt.consume();
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "uy.mouseReleased(" + ')');
			} finally {
				callbackDepth--;
			}
		}
	}

}
