/*
 * Groups unrelated shared values with no behaviour of their own: a static thread reference, a
 * static sprite and an executor for each instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Holder of shared statics: the disk worker's thread, the title screen's check-box and radio
 * button sprites, and an executor owned by each instance.
 */
public class FontBold {
	/**
	 * The thread of the AsyncIoWorker now running, replaced each time a worker is started.
	 */
	static Thread thread;
	static IndexedSprite radioButtonState0;
	ExecutorService executor;
}
