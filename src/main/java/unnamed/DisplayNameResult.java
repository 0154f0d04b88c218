/*
 * A BaseSetting whose many accessors reach two fields. Every enabled getter and setter uses
 * enabled. Every level or value setter multiplies into value by 400107631, and every getter
 * multiplies back by -1157286257. The two multipliers are inverses mod 2^32, so setValue(5) reads
 * back as 5.
 */
package unnamed;

/**
 * Setting with an enabled flag and a scaled integer value. The label, title and caption setters
 * ignore their input.
 */
public class DisplayNameResult extends BaseSetting
{
   /**
    * The value is stored scaled and read back by multiplying by -1157286257.
    */
   public int getStoredValue() {
      return this.value * -1157286257;
   }
   
   public void setValue(final int newValue, final int n) {
      this.value = newValue * 400107631;
   }
   
   public void setLabel(final String text) {
   }
   
   public boolean isEnabledAt(final int n) {
      return this.enabled;
   }
   
   public boolean isActive() {
      return this.enabled;
   }
   
   public void setTitle(final String text) {
   }
   
   public boolean isEnabled() {
      return this.enabled;
   }
   
   public void setEnabled(final boolean enabled) {
      this.enabled = enabled;
   }
   
   public void setLevel(final int value) {
      this.value = 400107631 * value;
   }
   
   public int getCurrentValue() {
      return this.value * -1157286257;
   }
   
   public int getValue(final byte n) {
      return this.value * -1157286257;
   }
   
   public void setCaption(final String text) {
   }
   
   public void notifyWithLevel(final String name, final int level) {
   }
   
   public static void notifyStatic(final DisplayNameResult component, final String name, final byte level) {
      if (component == null) {
         component.notifyWithFlag(name, level);
         return;
      }
   }
   
   public void setEnabledWithLevel(final boolean enabled, final int n) {
      this.enabled = enabled;
   }
   
   public void setActive(final boolean enabled) {
      this.enabled = enabled;
   }
   
   /**
    * New widgets start disabled.
    */
   public DisplayNameResult() {
      this.enabled = false;
   }
   
   public void notifyWithFlag(final String name, final byte flag) {
   }
   
   public static void notifyLabel(final DisplayNameResult component, final String name, final int level) {
      if (component == null) {
         component.notifyWithLevel(name, level);
         return;
      }
   }
   
   /**
    * Writes the enabled flag straight to the field on the given object.
    */
   public static void setEnabledStatic(final DisplayNameResult object, final boolean enabled, final int n) {
      if (object == null) {
         object.setEnabledWithLevel(enabled, n);
      }
      object.enabled = enabled;
   }
   
   boolean enabled;
   /**
    * -400107631 is 400107631 times -1, so a new setting reads back as -1.
    */
   int value = -400107631;
   public static final int MAX_LEVEL = 30;
}
