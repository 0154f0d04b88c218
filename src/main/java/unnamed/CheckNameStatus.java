/*
 * Sends a waiting-room status request and reads the allowed attempt count from the JSON reply into
 * session fields inherited from WaitingRoomSession. The submit methods build the address
 * "<baseUrl>/s=<sessionKey>/api/v1/status" and send a GET with a form content type and a
 * name-release cookie. They pass the call to the subscription query, reset the session fields and
 * set state to STATE_DONE, so a session already done sends nothing. The max-attempts readers run
 * only after handleResponse accepts the reply. buildRequest copies the fields into one shared
 * SessionState. Integer fields are kept multiplied by fixed constants and multiplied by other
 * constants wherever they are read.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckNameStatus extends WaitingRoomSession {

   static final int RETRY_LIMIT = 3;
   static final int NAME_LENGTH_LIMIT = 22;
   /**
    * Same key as the string literal that the max-attempts readers look up in waitingRoomJson.
    */
   static final String CHECK_NAME_ATTEMPTS_KEY = "checkNameAttempts";
   /**
    * One builder reused by every buildRequest and buildRequestChecked call, so each caller gets
    * the same object back and a later call overwrites the values an earlier caller is still
    * holding.
    */
   final SessionState requestBuilder = new SessionState();
   public static final int STATE_ACTIVE = 2;

   public CheckNameStatus() {
      // The subscription query is what the submit methods use to execute their HTTP call.
      this.subscription = new InputQuery("Display Name Status", 1, 1);
   }

   public SessionState buildRequest() {
      // Each setter receives the field multiplied by a fixed constant, plus a fixed second
      // argument that the setter takes.
      this.requestBuilder.setResultCode(138135281 * this.resultCode, 907127867);
      this.requestBuilder.setErrorCode(this.errorCode * 68148307, (short)13077);
      this.requestBuilder.setErrorMessage(this.errorMessage, 181683987);
      this.requestBuilder.setKeyPartOne(-1910004235 * this.keyPartOne, 850287718);
      this.requestBuilder.setKeyPartTwo(this.keyPartTwo * 1462196973, (byte)-64);
      // The enabled flag is computed from the same product passed to setResultCode on the line
      // above, and is true only when that product equals 2.
      SessionState.setEnabledOn(this.requestBuilder, 2 == 138135281 * this.resultCode, (short)2240);
      this.requestBuilder.setStamp(3672809389644817951L * this.cookieExpiry);
      return this.requestBuilder;
   }

   public void refreshMaxAttempts() {
      // If handleResponse reports false, the method returns and keyPartTwo keeps its previous
      // value.
      if(!this.handleResponse((byte)1)) {
         return;
      }

      try {
         // optJSONObject returns null when the key is missing or is not an object, so such a reply
         // also leaves keyPartTwo unchanged.
         JSONObject attempts = this.waitingRoomJson.optJSONObject("checkNameAttempts");
         if(null != attempts) {
            // getInt throws JSONException when "max" is missing or not numeric, and the catch
            // below handles it; the value is stored multiplied by a fixed constant.
            this.keyPartTwo = attempts.getInt("max") * 1394807525;
         }
      } catch (JSONException e) {
         // A bad reply is recorded as an INVALID_RESPONSE error carrying the parser's message, not
         // thrown to the caller.
         this.setErrorState(ErrorCodes.INVALID_RESPONSE.get((byte)-77), e.getMessage(), (byte)1);
      }
   }

   /**
    * Same steps as refreshMaxAttempts; only the argument passed to the error-code lookup differs.
    */
   public void syncMaxAttempts() {
      if(!this.handleResponse((byte)1)) {
         return;
      }

      try {
         JSONObject attempts = this.waitingRoomJson.optJSONObject("checkNameAttempts");
         if(null != attempts) {
            this.keyPartTwo = attempts.getInt("max") * 1394807525;
         }
      } catch (JSONException e) {
         this.setErrorState(ErrorCodes.INVALID_RESPONSE.get((byte)-46), e.getMessage(), (byte)1);
      }
   }

   /**
    * Same steps as refreshMaxAttempts, but when guard is -927042761 it throws
    * IllegalStateException both on a rejected reply and on a present attempts object. Any runtime
    * exception, including that one, is rethrown through ErrorWrapper.
    */
   public void applyMaxAttempts(int guard) {
      try {
         if (!this.handleResponse((byte) 1)) {
            if (guard == -927042761) {
               throw new IllegalStateException();
            }

            return;
         }

         try {
            JSONObject attempts = this.waitingRoomJson.optJSONObject("checkNameAttempts");
            if (null != attempts) {
               if (guard == -927042761) {
                  throw new IllegalStateException();
               }

               this.keyPartTwo = attempts.getInt("max") * 1394807525;
            }
         } catch (JSONException e) {
            this.setErrorState(ErrorCodes.INVALID_RESPONSE.get((byte) -59), e.getMessage(), (byte) 1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tu.ao(" + ')');
      }
   }

   public void submitStatus(String baseUrl, String sessionKey, String extra) {
      if (!WaitingRoomSession.isWindowOpenStatic(this, 1813029988)) {
         return;
      } else if (this.state == KernelState.STATE_DONE) {
         return;
      } else {
         // For example, baseUrl "B" and sessionKey "k" give the address "B/s=k/api/v1/status".
         String address = new StringBuilder().append(baseUrl).append("/s=").append(sessionKey).append("/api/v1/").append("status").toString();
         Object placeholder = null;

         URL url;
         try {
            url = new URL(address);
         } catch (MalformedURLException e) {
            // A malformed address is rethrown unchecked, so callers see no checked exception from
            // this method.
            throw new RuntimeException(e);
         }

         RequestHeaders headers = new RequestHeaders();
         headers.setQualityAndFlag(ContentType.FORM, 1308188405);
         // StringBuilder appends the text "null" when cookieValue is null, so the header is always
         // sent.
         headers.setHeader("Cookie", new StringBuilder().append("__cfwaitingroom_name_release=").append(this.cookieValue).toString(), 318107863);
         HttpCall call;
         try {
            call = new HttpCall(url, HttpMethod.GET, headers, DisplayNameManager.useSecure);
         } catch (IOException e) {
            throw new RuntimeException(e);
         }

         // Order matters here. execute runs before the reset and before state changes, so if it
         // throws, state stays as it was and a later call can try again.
         this.pendingResponse = this.subscription.execute(call, 491647159);
         // The reset clears errorMessage and rewrites every scaled field. The next two lines then
         // mark the session done and store a different resultCode than the reset wrote.
         this.resetDefaultsChecked(-2008922184);
         this.state = KernelState.STATE_DONE;
         this.resultCode = 2116577809;
      }
   }

   public void updateMaxAttempts() {
      if (!this.handleResponse((byte) 1)) {
         return;
      }

      try {
         JSONObject attempts = this.waitingRoomJson.optJSONObject("checkNameAttempts");
         if (null != attempts) {
            this.keyPartTwo = attempts.getInt("max") * 1394807525;
         }
      } catch (JSONException e) {
         this.setErrorState(ErrorCodes.INVALID_RESPONSE.get((byte) -70), e.getMessage(), (byte) 1);
      }
   }

   /**
    * Copies the same values as buildRequest. It throws IllegalStateException when the result
    * product equals 2 and guard is not 816842047, and rethrows any runtime exception through
    * ErrorWrapper.
    */
   public SessionState buildRequestChecked(int guard) {
      try {
         this.requestBuilder.setResultCode(138135281 * this.resultCode, 907127867);
         this.requestBuilder.setErrorCode(this.errorCode * 68148307, (short) -1799);
         this.requestBuilder.setErrorMessage(this.errorMessage, -732620141);
         this.requestBuilder.setKeyPartOne(-1910004235 * this.keyPartOne, -1789259214);
         this.requestBuilder.setKeyPartTwo(this.keyPartTwo * 1462196973, (byte) -55);
         SessionState builder = this.requestBuilder;
         boolean enabled;
         if (2 == this.resultCode * 138135281) {
            if (guard != 816842047) {
               throw new IllegalStateException();
            }

            enabled = true;
         } else {
            enabled = false;
         }

         SessionState.setEnabledOn(builder, enabled, (short) 18120);
         this.requestBuilder.setStamp(3672809389644817951L * this.cookieExpiry);
         return this.requestBuilder;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tu.ag(" + ')');
      }
   }

   /**
    * Performs the same steps as submitStatusChecked, applied to the given status object.
    */
   public static void submitStatusStatic(CheckNameStatus status, String baseUrl, String sessionKey, String extra, int guard) {
      if (status == null) {
         status.submitStatusChecked(baseUrl, baseUrl, baseUrl, guard);
      } else {
         try {
            if (!WaitingRoomSession.isWindowOpenStatic(status, 1799475224)) {
               // A closed window throws IllegalStateException when guard is at most -473090132;
               // otherwise it just returns.
               if (guard <= -473090132) {
                  throw new IllegalStateException();
               }

               return;
            }

            if (status.state == KernelState.STATE_DONE) {
               return;
            }

            String address = new StringBuilder().append(baseUrl).append("/s=").append(sessionKey).append("/api/v1/").append("status").toString();
            Object placeholder = null;

            URL url;
            try {
               url = new URL(address);
            } catch (MalformedURLException e) {
               throw new RuntimeException(e);
            }

            RequestHeaders headers = new RequestHeaders();
            headers.setQualityAndFlag(ContentType.FORM, 1725035852);
            // cookieValue is read here with no qualifier inside a static method, so it is a static
            // field shared by every session.
            headers.setHeader("Cookie", new StringBuilder().append("__cfwaitingroom_name_release=").append(cookieValue).toString(), 318107863);
            HttpCall call;
            try {
               call = new HttpCall(url, HttpMethod.GET, headers, DisplayNameManager.useSecure);
            } catch (IOException e) {
               throw new RuntimeException(e);
            }

            status.pendingResponse = status.subscription.execute(call, 1559814741);
            status.resetDefaultsChecked(851195508);
            status.state = KernelState.STATE_DONE;
            status.resultCode = 2116577809;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tu.ax(" + ')');
         }
      }
   }

   /**
    * Takes the value from ScriptArgs.getLongValue for a width of high - low + 1, shifts it left by
    * low, and clears those bits from value. Bits outside that shifted pattern pass through
    * unchanged.
    */
   public static long clearBitRange(long value, int low, int high, int guard) {
      try {
         long result;
         return result = value & ~(ScriptArgs.getLongValue(high - low + 1, (byte) 2) << low);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tu.al(" + ')');
      }
   }

   /**
    * Restores the stored defaults, including an empty errorMessage; keyPartTwo is given the same
    * stored value by every reset method.
    */
   void resetDefaults() {
      this.resultCode = 1241428362;
      this.errorCode = 1880176677;
      this.errorMessage = "";
      this.keyPartOne = 536018587;
      this.keyPartTwo = -1394807525;
   }

   void resetNameState() {
      this.resultCode = -427931003;
      this.errorCode = 1737420522;
      this.errorMessage = "";
      this.keyPartOne = 1086949663;
      this.keyPartTwo = -1394807525;
   }

   /**
    * Writes exactly the same values as resetDefaultsAlt and resetDefaultsChecked; the submit
    * methods call resetDefaultsChecked.
    */
   void resetDefaultsSecondary() {
      this.resultCode = -2116577809;
      this.errorCode = 1880176677;
      this.errorMessage = "";
      this.keyPartOne = 1613881763;
      this.keyPartTwo = -1394807525;
   }

   void resetDefaultsAlt() {
      this.resultCode = -2116577809;
      this.errorCode = 1880176677;
      this.errorMessage = "";
      this.keyPartOne = 1613881763;
      this.keyPartTwo = -1394807525;
   }

   void resetDefaultsChecked(int guard) {
      try {
         this.resultCode = -2116577809;
         this.errorCode = 1880176677;
         this.errorMessage = "";
         this.keyPartOne = 1613881763;
         this.keyPartTwo = -1394807525;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tu.ai(" + ')');
      }
   }

   /**
    * Same steps as submitStatus. In addition, a closed window throws IllegalStateException when
    * guard is at most -473090132, and runtime exceptions are rethrown through ErrorWrapper.
    */
   public void submitStatusChecked(String baseUrl, String sessionKey, String extra, int guard) {
      try {
         if (!WaitingRoomSession.isWindowOpenStatic(this, 1799475224)) {
            if (guard <= -473090132) {
               throw new IllegalStateException();
            }

            return;
         }

         if (this.state == KernelState.STATE_DONE) {
            return;
         }

         String address = new StringBuilder().append(baseUrl).append("/s=").append(sessionKey).append("/api/v1/").append("status").toString();
         Object placeholder = null;

         URL url;
         try {
            url = new URL(address);
         } catch (MalformedURLException e) {
            throw new RuntimeException(e);
         }

         RequestHeaders headers = new RequestHeaders();
         headers.setQualityAndFlag(ContentType.FORM, 1725035852);
         headers.setHeader("Cookie", new StringBuilder().append("__cfwaitingroom_name_release=").append(this.cookieValue).toString(), 318107863);
         HttpCall call;
         try {
            call = new HttpCall(url, HttpMethod.GET, headers, DisplayNameManager.useSecure);
         } catch (IOException e) {
            throw new RuntimeException(e);
         }

         this.pendingResponse = this.subscription.execute(call, 1559814741);
         this.resetDefaultsChecked(851195508);
         this.state = KernelState.STATE_DONE;
         this.resultCode = 2116577809;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tu.ax(" + ')');
      }
   }
}
