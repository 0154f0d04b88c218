package unnamed;

/**
 * Definition read from an archive group as an opcode stream. Fields hold each read value times a
 * fixed multiplier, not the raw value.
 */
public class ObjectDefinition {
   public int width;
   public int height;
   public int depth;
   public int offsetX;
   public int offsetY;
   public int offsetZ;
   public int scaleX;
   public int scaleY;
   public int scaleZ;
   public int rotation;
   public int lightness;
   public int ambientLight;
   public int contrast;
   public static final int FORMAT_VERSION = 6;
   public static float[] getVertexScales(PageLoader page) {
      return page.pageData.scales;
   }
   static final int TYPE_CODE = 3;

   /**
    * Applies opcodes to def until opcode 0. An opcode with no case reads nothing, so the bytes
    * after it are read as the next opcode. Cased payloads must therefore be consumed in full.
    */
   public static void loadDefinition(ObjectDefinition def, Archive3 archive) {
      if(def == null) {
         def.decode(archive);
      } else {
         byte[] bytes = Archive3.readGroupBytes(archive, Priority.HIGH.value * -516003119, -1290426942);
         PacketBuffer buffer = new PacketBuffer(bytes);

         // Opcode 0 ends the definition.
         while(true) {
            int opcode = buffer.readOpcode(1711799087);
            if(0 == opcode) {
               return;
            }

            switch(opcode) {
            // The value is read only to move the buffer past it.
            case 1:
               PacketBuffer.readVarValue(buffer, -1881329049);
               break;
            case 2:
               // Eleven ints in fixed stream order, from width through lightness. Reordering these
               // reads shifts every later field.
               def.width = buffer.readInt(-1944086717) * 1982448595;
               def.height = buffer.readInt(-1944086717) * -238559843;
               def.depth = buffer.readInt(-1944086717) * -1236083761;
               def.offsetX = buffer.readInt(-1944086717) * 303530137;
               def.offsetY = buffer.readInt(-1944086717) * 526741701;
               def.offsetZ = buffer.readInt(-1944086717) * 297327927;
               def.scaleX = buffer.readInt(-1944086717) * 98298493;
               def.scaleY = buffer.readInt(-1944086717) * 1123148035;
               def.scaleZ = buffer.readInt(-1944086717) * -1944336479;
               def.rotation = buffer.readInt(-1944086717) * 689017759;
               def.lightness = buffer.readInt(-1944086717) * 868410475;
               break;
            case 3:
               // Row-major fill of the 3x5 grid, so 15 variable-length values are read. The grid
               // size fixes how many bytes this opcode consumes.
               for(int row = 0; row < def.colorGrid.length; ++row) {
                  for(int col = 0; col < def.colorGrid[row].length; ++col) {
                     def.colorGrid[row][col] = PacketBuffer.readVarValue(buffer, -1881329049);
                  }
               }
               break;
            case 5:
               // ambientLight is read before contrast. Both are read against
               // ClientBuild.secondaryInstance.source.
               def.ambientLight = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1786138008) * 694492815;
               def.contrast = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1397185458) * 66451615;
               break;
            case 6:
               // Same eleven ints as opcode 2, followed by a twelfth.
               def.width = buffer.readInt(-1944086717) * 1982448595;
               def.height = buffer.readInt(-1944086717) * -238559843;
               def.depth = buffer.readInt(-1944086717) * -1236083761;
               def.offsetX = buffer.readInt(-1944086717) * 303530137;
               def.offsetY = buffer.readInt(-1944086717) * 526741701;
               def.offsetZ = buffer.readInt(-1944086717) * 297327927;
               def.scaleX = buffer.readInt(-1944086717) * 98298493;
               def.scaleY = buffer.readInt(-1944086717) * 1123148035;
               def.scaleZ = buffer.readInt(-1944086717) * -1944336479;
               def.rotation = buffer.readInt(-1944086717) * 689017759;
               def.lightness = buffer.readInt(-1944086717) * 868410475;
               // Trailing value is read and ignored.
               buffer.readInt(-1944086717);
            }
         }
      }
   }
   /**
    * Sized with literals, so opcode 3 always reads exactly 15 values. Resizing it changes the
    * stream layout.
    */
   public final int[][] colorGrid = new int[3][5];
   static final int MODEL_COUNT = 5;
   static final int LAYER_COUNT = 6;
   /**
    * The grid above does not use these two fields for its size.
    */
   final int GRID_ROWS = 3;
   final int GRID_COLS = 5;
   static final int FLAG_SHIFT = 1;
   static final int FLAG_MASK = 2;

   /**
    * Same stream layout as loadDefinition. flag only matters at opcode 3: any flag >= -1941358514
    * throws before the first grid value. Fields set by earlier opcodes stay applied.
    */
   public void decodeWithFlag(Archive3 archive, int flag) {
      try {
         byte[] bytes = Archive3.readGroupBytes(archive, Priority.HIGH.value * -516003119, -1290426942);
         PacketBuffer buffer = new PacketBuffer(bytes);

         while(true) {
            int opcode = buffer.readOpcode(1594183599);
            if(0 == opcode) {
               return;
            }

            switch(opcode) {
            case 1:
               PacketBuffer.readVarValue(buffer, -1881329049);
               break;
            case 2:
               this.width = buffer.readInt(-1944086717) * 1982448595;
               this.height = buffer.readInt(-1944086717) * -238559843;
               this.depth = buffer.readInt(-1944086717) * -1236083761;
               this.offsetX = buffer.readInt(-1944086717) * 303530137;
               this.offsetY = buffer.readInt(-1944086717) * 526741701;
               this.offsetZ = buffer.readInt(-1944086717) * 297327927;
               this.scaleX = buffer.readInt(-1944086717) * 98298493;
               this.scaleY = buffer.readInt(-1944086717) * 1123148035;
               this.scaleZ = buffer.readInt(-1944086717) * -1944336479;
               this.rotation = buffer.readInt(-1944086717) * 689017759;
               this.lightness = buffer.readInt(-1944086717) * 868410475;
               break;
            case 3:
               for(int row = 0; row < this.colorGrid.length; ++row) {
                  if(flag >= -1941358514) {
                     throw new IllegalStateException();
                  }

                  for(int col = 0; col < this.colorGrid[row].length; ++col) {
                     if(flag >= -1941358514) {
                        throw new IllegalStateException();
                     }
                     this.colorGrid[row][col] = PacketBuffer.readVarValue(buffer, -1881329049);
                  }
               }
               break;
            case 5:
               this.ambientLight = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1390773117) * 694492815;
               this.contrast = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1580131412) * 66451615;
               break;
            case 6:
               this.width = buffer.readInt(-1944086717) * 1982448595;
               this.height = buffer.readInt(-1944086717) * -238559843;
               this.depth = buffer.readInt(-1944086717) * -1236083761;
               this.offsetX = buffer.readInt(-1944086717) * 303530137;
               this.offsetY = buffer.readInt(-1944086717) * 526741701;
               this.offsetZ = buffer.readInt(-1944086717) * 297327927;
               this.scaleX = buffer.readInt(-1944086717) * 98298493;
               this.scaleY = buffer.readInt(-1944086717) * 1123148035;
               this.scaleZ = buffer.readInt(-1944086717) * -1944336479;
               this.rotation = buffer.readInt(-1944086717) * 689017759;
               this.lightness = buffer.readInt(-1944086717) * 868410475;
               buffer.readInt(-1944086717);
            }
         }
      } catch (RuntimeException e) {
         // The tag names this method in the wrapped error.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aay.ax(").append(')').toString());
      }
   }

   /**
    * Same opcode layout, but a RuntimeException here propagates unwrapped.
    */
   public void decode(Archive3 archive) {
      byte[] bytes = Archive3.readGroupBytes(archive, Priority.HIGH.value * -516003119, -1290426942);
      PacketBuffer buffer = new PacketBuffer(bytes);

      while(true) {
         int opcode = buffer.readOpcode(1975965322);
         if(0 == opcode) {
            return;
         }

         switch(opcode) {
         case 1:
            PacketBuffer.readVarValue(buffer, -1881329049);
            break;
         case 2:
            this.width = buffer.readInt(-1944086717) * -2127284411;
            this.height = buffer.readInt(-1944086717) * 90077540;
            this.depth = buffer.readInt(-1944086717) * -1236083761;
            this.offsetX = buffer.readInt(-1944086717) * -915927195;
            this.offsetY = buffer.readInt(-1944086717) * 526741701;
            this.offsetZ = buffer.readInt(-1944086717) * 297327927;
            this.scaleX = buffer.readInt(-1944086717) * -565733669;
            this.scaleY = buffer.readInt(-1944086717) * 474176011;
            this.scaleZ = buffer.readInt(-1944086717) * -2096573592;
            this.rotation = buffer.readInt(-1944086717) * 726471670;
            this.lightness = buffer.readInt(-1944086717) * -1977801540;
            break;
         case 3:
            for(int row = 0; row < this.colorGrid.length; ++row) {
               for(int col = 0; col < this.colorGrid[row].length; ++col) {
                  this.colorGrid[row][col] = PacketBuffer.readVarValue(buffer, -1881329049);
               }
            }
            break;
         case 5:
            this.ambientLight = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1640595709) * 479620460;
            this.contrast = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1529344343) * 66451615;
            break;
         case 6:
            this.width = buffer.readInt(-1944086717) * 1982448595;
            this.height = buffer.readInt(-1944086717) * -1532779482;
            this.depth = buffer.readInt(-1944086717) * -1583797220;
            this.offsetX = buffer.readInt(-1944086717) * 262137749;
            this.offsetY = buffer.readInt(-1944086717) * 526741701;
            this.offsetZ = buffer.readInt(-1944086717) * -156727234;
            this.scaleX = buffer.readInt(-1944086717) * -167662638;
            this.scaleY = buffer.readInt(-1944086717) * 236696191;
            this.scaleZ = buffer.readInt(-1944086717) * 2622975;
            this.rotation = buffer.readInt(-1944086717) * 563703024;
            this.lightness = buffer.readInt(-1944086717) * -1125669040;
            buffer.readInt(-1944086717);
         }
      }
   }

   /**
    * Each default is -1 times the multiplier that loadDefinition and decodeWithFlag apply, which
    * is what reading -1 would store. Example: width = -1 * 1982448595 = -1982448595.
    */
   public ObjectDefinition() {
      this.width = -1982448595;
      this.height = 238559843;
      this.depth = 1236083761;
      this.offsetX = -303530137;
      this.offsetY = -526741701;
      this.offsetZ = -297327927;
      this.scaleX = -98298493;
      this.scaleY = -1123148035;
      this.scaleZ = 1944336479;
      this.rotation = -689017759;
      this.lightness = -868410475;
      this.ambientLight = -694492815;
      this.contrast = -66451615;
   }
}
