/*
 * Builds sequence definitions byte by byte and installs them, with three fixed frames, into the
 * static archives the loader reads. It then steps an AnimationState to check frame order, loop
 * handling, the flag bits each step returns and the model transform. loadSequence clears the
 * sequence caches every time, so each test sees only its own definition. The frame sound player is
 * replaced before each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The animations the scene plays: a sequence read from group 12 of the config archive, its
 * frames from the frames and skeleton archives, stepped a cycle at a time as the scene steps its
 * entities (AnimationRunner.runAnimation with the client's frame sound player).
 */
public class AnimationTest {

	static final int ID = 3;

	/**
	 * A sequence of frames 0, 1 and 2 of frame set 0 with the given lengths, then the opcodes in
	 * more (each opcode and its payload), then the end.
	 */
	static byte[] sequence(int[] lengths, byte[] more) {
		// Opcode 1, the frame count and the lengths come first, then the frame indexes 0 to n - 1,
		// then a 0 for each frame (frame set 0).
		ArchiveFixture.Bytes bytes = new ArchiveFixture.Bytes().u8(1).u16(lengths.length).u16(lengths);
		for (int i = 0; i < lengths.length; ++i) {
			bytes.u16(i);
		}
		for (int i = 0; i < lengths.length; ++i) {
			bytes.u16(0);
		}
		// The closing 0 ends the opcode list.
		return bytes.raw(more).u8(0).bytes();
	}

	/**
	 * Puts the sequence under ID in the archives the loader sets, with its three frames: frame 1
	 * moves the vertices of label 0 by (10, -5, 3) (skeleton 0: one slot of type 1 on label 0),
	 * frames 0 and 2 move nothing.
	 */
	static void loadSequence(byte[] sequence) {
		// Cleared first so that a sequence cached under ID by an earlier test is not reused.
		AnimationSequence.clearCaches();
		byte[][] configs = new byte[ID + 1][];
		// Each lower config id gets a definition that only ends, so ids 0 to ID - 1 exist.
		java.util.Arrays.fill(configs, new byte[] {0});
		configs[ID] = sequence;
		Defaults.sequenceConfigs = ArchiveFixture.archive(12, configs);
		byte[] still = {0, 0, 0};
		// u16(0) names skeleton 0; the offsets follow as shorts, with -5 stored as its low 16 bits
		// (0xFFFB).
		byte[] move = new ArchiveFixture.Bytes().u16(0).u8(1, 0, 7).u16(10, -5, 3).bytes();
		SequenceAnimations.archive = ArchiveFixture.archive(0, new byte[][] {still, move, still});
		SequenceSkeletons.archive = ArchiveFixture.archive(0, new byte[][] {{1, 1, 1, 0}});
	}

	/** The frame sound player the scene steps with; with no source set it plays nothing. */
	@Before
	public void soundPlayer() {
		EntryComparator.soundPlayer = new SoundPlayer(new SoundQueue(null));
	}

	/** Steps the state one cycle at a time, as TimeHelper steps an entity; returns each result. */
	static int[] step(AnimationState state, int cycles, int[] frames) {
		int[] results = new int[cycles];
		for (int cycle = 0; cycle < cycles; ++cycle) {
			// Each call advances one cycle; the frame is read after the step, so frames[i] is
			// where cycle i left the state.
			results[cycle] = AnimationRunner.runAnimation(state, 1, EntryComparator.soundPlayer, (byte) 56);
			frames[cycle] = state.getFrame();
		}
		return results;
	}

	@Test
	public void sequenceStepsThroughItsFramesAndLoops() {
		// Frames of 2, 3 and 1 cycles; after the last frame it steps back 1 frame (opcode 2), and
		// it plays at most 2 loops (opcode 8).
		loadSequence(sequence(new int[] {2, 3, 1}, new byte[] {2, 0, 1, 8, 2}));
		AnimationState state = new AnimationState();
		AnimationState.setSequenceStatic(state, ID, 2112254317);
		assertEquals(ID, state.getSequenceId(0));
		assertEquals(0, state.getFrame());

		int[] frames = new int[8];
		int[] results = step(state, 8, frames);
		// Frame 2 repeats because the loop step of 1 lands each wrap back on the last frame.
		assertArrayEquals(new int[] {0, 0, 1, 1, 1, 2, 2, 2}, frames);
		// 4: a frame advanced; 1: it wrapped past the last frame; 2: the loops are used up.
		assertArrayEquals(new int[] {0, 0, 4, 0, 0, 4, 5, 7}, results);
		// The frames are loaded, so the state never waits for them.
		assertEquals(0, state.getDelay());
	}

	@Test
	public void frameMovesACopyOfTheModel() {
		loadSequence(sequence(new int[] {1, 1, 1}, new byte[0]));
		AnimationState state = new AnimationState();
		AnimationState.setSequenceStatic(state, ID, 2112254317);
		step(state, 2, new int[2]);
		Model model = new Model(2, 0);
		model.verticesX[1] = 100;
		model.verticesZ[1] = 50;
		model.vertexLabels = new int[][] {{0, 1}};
		// As a spot animation or an interface model is drawn at the state's frame.
		Model drawn = AnimationState.getSequenceOf(state, 0).transformOffset(model, state.getFrame());
		// Frame 1's offsets are added to both vertices of label 0: (0, 0, 0) becomes (10, -5, 3)
		// and (100, 0, 50) becomes (110, -5, 53).
		assertArrayEquals(new int[] {10, 110}, drawn.verticesX);
		assertArrayEquals(new int[] {-5, -5}, drawn.verticesY);
		assertArrayEquals(new int[] {3, 53}, drawn.verticesZ);
		// The model itself keeps its shape for the next frame.
		assertArrayEquals(new int[] {0, 100}, model.verticesX);
		assertArrayEquals(new int[] {0, 50}, model.verticesZ);
	}

	@Test
	public void sequenceWithoutLoopEndsAfterItsLastFrame() {
		loadSequence(sequence(new int[] {1, 1}, new byte[0]));
		AnimationState state = new AnimationState();
		AnimationState.setSequenceStatic(state, ID, 2112254317);
		int[] frames = new int[3];
		int[] results = step(state, 3, frames);
		assertArrayEquals(new int[] {0, 1, 0}, frames);
		// 8: no loop step; the wrap ends it (2) at frame 0.
		assertArrayEquals(new int[] {8, 8 | 4, 8 | 4 | 1 | 2}, results);
	}

	@Test
	public void cyclesPassedAtOnceSkipWholeLoops() {
		// A projectile steps by the cycles since its last step: with a loop step, whole passes
		// through the sequence are dropped first.
		loadSequence(sequence(new int[] {2, 3, 1}, new byte[] {2, 0, 3}));
		AnimationState state = new AnimationState();
		AnimationState.setSequenceStatic(state, ID, 2112254317);
		// 34 cycles against a pass of 2 + 3 + 1 = 6: five whole passes are dropped, and the
		// remaining 4 use up frame 0's 2 cycles and end 2 cycles into frame 1.
		int result = AnimationRunner.advanceAnimation(state, 6 * 5 + 4, EntryComparator.soundPlayer, (byte) 47);
		assertEquals(1, state.getFrame());
		assertEquals(4, result);
		// The state is still active after the dropped passes.
		assertTrue(AnimationState.isActive(state, 0));
	}
}
