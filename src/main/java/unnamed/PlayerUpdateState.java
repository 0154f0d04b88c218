/*
 * A single static flag that starts false, so no update counts as running until it is set.
 */
package unnamed;

/**
 * Whether a player update packet is being applied: set when decoding starts, cleared once every
 * player has been refreshed.
 */
public class PlayerUpdateState {
    static boolean inProgress;
}
