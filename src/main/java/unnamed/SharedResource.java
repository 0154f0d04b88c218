package unnamed;

/**
 * Kept in a static field of the client; no member of it is used.
 */
public class SharedResource {
}
