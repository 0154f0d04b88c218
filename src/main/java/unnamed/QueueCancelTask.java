/*
 * Sends a waiting-room queue-cancel request and tracks its outcome for the display-name flow. Each
 * cancel method builds a form POST to the site's queue/cancel endpoint carrying the release cookie
 * and a revoke command header. It submits the POST through the subscription to get
 * pendingResponse, clears the result fields, then records the new state and result code. The
 * response handlers copy the reply's result string into resultValue and set
 * DisplayNameManager.initialized, but only when handleResponse returns true. The state methods
 * copy the current fields into one reused LayoutHelper, while hitTest and writeBytes are
 * standalone static helpers on scene regions and archive groups.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class QueueCancelTask extends WaitingRoomSession {

	static ClientContext sharedContext;

	/**
	 * One record is shared by encodeState, buildState, serializeState and snapshotState, so each
	 * call overwrites and returns the same object that earlier callers still hold.
	 */
	final LayoutHelper stateRecord;

	/**
	 * Holds the reply's "result" entry once a response is accepted; every reset method sets it
	 * back to the empty string.
	 */
	String resultValue;

	static int sharedCounter;

	/**
	 * Equals the key the response handlers read, though they pass the literal rather than this
	 * constant.
	 */
	static final String RESULT_KEY = "result";

	static final int TYPE_ID = 109;

	/**
	 * The minimap image of the current scene (512 by 512, 4 pixels a tile), drawn under the minimap
	 * markers.
	 */
	static Sprite minimapImage = new Sprite(512, 512);

	/**
	 * Gives each task its own record and its own InputQuery, through which the cancel methods
	 * submit their calls.
	 */
	public QueueCancelTask() {
		this.stateRecord = new LayoutHelper();
		this.subscription = new InputQuery("Display Name Cancel", 1, 1);
	}

	/**
	 * Only a flag of 1 turns a rejected response into an IllegalStateException; any other flag
	 * ignores the rejection and leaves resultValue unchanged.
	 */
	public void applyResponse(byte flag) {
		try {
			boolean strict = flag == 1;

			if (!this.handleResponse((byte) 1)) {
				if (strict) {
					throw new IllegalStateException();
				}
			} else {
				this.resultValue = this.waitingRoomJson.optString("result");
				DisplayNameManager.initialized = true;
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper with a short tag naming this
			// method.
			throw ErrorWrapper.wrap(e, "tl.ao()");
		}

	}

	/**
	 * Copies each field into stateRecord through its setter, scaling the int fields by fixed
	 * multipliers first, and returns that shared record.
	 */
	public LayoutHelper encodeState(int unused) {
		try {
			this.stateRecord.setResultCode(138135281 * this.resultCode, 907127867);
			this.stateRecord.setErrorCode(68148307 * this.errorCode, (short) -24247);
			this.stateRecord.setErrorMessage(this.errorMessage, 1116451485);
			this.stateRecord.setKeyPartOne(this.keyPartOne * -1910004235, -1715277702);
			this.stateRecord.setKeyPartTwo(1462196973 * this.keyPartTwo, (byte) -94);
			this.stateRecord.setLabelAt(this.resultValue, 1861779865);
			return this.stateRecord;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ag()");
		}
	}

	/**
	 * Does nothing once state is STATE_DONE, so repeated calls send at most one request until
	 * state changes elsewhere; with base B and site S the target is B/s=S/api/v1/queue/cancel.
	 */
	public void cancelQueue(String baseUrl, String site, String extra) {
		if (this.state != KernelState.STATE_DONE) {
			URL url = null;

			try {
				url = new URL(baseUrl + "/s=" + site + "/api/v1/" + "queue/cancel");
			} catch (MalformedURLException e) {
				// URL and connection failures surface as unchecked RuntimeExceptions that wrap the
				// cause.
				throw new RuntimeException(e);
			}

			RequestHeaders headers = new RequestHeaders();
			headers.setQualityAndFlag(ContentType.FORM, 145149902);
			// Only cookieValue varies between requests; the cookie name and the revoke command
			// header are fixed.
			headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + this.cookieValue, 318107863);
			headers.setHeader("Cf-Waiting-Room-Command", "revoke", 318107863);

			HttpCall call;
			try {
				call = new HttpCall(url, HttpMethod.POST, headers, DisplayNameManager.useSecure);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

			// The call is kept in pendingResponse before the fields are cleared, and resultCode is
			// set after resetFor because the reset would otherwise overwrite it with its default.
			this.pendingResponse = this.subscription.submit(call, 1026846834);
			resetFor(this, -404183432);
			this.state = KernelState.STATE_DONE;
			this.resultCode = 2116577809;
		}
	}

	/**
	 * Sends the same request and makes the same state change as cancelQueue; only the constants
	 * passed to setQualityAndFlag and submit differ.
	 */
	public void revokeQueue(String baseUrl, String site, String extra) {
		if (this.state != KernelState.STATE_DONE) {
			URL url = null;

			try {
				url = new URL(baseUrl + "/s=" + site + "/api/v1/" + "queue/cancel");
			} catch (MalformedURLException e) {
				throw new RuntimeException(e);
			}

			RequestHeaders headers = new RequestHeaders();
			headers.setQualityAndFlag(ContentType.FORM, 1998344880);
			headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + this.cookieValue, 318107863);
			headers.setHeader("Cf-Waiting-Room-Command", "revoke", 318107863);

			HttpCall call;
			try {
				call = new HttpCall(url, HttpMethod.POST, headers, DisplayNameManager.useSecure);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

			this.pendingResponse = this.subscription.submit(call, 1930104832);
			resetFor(this, -404183432);
			this.state = KernelState.STATE_DONE;
			this.resultCode = 2116577809;
		}
	}

	/**
	 * Identical in effect to cancelQueue and revokeQueue apart from the constants passed to
	 * setQualityAndFlag and submit.
	 */
	public void releaseQueue(String baseUrl, String site, String extra) {
		if (this.state != KernelState.STATE_DONE) {
			URL url = null;

			try {
				url = new URL(baseUrl + "/s=" + site + "/api/v1/" + "queue/cancel");
			} catch (MalformedURLException e) {
				throw new RuntimeException(e);
			}

			RequestHeaders headers = new RequestHeaders();
			headers.setQualityAndFlag(ContentType.FORM, 751342286);
			headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + this.cookieValue, 318107863);
			headers.setHeader("Cf-Waiting-Room-Command", "revoke", 318107863);

			HttpCall call;
			try {
				call = new HttpCall(url, HttpMethod.POST, headers, DisplayNameManager.useSecure);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

			this.pendingResponse = this.subscription.submit(call, 1360480896);
			resetFor(this, -404183432);
			this.state = KernelState.STATE_DONE;
			this.resultCode = 2116577809;
		}
	}

	/**
	 * Static form of parseResponse: handleResponse is called with 1, and only on success is the
	 * result stored and the display-name manager marked initialized; a failed response changes
	 * nothing.
	 */
	public static void applyResponseTo(QueueCancelTask task) {
		if (task == null) {
			task.snapshotState();
		}

		if (task.handleResponse((byte) 1)) {
			task.resultValue = task.waitingRoomJson.optString("result");
			DisplayNameManager.initialized = true;
		}

	}

	// Tests the point against each region's bounds, which widen with the distance along the region's axis.
	public static boolean hitTest(TileScene owner, int x, int y, int z) {
		if (owner == null) {
			owner.adjustRegion(x, x, x);
		}

		for (int index = 0; index < owner.regionCount; ++index) {
			LookupUtil region = owner.regions[index];
			int distance;
			int minA;
			int maxA;
			int minB;
			// Mode 1 takes distance as how far x lies before the unitF term; a distance of zero or
			// less skips the region. Each bound is a base plus distance times a slope, shifted
			// right 8 bits so slopes count in 1/256 units: base 100, slope term 512 and distance
			// 10 give 100 + (5120 >> 8) = 120.
			if (region.unitN * 1895489671 == 1) {
				distance = region.unitF * 876312635 - x;
				if (distance <= 0) {
					continue;
				}

				minA = region.unitH * -1942456673 + (distance * region.unitO * 131193215 >> 8);
				maxA = region.unitI * 1612559233 + (distance * region.unitD * -1246242979 >> 8);
				minB = region.unitJ * -281144365 + (distance * region.unitP * 1457435387 >> 8);
				int maxB = region.unitG * -1253362151 + (distance * region.unitK * 996308911 >> 8);
				if (z >= minA && z <= maxA && y >= minB && y <= maxB) {
					return true;
				}
			} else if (region.unitN * 1895489671 == 2) {
				distance = x - region.unitF * 876312635;
				if (distance <= 0) {
					continue;
				}

				minA = region.unitH * -1942456673 + (distance * region.unitO * 131193215 >> 8);
				maxA = region.unitI * 1612559233 + (distance * region.unitD * -1246242979 >> 8);
				minB = region.unitJ * -281144365 + (distance * region.unitP * 1457435387 >> 8);
				int maxB = region.unitG * -1253362151 + (distance * region.unitK * 996308911 >> 8);
				if (z >= minA && z <= maxA && y >= minB && y <= maxB) {
					return true;
				}
			} else if (region.unitN * 1895489671 == 3) {
				distance = region.unitH * -1942456673 - z;
				if (distance <= 0) {
					continue;
				}

				minA = region.unitF * 876312635 + (distance * region.unitA * -193189169 >> 8);
				maxA = region.unitM * -1498596695 + (distance * region.unitQ * -1191156807 >> 8);
				minB = region.unitJ * -281144365 + (distance * region.unitP * 1457435387 >> 8);
				int maxB = region.unitG * -1253362151 + (distance * region.unitK * 996308911 >> 8);
				if (x >= minA && x <= maxA && y >= minB && y <= maxB) {
					return true;
				}
			} else if (region.unitN * 1895489671 == 4) {
				distance = z - region.unitH * -1942456673;
				if (distance <= 0) {
					continue;
				}

				minA = region.unitF * 876312635 + (distance * region.unitA * -193189169 >> 8);
				maxA = region.unitM * -1498596695 + (distance * region.unitQ * -1191156807 >> 8);
				minB = region.unitJ * -281144365 + (distance * region.unitP * 1457435387 >> 8);
				int maxB = region.unitG * -1253362151 + (distance * region.unitK * 996308911 >> 8);
				if (x >= minA && x <= maxA && y >= minB && y <= maxB) {
					return true;
				}
			} else if (region.unitN * 1895489671 == 5) {
				distance = y - region.unitJ * -281144365;
				if (distance <= 0) {
					continue;
				}

				minA = region.unitF * 876312635 + (distance * region.unitA * -193189169 >> 8);
				maxA = region.unitM * -1498596695 + (distance * region.unitQ * -1191156807 >> 8);
				minB = region.unitH * -1942456673 + (distance * region.unitO * 131193215 >> 8);
				int maxB = region.unitI * 1612559233 + (distance * region.unitD * -1246242979 >> 8);
				if (x >= minA && x <= maxA && z >= minB && z <= maxB) {
					return true;
				}
			}
		}

		// Reached when no region contains the point, including when regionCount is zero.
		return false;
	}

	/**
	 * Same copy as encodeState except that keyPartOne is scaled by a different multiplier, so the
	 * two methods write different key values for the same fields.
	 */
	public LayoutHelper buildState() {
		this.stateRecord.setResultCode(138135281 * this.resultCode, 907127867);
		this.stateRecord.setErrorCode(68148307 * this.errorCode, (short) 10265);
		this.stateRecord.setErrorMessage(this.errorMessage, -180609308);
		this.stateRecord.setKeyPartOne(-2017950127 * this.keyPartOne, -489807253);
		this.stateRecord.setKeyPartTwo(1462196973 * this.keyPartTwo, (byte) -43);
		this.stateRecord.setLabelAt(this.resultValue, 694635014);
		return this.stateRecord;
	}

	/**
	 * Instance form of response handling with no flag, so a rejected response is silently ignored.
	 */
	public void parseResponse() {
		if (this.handleResponse((byte) 1)) {
			this.resultValue = this.waitingRoomJson.optString("result");
			DisplayNameManager.initialized = true;
		}

	}

	/**
	 * Restores the same defaults that resetFor and resetFields write, including empty strings for
	 * errorMessage and resultValue.
	 */
	void reset() {
		this.resultCode = -2116577809;
		this.errorCode = 1880176677;
		this.errorMessage = "";
		this.resultValue = "";
		this.keyPartOne = 1613881763;
		this.keyPartTwo = -1394807525;
	}

	/**
	 * Differs from snapshotState in the multipliers applied to both key parts.
	 */
	public LayoutHelper serializeState() {
		this.stateRecord.setResultCode(138135281 * this.resultCode, 907127867);
		this.stateRecord.setErrorCode(68148307 * this.errorCode, (short) -10339);
		this.stateRecord.setErrorMessage(this.errorMessage, 1822235713);
		this.stateRecord.setKeyPartOne(this.keyPartOne * -392421909, -1521785001);
		this.stateRecord.setKeyPartTwo(1898543991 * this.keyPartTwo, (byte) -37);
		this.stateRecord.setLabelAt(this.resultValue, 530388761);
		return this.stateRecord;
	}

	/**
	 * Writes the same values as encodeState; only the trailing constants passed to the setters
	 * differ.
	 */
	public LayoutHelper snapshotState() {
		this.stateRecord.setResultCode(138135281 * this.resultCode, 907127867);
		this.stateRecord.setErrorCode(68148307 * this.errorCode, (short) 3809);
		this.stateRecord.setErrorMessage(this.errorMessage, -374550378);
		this.stateRecord.setKeyPartOne(this.keyPartOne * -1910004235, -759183619);
		this.stateRecord.setKeyPartTwo(1462196973 * this.keyPartTwo, (byte) 71);
		this.stateRecord.setLabelAt(this.resultValue, 778614281);
		return this.stateRecord;
	}

	/**
	 * Static form of cancelQueue that also reports a repeat: with state already STATE_DONE, a flag
	 * of 1 or more throws IllegalStateException, rewrapped by ErrorWrapper, while a lower flag
	 * returns quietly.
	 */
	public static void cancelQueueFor(QueueCancelTask task, String baseUrl, String site, String extra, byte flag) {
		if (task == null) {
			 task.cancelQueueRetry(baseUrl, baseUrl, baseUrl, flag);
		}

		try {
			boolean strict = flag >= 1;

			if (task.state != KernelState.STATE_DONE) {
				URL cancelUrlObj = null;

				try {
					cancelUrlObj = new URL(baseUrl + "/s=" + site + "/api/v1/" + "queue/cancel");
				} catch (MalformedURLException e) {
					throw new RuntimeException(e);
				}

				RequestHeaders headers = new RequestHeaders();
				headers.setQualityAndFlag(ContentType.FORM, 1478268735);
				headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + task.cookieValue, 318107863);
				headers.setHeader("Cf-Waiting-Room-Command", "revoke", 318107863);

				HttpCall call;
				try {
					call = new HttpCall(cancelUrlObj, HttpMethod.POST, headers, DisplayNameManager.useSecure);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}

				task.pendingResponse = (task.subscription).submit(call, 1664160593);
				resetFor(task, -404183432);
				task.state = KernelState.STATE_DONE;
				task.resultCode = 2116577809;
			}
			else {
				if (strict) {
					throw new IllegalStateException();
				}
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ax()");
		}
	}

	/**
	 * Behaves exactly like applyResponseTo.
	 */
	public static void parseResponseTo(QueueCancelTask task) {
		if (task == null) {
			task.parseResponse();
		}

		if (task.handleResponse((byte) 1)) {
			task.resultValue = task.waitingRoomJson.optString("result");
			DisplayNameManager.initialized = true;
		}

	}

	/**
	 * Hands the group's bytes to HintArrow.write and returns true. When the archive has no data for
	 * the group, a check of zero or below throws and a positive check returns false.
	 */
	public static boolean writeBytes(Archive archive, int group, byte check) {
		try {
			byte[] data = Archive.readBytes(archive, group, -1290426942);
			if (data == null) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				HintArrow.write(data, -1274551190);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ay()");
		}
	}

	/**
	 * Writes only the default field values; state and pendingResponse are left alone, so the call
	 * just submitted stays referenced after the cancel methods reset.
	 */
	public static void resetFor(QueueCancelTask task, int check) {
		if (task == null) {
			task.resetFields(check);
			return;
		}

		try {
			task.resultCode = -2116577809;
			task.errorCode = 1880176677;
			task.errorMessage = "";
			task.resultValue = "";
			task.keyPartOne = 1613881763;
			task.keyPartTwo = -1394807525;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ai()");
		}
	}

	/**
	 * Instance form of the defaults that resetFor writes.
	 */
	void resetFields(int check) {
		try {
			this.resultCode = -2116577809;
			this.errorCode = 1880176677;
			this.errorMessage = "";
			this.resultValue = "";
			this.keyPartOne = 1613881763;
			this.keyPartTwo = -1394807525;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ai()");
		}
	}

	/**
	 * Guarded by STATE_ACTIVE instead of STATE_DONE: it sends the revoke request when state is
	 * anything but STATE_ACTIVE, then sets STATE_ACTIVE, so a second call throws when the flag is
	 * 1 or more and otherwise does nothing.
	 */
	public void cancelQueueRetry(String baseUrl, String site, String extra, byte flag) {
		try {
			boolean strict = flag >= 1;

			if (this.state != KernelState.STATE_ACTIVE) {
				URL url = null;

				try {
					url = new URL(baseUrl + "/s=" + site + "/api/v1/" + "queue/cancel");
				} catch (MalformedURLException e) {
					throw new RuntimeException(e);
				}

				RequestHeaders headers = new RequestHeaders();
				headers.setQualityAndFlag(ContentType.FORM, 1478268735);
				headers.setHeader("Cookie", "__cfwaitingroom_name_release=" + this.cookieValue, 318107863);
				headers.setHeader("Cf-Waiting-Room-Command", "revoke", 318107863);

				HttpCall call;
				try {
					call = new HttpCall(url, HttpMethod.POST, headers, DisplayNameManager.useSecure);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}

				this.pendingResponse = this.subscription.submit(call, 1664160593);
				resetFor(this, -404183432);
				this.state = KernelState.STATE_ACTIVE;
				this.resultCode = 2116577809;
			} else if (strict) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tl.ax()");
		}

	}
}
