/*
 * Raises a Channel's volume step by step toward a ceiling, which is its maxVolume times a fixed
 * factor, one step per call. Each step method returns false while more steps remain and true when
 * the fade is done. The constructor picks the channel by index from MatrixFactory.fadingChannels
 * or MatrixFactory.channels and stores a scaled step count. fadeIn, fadeOut, fadeOutQuick,
 * fadeInQuick and update all run the same rising step, and processTasksChecked delegates to
 * update. The file also holds two static helpers: a text-buffer emptiness check and appendTagged,
 * which expands one template token into a StringBuilder.
 */
package unnamed;

public class FadeInTask extends Task {
    public static final int MAX_STEPS = 64;

    /**
     * Channel whose volume this task drives. It stays null when the constructor gets a negative or
     * out-of-range index, and every step method then returns true on its first call.
     */
    Channel fade = null;
    /**
     * Step count kept in scaled form, and every reader multiplies it back by the paired factor
     * before dividing. When the decoded value is zero, each step jumps straight to the ceiling.
     */
    int duration = 0;

    /**
     * One fade step. It returns false after raising the volume, and true when the ceiling is
     * reached, the stream is not ready, there is no channel or stream, or an exception was
     * reported.
     */
    @Override
    public boolean fadeIn() {
        if (null != this.fade && null != this.fade.stream) {
            // The flag is raised before the check and lowered only on the normal completion path.
            // A caught exception returns with fading still true.
            this.fade.fading = true;

            try {
                // A step happens only when both conditions hold: the volume is below the ceiling
                // and the stream reports ready. Otherwise control falls through to completion.
                if (this.fade.volume < (float)(this.fade.maxVolume * -1501727191) && this.fade.stream.isReady(204155326)) {
                    // Step is ceiling divided by decoded duration. A zero duration yields 0 here,
                    // and the next line turns that into the full ceiling instead of dividing by
                    // zero. Example: ceiling 256 and duration 64 give a step of 4, so 64 calls
                    // take volume from 0 to 256.
                    float step = 0.0F == this.duration * 2062028403 ? this.duration * 2062028403 : (float)(-1501727191 * this.fade.maxVolume) / (float)(this.duration * 2062028403);
                    step = step == 0.0F ? (float)(-1501727191 * this.fade.maxVolume) : step;
                    this.fade.volume += step;
                    // Clamps the last step so it cannot overshoot. For example, 254 plus a step of
                    // 4 gives 258, which is cut back to 256.
                    if (this.fade.volume > (float)(this.fade.maxVolume * -1501727191)) {
                        this.fade.volume = (float)(this.fade.maxVolume * -1501727191);
                    }

                    // Volume is kept as a float and only truncated on write. Fractional steps
                    // therefore build up across calls instead of being lost each time.
                    this.fade.stream.setVolume((int)this.fade.volume, -1764810416);
                    return false;
                }
            } catch (Exception e) {
                // Any exception during the step is passed to reportError with its message, and the
                // task is treated as finished.
                this.reportError(e.getMessage(), 1407703335);
                return true;
            }

            this.fade.fading = false;
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same rising step as fadeIn, but checked by guard. Whenever fade is non-null, guard must
     * exceed 2083451977. A RuntimeException escaping the outer try is rewrapped by ErrorWrapper.
     */
    @Override
    public boolean update(int guard) {
        try {
            if (null != this.fade) {
                // This check sits outside the inner try. Its IllegalStateException reaches the
                // outer catch and is wrapped and rethrown, not reported.
                if (guard <= 2083451977) {
                    throw new IllegalStateException();
                }

                if (null != this.fade.stream) {
                    this.fade.fading = true;

                    try {
                        if (this.fade.volume < (float)(this.fade.maxVolume * -1501727191) && this.fade.stream.isReady(1188072157)) {
                            // Guard failures inside the inner try are caught below by the
                            // Exception handler. They are reported and end the task with true
                            // instead of propagating.
                            if (guard <= 2083451977) {
                                throw new IllegalStateException();
                            }

                            float step;
                            // A decoded duration of zero stores 0 as the step, and the zero check
                            // further down replaces it with the whole ceiling.
                            if (0 == this.duration * 2062028403) {
                                if (guard <= 2083451977) {
                                    throw new IllegalStateException();
                                }
                                step = (float)(this.duration * 2062028403);
                            } else {
                                step = (float)(-1501727191 * this.fade.maxVolume) / (float)(this.duration * 2062028403);
                            }

                            if (step == 0.0F) {
                                if (guard <= 2083451977) {
                                    throw new IllegalStateException();
                                }
                                step = (float)(-1501727191 * this.fade.maxVolume);
                            }
                            this.fade.volume += step;
                            if (this.fade.volume > (float)(this.fade.maxVolume * -1501727191)) {
                                if (guard <= 2083451977) {
                                    throw new IllegalStateException();
                                }
                                this.fade.volume = (float)(this.fade.maxVolume * -1501727191);
                            }

                            this.fade.stream.setVolume((int)this.fade.volume, -1700430503);
                            return false;
                        }
                    } catch (Exception e) {
                        this.reportError(e.getMessage(), 1781441343);
                        return true;
                    }

                    // Reached when the volume is already at or above the ceiling or the stream is
                    // not ready, so the fade counts as complete.
                    this.fade.fading = false;
                    return true;
                }

                // A channel with no stream still needs a valid guard. It then falls through to
                // return true.
                if (guard <= 2083451977) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ax(" + ')');
        }
    }

    /**
     * Runs exactly the same rising step as fadeIn: it raises the volume toward the ceiling and
     * never lowers it. Only the constants passed to isReady, setVolume and reportError differ.
     */
    @Override
    public boolean fadeOut() {
        if (null != this.fade && null != this.fade.stream) {
            this.fade.fading = true;

            try {
                if (this.fade.volume < (float)(this.fade.maxVolume * -1501727191) && this.fade.stream.isReady(-1106137535)) {
                    float step = 0.0F == this.duration * 2062028403 ? this.duration * 2062028403 : (float)(-1501727191 * this.fade.maxVolume) / (float)(this.duration * 2062028403);
                    step = step == 0.0F ? (float)(-1501727191 * this.fade.maxVolume) : step;
                    this.fade.volume += step;
                    if (this.fade.volume > (float)(this.fade.maxVolume * -1501727191)) {
                        this.fade.volume = (float)(this.fade.maxVolume * -1501727191);
                    }

                    this.fade.stream.setVolume((int)this.fade.volume, -2140210226);
                    return false;
                }
            } catch (Exception e) {
                this.reportError(e.getMessage(), 1846145296);
                return true;
            }

            this.fade.fading = false;
            return true;
        } else {
            return true;
        }
    }

    /**
     * True when the buffer's chars collection holds nothing. A null buffer throws
     * NullPointerException.
     */
    public static boolean isQueueEmpty(TextBuffer buffer) {
        return buffer.chars.isEmpty();
    }

    /**
     * Same rising step as fadeIn, differing only in the constants handed to isReady, setVolume and
     * reportError.
     */
    @Override
    public boolean fadeOutQuick() {
        if (null != this.fade && null != this.fade.stream) {
            this.fade.fading = true;

            try {
                if (this.fade.volume < (float)(this.fade.maxVolume * -1501727191) && this.fade.stream.isReady(-297942917)) {
                    float step = 0.0F == this.duration * 2062028403 ? this.duration * 2062028403 : (float)(-1501727191 * this.fade.maxVolume) / (float)(this.duration * 2062028403);
                    step = step == 0.0F ? (float)(-1501727191 * this.fade.maxVolume) : step;
                    this.fade.volume += step;
                    if (this.fade.volume > (float)(this.fade.maxVolume * -1501727191)) {
                        this.fade.volume = (float)(this.fade.maxVolume * -1501727191);
                    }

                    this.fade.stream.setVolume((int)this.fade.volume, -2119164173);
                    return false;
                }
            } catch (Exception e) {
                this.reportError(e.getMessage(), 1366130297);
                return true;
            }

            this.fade.fading = false;
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same rising step as fadeIn, differing only in the constants handed to isReady, setVolume and
     * reportError.
     */
    @Override
    public boolean fadeInQuick() {
        if (null != this.fade && null != this.fade.stream) {
            this.fade.fading = true;

            try {
                if (this.fade.volume < (float)(this.fade.maxVolume * -1501727191) && this.fade.stream.isReady(193819777)) {
                    float step = 0.0F == this.duration * 2062028403 ? this.duration * 2062028403 : (float)(-1501727191 * this.fade.maxVolume) / (float)(this.duration * 2062028403);
                    step = step == 0.0F ? (float)(-1501727191 * this.fade.maxVolume) : step;
                    this.fade.volume += step;
                    if (this.fade.volume > (float)(this.fade.maxVolume * -1501727191)) {
                        this.fade.volume = (float)(this.fade.maxVolume * -1501727191);
                    }

                    this.fade.stream.setVolume((int)this.fade.volume, -616140134);
                    return false;
                }
            } catch (Exception e) {
                this.reportError(e.getMessage(), 1956231830);
                return true;
            }

            this.fade.fading = false;
            return true;
        } else {
            return true;
        }
    }

    /**
     * A negative index returns before duration is set, so fade stays null and duration stays 0. An
     * index past the end of the chosen list also leaves fade null, but duration is still stored.
     */
    public FadeInTask(Task previous, int index, boolean primary, int steps) {
        super(previous);
        this.name = "FadeInTask";
        if (index < 0) {
            return;
        }

        // Not primary: the songs playing, as the cross-fade (SpriteState.rebuildTeamOrder) asks
        // for them; primary: those being cleared.
        if (primary && index < MatrixFactory.fadingChannels.size()) {
            this.fade = (Channel)MatrixFactory.fadingChannels.get(index);
        } else if (!primary && index < MatrixFactory.channels.size()) {
            this.fade = (Channel)MatrixFactory.channels.get(index);
        }

        // Stored scaled; the step methods multiply duration back before using it as the divisor.
        this.duration = steps * 1288586939;
    }

    /**
     * Expands one token into out. Without '=', the token splits on ':' into a parameter name and
     * an optional case mode. The name is looked up via MapElementDefinition.getStringParam,
     * converted if the mode is "lower" or "upper" (matched case-insensitively), and appended. Any
     * other mode leaves the value as is. With '=', nothing is appended; the left side names a
     * parameter that is set to ParamParser.parse of the right side.
     */
    static void appendTagged(String token, String context, StringBuilder out, ParamProvider params, int guard) {
        try {
            int separator = token.indexOf(61);
            if (-1 == separator) {
                // guard must equal 1818829249. A mismatch throws at most checks, but at some inner
                // checks it returns early without appending.
                if (guard != 1818829249) {
                    throw new IllegalStateException();
                }

                // Only parts[0] and parts[1] are read, so any text after a second ':' is ignored.
                String[] parts = token.split(":");
                String value = MapElementDefinition.getStringParam(parts[0], context, params, 1977968376);
                // A null lookup skips conversion. StringBuilder.append then writes the text
                // "null".
                if (value != null) {
                    if (guard != 1818829249) {
                        throw new IllegalStateException();
                    }

                    if (parts.length > 1) {
                        if (guard != 1818829249) {
                            throw new IllegalStateException();
                        }

                        String mode = parts[1].toLowerCase();
                        StringBuilder converted;
                        char current;
                        int end;
                        // markup in <...> and between '@' pairs is copied unchanged
                        if (mode.equals("lower")) {
                            if (guard != 1818829249) {
                                throw new IllegalStateException();
                            }

                            converted = new StringBuilder();
                            int index = 0;
                            while (index < value.length()) {
                                if (guard != 1818829249) {
                                    throw new IllegalStateException();
                                }

                                current = value.charAt(index);
                                if ('<' == current) {
                                    if (guard != 1818829249) {
                                        throw new IllegalStateException();
                                    }

                                    // An unclosed '<' has no later '>', so the character is
                                    // case-converted and copied like ordinary text. The same holds
                                    // for a lone '@'.
                                    end = value.indexOf(62, 1 + index);
                                    if (end != -1) {
                                        if (guard != 1818829249) {
                                            return;
                                        }

                                        converted.append(value, index, 1 + end);
                                        index = end + 1;
                                        continue;
                                    }
                                }

                                if ('@' == current) {
                                    if (guard != 1818829249) {
                                        return;
                                    }

                                    end = value.indexOf(64, 1 + index);
                                    if (end != -1) {
                                        if (guard != 1818829249) {
                                            throw new IllegalStateException();
                                        }

                                        converted.append(value, index, end + 1);
                                        index = end + 1;
                                        continue;
                                    }
                                }

                                // Case conversion works one char at a time through Character, so
                                // no locale is involved.
                                converted.append(Character.toLowerCase(current));
                                index++;
                            }

                            value = converted.toString();
                        } else if (mode.equals("upper")) {
                            if (guard != 1818829249) {
                                throw new IllegalStateException();
                            }

                            converted = new StringBuilder();
                            int index = 0;
                            while (index < value.length()) {
                                current = value.charAt(index);
                                if (current == '<') {
                                    if (guard != 1818829249) {
                                        throw new IllegalStateException();
                                    }

                                    end = value.indexOf(62, 1 + index);
                                    if (end != -1) {
                                        converted.append(value, index, end + 1);
                                        index = end + 1;
                                        continue;
                                    }
                                }

                                if ('@' == current) {
                                    if (guard != 1818829249) {
                                        return;
                                    }

                                    end = value.indexOf(64, 1 + index);
                                    if (end != -1) {
                                        if (guard != 1818829249) {
                                            throw new IllegalStateException();
                                        }

                                        converted.append(value, index, 1 + end);
                                        index = 1 + end;
                                        continue;
                                    }
                                }

                                converted.append(Character.toUpperCase(current));
                                index++;
                            }

                            value = converted.toString();
                        }
                    }
                }

                out.append(value);
            } else {
                // Only the first '=' splits the token, so "a=b=c" sets a to the parse of "b=c".
                ParamProvider.setParam(params, token.substring(0, separator), ParamParser.parse(token.substring(1 + separator), (byte) -118), -1642543634);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.ag(" + ')');
        }
    }

    /**
     * Delegates to update, so the same guard rule and return meaning apply.
     */
    @Override
    public boolean processTasksChecked(int guard) {
        return this.update(guard);
    }
}
