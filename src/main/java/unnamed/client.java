/*
 * Runs the whole game client as an AWT panel that the host starts and reads through the Client
 * interface. start builds the canvas, its listeners, the frame buffer and the background services,
 * then a daemon thread runs run(). Each frame, run() calls doCycle for every due 20 ms cycle and
 * then drawFrame. doCycle steps the loader in state 0, the login in states 10, 11, 20 and 50, and
 * the session in 25, 30 and 40, where server packets are read and the game cycle runs. The large
 * static block is state shared with the other classes, its ints kept in multiplied form. The
 * constructor stores the instance in ShapeState.currentClient, and the static hooks reach it there
 * to post GameStateChanged, GameTick and VarbitChanged to the host.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.Preferences;
import net.runelite.api.Skill;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.WidgetItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game client: its static state, which the other classes read and write, and the game shell
 * that the host starts.
 */
public final class client extends Panel implements Client {

	public static final Logger logger = LoggerFactory.getLogger(client.class);


	// shell: the game shell the host starts: the canvas, the input listeners, the frame buffer and
	// the game loop.

	/** The size of the client's canvas. */
	static final int CANVAS_WIDTH = 765;
	static final int CANVAS_HEIGHT = 503;

	/**
	 * The host's callbacks. While this is null, post drops events, run only logs a failure, and
	 * drawFrame uses the unscaled draw.
	 */
	private Callbacks callbacks;
	CanvasWrapper canvas;
	ImageBuffer frameBuffer;
	MouseWheelCounter wheel;
	/**
	 * run asks this clock each frame, through waitForNextFrame(20, 1), how many 20 ms cycles are
	 * due before the next draw.
	 */
	Renderer clock;
	/**
	 * stop writes this flag on the host's thread and the loop thread reads it once per frame;
	 * volatile makes the write visible to the loop without any other locking.
	 */
	private volatile boolean stopped;
	/** The thread of the game loop. */
	private Thread loop;
	/** Opens sockets in the background. */
	RequestQueue tasks;
	/** The update-server socket being opened, and when to try again after a failure. */
	CacheNode updateSocket;
	/**
	 * A wall-clock time in milliseconds. It starts at 0, which currentTimeMillis always exceeds,
	 * so the first attempt is made at once.
	 */
	long updateRetryAt;
	/** The canvas size as the resize listener last saw it. */
	Dimension canvasSize;
	/** The canvas size the interfaces were last laid out in, stored *-104058287 and *1603950393. */
	int lastWidth;
	int lastHeight;
	/** Set to have the interfaces laid out again on the next frame. */
	boolean dirty;
	boolean focused;

	/**
	 * Registers this instance where the static hooks below (post, reportError, applyLayout,
	 * walkToClickedTile) find it; constructing a second client replaces the first.
	 */
	public client() {
		ShapeState.currentClient = this;
	}

	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	/**
	 * May be set before or after start: post and reportError read the field on every call, so
	 * events simply go nowhere until it is set.
	 */
	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Reads the width that start and applyLayout store multiplied by 1446251013; this multiplier
	 * is that constant's pair, so the store and the read must change together.
	 */
	public int getCanvasWidth() {
		return ItemRegistry.canvasWidth * -804048179;
	}

	/**
	 * The height's pair of the multiplier that start and applyLayout store with (-975590767).
	 */
	public int getCanvasHeight() {
		return ViewportInfo.canvasHeight * 187651697;
	}

