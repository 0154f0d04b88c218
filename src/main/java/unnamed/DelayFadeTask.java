/*
 * Each processTasksChecked call lowers remaining by one and returns false. Once remaining is zero
 * or below, the call returns true, so a delay of 2 ends on the third call.
 */
package unnamed;

/**
 * Waits delay steps, then ends so that its follow-up task (a fade, for instance) runs.
 */
public class DelayFadeTask extends Task {
	int remaining;

	public DelayFadeTask(Task followUp, int delay) {
		super(followUp);
		this.remaining = delay;
	}

	@Override
	public boolean processTasksChecked(int guard) {
		if (this.remaining > 0) {
			--this.remaining;
			return false;
		}
		return true;
	}
}
