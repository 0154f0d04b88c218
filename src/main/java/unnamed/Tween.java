/*
 * startValue, targetValue, startTime and duration are stored in scaled form, and every read
 * multiplies them back. Any new writer must use the same paired factors as the readers. setTarget,
 * setTargetDeferred, setTargetChecked and applyTarget snapshot the node's current value and the
 * server time. The animate helpers compare the current value with the target and choose rising or
 * falling timing and easing from a Timing. step, stepWith and stepStatic then compute the eased
 * value on each call, write it back to the node, and drop the node once it reports inactive.
 */
package unnamed;

/**
 * Moves an int on a SoundStream from a start value toward a target over a duration. Easing comes from
 * HttpMethod.interpolate with the stored EasingCurve.
 */
public class Tween {
    /**
     * Null when SoundStream.create fails or after the stream stops being active. All stepping then
     * does nothing and value reads give 0.
     */
    SoundStream node;
    long startTime;
    EasingCurve easing;
    int startValue;
    int targetValue;
    /**
     * Tween length, stored scaled. The target setters shorten it in proportion to the distance to
     * travel, via scaleInt.
     */
    int duration;

    /**
     * Reads the node value, computes the eased value for the time since startTime, and writes it
     * only if it changed. Once isActive reports false, the node is released.
     */
    public void step() {
        if(null != this.node) {
            int current = this.node.getValue();
            int next = this.computeValue(current, Clock.getServerTime(1775329738) - this.startTime * 4049719647486989103L);
            if(current != next) {
                this.node.setValue(next);
            }

            if(!this.node.isActive()) {
                this.node = null;
            }

        }
    }

