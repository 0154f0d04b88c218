/*
 * Describes one interface component and the work done on it. decodeRegular or decodeSpecial fills
 * its fields from the group file, the getters pass decoded values to the host, and the frame walk
 * calls the per-frame helpers. A type-12 component gets a text editor the first time it is asked
 * for, and later calls feed typed text into it. A type-11 component reads keys from its linked
 * page once that page is loaded. Web sprites are shared across components in two maps guarded by
 * one lock. Fields hold encoded values, so every read must go through the matching multiplier.
 */
package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * One interface component (widget) of a group. ArchiveCache decodes it from the group's file,
 * InterfaceManager walks it each frame. Int fields are stored multiplied by an odd key and read
 * back multiplied by its inverse: id *1907556135, childIndex *2057272963, parentId *61604081,
 * kind *-2060351355, type *31744659, contentType *878290621, x *158146177, y *-2027800529,
 * width *-496094781, height *-1048431289, scrollX *-1362387301, scrollY *-541859865. The
 * Object[] listeners hold a script id (Integer) or a callback first, then its arguments.
 */
public class CacheEntry implements Widget {
	/** Group id in the high 16 bits and component index in the low 16 bits. */
	public int id;
	/** Index among the dynamic children of the parent, -1 for a static component. */
	public int childIndex = -101138475;
	/** Id of the layer this component sits in, -1 at the root of its group. */
	public int parentId = -1808986129;
	/** Child index of the parent layer for components created under a dynamic child. */
	public int kind = -1154297933;
	public int type;
	public int contentType;
	public int x;
	public int y;
	public int width;
	public int height;
	public int scrollX;
	public int scrollY;
	/**
	 * Scroll area size; only layers in the scripted format read it.
	 */
	public int scrollWidth;
	public int scrollHeight;
	/** Item shown by an inventory component, -1 for none. */
	public int itemId = 662058801;
	public int itemCount;
	/** Static children of a layer sit in the group array from firstChild to lastChild (65535 and -1, an empty range, while it has none). */
	public int firstChild = 1017625003;
	public int lastChild = -864109125;
	public int selectionTargetIndex = -216140379;
	public int hoverFlags;
	public int lastEventCycle;
	public int lastVarCount;
	public int lastItemCount;
	public int lastStatCount;
	public int dragDeadZone;
	public int dragDeadTime;
	public int pendingScrollX;
	public int pendingScrollY;
	/** Size modes and raw sizes that applyConstraints turns into width and height. */
	public int modeX;
	public int modeY;
	public int baseX;
	public int baseY;
	public int scaleX;
	public int scaleY;
	/** Position modes and raw position that ChatIndex.applyPosition turns into x and y. */
	public int posModeX;
	public int posModeY;
	public int rawX;
	public int rawY;
	/** Position on the canvas as last laid out. */
	public int canvasX;
	public int canvasY;
	/** The parent the host sees (setParentId). */
	public int hostParentId = -1;
	/** Server-set click mask used when the flag table holds nothing for this component. */
	public int flags;
	/**
	 * isSelfHidden reports only this flag, not whether a parent is hidden.
	 */
	public boolean hidden;
	/** True for components decoded from the scripted format (see decodeSpecial). */
	public boolean scripted;
	public boolean noClickThrough;
	public boolean noScrollThrough;
	public boolean keyShortcutsEnabled;
	public boolean hasListeners;
	public boolean pressed;
	public boolean hovered;
	public boolean hasDataText;
	/**
	 * Strings start empty rather than null, so getName gives "" for a component that has no text.
	 */
	public String actionName = "";
	public String dataText = "";
	public String spellName = "";
	public String text = "";
	public String[] strings;
	/** Text typed or pasted into a text input by a script, applied on its next update. */
	public String pendingTyped;
	public String pendingPasted;
	public CacheEntry[] children;
	public int[][] keyBindings;
	public byte[][] keyModifiers;
	public int[] keyRepeatRates;
	public int[] keyInitialDelays;
	public int[] keyNextCycles;
	public int[] varTriggers;
	public int[] itemTriggers;
	public int[] statTriggers;
	public int[][] scripts;
	public int[] scriptValues;
	public Object[] onLoadListener;
	public Object[] abortListener;
	public Object[] subChangeListener;
	public Object[] dragListener;
	public Object[] dragCompleteListener;
	public Object[] scrollHandler;
	public Object[] pressHandler;
	public Object[] holdHandler;
	public Object[] releaseHandler;
	public Object[] mouseDownHandler;
	public Object[] enterHandler;
	public Object[] hoverHandler;
	public Object[] leaveHandler;
	public Object[] timerHandler;
	public Object[] updateHandler;
	public Object[] varTransmitHandler;
	public Object[] itemTransmitHandler;
	public Object[] statTransmitHandler;
	public Object[] keyTypedHandler;
	public Object[] keyPressedHandler;
	public Object[] keyReleasedHandler;
	public Object[] chatHandler;
	public Object[] friendsHandler;
	public Object[] clanHandler;
	public Object[] tradeHandler;
	public Object[] miscHandler;
	public Object[] clanChannelHandler;
	public Object[] clanSettingsHandler;
	public Object[] stockHandler;
	public Object[] opListener;
	public Object[] pendingTarget;
	/** Key under which the extra data of this component registers it (see decodeExtra). */
	public String key;
	/**
	 * Null until getTextEditor creates it for a type-12 component.
	 */
	TextEditor textEditor;
	/** The model shown (read *924607969) and where it comes from for player models. */
	public int modelId = -20356641;
	public PlayerAppearance modelSource;
	/** The sprite shown (read *147139777), the one shown while selected (read *1125808203), its
	 * flips (flagA, flagB), shadow and outline (levelBits, levelShift), and the address of a
	 * sprite fetched from the web (modelRef). */
	public int spriteId;
	public int spriteIdAlt;
	public boolean flagA;
	public boolean flagB;
	public int levelBits;
	public int levelShift;
	public String modelRef;
	Sprite sprite;
	/** Params set on the component by scripts (ints, longs and strings by param id). */
	java.util.HashMap params;
	/** The linked content of a type-11 component, once loaded. */
	ComponentAction action;
	boolean childrenMade;
	/** Whether the linked content of a type-11 component is loaded. */
	public boolean ready;
	/** The component that stands in for this one once its group no longer holds it. */
	public CacheEntry fallback;
	/** Whether an event of this component waits in client.scriptQueues, and the cycle stamps at
	 * which EntityQueues drops its events. */
	public boolean queued;
	public int tick;
	public int expireTick;
	/** Data chunks kept on the component (ValueType.setChunk): up to 11, with their extra data,
	 * sizes and checksums; hasChunks while any is held. */
	byte[][] chunks;
	byte[][] chunkMeta;
	int[] chunkSizes;
	int[] chunkCrcs;
	boolean hasChunks;
	/** A value read for the component (Orientation.readInto). */
	int value;
	/** The component's hint (AnimationType.getHintSprite reads its sprite); nothing sets it. */
	public AnimationType.Hint hint;
	/** The mask of the sprite last shown, and that sprite (see resolveLayer). */
	SpriteMask mask;
	Sprite maskSprite;
	/** Sprites fetched from the web by address (modelRef), and the fetches in progress. */
	static final java.util.HashMap webSprites = new java.util.HashMap();
	static final java.util.HashMap webFetches = new java.util.HashMap();

