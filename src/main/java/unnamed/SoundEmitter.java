/*
 * Drives an abstract ambient sound emitter that sits on one plane and covers a rectangle, playing
 * through two channels: an ambient tween built from the scaled soundInfo.stateFlags id, and a
 * background tween picked at random from backgroundInfo.pathSteps after a countdown held in delay.
 * On each update a play method (playByArea, playWithin or playBySettings) takes the Manhattan
 * distance from the listener point to the rectangle, scales the current volume down between
 * minRange and maxRange, then starts, repositions or fades out the two tweens. New tweens are
 * attached to SoundMixer.effects when created and detached by stopChannel or releaseSound once
 * their value reaches zero. Setting stopping makes the play methods do nothing but fade and clear
 * the channels until clearFinished reports both are gone. Emitters can also be placed in the
 * shared static soundQueue.
 */
package unnamed;

import java.awt.FontMetrics;

import net.runelite.api.AmbientSoundEffect;

public abstract class SoundEmitter extends LinkedNode2 implements AmbientSoundEffect {

    /**
     * Sound configuration: its stateFlags (read scaled) gives the ambient sound id, with -1 for
     * none, its timing supplies fade counts and curves, and its counter and baseValue set the two
     * ranges.
     */
    ClientConfig soundInfo;

    /**
     * Kept as the constructor argument times a fixed multiplier; every plane getter in this class
     * reads it back by multiplying by a second constant.
     */
    final int plane;

    /**
     * Background source; its pathSteps array lists the sound ids the background channel picks
     * from, and pathOffset and pathLength bound the random wait between picks.
     */
    PathFinder2 backgroundInfo;

    /**
     * Countdown to the next background sound, reduced by each play call's time step and redrawn
     * after each new background sound starts.
     */
    int delay;

    /**
     * Ambient channel tween, null while nothing plays; it is replaced only once it has been
     * cleared.
     */
    Tween ambientSound;

    /**
     * Background channel tween; a new one is made only when this is null or has no node.
     */
    Tween backgroundSound;

    /**
     * Distance at which fading starts; when it is not below maxRange, the play methods use full
     * volume with no attenuation.
     */
    int minRange;

    /**
     * Distances past this make the play methods fade both channels out instead of playing.
     */
    int maxRange;

    /**
     * Captured once when the class loads, so later changes to EasingCurve.DEFAULT are not
     * seen here. Used as the mode when sounds fade out because the volume is zero or the source is
     * not audible.
     */
    static final EasingCurve defaultMode;

    /**
     * While true, the play methods skip all playback and only call clearFinished, resetting this
     * flag once both channels are cleared.
     */
    boolean stopping = false;

    /**
     * Shared list of emitters; enqueue, enqueueSound, requeue, queueSelf and addToQueue all put an
     * emitter here.
     */
    static final ListUtil soundQueue = new ListUtil();

    public static final int defaultSize = 35;

    static int counter;

    static final int lengthLimit = 23;

    static FontMetrics fontMetrics;

    public static final int flagMask = 524288;

    static {
        defaultMode = EasingCurve.DEFAULT;
    }

    /**
     * setSoundSources is passed the one token it accepts, so the constructor cannot hit its
     * IllegalStateException.
     */
    SoundEmitter(int initialPlane, ClientConfig info, PathFinder2 background) {
        plane = initialPlane * 2083428463;
        setSoundSources(info, background, -1764554071);

        // Seeds the countdown so the first background sound waits a random time instead of
        // starting at once; it tests the field just set by setSoundSources, so a null background
        // leaves delay at 0.
        if (backgroundInfo != null && backgroundInfo.pathSteps != null) {
            delay = TextUtil.randomInRange(-933486165 * background.pathOffset, -316029907 * background.pathLength, -885460823) * -825627967;
        }
    }

