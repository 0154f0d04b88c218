/*
 * Evaluates keyframed animation curves stored on CurveTrack, and switches the client between
 * states. Inside the key range, the value comes from the segment node that findNode returns. Flat
 * and stepped nodes give a node value directly; other segments use cubic coefficients held on the
 * track, rebuilt from the node tangents while needsRefresh is set. Outside the range, wrap modes
 * either fold x back into the key range or extend an edge tangent. The init methods write the
 * track's coefficient fields, which the sampling methods later read, so a segment must be
 * initialised before it is sampled; methods named Alt, B or C repeat the steps of their base
 * method and differ at most in the trailing int or byte arguments they pass on.
 */
package unnamed;

public class BezierCurves {
	static final int MAX_SEARCH_STEPS = 10;
	/**
	 * The constant 4/3.
	 */
	static final float FOUR_THIRDS = 1.3333334f;
	/**
	 * The constant 2/3.
	 */
	static final float TWO_THIRDS = 0.6666667f;

	/**
	 * Math.ulp(1.0f) is the gap between 1.0f and the next float, 2^-23 (about 1.19e-7);
	 * clampControlPoints uses it as a margin so adjusted points land just inside a boundary rather
	 * than on it.
	 */
	public static final float FLOAT_EPSILON = Math.ulp(1.0f);
	public static final float TWO_FLOAT_EPSILON = 2.0f * FLOAT_EPSILON;
	static Sprite sharedContext;

	public static final int CAPACITY_HINT = 12;

	/**
	 * The constant 1/3.
	 */
	static final float ONE_THIRD = 0.33333334f;

	/**
	 * Samples a cubic Bezier curve's Y value at the given X parameter.
	 * Solves the cubic to find the corresponding parameter, then evaluates.
	 */
	static float sampleCurveY(CurveTrack track, float x) {
		// Without a track there is nothing to sample, so the value is 0.
		if (null == track) {
			return 0.0f;
		}
		// stepSize and scaleX are the segment's start and end x as initBezierSegment writes them;
		// range is the segment width.
		float range = track.scaleX - track.stepSize;
		float paramT;
		// Exact endpoint hits map straight to 0 and 1, which also avoids 0/0 when both ends are
		// equal; otherwise x is normalised, e.g. stepSize 2, scaleX 6 and x 3 give paramT 0.25.
		if (track.stepSize == x) {
			paramT = 0.0f;
		} else if (track.scaleX == x) {
			paramT = 1.0f;
		} else {
			paramT = (x - track.stepSize) / range;
		}
		float u;
		// flagged is set when the normalised control x values are exactly 1/3 and 2/3, where x
		// grows linearly with the parameter, so no root search is needed.
		if (track.flagged) {
			u = paramT;
		} else {
			// The x polynomial uses initPolynomial's field layout (headValue cubic, minOffset
			// quadratic, tailValue2 linear, maxOffset constant) with paramT subtracted from the
			// constant, so a root u is the parameter whose x equals paramT.
			float[] coeffs = new float[4];
			coeffs[3] = track.headValue;
			coeffs[2] = track.minOffset;
			coeffs[1] = track.tailValue2;
			coeffs[0] = track.maxOffset - paramT;
			float[] roots = new float[5];
			int tmpCount = 1;
			// Only a result count of exactly one is used; no root or several roots fall back to u
			// = 0, which yields the start value baseScale.
			if (tmpCount == CubicSolver.findRoots(coeffs, 3, 0.0f, true, 1.0f, true, roots, -2137424774)) {
				u = roots[0];
			} else {
				u = 0.0f;
			}
		}
		// Horner evaluation of the y polynomial set by initBezierSegment: sampleRate cubic, phase
		// quadratic, offsetBias linear, baseScale constant. For y controls 0, 1, 2, 3 these are 0,
		// 0, 3, 0, so u = 0.5 gives 1.5.
		return (u * (track.phase + track.sampleRate * u) + track.offsetBias) * u + track.baseScale;
	}

	public static int sizeOfNode(LayoutNode node) {
		if (node == null) {
			return node.computeSizeOrZero();
		} else {
			return LayoutNode.computeSize(node);
		}
	}

