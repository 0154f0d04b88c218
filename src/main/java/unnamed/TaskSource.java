/*
 * A static holder for the shared MatchQueue; it stays null until something assigns it.
 */
package unnamed;

/**
 * The task handler of the client, which starts the background threads.
 */
public final class TaskSource {

	public static MatchQueue instance;
}
