/*
 * Paces a loop with a tick deadline: each timing method sleeps until the next deadline (never less
 * than minSleepMillis), then counts how many tickMillis ticks are due, capped at 10, and moves the
 * deadline forward by one tick per count. If the deadline is still behind after that, it jumps to
 * now, so the backlog is dropped rather than replayed. getScaledValue picks tickWithTiming when
 * client.frameLimitEnabled is set and the scaled clientState is at least 25, and waitForTicks
 * otherwise. tickWithTiming keeps a frame deadline in clockBase and a separate tick deadline in
 * nextTick, and publishes the static behind and tickFraction. flush and setMode reset the deadline
 * to now.
 */
package unnamed;

public class GameClock extends Renderer {

	/**
	 * For a non-null store, every entry is dropped by swapping in a fresh zero-length array
	 * instead of emptying the old one in place.
	 */
	public static void clearSlots(EntryStore store) {
		if(store == null) {
			store.clear();
		} else {
			store.entries = new ScriptArgs[0];
		}
	}

	/**
	 * Zero or negative input returns at once. An interruption only ends that sleep early and is
	 * never rethrown. Multiples of 10 sleep in two steps, e.g. 20 becomes 19ms and then 1ms.
	 */
	public static void sleepMillis(long millis) {
		if(millis > 0L) {
			if(millis % 10L == 0L) {
				try {
					// sleeps millis - 1, then another 1ms
					Thread.sleep(millis - 1);
				} catch(InterruptedException e) {
					;
				}
				try {
					Thread.sleep(1L);
				} catch(InterruptedException e) {
					;
				}
			} else {
				try {
					// default sleep
					Thread.sleep(millis);
				} catch(InterruptedException e) {
					;
				}
			}
		}
	}

	/**
	 * A null sprite throws NullPointerException here, since pixels is read directly.
	 */
	public static boolean isAttached(Sprite sprite) {
		return null != sprite.pixels;
	}

	@Override
	public int getScaledValue(int tickMillis, int minSleepMillis, int check) {
		// Either branch returns the number of ticks due, so callers see the same contract
		// whichever timing path is chosen.
		return client.frameLimitEnabled && client.clientState * 318300915 >= 25 ? this.tickWithTiming(tickMillis, minSleepMillis) : waitForTicks(tickMillis, minSleepMillis);
	}

	@Override
	public void flush() {
		// Setting the deadline to now makes the next wait sleep only the minimum and count exactly
		// one tick.
		this.clockBase = System.nanoTime() * 5511151262304684967L;
	}

	GameClock() {
	}

