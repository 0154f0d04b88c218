/*
 * Represents one placed scene object and serves it through the GroundObject and TileObject
 * interfaces. Its hash, coordinates and config are kept in multiplied form: the getters multiply
 * by one constant to get usable values, and the setters multiply by another. The decoded hash
 * packs the object id into bits 20–51 and a world-view id into bits 52–63. The world-view id
 * drives getWorldView and the text-table lookups behind isOpShown and getOpOverride. The location,
 * canvas, minimap and hull methods build a LocalPoint from the decoded x and y and pass it, with
 * the plane, to Perspective using the current client. When the object is a DynamicObject, its
 * start and end extents give the center point and the tile-area size.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class SceneObject implements GroundObject, TileObject {
   static final int MAX_ID = 364868;
   static final int ID_BITS = 13;
   /**
    * Supplies the model used by getModel, and through it by getConvexHull, getClickbox and draw.
    */
   public AbstractRenderable renderable;
   /**
    * Stored multiplied; getHash gives the decoded value that getId and getWorldViewId unpack.
    */
   public long hash;
   public int plane;
   /**
    * The fine position drawAt takes the object's offsets from (stored multiplied, read as
    * baseX * 399221579 and baseY * -521327865).
    */
   int baseX;
   /**
    * Stored multiplied, like baseX; clear writes both together.
    */
   int baseY;
   int config;
   /**
    * x, y and z are stored multiplied; getX, getY and getZ decode them, and the same decoded
    * values feed LocalPoint, the clickbox and the convex hull.
    */
   int y;
   int z;
   int x;

   @Override
   public SceneNode getWorldView() {
      // Looks the view up by the 12-bit id taken from the top of the hash.
      return SceneNode.getById(this.getWorldViewId());
   }

   @Override
   public LocalPoint getLocalLocation() {
      return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
   }

   @Override
   public WorldPoint getWorldLocation() {
      SceneNode worldView = SceneNode.getById(this.getWorldViewId());
      if (worldView == null) {
         // Falls back to the client's main world when no view is registered for this id.
         worldView = ClientState2.world;
      }

      // The cast through Object is required because this class is final
      if ((Object) this instanceof DynamicObject) {
         DynamicObject dynamicObject = (DynamicObject) (Object) this;
         int startX = dynamicObject.startX * -1201003717;
         int startY = dynamicObject.startY * 432002553;
         int width = dynamicObject.endX * 489489195 - startX;
         int height = dynamicObject.endY * 258824787 - startY;
         // Uses the center of the extent, with integer division. For example startX 10 and endX 13
         // give a width of 3 and a center x of 11.
         return WorldPoint.fromScene(worldView, startX + width / 2, startY + height / 2, this.getPlane());
      } else {
         return WorldPoint.fromLocal(worldView, this.getX(), this.getY(), this.getPlane());
      }
   }

   @Override
   public Point getCanvasLocation(int zOffset) {
      return Perspective.localToCanvas(ShapeState.currentClient, this.getLocalLocation(), this.getPlane(), zOffset);
   }

   @Override
   public AbstractRenderable getRenderable() {
      return this.renderable;
   }

   @Override
   public Shape getConvexHull() {
      Model model = this.getModel();
      if (model == null) {
         return null;
      } else {
         SceneNode worldView = this.getWorldView();
         return model.getConvexHull(worldView, this.getX(), this.getY(), 0, this.getZ());
      }
   }

   @Override
   public int getId() {
      // Takes bits 20–51 of the decoded hash. For example a hash of 5L << 20 gives id 5. The mask
      // keeps 32 bits, so the int cast can come out negative when bit 51 is set.
      return (int)(this.getHash() >>> 20 & 4294967295L);
   }

   public Model getModel() {
      AbstractRenderable renderable = this.getRenderable();
      if (renderable == null) {
         return null;
      } else {
         // A renderable that is itself a Model is used directly; any other renderable is asked for
         // its model, which can still be null.
         return renderable instanceof Model ? (Model)renderable : renderable.getModel();
      }
   }

   @Override
   public Shape getClickbox() {
      return Perspective.getClickbox(ShapeState.currentClient, this.getWorldView(), this.getModel(), 0, this.x * -1077012565, this.y * -1343749659, this.z * -527810351);
   }

   @Override
   public Point getMinimapLocation() {
      return Perspective.localToMinimap(ShapeState.currentClient, this.getLocalLocation());
   }

   @Override
   public Polygon getCanvasTilePoly() {
      // Defaults to a single tile. A DynamicObject's extents are inclusive, hence the +1: startX
      // 10 and endX 12 give a width of 3.
      int width = 1;
      int height = 1;
      if ((Object) this instanceof DynamicObject) {
         DynamicObject dynamicObject = (DynamicObject) (Object) this;
         width = dynamicObject.endX * 489489195 - dynamicObject.startX * -1201003717 + 1;
         height = dynamicObject.endY * 258824787 - dynamicObject.startY * 432002553 + 1;
      }

      return Perspective.getCanvasTileAreaPoly(ShapeState.currentClient, this.getLocalLocation(), width, height, this.getPlane(), 0);
   }

   @Override
   public Point getCanvasLocation() {
      return this.getCanvasLocation(0);
   }

   @Override
   public int getX() {
      return this.x * -1077012565;
   }

   @Override
   public int getY() {
      return this.y * -1343749659;
   }

   @Override
   public int getZ() {
      return this.z * -527810351;
   }

   @Override
   public long getHash() {
      return this.hash * -2793411216979195263L;
   }

   @Override
   public int getConfig() {
      return this.config * 449567907;
   }

   @Override
   public int getPlane() {
      return this.plane;
   }

   @Override
   public boolean isOpShown(int op) {
      TextTable table = this.getWorldView().findTextTable(this.getHash());
      // With no text table for this hash every op counts as shown; otherwise the table's flag for
      // op decides.
      return table == null ? true : table.testFlag(op);
   }

   @Override
   @Nullable
   public String getOpOverride(int op) {
      TextTable table = this.getWorldView().findTextTable(this.getHash());
      // null means no override text exists for this op.
      return table == null ? null : table.getString(op);
   }

   @Override
   public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
      return Perspective.getCanvasTextLocation(ShapeState.currentClient, graphics, this.getLocalLocation(), text, zOffset);
   }

   public int getWorldViewId() {
      long hash = this.getHash();
      // Takes the top 12 bits of the hash. All ones (4095) marks no world view and is mapped to
      // -1; for example bits 52–63 equal to 3 give id 3.
      int id = (int)(hash >> 52 & 4095L);
      if (id == 4095) {
         id = -1;
      }

      return id;
   }

   void setZRaw(int value, byte check) {
      try {
         this.z = value * 1656207115;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "et.ao(" + ')');
      }
   }

   /**
    * Despite the name, this reads config with the same multiplier as getConfig; zValue and
    * configValue do the same.
    */
   int xValue() {
      return this.config * 449567907;
   }

   int xRaw(int check) {
      try {
         // Reads x using config's multiplier, not the one getX uses.
         return this.x * 449567907;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "et.ax(" + ')');
      }
   }

   int yValue() {
      // Uses a different multiplier from the other config readers, so it does not return the same
      // number as getConfig.
      return this.config * 549352741;
   }

   int zValue() {
      return this.config * 449567907;
   }

   void setConfigRaw(int value) {
      this.config = value * 1656207115;
   }

   void setConfigAlt(int value) {
      this.config = value * 1656207115;
   }

   int configValue() {
      return this.config * 449567907;
   }

   public static void setConfigStatic(SceneObject object, int value, byte check) {
      if (object == null) {
         object.setZRaw(value, check);
      } else {
         try {
            // Writes config in the same stored form that setConfig uses.
            object.config = value * 1656207115;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "et.ao(" + ')');
         }
      }

   }

   public static int getConfigStatic(SceneObject object, int check) {
      if (object == null) {
         object.xRaw(check);
      }

      try {
         // Decodes config the same way getConfig does.
         return object.config * 449567907;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "et.ax(" + ')');
      }
   }

   /**
    * Builds a ByteStream for archiveId. A SectorStore over Locations.dataFile and
    * RenderMode.indexFiles[archiveId], with the limit 1000000, is attached only when the data file
    * exists; otherwise the stream gets a null store. When the store is built, check must equal
    * 2046842791 or an IllegalStateException is thrown.
    */
   static ByteStream newSceneEntry(int archiveId, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int check) {
      try {
         SectorStore store = null;
         if (Locations.dataFile != null) {
            if (check != 2046842791) {
               throw new IllegalStateException();
            }

            store = new SectorStore(archiveId, Locations.dataFile, RenderMode.indexFiles[archiveId], 1000000);
         }

         return new ByteStream(store, client.masterIndex, Scripts.worker, archiveId, firstFlag, secondFlag, thirdFlag, fourthFlag, false);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "et.aa(" + ')');
      }
   }

   public void setConfig(int value) {
      // Each setter below stores its value in the multiplied form that the matching getter reads
      // back.
      this.config = value * 1656207115;
   }

   public void setHash(long value) {
      this.hash = value * -3716664625237772927L;
   }

   public void setRenderable(AbstractRenderable renderable) {
      this.renderable = renderable;
   }

   public void setX(int value) {
      this.x = value * -1680594173;
   }

   public void setY(int value) {
      this.y = value * -1851436051;
   }

   public void setZ(int value) {
      this.z = value * 93722673;
   }

   SceneObject() {
   }

   /**
    * Draws the object's model (if its renderable has one) at the camera-relative offset (x, y)
    * and height.
    */
   void draw(int x, int y, int height, int check) {
      Model model = this.renderable == null ? null : this.renderable.getModel();
      if (model != null) {
         // The model is rendered with four zeros, then x, then height, then y, so height sits
         // between the two horizontal offsets.
         model.render(0, 0, 0, 0, x, height, y);
      }
   }

   /**
    * Puts the draw origin back at (x, y) and drops the renderable.
    */
   void clear(int x, int y, int check) {
      this.baseX = x * 589123171;
      this.baseY = y * -1973267785;
      // Once the renderable is dropped, draw renders nothing until setRenderable supplies a new
      // one.
      this.renderable = null;
   }
}
