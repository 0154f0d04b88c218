package unnamed;

/**
 * Holds the interface group whose components the interface script ops act on.
 */
public class ComponentTypes {
	static PathController current;
}
