/*
 * Provides an abstract eased timer and a per-tick actor update. A TimedValue holds end from the
 * length, current progress from 0, kind as a curve index limited to 0..27, and value, the cached
 * result of HttpMethod.ease on progress, end and the TimeTable curve for kind. Each advancing
 * method moves current one step only while progress is below end, then recomputes value, so value
 * stays frozen once the timer is done. Every read multiplies the stored field by a fixed constant
 * before use, and comparisons are made between those products. tickEntity is separate: given a
 * scene and an actor, it advances the actor's animations, timed ranges and spot animations for one
 * client cycle.
 */
package unnamed;

public abstract class TimedValue {
    /**
     * Progress, changed only by the step methods and starting at 0.
     */
    int current = 0;
    int kind = 0;
    double value = 0.0D;
    int end = 0;

    /**
     * Runs in order: sound source, movement hold, timed ranges, base animations, spot animations,
     * then countdown and the final animation step. Each guard test ends the tick early, by return
     * or by IllegalStateException, when guard is at or below -1238823046, so normal callers pass a
     * larger value.
     */
    static final void tickEntity(SceneNode scene, Actor3 actor, int guard) {
        try {
            int cycle = client.cycle * 918470751;
            boolean stepped = false;
            // Positions the shared sound player at the actor and passes whether this actor's index
            // matches client.dxTick.
            EntryComparator.soundPlayer.setSourceChecked(scene, actor.localX * -645472107, actor.localY * -1037253057, client.dxTick * -1018167837 == actor.index * -619802307, -1149219736);
            if (AnimationState.checkSequence(actor.animation, -1374736066)) {
                if (guard <= -1238823046) {
                    throw new IllegalStateException();
                }
                if (actor.cycleCounter * -2055662771 <= 1) {
                    if (guard <= -1238823046) {
                        throw new IllegalStateException();
                    }
                    // Fires when the sequence's maskA is 1, the actor has a path, and the cycle is
                    // at or after the move start and strictly after the move end. It resets the
                    // counter and sets stepped, which skips the countdown and animation step at
                    // the end of the tick.
                    if (1 == 143992841 * AnimationState.getSequenceOf(actor.animation, 867673788).maskA && (actor.pathLength * 198382337 > 0
                            && actor.moveStartCycle * -806873139 <= 918470751 * client.cycle
                            && actor.moveEndCycle * -576662903 < 918470751 * client.cycle)) {
                        if (guard <= -1238823046) {
                            throw new IllegalStateException();
                        }
                        actor.cycleCounter = 1701731717;
                        stepped = true;
                    }
                }
            }

            boolean firstActive = false;
            boolean active = false;
            // firstActive limits the snapshot below to the first range in the list whose start has
            // passed.
            if (null != actor.ranges) {
                if (guard <= -1238823046) {
                    return;
                }
                for (int index = 0; index < actor.ranges.size(); ++index) {
                    if (guard <= -1238823046) {
                        throw new IllegalStateException();
                    }
                    BoundedRange range = (BoundedRange) actor.ranges.get(index);
                    if (range.isAfterStart(cycle, 1132740950)) {
                        if (!firstActive) {
                            if (guard <= -1238823046) {
                                throw new IllegalStateException();
                            }
                            firstActive = true;
                            // Only when entering the range state (rangeActive false) does the
                            // actor take snapshots. savedAnim copies animation when its sequence
                            // is valid and cycleCounter is 0, and is null otherwise; fallbackAnim
                            // copies currentAnim.
                            if (!actor.rangeActive) {
                                if (guard <= -1238823046) {
                                    throw new IllegalStateException();
                                }
                                if (null != actor.animation) {
                                    if (guard <= -1238823046) {
                                        throw new IllegalStateException();
                                    }
                                    if (AnimationState.checkSequence(actor.animation, -1866458038)) {
                                        if (guard <= -1238823046) {
                                            throw new IllegalStateException();
                                        }
                                        if (-2055662771 * actor.cycleCounter == 0) {
                                            if (guard <= -1238823046) {
                                                throw new IllegalStateException();
                                            }
                                            actor.savedAnim = new AnimationState();
                                            actor.savedAnim.copyFrom(actor.animation, -1902351940);
                                        } else {
                                            actor.savedAnim = null;
                                        }
                                    } else {
                                        actor.savedAnim = null;
                                    }
                                } else {
                                    actor.savedAnim = null;
                                }
                                actor.fallbackAnim = new AnimationState();
                                actor.fallbackAnim.copyFrom(actor.currentAnim, -1902351940);
                            }
                        }
                        // A started range that reports itself locked makes the actor clear its
                        // ranges.
                        if (range.isLocked((byte) -18)) {
                            if (guard <= -1238823046) {
                                throw new IllegalStateException();
                            }
                            actor.clearRanges((byte) 63);
                        }
                    }
                    // active becomes true if any range contains the cycle, whether or not its
                    // start has passed. Every range also gets its cursor set to the cycle.
                    active |= range.containsIndex(cycle, 312952106);
                    BoundedRange.assignCursor(range, cycle, -2127752062);
                }
            }

            // Leaving the range state discards both snapshots, so the next entry takes new ones.
            if (!active) {
                if (guard <= -1238823046) {
                    throw new IllegalStateException();
                }
                if (actor.rangeActive) {
                    if (guard <= -1238823046) {
                        return;
                    }
                    actor.savedAnim = null;
                    actor.fallbackAnim = null;
                }
            }

            actor.rangeActive = active;
            // Outside ranges, currentAnim advances one tick and has its frame state cleared when
            // bit 2 of the result is set. targetAnim is then set to the idle sequence.
            if (!active) {
                if (guard <= -1238823046) {
                    throw new IllegalStateException();
                }
                if (0 != (AnimationRunner.runAnimation(actor.currentAnim, 1, EntryComparator.soundPlayer, (byte) 77) & 2)) {
                    if (guard <= -1238823046) {
                        return;
                    }
                    actor.currentAnim.clearFrameState(1172184269);
                }
                AnimationState.setSequenceStatic(actor.targetAnim, actor.idleSequence * 520886555, 1948651196);
                if (AnimationState.getDelayOf(actor.currentAnim, -153778878) > 0) {
                    if (guard <= -1238823046) {
                        throw new IllegalStateException();
                    }
                    // While currentAnim has a positive delay and targetAnim's delay is under 30,
                    // targetAnim either copies currentAnim when both share a sequence id, or
                    // advances one tick itself and clears on bit 2.
                    if (AnimationState.getDelayOf(actor.targetAnim, -236314421) < 30) {
                        if (guard <= -1238823046) {
                            return;
                        }
                        if (actor.currentAnim.getSequenceId(-462250954) == actor.targetAnim.getSequenceId(-462250954)) {
                            if (guard <= -1238823046) {
                                return;
                            }
                            actor.targetAnim.copyFrom(actor.currentAnim, -1902351940);
                        } else if ((AnimationRunner.runAnimation(actor.targetAnim, 1, null, (byte) 99) & 2) != 0) {
                            if (guard <= -1238823046) {
                                throw new IllegalStateException();
                            }
                            actor.targetAnim.clearFrameState(1172184269);
                        }
                    }
                }
            }

            EntryIterator spots = new EntryIterator(actor.linkedNodes(-989020716));
            // Spots whose id product is -1 are skipped, and spots whose start cycle is still ahead
            // wait. A spot with no valid sequence is removed, and so is one whose tick sets bit 1
            // and whose stepFrame returns false. Each removal adjusts pendingCount by the same
            // constant.
            for (ActorSpotAnimation spot = (ActorSpotAnimation) spots.first(); spot != null; spot = (ActorSpotAnimation) spots.next()) {
                if (-1 != 189115307 * spot.spotAnimId) {
                    if (918470751 * client.cycle < spot.startCycle * 677607057) {
                        if (guard <= -1238823046) {
                            return;
                        }
                    } else {
                        AnimationState animation = spot.animState;
                        if (!AnimationState.checkSequence(animation, 991849956)) {
                            spot.removeSpot();
                            actor.pendingCount -= -408955633;
                        } else if (0 != (AnimationRunner.runAnimation(animation, 1, EntryComparator.soundPlayer, (byte) 98) & 1)) {
                            if (guard <= -1238823046) {
                                throw new IllegalStateException();
                            }
                            if (!spot.stepFrame(553879691)) {
                                if (guard <= -1238823046) {
                                    throw new IllegalStateException();
                                }
                                spot.removeSpot();
                                actor.pendingCount -= -408955633;
                            }
                        }
                    }
                }
            }

            // Skipped when the movement hold fired this tick. A positive counter is decreased
            // instead of stepping the animation. Only with no active range and no countdown does
            // animation advance; on bit 2 its sequence is cleared, and if currentAnim is on the
            // idle sequence and the actor can move, currentAnim's frame state is cleared too.
            if (!stepped) {
                if (guard <= -1238823046) {
                    throw new IllegalStateException();
                }
                boolean countedDown = false;
                if (actor.cycleCounter * -2055662771 > 0) {
                    if (guard <= -1238823046) {
                        return;
                    }
                    actor.cycleCounter -= 1701731717;
                    countedDown = true;
                }
                if (!active) {
                    if (guard <= -1238823046) {
                        throw new IllegalStateException();
                    }
                    if (!countedDown) {
                        if (guard <= -1238823046) {
                            throw new IllegalStateException();
                        }
                        if (0 != (AnimationRunner.runAnimation(actor.animation, 1, EntryComparator.soundPlayer, (byte) 81) & 2)) {
                            if (guard <= -1238823046) {
                                return;
                            }
                            actor.animation.clearSequence((byte) 0);
                            if (actor.currentAnim.getSequenceId(-462250954) == actor.idleSequence * 520886555) {
                                if (guard <= -1238823046) {
                                    return;
                                }
                                if (actor.canMove(-1699831408)) {
                                    if (guard <= -1238823046) {
                                        throw new IllegalStateException();
                                    }
                                    actor.currentAnim.clearFrameState(1172184269);
                                }
                            }
                        }
                    }
                    // flagged mirrors whether the running sequence has stretches set, and is false
                    // when there is no valid sequence.
                    boolean flagged;
                    if (AnimationState.checkSequence(actor.animation, -1662905088)) {
                        if (guard <= -1238823046) {
                            throw new IllegalStateException();
                        }
                        if (AnimationState.getSequenceOf(actor.animation, 317280618).stretches) {
                            if (guard <= -1238823046) {
                                return;
                            }
                            flagged = true;
                        } else {
                            flagged = false;
                        }
                    } else {
                        flagged = false;
                    }
                    actor.flagged = flagged;
                    // The sound source is released only on this path.
                    EntryComparator.soundPlayer.clearSourceChecked(-14071183);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.bg(" + ')');
        }
    }

    /**
     * kind outside 0..27 falls back to 0, so kind 30 uses curve 0 while kind 5 keeps 5. value is
     * computed at once from progress 0, so it is valid before any step.
     */
    TimedValue(int length, int kind) {
        this.end = length * -775276117;
        this.current = 0;
        this.kind = kind >= 0 && kind <= 27 ? kind * 603334951 : 0;
        this.value = HttpMethod.ease(-22112933 * this.current, -1012991741 * this.end, TimeTable.lookup(-762005865 * this.kind, 1912619946), 1066555183);
    }

    /**
     * Done once progress reaches end. check -107 makes a finished timer raise
     * IllegalStateException, wrapped with a tag, instead of returning true.
     */
    public static boolean isComplete(TimedValue timer, byte check) {
        if (null == timer) {
            timer.isDone(check);
        }

        try {
            if (timer.current * -22112933 >= timer.end * -1012991741) {
                if (check == -107) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.ay(" + ')');
        }
    }

    /**
     * Returns the cached value without recomputing it.
     */
    public static double getValueOf(TimedValue timer, int check) {
        if (null == timer) {
            return timer.getValueAt(check);
        }

        try {
            return timer.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.aj(" + ')');
        }
    }

    /**
     * Static form of advance. Once progress reaches end nothing changes and value keeps its last
     * result. While the timer is not done, a check at or above 2009176363 raises
     * IllegalStateException.
     */
    public static void advanceStatic(TimedValue timer, int check) {
        if (null == timer) {
            timer.advance(check);
        }

        try {
            if (-22112933 * timer.current < -1012991741 * timer.end) {
                if (check >= 2009176363) {
                    throw new IllegalStateException();
                }

                timer.current -= 1185443117;
                timer.value = HttpMethod.ease(timer.current * -22112933, timer.end * -1012991741, TimeTable.lookup(-762005865 * timer.kind, 1669066301), 2089471381);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.av(" + ')');
        }
    }

    /**
     * Same step as advance, without a check or wrapping; stepNormal does the same.
     */
    public void stepForward() {
        if (current * -22112933 < -1012991741 * end) {
            current -= 1185443117;
            value = HttpMethod.ease(-22112933 * current, -1012991741 * end, TimeTable.lookup(-762005865 * kind, 2036637231), -79724535);
        }
    }

    public void stepNormal() {
        if (current * -22112933 < -1012991741 * end) {
            current -= 1185443117;
            value = HttpMethod.ease(current * -22112933, -1012991741 * end, TimeTable.lookup(-762005865 * kind, 1822822352), 473218301);
        }
    }

    double getCurrentValue() {
        return this.value;
    }

    /**
     * Same test as isDone, with no check.
     */
    public boolean isFinished() {
        return -22112933 * this.current >= -1012991741 * this.end;
    }

    /**
     * Sets the cursor's position back to 0.
     */
    public static void resetCounter(CursorState cursor) {
        if (null == cursor) {
            cursor.reset();
        }

        cursor.position = 0;
    }

    public void advance(int check) {
        try {
            if (current * -22112933 < -1012991741 * end) {
                if (check >= 2009176363) {
                    throw new IllegalStateException();
                }

                this.current -= 1185443117;
                this.value = HttpMethod.ease(this.current * -22112933, this.end * -1012991741, TimeTable.lookup(-762005865 * this.kind, 1669066301), 2089471381);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.av(" + ')');
        }
    }

    double getValueAt(int check) {
        try {
            return this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.aj(" + ')');
        }
    }

    /**
     * Returns value as cached; a non-null timer is not advanced here.
     */
    public static double advanceAndGet(TimedValue timer) {
        if (null == timer) {
            timer.stepForward();
        }

        return timer.value;
    }

    /**
     * Instance form of isComplete, with the same -107 rule.
     */
    public boolean isDone(byte check) {
        try {
            if (current * -22112933 >= -1012991741 * end) {
                if (check == -107) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wf.ay(" + ')');
        }
    }
}
