/*
 * A single static int, starting at 0 when the class loads.
 */
package unnamed;

/**
 * The number of login attempts made since the login screen was last reset.
 */
public class LinkedQueue2 {

    static int attempts;
}
