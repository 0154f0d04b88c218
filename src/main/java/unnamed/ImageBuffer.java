/*
 * Wraps an int pixel array in a BufferedImage so pixels written in software can be drawn onto an
 * AWT component. The constructor allocates the pixels, builds a DataBufferInt raster over that
 * same array so writes to pixels appear in image, and then calls drawDefault. draw, present, paint
 * and drawAt each fetch the canvas's current Graphics and pass it to drawFrame. drawScaled instead
 * caches one Graphics and hands off to the client callbacks. Several setters replace canvas
 * without clearing the cached Graphics.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class ImageBuffer extends PixelBuffer implements MainBufferProvider {
   Image image;
   public Graphics graphics;
   Component canvas;

   public void setImage(Image image) {
      this.image = image;
   }

   public Component getCanvas() {
      return this.canvas;
   }

   final void setCanvas(Component canvas) {
      this.canvas = canvas;
   }

   @Override
   public final void drawScaled(int x, int y, int unused) {
      // Graphics is fetched once and then reused, even after a setter swaps the canvas. The cast
      // needs the canvas to be a Canvas.
      if (this.graphics == null) {
         this.graphics = ((Canvas)this.getCanvas()).getGraphics();
      }

      ShapeState.currentClient.getCallbacks().draw(this, this.graphics, x, y);
   }

   @Override
   public final void draw(int x, int y) {
      this.drawFrame(this.canvas.getGraphics(), x, y, (byte)1);
   }

   final void resetCanvas(Component canvas) {
      this.canvas = canvas;
   }

   /**
    * When drawImage throws, the error is swallowed and a repaint of the canvas is requested
    * instead.
    */
   final void drawBuffer(Graphics target, int x, int y) {
      try {
         target.drawImage(this.image, x, y, this.canvas);
      } catch (Exception e) {
         this.canvas.repaint();
      }

   }

   final void drawImageTo(Graphics target, int x, int y) {
      try {
         target.drawImage(this.image, x, y, this.canvas);
      } catch (Exception e) {
         this.canvas.repaint();
      }

   }

   @Override
   public final void present(int x, int y) {
      this.drawFrame(this.canvas.getGraphics(), x, y, (byte)1);
   }

   final void assignCanvas(Component canvas) {
      this.canvas = canvas;
   }

   @Override
   public final void paint(int x, int y) {
      this.drawFrame(this.canvas.getGraphics(), x, y, (byte)1);
   }

   @Override
   public final void drawAt(int x, int y) {
      this.drawFrame(this.canvas.getGraphics(), x, y, (byte)1);
   }

   final void setCanvasAt(Component canvas, int unused) {
      try {
         this.canvas = canvas;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uf.ax(" + ')');
      }
   }

   ImageBuffer(int pixelWidth, int pixelHeight, Component canvas, boolean withAlpha) {
      this.width = pixelWidth * -12113259;
      this.height = pixelHeight * -1703662265;
      // Allocates one slot beyond width times height; the DataBufferInt below spans the whole
      // length, including that slot. For example, 765 by 503 gives 384796 entries.
      this.pixels = new int[pixelWidth * pixelHeight + 1];
      boolean gpu = ShapeState.currentClient.isGpu();
      // The float alpha buffer is created only when alpha is requested and the client is not in
      // GPU mode; otherwise it is left unset.
      if (withAlpha && !gpu) {
         this.alphaBuffer = new float[pixelWidth * pixelHeight + 1];
      }

      DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
      DirectColorModel model;
      // The GPU path uses an sRGB model with an alpha mask and premultiplied alpha. The software
      // path packs only red, green and blue into each 32-bit int.
      if (gpu) {
         model = new DirectColorModel(ColorSpace.getInstance(1000), 32, 16711680, 65280, 255, -16777216, true, 3);
      } else {
         model = new DirectColorModel(32, 16711680, 65280, 255);
      }

      WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.width * -1412738883, 1450404983 * this.height), dataBuffer, (Point)null);
      this.image = new BufferedImage(model, raster, false, new Hashtable());
      this.canvas = canvas;
      this.drawDefault();
   }

   /**
    * The inner catch turns any drawImage failure into a repaint request. Only a RuntimeException
    * thrown by repaint reaches the outer handler and gets wrapped.
    */
   final void drawFrame(Graphics target, int x, int y, byte unused) {
      try {
         try {
            target.drawImage(this.image, x, y, this.canvas);
         } catch (Exception e) {
            this.canvas.repaint();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uf.ai(" + ')');
      }
   }

   @Override
   public Image getImage() {
      return this.image;
   }

   public static void setCanvasStatic(ImageBuffer buffer, Component canvas, int unused) {
      if (buffer == null) {
         buffer.setCanvasAt(canvas, unused);
      }

      try {
         buffer.canvas = canvas;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uf.ax(" + ')');
      }
   }
}
