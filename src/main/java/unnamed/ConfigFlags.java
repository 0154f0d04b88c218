/*
 * One static int, which is 0 until it is assigned.
 */
package unnamed;

/**
 * The client's configuration flag mask, stored *-1246820003 and read *-110521611.
 */
public class ConfigFlags {
	static int mask;
}
