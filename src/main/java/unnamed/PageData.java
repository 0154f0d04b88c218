/*
 * Fills a PageData from a parsed JSON object. parse reads each optional section in a fixed order:
 * it merges the string and int maps, replaces scales, and appends image and text elements.
 * readBounds copies each element's bounds into that element's own array. Image URLs go to the
 * HttpFetcher as soon as they are read, so a failure partway through can leave downloads already
 * started for the elements added before it.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page described by JSON: a title and category, named strings and ints, scale factors, image
 * elements (TextUtil, each with its image download in fontRef and its bounds in offsets), text
 * elements (SpriteState) and tags. The layout of the JSON is:
 * {"version": 1, "title": "...", "category": "...", "strings": {name: text}, "ints": {name: n},
 * "scales": [f, ...], "images": [{"url": "...", "bounds": [x, y, w, h]}],
 * "texts": [{"text": "...", "bounds": [x, y, w, h]}], "tags": ["..."]}
 */
public class PageData {
	/**
	 * Starts empty rather than null, so a page with no title still reads as a string and serves as
	 * optString's fallback.
	 */
	String title = "";
	String category = "";
	final HashMap strings = new HashMap();
	final HashMap ints = new HashMap();
	float[] scales = new float[0];
	final ArrayList entries = new ArrayList();
	final ArrayList items = new ArrayList();
	final ArrayList tags = new ArrayList();

	public PageData() {
	}

	String getTitle(int unused) {
		return this.title;
	}

	/**
	 * Merges a version 0 or 1 page into page; image downloads are submitted to fetcher. Returns
	 * false when the JSON does not have the layout above; what was read before stays.
	 */
	static boolean parse(PageData page, JSONObject json, int version, HttpFetcher fetcher, int unused) {
		// Versions of 2 or more return before anything changes; 0, 1 and negative versions go on.
		if (version > 1) {
			return false;
		}

		try {
			// optString keeps the current value when the key is missing, so parsing a second
			// object merges into the first.
			page.title = json.optString("title", page.title);
			page.category = json.optString("category", page.category);
			JSONObject strings = json.optJSONObject("strings");
			if (strings != null) {
				for (Iterator keys = strings.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					// getString throws on a non-string value, which makes parse return false; keys
					// already copied stay.
					page.strings.put(key, strings.getString(key));
				}
			}

			JSONObject ints = json.optJSONObject("ints");
			if (ints != null) {
				for (Iterator keys = ints.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					// A key seen again replaces its earlier value; a non-integer value throws and
					// parse returns false.
					page.ints.put(key, Integer.valueOf(ints.getInt(key)));
				}
			}

			JSONArray scales = json.optJSONArray("scales");
			if (scales != null) {
				// Replaced, not merged: a later scales array discards the earlier one entirely.
				page.scales = new float[scales.length()];
				for (int index = 0; index < scales.length(); ++index) {
					page.scales[index] = (float) scales.getDouble(index);
				}
			}

			JSONArray images = json.optJSONArray("images");
			if (images != null) {
				for (int index = 0; index < images.length(); ++index) {
					JSONObject image = images.getJSONObject(index);
					TextUtil element = new TextUtil(page);
					readBounds(image, element.offsets);
					// A malformed URL throws before this element is added, so it is dropped while
					// earlier elements stay.
					element.fontRef = fetcher.submit(new URL(image.getString("url")), (byte) 0);
					page.entries.add(element);
				}
			}

			JSONArray texts = json.optJSONArray("texts");
			if (texts != null) {
				for (int index = 0; index < texts.length(); ++index) {
					JSONObject text = texts.getJSONObject(index);
					SpriteState element = new SpriteState(page);
					readBounds(text, element.bounds);
					element.text = text.getString("text");
					page.items.add(element);
				}
			}

			JSONArray tags = json.optJSONArray("tags");
			if (tags != null) {
				for (int index = 0; index < tags.length(); ++index) {
					page.tags.add(tags.getString(index));
				}
			}

			return true;
		} catch (JSONException | MalformedURLException e) {
			return false;
		}
	}

	static void readBounds(JSONObject element, float[] bounds) throws JSONException {
		JSONArray values = element.optJSONArray("bounds");
		if (values != null) {
			// Copies up to the shorter length. Bounds [1, 2] fill only the first two of four
			// slots, the other slots keep their earlier values, and extra values are ignored.
			for (int index = 0; index < bounds.length && index < values.length(); ++index) {
				bounds[index] = (float) values.getDouble(index);
			}
		}
	}
}
