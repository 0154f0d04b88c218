package unnamed;

/**
 * An account setting with a current value out of a maximum, besides the level, index, name, flag
 * and slot every setting has.
 */
public class WidgetState extends SessionState {
	int value;
	int maxValue;

	public int getValue(byte check) {
		return this.value;
	}

	public int getMaxValue(int check) {
		return this.maxValue;
	}
}
