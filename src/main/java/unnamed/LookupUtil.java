/*
 * Two static helpers: one sums the quantities of a given item id in an item container found by id,
 * and one removes a leading icon tag from chat text. Neither reads the instance fields.
 */
package unnamed;

public final class LookupUtil {

   int unitA;
   int unitB;
   int unitC;
   int unitD;
   int unitE;
   int unitF;
   int unitG;
   int unitH;
   int unitI;
   int unitJ;
   int unitK;
   int unitL;
   int unitM;
   int unitN;
   int unitO;
   int unitP;
   int unitQ;
   int unitR;
   static final int TABLE_SIZE = 55;

   LookupUtil() {}

   /**
    * Returns 0 when the container is not found or itemId is -1. Matching slots are added together,
    * so itemIds [4, 7, 4] with quantities [1, 2, 5] give 6 for item 4. The loop runs over
    * quantities.length and reads itemIds at the same index.
    */
   static int countMatching(int containerId, int itemId, byte guard) {
      try {
         ItemContainerNode container = (ItemContainerNode)ComponentRegistry.lookup(ItemContainerNode.containers, containerId);
         if(null == container) {
            if(guard != 20) {
               throw new IllegalStateException();
            }

            return 0;
         }

         if(-1 == itemId) {
            if(guard != 20) {
               throw new IllegalStateException();
            }

            return 0;
         }

         int total = 0;

         for(int index = 0; index < container.quantities.length; ++index) {
            if(guard != 20) {
               throw new IllegalStateException();
            }

            if(container.itemIds[index] == itemId) {
               if(guard != 20) {
                  throw new IllegalStateException();
               }

               total += container.quantities[index];
            }
         }

         return total;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eq.ai(" + ')');
      }
   }

   /**
    * Only the first option with an icon id other than -1 whose tag starts the text is removed.
    * Options with icon id -1 are skipped.
    */
   static String stripPrefix(String text, byte guard) {
      try {
         ChatOptions[] options = ChatLine.getFlagTypes((short)1000);

         for(int index = 0; index < options.length; ++index) {
            ChatOptions option = options[index];
            if(-1 != option.iconId * 116266217) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               }

               if(text.startsWith(WorldMapRendererImpl.imgTag(option.iconId * 116266217, (byte)-64))) {
                  if(guard <= 1) {
                     throw new IllegalStateException();
                  }

                  // Removes 6 characters plus the digit count of the icon id; an id of 12 removes
                  // 8 characters.
                  text = text.substring(6 + Integer.toString(option.iconId * 116266217).length());
                  break;
               }
            }
         }

         return text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eq.he(" + ')');
      }
   }

}