	/**
	 * Evaluates a hermite curve value at the given X position (key-based).
	 * Searches for the equivalent node segment and interpolates.
	 */
	static float getCurveValue(CurveTrack track, float x) {
		// An absent track, or one with no nodes, yields 0.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		// Node keys are always multiplied by 286530189 before being compared with x. Before the
		// first key, DEFAULT holds the first node's value and every other preWrap mode is
		// extrapolated with forward set to true.
		if (x < track.nodes[0].key * 286530189) {
			if (track.preWrap == CurveMode.DEFAULT) {
				return track.nodes[0].originX;
			}
			return BezierCurves.getCurveExtrapolated(track, x, true);
		}
		// Past the last key the same choice is made with postWrap and the last node's value, with
		// forward set to false.
		if (x > track.nodes[track.nodeCount(31744659) - 1].key * 286530189) {
			if (CurveMode.DEFAULT == track.postWrap) {
				return track.nodes[track.nodeCount(31744659) - 1].originX;
			}
			return BezierCurves.getCurveExtrapolated(track, x, false);
		}
		// A dirty track skips the segment search and returns the first node's value.
		if (track.dirty) {
			return track.nodes[0].originX;
		}
		// A null result from findNode falls through to the final return of 0.
		ModelBounds node = track.findNode(x, 1926156610);
		boolean isZero = false;
		boolean isMax = false;
		if (null != node) {
			// Both tangent fields at zero mark a flat segment that holds the node value; both at
			// Float.MAX_VALUE mark a stepped one.
			if (0.0f == node.radius && node.scale == 0.0f) {
				isZero = true;
			} else if (node.radius == Float.MAX_VALUE && node.scale == Float.MAX_VALUE) {
				isMax = true;
			} else if (null != node.next) {
				// The segment cubic is rebuilt only while needsRefresh is set; the flag is then
				// cleared, so later samples reuse the coefficients until something sets it again.
				if (track.needsRefresh) {
					float startX = 286530189 * node.key;
					float startY = node.originX;
					// Control points sit a third of the way along the node's outgoing tangent
					// (radius, scale) and the next node's incoming one (originY, originZ); key 0,
					// value 10 and tangent (3, 6) put the first control point at (1, 12).
					float c1X = startX + 0.33333334f * node.radius;
					float c1Y = startY + node.scale * 0.33333334f;
					float endX = node.next.key * 286530189;
					float endY = node.next.originX;
					float c2X = endX - 0.33333334f * node.next.originY;
					float c2Y = endY - 0.33333334f * node.next.originZ;
					// When looping is set, SequenceAnimator.computeCurve builds the segment and
					// CurveEvaluator.evaluate samples it below; otherwise PageLoader.computeSpline
					// builds it and the polynomial is evaluated inline.
					if (track.looping) {
						SequenceAnimator.computeCurve(track, startX, c1X, c2X, endX, startY, c1Y, c2Y, endY, (byte) 1);
					} else {
						PageLoader.computeSpline(track, startX, c1X, c2X, endX, startY, c1Y, c2Y, endY, (byte) 40);
					}
					track.needsRefresh = false;
				}
			} else {
				// A node with no next node holds its value, like a flat segment.
				isZero = true;
			}
			if (isZero) {
				return node.originX;
			} else if (isMax) {
				// A stepped segment keeps the node's value exactly at its key and jumps to the
				// next node's value for any other x it covers.
				if (x != node.key * 286530189 && null != node.next) {
					return node.next.originX;
				}
				return node.originX;
			}
			if (track.looping) {
				return CurveEvaluator.evaluate(track, x, 729511323);
			}
			if (track == null) {
				return 0.0f;
			}
			// dx is measured from the segment start stepSize, with coefficients in
			// initHermiteSegment's layout: maxOffset cubic, tailValue2 quadratic, minOffset
			// linear, headValue constant.
			float dx = x - track.stepSize;
			return (dx * (dx * track.maxOffset + track.tailValue2) + track.minOffset) * dx + track.headValue;
		}
		return 0.0f;
	}

	/**
	 * Extrapolation outside the keyframe range using wrap modes.
	 */
	static float getCurveExtrapolated(CurveTrack track, float x, boolean forward) {
		float val;
		// No track, or no nodes, gives 0.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		float firstKey = track.nodes[0].key * 286530189;
		float lastKey = track.nodes[track.nodeCount(31744659) - 1].key * 286530189;
		float range = lastKey - firstKey;
		// A zero-width key range, as with a single node, has nothing to repeat and would divide by
		// zero below, so the first value is returned.
		if (0.0f == range) {
			return track.nodes[0].originX;
		}
		float cycleCount = 0.0f;
		float cycles;
		// Cycles are counted from the nearer end: from lastKey when x is beyond it, otherwise from
		// firstKey, which gives a negative count for x before the range.
		if (x > lastKey) {
			cycles = (x - lastKey) / range;
		} else {
			cycles = (x - firstKey) / range;
		}
		// The cast truncates toward zero, so localOffset is the distance into the current cycle
		// and cycleCount is |intCycles + 1|. With keys 0 and 10, x = 25 gives cycles 1.5,
		// localOffset 5 and cycleCount 2, while x = -25 gives cycles -2.5, localOffset 5 and
		// cycleCount 1.
		float intCycles = (int) cycles;
		float localOffset = Math.abs(cycles - intCycles) * range;
		cycleCount = Math.abs(intCycles + 1.0f);
		float halfCycles = cycleCount / 2.0f;
		// parity is 0 for an even cycleCount and 0.5 for an odd one; PING_PONG uses it to
		// alternate between running the range forwards and backwards.
		float parity = halfCycles - (int) halfCycles;
		// forward means the side before the first key; a mode not matched below leaves localOffset
		// as the bare distance into the cycle, with no key added.
		if (forward) {
			if (track.preWrap == CurveMode.PING_PONG) {
				if (0.0f != parity) {
					localOffset += firstKey;
				} else {
					localOffset = lastKey - localOffset;
				}
			} else if (track.preWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.preWrap) {
				localOffset = lastKey - localOffset;
			} else if (CurveMode.LOOP == track.preWrap) {
				float deltaT = firstKey - x;
				float tangentX = track.nodes[0].originY;
				val = track.nodes[0].originZ;
				float edgeValue = track.nodes[0].originX;
				if (0.0f != tangentX) {
					edgeValue -= val * deltaT / tangentX;
				}
				return edgeValue;
			}
		} else if (track.postWrap == CurveMode.PING_PONG) {
			if (parity != 0.0f) {
				localOffset = lastKey - localOffset;
			} else {
				localOffset += firstKey;
			}
		} else if (track.postWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.postWrap) {
			localOffset += firstKey;
		} else if (CurveMode.LOOP == track.postWrap) {
			float deltaT = x - lastKey;
			float tangentX = track.nodes[(track.nodeCount(31744659) - 1)].radius;
			float tangentY = track.nodes[(track.nodeCount(31744659) - 1)].scale;
			float edgeValue = track.nodes[(track.nodeCount(31744659) - 1)].originX;
			if (0.0f != tangentX) {
				edgeValue += deltaT * tangentY / tangentX;
			}
			return edgeValue;
		}
		val = QueueDrainer.evaluateCurve(track, localOffset, -1842609507);
		// postWrapSentinel also shifts the result by the rise from the first to the last node
		// value for each cycle, subtracted before the range and added after it; values 0 and 5
		// with cycleCount 2 after the range add 10.
		if (forward && track.preWrap == CurveMode.postWrapSentinel) {
			val -= (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX) * cycleCount;
		} else if (!forward && track.postWrap == CurveMode.postWrapSentinel) {
			val += cycleCount * (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX);
		}
		return val;
	}

