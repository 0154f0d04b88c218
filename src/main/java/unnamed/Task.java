/*
 * Keeps a job's outcome in plain fields that subclasses set. processTasksChecked does the work and
 * either sets finished or calls fail; the runner then reads hasFailed, getFailure and
 * getFollowUpTask. The followUp link is fixed at construction, so a chain of jobs is built from
 * its last job backwards. Every other boolean method forwards to processTasksChecked, passing 0
 * when it takes no argument and its own guard otherwise, so overriding processTasksChecked changes
 * all of them.
 */
package unnamed;

/**
 * One step-wise job of the music system (start, swap, fade, load or clear songs). A runner calls
 * processTasksChecked until it returns true; the job may then have failed (hasFailed,
 * getFailure) and may hand on a follow-up job (getFollowUpTask). Each job names its step in its
 * own way; the other names here run the same step.
 */
public abstract class Task {
	final Task followUp;
	/**
	 * fail writes failed and failure together; failure stays null for a job that never calls it.
	 */
	boolean failed;
	String failure;
	Object result;
	// the name of the job, for reports
	String name;
	/**
	 * Set by the job once its work is done (a start task when its songs have started).
	 */
	boolean finished;

	/**
	 * The getter hands back exactly the task passed in here.
	 */
	protected Task(Task followUp) {
		this.followUp = followUp;
	}

	/**
	 * Runs one step; true when the job is over, done or failed.
	 */
	public abstract boolean processTasksChecked(int guard);

	/**
	 * The guard arguments of the getters do not change what they return.
	 */
	public boolean hasFailed(byte guard) {
		return this.failed;
	}

	public String getFailure(int guard) {
		return this.failure;
	}

	public Task getFollowUpTask(byte guard) {
		return this.followUp;
	}

	/**
	 * Marks the job failed with the given message.
	 */
	void fail(String message, int guard) {
		this.failed = true;
		this.failure = message;
	}

	/**
	 * handleError and reportError both come down to fail, so either one leaves failed true and
	 * failure set to the message.
	 */
	void handleError(String message, int guard) {
		this.fail(message, guard);
	}

	void reportError(String message, int guard) {
		this.fail(message, guard);
	}

	/**
	 * Each call runs one step, not a loop; the runner keeps calling until true comes back.
	 */
	public boolean drain() {
		return this.processTasksChecked(0);
	}

	public boolean drainAll() {
		return this.processTasksChecked(0);
	}

	public boolean drainPending() {
		return this.processTasksChecked(0);
	}

	public boolean flushPending() {
		return this.processTasksChecked(0);
	}

	public boolean processRequestsFast() {
		return this.processTasksChecked(0);
	}

	public boolean processRequestsSlow() {
		return this.processTasksChecked(0);
	}

	public boolean processRequestsAlt() {
		return this.processTasksChecked(0);
	}

	public boolean processRequestsFinal() {
		return this.processTasksChecked(0);
	}

	public boolean processTasks() {
		return this.processTasksChecked(0);
	}

	public boolean processTasksB() {
		return this.processTasksChecked(0);
	}

	public boolean processTasksC() {
		return this.processTasksChecked(0);
	}

	public boolean processTasksD() {
		return this.processTasksChecked(0);
	}

	public boolean fadeIn() {
		return this.processTasksChecked(0);
	}

	public boolean fadeOut() {
		return this.processTasksChecked(0);
	}

	public boolean fadeOutQuick() {
		return this.processTasksChecked(0);
	}

	public boolean fadeInQuick() {
		return this.processTasksChecked(0);
	}

	public boolean stepFadeOut() {
		return this.processTasksChecked(0);
	}

	public boolean stepFadeOutLinear() {
		return this.processTasksChecked(0);
	}

	public boolean stepFadeOutDivided() {
		return this.processTasksChecked(0);
	}

	public boolean stepFadeOutScaled() {
		return this.processTasksChecked(0);
	}

	public boolean run() {
		return this.processTasksChecked(0);
	}

	public boolean execute() {
		return this.processTasksChecked(0);
	}

	public boolean perform() {
		return this.processTasksChecked(0);
	}

	public boolean process() {
		return this.processTasksChecked(0);
	}

	/**
	 * The forwards that take a guard pass it through unchanged.
	 */
	public boolean drainChecked(int guard) {
		return this.processTasksChecked(guard);
	}

	public boolean processRequests(int guard) {
		return this.processTasksChecked(guard);
	}

	public boolean update(int guard) {
		return this.processTasksChecked(guard);
	}

	public boolean stepFadeOutChecked(int guard) {
		return this.processTasksChecked(guard);
	}

	public boolean runGuarded(int guard) {
		return this.processTasksChecked(guard);
	}
}