	public CacheEntry() {
	}

	/**
	 * Every getter multiplies by its field's read constant, because reading a field directly gives
	 * the encoded value, not the real one.
	 */
	@Override
	public int getId() {
		return this.id * 1907556135;
	}

	public int getIndex() {
		return this.childIndex * 2057272963;
	}

	public int getType() {
		return this.type * 31744659;
	}

	public int getRelativeX() {
		return this.x * 158146177;
	}

	public int getRelativeY() {
		return this.y * -2027800529;
	}

	public int getWidth() {
		return this.width * -496094781;
	}

	public int getHeight() {
		return this.height * -1048431289;
	}

	/**
	 * Canvas positions are stored exactly as given, without the encoding that x and y carry.
	 */
	public void setCanvasX(int x) {
		this.canvasX = x;
	}

	public void setCanvasY(int y) {
		this.canvasY = y;
	}

	/**
	 * The parent the host sees: the frame walk names the component a panel is open in as the
	 * parent of the panel's top-level components; their own parentId stays -1, as the walk and the
	 * layout of the panel read it.
	 */
	public void setParentId(int parentId) {
		this.hostParentId = parentId;
	}

	/**
	 * The host sees the current text as the component's name, so the name changes whenever the
	 * text does.
	 */
	public String getName() {
		return this.text;
	}

