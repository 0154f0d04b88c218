/*
 * Interface exposing a primary, a secondary and an indexed RatioEntry, plus static helpers that
 * fill a definition's first count shorts and compute a loader's overall percentage.
 */
package unnamed;

public interface Ratio {
	static void fillShorts(Definition definition, short value) {
		for(int i = 0; i < definition.count; ++i) {
			definition.values[i] = value;
		}
	}
	RatioEntry getPrimary();
	RatioEntry getSecondary();
	static int computePercent(ByteStream loader) {
		if (loader == null) {
			return loader.getOverallProgressAlt();
		}

		int total = 0;
		int progress = 0;

		for (int i = 0; i < loader.pageData.length; ++i) {
			if (loader.wanted[i] > 0) {
				total += 100;
				progress += ByteStream.getPageProgress(loader, i, (byte) 30);
			}
		}

		// With no page wanted the result is 100. Otherwise it is the average page progress with
		// integer division: pages reporting 50 and 100 give 150 * 100 / 200 = 75.
		if (0 == total) {
			return 100;
		}

		return progress * 100 / total;
	}
	RatioEntry getAt(int index);
}
