/*
 * Hands addresses to the system browser through java.awt.Desktop. configure fills a mode's name,
 * key and address, prepare records once whether browsing is supported, and send opens an address
 * only after prepare has found support, so send called before prepare always returns false.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Where pages are shown outside the game view: the system web browser. A page is configured by
 * name, cache key and address; send with kind 2 opens an address in the browser.
 */
public class CacheMode {
	static final int OPEN_URL = 2;
	static final CacheMode defaultMode = new CacheMode();

	String pageName;
	String cacheKey;
	String url;
	/**
	 * False until prepare runs and finds BROWSE support; send checks it before every open.
	 */
	boolean ready;

	CacheMode() {
	}

	static void configure(CacheMode mode, String pageName, String cacheKey, String url, int unused) {
		mode.pageName = pageName;
		mode.cacheKey = cacheKey;
		mode.url = url;
	}

	/**
	 * Checks that this machine has a browser to hand pages to.
	 */
	void prepare() {
		this.ready = Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
	}

	/**
	 * Opens command as an address in the browser when kind is OPEN_URL; false when it could not.
	 */
	boolean send(int kind, String command, int unused) {
		if (kind != OPEN_URL || !this.ready) {
			return false;
		}

		// A malformed address fails in the URI constructor and lands in the same catch as a
		// failing browse, so both give false.
		try {
			Desktop.getDesktop().browse(new URI(command));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