	/**
	 * Keeps the sprite decoded for this component.
	 */
	public void setSprite(Sprite sprite, int check) {
		this.sprite = sprite;
	}

	public boolean isSelfHidden() {
		return this.hidden;
	}

	/**
	 * The text input of a type-12 component, made on first use; other types have none.
	 */
	public TextEditor getTextEditor(byte check) {
		// Only type 12 gets an editor, and the type is read through its multiplier before the
		// test.
		if (12 != this.type * 31744659) {
			return null;
		}
		// The editor is created once and kept, so wireStream runs only on that first creation,
		// once per component.
		if (null == this.textEditor) {
			this.textEditor = new TextEditor();
			ValueType.wireStream(this, 0);
		}
		return this.textEditor;
	}

	public void read(PacketBuffer buffer) {
		this.value = buffer.readValue((byte) 0);
	}

	/**
	 * Makes the text input of a type-12 component ready (its editor and listeners).
	 */
	public static void initialize(CacheEntry entry, int check) {
		// Called only for its side effect; the returned editor is discarded.
		entry.getTextEditor((byte) 32);
	}

	/**
	 * The listener set scripts give the text input (ops 1436 and 1437): run on its edits.
	 */
	public static ResourceLoader2 getDefinition(CacheEntry entry, byte check) {
		return CurveTrack.getSubEntry(entry, check);
	}

	/**
	 * Whether the frame walk queues press and drag commands for this component: text inputs take
	 * them for their editor.
	 */
	public boolean isDraggable(int check) {
		// This check has a side effect: asking a type-12 component whether it is draggable creates
		// its editor on the first call.
		return null != this.getTextEditor((byte) 32);
	}

	/**
	 * Per-frame work of a type-12 component: its editor's caret blink and click timer advance,
	 * text typed or pasted into it is applied, and its text, which the scripts read (ops 1802 and
	 * 2802), is its editor's.
	 */
	public static void updateInputComponent(CacheEntry entry, PathController controller, int check) {
		TextEditor editor = entry.getTextEditor((byte) 32);
		// Components that are not text inputs are left untouched.
		if (null != editor) {
			editor.tick(check);
			// Pending text is applied before the text is copied, so the copy already includes this
			// frame's typing.
			ScriptArgs.applyStrings(entry, editor);
			entry.text = TextBuffer.textOf(editor.text);
		}
	}

	/**
	 * Applies the pending typed and pasted text to the component's text input.
	 */
	public boolean refresh() {
		TextEditor editor = this.getTextEditor((byte) 32);
		return null != editor && ScriptArgs.applyStrings(this, editor);
	}

	public void setParam(int id, Object value, int check) {
		// The map is created on the first param, so a component with no params carries no map.
		if (null == this.params) {
			this.params = new java.util.HashMap();
		}
		// A second value under the same id replaces the first.
		this.params.put(id, value);
	}

	/**
	 * Whether scripts have set any param on the component.
	 */
	public boolean isSet(byte check) {
		return null != this.params && !this.params.isEmpty();
	}

