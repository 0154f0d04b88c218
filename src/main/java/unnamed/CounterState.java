package unnamed;

/**
 * An account setting that carries a count.
 */
public class CounterState extends BaseSetting {
	int count;

	public int getCountAt(int check) {
		return this.count;
	}
}
