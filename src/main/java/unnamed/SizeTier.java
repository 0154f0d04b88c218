/*
 * Five size tiers with codes 0 to 4, built once in the static initializer; equals is not
 * overridden, so tiers compare by reference.
 */
package unnamed;

public class SizeTier {
    public static final SizeTier MEDIUM_TIER;
    static final SizeTier NONE_TIER;
    static final SizeTier SMALL_TIER;
    static final SizeTier HUGE_TIER;
    static final SizeTier LARGE_TIER;
    /**
     * The tier players are (PlayerEntity's body type).
     */
    static final SizeTier PLAYER;
    final int code;
    
    SizeTier(final int code) {
        this.code = code;
    }
    
    static {
        NONE_TIER = new SizeTier(0);
        SMALL_TIER = new SizeTier(1);
        MEDIUM_TIER = new SizeTier(2);
        LARGE_TIER = new SizeTier(3);
        HUGE_TIER = new SizeTier(4);
        // An alias rather than a new instance, so PLAYER == MEDIUM_TIER holds.
        PLAYER = MEDIUM_TIER;
    }
}
