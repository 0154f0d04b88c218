/*
 * A doubly linked node with a timestamp and prev2/next3 links, plus static helpers. Unlinking
 * splices the node's neighbours to each other and then clears the node's own links. A null prev2
 * marks the node as already unlinked, so a repeated unlink does nothing. The remaining statics
 * read or update fields of other types.
 */
package unnamed;

public class LinkNode extends ListNode {
   public long timeStamp;
   public LinkNode next3;
   public LinkNode prev2;

   public static void unlinkNodeChecked(LinkNode node) {
      if (node == null) {
         node.unlinkSelf2();
         return;
      }

      if (node.prev2 == null) {
         return;
      }

      // Relies on a linked node having both links set; a null next3 here would throw
      // NullPointerException.
      node.prev2.next3 = node.next3;
      node.next3.prev2 = node.prev2;
      node.next3 = null;
      node.prev2 = null;
   }

   public static String getName(TextKey textKey) {
      return textKey.key;
   }

   public static void unlinkNode(LinkNode node) {
      if (node.prev2 == null) {
         return;
      }

      node.prev2.next3 = node.next3;
      node.next3.prev2 = node.prev2;
      node.next3 = null;
      node.prev2 = null;
   }

   public static void applyParams(PlayerRegistry registry, int x, int y) {
      if (registry == null) {
         registry.clearLocalPlayer();
      } else {
         // Unpacks the scaled pending step together with x and y into the registry's position,
         // then resets pendingStep to a fixed value.
         Position2.unpackTo(registry.position, 834505885 * registry.pendingStep, x, y, 1791866995);
         registry.pendingStep = 1112712779;
      }

   }

   public static int getSize(Sprites sprites) {
      return sprites == null ? sprites.computeSize() : -901613069 * sprites.size;
   }

   public void unlinkSelf2() {
      // Same splice as unlinkNode. Clearing the own links after the neighbours are updated keeps
      // the order safe.
      if (this.prev2 != null) {
         this.prev2.next3 = this.next3;
         this.next3.prev2 = this.prev2;
         this.prev2 = null;
         this.next3 = null;
      }
   }
}
