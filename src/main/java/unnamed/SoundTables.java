/*
 * The static initialiser fills both tables when the class loads. prepare refills them with the
 * same contents, because build always starts from the same seed and formula.
 */
package unnamed;

/**
 * The wave tables of the tone generator (SoundSynth.sampleWaveform): one period of the triangle
 * wave over 32768 steps at an amplitude of 16384, and 32768 levels of noise, each 1 or -1 (the
 * same on every run).
 */
public class SoundTables {

    static final int[] noiseTable = new int[32768];

    static final int[] triangleTable = new int[32768];

    static {
        build();
    }

    static void build() {
        java.util.Random random = new java.util.Random(0L);
        for (int i = 0; i < 32768; i++) {
            noiseTable[i] = random.nextBoolean() ? 1 : -1;
            // The period is four quarters of 8192 steps, and rise runs from 0 to 16382 within
            // each. So i = 8192 gives 16384, i = 12288 gives 8192 on the way down, and i = 24576
            // gives -16384.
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
