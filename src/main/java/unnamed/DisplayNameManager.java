/*
 * Holds four lazily created request objects and one base URL that all of them use. Each sync
 * method creates its store on first use, then passes it baseUrl and a version string from
 * MathHelper. Each getter returns that store's current result, or a fresh empty object if the
 * store does not exist yet. Configuring sets baseUrl and the static useSecure flag, and also
 * clears IgnoreList globals and WaitingRoomSession.retryAt. Teardown first lets every existing
 * store handle its response, then, only while the static `initialized` flag is set, disposes and
 * nulls each store, clears the same globals and drops the flag, so the next sync builds fresh
 * stores.
 */
package unnamed;

public class DisplayNameManager {
	/**
	 * Static, so shared by every instance; the teardown methods read and clear it, and nothing
	 * here sets it true.
	 */
	public static boolean initialized = false;
	DisplayNameChange nameStore;
	QueueCancelTask chatStore;
	CheckNameStatus profileStore;
	DisplayNameCheck friendStore;
	/**
	 * Static, so the most recent configure call on any instance decides it.
	 */
	public static boolean useSecure = false;
	/**
	 * Empty until one of the configure methods runs; sync calls pass it on as it is.
	 */
	String baseUrl = "";
	static final int VERSION = 7;

	public SessionState getProfileData() {
		if (null == profileStore)
			return new SessionState();
		return profileStore.buildRequestChecked(816842047);
	}

