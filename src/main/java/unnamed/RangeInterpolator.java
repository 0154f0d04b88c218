/*
 * Integer interpolation between a start and an end value, driven by the progress that
 * TimedValue.getValueOf reports for this object. The constructor stores both ends scaled, and they
 * are rescaled by other constants before use. The three reading methods compute the same rounded
 * blend.
 */
package unnamed;

public class RangeInterpolator extends TimedValue {
	int startValue = 0;
	int endValue = 0;
	static final int DEFAULT_STEP = 1;
	public static int readIndex(WorldMapChunk definition) {
		return definition.index * -286555865;
	}
	public RangeInterpolator(int start, int end, int kind, int limit) {
		super(kind, limit);
		this.startValue = -964703469 * start;
		this.endValue = 1533734427 * end;
	}
	// Blends from the start value to the end value by the current progress.
	public int interpolate(int kb) {
		try {
			double t = TimedValue.getValueOf(this, -1088838845);
			// The result is start + t * (end - start) rounded to the nearest integer: with start
			// 10, end 20 and t 0.25 the sum is 12.5, which Math.round turns into 13.
			return (int)Math.round((double)(startValue * 1218033435) + t * (double)(endValue * 1642478611 - startValue * 1218033435));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "wg.ax(" + ')');
		}
	}
	public static long readTimestamp(RandomAccessBuffer buffer) {
		return buffer.highWater * -3001655458552760401L;
	}
	public static int readCount(WidgetUtils utils) {
		return utils.count * 1544925957;
	}
	public int getCurrentValue2() {
		double t = getValueOf(this, -1592143914);
		return (int)Math.round((double)(this.startValue * 1218033435) + (double)(this.endValue * 1642478611 - this.startValue * 1218033435) * t);
   }
	public int getTargetValue() {
		double t = getValueOf(this, -785872282);
		return (int)Math.round((double)(this.startValue * 1218033435) + (double)(this.endValue * 1642478611 - this.startValue * 1218033435) * t);
	}
}
