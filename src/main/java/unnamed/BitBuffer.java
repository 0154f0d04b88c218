/*
 * Reads bit fields, lowest bit first, from a byte array through a cursor of a byte position and a
 * bit offset within that byte. setBuffer, init or resetBuffer must run first to attach the array
 * and place the cursor at a byte offset with a bit offset of zero. Each read then advances the
 * shared cursor, so calls must follow the order of the encoded fields. Two static helpers, one
 * drawing a minimap hint marker and one computing a model's bounding radius, share no state with
 * the cursor.
 */
package unnamed;

import java.util.Iterator;

public class BitBuffer {
   // Positions are kept multiplied by fixed constants and multiplied back on every read.
   int bytePos;
   int bitPos;
   byte[] buffer;

   void setBuffer(byte[] data, int offset) {
      this.buffer = data;
      // Stored scaled, so that subtracting the fixed step later moves exactly one byte forward.
      this.bytePos = offset * -327867251;
      this.bitPos = 0;
   }

   /**
    * Same algorithm as readBits, but guard must exceed the fixed threshold or an
    * IllegalStateException is thrown, and any RuntimeException is wrapped with a tag.
    */
   int readBitsChecked(int count, int guard) {
      try {
         int result = 0;

         int shift;
         // Each pass drains whatever remains of the current byte, from the bit offset up to bit 7,
         // then moves to the next whole byte.
         for(shift = 0; count >= 8 - 956913223 * this.bitPos; ) {
            if(guard <= 207380527) {
               throw new IllegalStateException();
            }

            int chunk = 8 - 956913223 * this.bitPos;
            int mask = (1 << chunk) - 1;
            int bitOffset = 956913223 * this.bitPos;
            result += (this.buffer[2057256517 * this.bytePos] >> bitOffset & mask) << shift;
            this.bitPos = 0;
            // Subtracting the step adds one to the decoded byte index, matching the scaling used
            // in setBuffer.
            this.bytePos -= 327867251;
            count -= chunk;
            shift += chunk;
         }

         // Leftover bits, fewer than the rest of the current byte, come from its low end, and the
         // cursor stays inside that byte.
         if(count > 0) {
            if(guard <= 207380527) {
               throw new IllegalStateException();
            }

            int mask = (1 << count) - 1;
            int bitOffset = 956913223 * this.bitPos;
            result += (this.buffer[this.bytePos * 2057256517] >> bitOffset & mask) << shift;
            this.bitPos += count * -1771998345;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "db.ax(" + ')');
      }
   }

   /**
    * Extracts the single bit at the current offset, then advances one bit, carrying into the next
    * byte once the offset reaches 8.
    */
   int readBit() {
      int bit = this.buffer[this.bytePos * 2057256517] >> 956913223 * this.bitPos & 1;
      this.bitPos -= 1771998345;
      // The shift by 3 is 1 only when the offset has just reached 8, so the byte moves forward
      // only at a byte boundary.
      this.bytePos += -327867251 * (956913223 * this.bitPos >> 3);
      // Masking with 7 wraps offset 8 back to 0 while leaving smaller offsets unchanged.
      this.bitPos = -1771998345 * (956913223 * this.bitPos & 7);
      return bit;
   }

   /**
    * Builds the result by placing each chunk above the bits already read; for example, with a bit
    * offset of 3 and a count of 10, bits 3 to 7 of the current byte fill result bits 0 to 4, then
    * bits 0 to 4 of the next byte fill bits 5 to 9, leaving the cursor at bit offset 5.
    */
   int readBits(int count) {
      int result = 0;

      int shift;
      for(shift = 0; count >= 8 - 956913223 * this.bitPos; ) {
         int chunk = 8 - 956913223 * this.bitPos;
         int mask = (1 << chunk) - 1;
         int bitOffset = 956913223 * this.bitPos;
         result += (this.buffer[2057256517 * this.bytePos] >> bitOffset & mask) << shift;
         this.bitPos = 0;
         this.bytePos -= 327867251;
         count -= chunk;
         shift += chunk;
      }

      if(count > 0) {
         int mask = (1 << count) - 1;
         int bitOffset = 956913223 * this.bitPos;
         result += (this.buffer[2057256517 * this.bytePos] >> bitOffset & mask) << shift;
         this.bitPos += count * -1771998345;
      }

      return result;
   }

   BitBuffer() {
      this.bytePos = 0;
      this.bitPos = 0;
      this.buffer = null;
   }

