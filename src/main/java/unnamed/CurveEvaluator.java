/*
 * Maps an input value through a curve described by a CurveTrack. evaluate first normalises t
 * between the track's two end values. It then optionally solves a cubic for the matching parameter
 * and evaluates a second cubic at that parameter. Three shared instances are created at class
 * load.
 */
package unnamed;

public class CurveEvaluator {

	public static final CurveEvaluator primary;
	public static final CurveEvaluator secondary;
	public static final CurveEvaluator defaultInstance = new CurveEvaluator();
	static Model handler;
	public static final int size = 8;

	CurveEvaluator() {
	}

	public static int dispatch(final BitMath bitMath, final Object snippetOrFalsePositive, final Object interactString) {
		// fails fast on a null receiver before the static call
		if (bitMath == null) {
			bitMath.process(snippetOrFalsePositive);
		}
		return BitMath.compare(bitMath, (OfferEvent) snippetOrFalsePositive, (OfferEvent) interactString, (short) 18531);
	} 

	static {
		primary = new CurveEvaluator();
		secondary = new CurveEvaluator();
	}
	
	/**
	 * Returns 0 for a null curve; runtime failures are rethrown through ErrorWrapper.wrap with a
	 * fixed tag.
	 */
	static float evaluate(final CurveTrack curve, final float t, final int operation) {
		try {
			if (null == curve) {
				if (operation >= 996308911) {
					throw new IllegalStateException();
				}
				return 0.0F;
			}

			float position;
			// The equality tests pin t at either end to exactly 0 or 1. Otherwise stepSize 2,
			// scaleX 6 and t 3 give (3 - 2) / 4 = 0.25.
			if (curve.stepSize == t) {
				position = 0.0F;
			} else if (curve.scaleX == t) {
				if (operation >= 996308911) {
					throw new IllegalStateException();
				}
				position = 1.0F;
			} else {
				position = (t - curve.stepSize) / (curve.scaleX - curve.stepSize);
			}

			float progress;
			if (curve.flagged) {
				if (operation >= 996308911) {
					throw new IllegalStateException();
				}
				progress = position;
			} else {
				// solve the cubic for the parameter matching the position
				float[] coefficients = new float[4];
				coefficients[3] = curve.headValue;
				coefficients[2] = curve.minOffset;
				coefficients[1] = curve.tailValue2;
				coefficients[0] = curve.maxOffset - position;
				float[] roots = new float[5];
				// The parameter is used only when findRoots reports exactly one root; zero or
				// several roots fall back to parameter 0.
				int rootCount = CubicSolver.findRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots, 149122644);
				if (1 == rootCount) {
					progress = roots[0];
				} else {
					progress = 0.0F;
				}
			}

			// Horner form of baseScale + p*offsetBias + p^2*phase + p^3*sampleRate. With p 0.5,
			// baseScale 1, offsetBias 2 and the rest 0 this gives 2.
			return curve.baseScale + progress * (curve.offsetBias + progress * (curve.phase + progress * curve.sampleRate));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ow.ao(" + ')');
		}
	}

}
