/*
 * Runs jobs one at a time from a blocking queue, in the order add put them there.
 */
package unnamed;

/**
 * Runs queued jobs one after another on its own thread, in the order they were added.
 */
public class BackgroundWorker implements Runnable {

	final java.util.concurrent.LinkedBlockingQueue jobs = new java.util.concurrent.LinkedBlockingQueue();

	public void add(Runnable job) {
		this.jobs.add(job);
	}

	@Override
	public void run() {
		try {
			// take blocks until a job is queued, so an idle worker waits without spinning.
			while (true) {
				((Runnable) this.jobs.take()).run();
			}
		} catch (InterruptedException e) {
			// An interrupt is the only way out of the loop; the flag is set again so the thread's
			// owner can see it.
			Thread.currentThread().interrupt();
		}
	}
}
