/*
 * A fixed label-and-code pair whose constructor stores the code multiplied, so SUCCESS, built with
 * 0, still holds 0.
 */
package unnamed;

/**
 * A "result" the display-name service can report for a name change, with the number passed on
 * to scripts.
 */
public class WaitingResult {
	static final WaitingResult SUCCESS = new WaitingResult("SUCCESS", 0);

	final String label;
	final int code;

	WaitingResult(String label, int code) {
		this.label = label;
		this.code = code * -750121463;
	}
}
