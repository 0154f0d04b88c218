/*
 * load first picks fonts with fallbacks, then builds the renderer over the archives, then asks
 * that renderer to load the main area, so renderer is set before area is filled.
 */
package unnamed;

import java.util.HashMap;

/**
 * Builds the world map once its archives are loaded: a renderer over the geography and ground
 * archives, with the map scene sprites and the label fonts by size (small labels in the small
 * font, medium in the regular one, large in the bold one), and loads the main area (file 0 of
 * the map data group) into it, with its elements.
 */
public class WorldMapLoader {

    static final int MAIN_AREA = 0;

    WorldMapRendererImpl renderer;

    MapData area;

    void load(Archive map, Archive geography, Archive ground, Style smallFont, HashMap fonts, IndexedSprite[] mapScenes, int guard) {
        HashMap fontsBySize = new HashMap();
        // Missing fonts fall back: small to smallFont, and regular and bold to the small font
        // chosen here, so every tier gets a font whenever smallFont is non-null.
        Style small = fonts.get(FontName.SMALL) != null ? (Style) fonts.get(FontName.SMALL) : smallFont;
        fontsBySize.put(Tier.MID, small);
        fontsBySize.put(Tier.HIGH, fonts.get(FontName.REGULAR) != null ? fonts.get(FontName.REGULAR) : small);
        fontsBySize.put(Tier.LOW, fonts.get(FontName.BOLD) != null ? fonts.get(FontName.BOLD) : small);
        renderer = new WorldMapRendererImpl(mapScenes, fontsBySize, geography, ground);
        area = new MapData();
        area.fileId = MAIN_AREA;
        // The map archive is used only for this call and is not kept by the loader.
        renderer.loadMap(map, area, true, (byte) 64);
    }
}
