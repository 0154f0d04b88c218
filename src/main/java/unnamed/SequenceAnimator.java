/*
 * Keeps a SoundEmitter's sound sources in step with an NpcEntity's transformed definition. The
 * constructor seeds the sources from the entity's own definition and then from its transform, if
 * one results. update, onActivate and onStop repeat the transform step. They pass the emitter to
 * SoundEmitter.enqueue when the definition is missing, and they set finished when no transform
 * results or the frame counter moves during the update. The int getters return owner.localX or
 * owner.localY under one of two multipliers. Static helpers fit a cubic curve onto a CurveTrack,
 * pick a clock and mask an index.
 */
package unnamed;

/**
 * Sound emitter that follows an NpcEntity's current frame. Every getter reads a field of owner live,
 * so owner must be non-null whenever any of them is called.
 */
public final class SequenceAnimator extends SoundEmitter {

	static final int MAX_FRAMES = 600;
    static final int HASH_SEED = 1076101384;
    static final int DEFAULT_LEVEL = 69;
    public static final int FLAG_ENABLED = 1;
    static final int DEFAULT_WIDTH = 112;
    final NpcEntity owner;
    /**
     * Set once the owner's frame is gone or changed while its sound sources were set.
     */
    boolean finished;
    static String lastTextA;
    static String lastTextB;

