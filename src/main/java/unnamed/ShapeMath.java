/*
 * Static geometry helpers for rotated rectangles and quadrilaterals, plus a 17-entry direction
 * flag table filled when the class loads. computeRotatedBounds rotates a shape's offset and
 * half-extents by a position's angle, finds the four corners and returns their axis-aligned
 * bounding Region. The intersection tests check a quadrilateral, given as four corners in order,
 * against a segment or an axis-aligned rectangle, delegating the triangle and segment checks to
 * other classes. The constructor throws, so only the static members are used.
 */
package unnamed;

public class ShapeMath {
   static final int VALUE_32 = 32;
   static final int VALUE_16 = 16;
   static final int VALUE_64 = 64;
   static final int VALUE_20 = 20;
   static final int VALUE_256 = 256;
   /**
    * Entry 0 is 0. Entry 1 + angle/128 holds the flags for each angle value 0, 128, …, 1920, which
    * fills entries 1 to 16.
    */
   static final int[] flagTable = new int[17];
   static final int VALUE_128 = 128;
   public static final int VALUE_112 = 112;
   static Store cachedHandler;

   static {
      initFlagTable();
   }

   static boolean anyEdgeCrosses(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int segStartX, int segStartY, int segEndX, int segEndY) {
      // Tests the quad's edges 0→1, 1→2, 2→3 and 3→0 against the segment, stopping at the first
      // hit.
      return ChainOp7Record.segmentsIntersect(x0, y0, x1, y1, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x1, y1, x2, y2, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x2, y2, x3, y3, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x3, y3, x0, y0, segStartX, segStartY, segEndX, segEndY, -1574631137);
   }

   public static Region computeRotatedBounds(Position position, RotatedShape shape) {
      // The shape's fields are stored scaled, and each multiplication reads back the working
      // value.
      int offsetX = shape.offsetX * -2039927263;
      int offsetY = shape.offsetY * -413284473;
      int halfWidth = shape.halfWidth * 470926821;
      int halfHeight = -739575803 * shape.halfHeight;
      int angle = position.getAngle(503561617);
      int baseX = position.getX(1777221751);
      int baseY = position.getY((short)20041);
      // These act as the cosine and sine of the angle in the rotation formulas below.
      double cos = ValueEnum.fixedToDouble(angle, (byte) -86);
      double sin = ValueEnum.bitsToFixedDouble(angle, 401116540);
      // Rotates the offset: x' = x·cos − y·sin and y' = x·sin + y·cos, then adds the result to the
      // base point to get the centre.
      int rotatedX = (int)((double)offsetX * cos - sin * (double)offsetY);
      int rotatedY = (int)(cos * (double)offsetY + sin * (double)offsetX);
      int centerX = baseX + rotatedX;
      int centerY = baseY + rotatedY;
      // With cos 1 and sin 0, dx1 = dx2 = halfWidth and dy1 = dy2 = halfHeight, so the four
      // corners are the centre plus or minus each half-extent.
      int dx1 = (int)(cos * (double)halfWidth - sin * (double)halfHeight);
      int dy1 = (int)(cos * (double)halfHeight + sin * (double)halfWidth);
      int dx2 = (int)(sin * (double)halfHeight + cos * (double)halfWidth);
      int dy2 = (int)(cos * (double)halfHeight - sin * (double)halfWidth);
      int x1 = centerX - dx1;
      int y1 = centerY + dy1;
      int x2 = centerX + dx2;
      int y2 = centerY + dy2;
      int x3 = centerX + dx1;
      int y3 = centerY - dy1;
      int x4 = centerX - dx2;
      int y4 = centerY - dy2;
      int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
      int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
      int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
      int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
      // Adds one because both edge coordinates count as inside; minX 0 and maxX 9 give width 10.
      return Region.obtainRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
   }

