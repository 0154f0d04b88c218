package unnamed;

/**
 * How a sound fades: the curve and duration used when it fades in (enter) and when it fades out
 * (exit), plus a last curve that others may set. pendingCount is stored *332385847 and read
 * *-636532857.
 */
public class Timing {
	static int pendingCount;

	Listener enterCurve = Listener.DEFAULT;
	int enterDuration;
	Listener exitCurve = Listener.DEFAULT;
	int exitDuration;
	Listener lastState = Listener.DEFAULT;

	void setCurrentChecked(Listener curve, int duration, byte unused) {
		this.enterCurve = curve;
		this.enterDuration = duration;
	}

	void setNextAndCount(Listener curve, int duration, int unused) {
		this.exitCurve = curve;
		this.exitDuration = duration;
	}

	void setLastState(Listener curve) {
		this.lastState = curve;
	}

	int enterFrom(int unused) {
		return this.enterDuration;
	}

	Listener enterTo(int unused) {
		return this.enterCurve;
	}

	int exitFrom(byte unused) {
		return this.exitDuration;
	}

	Listener exitTo(int unused) {
		return this.exitCurve;
	}

	int getTimeoutScaled(int unused) {
		return this.enterDuration;
	}

	Listener getCurrentStateAt(int unused) {
		return this.enterCurve;
	}

	int getCountScaled(byte unused) {
		return this.exitDuration;
	}

	Listener getNextStateAt(int unused) {
		return this.exitCurve;
	}

	Listener getLastStateAt(int unused) {
		return this.lastState;
	}

	Listener getStartState(int unused) {
		return this.lastState;
	}

	Listener getCurve(int unused) {
		return this.lastState;
	}
}
