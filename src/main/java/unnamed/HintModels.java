/*
 * One static Model slot; it is null until something assigns it.
 */
package unnamed;

/**
 * Holds the model of the hint arrow on a tile; set by the loader.
 */
public final class HintModels {

	public static Model hintArrow;
}
