/*
 * Pairs an executor with the Future of its latest task, and holds three static lookups on shared
 * client state: the area volume from the preferences, one bit of the client's interaction flags,
 * and a font's character advance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * A background executor with the task last submitted to it; also the static lookups its callers
 * keep here: the area sound volume, the friend-name option and glyph widths.
 */
public class ExecutorHolder {
    ExecutorService executor;
    Future task;

    /**
     * The area sound effect volume of the current preferences.
     */
    static int currentVolume(int garbageValue) {
        return MathUtils4.preferences.getAreaVolumeScaledValue(garbageValue);
    }

    /**
     * True when names are shown over friends (bit 1 of the interaction flags).
     */
    static boolean isEnabled(int garbageValue) {
        // The stored flags are multiplied by -580671735 before bit 0 is tested; the raw field is
        // never tested as it stands.
        return (client.interactionFlags * -580671735 & 1) != 0;
    }

    /**
     * Advance of one character in the font.
     */
    static int glyphWidth(BaseStyle font, char glyph) {
        // charIndex turns the character into its slot in charWidths.
        return font.charWidths[BaseStyle.charIndex(glyph)];
    }
}