    /**
     * Uses ListUtil.insert rather than the add used by the other queueing methods, and wraps any
     * RuntimeException with an identifying tag.
     */
    void enqueueSound(byte token) {
        try {
            soundQueue.insert(this);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bw(" + ')');
        }
    }

    /**
     * A null argument leaves the matching field as it was, so this can change one source while
     * keeping the other.
     */
    void setSoundSources(ClientConfig info, PathFinder2 background, int token) {
        try {
            if (info != null) {
                // Any token other than -1764554071 throws once a non-null source is given; the
                // constructor passes exactly that value.
                if (token != -1764554071) {
                    throw new IllegalStateException();
                }

                this.soundInfo = info;
                // Both ranges come from Position2.scaleRange applied to the scaled config values
                // and are stored scaled again.
                maxRange = Position2.scaleRange(info.counter * -594137639, -1653189223) * 969709101;
                minRange = Position2.scaleRange(1243163991 * info.baseValue, -1200928877) * -849816707;
            }

            if (background != null) {
                if (token != -1764554071) {
                    throw new IllegalStateException();
                }

                this.backgroundInfo = background;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.az(" + ')');
        }
    }

    /**
     * unlinkSelf, unlink and removeNode each delegate to LinkedNode2.unlink; only unlink wraps
     * failures.
     */
    @Override
    public void unlinkSelf() {
        super.unlink();
    }

    @Override
    public void unlink() {
        try {
            super.unlink();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.du(" + ')');
        }
    }

    /**
     * Differs from refreshSounds only in taking the curve from getStartState instead of
     * getCurrentStateAt; each live tween is aimed at 0 from its current value and then stepped.
     */
    void refreshSwapped() {
        if (null == soundInfo) {
            return;
        }

        Timing state = soundInfo.timing;

        if (ambientSound != null) {
            ambientSound.applyTarget(0, Tween.currentValueOf(ambientSound, 170742691), state.getCountScaled((byte) 92), state.getStartState(483767677), -1965674893);
            ambientSound.stepWith((byte) -4);
        }

        if (null != backgroundSound) {
            backgroundSound.applyTarget(0, Tween.currentValueOf(backgroundSound, 170742691), state.getCountScaled((byte) 80), state.getStartState(483767677), -1378591330);
            backgroundSound.stepWith((byte) 20);
        }
    }

    /**
     * Static form of the fade-to-zero step, using getCurrentStateAt for the curve; it returns
     * early with no config.
     */
    public static void refreshEmitterSounds(SoundEmitter emitter) {
        if (emitter == null) {
            emitter.refreshSwapped();
        }

        if (null == emitter.soundInfo) {
            return;
        }

        Timing state = emitter.soundInfo.timing;

        if (emitter.ambientSound != null) {
            emitter.ambientSound.applyTarget(0, Tween.currentValueOf(emitter.ambientSound, 170742691), state.getCountScaled((byte) 92), state.getCurrentStateAt(483767677), -1965674893);
            emitter.ambientSound.stepWith((byte) -4);
        }

        if (null != emitter.backgroundSound) {
            emitter.backgroundSound.applyTarget(0, Tween.currentValueOf(emitter.backgroundSound, 170742691), state.getCountScaled((byte) 80), state.getCurrentStateAt(483767677), -1378591330);
            emitter.backgroundSound.stepWith((byte) 20);
        }
    }

    /**
     * Same source assignment as setSoundSources, minus the token check and error wrapping; a null
     * argument keeps the current source.
     */
    void setSound(ClientConfig info, PathFinder2 background) {
        if(info != null) {
            this.soundInfo = info;
            this.maxRange = Position2.scaleRange(info.counter * -594137639, -1568189564) * -1003450586;
            this.minRange = Position2.scaleRange(info.baseValue * 1243163991, -1885652037) * -849816707;
        }

        if(background != null) {
            this.backgroundInfo = background;
        }

    }

    /**
     * Returns the definition's label field unchanged.
     */
    public static String getLabel(LocationDefinition source) {
        if(source == null) {
            source.validate();
        }

        return source.label;
    }

    /**
     * requeue, queueSelf and addToQueue are identical: each appends this emitter to soundQueue.
     */
    void requeue() {
        soundQueue.add(this);
    }

    void queueSelf() {
        soundQueue.add(this);
    }

    void addToQueue() {
        soundQueue.add(this);
    }

    /**
     * Static copy of isFinished: fades both channels, detaches any tween whose value is now 0, and
     * reports true once both fields are null.
     */
    public static boolean isCompletedSound(SoundEmitter emitter) {
        if(emitter == null) {
            emitter.describeSelf();
        }

        emitter.stopChannels(671087759);
        if(emitter.ambientSound != null && Tween.currentValueOf(emitter.ambientSound, 170742691) == 0) {
            emitter.stopChannel(emitter.ambientSound, (byte)3);
            emitter.ambientSound = null;
        }

        if(emitter.backgroundSound != null && Tween.currentValueOf(emitter.backgroundSound, 170742691) == 0) {
            emitter.stopChannel(emitter.backgroundSound, (byte)3);
            emitter.backgroundSound = null;
        }

        return emitter.ambientSound == null && null == emitter.backgroundSound;
    }

    /**
     * Per-update playback for an emitter covering the rectangle minX..maxX by minY..maxY, heard
     * from point (x, y); delta is the elapsed time taken off the background countdown and repeat
     * decides whether sound may play at all.
     */
    void playByArea(int x, int y, int minX, int minY, int maxX, int maxY, int delta, boolean repeat) {
        // The current volume; 0 makes this call fade both channels out.
        int level = ExecutorHolder.currentVolume(459961485);
        // A stopping emitter does no playback; it only keeps fading and clearing until both
        // channels are gone.
        if (stopping) {
            if (clearFinished(-526698637)) {
                stopping = false;
            }
        } else if (-1 != 1764953356 * soundInfo.stateFlags || null == backgroundInfo || null != backgroundInfo.pathSteps) {
            if (level != 0 && repeat) {
                // A listener inside the rectangle gets distance 0 and so the least attenuation.
                int minDist = ViewUtil.distanceFromRect(x, y, minX, minY, maxX, maxY, (byte) -74);
                // Out of range the channels are faded to 0 but kept attached, so coming back in
                // range repositions them rather than making new ones.
                if (minDist > maxRange * -1634710462) {
                    stopChannels(-1049072412);
                } else {
                    double fadeFactor = 1.0;
                    // Attenuation applies only when minRange is below maxRange; equal or inverted
                    // ranges leave full volume.
                    if (-31334269 * minRange < maxRange * -604767519) {
                        fadeFactor = HttpMethod.attenuate(2092303212 * maxRange - minDist, maxRange * 1529751973 - minRange * 493125077, soundInfo.timing.getCurve(1686814121), 1689430724);
                    }

                    // Rounds up, so any nonzero factor keeps some sound: a factor of 0.333 at
                    // level 100 gives ceil(33.3) = 34.
                    int attenLevel = (int) Math.ceil(fadeFactor * (double) level);
                    // An existing ambient tween is moved toward the new levels; otherwise one is
                    // created only for a non-negative id and a level above 0, with effect -1.
                    if (null != ambientSound) {
                        setSoundPosition(ambientSound, attenLevel, level, -497916621);
                    } else if (soundInfo.stateFlags * -2067333640 >= 0 && attenLevel > 0) {
                        ambientSound = createSoundFromId(this, 2044477709 * soundInfo.stateFlags, attenLevel, -1, 1144215497);
                    }

                    // A live background tween is repositioned; otherwise the countdown is reduced
                    // and a new sound starts only once it reaches 0 or below and the level is
                    // above 0.
                    if (backgroundSound != null && backgroundSound.getNodeAt(-1950598758) != null) {
                        setSoundPosition(backgroundSound, attenLevel, level, -497916621);
                    } else if (backgroundInfo != null && null != backgroundInfo.pathSteps && (delay -= delta * -825627967) * 289682413 <= 0 && attenLevel > 0) {
                        // Random index in 0..length-1: with 3 ids, Math.random() = 0.7 gives (int)
                        // 2.1 = 2.
                        backgroundSound = createSoundFromId(this, backgroundInfo.pathSteps[(int) (Math.random() * (double) backgroundInfo.pathSteps.length)], attenLevel, 0, 1144215497);
                        if (null != backgroundSound) {
                            // The new background tween is given its starting levels and fade
                            // timing from soundInfo.timing, then stepped once.
                            backgroundSound.applyTarget(attenLevel, level, soundInfo.timing.getTimeoutScaled(441311854), soundInfo.timing.getStartState(-2146847417), -1396424456);
                            backgroundSound.stepWith((byte) -61);
                        }

                        // The countdown is redrawn whenever a background sound was attempted, even
                        // if createSoundFromId returned null.
                        delay = TextUtil.randomInRange(-933486165 * backgroundInfo.pathOffset, -316029907 * backgroundInfo.pathLength, 400714388) * 1426317812;
                    }
                }
            } else {
                // Zero volume or repeat false: both channels are aimed at 0 with the shared
                // defaultMode curve instead of the config's curve.
                if (ambientSound != null) {
                    ambientSound.applyTarget(0, level, 150, defaultMode, 1047307813);
                    ambientSound.stepWith((byte) -67);
                }

                if (backgroundSound != null) {
                    backgroundSound.applyTarget(0, level, 1456980903, defaultMode, -374247901);
                    backgroundSound.stepWith((byte) -26);
                }
            }
        }
    }

    /**
     * Fades both channels toward 0 from their current values using the config's count and
     * current-state curve; it does nothing without a config.
     */
    void refreshSounds() {
        if (null == soundInfo) {
            return;
        }

        Timing state = soundInfo.timing;

        if (ambientSound != null) {
            ambientSound.applyTarget(0, Tween.currentValueOf(ambientSound, 170742691), state.getCountScaled((byte) 72), state.getCurrentStateAt(483767677), -1583957215);
            ambientSound.stepWith((byte) -92);
        }

        if (null != backgroundSound) {
            backgroundSound.applyTarget(0, Tween.currentValueOf(backgroundSound, 170742691), state.getCountScaled((byte) -43), state.getCurrentStateAt(483767677), 864363144);
            backgroundSound.stepWith((byte) 17);
        }
    }

    /**
     * Must be polled across updates: the first call starts the fades, and a channel is detached
     * and cleared only when its tween's value has reached 0.
     */
    boolean isFinished() {
        stopChannels(1778415676);
        if (ambientSound != null && Tween.currentValueOf(ambientSound, 170742691) == 0) {
            stopChannel(ambientSound, (byte) 3);
            ambientSound = null;
        }

        if (backgroundSound != null && Tween.currentValueOf(backgroundSound, 170742691) == 0) {
            stopChannel(backgroundSound, (byte) 3);
            backgroundSound = null;
        }

        // True only when both channels are cleared, including when neither was playing.
        return ambientSound == null && null == backgroundSound;
    }

    // Puts the given key/value pair first, keeps the other entries and re-sorts
    static void addSoundRecord(int key, int value, int token) {
        try {
            // Example: with sortKeys [3, 1, 4, 2] and key 4, keys becomes [4, 3, 1, 2], the given
            // value takes slot 0 and each other key keeps its old direction.
            int[] keys = new int[4];
            int[] values = new int[4];
            keys[0] = key;
            values[0] = value;
            int count = 1;

            for (int j = 0; j < 4; ++j) {
                // Skipping the matching key keeps it from appearing twice in the new order.
                if (key != WorldEntry.sortKeys[j]) {
                    // A token of 252761052 or more returns at the first non-matching key, before
                    // the sort arrays are replaced.
                    if (token >= 252761052) {
                        return;
                    }

                    keys[count] = WorldEntry.sortKeys[j];
                    values[count] = WorldEntry.sortDirections[j];
                    ++count;
                }
            }

            WorldEntry.sortKeys = keys;
            WorldEntry.sortDirections = values;
            // Re-sorts every entry, index 0 through length - 1, by the new key order.
            DisplayNameCheck.sortEntries(CharacterKeys.entries, 0, CharacterKeys.entries.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.ao(" + ')');
        }
    }

    // Manhattan distance from a point to a rectangle, less a margin, never negative
    static int distanceToBox(int px, int py, int minX, int minY, int maxX, int maxY) {
        int distance = 0;

        if (px < minX) {
            distance += minX - px;
        } else if (px > maxX) {
            distance += px - maxX;
        }

        if (py < minY) {
            distance += minY - py;
        } else if (py > maxY) {
            distance += py - maxY;
        }

        // Example: point (10, 10) and box x 20..30, y 0..5 gives 10 + 0 = 10 before the margin is
        // taken off.
        return Math.max(distance - 1037269386, 0);
    }

    @Override
    public void removeNode() {
        super.unlink();
    }

    /**
     * Gives -1 when there is no config, so callers can test for no sound without a null check.
     */
    int getSoundIdSimple() {
        return null != soundInfo ? soundInfo.stateFlags * 586537427 : -1;
    }

    /**
     * Same steps as playByArea, except that leaving maxRange returns straight after starting the
     * fade.
     */
    void playWithin(int x, int y, int minX, int minY, int maxX, int maxY, int step, boolean audible) {
        int volume = ExecutorHolder.currentVolume(-974162108);
        if (stopping) {
            if (clearFinished(-1419676576)) {
                stopping = false;
            }
        } else if (-1 != -263454662 * soundInfo.stateFlags || null == backgroundInfo || null != backgroundInfo.pathSteps) {
            if (volume != 0 && audible) {
                int distance = ViewUtil.distanceFromRect(x, y, minX, minY, maxX, maxY, (byte) -87);
                if (distance > maxRange * 101347998) {
                    stopChannels(1044423305);
                    // Skips the ambient and background updates below once out of range.
                    return;
                }

                double attenuation = 1.0;
                if (minRange * 520891213 < maxRange * 470878616) {
                    attenuation = HttpMethod.attenuate(maxRange * 1529751973 - distance, maxRange * -209972828 - minRange * -545834875, soundInfo.timing.getCurve(2135387174), 1540985861);
                }

                int scaledVolume = (int) Math.ceil(attenuation * (double) volume);

                if (null != ambientSound) {
                    setSoundPosition(ambientSound, scaledVolume, volume, -497916621);
                } else if (soundInfo.stateFlags * 586537427 >= 0 && scaledVolume > 0) {
                    ambientSound = createSoundFromId(this, 586537427 * soundInfo.stateFlags, scaledVolume, -1, 1144215497);
                }

                if (backgroundSound != null && backgroundSound.getNodeAt(-1950598758) != null) {
                    setSoundPosition(backgroundSound, scaledVolume, volume, -497916621);
                } else if (backgroundInfo != null && null != backgroundInfo.pathSteps && (delay -= step * 1961547474) * 917349697 <= 0 && scaledVolume > 0) {
                    backgroundSound = createSoundFromId(this, backgroundInfo.pathSteps[(int) (Math.random() * (double) backgroundInfo.pathSteps.length)], scaledVolume, 0, 1144215497);
                    if (null != backgroundSound) {
                        backgroundSound.applyTarget(scaledVolume, volume, soundInfo.timing.getTimeoutScaled(1871993498), soundInfo.timing.getStartState(1440126577), 636172449);
                        backgroundSound.stepWith((byte) 0);
                    }

                    delay = TextUtil.randomInRange(-933486165 * backgroundInfo.pathOffset, -316029907 * backgroundInfo.pathLength, 330112172) * -1604963004;
                }

            } else {
                if (ambientSound != null) {
                    ambientSound.applyTarget(0, volume, 150, defaultMode, 1076632162);
                    ambientSound.stepWith((byte) 35);
                }

                if (backgroundSound != null) {
                    backgroundSound.applyTarget(0, volume, 1060893994, defaultMode, -715464331);
                    backgroundSound.stepWith((byte) 99);
                }

            }
        }
    }

    /**
     * Starts a fade of each live channel to 0 from its current value but does not detach it;
     * isFinished and clearFinished detach a channel once its value is 0.
     */
    void stopChannels(int token) {
        try {
            if (null == soundInfo) {
                return;
            }

            Timing state = soundInfo.timing;

            if (ambientSound != null) {
                // The token -739621585 makes this throw when an ambient tween exists; the same
                // token makes the background step return without fading.
                if (token == -739621585) {
                    throw new IllegalStateException();
                }

                ambientSound.applyTarget(0, Tween.currentValueOf(ambientSound, 170742691), state.getCountScaled((byte) -47), state.getCurrentStateAt(483767677), 1771063216);
                ambientSound.stepWith((byte) -20);
            }

            if (null != backgroundSound) {
                if (token == -739621585) {
                    return;
                }

                backgroundSound.applyTarget(0, Tween.currentValueOf(backgroundSound, 170742691), state.getCountScaled((byte) 29), state.getCurrentStateAt(483767677), -1589344214);
                backgroundSound.stepWith((byte) -53);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bf(" + ')');
        }
    }

    /**
     * The tween is stepped before and after animateGuarded. moveSound, placeSound and
     * positionSound keep the same three-step order, and all read soundInfo.timing, so soundInfo
     * must be set.
     */
    void setSoundPosition(Tween tween, int attenLevel, int baseLevel, int token) {
        try {
            tween.stepWith((byte) -4);
            Tween.animateGuarded(tween, attenLevel, baseLevel, soundInfo.timing, 1697767137);
            tween.stepWith((byte) -47);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.at(" + ')');
        }
    }

    /**
     * Same playback as playByArea written as early returns; token must be positive, since a
     * non-positive token makes the checks below throw IllegalStateException or return early.
     */
    void playBySettings(int x, int y, int minX, int minY, int maxX, int maxY, int delta, boolean repeat, byte token) {
        try {
            int level = ExecutorHolder.currentVolume(-398387635);
            if (stopping) {
                if (token <= 0) {
                    throw new IllegalStateException();
                }

                if (clearFinished(1998116650)) {
                    stopping = false;
                }

                return;
            }

            // With no ambient id, a background source that has no ids leaves nothing to play, so
            // the call returns; with no background source it goes on.
            if (-1 == soundInfo.stateFlags * 586537427) {
                if (token <= 0) {
                    throw new IllegalStateException();
                }

                if (null != backgroundInfo) {
                    if (token <= 0) {
                        return;
                    }

                    if (null == backgroundInfo.pathSteps) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        return;
                    }
                }
            }

            // Nonzero volume with repeat true ends at the return after the background step; every
            // other case falls through to the fade-out block at the end.
            if (level != 0) {
                if (token <= 0) {
                    return;
                }

                if (repeat) {
                    int minDist = ViewUtil.distanceFromRect(x, y, minX, minY, maxX, maxY, (byte) -115);
                    // Past maxRange the channels start fading to 0 and the call ends.
                    if (minDist > maxRange * 1529751973) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        stopChannels(1445769885);
                        return;
                    }

                    double fadeFactor = 1.0;
                    if (minRange * 493125077 < maxRange * 1529751973) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        fadeFactor = HttpMethod.attenuate(maxRange * 1529751973 - minDist, maxRange * 1529751973 - minRange * 493125077, soundInfo.timing.getCurve(1836454671), 909241037);
                    }

                    // Example: fadeFactor 0.5 and level 9 give ceil(4.5) = 5.
                    int attenLevel = (int) Math.ceil(fadeFactor * (double) level);
                    if (null != ambientSound) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        setSoundPosition(ambientSound, attenLevel, level, -497916621);
                    } else if (soundInfo.stateFlags * 586537427 >= 0) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        if (attenLevel > 0) {
                            if (token <= 0) {
                                return;
                            }

                            ambientSound = createSoundFromId(this, 586537427 * soundInfo.stateFlags, attenLevel, -1, 1144215497);
                        }
                    }

                    if (backgroundSound != null) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        // A background tween with a node is only repositioned, and the call ends
                        // without touching the countdown.
                        if (backgroundSound.getNodeAt(-1950598758) != null) {
                            if (token <= 0) {
                                throw new IllegalStateException();
                            }

                            setSoundPosition(backgroundSound, attenLevel, level, -497916621);
                            return;
                        }
                    }

                    if (backgroundInfo != null && null != backgroundInfo.pathSteps) {
                        if (token <= 0) {
                            throw new IllegalStateException();
                        }

                        // Countdown is reduced only when no live background tween was found above.
                        if ((delay -= delta * -825627967) * 917349697 <= 0) {
                            if (token <= 0) {
                                throw new IllegalStateException();
                            }

                            if (attenLevel > 0) {
                                if (token <= 0) {
                                    return;
                                }

                                backgroundSound = createSoundFromId(this, backgroundInfo.pathSteps[(int) (Math.random() * (double) backgroundInfo.pathSteps.length)], attenLevel, 0, 1144215497);
                                if (null != backgroundSound) {
                                    backgroundSound.applyTarget(attenLevel, level, soundInfo.timing.getTimeoutScaled(464334924), soundInfo.timing.getStartState(-1341849964), -2046499648);
                                    backgroundSound.stepWith((byte) 59);
                                }

                                // New wait drawn from the background source's offset and length
                                // bounds.
                                delay = TextUtil.randomInRange(-933486165 * backgroundInfo.pathOffset, -316029907 * backgroundInfo.pathLength, -378461826) * -825627967;
                            }
                        }
                    }

                    return;
                }

                if (token <= 0) {
                    return;
                }
            }

            // Reached when volume is 0 or repeat is false; both channels fade to 0 over a fixed
            // count of 150 using defaultMode.
            if (ambientSound != null) {
                if (token <= 0) {
                    throw new IllegalStateException();
                }

                ambientSound.applyTarget(0, level, 150, defaultMode, 241405686);
                ambientSound.stepWith((byte) 48);
            }

            if (backgroundSound != null) {
                if (token <= 0) {
                    throw new IllegalStateException();
                }

                backgroundSound.applyTarget(0, level, 150, defaultMode, -1973636585);
                backgroundSound.stepWith((byte) 33);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.ah(" + ')');
        }
    }

    /**
     * Static form of setSoundPosition: step, animate toward the levels with soundInfo.timing, step
     * again; the emitter's config must be set.
     */
    public static void positionSound(SoundEmitter emitter, Tween tween, int attenLevel, int baseLevel) {
        if(emitter == null) {
            emitter.getSoundIdAlt();
        }

        tween.stepWith((byte)-106);
        Tween.animateGuarded(tween, attenLevel, baseLevel, emitter.soundInfo.timing, 2122690032);
        tween.stepWith((byte)11);
    }

    /**
     * Builds a tween for one sound id; the archive's group type minus one picks the factory path,
     * and every failure returns null.
     */
    Tween loadSound(int soundId, int group, int effect) {
        // Group type 1 gives 0 and group type 2 gives 1; any other type ends up returning null.
        int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 355153819) - 1;
        Factory factory = Factory.load(NpcEntity.soundArchive, soundId, type);
        if(factory != null) {
            PcmSound tts;
            if(0 == type) {
                // Type 0 sounds are built with the current value of MathUtils4.preferences; type 1
                // uses the plain factory.
                tts = factory.createWith(MathUtils4.preferences.currentValue(892695523));
            } else {
                if(1 != type) {
                    return null;
                }

                tts = factory.create();
            }

            Tween tween = new Tween(tts, group, effect);
            // A tween without a node has nothing to mix, so it is dropped rather than returned.
            if(tween.getNodeAt(-1950598758) == null) {
                return null;
            } else {
                // The returned tween's node is attached to the mixer, and the caller must detach
                // it later through stopChannel or releaseSound.
                SoundMixer.effects.attach(tween.getNodeAt(-1950598758));
                return tween;
            }
        } else {
            return null;
        }
    }

    /**
     * Same steps as loadSound.
     */
    Tween createSound(int soundId, int group, int effect) {
        int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 126968351) - 1;
        Factory factory = Factory.load(NpcEntity.soundArchive, soundId, type);
        if(factory != null) {
            PcmSound tts;
            if(0 == type) {
                tts = factory.createWith(MathUtils4.preferences.currentValue(-1018302023));
            } else {
                if(1 != type) {
                    return null;
                }

                tts = factory.create();
            }

            Tween tween = new Tween(tts, group, effect);
            if(tween.getNodeAt(-1950598758) == null) {
                return null;
            } else {
                SoundMixer.effects.attach(tween.getNodeAt(-1950598758));
                return tween;
            }
        } else {
            return null;
        }
    }

    /**
     * Static accessor for the stored plane, read back through the same multiplier as getPlane.
     */
    public static int getPlaneStatic(SoundEmitter emitter, int param) {
        if (emitter == null) {
            return emitter.getPlaneAt(param);
        } else {
            try {
                return -1533163889 * emitter.plane;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "ci.bl(" + ')');
            }
        }
    }

    /**
     * Appends the emitter to soundQueue, wrapping any RuntimeException with an identifying tag.
     */
    public static void enqueue(SoundEmitter emitter, byte flags) {
        if (emitter == null) {
            emitter.enqueueSound(flags);
        }

        try {
            soundQueue.add(emitter);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bw(" + ')');
        }
    }

    /**
     * Subclasses supply these values; the shown code calls only update, through tick.
     */
    abstract int getType();

    abstract int getPriority();

    abstract int getVolume(int token);

    abstract int getDelayTimeAlt();

    abstract int getDistance();

    abstract void onStop();

    /**
     * Reads the scaled plane field back through its multiplier.
     */
    @Override
    public int getPlane() {
        return -1533163889 * plane;
    }

    abstract void update(int token);

    /**
     * Detaches the tween's node from the mixer with no token; a null tween or null node is
     * ignored.
     */
    void releaseSound(Tween tween) {
        if (null != tween && tween.getNodeAt(-1950598758) != null) {
            SoundMixer.effects.detach(tween.getNodeAt(-1950598758));
        }

    }

    /**
     * Another static copy of isFinished with the same fade, detach and test steps.
     */
    public static boolean isComplete(SoundEmitter emitter) {
        if (emitter == null) {
            emitter.getMinRangeCopy();
        }

        emitter.stopChannels(2065787046);
        if (emitter.ambientSound != null && Tween.currentValueOf(emitter.ambientSound, 170742691) == 0) {
            emitter.stopChannel(emitter.ambientSound, (byte) 3);
            emitter.ambientSound = null;
        }

        if (emitter.backgroundSound != null && Tween.currentValueOf(emitter.backgroundSound, 170742691) == 0) {
            emitter.stopChannel(emitter.backgroundSound, (byte) 3);
            emitter.backgroundSound = null;
        }

        return emitter.ambientSound == null && null == emitter.backgroundSound;
    }

    abstract int getOffset(int token);

    public String describeSelf() {
        return super.toString();
    }

    abstract int getLength(int token);

    /**
     * Example: point (200, 0) and box x 0..100, y 0..50 give 100, and 100 - 64 = 36; any distance
     * of 64 or less gives 0.
     */
    static int distanceToBoxBase(int px, int py, int minX, int minY, int maxX, int maxY) {
        int distance = 0;

        if (px < minX) {
            distance += minX - px;
        } else if (px > maxX) {
            distance += px - maxX;
        }

        if (py < minY) {
            distance += minY - py;
        } else if (py > maxY) {
            distance += py - maxY;
        }

        return Math.max(distance - 64, 0);
    }

    /**
     * Returns the scaled minRange; the token is unused.
     */
    int getMinRangeValue(int token) {
        try {
            return minRange * 493125077;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bu(" + ')');
        }
    }

    /**
     * Same arithmetic as distanceToBoxBase, with the same margin of 64.
     */
    static int distanceToBoxPlain(int px, int py, int minX, int minY, int maxX, int maxY) {
        int distance = 0;

        if (px < minX) {
            distance += minX - px;
        } else if (px > maxX) {
            distance += px - maxX;
        }

        if (py < minY) {
            distance += minY - py;
        } else if (py > maxY) {
            distance += py - maxY;
        }

        return Math.max(distance - 64, 0);
    }

    abstract int getSize();

    abstract int getDelayTime();

    abstract int getLoops();

    /**
     * Static copy of loadSound.
     */
    public static Tween createAmbientSound(SoundEmitter emitter, int soundId, int group, int effect) {
        if (emitter == null) {
            emitter.clearFinished(soundId);
        }

        int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 1652746866) - 1;
        Factory factory = Factory.load(NpcEntity.soundArchive, soundId, type);
        if (factory != null) {
            PcmSound tts;
            if (0 == type) {
                tts = factory.createWith(MathUtils4.preferences.currentValue(1468756311));
            } else {
                if (1 != type) {
                    return null;
                }

                tts = factory.create();
            }

            Tween tween = new Tween(tts, group, effect);
            if (tween.getNodeAt(-1950598758) == null) {
                return null;
            } else {
                SoundMixer.effects.attach(tween.getNodeAt(-1950598758));
                return tween;
            }
        } else {
            return null;
        }
    }

    /**
     * Used by the play methods to start channels, which pass the attenuated level as group and -1
     * as effect for ambient or 0 for background.
     */
    public static Tween createSoundFromId(SoundEmitter emitter, int soundId, int group, int effect, int token) {
        if (emitter == null) {
            emitter.loadSoundCached(soundId, soundId, soundId, soundId);
        }

        try {
            int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 738049654) - 1;
            Factory factory = Factory.load(NpcEntity.soundArchive, soundId, type);
            if (factory != null) {
                // Token must be 1144215497, the value every caller in this class passes; any other
                // value throws once a factory is found.
                if (token != 1144215497) {
                    throw new IllegalStateException();
                }

                PcmSound tts;
                if (0 == type) {
                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    }

                    tts = factory.createWith(MathUtils4.preferences.currentValue(-383189033));
                } else {
                    if (1 != type) {
                        return null;
                    }

                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    }

                    tts = factory.create();
                }

                Tween tween = new Tween(tts, group, effect);
                if (tween.getNodeAt(-1950598758) == null) {
                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    SoundMixer.effects.attach(tween.getNodeAt(-1950598758));
                    return tween;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.ae(" + ')');
        }
    }

    /**
     * Detaches the tween's node from the mixer when present; a token other than 3 returns without
     * doing anything.
     */
    void stopChannel(Tween tween, byte token) {
        try {
            if (null != tween) {
                if (token != 3) {
                    return;
                }

                if (tween.getNodeAt(-1950598758) != null) {
                    if (token != 3) {
                        throw new IllegalStateException();
                    }

                    SoundMixer.effects.detach(tween.getNodeAt(-1950598758));
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bd(" + ')');
        }
    }

    /**
     * Returns the scaled sound id or -1 without a config; a token of 16 or less throws when a
     * config exists.
     */
    int getSoundIdSafe(byte token) {
        try {
            int id;
            if (null != soundInfo) {
                if (token <= 16) {
                    throw new IllegalStateException();
                }

                id = soundInfo.stateFlags * 586537427;
            } else {
                id = -1;
            }

            return id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bj(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            return super.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.toString(" + ')');
        }
    }

    /**
     * Returns the scaled maxRange; the token is unused.
     */
    int getMaxRange(int token) {
        try {
            return maxRange * 1529751973;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bn(" + ')');
        }
    }

    abstract void onActivate();

    /**
     * One more fade-to-zero of both channels, with its own count arguments.
     */
    void refreshSoundsSimple() {
        if (null == soundInfo) {
            return;
        }

        Timing state = soundInfo.timing;

        if (ambientSound != null) {
            ambientSound.applyTarget(0, Tween.currentValueOf(ambientSound, 170742691), state.getCountScaled((byte) -8), state.getCurrentStateAt(483767677), -1038862411);
            ambientSound.stepWith((byte) 45);
        }

        if (null != backgroundSound) {
            backgroundSound.applyTarget(0, Tween.currentValueOf(backgroundSound, 170742691), state.getCountScaled((byte) 13), state.getCurrentStateAt(483767677), -740101743);
            backgroundSound.stepWith((byte) -29);
        }
    }

    abstract int getChannel();

    // Script opcodes: 7900 sets the audio level from the stack, 7901 pushes it back
    static int handleSoundOp(int op, ScriptFile script, boolean flag, byte token) {
        try {
            // Returns 1 when the opcode is handled here and 2 when it is not.
            if (op == 7900) {
                if (token != 0) {
                    throw new IllegalStateException();
                } else {
                    // Negative values are clamped to 0 before being stored; token must be 0 here
                    // or IllegalStateException is thrown.
                    client.audioLevel = Math.max(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], 0) * 566812261;
                    return 1;
                }
            } else if (op == 7901) {
                // Writes the stored level into the stack slot given by the adjusted pointer.
                ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.audioLevel * 1190372205;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.cs(" + ')');
        }
    }

    public String describeType() {
        return super.toString();
    }

    public String describeObject() {
        return super.toString();
    }

    /**
     * Runs the subclass's update with a fixed token.
     */
    public void tick() {
        this.update(1844898357);
    }

    abstract int getDelayTime2();

    /**
     * getPlaneAt, getPlaneValue, getPlaneIndex and getPlaneNumber return the same value as
     * getPlane.
     */
    int getPlaneAt(int token) {
        try {
            return -1533163889 * plane;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.bl(" + ')');
        }
    }

    int getPlaneValue() {
        return -1533163889 * plane;
    }

    int getPlaneIndex() {
        return -1533163889 * plane;
    }

    int getPlaneNumber() {
        return -1533163889 * plane;
    }

    /**
     * Same as getSoundIdSimple.
     */
    int getSoundIdAlt() {
        return null != soundInfo ? soundInfo.stateFlags * 586537427 : -1;
    }

    /**
     * Reads soundInfo with no null check.
     */
    @Override
    public int getSoundEffectId() {
        return soundInfo.stateFlags * 586537427;
    }

    /**
     * Cached counterpart of createSoundFromId: uses Factory.loadCached, preferences.cachedValue,
     * createCached and attachCached, with the same token rule.
     */
    Tween loadSoundCached(int soundId, int group, int effect, int token) {
        try {
            int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 738049654) - 1;
            Factory factory = Factory.loadCached(NpcEntity.soundArchive, soundId, type);
            if (factory != null) {
                if (token != 1144215497) {
                    throw new IllegalStateException();
                }

                PcmSound tts;
                if (0 == type) {
                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    }

                    tts = factory.createWith(MathUtils4.preferences.cachedValue(-383189033));
                } else {
                    if (1 != type) {
                        return null;
                    }

                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    }

                    tts = factory.createCached();
                }

                Tween tween = new Tween(tts, group, effect);
                if (tween.getNodeAt(-1950598758) == null) {
                    if (token != 1144215497) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    SoundMixer.effects.attachCached(tween.getNodeAt(-1950598758));
                    return tween;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.ae(" + ')');
        }
    }

    abstract int getRadius();

    abstract int getPitch();

    abstract int getProperty(int token);

    abstract int getInterval();

    abstract int getCount();

    /**
     * Returns -1 without a config; otherwise it scales stateFlags by its own multiplier.
     */
    int findSoundId() {
        return null != soundInfo ? soundInfo.stateFlags * 1807958144 : -1;
    }

    /**
     * Returns the background source's id array itself, so changes to it through this result show
     * up in later background picks.
     */
    @Override
    public int[] getBackgroundSoundEffectIds() {
        return backgroundInfo.pathSteps;
    }

    /**
     * Static copy of loadSound.
     */
    public static Tween loadSoundCopy(SoundEmitter emitter, int soundId, int group, int effect) {
        if (emitter == null) {
            emitter.getPlaneAt(soundId);
        }

        int type = Archive3.getGroupType(NpcEntity.soundArchive, soundId, 730982633) - 1;
        Factory factory = Factory.load(NpcEntity.soundArchive, soundId, type);
        if (factory != null) {
            PcmSound tts;
            if (0 == type) {
                tts = factory.createWith(MathUtils4.preferences.currentValue(1140426370));
            } else {
                if (1 != type) {
                    return null;
                }

                tts = factory.create();
            }

            Tween tween = new Tween(tts, group, effect);
            if (tween.getNodeAt(-1950598758) == null) {
                return null;
            } else {
                SoundMixer.effects.attach(tween.getNodeAt(-1950598758));
                return tween;
            }
        } else {
            return null;
        }
    }

    /**
     * Polled while stopping is set: each call restarts the fade to 0, then detaches and clears any
     * channel that has reached 0, returning true only once both are null.
     */
    boolean clearFinished(int token) {
        try {
            stopChannels(648322238);
            if (ambientSound != null) {
                // A token of 936574148 throws whenever a channel exists or once both are cleared.
                if (token == 936574148) {
                    throw new IllegalStateException();
                }

                if (Tween.currentValueOf(ambientSound, 170742691) == 0) {
                    stopChannel(ambientSound, (byte) 3);
                    ambientSound = null;
                }
            }

            if (backgroundSound != null) {
                if (token == 936574148) {
                    throw new IllegalStateException();
                }

                if (Tween.currentValueOf(backgroundSound, 170742691) == 0) {
                    if (token == 936574148) {
                        throw new IllegalStateException();
                    }

                    stopChannel(backgroundSound, (byte) 3);
                    backgroundSound = null;
                }
            }

            // Both channels must be null for true; one still fading gives false so the caller
            // polls again.
            if (ambientSound == null) {
                if (token == 936574148) {
                    throw new IllegalStateException();
                }

                if (null == backgroundSound) {
                    if (token == 936574148) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ci.ak(" + ')');
        }
    }

    /**
     * moveSound and placeSound repeat the steps of setSoundPosition with their own step values.
     */
    void moveSound(Tween tween, int attenLevel, int baseLevel) {
        tween.stepWith((byte) 45);
        Tween.animateGuarded(tween, attenLevel, baseLevel, soundInfo.timing, 2077096249);
        tween.stepWith((byte) -29);
    }

    void placeSound(Tween tween, int attenLevel, int baseLevel) {
        tween.stepWith((byte) -34);
        Tween.animateGuarded(tween, attenLevel, baseLevel, soundInfo.timing, 2118240274);
        tween.stepWith((byte) -6);
    }

    /**
     * getMaxRangeValue and getMaxRangeCopy match getMaxRange; getMinRangeCopy and getMinRangeAlt
     * match getMinRangeValue.
     */
    int getMaxRangeValue() {
        return maxRange * 1529751973;
    }

    int getMaxRangeCopy() {
        return maxRange * 1529751973;
    }

    int getMinRangeCopy() {
        return minRange * 493125077;
    }

    int getMinRangeAlt() {
        return minRange * 493125077;
    }
}