	/**
	 * Any instantiation throws, so the class is used only through its static members.
	 */
	BezierCurves() throws Throwable {
		throw new Error();
	}

	/**
	 * Samples a cubic Bezier curve's Y value at the given X parameter.
	 * Solves the cubic to find the corresponding parameter, then evaluates.
	 */
	static float sampleCurveYAlt(CurveTrack track, float x) {
		// Same steps as sampleCurveY; only the trailing int passed to CubicSolver.findRoots
		// differs.
		if (null == track) {
			return 0.0f;
		}
		float range = track.scaleX - track.stepSize;
		float paramT;
		if (track.stepSize == x) {
			paramT = 0.0f;
		} else if (track.scaleX == x) {
			paramT = 1.0f;
		} else {
			paramT = (x - track.stepSize) / range;
		}
		float u;
		if (track.flagged) {
			u = paramT;
		} else {
			float[] coeffs = new float[4];
			coeffs[3] = track.headValue;
			coeffs[2] = track.minOffset;
			coeffs[1] = track.tailValue2;
			coeffs[0] = track.maxOffset - paramT;
			float[] roots = new float[5];
			int tmpCount = 1;
			if (tmpCount == CubicSolver.findRoots(coeffs, 3, 0.0f, true, 1.0f, true, roots, -791839790)) {
				u = roots[0];
			} else {
				u = 0.0f;
			}
		}
		return (u * (track.phase + track.sampleRate * u) + track.offsetBias) * u + track.baseScale;
	}

	/**
	 * Extrapolation outside the keyframe range using wrap modes.
	 */
	static float getCurveExtrapolatedAlt(CurveTrack track, float x, boolean forward) {
		float val;
		// Same steps as getCurveExtrapolated; only the trailing int passed to
		// QueueDrainer.evaluateCurve differs.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		float firstKey = track.nodes[0].key * 286530189;
		float lastKey = track.nodes[track.nodeCount(31744659) - 1].key * 286530189;
		float range = lastKey - firstKey;
		if (0.0f == range) {
			return track.nodes[0].originX;
		}
		float cycleCount = 0.0f;
		float cycles;
		if (x > lastKey) {
			cycles = (x - lastKey) / range;
		} else {
			cycles = (x - firstKey) / range;
		}
		float intCycles = (int) cycles;
		float localOffset = Math.abs(cycles - intCycles) * range;
		cycleCount = Math.abs(intCycles + 1.0f);
		float halfCycles = cycleCount / 2.0f;
		float parity = halfCycles - (int) halfCycles;
		if (forward) {
			if (track.preWrap == CurveMode.PING_PONG) {
				if (0.0f != parity) {
					localOffset += firstKey;
				} else {
					localOffset = lastKey - localOffset;
				}
			} else if (track.preWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.preWrap) {
				localOffset = lastKey - localOffset;
			} else if (CurveMode.LOOP == track.preWrap) {
				float deltaT = firstKey - x;
				float tangentX = track.nodes[0].originY;
				val = track.nodes[0].originZ;
				float edgeValue = track.nodes[0].originX;
				if (0.0f != tangentX) {
					edgeValue -= val * deltaT / tangentX;
				}
				return edgeValue;
			}
		} else if (track.postWrap == CurveMode.PING_PONG) {
			if (parity != 0.0f) {
				localOffset = lastKey - localOffset;
			} else {
				localOffset += firstKey;
			}
		} else if (track.postWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.postWrap) {
			localOffset += firstKey;
		} else if (CurveMode.LOOP == track.postWrap) {
			float deltaT = x - lastKey;
			float tangentX = track.nodes[(track.nodeCount(31744659) - 1)].radius;
			float tangentY = track.nodes[(track.nodeCount(31744659) - 1)].scale;
			float edgeValue = track.nodes[(track.nodeCount(31744659) - 1)].originX;
			if (0.0f != tangentX) {
				edgeValue += deltaT * tangentY / tangentX;
			}
			return edgeValue;
		}
		val = QueueDrainer.evaluateCurve(track, localOffset, -1527081378);
		if (forward && track.preWrap == CurveMode.postWrapSentinel) {
			val -= (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX) * cycleCount;
		} else if (!forward && track.postWrap == CurveMode.postWrapSentinel) {
			val += cycleCount * (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX);
		}
		return val;
	}

