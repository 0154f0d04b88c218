package unnamed;

/**
 * One period of the sine and triangle waves over 32768 steps, at an amplitude of 16384, for the
 * tone generator.
 */
public class SoundTables {

    static final int[] sineTable = new int[32768];

    static final int[] triangleTable = new int[32768];

    static {
        build();
    }

    static void build() {
        for (int i = 0; i < 32768; i++) {
            sineTable[i] = (int) (Math.sin(i * Math.PI * 2.0 / 32768.0) * 16384.0);
            int quarter = i & 8191;
            int rise = quarter * 2;
            if (i < 8192) {
                triangleTable[i] = rise;
            } else if (i < 16384) {
                triangleTable[i] = 16384 - rise;
            } else if (i < 24576) {
                triangleTable[i] = -rise;
            } else {
                triangleTable[i] = rise - 16384;
            }
        }
    }

    /**
     * Builds the tables again.
     */
    void prepare(int phase, int amplitude, int form) {
        build();
    }
}
