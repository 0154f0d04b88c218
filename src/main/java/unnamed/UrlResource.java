/*
 * Holds a URL with a volatile byte array and a version number. currentVersion starts from the
 * static expectedVersion, and every version check returns true once the two scaled values differ.
 * The other members return the data or url.toString(), or forward to animation helpers.
 */
package unnamed;

import java.net.URL;

public class UrlResource {

   static int defaultTimeout = -542860554;
   static final int STATE_NONE = 0;
   static int expectedVersion = 496341767;
   static int stateCount;
   protected static final int DEFAULT_SIZE = 20;
   /**
    * volatile makes a new array reference written by one thread visible to threads that read it
    * later.
    */
   volatile byte[] data;
   /**
    * Set from expectedVersion when the object is created, so the version checks compare it with
    * expectedVersion's current value.
    */
   volatile int currentVersion = -87189477 * expectedVersion;
   final URL url;
   public static final int PRIORITY_LOW = 19;

   /**
    * isOutdated, isModified, isUpdated, isStillFresh and isOutdatedCheck all run this same test,
    * and each is true when the versions differ.
    */
   public boolean isOutdated() {
      return this.currentVersion * -929552789 != -1064659639 * expectedVersion;
   }

   /**
    * Returns the animation only when it exists and isLoadDone reports true; in every other case it
    * returns null. A guard of 1906798330 or more throws on the found path.
    */
   static MayaAnimation findLoadedAnimation(int id, int guard) {
      try {
         MayaAnimation animation = AnimationSequence.getMayaTrackById(id);
         if(null != animation) {
            if(guard >= 1906798330) {
               throw new IllegalStateException();
            }

            if(animation.isLoadDone(957716909)) {
               if(guard >= 1906798330) {
                  throw new IllegalStateException();
               }

               return animation;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ai(" + ')');
      }
   }

   public byte[] getData() {
      return this.data;
   }

   public boolean isModified() {
      return this.currentVersion * -929552789 != -1064659639 * expectedVersion;
   }

   /**
    * Forwards mode, start and length to AnimationState.setStateStatic for the given state.
    */
   public static void applyMode(AnimationState state, int mode, int start, int length) {
      if(state == null) {
         state.getDelayRaw();
      }

      AnimationState.setStateStatic(state, mode, start, length, 1720492075);
   }

   public boolean isUpdated() {
      return this.currentVersion * -929552789 != -1064659639 * expectedVersion;
   }

   public String getUrlText() {
      return this.url.toString();
   }

   public boolean isOutdatedCheck(byte guard) {
      try {
         return this.currentVersion * -929552789 != -1064659639 * expectedVersion;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ax(" + ')');
      }
   }

   public byte[] getBytes() {
      return this.data;
   }

   /**
    * Returns the resource's current data array; any RuntimeException from the read is wrapped with
    * a tag.
    */
   public static byte[] getDataOf(UrlResource resource, int guard) {
      if(resource == null) {
         resource.getDataRaw(guard);
      }

      try {
         return resource.data;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ao(" + ')');
      }
   }

   UrlResource(URL url) {
      this.url = url;
   }

   /**
    * Returns url.toString() for the given resource, wrapping any RuntimeException with a tag.
    */
   public static String getUrlOf(UrlResource resource, byte guard) {
      if(resource == null) {
         resource.getUrlLabel(guard);
      }

      try {
         return resource.url.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ai(" + ')');
      }
   }

   public String getUrlAddress() {
      return this.url.toString();
   }

   public String getUrlSpec() {
      return this.url.toString();
   }

   public boolean isStillFresh() {
      return this.currentVersion * -929552789 != -1064659639 * expectedVersion;
   }

   public byte[] getDataRaw(int guard) {
      try {
         return this.data;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ao(" + ')');
      }
   }

   public String getUrlLabel(byte guard) {
      try {
         return this.url.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "es.ai(" + ')');
      }
   }
}
