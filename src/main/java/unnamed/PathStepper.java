/*
 * updateMovement reads the scaled offsetY of a TextTable as a selector from 0 to 3. The selector
 * chooses which TileScene lookup resolves flags for the table's cursor position and rowCount. When
 * the flags are nonzero, it derives a direction, shape and orientation, then writes all three back
 * to the table. Any other selector, or zero flags, writes the defaults -1, 0 and 0.
 */
package unnamed;

public class PathStepper {

   static final int STEP_SIZE = 4;
   public static final int MAX_DEPTH = 1;
   public static final int MAX_STEPS = 242;
   static Archive3 sharedBuffer;

   PathStepper() throws Throwable {
      throw new Error();
   }

   static final void updateMovement(SceneNode node, TextTable table, int check) {
      try {
         TileScene scene = node.scene;
         long flags = 0L;
         // Defaults kept when no branch matches or the lookup yields zero flags.
         int direction = -1;
         int shape = 0;
         int orientation = 0;
         // The four checks are separate ifs, but the selector equals at most one of 0 to 3, so at
         // most one lookup runs. A check of 1764694987 or lower returns or throws in whichever
         // branch matches.
         if (0 == table.offsetY * -1828470631) {
            if (check <= 1764694987) {
               return;
            }

            flags = scene.resolveDirectional(-199779807 * table.cursorX, -1990002239 * table.cursorY, 671260731 * table.rowCount);
         }

         if (-1828470631 * table.offsetY == 1) {
            if (check <= 1764694987) {
               return;
            }

            flags = TileScene.resolveDiagonal(scene, -199779807 * table.cursorX, -1990002239 * table.cursorY, 671260731 * table.rowCount);
         }

         if (2 == table.offsetY * -1828470631) {
            if (check <= 1764694987) {
               return;
            }

            flags = scene.resolveFlagged(table.cursorX * -199779807, -1990002239 * table.cursorY, table.rowCount * 671260731);
         }

         if (3 == table.offsetY * -1828470631) {
            if (check <= 1764694987) {
               throw new IllegalStateException();
            }

            flags = scene.resolveBlocked(-199779807 * table.cursorX, -1990002239 * table.cursorY, table.rowCount * 671260731);
         }

         if (flags != 0L) {
            if (check <= 1764694987) {
               throw new IllegalStateException();
            }

            int stepFlags = scene.resolveStepFlags(table.cursorX * -199779807, -1990002239 * table.cursorY, 671260731 * table.rowCount, flags);
            // Direction comes from the resolved flags, while shape and orientation come from
            // stepFlags.
            direction = HealthBarDefinition.extractDirection(flags);
            // low five bits hold the shape, bits 6-7 the orientation
            shape = stepFlags & 31;
            // Example: stepFlags 138 gives shape 10 and orientation 2.
            orientation = stepFlags >> 6 & 3;
         }

         // All three fields are written on every successful call, so stale values never survive.
         table.colCount = -282246887 * direction;
         table.baseY = shape * -945715247;
         table.slotCount = -1043617573 * orientation;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ls.ds(" + ')');
      }
   }
}
