/*
 * Turns a finished HTTP exchange into waiting-room state, and keeps cookie and retry timing that
 * every instance shares. handleResponse and processResponseFallback collect the response from
 * pendingResponse and check its status. Statuses 400, 401, 403, 409 and 429 go to parseBase, which
 * reads the body's "error" object. Status 200 reads Set-Cookie headers through handleCookies,
 * handleSetCookie and extractCookieValue, then reads the body's "cfWaitingRoom" object through
 * applyWaitingRoomFull. The static fields retryAt, cookieValue and cookieExpiry are shared, so one
 * response changes the gate that isWindowOpen and the canPoll methods check for all instances.
 * Many methods throw IllegalStateException when an integer or byte argument is out of range, and
 * their catch blocks rethrow it through ErrorWrapper with a tag string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WaitingRoomSession {
    /**
     * Open input subscription; every close path calls InputQuery.close on it and then nulls it, so
     * a second close does nothing.
     */
    InputQuery subscription;
    /**
     * Request whose response has not been collected yet; the response handlers read it once and
     * then set it to null.
     */
    PendingRequest pendingResponse;
    /**
     * Last response collected from pendingResponse; it is kept after processing, and its headers
     * and body are read from here.
     */
    HttpResponse response;
    /**
     * JSON body of the last 200 response, set just before applyWaitingRoomFull reads its
     * "cfWaitingRoom" object.
     */
    JSONObject waitingRoomJson;
    /**
     * Stored multiplied by a fixed factor: setErrorState and parseBase multiply the incoming code
     * by -1880176677 before they assign it.
     */
    int errorCode;
    /**
     * Holds the HTTP status multiplied by 2116577809, and is multiplied by 138135281 before each
     * comparison with an HttpStatus value. The handlers also assign fixed values: 0 when nothing
     * is pending, 2116577809 when the response is not ready, -2116577809 on error, and -61811678
     * while in the waiting room.
     */
    int resultCode;
    /**
     * The constructor sets this to STATE_ACTIVE, and the response handlers return early while it
     * stays there; they set it back to STATE_ACTIVE once they have collected a response.
     */
    KernelState state;
    String errorMessage;

    int keyPartOne;
    int keyPartTwo;

    /**
     * Shared next-poll time, stored multiplied by 1350939772579723809L and read back multiplied by
     * 6647478602958522849L. The gate methods reset it to 0 once that time has passed.
     */
    public static long retryAt;
    /**
     * Shared cookie expiry in scaled form; this initial constant is the default that clearCookie,
     * resetCookie and each Set-Cookie parse restore.
     */
    static long cookieExpiry = 3503962029660940833L;
    /**
     * Shared cookie value captured from the last accepted Set-Cookie header; a response with no
     * such cookie clears it back to an empty string.
     */
    static String cookieValue = "";
    static final String EXPIRES_PREFIX = "Expires=";

    /**
     * Sets the starting field values; state starts as STATE_ACTIVE, so a new session reports no
     * response until another part of the program changes state.
     */
    WaitingRoomSession() {
        this.keyPartOne = 1613881763;
        this.keyPartTwo = -1394807525;
        this.errorCode = 1880176677;
        this.response = null;
        this.waitingRoomJson = null;
        this.state = KernelState.STATE_ACTIVE;
    }

    /**
     * Returns true only when a 200 body parsed to JSON and was applied, or after a JSONException
     * that records an error state, so a true result can still carry an error. Every other path
     * returns false. Callers pass b == 1; any other value throws IllegalStateException at the
     * first branch it reaches, and the outer catch wraps it.
     */
    boolean handleResponse(final byte b) {
        try {
            // Nothing is in flight while the session is active, so the method returns without
            // touching response or resultCode.
            if (this.state == KernelState.STATE_ACTIVE) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                // With no request queued, resultCode becomes 0 and the caller can tell this apart
                // from a request that is still running.
                if (this.pendingResponse == null) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }
                    this.resultCode = 0;
                    return false;
                } else if (!PendingRequest.isAvailable(this.pendingResponse, (byte) 23)) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }
                    this.resultCode = 2116577809;
                    return false;
                } else {
                    // Collects the response. Clearing pendingResponse right after means the next
                    // call takes the "no request" branch instead of reading this response a second
                    // time.
                    this.response = this.pendingResponse.awaitResponse((short) 29025);
                    assert null != this.response;
                    this.pendingResponse = null;
                    // The status is stored only in scaled form; every later check multiplies
                    // resultCode by 138135281 before comparing it.
                    this.resultCode = this.response.getStatusCode(1569781904) * 2116577809;
                    // Setting the state back to active makes further calls return false at the
                    // first check until something queues a new request.
                    this.state = KernelState.STATE_ACTIVE;
                    // A response that reports an error at the transport level is recorded as
                    // UNKNOWN with a generic message, and the body is not read.
                    if (this.response.isError((byte) 4)) {
                        if (b != 1) {
                            throw new IllegalStateException();
                        }
                        this.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -19), "Unexpected server response", (byte) 1);
                        return false;
                    } else {
                        // A status counts as known only when it is 200 or one of the five error
                        // statuses checked below; any other status, such as 500, ends in the
                        // UNKNOWN error state.
                        boolean knownHttpCode = this.resultCode * 138135281 == HttpStatus.OK
                                .getCodeWithCheck(793609206);
                        if (!knownHttpCode) {
                            if (b != 1) {
                                throw new IllegalStateException();
                            }
                            knownHttpCode = this.resultCode * 138135281 == HttpStatus.BAD_REQUEST
                                    .getCodeWithCheck(-199995044) || (this.resultCode * 138135281 == HttpStatus.UNAUTHORIZED
                                    .getCodeWithCheck(138490376) || (this.resultCode * 138135281 == HttpStatus.FORBIDDEN
                                    .getCodeWithCheck(462885366) || (this.resultCode * 138135281 == HttpStatus.CONFLICT
                                    .getCodeWithCheck(1288425116) || this.resultCode * 138135281 == HttpStatus.TOO_MANY_REQUESTS
                                    .getCodeWithCheck(-232401238))));
                        }
                        if (!knownHttpCode) {
                            this.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -64), "Unexpected server response", (byte) 1);
                            return false;
                        } else {
                            final ResponseParser content;
                            try {
                                // Decoding the body can throw UnsupportedEncodingException; that
                                // case is recorded as UNKNOWN and never reaches JSON parsing.
                                content = new ResponseParser(this.response.getBody(-1853553352));
                            }
                            catch (final UnsupportedEncodingException e) {
                                this.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -127), "Unexpected server response", (byte) 1);
                                return false;
                            }
                            try {
                                // A second status check decides between the error path (400, 401,
                                // 403, 409, 429) and the success path; at this point only 200 is
                                // left for the success path.
                                boolean errorStatus = this.resultCode * 138135281 == HttpStatus.BAD_REQUEST
                                        .getCodeWithCheck(64490576);
                                if (!errorStatus) {
                                    if (b != 1) {
                                        throw new IllegalStateException();
                                    }
                                    errorStatus = this.resultCode * 138135281 == HttpStatus.UNAUTHORIZED
                                            .getCodeWithCheck(-256418573) || (this.resultCode * 138135281 == HttpStatus.FORBIDDEN
                                            .getCodeWithCheck(-136800623) || (this.resultCode * 138135281 == HttpStatus.CONFLICT
                                            .getCodeWithCheck(244977306) || this.resultCode * 138135281 == HttpStatus.TOO_MANY_REQUESTS
                                            .getCodeWithCheck(-120874503)));
                                }
                                if (errorStatus) {
                                    // parseBase takes errorCode and errorMessage from the body's
                                    // "error" object and leaves resultCode holding the scaled
                                    // status.
                                    this.parseBase(content, 411979609);
                                    return false;
                                } else {
                                    // Cookies are handled before the JSON body is read, so
                                    // cookieValue and cookieExpiry update, or clear, even when the
                                    // body has no usable JSON.
                                    this.handleCookies(this.response.getHeaders(1367170147), -1663764032);
                                    this.waitingRoomJson = content.getJsonChecked(348784416);
                                    if (this.waitingRoomJson == null) {
                                        if (b != 1) {
                                            throw new IllegalStateException();
                                        }
                                        return false;
                                    }
                                    else {
                                        // Updates the shared retryAt from refreshIntervalSeconds,
                                        // and sets resultCode to the waiting-room marker when
                                        // inWaitingRoom is true.
                                        applyWaitingRoomFull(this, this.waitingRoomJson, -1293897409);
                                        return true;
                                    }
                                }
                            }
                            catch (final JSONException e2) {
                                // Records the parse failure with its message; control then reaches
                                // the final return true.
                                this.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -85), e2.getMessage(), (byte) 1);
                            }
                        }
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            // Any runtime failure, including the guard exceptions above, is rethrown through
            // ErrorWrapper with this method's tag string.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.at(").append(')').toString());
        }
    }

    /**
     * Scans each string in the entry's list and returns the trimmed text after the first match of
     * prefixStr, from the first string that contains it. It returns null when no string matches.
     * The entry value must be a non-null List of String, because it is cast and iterated directly.
     */
    String findCookieAttribute(final String prefixStr, final Map.Entry entry) {
        for (final String attribute : (List<String>)entry.getValue()) {
            final int valueStartIndex = attribute.indexOf(prefixStr);
            if (valueStartIndex < 0) {}
            else {
                final int prefixMatchEnd = valueStartIndex + prefixStr.length();
                int valueEndIndex = attribute.indexOf(-2010679099, prefixMatchEnd);
                if (valueEndIndex < 0) {
                    // When no end marker is found, the value runs to the end of the attribute
                    // string.
                    valueEndIndex = attribute.length();
                }
                return attribute.substring(prefixMatchEnd, valueEndIndex).trim();
            }
        }
        return null;
    }

    /**
     * Returns the trimmed text after s up to the next ';' or the end of the string, taken from the
     * first list element that contains s, or null when none does. For example, s =
     * "__cfwaitingroom_name_release=" (29 chars) on "__cfwaitingroom_name_release=abc; Path=/"
     * gives i = 29 and j = 32, so the result is "abc". Callers must not pass z == 2093315523, and
     * none of the shown callers do.
     */
    String extractCookieValue(final String s, final Map.Entry entry, final int z) {
        try {
            for (final String cookie : (List<String>)entry.getValue()) {
                if (z == 2093315523) {
                    throw new IllegalStateException();
                }
                int i = cookie.indexOf(s);
                if (i < 0) {
                    if (z == 2093315523) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                i += s.length();
                int j = cookie.indexOf(';', i);
                if (j < 0) {
                    if (z == 2093315523) {
                        throw new IllegalStateException();
                    }
                    j = cookie.length();
                }
                // Only the first matching element counts; later elements in the list are ignored
                // even if they also contain s.
                return cookie.substring(i, j).trim();
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ak(").append(')').toString());
        }
    }

    /**
     * Accepts only a header named Set-Cookie, compared without regard to case, that carries the
     * waiting-room cookie. It stores the cookie value, resets the expiry to its default, and then
     * tries to parse an Expires attribute. It returns true once the cookie is stored, even when
     * Expires is missing or fails to parse.
     */
    boolean parseSetCookieStrict(final Map.Entry entry) {
        if ("Set-Cookie".equalsIgnoreCase((String)entry.getKey())) {
            if (entry.getValue() == null) {
                return false;
            }
            final String s = extractCookieValue("__cfwaitingroom_name_release=", entry, 1832514362);
            if (s == null) {
                return false;
            }
            WaitingRoomSession.cookieValue = s;
            // Resetting the expiry first means a cookie without a readable Expires never keeps the
            // expiry of an earlier cookie.
            WaitingRoomSession.cookieExpiry = 3503962029660940833L;
            // Expires is searched across all strings of this header, so it can come from a
            // different Set-Cookie string than the cookie value.
            final String expiresStr = extractCookieValue("Expires=", entry, 1914084854);
            if (null != expiresStr) {
                // English locale lets day and month names parse whatever the default locale is;
                // strict mode rejects out-of-range fields such as day 32.
                final SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                df.setLenient(false);
                try {
                    final Date d = df.parse(expiresStr);
                    // Converts milliseconds to whole seconds since the epoch, then stores that
                    // number in scaled form.
                    WaitingRoomSession.cookieExpiry = d.getTime() / 1000L * -3503962029660940833L;
                }
                catch (ParseException e) {
                    System.out.println(new StringBuilder().append("Unable to parse display-name cookie expiry: ").append(expiresStr).toString());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same extraction as extractCookieValue without the guard argument: the text after name up to
     * the next ';' or the end, trimmed, from the first list element that contains name.
     */
    String findHeaderValue(final String name, final Map.Entry entry) {
        for (final String attribute : (List<String>)entry.getValue()) {
            int i = attribute.indexOf(name);
            if (i < 0) {
            }
            else {
                i += name.length();
                final int j = attribute.indexOf(';', i);
                final int valueEnd = (j < 0) ? attribute.length() : j;
                return attribute.substring(i, valueEnd).trim();
            }
        }
        return null;
    }

    /**
     * Fills errorCode and errorMessage from the "error" object of the response body and leaves
     * both unchanged when that object is absent. z must be below 1802108485; the shown callers
     * pass 411979609 and 1132373000. Inside the loop, an out-of-range z returns before any field
     * is written.
     */
    void parseBase(final ResponseParser jsonContent, final int z) throws JSONException {
        try {
            final JSONObject errorJson = jsonContent.getJsonChecked(-800747337).optJSONObject("error");
            if (errorJson != null) {
                if (z >= 1802108485) {
                    throw new IllegalStateException();
                }
                // getString throws JSONException when "code" is missing, and callers turn that
                // into an UNKNOWN error state.
                final String errorCodeStr = errorJson.getString("code");
                int errCode = 0;
                boolean matched = false;
                // Takes the first ErrorCodes entry whose code string equals the server code; an
                // unmatched code falls back to UNKNOWN.
                for (final ErrorCodes codeEnum : RecordComparator.allTypes((byte) -48)) {
                    if (z >= 1802108485) {
                        return;
                    }
                    if (codeEnum.code.equals(errorCodeStr)) {
                        if (z >= 1802108485) {
                            return;
                        }
                        errCode = codeEnum.numericValue * 1811718431;
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    errCode = ErrorCodes.UNKNOWN.toErrorCode((byte) -93);
                }
                // errorCode is written before "message" is read, so a body with a code but no
                // message still changes errorCode before the JSONException is thrown.
                this.errorCode = errCode * -1880176677;
                this.errorMessage = errorJson.getString("message");
                errorJson.optInt("retryAfterSeconds");
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.af(").append(')').toString());
        }
    }

    /**
     * Same mapping as parseBase, without a guard and with its own scaling factors.
     */
    void readAttemptsFrom(final ResponseParser jsonContent) throws JSONException {
        final JSONObject errorJson = jsonContent.getJsonChecked(-983651333).optJSONObject("error");
        if (errorJson != null) {
            // Throws JSONException when "code" is missing, so neither field is changed in that
            // case.
            final String errorCodeStr = errorJson.getString("code");
            int errCode = 0;
            boolean matched = false;
            for (final ErrorCodes codeEnum : RecordComparator.allTypes((byte) -105)) {
                if (codeEnum.code.equals(errorCodeStr)) {
                    errCode = codeEnum.numericValue * 1461041933;
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                errCode = ErrorCodes.UNKNOWN.toErrorCode((byte) -48);
            }
            // Because the scaling factors here differ from parseBase, the same server code leaves
            // a different value in errorCode.
            this.errorCode = errCode * -2057736089;
            this.errorMessage = errorJson.getString("message");
            errorJson.optInt("retryAfterSeconds");
        }
    }

    /**
     * Same lookup as parseBase with its own pair of scaling factors and no guard argument. An
     * absent "error" object leaves both fields unchanged, and a missing "code" or "message" throws
     * JSONException.
     */
    void readAttemptsLegacy(final ResponseParser jsonContent) throws JSONException {
        final JSONObject errorJson = jsonContent.getJsonChecked(-1026455891).optJSONObject("error");
        if (errorJson != null) {
            final String errorCodeStr = errorJson.getString("code");
            int errCode = 0;
            boolean matched = false;
            for (final ErrorCodes codeEnum : RecordComparator.allTypes((byte) -74)) {
                if (codeEnum.code.equals(errorCodeStr)) {
                    errCode = codeEnum.numericValue * 962976668;
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                errCode = ErrorCodes.UNKNOWN.toErrorCode((byte) -84);
            }
            this.errorCode = errCode * 1550764261;
            this.errorMessage = errorJson.getString("message");
            errorJson.optInt("retryAfterSeconds");
        }
    }

    /**
     * Passes each header entry to handleSetCookie and stops at the first one that stores the
     * waiting-room cookie. When the map is null or no entry matches, clearCookie wipes the shared
     * cookie, so a response without the cookie removes one captured earlier. When the map is
     * non-null, z must be below -191443238; the shown callers pass -1663764032 and -1159140711.
     */
    boolean handleCookies(final Map map, final int z) {
        try {
            boolean found = false;
            if (null != map) {
                if (z >= -191443238) {
                    throw new IllegalStateException();
                }
                // Map iteration order decides which Set-Cookie entry wins when more than one
                // carries the cookie.
                for (final Object entryObj : map.entrySet()) {
                    if (z >= -191443238) {
                        throw new IllegalStateException();
                    }
                    final boolean handled = this.handleSetCookie((Map.Entry)entryObj, 2060518533);
                    if (handled) {
                        if (z >= -191443238) {
                            throw new IllegalStateException();
                        }
                        found = true;
                    }
                    if (found) {
                        if (z >= -191443238) {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                }
            }
            if (!found) {
                // Runs only when no cookie was stored, and resets both shared cookie fields to
                // their defaults.
                clearCookie();
            }
            return found;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.aq(").append(')').toString());
        }
    }

    /**
     * Same first-match loop as handleCookies without the guard argument; it returns whether a
     * cookie was stored and clears the shared cookie otherwise.
     */
    boolean applyCookieMap(final Map map) {
        boolean found = false;
        if (null != map) {
            for (final Object entryObj : map.entrySet()) {
                if (this.handleSetCookie((Map.Entry)entryObj, 498611238)) {
                    found = true;
                }
                if (found) {
                    break;
                }
            }
        }
        if (!found) {
            clearCookie();
        }
        return found;
    }

    /**
     * Same first-match logic, written with an explicit iterator; a null map or no matching entry
     * clears the shared cookie and returns false.
     */
    boolean applyCookieMapSafe(final Map map) {
        boolean found = false;
        if (null != map) {
            Iterator it = map.entrySet().iterator();
            for (Object entryObj; it.hasNext(); ) {
                entryObj = it.next();
                if (this.handleSetCookie((Map.Entry)entryObj, 2139553221)) {
                    found = true;
                }
                if (found) {
                    break;
                }
            }
        }
        if (!found) {
            clearCookie();
        }
        return found;
    }

    /**
     * Static form of the first-match cookie scan. The do-while stops either when the iterator runs
     * out or right after the first entry that stores the cookie.
     */
    public static boolean applyCookieMapStatic(final WaitingRoomSession instance, final Map map) {
        if (instance == null) {
            instance.applyCookieMap(map);
        }
        boolean found = false;
        if (null != map) {
            Iterator it = map.entrySet().iterator();
            do {
                if (!it.hasNext()) {
                    break;
                }
                final boolean handled = instance.handleSetCookie((Map.Entry)it.next(), -691943243);
                if (handled) {
                    found = true;
                }
            } while (!found);
        }
        if (!found) {
            clearCookie();
        }
        return found;
    }

    /**
     * Static version of handleResponse without the byte guard. It goes through the same steps in
     * the same order: collect the response, check the status, decode the body, then take the error
     * path or the cookie and JSON path. As in handleResponse, true means a 200 body was applied or
     * a JSONException was recorded.
     */
    public static boolean processResponseFallback(final WaitingRoomSession instance) {
        if (instance.state == KernelState.STATE_ACTIVE) {
            return false;
        }
        if (instance.pendingResponse == null) {
            instance.resultCode = 0;
            return false;
        }
        // A response that is not ready leaves the request queued and sets the same marker value
        // that handleResponse uses.
        if (!PendingRequest.isAvailable(instance.pendingResponse, (byte) 46)) {
            instance.resultCode = 2116577809;
            return false;
        }
        instance.response = instance.pendingResponse.awaitResponse((short)17031);
        assert null != instance.response;
        // Clearing the pending request before any checks means a failure further down still
        // consumes the response exactly once.
        instance.pendingResponse = null;
        instance.resultCode = instance.response.getStatusCode(697251960) * 2116577809;
        instance.state = KernelState.STATE_ACTIVE;
        if (instance.response.isError((byte) 4)) {
            instance.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -14), "Unexpected server response", (byte) 1);
            return false;
        }

        // The six statuses are checked in one expression; anything else, for example 302, becomes
        // an UNKNOWN error.
        final boolean knownHttpCode = instance.resultCode * 138135281 == HttpStatus.OK
            .getCodeWithCheck(1184007925) || (instance.resultCode * 138135281 == HttpStatus.BAD_REQUEST
            .getCodeWithCheck(1520352148) || (instance.resultCode * 138135281 == HttpStatus.UNAUTHORIZED
            .getCodeWithCheck(1160122152) || (instance.resultCode * 138135281 == HttpStatus.FORBIDDEN
            .getCodeWithCheck(2140925415) || (instance.resultCode * 138135281 == HttpStatus.CONFLICT
            .getCodeWithCheck(1399760431) || instance.resultCode * 138135281 == HttpStatus.TOO_MANY_REQUESTS
            .getCodeWithCheck(1917072688)))));
        if (!knownHttpCode) {
            instance.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -18), "Unexpected server response", (byte) 1);
            return false;
        }

        final ResponseParser content;
        try {
            content = new ResponseParser(instance.response.getBody(-2103242155));
        }
        catch (final UnsupportedEncodingException e) {
            instance.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -20), "Unexpected server response", (byte) 1);
            return false;
        }
        try {
            // Error statuses fill errorCode and errorMessage from the body and return false; only
            // 200 continues to cookie handling.
            if (instance.resultCode * 138135281 == HttpStatus.BAD_REQUEST
                    .getCodeWithCheck(687286099) || (instance.resultCode * 138135281 == HttpStatus.UNAUTHORIZED
                    .getCodeWithCheck(393780578) || (instance.resultCode * 138135281 == HttpStatus.FORBIDDEN
                    .getCodeWithCheck(1414516788) || (instance.resultCode * 138135281 == HttpStatus.CONFLICT
                    .getCodeWithCheck(1018771755) || instance.resultCode * 138135281 == HttpStatus.TOO_MANY_REQUESTS
                    .getCodeWithCheck(1833413654))))) {
                instance.parseBase(content, 1132373000);
                return false;
            }
            // Cookies are handled before the body, so shared cookie state changes even when the
            // body turns out to be null.
            instance.handleCookies(instance.response.getHeaders(1530870863), -1159140711);
            instance.waitingRoomJson = content.getJsonChecked(-857226898);
            if (instance.waitingRoomJson == null) {
                return false;
            }
            applyWaitingRoomFull(instance, instance.waitingRoomJson, -1549636202);
        }
        catch (final JSONException e2) {
            instance.setErrorState(ErrorCodes.UNKNOWN.toErrorCode((byte) -57), e2.getMessage(), (byte) 1);
        }
        return true;
    }

    /**
     * Reads the "cfWaitingRoom" object, sets resultCode to the waiting-room marker when
     * inWaitingRoom is true, and sets the shared retryAt. A missing object returns early and
     * leaves retryAt as it was.
     */
    public static void applyWaitingRoomStatic(final WaitingRoomSession instance, final JSONObject jsonObject) throws JSONException {
        if (instance == null) {
            instance.applyWaitingRoomJson(jsonObject);
            return;
        }
        final JSONObject waitingRoomObj = jsonObject.optJSONObject("cfWaitingRoom");
        if (null == waitingRoomObj) {
            return;
        }
        if (waitingRoomObj.optBoolean("inWaitingRoom")) {
            instance.resultCode = -61811678;
        }
        // optLong returns 0 when the key is missing, so a missing key and a zero or negative
        // interval all give -1.
        final long refreshInterval = waitingRoomObj.optLong("refreshIntervalSeconds");
        long retryTimestamp;
        if (refreshInterval > 0L) {
            // Next poll time in seconds: for example, a server time of 5000 ms gives 5 s, and with
            // a 30 s interval the result is 35.
            retryTimestamp = RegionDecoder.getServerTime(1236075982) / 1000L + refreshInterval;
        }
        else {
            retryTimestamp = -1L;
        }
        WaitingRoomSession.retryAt = retryTimestamp * 1350939772579723809L;
    }
    

    /**
     * Records an error: it stores the code in scaled form, keeps the message, and sets resultCode
     * to the error marker that the handlers use.
     */
    void setErrorState(final int errorCode, final String errorMessage, final byte b) {
        try {
            this.errorCode = errorCode * -1880176677;
            this.errorMessage = errorMessage;
            this.resultCode = -2116577809;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ac(").append(')').toString());
        }
    }

    /**
     * Closes the subscription and nulls it, so later calls do nothing. When a subscription exists,
     * z must be above 1267771747; otherwise IllegalStateException is thrown and wrapped.
     */
    public void dispose(final int z) {
        try {
            if (null != this.subscription) {
                if (z <= 1267771747) {
                    throw new IllegalStateException();
                }
                InputQuery.close(this.subscription, 115791735);
                this.subscription = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.az(").append(')').toString());
        }
    }

    /**
     * Static close of the instance's subscription; a null subscription is left as it is, and
     * instance itself must not be null.
     */
    public static void disposeSubscriptionStatic(final WaitingRoomSession instance) {
        if (null != instance.subscription) {
            InputQuery.close(instance.subscription, 454394732);
            instance.subscription = null;
        }
    }

    /**
     * Guarded form of the waiting-room update. z must be below -914911948 on the branches that do
     * work or return early; the shown callers pass -1293897409 and -1549636202, which both pass.
     * It sets resultCode while in the waiting room and sets retryAt to now plus
     * refreshIntervalSeconds, or to -1.
     */
    public static void applyWaitingRoomFull(final WaitingRoomSession instance, final JSONObject jsonObject, final int z) throws JSONException {
        if (instance == null) {
            instance.applyWaitingRoom(jsonObject, z);
        }
        try {
            final JSONObject waitingRoomObj = jsonObject.optJSONObject("cfWaitingRoom");
            if (null == waitingRoomObj) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (waitingRoomObj.optBoolean("inWaitingRoom")) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                instance.resultCode = -61811678;
            }
            final long refreshInterval = waitingRoomObj.optLong("refreshIntervalSeconds");
            long retryTimestamp;
            if (refreshInterval > 0L) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                // Server time is turned from milliseconds into seconds before the interval, given
                // in seconds, is added.
                retryTimestamp = RegionDecoder.getServerTime(107074619) / 1000L + refreshInterval;
            }
            else {
                retryTimestamp = -1L;
            }
            WaitingRoomSession.retryAt = retryTimestamp * 1350939772579723809L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ah(").append(')').toString());
        }
    }


    /**
     * Resets the shared cookie value and expiry to their defaults; clearCookie below does the same
     * thing.
     */
    public static void resetCookie() {
        WaitingRoomSession.cookieValue = "";
        WaitingRoomSession.cookieExpiry = 3503962029660940833L;
    }

    /**
     * Called by every cookie-map scan that finds no waiting-room cookie, so the shared cookie
     * never outlives a response that lacks it.
     */
    public static void clearCookie() {
        WaitingRoomSession.cookieValue = "";
        WaitingRoomSession.cookieExpiry = 3503962029660940833L;
    }

    /**
     * Same first-match cookie scan as applyCookieMap; it returns false and clears the shared
     * cookie when the map is null or has no matching entry.
     */
    boolean applyCookieMapChecked(final Map map) {
        boolean found = false;
        if (null != map) {
            for (final Object entryObj : map.entrySet()) {
                final boolean handled = this.handleSetCookie((Map.Entry) entryObj, 1232874893);
                if (handled) {
                    found = true;
                }
                if (found) {
                    break;
                }
            }
        }
        if (!found) {
            clearCookie();
        }
        return found;
    }

    /**
     * Same steps as parseSetCookieStrict; the Expires parse is strict here too, because
     * setLenient(false) is called.
     */
    boolean parseSetCookieLenient(final Map.Entry entry) {
        if ("Set-Cookie".equalsIgnoreCase((String)entry.getKey())) {
            if (entry.getValue() == null) {
                return false;
            }
            final String s = extractCookieValue("__cfwaitingroom_name_release=", entry, 30868045);
            if (s == null) {
                return false;
            }
            WaitingRoomSession.cookieValue = s;
            WaitingRoomSession.cookieExpiry = 3503962029660940833L;
            final String expiresStr = extractCookieValue("Expires=", entry, 1569803151);
            if (null != expiresStr) {
                final SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                df.setLenient(false);
                try {
                    final Date d = df.parse(expiresStr);
                    WaitingRoomSession.cookieExpiry = d.getTime() / 1000L * -3503962029660940833L;
                }
                catch (ParseException e) {
                    System.out.println(new StringBuilder().append("Unable to parse display-name cookie expiry: ").append(expiresStr).toString());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Per-entry cookie step used by every cookie-map scan. It returns true only when a Set-Cookie
     * entry holds the waiting-room cookie, and in that case it updates cookieValue and
     * cookieExpiry. i must be above -797213042 on the branches that reach a guard; every shown
     * caller passes a value that passes.
     */
    boolean handleSetCookie(final Map.Entry entry, final int i) {
        try {
            if ("Set-Cookie".equalsIgnoreCase((String)entry.getKey())) {
                if (i <= -797213042) {
                    throw new IllegalStateException();
                }
                if (entry.getValue() == null) {
                    if (i <= -797213042) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                final String s = extractCookieValue("__cfwaitingroom_name_release=", entry, -905531154);
                if (s == null) {
                    if (i <= -797213042) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else {
                    WaitingRoomSession.cookieValue = s;
                    WaitingRoomSession.cookieExpiry = 3503962029660940833L;
                    // Resets the expiry to its default before parsing, so a missing or unparsable
                    // Expires leaves the default in place.
                    final String expiresStr = extractCookieValue("Expires=", entry, -313277863);
                    if (null != expiresStr) {
                        if (i <= -797213042) {
                            throw new IllegalStateException();
                        }
                        final SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                        df.setLenient(false);
                        try {
                            final Date d = df.parse(expiresStr);
                            WaitingRoomSession.cookieExpiry = d.getTime() / 1000L * -3503962029660940833L;
                        }
                        catch (ParseException e) {
                            // A parse failure is only printed; the cookie value stays stored and
                            // the method still returns true.
                            System.out.println(new StringBuilder().append("Unable to parse display-name cookie expiry: ").append(expiresStr).toString());
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ar(").append(')').toString());
        }
    }

    /**
     * Closes and nulls the subscription without a guard argument; calling it again does nothing.
     */
    public void cancelSubscription() {
        if (null != this.subscription) {
            InputQuery.close(this.subscription, -1155735867);
            this.subscription = null;
        }
    }

    /**
     * Same close-and-null sequence as cancelSubscription, with a different argument passed to
     * InputQuery.close.
     */
    public void releaseSubscription() {
        if (null != this.subscription) {
            InputQuery.close(this.subscription, 158233361);
            this.subscription = null;
        }
    }

    /**
     * Same close-and-null sequence, with its own argument to InputQuery.close.
     */
    public void releaseSubscriptionAlt() {
        if (null != this.subscription) {
            InputQuery.close(this.subscription, 229457259);
            this.subscription = null;
        }
    }

    // --- isWindowOpen variants ---

    boolean isWindowOpen(final int z) {
        // Returns false while the scaled-back retryAt is positive and still later than the server
        // time in seconds. Once that time has passed, it sets retryAt to 0 and returns true, so
        // later calls skip the time lookup. For example, with retryAt at 35 it returns false at 20
        // s, and at 40 s it resets and returns true. z must be above -566596169 on the branches
        // that check it.
        try {
            if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
                if (z <= -566596169) {
                    throw new IllegalStateException();
                }
                final long nowSeconds = RegionDecoder.getServerTime(1494164755) / 1000L;
                if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                    if (z <= -566596169) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                else {
                    // Clearing retryAt here is what reopens the shared gate for every instance,
                    // not just this one.
                    WaitingRoomSession.retryAt = 0L;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ae(").append(')').toString());
        }
    }

    /**
     * Static copy of isWindowOpen with the same guard and the same reset of retryAt once the wait
     * has passed.
     */
    public static boolean isWindowOpenStatic(final WaitingRoomSession instance, final int z) {
        if (instance == null) {
            return instance.isWindowOpen(z);
        }
        try {
            if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
                if (z <= -566596169) {
                    throw new IllegalStateException();
                }
                final long nowSeconds = RegionDecoder.getServerTime(1494164755) / 1000L;
                if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                    if (z <= -566596169) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                else {
                    WaitingRoomSession.retryAt = 0L;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ae(").append(')').toString());
        }
    }

    // --- canPoll* variants ---

    boolean canPollNow() {
        // Same poll gate as isWindowOpen without the guard argument: false while a positive
        // retryAt is still in the future, otherwise it clears retryAt and returns true.
        if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
            final long nowSeconds = RegionDecoder.getServerTime(794729973) / 1000L;
            if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                return false;
            }
            else {
                WaitingRoomSession.retryAt = 0L;
            }
        }
        return true;
    }

    /**
     * Identical gate to canPollNow apart from the argument passed to getServerTime.
     */
    boolean canPollSoon() {
        if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
            final long nowSeconds = RegionDecoder.getServerTime(1452819098) / 1000L;
            if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                return false;
            }
            else {
                WaitingRoomSession.retryAt = 0L;
            }
        }
        return true;
    }

    /**
     * Identical gate to canPollNow apart from the argument passed to getServerTime.
     */
    boolean canPollLater() {
        if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
            final long nowSeconds = RegionDecoder.getServerTime(1331820943) / 1000L;
            if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                return false;
            }
            else {
                WaitingRoomSession.retryAt = 0L;
            }
        }
        return true;
    }

    /**
     * Identical gate to canPollNow apart from the argument passed to getServerTime.
     */
    boolean canPollLatest() {
        if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
            final long nowSeconds = RegionDecoder.getServerTime(1077259694) / 1000L;
            if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                return false;
            }
            else {
                WaitingRoomSession.retryAt = 0L;
            }
        }
        return true;
    }

    /**
     * Identical gate to canPollNow apart from the argument passed to getServerTime.
     */
    boolean canPollRetry() {
        if (WaitingRoomSession.retryAt * 6647478602958522849L > 0L) {
            final long nowSeconds = RegionDecoder.getServerTime(350310771) / 1000L;
            if (WaitingRoomSession.retryAt * 6647478602958522849L > nowSeconds) {
                return false;
            }
            else {
                WaitingRoomSession.retryAt = 0L;
            }
        }
        return true;
    }

    /**
     * Instance form of applyWaitingRoomStatic without a guard argument: it sets resultCode while
     * in the waiting room and sets retryAt to now plus the interval, or to -1.
     */
    void applyWaitingRoomJson(final JSONObject jsonObject) {
        final JSONObject waitingRoomObj = jsonObject.optJSONObject("cfWaitingRoom");
        if (null == waitingRoomObj) {
            return;
        }
        if (waitingRoomObj.optBoolean("inWaitingRoom")) {
            this.resultCode = -61811678;
        }
        final long refreshInterval = waitingRoomObj.optLong("refreshIntervalSeconds");
        long retryTimestamp;
        if (refreshInterval > 0L) {
            retryTimestamp = RegionDecoder.getServerTime(1236075982) / 1000L + refreshInterval;
        }
        else {
            retryTimestamp = -1L;
        }
        WaitingRoomSession.retryAt = retryTimestamp * 1350939772579723809L;
    }

    /**
     * Guarded variant that differs from applyWaitingRoomFull in one step: when inWaitingRoom is
     * true it writes the marker into errorCode, not resultCode. z must be below -914911948 on the
     * branches that check it.
     */
    void applyWaitingRoom(final JSONObject jsonObject, final int z) {
        try {
            final JSONObject waitingRoomObj = jsonObject.optJSONObject("cfWaitingRoom");
            if (null == waitingRoomObj) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (waitingRoomObj.optBoolean("inWaitingRoom")) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                this.errorCode = -61811678;
            }
            final long refreshInterval = waitingRoomObj.optLong("refreshIntervalSeconds");
            long retryTimestamp;
            if (refreshInterval > 0L) {
                if (z >= -914911948) {
                    throw new IllegalStateException();
                }
                retryTimestamp = RegionDecoder.getServerTime(107074619) / 1000L + refreshInterval;
            }
            else {
                retryTimestamp = -1L;
            }
            // A missing or non-positive interval still overwrites any earlier retryAt, because -1
            // is stored in that case.
            WaitingRoomSession.retryAt = retryTimestamp * 1350939772579723809L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.ah(").append(')').toString());
        }
    }

    /**
     * Same as setErrorState except that resultCode gets a different fixed value, so the two error
     * paths can be told apart through resultCode.
     */
    void setErrorFields(final int code, final String message) {
        this.errorCode = code * -1880176677;
        this.errorMessage = message;
        this.resultCode = -1588846145;
    }

    /**
     * Same Set-Cookie handling as parseSetCookieStrict: it stores the cookie value, resets the
     * expiry, and parses Expires strictly. It returns true once the cookie value is stored.
     */
    boolean parseSetCookie(final Map.Entry entry) {
        if ("Set-Cookie".equalsIgnoreCase((String)entry.getKey())) {
            if (entry.getValue() == null) {
                return false;
            }
            final String s = extractCookieValue("__cfwaitingroom_name_release=", entry, -2086534172);
            if (s == null) {
                return false;
            }
            WaitingRoomSession.cookieValue = s;
            WaitingRoomSession.cookieExpiry = 3503962029660940833L;
            final String expiresStr = extractCookieValue("Expires=", entry, -483034251);
            if (null != expiresStr) {
                final SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                df.setLenient(false);
                try {
                    final Date d = df.parse(expiresStr);
                    WaitingRoomSession.cookieExpiry = d.getTime() / 1000L * -3503962029660940833L;
                }
                catch (ParseException e) {
                    System.out.println(new StringBuilder().append("Unable to parse display-name cookie expiry: ").append(expiresStr).toString());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Another copy of the same Set-Cookie handling. A non-Set-Cookie key, a null value or a
     * missing cookie returns false and leaves the shared fields unchanged.
     */
    boolean parseSetCookieFallback(final Map.Entry entry) {
        if ("Set-Cookie".equalsIgnoreCase((String)entry.getKey())) {
            if (entry.getValue() == null) {
                return false;
            }
            final String s = extractCookieValue("__cfwaitingroom_name_release=", entry, 584876886);
            if (s == null) {
                return false;
            }
            WaitingRoomSession.cookieValue = s;
            WaitingRoomSession.cookieExpiry = 3503962029660940833L;
            final String expiresStr = extractCookieValue("Expires=", entry, -1852262636);
            if (null != expiresStr) {
                final SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                df.setLenient(false);
                try {
                    final Date d = df.parse(expiresStr);
                    WaitingRoomSession.cookieExpiry = d.getTime() / 1000L * -3503962029660940833L;
                }
                catch (ParseException e) {
                    System.out.println(new StringBuilder().append("Unable to parse display-name cookie expiry: ").append(expiresStr).toString());
                }
            }
            return true;
        }
        return false;
    }
}
