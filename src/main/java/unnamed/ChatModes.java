/*
 * Holds static predicates that test an int code against fixed values and ranges, along with some
 * code constants and two small field accessors. The class cannot be instantiated. The
 * isSpecialChat family tries HslColor.isValidMode, then 7 to 13, then ErrorPresenter.isErrorType,
 * then ArrayUtil.isInRange61to67, and stops at the first test that holds.
 */
package unnamed;

public class ChatModes {

   public static final int MAX_LENGTH = 256;

   static final int TYPE_PUBLIC = 2;

   static final int TYPE_CLAN = 7;

   static final int TYPE_PRIVATE = 17;

   static final int TYPE_TRADE = 18;

   static final int TYPE_DUEL = 26;

   static final int TYPE_GROUP = 60;

   static final int TYPE_FRIEND = 5;

   static final int TYPE_SYSTEM = 99;

   static final int TYPE_GAME = 3;

   public static final String DATE_INVALID_MESSAGE = "Date not valid.";


   /**
    * The separate 16, 17 and 18..22 tests join into one span from 16 to 22, so 19 passes and 23
    * fails.
    */
   static final boolean isRangeA(int val) {
      return val == 16 || val == 17 || val >= 18 && val <= 22;
   }

   /**
    * True for 14, 15 and 44 through 51; isRangeE and isRangeI test the same set.
    */
   static final boolean isRangeB(int val) {
      return val == 14 || val == 15 || val >= 44 && val <= 51;
   }

   /**
    * Short-circuits: for 9, once HslColor.isValidMode returns false the 7..13 test holds, and the
    * last two calls never run.
    */
   static final boolean isSpecialChat(int val) {
      boolean result = HslColor.isValidMode(val, 1462499185);
      if(!result) {
         result = val == 7 || 8 == val || val >= 9 && val <= 13;
      }

      return result || ErrorPresenter.isErrorType(val, (byte) -57) || ArrayUtil.isInRange61to67(val, (byte) 86);
   }

   static final boolean isRangeC(int val) {
      return val >= 61 && val <= 67;
   }

   /**
    * Throwing Error makes every construction fail, and every member is static.
    */
   ChatModes() throws Throwable {
      throw new Error();
   }

   /**
    * Matches 1 through 6 and 1001; isRangeF is the same test.
    */
   static final boolean isRangeD(int val) {
      return 1 == val || 2 == val || val >= 3 && val <= 6 || val == 1001;
   }

   static final boolean isRangeE(int val) {
      return val == 14 || val == 15 || val >= 44 && val <= 51;
   }

   static final boolean isRangeF(int val) {
      return 1 == val || 2 == val || val >= 3 && val <= 6 || val == 1001;
   }

   public static int lengthOf(CurveTrack track) {
      if(track == null) {
         track.getLength();
      }

      // A null nodes array gives 0, as an empty one would.
      if(track.nodes == null) {
         return 0;
      } else {
         return track.nodes.length;
      }
   }

   static final boolean isRangeG(int val) {
      return val >= 61 && val <= 67;
   }

   static final boolean isRangeH(int val) {
      return val >= 61 && val <= 67;
   }

   static final boolean isSpecialChatAlt(int val) {
      boolean result = HslColor.isValidMode(val, 1462499185);
      if(!result) {
         result = val == 7 || 8 == val || val >= 9 && val <= 13;
      }

      return result || ErrorPresenter.isErrorType(val, (byte) -58) || ArrayUtil.isInRange61to67(val, (byte) 57);
   }

   public static boolean isFlagSet(VolumePreferences entry) {
      return entry.rememberLogin;
   }

   static final boolean isSpecialChatOther(int val) {
      boolean result = HslColor.isValidMode(val, 1462499185);
      if(!result) {
         result = val == 7 || 8 == val || val >= 9 && val <= 13;
      }

      return result || ErrorPresenter.isErrorType(val, (byte) -58) || ArrayUtil.isInRange61to67(val, (byte) 53);
   }

   static final boolean isSpecialChatThird(int val) {
      boolean result = HslColor.isValidMode(val, 1462499185);
      if(!result) {
         result = val == 7 || 8 == val || val >= 9 && val <= 13;
      }

      return result || ErrorPresenter.isErrorType(val, (byte) -54) || ArrayUtil.isInRange61to67(val, (byte) 21);
   }

   static final boolean isRangeI(int val) {
      return val == 14 || val == 15 || val >= 44 && val <= 51;
   }
}