	/**
	 * Clamps Bezier control point parameters to valid ranges,
	 * ensuring the curve doesn't self-intersect.
	 */
	static void clampControlPoints(float[] values) {
		// values[0] is the first control's x fraction from the start; flipping values[1] to 1 -
		// values[1] measures the second control from the end, so both are handled alike, and the
		// last line flips it back.
		values[1] = 1.0f - values[1];
		if (values[0] < 0.0f) {
			values[0] = 0.0f;
		}
		if (values[1] < 0.0f) {
			values[1] = 0.0f;
		}
		// Beyond the clamp to 0, nothing changes unless one fraction exceeds 1.
		if (values[0] > 1.0f || values[1] > 1.0f) {
			// With a = values[0] and b = values[1], 1 + discrim equals a² + ab + b² - 2a - 2b + 1;
			// pairs where this stays at or below -FLOAT_EPSILON are kept, and the rest are moved
			// onto its zero boundary.
			float discrim = (values[1] - 2.0f) * values[1] + (values[0] - 2.0f + values[1]) * values[0];
			if (1.0f + discrim + FLOAT_EPSILON > 0.0f) {
				// For a below 4/3, the boundary is b² + (a - 2)b + (a - 1)² = 0 solved for b; a =
				// 1.2 gives roots of about 0.7464 and 0.0536, so b = 0.9 becomes 0.7464 -
				// FLOAT_EPSILON.
				if (FLOAT_EPSILON + values[0] < 1.3333334f) {
					float a = values[0] - 2.0f;
					float b = values[0] - 1.0f;
					float sqrtD = (float) Math.sqrt(a * a - 4.0f * b * b);
					float root1 = (sqrtD + -a) * 0.5f;
					if (values[1] + FLOAT_EPSILON > root1) {
						values[1] = root1 - FLOAT_EPSILON;
					} else {
						// A b below the smaller root is raised just above it; a b between the two
						// roots is left unchanged.
						float root2 = 0.5f * (-a - sqrtD);
						if (values[1] < root2 + FLOAT_EPSILON) {
							values[1] = FLOAT_EPSILON + root2;
						}
					}
				} else {
					// At a = 4/3 the discriminant (a - 2)² - 4(a - 1)² reaches 0 with a double
					// root b = 1/3, and beyond that no real root exists, so the pair is set just
					// inside that point.
					values[0] = 1.3333334f - FLOAT_EPSILON;
					values[1] = 0.33333334f - FLOAT_EPSILON;
				}
			}
		}
		values[1] = 1.0f - values[1];
	}