	public static Object getParam(CacheEntry entry, int id, Object fallback, byte check) {
		Object value = null == entry.params ? null : entry.params.get(id);
		// A stored null and a missing id both give fallback.
		return null == value ? fallback : value;
	}

	public int getIntParam(int id, int fallback, int check) {
		// The cast throws ClassCastException when the param under id holds another type, for
		// example a string set by a script.
		return (Integer) getParam(this, id, fallback, (byte) 0);
	}

	public long getLongParam(int id, long fallback) {
		return (Long) getParam(this, id, fallback, (byte) 0);
	}

	public static String getStringParam(CacheEntry entry, int id, String fallback, byte check) {
		return (String) getParam(entry, id, fallback, check);
	}

	public ComponentAction getAction(int check) {
		return this.action;
	}

	public int getActionType(byte check) {
		// These accessors expect the linked content to be loaded. While action is null they throw
		// NullPointerException, unlike resolveString and format, which check for it.
		return this.action.actionType;
	}

	public String getScript(int check) {
		return this.action.url;
	}

	public int[] getCoordinates(byte check) {
		return this.action.coordinates;
	}

	public int getFlags(byte check) {
		return this.action.flags;
	}

	/**
	 * Of the linked content of a type-11 component (a page): the int under key, -1 for none.
	 */
	public int resolveString(String key, byte check) {
		Object page = null == this.action ? null : this.action.data;
		// A missing action, or content that is not a page, gives -1.
		return page instanceof PageLoader ? ((PageLoader) page).getIntFor(key) : -1;
	}

	/**
	 * Of the linked content of a type-11 component (a page): the text under key, "" for none.
	 */
	public String format(String key, byte check) {
		Object page = null == this.action ? null : this.action.data;
		String value = page instanceof PageLoader ? ((PageLoader) page).getStringFor(key) : null;
		return null == value ? "" : value;
	}

	/**
	 * The shape the component's sprite (the selected one when alternate) leaves on screen: per
	 * row, the first and the count of pixels from the first to the last that are not transparent.
	 * Null while the sprite is not loaded.
	 */
	public static SpriteMask resolveLayer(CacheEntry entry, PathController controller, boolean alternate, int check) {
		// The sprite may still be loading, so callers must be ready for null on every frame.
		Sprite sprite = CachedPoolEntry.loadModelCached(entry, controller, alternate, ResourceLoader2.httpFetcher);
		if (null == sprite) {
			return null;
		}
		// The mask is rebuilt only when the sprite object differs from the one it was built from;
		// the same sprite reuses the stored mask.
		if (sprite != entry.maskSprite) {
			int[] starts = new int[sprite.height];
			int[] widths = new int[sprite.height];
			for (int row = 0; row < sprite.height; row++) {
				int first = -1;
				int last = -1;
				for (int column = 0; column < sprite.width; column++) {
					// A pixel value of 0 counts as transparent; any other value counts as drawn.
					if (0 != sprite.pixels[column + row * sprite.width]) {
						if (-1 == first) {
							first = column;
						}
						last = column;
					}
				}
				// For example, a row with drawn pixels only at columns 2 and 5 gives start 2 and
				// width 4, because the gap is counted. An empty row gives start 0 and width 0.
				starts[row] = Math.max(first, 0);
				widths[row] = last - first + (-1 == first ? 0 : 1);
			}
			entry.mask = new SpriteMask(sprite.width, sprite.height, starts, widths);
			entry.maskSprite = sprite;
		}
		return entry.mask;
	}

