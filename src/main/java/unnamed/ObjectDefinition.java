/*
 * Decodes the graphics defaults from one archive group. Each of the three entry points reads the
 * group's bytes at HIGH priority into a PacketBuffer and then loops on opcodes until it reads 0.
 * loadDefinition fills a passed instance, while decode and decodeWithFlag fill this one;
 * decodeWithFlag also wraps runtime errors and checks its flag while reading the colour grid.
 * Fields start at the scaled defaults set by the constructor, and only opcodes present in the
 * stream overwrite them, so an opcode seen twice keeps its last values.
 */
package unnamed;

/**
 * Definition read from an archive group as an opcode stream. Fields hold each read value times a
 * fixed multiplier, not the raw value. It is the graphics defaults (Defaults.graphics, group 3 of
 * the defaults archive): the sprite groups of the minimap compass and edge, map scenes, hitmarks,
 * head icons, map functions and markers, click crosses, map dots and scrollbars, the two hint
 * arrow models, and the title screen's colour grid.
 */
public class ObjectDefinition {
   /**
    * Holds the read int times 1982448595; each of the eleven sprite-group ids below is stored this
    * way, each with its own multiplier.
    */
   public int compassId;
   public int mapEdgeId;
   public int mapScenesId;
   public int hitmarksId;
   public int pkIconsId;
   public int prayerIconsId;
   public int mapFunctionsId;
   public int mapMarkersId;
   public int crossesId;
   public int mapDotsId;
   public int scrollbarsId;
   /**
    * Read by opcode 5 together with hintArrowModelId, each with its own multiplier.
    */
   public int headArrowModelId;
   public int hintArrowModelId;
   public static final int FORMAT_VERSION = 6;
   /**
    * Returns the page's scales array itself, so writes through it change the page data.
    */
   public static float[] getVertexScales(PageLoader page) {
      return page.pageData.scales;
   }
   static final int TYPE_CODE = 3;

