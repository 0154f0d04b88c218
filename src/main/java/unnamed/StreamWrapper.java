/*
 * Thin wrapper that passes integer lookups by key to a backend. The public constructor builds an
 * ObjectMap from a ValueNode. readValue, fetchValue and the static fetchValueStatic all call
 * backend.get with the key, differing only in the second argument and in whether failures get
 * wrapped.
 */
package unnamed;

public class StreamWrapper {
   public final ObjectList backend;

   StreamWrapper(ObjectMap backend) {
      this.backend = backend;
   }

   public static int fetchValueStatic(StreamWrapper wrapper, int key, int unused) {
      if (wrapper == null) {
         wrapper.fetchValue(key, key);
      }

      try {
         return wrapper.backend.get(key, -115035611);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ui.ax(" + ')');
      }
   }

   public int readValue(int key) {
      return this.backend.get(key, 2050066211);
   }

   public StreamWrapper(ValueNode source) {
      this(new ObjectMap(source));
   }

   public int fetchValue(int key, int unused) {
      try {
         return this.backend.get(key, -115035611);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ui.ax(" + ')');
      }
   }

   public static final int DEFAULT_OFFSET = 0;
   static final int MAX_LENGTH = 72;
}
