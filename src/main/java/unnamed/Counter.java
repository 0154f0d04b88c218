package unnamed;

public class Counter {
	public static int computeTotal(Region rect) {
		return rect.x * -1354550425 + rect.width * 1722625199;
	}

	public static void closeResource(ServerNameConnector connector, boolean flag) {
		try {
			if(connector == null) {
				connector.close();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	public int total = 0;

	public char letter;

	public int offset = 0;

	static final int CAPACITY = 4;

	public static int countTracks(TextBuffer buffer) {
		return buffer.chars.size();
	}

	Counter() {
	}

	/**
	 * Rethrows any Throwable, checked ones included, without declaring it; the unchecked cast
	 * means this never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