   /**
    * Decodes into def rather than into this, using the same loop as decode.
    */
   public static void loadDefinition(ObjectDefinition def, Archive3 archive) {
      if(def == null) {
         def.decode(archive);
      } else {
         // The whole group is read up front, and the buffer then walks it opcode by opcode.
         byte[] bytes = Archive3.readGroupBytes(archive, Priority.HIGH.value * -516003119, -1290426942);
         PacketBuffer buffer = new PacketBuffer(bytes);

         // Opcode 0 ends the definition.
         while(true) {
            int opcode = buffer.readOpcode(1711799087);
            if(0 == opcode) {
               return;
            }

            // An opcode outside 1, 2, 3, 5 and 6 has no case and consumes no further bytes, so the
            // next byte read is taken as the next opcode.
            switch(opcode) {
            case 1:
               // The value is read only to step past it; nothing keeps it.
               PacketBuffer.readVarValue(buffer, -1881329049);
               break;
            case 2:
               // Eleven ints in fixed stream order, from compassId through scrollbarsId. Reordering
               // these reads shifts every later field.
               def.compassId = buffer.readInt(-1944086717) * 1982448595;
               def.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
               def.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
               def.hitmarksId = buffer.readInt(-1944086717) * 303530137;
               def.pkIconsId = buffer.readInt(-1944086717) * 526741701;
               def.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
               def.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
               def.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
               def.crossesId = buffer.readInt(-1944086717) * -1944336479;
               def.mapDotsId = buffer.readInt(-1944086717) * 689017759;
               def.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
               break;
            case 3:
               // Fifteen values fill the grid row by row: [0][0] to [0][4], then row 1, then row
               // 2.
               for(int row = 0; row < def.colorGrid.length; ++row) {
                  for(int col = 0; col < def.colorGrid[row].length; ++col) {
                     def.colorGrid[row][col] = PacketBuffer.readVarValue(buffer, -1881329049);
                  }
               }
               break;
            case 5:
               // headArrowModelId is read before hintArrowModelId. Both are read against
               // ClientBuild.secondaryInstance.source.
               def.headArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1786138008) * 694492815;
               def.hintArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1397185458) * 66451615;
               break;
            case 6:
               // Opcode 6 writes the same eleven ids in the same order as opcode 2.
               def.compassId = buffer.readInt(-1944086717) * 1982448595;
               def.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
               def.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
               def.hitmarksId = buffer.readInt(-1944086717) * 303530137;
               def.pkIconsId = buffer.readInt(-1944086717) * 526741701;
               def.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
               def.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
               def.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
               def.crossesId = buffer.readInt(-1944086717) * -1944336479;
               def.mapDotsId = buffer.readInt(-1944086717) * 689017759;
               def.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
               // Trailing value is read and ignored.
               buffer.readInt(-1944086717);
            }
         }
      }
   }
   /**
    * Three rows of five, read whole by opcode 3; the loops use the array lengths, not GRID_ROWS
    * and GRID_COLS.
    */
   public final int[][] colorGrid = new int[3][5];
   static final int MODEL_COUNT = 5;
   static final int LAYER_COUNT = 6;
   /**
    * Equals colorGrid's row count, just as GRID_COLS equals its column count.
    */
   final int GRID_ROWS = 3;
   final int GRID_COLS = 5;
   static final int FLAG_SHIFT = 1;
   static final int FLAG_MASK = 2;

   /**
    * Performs the same decode as decode, with runtime errors rethrown through ErrorWrapper.wrap.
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
               this.compassId = buffer.readInt(-1944086717) * 1982448595;
               this.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
               this.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
               this.hitmarksId = buffer.readInt(-1944086717) * 303530137;
               this.pkIconsId = buffer.readInt(-1944086717) * 526741701;
               this.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
               this.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
               this.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
               this.crossesId = buffer.readInt(-1944086717) * -1944336479;
               this.mapDotsId = buffer.readInt(-1944086717) * 689017759;
               this.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
               break;
            case 3:
               for(int row = 0; row < this.colorGrid.length; ++row) {
                  // Opcode 3 needs flag below -1941358514. With flag 0, the first row throws
                  // IllegalStateException before any value is read, while -2000000000 lets all
                  // fifteen values through.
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
               this.headArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1390773117) * 694492815;
               this.hintArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1580131412) * 66451615;
               break;
            case 6:
               this.compassId = buffer.readInt(-1944086717) * 1982448595;
               this.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
               this.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
               this.hitmarksId = buffer.readInt(-1944086717) * 303530137;
               this.pkIconsId = buffer.readInt(-1944086717) * 526741701;
               this.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
               this.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
               this.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
               this.crossesId = buffer.readInt(-1944086717) * -1944336479;
               this.mapDotsId = buffer.readInt(-1944086717) * 689017759;
               this.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
               // The extra int after the eleven ids is consumed so the next opcode is read from
               // the right place.
               buffer.readInt(-1944086717);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("aay.ax(").append(')').toString());
      }
   }

   /**
    * Decodes into this with no exception wrapping, so read failures propagate as thrown.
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
            this.compassId = buffer.readInt(-1944086717) * 1982448595;
            this.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
            this.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
            this.hitmarksId = buffer.readInt(-1944086717) * 303530137;
            this.pkIconsId = buffer.readInt(-1944086717) * 526741701;
            this.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
            this.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
            this.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
            this.crossesId = buffer.readInt(-1944086717) * -1944336479;
            this.mapDotsId = buffer.readInt(-1944086717) * 689017759;
            this.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
            break;
         case 3:
            for(int row = 0; row < this.colorGrid.length; ++row) {
               for(int col = 0; col < this.colorGrid[row].length; ++col) {
                  // Uses the same row-major order as the other decoders, so each cell receives the
                  // same stream position.
                  this.colorGrid[row][col] = PacketBuffer.readVarValue(buffer, -1881329049);
               }
            }
            break;
         case 5:
            // Both reads dereference ClientBuild.secondaryInstance, which must be set before
            // decoding reaches opcode 5.
            this.headArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1640595709) * 694492815;
            this.hintArrowModelId = PacketBuffer.readVersionedValue(buffer, ClientBuild.secondaryInstance.source, -1529344343) * 66451615;
            break;
         case 6:
            this.compassId = buffer.readInt(-1944086717) * 1982448595;
            this.mapEdgeId = buffer.readInt(-1944086717) * -238559843;
            this.mapScenesId = buffer.readInt(-1944086717) * -1236083761;
            this.hitmarksId = buffer.readInt(-1944086717) * 303530137;
            this.pkIconsId = buffer.readInt(-1944086717) * 526741701;
            this.prayerIconsId = buffer.readInt(-1944086717) * 297327927;
            this.mapFunctionsId = buffer.readInt(-1944086717) * 98298493;
            this.mapMarkersId = buffer.readInt(-1944086717) * 1123148035;
            this.crossesId = buffer.readInt(-1944086717) * -1944336479;
            this.mapDotsId = buffer.readInt(-1944086717) * 689017759;
            this.scrollbarsId = buffer.readInt(-1944086717) * 868410475;
            buffer.readInt(-1944086717);
         }
      }
   }

   /**
    * Each default is -1 times the multiplier that loadDefinition and decodeWithFlag apply, which
    * is what reading -1 would store. Example: compassId = -1 * 1982448595 = -1982448595.
    */
   public ObjectDefinition() {
      // Example with a negative multiplier: mapEdgeId = -1 * -238559843 = 238559843.
      this.compassId = -1982448595;
      this.mapEdgeId = 238559843;
      this.mapScenesId = 1236083761;
      this.hitmarksId = -303530137;
      this.pkIconsId = -526741701;
      this.prayerIconsId = -297327927;
      this.mapFunctionsId = -98298493;
      this.mapMarkersId = -1123148035;
      this.crossesId = 1944336479;
      this.mapDotsId = -689017759;
      this.scrollbarsId = -868410475;
      this.headArrowModelId = -694492815;
      this.hintArrowModelId = -66451615;
   }
}
