/*
 * CacheNode2 subclass whose resize, remove, insert and clear handlers ignore their buffer and
 * arguments and do nothing. The id passes straight to the superclass constructor.
 */
package unnamed;

public class NoopSyncHandler extends CacheNode2 {
   static final int PRIORITY = 5;

   @Override
   void handleResize(PacketBuffer buffer, int index, int value) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uh.ax(" + ')');
      }
   }

   public static Archive3 defaultHandler;

   @Override
   void handleRemove(PacketBuffer buffer, int index) {
   }

   @Override
   void handleInsert(PacketBuffer buffer, int index) {
   }

   @Override
   void handleClear(PacketBuffer buffer, int index) {
   }

   public NoopSyncHandler(int id) {
      super(id);
   }
}