	/**
	 * The sprite fetched from the component's address (modelRef): the first call submits the
	 * fetch, later ones give null until it finished, then the decoded sprite (null when the reply
	 * was no image). A finished fetch is decoded once and kept.
	 */
	public static Sprite loadFromCache(CacheEntry entry, ArchiveCache cache, HttpFetcher fetcher, byte check) {
		String address = entry.modelRef;
		// One lock covers both maps, so components that share an address submit one fetch and
		// decode its result only once.
		synchronized (webSprites) {
			// containsKey is used rather than get because an address whose result was null stays
			// cached as null and is never fetched again.
			if (webSprites.containsKey(address)) {
				return (Sprite) webSprites.get(address);
			}
			UrlResource resource = (UrlResource) webFetches.get(address);
			if (null == resource) {
				if (null == fetcher) {
					return null;
				}
				// A malformed address is recorded as a null sprite, so the address is not parsed
				// again on each call.
				try {
					webFetches.put(address, fetcher.submit(new java.net.URL(address), (byte) 0));
				} catch (java.net.MalformedURLException e) {
					webSprites.put(address, null);
				}
				return null;
			}
			// Until isOutdated reports true, the fetch stays in the map and the caller gets null.
			if (!resource.isOutdated()) {
				return null;
			}
			// The fetch entry is removed only after decoding, and the sprite is kept, so later
			// calls return early from the first map.
			Sprite sprite = ModelDecoder.decode(resource.getData(), 0);
			webFetches.remove(address);
			webSprites.put(address, sprite);
			return sprite;
		}
	}

	/**
	 * The model a model component shows, posed at frame of sequence (none when sequence is null):
	 * the NPC of frameData under update's override; with no model id, the appearance equip of the
	 * local player; else the model modelId names. Null while its data is loading.
	 */
	public static Model buildModel(CacheEntry entry, PathController controller, AnimationSequence sequence, int frame, boolean flag, PlayerAppearance equip, NpcDefinition frameData, ActorUpdate update, short check) {
		// An NPC definition takes priority over both the model id and the appearance.
		if (null != frameData) {
			return frameData.composeDrawable(sequence, frame, null, -1, update, 0);
		}
		// A decoded modelId of -1 selects the appearance path; with no appearance given, that path
		// returns null.
		int id = entry.modelId * 924607969;
		if (-1 == id) {
			return null == equip ? null : equip.getModel(sequence, frame, null, -1, (byte) 0);
		}
		// The model id is the group in this archive and file 0 holds the data; null means the data
		// is not loaded yet.
		byte[] data = SpotAnimDefinition.archive.getFile(id, 0, 0);
		if (null == data) {
			return null;
		}
		// A new model is decoded from the bytes on every call, and nothing here caches it.
		Model model = new ModelData(data).toModel();
		// Without a sequence, the model is returned unposed.
		return null == sequence ? model : sequence.transformOffset(model, frame);
	}

	/**
	 * Whether the linked content of a type-11 component is there to show.
	 */
	public boolean checkLoaded(PathController controller, HttpFetcher fetcher, int check) {
		// Only whether the action is present decides the result; the controller and fetcher are
		// not used.
		this.ready = null != this.action;
		return this.ready;
	}

	/**
	 * True once, the first time the content is there, so its children are made once.
	 */
	public boolean needsChildInit(byte check) {
		// The flag is set on the first call and never cleared here, so every later call returns
		// false.
		if (this.childrenMade) {
			return false;
		}
		this.childrenMade = true;
		return true;
	}

	/**
	 * Whether the click at (x, y), relative to the component, hits it.
	 */
	public boolean handleClick(int x, int y, int offsetX, int offsetY, int check) {
		// Bounds are half-open: a component 10 wide at offset 0 covers x from 0 to 9, and x = 10
		// misses.
		return x >= offsetX && y >= offsetY && x < offsetX + this.width * -496094781 && y < offsetY + this.height * -1048431289;
	}

