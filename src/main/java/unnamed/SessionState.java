/*
 * Keeps an enabled flag and a long stamp for a session, alongside static helpers. The stamp
 * setters all multiply by one constant and the stamp getters all multiply by another. Several
 * methods repeat each other under different names, so any of them can be used on the same state.
 * resetState clears the waiting-room cookie and the retry time on WaitingRoomSession.
 */
package unnamed;

public class SessionState extends BaseSetting {
	
	boolean enabled = false;
    // Stored multiplied by a constant; the getters multiply by its inverse.
    long stamp = 3682599842568662707L;
    
    static final String tag = "d";
    static final int bufferSize = 8192;


	public void setEnabled(boolean z) {
		this.enabled = z;
	}
	
	public void setStamp(long j) {
		try {
			// Uses the same constant as the other stamp setters. The wrapper only labels a
			// failure.
			this.stamp = -3682599842568662707L * j;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ao(" + ')');
		}
	}
	
	/**
	 * Returns 0 for every non-null argument and does nothing else with it.
	 */
	public static int validate(SslSession object) {
		if (object == null) {
			object.reset();
		}
		return 0;
	}
	
	public boolean isEnabledAt(int i) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ai(" + ')');
		}
	}

	public long getStampScaled() {
	    return -6960288538149482619L * this.stamp;
	}
	
	public boolean isEnabledFlag() {
		return this.enabled;
	}
	
	/**
	 * For a non-null sessionState this sets the flag directly, with the same effect as setEnabled.
	 * The mode argument is then ignored.
	 */
	public static void setEnabledOn(SessionState sessionState, boolean z, short mode) {
		if (sessionState == null) {
			sessionState.setEnabledWithMode(z, mode);
		}
		try {
			sessionState.enabled = z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ax(" + ')');
		}
	}

	public long getStampAt(int i) {
		try {
			return -6960288538149482619L * this.stamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ag(" + ')');
		}
	}

	public void setStampRaw(long j) {
	   this.stamp = -3682599842568662707L * j;
	}
	
	public void setStampValue(long j) {
	    this.stamp = -3682599842568662707L * j;
	}
	
	public void setStampCopy(long j) {
	    this.stamp = -3682599842568662707L * j;
	}
	
	public void setStampOffset(long j) {
	    this.stamp = -3682599842568662707L * j;
	}
	
	public long getStampDerived() {
	    return -6960288538149482619L * this.stamp;
	}
	
	public void setEnabledLocal(boolean z) {
		this.enabled = z;
	}
	
	public long getStampAlt() {
	    return -6960288538149482619L * this.stamp;
	}
	
	public long getStampBase() {
	    return -6960288538149482619L * this.stamp;
	}
	
	/**
	 * Returns 16383 whatever the argument is.
	 */
	public static int getMaxSize(int i) {
		try {
			return 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ag(" + ')');
		}
	}
	
	/**
	 * The mode argument is ignored. Only the enabled flag changes.
	 */
	public void setEnabledWithMode(boolean z, short mode) {
		try {
			this.enabled = z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qi.ax(" + ')');
		}
	}

	/**
	 * Forgets the web session: the waiting-room cookie and the retry deadline.
	 */
	static void resetState(int unused) {
		WaitingRoomSession.resetCookie();
		// The retry time is set to 0 after the cookie reset, so both are cleared by the time the
		// method returns.
		WaitingRoomSession.retryAt = 0L;
	}
}
