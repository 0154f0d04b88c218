/*
 * Provides two state sentinels, told apart by reference, plus three static helpers: a sampled
 * Gaussian kernel, a Position equality test and a forward to request validation.
 */
package unnamed;

public class KernelState {

	/**
	 * Fills 2*radius+1 slots with the density at (offset - mean) / sigma, divided by sigma; radius
	 * 2 samples offsets -2..2 into five slots, and a check of 1 throws on the first slot.
	 */
	public static double[] gaussianKernel(double mean, double sigma, int radius, byte check) {
		try {
			double[] kernel = new double[1 + 2 * radius];

			int offset = -radius;
			for (int index = 0; offset <= radius; ++index) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				kernel[index] = QueueDrainer.gaussianPdf((offset - mean) / sigma) / sigma;
				++offset;
			}

			return kernel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tn.ao()");
		}
	}

	/**
	 * QueueCancelTask compares against these with != and ==, so identity alone distinguishes the
	 * states.
	 */
	static final KernelState STATE_ACTIVE = new KernelState();

	static final KernelState STATE_DONE = new KernelState();

	public static final int FLAGS = 17;

	KernelState() {
	}

	public static boolean positionEquals(Position position, Object obj) {
		if (position == null) {
			position.getPlaneValue();
		}
		// A null or non-Position obj yields false without any comparison.
		return obj instanceof Position ? Position.equals(position, (Position) obj, -1277894407) : false;
	}

	static void dispatch(ScriptArray array, int check) {
		try {
			// The check argument is not read; the array is passed on with a null second argument
			// and false.
			HttpResponse.validateRequest(array, null, false, 1446042901);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tn.az()");
		}
	}
}
