package unnamed;

/**
 * The option set an ActionFactory builds an action from. No caller reads a member of it yet.
 */
public class Options {
}
