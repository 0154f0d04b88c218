/*
 * Static helpers for quiet sleeping, for folding a shift value before a location validation, and
 * for sorting a key array over its full range. The constructor always throws Error.
 */
package unnamed;

public class MathUtils2 {

    // Delays that are a multiple of 10 ms are slept in two parts
    public static final void sleepQuietly(long millis) {

        // Non-positive delays return at once. Example: 20 sleeps 19 then 1, while 25 sleeps 25 in
        // one call. An interruption ends only the current part and is dropped, and Thread.sleep
        // clears the interrupt status when it throws.
        if(millis<=0L)
            return;

        if(millis%10L==0L){
            long shortened=millis-1L;

            try{
                Thread.sleep(shortened);
            }catch(InterruptedException e){}

            try{
                Thread.sleep(1L);
            }catch(InterruptedException e){}

        }else
            try{
                Thread.sleep(millis);
            }catch(InterruptedException e){}

    }
    // Delays that are a multiple of 10 ms are slept in two parts
    public static final void sleepMillis(long millis) {

        // Takes the same steps and gives the same results as sleepQuietly.
        if(millis<=0L)
            return;

        if(millis%10L==0L){
            long shortened=millis-1L;

            try{
                Thread.sleep(shortened);
            }catch(InterruptedException e){}

            try{
                Thread.sleep(1L);
            }catch(InterruptedException e){}

        }else
            try {
                Thread.sleep(millis);
            }catch(InterruptedException e) {}

    }

    static final boolean isLevelInRange(int value,int shift,int mode) {
        try {
            LocationDefinition copier=ObjectDefinitionCache.copierFor(value,1304058065);
            // Shift 11 becomes 10 and shifts 5 to 8 become 4; for example, 7 becomes 4 while 9 and
            // 10 pass unchanged. A mode at or below -1938170410 throws only when one of these
            // remaps happens.
            if(shift==11){
                if(mode <= -1938170410){throw new IllegalStateException();}
                shift=10;
            }if(shift >= 5 && shift <= 8){
                if(mode <= -1938170410){throw new IllegalStateException();}
                shift=4;
            }
            return LocationDefinition.validate(copier,shift,-1433308769);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jz.ac()");
        }
    }

    public static void sortByKeys(float[] keys,int[] vals,byte unit) {
        try {
            ConcurrentTaskRunner.quickSortByKey(keys,vals,0,keys.length-1,-1430160712);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jz.av()");
        }
    }

    static final String DECIMAL_PREFIX="decimal_";
    public static final int SIZE_LIMIT=31;
    static final int SHIFT_A=2;
    static final int SHIFT_B=10;
    static final int LIMIT_C=52;
    public static final int SHIFT_C=2;

    static final int ZERO=0;

    MathUtils2() throws Throwable{
        throw new Error();
    }

}
