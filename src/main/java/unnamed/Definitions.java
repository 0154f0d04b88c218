/*
 * Pairs a flame instance with static helpers. drawAnimation reads the instance's rune sprites and
 * colour grid and blends flame pixels over DrawHelper's current target. The other methods hand
 * their work to KitDefinition, IndexedSprite with HintArrow, or the component.
 */
package unnamed;

/**
 * The flames of the title screen: the rune sprites that burn in them and the colour grid they are
 * tinted from. The class also holds the lookups of identity kit definitions and of single sprites
 * in sprite archives, the "play now" sprite and the hook the canvas calls when the pointer moves.
 */
public class Definitions {

    static IndexedSprite playNowText;

    static IndexedSprite statusSprite;

    final IndexedSprite[] runes;
    final int[][] colorGrid;

    Definitions(IndexedSprite[] runes, int[][] colorGrid) {
        this.runes = runes;
        this.colorGrid = colorGrid;
    }

    /**
     * Draws a 128 pixel wide column of flames from the top of the raster down, with its left edge
     * at x, moved on by cycle: the flame is brightest at the bottom and flickers with two waves;
     * the colours run from the first colour of the grid to the last. Every 64 cycles a rune
     * rises through it.
     */
    static void drawAnimation(Definitions flames, int x, int cycle, byte guard) {
        int height = DrawHelper.height;
        int width = DrawHelper.width;
        int[] pixels = DrawHelper.pixels;
        // Falls back to 0x400000 when the grid has no first colour; the last colour falls back to
        // 0xffc040 in the same way.
        int low = flames.colorGrid.length > 0 && flames.colorGrid[0].length > 0 ? flames.colorGrid[0][0] : 0x400000;
        int[] lastRow = flames.colorGrid.length > 0 ? flames.colorGrid[flames.colorGrid.length - 1] : null;
        int high = lastRow != null && lastRow.length > 0 ? lastRow[lastRow.length - 1] : 0xffc040;
        for (int row = 0; row < height; row++) {
            // depth runs from 0 at the top row toward 1 at the bottom; Math.max guards the
            // divisor.
            double depth = (double) row / Math.max(1, height);
            for (int column = 0; column < 128; column++) {
                int px = x + column;
                // A clipRight of 0 or less is read as no right clip, so the raster width bounds
                // the column instead.
                if (px < DrawHelper.clipLeft || px >= (DrawHelper.clipRight > 0 ? DrawHelper.clipRight : width)) {
                    continue;
                }
                double flicker = Math.sin(column * 0.11 + cycle * 0.07) + Math.sin(row * 0.05 - cycle * 0.13 + column * 0.03);
                // Heat grows with depth squared and is shifted by up to ±0.3 of flicker; at the
                // bottom with no flicker, 1 - 0.25 = 0.75.
                double heat = depth * depth + flicker * 0.15 - 0.25;
                if (heat <= 0.0) {
                    continue;
                }
                // Alpha follows heat, capped at 256, which is opaque; heat 0.75 gives 192.
                int alpha = (int) Math.min(256.0, heat * 256.0);
                int color = mix(low, high, Math.min(1.0, heat));
                int at = row * width + px;
                pixels[at] = DrawHelper.blend(color, pixels[at], alpha);
            }
        }
        if (flames.runes != null && flames.runes.length > 0) {
            // The rune changes every 64 cycles and wraps around the array; cycle 130 with 3 runes
            // picks rune 2.
            IndexedSprite rune = flames.runes[(cycle / 64) % flames.runes.length];
            if (rune != null) {
                // Centred on x + 64 and rising from the bottom as cycle % 64 grows, height / 64
                // pixels per cycle.
                IndexedSprite.draw(rune, x + 64 - rune.width / 2, height - cycle % 64 * Math.max(1, height / 64));
            }
        }
    }

    static int mix(int from, int to, double amount) {
        // Each channel is interpolated linearly and truncated; red 0x40 to 0xff at 0.5 gives 0x9f.
        int r = (int) ((from >> 16 & 255) + ((to >> 16 & 255) - (from >> 16 & 255)) * amount);
        int g = (int) ((from >> 8 & 255) + ((to >> 8 & 255) - (from >> 8 & 255)) * amount);
        int b = (int) ((from & 255) + ((to & 255) - (from & 255)) * amount);
        return r << 16 | g << 8 | b;
    }

    /**
     * The identity kit definition with this id.
     */
    static KitDefinition getDefinition(int id, int guard) {
        return KitDefinition.get(id);
    }

    /**
     * The first image of the sprite group, or null while the archive does not hold it.
     */
    static Sprite loadDefinition(Archive3 archive, int group, int file, int guard) {
        // takeSprites is read only after decode reports success.
        if (!IndexedSprite.decode(archive, group, file, guard)) {
            return null;
        }
        return HintArrow.takeSprites()[0];
    }

    static Sprite loadSprite(Archive3 archive, int group, int file, int guard) {
        return loadDefinition(archive, group, file, guard);
    }

    /**
     * Moves the pointer of the component to (x, y).
     */
    static void updateComponent(ComponentDef component, int x, int y, byte guard) {
        component.moveTo(x, y);
    }
}
