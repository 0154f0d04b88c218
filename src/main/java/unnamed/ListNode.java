/*
 * Keeps a node of a doubly linked list through prev and next2, and takes it out of that list;
 * every removal routine here joins the two neighbours, then clears both links of the node.
 */
package unnamed;

public class ListNode extends LinkedNode2 {

    public ListNode prev;

    public ListNode next2;

    public long sortKey;

    public ListNode() {
    
    }
 
    public void detachNode() {
        this.unlink2();
    
    }

    public ListNode getNext2() {
        return this.next2;
   
    }
 
    public void unlink2() {
        // A null prev is taken to mean the node is not linked, so removing twice is harmless: the
        // first call clears prev and the second does nothing.
        if (this.prev == null) {
    
        } else {
            // Neighbours are joined before the node's own links are cleared, since these two lines
            // read them; for A, B, C, removing B sets A.next2 to C and C.prev to A.
            this.prev.next2 = this.next2;
            this.next2.prev = this.prev;
            this.next2 = null;
            this.prev = null;
        }
    }

    public void removeSelf() {
        if (this.prev == null) {
    
        } else {
            this.prev.next2 = this.next2;
            this.next2.prev = this.prev;
            this.next2 = null;
            this.prev = null;
         
       }
    }

    public static void unlinkStatic(ListNode node) {
        if (node.prev == null) {
    
        } else {
            node.prev.next2 = node.next2;
            node.next2.prev = node.prev;
            node.next2 = null;
            node.prev = null;
        }
    }

    public void unlinkFromList() {
        if (this.prev == null) {
    
        } else {
            this.prev.next2 = this.next2;
            this.next2.prev = this.prev;
            this.next2 = null;
            this.prev = null;
        }
   
    }

    public static void unlinkNodeStatic(ListNode node) {
        if (node.prev == null) {
    
        } else {
            node.prev.next2 = node.next2;
            node.next2.prev = node.prev;
            node.next2 = null;
            node.prev = null;
        }
    } 
}
