/*
 * Holds one int field; callers apply their own multiplier when writing and reading it.
 */
package unnamed;

/**
 * A track index handed back by the music requests, stored multiplied by a constant.
 */
public class Response {

    int index;
}
