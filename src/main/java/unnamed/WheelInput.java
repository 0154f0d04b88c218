/*
 * Declares the three rotation reads a wheel source offers; each returns the rotation it clears.
 */
package unnamed;

/**
 * The mouse wheel as the client reads it once a cycle: the rotation counted since the last read,
 * which the read clears.
 */
public interface WheelInput {
	int takeRotation(int check);

	int drainRotation();

	int drainRotationAlt();
}
