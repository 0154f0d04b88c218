/*
 * Turns fetched bytes and JSON into client objects: image bytes go through ImageIO and become
 * sprites whose pixels are either opaque RGB or 0, while a page JSON replaces the decoder's
 * template map, which build then reads by name. decode and build both lock that map, so a lookup
 * never sees it half filled; DEFAULT is the shared instance.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes what the client downloads or finds in the cache besides game data: images (JPEG, PNG,
 * GIF) into sprites, and version 2 pages, whose JSON holds named page templates:
 * {"version": 2, "templates": {name: page, ...}}, each page laid out as PageData describes.
 */
public class ModelDecoder {
	static final ModelDecoder DEFAULT = new ModelDecoder();
	final HashMap templates = new HashMap();

	ModelDecoder() {
	}

	/**
	 * Replaces the decoder's templates with those of the JSON; a template that does not parse is
	 * left out.
	 */
	static void decode(ModelDecoder decoder, JSONObject json, int version, HttpFetcher fetcher, int unused) {
		synchronized (decoder.templates) {
			// The map is emptied before the version and templates checks, so a JSON of another
			// version or without "templates" leaves the decoder with no templates at all.
			decoder.templates.clear();
			JSONObject templates = json.optJSONObject("templates");
			if (version != 2 || templates == null) {
				return;
			}

			for (Iterator names = templates.keys(); names.hasNext();) {
				String name = (String) names.next();
				// A JSONException from one template only skips that template; the others are still
				// read and kept.
				try {
					PageData page = new PageData();
					if (PageData.parse(page, templates.getJSONObject(name), 1, fetcher, 0)) {
						decoder.templates.put(name, page);
					}
				} catch (JSONException e) {
				}
			}
		}
	}

	/**
	 * The page of the template named key, or null when there is none.
	 */
	static PageData build(ModelDecoder decoder, String key, int unused) {
		synchronized (decoder.templates) {
			// A null key returns null without touching the map.
			return key == null ? null : (PageData) decoder.templates.get(key);
		}
	}

	/**
	 * The image in data as a sprite, or null when data is null or not an image.
	 */
	static Sprite decode(byte[] data, int unused) {
		if (data == null) {
			return null;
		}

		try {
			// ImageIO.read returns null when no installed reader recognises the bytes, which is
			// handled below as not an image.
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				return null;
			}

			int width = image.getWidth();
			int height = image.getHeight();
			int[] pixels = new int[width * height];
			// getRGB fills pixels row by row in ARGB form, width entries per row.
			image.getRGB(0, 0, width, height, pixels, 0, width);
			// Any nonzero alpha is dropped, so 0x80FF0000 becomes 0xFF0000 and half-transparent
			// pixels draw opaque.
			for (int index = 0; index < pixels.length; ++index) {
				// Fully transparent pixels become 0, the sprites' transparent colour.
				pixels[index] = (pixels[index] >>> 24) == 0 ? 0 : pixels[index] & 0xffffff;
			}

			return new Sprite(pixels, width, height);
		} catch (IOException e) {
			return null;
		}
	}

	static Sprite decodeModel(byte[] data, int unused) {
		return decode(data, unused);
	}
}
