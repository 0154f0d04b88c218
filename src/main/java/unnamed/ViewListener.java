/*
 * Callback interface for show, hide and move events of an AnimationSequence. Show and hide events
 * carry an int value, and move events carry x and y. The interface also has a static helper that
 * copies one Matrix4 into another through copyFrom.
 */
package unnamed;

public interface ViewListener {
	
	void onShowA(AnimationSequence sequence, int value);
	
	void onShowB(AnimationSequence sequence, int value);
	
	static void dispatch(Matrix4 target, Matrix4 source) {
		if (target == null) {
			target.linkTo(target);
		}
		target.copyFrom(source, -167779439);
	}
	
	void onHideA(AnimationSequence sequence, int value);
	
	void onHideB(AnimationSequence sequence, int value);
	
	void onMove(AnimationSequence sequence, int x, int y);
}