	/**
	 * Reads the plain (first) format, in a layout this client defines (the tree shows none): type,
	 * content type, position, size, parent, hidden flag, the text and action name, then the scripts.
	 */
	public void decodeRegular(PacketBuffer buffer, byte check) {
		this.scripted = false;
		// Each decoded value is stored with its field's write multiplier, so reading it through
		// the getter gives back the decoded number.
		this.type = buffer.readUnsignedByteAt(1242832782) * -1391195237;
		this.contentType = buffer.readUnsignedShort(-284563019) * 822281365;
		// Positions are read as signed shorts, so negative offsets are possible.
		this.x = buffer.readSignedShort() * 1855267201;
		this.y = buffer.readSignedShort() * -1252127025;
		this.width = buffer.readUnsignedShort(-284563019) * -1493219605;
		this.height = buffer.readUnsignedShort(-284563019) * 499836023;
		// The layout places a component from its raw position and size (modes 0 here).
		this.rawX = this.x * 158146177 * 775324561;
		this.rawY = this.y * -2027800529 * -476363393;
		this.baseX = this.width * -496094781 * -1044487459;
		this.baseY = this.height * -1048431289 * -2131670589;
		// readParent takes the group from id, so id must already be set before either decode
		// method runs.
		this.readParent(buffer);
		// Only the byte value 1 means hidden; any other value leaves the component visible.
		this.hidden = buffer.readUnsignedByteAt(1242832782) == 1;
		this.text = buffer.readString((byte) 0);
		this.actionName = buffer.readString((byte) 0);
		// Each script is a value followed by a list of ops, all unsigned shorts. With a count of
		// 0, scripts and scriptValues keep what they held before, which is null on a new
		// component.
		int count = buffer.readUnsignedByteAt(1242832782);
		if (count > 0) {
			this.scriptValues = new int[count];
			this.scripts = new int[count][];
			for (int index = 0; index < count; index++) {
				this.scriptValues[index] = buffer.readUnsignedShort(-284563019);
				int length = buffer.readUnsignedShort(-284563019);
				this.scripts[index] = new int[length];
				for (int op = 0; op < length; op++) {
					this.scripts[index][op] = buffer.readUnsignedShort(-284563019);
				}
			}
		}
	}

