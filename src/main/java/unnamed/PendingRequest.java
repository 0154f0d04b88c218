/*
 * Tracks one REST request that is either still running as a Future or already settled as a text
 * message. A request counts as settled when text is set or no future exists. Every fetch method
 * turns that state into an HttpResponse: a failed one built from the text, the future's own reply
 * once the future is done, or null while it runs. Storing text through replaceText, resetWith or
 * resetTo cancels and drops the future, so the request stays settled afterwards. A reply whose
 * retrieval throws is turned into error text the same way.
 */
package unnamed;

import java.util.concurrent.Future;

public class PendingRequest {
	public static final int BUFFER_SIZE = 67;
	String text;
	static final int RETRY_COUNT = 5;
	/**
	 * Cleared whenever text is stored, so it is non-null only while no text exists.
	 */
	Future future;

	/**
	 * Routes through replaceText, so a null text is stored as an empty string.
	 */
	PendingRequest(String text) {
		this.replaceText(text, 834350850);
	}

	PendingRequest(Future future) {
		this.future = future;
	}

	public static boolean hasResult(PendingRequest request, int dummy) {
		if (request == null) {
			request.hasValue(dummy);
		}

		try {
			// With neither text nor future the request still counts as settled, and a fetch then
			// yields a failed response whose message is null.
			if (null == request.text) {
				if (dummy >= 1363606492) {
					throw new IllegalStateException();
				}

				if (request.future != null) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ai(" + ')');
		}
	}

	/**
	 * hasResult returning false implies future is non-null, so isDone here cannot be called on
	 * null; isDone, checkDone, isCompleted and isResolved repeat this logic.
	 */
	public final boolean isComplete() {
		if (hasResult(this, -62220307)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	public static boolean readFlag(TextEditor editor) {
		return editor.fontApplied;
	}

	public final String getText() {
		return this.text;
	}

	// Stores the text and cancels any request still in flight
	void replaceText(String replacement, int dummy) {
		try {
			if (null == replacement) {
				if (dummy == -1524346857) {
					throw new IllegalStateException();
				}

				replacement = "";
			}

			this.text = replacement;
			if (null != this.future) {
				if (dummy == -1524346857) {
					throw new IllegalStateException();
				}

				this.future.cancel(true);
				this.future = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ao(" + ')');
		}
	}

	/**
	 * Returns the same settled test as hasResult: true when text is set or no future exists.
	 * isIdle and isUnset are identical.
	 */
	public boolean isPending() {
		return null != this.text || this.future == null;
	}

	/**
	 * Same as replaceText without the dummy check; resetTo is identical.
	 */
	void resetWith(String value) {
		if (null == value) {
			value = "";
		}

		this.text = value;
		if (null != this.future) {
			this.future.cancel(true);
			this.future = null;
		}
	}

	/**
	 * Rebuilds combined from scratch as primary's elements followed by secondary's.
	 */
	public static void refillList(WorldMapView actor) {
		actor.combined.clear();
		actor.combined.addAll(actor.primary);
		actor.combined.addAll(actor.secondary);
	}

	void resetTo(String value) {
		if (null == value) {
			value = "";
		}

		this.text = value;
		if (null != this.future) {
			this.future.cancel(true);
			this.future = null;
		}
	}

	public boolean isIdle() {
		return null != this.text || this.future == null;
	}

	public boolean isUnset() {
		return null != this.text || this.future == null;
	}

	public final String getCachedText() {
		return this.text;
	}

	public final boolean isDone() {
		if (hasResult(this, -594799228)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	/**
	 * When text is set, or when the future is not done, a timeout of 1000 or less throws
	 * IllegalStateException instead of returning.
	 */
	public final HttpResponse awaitResponse(short timeout) {
		try {
			if (hasResult(this, -1660889217)) {
				if (timeout <= 1000) {
					throw new IllegalStateException();
				}

				return new HttpResponse(this.text);
			} else if (isAvailable(this, (byte) -12)) {
				try {
					// Reached only once the future is done, so get returns without waiting.
					return (HttpResponse) this.future.get();
				} catch (Exception e) {
					String errorMessage = "Error retrieving REST request reply";
					System.err.println(errorMessage + "\r\n" + e);
					this.replaceText(errorMessage, 1417580006);
					return new HttpResponse(errorMessage);
				}
			} else if (timeout <= 1000) {
				throw new IllegalStateException();
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.al(" + ')');
		}
	}

	public final boolean checkDone() {
		if (hasResult(this, 1156965281)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	public final boolean isCompleted() {
		if (hasResult(this, 310832932)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	/**
	 * Like awaitResponse without the timeout check: a failed reply for stored text, the future's
	 * reply when it is done, otherwise null. fetchReplyOrNull is identical.
	 */
	public final HttpResponse fetchReply() {
		if (hasResult(this, -2004578021)) {
			return new HttpResponse(this.text);
		} else if (isAvailable(this, (byte) -117)) {
			try {
				return (HttpResponse) this.future.get();
			} catch (Exception e) {
				String errorMessage = "Error retrieving REST request reply";
				System.err.println(errorMessage + "\r\n" + e);
				this.replaceText(errorMessage, 764430975);
				return new HttpResponse(errorMessage);
			}
		} else {
			return null;
		}
	}

	public final HttpResponse fetchReplyOrNull() {
		if (hasResult(this, 407661040)) {
			return new HttpResponse(this.text);
		} else if (isAvailable(this, (byte) -83)) {
			try {
				return (HttpResponse) this.future.get();
			} catch (Exception e) {
				String errorMessage = "Error retrieving REST request reply";
				System.err.println(errorMessage + "\r\n" + e);
				this.replaceText(errorMessage, -376636294);
				return new HttpResponse(errorMessage);
			}
		} else {
			return null;
		}
	}

	public final String getTextAt(int dummy) {
		try {
			return this.text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ax(" + ')');
		}
	}

	public boolean hasValue(int dummy) {
		try {
			if (null == this.text) {
				if (dummy >= 1363606492) {
					throw new IllegalStateException();
				}

				if (this.future != null) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ai(" + ')');
		}
	}

	/**
	 * True when the request is settled or its future has finished; in either case a fetch will not
	 * wait.
	 */
	public static boolean isAvailable(PendingRequest request, byte dummy) {
		if (request == null) {
			request.isResolved(dummy);
		}

		try {
			if (hasResult(request, 853094740)) {
				return true;
			} else {
				return request.future.isDone();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ag(" + ')');
		}
	}

	public static String getTextStatic(PendingRequest request, int dummy) {
		if (request == null) {
			return request.getTextAt(dummy);
		} else {
			try {
				return request.text;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "qy.ax(" + ')');
			}
		}
	}

	public final boolean isResolved(byte dummy) {
		try {
			if (hasResult(this, 853094740)) {
				return true;
			} else {
				return this.future.isDone();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qy.ag(" + ')');
		}
	}
}
