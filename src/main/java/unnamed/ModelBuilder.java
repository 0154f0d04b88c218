/*
 * Picks the model to pose, converting cached model data to a drawable model when it is present and
 * otherwise taking base, then hands it with both sequences' frames and the remaining settings to
 * AnimationSequence.transformWithEffects.
 */
package unnamed;

public class ModelBuilder {

	/**
	 * The model posed by both sequences' frames: built from the cached model data when there is
	 * one, otherwise from base.
	 */
	static Model buildModel(ModelData cached, Model base, AnimationSequence primary, int primaryFrame, AnimationSequence secondary,
			int secondaryFrame, int orientation, int effectId, int stage, int frame, int mode, int scale, int unused) {
		Model source = cached != null ? cached.toModel() : base;
		return AnimationSequence.transformWithEffects(null, source, primary, primaryFrame, secondary, secondaryFrame, orientation, effectId,
				stage, frame, mode, scale);
	}
}
