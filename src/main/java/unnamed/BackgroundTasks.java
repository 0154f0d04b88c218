/*
 * Static holder for the shared background worker.
 */
package unnamed;

/**
 * Holds the background worker; set by the loader.
 */
public final class BackgroundTasks {

	public static BackgroundWorker worker;
}
