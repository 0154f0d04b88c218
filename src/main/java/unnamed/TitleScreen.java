/*
 * Counts the title assets a loader must wait for and asks for a full redraw by setting the static
 * dirty flag, which nothing here clears.
 */
package unnamed;

/**
 * The title screen's asset count and its redraw request.
 */
public class TitleScreen {

    /**
     * Set when the title screen must be drawn again in full.
     */
    static boolean dirty;

    /**
     * The number of title assets to wait for: every binary and sprite the screen needs, and each
     * optional sprite whose group the sprite archive holds.
     */
    static int countAssets(Archive3 sprites, byte guard) {
        int count = TitleAssets.binaryNames.length + TitleAssets.spriteNames.length;
        for (int i = 0; i < TitleAssets.optionalSpriteNames.length; i++) {
            // A result of -1 counts as absent. Example: with all four optional groups present the
            // count is 1 + 12 + 4 = 17, and with none it is 13.
            if (sprites.groupId(TitleAssets.optionalSpriteNames[i], 0) != -1) {
                count++;
            }
        }
        return count;
    }

    static void refresh(byte guard) {
        dirty = true;
    }
}
