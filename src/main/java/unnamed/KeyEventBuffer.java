/*
 * Turns AWT keyboard events into per-key state and queues that other code reads one input cycle at
 * a time, and also resolves writable files under FileStore.directory. The listener methods map
 * each AWT code to a key index through keyIndexOf and then update the three 112-entry flag arrays.
 * They append to the cycle logs keyBuffer or eventBuffer, and a press also pushes its index into a
 * 128-slot code/char ring, which typed characters share with code -1. Poll methods drain the ring
 * from readIndex up to markIndex, and the swap methods move that window and zero the cycle counts.
 * Counts and ring positions are read by multiplying each field by a fixed constant and written
 * back through another constant.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyEventBuffer implements InputChecker, KeyListener
{

	/**
	 * Records a release of key index i without any ring entry: flags turn to released and i is
	 * logged in eventBuffer while fewer than 128 are logged. An i outside 0..111 throws
	 * ArrayIndexOutOfBoundsException; testIndexB and testIndexW do the same.
	 */
	@Override
	public boolean testIndexP(int i) {
		pressedFlags[i] = false;
		heldKeys[i] = false;
		releasedFlags[i] = true;
		// The count is eventCount * -1726320103; the entry goes at the post-add product minus one,
		// so a count of 0 puts i at eventBuffer[0].
		if (eventCount * -1726320103 < 128) {
			eventBuffer[(eventCount += 1914489385) * -1726320103 - 1] = i;
		}
		return true;
	}

	@Override
	public boolean testFlagE(boolean flag) {
		return false;
	}
	/**
	 * Release list filled only by testIndexL outside activeFlag mode; only the first releasedCount
	 * entries are valid.
	 */
	public int[] releasedKeys;
	public int pressedCount;
	/**
	 * Press-log count, read as keyCount * -359748279, capped at 128 and zeroed by each swap.
	 */
	public int keyCount;
	/**
	 * Press list filled only by testIndexWithByte outside activeFlag mode, pressedCount entries
	 * valid.
	 */
	public int[] pressedKeys;
	/**
	 * Slot for the next ring entry, read as writeIndex * 1264907849 and kept within 0..127 by &
	 * 0x7f.
	 */
	int writeIndex;
	public static final int BUFFER_CAPACITY = 512;
	/**
	 * Keys released this cycle, in arrival order.
	 */
	int[] eventBuffer;
	public char lastChar;
	/**
	 * Keys pressed this cycle, in arrival order.
	 */
	public int[] keyBuffer = new int[128];
	public int releasedCount;
	/**
	 * Together with codeBuffer this forms the ring: a press stores its index with char '\0', a
	 * typed char stores code -1 with the char.
	 */
	char[] charBuffer;
	int[] codeBuffer;
	/**
	 * Next ring slot to read, read as readIndex * -102403445.
	 */
	int readIndex;
	boolean[] heldKeys;
	/**
	 * End of the readable span: polls stop when readIndex equals it, and only the swap and reset
	 * methods change it.
	 */
	int markIndex;
	boolean[] pressedFlags;
	/**
	 * Set by the polls to the read code times 1262937565, alongside lastChar.
	 */
	public int lastCode;
	boolean[] releasedFlags;
	public static final int BIT_WIDTH = 8;
	int eventCount;

	/**
	 * Records a press: pushes i into the ring, marks it pressed and held, clears its release flag
	 * and logs it in keyBuffer below 128 entries. Unlike testIndexWithByte it ignores activeFlag
	 * and leaves pressedKeys alone; testIndexQ and testIndexA do the same.
	 */
	@Override
	public boolean testIndexK(int i) {
		pushKeyEvent(this, i, -1309866628);
		pressedFlags[i] = true;
		heldKeys[i] = true;
		releasedFlags[i] = false;
		if (keyCount * -359748279 < 128) {
			keyBuffer[(keyCount += 49403129) * -359748279 - 1] = i;
		}
		return true;
	}
	/**
	 * The 112-entry flag arrays bound valid key indices; the ring and both logs hold 128.
	 */
	public KeyEventBuffer()
	{
		keyCount = 0;
		eventBuffer = new int[128];
		eventCount = 0;
		charBuffer = new char[128];
		codeBuffer = new int[128];
		readIndex = 0;
		writeIndex = 0;
		markIndex = 0;
		pressedFlags = new boolean[112];
		heldKeys = new boolean[112];
		releasedFlags = new boolean[112];
		// Must follow the eventBuffer assignment, since allocateArrays reads eventBuffer.length
		// and would throw NullPointerException before it.
		allocateArrays();
	}

	@Override
	public boolean testChar(char c, int i) {
		// While ConditionTrigger.activeFlag is set nothing is queued, yet the call still reports true.
		if (!ConditionTrigger.activeFlag) {
			char c1 = c;
			KeyEventBuffer buffer = this;
			int i1 = -1396277282;
			try {
				// The next slot wraps, e.g. position 127 gives 0; if it equals the read position
				// the ring is full and c is dropped, so at most 127 entries wait.
				int i2 = (1 + buffer.writeIndex * 1264907849 & 0x7f);
				if (i2 != -102403445 * buffer.readIndex) {
					if (i1 > -1826597667) {
						buffer.codeBuffer[1264907849 * buffer.writeIndex] = -1;
						buffer.charBuffer[1264907849 * buffer.writeIndex] = c1;
						buffer.writeIndex = -79897607 * i2;
					} 
					else {
						throw new IllegalStateException();
					} 
				}
				int i3 = 0;
			} catch (RuntimeException runtimeexception) {
				// Runtime failures are rethrown through ErrorWrapper.wrap with this method's tag,
				// as in the other wrapped methods.
				throw ErrorWrapper.wrap(runtimeexception, ("fa.au(" + ')'));
			} 
		}
		return true;
	}
	/**
	 * The client's key index of an AWT key event (KeyTable.keyCodes), -1 for keys it ignores.
	 */
	static int keyIndexOf(KeyEvent e) {
		int code = e.getKeyCode();
		// Codes outside the table, negative ones included, give -1 so the listeners skip them.
		return code >= 0 && code < KeyTable.keyCodes.length ? KeyTable.keyCodes[code] : -1;
	}

	/**
	 * Presses go through testIndexWithByte, so they honour activeFlag and fill pressedKeys; the
	 * event is consumed even for unmapped keys.
	 */
	@Override
	public synchronized void keyPressed(KeyEvent e) {
		int key = keyIndexOf(e);
		if (key >= 0) {
			testIndexWithByte(key, (byte) 0);
		}
		e.consume();
	}

	/**
	 * Releases go through testIndexL, the release counterpart with the same activeFlag rule.
	 */
	@Override
	public synchronized void keyReleased(KeyEvent e) {
		int key = keyIndexOf(e);
		if (key >= 0) {
			testIndexL(key, (byte) 0);
		}
		e.consume();
	}

	@Override
	public synchronized void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// 0 and CHAR_UNDEFINED carry no text, so only real characters reach the ring.
		if (c != 0 && c != KeyEvent.CHAR_UNDEFINED) {
			testChar(c, 0);
		}
		e.consume();
	}

	/**
	 * Whether the key (a client key index) is held down.
	 */
	public boolean isKeyDown(int key, byte check) {
		// Out-of-range indices give false instead of throwing; check is not read.
		return key >= 0 && key < 112 && heldKeys[key];
	}

	/**
	 * isEnabled, isDown and isPressed all return isKeyDown's answer, which comes from heldKeys,
	 * not pressedFlags.
	 */
	public boolean isEnabled(int key, byte check) {
		return this.isKeyDown(key, check);
	}

	public boolean isDown(int key, byte check) {
		return this.isKeyDown(key, check);
	}

	public boolean isPressed(int key, byte check) {
		return this.isKeyDown(key, check);
	}

	public boolean isKeyReleased(int i)
	{
		if (i >= 0 && i < 112)
		{
			return releasedFlags[i];
		}
		return false;
	}

	/**
	 * Copies the oldest unread entry into lastCode and lastChar and advances readIndex with
	 * wraparound; false once readIndex meets markIndex. Entries written after the last swap wait
	 * for the next swap to move markIndex.
	 */
	public final boolean pollKeyCode(int i) {
		try {
			if (markIndex * -37657147 == -102403445 * readIndex) {
				// An argument of -218105214 or less throws instead of reporting an empty span.
				if (i > -218105214)
					return false;
				else
					throw new IllegalStateException();
			} else {
				lastCode = codeBuffer[-102403445 * readIndex] * 1262937565;
				lastChar = charBuffer[readIndex * -102403445];
				readIndex = (-18750173 * (-102403445 * readIndex + 1 & 0x7f));
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ai(" + ')'));
		}
	}
	
	public static boolean isKeyPressed(KeyEventBuffer buffer, int i)
	{
		if (null == buffer) 
			return buffer.isKeyPressedAt(i);
		// Reads pressedFlags, which stays true after a swap since the swaps never clear it.
		if (i >= 0 && i < 112)
		{
			return buffer.pressedFlags[i];
		}
		return false;
	}
	
	/**
	 * For a non-negative i a check of 255 or more throws, wrapped by ErrorWrapper; otherwise it is
	 * a bounds-checked heldKeys read.
	 */
	public boolean isKeyHeld(int i, short check) {
		try {
			if (i >= 0) {
				if (check >= 255)
					throw new IllegalStateException();
				if (i < 112)
					return heldKeys[i];
				if (check >= 255)
					throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ad(" + ')'));
		}
	}
	/**
	 * Same pattern on pressedFlags, where check 2 throws; isKeyPressedSimple passes -72.
	 */
	public boolean isKeyPressedFlag(int i, byte check) {
		try {
			if (i >= 0) {
				if (check == 2)
					throw new IllegalStateException();
				if (i < 112)
					return pressedFlags[i];
				if (check == 2)
					throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.am(" + ')'));
		}
	}

	public static void pushCode(KeyEventBuffer buffer, int i) {
		if (buffer == null) {
			buffer.resetBuffersAlt(i);
		} else {
			// Queues code i with char '\0'; a full ring drops it with no error.
			int nextWrite = buffer.writeIndex * 1264907849 + 1 & 0x7f;
			if (-102403445 * buffer.readIndex != nextWrite) {
				buffer.codeBuffer[buffer.writeIndex * 1264907849] = i;
				buffer.charBuffer[buffer.writeIndex * 1264907849] = '\0';
				buffer.writeIndex = -79897607 * nextWrite;
			}
		}
	}
	
	/**
	 * Starts a new input cycle: readIndex is rebuilt from markIndex and markIndex from writeIndex,
	 * and the logs and held/released flags are cleared. pressedFlags, pressedCount and
	 * releasedCount stay as they are.
	 */
	public static void resetQueue(KeyEventBuffer keyBuffer) 
	{
		keyBuffer.readIndex = -1717624081 * keyBuffer.markIndex;
		keyBuffer.markIndex = 254417589 * keyBuffer.writeIndex;
		keyBuffer.keyCount = 0;
		keyBuffer.eventCount = 0;
		// heldKeys is cleared too, so isKeyDown reports false after a swap until the key's next
		// press event.
		Arrays.fill(keyBuffer.heldKeys, false);
		Arrays.fill(keyBuffer.releasedFlags, false);
	}
	/**
	 * Unlike isKeyHeld, check matters only when i is 112 or more.
	 */
	public boolean isKeyReleasedFlag(int i, int check) {
		try {
			if (i >= 0) {
				if (i < 112)
					return releasedFlags[i];
				if (check == -1950733549)
					throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.av(" + ')'));
		}
	}
	
	public int[] copyPressedKeys(int i)
	{
		// New array of the first pressedCount entries; empty after clearCounts.
		int[] keys = new int[pressedCount];
		for (int j = 0; j < pressedCount; j++)
		{
			keys[j] = pressedKeys[j];
		}
		return keys;
	}
	
	
	public int[] copyReleasedKeys(int i)
	{
		int[] keys = new int[releasedCount];
		for (int j = 0; j < releasedCount; j++)
		{
			keys[j] = releasedKeys[j];
		}
		return keys;
	}
	
	/**
	 * Empties both lists by count only; old values remain in the arrays but the copy methods read
	 * only up to the counts.
	 */
	public void clearCounts()
	{
		pressedCount = 0;
		releasedCount = 0;
	}
	
	public static int[] copyKeyBuffer(KeyEventBuffer buffer)
	{
		// Snapshot of this cycle's presses, empty right after a swap; copyKeyCodes, copyCodeBuffer
		// and copyCodeBufferAlt copy the same data.
		int[] copy = new int[buffer.keyCount * -359748279];
		for (int i = 0; i < buffer.keyCount * -359748279; i++)
		{
			copy[i] = buffer.keyBuffer[i];
		}
		return copy;
	}
	
	@Override
	public boolean testIndexQ(int i) {
		pushKeyEvent(this, i, -1309866628);
		pressedFlags[i] = true;
		heldKeys[i] = true;
		releasedFlags[i] = false;
		if (keyCount * -359748279 < 128) {
			keyBuffer[(keyCount += 49403129) * -359748279 - 1] = i;
		}
		return true;
	}
	
	/**
	 * Replaces both lists with zeroed 128-entry arrays, discarding listed keys, but does not touch
	 * pressedCount or releasedCount.
	 */
	public void allocateArrays()
	{
		pressedKeys = new int[keyBuffer.length];
		releasedKeys = new int[eventBuffer.length];
	}

	@Override
	public boolean testIndexA(int i) {
		pushKeyEvent(this, i, -1309866628);
		pressedFlags[i] = true;
		heldKeys[i] = true;
		releasedFlags[i] = false;
		if (keyCount * -359748279 < 128) {
			keyBuffer[(keyCount += 49403129) * -359748279 - 1] = i;
		}
		return true;
	}

	@Override
	public boolean testIndexB(int i) {
		pressedFlags[i] = false;
		heldKeys[i] = false;
		releasedFlags[i] = true;
		if (eventCount * -1726320103 < 128) {
			eventBuffer[(eventCount += 1914489385) * -1726320103 - 1] = i;
		}
		return true;
	}
	
	@Override
		public boolean testIndexWithByte(int i, byte check) {
			// While ConditionTrigger.activeFlag is set, only keyBuffer is appended to, bounded by its
			// length. Flags, the ring and pressedKeys are left unchanged.
			if (ConditionTrigger.activeFlag) {
				if (keyCount * -359748279 < keyBuffer.length)
					keyBuffer[(keyCount += 49403129) * -359748279 - 1] = i;
			} else {
				// Example: key 5 on empty state queues code 5, sets pressedFlags[5] and
				// heldKeys[5], clears releasedFlags[5], and stores keyBuffer[0] and pressedKeys[0]
				// as 5, leaving one logged press and pressedCount 1.
				int key = i;
				KeyEventBuffer buffer = this;
				int guard = 76;
				try {
					// A full ring skips only this push; the flag and log updates below still run.
					pushKeyEvent(buffer, key, -1309866628);
					buffer.pressedFlags[key] = true;
					buffer.heldKeys[key] = true;
					buffer.releasedFlags[key] = false;
					if (buffer.keyCount * -359748279 < 128) {
						if (guard > 1) {
							buffer.keyBuffer[(buffer.keyCount += 49403129) * -359748279 - 1] = key;
						} else {
							throw new IllegalStateException();
						} 
					}
				} catch (RuntimeException runtimeexception) {
					throw ErrorWrapper.wrap(runtimeexception, ("fa.ag(" + ')'));
				} 
				int step = 1;
				// pressedKeys holds 128 and drops further presses until clearCounts.
				if (pressedCount < pressedKeys.length) {
					pressedKeys[pressedCount++] = i;
				} 
			} 
			return true;
		}
		
	/**
	 * Queues a typed char like testChar, but ignores activeFlag and returns false; testCharC is
	 * identical.
	 */
	@Override
	public boolean testCharH(char c) {
		int nextWrite = writeIndex * 1264907849 + 1 & 0x7f;
		if (nextWrite != readIndex * -102403445) {
			codeBuffer[1264907849 * writeIndex] = -1;
			charBuffer[1264907849 * writeIndex] = c;
			writeIndex = -79897607 * nextWrite;
		} 
		return false;
	}

	/**
	 * testFlagZ, testFlagT, testFlagE and testFlagWithByte all return false and change nothing.
	 */
	@Override
	public boolean testFlagZ(boolean flag) 
	{
		return false;
	}
	
	@Override
	public boolean testFlagT(boolean flag) 
	{
		return false;
	}
	
	public static void resetQueueWithCode(KeyEventBuffer buffer, int code) 
	{
		if (buffer == null) {
			buffer.resetBuffers(code);
		} 
		else {
			// Unlike resetQueue and swapQueues, this also empties pressedKeys and releasedKeys by
			// count before the same cycle reset.
			buffer.clearCounts();
			try {
				buffer.readIndex = buffer.markIndex * -1717624081;
				buffer.markIndex = 254417589 * buffer.writeIndex;
				buffer.keyCount = 0;
				buffer.eventCount = 0;
				Arrays.fill(buffer.heldKeys, false);
				Arrays.fill(buffer.releasedFlags, false);
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, ("fa.ao(" + ')'));
			} 
		} 
	}
	public static boolean advanceReadIndex(KeyEventBuffer buffer) {
		// Static form of the poll: reads one entry unless readIndex has reached markIndex.
		if (buffer.markIndex * -37657147 != buffer.readIndex * -102403445) {
			buffer.lastCode = 1262937565 * buffer.codeBuffer[-102403445 * buffer.readIndex];
			buffer.lastChar = buffer.charBuffer[-102403445 * buffer.readIndex];
			buffer.readIndex = -18750173 * ((-102403445 * buffer.readIndex + 1 & 0x7f));
			return true;
		} 
		return false;
	}
	

	@Override
	public boolean testIndexW(int i) {
		pressedFlags[i] = false;
		heldKeys[i] = false;
		releasedFlags[i] = true;
		if (eventCount * -1726320103 < 128) {
			eventBuffer[(eventCount += 1914489385) * -1726320103 - 1] = i;
		}
		return true;
	}
	
	public static boolean isKeyHeldStatic(KeyEventBuffer buffer, int i) 
	{
		if (buffer == null) {
			buffer.testIndexP(i);
		} 
		if (i >= 0 && i < 112)
		return buffer.heldKeys[i];
		
		return false;
	}

	/**
	 * Instance form of resetQueue, with the same index moves and clears.
	 */
	public void swapQueues() 
	{
			readIndex = markIndex * -1717624081;
			markIndex = 254417589 * writeIndex;
			keyCount = 0;
			eventCount = 0;
			Arrays.fill(heldKeys, false);
			Arrays.fill(releasedFlags, false);
	}
	
	public boolean[] getKeyFlags()
	{
		// Returns the live array, so a caller's writes change this buffer's pressed state.
		return this.pressedFlags;
	}

	public boolean isKeyPressedAt(int i)
	{
		if (i >= 0 && i < 112)
		{
			// Reads releasedFlags: true from a key's release until its next press or the next
			// swap.
			return this.releasedFlags[i];
		}
		return false;
	}
	
	/**
	 * pollKeyCodeNoArg and pollKeyCodeAlt do pollKeyCode's read without its argument check.
	 */
	public final boolean pollKeyCodeNoArg() {
		if (markIndex * -37657147 == -102403445 * readIndex) {
			return false;
		}
		
			lastCode = codeBuffer[-102403445 * readIndex] * 1262937565;
			lastChar = charBuffer[readIndex * -102403445];
			readIndex = (-18750173 * (-102403445 * readIndex + 1 & 0x7f));
			return true;
		
	}
	
	public int[] copyKeyCodes() 
	{
		int[] keyCodes = new int[keyCount * -359748279];
		for (int i = 0; i < -359748279 * keyCount; i++)
		{
			keyCodes[i] = keyBuffer[i];
		}
		return keyCodes;
	}
	
	/**
	 * Queues code i with char '\0' if a slot is free, like pushCode.
	 */
	public static void pushCodeUnchecked(KeyEventBuffer buffer, int i) {
		int nextWrite = buffer.writeIndex * 1264907849 + 1 & 0x7f;
		if (-102403445 * buffer.readIndex != nextWrite) {
			buffer.codeBuffer[buffer.writeIndex * 1264907849] = i;
			buffer.charBuffer[buffer.writeIndex * 1264907849] = '\0';
			buffer.writeIndex = -79897607 * nextWrite;
		} 
	}
	
	@Override
	public boolean testIndexL(int i, byte check) {
		// This mirrors testIndexWithByte for releases: in ConditionTrigger.activeFlag mode only
		// eventBuffer is appended to.
		if (ConditionTrigger.activeFlag) {
			if (eventCount * -1726320103 < eventBuffer.length)
				eventBuffer[(eventCount += 1914489385) * -1726320103 - 1] = i;
		} else {
			int key = i;
			KeyEventBuffer buffer = this;
			int guard = -15;
			try {
				// A release queues nothing in the ring, unlike a press.
				buffer.pressedFlags[key] = false;
				buffer.heldKeys[key] = false;
				buffer.releasedFlags[key] = true;
			if (buffer.eventCount * -1726320103 < 128) {
				if (guard < 5) {
					buffer.eventBuffer[(buffer.eventCount += 1914489385) * -1726320103 - 1] = key;
				} else 
					throw new IllegalStateException();
				} 
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, ("fa.al(" + ')'));
			} 
			int step = 1;
			// releasedKeys holds 128 and drops further releases until clearCounts.
			if (releasedCount < releasedKeys.length) {
				releasedKeys[releasedCount++] = i;
			} 
		} 
		return true;
	}
	
	public boolean isKeyPressedFlagAt(int i) 
	{
		if (i >= 0 && i < 112) {
			return pressedFlags[i];
		}
		return false;
	}
	@Override
	public boolean testFlagWithByte(boolean flag, byte check) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.as(" + ')'));
		}
	}
	
	public final boolean pollKeyCodeAlt() 
	{
		if (markIndex * -37657147 != -102403445 * readIndex) {
			lastCode = codeBuffer[-102403445 * readIndex] * 1262937565;
			lastChar = charBuffer[readIndex * -102403445];
			readIndex = (-18750173 * (-102403445 * readIndex + 1 & 0x7f));
			return true;
		}
		return false;
	}
	
	public boolean isKeyReleasedAt(int i)
	{
		if (i >= 0 && i < 112) {
			return this.releasedFlags[i];
		} else {
			return false;
		}
	}
	
	@Override
	public boolean testCharC(char c) {
		int nextWrite = writeIndex * 1264907849 + 1 & 0x7f;
		if (nextWrite != readIndex * -102403445) {
			codeBuffer[1264907849 * writeIndex] = -1;
			charBuffer[1264907849 * writeIndex] = c;
			writeIndex = -79897607 * nextWrite;
		} 
		return false;
	}
	
	public int[] copyCodeBuffer() {
		int[] keyCodes = new int[keyCount * -359748279];
		for (int i = 0; i < keyCount * -359748279; i++) {
			keyCodes[i] = keyBuffer[i];
		}		
		return keyCodes;
	}

	public boolean isKeyHeldAt(int i) 
	{
		if (i >= 0 && i < 112)
		{
			return heldKeys[i];
		}
		return false;
	}
	
	public int[] copyCodeBufferAlt()
	{
		int[] copy = new int[-359748279 * keyCount];
		for (int i = 0; i < keyCount * -359748279; i++)
		{
			copy[i] = keyBuffer[i];
		}
		return copy;
	}

	public int[] copyEventBuffer()
	{
		// Snapshot of this cycle's releases: the first eventCount entries of eventBuffer;
		// copyEventBufferAlt is identical.
		int[] copy = new int[eventCount * -1726320103];
		for (int i = 0; i < eventCount * -1726320103; i++)
		{
			copy[i] = eventBuffer[i];
		}
		return copy;
	}
	
	public boolean isKeyPressedSimple(int i) 
	{
		return isKeyPressedFlag(i, (byte) -72);
	}
	
	public int[] copyEventBufferAlt() 
{
		int[] copy = new int[eventCount * -1726320103];
		for (int i = 0; i < eventCount * -1726320103; i++)
		{
			copy[i] = eventBuffer[i];
		}
		return copy;
	}
	
	public static void pushKeyEvent(KeyEventBuffer buffer, int i, int check) {
		if (buffer == null) {
			buffer.pushEventRaw(i, i);
		} else {
			try {
				// With room in the ring, only check -1309866628 stores i with char '\0' and
				// advances writeIndex; any other check throws IllegalStateException. When the ring
				// is full nothing is checked or stored.
				int nextWrite = buffer.writeIndex * 1264907849 + 1 & 0x7f;
				if (-102403445 * buffer.readIndex != nextWrite) {
					if (check == -1309866628) {
						buffer.codeBuffer[buffer.writeIndex * 1264907849] = i;
						buffer.charBuffer[buffer.writeIndex * 1264907849] = '\0';
						buffer.writeIndex = -79897607 * nextWrite;
					} else {
						throw new IllegalStateException();
					} 
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, ("fa.ax(" + ')'));
			} 
		} 
	}
	
	/**
	 * Resolves a name to a File under FileStore.directory, returning the cached File on later
	 * calls. A new file is accepted only if its parent exists and it opens read-write, then it is
	 * cached by name; an uninitialized FileStore throws.
	 */
	static File openKeyFile(String string, int i) {
		try {
			if (!FileStore.initialized) {
				// An i of 1294966657 or more turns each such branch into IllegalStateException.
				if (i >= 1294966657)
					throw new IllegalStateException();
				throw new RuntimeException("");
			}
			File cachedFile = (File) FileStore.fileCache.get(string);
			if (cachedFile != null) {
				if (i >= 1294966657)
					throw new IllegalStateException();
				return cachedFile;
			} 
			File file = new File(FileStore.directory, string);
			RandomAccessFile randomaccessfile = null;
			try {
				if (!new File(file.getParent()).exists()) {
					if (i >= 1294966657)
						throw new IllegalStateException();
					throw new RuntimeException("");
				}
				// rewrite the first byte to check that the file is writable
				randomaccessfile = new RandomAccessFile(file, "rw");
				// On an empty or new file read returns -1 and write keeps its low byte, so the
				// probe leaves the file one byte long.
				int value = randomaccessfile.read();
				randomaccessfile.seek(0L);
				randomaccessfile.write(value);
				randomaccessfile.seek(0L);
				randomaccessfile.close();
				FileStore.fileCache.put(string, file);
				return file;
			} catch (Exception exception) {
				try {
					if (null != randomaccessfile) {
						if (i >= 1294966657) {
							throw new IllegalStateException();
						}
						randomaccessfile.close();
						randomaccessfile = null;
					} 
				} catch (Exception exception1) {
					
					/* empty */
				} 
				// Any failure here, including the missing-parent RuntimeException, ends in a new
				// RuntimeException after a best-effort close.
				throw new RuntimeException();
			} 
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ax(" + ')'));
		} 
	} 
	
	/**
	 * Instance form of pushKeyEvent with the same check rule.
	 */
	void pushEventRaw(int i, int check) {
		try {
			int nextWrite = writeIndex * 1264907849 + 1 & 0x7f;
			if (-102403445 * readIndex != nextWrite) {
				if (check == -1309866628) {
					codeBuffer[writeIndex * 1264907849] = i;
					charBuffer[writeIndex * 1264907849] = '\0';
					writeIndex = -79897607 * nextWrite;
				} else {
					throw new IllegalStateException();
				} 
			} 
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ax(" + ')'));
		} 
	}
	/**
	 * Reallocates both lists, zeroes pressedCount, clears held and released flags and ends with
	 * readIndex 0; markIndex is set from readIndex while it still holds the value derived from
	 * writeIndex.
	 */
	public void resetBuffers(int i) 
	{
		allocateArrays();
		try {
			readIndex = -1717624081 * writeIndex;
			markIndex = 254417589 * readIndex;
			pressedCount = 0;
			readIndex = 0;			
			Arrays.fill(heldKeys, false);
			Arrays.fill(releasedFlags, false);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ao(" + ')'));
		} 
	}
	
	/**
	 * Counterpart ending with writeIndex 0 and markIndex rebuilt from itself, with the same list,
	 * count and flag resets.
	 */
	void resetBuffersAlt(int i) 
	{
		allocateArrays();
		try {
			writeIndex = -1717624081 * eventCount;
			markIndex = 254417589 * markIndex;
			pressedCount = 0;
			writeIndex = 0;
			Arrays.fill(heldKeys, false);
			Arrays.fill(releasedFlags, false);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("fa.ao(" + ')'));
		} 
	}
}
