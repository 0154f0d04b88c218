/*
 * Turns a map of string keys and values into a URL query string and serves it as a request body.
 * Each pair is URL-encoded as UTF-8, joined as key=value with &, and given a leading ?, while an
 * empty map yields an empty string. The byte accessors encode that string as UTF-8, and every
 * ContentType accessor returns null. writeKeys separately closes the data, index, master index and
 * header files.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlParams implements RequestData {
	public static final int MAX_PARAMS = 8;
	/**
	 * The map is held by reference as passed in, and its entries are read in the map's own
	 * iteration order. A non-String key or value fails with ClassCastException when it is encoded.
	 */
	final Map params;
	@Override
	public byte[] getBytesAt(int check) throws UnsupportedEncodingException {
		try {
			String encodedParams = encodeParams(this, 837886650);
			// All three byte accessors produce identical bytes, and for an empty map they return
			// an empty array.
			return encodedParams.getBytes("UTF-8");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wo.ao(" + ')');
		}
	}
	@Override
	public ContentType getPart(byte check) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wo.ax(" + ')');
		}
	}
	public String toQueryString() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : ((Map<String, String>) this.params).entrySet()) {
			String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			// Each pair gets a trailing &, so for a then b the builder holds a=x+y&b=1& before the
			// last character is cut and ? is inserted, giving ?a=x+y&b=1.
			builder.append(key).append("=").append(value).append("&");
		}
		if (builder.length() == 0) {
			return "";
		}
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}
	@Override
	public ContentType getStream() {
		return null;
	}
	/**
	 * The inner catch swallows every Exception, including the IllegalStateException from a wrong
	 * check, so any failing close silently skips every close after it.
	 */
	public static void writeKeys(int check) {
		try {
			try {
				RandomAccessBuffer.closeStatic(Locations.dataFile, 2124650715);

				// Walks the index files up to a count derived from TextUtil.counter, closing each
				// one before the master index and header files are closed.
				for(int i = 0; i < TextUtil.counter * -1294794659; ++i) {
					if (check != 1504426711) {
						throw new IllegalStateException();
					}

					RandomAccessBuffer.closeStatic(RenderMode.indexFiles[i], 1920689410);
				}

				RandomAccessBuffer.closeStatic(Locations.masterIndexFile, 1929737841);
				RandomAccessBuffer.closeStatic(Locations.headerFile, 1843023222);
			} catch (Exception e) {
			}
	
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wo.as(" + ')');
		}
	}
	@Override
	public byte[] getBodyBytes() throws UnsupportedEncodingException {
		String params = encodeParams(this, 837886650);
		return params.getBytes("UTF-8");
	}
	@Override
	public ContentType getHeaders() {
		return null;
	}
	/**
	 * A check other than the expected constant throws IllegalStateException on both the empty and
	 * the non-empty path, wrapped by ErrorWrapper; UnsupportedEncodingException passes through
	 * unwrapped.
	 */
	public static String encodeParams(UrlParams urlParams, int check) throws UnsupportedEncodingException {
		if (urlParams == null) {
			urlParams.formatParams(check);
		}

		try {
			StringBuilder builder = new StringBuilder();
			Iterator iterator = ((Map<String, String>) urlParams.params).entrySet().iterator();
			while (true) {
				while (iterator.hasNext()) {
					if (check != 837886650) {
						throw new IllegalStateException();
					}
					Map.Entry entry = (Map.Entry)iterator.next();
					String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
					String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
					builder.append(key).append("=").append(value).append("&");
				}
				if (builder.length() == 0) {
					if (check != 837886650) {
						throw new IllegalStateException();
					}

					return "";
				}
				builder.deleteCharAt(builder.length() - 1);
				builder.insert(0, "?");
				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wo.am(" + ')');
		}
	}
	@Override
	public ContentType getFiles() {
		return null;
	}
	@Override
	public byte[] getBody() throws UnsupportedEncodingException {
		String params = encodeParams(this, 837886650);
		return params.getBytes("UTF-8");
	}
	@Override
	public ContentType getCookies() {
		return null;
	}
	public String buildQueryString() throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
			String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			result.append(key).append("=").append(value).append("&");
		}
		if (result.length() == 0) {
			return "";
		}
		result.deleteCharAt(result.length() - 1);
		result.insert(0, "?");
		return result.toString();
	}
	public UrlParams(Map params) {
		this.params = params;
	}
	/**
	 * Encodes the same way as encodeParams on this object. The outer catch rethrows whatever
	 * escapes, wrapped runtime errors and UnsupportedEncodingException alike, through sneakyThrow,
	 * so the method needs no throws clause.
	 */
	public String formatParams(int check) {
		try {
				try {
					StringBuilder builder = new StringBuilder();
					Iterator iterator = ((Map<String, String>) this.params).entrySet().iterator();
					while (true) {
						while (iterator.hasNext()) {
							if (check != 837886650) {
								throw new IllegalStateException();
							}

							Map.Entry entry = (Map.Entry)iterator.next();
							String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
							String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
							builder.append(key).append("=").append(value).append("&");
						}
						if (builder.length() == 0) {
							if (check != 837886650) {
								throw new IllegalStateException();
							}

							return "";
						}
						builder.deleteCharAt(builder.length() - 1);
						builder.insert(0, "?");
						return builder.toString();
					}
				} catch (RuntimeException e) {
					throw ErrorWrapper.wrap(e, "wo.am(" + ')');
				}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
