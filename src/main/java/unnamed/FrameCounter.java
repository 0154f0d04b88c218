/*
 * Two static ints with no code of their own; callers scale them as noted.
 */
package unnamed;

/**
 * Client-wide counters: frames (stored *1383655003, read *586537427) changes whenever the sound
 * sources are rebuilt; count (read *-444476963) is how many sound managers are open.
 */
public class FrameCounter {
	static int frames;
	static int count;
}
