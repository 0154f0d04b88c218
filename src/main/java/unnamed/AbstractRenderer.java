/*
 * Base class for triangle renderers. Subclasses supply the rasterizing primitives through the
 * abstract methods. The concrete triangle methods here first apply the view's colour override and
 * then forward to those primitives. When context.colorOverride has a positive amount, blendHsl
 * moves each corner colour toward the override hue, saturation and lightness, and the flat paths
 * also map the blended value through the palette. Static helpers forward 2D drawing to DrawHelper
 * and ColorUtil, and every renderer shares a single static scale value through the setters and
 * getters.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class AbstractRenderer extends DrawHelper {
    /**
     * Supplies colorOverride, which every override-aware triangle method reads on each call, so it
     * must be non-null before any of them runs or that read throws a NullPointerException.
     */
    ViewBounds context;
    boolean dirty = false;
    static final float brightnessFactor = 1.5f;
    /**
     * Its value equals the literal factor 210 that setScale and setScaleFromDepthAlt multiply by.
     */
    static final int HUE_SCALE = 210;
    static final int DISTANCE_LIMIT = 3500;
    /**
     * Created once when the class is initialised and shared by every renderer instance through
     * this public static field.
     */
    public static final Rasterizer rasterizer = new SoftwareRasterizer();
    static final int MIN_LEVEL = 3;
    static final int SHIFT_BITS = 14;
    static final int LIMIT = 50;
    /**
     * Static, so one value is shared by all renderers; setCurrentScale, setAlphaScale and the
     * scale setters all write it, and the three getters below all return it.
     */
    static int currentScale = 0;
    /**
     * Holds the array that ColorUtil.hslPalette refers to at construction time; if that static
     * field is later reassigned, existing renderers do not see the new array.
     */
    int[] palette;

    AbstractRenderer(ViewBounds context) {
        this.palette = ColorUtil.hslPalette;
        this.context = context;
    }

    /**
     * Public entry point that delegates to the subclass's isReady, so readiness is defined
     * entirely by the concrete renderer.
     */
    public boolean isReadyToDraw() {
        return this.isReady();
    }

    abstract boolean isReady();

    public static void renderPolygon(AbstractRenderer renderer, int[] src, int offset, int count, float[] data) {
        // Dereferences the renderer, so a null one throws here.
        if (renderer == null) {
            renderer.isReadyToDraw();
        }
        // The span is rasterized from the arguments alone; the renderer plays no part in what is
        // drawn.
        rasterizeSpan(src, offset, count, data);
    }

    void renderSpan(int[] src, int offset, int count, float[] data) {
        rasterizeSpan(src, offset, count, data);
    }

    void renderSpanAlt(int[] src, int offset, int count, float[] data) {
        rasterizeSpan(src, offset, count, data);
    }

    void drawFlatTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color) {
        // overrideAmount is a byte, so only amounts 1 to 127 trigger the blend; zero or negative
        // values pass the colour through untouched.
        if (this.context.colorOverride.overrideAmount > 0) {
            color = blendHsl(color, this.context.colorOverride.overrideHue, this.context.colorOverride.overrideSaturation, this.context.colorOverride.overrideLightness, this.context.colorOverride.overrideAmount);
            // Only on the override path is the 16-bit HSL result replaced by its palette entry, so
            // the palette needs an entry for every index up to 0xFFFF that blendHsl can return;
            // otherwise drawPolygonFlat receives the caller's colour as given.
            color = this.palette[color];
        }
        this.drawPolygonFlat(x1, y1, z1, x2, y2, z2, x3, y3, z3, color);
    }

    /**
     * Same override-then-palette steps as drawFlatTriangle, ending in the same drawPolygonFlat
     * call.
     */
    void drawTriangleWithPalette(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color) {
        if (this.context.colorOverride.overrideAmount > 0) {
            color = blendHsl(color, this.context.colorOverride.overrideHue, this.context.colorOverride.overrideSaturation, this.context.colorOverride.overrideLightness, this.context.colorOverride.overrideAmount);
            color = this.palette[color];
        }
        this.drawPolygonFlat(x1, y1, z1, x2, y2, z2, x3, y3, z3, color);
    }

    abstract void drawFlatSpan(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color);

    void drawShadedTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
        // The override fields are read once into locals, so all three corners are blended with
        // identical values within a single call.
        byte intensity = this.context.colorOverride.overrideAmount;
        if (intensity > 0) {
            byte hue = this.context.colorOverride.overrideHue;
            byte saturation = this.context.colorOverride.overrideSaturation;
            byte lightness = this.context.colorOverride.overrideLightness;
            color1 = blendHsl(color1, hue, saturation, lightness, intensity);
            color2 = blendHsl(color2, hue, saturation, lightness, intensity);
            color3 = blendHsl(color3, hue, saturation, lightness, intensity);
        }
        // Unlike the flat paths, the blended values are not looked up in the palette, so
        // drawShadedTriangleCore receives HSL values for all three corners.
        this.drawShadedTriangleCore(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
    }

    /**
     * Same override steps as drawShadedTriangle; B and C below repeat them as well, so any change
     * to the shaded blend has to be made in all four methods.
     */
    void drawShadedTriangleA(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
        byte intensity = this.context.colorOverride.overrideAmount;
        if (intensity > 0) {
            byte hue = this.context.colorOverride.overrideHue;
            byte saturation = this.context.colorOverride.overrideSaturation;
            byte lightness = this.context.colorOverride.overrideLightness;
            color1 = blendHsl(color1, hue, saturation, lightness, intensity);
            color2 = blendHsl(color2, hue, saturation, lightness, intensity);
            color3 = blendHsl(color3, hue, saturation, lightness, intensity);
        }
        this.drawShadedTriangleCore(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
    }

    void drawShadedTriangleB(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
        byte intensity = this.context.colorOverride.overrideAmount;
        if (intensity > 0) {
            byte hue = this.context.colorOverride.overrideHue;
            byte saturation = this.context.colorOverride.overrideSaturation;
            byte lightness = this.context.colorOverride.overrideLightness;
            color1 = blendHsl(color1, hue, saturation, lightness, intensity);
            color2 = blendHsl(color2, hue, saturation, lightness, intensity);
            color3 = blendHsl(color3, hue, saturation, lightness, intensity);
        }
        this.drawShadedTriangleCore(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
    }

    void drawShadedTriangleC(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
        byte intensity = this.context.colorOverride.overrideAmount;
        if (intensity > 0) {
            byte hue = this.context.colorOverride.overrideHue;
            byte saturation = this.context.colorOverride.overrideSaturation;
            byte lightness = this.context.colorOverride.overrideLightness;
            color1 = blendHsl(color1, hue, saturation, lightness, intensity);
            color2 = blendHsl(color2, hue, saturation, lightness, intensity);
            color3 = blendHsl(color3, hue, saturation, lightness, intensity);
        }
        this.drawShadedTriangleCore(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
    }

    /**
     * Repeats the drawFlatTriangle steps: a positive amount blends the colour, the palette maps
     * it, then drawPolygonFlat draws it.
     */
    void drawFlatTriangleB(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color) {
        if (this.context.colorOverride.overrideAmount > 0) {
            color = blendHsl(color, this.context.colorOverride.overrideHue, this.context.colorOverride.overrideSaturation, this.context.colorOverride.overrideLightness, this.context.colorOverride.overrideAmount);
            color = this.palette[color];
        }
        this.drawPolygonFlat(x1, y1, z1, x2, y2, z2, x3, y3, z3, color);
    }

    abstract void drawPolygonFlat(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color);

    abstract void drawShadedSpan(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3);

    abstract void drawGradientTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3);

    abstract void drawShadedTriangleCore(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3);

    abstract void drawPolygonGouraud(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTexturedTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTexturedTriangleOpaque(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTexturedTriangleAlpha(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawPerspectiveTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawAffineTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawMappedTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTexturedSpan(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTriangleSpan(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3);

    static void setCurrentScale(int value) {
        currentScale = value;
    }

    public static void setScale(int value) {
        // The level is stored premultiplied by 210, so setScale(2) leaves currentScale at 420.
        setCurrentScale(210 * value);
    }

    static void setScaleFromDepth(int depth) {
        // Stores the depth as given, with no 210 factor, unlike setScaleFromDepthAlt.
        setCurrentScale(depth);
    }

    public static void setScaleFromDepthAlt(int depth) {
        setCurrentScale(210 * depth);
    }

    public static void drawLine(int startX, int startY, int endX, int endY, int color) {
        DrawHelper.plotLine(startX, startY, endX, endY, color);
    }

    public static void drawBox(int startX, int startY, int endX, int endY, int color) {
        DrawHelper.drawBoxArea(startX, startY, endX, endY, color);
    }

    // Moves each HSL component toward the given one (unless it is -1) by intensity / 128.
    static int blendHsl(int baseHsl, byte hue, byte saturation, byte lightness, byte intensity) {
        // Unpacks the 16-bit HSL layout: 6 hue bits at 10 to 15, 3 saturation bits at 7 to 9, and
        // 7 lightness bits at 0 to 6.
        int h = baseHsl >> 10 & 63;
        int s = baseHsl >> 7 & 7;
        int l = baseHsl & 127;
        // Masking treats the byte as unsigned, so -128 becomes 128; (t - x) * 128 >> 7 equals t -
        // x exactly, which moves a component fully to its target.
        int factor = intensity & 255;
        if (hue != -1) {
            // For h = 10, hue 40 and intensity 64: (40 - 10) * 64 = 1920, and 1920 >> 7 = 15, so h
            // becomes 25. The arithmetic shift floors, so with a positive factor a downward move
            // is at least 1, while a small upward difference can round to 0.
            h += (hue - h) * factor >> 7;
        }
        if (saturation != -1) {
            s += (saturation - s) * factor >> 7;
        }
        if (lightness != -1) {
            l += (lightness - l) * factor >> 7;
        }
        // Repacks the three components in the same bit positions; the final mask keeps the result
        // within 16 bits, which is the palette index range.
        return (h << 10 | s << 7 | l) & '\uffff';
    }

    public static void drawPixels(int x, int y, int width, int[] pixels, int offset) {
        DrawHelper.copyPixels(x, y, width, pixels, offset);
    }

    /**
     * Performs the same steps as blendHsl and gives the same result for the same arguments.
     */
    static int blendHslColorCopy(int baseHsl, byte hue, byte saturation, byte lightness, byte intensity) {
        int h = baseHsl >> 10 & 63;
        int s = baseHsl >> 7 & 7;
        int l = baseHsl & 127;
        int factor = intensity & 255;
        if (hue != -1) {
            h += (hue - h) * factor >> 7;
        }
        if (saturation != -1) {
            s += (saturation - s) * factor >> 7;
        }
        if (lightness != -1) {
            l += (lightness - l) * factor >> 7;
        }
        return (h << 10 | s << 7 | l) & '\uffff';
    }

    public static void initRasterizer() {
        ColorUtil.initialize();
    }

    /**
     * Also matches blendHsl step for step; the alpha argument acts as the blend weight out of 128.
     */
    static int blendHslColor(int color, byte hue, byte saturation, byte lightness, byte alpha) {
        int h = color >> 10 & 63;
        int s = color >> 7 & 7;
        int l = color & 127;
        int weight = alpha & 255;
        if (hue != -1) {
            h += (hue - h) * weight >> 7;
        }
        if (saturation != -1) {
            s += (saturation - s) * weight >> 7;
        }
        if (lightness != -1) {
            l += (lightness - l) * weight >> 7;
        }
        return (h << 10 | s << 7 | l) & '\uffff';
    }

    public static void drawFilledRect(int x, int y, int width, int height) {
        DrawHelper.fillRectangleArea(x, y, width, height);
    }

    abstract boolean isClipped();

    abstract boolean isInitialized();

    abstract boolean isActive();

    /**
     * This getter, getLevelScale and getLevelScaleAlt all return the one shared field, whichever
     * setter last wrote it.
     */
    static final int getCurrentScale() {
        return currentScale;
    }

    static final int getLevelScale() {
        return currentScale;
    }

    static final int getLevelScaleAlt() {
        return currentScale;
    }

    // Scales the lightness bits of an HSL value, clamped to 2..126.
    static final int scaleLightness(int hsl, int factor) {
        // For lightness bits 100 and factor 64: 64 * 100 >> 7 = 50. Factor 256 gives 200, which
        // clamps to 126, and factor 0 gives 0, which clamps to 2.
        int lightness = factor * (hsl & 127) >> 7;
        if (lightness < 2) {
            lightness = 2;
        } else if (lightness > 126) {
            lightness = 126;
        }
        // 65408 is 0xFF80, which keeps the hue and saturation bits and drops anything above bit
        // 15; the clamped lightness is at most 126, so adding it fills only the cleared low 7
        // bits.
        return (hsl & 65408) + lightness;
    }

    public static void drawHorizontalLine(int padding, int baseY, int width, int color) {
        DrawHelper.plotHorizontalLine(padding, baseY, width, color);
    }

    public static void drawRectOutline(int x, int y, int width, int height, int index) {
        DrawHelper.drawRectangleOutline(x, y, width, height, index);
    }

    abstract void drawTriangleWithTransform(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    abstract void drawTriangleWithMode(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

    public static void fillQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        DrawHelper.fillQuadrilateral(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    public static void fillRect(int x, int y, int width, int height, int color) {
        DrawHelper.fillRectangle(x, y, width, height, color);
    }

    public static void drawRectAlpha(int x, int y, int width, int height, int color, int alpha) {
        DrawHelper.drawRectangleAlpha(x, y, width, height, color, alpha);
    }

    public static void fillGradient(int x, int y, int width, int height) {
        DrawHelper.fillGradientArea(x, y, width, height);
    }

    public static void flushFrame() {
        // Pushes the pixels of the shared frame buffer held by ImageDecoder rather than anything
        // owned by this renderer.
        ImageDecoder.frameBuffer.flushPixels();
    }

    public static void drawSprite(int x, int y, int width, int height, int spriteId) {
        DrawHelper.drawSpriteArea(x, y, width, height, spriteId);
    }

    public static void drawAlphaSprite(int x, int y, int width, int height, int spriteId, int alpha) {
        DrawHelper.drawAlphaSpriteArea(x, y, width, height, spriteId, alpha);
    }

    public static void drawAlphaRect(int x, int y, int width, int height, int color) {
        DrawHelper.drawAlphaRectangle(x, y, width, height, color);
    }

    public static void drawShadedTriangleFull(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
        ColorUtil.fillTriangleShaded(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
    }

    public static void drawTexturedPolygonFull(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId) {
        ColorUtil.fillTriangleTextured(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, texX1, texY1, texZ1, texX2, texY2, texZ2, texX3, texY3, texZ3, textureId);
    }

    // The stored field is kept multiplied; the constant decodes it.
    public static int getFrameIndex(CameraState velocity) {
        return -143771285 * velocity.frameIndex;
    }

    public static float computeFovScale(float fov) {
        // For fov 90 the divisor is 15 * 1.0100503 ≈ 15.15, giving about 9.95 + 1.01 ≈ 10.96. The
        // result falls toward 1.0100503 as fov grows, float division yields Infinity at exactly
        // 75, and below 75 the result drops under 1.0100503.
        return 1.0100503f + 150.75377f / ((fov - 75.0f) * 1.0100503f);
    }

    /**
     * Writes the same shared currentScale field that setCurrentScale writes, so the most recent
     * call of either one wins.
     */
    static void setAlphaScale(int value) {
        currentScale = value;
    }

    public static void drawTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color) {
        ColorUtil.fillTriangleFlat(x1, y1, z1, x2, y2, z2, x3, y3, z3, color);
    }

    public static boolean isEnabled(DisplayNameResult widget) {
        return widget.enabled;
    }

    public static void reset() {
        // Delegates entirely to DrawHelper; the static scale held here is not cleared by this
        // call.
        DrawHelper.resetState();
    }
}
