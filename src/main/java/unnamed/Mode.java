/*
 * Defines four fixed Mode constants, ZERO to THREE, whose rank and level equal their index, and
 * returns the level through three accessors that apply the same multiplier. values and valuesCopy
 * list the constants in that order. The static helpers read a field off another object, advance a
 * shared counter in ClientState2, or fetch a world entity at the client's current index.
 */
package unnamed;

public class Mode implements KeyedConstant {
   static final Mode THREE;
   static final Mode ONE;
   static final int OFFSET = -30;
   public static final Mode ZERO = new Mode(0, 0);
   public final int rank;
   int level;
   public static final Mode TWO;
   static int counter;
   public static final int LIMIT = 99;

   static {
      // Class initialisation runs this block before any static method, so values never sees a null
      // constant.
      ONE = new Mode(1, 1);
      TWO = new Mode(2, 2);
      THREE = new Mode(3, 3);
   }

   public static short[] getBuffer(NpcDefinition frame) {
      return frame.samples;
   }

   @Override
   public int levelValue() {
      return 763162069 * this.level;
   }

   @Override
   public int getKey(byte check) {
      try {
         return 763162069 * this.level;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kz.ao(" + ')');
      }
   }

   public static SceneObject getTable(ErrorPresenter presenter) {
      return presenter.sceneObject;
   }

   // Both values are stored multiplied by a constant; getters multiply by its inverse.
   Mode(int rank, int level) {
      this.rank = rank * -884089753;
      this.level = 1487725437 * level;
   }

   public static Mode[] values() {
      return new Mode[]{ZERO, ONE, TWO, THREE};
   }

   @Override
   public int levelAlt() {
      return 763162069 * this.level;
   }

   public static Mode[] valuesCopy() {
      return new Mode[]{ZERO, ONE, TWO, THREE};
   }

   public static int advance(int check) {
      try {
         // The sum is stored back before refresh runs, and the result comes from it, not from a
         // later read.
         int next = ClientState2.sequence += 200300605;
         client.refresh(-1);
         return next * -2060124395 - 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kz.ag(" + ')');
      }
   }

   public static WorldEntity lookupSprite(int check) {
      try {
         return (WorldEntity)ClientState2.world.worldEntities.get(client.currentIndex * -1948359803);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kz.eh(" + ')');
      }
   }
}
