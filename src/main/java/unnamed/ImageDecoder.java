/*
 * Turns an encoded image byte array into a Sprite of packed pixels using ImageIO and PixelGrabber.
 * The two decode methods behave the same.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageDecoder {
    public static final int MAX_LENGTH = 1009;
    public static final int DEFAULT_SIZE = 57;

    static {
        // Turns off ImageIO's disk cache, so reads from in-memory streams create no temporary
        // files.
        ImageIO.setUseCache(false);
    }

    public static PixelBuffer frameBuffer;

    /**
     * Always throws, so the class is used only through its static members.
     */
    ImageDecoder() throws Throwable {
        throw new Error();
    }

    /**
     * Returns null when ImageIO recognises no format, when reading fails or when grabbing is
     * interrupted. Pixels are grabbed row by row with scan width w, so pixel (x, y) sits at y*w +
     * x.
     */
    public static final Sprite decodeImage(byte[] data) {
        BufferedImage image = null;
        try {
            // Locking on ImageIO.class makes concurrent callers take turns in ImageIO.read.
            synchronized (ImageIO.class) {
                 image = ImageIO.read(new ByteArrayInputStream(data));
            }
            if (image == null) {
                return null;
            }
            else {
                int w = image.getWidth();
                int h = image.getHeight();
                int[] pixels = new int[w * h];
                PixelGrabber grabber = new PixelGrabber(image, 0, 0, w, h, pixels, 0, w);
                // If the thread is interrupted, the result is null rather than a partial sprite.
                grabber.grabPixels();
                return new Sprite(pixels, w, h);
            }
        }
        catch (IOException ex) {
            return null;
        }
        catch (InterruptedException ex) {
            return null;
        }
    }

    public static final Sprite decodeImageSafe(byte[] data) {
        BufferedImage image = null;
        try {
            synchronized (ImageIO.class) {
                image = ImageIO.read(new ByteArrayInputStream(data));
            }
            if (image == null) {
                return null;
            }
            else {
                int w = image.getWidth();
                int h = image.getHeight();
                int[] pixels = new int[w * h];
                PixelGrabber grabber = new PixelGrabber(image, 0, 0, w, h, pixels, 0, w);
                grabber.grabPixels();
                return new Sprite(pixels, w, h);
            }
        }
        catch (IOException ex) {
            return null;
        }
        catch (InterruptedException ex) {
            return null;
        }
    }
}
