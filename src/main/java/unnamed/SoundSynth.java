package unnamed;

public class SoundSynth {
   final int ordinal;
   final int code;
   final String name;
   public static short[][] sineTables;
   static final SoundSynth SUCCESS = new SoundSynth(0, "SUCCESS", 0);

   /**
    * Returns 0 for any form other than 1 to 4.
    */
   public static int sampleWaveform(SoundTables tables, int phase, int amplitude, int form) {
      if (tables == null) {
         tables.prepare(phase, phase, phase);
      }

      if (form == 1) {
         // Square wave: amplitude in the first half of each 32768 phase period and -amplitude in
         // the second. For example, phase 20000 gives -amplitude.
         if ((phase & 0x7fff) < 16384) {
            return amplitude;
         }

         return -amplitude;
      }

      if (form == 2) {
         return SoundTables.triangleTable[phase & 0x7fff] * amplitude >> 14;
      }

      if (form == 3) {
         // Sawtooth: from -amplitude up to amplitude over each period.
         return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
      }

      if (form == 4) {
         // Noise: a new level of the noise table every eighth of a period.
         return SoundTables.noiseTable[phase / 4096 & 0x7fff] * amplitude;
      }

      return 0;
   }

   SoundSynth(int ordinal, String name, int code) {
      this.ordinal = ordinal * -41874477;
      this.name = name;
      this.code = code * -750121463;
   }
}
