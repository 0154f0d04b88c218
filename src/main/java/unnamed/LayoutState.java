package unnamed;

/**
 * An account setting with only the level, index and name every setting has.
 */
public class LayoutState extends BaseSetting {
}
