/*
 * Defines three panel constants holding an opcode base and a size, with size scaled by a constant
 * when stored and by another when read. Two unrelated helpers sit beside them: one pops the first
 * node from a sentinel-headed list, and one resets ObjectCache state and then applies one of two
 * configuration sets chosen by mode.
 */
package unnamed;

public class PanelState implements KeyedConstant {
    protected static boolean flagSet;

    public static final PanelState ONE;

    public static final PanelState ZERO = new PanelState(0, 0);

    public final int opcodeBase;

    final int size;

    static final int DEFAULT_WIDTH = 30;

    public static final PanelState TWO;

    static final int DEFAULT_HEIGHT = 115;

    static final int MAGIC_ID = 2301979;

    public static LinkedNode2 popHead(ListUtil listUtil) {
        // The list is circular around head, so an empty list has head.next pointing back to head.
        LinkedNode2 entry = listUtil.head.next;
        if (entry == listUtil.head) {
            return null;
        } else {
            // Unlinked before return so the caller gets a node no longer in the list.
            entry.unlink();
            return entry;
        }
    }

    static final void applyMode(int mode, int unused) {
        try {
            // Runs for every mode, even one that matches no case.
            ObjectCache.resetState(-4829632);
            switch (mode) {
                case 1:
                    // Both handled modes pass 24 here; they differ only in which three Constants
                    // fields go to OpTable.setConfig.
                    SpriteOrderComparator.setClientIndex(24, (byte) 0);
                    OpTable.setConfig(Constants.modeOnePrimary, Constants.modeOneSecondary, Constants.modeOneTertiary, -1049873908);
                    break;

                case 2:
                    SpriteOrderComparator.setClientIndex(24, (byte) 0);
                    OpTable.setConfig(Constants.modeTwoPrimary, Constants.modeTwoSecondary, Constants.modeTwoTertiary, -1165022614);
                    break;
                // Any mode other than 1 or 2 only does the reset above.
                default:
                    break;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ke.ap(" + ')');
        }
    }


    @Override public int getKey(byte b) {
        try {
            // Key, value and width all come from size; opcodeBase is not used by any of the three.
            return this.size * -356103863;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ke.ao(" + ')');
        }
    }

    PanelState(int opcodeBasev, int sizev) {
        this.opcodeBase = 2057077037 * opcodeBasev;
        this.size = 553974009 * sizev;
    }

    @Override
    public int getValue() {
        return this.size * -356103863;
    }

    @Override
    public int getWidth() {
        return this.size * -356103863;
    }


    static {
        ONE = new PanelState(1, 1);
        TWO = new PanelState(2, 2);
    }
}
