/*
 * A read-only contract of int and boolean queries: three getters and hasSlot take a slot id, and
 * the rest take no argument.
 */
package unnamed;

public interface StatSource {
   int getIndex();

   int getSlotOffset(int slotId);

   int getSlotFlag(int slotId);

   int getSlotValue(int slotId);

   int getStatus();

   boolean isReady();

   int getLimit();

   int getCount();

   int getCapacity();

   int getSize();

   int getOrdinal();

   int getTotal();

   boolean hasSlot(int slotId);

   int getDepthLevel();

   int getCode();
}
