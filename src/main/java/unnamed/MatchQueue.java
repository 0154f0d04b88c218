/*
 * Starts each submitted job on a thread of its own, with no pooling or reuse of threads.
 */
package unnamed;

/**
 * The client's task handler (TaskSource.instance): it starts background work on threads of its
 * own. WorldEntry.createCache takes it along for the sound device.
 */
public class MatchQueue {

	/**
	 * Starts job on a new daemon thread with the given priority (1 to 10) and returns the thread.
	 */
	Thread register(Runnable job, int priority, int guard) {
		Thread thread = new Thread(job);
		// Must be set before start, or Thread throws. A daemon thread does not keep the JVM
		// running on its own.
		thread.setDaemon(true);
		// A priority outside 1 to 10 throws IllegalArgumentException before the thread starts.
		thread.setPriority(priority);
		thread.start();
		return thread;
	}
}
