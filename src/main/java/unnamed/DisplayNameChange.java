/*
 * Submits a chosen display name to a waiting-room names endpoint and reads back the outcome. Each
 * submit method builds a POST to base + "/s=" + session + "/api/v1/names" with a JSON content
 * type, a cookie carrying cookieValue and a body holding the name. It then hands the call to
 * subscription.request to get pendingResponse, clears the old result fields and sets state to
 * STATE_DONE, so repeat submits are ignored. The parse methods return early unless
 * handleResponse((byte) 1) is true, then store a result index, the returned name and the revoked
 * flag. getResult and the toCounter methods copy the fields into one shared CounterHolder.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayNameChange extends WaitingRoomSession {

    /**
     * Static twin of submitName that acts on the given session; the steps and their order match.
     */
    public static void submitDisplayName(DisplayNameChange display, String path, String session, String name) {
        if (display == null) {
            display.toCounter();
        }
        // Nothing is sent and nothing is reset when isWindowOpenStatic rejects the session or a
        // previous submit already set STATE_DONE.
        if (!isWindowOpenStatic(display, 922911577)) {
            return;
        }
        if (KernelState.STATE_DONE == display.state) {
            return;
        }
        // Example: session "abc" appends "/s=abc/api/v1/names" to path. A path without a URL
        // scheme makes new URL throw MalformedURLException, which is rethrown as RuntimeException.
        final String output = path + "/s=" + session + "/api/v1/" + "names";
        URL target = null;
        URL urlOut = null;
        try {
            urlOut = new URL(output);
        } catch (MalformedURLException mol) {
            throw new RuntimeException(mol);
        }
        target = urlOut;
        RequestHeaders headers = new RequestHeaders();
        headers.setQualityAndFlag(ContentType.JSON, -1472327015);
        // If cookieValue is null, string concatenation sends the literal text "null" after the
        // fixed prefix.
        headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);
        HttpCall call = null;
        try {
            call = new HttpCall(target, HttpMethod.POST, headers, DisplayNameManager.useSecure);
        } catch (IOException _e) {
            throw new RuntimeException(_e);
        }
        try {
            final JSONObject obj = new JSONObject();
            // The body holds only the displayName key, and any JSONException from building or
            // sending it is rethrown unchecked.
            obj.put(DISPLAY_NAME_KEY, (Object) name);
            call.send(new ResponseParser(obj), (byte) 20);
        } catch (JSONException _e) {
            throw new RuntimeException(_e);
        }
        // The request is registered first, then resetFields clears the previous result and error,
        // then state and resultCode mark the submit as made, after which a second call stops at
        // the STATE_DONE check. resetFields leaves resultCode at the negation of the value set
        // below.
        display.pendingResponse = display.subscription.request(call, 841147024);
        display.resetFields(-1567924502);
        display.state = KernelState.STATE_DONE;
        display.resultCode = 2116577809;
    }

    /**
     * Only WaitingResult.SUCCESS is tested, so any "result" text that does not equal its label,
     * ignoring case, leaves code at -1 before scaling. optString yields "" for a missing
     * displayName, and optBoolean makes the static DisplayNameManager.initialized false when
     * "waitingRoomSessionRevoked" is absent.
     */
    public void parseResult() {
        if (!handleResponse((byte) 1)) {
            return;
        }
        String reason = waitingRoomJson.optString(RESULT_KEY);
        WaitingResult[] values = new WaitingResult[] {
            WaitingResult.SUCCESS
        };
        int code = -1;
        for (WaitingResult block : values) {
            if (block.label.equalsIgnoreCase(reason)) {
                code = block.code * -1792810951;
                break;
            }
        }
        resultIndex = code * -1251336323;
        displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
        DisplayNameManager.initialized = waitingRoomJson.optBoolean("waitingRoomSessionRevoked");
    }

    int resultIndex;
    String displayName;
    public static final int NAME_LIMIT = 12;
    /**
     * Makes the same assignments as resetFields, without the exception wrapping; neither method
     * touches state, pendingResponse or counter.
     */
    void clearFields() {
        resultCode = -2116577809;
        errorCode = 1880176677;
        errorMessage = "";
        resultIndex = 1251336323;
        displayName = "";
        keyPartOne = 1613881763;
        keyPartTwo = -1394807525;
    }

    void resetFields(int id) {
        try {
            resultCode = -2116577809;
            errorCode = 1880176677;
            errorMessage = "";
            resultIndex = 1251336323;
            displayName = "";
            keyPartOne = 1613881763;
            keyPartTwo = -1394807525;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "th.ai(" + ')');
        }
    }

    static final String DISPLAY_NAME_KEY = "displayName";
    static final String RESULT_KEY = "result";
    /**
     * There is one holder per session, reused by getResult, toCounter and toCounterAlt. Each call
     * overwrites it and returns the same object, so a caller keeping an earlier result sees later
     * values.
     */
    final CounterHolder counter = new CounterHolder();
    /**
     * Copies the result code, error code, message, both key parts and resultIndex into counter,
     * each multiplied by its own constant, and passes displayName to logEvent; seed is unused.
     */
    public CounterHolder getResult(int seed) {
        try {
            counter.setResultCode(138135281 * resultCode, 907127867);
            counter.setErrorCode(68148307 * errorCode, (short) 14311);
            counter.setErrorMessage(errorMessage, 1152263376);
            counter.setKeyPartOne(-1910004235 * keyPartOne, -1257765138);
            counter.setKeyPartTwo(keyPartTwo * 1462196973, (byte) -35);
            counter.setCount(resultIndex * -793341483, 1856144260);
            counter.logEvent(displayName, 57538908);
            return counter;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "th.ag(" + ')');
        }
    }

    /**
     * Instance form of submitDisplayName, with the same URL, headers, body and state changes.
     */
    public void submitName(String bridge, String channel, String name) {
        if (!isWindowOpenStatic(this, 119112501)) {
            return;
        }
        if (KernelState.STATE_DONE == state) {
            return;
        }
        final String output = bridge + "/s=" + channel + "/api/v1/" + "names";
        URL target = null;
        URL urlOut = null;
        try {
            urlOut = new URL(output);
        } catch (MalformedURLException mol) {
            throw new RuntimeException(mol);
        }
        target = urlOut;
        RequestHeaders headers = new RequestHeaders();
        headers.setQualityAndFlag(ContentType.JSON, 496410441);
        headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);
        HttpCall call = null;
        try {
            call = new HttpCall(target, HttpMethod.POST, headers, DisplayNameManager.useSecure);
        } catch (IOException _e) {
            throw new RuntimeException(_e);
        }
        try {
            final JSONObject obj = new JSONObject();
            obj.put(DISPLAY_NAME_KEY, (Object) name);
            call.send(new ResponseParser(obj), (byte) -56);
        } catch (JSONException _e) {
            throw new RuntimeException(_e);
        }
        pendingResponse = subscription.request(call, 2012840926);
        resetFields(359178465);
        state = KernelState.STATE_DONE;
        resultCode = 2116577809;
    }

    /**
     * Sends the same request as submitName; the only difference is that any RuntimeException,
     * including the rethrown URL, IO and JSON failures, is wrapped again by ErrorWrapper with the
     * tag th.ax().
     */
    public void submitLookup(String bridge, String channel, String name, int seed) {
        try {
            if (!isWindowOpenStatic(this, 1893114184)) {
                return;
            }
            if (KernelState.STATE_DONE == state) {
                return;
            }
            final String output = bridge + "/s=" + channel + "/api/v1/" + "names";
            URL target = null;
            URL urlOut = null;
            try {
                urlOut = new URL(output);
            } catch (MalformedURLException mol) {
                throw new RuntimeException(mol);
            }
            target = urlOut;
            RequestHeaders headers = new RequestHeaders();
            headers.setQualityAndFlag(ContentType.JSON, -1990263641);
            headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);
            HttpCall call = null;
            try {
                call = new HttpCall(target, HttpMethod.POST, headers, DisplayNameManager.useSecure);
            } catch (IOException _e) {
                throw new RuntimeException(_e);
            }
            try {
                final JSONObject obj = new JSONObject();
                obj.put(DISPLAY_NAME_KEY, (Object) name);
                call.send(new ResponseParser(obj), (byte) 45);
            } catch (JSONException _e) {
                throw new RuntimeException(_e);
            }
            pendingResponse = subscription.request(call, 258481969);
            resetFields(-861709392);
            state = KernelState.STATE_DONE;
            resultCode = 2116577809;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "th.ax(" + ')');
        }
    }

    /**
     * Parses like parseResult, but the single-entry loop checks id before comparing, so once
     * handleResponse succeeds any id other than -829926911 throws IllegalStateException (wrapped
     * with tag th.ao()) and no field changes.
     */
    public void processResponse(int id) {
        try {
            if (!handleResponse((byte) 1)) {
                return;
            }
            String reason = waitingRoomJson.optString(RESULT_KEY);
            WaitingResult[] values = new WaitingResult[] {
                WaitingResult.SUCCESS
            };
            // This local shadows the inherited state field, which this method leaves untouched.
            int state = -1;
            for (WaitingResult entry : values) {
                if (id != -829926911) {
                    throw new IllegalStateException();
                }
                if (entry.label.equalsIgnoreCase(reason)) {
                    if (id != -829926911) {
                        throw new IllegalStateException();
                    }
                    int selected = -1792810951 * entry.code;
                    state = selected;
                    break;
                }
            }
            resultIndex = state * -1251336323;
            displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
            DisplayNameManager.initialized = waitingRoomJson.optBoolean("waitingRoomSessionRevoked");
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "th.ao(" + ')');
        }
    }

    /**
     * Identical to parseResult.
     */
    public void parseResultAlt() {
        if (!handleResponse((byte) 1)) {
            return;
        }
        String reason = waitingRoomJson.optString(RESULT_KEY);
        WaitingResult[] values = new WaitingResult[] {
            WaitingResult.SUCCESS
        };
        int code = -1;
        for (WaitingResult sc : values) {
            if (sc.label.equalsIgnoreCase(reason)) {
                code = sc.code * -1792810951;
                break;
            }
        }
        resultIndex = code * -1251336323;
        displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
        DisplayNameManager.initialized = waitingRoomJson.optBoolean("waitingRoomSessionRevoked");
    }

    /**
     * Each session gets its own InputQuery, which every submit uses to issue its request.
     */
    public DisplayNameChange() {
        subscription = new InputQuery("Display Name Change Name", 1, 1);
    }

    /**
     * Performs the same copy as getResult, without the wrapping; toCounterAlt is identical.
     */
    public CounterHolder toCounter() {
        counter.setResultCode(138135281 * resultCode, 907127867);
        counter.setErrorCode(68148307 * errorCode, (short) -7921);
        counter.setErrorMessage(errorMessage, 1759225258);
        counter.setKeyPartOne(-1910004235 * keyPartOne, -1614519263);
        counter.setKeyPartTwo(keyPartTwo * 1462196973, (byte) 114);
        counter.setCount(resultIndex * -793341483, 656499628);
        counter.logEvent(displayName, -1422789022);
        return counter;
    }

    public CounterHolder toCounterAlt() {
        counter.setResultCode(138135281 * resultCode, 907127867);
        counter.setErrorCode(68148307 * errorCode, (short) -6686);
        counter.setErrorMessage(errorMessage, 36813802);
        counter.setKeyPartOne(-1910004235 * keyPartOne, 999207786);
        counter.setKeyPartTwo(keyPartTwo * 1462196973, (byte) -9);
        counter.setCount(resultIndex * -793341483, 1150245928);
        counter.logEvent(displayName, -585804219);
        return counter;
    }
}
