/*
 * Tracks one page that is fetched as JSON. A load method submits a URL to an HttpFetcher and keeps
 * the UrlResource it returns. A polling method switches on the decoded state and, once the
 * resource reports true from isOutdatedCheck, reads its bytes and parses them by their "version"
 * field into PageData, then inspects the entries' font resources. The state and version fields are
 * shared by every path and are read back through fixed multipliers. The parse methods take JSON
 * text directly instead of a download, the accessors read pageData and so need it set, and two
 * static helpers decompress bzip2 data and fill a cubic curve track.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class PageLoader {
	/**
	 * These are decoded state values. STATE_IDLE is 0, and 0 times any multiplier is 0, so
	 * assigning it raw still decodes to 0. The polling switches send a decoded 0 to applyUpdate
	 * and a decoded 1 to verifyEntries. The parse methods report success while the decoded state
	 * is below STATE_DONE.
	 */
	static final int STATE_LOADING = 6;
	static final int STATE_IDLE = 0;
	static final int STATE_READY = 1;
	public static final int STATE_ACTIVE = 2;
	public static final int STATE_DONE = 3;
	/**
	 * Every accessor dereferences this, so each one throws NullPointerException until pageData is
	 * set, either by the copy constructor or by a version-2 download. The guarded variants rethrow
	 * it wrapped.
	 */
	PageData pageData;
	static final int ERROR_OFFSET = -50;
	static final int STATE_LIMIT = 7;
	/**
	 * Returned by the int lookups for a missing key, so a stored -1 can't be told apart from an
	 * absent key.
	 */
	public static final int	NOT_FOUND = -1;
	
	public static Archive3 defaultLoader;
	
	// kept scaled; the value read back is version * 425070897
	int version;
	CacheMode pageCache;
	String url;
	String pageName;
	/**
	 * Non-null only between a successful submit and the poll that consumes it, or until one of the
	 * reset methods drops it.
	 */
	UrlResource download;
	// kept scaled; the value read back is state * 1586113765
	int state = 504647443;
	/**
	 * Handed to ModelDecoder.build for version-2 pages. Only a load method given a non-empty name
	 * changes it.
	 */
	String cacheKey;
	
	public PageLoader() {
		version = 0;
	}

	
	/**
	 * Copies the parsed data and the encoded fields but not the pending download, so only the
	 * source goes on polling it. A null source leaves version at 0 and state at its field
	 * initializer.
	 */
	public PageLoader(PageLoader source) {
		version = 0;
		if (null == source) {
			return;
		}
		
		pageCache = source.pageCache;
		pageData = source.pageData;
		state = source.state;
		url = source.url;
		pageName = source.pageName;
		cacheKey = source.cacheKey;
		download = null;
		version = source.version;
	}
	
	public void handleUpdate(HttpFetcher loader) {
		// A decoded 0 polls the download through applyUpdate, a decoded 1 re-checks the entry
		// fonts, and any other state does nothing. The polling methods differ only in the int
		// given to applyUpdate, and each value lies above -157134684, so applyUpdate's guards stay
		// quiet.
		switch(state * 1586113765) {
		case 0:
			applyUpdate(loader, 1863300213);
			break;
		case 1:
			verifyEntries(45278960);
			break;		
		default:
			break;
		}
	}
	
	public void dispatchUpdate(HttpFetcher loader) {
		switch(state * 1586113765) {
		case 0:
			applyUpdate(loader, -91271246);
			break;
		case 1:
			verifyEntries(45278960);
			break;		
		default:
			break;
		}
	}

	public static void dispatchStateStatic(PageLoader ml, HttpFetcher loader, int dummy) {
		if (null == ml) {
			ml.runState(loader, dummy);
			return;
		}
		
		try {
			switch(ml.state * 1586113765) {
			case 0:
				ml.applyUpdate(loader, 445896484);
				break;
			case 1:
				ml.verifyEntries(45278960);
				break;		
			default:
				return;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ag(").append(')').toString());
		}
	}

	public void processUpdate(HttpFetcher loader) {
		switch(state * 1586113765) {
		case 0:
			applyUpdate(loader, 1754783343);
			break;
		case 1:
			verifyEntries(45278960);
			break;		
		default:
			break;
		}
	}

	public void runState(HttpFetcher loader, int dummy) {
		try {
			switch(state * 1586113765) {
			case 0:
				applyUpdate(loader, 445896484);
				break;
			case 1:
				verifyEntries(45278960);
				break;		
			default:
				return;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ag(").append(')').toString());
		}
	}

	public int getStateValue(int dummy) {
		try {
			// Decodes the stored state by multiplying back. Wrapping int multiplication is what
			// lets this reverse the stored form.
			return 1586113765 * state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.al(").append(')').toString());
		}
	}
	
	public int getState() {
		return 1586113765 * state;
	}
	
	public int getStateCode() {
		return 1586113765 * state;
	}
	
	public static int stateOf(PageLoader pg, int dummy) {
		if (null == pg) {
			pg.getStateValue(dummy);
		}
		
		try {
			return 1586113765 * pg.state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.al(").append(')').toString());
		}
	}
	
	
	public static int getStateOfMv(PageLoader ml) {
		return 1586113765 * ml.state;
	}
	
	/**
	 * The has, is and loaded checks test only whether pageData is set, not the decoded state.
	 */
	public boolean hasPage(int dummy) {
		try {
			return pageData != null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.au(").append(')').toString());
		}
	}
	
	public static boolean loadWithUrl(PageLoader pg, String url, String name, HttpFetcher loader, int dummy) {
		if (null == pg) {
			return pg.loadPage(url, url, loader, dummy);
		}
		try {
			// A null or empty URL, or a null fetcher, returns false before any field changes, so
			// an earlier download stays active.
			if (null == url) {
				return false;
			}
			// The dummy argument acts as a precondition: at or below 944299813 the call fails with
			// a wrapped IllegalStateException instead of loading.
			if (dummy <= 944299813) {
				throw new IllegalStateException();
			}
			if (url.isEmpty()) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				return false;
			}
			
			if (null == loader) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				return false;
			}
			
			// Drops any earlier download before submitting, so an older response can't be polled
			// once the new request starts.
			pg.resetDownload(-981577032);
			
			try {
				// url is stored before the URL is parsed. After a MalformedURLException the field
				// holds the rejected string, download is null, and state gets the same value the
				// poll stores when a ready download yields no data.
				pg.url = url;
				pg.download = loader.submit(new URL(pg.url), (byte)36);
				pg.state = STATE_IDLE;
			} catch (MalformedURLException e) {
				pg.resetDownload(-249549063);
				pg.state = -2018589772;
				return false;
			}
			
			// name must be non-null; an empty name keeps the previous cacheKey.
			if (!name.isEmpty()) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				pg.cacheKey = name;
			}
			
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ao(").append(')').toString());
		}
	}
	
	/**
	 * The first argument is the address fetched and is kept in pageName. The second, if non-empty,
	 * goes to url, and it must be non-null.
	 */
	public boolean loadPage(String pageName, String url, HttpFetcher loader, int dummy) {
		try {
			if (null == pageName) {
				return false;
			}
			if (dummy <= 944299813) {
				throw new IllegalStateException();
			}
			if (pageName.isEmpty()) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				return false;
			}
			
			if (null == loader) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				return false;
			}
			
			resetDownload(-981577032);
			
			try {
				this.pageName = pageName;
				download = loader.submit(new URL(pageName), (byte)36);
				state = STATE_IDLE;
			} catch (MalformedURLException e) {
				resetDownload(-249549063);
				state = -2018589772;
				return false;
			}
			
			if (!url.isEmpty()) {
				if (dummy <= 944299813) {
					throw new IllegalStateException();
				}
				this.url = url;
			}
			
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ao(").append(')').toString());
		}
	}
	
	
	

	/**
	 * Follows loadWithUrl without the dummy precondition or the wrapping. It differs from
	 * loadUrlAsync only in the byte passed to submit and the ints passed to resetDownload.
	 */
	public boolean loadUrl(String url, String name, HttpFetcher loader) {
		if (null == url || url.isEmpty()) {
			return false;
		}
		
		if (null == loader) {
			return false;
		}
		
		resetDownload(908553738);
		
		try {
			this.url = url;
			download = loader.submit(new URL(this.url), (byte)-122);
			state = STATE_IDLE;
		} catch (MalformedURLException e) {
			resetDownload(653002568);
			state = -2018589772;
			return false;
		}
		
		if (!name.isEmpty()) {
			cacheKey = name;
		}
		
		return true;
	}

	public boolean loadUrlAsync(String url, String name, HttpFetcher loader) {
		if (null == url || url.isEmpty()) {
			return false;
		}
		
		if (null == loader) {
			return false;
		}
		
		resetDownload(990426824);
		
		try {
			this.url = url;
			download = loader.submit(new URL(this.url), (byte)-26);
			state = STATE_IDLE;
		} catch (MalformedURLException e) {
			resetDownload(7354012);
			state = -2018589772;
			return false;
		}
		
		if (!name.isEmpty()) {
			cacheKey = name;
		}
		
		return true;
	}

	public boolean parseResponse(String content, HttpFetcher definitionMgr, int dummy) {
		try {
			try {
				// getBytes uses the platform default charset before ResponseParser reads the bytes
				// as JSON.
				ResponseParser content2 = new ResponseParser(content.getBytes());
				JSONObject jobj = content2.getJsonChecked(-1722813073);
				
				try {
					// A missing or non-integer "version" clears the download, stores the
					// parse-failure value and returns false at once.
					version = jobj.getInt("version") * 1251321809;
				} catch (Exception e) {
					resetDownload(754553372);
					state = 1267082638;
					return false;
				}

				// PageData.parse fills the pageData already held, and nothing here assigns
				// pageData, so it must be set beforehand or the entries check below throws.
				if (!PageData.parse(pageData, jobj, version * 425070897, definitionMgr, 103040417)) {
					if (dummy == 376276781) {
						throw new IllegalStateException();
					}
					state = 1267082638;
				}
				
				if (!pageData.entries.isEmpty() && dummy == 376276781) {
					throw new IllegalStateException();
				}
				// Non-empty entries select STATE_READY and an empty list selects STATE_ACTIVE,
				// stored multiplied by -504647443. This runs whether or not the parse above
				// succeeded.
				state = (!pageData.entries.isEmpty() ? STATE_READY : STATE_ACTIVE) * -504647443;
			} catch (UnsupportedEncodingException e) {
				state = 1267082638;
			}
			
			// True while the decoded state is below STATE_DONE (3).
			return 1586113765 * state < STATE_DONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.aq(").append(')').toString());
		}
	}

	

	public boolean parseString(String content, HttpFetcher definitionMgr) {
		try {
			ResponseParser content2 = new ResponseParser(content.getBytes());
			JSONObject jobj = content2.getJsonChecked(-1611315571);
			
			try {
				version = jobj.getInt("version") * 1251321809;
			} catch (Exception e) {
				resetDownload(-1412414207);
				state = 1267082638;
				return false;
			}

			if (!PageData.parse(pageData, jobj, version * 425070897, definitionMgr, 1382104132)) {
				state = 1267082638;
			}
			
			state = (!pageData.entries.isEmpty() ? STATE_READY : STATE_ACTIVE) * -504647443;
		} catch (UnsupportedEncodingException e) {
			state = 1267082638;
		}
		
		return 1586113765 * state < STATE_DONE;
	}
	
	
	public void openPage(String pageName, String cacheKey, String url, byte dummy) {
		try {
			// Each open variant takes a CacheMode from LazyResultTask.getDefaultMode, differing
			// only in the byte passed, records pageName and gives the mode the three strings
			// through CacheMode.configure. None of them fetches anything or touches state.
			pageCache = LazyResultTask.getDefaultMode((byte)23);
			
			this.pageName = pageName;
			
			CacheMode.configure(pageCache, this.pageName, cacheKey, url, -1468274631);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ai(").append(')').toString());
		}
	}
	
	public void openFile(String pageName, String cacheKey, String url) {
		pageCache = LazyResultTask.getDefaultMode((byte)44);
		
		this.pageName = pageName;
		
		CacheMode.configure(pageCache, this.pageName, cacheKey, url, -1468274631);
	}
	
	public void openLocal(String pageName, String cacheKey, String url) {
		pageCache = LazyResultTask.getDefaultMode((byte)127);
		
		this.pageName = pageName;
		
		CacheMode.configure(pageCache, this.pageName, cacheKey, url, -1468274631);
	}
	
	public void openRemote(String pageName, String cacheKey, String url) {
		pageCache = LazyResultTask.getDefaultMode((byte)74);
		
		this.pageName = pageName;
		
		CacheMode.configure(pageCache, this.pageName, cacheKey, url, -1468274631);
	}

	/**
	 * Null until one of the open methods has run, unless it was copied from a source that had one.
	 */
	public CacheMode getPageCache() {
		return pageCache;
	}

	public static boolean parseJsonString(PageLoader ml, String content, HttpFetcher defMgr) {
		if (null == ml) {
			ml.openLocal(content, content, content);
		}
		
		try {
			ResponseParser content2 = new ResponseParser(content.getBytes());
			JSONObject jobj = content2.getJsonChecked(-397374989);
			
			try {
				ml.version = jobj.getInt("version") * 1251321809;
			} catch (Exception e) {
				ml.resetDownload(9509645);
				ml.state = 1267082638;
				return false;
			}

			if (!PageData.parse(ml.pageData, jobj, ml.version * 425070897, defMgr, 2078447917)) {
				ml.state = 1267082638;
			}
			
			ml.state = (!ml.pageData.entries.isEmpty() ? STATE_READY : STATE_ACTIVE) * -504647443;
		} catch (UnsupportedEncodingException e) {
			ml.state = 1267082638;
		}
		
		return 1586113765 * ml.state < STATE_DONE;
	}
	
	public static boolean isLoaded(PageLoader pg, int dummy) {
		if (null == pg) {
			return pg.hasPage(dummy);
		}
		
		try {
			return pg.pageData != null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.au(").append(')').toString());
		}
	}
	
	public static boolean hasPageData(PageLoader pg) {
		return pg.pageData != null;
	}
	
	public boolean hasData() {
		return pageData != null;
	}
	
	public boolean isReady() {
		return pageData != null;
	}
	
	public int getIntFor(String key) {
		// Stored values are cast to Integer, so a value of another type raises ClassCastException.
		return pageData.ints.containsKey(key) ? ((Integer) pageData.ints.get(key)).intValue() : NOT_FOUND;
	}
	
	public int getIntValue(String key, byte dummy) {
		try {
			if (pageData.ints.containsKey(key)) {
				if (dummy <= -1) {
					throw new IllegalStateException();
				}
				return (Integer) pageData.ints.get(key);
			}
			return NOT_FOUND;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.as(").append(')').toString());
		}
	}
	
	/**
	 * Returns emptyVal when there is no registry or the param is absent. Only an IntNode yields
	 * its value; any other node type raises IllegalArgumentException, which is rethrown wrapped. A
	 * dummy at -1 or below throws in each branch.
	 */
	static int	readIntParam(ComponentRegistry mbg, int param, int emptyVal, byte dummy) {
		try {
			if (null == mbg) {
				if (dummy <= -1) {
					throw new IllegalStateException();
				}
				return emptyVal;
			}
			
			LinkedNode2 node = mbg.getParam(param);
			
			if (null == node) {
				if (dummy <= -1) {
					throw new IllegalStateException();
				}
				return emptyVal;
			}
			
			if (node instanceof IntNode) {
				if (dummy <= -1) {
					throw new IllegalStateException();
				}
				return ((IntNode) node).value;
			}
			
			throw new IllegalArgumentException("Unable to return int for param " + param + " not of type INT");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ao(").append(')').toString());
		}
	}
	
	
	/**
	 * Returns null both for a missing key and for a key mapped to null.
	 */
	public String getString(String key, int dummy) {
		try {
			if (pageData.strings.containsKey(key)) {
				if (dummy <= -763113383) {
					throw new IllegalStateException();
				}
				return (String) pageData.strings.get(key);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ad(").append(')').toString());
		}
	}
	
	public String getStringFor(String key) {
		return (String) (pageData.strings.containsKey(key) ? pageData.strings.get(key) : null);
	}
	
	public String getStringAlt(String key) {
		return (String) (pageData.strings.containsKey(key) ? pageData.strings.get(key) : null);
	}
	
	public String getValue(String key) {
		return (String) (pageData.strings.containsKey(key) ? pageData.strings.get(key) : null);
	}
	
	public String getCategory(byte dummy) {
		try {
			return pageData.category;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.aj(").append(')').toString());
		}
	}
	
	public String getCategoryName() {
		return pageData.category;
	}
	
	public CacheMode getCacheRef(int dummy) {
		try {
			return pageCache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ax(").append(')').toString());
		}
	}
	
	public CacheMode getCacheHandle() {
		return pageCache;
	}
	
	public CacheMode getCache() {
		return pageCache;
	}
	
	public float[] getScales(int dummy) {
		try {
			return pageData.scales;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.aa(").append(')').toString());
		}
	}

	/**
	 * All title getters delegate to PageData.getTitle and differ only in the int passed.
	 */
	public String getTitle(byte dummy) {
		try {
			return pageData.getTitle(-2071555883);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.an(").append(')').toString());
		}
	}
	
	public String getHeading() {
		return pageData.getTitle(-2071894891);
	}

	public String getMessage() {
		return pageData.getTitle(-747324437);
	}
	
	public String getSummary() {
		return pageData.getTitle(-1555961637);
	}
	
	public String getFooter() {
		return pageData.getTitle(-1056837241);
	}
	
	/**
	 * These return the lists held by pageData itself, so a caller's changes alter the page.
	 * getItemList returns the same list as this method, and getEntries the same as getItems.
	 */
	public ArrayList getLinks(byte dummy) {
		try {
			return pageData.entries;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.am(").append(')').toString());
		}
	}
	
	public ArrayList getItems(byte dummy) {
		try {
			return pageData.items;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ay(").append(')').toString());
		}
	}
	
	public ArrayList getTags(int dummy) {
		try {
			return pageData.tags;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.av(").append(')').toString());
		}
	}
	
	public ArrayList getItemList() {
		return pageData.entries;
	}
	
	public ArrayList getEntries() {
		return pageData.items;
	}
	

	
	
	/**
	 * Makes two passes over the entries' font resources. The first returns with state unchanged as
	 * soon as any present fontRef reports false from isOutdatedCheck, so a later call can check
	 * again. Once none is pending, the second pass stores one state if any font has non-empty
	 * data; otherwise the download is cleared and another state is stored. Empty entries skip both
	 * loops and reach that last outcome. Every caller passes 45278960, so the dummy checks never
	 * fire.
	 */
	void	verifyEntries(int dummy) {
		try {
			Iterator iterator = pageData.entries.iterator();
			while (iterator.hasNext()) {
				if (dummy != 45278960) {
					throw new IllegalStateException();
				}
				TextUtil mis = (TextUtil) iterator.next();
				if (null != mis.fontRef) {
					if (dummy != 45278960) {
						return;
					}
					if (!mis.fontRef.isOutdatedCheck((byte)34)) {
						if (dummy != 45278960) {
							throw new IllegalStateException();
						}
						return;
					}
				}
			}
			
			Iterator iterator2 = pageData.entries.iterator();
			while (iterator2.hasNext()) {
				if (dummy != 45278960) {
					throw new IllegalStateException();
				}
				TextUtil mis = (TextUtil) iterator2.next();
				if (null != mis.fontRef) {
					if (dummy != 45278960) {
						return;
					}
					byte []data = UrlResource.getDataOf(mis.fontRef, 1306802006);
					if (null != data) {
						if (dummy != 45278960) {
							throw new IllegalStateException();
						}
						if (data.length > 0) {
							if (dummy != 45278960) {
								throw new IllegalStateException();
							}
							this.state = -1009294886;
							return;
						}
					}
				}
			}
			
			resetDownload(-765431545);
			this.state = 1771730081;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.ab(").append(')').toString());
		}
	}
	
	
	/**
	 * Same logic as verifyEntries, without the dummy guards or the wrapping.
	 */
	void	checkEntriesReady() {
		for (TextUtil mis : (ArrayList<TextUtil>) pageData.entries) {
			if (null != mis.fontRef && !mis.fontRef.isOutdatedCheck((byte)121)) {
				return;
			}
		}
		
		for (TextUtil mis : (ArrayList<TextUtil>) pageData.entries) {
			if (null != mis.fontRef) {
				byte []data = UrlResource.getDataOf(mis.fontRef, -343476816);
				if (null != data && data.length > 0) {
					this.state = -1009294886;
					return;
				}
			}
		}
		
		resetDownload(87947115);
		this.state = 1771730081;
	}
	
	/**
	 * Same as checkEntriesReady except for the state stored when no font has data.
	 */
	void	checkEntriesAvailable() {
		for (TextUtil mis : (ArrayList<TextUtil>) pageData.entries) {
			if (null != mis.fontRef && !mis.fontRef.isOutdatedCheck((byte)80)) {
				return;
			}
		}
		
		for (TextUtil mis : (ArrayList<TextUtil>) pageData.entries) {
			if (null != mis.fontRef) {
				byte []data = UrlResource.getDataOf(mis.fontRef, -1734373308);
				if (null != data && data.length > 0) {
					this.state = -1009294886;
					return;
				}
			}
		}
		
		resetDownload(1479552644);
		this.state = 1279346804;
	}
	
	/**
	 * The reset methods only drop the reference to the download; they make no call on the resource
	 * itself.
	 */
	void clearDownload() {
		download = null;
	}
	
	void resetDownload(int dummy) {
		try {
			download = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.af(").append(')').toString());
		}
	}
	
	void releaseDownload() {
		download = null;
	}
	
	void discardDownload() {
		download = null;
	}
	
	void processDownload(HttpFetcher loader) {
		// Does nothing until a download exists and reports true from isOutdatedCheck, so it can be
		// polled repeatedly.
		if (null != download && download.isOutdatedCheck((byte)126)) {
			byte []data = UrlResource.getDataOf(download, 588926962);
			
			// Null data from a ready download clears the download and stores the same value used
			// for a malformed URL.
			if (null == data) {
				resetDownload(-1603840095);
				state = -2018589772;
				return;
			}
			
			try {
				ResponseParser content2 = new ResponseParser(data);
				
				JSONObject jobj = content2.getJsonChecked(-1125028889);
				
				// A null JSON object returns with download still set, so the next poll reads the
				// same resource again.
				if (null == jobj) {
					return;
				}
				
				try {
					version = jobj.getInt("version") * 1251321809;
				} catch (Exception e) {
					resetDownload(1433928639);
					state = 1267082638;
					return;
				}
				
				// The decoded version picks the parser. Below 2 (for example 0 or 1),
				// PageData.parse updates the existing pageData. Exactly 2 builds a fresh PageData
				// through ModelDecoder keyed by cacheKey. Above 2 skips both and leaves pageData
				// as it was.
				if (version * 425070897 < STATE_ACTIVE) {
					if (!PageData.parse(pageData, jobj, 425070897 * version, loader, -94944251)) {
						state = 1267082638;
					}
				}
				else if (STATE_ACTIVE == 425070897 * version) {
					ModelDecoder mtf = ItemCallback.getDefaultMode(-1630954745);
					ModelDecoder.decode(mtf, jobj, 425070897 * version, loader, 721737548);
					
					// A non-null build replaces pageData and has its fonts checked at once. A null
					// build stores a distinct state and keeps the old pageData.
					pageData = ModelDecoder.build(mtf, cacheKey, -346960107);
					if (null != pageData) {
						verifyEntries(45278960);
						state = -504647443;
					}
					else {
						state = 762435195;
					}
				}
			} catch (UnsupportedEncodingException e) {
				resetDownload(-2010900607);
				state = 1267082638;
				return;
			}

			// Whenever pageData exists, the entry-based state overwrites whatever the branches
			// stored; then the consumed download is dropped.
			if (null != pageData) {
				state = (!pageData.entries.isEmpty() ? STATE_READY : STATE_ACTIVE) * -504647443;
			}
			
			download = null;
		}
	}
	
	
	/**
	 * The same poll as processDownload, plus guards: a dummy at or below -157134684 throws a
	 * wrapped IllegalStateException.
	 */
	void applyUpdate(HttpFetcher loader, int dummy) {
		try {
			if (null == download) {
				return;
			}
			
			if (dummy <= -157134684) {
				throw new IllegalStateException();
			}
			
			if (download.isOutdatedCheck((byte)112)) {
				
				byte []data = UrlResource.getDataOf(download, 168445080);
				
				if (null == data) {
					resetDownload(-1876500666);
					state = -2018589772;
					return;
				}
				
				try {
					ResponseParser content2 = new ResponseParser(data);
					
					JSONObject jobj = content2.getJsonChecked(-1277000598);
					
					if (null == jobj) {
						return;
					}
					
					try {
						version = jobj.getInt("version") * 1251321809;
					} catch (Exception e) {
						resetDownload(1193789271);
						state = 1267082638;
						return;
					}
					
					if (version * 425070897 < STATE_ACTIVE) {
						if (dummy <= -157134684) {
							throw new IllegalStateException();
						}
						if (!PageData.parse(pageData, jobj, 425070897 * version, loader, 271131727)) {
							if (dummy <= -157134684) {
								return;
							}
							state = 1267082638;
						}
					}
					else if (STATE_ACTIVE == 425070897 * version) {
						ModelDecoder mtf = ItemCallback.getDefaultMode(-1630954745);
						ModelDecoder.decode(mtf, jobj, 425070897 * version, loader, 721737548);
						
						pageData = ModelDecoder.build(mtf, cacheKey, -346960107);
						if (null != pageData) {
							if (dummy <= -157134684) {
								throw new IllegalStateException();
							}
							verifyEntries(45278960);
							state = -504647443;
						}
						else {
							state = 762435195;
						}
					}
				} catch (UnsupportedEncodingException e) {
					resetDownload(-1392124265);
					state = 1267082638;
					return;
				}

				if (null != pageData) {
					state = (!pageData.entries.isEmpty() ? STATE_READY : STATE_ACTIVE) * -504647443;
				}
				
				download = null;
				return;
			}
			
			if (dummy <= -157134684) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mv.aw(").append(')').toString());
		}
	}

	/**
	 * Decompresses the bzip2 data in in[offset .. offset + inLength) into out, which takes
	 * outLength bytes; returns the number of bytes written.
	 */
	static int copyBytes(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		return Bzip2State.decompress(out, outLength, in, inLength, offset);
	}

	/**
	 * Sets the track's segment to the cubic through (start, startValue) and (end, endValue) with
	 * the two control points, as SequenceAnimator.computeCurve does for looping tracks but without
	 * clamping the controls into the segment.
	 */
	static void computeSpline(CurveTrack track, float start, float control1, float control2, float end, float startValue, float controlValue1, float controlValue2, float endValue, byte unused) {
		// A zero span would divide by zero, so the track is left untouched.
		if (end - start == 0.0F) {
			return;
		}

		// Normalises the control times to the span. For example, start 0, end 3 and controls 1 and
		// 2 give 1/3 and 2/3, which equal the float literals exactly, so flagged marks evenly
		// spaced controls.
		float first = (control1 - start) / (end - start);
		float second = (control2 - start) / (end - start);
		track.flagged = first == 0.33333334F && second == 0.6666667F;
		track.stepSize = start;
		track.scaleX = end;
		EventChain.setCubicCoefficients(0.0F, first, second, 1.0F, track, 608284464);
		float delta0 = controlValue1 - startValue;
		float delta1 = controlValue2 - controlValue1;
		float delta2 = endValue - controlValue2;
		track.sampleRate = delta2 - delta1 - (delta1 - delta0);
		track.phase = 3.0F * (delta1 - delta0);
		track.offsetBias = 3.0F * delta0;
		track.baseScale = startValue;
	}
}
