package unnamed;

public interface NameUtils {
   /**
    * Plain field read; a null codes throws NullPointerException.
    */
   static String getText(ColorCodes codes) {
      return codes.text;
   }
}
