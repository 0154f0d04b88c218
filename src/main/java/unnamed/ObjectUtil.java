/*
 * Static helpers that decode a setting's stored value, install two archives into statics held by
 * other classes, rewind a buffer, and read a five-field record from a packet buffer into a
 * ModelFactory when its fields pass range checks. Runtime failures are rethrown through
 * ErrorWrapper with a short tag.
 */
package unnamed;

public class ObjectUtil {

   int fieldA;
   int fieldB;
   int fieldC;
   static int counter;
   static TextureProvider cacheEntry;
   static final int MAX_COUNT = 1000;

   public static int getSettingValue(BaseSetting setting) {
      // rawValue is kept in a multiplied form, and the usable value is rawValue times this
      // constant, with int overflow wrapping as usual.
      return setting.rawValue * -2024682773;
   }

   /**
    * Later readers of PathStepper.sharedBuffer and SpotAnimDefinition.archive see these two
    * objects until something assigns those statics again.
    */
   public static void setStatics(Archive3 sharedBuffer, Archive3 archive, byte check) {
      try {
         PathStepper.sharedBuffer = sharedBuffer;
         SpotAnimDefinition.archive = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ey.ax(" + ')');
      }
   }

   public static void resetState(HintArrow buffer) {
      if(buffer == null) {
         buffer.clear();
      } else {
         // Only position is reset; the rest of the object's fields keep their values.
         buffer.position = 0;
      }

   }

   static ModelFactory readModelFactory(PacketBuffer buffer, byte check) {
      try {
         // All five reads run before any check, so a rejected record still moves the buffer past
         // all of its fields.
         if(buffer != null) {
            int type = buffer.readUnsignedShort(-284563019);
            int value = buffer.readInt(1879091379);
            int width = buffer.readInt(1626427421);
            int x = buffer.readInt(1856391927);
            int y = buffer.readInt(1923392329);
            // A ModelFactory is built only when type >= 1, width >= 1 and both x and y are >= 0;
            // value is never checked. For example type 2, width 5, x 0, y 3 yields a factory,
            // while type 0 yields null. Each passed check also throws if check <= 1.
            if(type >= 1) {
               if(check <= 1) {
                  throw new IllegalStateException();
               }

               if(width >= 1) {
                  if(check <= 1) {
                     throw new IllegalStateException();
                  }

                  if(x >= 0 && y >= 0) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     }

                     return new ModelFactory(type, value, width, x, y);
                  }
               }
            }
         }

         // Reached for a null buffer or for any record that fails a range check.
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ey.al(" + ')');
      }
   }

   ObjectUtil() {
   }
}
