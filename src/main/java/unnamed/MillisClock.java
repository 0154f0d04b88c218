/*
 * Paces the game loop by wall-clock milliseconds. Each wait sleeps, then moves nextTick forward by
 * whole ticks to count how many were due. The three overridden timing calls all share waitTicks,
 * and setMode and flush both restart the schedule from the present moment.
 */
package unnamed;

/**
 * The game clock on System.currentTimeMillis, used when GameClock (System.nanoTime) cannot be
 * built. Each wait sleeps until the next tick is due, at least minSleepMillis, and returns how many
 * ticks have passed, 1 to 10.
 */
public class MillisClock extends Renderer {
	long nextTick = System.currentTimeMillis();

	MillisClock() {
	}

	int waitTicks(int tickMillis, int minSleepMillis) {
		// Time until the next tick is due; it is negative when the loop is behind.
		long sleep = this.nextTick - System.currentTimeMillis();
		// A floor on the sleep, so a late loop still yields for at least minSleepMillis.
		if (sleep < (long) minSleepMillis) {
			sleep = (long) minSleepMillis;
		}
		GameClock.sleepMillis(sleep);
		long now = System.currentTimeMillis();
		int ticks = 0;
		// Always counts at least one tick. Example: tickMillis 20, nextTick 100, now 145 gives
		// tick 1 (next 120), tick 2 (140), tick 3 (160). 160 is not below 145, so 3 is returned.
		while (ticks < 10 && (ticks < 1 || this.nextTick < now)) {
			++ticks;
			this.nextTick += (long) tickMillis;
		}
		// A long stall drops the backlog beyond 10 ticks instead of catching up on it.
		if (this.nextTick < now) {
			this.nextTick = now;
		}
		return ticks;
	}

	@Override
	public int getScaledValue(int tickMillis, int minSleepMillis, int check) {
		return this.waitTicks(tickMillis, minSleepMillis);
	}

	@Override
	public int scaleValue(int tickMillis, int minSleepMillis) {
		return this.waitTicks(tickMillis, minSleepMillis);
	}

	@Override
	public int getTiming(int tickMillis, int minSleepMillis) {
		return this.waitTicks(tickMillis, minSleepMillis);
	}

	@Override
	public void setMode(int mode) {
		// Drops any backlog, so the next wait counts ticks from this moment.
		this.nextTick = System.currentTimeMillis();
	}

	@Override
	public void flush() {
		this.nextTick = System.currentTimeMillis();
	}

	/**
	 * A script int as the value object a component param holds.
	 */
	static Object toValue(int value, int check) {
		// Boxes the int. Integer.valueOf may hand back a cached object for small values.
		return Integer.valueOf(value);
	}
}
