/*
 * Holders point to other holders through state and component. validate throws
 * IllegalStateException when state is null and otherwise does nothing.
 */
package unnamed;

/**
 * A holder linked to a state holder and a component holder: MathUtils.hasTargetSet asks whether
 * its state has a target, and WorldPlayer.clearCounter stores the component's counter.
 */
public class ComponentHolder {
	ComponentHolder state;
	ComponentHolder component;
	Object target;
	int counter;

	/**
	 * A holder is valid only with a state attached.
	 */
	void validate() {
		if (this.state == null) {
			throw new IllegalStateException();
		}
	}
}
