/*
 * Static holder for the actor hint arrow model.
 */
package unnamed;

/**
 * Holds the model of the arrow over a hinted actor; set by the loader.
 */
public final class ArrowModels {

	public static Model headArrow;
}