    /**
     * Chooses the direction by comparing the current value with the target, not with the start.
     * Rising: start + f*(target-start). Falling: target + (start-target)*(1-f). Here f comes from
     * HttpMethod.interpolate for elapsed over duration. Example: start 0, target 100, f 0.25 gives
     * 25. Start 100, target 0, f 0.25 gives 75.
     */
    int computeValue(int current, long elapsed) {
        try {
            // Once the node already holds the target, the value is returned unchanged and no
            // interpolation runs.
            if(1964694401 * this.targetValue == current) {
                return current;
            } else if(current > this.targetValue * 1964694401) {
                double remaining = 1.0D - HttpMethod.interpolate(elapsed, this.duration * -2021164227, this.easing, 905002557);
                return 1964694401 * this.targetValue + (int)((double)(this.startValue * -1014433321 - 1964694401 * this.targetValue) * remaining);
            } else {
                double progress = HttpMethod.interpolate(elapsed, this.duration * -2021164227, this.easing, 430164019);
                return this.startValue * -1014433321 + (int)(progress * (double)(1964694401 * this.targetValue - -1014433321 * this.startValue));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.as(" + ')');
        }
    }

    public int getValue() {
        return null != this.node?this.node.getValue():0;
    }

    /**
     * Does nothing when there is no node or the target equals the stored one, so repeating the
     * same target does not restart the clock. Otherwise it snapshots the start value and time. The
     * duration becomes baseDuration scaled by the start-minus-target distance over totalDuration.
     */
    public void setTarget(int target, int totalDuration, int baseDuration, EasingCurve easing) {
        if(null != this.node && 1964694401 * this.targetValue != target) {
            this.startValue = this.node.getValue() * -1903031833;
            this.startTime = Clock.getServerTime(1828832979) * -1287928666018130993L;
            this.targetValue = target * -1606851455;
            // Example: baseDuration 200, start 90, target 60, totalDuration 60. The distance 30 is
            // below 60, so the duration is 200*0.5 = 100. A distance of 60 or more keeps 200.
            this.duration = this.scaleInt(baseDuration, this.startValue * -1014433321 - 1964694401 * this.targetValue, totalDuration, -275298766) * 1072477205;
            this.easing = easing;
        }
    }

    /**
     * Returns value*part/total, truncated toward zero, when part < total; otherwise value is
     * returned unchanged. Example: 10, 1, 4 gives 2.
     */
    int scaleInt2(int value, int part, int total) {
        if(part >= total) {
            return value;
        } else {
            float ratio = (float)part / (float)total;
            return (int)((float)value * ratio);
        }
    }

    /**
     * Does nothing when the current value equals the target. Rising uses timing.getTimeoutScaled
     * and getCurrentStateAt; falling uses getCountScaled and getNextStateAt. guard must exceed
     * 1423658541, or IllegalStateException is wrapped and thrown.
     */
    public static void animateGuarded(Tween tween, int target, int time, Timing timing, int guard) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.animateChecked(target, target, timing, target);
            return;
        }

        try {
            int current = currentValueOf(tween, 170742691);
            if(current < target) {
                if (guard > 1423658541) {
                    tween.applyTarget(target, time, timing.getTimeoutScaled(1616497790), timing.getCurrentStateAt(-1120611822), 1702861032);
                } else {
                    throw new IllegalStateException();
                }
            } else if(current > target) {
                if (guard > 1423658541) {
                    tween.applyTarget(target, time, timing.getCountScaled((byte) -13), timing.getNextStateAt(483767677), -784706693);
                } else {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ax(" + ')');
        }
    }

    /**
     * Same proportional scaling as scaleInt2; the tween is only checked for null.
     */
    public static int scaleStatic(Tween tween, int value, int part, int total) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getNodeOrNull();
        }

        if(part >= total) {
            return value;
        } else {
            float ratio = (float)part / (float)total;
            return (int)((float)value * ratio);
        }
    }

    /**
     * Same proportional scaling as scaleInt2.
     */
    int scaleInt3(int value, int part, int total) {
        if(part >= total) {
            return value;
        } else {
            float ratio = (float)part / (float)total;
            return (int)((float)value * ratio);
        }
    }

    /**
     * The scaling used by every target setter, with RuntimeExceptions wrapped by ErrorWrapper.
     */
    int scaleInt(int value, int part, int total, int guard) {
        try {
            if(part >= total) {
                return value;
            } else {
                float ratio = (float)part / (float)total;
                return (int)((float)value * ratio);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.au(" + ')');
        }
    }

    /**
     * Acts only when bit 4 of the lane's flags is set. It then zeroes pending on each MusicVoice
     * in solver.entries whose decoded count equals lane, walking the list through ListUtil.first
     * and next.
     */
    public static void clearFlag(CubicSolver solver, int lane) {
        if(0 != (solver.flags[lane] & 4)) {
            for(MusicVoice entry = (MusicVoice)ListUtil.first(solver.entries.list); entry != null; entry = (MusicVoice)ListUtil.next(solver.entries.list)) {
                if(-316179963 * entry.count == lane) {
                    entry.pending = 0;
                }
            }

        }
    }

    /**
     * 0 maps to 0. 1 maps to 0 only when guard is 66097427 and throws otherwise. Any other state
     * maps to -1.
     */
    public static int checkState(int state, int guard) {
        try {
            if(state != 0) {
                if(1 != state) {
                    return -1;
                }

                if (guard != 66097427) {
                    throw new IllegalStateException();
                }
            }

            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ax(" + ')');
        }
    }

    /**
     * Casts the stored view to SceneNode, so an element of any other type throws
     * ClassCastException.
     */
    public static SceneNode getEntry(WorldViewManager manager, int index) {
        return (SceneNode) manager.worldViews.get(index);
    }

    /**
     * Same logic as setTarget: the timing starts from the current server time as soon as this is
     * called.
     */
    public void setTargetDeferred(int target, int span, int baseDuration, EasingCurve easing) {
        if(null != this.node && 1964694401 * this.targetValue != target) {
            this.startValue = this.node.getValue() * -1903031833;
            this.startTime = Clock.getServerTime(1988610826) * -1287928666018130993L;
            this.targetValue = target * -1606851455;
            this.duration = this.scaleInt(baseDuration, this.startValue * -1014433321 - 1964694401 * this.targetValue, span, -275298766) * 1072477205;
            this.easing = easing;
        }
    }

    /**
     * Same as step, but a guard of 6 throws while a node exists, and failures are wrapped by
     * ErrorWrapper.
     */
    public void stepWith(byte guard) {
        try {
            if(null != this.node) {
                if (guard == 6) {
                    throw new IllegalStateException();
                }

                int current = this.node.getValue();
                int next = this.computeValue(current, Clock.getServerTime(-88851809) - this.startTime * 4049719647486989103L);
                if(current != next) {
                    if (guard == 6) {
                        throw new IllegalStateException();
                    }

                    this.node.setValue(next);
                }

                if(!this.node.isActive()) {
                    this.node = null;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ai(" + ')');
        }
    }

    /**
     * Unlike animateTo, both directions take easing from timing.getLastStateAt. The durations
     * still come from getTimeoutScaled when rising and getCountScaled when falling. guard must
     * exceed 1423658541.
     */
    public void animateChecked(int target, int time, Timing timing, int guard) {
        try {
            int current = currentValueOf(this, 170742691);
            if(current < target) {
                if (guard > 1423658541) {
                    this.applyTarget(target, time, timing.getTimeoutScaled(1616497790), timing.getLastStateAt(-1120611822), 1702861032);
                } else {
                    throw new IllegalStateException();
                }
            } else if(current > target) {
                if (guard > 1423658541) {
                    this.applyTarget(target, time, timing.getCountScaled((byte) -13), timing.getLastStateAt(483767677), -784706693);
                } else {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ax(" + ')');
        }
    }

    /**
     * guard must exceed -2050898093 whenever a node exists. The snapshot rules are those of
     * setTarget, with someDuration scaled by distance over duration.
     */
    public void applyTarget(int targetValue, int duration, int someDuration, EasingCurve easing, int guard) {
        try {
            if(null != this.node) {
                if (guard <= -2050898093) {
                    throw new IllegalStateException();
                }

                if(1964694401 * this.targetValue != targetValue) {
                    if (guard <= -2050898093) {
                        throw new IllegalStateException();
                    }

                    this.startValue = this.node.getValue() * -1903031833;
                    this.startTime = Clock.getServerTime(1171914259) * -1287928666018130993L;
                    this.targetValue = targetValue * -1606851455;
                    this.duration = this.scaleInt(someDuration, this.startValue * -1014433321 - 1964694401 * this.targetValue, duration, -275298766) * 1072477205;
                    this.easing = easing;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ao(" + ')');
        }
    }

    /**
     * Same logic as setTarget.
     */
    public void setTargetChecked(int targetValue, int duration, int someDuration, EasingCurve easing) {
        if(null != this.node && 1964694401 * this.targetValue != targetValue) {
            this.startValue = this.node.getValue() * -1903031833;
            this.startTime = Clock.getServerTime(198559514) * -1287928666018130993L;
            this.targetValue = targetValue * -1606851455;
            this.duration = this.scaleInt(someDuration, this.startValue * -1014433321 - 1964694401 * this.targetValue, duration, -275298766) * 1072477205;
            this.easing = easing;
        }
    }

    /**
     * Same as animateGuarded without the guard check.
     */
    public static void animateStatic(Tween tween, int target, int time, Timing timing) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getValueChecked(target);
        }

        int current = currentValueOf(tween, 170742691);
        if(current < target) {
            tween.applyTarget(target, time, timing.getTimeoutScaled(1024733927), timing.getCurrentStateAt(-693986500), 1117632755);
        } else if(current > target) {
            tween.applyTarget(target, time, timing.getCountScaled((byte) 14), timing.getNextStateAt(483767677), -1420598156);
        }

    }

    /**
     * Same rising and falling choice as animateGuarded, on this tween, without a guard.
     */
    public void animateTo(int target, int time, Timing timing) {
        int current = currentValueOf(this, 170742691);
        if(current < target) {
            this.applyTarget(target, time, timing.getTimeoutScaled(806038929), timing.getCurrentStateAt(2067608320), 1558946879);
        } else if(current > target) {
            this.applyTarget(target, time, timing.getCountScaled((byte) -26), timing.getNextStateAt(483767677), -243317351);
        }

    }

    /**
     * Reads through getValue. A null node gives 0 whatever the guard; otherwise guard must be
     * 170742691.
     */
    public static int currentValueOf(Tween tween, int guard) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getValueChecked(guard);
        }

        try {
            if(null != tween.node) {
                if (guard == 170742691) {
                    return tween.node.getValue();
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ag(" + ')');
        }
    }

    /**
     * Reads getRawValue rather than getValue, under the same guard rule as currentValueOf.
     */
    public int getValueChecked(int guard) {
        try {
            if(null != this.node) {
                if (guard == 170742691) {
                    return this.node.getRawValue();
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.ag(" + ')');
        }
    }

    /**
     * Same as animateGuarded without the guard check.
     */
    public static void animateSmooth(Tween tween, int target, int time, Timing timing) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getValueOrZero();
        }

        int current = currentValueOf(tween, 170742691);
        if(current < target) {
            tween.applyTarget(target, time, timing.getTimeoutScaled(-1095394124), timing.getCurrentStateAt(-642344503), 2006820183);
        } else if(current > target) {
            tween.applyTarget(target, time, timing.getCountScaled((byte) -35), timing.getNextStateAt(483767677), -320645545);
        }

    }

    /**
     * Returns the node's getLimit, or 0 without a node.
     */
    public int getNodeValue2() {
        if(null != this.node) {
            return this.node.getLimit();
        }
        return 0;
    }

    public int getValueOrZero() {
        if(null != this.node) {
            return this.node.getValue();
        }
        return 0;
    }

    /**
     * This and the other node getters below return the same node reference. getNodeAt ignores its
     * index.
     */
    public SoundStream getNodeRef() {
        return this.node;
    }

    public SoundStream getNodeOrNull() {
        return this.node;
    }

    public SoundStream getNode() {
        return this.node;
    }

    /**
     * Static form of step: it computes, writes only on change, and drops the node once inactive.
     */
    public static void stepStatic(Tween tween) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getNode();
        }

        if(null != tween.node) {
            int current = tween.node.getValue();
            int next = tween.computeValue(current, Clock.getServerTime(-187221398) - tween.startTime * 4049719647486989103L);
            if(current != next) {
                tween.node.setValue(next);
            }

            if(!tween.node.isActive()) {
                tween.node = null;
            }

        }
    }

    /**
     * The node's getValue, or 0 when there is no node.
     */
    public static int valueOf(Tween tween) {
        // a null tween fails with a NullPointerException here
        if (tween == null) {
            tween.getNodeValue2();
        }

        return null != tween.node?tween.node.getValue():0;
    }

    public SoundStream getNodeCopy() {
        return this.node;
    }

    public SoundStream getNodeValue() {
        return this.node;
    }

    public SoundStream getNodeAt(int index) {
        try {
            return this.node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xk.al(" + ')');
        }
    }

    /**
     * SoundStream.create may return null. The tween then stays inert: stepping does nothing and reads
     * give 0.
     */
    public Tween(PcmSound model, int id, int mode) {
        // Each field starts at zero with the default easing, so the first target set always
        // differs unless it is 0.
        this.easing = EasingCurve.DEFAULT;
        this.startTime = 0L;
        this.startValue = 0;
        this.targetValue = 0;
        this.duration = 0;
        this.node = SoundStream.create(model, 100, id);
        if(null == this.node) {
            return;
        }

        // The mode is applied only when the stream was created.
        this.node.setMode(mode);
    }
}
