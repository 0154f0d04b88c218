/*
 * Sizing helpers: computeStep walks up to eight capacity tiers from a starting count, and
 * roundUpPow2 rounds up to a power of two, which capacityFor reuses. The five static instances get
 * ordinals 0 to 4, which the constructor does not keep.
 */
package unnamed;

public class SizeUtil {
	
	  static final int MAX_CAPACITY = 200;
	  static final SizeUtil SMALL;
	  static final SizeUtil MEDIUM;
	  static final int LIMIT = 161;
	  static final SizeUtil HUGE;
	  static final SizeUtil LARGE;
	  static final SizeUtil NONE;

	  SizeUtil(final int ordinal) {
	  }

	  // returns the first step whose cumulative capacity reaches the requested capacity
	  static int computeStep(final int countSoFar, final int capacity, final byte operations) {
	      try {
	         int stepIndex = 0;

	         int baseCapacity;
	         // Each tier reaches 30 beyond the running base. The base then grows by 30 plus 20
	         // after steps 1 and 3, or plus 5 otherwise. From 0 with capacity 100 the tier tops
	         // are 30, 65 and 115, so step 2 is returned.
	         for(baseCapacity = countSoFar; stepIndex < 8; ++stepIndex) {
		        if (operations == 14) {
	               throw new IllegalStateException();
		        } if (capacity <= baseCapacity + 30) {
		           if (operations == 14) {
		              throw new IllegalStateException();
		           }

	               return stepIndex;
	            }

	            baseCapacity += 30;
	            int increment;
	            if (1 != stepIndex) {
	               if (operations == 14) {
	                  throw new IllegalStateException();
	               }

	               if (3 != stepIndex) {
	                  increment = 5;
	               } else {
	                  if (operations == 14) {
	                     throw new IllegalStateException();
	                  }

	                  increment = 20;
	               }
	            } else {
	               increment = 20;
	            }

	            baseCapacity += increment;
	         }

	         // A capacity beyond all eight tiers also returns 0, the same result as the first
	         // tier.
	         return 0;
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap(e, "ox.aw(" + ')');
	      }
	   }
	  

	   public static int roundUpPow2(final int input, final int unused) {
		      try {
		         int value = input;
		         // Decrementing first keeps exact powers unchanged: 64 becomes 63, stays 63 after
		         // smearing, then returns 64. 100 becomes 99, smears to 127, then returns 128. 0
		         // comes back as 0, and inputs above 2^30 wrap to Integer.MIN_VALUE.
		         value--;
		         value |= value >>> 1;
		         value |= value >>> 2;
		         value |= value >>> 4;
		         value |= value >>> 8;
		         value |= value >>> 16;
		         return value + 1;
		      } catch (RuntimeException e) {
		         throw ErrorWrapper.wrap(e, "ox.ad(" + ')');
		      }
		   }
	 
	static {

		NONE = new SizeUtil(0);
	    SMALL = new SizeUtil(1);
	    MEDIUM = new SizeUtil(2);
	    LARGE = new SizeUtil(3);
	    HUGE = new SizeUtil(4);
	}

	/**
	 * The table capacity for count entries: count rounded up to a power of two.
	 */
	public static int capacityFor(final int count, final int unused) {
		return roundUpPow2(count, unused);
	}
}