	/**
	 * Evaluates a hermite curve value at the given X position (key-based).
	 * Searches for the equivalent node segment and interpolates.
	 */
	static float getCurveValueAlt(CurveTrack track, float x) {
		// Same steps as getCurveValue apart from the trailing arguments passed on; out-of-range x
		// still goes to getCurveExtrapolated.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		if (x < track.nodes[0].key * 286530189) {
			if (track.preWrap == CurveMode.DEFAULT) {
				return track.nodes[0].originX;
			}
			return BezierCurves.getCurveExtrapolated(track, x, true);
		}
		if (x > track.nodes[track.nodeCount(31744659) - 1].key * 286530189) {
			if (CurveMode.DEFAULT == track.postWrap) {
				return track.nodes[track.nodeCount(31744659) - 1].originX;
			}
			return BezierCurves.getCurveExtrapolated(track, x, false);
		}
		if (track.dirty) {
			return track.nodes[0].originX;
		}
		ModelBounds node = track.findNode(x, 2032240716);
		boolean isZero = false;
		boolean isMax = false;
		if (null != node) {
			if (0.0f == node.radius && node.scale == 0.0f) {
				isZero = true;
			} else if (node.radius == Float.MAX_VALUE && node.scale == Float.MAX_VALUE) {
				isMax = true;
			} else if (null != node.next) {
				if (track.needsRefresh) {
					float startX = 286530189 * node.key;
					float startY = node.originX;
					float c1X = startX + 0.33333334f * node.radius;
					float c1Y = startY + node.scale * 0.33333334f;
					float endX = node.next.key * 286530189;
					float endY = node.next.originX;
					float c2X = endX - 0.33333334f * node.next.originY;
					float c2Y = endY - 0.33333334f * node.next.originZ;
					if (track.looping) {
						SequenceAnimator.computeCurve(track, startX, c1X, c2X, endX, startY, c1Y, c2Y, endY, (byte) 1);
					} else {
						PageLoader.computeSpline(track, startX, c1X, c2X, endX, startY, c1Y, c2Y, endY, (byte) 70);
					}
					track.needsRefresh = false;
				}
			} else {
				isZero = true;
			}
			if (isZero) {
				return node.originX;
			} else if (isMax) {
				if (x != node.key * 286530189 && null != node.next) {
					return node.next.originX;
				}
				return node.originX;
			}
			if (track.looping) {
				return CurveEvaluator.evaluate(track, x, -240687697);
			}
			if (track == null) {
				return 0.0f;
			}
			float dx = x - track.stepSize;
			return (dx * (dx * track.maxOffset + track.tailValue2) + track.minOffset) * dx + track.headValue;
		}
		return 0.0f;
	}

	/**
	 * Extrapolation outside the keyframe range using wrap modes.
	 */
	static float getCurveExtrapolatedB(CurveTrack track, float x, boolean forward) {
		float val;
		// Same steps as getCurveExtrapolated; only the trailing int passed to
		// QueueDrainer.evaluateCurve differs.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		float firstKey = track.nodes[0].key * 286530189;
		float lastKey = track.nodes[track.nodeCount(31744659) - 1].key * 286530189;
		float range = lastKey - firstKey;
		if (0.0f == range) {
			return track.nodes[0].originX;
		}
		float cycleCount = 0.0f;
		float cycles;
		if (x > lastKey) {
			cycles = (x - lastKey) / range;
		} else {
			cycles = (x - firstKey) / range;
		}
		float intCycles = (int) cycles;
		float localOffset = Math.abs(cycles - intCycles) * range;
		cycleCount = Math.abs(intCycles + 1.0f);
		float halfCycles = cycleCount / 2.0f;
		float parity = halfCycles - (int) halfCycles;
		if (forward) {
			if (track.preWrap == CurveMode.PING_PONG) {
				if (0.0f != parity) {
					localOffset += firstKey;
				} else {
					localOffset = lastKey - localOffset;
				}
			} else if (track.preWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.preWrap) {
				localOffset = lastKey - localOffset;
			} else if (CurveMode.LOOP == track.preWrap) {
				float deltaT = firstKey - x;
				float tangentX = track.nodes[0].originY;
				val = track.nodes[0].originZ;
				float edgeValue = track.nodes[0].originX;
				if (0.0f != tangentX) {
					edgeValue -= val * deltaT / tangentX;
				}
				return edgeValue;
			}
		} else if (track.postWrap == CurveMode.PING_PONG) {
			if (parity != 0.0f) {
				localOffset = lastKey - localOffset;
			} else {
				localOffset += firstKey;
			}
		} else if (track.postWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.postWrap) {
			localOffset += firstKey;
		} else if (CurveMode.LOOP == track.postWrap) {
			float deltaT = x - lastKey;
			float tangentX = track.nodes[(track.nodeCount(31744659) - 1)].radius;
			float tangentY = track.nodes[(track.nodeCount(31744659) - 1)].scale;
			float edgeValue = track.nodes[(track.nodeCount(31744659) - 1)].originX;
			if (0.0f != tangentX) {
				edgeValue += deltaT * tangentY / tangentX;
			}
			return edgeValue;
		}
		val = QueueDrainer.evaluateCurve(track, localOffset, -1250472628);
		if (forward && track.preWrap == CurveMode.postWrapSentinel) {
			val -= (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX) * cycleCount;
		} else if (!forward && track.postWrap == CurveMode.postWrapSentinel) {
			val += cycleCount * (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX);
		}
		return val;
	}

	public static long mixLongWithSeed(StructDefinition def, int i, long seed) {
		// Looks up long parameter i in def.params through ParamUtils.getLongParam, passing seed
		// along.
		return ParamUtils.getLongParam(def.params, i, seed);
	}

	/**
	 * Initializes a CurveTrack segment as a cubic Bezier curve between two points.
	 * Computes polynomial coefficients from start/end values and control points.
	 */
	static void initBezierSegment(CurveTrack track, float t0, float c1, float c2, float t1, float v0, float v1, float v2, float v3) {
		float val;
		// A null track or a zero-length segment leaves the track unchanged; the length check is
		// needed because every control x is divided by the length.
		if (null == track) {
			return;
		}
		float length = t1 - t0;
		if (0.0f == length) {
			return;
		}
		float dc1 = c1 - t0;
		float dc2 = c2 - t0;
		float[] arr = new float[2];
		// Control x values become fractions of the segment; t0 0, c1 1, c2 2 and t1 3 give 1/3 and
		// 2/3, which sets flagged and lets sampleCurveY skip root solving.
		arr[0] = dc1 / length;
		arr[1] = dc2 / length;
		track.flagged = (0.33333334f == arr[0] && arr[1] == 0.6666667f);
		// The unclamped fractions are kept so the later steps can tell whether clamping moved a
		// control point.
		float t = arr[0];
		float t2 = arr[1];
		// The first control may not lie before the start, and the second may not lie after the
		// end.
		if (arr[0] < 0) {
			arr[0] = 0;
		}
		if (arr[1] > 1) {
			arr[1] = 1;
		}
		// Only larger overshoots go through clampControlPoints.
		if (arr[0] > 1 || arr[1] < -1) {
			BezierCurves.clampControlPoints(arr);
		}
		// When the first control's x moved, its y slides along the line from v0 by the ratio
		// arr[0]/t, so the handle keeps its direction; a t of -0.5 clamped to 0 makes v1 equal v0.
		if (arr[0] != t) {
			c1 = t0 + length * arr[0];
			if (0 != t) {
				val = v0 + arr[0] * (v1 - v0) / t;
				v1 = val;
			}
		}
		// The second control is handled the same way relative to v3; a t2 of exactly 1 is skipped
		// because 1 - t2 would be zero.
		if (arr[1] != t2) {
			c2 = t0 + arr[1] * length;
			if (t2 != 1) {
				val = v3 - (1 - arr[1]) * (v3 - v2) / (1 - t2);
				v2 = val;
			}
		}
		// stepSize and scaleX hold the segment's x range, which sampleCurveY uses to normalise x.
		track.stepSize = t0;
		track.scaleX = t1;
		// The normalised x controls, with endpoints 0 and 1, go to EventChain.setCubicCoefficients
		// together with the track.
		EventChain.setCubicCoefficients(0, arr[0], arr[1], 1, track, 608284464);
		// The y controls are converted from Bernstein to power form: sampleRate = v3 - 3v2 + 3v1 -
		// v0, phase = 3(v2 - 2v1 + v0), offsetBias = 3(v1 - v0), baseScale = v0.
		float d1 = v1 - v0;
		float d2 = v2 - v1;
		float d3 = v3 - v2;
		float curvature = d2 - d1;
		track.sampleRate = d3 - d2 - curvature;
		track.phase = curvature + (curvature + curvature);
		track.offsetBias = d1 + d1 + d1;
		track.baseScale = v0;
	}

	/**
	 * Initializes a CurveTrack segment as a cubic Bezier curve between two points.
	 * Computes polynomial coefficients from start/end values and control points.
	 */
	static void initBezierSegmentAlt(CurveTrack track, float t0, float c1, float c2, float t1, float v0, float v1, float v2, float v3) {
		float val;
		// Same steps as initBezierSegment, including the arguments passed on.
		if (null == track) {
			return;
		}
		float length = t1 - t0;
		if (0.0f == length) {
			return;
		}
		float dc1 = c1 - t0;
		float dc2 = c2 - t0;
		float[] arr = new float[2];
		arr[0] = dc1 / length;
		arr[1] = dc2 / length;
		track.flagged = (0.33333334f == arr[0] && arr[1] == 0.6666667f);
		float t = arr[0];
		float t2 = arr[1];
		if (arr[0] < 0) {
			arr[0] = 0;
		}
		if (arr[1] > 1) {
			arr[1] = 1;
		}
		if (arr[0] > 1 || arr[1] < -1) {
			BezierCurves.clampControlPoints(arr);
		}
		if (arr[0] != t) {
			c1 = t0 + length * arr[0];
			if (0 != t) {
				val = v0 + arr[0] * (v1 - v0) / t;
				v1 = val;
			}
		}
		if (arr[1] != t2) {
			c2 = t0 + arr[1] * length;
			if (t2 != 1) {
				val = v3 - (1 - arr[1]) * (v3 - v2) / (1 - t2);
				v2 = val;
			}
		}
		track.stepSize = t0;
		track.scaleX = t1;
		EventChain.setCubicCoefficients(0, arr[0], arr[1], 1, track, 608284464);
		float d1 = v1 - v0;
		float d2 = v2 - v1;
		float d3 = v3 - v2;
		float curvature = d2 - d1;
		track.sampleRate = d3 - d2 - curvature;
		track.phase = curvature + (curvature + curvature);
		track.offsetBias = d1 + d1 + d1;
		track.baseScale = v0;
	}

	/**
	 * Initializes a CurveTrack segment as a cubic Bezier curve between two points.
	 * Computes polynomial coefficients from start/end values and control points.
	 */
	static void initBezierSegmentB(CurveTrack track, float t0, float c1, float c2, float t1, float v0, float v1, float v2, float v3) {
		float val;
		// Same steps as initBezierSegment, including the arguments passed on.
		if (null == track) {
			return;
		}
		float length = t1 - t0;
		if (0.0f == length) {
			return;
		}
		float dc1 = c1 - t0;
		float dc2 = c2 - t0;
		float[] arr = new float[2];
		arr[0] = dc1 / length;
		arr[1] = dc2 / length;
		track.flagged = (0.33333334f == arr[0] && arr[1] == 0.6666667f);
		float t = arr[0];
		float t2 = arr[1];
		if (arr[0] < 0) {
			arr[0] = 0;
		}
		if (arr[1] > 1) {
			arr[1] = 1;
		}
		if (arr[0] > 1 || arr[1] < -1) {
			BezierCurves.clampControlPoints(arr);
		}
		if (arr[0] != t) {
			c1 = t0 + length * arr[0];
			if (0 != t) {
				val = v0 + arr[0] * (v1 - v0) / t;
				v1 = val;
			}
		}
		if (arr[1] != t2) {
			c2 = t0 + arr[1] * length;
			if (t2 != 1) {
				val = v3 - (1 - arr[1]) * (v3 - v2) / (1 - t2);
				v2 = val;
			}
		}
		track.stepSize = t0;
		track.scaleX = t1;
		EventChain.setCubicCoefficients(0, arr[0], arr[1], 1, track, 608284464);
		float d1 = v1 - v0;
		float d2 = v2 - v1;
		float d3 = v3 - v2;
		float curvature = d2 - d1;
		track.sampleRate = d3 - d2 - curvature;
		track.phase = curvature + (curvature + curvature);
		track.offsetBias = d1 + d1 + d1;
		track.baseScale = v0;
	}

	/**
	 * Initializes a CurveTrack segment as a cubic Hermite segment from 4 control points.
	 * The CurveTrack uses a polynomial: value = ((maxOffset * d + tailValue2) * d + minOffset) * d + headValue,
	 * where d = x - stepSize.
	 */
	static void initHermiteSegment(CurveTrack track, float t0, float t1, float t2, float t3, float v0, float v1, float v2, float v3) {
		// A null track is left untouched; this method sets neither scaleX nor the y fields used by
		// sampleCurveY.
		if (null == track) {
			return;
		}
		track.stepSize = t0;
		float dt = t3 - t0;
		float dv = v3 - v0;
		// The start slope comes from the first pair of points and the end slope from the last
		// pair; a zero x gap leaves that slope at 0 instead of dividing by zero.
		float incoming = t1 - t0;
		float slope1 = 0.0f;
		float outgoing = 0.0f;
		if (incoming != 0) {
			slope1 = (v1 - v0) / incoming;
		}
		float delta2 = t3 - t2;
		if (delta2 != 0) {
			outgoing = (v3 - v2) / delta2;
		}
		// Cubic Hermite terms over width dt: cubic (dt·m0 + dt·m1 - 2dv)/dt³, quadratic (3dv -
		// 2dt·m0 - dt·m1)/dt², linear m0, constant v0. Points (0,0), (1,1), (1,1), (2,2) give
		// slopes 1 and 1, dt 2 and dv 2, so both higher terms are 0 and value = d.
		float recipT2 = 1.0f / (dt * dt);
		float scaledIn = dt * slope1;
		float scaledOut = dt * outgoing;
		track.maxOffset = (scaledIn + scaledOut - dv - dv) * recipT2 / dt;
		track.tailValue2 = recipT2 * (dv + (dv + dv) - scaledIn - scaledIn - scaledOut);
		track.minOffset = slope1;
		track.headValue = v0;
	}

	/**
	 * Initializes a CurveTrack segment as a cubic Hermite segment from 4 control points.
	 * The CurveTrack uses a polynomial: value = ((maxOffset * d + tailValue2) * d + minOffset) * d + headValue,
	 * where d = x - stepSize.
	 */
	static void initHermiteSegmentAlt(CurveTrack track, float t0, float t1, float t2, float t3, float v0, float v1, float v2, float v3) {
		// Same steps as initHermiteSegment.
		if (null == track) {
			return;
		}
		track.stepSize = t0;
		float dt = t3 - t0;
		float dv = v3 - v0;
		float incoming = t1 - t0;
		float slope1 = 0.0f;
		float outgoing = 0.0f;
		if (incoming != 0) {
			slope1 = (v1 - v0) / incoming;
		}
		float delta2 = t3 - t2;
		if (delta2 != 0) {
			outgoing = (v3 - v2) / delta2;
		}
		float recipT2 = 1.0f / (dt * dt);
		float scaledIn = dt * slope1;
		float scaledOut = dt * outgoing;
		track.maxOffset = (scaledIn + scaledOut - dv - dv) * recipT2 / dt;
		track.tailValue2 = recipT2 * (dv + (dv + dv) - scaledIn - scaledIn - scaledOut);
		track.minOffset = slope1;
		track.headValue = v0;
	}

	/**
	 * Sets the polynomial coefficients for curve interpolation.
	 * Coefficients define: value = ((headValue*u + minOffset)*u + tailValue2)*u + maxOffset
	 */
	static void initPolynomial(float p0, float p1, float p2, float p3, CurveTrack track) {
		// Bernstein control values become power form: headValue = p3 - 3p2 + 3p1 - p0, minOffset =
		// 3(p2 - 2p1 + p0), tailValue2 = 3(p1 - p0), maxOffset = p0; inputs 0, 1, 2, 3 give 0, 0,
		// 3, 0. The roles are the reverse of initHermiteSegment's, where maxOffset is the cubic
		// term.
		float delta1 = p1 - p0;
		float delta2 = p2 - p1;
		float delta3 = p3 - p2;
		float curvature = delta2 - delta1;
		track.headValue = delta3 - delta2 - curvature;
		track.minOffset = curvature + (curvature + curvature);
		track.tailValue2 = delta1 + delta1 + delta1;
		track.maxOffset = p0;
	}

	/**
	 * Extrapolation outside the keyframe range using wrap modes.
	 */
	static float getCurveExtrapolatedC(CurveTrack track, float x, boolean forward) {
		float val;
		// Same steps as getCurveExtrapolated; only the trailing int passed to
		// QueueDrainer.evaluateCurve differs.
		if (null == track || track.nodeCount(31744659) == 0) {
			return 0.0f;
		}
		float firstKey = track.nodes[0].key * 286530189;
		float lastKey = track.nodes[track.nodeCount(31744659) - 1].key * 286530189;
		float range = lastKey - firstKey;
		if (0.0f == range) {
			return track.nodes[0].originX;
		}
		float cycleCount = 0.0f;
		float cycles;
		if (x > lastKey) {
			cycles = (x - lastKey) / range;
		} else {
			cycles = (x - firstKey) / range;
		}
		float intCycles = (int) cycles;
		float localOffset = Math.abs(cycles - intCycles) * range;
		cycleCount = Math.abs(intCycles + 1.0f);
		float halfCycles = cycleCount / 2.0f;
		float parity = halfCycles - (int) halfCycles;
		if (forward) {
			if (track.preWrap == CurveMode.PING_PONG) {
				if (0.0f != parity) {
					localOffset += firstKey;
				} else {
					localOffset = lastKey - localOffset;
				}
			} else if (track.preWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.preWrap) {
				localOffset = lastKey - localOffset;
			} else if (CurveMode.LOOP == track.preWrap) {
				float deltaT = firstKey - x;
				float tangentX = track.nodes[0].originY;
				val = track.nodes[0].originZ;
				float edgeValue = track.nodes[0].originX;
				if (0.0f != tangentX) {
					edgeValue -= val * deltaT / tangentX;
				}
				return edgeValue;
			}
		} else if (track.postWrap == CurveMode.PING_PONG) {
			if (parity != 0.0f) {
				localOffset = lastKey - localOffset;
			} else {
				localOffset += firstKey;
			}
		} else if (track.postWrap == CurveMode.REPEAT || CurveMode.postWrapSentinel == track.postWrap) {
			localOffset += firstKey;
		} else if (CurveMode.LOOP == track.postWrap) {
			float deltaT = x - lastKey;
			float tangentX = track.nodes[(track.nodeCount(31744659) - 1)].radius;
			float tangentY = track.nodes[(track.nodeCount(31744659) - 1)].scale;
			float edgeValue = track.nodes[(track.nodeCount(31744659) - 1)].originX;
			if (0.0f != tangentX) {
				edgeValue += deltaT * tangentY / tangentX;
			}
			return edgeValue;
		}
		val = QueueDrainer.evaluateCurve(track, localOffset, -991477328);
		if (forward && track.preWrap == CurveMode.postWrapSentinel) {
			val -= (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX) * cycleCount;
		} else if (!forward && track.postWrap == CurveMode.postWrapSentinel) {
			val += cycleCount * (track.nodes[(track.nodeCount(31744659) - 1)].originX - track.nodes[0].originX);
		}
		return val;
	}

	/**
	 * Moves the client to state: it first undoes work tied to the state being left, then prepares
	 * the new one. The stored state is written as state times -941226437 and read back times
	 * 318300915, so every comparison goes through that product. With flag zero or negative, the
	 * method throws or returns before clientState is assigned; only a positive flag completes the
	 * change.
	 */
	static void transitionClientState(int state, byte flag) {
		try {
			// Asking for the current state does nothing.
			if (318300915 * client.clientState == state) {
				if (flag <= 0) {
					throw new IllegalStateException();
				} else {
					return;
				}
			}
			// Leaving state 30 disconnects the connection; leaving state 0, just below, calls
			// leaveInitialState.
			if (318300915 * client.clientState == 30) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				client.connection.disconnect(1976069951);
			}
			if (318300915 * client.clientState == 0) {
				if (flag <= 0) {
					return;
				}
				ShapeState.currentClient.leaveInitialState((short) 180);
			}
			// States 20, 40, 45 and 50 reset the login counters
			resetLogin: {
				// Any target other than 20, 40, 45 or 50 breaks out of the labelled block and
				// skips the reset.
				if (20 != state) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					if (state != 40 && state != 45) {
						if (50 != state) {
							break resetLogin;
						}
						if (flag <= 0) {
							throw new IllegalStateException();
						}
					}
				}
				// Rules return to TileRules.DEFAULT, the login attempts and flags are zeroed, and
				// the login stopwatch is marked with the target state.
				VolumePreferences.setCurrentRules(TileRules.DEFAULT, 943560512);
				client.loginAttempts = 0;
				client.loginFlags = 0;
				// For every state except 20, sortOrder is picked from whether preferences holds
				// the default mode.
				Stopwatch.setMarkOf(client.loginStopwatch, state, (byte) 3);
				if (20 != state) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					SortOrder order;
					if (MathUtils4.preferences.contains(ChatStore.defaultMode, 586632967)) {
						if (flag <= 0) {
							return;
						}
						order = SortOrder.NONE;
					} else {
						order = SortOrder.ASC_TWO;
					}
					client.sortOrder = order;
				}
			}
			// Targets other than 20 and 40 release the cached slot and null the field, so the null
			// check stops a later transition from releasing it again.
			if (20 != state) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				if (state != 40) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					if (null != MilestoneCondition.cachedSlot) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						MilestoneCondition.cachedSlot.release((byte) -73);
						MilestoneCondition.cachedSlot = null;
					}
				}
			}
			// This tests the state being left, since clientState is only overwritten at the end;
			// leaving 25 resets the five timeouts.
			if (25 == 318300915 * client.clientState) {
				client.timeoutA = 0;
				client.timeoutB = 0;
				client.timeoutC = 1017925245;
				client.timeoutD = 0;
				client.timeoutE = 102209021;
			}
			// Targets 5 and 10 both fall through to the title-screen load after this block; every
			// other target returns from inside it.
			if (5 == state) {
			} else {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				if (10 == state) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
				} else {
					if (20 == state) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						// Entering 20 from 11 loads the title screen in mode 4, otherwise in mode
						// 0.
						int titleMode;
						if (11 == 318300915 * client.clientState) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							titleMode = 4;
						} else {
							titleMode = 0;
						}
						int mode = titleMode;
						SampleRecorder.loadTitleScreen(BinaryData.archive, client.spritesArchive, LoginFlags.defaultFlags, false, mode, 105409115);
						// In each branch, clientState is written before resetConnection(-1) is
						// called.
						client.clientState = state * -941226437;
						client.resetConnection(-1);
						return;
					}
					if (state == 11) {
						if (flag <= 0) {
							return;
						}
						SampleRecorder.loadTitleScreen(BinaryData.archive, client.spritesArchive, LoginFlags.defaultFlags, false, 4, -1792442275);
						client.clientState = state * -941226437;
						client.resetConnection(-1);
						return;
					}
					if (state == 50) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						// Entering 50 sets the status text before the title screen loads in mode
						// 7.
						OpTable.setConfig("", "Updating date of birth...", "", -1079401535);
						SampleRecorder.loadTitleScreen(BinaryData.archive, client.spritesArchive, LoginFlags.defaultFlags, false, 7, -453798614);
						client.clientState = state * -941226437;
						client.resetConnection(-1);
						return;
					}
					// Any other nonzero target calls ErrorPresenter.show first; 0 only stores the
					// state.
					if (state != 0) {
						if (flag <= 0) {
							throw new IllegalStateException();
						}
						ErrorPresenter.show((byte) 76);
					}
					client.clientState = state * -941226437;
					client.resetConnection(-1);
					return;
				}
			}
			int titleMode;
			// For 5 and 10 the title screen loads with its boolean argument true, in mode 0 when
			// InputQuery reports active and mode 12 otherwise.
			if (InputQuery.isActive((byte) 51)) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				titleMode = 0;
			} else {
				titleMode = 12;
			}
			int mode = titleMode;
			SampleRecorder.loadTitleScreen(BinaryData.archive, client.spritesArchive, LoginFlags.defaultFlags, true, mode, -1893091);
			client.clientState = state * -941226437;
			client.resetConnection(-1);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.au(" + ')');
		}
	}
}
