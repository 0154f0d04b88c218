/*
 * Callback for a file at a URL being removed, or being saved to a given temporary path.
 */
package unnamed;

import java.net.URL;

interface ResourceListener {
	public void onFileRemoved(URL url);

	public void onFileSaved(URL url, String tempPath);
}
