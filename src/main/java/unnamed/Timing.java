/*
 * Stores three easing curves, two of them with durations, as plain fields that setters overwrite
 * and getters return unchanged. Every getter ignores its argument, and several are aliases:
 * enterTo and getCurrentStateAt both give enterCurve, and exitTo and getNextStateAt both give
 * exitCurve.
 */
package unnamed;

/**
 * How a sound fades: the curve and duration used when it fades in (enter) and when it fades out
 * (exit), plus a last curve that others may set. pendingCount is stored *332385847 and read
 * *-636532857.
 */
public class Timing {
	static int pendingCount;

	/**
	 * Curves start at the default and durations at zero until a setter runs.
	 */
	EasingCurve enterCurve = EasingCurve.DEFAULT;
	int enterDuration;
	EasingCurve exitCurve = EasingCurve.DEFAULT;
	int exitDuration;
	EasingCurve lastState = EasingCurve.DEFAULT;

	/**
	 * Writes the enter pair as given, with no checks; the byte argument is not read.
	 */
	void setCurrentChecked(EasingCurve curve, int duration, byte unused) {
		this.enterCurve = curve;
		this.enterDuration = duration;
	}

	void setNextAndCount(EasingCurve curve, int duration, int unused) {
		this.exitCurve = curve;
		this.exitDuration = duration;
	}

	void setLastState(EasingCurve curve) {
		this.lastState = curve;
	}

	int enterFrom(int unused) {
		return this.enterDuration;
	}

	EasingCurve enterTo(int unused) {
		return this.enterCurve;
	}

	int exitFrom(byte unused) {
		return this.exitDuration;
	}

	EasingCurve exitTo(int unused) {
		return this.exitCurve;
	}

	int getTimeoutScaled(int unused) {
		return this.enterDuration;
	}

	EasingCurve getCurrentStateAt(int unused) {
		return this.enterCurve;
	}

	int getCountScaled(byte unused) {
		return this.exitDuration;
	}

	EasingCurve getNextStateAt(int unused) {
		return this.exitCurve;
	}

	EasingCurve getLastStateAt(int unused) {
		return this.lastState;
	}

	EasingCurve getStartState(int unused) {
		return this.lastState;
	}

	EasingCurve getCurve(int unused) {
		return this.lastState;
	}
}
