/*
 * Splits work across threads by giving each task a range into one shared array; call runs its
 * range in index order and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs one slice of a maya animation's track tasks, start inclusive to end exclusive, on a loader
 * thread.
 */
public class TrackLoadTask implements Callable {
	/**
	 * Set to make movers snap to their positions instead of stepping.
	 */
	static boolean disabled;

	final MayaAnimation animation;
	final int start;
	final int end;
	final CurveTrackTask[] tasks;

	TrackLoadTask(MayaAnimation animation, int start, int end, CurveTrackTask[] tasks) {
		this.animation = animation;
		this.start = start;
		this.end = end;
		this.tasks = tasks;
	}

	@Override
	public Object call() {
		// Example: start 4 and end 8 run tasks 4 to 7; equal bounds run nothing.
		for (int i = this.start; i < this.end; ++i) {
			this.tasks[i].call();
		}
		return null;
	}

	static boolean isDisabled(int unused) {
		return disabled;
	}

	/**
	 * The status the account service replied with, carried in the reply's low byte.
	 */
	static int resolveStatus(long reply, String name, int unused) {
		// Example: a reply of 0x1234 gives 0x34, which is 52.
		return (int) (reply & 0xFFL);
	}
}
