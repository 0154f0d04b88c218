package unnamed;

/**
 * The session whose sound is on or muted; it is checked once per cycle after the song tasks ran.
 */
public class ActiveSession {

    boolean muted;

    boolean isMutedValue(int guard) {
        return muted;
    }
}