   // Shrinks the rectangle by one on each side, then tests corner containment and edge crossings.
   static boolean rectIntersectsPoly(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int left, int top, int right, int bottom) {
      // After shrinking, a quad corner lying exactly on the original border fails the inclusive
      // tests below. Touching the rectangle's outline alone therefore does not count.
      ++left;
      ++top;
      --right;
      --bottom;
      // First check: any quad corner inside the shrunken rectangle.
      if (x0 >= left && x0 <= right && y0 >= top && y0 <= bottom) {
         return true;
      } else if (x1 >= left && x1 <= right && y1 >= top && y1 <= bottom) {
         return true;
      } else if (x2 >= left && x2 <= right && y2 >= top && y2 <= bottom) {
         return true;
      } else if (x3 >= left && x3 <= right && y3 >= top && y3 <= bottom) {
         return true;
      } else if (!Triangles.containsPoint(left, top, x0, y0, x1, y1, x2, y2, -435140874) && !Triangles.containsPoint(left, bottom, x0, y0, x1, y1, x2, y2, 1668761160) && !Triangles.containsPoint(right, top, x0, y0, x1, y1, x2, y2, 466953993) && !Triangles.containsPoint(right, bottom, x0, y0, x1, y1, x2, y2, -1960016108)) {
         // Otherwise the result depends on edge crossings, testing the rectangle's top, right,
         // bottom and left edges against the quad edges in turn.
         return QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, left, top, right, top, -505901693) ? true : (QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, right, top, right, bottom, -741337411) ? true : (QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, right, bottom, left, bottom, 908370095) ? true : QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, left, bottom, left, top, -998707090)));
      } else {
         return true;
      }
   }

   static boolean anyEdgeIntersects(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int segStartX, int segStartY, int segEndX, int segEndY) {
      // Same four-edge test as anyEdgeCrosses.
      return ChainOp7Record.segmentsIntersect(x0, y0, x1, y1, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x1, y1, x2, y2, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x2, y2, x3, y3, segStartX, segStartY, segEndX, segEndY, -1574631137) || ChainOp7Record.segmentsIntersect(x3, y3, x0, y0, segStartX, segStartY, segEndX, segEndY, -1574631137);
   }

   static void initFlagTable() {
      flagTable[0] = 0;

      for(int angle = 0; angle < 2048; angle += 128) {
         // Maps angles 0, 128, …, 1920 to indices 1 to 16.
         int index = 1 + (angle >> 7);
         int flags = 0;
         // For example, angle 640 gets 272, then 1088 is ORed in because 640 is above 512, giving
         // 1360 stored at index 6. Angle 0 gets 2176 | 48 = 2224 at index 1.
         if (angle > 0 && angle < 1024) {
            flags = 272;
         }

         if (angle > 512 && angle < 1536) {
            flags |= 1088;
         }

         if (angle > 1024) {
            flags |= 544;
         }

         if (angle > 1536 || angle < 512) {
            flags |= 2176;
         }

         // Only the exact values 0 and 1024, or 512 and 1536, add these extra bits.
         if (0 == angle || 1024 == angle) {
            flags |= 48;
         }

         if (512 == angle || 1536 == angle) {
            flags |= 1152;
         }

         flagTable[index] = flags;
      }

   }

   /**
    * Fills flagTable with exactly the same entries as initFlagTable, so calling it again leaves
    * the table unchanged.
    */
   static void initFlagTableB() {
      flagTable[0] = 0;

      for(int angle = 0; angle < 2048; angle += 128) {
         int index = 1 + (angle >> 7);
         int flags = 0;
         if (angle > 0 && angle < 1024) {
            flags = 272;
         }

         if (angle > 512 && angle < 1536) {
            flags |= 1088;
         }

         if (angle > 1024) {
            flags |= 544;
         }

         if (angle > 1536 || angle < 512) {
            flags |= 2176;
         }

         if (0 == angle || 1024 == angle) {
            flags |= 48;
         }

         if (512 == angle || 1536 == angle) {
            flags |= 1152;
         }

         flagTable[index] = flags;
      }

   }

   /**
    * Same steps and result as rectIntersectsPoly.
    */
   static boolean rectIntersectsPolyStrict(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int left, int top, int right, int bottom) {
      ++left;
      ++top;
      --right;
      --bottom;
      if (x0 >= left && x0 <= right && y0 >= top && y0 <= bottom) {
         return true;
      } else if (x1 >= left && x1 <= right && y1 >= top && y1 <= bottom) {
         return true;
      } else if (x2 >= left && x2 <= right && y2 >= top && y2 <= bottom) {
         return true;
      } else if (x3 >= left && x3 <= right && y3 >= top && y3 <= bottom) {
         return true;
      } else if (!Triangles.containsPoint(left, top, x0, y0, x1, y1, x2, y2, -1155902207) && !Triangles.containsPoint(left, bottom, x0, y0, x1, y1, x2, y2, -60432193) && !Triangles.containsPoint(right, top, x0, y0, x1, y1, x2, y2, -438425185) && !Triangles.containsPoint(right, bottom, x0, y0, x1, y1, x2, y2, -1652745678)) {
         return QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, left, top, right, top, -2143088853) ? true : (QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, right, top, right, bottom, -2066675947) ? true : (QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, right, bottom, left, bottom, -1998985488) ? true : QuadEdges.intersectsSegment(x0, y0, x1, y1, x2, y2, x3, y3, left, bottom, left, top, 185808358)));
      } else {
         return true;
      }
   }

   /**
    * Same computation as computeRotatedBounds.
    */
   public static Region computeRotatedBoundsB(Position position, RotatedShape shape) {
      int offsetX = shape.offsetX * -2039927263;
      int offsetY = shape.offsetY * -413284473;
      int halfWidth = shape.halfWidth * 470926821;
      int halfHeight = -739575803 * shape.halfHeight;
      int angle = position.getAngle(1584508722);
      int baseX = position.getX(899899344);
      int baseY = position.getY((short)26175);
      double cos = ValueEnum.fixedToDouble(angle, (byte) -32);
      double sin = ValueEnum.bitsToFixedDouble(angle, -2013912516);
      int rotatedX = (int)((double)offsetX * cos - sin * (double)offsetY);
      int rotatedY = (int)(cos * (double)offsetY + sin * (double)offsetX);
      int centerX = baseX + rotatedX;
      int centerY = baseY + rotatedY;
      int dx1 = (int)(cos * (double)halfWidth - sin * (double)halfHeight);
      int dy1 = (int)(cos * (double)halfHeight + sin * (double)halfWidth);
      int dx2 = (int)(sin * (double)halfHeight + cos * (double)halfWidth);
      int dy2 = (int)(cos * (double)halfHeight - sin * (double)halfWidth);
      int x1 = centerX - dx1;
      int y1 = centerY + dy1;
      int x2 = centerX + dx2;
      int y2 = centerY + dy2;
      int x3 = centerX + dx1;
      int y3 = centerY - dy1;
      int x4 = centerX - dx2;
      int y4 = centerY - dy2;
      int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
      int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
      int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
      int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
      return Region.obtainRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
   }

   
   ShapeMath() throws Throwable {
      // Throws on any construction attempt, so the class has no instances.
      throw new Error();
   }

   public static boolean isInsideBounds(MessageSender sink, int left, int top, int right, int bottom) {
      // The circle test runs first. When it fails, the result is false without reading the sink's
      // corners. Otherwise the result is whether the quad through corners 0 to 3 overlaps the
      // rectangle.
      return !ValueComparator.circleIntersectsRect(sink, left, top, right, bottom, 1306995227) ? false : ChatMessages.quadOverlapsRect(MessageSender.getXAt(sink, 0, 1683523616), sink.getYAt(0, 583693135), MessageSender.getXAt(sink, 1, 685968540), sink.getYAt(1, 1895487591), MessageSender.getXAt(sink, 2, 986919109), sink.getYAt(2, -3692185), MessageSender.getXAt(sink, 3, 1344996680), sink.getYAt(3, 968471540), left, top, right, bottom, 1386308613);
   }

   public static boolean isInsideBoundsAlt(MessageSender sink, int left, int top, int right, int bottom) {
      if (!ValueComparator.circleIntersectsRect(sink, left, top, right, bottom, 1290542451)) {
         return false;
      } else {
         // Gives the same result as isInsideBounds.
         boolean overlaps = false;
         overlaps = ChatMessages.quadOverlapsRect(MessageSender.getXAt(sink, 0, 1815428523), sink.getYAt(0, 1881915754), MessageSender.getXAt(sink, 1, 2143801993), sink.getYAt(1, 2031794037), MessageSender.getXAt(sink, 2, 38798977), sink.getYAt(2, 1853026247), MessageSender.getXAt(sink, 3, 1508296487), sink.getYAt(3, 2018869430), left, top, right, bottom, 1386308613);
         return overlaps ? true : false;
      }
   }

   /**
    * Another copy of initFlagTable, producing identical table contents.
    */
   static void initFlagTableC() {
      flagTable[0] = 0;

      for(int angle = 0; angle < 2048; angle += 128) {
         int index = 1 + (angle >> 7);
         int flags = 0;
         if (angle > 0 && angle < 1024) {
            flags = 272;
         }

         if (angle > 512 && angle < 1536) {
            flags |= 1088;
         }

         if (angle > 1024) {
            flags |= 544;
         }

         if (angle > 1536 || angle < 512) {
            flags |= 2176;
         }

         if (0 == angle || 1024 == angle) {
            flags |= 48;
         }

         if (512 == angle || 1536 == angle) {
            flags |= 1152;
         }

         flagTable[index] = flags;
      }

   }
}