    /**
     * Ten getters here return owner.localX times -645472107 and seven return owner.localY times
     * -1037253057; their names do not show which is which.
     */
    @Override
    int getLength(int i) {
        try {
            return owner.localX * -645472107;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ao(" + ')');
        }
    }
    
    @Override
    void update(int i) {
        try {
            if(owner == null) {
                // update only acts fully when i is 1844898357. Any other value throws on the
                // null-definition and missing-frame paths, and returns without setting finished
                // when the frames moved.
                if(i != 1844898357) {
                    throw new IllegalStateException();
                }
                return;
            }
            if(null == owner.definition) {
                if(i != 1844898357) {
                    throw new IllegalStateException();
                }
                SoundEmitter.enqueue(this, (byte) -76);
                return;
            }
            // Without transforms, the sources set at construction stay as they are and finished is
            // not set.
            if(owner.definition.transforms == null) {
                return;
            }
            NpcDefinition frame = owner.definition.transform(-973864196);
            if(frame == null) {
                if(i != 1844898357) {
                    throw new IllegalStateException();
                }
                finished = true;
                return;
            }
            // Snapshot of the scaled frame counter; comparing it after setSoundSources shows
            // whether the counter advanced during that call.
            final int m = 586537427 * FrameCounter.frames;
            this.setSoundSources(frame.sourceX, frame.sourceY, -1764554071);
            if(586537427 * FrameCounter.frames != m) {
                if(i != 1844898357) {
                    return;
                }
                finished = true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ax(" + ')');
        }
    }
    
    @Override
    int getVolume(int i) {
        try {
            return -645472107 * owner.localX;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ai(" + ')');
        }
    }
    
    @Override
    int getProperty(int i) {
        try {
            return -1037253057 * owner.localY;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ag(" + ')');
        }
    }

    SequenceAnimator(NpcEntity actor) {
        // actor.definition is read here with no null test, so it must be set; the base sources
        // come from it before any transform is applied.
        super(actor.getId(-546744299), actor.definition.sourceX, actor.definition.sourceY);
        owner = actor;
        if(actor.definition.transforms != null) {
            NpcDefinition frame = actor.definition.transform(-973864196);
            if(frame != null) {
            	this.setSoundSources(frame.sourceX, frame.sourceY, -1764554071);
            }
        }
    }

    public static int getNodeIndex(Position position) {
        if(position == null) {
            return position.getWorldXScaled();
        }
        return -1875684879 * position.plane;
    }

    @Override
    int getOffset(int i) {
        try {
            return owner.localY * -1037253057;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.al(" + ')');
        }
    }

    static void computeCurve(CurveTrack track, float start, float control1, float control2, float end, float startValue, float controlValue1, float controlValue2, float endValue, byte check) {
        try {
            if(null == track) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Equal start and end would make each normalisation divide by zero, so the track is
            // left untouched.
            if(0.0F == end - start) {
                return;
            }
            float offset1 = control1 - start;
            float offset2 = control2 - start;
            float fs[] = new float[2];
            // Control times become fractions of the span: start 0, end 10 and controls at 2 and 8
            // give 0.2 and 0.8.
            fs[0] = offset1 / (end - start);
            fs[1] = offset2 / (end - start);
            if(0.33333334F == fs[0] && check != 1) {
                throw new IllegalStateException();
            }
            // flagged marks controls at exactly one and two thirds of the span, where time
            // advances linearly along a cubic Bezier.
            track.flagged = (0.33333334F == fs[0] && fs[1] == 0.6666667F);
            float original0 = fs[0];
            float original1 = fs[1];
            if(fs[0] < 0.0F) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                fs[0] = 0.0F;
            }
            if(fs[1] > 1.0F) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                fs[1] = 1.0F;
            }
            // clampControlPoints runs when fs[0] is above 1 or fs[1] is below -1. With any check
            // other than 1, a first fraction of 1 or less throws here.
            if(!(fs[0] > 1.0F)) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                if(fs[1] < -1.0F) {
                    BezierCurves.clampControlPoints(fs);
                }
            } else {
                BezierCurves.clampControlPoints(fs);
            }
            // When the first fraction moved, controlValue1 is rescaled so that the slope out of
            // startValue is kept. With start 0, end 10 and control1 at -5, the fraction -0.5 is
            // clamped to 0, and controlValue1 collapses to startValue. An original fraction of
            // zero skips the rescale to avoid dividing by zero.
            if(fs[0] != original0) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                offset1 = start + (end - start) * fs[0];
                if(0.0F != original0) {
                    controlValue1 = (controlValue1 - startValue) * fs[0] / original0 + startValue;
                }
            }
            // In the same way, controlValue2 is rescaled about endValue so that the slope into the
            // end is kept; an original fraction of 1 skips it.
            if(fs[1] != original1) {
                if(check != 1) {
                    throw new IllegalStateException();
                }
                offset2 = start + fs[1] * (end - start);
                if(original1 != 1.0F) {
                    controlValue2 = endValue - ((endValue - controlValue2) * (1.0F - fs[1])) / (1.0F - original1);
                }
            }
            track.stepSize = start;
            track.scaleX = end;
            // Time coefficients are fitted to the control fractions 0, fs[0], fs[1] and 1 over the
            // normalised span.
            EventChain.setCubicCoefficients(0.0F, fs[0], fs[1], 1.0F, track, 608284464);
            float delta0 = controlValue1 - startValue;
            float delta1 = controlValue2 - controlValue1;
            float delta2 = endValue - controlValue2;
            track.sampleRate = (delta2 - delta1) - (delta1 - delta0);
            track.phase = (delta1 - delta0) + ((delta1 - delta0) + (delta1 - delta0));
            track.offsetBias = delta0 + delta0 + delta0;
            track.baseScale = startValue;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ag(" + ')');
        }
    }

    @Override
    int getDelayTime() {
        return owner.localY * -1037253057;
    }

    @Override
    int getType() {
        return owner.localX * -645472107;
    }

    @Override
    int getDelayTime2() {
        return owner.localY * -1037253057;
    }

    @Override
    int getDistance() {
        return owner.localY * -1037253057;
    }

    @Override
    int getInterval() {
        return owner.localY * -1037253057;
    }

    @Override
    int getCount() {
        return -645472107 * owner.localX;
    }

    @Override
    int getDelayTimeAlt() {
        return -645472107 * owner.localX;
    }

    @Override
    int getPitch() {
        return -645472107 * owner.localX;
    }

    /**
     * Any Throwable from constructing GameClock, Errors included, selects MillisClock
     * instead.
     */
    public static Renderer createMeasurer(int i) {
        try {
            Renderer textmeasurer;
            try {
                textmeasurer = new GameClock();
            } catch(Throwable throwable) {
                textmeasurer = new MillisClock();
            }
            return textmeasurer;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.au(" + ')');
        }
    }

    @Override
    int getLoops() {
        return -645472107 * owner.localX;
    }

    public static int wrapIndex(int value, int unused) {
        try {
            // Keeps the bits of value under the scaled ConfigFlags.mask and subtracts 1. With a
            // scaled mask of 0xFF, 0x1234 gives 0x34 - 1 = 51, and a value that shares no bits
            // with the mask gives -1.
            return (value & -110521611 * ConfigFlags.mask) - 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bx.ai(" + ')');
        }
    }

    @Override
    int getChannel() {
        return -1037253057 * owner.localY;
    }

    /**
     * Same steps as update, without the check argument; onStop repeats them too.
     */
    @Override
    void onActivate() {
        if(owner == null) {
            return;
        }
        if(null == owner.definition) {
            SoundEmitter.enqueue(this, (byte) -118);
            return;
        }
        if(owner.definition.transforms == null) {
            return;
        }
        NpcDefinition frame = owner.definition.transform(-973864196);
        if(frame == null) {
            finished = true;
            return;
        }
        final int m = 586537427 * FrameCounter.frames;
        this.setSoundSources(frame.sourceX, frame.sourceY, -1764554071);
        if(586537427 * FrameCounter.frames != m) {
            finished = true;
        }
    }

    @Override
    void onStop() {
        if(owner == null) {
            return;
        }
        if(null == owner.definition) {
            SoundEmitter.enqueue(this, (byte) -70);
            return;
        }
        if(owner.definition.transforms == null) {
            return;
        }
        NpcDefinition frame = owner.definition.transform(-973864196);
        if(frame == null) {
            finished = true;
            return;
        }
        final int m = 586537427 * FrameCounter.frames;
        this.setSoundSources(frame.sourceX, frame.sourceY, -1764554071);
        if(586537427 * FrameCounter.frames != m) {
            finished = true;
        }
    }

    @Override
    int getSize() {
        return owner.localX * -645472107;
    }

	@Override
	int getRadius() {
		return -645472107 * owner.localX;
	}

	/**
	 * getRadius and getPriority give the same value as getSize.
	 */
	@Override
	int getPriority() {
		return owner.localX * -645472107;
	}
}
