/*
 * Holds a JSON payload built from bytes, text or an existing JSONObject, and hands it back as
 * UTF-8 bytes with JSON reported as the content type. Text starting with '{' becomes the object
 * directly, and text starting with '[' is parsed as an array and wrapped in a new object under the
 * key "arrayValues". Any other first character, and any JSON parse error, surfaces as
 * UnsupportedEncodingException. Byte input is decoded as UTF-8 before parsing. The json field is
 * the only state: the getters return it as is, and getBody and getBodyBytes serialize it on each
 * call, returning an empty array when it is null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser implements RequestData {
    /**
     * The parsed payload. It is null when the object was built from a null JSONObject, and the
     * body getters then return an empty array instead of serializing.
     */
    JSONObject json;
    static final int DEFAULT_CODE = 77;
    /**
     * Same text as the key the parse methods write when they wrap a top-level array.
     */
    static final String arrayValues = "arrayValues";
    static final int DEFAULT_LEVEL = 2;

    /**
     * Decodes the bytes as UTF-8 and replaces json through parseJsonInto, passing 1, the one check
     * value that lets either parse branch complete.
     */
    void setFromBytes(byte[] bytes) throws UnsupportedEncodingException {
        parseJsonInto(this, new String(bytes, "UTF-8"), (byte) 1);
    }

    /**
     * Parses text into the given parser, replacing its json. Runtime errors, such as
     * StringIndexOutOfBoundsException on an empty string, pass through unwrapped, unlike in
     * parseJsonInto.
     */
    public static void fillFromJson(ResponseParser parser, String text) throws UnsupportedEncodingException {
        if (parser == null) {
            parser.getFiles();
        }

        try {
            // Only the very first character picks the branch, so leading whitespace is rejected: "
            // {}" reaches the invalid-JSON exception.
            if ('{' == text.charAt(0)) {
                parser.json = new JSONObject(text);
            } else {
                if ('[' != text.charAt(0)) {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                // A top-level array is wrapped so that a parsed payload is an object; "[1,2]"
                // becomes {"arrayValues":[1,2]}.
                parser.json = new JSONObject();
                parser.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            // Parse errors are converted so that callers handle a single checked exception type
            // that carries the parser's message.
            throw new UnsupportedEncodingException(e.getMessage());
        }

    }

    /**
     * The -69 here does not reach parsing, because initFromBytes passes 1 to parseJsonInto.
     */
    public ResponseParser(byte[] bytes) throws UnsupportedEncodingException {
        this.initFromBytes(bytes, (byte) -69);
    }

    @Override
    public ContentType getPart(byte check) {
        try {
            return ContentType.JSON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.ax(" + ')');
        }
    }

    /**
     * Same parse rules as fillFromJson, but check must equal 1 on both valid branches, or an
     * IllegalStateException is raised. Runtime failures, including that one and an empty string,
     * are wrapped by ErrorWrapper.wrap with a tag. Invalid-first-character and parse errors leave
     * as UnsupportedEncodingException.
     */
    public static void parseJsonInto(ResponseParser parser, String text, byte check) throws UnsupportedEncodingException {
        if (parser == null) {
            parser.loadJsonText(text, check);
            return;
        }

        try {
            try {
                if ('{' == text.charAt(0)) {
                    if (1 == check) {
                        parser.json = new JSONObject(text);
                        return;
                    }

                    throw new IllegalStateException();
                }

                // The first-character test comes before the check test, so bad input reports the
                // encoding exception whatever check is.
                if ('[' != text.charAt(0)) {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                if (check != 1) {
                    throw new IllegalStateException();
                }

                JSONArray array = new JSONArray(text);
                parser.json = new JSONObject();
                parser.json.put("arrayValues", array);
            } catch (JSONException e) {
                throw new UnsupportedEncodingException(e.getMessage());
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.av(" + ')');
        }
    }

    /**
     * Ignores its own check and parses with 1. Runtime failures get a second ErrorWrapper tag on
     * top of the one added by parseJsonInto.
     */
    void initFromBytes(byte[] bytes, byte check) throws UnsupportedEncodingException {
        try {
            parseJsonInto(this, new String(bytes, "UTF-8"), (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.am(" + ')');
        }
    }

    /**
     * Stores the object as given, without parsing or validating it.
     */
    public ResponseParser(JSONObject json) {
        this.json = json;
    }

    @Override
    public byte[] getBodyBytes() throws UnsupportedEncodingException {
        return this.json == null ? new byte[0] : this.json.toString().getBytes("UTF-8");
    }

    @Override
    public byte[] getBytesAt(int check) throws UnsupportedEncodingException {
        try {
            if (null == this.json) {
                if (-1614216918 != check) {
                    throw new IllegalStateException();
                } else {
                    return new byte[0];
                }
            } else {
                return this.json.toString().getBytes("UTF-8");
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.ao(" + ')');
        }
    }

    /**
     * Same parse rules and error behaviour as fillFromJson.
     */
    public static void fillFromJsonText(ResponseParser parser, String text) throws UnsupportedEncodingException {
        if (null == parser) {
            parser.parseJsonText(text);
        }

        try {
            if (text.charAt(0) == '{') {
                parser.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                parser.json = new JSONObject();
                parser.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }

    }

    @Override
    public byte[] getBody() throws UnsupportedEncodingException {
        return this.json == null ? new byte[0] : this.json.toString().getBytes("UTF-8");
    }

    @Override
    public ContentType getFiles() {
        return ContentType.JSON;
    }

    @Override
    public ContentType getHeaders() {
        return ContentType.JSON;
    }

    void loadFromBytes(byte[] bytes) throws UnsupportedEncodingException {
        parseJsonInto(this, new String(bytes, "UTF-8"), (byte) 1);
    }

    @Override
    public ContentType getStream() {
        return ContentType.JSON;
    }

    /**
     * Stores listener as the timing's lastState, replacing any earlier value.
     */
    public static void attachTo(Timing timing, EasingCurve listener) {
        if (null == timing) {
            timing.setLastState(listener);
        }

        timing.lastState = listener;
    }

    @Override
    public ContentType getCookies() {
        return ContentType.JSON;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Parses text directly; an empty string surfaces as a wrapped runtime failure from
     * parseJsonInto.
     */
    public ResponseParser(String text) throws UnsupportedEncodingException {
        parseJsonInto(this, text, (byte) 1);
    }

    /**
     * Instance form of the same parse, leaving runtime errors unwrapped.
     */
    void parseJsonText(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * check is unused; returns json unchanged, possibly null.
     */
    public JSONObject getJsonChecked(int check) {
        try {
            return this.json;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.ay(" + ')');
        }
    }

    public JSONObject getJsonObject() {
        return this.json;
    }

    /**
     * Same rules as parseJsonInto, but declares no checked exceptions. The outer catch hands every
     * Throwable, including UnsupportedEncodingException, to rethrow, which throws it unchanged.
     */
    void loadJsonText(String text, byte check) {
        try {
            try {
                try {
                    if ('{' == text.charAt(0)) {
                        if (check != 1) {
                            throw new IllegalStateException();
                        }

                        this.json = new JSONObject(text);
                        return;
                    }

                    if ('[' != text.charAt(0)) {
                        throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                    }

                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    JSONArray array = new JSONArray(text);
                    this.json = new JSONObject();
                    this.json.put("arrayValues", array);
                } catch (JSONException e) {
                    throw new UnsupportedEncodingException(e.getMessage());
                }

            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "wd.av(" + ')');
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast never fails at run time and the original
        // exception leaves as is. The RuntimeException return type lets callers write throw
        // rethrow(...), so the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