   /**
    * Static form of resetBuffer: attaches data to target and places its cursor at offset with bit
    * offset zero.
    */
   public static void init(BitBuffer target, byte[] data, int offset, int unused) {
      if(target == null) {
         target.resetBuffer(data, offset, offset);
      }

      try {
         target.buffer = data;
         target.bytePos = offset * -327867251;
         target.bitPos = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "db.ai(" + ')');
      }
   }

   int readBitWide() {
      int bit = this.buffer[2057256517 * this.bytePos] >> 956913223 * this.bitPos & 1;
      this.bitPos -= 1771998345;
      this.bytePos += -327867251 * (956913223 * this.bitPos >> 3);
      this.bitPos = -1771998345 * (956913223 * this.bitPos & 7);
      return bit;
   }

   /**
    * Picks where to draw the hint marker from type: 1 looks up an NPC across world views, 2 uses a
    * tile position, 3 looks up a player and 4 looks up a world entity. Every case draws the same
    * marker sprite, and other types draw nothing.
    */
   static void drawHintArrow(SceneNode scene, int x, int y, PackedInt packed, SpriteMask checksum, int type, int guard) {
      try {
         NpcEntity actor;
         if(type == 1) {
            if(guard >= 163033791) {
               throw new IllegalStateException();
            }

            int targetId = client.hintTarget.getTargetIndex(1506417512);
            Iterator iterator = client.worldViews.iterator();

            // Stops at the first world view whose actor list holds the target id, and actor stays
            // null when none matches.
            while(true) {
               if(!iterator.hasNext()) {
                  actor = null;
                  break;
               }

               if(guard >= 163033791) {
                  throw new IllegalStateException();
               }

               SceneNode candidate = (SceneNode)iterator.next();
               actor = (NpcEntity)candidate.actors.findById(targetId);
               if(actor != null) {
                  if(guard >= 163033791) {
                     throw new IllegalStateException();
                  }

                  break;
               }
            }

            if(null != actor) {
               if(guard >= 163033791) {
                  throw new IllegalStateException();
               }

               MinimapRenderer.drawWorldSprite(actor.getSceneNode(-185857165), actor.localX * -645472107, actor.localY * -1037253057, x, y, packed, MarkerSprites.mapMarkers[1], checksum);
            }
         } else {
            SceneNode targetScene;
            Sprite sprite;
            if(type == 2) {
               if(guard >= 163033791) {
                  // Unlike the other branches, a failed guard here returns silently without
                  // drawing.
                  return;
               }

               targetScene = client.worldViews.getSceneAt(client.hintTarget.getTileX((byte)-29), client.hintTarget.getTileY(-438006275), (byte)88);
               sprite = MarkerSprites.mapMarkers[1];
               // Converts the tile position to coordinates relative to the found scene's base
               // before adding the hint's fine offset.
               int delta = client.hintTarget.getTileX((byte)-47) - targetScene.baseX * 1765402079;
               int key = -1840874270;
               int convertedX = Position2.convert(delta, key);
               int markerX = client.hintTarget.getOffsetX(-1875338215) + convertedX;
               delta = client.hintTarget.getTileY(320727452) - targetScene.baseY * -520787235;
               key = -2042232135;
               int convertedY = Position2.convert(delta, key);
               int offsetKey = -194471782;
               int markerY = client.hintTarget.getOffsetY(offsetKey) + convertedY;
               MinimapRenderer.drawWorldSprite(targetScene, markerX, markerY, x, y, packed, sprite, checksum);
            } else if(3 == type) {
               if(guard >= 163033791) {
                  throw new IllegalStateException();
               }

               PlayerEntity player = SceneLoader.findLinked(client.hintTarget.getTargetIndex(1506417512), client.worldViews, (short)-27296);
               if(player != null) {
                  if(guard >= 163033791) {
                     throw new IllegalStateException();
                  }

                  MinimapRenderer.drawWorldSprite(player.getSceneNode(-1522126574), player.localX * -645472107, -1037253057 * player.localY, x, y, packed, MarkerSprites.mapMarkers[1], checksum);
               }
            } else if(type == 4) {
               int targetId = client.hintTarget.getTargetIndex(1506417512);
               WorldEntity entity = (WorldEntity)ClientState2.world.entities.lookup(targetId);
               if(null != entity) {
                  if(guard >= 163033791) {
                     throw new IllegalStateException();
                  }

                  MinimapRenderer.drawWorldSprite(ClientState2.world, entity.getX(918921951), entity.getY(1583704870), x, y, packed, MarkerSprites.mapMarkers[1], checksum);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "db.ag(" + ')');
      }
   }

   /**
    * Same single-bit read as readBit, with any RuntimeException wrapped and tagged.
    */
   int readBitChecked(byte unused) {
      try {
         int bit = this.buffer[this.bytePos * 2057256517] >> 956913223 * this.bitPos & 1;
         this.bitPos -= 1771998345;
         this.bytePos += -327867251 * (956913223 * this.bitPos >> 3);
         this.bitPos = -1771998345 * (956913223 * this.bitPos & 7);
         return bit;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "db.ao(" + ')');
      }
   }

   /**
    * Radius is the ceiling of the largest distance from the origin to any vertex: a vertex at (3,
    * 4, 0) gives a squared distance of 25, so the radius is 5, the height is 5 and the diameter is
    * 10.
    */
   public static void computeRadius(Model model) {
      if(model == null) {
         model.reset();
      } else {
         // A boundsType of 2 marks the bounds as already computed, so repeated calls do no work.
         if(model.boundsType != 2) {
            model.boundsType = 2;
            // With no vertices the maximum stays 0, so the radius, height and diameter all become
            // 0.
            float maxSquared = 0.0F;

            for(int i = 0; i < model.vertexCount; ++i) {
               float vx = model.verticesX[i];
               float vy = model.verticesY[i];
               float vz = model.verticesZ[i];
               float squared = vx * vx + vz * vz + vy * vy;
               if(squared > maxSquared) {
                  maxSquared = squared;
               }
            }

            model.radius = (int)Math.ceil(Math.sqrt((double)maxSquared));
            model.height = model.radius;
            model.diameter = model.radius + model.radius;
         }
      }
   }

   /**
    * Rewinds to a new array, so any partial bit position from earlier reads is discarded.
    */
   void resetBuffer(byte[] data, int offset, int unused) {
      try {
         this.buffer = data;
         this.bytePos = offset * -327867251;
         this.bitPos = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "db.ai(" + ')');
      }
   }
}
