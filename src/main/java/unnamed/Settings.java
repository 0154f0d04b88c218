/*
 * A plain data holder with no behaviour; rawState starts at zero.
 */
package unnamed;

/**
 * A settings record with its raw state, stored multiplied (CacheNode.getStateValue reads it).
 */
public class Settings {
	int rawState;
}