	/**
	 * Reads the scripted format, which starts with a -1 marker byte (ArchiveCache tells the two
	 * formats apart by it); the rest is a layout this client defines: the layout fields with their
	 * size modes, the texts and menu options, the click mask (an int), then every listener with its
	 * trigger list.
	 */
	public void decodeSpecial(PacketBuffer buffer, int check) {
		// The marker byte is consumed without being checked, so the caller must already have
		// chosen this format from it.
		buffer.readUnsignedByteAt(1242832782);
		this.scripted = true;
		this.type = buffer.readUnsignedByteAt(1242832782) * -1391195237;
		this.contentType = buffer.readUnsignedShort(-284563019) * 822281365;
		this.rawX = buffer.readSignedShort() * 775324561;
		this.rawY = buffer.readSignedShort() * -476363393;
		this.posModeX = buffer.readByte() * -1022801553;
		this.posModeY = buffer.readByte() * -1181131415;
		// x, y, width and height start as the raw position and size, until the layout recomputes
		// them from the modes.
		this.x = this.rawX * 1463852401 * 1855267201;
		this.y = this.rawY * 975600255 * -1252127025;
		this.baseX = buffer.readUnsignedShort(-284563019) * -1044487459;
		this.baseY = buffer.readSignedShort() * -2131670589;
		this.modeX = buffer.readByte() * -220593701;
		this.modeY = buffer.readByte() * -1167149585;
		this.width = this.baseX * 2065728885 * -1493219605;
		this.height = this.baseY * -1552224533 * 499836023;
		this.readParent(buffer);
		this.hidden = buffer.readUnsignedByteAt(1242832782) == 1;
		// Only layers (type 0) carry scroll size and the click-through flag. Other types have none
		// of these bytes, so reading them anyway would shift every later field.
		if (0 == this.type * 31744659) {
			this.scrollWidth = buffer.readUnsignedShort(-284563019) * -1448500133;
			this.scrollHeight = buffer.readUnsignedShort(-284563019) * -1012179147;
			this.noClickThrough = buffer.readUnsignedByteAt(1242832782) == 1;
		}
		this.text = buffer.readString((byte) 0);
		this.actionName = buffer.readString((byte) 0);
		// The menu options (strings, as many as the count byte says).
		this.strings = new String[buffer.readUnsignedByteAt(1242832782)];
		for (int index = 0; index < this.strings.length; index++) {
			this.strings[index] = buffer.readString((byte) 0);
		}
		this.flags = PacketBuffer.readInt(buffer, -1610701975);
		this.dragDeadZone = buffer.readUnsignedByteAt(1242832782) * 692408245;
		this.dragDeadTime = buffer.readUnsignedByteAt(1242832782) * 855022299;
		this.noScrollThrough = buffer.readUnsignedByteAt(1242832782) == 1;
		// The file layout fixes the listener order, so moving one of these lines changes which
		// bytes land in which handler.
		this.onLoadListener = readListener(buffer);
		this.pressHandler = readListener(buffer);
		this.holdHandler = readListener(buffer);
		this.releaseHandler = readListener(buffer);
		this.enterHandler = readListener(buffer);
		this.leaveHandler = readListener(buffer);
		this.dragListener = readListener(buffer);
		this.dragCompleteListener = readListener(buffer);
		this.hoverHandler = readListener(buffer);
		this.mouseDownHandler = readListener(buffer);
		this.varTransmitHandler = readListener(buffer);
		this.itemTransmitHandler = readListener(buffer);
		this.statTransmitHandler = readListener(buffer);
		this.timerHandler = readListener(buffer);
		this.opListener = readListener(buffer);
		this.scrollHandler = readListener(buffer);
		// The trigger lists follow the listeners in the same order as the transmit handlers: vars,
		// then items, then stats.
		this.varTriggers = readTriggers(buffer);
		this.itemTriggers = readTriggers(buffer);
		this.statTriggers = readTriggers(buffer);
		// This is set even when every listener read back as null.
		this.hasListeners = true;
	}

	/**
	 * The extra data of a component: the key that names it.
	 */
	public static void decodeExtra(CacheEntry entry, PacketBuffer buffer, int check) {
		entry.key = buffer.readString((byte) 0);
	}

	void readParent(PacketBuffer buffer) {
		int parent = buffer.readUnsignedShort(-284563019);
		// 65535 marks no parent. Otherwise the parent index is added to this component's group,
		// taken from the high 16 bits of id; for example, id 0x00050003 with parent 1 gives
		// 0x00050001.
		if (65535 == parent) {
			this.parentId = -1808986129;
		} else {
			this.parentId = ((this.id * 1907556135 & -65536) + parent) * 1808986129;
		}
	}

	/**
	 * A listener is a count of arguments, each an int (tag 0) or a string (tag 1); a count of 0
	 * means none.
	 */
	static Object[] readListener(PacketBuffer buffer) {
		int count = buffer.readUnsignedByteAt(1242832782);
		if (0 == count) {
			return null;
		}
		Object[] listener = new Object[count];
		for (int index = 0; index < count; index++) {
			// Tag 0 means an int; any other tag byte is read as a string.
			if (0 == buffer.readUnsignedByteAt(1242832782)) {
				listener[index] = new Integer(PacketBuffer.readInt(buffer, -1610701975));
			} else {
				listener[index] = buffer.readString((byte) 0);
			}
		}
		return listener;
	}

	static int[] readTriggers(PacketBuffer buffer) {
		int count = buffer.readUnsignedByteAt(1242832782);
		// An empty trigger list is stored as null rather than as an empty array, so users must
		// check for null.
		if (0 == count) {
			return null;
		}
		int[] triggers = new int[count];
		for (int index = 0; index < count; index++) {
			triggers[index] = PacketBuffer.readInt(buffer, -1610701975);
		}
		return triggers;
	}
}
