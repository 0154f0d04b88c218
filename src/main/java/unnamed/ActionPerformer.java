/*
 * Opens an address through java.awt.Desktop only when the platform supports browsing. Any
 * exception, such as one from a malformed URI, is logged as a warning with the address instead of
 * being thrown.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens an address in the desktop's browser; a machine without one, or a malformed address,
 * leaves it unopened.
 */
public class ActionPerformer {
	static void perform(String url, int check) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			}
		} catch (Exception e) {
			client.logger.warn("Unable to open {}", url, e);
		}
	}
}
