/*
 * Defines two shared priority constants, LOW and HIGH, each storing its level scaled by a
 * constant.
 */
package unnamed;

public class Priority {

	Priority(int level) {
		this.value = level * 1830563377;
	}

	final int value;

	static final Priority LOW = new Priority(1);
	static final Priority HIGH = new Priority(3);
}
