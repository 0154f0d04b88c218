/*
 * Defines one constant for each single bit of a 32-bit int, BIT_0 through BIT_31, each built from
 * that power of two. The value is stored multiplied by one constant and read back multiplied by
 * another, and getBitsValue, getBitsMasked, getBitsWithTag and getKey all return that same
 * product. BIT_0 and BIT_1 use field initializers, while the static block builds the rest.
 */
package unnamed;

public class BitFlag implements Indexable {
   public static final BitFlag BIT_25;
   static final BitFlag BIT_5;
   public static final BitFlag BIT_2;
   public static final BitFlag BIT_0 = new BitFlag(1);
   static final BitFlag BIT_4;
   public static final BitFlag BIT_8;
   public static final BitFlag BIT_30;
   static final BitFlag BIT_7;
   static final BitFlag BIT_6;
   static final BitFlag BIT_9;
   public static final BitFlag BIT_10;
   public static final BitFlag BIT_11;
   static final BitFlag BIT_14;
   static final BitFlag BIT_13;
   static final BitFlag BIT_31;
   static final BitFlag BIT_15;
   public static final BitFlag BIT_3;
   static final BitFlag BIT_17;
   static final BitFlag BIT_18;
   static final BitFlag BIT_19;
   static final BitFlag BIT_20;
   static final BitFlag BIT_22;
   public static final BitFlag BIT_16;
   static final BitFlag BIT_23;
   static final BitFlag BIT_24;
   static final BitFlag BIT_21;
   static final BitFlag BIT_26;
   public static final BitFlag BIT_27;
   static final BitFlag BIT_28;
   public static final BitFlag BIT_29;
   public static final BitFlag BIT_1 = new BitFlag(2);
   static final BitFlag BIT_12;
   /**
    * Stored in scaled form by the two-argument constructor; read it only through the getters,
    * which multiply it back.
    */
   final int bits;

   

   BitFlag(int value) {
      this(value, false);
   }

   
   @Override
   public int getBitsWithTag(byte tag) {
      try {
         return -1061080283 * this.bits;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xa.ao(" + ')');
      }
   }

   @Override
   public int getBitsValue() {
      return -1061080283 * this.bits;
   }

   BitFlag(int value, boolean flag) {
      // The boolean argument is not stored, so flags built with and without it behave identically.
      this.bits = value * 570142893;
   }

   
   @Override
   public int getBitsMasked() {
      return -1061080283 * this.bits;
   }

   
   static {
      BIT_2 = new BitFlag(4);
      BIT_3 = new BitFlag(8);
      BIT_4 = new BitFlag(16);
      BIT_5 = new BitFlag(32);
      BIT_6 = new BitFlag(64, true);
      BIT_7 = new BitFlag(128);
      BIT_8 = new BitFlag(256, true);
      BIT_9 = new BitFlag(512);
      BIT_10 = new BitFlag(1024);
      BIT_11 = new BitFlag(2048);
      BIT_12 = new BitFlag(4096);
      BIT_13 = new BitFlag(8192);
      BIT_14 = new BitFlag(16384);
      BIT_15 = new BitFlag(32768);
      BIT_16 = new BitFlag(65536);
      BIT_17 = new BitFlag(131072);
      BIT_18 = new BitFlag(262144);
      BIT_19 = new BitFlag(524288);
      BIT_20 = new BitFlag(1048576);
      BIT_21 = new BitFlag(2097152);
      BIT_22 = new BitFlag(4194304);
      BIT_23 = new BitFlag(8388608);
      BIT_24 = new BitFlag(16777216);
      BIT_25 = new BitFlag(33554432);
      BIT_26 = new BitFlag(67108864, true);
      BIT_27 = new BitFlag(134217728);
      BIT_28 = new BitFlag(268435456);
      BIT_29 = new BitFlag(536870912, true);
      BIT_30 = new BitFlag(1073741824, true);
      // Integer.MIN_VALUE is 1 << 31, the sign bit, which has no positive int form.
      BIT_31 = new BitFlag(Integer.MIN_VALUE);
   }

   @Override
   public int getKey(byte guard) {
      // The key of each flag is therefore the same number that the bit getters return.
      return this.getBitsWithTag(guard);
   }
}
