package unnamed;

/**
 * Where an actor's entity is listed.
 */
public class LocationTable {
}
