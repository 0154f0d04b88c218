/*
 * Static helpers that look up a cache entry with a fallback, copy an NPC's size and sequence
 * fields from its definition, compute a masked capacity figure, and step an animation state
 * forward. Both advance methods take one path: check that the state has a sequence, set flag 8
 * when the frame step is -1, and update the state's delay. They then move frames either by
 * per-frame lengths or by one frame per step. Each frame change may call the listener, and the
 * final frame, cycle count and, in the length-based path, sub-frame progress are written back to
 * the state before the OR-ed flags are returned.
 */
package unnamed;

public class TextLayoutUtils {

	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	static final int MODE_THREE = 3;


	public static CacheEntry resolveTarget(PathController context, CacheEntry entity) {
		if (context == null) {
			context.isBusy();
		}

		// When the controller gives no entry, the entity's own fallback field is returned instead,
		// so the result is null only if that field is null too.
		CacheEntry result = PathController.resolveTarget(context, entity, -795433879);
		if (result == null) {
			result = entity.fallback;
		}
		return result;
	}


	static void copyLayoutMetrics(NpcEntity actor, int ignored) {
		// Every field comes from definition with its own multiplier. Any RuntimeException,
		// including a null definition, is rethrown wrapped with a tag.
		try {
			actor.size = actor.definition.size * 945600345;
			actor.rotationSpeed = actor.definition.rotationSpeed * -1767615025;
			actor.walkSequence = -517934701 * actor.definition.walkSequence;
			actor.walkBackSequence = actor.definition.walkBackSequence * 918611943;
			actor.walkLeftSequence = 313861855 * actor.definition.walkLeftSequence;
			actor.walkRightSequence = actor.definition.walkRightSequence * -279426973;
			actor.idleSequence = -1105390073 * actor.definition.idleSequence;
			actor.turnLeftSequence = -824678339 * actor.definition.turnLeftSequence;
			actor.turnRightSequence = actor.definition.turnRightSequence * -471537399;
			actor.runSequence = actor.definition.runSequence * 915296963;
			actor.runBackSequence = actor.definition.runBackSequence * -207331221;
			actor.runLeftSequence = actor.definition.runLeftSequence * -1588124279;
			actor.runRightSequence = -2110608671 * actor.definition.runRightSequence;
			actor.crawlSequence = actor.definition.crawlSequence * -307839287;
			actor.crawlBackSequence = -261138047 * actor.definition.crawlBackSequence;
			actor.crawlLeftSequence = -1954706787 * actor.definition.crawlLeftSequence;
			actor.crawlRightSequence = -330608345 * actor.definition.crawlRightSequence;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("qu.ef(").append(')').toString());
		}
	}

	public static int maskedRemaining(int amount, int ignored) {
		try {
			// Subtraction binds tighter than &, so this is (capacity minus amount) masked by the
			// max size; a negative difference keeps only the bits the mask allows through.
			return ClientState2.bufferCapacity(-1091288262) - amount & SessionState.getMaxSize(-1198831211);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("qu.au(").append(')').toString());
		}
	}

	/**
	 * Returns bit flags: 1 when the frame wrapped past the end, 2 when the cycle limit was reached
	 * or the wrapped frame fell out of range, 4 when at least one frame was passed, and 8 when the
	 * sequence's frame step is -1. With no sequence, the delay is cleared and 0 is returned.
	 */
	public static int advanceCursor(AnimationState state, int stepsAdvanced, ViewListener listener) {
		int flags = 0;

		if (!AnimationState.checkSequence(state, -1263753745)) {
			AnimationState.setDelayStatic(state, 0, (byte) 0);
			return flags;
		}

		AnimationSequence seq = AnimationState.getSequenceOf(state, -1826459379);
		if (seq.frameStep * 1487560223 == -1) {
			flags |= 8;
		}

		// Simple sequences keep no delay; others add the steps to the stored delay.
		if (seq.isSimple((byte) 1)) {
			AnimationState.setDelayStatic(state, 0, (byte) 0);
		} else {
			AnimationState.setDelayStatic(state, AnimationState.getDelayOf(state, -861192324) + stepsAdvanced, (byte) 0);
		}

		int result;
		if (!AnimationSequence.hasMayaId(seq, -953127569)) {
			int resultFlags = 0;
			int remainingSteps = stepsAdvanced;

			AnimationSequence effective = AnimationState.getSequenceOf(state, 1760699424);

			// Steps are cut to less than one full pass only when both the frame step and the total
			// length are positive, so a large input does not loop through the frames many times.
			if (effective.frameStep * 1487560223 > 0 && -1956188623 * effective.frameLengthSum > 0) {
				remainingSteps %= effective.frameLengthSum * -1956188623;
			}

			int frameIndex = state.getFrameAt(137537839);
			int subframeProgress = state.getSubframeAt(-1623475861);
			int totalCycles = state.getCycle(2093379125);

			// A stored frame past the end of the sequence restarts at frame 0 with no sub-frame
			// progress.
			if (frameIndex >= effective.primaryFrameIds.length) {
				frameIndex = 0;
				subframeProgress = 0;
			}

			// Progress moves on only while it is above the current frame's length; an equal value
			// stays on the frame. Example: with lengths {3, 5}, progress 2 and 4 steps gives 6,
			// which passes frame 0 and leaves 3 on frame 1; 3 is not above 5, so the flags are 4.
			subframeProgress += remainingSteps;
			while (subframeProgress > effective.frameLengths[frameIndex]) {
				subframeProgress -= effective.frameLengths[frameIndex];
				++frameIndex;
				resultFlags |= 4;

				// The listener is skipped once flag 2 is set, so it hears no frame changes after
				// the sequence has ended.
				if ((resultFlags & 2) == 0 && listener != null) {
					listener.onMove(effective, frameIndex, -619345141);
				}

				if (frameIndex >= effective.primaryFrameIds.length) {
					++totalCycles;
					resultFlags |= 1;
					// Wrapping steps the index back by the frame step; if that leaves it outside
					// the frames, the sequence ends at frame 0 with flag 2.
					frameIndex -= 1487560223 * effective.frameStep;

					// Reaching the sequence's scaled weight in cycles sets flag 2, but the index
					// is still wrapped and checked below.
					if (totalCycles >= effective.weight * 1312432207) {
						resultFlags |= 2;
					}

					if (frameIndex < 0 || frameIndex >= effective.primaryFrameIds.length) {
						resultFlags |= 2;
						frameIndex = 0;
					}

					if (0 == (resultFlags & 2) && listener != null) {
						listener.onMove(effective, frameIndex, -619345141);
					}
				}
			}

			AnimationState.setStateStatic(state, frameIndex, subframeProgress, totalCycles, 320281349);

			result = flags | resultFlags;
		} else {
			int resultFlags = 0;
			int remainingSteps = stepsAdvanced;
			AnimationSequence effective = AnimationState.getSequenceOf(state, 1125350412);

			// Reduces the steps to between 1 and the frame step, so whole loops are skipped.
			// Example: 10 steps with a step of 4 gives 10 - 9/4*4 = 10 - 8 = 2.
			if (1487560223 * effective.frameStep > 0 && remainingSteps > 0) {
				remainingSteps -= (remainingSteps - 1) / (1487560223 * effective.frameStep) * (effective.frameStep * 1487560223);
			}

			int frameIndex = state.getFrameAt(-1152083311);
			int totalCycles = state.getCycle(2093379125);

			// Each remaining step moves exactly one frame; this path uses no per-frame lengths.
			while (remainingSteps > 0) {
				--remainingSteps;
				++frameIndex;
				resultFlags |= 4;

				if ((resultFlags & 2) == 0 && listener != null) {
					listener.onMove(effective, frameIndex, -619345141);
				}

				// The limit comes from the sequence's loop length on each step, not from the
				// length of the frame id array that the other path uses.
				int limit = effective.getLoopLength(229178076);
				if (frameIndex >= limit) {
					++totalCycles;
					resultFlags |= 1;
					frameIndex -= effective.frameStep * 1487560223;

					if (totalCycles >= effective.weight * 1312432207) {
						resultFlags |= 2;
					}

					if (frameIndex < 0 || frameIndex >= limit) {
						resultFlags |= 2;
						frameIndex = 0;
					}

					if ((resultFlags & 2) == 0 && null != listener) {
						listener.onMove(effective, frameIndex, -619345141);
					}
				}
			}

			// Only the frame and cycle count are stored here, because this path keeps no sub-frame
			// progress.
			state.setFrameCycle(frameIndex, totalCycles, 1352315473);
			result = flags | resultFlags;
		}

		return result;
	}

	/**
	 * Follows the same steps and returns the same flags as advanceCursor; only the constants
	 * passed to the state and sequence calls differ.
	 */
	public static int advanceCursorWrapped(AnimationState state, int stepsAdvanced, ViewListener listener) {
		int flags = 0;

		if (!AnimationState.checkSequence(state, -286383523)) {
			AnimationState.setDelayStatic(state, 0, (byte) 0);

			return flags;
		}

		AnimationSequence seq = AnimationState.getSequenceOf(state, -2042810477);

		if (seq.frameStep * 1487560223 == -1) {
			flags |= 8;
		}

		if (seq.isSimple((byte) 1)) {
			AnimationState.setDelayStatic(state, 0, (byte) 0);
		} else {
			AnimationState.setDelayStatic(state, AnimationState.getDelayOf(state, -383592965) + stepsAdvanced, (byte) 0);
		}

		int result;

		if (!AnimationSequence.hasMayaId(seq, -953127569)) {
			int resultFlags = 0;
			int remainingSteps = stepsAdvanced;

			AnimationSequence effective = AnimationState.getSequenceOf(state, 82331488);

			if (effective.frameStep * 1487560223 > 0 && -1956188623 * effective.frameLengthSum > 0) {
				remainingSteps %= effective.frameLengthSum * -1956188623;
			}

			int frameIndex = state.getFrameAt(-1131416866);
			int subframeProgress = state.getSubframeAt(-1666147274);
			int totalCycles = state.getCycle(2093379125);

			if (frameIndex >= effective.primaryFrameIds.length) {
				frameIndex = 0;
				subframeProgress = 0;
			}

			subframeProgress += remainingSteps;
			while (subframeProgress > effective.frameLengths[frameIndex]) {
				subframeProgress -= effective.frameLengths[frameIndex];
				++frameIndex;
				resultFlags |= 4;

				if ((resultFlags & 2) == 0 && listener != null) {
					listener.onMove(effective, frameIndex, -619345141);
				}

				if (frameIndex >= effective.primaryFrameIds.length) {
					++totalCycles;
					resultFlags |= 1;
					frameIndex -= 1487560223 * effective.frameStep;

					if (totalCycles >= effective.weight * 1312432207) {
						resultFlags |= 2;
					}

					if (frameIndex < 0 || frameIndex >= effective.primaryFrameIds.length) {
						resultFlags |= 2;
						frameIndex = 0;
					}

					if (0 == (resultFlags & 2) && listener != null) {
						listener.onMove(effective, frameIndex, -619345141);
					}
				}
			}

			AnimationState.setStateStatic(state, frameIndex, subframeProgress, totalCycles, 260352215);

			result = flags | resultFlags;
		} else {
			int resultFlags = 0;
			int remainingSteps = stepsAdvanced;

			AnimationSequence effective = AnimationState.getSequenceOf(state, 1466550464);

			if (1487560223 * effective.frameStep > 0 && remainingSteps > 0) {
				remainingSteps -= (remainingSteps - 1) / (1487560223 * effective.frameStep) * (effective.frameStep * 1487560223);
			}

			int frameIndex = state.getFrameAt(-1148043272);
			int totalCycles = state.getCycle(2093379125);

			while (remainingSteps > 0) {
				--remainingSteps;
				++frameIndex;
				resultFlags |= 4;

				if ((resultFlags & 2) == 0 && listener != null) {
					listener.onMove(effective, frameIndex, -619345141);
				}

				int limit = effective.getLoopLength(-1507424700);
				if (frameIndex >= limit) {
					++totalCycles;
					resultFlags |= 1;
					frameIndex -= effective.frameStep * 1487560223;

					if (totalCycles >= effective.weight * 1312432207) {
						resultFlags |= 2;
					}

					if (frameIndex < 0 || frameIndex >= limit) {
						resultFlags |= 2;
						frameIndex = 0;
					}

					if ((resultFlags & 2) == 0 && null != listener) {
						listener.onMove(effective, frameIndex, -619345141);
					}
				}
			}

			state.setFrameCycle(frameIndex, totalCycles, -266179108);

			result = flags | resultFlags;
		}

		return result;
	}

	/**
	 * Throws on every construction, so the class is used only through its static members.
	 */
	TextLayoutUtils() throws Throwable {
		throw new Error();
	}
}
