package unnamed;

/**
 * How often something turns up: common, uncommon or rare.
 */
public class PlayStatus {
	static final PlayStatus COMMON = new PlayStatus(0);
	static final PlayStatus UNCOMMON = new PlayStatus(1);
	static final PlayStatus RARE = new PlayStatus(2);

	final int id;

	PlayStatus(int id) {
		this.id = id;
	}
}
