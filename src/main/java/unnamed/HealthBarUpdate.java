/*
 * Records one bar change; the constructor is its only logic.
 */
package unnamed;

/**
 * One change of a health bar: from startCycle the bar shows width, sliding over height cycles
 * from startY, the value shown before. Fields are stored multiplied; readers multiply startX by
 * -1667533519, width and startY by -1021866543, and height by 1954907043.
 */
public class HealthBarUpdate {
	public int startX;
	public int width;
	public int height;
	public int startY;

	/**
	 * The arguments are plain values; value and previousValue share one multiplier, so width and
	 * startY decode the same way.
	 */
	public HealthBarUpdate(int startCycle, int value, int duration, int previousValue) {
		this.startX = startCycle * -1214135343;
		this.width = value * 1293937457;
		this.height = duration * -375076853;
		this.startY = previousValue * 1293937457;
	}
}
