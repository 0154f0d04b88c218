/*
 * Sends a display-name availability request and turns the JSON reply into one reusable
 * DisplayNameResult. The submit methods build a GET URL from a base URL, a session id and the
 * encoded name, add a cookie built from the inherited cookieValue, and hand the call to the
 * InputQuery subscription. They then clear earlier parsed fields and set state to STATE_DONE, so
 * later submits on the same instance return early. Once the inherited handleResponse accepts a
 * reply, the parse methods copy result, available, displayName, normalisedDisplayName and attempts
 * from waitingRoomJson into fields, and buildResult or toResult copies those fields into
 * nameResult. A separate quicksort orders WorldEntry arrays by up to four chosen keys.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayNameCheck extends WaitingRoomSession {
	/**
	 * JSON key for the availability flag; optBoolean reads a missing key as false.
	 */
	static final String AVAILABLE_KEY = "available";

	/**
	 * Created once per check and refilled in place by buildResult and toResult, so any reference
	 * returned earlier also shows later updates.
	 */
	final DisplayNameResult nameResult = new DisplayNameResult();

	static final String DISPLAY_NAME_KEY = "displayName";

	static final String NORMALISED_DISPLAY_NAME_KEY = "normalisedDisplayName";

	static final String RESULT_KEY = "result";

	/**
	 * Holds the matched ListingAvailability value in scaled form; the parse methods write it and
	 * buildResult reads it back.
	 */
	int statusIndex;

	boolean available;

	/**
	 * Name echoed by the reply; resetFields makes it empty, and before any submit it is still
	 * null.
	 */
	String displayName;

	String normalisedDisplayName;

	static final int CODE = 89;

	public void submitCheck(final String baseUrl, final String sessionId, final String displayName) {
		// Gate from the superclass: when it reports false, the call returns without error and
		// sends nothing.
		if (!WaitingRoomSession.isWindowOpenStatic(this, -385262934)) return;
		// Each submit sets state to STATE_DONE, and the shown code never sets it back, so a second
		// submit on the same instance stops here.
		if (KernelState.STATE_DONE == state) return;

		// Only the name is passed through UrlEncoder.encodeUrl; the base URL and session id are
		// appended unchanged.
		final String encodedName = UrlEncoder.encodeUrl(displayName);
		final StringBuilder urlBase = new StringBuilder();
		urlBase.append(baseUrl);
		urlBase.append("/s=");
		urlBase.append(sessionId);
		urlBase.append("/api/v1/");
		urlBase.append("names");
		urlBase.append("?displayName=");
		urlBase.append(encodedName);
		// For base B, session S and encoded name E the string is B/s=S/api/v1/names?displayName=E.
		final String urlString = urlBase.toString();

		URL requestUrl = null;
		try {
			requestUrl = new URL(urlString);
		} catch (final MalformedURLException ex) {
			// The checked exception is rethrown unchecked so the method needs no throws clause,
			// and a malformed base URL surfaces as a RuntimeException.
			throw new RuntimeException(ex);
		}

		final RequestHeaders headers = new RequestHeaders();
		headers.setQualityAndFlag(ContentType.DEFAULT, 884311582);
		// The cookie is built from the inherited cookieValue as it is at call time; if cookieValue
		// is null, string concatenation writes the text null.
		headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);

		HttpCall httpCall = null;
		try {
			httpCall = new HttpCall(requestUrl, HttpMethod.GET, headers, DisplayNameManager.useSecure);
		} catch (final IOException ex) {
			throw new RuntimeException(ex);
		}

		// Keeps the handle the subscription returns for the submitted call.
		pendingResponse = subscription.submit(httpCall, 490007258);
		// Clears every parsed field so values from an earlier reply can't carry over; it must run
		// before the resultCode assignment below, because resetFields also writes resultCode.
		resetFields(-1345039578);
		state = KernelState.STATE_DONE;
		resultCode = 2116577809;
	}

	/**
	 * Sends the same request as submitCheck. When flags equals the fixed constant tested below, a
	 * closed gate or a done state throws IllegalStateException instead of returning quietly. Every
	 * RuntimeException, including those, passes through ErrorWrapper.wrap.
	 */
	public void submitCheckChecked(final String baseUrl, final String sessionId, final String displayName,
			final int flags) {
		try {
			if (!WaitingRoomSession.isWindowOpenStatic(this, 1876045547)) {
				if (flags == 247212302) throw new IllegalStateException();
				return;
			}
			if (KernelState.STATE_DONE == state) {
				if (flags == 247212302) throw new IllegalStateException();
				return;
			}

			final String encodedName = UrlEncoder.encodeUrl(displayName);
			final StringBuilder urlBase = new StringBuilder();
			urlBase.append(baseUrl);
			urlBase.append("/s=");
			urlBase.append(sessionId);
			urlBase.append("/api/v1/");
			urlBase.append("names");
			urlBase.append("?displayName=");
			urlBase.append(encodedName);
			final String urlString = urlBase.toString();

			URL requestUrl = null;
			try {
				requestUrl = new URL(urlString);
			} catch (final MalformedURLException ex) {
				throw new RuntimeException(ex);
			}

			final RequestHeaders headers = new RequestHeaders();
			headers.setQualityAndFlag(ContentType.DEFAULT, 199143616);
			headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);

			HttpCall httpCall = null;
			try {
				httpCall = new HttpCall(requestUrl, HttpMethod.GET, headers, DisplayNameManager.useSecure);
			} catch (final IOException ex) {
				throw new RuntimeException(ex);
			}

			pendingResponse = subscription.submit(httpCall, 1548784754);
			resetFields(-1168547394);
			state = KernelState.STATE_DONE;
			resultCode = 2116577809;
		} catch (final RuntimeException ex) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with this method's tag.
			throw ErrorWrapper.wrap(ex, "te.ax(" + ')');
		}
	}

	/**
	 * Reads the accepted reply into fields. responseCode must equal the fixed constant tested in
	 * the body, or IllegalStateException is thrown, wrapped, at the first check reached.
	 */
	public void parseResponse(final int responseCode) {
		try {
			// When handleResponse returns false, nothing is changed and the earlier field values
			// stay.
			if (!handleResponse((byte) 1)) return;

			// optString gives an empty string when result is missing; the loop compares it
			// case-insensitively with each constant's name field.
			final String resultString = waitingRoomJson.optString("result");
			final ListingAvailability[] statuses = ListingAvailability.values();

			// Stays -1 when no status name matches, and that -1 is the value scaled into
			// statusIndex.
			int resultIndex = -1;
			for (int idx = 0; idx < statuses.length; ++idx) {
				// Tested on every pass, so a wrong responseCode throws on the first iteration; if
				// the enum had no constants the loop would not run and this check would be
				// skipped.
				if (responseCode != 2049936866) throw new IllegalStateException();
				final ListingAvailability status = statuses[idx];
				if (status.name.equalsIgnoreCase(resultString)) {
					if (responseCode != 2049936866) throw new IllegalStateException();
					resultIndex = status.value * 1338107311;
					break;
				}
			}

			statusIndex = 787177873 * resultIndex;
			// optBoolean gives false, and optString below gives an empty string, when the key is
			// missing.
			available = waitingRoomJson.optBoolean(AVAILABLE_KEY);

			displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
			normalisedDisplayName = waitingRoomJson.optString(NORMALISED_DISPLAY_NAME_KEY);

			// optJSONObject returns null when attempts is missing or not an object, and then
			// keyPartOne and keyPartTwo keep their previous values; optInt reads a missing current
			// or max as 0.
			final JSONObject attemptsObj = waitingRoomJson.optJSONObject("attempts");
			if (attemptsObj != null) {
				if (responseCode != 2049936866) throw new IllegalStateException();
				keyPartOne = -1613881763 * attemptsObj.optInt("current");
				keyPartTwo = 1394807525 * attemptsObj.optInt("max");
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "te.ao(" + ')');
		}
	}

	/**
	 * Sets each field that buildResult copies back to its default: empty strings, false, and fixed
	 * values for the numeric fields.
	 */
	void resetFields(final int flags) {
		try {
			resultCode = -2116577809;
			errorCode = 1880176677;
			errorMessage = "";
			statusIndex = -787177873;
			available = false;
			displayName = "";
			normalisedDisplayName = "";
			keyPartOne = 1613881763;
			keyPartTwo = -1394807525;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "te.ai(" + ')');
		}
	}

	/**
	 * Copies the parsed fields into the shared nameResult. The same DisplayNameResult instance is returned
	 * on every call, so it is updated in place.
	 */
	public static DisplayNameResult toResult(final DisplayNameCheck check, final int responseCode) {
		if (check != null) {
			try {
				// Performs the same copy as buildResult, multiplying each numeric field by a fixed
				// constant before passing it on.
				check.nameResult.setResultCode(138135281 * check.resultCode, 907127867);
				check.nameResult.setErrorCode(check.errorCode * 68148307, (short) 12742);
				check.nameResult.setErrorMessage(check.errorMessage, -287622198);
				check.nameResult.setValue(1610841969 * check.statusIndex, 301166536);
				DisplayNameResult.setEnabledStatic(check.nameResult, check.available, -2067636955);
				DisplayNameResult.notifyLabel(check.nameResult, check.displayName, 503091287);
				DisplayNameResult.notifyStatic(check.nameResult, check.normalisedDisplayName, (byte) 4);
				check.nameResult.setKeyPartOne(check.keyPartOne * -1910004235, -906450570);
				check.nameResult.setKeyPartTwo(1462196973 * check.keyPartTwo, (byte) -16);
				return check.nameResult;
			} catch (final RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "te.ag(" + ')');
			}
		} else {
			return check.buildResult(responseCode);
		}
	}

	/**
	 * Adds the attempts counters to the base parse. Unlike the opt-based parse methods, getInt
	 * throws JSONException when current or max is missing or not numeric. When attempts is present
	 * and responseCode is at or above the fixed threshold, IllegalStateException is thrown.
	 */
	@Override
	void parseBase(final ResponseParser json, final int responseCode) throws JSONException {
		try {
			// The superclass parse runs first, so its fields are already set even if the attempts
			// read below fails.
			super.parseBase(json, 430540979);
			final JSONObject attemptsObj = json.getJsonChecked(211495349).optJSONObject("attempts");
			if (attemptsObj != null) {
				if (responseCode >= 1802108485) throw new IllegalStateException();
				keyPartOne = -1613881763 * attemptsObj.getInt("current");
				keyPartTwo = 1394807525 * attemptsObj.getInt("max");
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "te.af(" + ')');
		}
	}

	/**
	 * Extracts the same fields as parseResponse, but has no responseCode checks and no
	 * ErrorWrapper wrapping, so exceptions propagate unchanged.
	 */
	public void parseResult() {
		if (!handleResponse((byte) 1)) return;

		final String resultString = waitingRoomJson.optString("result");
		final ListingAvailability[] statuses = ListingAvailability.values();

		int resultIndex = -1;
		for (int idx = 0; idx < statuses.length; ++idx) {
			final ListingAvailability status = statuses[idx];
			if (status.name.equalsIgnoreCase(resultString)) {
				resultIndex = status.value * 1338107311;
				break;
			}
		}

		statusIndex = 787177873 * resultIndex;
		available = waitingRoomJson.optBoolean(AVAILABLE_KEY);

		displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
		normalisedDisplayName = waitingRoomJson.optString(NORMALISED_DISPLAY_NAME_KEY);

		final JSONObject attemptsObj = waitingRoomJson.optJSONObject("attempts");
		if (attemptsObj != null) {
			keyPartOne = -1613881763 * attemptsObj.optInt("current");
			keyPartTwo = 1394807525 * attemptsObj.optInt("max");
		}
	}

	/**
	 * Sends the same request as submitCheck; only the resultCode value written after the reset is
	 * different.
	 */
	public void submitCheckAsync(final String baseUrl, final String sessionId, final String displayName) {
		if (!WaitingRoomSession.isWindowOpenStatic(this, 196388218)) return;
		if (KernelState.STATE_DONE == state) return;

		final String encodedName = UrlEncoder.encodeUrl(displayName);
		final StringBuilder urlBase = new StringBuilder();
		urlBase.append(baseUrl);
		urlBase.append("/s=");
		urlBase.append(sessionId);
		urlBase.append("/api/v1/");
		urlBase.append("names");
		urlBase.append("?displayName=");
		urlBase.append(encodedName);
		final String urlString = urlBase.toString();

		URL requestUrl = null;
		try {
			requestUrl = new URL(urlString);
		} catch (final MalformedURLException ex) {
			throw new RuntimeException(ex);
		}

		final RequestHeaders headers = new RequestHeaders();
		headers.setQualityAndFlag(ContentType.DEFAULT, -1706110997);
		headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);

		HttpCall httpCall = null;
		try {
			httpCall = new HttpCall(requestUrl, HttpMethod.GET, headers, DisplayNameManager.useSecure);
		} catch (final IOException ex) {
			throw new RuntimeException(ex);
		}

		pendingResponse = subscription.submit(httpCall, 2106146035);
		resetFields(-1769779414);
		state = KernelState.STATE_DONE;
		resultCode = -394687525;
	}

	/**
	 * Writes the same defaults as resetFields without the ErrorWrapper wrapping.
	 */
	void clearFields() {
		resultCode = -2116577809;
		errorCode = 1880176677;
		errorMessage = "";
		statusIndex = -787177873;
		available = false;
		displayName = "";
		normalisedDisplayName = "";
		keyPartOne = 1613881763;
		keyPartTwo = -1394807525;
	}

	/**
	 * Extracts the same fields in the same way as parseResult.
	 */
	public void parseResultRaw() {
		if (!handleResponse((byte) 1)) return;

		final String resultString = waitingRoomJson.optString("result");
		final ListingAvailability[] statuses = ListingAvailability.values();

		int resultIndex = -1;
		for (int idx = 0; idx < statuses.length; ++idx) {
			final ListingAvailability status = statuses[idx];
			if (status.name.equalsIgnoreCase(resultString)) {
				resultIndex = status.value * 1338107311;
				break;
			}
		}

		statusIndex = 787177873 * resultIndex;
		available = waitingRoomJson.optBoolean(AVAILABLE_KEY);

		displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
		normalisedDisplayName = waitingRoomJson.optString(NORMALISED_DISPLAY_NAME_KEY);

		final JSONObject attemptsObj = waitingRoomJson.optJSONObject("attempts");
		if (attemptsObj != null) {
			keyPartOne = -1613881763 * attemptsObj.optInt("current");
			keyPartTwo = 1394807525 * attemptsObj.optInt("max");
		}
	}

	/**
	 * Writes the same defaults as clearFields.
	 */
	void reinitFields() {
		resultCode = -2116577809;
		errorCode = 1880176677;
		errorMessage = "";
		statusIndex = -787177873;
		available = false;
		displayName = "";
		normalisedDisplayName = "";
		keyPartOne = 1613881763;
		keyPartTwo = -1394807525;
	}

	/**
	 * Creates the subscription that submitCheck, submitCheckChecked, submitCheckAsync and
	 * submitCheckFor use to send their HttpCall.
	 */
	public DisplayNameCheck() {
		subscription = new InputQuery("Display Name Check Name", 1, 1);
	}

	/**
	 * Static form of submitCheck that acts on the given check; the gate, URL, headers, reset and
	 * state steps are the same.
	 */
	public static void submitCheckFor(final DisplayNameCheck check, final String baseUrl, final String sessionId,
			final String displayName) {
		if (check != null) {
			if (!WaitingRoomSession.isWindowOpenStatic(check, -28572299)) return;
			if (KernelState.STATE_DONE == check.state) return;

			final String encodedName = UrlEncoder.encodeUrl(displayName);
			final StringBuilder urlBase = new StringBuilder();
			urlBase.append(baseUrl);
			urlBase.append("/s=");
			urlBase.append(sessionId);
			urlBase.append("/api/v1/");
			urlBase.append("names");
			urlBase.append("?displayName=");
			urlBase.append(encodedName);
			final String urlString = urlBase.toString();

			URL requestUrl = null;
			try {
				requestUrl = new URL(urlString);
			} catch (final MalformedURLException ex) {
				throw new RuntimeException(ex);
			}

			final RequestHeaders headers = new RequestHeaders();
			headers.setQualityAndFlag(ContentType.DEFAULT, 1325170559);
			// cookieValue is read unqualified inside a static method, so it is a static field that
			// every instance shares.
			headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + cookieValue, 318107863);

			HttpCall httpCall = null;
			try {
				httpCall = new HttpCall(requestUrl, HttpMethod.GET, headers, DisplayNameManager.useSecure);
			} catch (final IOException ex) {
				throw new RuntimeException(ex);
			}

			check.pendingResponse = check.subscription.submit(httpCall, 511031666);
			check.resetFields(-439943106);
			check.state = KernelState.STATE_DONE;
			check.resultCode = 2116577809;
		} else {
			check.submitCheckAsync(baseUrl, baseUrl, baseUrl);
		}
	}

	/**
	 * Extracts the same fields in the same way as parseResult.
	 */
	public void parseResultUnscaled() {
		if (!handleResponse((byte) 1)) return;

		final String resultString = waitingRoomJson.optString("result");
		final ListingAvailability[] statuses = ListingAvailability.values();

		int resultIndex = -1;
		for (int idx = 0; idx < statuses.length; ++idx) {
			final ListingAvailability status = statuses[idx];
			if (status.name.equalsIgnoreCase(resultString)) {
				resultIndex = status.value * 1338107311;
				break;
			}
		}

		statusIndex = 787177873 * resultIndex;
		available = waitingRoomJson.optBoolean(AVAILABLE_KEY);

		displayName = waitingRoomJson.optString(DISPLAY_NAME_KEY);
		normalisedDisplayName = waitingRoomJson.optString(NORMALISED_DISPLAY_NAME_KEY);

		final JSONObject attemptsObj = waitingRoomJson.optJSONObject("attempts");
		if (attemptsObj != null) {
			keyPartOne = -1613881763 * attemptsObj.optInt("current");
			keyPartTwo = 1394807525 * attemptsObj.optInt("max");
		}
	}

	/**
	 * Reads the base fields and then the attempts counters; getInt throws JSONException for a
	 * missing or non-numeric current or max, and that exception propagates without wrapping.
	 */
	@Override
	void readAttemptsFrom(final ResponseParser json) throws JSONException {
		super.parseBase(json, -1461863474);
		final JSONObject attemptsObj = json.getJsonChecked(-1645458334).optJSONObject("attempts");
		if (attemptsObj != null) {
			keyPartOne = -1613881763 * attemptsObj.getInt("current");
			keyPartTwo = 1394807525 * attemptsObj.getInt("max");
		}
	}

	/**
	 * Performs the same steps as readAttemptsFrom.
	 */
	@Override
	void readAttemptsLegacy(final ResponseParser json) throws JSONException {
		super.parseBase(json, -313798267);
		final JSONObject attemptsObj = json.getJsonChecked(-891319219).optJSONObject("attempts");
		if (attemptsObj != null) {
			keyPartOne = -1613881763 * attemptsObj.getInt("current");
			keyPartTwo = 1394807525 * attemptsObj.getInt("max");
		}
	}

	// Quicksort over up to four keys; primaryFields picks the key per level, auxFields its direction.
	static void sortEntries(final WorldEntry[] arr, final int lo, final int hi, final int[] primaryFields,
			final int[] auxFields, final byte flag) {
		try {
			// A range of zero or one element is already sorted; a nonzero flag also returns at
			// once, and the recursive calls always pass zero.
			if (lo >= hi) return;
			if (flag != 0) return;

			int i = lo - 1;
			int j = hi + 1;
			// The middle element becomes the pivot and is swapped to lo, which keeps already
			// ordered input from producing one-sided splits.
			final int mid = (lo + hi) / 2;
			final WorldEntry pivot = arr[mid];
			arr[mid] = arr[lo];
			arr[lo] = pivot;

			// Hoare-style partition: j walks down and i walks up, and each out-of-place pair is
			// swapped until the two cross, leaving j as the split point.
			while (i < j) {
				if (flag != 0) throw new IllegalStateException();

				boolean moveLeft;
				// j keeps moving left while arr[j] belongs after the pivot under the first key
				// where the two differ; a tie on all four keys stops it.
				do {
					moveLeft = true;
					--j;

					for (int fieldIdx = 0; fieldIdx < 4; ++fieldIdx) {
						int valJ;
						int valPivot;
						// Key code 2 reads index, 1 reads playerCount, 3 reads hasBit0Checked as 1
						// or 0, and any other code reads id. Both arrays are read up to index 3
						// when keys tie, so each needs four entries.
						if (primaryFields[fieldIdx] == 2) {
							if (flag != 0) throw new IllegalStateException();
							valJ = 1801836371 * arr[j].index;
							valPivot = 1801836371 * pivot.index;
						} else if (primaryFields[fieldIdx] == 1) {
							if (flag != 0) throw new IllegalStateException();
							valJ = 372529755 * arr[j].playerCount;
							valPivot = 372529755 * pivot.playerCount;
							// In ascending order (auxFields 1), a playerCount read as -1 becomes
							// 2001, so those entries sort after counts below 2001; in descending
							// order -1 is kept, so they sort last there too.
							if (valJ == -1) {
								if (flag != 0) throw new IllegalStateException();
								if (1 == auxFields[fieldIdx]) {
									if (flag == 0) valJ = 2001;
									if (flag != 0) return;
								}
							}

							if (-1 == valPivot) {
								if (flag != 0) throw new IllegalStateException();
								if (1 == auxFields[fieldIdx]) {
									if (flag != 0) throw new IllegalStateException();
									valPivot = 2001;
								}
							}
						} else if (3 == primaryFields[fieldIdx]) {
							if (flag != 0) throw new IllegalStateException();
							if (arr[j].hasBit0Checked((short) 26963)) {
								if (flag != 0) throw new IllegalStateException();
								valJ = 1;
							} else {
								valJ = 0;
							}
							if (pivot.hasBit0Checked((short) 3872)) {
								if (flag != 0) throw new IllegalStateException();
								valPivot = 1;
							} else {
								valPivot = 0;
							}
						} else {
							valJ = -1946425117 * arr[j].id;
							valPivot = -1946425117 * pivot.id;
						}

						// Equal values fall through to the next key; the scan stops on a tie only
						// after the fourth key.
						if (valJ == valPivot) {
							if (flag != 0) throw new IllegalStateException();
							if (fieldIdx == 3) {
								if (flag != 0) throw new IllegalStateException();
								moveLeft = false;
							}
						} else {
							// With auxFields 1 a larger value stays to the right (ascending), and
							// with 0 a smaller one does (descending); the break keeps moveLeft
							// true so j moves on. Example, ascending with pivot key 5: arr[j] key
							// 8 keeps moving, key 3 stops.
							if (auxFields[fieldIdx] == 1) {
								if (flag != 0) throw new IllegalStateException();
								if (valJ > valPivot) {
									if (flag != 0) throw new IllegalStateException();
									break;
								}
							}

							if (auxFields[fieldIdx] == 0) {
								if (flag != 0) throw new IllegalStateException();
								if (valJ < valPivot) {
									if (flag != 0) throw new IllegalStateException();
									break;
								}
							}

							// Any other difference, including an auxFields value other than 0 or
							// 1, stops the scan at j.
							moveLeft = false;
							break;
						}
					}
				} while (moveLeft);

				if (flag != 0) throw new IllegalStateException();

				boolean moveRight;
				// Mirror scan for i: it moves right past entries that belong before the pivot and
				// stops at one that belongs after it or ties on all four keys.
				do {
					moveRight = true;
					++i;

					for (int fieldIdx = 0; fieldIdx < 4; ++fieldIdx) {
						if (flag != 0) return;

						int valI;
						int valPivot;
						if (2 == primaryFields[fieldIdx]) {
							if (flag != 0) throw new IllegalStateException();
							valI = 1801836371 * arr[i].index;
							valPivot = 1801836371 * pivot.index;
						} else if (primaryFields[fieldIdx] == 1) {
							valI = 372529755 * arr[i].playerCount;
							valPivot = 372529755 * pivot.playerCount;
							if (-1 == valI) {
								if (flag != 0) throw new IllegalStateException();
								if (1 == auxFields[fieldIdx]) {
									valI = 2001;
								}
							}

							if (-1 == valPivot) {
								if (flag != 0) return;
								if (auxFields[fieldIdx] == 1) {
									if (flag != 0) throw new IllegalStateException();
									valPivot = 2001;
								}
							}
						} else if (3 == primaryFields[fieldIdx]) {
							if (flag != 0) return;
							if (arr[i].hasBit0Checked((short) 3450)) {
								if (flag != 0) throw new IllegalStateException();
								valI = 1;
							} else {
								valI = 0;
							}
							if (pivot.hasBit0Checked((short) -15190)) {
								if (flag != 0) throw new IllegalStateException();
								valPivot = 1;
							} else {
								valPivot = 0;
							}
						} else {
							valI = -1946425117 * arr[i].id;
							valPivot = -1946425117 * pivot.id;
						}

						if (valPivot == valI) {
							if (flag != 0) return;
							if (3 == fieldIdx) {
								if (flag != 0) throw new IllegalStateException();
								moveRight = false;
							}
						} else {
							if (auxFields[fieldIdx] == 1) {
								if (flag != 0) throw new IllegalStateException();
								if (valI < valPivot) {
									if (flag != 0) throw new IllegalStateException();
									break;
								}
							}

							if (0 == auxFields[fieldIdx]) {
								if (flag != 0) throw new IllegalStateException();
								if (valI > valPivot) break;
							}

							moveRight = false;
							break;
						}
					}
				} while (moveRight);

				// Only pairs that have not crossed are swapped; once i reaches or passes j, the
				// loop ends and the partition is complete.
				if (i < j) {
					final WorldEntry swap = arr[i];
					arr[i] = arr[j];
					arr[j] = swap;
				}
			}

			// Recursing on lo..j and j+1..hi covers every element, since a Hoare partition does
			// not set the pivot aside in its final slot.
			sortEntries(arr, lo, j, primaryFields, auxFields, (byte) 0);
			sortEntries(arr, j + 1, hi, primaryFields, auxFields, (byte) 0);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "te.ai(" + ')');
		}
	}

	/**
	 * Copies each field into nameResult, multiplying the numeric fields by fixed constants, and
	 * returns that shared instance. Called before any submit, it passes Java defaults, so both
	 * name fields are null rather than empty.
	 */
	public DisplayNameResult buildResult(final int responseCode) {
		try {
			nameResult.setResultCode(138135281 * resultCode, 907127867);
			nameResult.setErrorCode(errorCode * 68148307, (short) 12742);
			nameResult.setErrorMessage(errorMessage, -287622198);
			nameResult.setValue(1610841969 * statusIndex, 301166536);
			DisplayNameResult.setEnabledStatic(nameResult, available, -2067636955);
			DisplayNameResult.notifyLabel(nameResult, displayName, 503091287);
			DisplayNameResult.notifyStatic(nameResult, normalisedDisplayName, (byte) 4);
			nameResult.setKeyPartOne(keyPartOne * -1910004235, -906450570);
			nameResult.setKeyPartTwo(1462196973 * keyPartTwo, (byte) -16);
			return nameResult;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "te.ag(" + ')');
		}
	}
}
