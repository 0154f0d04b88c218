package unnamed;

/**
 * A setting chosen by index (read * -874657233).
 */
public class RequestSettings {
	int index;

	RequestSettings(int index) {
		this.index = index * 318880975;
	}

	int fallbackIndex() {
		return this.index * -874657233;
	}
}