	/**
	 * When configId matches the test environment, level must be above 427330849 or
	 * IllegalStateException is thrown before anything changes.
	 */
	public void setBaseUrl(String url, int configId, boolean secure, int level) {
		try {
			// the test environment uses its own endpoint
			if (configId == Config.testEnvironment.getId((byte) -110)) {
				if (level <= 427330849)
					throw new IllegalStateException();
				url = "https://secure-test.game.example/m=displaynames";
			}
			baseUrl = url;
			useSecure = secure;
			// Every endpoint change also resets IgnoreList globals and
			// WaitingRoomSession.retryAt. configure, reconfigure and configureStatic repeat these
			// same steps, so they need to be kept in step.
			IgnoreList.resetGlobals(1308642894);
			WaitingRoomSession.retryAt = 0L;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.ax(" + ')');
		}
	}

	public LayoutHelper getChatData() {
		if (chatStore == null)
			return new LayoutHelper();
		return chatStore.encodeState(1455863257);
	}

	/**
	 * With no store yet, level must be above -1197183482 to create one; the trailing argument sent
	 * is the empty string.
	 */
	public void syncProfile(int level) {
		try {
			if (profileStore == null) {
				if (level <= -1197183482)
					throw new IllegalStateException();
				profileStore = new CheckNameStatus();
			}
			String version = MathHelper.getVersionString((byte) -14);
			CheckNameStatus.submitStatusStatic(profileStore, baseUrl, version, "", 1562582360);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.ai(" + ')');
		}
	}

	public SessionState fetchProfileData(int level) {
		try {
			if (null == profileStore)
				return new SessionState();
			return profileStore.buildRequestChecked(816842047);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.ag(" + ')');
		}
	}

	/**
	 * Creates the store only for levels above 2020338552; any lower level with no store throws
	 * IllegalStateException.
	 */
	public void syncFriends(String friends, int level) {
		try {
			if (friendStore == null) {
				if (level <= 2020338552)
					throw new IllegalStateException();
				friendStore = new DisplayNameCheck();
			}
			String version = MathHelper.getVersionString((byte) 19);
			friendStore.submitCheckChecked(baseUrl, version, friends, 463933651);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.al(" + ')');
		}
	}

	public void syncNames(String names) {
		if (nameStore == null)
			nameStore = new DisplayNameChange();
		String version = MathHelper.getVersionString((byte) -17);
		nameStore.submitLookup(baseUrl, version, names, -2111493770);
	}

	/**
	 * With no store, a level of -407228678 or higher returns quietly without sending anything;
	 * only lower levels create the store and submit.
	 */
	public void updateNames(String names, int level) {
		try {
			if (nameStore == null) {
				if (level >= -407228678)
					return;
				nameStore = new DisplayNameChange();
			}
			String version = MathHelper.getVersionString((byte) 30);
			nameStore.submitLookup(baseUrl, version, names, -2031189289);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.as(" + ')');
		}
	}

	/**
	 * With no store, levels of -83298834 or lower throw; higher ones get an empty CounterHolder.
	 */
	public CounterHolder getNameData(int level) {
		try {
			if (null == nameStore) {
				if (level <= -83298834)
					throw new IllegalStateException();
				return new CounterHolder();
			}
			return nameStore.getResult(1927230572);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.ad(" + ')');
		}
	}

	/**
	 * Creates the store only when the flag is 3; any other flag with no store returns without
	 * sending.
	 */
	public void syncChat(byte flag) {
		try {
			if (null == chatStore) {
				if (flag != 3)
					return;
				chatStore = new QueueCancelTask();
			}

			String version = MathHelper.getVersionString((byte) -17);
			QueueCancelTask.cancelQueueFor(chatStore, baseUrl, version, "", (byte) -59);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.am(" + ')');
		}
	}

	public void pushNames(String names) {
		if (nameStore == null)
			nameStore = new DisplayNameChange();
		String version = MathHelper.getVersionString((byte) -19);
		nameStore.submitLookup(baseUrl, version, names, -2090438747);
	}

	public SessionState loadProfileData() {
		if (null == profileStore)
			return new SessionState();
		return profileStore.buildRequestChecked(816842047);
	}

	/**
	 * Same steps as setBaseUrl, without the level check or exception wrapping.
	 */
	public void configure(String url, int configId, boolean secure) {
		if (configId == Config.testEnvironment.getId(
				(byte) -47))
			url = "https://secure-test.game.example/m=displaynames";
		baseUrl = url;
		useSecure = secure;
		IgnoreList.resetGlobals(1308642894);
		WaitingRoomSession.retryAt = 0L;
	}

	public void reconfigure(String url, int configId, boolean secure) {
		if (configId == Config.testEnvironment.getId((byte) -24))
			url = "https://secure-test.game.example/m=displaynames";
		baseUrl = url;
		useSecure = secure;
		IgnoreList.resetGlobals(1308642894);
		WaitingRoomSession.retryAt = 0L;
	}

	/**
	 * Static form acting on dnm's baseUrl; useSecure and the globals are static in any case.
	 */
	public static void configureStatic(DisplayNameManager dnm, String url, int configId, boolean secure) {
		if (dnm == null)
			dnm.getChatData();

		if (configId == Config.testEnvironment.getId((byte) 2))
			url = "https://secure-test.game.example/m=displaynames";

		dnm.baseUrl = url;
		useSecure = secure;
		IgnoreList.resetGlobals(1308642894);
		WaitingRoomSession.retryAt = 0L;
	}

	/**
	 * A flag of 100 throws only when there is no chat store.
	 */
	public LayoutHelper getChatState(byte flag) {
		try {
			if (null == chatStore) {
				if (flag == 100)
					throw new IllegalStateException();
				return new LayoutHelper();
			}

			return chatStore.encodeState(1455863257);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.av(" + ')');
		}
	}

	/**
	 * Responses are handled before any disposal. When `initialized` is false the stores survive
	 * with their handled state, and the globals are not reset.
	 */
	public void shutdown() {
		if (profileStore != null)
			profileStore.applyMaxAttempts(-1222210681);
		if (friendStore != null)
			friendStore.parseResponse(2049936866);
		if (nameStore != null)
			nameStore.processResponse(-829926911);
		if (chatStore != null)
			chatStore.applyResponse((byte) 13);
		if (initialized) {
			if (profileStore != null) {
				profileStore.dispose(1807437783);
				profileStore = null;
			}

			if (null != friendStore) {
				friendStore.dispose(1921517789);
				friendStore = null;
			}

			if (null != nameStore) {
				nameStore.dispose(1407601558);
				nameStore = null;
			}

			if (null != chatStore) {
				chatStore.dispose(1780711819);
				chatStore = null;
			}

			IgnoreList.resetGlobals(1308642894);
			WaitingRoomSession.retryAt = 0L;
			initialized = false;
		}
	}

	/**
	 * Same sequence as shutdown; only the token values passed to the stores differ.
	 */
	public void reset() {
		if (profileStore != null)
			profileStore.applyMaxAttempts(-1147993555);
		if (friendStore != null)
			friendStore.parseResponse(2049936866);
		if (nameStore != null)
			nameStore.processResponse(-829926911);
		if (chatStore != null)
			chatStore.applyResponse((byte) -108);
		if (initialized) {
			if (profileStore != null) {
				profileStore.dispose(1294837906);
				profileStore = null;
			}

			if (null != friendStore) {
				friendStore.dispose(1527838482);
				friendStore = null;
			}

			if (null != nameStore) {
				nameStore.dispose(1395750297);
				nameStore = null;
			}

			if (null != chatStore) {
				chatStore.dispose(1382821665);
				chatStore = null;
			}

			IgnoreList.resetGlobals(1308642894);
			WaitingRoomSession.retryAt = 0L;
			initialized = false;
		}
	}

	/**
	 * Unlike syncChat, there is no flag gate; the store is always created if missing.
	 */
	public void syncChatNow() {
		if (null == chatStore)
			chatStore = new QueueCancelTask();
		String version = MathHelper.getVersionString((byte) 61);
		QueueCancelTask.cancelQueueFor(chatStore, baseUrl, version, "", (byte) -55);
	}

	public void syncProfileDefault() {
		if (profileStore == null)
			profileStore = new CheckNameStatus();
		String version = MathHelper.getVersionString((byte) -21);
		CheckNameStatus.submitStatusStatic(profileStore, baseUrl, version, "", -400848016);
	}

	public void syncNamesNow(String names) {
		if (nameStore == null)
			nameStore = new DisplayNameChange();
		String version = MathHelper.getVersionString((byte) -8);
		nameStore.submitLookup(baseUrl, version, names, -2129382774);
	}

	public static void syncChatStatic(DisplayNameManager dnm) {
		if (null == dnm.chatStore)
			dnm.chatStore = new QueueCancelTask();
		String version = MathHelper.getVersionString((byte) -89);
		QueueCancelTask.cancelQueueFor(dnm.chatStore, dnm.baseUrl, version, "", (byte) -12);
	}

	public void syncProfileAlt() {
		if (profileStore == null)
			profileStore = new CheckNameStatus();
		String version = MathHelper.getVersionString((byte) 46);
		CheckNameStatus.submitStatusStatic(profileStore, baseUrl, version, "", 1097465284);
	}

	public SessionState getProfileSnapshot() {
		if (null == profileStore)
			return new SessionState();
		return profileStore.buildRequestChecked(816842047);
	}

	/**
	 * Level must be above 979794270 for a full teardown. At a lower level the first existing
	 * profile or friend store throws IllegalStateException, while an existing name or chat store
	 * makes it return early. For example, level 0 with only nameStore set returns before
	 * processResponse and leaves every store in place.
	 */
	public void flushAll(int level) {
		try {
			if (profileStore != null) {
				if (level <= 979794270)
					throw new IllegalStateException();
				profileStore.applyMaxAttempts(1959721269);
			}
			if (friendStore != null) {
				if (level <= 979794270)
					throw new IllegalStateException();
				friendStore.parseResponse(2049936866);
			}
			if (nameStore != null) {
				if (level <= 979794270)
					return;
				nameStore.processResponse(-829926911);
			}
			if (chatStore != null) {
				if (level <= 979794270)
					return;
				chatStore.applyResponse((byte) 44);
			}
			if (initialized) {
				if (level <= 979794270)
					throw new IllegalStateException();
				if (profileStore != null) {
					profileStore.dispose(1363396503);
					profileStore = null;
				}
				if (null != friendStore) {
					if (level <= 979794270)
						throw new IllegalStateException();
					friendStore.dispose(1646614274);
					friendStore = null;
				}
				if (null != nameStore) {
					if (level <= 979794270)
						throw new IllegalStateException();
					nameStore.dispose(1426761577);
					nameStore = null;
				}
				if (null != chatStore) {
					if (level <= 979794270)
						return;
					chatStore.dispose(1414927305);
					chatStore = null;
				}
				IgnoreList.resetGlobals(1308642894);
				WaitingRoomSession.retryAt = 0L;
				initialized = false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.ao(" + ')');
		}
	}

	/**
	 * The getFriend methods differ only in the token passed to DisplayNameCheck.toResult.
	 */
	public DisplayNameResult getFriendData() {
		if (null == friendStore)
			return new DisplayNameResult();
		return DisplayNameCheck.toResult(friendStore, -1557082401);
	}

	public DisplayNameResult getFriendList() {
		if (null == friendStore)
			return new DisplayNameResult();
		return DisplayNameCheck.toResult(friendStore, 124950988);
	}

	public static void resetStatic(DisplayNameManager dnm) {
		if (dnm.profileStore != null)
			dnm.profileStore.applyMaxAttempts(1369613389);
		if (dnm.friendStore != null)
			dnm.friendStore.parseResponse(2049936866);
		if (dnm.nameStore != null)
			dnm.nameStore.processResponse(-829926911);
		if (dnm.chatStore != null)
			dnm.chatStore.applyResponse((byte) -98);
		if (initialized) {
			if (dnm.profileStore != null) {
				dnm.profileStore.dispose(1297588948);
				dnm.profileStore = null;
			}

			if (null != dnm.friendStore) {
				dnm.friendStore.dispose(1905816709);
				dnm.friendStore = null;
			}

			if (null != dnm.nameStore) {
				dnm.nameStore.dispose(1686504236);
				dnm.nameStore = null;
			}

			if (null != dnm.chatStore) {
				dnm.chatStore.dispose(1556439135);
				dnm.chatStore = null;
			}

			IgnoreList.resetGlobals(1308642894);
			WaitingRoomSession.retryAt = 0L;
			initialized = false;
		}
	}

	public DisplayNameResult getFriendInfo() {
		if (null == friendStore)
			return new DisplayNameResult();
		return DisplayNameCheck.toResult(friendStore, -1700317335);
	}

	public DisplayNameResult getFriendStatus() {
		if (null == friendStore)
			return new DisplayNameResult();
		return DisplayNameCheck.toResult(friendStore, -620108566);
	}

	public DisplayNameResult getFriendRecord() {
		if (null == friendStore)
			return new DisplayNameResult();
		return DisplayNameCheck.toResult(friendStore, 1768537573);
	}

	public CounterHolder getNameList() {
		if (null == nameStore)
			return new CounterHolder();
		return nameStore.getResult(1053720508);
	}

	/**
	 * A flag of 52 throws only when there is no friend store.
	 */
	public DisplayNameResult getFriendDataChecked(byte flag) {
		try {
			if (null == friendStore) {
				if (flag == 52)
					throw new IllegalStateException();
				return new DisplayNameResult();
			} else {
				return DisplayNameCheck.toResult(friendStore, -1999823680);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abt.au(" + ')');
		}
	}

	public SessionState peekProfileData() {
		if (null == profileStore)
			return new SessionState();
		return profileStore.buildRequestChecked(816842047);
	}

	public LayoutHelper getChatInfo() {
		if (chatStore == null)
			return new LayoutHelper();
		return chatStore.encodeState(1455863257);
	}

	public LayoutHelper getChatRecord() {
		if (chatStore == null)
			return new LayoutHelper();
		return chatStore.encodeState(1455863257);
	}
}
