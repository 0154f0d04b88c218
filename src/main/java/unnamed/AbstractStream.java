/*
 * Abstract base for linked sample-stream nodes built on LinkedNode2. Subclasses supply accessors
 * that return other AbstractStream nodes, plus the block read and write operations. The three
 * final dispatch methods use the shared enabled flag to pick between writeBlock and writeSingle. A
 * static helper that clears model faces also lives here.
 */
package unnamed;

public abstract class AbstractStream extends LinkedNode2 {
   BitFieldBase source;
   /**
    * Volatile, so a change made on another thread is seen by the next dispatch call. It starts
    * true, so a new node writes full blocks until it is switched off.
    */
   volatile boolean enabled = true;
   AbstractStream parent;
   int position;

   protected abstract void seekTo(int offset);

   /**
    * Clears every face of the model whose slot in the static Model.masked table is false. The
    * table is shared rather than per model, so it must be at least faceCount long.
    */
   public static void clearUnmasked(Model model) {
      if (model == null) {
         model.rotateY270Ccw();
      }

      for (int face = 0; face < model.faceCount; ++face) {
         if (!Model.masked[face]) {
            model.clearFace(face);
         }
      }

   }

   int getMaxValue() {
      return 255;
   }

   protected abstract AbstractStream getLeft();

   protected abstract AbstractStream getRight();

   protected abstract int getState();

   protected abstract AbstractStream getSibling();

   protected abstract void writeBlock(int[] buffer, int offset, int length);

   protected abstract void writeSingle(int length);

   protected abstract void readBlock(int[] buffer, int offset, int length);

   protected abstract AbstractStream getChildA();

   protected abstract AbstractStream getChildB();

   protected abstract AbstractStream getBuffer();

   protected abstract AbstractStream getNextStage();

   protected abstract int getOffset();

   protected AbstractStream() {
   }

   protected abstract int getLength();

   protected abstract void writeBlockFast(int[] buffer, int offset, int length);

   protected abstract void writeBlockSlow(int[] buffer, int offset, int length);

   protected abstract void setGain(int gain);

   /**
    * When enabled, the buffer range goes to writeBlock. Otherwise only the length reaches
    * writeSingle, and buffer and offset are ignored. emitSamples and flushSamples below have the
    * same body.
    */
   final void mixSamples(int[] buffer, int offset, int length) {
      if(this.enabled) {
         this.writeBlock(buffer, offset, length);
      } else {
         this.writeSingle(length);
      }

   }

   protected abstract void setBalance(int balance);

   int getFullRange() {
      return 255;
   }

   int getMagic() {
      return 660480469;
   }

   /**
    * Same enabled-flag dispatch as mixSamples.
    */
   final void emitSamples(int[] buffer, int offset, int length) {
      if(this.enabled) {
         this.writeBlock(buffer, offset, length);
      } else {
         this.writeSingle(length);
      }

   }

   final void flushSamples(int[] buffer, int offset, int length) {
      if(this.enabled) {
         this.writeBlock(buffer, offset, length);
      } else {
         this.writeSingle(length);
      }

   }
}