	/**
	 * Creates the canvas with its mouse, key and wheel listeners, the frame buffer and the event
	 * buffer, then runs the game loop on its own thread.
	 */
	public void start() {
		// Everything doCycle and drawFrame read is set up before the last step starts the thread:
		// the canvas size, the key and event buffers, the request pump and the sound queue.
		this.setLayout(new BorderLayout());
		this.canvas = new CanvasWrapper(this);
		this.canvas.setSize(CANVAS_WIDTH, CANVAS_HEIGHT);
		this.canvas.setPreferredSize(new Dimension(CANVAS_WIDTH, CANVAS_HEIGHT));
		// Without this, AWT consumes Tab as a focus move and the login form's KEY_TAB would never
		// reach the key buffer.
		this.canvas.setFocusTraversalKeysEnabled(false);
		this.add(this.canvas, BorderLayout.CENTER);
		// The starting size goes into the shared static fields in multiplied form; applyLayout
		// overwrites them later with the canvas's real size once it is laid out.
		ItemRegistry.canvasWidth = CANVAS_WIDTH * 1446251013;
		ViewportInfo.canvasHeight = CANVAS_HEIGHT * -975590767;
		// One listener object records presses, motion and focus; loginCycle and gameCycle read the
		// press it leaves in ClientState2.clickStateA, clickStateB and focusCount.
		this.canvas.addMouseListener(ClientState2.instance);
		this.canvas.addMouseMotionListener(ClientState2.instance);
		this.canvas.addFocusListener(ClientState2.instance);
		// A second focus listener, added after ClientState2's, passes each focus gain with this
		// client to FrameUtils.markFocused.
		this.canvas.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(java.awt.event.FocusEvent event) {
				FrameUtils.markFocused(client.this, event);
			}
		});
		this.canvas.addComponentListener(new CanvasResizeListener(this));
		// Static so that the static loginCycle, typeChat and typeField can poll it; a new client
		// replaces the buffer the old one used.
		client.keyEvents = new KeyEventBuffer();
		this.canvas.addKeyListener(client.keyEvents);
		this.wheel = new MouseWheelCounter();
		this.wheel.bind(this.canvas);
		// Fixed at 765 by 503: drawFrame and drawLoadingBar paint into this image whatever size
		// the canvas later takes.
		this.frameBuffer = new ImageBuffer(CANVAS_WIDTH, CANVAS_HEIGHT, this.canvas, false);
		ImageDecoder.frameBuffer = this.frameBuffer;
		client.eventBuffer = new ClientEventBuffer();
		// Must exist before the thread starts, because run's first act in every frame is
		// waitForNextFrame on it.
		this.clock = Renderer.create();
		// The settings are read once here. pumpUpdateServer and loginStep read client.host again
		// on every attempt, so a later change to that property still affects them.
		this.applySettings();
		try {
			// A cache that cannot be opened is not fatal: the IOException is caught just below,
			// and start goes on without the disk files.
			this.openCache();
		} catch (java.io.IOException e) {
			client.logger.warn("The disk cache could not be opened: the archives are requested afresh", e);
		}
		// doCycle calls pumpUpdateServer on every cycle, so the pump has to be in place before the
		// loop thread starts.
		Scripts.worker = new RequestPump();
		// Opens the update-server and login sockets off the client thread. queueSocket hands back
		// a node whose state pumpUpdateServer and loginStep poll each cycle.
		this.tasks = new RequestQueue();
		TaskSource.instance = new MatchQueue();
		ShapeMath.cachedHandler = new Store("client", 0);
		// Loaded before the sound queue, because SoundQueue takes these preferences, whose volumes
		// gate the effects it plays.
		MathUtils4.preferences = VolumePreferences.loadSettings();
		TintDefinition.defaults = new WorldMapView();
		// The sound devices, the sound effect queue (gated by the preferences' volumes) and the
		// player that plays the actors' frame sounds into it.
		TextUtil.sharedRef = new NpcSync();
		MusicVoice.soundQueue = new SoundQueue(MathUtils4.preferences);
		EntryComparator.soundPlayer = new SoundPlayer(MusicVoice.soundQueue);
		ResourceLoader2.httpFetcher = new HttpRequester(true, 5000);
		// The protocol version this client speaks (the offer ops push long prices from 10 up).
		client.revision = ClientBuild.PROTOCOL_VERSION * 272319629;
		// clientState is still 0 here, since a static int starts at 0 and 0 times any multiplier
		// is 0, so doCycle advances the loader from this stage on the first cycle.
		client.loadingStage = LoadingStage.INIT_ARCHIVES;
		this.loop = new Thread(this::run, "client");
		// As a daemon, the loop thread does not keep the JVM alive once the host's own threads
		// have ended.
		this.loop.setDaemon(true);
		this.loop.start();
	}

	/** Ends the game loop, then closes the disk cache's files. */
	public void stop() {
		// The flag is checked only between frames, so the loop finishes its current frame, with
		// its due cycles and its draw, before it ends.
		this.stopped = true;
		try {
			// Joining the loop thread from itself would wait forever. When stop is called from
			// inside the loop, for example from a callback, it only sets the flag.
			if (this.loop != null && this.loop != Thread.currentThread()) {
				this.loop.join();
			}
		} catch (InterruptedException e) {
			// The interrupt status is restored so the caller can still see it; the cache keys are
			// written even in that case.
			Thread.currentThread().interrupt();
		}
		// Comes after the join, so in the normal case no cycle still uses the cache while it is
		// being closed.
		UrlParams.writeKeys(1504426711);
	}

	/**
	 * The addresses the client reaches come from the settings, by default this machine: the web
	 * services' domain (or their address) and the world list's address; and how a world's game
	 * port is made.
	 */
	void applySettings() {
		// client.host is shared: it is the default for the service domain and for the world list's
		// host, and pumpUpdateServer and loginStep use it too.
		String host = System.getProperty("client.host", "localhost");
		ServiceUrls.domain = host;
		// No default: ServiceUrls.address stays null unless client.services is set.
		ServiceUrls.address = System.getProperty("client.services");
		ClientConfig.worldListUrl = System.getProperty("client.worldlist", "http://" + host + "/worldlist.ws");
		// Integer.getInteger falls back to 0 when the property is missing or not a number; the
		// value is kept in its multiplied form.
		client.portMode = Integer.getInteger("client.portmode", 0) * 1607614317;
	}

	/**
	 * Keeps the update server's requests moving: while the request pump has work but no stream, a
	 * socket to the update server (the client.host and client.updateport settings, by default this
	 * machine) is opened in the background and handed to the pump; a failed attempt is tried again
	 * five seconds later.
	 */
	void pumpUpdateServer() {
		// A true answer from pumpIo ends the step: no socket is opened or handed over this cycle.
		if (Scripts.worker.pumpIo(1699877041)) {
			return;
		}
		// updateSocket is null while no attempt is in flight. The node's state is 0 while the
		// socket opens, 1 once it is open, and any other value means the open failed.
		if (this.updateSocket == null) {
			// Between failures the retry time holds attempts off: a failure at t ms makes the next
			// attempt wait until t + 5000.
			if (System.currentTimeMillis() >= this.updateRetryAt) {
				String host = System.getProperty("client.host", "localhost");
				int port = Integer.getInteger("client.updateport", 40001);
				this.updateSocket = this.tasks.queueSocket(host, port, (byte) 0);
			}
		} else if (this.updateSocket.state == 1) {
			try {
				Connection stream = HttpStatus.createSocketHandler((java.net.Socket) this.updateSocket.value, 40000, 5000, 0);
				// The flag passed along is whether the decoded client state is 25 or higher, that
				// is, the scene is loading or the game is running.
				Scripts.worker.attachStream(stream, client.clientState * 318300915 >= 25, (short) 150);
			} catch (java.io.IOException e) {
				this.updateRetryAt = System.currentTimeMillis() + 5000L;
			}
			// Cleared whether or not the stream was attached, so a success leaves no node to poll
			// and a failure waits for updateRetryAt.
			this.updateSocket = null;
		} else if (this.updateSocket.state != 0) {
			// Any state other than 0 or 1 is a failed open: the node is dropped and the next try
			// waits five seconds.
			this.updateSocket = null;
			this.updateRetryAt = System.currentTimeMillis() + 5000L;
		}
	}

	/**
	 * Opens the disk cache in the folder the client.cache setting names (by default .cache/gameclient under the
	 * user's home): the data file, the master index and one index file per archive.
	 */
	void openCache() throws java.io.IOException {
		java.io.File dir = new java.io.File(System.getProperty("client.cache",
			new java.io.File(System.getProperty("user.home"), ".cache/gameclient").getPath()));
		dir.mkdirs();
		Locations.homeDir = dir;
		Paths.cacheDir = dir;
		// The data file, the master index and machine_id.dat are opened first, each with its own
		// byte bound and buffer size; the per-archive index files follow.
		Locations.dataFile = new RandomAccessBuffer(new BoundedFile(new java.io.File(dir, "main_file_cache.dat2"), "rw", 1048576000L), 5200, 0);
		Locations.masterIndexFile = new RandomAccessBuffer(new BoundedFile(new java.io.File(dir, "main_file_cache.idx255"), "rw", 1048576L), 6000, 0);
		Locations.headerFile = new RandomAccessBuffer(new BoundedFile(new java.io.File(dir, "machine_id.dat"), "rw", 25L), 24, 0);
		// One index file per archive slot. client.archives has 24 entries, so main_file_cache.idx0
		// to idx23 are opened, and TextUtil.counter gets the same count in multiplied form.
		RenderMode.indexFiles = new RandomAccessBuffer[client.archives.length];
		TextUtil.counter = RenderMode.indexFiles.length * -510340107;
		for (int i = 0; i < RenderMode.indexFiles.length; i++) {
			RenderMode.indexFiles[i] = new RandomAccessBuffer(new BoundedFile(new java.io.File(dir, "main_file_cache.idx" + i), "rw", 1048576L), 6000, 0);
		}
		// Built last, because it needs the data file and the master index file opened above; 255
		// is the master index's archive id.
		client.masterIndex = new SectorStore(255, Locations.dataFile, Locations.masterIndexFile, 500000);
	}

	void onFocus() {
		client.focusDirty = true;
		this.focused = true;
	}

	/** Has the interfaces laid out again on the next frame. */
	void reset() {
		this.dirty = true;
	}

	/**
	 * Each frame runs the client cycles that are due (20 ms each), then draws. A click lasts one
	 * cycle and the frame's interface walk takes it, so a cycle that took one is drawn at once.
	 */
	void run() {
		try {
			while (!this.stopped) {
				// When the loop falls behind, more than one cycle is due: after a 60 ms stall,
				// three cycles run before the frame's draw.
				int cycles = this.clock.waitForNextFrame(20, 1);
				for (int i = 0; i < cycles; i++) {
					this.doCycle();
					// The extra draw between catch-up cycles happens only while a press is
					// recorded and more cycles remain, so the interface walk sees the press before
					// the next cycle replaces it. The last cycle's press is drawn by the draw
					// after the for loop.
					if (i < cycles - 1 && ClientState2.clickStateA * -1175957895 != 0) {
						this.drawFrame();
					}
				}
				this.drawFrame();
			}
		} catch (RuntimeException | Error e) {
			// A failure ends the game loop, as it ends the game; the host hears of it.
			if (this.callbacks != null) {
				this.callbacks.error("The client stopped", e);
			} else {
				client.logger.error("The client stopped", e);
			}
		}
	}

	/**
	 * One client cycle: while the client is starting (state 0) the loader takes its next step;
	 * then the cycle's events are flushed, which posts ClientTick.
	 */
	void doCycle() {
		// Adding the store multiplier once is the same as adding 1 to the cycle read back with
		// *918470751, and both wrap in step on overflow.
		client.cycle += 101948319;
		// The disk reads finished since the last cycle go to the archives that asked for them.
		AsyncIoWorker.drainCompleted();
		this.pumpUpdateServer();
		// Only in state 0. Once the state has moved on, the loader is no longer stepped.
		if (client.clientState * 318300915 == 0) {
			ObjectCache.advanceLoad((byte) 15);
		}
		// Tested after the loader, so a cycle that ends loading in a login state already runs that
		// state's login cycle.
		if (client.isLoginState()) {
			this.loginCycle();
		}
		// Called every cycle; it acts only in states 25, 30 and 40 and otherwise returns at once.
		this.runSession();
		// The song fades and swaps, then the queued sound effects once the sound archive is open.
		EntityList.runTasks();
		// No sound effects are handled until the sound archive is set.
		if (SoundEffects.archive != null) {
			TextEntry2.buildSpriteBatch(MusicVoice.soundQueue, client.worldViews, SoundMixer.effects, SoundEffects.archive, MathUtils4.preferences, false, -1000000000);
		}
		// The item components are brought up to date after runSession has read this cycle's
		// packets, so the next frame shows the containers those packets left.
		if (client.clientState * 318300915 == 30) {
			client.showContainerItems();
		}
		if (client.clientState * 318300915 == 30 && Checks.handler != null) {
			// Friend login and logout notices are printed once they have waited long enough.
			Checks.handler.pruneFriendQueue();
		}
		// Last in the cycle, so the GameTick that prepareTick posts first, and then ClientTick,
		// come after all of this cycle's packets and state changes.
		client.eventBuffer.flushEvents();
	}

	/**
	 * Draws the frame into the frame buffer and hands it to the host, which paints its overlays
	 * over it and puts it on the canvas. While the client is starting the frame is the loading
	 * bar with the loader's text; while the scene of a login loads, the loading message.
	 */
	void drawFrame() {
		// The state branches below are tested one after another against the state as it stands
		// now; each draws into the same frame buffer.
		ChunkIterator.refreshWidgetState(this);
		if (client.clientState * 318300915 == 0) {
			// The loader sets LoadingBar's percent and text; this only paints them.
			this.drawLoadingBar(LoadingBar.percent, LoadingBar.text);
		}
		if (client.isLoginState()) {
			SortableItemComparator.drawPanelState(FontHolder.defaultFont, DefaultFonts.bold, LoginFonts.fancy, 0);
		}
		if (client.clientState * 318300915 == 25) {
			// the scene of the login loads: its message over the last frame
			OrderComparator.drawLabel(Constants.loadingMessage, false, -1615658016);
		}
		if (client.clientState * 318300915 == 30) {
			this.drawGame();
		}
		if (this.callbacks != null) {
			// With a host present the frame is drawn through drawScaled; without one it is drawn
			// unscaled at the top left.
			this.frameBuffer.drawScaled(0, 0, 0);
		} else {
			this.frameBuffer.draw(0, 0);
		}
	}

	void drawLoadingBar(int percent, String text) {
		Graphics g = this.frameBuffer.getImage().getGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, CANVAS_WIDTH, CANVAS_HEIGHT);
		// Worked numbers: x = 765 / 2 − 152 = 230 and y = 503 / 2 − 18 = 233 in integer division,
		// and the outer box covers 304 by 34 pixels from there.
		int x = CANVAS_WIDTH / 2 - 152;
		int y = CANVAS_HEIGHT / 2 - 18;
		Color red = new Color(140, 17, 17);
		g.setColor(red);
		g.drawRect(x, y, 303, 33);
		// Each percent fills 3 pixels: at 50 the red part is 150 of the 300 inner pixels, and the
		// black fill below covers the other 150.
		g.fillRect(x + 2, y + 2, percent * 3, 30);
		g.setColor(Color.BLACK);
		g.drawRect(x + 1, y + 1, 301, 31);
		g.fillRect(x + 2 + percent * 3, y + 2, 300 - percent * 3, 30);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
		g.setColor(Color.WHITE);
		FontMetrics metrics = g.getFontMetrics();
		// Centred across the whole canvas by the font's measured width, with its baseline 22
		// pixels below the box's top.
		g.drawString(text, (CANVAS_WIDTH - metrics.stringWidth(text)) / 2, y + 22);
		// The Graphics came from getGraphics and is released here, once per loading frame.
		g.dispose();
	}

	/**
	 * The items that the loaded interfaces show, with where they are drawn on the canvas: what the
	 * host's item overlays draw over.
	 */
	public List<WidgetItem> getWidgetItems() {
		// A fresh list on each call; it stays empty until ChatIndex.current has its entries.
		List<WidgetItem> items = new ArrayList<>();
		PathController interfaces = ChatIndex.current;
		if (interfaces == null || interfaces.entries == null) {
			return items;
		}
		// Only each component and its direct children are visited. Children of children are not
		// listed.
		for (CacheEntry[] group : interfaces.entries) {
			if (group == null) {
				continue;
			}
			for (CacheEntry widget : group) {
				client.addWidgetItem(items, widget);
				if (widget != null && widget.children != null) {
					for (CacheEntry child : widget.children) {
						client.addWidgetItem(items, child);
					}
				}
			}
		}
		return items;
	}

	/** The item a component shows, where the frame walk last laid it out; none while it is hidden. */
	static void addWidgetItem(List<WidgetItem> items, CacheEntry widget) {
		// A component counts when it shows an item (decoded id not −1) and isTileVisible is false.
		// drawGroup skips exactly the components for which that call is true, so the list matches
		// what is drawn.
		if (widget != null && widget.itemId * 2135834159 != -1 && !ChatIndex.current.isTileVisible(widget, (byte) 0)) {
			// canvasX and canvasY are used as they are stored, while width and height are read
			// through their multipliers.
			Rectangle bounds = new Rectangle(widget.canvasX, widget.canvasY, widget.width * -496094781, widget.height * -1048431289);
			items.add(new WidgetItem(widget.itemId * 2135834159, widget.itemCount * 1423997333, bounds, widget, null));
		}
	}

	@Override
	public void paint(Graphics g) {
		// The buffer is null until start creates it, so a repaint that comes earlier draws
		// nothing.
		if (this.frameBuffer != null) {
			this.frameBuffer.drawFrame(g, 0, 0, (byte) 1);
		}
	}

	@Override
	public void update(Graphics g) {
		// AWT's default update clears the panel before painting; calling paint directly skips that
		// clear and the flicker it brings.
		this.paint(g);
	}

	// login: the login screen and the login (states 10, 11 and 20). Each cycle in states 10 and 11
	// the keys typed and the press of the cycle go to the page of the login box that is shown; in
	// state 20 the login takes its next step (client.loginState). Each frame in these states draws
	// the login screen. The exchange with the game server is written down in the README.

	/** The client's key indexes (KeyTable) of tab, enter and backspace. */
	static final int KEY_TAB = 87;
	static final int KEY_ENTER = 89;
	static final int KEY_BACKSPACE = 90;
	/** The first byte of the login packet, and the response that accepts the login. */
	static final int LOGIN_REQUEST = 16;
	static final int LOGIN_ACCEPTED = 2;
	/** The response the client gives itself when the connection fails or closes. */
	static final int CONNECTION_FAILED = -3;

	/** The socket being opened for the login, then its stream. */
	static CacheNode loginSocket;
	static Connection loginStream;
	/** The size of the challenge being read. */
	static int challengeSize;
	/** What both ends know after the challenge, which seeds the keystreams. */
	static int[] loginKeys;
	/** Set while the world list loads for the world select. */
	static boolean worldListLoading;
	/** The date of birth the date-of-birth login sends: day, month, year. */
	static int[] dateOfBirth;
	/** The response that refuses a date of birth (page 7 again with its message). */
	static final int DATE_REFUSED = 71;
	/** The guard OfferEvent.sendAppealLogin takes (below -836671749). */
	static final int APPEAL = -1073741824;

	/**
	 * 50 is the date-of-birth login, which loginCycle steps like 20. doCycle and drawFrame both
	 * use this test, so all four states draw the login screen.
	 */
	static boolean isLoginState() {
		int state = client.clientState * 318300915;
		return state == 10 || state == 11 || state == 20 || state == 50;
	}

	/** One cycle of the login states; in 20 and 50 (the date-of-birth login) the login steps. */
	void loginCycle() {
		// The two stepping states return before the key loop, so nothing typed or pressed while a
		// login is in progress is applied to the form.
		int state = client.clientState * 318300915;
		if (state == 20 || state == 50) {
			this.loginStep();
			return;
		}
		// The world select opens only once loadIndexFile(0) answers true. Until then
		// worldListLoading stays set and the question is asked again every cycle.
		if (worldListLoading && HttpRequester.loadIndexFile(0)) {
			worldListLoading = false;
			ChatStore.worldSelectOpen = true;
		}
		KeyEventBuffer.resetQueue(client.keyEvents);
		while (client.keyEvents.pollKeyCode(0)) {
			loginKey(client.keyEvents.lastCode * 326802037, client.keyEvents.lastChar);
		}
		// Only a left press (state 1) reaches the login screen; its x comes from clickStateB and
		// its y from focusCount.
		if (ClientState2.clickStateA * -1175957895 == 1) {
			loginClick(ClientState2.clickStateB * -98652433, ClientState2.focusCount * -1702000847);
		}
	}

	/**
	 * A key on the login box: on the login form (page 2) it edits the focused field, tab and enter
	 * move to the password and enter there submits; on the authenticator page (4) digits make the
	 * code and enter submits it; on the account page (5) it edits the username and enter submits
	 * it; on the date of birth page (7) digits fill the boxes and enter submits the date.
	 */
	static void loginKey(int code, char typed) {
		int page = ChatStore.loginIndex * -505219877;
		// True only for a key with no code (−1) carrying a character from space upward other than
		// DEL (127); edited applies the same test.
		boolean printable = code == -1 && typed >= ' ' && typed != 127;
		if (page == 2) {
			boolean password = ChatStore.currentField * 1082294697 == 1;
			// By precedence this means Tab, or Enter outside the password field. Enter on the
			// username moves to the password, and Tab on the password moves back to the username.
			if (code == KEY_TAB || code == KEY_ENTER && !password) {
				ChatStore.currentField = (password ? 0 : 1) * 1588703897;
			} else if (code == KEY_ENTER) {
				FileStore.processSearchInput(0);
			} else if (password) {
				ChatStore.setText(edited(ChatStore.getPassword(), code, typed));
			} else {
				ChatStore.primaryInput = edited(ChatStore.primaryInput, code, typed);
			}
		} else if (page == 4) {
			if (code == KEY_ENTER) {
				TintDefinition.selectWorld(-1720377585);
			} else if (code == KEY_BACKSPACE && !BufferUtil.cachedText.isEmpty()) {
				// The authenticator code takes only digits, and nothing here limits how many.
				BufferUtil.cachedText = BufferUtil.cachedText.substring(0, BufferUtil.cachedText.length() - 1);
			} else if (printable && typed >= '0' && typed <= '9') {
				BufferUtil.cachedText += typed;
			}
		} else if (page == 5) {
			if (code == KEY_ENTER) {
				OfferEvent.sendAppealLogin(APPEAL);
			} else {
				ChatStore.primaryInput = edited(ChatStore.primaryInput, code, typed);
			}
		} else if (page == 7) {
			// The cursor is the next empty box, from 0 to 8. Backspace empties the box before it
			// and a digit fills the box at it, so after typing 0 and 1 the cursor is 2, and a
			// backspace clears box 1. A ninth digit is ignored.
			int cursor = ChatStore.codeCursor * -1358849515;
			if (code == KEY_ENTER) {
				submitDateOfBirth();
			} else if (code == KEY_BACKSPACE && cursor > 0) {
				ChatStore.codeDigits[--cursor] = null;
			} else if (printable && typed >= '0' && typed <= '9' && cursor < 8) {
				ChatStore.codeDigits[cursor++] = String.valueOf(typed);
			}
			// Written back in multiplied form whether or not the key changed it.
			ChatStore.codeCursor = cursor * 1485071677;
		}
	}

	/** The text after a key: a printable character is added, backspace takes the last one off. */
	static String edited(String text, int code, char typed) {
		// For example, edited("ab", KEY_BACKSPACE, c) gives "a", and edited("", KEY_BACKSPACE, c)
		// gives "". Any other coded key returns the text unchanged.
		if (code == -1 && typed >= ' ' && typed != 127) {
			return text + typed;
		}
		return code == KEY_BACKSPACE && !text.isEmpty() ? text.substring(0, text.length() - 1) : text;
	}

	/** Whether a press is on the title button drawn centred on x with its middle at y. */
	static boolean onButton(int pressX, int pressY, int x, int y) {
		// The hit area is 151 by 41 pixels around the centre: a press at x + 75 counts, while one
		// at x + 76 does not.
		return Math.abs(pressX - x) <= 75 && Math.abs(pressY - y) <= 20;
	}

	/**
	 * A press on the login screen: on the world select a column's heading sorts the worlds by it
	 * and a row picks its world and closes the select; the world button opens it (once the world
	 * list has loaded); the music button turns the title song off or on; on the login box it is
	 * the shown page's button, field, check box or link.
	 */
	static void loginClick(int x, int y) {
		// Both values are decoded from ChatStore's multiplied fields. centre is 180 pixels right
		// of the login box's stored x, and every page's buttons below are placed from it.
		int left = ChatStore.xPadding * 525563807;
		int centre = ChatStore.loginBoxX * -626679729 + 180;
		if (ChatStore.worldSelectOpen) {
			// The grid has 188-pixel columns of 20 rows, each row 22 pixels high, starting 10
			// pixels in and 25 down. A press at x = left + 210, y = 69 gives column 1, row 2,
			// index 22.
			int column = (x - left - 10) / 188;
			int row = (y - 25) / 22;
			int index = column * 20 + row;
			// Presses above the rows go to the column headings with x relative to the grid, and
			// the select stays open.
			if (y < 25) {
				PanelDrawer.sortByHeading(x - left - 10);
				return;
			}
			// Java's division rounds toward zero, so presses up to 187 pixels left of the grid
			// would fall into column 0; the x test keeps them out. row < 20 keeps a press below
			// the last row from landing in the next column.
			if (x >= left + 10 && row < 20 && index < CharacterKeys.entries.length) {
				CachedPoolEntry.applyServerState(CharacterKeys.entries[index], (byte) 0);
			}
			// Any other press closes the select, whether or not it picked a world.
			ChatStore.worldSelectOpen = false;
			return;
		}
		// The world button only sets worldListLoading; loginCycle opens the select once the list
		// has loaded.
		if (x >= left + 5 && x < left + 105 && y >= 463 && y < 498) {
			worldListLoading = true;
			return;
		}
		if (x >= left + 725 && x < left + 757 && y >= 463 && y < 495) {
			// The preference the title screen reads to skip the title song; setting it saves the
			// preferences.
			MathUtils4.preferences.setRememberLogin(!VolumePreferences.isRememberLogin(MathUtils4.preferences));
			RestThreadFactory.startMainScape((byte) -92);
			return;
		}
		// Two-button pages put their buttons 80 pixels left and right of the centre, and single
		// buttons sit on it; the y given is the button's middle. Pages not listed here take no
		// presses.
		switch (ChatStore.loginIndex * -505219877) {
		case 0:
			if (onButton(x, y, centre + 80, 291)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 2:
			if (onButton(x, y, centre - 80, 321)) {
				FileStore.processSearchInput(0);
			} else if (onButton(x, y, centre + 80, 321)) {
				SpriteOrderComparator.setClientIndex(0, (byte) 0);
			} else if (Math.abs(x - centre) <= 110 && y >= 238 && y < 271) {
				// The two fields share a band 220 pixels wide from y 238 to 270: its upper part (y
				// below 256) focuses the username, and the rest focuses the password.
				ChatStore.currentField = (y < 256 ? 0 : 1) * 1588703897;
			} else if (y >= 277 && y < 292 && x >= centre - 117 && x < centre + 24) {
				// Remember username keeps the name in the preferences (saved by the setter).
				client.rememberUsername = !client.rememberUsername;
				// Unticking stores null, so the preferences forget the name; ticking stores
				// whatever is typed now.
				MathUtils4.preferences.setRememberedName(client.rememberUsername ? ChatStore.primaryInput : null, 0);
			} else if (y >= 277 && y < 292 && x >= centre + 24 && x < centre + 141) {
				MathUtils4.preferences.setHideUsername(!MathUtils4.preferences.isHideUsername(), 0);
			} else if (onLink(NpcSync.linkBounds, x, y) || onLink(AnimationState.secondLinkBounds, x, y)) {
				// Either of the two link bounds the painter keeps opens the account page.
				openAccountPage();
			}
			break;
		case 4:
			if (onButton(x, y, centre - 80, 321)) {
				TintDefinition.selectWorld(-1720377585);
			} else if (onButton(x, y, centre + 80, 321)) {
				// The client state moves to 10 before the page index is set back to 0.
				BezierCurves.transitionClientState(10, (byte) 1);
				SpriteOrderComparator.setClientIndex(0, (byte) 0);
			} else if (new Region(centre + 6 + FontHolder.defaultFont.stringWidth(Constants.trustLine2), 288 - FontHolder.defaultFont.ascent,
					CameraX.radioButtonState2.width, CameraX.radioButtonState2.height).contains(x, y)) {
				// The trust check box, where the painter draws it: 15 px right of the second trust line
				// (its baseline at 288), its top at the line's top.
				ChatStore.trustChecked = !ChatStore.trustChecked;
			} else if (onLink(new Region(centre, 357, DefaultFonts.bold.stringWidth(Constants.linkText), 11), x, y)) {
				// A region made on the spot, treated like the painter's link bounds: its x is the
				// label's centre and 357 its baseline.
				openAccountPage();
			}
			break;
		case 5:
			if (onButton(x, y, centre - 80, 321)) {
				OfferEvent.sendAppealLogin(APPEAL);
			} else if (onButton(x, y, centre + 80, 321)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 6:
			if (onButton(x, y, centre, 321)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 7:
			if (onButton(x, y, centre - 80, 321)) {
				submitDateOfBirth();
			} else if (onButton(x, y, centre + 80, 321)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 9:
			if (onButton(x, y, centre, 311)) {
				SpriteOrderComparator.setClientIndex(2, (byte) 0);
			}
			break;
		case 12:
			if (onButton(x, y, centre - 80, 311)) {
				SpriteOrderComparator.setClientIndex(0, (byte) 0);
			} else if (onButton(x, y, centre + 80, 311)) {
				SpriteOrderComparator.setClientIndex(13, (byte) 0);
			}
			break;
		case 13:
			if (onButton(x, y, centre, 311)) {
				SpriteOrderComparator.setClientIndex(12, (byte) 0);
			}
			break;
		case 3:
			if (onButton(x, y, centre, 276)) {
				openAccountPage();
			} else if (onButton(x, y, centre, 326)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 8:
		case 32:
			if (onButton(x, y, centre - 80, 321)) {
				FileStore.processSearchInput(0);
			} else if (onButton(x, y, centre + 80, 321)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 14:
			if (onButton(x, y, centre, 276)) {
				FileStore.processSearchInput(0);
			} else if (onButton(x, y, centre, 326)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 24:
			if (onButton(x, y, centre, 301)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 33:
			if (onButton(x, y, centre, 276)) {
				SpriteOrderComparator.setClientIndex(2, (byte) 0);
			} else if (onButton(x, y, centre, 326)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 34:
			if (onButton(x, y, centre, 276)) {
				worldListLoading = true;
			} else if (onButton(x, y, centre, 326)) {
				Listeners.updateLoginState(false, (byte) -1);
			}
			break;
		case 38:
			if (onButton(x, y, centre - 80, 321)) {
				SpriteOrderComparator.setClientIndex(2, (byte) 0);
			} else if (onButton(x, y, centre + 80, 321)) {
				FileStore.processSearchInput(0);
			}
			break;
		case 40:
			if (onButton(x, y, centre, 321)) {
				SpriteOrderComparator.setClientIndex(2, (byte) 0);
			}
			break;
		default:
			break;
		}
	}

	/** The account page (5), as the login form's link opens it: its message lines cleared. */
	static void openAccountPage() {
		// The three message lines are emptied before the page changes, so page 5 never shows the
		// previous page's messages.
		OpTable.setConfig("", "", "", 0);
		SpriteOrderComparator.setClientIndex(5, (byte) 0);
	}

	/**
	 * Whether a press is on a link of the login form: the painter keeps its bounds with the x its
	 * label is centred on and the y of its baseline, and the label spans half its width each side
	 * and its height above.
	 */
	static boolean onLink(Region bounds, int x, int y) {
		// The press is moved right by half the width and down by the height, then tested against
		// the region. For a label centred on x 100 that is 60 wide, a press at 75 is tested as
		// 105, so presses from 70 to 130 hit. In the same way, presses in the height above the
		// baseline hit.
		return bounds != null && bounds.contains(x + (bounds.getRight(0) - bounds.getLeft((byte) 0)) / 2, y + bounds.getBottom(0) - bounds.getTop(0));
	}

	/**
	 * The date of birth page's Submit: the eight digits are the day, the month and the year
	 * (DD/MM/YYYY); a date under 13 years gets the refusal of the date-of-birth update (response
	 * 71), any other date goes on with the date-of-birth login (state 50), which sends it.
	 */
	static void submitDateOfBirth() {
		// Empty boxes add nothing.
		StringBuilder digits = new StringBuilder();
		for (String digit : ChatStore.codeDigits) {
			digits.append(digit == null ? "" : digit);
		}
		// With fewer than eight digits in all, it returns without a message and the page keeps
		// asking.
		if (digits.length() < 8) {
			return;
		}
		// The digits 0,3,1,1,1,9,9,0 give day 3, month 11 and year 1990.
		int day = Integer.parseInt(digits.substring(0, 2));
		int month = Integer.parseInt(digits.substring(2, 4));
		int year = Integer.parseInt(digits.substring(4));
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		// A non-lenient calendar rejects impossible dates such as day 31 of month 2 or month 00,
		// throwing from getTime instead of rolling the date over.
		calendar.setLenient(false);
		// clear drops the current time and every other field, so only the date set next counts.
		calendar.clear();
		calendar.set(year, month - 1, day);
		java.util.Date date;
		try {
			date = calendar.getTime();
		} catch (IllegalArgumentException e) {
			// not a date: the page keeps asking for one
			return;
		}
		// A refusal goes through the same handler as the server's login responses, with
		// DATE_REFUSED (71).
		if (!EnumTag.isOlderThan13(date, (byte) 0)) {
			Tier.handleOpcode(DATE_REFUSED, (byte) -1);
			return;
		}
		// Kept for sendLogin, which writes it only while the client state is 50.
		dateOfBirth = new int[] { day, month, year };
		BezierCurves.transitionClientState(50, (byte) 1);
	}

	/**
	 * The login's next step (client.loginState): open the socket to client.host on the game port
	 * the world gave (NetState.tickCount), wait for it, read the challenge's size, read the
	 * challenge and send the login, read the response, then the accepted login's body.
	 */
	void loginStep() {
		try {
			// No case blocks. Each returns when too few bytes have arrived and tries again next
			// cycle, so a slow server only delays the step.
			switch (client.loginState) {
			case 0:
				// The port is decoded from NetState.tickCount's multiplied form. client.host is
				// read again on each login.
				loginSocket = this.tasks.queueSocket(System.getProperty("client.host", "localhost"), NetState.tickCount * -1368820541, (byte) 0);
				client.loginState = 1;
				break;
			case 1:
				// Node state 0 means the socket is still opening; any state other than 0 or 1 is
				// reported as CONNECTION_FAILED (−3).
				if (loginSocket.state == 1) {
					loginStream = HttpStatus.createSocketHandler((java.net.Socket) loginSocket.value, 40000, 5000, 0);
					client.loginState = 2;
				} else if (loginSocket.state != 0) {
					loginFailed(CONNECTION_FAILED);
				}
				break;
			case 2:
				// The challenge comes after its own two-byte size; the state moves on only once
				// both bytes can be read.
				if (loginStream.available(0) >= 2) {
					challengeSize = readLogin(2).readUnsignedShort(0);
					client.loginState = 3;
				}
				break;
			case 3:
				if (loginStream.available(0) >= challengeSize) {
					// The proof of work runs inside sendLogin on the client thread, so a hard
					// challenge holds up the whole cycle until the nonce is found.
					sendLogin(new VersionKey(readLogin(challengeSize)));
					client.loginState = 4;
				}
				break;
			case 4:
				if (loginStream.available(0) >= 1) {
					int response = readLogin(1).readUnsignedByte(0);
					// Any response but LOGIN_ACCEPTED (2) goes to loginFailed, which shows it on
					// the login screen and sets the login back to its first step.
					if (response == LOGIN_ACCEPTED) {
						client.loginState = 5;
					} else {
						loginFailed(response);
					}
				}
				break;
			default:
				// State 5: the three-byte body is a byte for the account type, then a short for
				// the local player's index.
				if (loginStream.available(0) >= 3) {
					PacketBuffer body = readLogin(3);
					loginAccepted(body.readUnsignedByte(0), body.readUnsignedShort(0));
				}
				break;
			}
		} catch (java.io.IOException e) {
			// A read or write failure at any step closes the stream and shows CONNECTION_FAILED.
			loginFailed(CONNECTION_FAILED);
		}
	}

	static PacketBuffer readLogin(int size) throws java.io.IOException {
		// Reads exactly size bytes into a fresh buffer. Every caller checks available first, so
		// the bytes asked for have already arrived.
		byte[] bytes = new byte[size];
		loginStream.read(bytes, 0, size, (byte) 0);
		return new PacketBuffer(bytes);
	}

	/**
	 * Answers the challenge: finds the proof of work's nonce, encrypts the RSA block (login type,
	 * authenticator code, password) with the client's key and sends the login packet (the nonce,
	 * the block, the username, and in the date-of-birth login the date), built in the login's
	 * pooled packet.
	 */
	static void sendLogin(VersionKey challenge) throws java.io.IOException {
		ProofOfWorkHasher hasher = new ProofOfWorkHasher(challenge);
		String input = challenge.toKeyString();
		long nonce = 0;
		// The nonce counts up from 0 until verifyDifficulty accepts it, with the challenge's minor
		// value passed as the difficulty.
		while (!ProofOfWorkHasher.verifyDifficulty(hasher, challenge.getMinor(), input, nonce)) {
			nonce++;
		}
		// The nonce's high and low halves follow the challenge's two values. loginAccepted seeds
		// the outgoing keystream with these four ints in this order, and the incoming one with
		// them reversed.
		loginKeys = new int[] { challenge.major, challenge.getMinor(), (int) (nonce >>> 32), (int) nonce };
		// The block is written and encrypted on its own before the packet is built: only the login
		// type, the authenticator code and the password go inside it.
		PacketBuffer block = new PacketBuffer(500);
		block.writeByte(client.sortOrder.index * -1647967801, 0);
		block.writeInt(HeapQueue.lastSerial * -620320603, 0);
		block.writeString(ChatStore.getPassword(), 0);
		block.encryptRsa(RsaCipher.publicExponent, RsaCipher.modulus, 0);
		MilestoneCondition.cachedSlot = CachedPoolEntry.createEmpty();
		PacketBuffer2 packet = MilestoneCondition.cachedSlot.buffer;
		packet.writeByte(LOGIN_REQUEST, 0);
		// A zero short is reserved for the size. start marks the first byte after it, and the
		// length from there to the end is written once everything is in.
		packet.writeShort(0, 0);
		int start = packet.getOffset();
		packet.writeLongBig(nonce);
		packet.writeBytes(block.data, 0, block.getOffset(), (byte) 1);
		packet.writeString(ChatStore.primaryInput, 0);
		// Only in the date-of-birth login: the day and month as bytes, then the year as a short.
		if (client.clientState * 318300915 == 50) {
			packet.writeByte(dateOfBirth[0], 0);
			packet.writeByte(dateOfBirth[1], 0);
			packet.writeShort(dateOfBirth[2], 0);
		}
		// The size counts the nonce, the block, the username and any date, but not the opcode or
		// the size itself.
		PacketBuffer.writeShortReversedChecked(packet, packet.getOffset() - start, (byte) 0);
		loginStream.write(packet.data, 0, packet.getOffset(), (byte) 0);
	}

	/**
	 * The login is accepted: the account type and the local player's index, the keystreams of
	 * both directions, the connection's socket and the session are set, and the game states begin.
	 * With Remember username ticked, the preferences keep the name logged in with.
	 */
	static void loginAccepted(int accountType, int playerIndex) {
		// The name is saved only with the box ticked; unticking in loginClick has already cleared
		// it.
		if (client.rememberUsername) {
			MathUtils4.preferences.setRememberedName(ChatStore.primaryInput, 0);
		}
		client.accountType = accountType * -1323390371;
		client.localPlayerIndex = playerIndex * -1035522101;
		// The two directions start from different seeds: the same four ints, in the order
		// sendLogin made them and reversed.
		client.connection.cipher = new ByteSource(loginKeys);
		client.connection.buffer.setSource(new ByteSource(new int[] { loginKeys[3], loginKeys[2], loginKeys[1], loginKeys[0] }), 0);
		// The stream passes to the game connection. loginStream is cleared so that a later
		// loginFailed cannot close the connection now in use.
		client.connection.setSocket(loginStream);
		loginStream = null;
		// Set back to 0 so that the next login starts by opening a new socket.
		client.loginState = 0;
		ShapeState.currentClient.session = new LoginSession();
		// In state 25, runSession reads packets until a REGION packet sets the scene to load.
		BezierCurves.transitionClientState(25, (byte) 1);
	}

	/**
	 * The title screen is loaded: a username it cleared (at the client's start) takes the one the
	 * preferences remember, and Remember username shows ticked.
	 */
	static void afterLoadTitleScreen(Archive3 images, Archive3 sprites, ObjectDefinition definition, boolean clearInput, int index) {
		String remembered = MathUtils4.preferences.getRememberedUsernameRaw();
		// Only when the input was cleared and is still empty: a name the user has already typed is
		// kept.
		if (clearInput && ChatStore.primaryInput.isEmpty() && remembered != null && !remembered.isEmpty()) {
			client.rememberUsername = true;
			ChatStore.primaryInput = remembered;
		}
	}

	/** The login failed: the stream closes and the response shows on the login screen. */
	static void loginFailed(int response) {
		// loginStream is null before the socket has opened and after loginAccepted, so the close
		// is guarded.
		if (loginStream != null) {
			loginStream.close((byte) 0);
			loginStream = null;
		}
		// Back to the first step, so a retry opens a fresh socket.
		client.loginState = 0;
		Tier.handleOpcode(response, (byte) -1);
	}

	public static final boolean $assertionsOff = !client.class.desiredAssertionStatus();

	// state: the client's static state, which the other classes read and write. Int fields are
	// stored multiplied; each field's pair is the one its callers use.

	public static int accountType;
	public static boolean active;
	public static int activeIndex;
	/** The clan settings, one per clan channel slot. */
	public static ClanRoster[] clanSettings = new ClanRoster[4];
	public static int activeWorldId;
	public static java.util.ArrayList<Integer> allowedIds = new java.util.ArrayList<>();
	public static java.util.function.IntPredicate animationFilter;
	/** The update-server archives by id (ArchiveIndex 0 to 23); each registers itself here. */
	public static ByteStream[] archives = new ByteStream[24];
	public static int areaFlag;
	/** The keys typed this frame and the keys held, as the scripts see them. */
	public static KeyboardState arrayHolder = new KeyboardState();
	public static int audioLevel;
	public static int cacheVersion;
	public static int cameraIndex;
	public static int cameraMode;
	/** The camera pitch and yaw the scene is drawn with (0 to 16383 a turn). */
	public static PackedInt cameraPitch = new PackedInt(0);
	public static PackedInt cameraYaw = new PackedInt(0);
	public static PackedInt cameraTarget = new PackedInt(0);
	public static int cameraTargetId;
	public static PackedInt cameraTargetX = new PackedInt(0);
	public static PackedInt cameraTargetY = new PackedInt(0);
	/** The camera focus (the followed entity's fine position), read *-67857007 and *-91508829. */
	public static int cameraX;
	public static int cameraY;
	public static int cameraZoom;
	public static String chatFilter = "";
	/** The clan channels, one per slot. */
	public static ClanChannelImpl[] clanChannels = new ClanChannelImpl[4];
	public static long clearedAt;
	public static int clickCycle;
	public static int clickFlag;
	public static int clickState;
	public static int clickX;
	public static int clickY;
	public static boolean clientFlag;
	/** The game state: stored *-941226437, read *318300915. */
	public static int clientState;
	public static int connectState;
	public static boolean connected;
	/** The game-server connection: the outgoing packet writer and the incoming packet state. */
	public static PacketWriter connection = new PacketWriter();
	public static int currentAreaId;
	public static int currentIndex;
	public static int currentLevel;
	public static ScriptEvent currentScriptEvent;
	/** The world the client is on, read *-1871600313. */
	public static int currentWorld;
	/** The current world's flags, read *-434329027. */
	public static int currentWorldFlags;
	/** The client cycle: stored += 101948319 a cycle, read *918470751. */
	public static int cycle;
	public static boolean debugMenuEntries;
	public static PlayerAppearance defaultModelSource = new PlayerAppearance();
	public static int defaultScroll;
	/** The camera focus when it is a tile. */
	public static ModelEntity destEntity = new CameraState();
	/** The walk destination (the flag), stored *-167482391 and *-1950733549. */
	public static int destinationX;
	public static int destinationY;
	/** The facing of each of the 8 step directions (NpcEntity.STEP_X/STEP_Y order), 2048 a turn. */
	public static int[] directionAngles = { 256, 0, 1792, 512, 1536, 768, 1024, 1280 };
	public static int displayCount;
	public static ListUtil displayList = new ListUtil();
	public static int dragX;
	public static int dragY;
	public static net.runelite.api.hooks.DrawCallbacks drawCallbacks;
	public static int dxTick;
	public static Object[] entityCache = new Object[0];
	/** The grand exchange offer slots. */
	public static GrandExchangeOfferData[] entries = new GrandExchangeOfferData[8];
	public static int entryCount;
	public static ClientEventBuffer eventBuffer;
	public static int excludedPlayerIndex;
	public static boolean extendedResponses;
	public static boolean extraOptionsEnabled;
	/** The viewport scale at heights 334 and 434 and its clamps, as the scripts set them. */
	public static int fieldOfViewLow = 256;
	public static int fieldOfViewHigh = 256;
	public static int fovClampMinLow = 1;
	public static int fovClampMaxLow = 32767;
	public static int fovClampMinHigh = 1;
	public static int fovClampMaxHigh = 32767;
	public static boolean flagRaised;
	public static boolean focusDirty;
	public static int focusHeight;
	public static int focusedActorIndex;
	public static int followIndex;
	public static int followedPlayerIndex;
	public static java.util.HashMap fonts;
	public static long frameIntervalNanos;
	public static boolean frameLimitEnabled;
	public static int frameTime;
	public static boolean freeCamera;
	public static boolean fullscreenMode;
	public static boolean gameFlag;
	public static int gameState;
	/** The cycles the frame advances graphics objects and projectiles by, read *-390213345. */
	public static int graphicsCycle;
	/** The client cycle of the last frame of the game. */
	static int frameCycle;
	public static ComponentRegistry graphicsObjects = new ComponentRegistry(16);
	/** Logins go through the login form (username and password). */
	public static boolean guestMode = true;
	public static boolean hasCursor;
	/** The hint arrow. */
	public static HintArrow hintTarget = new HintArrow();
	public static int hoverIndex;
	public static int iconRefreshCycle;
	public static boolean inputLocked;
	public static int interactionFlags;
	public static ListUtil jobQueue = new ListUtil();
	public static KeyEventBuffer keyEvents;
	public static int labelMode;
	/** The loading message boxes are shown (OrderComparator.drawLabel). */
	public static boolean labelsVisible = true;
	public static int language;
	public static int lastClickCount;
	public static int lastClickTime;
	public static int lastClickX;
	public static int lastClickY;
	public static long lastCollectionTime;
	public static int lastIdleTicks;
	public static int lastOp;
	public static int lastPendingB;
	public static long lastSampleTime;
	public static long lastTick;
	public static int lastX;
	public static int lastY;
	public static int loaderConfig;
	public static boolean loaderRunning;
	public static boolean loading;
	public static LoadingStage loadingStage;
	public static int localIndex;
	public static PlayerEntity localPlayer;
	public static int localPlayerIndex;
	public static int loginAttempts;
	public static int loginFlags;
	public static int loginState;
	public static Stopwatch loginStopwatch = new Stopwatch();
	public static boolean lowMemory;
	/** The map zoom, kept between 2 and 8; 4 by default. */
	public static double mapZoom = 4.0D;
	public static boolean mapZoomEnabled;
	/** A marked target: the cycles it stays marked (*-827405719) and its value (*1158137191). */
	public static int markerFlag;
	public static int markerValue;
	/** The store of the master index (archive 255). */
	public static SectorStore masterIndex;
	public static int maxScroll;
	public static int maxZoom;
	public static int minZoom;
	public static boolean minimapBlocked;
	public static boolean needsRefresh;
	public static Object[] objectCache = new Object[0];
	public static boolean offline;
	public static boolean opened;
	public static int overlayCount;
	public static int overlayIndex;
	public static int ownPlayerIndex;
	public static int packedPosition;
	public static PackedInt packedState = new PackedInt(0);
	public static PathFinder pathFinder = new PathFinder();
	public static int[] pathXs = new int[Actor3.PATH_CAPACITY];
	public static int[] pathYs = new int[Actor3.PATH_CAPACITY];
	public static int pendingEvent;
	public static boolean pendingFlag;
	public static boolean pendingLoad;
	public static int pendingMarker;
	/** The open menu. */
	public static EntryPool pendingMenus = new EntryPool();
	public static ScriptEvent pendingScriptEvent;
	public static int pendingState;
	public static Object pendingTarget;
	public static int pendingX;
	public static int pendingY;
	public static int pitchDelta;
	public static int plane;
	public static PlayerSync playerSync = new PlayerSync();
	public static int portMode;
	public static boolean postEffects;
	public static ValueFlag primaryFlag;
	public static boolean rememberUsername;
	/** The actor ids an update removed and the ones it updated (ids are 16 bits). */
	public static int removedCount;
	public static int[] removedIndices = new int[65536];
	public static int renderMode;
	/** The appearance the character designer edits; reset to the default at logout. */
	public static PlayerAppearance designerAppearance = new PlayerAppearance();
	public static int resetCounter;
	public static int resetFlag;
	public static long resetTimestamp;
	public static boolean retried;
	public static int revision;
	public static TileScene scene;
	public static boolean sceneLoadPending;
	public static boolean sceneLoaded;
	public static SceneLoader sceneLoader;
	/** The archive groups the loading bar waits for, and the sum of their sizes. */
	public static java.util.ArrayList schedulers = new java.util.ArrayList();
	public static boolean scriptBlocked;
	/** The script events queued for the interfaces. */
	public static EntityQueues scriptQueues = new EntityQueues();
	public static int scrollCameraTarget;
	public static int scrollSpeed;
	public static int scrollVelocity;
	public static ValueFlag secondaryFlag;
	public static int selectedChunk;
	public static int selectedEntity;
	public static int selectedId;
	public static int selectedIndex;
	public static String selectedName;
	public static boolean sessionActive;
	public static int sessionCount;
	public static long sessionSeed;
	public static Stopwatch sessionTimer = new Stopwatch();
	public static Archive settingEntry;
	/** Camera shake per axis (x, y, z, yaw, pitch). */
	public static boolean[] shakeEnabled = new boolean[5];
	/**
	 * The five shake arrays are parallel: index 0 to 4 is the same axis in each.
	 */
	public static int[] shakeJitter = new int[5];
	public static int[] shakeAmplitude = new int[5];
	public static int[] shakeSpeed = new int[5];
	public static int[] shakeCycle = new int[5];
	public static boolean showExtraMarkers;
	public static boolean[] slotFlags = new boolean[8];
	public static Object[] slots = new Object[8];
	public static SortOrder sortOrder;
	/** The area sounds of the scene. */
	public static EntityManager areaSounds = new EntityManager();
	public static LruCache2 spriteDefCache = new LruCache2(64);
	public static int spriteSetId;
	public static Archive spritesArchive;
	public static int stateCounter;
	public static int stateMode;
	public static String targetAction;
	public static int targetEntryId;
	public static boolean targetMode;
	public static String targetName;
	/** The camera pitch and yaw asked for by the keys, the mouse and the scripts. */
	public static PackedInt targetPitch = new PackedInt(0);
	public static PackedInt targetYaw = new PackedInt(0);
	public static int timeoutA;
	public static int timeoutB;
	public static int timeoutC;
	public static int timeoutD;
	public static int timeoutE;
	public static boolean toggleFlag;
	public static int totalWeight;
	public static java.util.ArrayList<Integer> trackedIds = new java.util.ArrayList<>();
	public static java.util.function.IntPredicate updateFilter;
	public static int updatedActorCount;
	public static int[] updatedActorIndices = new int[65536];
	public static boolean useAltState;
	public static String username;
	public static int viewCount;
	public static int viewId;
	public static int viewIndex;
	public static boolean viewOpen;
	public static int viewState;
	public static int viewTotal;
	/** The 3D viewport: position, size and zoom. */
	public static int viewX;
	public static int viewY;
	public static int viewWidth;
	public static int viewHeight;
	public static int zoom;
	public static int viewportX;
	public static int viewportY;
	public static int wheelRotation;
	public static EntryComparator worldComparator = new EntryComparator();
	/** The current world is a members world (bit 0 of its flags). */
	public static boolean worldFlagged;
	public static int worldMembership;
	/** The frames the scene was put together for (stored * -611553421, read * 507989435). */
	public static int worldTick;
	/** Every loaded world view. */
	public static WorldViewManager worldViews = new WorldViewManager();
	public static int yawDelta;
	public static int yawOffset;
	public static int zoomHeight = 256;
	public static int zoomWidth = 320;

	/** Server ticks received (GameTick posted) since the client started. */
	public static int tickCount;
	/** Set when a server tick's update has arrived, cleared when its GameTick is posted. */
	static boolean tickReceived;
	/** The thread the client cycles run on. */
	static Thread clientThread;
	/** Skill experience, real and boosted levels, in Skill order; the stat updates fill them. */
	public static int[] skillExperiences = new int[Skill.values().length];
	/**
	 * Sized by Skill.values(): getSkillExperience indexes them by ordinal, and the SKILL packet by
	 * its skill byte.
	 */
	public static int[] realSkillLevels = new int[Skill.values().length];
	public static int[] boostedSkillLevels = new int[Skill.values().length];
	/** The varp values last posted as VarbitChanged. */
	static int[] postedVarps;
	/** The varbit ids held by each varp, built on first use from the varbit definitions. */
	static int[][] varbitsByVarp;
	/** The web services the account scripts use. */
	static DisplayNameManager nameServices = new DisplayNameManager();

	static {
		// Every offer slot starts as an empty offer instead of null; readOffer replaces slots as
		// offers arrive.
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new GrandExchangeOfferData();
		}
	}

	/** Whether the scene is drawn in high detail: unless the client runs in low memory. */
	boolean highDetail = !lowMemory;
	/** The entries the server sent for the session; cleared at logout. */
	EntryStore renderQueue = new EntryStore();
	/** The login session, set when the client logs in. */
	LoginSession session;

	// methods that the other classes call on the client.

	/** The host's GameState for a client state. */
	static GameState gameStateOf(int state) {
		// Any state not listed, such as 50 (the date-of-birth login), reports UNKNOWN.
		switch (state) {
		case 0:
			return GameState.STARTING;
		case 10:
			return GameState.LOGIN_SCREEN;
		case 11:
			return GameState.LOGIN_SCREEN_AUTHENTICATOR;
		case 20:
			return GameState.LOGGING_IN;
		case 25:
			return GameState.LOADING;
		case 30:
			return GameState.LOGGED_IN;
		case 40:
			return GameState.CONNECTION_LOST;
		case 45:
			return GameState.HOPPING;
		default:
			return GameState.UNKNOWN;
		}
	}

	/** Posts an event to the host, when there is one. */
	static void post(Object event) {
		// Events are dropped, not queued, while there is no client or the host has given no
		// callbacks.
		client current = ShapeState.currentClient;
		if (current != null && current.callbacks != null) {
			current.callbacks.post(event);
		}
	}

	/**
	 * Runs right after BezierCurves.transitionClientState stored the new state: the host hears of
	 * the game-state change.
	 */
	static void resetConnection(int unused) {
		GameStateChanged changed = new GameStateChanged();
		// The state is read back from client.clientState, so this only reports correctly after the
		// new state has been stored.
		changed.setGameState(gameStateOf(client.clientState * 318300915));
		post(changed);
	}

	/**
	 * Runs first in each cycle's event flush: when a server tick has arrived since the last cycle,
	 * counts it and posts GameTick.
	 */
	static void prepareTick() {
		// The thread recorded here is the one isClientThread compares against.
		clientThread = Thread.currentThread();
		if (tickReceived) {
			tickReceived = false;
			tickCount++;
			post(new GameTick());
		}
	}

	/** The update of a world view's actors begins (once a server tick). */
	static void onPlayerUpdateStart(SceneNode scene, boolean largeView, PacketBuffer2 buffer, byte guard) {
		// The scene's id is read through its multiplier; a null scene is logged as −1.
		logger.trace("Actor update of world view {}", scene == null ? -1 : scene.id * 210542743);
	}

	/** The update of a world view's actors is complete: the server tick has arrived. */
	static void onPlayerUpdateEnd(SceneNode scene, boolean largeView, PacketBuffer2 buffer, byte guard) {
		tickReceived = true;
	}

	/**
	 * A varp changed: posts VarbitChanged for the varp, then one for each varbit on it whose value
	 * changed.
	 */
	static void onVarChanged(int varp) {
		int[] values = VarStorage.values;
		if (values == null || varp < 0 || varp >= values.length) {
			return;
		}
		// The copy is made afresh when it is missing or the var array has changed size. A fresh
		// copy is all zeros, so each varp's first change is compared against 0.
		if (postedVarps == null || postedVarps.length != values.length) {
			postedVarps = new int[values.length];
		}
		int previous = postedVarps[varp];
		int value = values[varp];
		// Updated before anything is posted, so a handler that changes the same varp again
		// compares against this value.
		postedVarps[varp] = value;
		VarbitChanged changed = new VarbitChanged();
		changed.setVarpId(varp);
		changed.setVarbitId(-1);
		changed.setValue(value);
		post(changed);
		int[][] byVarp = varbitIndex();
		// With no index yet (config not loaded), or no varbits on this varp, only the varp event
		// is posted.
		if (byVarp == null || varp >= byVarp.length || byVarp[varp] == null) {
			return;
		}
		for (int varbit : byVarp[varp]) {
			VarbitDefinition definition = ChainOp13Record.loadDefinition(varbit, (byte) 0);
			// Each varbit's value is the varp shifted right by its bit offset and masked with
			// PacketBuilder.masks, indexed by its end bit minus that offset.
			int shift = definition.bitOffset * 766258543;
			int mask = PacketBuilder.masks[definition.endBit * -1816733495 - shift];
			int bits = value >> shift & mask;
			// Only varbits whose masked bits differ between the old and new value are posted, so
			// changing another part of the varp leaves them silent.
			if ((previous >> shift & mask) != bits) {
				VarbitChanged varbitChanged = new VarbitChanged();
				varbitChanged.setVarpId(varp);
				varbitChanged.setVarbitId(varbit);
				varbitChanged.setValue(bits);
				post(varbitChanged);
			}
		}
	}

	/** The varbit ids of each varp, from the varbit definitions (config group 14). */
	static int[][] varbitIndex() {
		// Counting in two passes. The first counts the varbits of each varp; the second gives each
		// varp an array of that size and fills it, reusing sizes as the fill position. Varbits 0,
		// 1 and 2 on varps 5, 3 and 5 give index[5] = {0, 2} and index[3] = {1}.
		if (varbitsByVarp == null && VarbitDefinition.archive != null && VarStorage.values != null) {
			// a cache without varbits has no group 14
			Object[][] groups = VarbitDefinition.archive.subPages;
			int count = groups.length > 14 && groups[14] != null ? Archive3.getFileCount(VarbitDefinition.archive, 14, 0) : 0;
			int[] sizes = new int[VarStorage.values.length];
			int[] varps = new int[count];
			for (int id = 0; id < count; id++) {
				varps[id] = ChainOp13Record.loadDefinition(id, (byte) 0).wordIndex * 2117948257;
				// Varbits whose varp lies outside the var array are left out of the index.
				if (varps[id] >= 0 && varps[id] < sizes.length) {
					sizes[varps[id]]++;
				}
			}
			int[][] index = new int[sizes.length][];
			for (int id = 0; id < count; id++) {
				int varp = varps[id];
				if (varp >= 0 && varp < sizes.length) {
					if (index[varp] == null) {
						index[varp] = new int[sizes[varp]];
						sizes[varp] = 0;
					}
					index[varp][sizes[varp]++] = id;
				}
			}
			// Built only once the archive and the var values exist; until then null is returned
			// and onVarChanged posts only the varp event.
			varbitsByVarp = index;
		}
		return varbitsByVarp;
	}

	/** The var arrays were made anew (their size is the config's): the posted copy follows. */
	static void resetCounters(int unused) {
		// A fresh all-zero copy sized like the new array, or null when there is no array.
		postedVarps = VarStorage.values == null ? null : new int[VarStorage.values.length];
	}

	/** The var timestamps were made anew: the varbit index is built again for the new config. */
	static void resetTimestamps(int unused) {
		varbitsByVarp = null;
	}

	/**
	 * The clicked entry of the menu: the one with these values, or null when the menu no longer
	 * holds it.
	 */
	static MenuEntry buildMenuEntry(EntryPool menu, int param0, int param1, int action, int identifier, int itemId, int worldId, String option, String target) {
		// Searched from the last slot down, so when two slots match every value the higher one is
		// returned.
		for (int slot = menu.count * -1418998637 - 1; slot >= 0; slot--) {
			if (menu.actions[slot] == action && menu.identifiers[slot] == identifier && menu.param0s[slot] == param0 && menu.param1s[slot] == param1
					&& menu.types[slot] == itemId && menu.worldIds[slot] == worldId && java.util.Objects.equals(menu.options[slot], option)
					&& java.util.Objects.equals(menu.targets[slot], target)) {
				return entryAt(menu, slot);
			}
		}
		return null;
	}

	/** The entry of a menu slot, made on first use. */
	static MenuEntry entryAt(EntryPool menu, int slot) {
		// Each slot's entry is made once and kept, so the same object stands for whatever that
		// slot later holds.
		if (menu.entries[slot] == null) {
			menu.entries[slot] = new MenuEntry(menu, slot);
		}
		return menu.entries[slot];
	}

	/** A clan rank from the rank byte the clan settings hold. */
	static ClanRank clanRank(byte rank) {
		return new ClanRank(rank);
	}

	/** A scene load is complete. */
	static void completeLoad(SceneLoader loader) {
		client.sceneLoaded = true;
	}

	/** The scene was torn down: the walk flag, the marked target and the hint arrow go. */
	static void clearState() {
		client.destinationX = 0;
		client.destinationY = 0;
		// Zero needs no multiplier: 0 stored reads back as 0.
		client.markerFlag = 0;
		client.hintTarget.clear();
	}

	/** Logging out drops the container changes not yet posted. */
	static void clearPending(int unused) {
		if (client.eventBuffer != null) {
			client.eventBuffer.pendingContainerChanges.clear();
		}
	}

	/** The area of a client's canvas, from its top left corner. */
	static Region rectOf(client owner, byte unused) {
		// Before start there is no canvas, and the panel's own size is used.
		java.awt.Component area = owner.canvas != null ? owner.canvas : owner;
		return Region.obtain(0, 0, area.getWidth(), area.getHeight());
	}

	static Region fetchRegion(client owner, byte unused) {
		return rectOf(owner, unused);
	}

	/** Takes the canvas size as the size the interfaces are laid out in. */
	static void applyLayout(int unused) {
		client current = ShapeState.currentClient;
		// A canvas with no width or height, not yet shown or collapsed, leaves the previous sizes
		// in place.
		if (current != null && current.canvas != null && current.canvas.getWidth() > 0 && current.canvas.getHeight() > 0) {
			ItemRegistry.canvasWidth = current.canvas.getWidth() * 1446251013;
			ViewportInfo.canvasHeight = current.canvas.getHeight() * -975590767;
			current.lastWidth = current.canvas.getWidth() * -104058287;
			current.lastHeight = current.canvas.getHeight() * 1603950393;
		}
	}

	static void refreshLayout(int unused) {
		applyLayout(unused);
	}

	/** Clears the 3D viewport to black before the scene is drawn into it. */
	static void fillViewport(int x, int y, int width, int height, int unused) {
		AbstractRenderer.fillRect(x, y, width, height, -16777216);
	}

	/** A click on the map at a scene tile walks there, with the click's position. */
	static void handleMapClick(int tileX, int tileY, int clickX, int clickY) {
		// Sends the same request as walkTo, but with the click's position instead of 0, 0.
		ClanRoster.sendClanUpdate(tileX, tileY, clickX, clickY, -1128009867);
	}

	/** Input to the interfaces is blocked while the client locks it. */
	static boolean isInputBlocked() {
		return client.inputLocked;
	}

	/** A launcher session (its id in the environment) is there to log in with. */
	static boolean isReadyFor(client current, int unused) {
		return System.getenv(ScriptOps.SESSION_KEY) != null;
	}

	/** The current world is one the account may not enter: a members world for a free account. */
	static boolean isWorldLocked(Object holder, int unused) {
		return client.worldFlagged && client.accountType * -1013614091 != 1;
	}

	/** An angle in radians as the client's angle, 2048 a turn. */
	static int radiansToAngle(float radians) {
		// π/2 gives 512. −π/2 gives −512, which & 2047 turns into 1536, so negative angles wrap
		// into 0 to 2047.
		return (int) Math.round(radians * 1024.0D / Math.PI) & 2047;
	}

	/** A click on the compass turns the camera to the heading clicked (16 headings a turn). */
	static void turnTo(int heading) {
		// Each heading is 1024 units: heading 4 gives 4096, a quarter of the 16384-unit turn the
		// camera's pitch and yaw use.
		client.targetYaw.setValue(heading << 10);
	}

	/** What the menu is opened on. */
	static void setTarget(CacheEntry entry, int x, int y) {
		client.pendingMenus.setTarget(entry);
	}

	/** The viewport size changed. */
	static void resizeViewport(int width, int height) {
		logger.debug("Viewport resized to {}x{}", width, height);
	}

	/** A failure in the client's own work. */
	static void reportError(Throwable cause) {
		// Always logged, and passed to the host too when there is one.
		logger.error("Client error", cause);
		client current = ShapeState.currentClient;
		if (current != null && current.callbacks != null) {
			current.callbacks.error("Client error", cause);
		}
	}

	// Hooks at fixed points of the client's work that nothing else here acts on: each leaves a
	// trace in the log.

	static void beforeLoadTitleScreen(Archive3 images, Archive3 sprites, ObjectDefinition definition, boolean clearInput, int index) {
		logger.debug("Loading title screen {}", index);
	}

	static void applyCamera(int unused) {
		logger.trace("Camera height changed");
	}

	static void markXDirty(int unused) {
		logger.trace("Camera x changed toward {}", client.cameraX * -67857007);
	}

	static void markYDirty(int unused) {
		logger.trace("Camera y changed toward {}", client.cameraY * -91508829);
	}

	static void markDirty(int unused) {
		logger.trace("Camera x set");
	}

	static void commitChanges(int unused) {
		logger.trace("Camera position set");
	}

	static void refreshView(int unused) {
		logger.trace("Camera height set");
	}

	static void rotateX(int unused) {
		logger.trace("Camera pitch speed {}", client.pitchDelta * -1633081879);
	}

	static void updateZoom(int unused) {
		logger.trace("Camera zoom {}", client.cameraZoom * 602590759);
	}

	static void onMouseActivity(int unused) {
		logger.trace("Mouse activity at cycle {}", client.cycle * 918470751);
	}

	static void onResponse(int opcode) {
		logger.debug("Login response {}", opcode);
	}

	static void prepareFonts(Style basic, Style bold, Style link) {
		logger.trace("Drawing the login box");
	}

	static void refresh(int unused) {
		logger.trace("Menu action done");
	}

	static void refreshClient(int unused) {
		logger.trace("Menu action copied");
	}

	static void resetInput(int unused) {
		logger.debug("Login input entered");
	}

	static void resetRequestState(int unused) {
		logger.debug("Appeal login input entered");
	}

	static void resetTarget(int unused) {
		logger.trace("Menu target released");
	}

	/** Resetting the login fields puts the focus back on the first one, the username. */
	static void setLoginIndex(int unused) {
		// Field 0 is the username, since loginKey treats only 1 as the password; 0 needs no
		// multiplier.
		ChatStore.currentField = 0;
	}

	static void clearSlot(int slot) {
		logger.trace("Player option {} cleared", slot);
	}

	static void initOffer(int slot) {
		logger.trace("Grand exchange offer {} cleared", slot);
	}

	static void updateTile(SceneNode scene, int plane, int x, int y) {
		logger.trace("Ground items changed at {},{},{}", plane, x, y);
	}

	static void updateWorld() {
		logger.debug("World {} applied", client.currentWorld * -1871600313);
	}

	// plugin: the items the interfaces show. A component whose item triggers name a
	// container shows that container's slots as its dynamic children, in cells across its width:
	// child i is slot i, with the slot's item and count, the item's name as its text (the menu's
	// target) and the item's inventory ops as its options; an empty slot's child is hidden.

	/** The width and height of an item's cell, and of the item in it. */
	static final int ITEM_CELL_WIDTH = 42;
	static final int ITEM_CELL_HEIGHT = 36;
	static final int ITEM_WIDTH = 36;
	static final int ITEM_HEIGHT = 32;

	/** Brings the item components of the loaded interfaces up to their containers' slots. */
	static void showContainerItems() {
		PathController interfaces = ChatIndex.current;
		// Nothing is shown until interfaces are loaded and the item definitions are available.
		if (interfaces == null || interfaces.entries == null || ItemDefinition.archive == null) {
			return;
		}
		for (CacheEntry[] group : interfaces.entries) {
			for (int i = 0; group != null && i < group.length; i++) {
				CacheEntry component = group[i];
				if (component != null && component.itemTriggers != null && component.itemTriggers.length > 0) {
					// Only the first item trigger names the container. A container not yet
					// received leaves the component as it is.
					ItemContainerNode container = (ItemContainerNode) ItemContainerNode.containers.get(component.itemTriggers[0]);
					if (container != null) {
						client.showItems(component, container);
					}
				}
			}
		}
	}

	/** Makes the component's children the container's slots; a child keeps its place while its slot does. */
	static void showItems(CacheEntry component, ItemContainerNode container) {
		int slots = container.itemIds.length;
		// Arrays.copyOf keeps existing children in their slots, pads with null or cuts the tail: a
		// container that shrinks from 28 slots to 10 drops children 10 to 27.
		if (component.children == null || component.children.length != slots) {
			component.children = java.util.Arrays.copyOf(component.children == null ? new CacheEntry[0] : component.children, slots);
		}
		// At least one column, so a component narrower than a cell stacks its items. A width of
		// 168 gives 4 columns, and slot 5 lands in column 1, row 1, at x 42, y 36.
		int columns = Math.max(1, component.width * -496094781 / ITEM_CELL_WIDTH);
		for (int slot = 0; slot < slots; slot++) {
			CacheEntry child = component.children[slot];
			if (child == null) {
				child = new CacheEntry();
				// The id is copied in its stored form. The parent id is read with the id's
				// multiplier and stored with parentId's, which drawGroup reads back to match the
				// parent.
				child.id = component.id;
				child.parentId = component.id * 1907556135 * 1808986129;
				child.childIndex = slot * 101138475;
				child.type = 4 * -1391195237;
				child.scripted = true;
				child.x = slot % columns * ITEM_CELL_WIDTH * 1855267201;
				child.y = slot / columns * ITEM_CELL_HEIGHT * -1252127025;
				child.width = ITEM_WIDTH * -1493219605;
				child.height = ITEM_HEIGHT * 499836023;
				// A layout of the panel (a move) places the cell again from its raw position and size (modes 0).
				child.rawX = slot % columns * ITEM_CELL_WIDTH * 775324561;
				child.rawY = slot / columns * ITEM_CELL_HEIGHT * -476363393;
				child.baseX = ITEM_WIDTH * -1044487459;
				child.baseY = ITEM_HEIGHT * -2131670589;
				// New children start hidden. Their item fields read as 0, so a slot whose id or
				// count differs from 0 is filled in by the check below on the first pass.
				child.hidden = true;
				component.children[slot] = child;
			}
			int itemId = container.itemIds[slot];
			// Unchanged slots are skipped, so the name and options are looked up only when a
			// slot's item or count changes.
			if (child.itemId * 2135834159 != itemId || child.itemCount * 1423997333 != container.quantities[slot]) {
				ItemType item = itemId == -1 ? null : ItemType.get(itemId);
				child.itemId = itemId * -662058801;
				child.itemCount = container.quantities[slot] * 704645565;
				child.hidden = item == null;
				child.text = item == null ? "" : item.getName((byte) 0);
				// A copy of the item's names, so changing the child's options leaves the item's
				// own array alone.
				child.strings = item == null ? null : item.names.clone();
			}
		}
	}

	// Instance methods that the other classes call on the client (ShapeState.currentClient).

	/** The web services the account scripts use. */
	DisplayNameManager getActive(int unused) {
		return nameServices;
	}

	public int[] getSkillExperiences() {
		return skillExperiences;
	}

	public int[] getRealSkillLevels() {
		return realSkillLevels;
	}

	public int[] getBoostedSkillLevels() {
		return boostedSkillLevels;
	}

	/** The chat lines by chat type, each type's group newest first. */
	public java.util.Map getChatLineMap() {
		return EntryCache.entriesByKey;
	}

	public int getGameCycle() {
		return client.cycle * 918470751;
	}

	public ComponentRegistry getItemContainers() {
		return ItemContainerNode.containers;
	}

	/** The local player's name, null before login. */
	TextKey getLocalName(byte unused) {
		return client.localPlayer == null ? null : client.localPlayer.displayName;
	}

	/** The entries of the open menu, in menu order. */
	public net.runelite.api.MenuEntry[] getMenuEntries() {
		EntryPool menu = client.pendingMenus;
		// Sized by the decoded count. Each slot's entry is made on first use and then reused.
		net.runelite.api.MenuEntry[] entries = new net.runelite.api.MenuEntry[menu.count * -1418998637];
		for (int slot = 0; slot < entries.length; slot++) {
			entries[slot] = entryAt(menu, slot);
		}
		return entries;
	}

	/** Makes the open menu hold these entries, in this order. */
	public void setMenuEntries(net.runelite.api.MenuEntry[] entries) {
		EntryPool menu = client.pendingMenus;
		// Entries past EntryPool.MAX_ENTRIES are dropped.
		int count = Math.min(entries.length, EntryPool.MAX_ENTRIES);
		String[] options = new String[count];
		String[] targets = new String[count];
		int[][] values = new int[count][];
		boolean[] consumed = new boolean[count];
		java.util.function.Consumer[] callbacks = new java.util.function.Consumer[count];
		for (int i = 0; i < count; i++) {
			net.runelite.api.MenuEntry entry = entries[i];
			// Everything is read into local arrays before any slot is written, because the
			// client's own entries read their pool slot and the second loop overwrites those
			// slots; writing in place could let a later entry read a slot already replaced.
			if (entry instanceof MenuEntry) {
				MenuEntry own = (MenuEntry) entry;
				options[i] = own.getOption();
				targets[i] = own.getTarget();
				values[i] = new int[] { own.getOp2(), own.getIdentifier(), own.getParam0(), own.getParam1(), own.getItemId(), own.getWorld() };
				consumed[i] = own.pool.consumed[own.slot];
				callbacks[i] = own.pool.callbacks[own.slot];
			} else {
				// An entry from elsewhere keeps its identifier and params; its action, item id and
				// world become −1, and its option, target, consumed flag and callback stay empty.
				values[i] = new int[] { -1, entry.getIdentifier(), entry.getParam0(), entry.getParam1(), -1, -1 };
			}
		}
		for (int i = 0; i < count; i++) {
			menu.options[i] = options[i];
			menu.targets[i] = targets[i];
			menu.actions[i] = values[i][0];
			menu.identifiers[i] = values[i][1];
			menu.param0s[i] = values[i][2];
			menu.param1s[i] = values[i][3];
			menu.types[i] = values[i][4];
			menu.worldIds[i] = values[i][5];
			menu.consumed[i] = consumed[i];
			menu.callbacks[i] = callbacks[i];
		}
		// The count is stored last, after every slot it covers has been written.
		menu.count = count * 2097230235;
	}

	/** The camera mode: 0 follows the player, anything else is the free camera. */
	public int getOculusOrbState() {
		return client.cameraMode * -1195900943;
	}

	/** The login session the client holds, null while there is none. */
	LoginSession getState() {
		return this.session;
	}

	public WorldEntry[] getWorldList() {
		return CharacterKeys.entries;
	}

	/** The world map view. */
	WorldMapView getWorldMap() {
		return TintDefinition.defaults;
	}

	/** A launcher refresh token (in the environment) is there to log in with. */
	boolean isBusy(int unused) {
		return System.getenv(GameStateAdapter.REFRESH_TOKEN_KEY) != null;
	}

	/** The launcher gave the character's display name (in the environment). */
	boolean isIdle(int unused) {
		return System.getenv(RecordComparator.JX_DISPLAY_NAME) != null;
	}

	public boolean isClientThread() {
		return Thread.currentThread() == clientThread;
	}

	/** Drawing goes through the host's GPU renderer when it gave draw callbacks. */
	boolean isGpu() {
		return client.drawCallbacks != null;
	}

	/** The menu is open while it is opened on something. */
	boolean isMenuOpen() {
		// The target is set by a right click in gameCycle and cleared by any click while the menu
		// is open.
		return client.pendingMenus.target != null;
	}

	/** The loading screen is left. */
	void leaveInitialState(short unused) {
		logger.debug("Client loaded");
	}

	/** An enum definition from the config archive. */
	EnumDefinition loadEnum(int id) {
		return EnumDefinition.get(id);
	}

	/** Logging out leaves the view counters cleared; the camera goes back to following. */
	void resetView(boolean following, byte unused) {
		client.freeCamera = !following;
	}

	/** The largest size the canvas takes. */
	void setViewport(int width, int height, int unused) {
		if (this.canvas != null) {
			this.canvas.setMaximumSize(new Dimension(width, height));
		}
	}

	/** Whether the local player can walk to the scene tile. */
	boolean canReach(int x, int y, int unused) {
		PlayerEntity player = client.localPlayer;
		// Before login there is no player, and nothing is reachable.
		if (player == null) {
			return false;
		}
		SceneNode node = player.getSceneNode(0);
		CollisionMap2 collision = node.collisionMaps[node.pathPlane * -1817284065];
		int size = player.size * -2006817009;
		// The search starts from the player's first path tile with a 1 by 1 target and scratch
		// step arrays. A negative count means no path; 0 or more counts as reachable.
		int steps = client.pathFinder.findPathWithKey(player.pathX[0], player.pathY[0], size, new PathTarget(x, y, 1, 1), collision, false, new int[Actor3.PATH_CAPACITY], new int[Actor3.PATH_CAPACITY], 0);
		return steps >= 0;
	}

	/** Walks the local player to the scene tile. */
	void walkTo(int x, int y, byte unused) {
		// The same request a map click sends, with the click position 0, 0.
		ClanRoster.sendClanUpdate(x, y, 0, 0, -1128009867);
	}

	// game session: the server's packets read from the game connection and handed to their
	// readers (ServerPacket holds their opcodes and sizes), the game states 25 (the scene loads),
	// 30 (the game runs) and 40 (the connection is lost), and the in-game frame.

	/** Cycles without incoming data after which the connection counts as lost (15 seconds). */
	static final int TIMEOUT_CYCLES = 750;
	/** Packets handled in one cycle at most. */
	static final int PACKETS_PER_CYCLE = 100;

	/**
	 * One cycle of the game states. In 25 (after the login) and 30 the packets are read until one
	 * sets a scene to load (the region's, or a new world entity's own map); while it loads
	 * (MathUtil.loadScene, on its own thread) no packet is read, and once it is built its minimap is
	 * drawn and the game runs (30). 40 goes back to the login screen.
	 */
	void runSession() {
		int state = client.clientState * 318300915;
		if (state == 25 || state == 30) {
			// While a scene is pending no packets are read. loadScene is asked each cycle and
			// clears sceneLoadPending once the scene is built.
			if (client.sceneLoadPending) {
				MathUtil.loadScene(LoadingState.pendingScene, 0);
				// The minimap is drawn once, on the cycle the load finishes. Only the first load
				// after login (state 25) moves the client on to 30.
				if (!client.sceneLoadPending) {
					MinimapRenderer.loadRegionDefault(ClientState2.world.plane * -1817284065);
					if (state == 25) {
						BezierCurves.transitionClientState(30, (byte) 1);
					}
				}
			} else {
				client.readPackets();
				// gameCycle is skipped when this cycle's packets left a scene pending (REGION) or
				// took the client out of 30, as LOGOUT does.
				if (client.clientState * 318300915 == 30 && !client.sceneLoadPending) {
					client.gameCycle();
				}
			}
		} else if (state == 40) {
			client.endSession();
		}
	}

	/**
	 * Reads the packets that have arrived and hands each to its reader, until one sets a scene to
	 * load or ends the session; then flushes the outgoing queue. A connection that fails, or stays
	 * silent too long, is lost.
	 */
	static void readPackets() {
		PacketWriter connection = client.connection;
		if (connection.socket == null) {
			return;
		}
		try {
			// Rises once per call and is reset by each packet handled, so it counts cycles without
			// a complete packet. The 751st such cycle, about 15 s at 20 ms each, drops the
			// connection.
			connection.count++;
			// At most 100 packets a cycle. The loop stops as soon as a packet sets a scene to load
			// or the socket is dropped, leaving the rest for later cycles.
			for (connection.limit = 0; connection.limit < PACKETS_PER_CYCLE && !client.sceneLoadPending && connection.socket != null; connection.limit++) {
				if (!client.readPacket(connection)) {
					break;
				}
				connection.count = 0;
				client.handlePacket(connection.pending, connection.buffer, connection.length * -2059386119);
				// The last three packet types shift along (head newest, then tail, then cache), so
				// an error report names the failing packet and the three before it.
				connection.cache = connection.tail;
				connection.tail = connection.head;
				connection.head = connection.pending;
				connection.pending = null;
			}
			if (connection.count > TIMEOUT_CYCLES) {
				throw new java.io.IOException("No data from the server");
			}
			connection.flush(0);
		} catch (java.io.IOException e) {
			client.logger.info("The game connection is lost: {}", e.getMessage());
			ActionType.resetSession(334364805);
		} catch (RuntimeException e) {
			// A reader that throws, for example on a slot index past an array, is reported with
			// the packet history. pending is then cleared so the half-read packet is not handled
			// again, and the session is reset.
			client.reportError(new RuntimeException("Packet " + name(connection.pending) + " after " + name(connection.head) + ", "
					+ name(connection.tail) + ", " + name(connection.cache), e));
			connection.pending = null;
			ActionType.resetSession(334364805);
		}
	}

	/** A packet type's opcode, for the error report. */
	static String name(PacketType type) {
		return type == null ? "-" : String.valueOf(type.getOpcode());
	}

	/**
	 * Reads the next packet of the connection into its buffer once all of it has arrived: its
	 * opcode unmasked with the incoming keystream, its size from the table or from the one or two
	 * bytes before the body, then the body from offset 0. False while it is incomplete.
	 */
	static boolean readPacket(PacketWriter connection) throws java.io.IOException {
		Connection socket = connection.socket;
		PacketBuffer2 buffer = connection.buffer;
		// May return false at three points and be called again next cycle. pending and length
		// remember how far it got, so the opcode and size bytes are never read twice and the
		// keystream advances once per packet.
		if (connection.pending == null) {
			if (socket.available(0) < 1) {
				return false;
			}
			socket.read(buffer.data, 0, 1, (byte) 0);
			// The byte minus the next keystream value, kept to 8 bits; with no cipher the byte is
			// used as it is.
			int opcode = buffer.data[0] - (buffer.cipher == null ? 0 : buffer.cipher.nextInt()) & 255;
			if (opcode >= ServerPacket.BY_OPCODE.length) {
				throw new java.io.IOException("Unknown packet " + opcode);
			}
			connection.pending = ServerPacket.BY_OPCODE[opcode];
			connection.length = connection.pending.getLength() * -1199120567;
		}
		// A negative length in the table means the size comes first as that many bytes: with −2
		// and the bytes 0x01 0x2C, the size is 300.
		int size = connection.length * -2059386119;
		if (size < 0) {
			if (socket.available(0) < -size) {
				return false;
			}
			socket.read(buffer.data, 0, -size, (byte) 0);
			// The decoded size replaces the negative one, so a retry waits only for the body,
			// which then overwrites these bytes at the buffer's start.
			size = size == -1 ? buffer.data[0] & 255 : (buffer.data[0] & 255) << 8 | buffer.data[1] & 255;
			connection.length = size * -1199120567;
		}
		if (socket.available(0) < size) {
			return false;
		}
		socket.read(buffer.data, 0, size, (byte) 0);
		// The readers all start from offset 0 of the body.
		buffer.offset = 0;
		return true;
	}

	/** Hands a packet's body (size bytes from offset 0 of the buffer) to its reader. */
	static void handlePacket(PacketType type, PacketBuffer2 buffer, int size) {
		SceneNode root = ClientState2.world;
		InterfaceManager interfaces = ChatIndex.renderer;
		PathController paths = ChatIndex.current;
		// Sets the root view's base tile and plane, sets up the local player when the flag byte is
		// 1, and marks the scene pending, which ends readPackets' loop after this packet.
		if (type == ServerPacket.REGION) {
			int baseX = buffer.readUnsignedShort(0);
			int baseY = buffer.readUnsignedShort(0);
			int plane = buffer.readUnsignedByte(0);
			if (buffer.readUnsignedByte(0) == 1) {
				PlayerSync.initLocalPlayer(client.playerSync, buffer, (byte) 1);
			}
			root.baseX = baseX * -414968289;
			root.baseY = baseY * -433734283;
			root.plane = plane * -1324840481;
			// The view the loader builds, and the one the ground item updates go to.
			HttpCall.currentScene = root;
			HttpCall.queue = root;
			LoadingState.pendingScene = root;
			client.sceneLoadPending = true;
			client.loading = true;
		} else if (type == ServerPacket.PLAYER_UPDATE) {
			client.playerSync.processPlayerSync(buffer, size, (short) 0);
		} else if (type == ServerPacket.NPC_UPDATE || type == ServerPacket.NPC_UPDATE_LARGE) {
			// The NPCs' positions come as deltas from the local player's tile.
			PlayerEntity local = client.localPlayer;
			SceneBase.baseX = (local == null ? 0 : local.pathX[0]) * -1265116451;
			SceneOrigin.baseY = (local == null ? 0 : local.pathY[0]) * 119401913;
			NpcSync.decodePlayerUpdate(root, type == ServerPacket.NPC_UPDATE_LARGE, buffer, (byte) 0);
		} else if (type == ServerPacket.WORLD_ENTITIES) {
			SceneLoader.decodeScene(root, buffer);
		} else if (type == ServerPacket.WORLD_ENTITY_NPCS) {
			// World-entity NPCs are placed from origin 0, 0 rather than from the local player's
			// tile.
			SceneNode view = client.worldViews.getWorldView(buffer.readUnsignedShort(0), 0);
			SceneBase.baseX = 0;
			SceneOrigin.baseY = 0;
			NpcSync.decodePlayerUpdate(view, false, buffer, (byte) 0);
		} else if (type == ServerPacket.INTERFACE_TOP) {
			// Group 65535 closes the top interface without opening another.
			int group = buffer.readUnsignedShort(0);
			interfaces.closeRootInterface(paths, 0);
			if (group != 65535) {
				interfaces.buildInterface(group, ItemRegistry.canvasWidth * -804048179, ViewportInfo.canvasHeight * 187651697, paths, client.scriptQueues, 0);
			}
		} else if (type == ServerPacket.INTERFACE_OPEN) {
			int component = buffer.readInt(0);
			int group = buffer.readUnsignedShort(0);
			int mode = buffer.readUnsignedByte(0);
			// A component that already holds a sub-interface has it removed first. The second
			// argument is true only when the group being opened differs from it.
			MenuRenderer open = (MenuRenderer) paths.waypoints.get(component);
			if (open != null) {
				interfaces.removeEntity(open, open.getId() != group, paths, 1941499315);
			}
			interfaces.createEntity(component, group, mode, paths, client.scriptQueues);
		} else if (type == ServerPacket.INTERFACE_CLOSE) {
			MenuRenderer open = (MenuRenderer) paths.waypoints.get(buffer.readInt(0));
			if (open != null) {
				interfaces.removeEntity(open, true, paths, 1941499315);
			}
		} else if (type == ServerPacket.INTERFACE_MOVE) {
			interfaces.moveEntity(buffer.readInt(0), buffer.readInt(0), paths, client.scriptQueues);
		} else if (type == ServerPacket.INTERFACE_EVENTS) {
			// The key holds the component in the high 32 bits and the child index in the low ones,
			// so component 5, child 3 gives (5 << 32) + 3. The old node is unlinked first so each
			// key holds one mask.
			long component = buffer.readInt(0);
			int first = buffer.readShort(0);
			int last = buffer.readShort(0);
			int mask = buffer.readInt(0);
			for (int child = first; child <= last; child++) {
				LinkedNode2 old = paths.flagTable.get((component << 32) + child);
				if (old != null) {
					old.unlink();
				}
				paths.flagTable.put(new IntNode(mask), (component << 32) + child);
			}
		} else if (type == ServerPacket.INVENTORY) {
			int id = buffer.readUnsignedShort(0);
			int count = buffer.readUnsignedShort(0);
			ItemContainerNode container = (ItemContainerNode) ComponentRegistry.lookup(ItemContainerNode.containers, id);
			if (container == null) {
				container = new ItemContainerNode();
				ItemContainerNode.containers.put(container, id);
			}
			// The arrays are replaced, not merged: count sets the new size.
			container.itemIds = new int[count];
			container.quantities = new int[count];
			for (int slot = 0; slot < count; slot++) {
				// Item ids arrive one higher than their value, so a 0 becomes −1, an empty slot.
				container.itemIds[slot] = buffer.readUnsignedShort(0) - 1;
				container.quantities[slot] = buffer.readInt(0);
			}
			client.eventBuffer.pushShortValue(id);
		} else if (type == ServerPacket.INVENTORY_CLEAR) {
			int id = buffer.readUnsignedShort(0);
			ActorSpotAnimation.clearAnimCache(id, 0);
			client.eventBuffer.pushShortValue(id);
		} else if (type == ServerPacket.VAR_SMALL || type == ServerPacket.VAR_LARGE) {
			int id = buffer.readUnsignedShort(0);
			int value = type == ServerPacket.VAR_SMALL ? buffer.readByte(0) : buffer.readInt(0);
			VarStorage.previousValues[id] = value;
			VarStorage.values[id] = value;
			ChainOp9Record.applyServerEvent(id, (short) 0);
			VarListener.notifyChanged(id, (short) 0);
		} else if (type == ServerPacket.SKILL) {
			int skill = buffer.readUnsignedByte(0);
			skillExperiences[skill] = buffer.readInt(0);
			realSkillLevels[skill] = buffer.readUnsignedByte(0);
			boostedSkillLevels[skill] = buffer.readUnsignedByte(0);
			client.eventBuffer.pushStackValue(skill, (byte) 0);
		} else if (type == ServerPacket.GAME_MESSAGE) {
			int chatType = buffer.readUnsignedByte(0);
			String sender = buffer.readString((byte) 0);
			ChatLineComparator.sendChatMessage(chatType, sender, buffer.readString((byte) 0), null, 0);
		} else if (type == ServerPacket.GROUND_ITEM) {
			// Java evaluates arguments left to right, so the reads follow the packet's field
			// order.
			ActorSpotAnimation.enqueueDraw(buffer.readUnsignedByte(0), buffer.readUnsignedByte(0), buffer.readUnsignedByte(0), buffer.readUnsignedShort(0), buffer.readInt(0),
					buffer.readUnsignedByte(0), buffer.readUnsignedShort(0), buffer.readUnsignedShort(0), buffer.readUnsignedShort(0), buffer.readUnsignedByte(0) == 1, 0);
		} else if (type == ServerPacket.SCRIPT_ENTRIES) {
			ShapeState.currentClient.renderQueue.readEntries(buffer, size, 0);
		} else if (type == ServerPacket.SCRIPT_VALUES) {
			ShapeState.currentClient.renderQueue.readValues(buffer, size, (byte) 1);
		} else if (type == ServerPacket.FRIEND_LIST) {
			Checks.handler.updateFriends(buffer, size, 0);
		} else if (type == ServerPacket.IGNORE_LIST) {
			Checks.handler.ignores.decodeEntries(buffer, size);
		} else if (type == ServerPacket.CLAN_CHANNEL) {
			client.readClanChannel(buffer, size);
		} else if (type == ServerPacket.CLAN_CHANNEL_CHANGE) {
			client.readClanChannelDelta(buffer);
		} else if (type == ServerPacket.CLAN_SETTINGS) {
			client.readClanSettings(buffer, size);
		} else if (type == ServerPacket.CLAN_SETTINGS_CHANGE) {
			client.readClanSettingsDelta(buffer);
		} else if (type == ServerPacket.OFFER) {
			client.readOffer(buffer);
		} else if (type == ServerPacket.CAMERA_TARGET) {
			DefaultsHolder.current.mode = buffer.readUnsignedByte(0) * -884089753;
			client.cameraTargetId = buffer.readInt(0) * -819032305;
		} else if (type == ServerPacket.SOUND) {
			MusicVoice.soundQueue.playSound(buffer.readUnsignedShort(0), buffer.readUnsignedByte(0), buffer.readUnsignedShort(0));
		} else if (type == ServerPacket.SONG) {
			String song = buffer.readString((byte) 0);
			// The name is read before the two shorts, and fade out comes before fade in, matching
			// playSong's parameters.
			client.playSong(song, buffer.readUnsignedShort(0), buffer.readUnsignedShort(0));
		} else if (type == ServerPacket.LOGOUT) {
			client.endSession();
		} else if (type == ServerPacket.PROJECTILE) {
			client.readProjectile(root, buffer);
		} else if (type == ServerPacket.GRAPHIC) {
			client.readGraphic(root, buffer);
		} else {
			// An opcode with a packet type but no branch here throws; readPackets reports it and
			// resets the session.
			throw new IllegalStateException("No reader");
		}
	}

	/**
	 * A projectile (this client's layout): the plane, the source's and the target's world tiles
	 * (x, y: shorts each), the source and the target actor (signed shorts: n > 0 NPC n - 1, n < 0
	 * player -n - 1, 0 none), the graphic's id (a short), the start and end heights (bytes), the
	 * cycles from now it starts and lands (shorts), its slope and the distance it starts out from
	 * the source (bytes).
	 */
	static void readProjectile(SceneNode view, PacketBuffer2 buffer) {
		int plane = buffer.readUnsignedByte(0);
		int sourceX = buffer.readUnsignedShort(0);
		int sourceY = buffer.readUnsignedShort(0);
		int targetX = buffer.readUnsignedShort(0);
		int targetY = buffer.readUnsignedShort(0);
		int source = buffer.readShort(0);
		int target = buffer.readShort(0);
		int id = buffer.readUnsignedShort(0);
		int startHeight = buffer.readUnsignedByte(0);
		int endHeight = buffer.readUnsignedByte(0);
		// start and end become absolute cycles: at cycle 1000 with delays 30 and 60, the
		// projectile starts at 1030 and lands at 1060. The plane read first serves both ends.
		int start = client.cycle * 918470751 + buffer.readUnsignedShort(0);
		int end = client.cycle * 918470751 + buffer.readUnsignedShort(0);
		int slope = buffer.readUnsignedByte(0);
		int startPos = buffer.readUnsignedByte(0);
		view.projectiles.addLast(new ClientProjectile(plane, sourceX, sourceY, startHeight, source, plane, targetX, targetY, endHeight, target, id, start, end, slope, startPos));
	}

	/**
	 * A graphic on a tile (this client's layout): the world tile (x, y: shorts), the graphic's id
	 * (a short), its height over the ground (a byte) and the cycles from now it starts (a short).
	 */
	static void readGraphic(SceneNode view, PacketBuffer2 buffer) {
		// The tile becomes a fine position at its centre: tile 3205 with base 3200 gives (5 << 7)
		// + 64 = 704.
		int x = (buffer.readUnsignedShort(0) - view.baseX * 1765402079 << 7) + 64;
		int y = (buffer.readUnsignedShort(0) - view.baseY * -520787235 << 7) + 64;
		int id = buffer.readUnsignedShort(0);
		int plane = view.plane * -1817284065;
		// The packet's height is subtracted from the ground height at that point.
		int height = HttpRequester.getTagValue(view, x, y, plane, 0) - buffer.readUnsignedByte(0);
		view.graphicsObjects.addLast(new ClientGraphicsObject(view, id, plane, x, y, height, client.cycle * 918470751, buffer.readUnsignedShort(0)));
	}

	/** The chat line being typed in the game, at most CHAT_LENGTH characters. */
	static String chatTyped = "";
	static final int CHAT_LENGTH = 80;
	/** The chat lines the chat box shows. */
	static final int CHAT_LINES = 6;
	/** Where the open menu is drawn (top left corner, width) and the height of its rows. */
	static int menuX;
	static int menuY;
	static int menuWidth;
	static final int MENU_ROW = 15;
	/** The menu actions the cycle runs the top menu entry through. */
	static final ActionDispatcher menuActions = new ActionDispatcher();
	/** What the minimap component is drawn through. */
	static final GameCanvas gameCanvas = new SceneRenderer();

	/**
	 * One cycle of the running game: the overhead texts count down, the actors of every world view
	 * turn to their face targets and take a step (their moves and animations), the world entities
	 * glide and animate, the camera follows its target, the area sounds play, a press on an
	 * interface goes on (drag, release), the typed keys go to the chat line, a left click elsewhere
	 * runs the menu's top entry and a right click opens the menu, whose rows a click then runs. Once
	 * a script has asked to log out (op 5630), the logout request goes to the server, whose LOGOUT
	 * packet ends the session.
	 */
	static void gameCycle() {
		// Sent once: the flag is cleared before sending, and the session ends only when the
		// server's LOGOUT arrives.
		if (client.resetFlag != 0) {
			client.resetFlag = 0;
			client.connection.send(CachedPoolEntry.create(PacketType.LOGOUT, client.connection.cipher, 0), (byte) 0);
		}
		RequestQueue.decrementCounters((byte) 0);
		// In each view players step before NPCs, and expired ground items are taken off after
		// both.
		for (SceneNode view : client.worldViews) {
			for (java.util.Iterator actors = view.players.iterator(); actors.hasNext();) {
				client.stepActor(view, (Actor3) actors.next());
			}
			for (java.util.Iterator actors = view.npcs.iterator(); actors.hasNext();) {
				client.stepActor(view, (Actor3) actors.next());
			}
			client.removeExpiredItems(view);
		}
		TimeHelper.updateSprites(1131506845);
		PathFinder.updateCamera(1126411857);
		client.areaSounds.step(MathUtils4.preferences.getAreaSoundEffectVolume());
		client.playAmbientSounds();
		InterfaceManager.handleDragInput(ChatIndex.renderer, ChatIndex.current, (byte) 1);
		client.typeChat();
		int click = ClientState2.clickStateA * -1175957895;
		int x = ClientState2.clickStateB * -98652433;
		int y = ClientState2.focusCount * -1702000847;
		EntryPool menu = client.pendingMenus;
		if (menu.target != null) {
			// A click on a row of the open menu runs its entry; any click closes the menu.
			if (click != 0) {
				// Rows are drawn top entry first, and the top entry is the last slot, so row r
				// shows slot count − 1 − r. With 5 entries and menuY 100, a click at y 131 is row
				// 2, slot 2; a click below the last row gives a negative slot and runs nothing.
				int slot = menu.count * -1418998637 - 1 - (y - client.menuY) / MENU_ROW;
				if (x >= client.menuX && x < client.menuX + client.menuWidth && y >= client.menuY && slot >= 0) {
					ScriptFile.processMenuClick(menu.param0s[slot], menu.param1s[slot], menu.actions[slot], menu.identifiers[slot], menu.types[slot], menu.worldIds[slot],
							menu.options[slot], menu.targets[slot], x, y, (byte) 0);
				}
				menu.setTarget(null);
			}
		} else if (click == 1 && !ChatIndex.current.isBusy()) {
			// A left click with no menu open: the dispatcher is refreshed and given the click
			// point, unless the interfaces report they are busy.
			client.menuActions.refreshDisplayNow();
			client.menuActions.setPoint(x, y, (byte) 0);
		} else if (click == 2 && menu.count * -1418998637 > 0) {
			// The right button opens the menu where it was pressed, its top entry first.
			int width = 0;
			// The menu is as wide as its widest text plus 8 pixels.
			for (int slot = 0; slot < menu.count * -1418998637; slot++) {
				width = Math.max(width, Fonts.defaultFont.stringWidth(client.menuText(slot)));
			}
			client.menuWidth = width + 8;
			// Centred on the click and kept on the canvas: on a 765-wide canvas, a 120-wide menu
			// clicked at x 740 starts at 645, not 680.
			client.menuX = Math.max(0, Math.min(x - client.menuWidth / 2, ItemRegistry.canvasWidth * -804048179 - client.menuWidth));
			client.menuY = y;
			menu.setTarget(new java.awt.Point(x, y));
		}
	}

	/**
	 * Takes the ground items of a view whose end cycle (the ground item packet's) has come off
	 * their tiles; each such tile then lays out the items left on it (RsaCipher.shadeTile).
	 */
	static void removeExpiredItems(SceneNode view) {
		// Any item whose end cycle is at or before the current cycle is removed.
		ListUtil[][][] tiles = view.groundItems;
		for (int plane = 0; plane < tiles.length; plane++) {
			for (int x = 0; x < tiles[plane].length; x++) {
				for (int y = 0; y < tiles[plane][x].length; y++) {
					ListUtil items = tiles[plane][x][y];
					boolean removed = false;
					for (GroundItem item = items == null ? null : (GroundItem) ListUtil.first(items); item != null; item = (GroundItem) ListUtil.next(items)) {
						if (item.endCycle * -122028755 <= client.cycle * 918470751) {
							item.unlink();
							removed = true;
						}
					}
					// A tile whose list empties is set to null, and each tile that lost items is
					// laid out again once, after all its items have been checked.
					if (removed) {
						if (items.isEmpty()) {
							tiles[plane][x][y] = null;
						}
						RsaCipher.shadeTile(view, plane, x, y, (byte) 0);
					}
				}
			}
		}
	}

	/** The text of a menu entry: its option, then its target. */
	static String menuText(int slot) {
		String target = client.pendingMenus.targets[slot];
		// A null or empty target gives the option alone, without a trailing space.
		return client.pendingMenus.options[slot] + (target == null || target.isEmpty() ? "" : " " + target);
	}

	/** The open menu: a row for each entry, the top entry first; the row under the mouse in yellow. */
	static void drawMenu() {
		EntryPool menu = client.pendingMenus;
		int count = menu.count * -1418998637;
		// The background is count rows plus 2 pixels high.
		DrawHelper.fillRect(client.menuX, client.menuY, client.menuWidth, count * MENU_ROW + 2, 5985347);
		// The hover position comes from pendingB and idleTicks, not from the press fields that
		// gameCycle uses.
		int mouseX = ClientState2.pendingB * 522692469;
		int mouseY = ClientState2.idleTicks * -136891291;
		for (int row = 0; row < count; row++) {
			int top = client.menuY + row * MENU_ROW;
			boolean hovered = mouseX >= client.menuX && mouseX < client.menuX + client.menuWidth && mouseY >= top && mouseY < top + MENU_ROW;
			// Row r draws slot count − 1 − r, the same mapping gameCycle uses for clicks on the
			// rows.
			Fonts.defaultFont.draw(client.menuText(count - 1 - row), client.menuX + 4, top + 12, hovered ? 16776960 : 16777215, 0);
		}
	}

	/**
	 * The keys typed in the game go to the text field that has the focus (typeField), or else edit
	 * the chat line (the characters SampleRecorder.isChatChar takes); Enter sends it as public chat
	 * (the server answers with the player update's chat block, which shows it over the player and in
	 * the chat).
	 */
	static void typeChat() {
		KeyEventBuffer.resetQueue(client.keyEvents);
		// Looked up once, before the loop, so every key of this cycle goes to the same place.
		CacheEntry field = client.focusedField();
		while (client.keyEvents.pollKeyCode(0)) {
			int code = client.keyEvents.lastCode * 326802037;
			char typed = client.keyEvents.lastChar;
			if (field != null) {
				// a text field has the focus: the key is the field's, the chat line gets none
				client.typeField(field, code, typed);
				continue;
			}
			// Enter on an empty line sends nothing.
			if (code == KEY_ENTER && !client.chatTyped.isEmpty()) {
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.PUBLIC_CHAT, client.connection.cipher, 0);
				int start = packet.buffer.offset * -2108739579;
				packet.buffer.writeSize(0, 0);
				// The offset before writeSize is the size byte's position, and the length
				// encodeWindows1252 returns is written into it, cut to 8 bits by the cast.
				packet.buffer.data[start] = (byte) EnumTag.encodeWindows1252(packet.buffer, client.chatTyped, 923101804);
				client.connection.send(packet, (byte) 0);
				client.chatTyped = "";
			} else if (code == KEY_BACKSPACE && !client.chatTyped.isEmpty()) {
				client.chatTyped = client.chatTyped.substring(0, client.chatTyped.length() - 1);
			} else if (code == -1 && SampleRecorder.isChatChar(typed, (byte) 0) && client.chatTyped.length() < CHAT_LENGTH) {
				client.chatTyped += typed;
			}
		}
	}

	/** The client's key indexes (KeyTable) the text fields take beside tab, enter and backspace. */
	static final int KEY_SHIFT = 81;
	static final int KEY_CONTROL = 82;
	static final int KEY_LEFT = 96;
	static final int KEY_RIGHT = 97;
	static final int KEY_UP = 98;
	static final int KEY_DOWN = 99;
	static final int KEY_HOME = 101;
	static final int KEY_DELETE = 103;
	static final int KEY_END = 104;
	static final int KEY_A = 48;
	static final int KEY_X = 65;
	static final int KEY_C = 66;
	static final int KEY_V = 67;
	/**
	 * What the text fields cut, copy and paste through: the system's clipboard, or the client's own
	 * where there is no display.
	 */
	static final java.awt.datatransfer.Clipboard clipboard = java.awt.GraphicsEnvironment.isHeadless()
			? new java.awt.datatransfer.Clipboard("client") : java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();

	/** The text field that has the keyboard focus (the one pressed last, SelectionTracker.select), or null. */
	static CacheEntry focusedField() {
		// A selected component with no editor, or whose editor has no focus, gives null, and the
		// keys then go to the chat line.
		CacheEntry field = SelectionTracker.selected;
		TextEditor editor = field == null ? null : field.getTextEditor((byte) 32);
		return editor != null && editor.hasFocus() ? field : null;
	}

	/**
	 * A key for the text field that has the focus, to its editor (TextEditor). A character typed
	 * joins the field's pending typed text, and control+V puts the clipboard's text in its pending
	 * pasted text: the field's update in the frame walk hands them to the editor
	 * (ScriptArgs.applyStrings). Any other key has what is pending applied first, then acts:
	 * backspace and delete (a word with control), the arrows (by words with control, selecting
	 * with shift), home and end (of the text with control), control+A, X and C (select all, cut,
	 * copy); enter in a numeric field (digits, or digits with a k, m or b) sends its number.
	 */
	static void typeField(CacheEntry field, int code, char typed) {
		TextEditor editor = field.getTextEditor((byte) 32);
		boolean shift = client.keyEvents.isKeyPressedFlag(KEY_SHIFT, (byte) 0);
		boolean control = client.keyEvents.isKeyPressedFlag(KEY_CONTROL, (byte) 0);
		// Typed characters are only queued, escaped by Style.escape, and the method returns at
		// once.
		if (code == -1) {
			if (typed >= ' ' && typed != 127) {
				field.pendingTyped = (field.pendingTyped == null ? "" : field.pendingTyped) + Style.escape(String.valueOf(typed));
			}
			return;
		}
		// refresh applies what is pending before the key acts, so after typing "ab" a Left moves
		// back from after the b.
		field.refresh();
		// Each control variant is tested before the plain key with the same code; in the other
		// order, control+Backspace would delete only one character.
		if (code == KEY_BACKSPACE && control) {
			editor.deleteWordBackward((short) 3615);
		} else if (code == KEY_BACKSPACE) {
			editor.backspace(-1550495795);
		} else if (code == KEY_DELETE && control) {
			editor.deleteWordForward(0);
		} else if (code == KEY_DELETE) {
			TextEditor.deleteForward(editor, 0);
		} else if (code == KEY_LEFT && control) {
			editor.wordLeft(shift, (byte) 0);
		} else if (code == KEY_LEFT) {
			editor.moveLeft(shift, 0);
		} else if (code == KEY_RIGHT && control) {
			editor.wordRight(shift, (short) 0);
		} else if (code == KEY_RIGHT) {
			editor.moveRight(shift, 0);
		} else if (code == KEY_UP) {
			editor.moveUp(shift);
		} else if (code == KEY_DOWN) {
			editor.moveDown(shift, 0);
		} else if (code == KEY_HOME) {
			if (control) {
				editor.moveToStart(shift, 0);
			} else {
				editor.moveToLineStart(shift, 0);
			}
		} else if (code == KEY_END) {
			if (control) {
				editor.moveToEnd(shift, 0);
			} else {
				editor.moveToLineEnd(shift, (byte) 0);
			}
		} else if (code == KEY_A && control) {
			editor.selectAll(0);
		} else if (code == KEY_X && control) {
			editor.cut(client.clipboard, 0);
		} else if (code == KEY_C && control) {
			editor.copyChecked(client.clipboard, 0);
		} else if (code == KEY_V && control) {
			try {
				// The clipboard text is escaped like typed text, and it replaces any paste still
				// pending rather than adding to it.
				field.pendingPasted = Style.escape((String) client.clipboard.getData(java.awt.datatransfer.DataFlavor.stringFlavor));
			} catch (java.awt.datatransfer.UnsupportedFlavorException | java.io.IOException e) {
				// no text on the clipboard: nothing to paste
			}
		} else if (code == KEY_ENTER && (editor.getCharClass((byte) 0) == 3 || editor.getCharClass((byte) 0) == 4)) {
			// Enter acts only in char classes 3 and 4; an empty field sends nothing.
			String number = TextBuffer.textOf(TextEditor.bufferOf(editor, 0));
			if (!number.isEmpty()) {
				TextEditor.sendIntegerInput(client.amount(number), 0);
			}
		}
	}

	/**
	 * The number a numeric field holds: a k, m or b multiplies what stands before it by a thousand,
	 * a million, a billion; at most the largest int.
	 */
	static int amount(String text) {
		// The long is clamped after every character, so it stays within int range and the next
		// multiplication, by a billion at most, cannot overflow it.
		long amount = 0;
		for (char c : text.toLowerCase().toCharArray()) {
			// "25k" gives 25 and then 25000. "3b" gives 3000000000, clamped to 2147483647. A
			// letter after a letter multiplies again, so "2kk" gives 2000000.
			amount = Math.min(Integer.MAX_VALUE, c == 'k' ? amount * 1000 : c == 'm' ? amount * 1000000 : c == 'b' ? amount * 1000000000L : amount * 10 + c - '0');
		}
		return (int) amount;
	}

	/** The chat box at the bottom left of the canvas: the newest chat lines, then the line being typed. */
	static void drawChat(int height) {
		String name = client.localPlayer == null ? "" : client.localPlayer.getName();
		// The typed line sits 10 pixels above the bottom, followed by a * mark.
		int y = height - 10;
		Fonts.defaultFont.draw(name + ": " + client.chatTyped + "*", 8, y, 16776960, 0);
		// Walks back from the newest line (head.prev), each one 14 pixels higher, until six lines
		// are shown or the sentinel is reached.
		ListNode line = EntryCache.sentinel.head.prev;
		for (int shown = 0; shown < CHAT_LINES && line != EntryCache.sentinel.head; shown++, line = line.prev) {
			ChatLine2 chat = (ChatLine2) line;
			y -= 14;
			Fonts.defaultFont.draw((chat.name == null || chat.name.isEmpty() ? "" : chat.name + ": ") + chat.message, 8, y, 16777215, 0);
		}
	}

	static void stepActor(SceneNode view, Actor3 actor) {
		// The actor turns to its face target before it steps, and is ticked after it.
		SoundDecoder.parseTarget(view, actor, 1543160836);
		actor.step();
		TimedValue.tickEntity(view, actor, 0);
	}

	/**
	 * The NPCs' ambient sounds (SoundEmitter.soundQueue): each emitter follows its NPC's
	 * definition, then plays at a volume by its distance from the local player, fading out beyond
	 * its range and off the player's plane. A cycle is 20 ms of an emitter's delays.
	 */
	static void playAmbientSounds() {
		PlayerEntity player = client.localPlayer;
		// Before the local player exists the emitters are not ticked, so their delays do not
		// advance.
		if (player == null) {
			return;
		}
		int x = player.localX * -645472107;
		int y = player.localY * -1037253057;
		int plane = player.getWorldView().plane * -1817284065;
		for (SoundEmitter emitter = (SoundEmitter) SoundEmitter.soundQueue.first(); emitter != null; emitter = (SoundEmitter) SoundEmitter.soundQueue.next()) {
			emitter.tick();
			// where the emitter is: its NPC's place (the getters give its x and y)
			int at = emitter.getSize();
			int atY = emitter.getDelayTime();
			// The emitter's place is given as both corners of its area; the flag says whether it
			// is on the player's plane.
			emitter.playBySettings(x, y, at, atY, at, atY, 20, emitter.getPlane() == plane, (byte) 1);
		}
	}

	/**
	 * The frame of the running game: the actors are put in the scene, the menu is built anew (the
	 * options of the components under the mouse as the root interface is walked with the mouse and
	 * keys of the frame, the game view's "Walk here" at its place in the walk) and the walk's
	 * events run, then the interfaces are drawn (the game view, the minimap, texts and sprites),
	 * the chat box and the open menu.
	 */
	void drawGame() {
		// graphics objects and projectiles advance by the cycles run since the last frame
		client.graphicsCycle = (client.cycle * 918470751 - client.frameCycle) * -1007654177;
		// graphicsCycle is the cycles since the last frame: cycles 1000 and 1003 give 3. The first
		// frame after start counts every cycle since 0.
		client.frameCycle = client.cycle * 918470751;
		int width = ItemRegistry.canvasWidth * -804048179;
		int height = ViewportInfo.canvasHeight * 187651697;
		PathController paths = ChatIndex.current;
		// The whole canvas is cleared to black each frame before the interfaces draw over it.
		this.frameBuffer.flushPixels();
		DrawHelper.setClip(0, 0, width, height);
		DrawHelper.fillRect(0, 0, width, height, 0);
		ActionType.refreshWorld((byte) -1);
		// An open menu keeps its entries: the walk adds none while it is open (GameStateAdapter.isAllowed).
		if (!this.isMenuOpen()) {
			client.pendingMenus.reset();
		}
		ChatIndex.renderer.processRootInterface(paths, width, height, client.cycle * 918470751, client.wheelRotation * -423880575, client.scriptQueues, 0);
		ChatIndex.renderer.processNodeQueues(client.scriptQueues, paths);
		// −1 means no top interface, in which case only the chat and the menu are drawn.
		if (paths.pendingState * -1661773967 != -1) {
			client.drawGroup(paths, paths.entries[paths.pendingState * -1661773967], -1, 0, 0, 0, 0, width, height);
		}
		// The chat box goes over the interfaces, and the open menu goes over everything.
		client.drawChat(height);
		if (this.isMenuOpen()) {
			client.drawMenu();
		}
	}

	/**
	 * Draws the components of a group under one parent (-1: its top level): the game view (content
	 * type 1337) with the scene, the minimap (1338), the world map (1400), text fields, texts (an
	 * item's with its stack's amount) and sprites; layers draw their children, static and dynamic,
	 * and the top level of the sub-interface opened in them, clipped to them.
	 */
	static void drawGroup(PathController paths, CacheEntry[] entries, int parent, int baseX, int baseY, int left, int top, int right, int bottom) {
		// Each call draws one level: the entries whose parent matches. A layer (type 0) then
		// recurses into its static children in this array, its dynamic children, and any
		// sub-interface opened in it.
		if (entries == null) {
			return;
		}
		for (CacheEntry entry : entries) {
			// A component for which isTileVisible is true is skipped, together with its whole
			// subtree.
			if (entry == null || entry.parentId * 61604081 != parent || paths.isTileVisible(entry, (byte) 0)) {
				continue;
			}
			int x = baseX + entry.x * 158146177;
			int y = baseY + entry.y * -2027800529;
			int entryWidth = entry.width * -496094781;
			int entryHeight = entry.height * -1048431289;
			// The clip is the parent's clip intersected with the component's box, so a child that
			// reaches outside its layer is cut at the layer's edge.
			int clipLeft = Math.max(left, x);
			int clipTop = Math.max(top, y);
			int clipRight = Math.min(right, x + entryWidth);
			int clipBottom = Math.min(bottom, y + entryHeight);
			DrawHelper.setClip(clipLeft, clipTop, clipRight, clipBottom);
			if (entry.contentType * 878290621 == 1337) {
				DrawOrderComparator.renderWidgetFrame(x, y, entryWidth, entryHeight, 2108505646);
				client.walkToClickedTile();
			} else if (entry.contentType * 878290621 == 1338) {
				client.gameCanvas.renderPlayerEntity(entry, x, y);
			} else if (entry.contentType * 878290621 == 1400) {
				client.gameCanvas.scaleArea(x, y, entryWidth, entryHeight, client.cycle * 918470751, 0.0D);
			} else if (entry.type * 31744659 == 12) {
				client.drawField(entry, x, y, entryWidth, entryHeight);
			} else if (entry.type * 31744659 == 4) {
				Fonts.defaultFont.drawLines(entry.text, x, y, entryWidth, entryHeight, 16777215, 0, 0, 0, 0);
				// an item's stack shows its amount (Tier.formatAmount's colours, K and M) at its bottom left
				int itemId = entry.itemId * 2135834159;
				int amount = entry.itemCount * 1423997333;
				if (itemId != -1 && (ItemType.get(itemId).stackable * 1299865271 == 1 || amount != 1)) {
					Fonts.defaultFont.draw(Tier.formatAmount(amount, (byte) 0), x, y + entryHeight, 16776960, 0);
				}
			} else if (entry.type * 31744659 == 5) {
				Sprite sprite = CachedPoolEntry.loadModelCached(entry, paths, false, ResourceLoader2.httpFetcher);
				if (sprite != null) {
					sprite.drawAt(x, y);
				}
			}
			if (entry.type * 31744659 == 0) {
				// Children are offset by the layer's scroll: with a scroll of 40, a child at y 50
				// is drawn 10 below the layer's top.
				int childX = x - entry.scrollX * -1362387301;
				int childY = y - entry.scrollY * -541859865;
				// Static children are found by scanning the whole group again for this layer's id.
				client.drawGroup(paths, entries, entry.id * 1907556135, childX, childY, clipLeft, clipTop, clipRight, clipBottom);
				client.drawGroup(paths, entry.children, entry.id * 1907556135, childX, childY, clipLeft, clipTop, clipRight, clipBottom);
				MenuRenderer open = (MenuRenderer) paths.waypoints.get(entry.id * 1907556135);
				if (open != null && paths.loadGroup(open.getId(), 0)) {
					// A sub-interface's top level is drawn as parent −1 at the layer's position
					// and within its clip, once its group has loaded.
					client.drawGroup(paths, paths.entries[open.getId()], -1, x, y, clipLeft, clipTop, clipRight, clipBottom);
				}
			}
		}
		// The caller's clip is restored, so siblings drawn after this call are clipped as before.
		DrawHelper.setClip(left, top, right, bottom);
	}

	/**
	 * A text field (type 12) in its box: its editor's text, laid out in the client's font (which
	 * the editor takes when it is first drawn), over the selection, and the caret while it blinks.
	 */
	static void drawField(CacheEntry field, int x, int y, int width, int height) {
		TextEditor editor = field.getTextEditor((byte) 32);
		// The font is applied only while the editor is not in its active state; after that the
		// editor keeps its own.
		if (!TextEditor.isActiveState(editor, (short) 0)) {
			TextEditor.applyFont(editor, Fonts.defaultFont);
		}
		TextBuffer text = TextEditor.bufferOf(editor, 0);
		// Text is shifted by the editor's scroll, so it can start left of or above the box. The
		// selection and the caret use the same origin.
		int left = x - editor.getScrollX(0);
		int top = y - editor.getScrollY();
		int rowHeight = text.lineSpacing((byte) 0);
		DrawHelper.fillRect(x, y, width, height, 3355443);
		TextRange selection = editor.selectionRange(0);
		// One rectangle for each selected range, each one row high.
		for (int i = 0; i < TextRange.count(selection, (byte) 0); i++) {
			Counter c = selection.get(i, 0);
			DrawHelper.fillRect(left + c.total * 1181148927, top + c.offset * -1449462589, text.charWidth(c, false, (byte) 0), rowHeight, 3368601);
		}
		Style.drawText(Fonts.defaultFont, text.range(0, text.size(0), -1595181754), left, top + Fonts.defaultFont.ascent, 16777215, 0, 0);
		if (editor.isCaretBlinkVisible()) {
			// The caret sits at the end point of the text up to the caret.
			Pair caret = text.range(0, TextEditor.getCaretEnd(editor, 0), -1595181754).getEndPoint(0);
			DrawHelper.fillRect(left + (Integer) caret.first, top + (Integer) caret.second, 1, rowHeight, 16777215);
		}
	}

	/**
	 * A click on the ground of the game view ("walk here", menu action 23) has the scene draw find
	 * the tile under it; the local player walks there when the path finder reaches it.
	 */
	static void walkToClickedTile() {
		TileScene scene = ClientState2.world.scene;
		if (scene.markStart != -1) {
			int x = scene.markStart;
			int y = scene.markEnd;
			// Both marks go back to −1 before walking, so each ground click is acted on once.
			scene.markStart = -1;
			scene.markEnd = -1;
			// canReach runs a full path search, and the walk is sent only when it succeeds.
			if (ShapeState.currentClient.canReach(x, y, 0)) {
				ShapeState.currentClient.walkTo(x, y, (byte) 0);
			}
		}
	}

	/**
	 * The connection was lost (state 40) or the server ended the session: the game state is reset
	 * and the login screen shown.
	 */
	static void endSession() {
		// The state changes to 10 first, which posts GameStateChanged, and then the game state is
		// reset.
		BezierCurves.transitionClientState(10, (byte) 1);
		HeapQueue.resetGameState(20356641);
		// The NPCs' ambient sounds end with them.
		for (SoundEmitter emitter = (SoundEmitter) SoundEmitter.soundQueue.first(); emitter != null; emitter = (SoundEmitter) SoundEmitter.soundQueue.next()) {
			// Both of each emitter's sounds are released before the queue is cleared.
			emitter.releaseSound(emitter.ambientSound);
			emitter.releaseSound(emitter.backgroundSound);
		}
		SoundEmitter.soundQueue.clear();
	}

	/**
	 * A song from the server (SONG: its name in the music tracks archive, its fade out and fade in
	 * in cycles). With no loaded song playing it starts as the title's does (Store.open: the songs
	 * playing fade out and are cleared, the new one fades in). Otherwise it joins the song playing,
	 * silent on a free stream (AddRequestTask, StartSongTask); once it is loaded the two cross-fade
	 * (SpriteState.rebuildTeamOrder: the new one in, the old one out, the new one first) and the old
	 * one is cleared.
	 */
	static void playSong(String name, int fadeOut, int fadeIn) {
		Channel song = new Channel(MusicTracks.archive, name, "", 255, false);
		Channel playing = EntityList.active.isEmpty() ? null : (Channel) EntityList.active.get(0);
		// With nothing active, or with a stream that is not ready, the new song simply takes over
		// through Store.open.
		if (playing == null || playing.stream == null || !playing.stream.isReady(0)) {
			ArrayList songs = new ArrayList();
			songs.add(song);
			Store.open(songs, fadeOut, 0, fadeIn, 255, false, 0);
			return;
		}
		// Added silent, so it is heard only once the cross-fade raises it.
		song.volume = 0.0F;
		EntityList.pending.add(song);
		EntityList.tasks.add(new AddRequestTask(null));
		EntityList.tasks.add(new StartSongTask(null));
		// The three tasks are added in this order: the request, the song's start, and then this
		// cross-fade.
		EntityList.tasks.add(new Task(null) {
			@Override
			public boolean processTasksChecked(int guard) {
				// the two songs of the cross-fade, each once
				EntityList.active.clear();
				EntityList.active.add(playing);
				EntityList.active.add(song);
				SpriteState.rebuildTeamOrder(fadeIn, 0, fadeOut, 0, 1076387708);
				// The old song leaves the active list for fadingSongs and is cleared by a task of
				// its own.
				EntityList.active.remove(playing);
				EntityList.fadingSongs.add(playing);
				ArrayList cleared = new ArrayList();
				cleared.add(playing);
				EntityList.tasks.add(new ClearRequestTask(null, cleared));
				return true;
			}
		});
	}

	// net.runelite.api.Client: the client as the host and its plug-ins see it.

	@Override
	public GameState getGameState() {
		return gameStateOf(client.clientState * 318300915);
	}

	@Override
	public Player getLocalPlayer() {
		return client.localPlayer;
	}

	@Override
	public int getTickCount() {
		return client.tickCount;
	}

	@Override
	public int getVarbitValue(int varbit) {
		// Reads as 0 until the var values and the varbit definitions are loaded.
		if (VarStorage.values == null || VarbitDefinition.archive == null) {
			return 0;
		}
		return ByteEncoding.readPacked(varbit, 0);
	}

	@Override
	public int getVarpValue(int varp) {
		int[] values = VarStorage.values;
		// Varps out of range, or not yet loaded, read as 0 instead of throwing.
		return values == null || varp < 0 || varp >= values.length ? 0 : values[varp];
	}

	@Override
	public int getSkillExperience(Skill skill) {
		// The ordinal indexes the arrays sized by Skill.values().
		return skillExperiences[skill.ordinal()];
	}

	@Override
	public Preferences getPreferences() {
		return MathUtils4.preferences;
	}

	/** Queues the sound effect once, now, on the client's sound queue; a volume of 0 plays nothing. */
	@Override
	public void playSoundEffect(int id, int volume) {
		SoundQueue queue = MusicVoice.soundQueue;
		if (queue != null && volume > 0) {
			queue.playSound(id, 1, 0);
		}
	}

	/** The item's definition: only its name can be answered; null before the items are loaded. */
	@Override
	public ItemComposition getItemDefinition(int id) {
		if (ItemDefinition.archive == null) {
			return null;
		}
		ItemType item = ItemType.get(id);
		// The lambda captures the type looked up here; it can only implement ItemComposition if
		// the name is that interface's one abstract method.
		return () -> item.getName((byte) 0);
	}

	// social: what the social packets' readers hand on. The dispatcher hands each
	// packet's body here; each result goes to its slot, and the host hears of the clan channel
	// and offer changes.

	/** A clan channel: its slot, then the channel, or nothing once the slot is left. */
	static void readClanChannel(PacketBuffer buffer, int end) {
		int slot = buffer.readUnsignedByte(1968765500);
		// end is the packet's size. A body that ends right after the slot byte leaves the slot
		// null, and the host is told either way.
		clanChannels[slot] = buffer.offset * -2108739579 < end ? new ClanChannelImpl(buffer) : null;
		post(new net.runelite.api.events.ClanChannelChanged(clanChannels[slot], slot));
	}

	/** A change to the clan channel in a slot: members joining and leaving. */
	static void readClanChannelDelta(PacketBuffer buffer) {
		int slot = buffer.readUnsignedByte(1968765500);
		// The change is applied to the channel the slot holds now.
		new StateBlock(buffer).applyBlock(clanChannels[slot]);
	}

	/** A clan's settings: its slot, then the settings, or nothing once the slot is left. */
	static void readClanSettings(PacketBuffer buffer, int end) {
		int slot = buffer.readUnsignedByte(1968765500);
		// As with channels, a body with nothing after the slot byte clears the slot.
		clanSettings[slot] = buffer.offset * -2108739579 < end ? new ClanRoster(buffer) : null;
	}

	/** A change to the clan settings in a slot. */
	static void readClanSettingsDelta(PacketBuffer buffer) {
		int slot = buffer.readUnsignedByte(1968765500);
		new EventChain(buffer).dispatchEvent(clanSettings[slot], 0);
	}

	/** An offer slot: its index, then the offer. */
	static void readOffer(PacketBuffer buffer) {
		int slot = buffer.readUnsignedByte(1968765500);
		// The slot's offer is replaced, not updated, so an offer object the host kept from an
		// earlier event still shows the old values.
		entries[slot] = new GrandExchangeOfferData(buffer, false);
		post(new net.runelite.api.events.GrandExchangeOfferChanged(entries[slot], slot));
	}
}
