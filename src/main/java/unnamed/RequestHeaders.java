/*
 * Keeps the HTTP request headers for an HTTPS connection as a name-to-value map, and builds the
 * Accept header from a second map of content types with quality weights. Every quality setter
 * clamps its weight into [0, 1], stores it, and then calls updateAcceptHeader or
 * resetAcceptQuality, which removes Accept and writes it again from the sorted quality list.
 * Authorization setters format a scheme and a value into one string and store it through
 * setHeader. The apply methods copy the finished map onto an HttpsURLConnection with
 * setRequestProperty, so they must run after all setters. Many static wrappers only forward to an
 * instance method with a fixed int argument.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

public class RequestHeaders {
   static final String AUTHORIZATION_HEADER = "Authorization";

   public static final String CONTENT_TYPE_HEADER = "Content-Type";

   static final String ACCEPT_HEADER = "Accept";

   static final int SMALL_SIZE = 25;

   static final int LARGE_SIZE = 150;

   static int counter;

   /**
    * Header name to value, both Strings. A HashMap is case-sensitive, so "Accept" and "accept"
    * become two separate entries. Null or empty names never get in through setHeader or addHeader.
    */
   final Map headers;

   /**
    * ContentType to Float weight, always clamped to [0, 1] before it is stored. Accept is built
    * only from this map, so any change here needs an Accept rebuild afterwards.
    */
   final Map qualities;

   /**
    * Formats weights below 1.0 for the ";q=" parameter in Accept.
    */
   final DecimalFormat qualityFormat;

   /**
    * Gives the type full weight 1.0, so it appears in Accept with no ";q=" suffix.
    */
   public static void setQualityOf(RequestHeaders headers, ContentType type) {
      if (headers == null) {
         headers.formatQualities();
      }

      setQuality(headers, type, 1.0F, -1606417370);
   }

   /**
    * The weight is clamped, so 1.5 is stored as 1.0 and -0.2 as 0.0. Accept is then rebuilt so the
    * header matches the map.
    */
   void refreshQuality(ContentType type, float quality) {
      qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
      updateAcceptHeader(this, 1458188605);
   }

   /**
    * Copies every header onto the connection. While any header is present, index must be below
    * -1899293231, otherwise IllegalStateException is thrown and wrapped.
    */
   public static void applyHeadersTo(RequestHeaders target, HttpsURLConnection connection, int index) {
      if (target == null) {
         target.applyHeadersWithLimit(connection, index);
      }

      try {
         for (Iterator iter = target.headers.entrySet().iterator(); iter.hasNext();) {
            if (index >= -1899293231) {
               throw new IllegalStateException();
            }

            Entry entry = (Entry) iter.next();
            // setRequestProperty replaces any value already set under the same key, so the map's
            // value wins. The call fails if the connection is already connected.
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ax(" + ')');
      }
   }

   public RequestHeaders() {
      this.headers = new HashMap();
      this.qualities = new HashMap();
      // Locale.ROOT keeps '.' as the decimal separator whatever the default locale is, as Accept
      // requires.
      this.qualityFormat = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.ROOT));
      // Caps the output at two decimals, so a weight of 0.333 is written as "0.33".
      this.qualityFormat.setMaximumFractionDigits(2);
   }

   /**
    * Replaces any earlier Content-Type, because the map holds one value per name.
    */
   public void setContentType(ContentType header) {
      this.headers.put("Content-Type", header.toHeaderValue((byte) -49));
   }

   void resetQuality(ContentType type, float quailty) {
      this.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quailty)));
      updateAcceptHeader(this, 2135235104);
   }

   public void setContentTypeValue(ContentType header) {
      this.headers.put("Content-Type", header.toHeaderValue((byte) -53));
   }

   /**
    * Builds the value as the formatted scheme, a space, then value. A null value is printed as
    * "null" by String.format.
    */
   void setAuthorizationProtocol(AuthScheme scheme, String value) {
      this.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 121), value),
            318107863);
   }

   /**
    * Forwards to setAuthorizationScheme with SCHEME_TOKEN. setAuthorizationDigest,
    * setAuthorizationBearer and setAuthorizationToken do exactly the same thing.
    */
   public void setAuthorizationBasic(String token) {
      setAuthorizationScheme(this, AuthScheme.SCHEME_TOKEN, token, -2085085139);
   }

   /**
    * Same copy loop as applyHeaders, with no index guard.
    */
   public static void applyHeadersStatic(RequestHeaders source, HttpsURLConnection connection) {
      if (source == null) {
         source.applyHeaderMap(connection);
         return;
      }

      for (Iterator iter = source.headers.entrySet().iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }

   }

   /**
    * kind is ignored. Removing a name that is absent does nothing.
    */
   public void removeContentType(int kind) {
      try {
         this.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.am(" + ')');
      }
   }

   /**
    * Static form of putQuality: clamps the weight, stores it and rebuilds Accept. A
    * RuntimeException is wrapped with a tag string.
    */
   public static void setQuality(RequestHeaders headers, ContentType type, float quality, int index) {
      if (headers == null) {
         headers.putQuality(type, quality, index);
      }

      try {
         headers.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
         updateAcceptHeader(headers, 1630158781);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ay(" + ')');
      }
   }

   /**
    * Ignores a null or empty name. For a non-null name, any index other than 318107863 throws
    * IllegalStateException, and every caller shown passes that value.
    */
   public void setHeader(String headerName, String headerValue, int index) {
      try {
         if (null != headerName) {
            if (index != 318107863) {
               throw new IllegalStateException();
            }

            if (!headerName.isEmpty()) {
               if (index != 318107863) {
                  return;
               }

               // A null value is stored as an empty string, so the apply loops never pass null to
               // setRequestProperty.
               this.headers.put(headerName, null != headerValue ? headerValue : "");
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ai(" + ')');
      }
   }

   /**
    * Call this once all headers are set. Later changes to the map do not reach the connection.
    */
   public void applyHeaders(HttpsURLConnection connection) {
      for (Iterator iter = this.headers.entrySet().iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }

   }

   void setAuthorizationRaw(AuthScheme scheme, String value) {
      this.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 33), value),
            318107863);
   }

   /**
    * Instance form of setQuality. Re-setting a type replaces its old weight rather than adding a
    * second entry.
    */
   void putQuality(ContentType type, float quality, int index) {
      try {
         this.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
         updateAcceptHeader(this, 1630158781);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ay(" + ')');
      }
   }

   /**
    * Writes the Authorization header as "<scheme> <value>", for example "X abc" if the scheme
    * formats as "X". index is not used on this path.
    */
   public static void setAuthorizationScheme(RequestHeaders headers, AuthScheme scheme, String value, int index) {
      if (headers == null) {
         headers.setAuthorizationFlag(scheme, value, index);
         return;
      }

      try {
         headers.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 55), value),
               318107863);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.al(" + ')');
      }
   }

   void updateQuality(ContentType type, float quality) {
      this.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
      updateAcceptHeader(this, 1539184980);
   }

   // Rebuilds the Accept header from the stored content type qualities.
   public static void updateAcceptHeader(RequestHeaders headers, int variant) {
      if (headers == null) {
         headers.resetAcceptQuality(variant);
         return;
      }

      try {
         // Accept is removed first, so that when the quality map is empty no stale Accept header
         // remains.
         headers.headers.remove("Accept");
         if (!headers.qualities.isEmpty()) {
            // When qualities exist, variant must be above 1427118521. Every variant passed in the
            // code shown meets this.
            if (variant <= 1427118521) {
               throw new IllegalStateException();
            }

            headers.headers.put("Accept", formatAccept(headers, -2122785059));
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.aj(" + ')');
      }
   }

   public void setContentTypeFor(ContentType type) {
      this.headers.put("Content-Type", type.toHeaderValue((byte) -112));
   }

   /**
    * Instance twin of updateAcceptHeader, with the same guard on kind.
    */
   void resetAcceptQuality(int kind) {
      try {
         this.headers.remove("Accept");
         if (!this.qualities.isEmpty()) {
            if (kind <= 1427118521) {
               throw new IllegalStateException();
            }

            this.headers.put("Accept", formatAccept(this, -2122785059));
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.aj(" + ')');
      }
   }

   /**
    * Joins the entries as "type[;q=w]" separated by commas. kind must be below -2071690240 or a
    * non-empty list throws IllegalStateException.
    */
   String formatAcceptQualities(int kind) {
      try {
         // The entries are copied into a list so that sorting with EntryValueComparator never
         // reorders the map itself.
         List entries = new ArrayList(this.qualities.entrySet());
         Collections.sort(entries, new EntryValueComparator(this));
         StringBuilder builder = new StringBuilder();

         for (Iterator iter = entries.iterator(); iter.hasNext();) {
            if (kind >= -2071690240) {
               throw new IllegalStateException();
            }

            Entry entry = (Entry) iter.next();
            if (builder.length() > 0) {
               if (kind >= -2071690240) {
                  throw new IllegalStateException();
               }

               builder.append(",");
            }

            builder.append(((ContentType) entry.getKey()).toHeaderValue((byte) -90));
            float qValue = ((Float) entry.getValue()).floatValue();
            // A weight of exactly 1.0 is left bare, so {A:1.0, B:0.5} gives "A,B;q=0.5" if the
            // comparator puts A first.
            if (qValue < 1.0F) {
               if (kind >= -2071690240) {
                  throw new IllegalStateException();
               }

               String q = this.qualityFormat.format(qValue);
               builder.append(";q=").append(q);
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.aa(" + ')');
      }
   }

   /**
    * Returns the live map, not a copy. Changes made through it skip the clamping, the null
    * handling and the Accept rebuild.
    */
   public Map getHeaders() {
      return this.headers;
   }

   public void set(String key, String value) {
      this.setHeader(key, value, 318107863);
   }

   /**
    * Same rebuild as updateAcceptHeader, but with no guard.
    */
   void resetAcceptHeader() {
      this.headers.remove("Accept");
      if (!this.qualities.isEmpty()) {
         this.headers.put("Accept", formatAccept(this, -2118566985));
      }

   }

   public void setAuthorizationDigest(String token) {
      setAuthorizationScheme(this, AuthScheme.SCHEME_TOKEN, token, -2085085139);
   }

   public void setQualityAndFlag(ContentType type, int index) {
      try {
         setQuality(this, type, 1.0F, -1863215060);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.av(" + ')');
      }
   }

   /**
    * Same join as formatAcceptQualities, with no guard. Only the byte passed to toHeaderValue
    * differs.
    */
   String formatQualities() {
      List entries = new ArrayList(this.qualities.entrySet());
      Collections.sort(entries, new EntryValueComparator(this));
      StringBuilder builder = new StringBuilder();

      for (Iterator iter = entries.iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType) entry.getKey()).toHeaderValue((byte) -24));
         float qValue = ((Float) entry.getValue()).floatValue();
         if (qValue < 1.0F) {
            String q = this.qualityFormat.format(qValue);
            builder.append(";q=").append(q);
         }
      }

      return builder.toString();
   }

   public static void setShortSchemeAuthorization(RequestHeaders headers, String value) {
      if (headers == null) {
         headers.setAuthorizationBasic(value);
      }

      setAuthorizationScheme(headers, AuthScheme.SCHEME_SHORT, value, -2085085139);
   }

   /**
    * Static form of formatAcceptQualities, with the same rule on index. Both callers shown pass
    * values below -2071690240.
    */
   public static String formatAccept(RequestHeaders headers, int index) {
      if (headers == null) {
         return headers.formatAcceptQualities(index);
      } else {
         try {
            List entries = new ArrayList(headers.qualities.entrySet());
            Collections.sort(entries, new EntryValueComparator(headers));
            StringBuilder builder = new StringBuilder();

            for (Iterator iter = entries.iterator(); iter.hasNext();) {
               if (index >= -2071690240) {
                  throw new IllegalStateException();
               }

               Entry entry = (Entry) iter.next();
               if (builder.length() > 0) {
                  if (index >= -2071690240) {
                     throw new IllegalStateException();
                  }

                  builder.append(",");
               }

               builder.append(((ContentType) entry.getKey()).toHeaderValue((byte) -90));
               float qValue = ((Float) entry.getValue()).floatValue();
               if (qValue < 1.0F) {
                  if (index >= -2071690240) {
                     throw new IllegalStateException();
                  }

                  String q = headers.qualityFormat.format(qValue);
                  builder.append(";q=").append(q);
               }
            }

            return builder.toString();
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rn.aa(" + ')');
         }

      }
   }

   String formatQualityList() {
      List entries = new ArrayList(this.qualities.entrySet());
      Collections.sort(entries, new EntryValueComparator(this));
      StringBuilder builder = new StringBuilder();

      for (Iterator iter = entries.iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType) entry.getKey()).toHeaderValue((byte) -60));
         float qValue = ((Float) entry.getValue()).floatValue();
         if (qValue < 1.0F) {
            String q = this.qualityFormat.format(qValue);
            builder.append(";q=").append(q);
         }
      }

      return builder.toString();
   }

   void adjustQuality(ContentType type, float quality) {
      this.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
      updateAcceptHeader(this, 1763904875);
   }

   public void setAuthorizationEncoded(String value, int index) {
      try {
         setAuthorizationScheme(this, AuthScheme.SCHEME_TOKEN, value, -2085085139);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.au(" + ')');
      }
   }

   /**
    * kind is ignored. Like getHeaders, it returns the live map.
    */
   public Map getHeadersByIndex(int kind) {
      try {
         return this.headers;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ao(" + ')');
      }
   }

   public void setAuthorizationBearer(String token) {
      setAuthorizationScheme(this, AuthScheme.SCHEME_TOKEN, token, -2085085139);
   }

   String formatQualityValues() {
      List entries = new ArrayList(this.qualities.entrySet());
      Collections.sort(entries, new EntryValueComparator(this));
      StringBuilder builder = new StringBuilder();

      for (Iterator iter = entries.iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         if (builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((ContentType) entry.getKey()).toHeaderValue((byte) -20));
         float qValue = ((Float) entry.getValue()).floatValue();
         if (qValue < 1.0F) {
            String q = this.qualityFormat.format(qValue);
            builder.append(";q=").append(q);
         }
      }

      return builder.toString();
   }

   /**
    * Like setQuality, but it reads headers.qualities with no null check and has no exception
    * wrapping.
    */
   public static void storeQuality(RequestHeaders headers, ContentType type, float quality) {
      headers.qualities.put(type, Math.max(0.0F, Math.min(1.0F, quality)));
      updateAcceptHeader(headers, 1664013772);
   }

   /**
    * count is not used. The value comes from toHeaderValue with a fixed byte.
    */
   public static void setContentTypeStatic(RequestHeaders args, ContentType header, byte count) {
      if (args == null) {
         args.setContentTypeByte(header, count);
      }

      try {
         args.headers.put("Content-Type", header.toHeaderValue((byte) -37));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ad(" + ')');
      }
   }

   void setAuthorizationFlag(AuthScheme scheme, String value, int index) {
      try {
         this.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 55), value),
               318107863);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.al(" + ')');
      }
   }

   public void setContentTypeByte(ContentType header, byte count) {
      try {
         this.headers.put("Content-Type", header.toHeaderValue((byte) -37));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ad(" + ')');
      }
   }

   /**
    * Same rules as setHeader, minus the index guard: null or empty names are skipped, and a null
    * value becomes "".
    */
   public void addHeader(String headerName, String headerValue) {
      if (null != headerName && !headerName.isEmpty()) {
         this.headers.put(headerName, null != headerValue ? headerValue : "");
      }
   }

   public void setAuthorizationShort(String value, short length) {
      try {
         setAuthorizationScheme(this, AuthScheme.SCHEME_SHORT, value, -2085085139);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.as(" + ')');
      }
   }

   /**
    * Instance form of applyHeadersTo, with the same rule that count must be below -1899293231 for
    * a non-empty map.
    */
   public void applyHeadersWithLimit(HttpsURLConnection connection, int count) {
      try {
         for (Iterator iter = this.headers.entrySet().iterator(); iter.hasNext();) {
            if (count >= -1899293231) {
               throw new IllegalStateException();
            }

            Entry entry = (Entry) iter.next();
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ax(" + ')');
      }
   }

   /**
    * Builds "<scheme> <value>" and stores it through setHeader, just as setAuthorizationNamed
    * does.
    */
   public static void setToken(RequestHeaders headers, AuthScheme scheme, String value) {
      if (headers == null) {
         headers.setAuthorizationNamed(scheme, value);
      }

      headers.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 79), value),
            318107863);
   }

   public void applyHeaderMap(HttpsURLConnection connection) {
      for (Iterator iter = this.headers.entrySet().iterator(); iter.hasNext();) {
         Entry entry = (Entry) iter.next();
         connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }

   }

   /**
    * Null or empty names are ignored rather than passed to the map.
    */
   public void removeHeader(String headerName) {
      if (null != headerName && !headerName.isEmpty()) {
         this.headers.remove(headerName);
      }
   }

   /**
    * For a non-empty name, index must be above 1509968863 or IllegalStateException is thrown and
    * wrapped.
    */
   public void removeHeaderChecked(String headerName, int index) {
      try {
         if (null != headerName && !headerName.isEmpty()) {
            if (index <= 1509968863) {
               throw new IllegalStateException();
            }

            this.headers.remove(headerName);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.ag(" + ')');
      }
   }

   public void setAuthorizationToken(String token) {
      setAuthorizationScheme(this, AuthScheme.SCHEME_TOKEN, token, -2085085139);
   }

   public static void setTokenHeader(RequestHeaders args, String header) {
      if (args == null) {
         args.getHeaders();
      }

      setAuthorizationScheme(args, AuthScheme.SCHEME_TOKEN, header, -2085085139);
   }

   /**
    * Returns the stored inner value multiplied by a constant, in int arithmetic that may wrap.
    */
   public static int readEncodedValue(ValueContainer container) {
      return container.inner.value * 228669945;
   }

   void setAuthorizationNamed(AuthScheme scheme, String value) {
      this.setHeader("Authorization", String.format("%s %s", AuthScheme.formatScheme(scheme, (byte) 79), value),
            318107863);
   }
}
