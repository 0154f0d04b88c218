package unnamed;

/**
 * The task queue handed to WorldEntry.createCache along with the slot and capacity; createCache
 * itself does not read it.
 */
public class MatchQueue {
}
