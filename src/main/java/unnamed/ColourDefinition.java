/*
 * Builds a colour definition from an opcode stream. The constructor reads a base RGB, an overlay
 * RGB, an alternate byte and a visibility flag, then converts both colours to HSL scaled by 256
 * through rgbToHsl. It stores every value multiplied by a constant, and the getters multiply it
 * again by another constant on read. Three HSL routines share the same arithmetic, but only
 * rgbToHsl takes a guard argument and wraps failures. Static helpers send a reset packet, set the
 * shared SceneLoader.loader and read an archive label.
 */
package unnamed;

/**
 * Values in the instance fields are stored multiplied by an encoding constant;
 * the getters multiply them back.
 */
public class ColourDefinition extends CacheNode {
    /**
     * Static, so one instance is shared by every caller; it is constructed with 64.
     */
    public static LruCache2 cache = new LruCache2(64);
    /**
     * Opcode 5 carries no payload; seeing it only clears visible.
     */
    static final int TAG_FLAG_OFF = 5;

    /**
     * Opcode 1 is followed by an unsigned short that becomes the base RGB.
     */
    static final int TAG_BASE = 1;

    static final int TAG_ALT = 2;

    static final int TAG_OVERLAY = 7;

    static final int TAG_END = 103;

    public final int alternate;

    public final boolean visible;

    public final int colour;

    public final int overlayColour;

    public final int baseHue;

    public final int baseSaturation;

    public final int baseLightness;

    public final int overlayHue;

    public final int overlaySaturation;

    public final int overlayLightness;
    /**
     * The RGB representation of the base colour of this definition.
     *
     */
    public int getColour() {
        // Each getter multiplies in 32-bit int arithmetic, so products wrap silently and no range
        // check is made on the result.
        return this.colour * 1580766277;
    }

    /**
     * The alternate value of this definition.
     *
     */
    public int getAlternate() {
        return this.alternate * 1754500907;
    }

    /**
     * The hue portion of the HSL representation of this definition's overlay colour.
     *
     */
    public int getOverlayHue() {
        return this.overlayHue * -1780243001;
    }

    /**
     * The stored overlay hue multiplied by the base lightness decoding constant.
     *
     */
    public int getOverlayHueRaw() {
        return this.overlayHue * 589968627;
    }

    /**
     * The saturation portion of the HSL representation of this definition's overlay colour.
     *
     */
    public int getOverlaySaturation() {
        return this.overlaySaturation * -1682817187;
    }

    /**
     * The lightness portion of the HSL representation of this definition's overlay colour.
     *
     */
    public int getOverlayLightness() {
        return this.overlayLightness * 618788019;
    }

    /**
     * The RGB representation of this definition's overlay colour.
     *
     */
    public int getOverlayColour() {
        return this.overlayColour * 1487524755;
    }

    /**
     * The saturation portion of the HSL representation of the base colour of this definition.
     *
     */
    public int getBaseSaturation() {
        return this.baseSaturation * -366200207;
    }

    /**
     * The lightness portion of the HSL representation of the base colour of this definition.
     *
     */
    public int getBaseLightness() {
        return this.baseLightness * 589968627;
    }

    /**
     * The dummy parameter is never read. If reader or its data is null the loop is skipped and the
     * defaults stand: base 0, alternate -1, visible true, overlay -1.
     */
    public ColourDefinition(PacketBuffer reader, int dummy) {
        int baseRgb = 0;
        int alternateValue = -1;
        boolean isVisible = true;
        int overlayRgb = -1;
        if (reader != null && (reader.data != null)) {
            // Reads opcode bytes until a 0 opcode, and each recognised opcode consumes its payload
            // right after it: 1 and 7 a short each, 2 and 9 a byte, 5 nothing. Any other non-zero
            // opcode reads no payload, so its following byte is taken as the next opcode. A
            // repeated opcode overwrites the earlier value.
            while (true) {
                int opcode = reader.readUnsignedByte(1877795905);
                if (0 == opcode) {
                    break;
                }

                if (TAG_BASE == opcode) {
                    baseRgb = PacketBuffer.readUnsignedShort(reader, -1881329049);
                } else if (opcode == TAG_ALT) {
                    alternateValue = reader.readUnsignedByte(1511655451);
                } else if (opcode == TAG_FLAG_OFF) {
                    isVisible = false;
                } else if (opcode == TAG_OVERLAY) {
                    overlayRgb = PacketBuffer.readUnsignedShort(reader, -1881329049);
                } else if (opcode == 9) {
                    // Opcode 9's byte is read only to advance the buffer, and its value is
                    // discarded.
                    reader.readUnsignedByte(1967144959);
                }
            }
        }

        // Encoding happens after parsing, so the raw locals, not the encoded fields, feed the HSL
        // conversion below.
        this.colour = baseRgb * -1851695475;
        this.alternate = alternateValue * -1066223741;
        this.visible = isVisible;
        this.overlayColour = overlayRgb * 997933723;
        HslColour hsl;
        // -1 marks no overlay, and the three overlay HSL fields then stay 0. Converting -1 would
        // instead see every masked channel as 255.
        if (-1 != overlayRgb) {
            hsl = this.rgbToHsl(overlayRgb, -2087191713);
            this.overlayHue = -332649731 * hsl.hue;
            this.overlaySaturation = -905456811 * hsl.saturation;
            this.overlayLightness = hsl.lightness * -937142169;
        } else {
            this.overlayHue = 0;
            this.overlaySaturation = 0;
            this.overlayLightness = 0;
        }

        // Base HSL is always computed; without opcode 1 the base RGB of 0 gives hue, saturation
        // and lightness of 0. The guard values passed here and above differ from the throwing
        // value, so these calls never reach those throws.
        hsl = this.rgbToHsl(baseRgb, 1277335480);
        this.baseHue = hsl.hue * -188851339;
        this.baseSaturation = -1092831887 * hsl.saturation;
        this.baseLightness = 2064525607 * hsl.lightness;
    }