	@Override
	public void setMode(int mode) {
		try {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed label.
			this.clockBase = System.nanoTime() * 5511151262304684967L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mw.ax(" + ')');
		}
	}

	/**
	 * Example with tickMillis 20 and the deadline 50ms before now after the sleep: tick 1 moves it
	 * to -30ms, tick 2 to -10ms, tick 3 to +10ms, and the loop stops, returning 3.
	 */
	public int waitForTicks(int tickMillis, int minSleepMillis) {
		long minSleep = minSleepMillis * 1000000L;
		// Nanoseconds left until the decoded deadline, which is negative once it has passed.
		long sleep = this.clockBase * 8348659820179368983L - System.nanoTime();
		// An overdue deadline still costs minSleepMillis of sleep, so the caller always yields for
		// some time.
		if(sleep < minSleep) {
			sleep = minSleep;
		}
		// Conversion to milliseconds truncates, so 1.9ms of wait becomes a 1ms sleep.
		sleepMillis(sleep / 1000000L);
		long now = System.nanoTime();
		int ticks = 0;
		// The first tick is always counted, and more are added only while the deadline stays
		// before now.
		while(ticks < 10 && (ticks < 1 || 8348659820179368983L * this.clockBase < now)) {
			ticks++;
			this.clockBase = (tickMillis * 1000000L + this.clockBase * 8348659820179368983L) * 5511151262304684967L;
		}
		// After the 10-tick cap, for example 300ms behind at 20ms per tick, 10 ticks cover 200ms
		// and the remaining 100ms is discarded by resetting to now.
		if(8348659820179368983L * this.clockBase < now) {
			this.clockBase = now * 5511151262304684967L;
		}
		// This path always leaves the shared static flag set.
		behind = true;
		return ticks;
	}

	@Override
	public int scaleValue(int tickMillis, int minSleepMillis) {
		// Same algorithm as waitForTicks, except that it sleeps through ArrayDefinition.sleep,
		// advances the deadline by encoded addition, and leaves behind untouched.
		long minSleep = minSleepMillis * 1000000L;
		long sleep = this.clockBase * 8348659820179368983L - System.nanoTime();
		if(sleep < minSleep) {
			sleep = minSleep;
		}
		ArrayDefinition.sleep(sleep / 1000000L);
		long now = System.nanoTime();
		int ticks = 0;
		while(ticks < 10 && (ticks < 1 || 8348659820179368983L * this.clockBase < now)) {
			ticks++;
			// advances the encoded clock base by tickMillis milliseconds
			this.clockBase += tickMillis * 2002843219326203840L;
		}
		if(8348659820179368983L * this.clockBase < now) {
			this.clockBase = now * 5511151262304684967L;
		}
		return ticks;
	}

	/**
	 * Same steps as scaleValue.
	 */
	@Override
	public int getTiming(int tickMillis, int minSleepMillis) {
		long minSleep = minSleepMillis * 1000000L;
		long sleep = this.clockBase * 8348659820179368983L - System.nanoTime();
		if(sleep < minSleep) {
			sleep = minSleep;
		}
		ArrayDefinition.sleep(sleep / 1000000L);
		long now = System.nanoTime();
		int ticks = 0;
		while(ticks < 10 && (ticks < 1 || 8348659820179368983L * this.clockBase < now)) {
			ticks++;
			this.clockBase += tickMillis * 2002843219326203840L;
		}
		if(8348659820179368983L * this.clockBase < now) {
			this.clockBase = now * 5511151262304684967L;
		}
		return ticks;
	}

	public int tickWithTiming(int tickMillis, int minSleepMillis) {
		long now = System.nanoTime();
		behind = true;
		// With no positive frame interval, no sleep happens here and behind stays true.
		if (client.frameIntervalNanos > 0L) {
			long untilFrame = this.clockBase * 8348659820179368983L - now;
			long untilTick = this.nextTick - now;
			// Sleeps until whichever of the frame and tick deadlines comes first.
			sleepMillis(Math.min(untilFrame, untilTick) / 1000000L);
			now = System.nanoTime();
			// If the frame deadline is still ahead and the tick deadline was the earlier one, the
			// wake was for a tick: behind is cleared and the frame deadline stays. Otherwise the
			// frame deadline advances one interval and is resynced to now if it is still past.
			if (now < this.clockBase * 8348659820179368983L && untilFrame > untilTick) {
				behind = false;
			} else {
				this.clockBase = (client.frameIntervalNanos + this.clockBase * 8348659820179368983L) * 5511151262304684967L;
				if (this.clockBase * 8348659820179368983L < now) {
					this.clockBase = now * 5511151262304684967L;
				}
			}
		}

		long period = tickMillis * 1000000L;
		int ticks = 0;

		// While behind, only ticks whose deadline has passed are counted, so 0 can be returned.
		// When not behind, at least one tick is counted.
		while(ticks < 10 && (ticks < 1 && !behind || this.nextTick < now)) {
			ticks++;
			this.lastTick = this.nextTick;
			this.nextTick += period;
		}

		if (this.nextTick < now) {
			this.nextTick = now;
		}

		// Share of the period elapsed since lastTick, clamped at 1. With a 20ms period, 5ms gives
		// 0.25 and 30ms gives 1.0.
		tickFraction = (double)Math.min(now - this.lastTick, period) / (double)period;
		return ticks;
	}

	@Override
	public int waitForNextFrame(int tickMillis, int minSleepMillis) {
		return getScaledValue(tickMillis, minSleepMillis, 1781888033);
	}

	/**
	 * Static, so the flag is shared by every instance; it is written by waitForTicks and
	 * tickWithTiming.
	 */
	public static boolean behind;
	// stored encoded; multiplying by 8348659820179368983L yields the nanosecond time
	long clockBase = System.nanoTime() * 5511151262304684967L;
	/**
	 * Holds plain System.nanoTime values, unlike the encoded clockBase.
	 */
	public long nextTick;
	public long lastTick;
	public static double tickFraction;
}