    // Calls passing the guard value -964374028 fail with IllegalStateException in most branches.
    HslColour rgbToHsl(int rgb, int guard) {
        // Channels are divided by 256, not 255, so 255 maps to about 0.996. Example 0xFF0000: min
        // 0, max 0.996, lightness 0.498, saturation 0.996/0.996 = 1 and hue 0, giving (0, 256,
        // 127). Saturation can therefore reach 256, while lightness stays below 256.
        try {
            double normRed = (double)((rgb >> 16 & 255)) / 256.0D;
            double normGreen = (double)((rgb >> 8 & 255)) / 256.0D;
            double normBlue = (double)((rgb & 255)) / 256.0D;
            double minRgb = normRed;
            if(normGreen < normRed) {
                if (guard == -964374028) {
                    throw new IllegalStateException();
                }
                minRgb = normGreen;
            }

            if(normBlue < minRgb) {
                if (guard == -964374028) {
                    throw new IllegalStateException();
                }
                minRgb = normBlue;
            }

            double maxRgb = normRed;
            if(normGreen > normRed) {
                if (guard == -964374028) {
                    throw new IllegalStateException();
                }
                maxRgb = normGreen;
            }

            if(normBlue > maxRgb) {
                if (guard == -964374028) {
                    throw new IllegalStateException();
                }
                maxRgb = normBlue;
            }

            double hue = 0.0D;
            double saturation = 0.0D;

            double lightness;
            lightness = (minRgb + maxRgb) / 2.0D;
            // When max equals min (a grey), hue and saturation stay 0, which also avoids dividing
            // by zero in the formulas below.
            if(maxRgb != minRgb) {
                if(lightness < 0.5D) {
                    saturation = (maxRgb - minRgb) / (maxRgb + minRgb);
                }

                if(lightness >= 0.5D) {
                    if (guard == -964374028) {
                        throw new IllegalStateException();
                    }
                    saturation = (maxRgb - minRgb) / (2.0D - maxRgb - minRgb);
                }

                // Ties go to red because it is tested first. For 0xFF00FF red and blue are both
                // max, so this branch gives (0 - 0.996)/0.996 = -1, then /6 * 256 = -42.67,
                // truncated to -42. Hue can therefore be negative and is not wrapped into 0..255.
                if(maxRgb == normRed) {
                    if (guard == -964374028) {
                        throw new IllegalStateException();
                    }
                    hue = (normGreen - normBlue) / (maxRgb - minRgb);
                } else if(maxRgb == normGreen) {
                    if (guard == -964374028) {
                        throw new IllegalStateException();
                    }
                    hue = (normBlue - normRed) / (maxRgb - minRgb) + 2.0D;
                } else if(maxRgb == normBlue) {
                    if (guard == -964374028) {
                        throw new IllegalStateException();
                    }
                    hue = 4.0D + (normRed - normGreen) / (maxRgb - minRgb);
                }
            }

            hue /= 6.0D;
            // The int casts truncate toward zero, and HslColour receives this instance as its
            // first argument.
            return new HslColour(this, (int)(hue * 256.0D), (int)(saturation * 256.0D), (int)(lightness * 256.0D));
        } catch (RuntimeException e) {
            // Any RuntimeException, including the guard throws, is rethrown as whatever
            // ErrorWrapper.wrap returns for a fixed label.
            throw ErrorWrapper.wrap(e, "ou.ao(" + ')');
        }
    }

    /**
     * Gives the same results as rgbToHsl for the same rgb, with no guard checks and no exception
     * wrapping.
     */
    HslColour rgbToHslPlain(int rgb) {
        double normRed = (double)((rgb >> 16 & 255)) / 256.0D;
        double normGreen = (double)((rgb >> 8 & 255)) / 256.0D;
        double normBlue = (double)((rgb & 255)) / 256.0D;
        double minRgb = normRed;
        if(normGreen < normRed) {
            minRgb = normGreen;
        }

        if(normBlue < minRgb) {
            minRgb = normBlue;
        }

        double maxRgb = normRed;
        if(normGreen > normRed) {
            maxRgb = normGreen;
        }

        if(normBlue > maxRgb) {
            maxRgb = normBlue;
        }

        double hue = 0.0D;
        double saturation = 0.0D;

        double lightness;
        lightness = (minRgb + maxRgb) / 2.0D;
        if(maxRgb != minRgb) {
            if(lightness < 0.5D) {
                saturation = (maxRgb - minRgb) / (maxRgb + minRgb);
            }

            if(lightness >= 0.5D) {
                saturation = (maxRgb - minRgb) / (2.0D - maxRgb - minRgb);
            }

            if(maxRgb == normRed) {
                hue = (normGreen - normBlue) / (maxRgb - minRgb);
            } else if(maxRgb == normGreen) {
                hue = (normBlue - normRed) / (maxRgb - minRgb) + 2.0D;
            } else if(maxRgb == normBlue) {
                hue = 4.0D + (normRed - normGreen) / (maxRgb - minRgb);
            }
        }

        hue /= 6.0D;
        return new HslColour(this, (int)(hue * 256.0D), (int)(saturation * 256.0D), (int)(lightness * 256.0D));
    }

    /**
     * Uses the same arithmetic as rgbToHslPlain; the only masking is the per-channel & 255 shared
     * by all three routines.
     */
    HslColour rgbToHslMasked(int rgb) {
        double normRed = (double)((rgb >> 16 & 255)) / 256.0D;
        double normGreen = (double)((rgb >> 8 & 255)) / 256.0D;
        double normBlue = (double)((rgb & 255)) / 256.0D;
        double minRgb = normRed;
        if(normGreen < normRed) {
            minRgb = normGreen;
        }

        if(normBlue < minRgb) {
            minRgb = normBlue;
        }

        double maxRgb = normRed;
        if(normGreen > normRed) {
            maxRgb = normGreen;
        }

        if(normBlue > maxRgb) {
            maxRgb = normBlue;
        }

        double hue = 0.0D;
        double saturation = 0.0D;

        double lightness;
        lightness = (minRgb + maxRgb) / 2.0D;
        if(maxRgb != minRgb) {
            if(lightness < 0.5D) {
                saturation = (maxRgb - minRgb) / (maxRgb + minRgb);
            }

            if(lightness >= 0.5D) {
                saturation = (maxRgb - minRgb) / (2.0D - maxRgb - minRgb);
            }

            if(maxRgb == normRed) {
                hue = (normGreen - normBlue) / (maxRgb - minRgb);
            } else if(maxRgb == normGreen) {
                hue = (normBlue - normRed) / (maxRgb - minRgb) + 2.0D;
            } else if(maxRgb == normBlue) {
                hue = 4.0D + (normRed - normGreen) / (maxRgb - minRgb);
            }
        }

        hue /= 6.0D;
        return new HslColour(this, (int)(hue * 256.0D), (int)(saturation * 256.0D), (int)(lightness * 256.0D));
    }

    /**
     * The dummy parameter is unused. Sends a RESET packet built with the connection's cipher, then
     * zeroes client.resetCounter. The counter is cleared only if send returns normally, and any
     * RuntimeException from either step is wrapped.
     */
    static void sendResetPacket(int dummy) {
        try {
            client.connection.send(CachedPoolEntry.create(PacketType.RESET, client.connection.cipher, 1893324538), (byte)-108);
            client.resetCounter = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.hb(" + ')');
        }
    }

    /**
     * Both setters overwrite the same static SceneLoader.loader, so the last call wins for every
     * reader of that field.
     */
    public static void setSpriteLoader(Archive3 loader) {
        SceneLoader.loader = loader;
    }

    public static void setSpriteLoaderAlt(Archive3 loader) {
        SceneLoader.loader = loader;
    }

    /**
     * A null archive throws NullPointerException, since nothing here catches or checks it.
     */
    public static String getLabel(Archive archive) {
        return archive.label;
    }
}
