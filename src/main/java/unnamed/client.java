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

import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.WidgetItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game client: its static state, which the other classes read and write, and the game shell
 * that the host starts.
 */
public final class client extends Panel {

	public static final Logger logger = LoggerFactory.getLogger(client.class);


	// shell: the game shell the host starts: the canvas, the input listeners, the frame buffer and
	// the game loop.

	/** The size of the client's canvas. */
	static final int CANVAS_WIDTH = 765;
	static final int CANVAS_HEIGHT = 503;

	private Callbacks callbacks;
	CanvasWrapper canvas;
	ImageBuffer frameBuffer;
	MouseWheelCounter wheel;
	Renderer clock;
	private volatile boolean stopped;

	public client() {
		ShapeState.currentClient = this;
	}

	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	public int getCanvasWidth() {
		return ItemRegistry.canvasWidth * -804048179;
	}

	public int getCanvasHeight() {
		return ViewportInfo.canvasHeight * 187651697;
	}

	/**
	 * Creates the canvas with its mouse, key and wheel listeners, the frame buffer and the event
	 * buffer, then runs the game loop on its own thread.
	 */
	public void start() {
		this.setLayout(new BorderLayout());
		this.canvas = new CanvasWrapper(this);
		this.canvas.setSize(CANVAS_WIDTH, CANVAS_HEIGHT);
		this.canvas.setPreferredSize(new Dimension(CANVAS_WIDTH, CANVAS_HEIGHT));
		this.canvas.setFocusTraversalKeysEnabled(false);
		this.add(this.canvas, BorderLayout.CENTER);
		ItemRegistry.canvasWidth = CANVAS_WIDTH * 1446251013;
		ViewportInfo.canvasHeight = CANVAS_HEIGHT * -975590767;
		this.canvas.addMouseListener(ClientState2.instance);
		this.canvas.addMouseMotionListener(ClientState2.instance);
		this.canvas.addFocusListener(ClientState2.instance);
		client.keyEvents = new KeyEventBuffer();
		this.canvas.addKeyListener(client.keyEvents);
		this.wheel = new MouseWheelCounter();
		this.wheel.bind(this.canvas);
		this.frameBuffer = new ImageBuffer(CANVAS_WIDTH, CANVAS_HEIGHT, this.canvas, false);
		client.eventBuffer = new ClientEventBuffer();
		this.clock = Renderer.create();
		client.loadingStage = LoadingStage.INIT_ARCHIVES;
		Thread thread = new Thread(this::run, "client");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		this.stopped = true;
	}

	/** Each frame runs the client cycles that are due (20 ms each), then draws. */
	void run() {
		while (!this.stopped) {
			int cycles = this.clock.waitForNextFrame(20, 1);
			for (int i = 0; i < cycles; i++) {
				this.doCycle();
			}
			this.drawFrame();
		}
	}

	/**
	 * One client cycle: while the client is starting (state 0) the loader takes its next step;
	 * then the cycle's events are flushed, which posts ClientTick.
	 */
	void doCycle() {
		client.cycle += 101948319;
		if (client.clientState * 318300915 == 0) {
			ObjectCache.advanceLoad((byte) 15);
		}
		client.eventBuffer.flushEvents();
	}

	/**
	 * Draws the frame into the frame buffer and hands it to the host, which paints its overlays
	 * over it and puts it on the canvas. While the client is starting the frame is the loading
	 * bar with the loader's text.
	 */
	void drawFrame() {
		if (client.clientState * 318300915 == 0) {
			this.drawLoadingBar(LoadingBar.percent, LoadingBar.text);
		}
		if (this.callbacks != null) {
			this.frameBuffer.drawScaled(0, 0, 0);
		} else {
			this.frameBuffer.draw(0, 0);
		}
	}

	void drawLoadingBar(int percent, String text) {
		Graphics g = this.frameBuffer.getImage().getGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, CANVAS_WIDTH, CANVAS_HEIGHT);
		int x = CANVAS_WIDTH / 2 - 152;
		int y = CANVAS_HEIGHT / 2 - 18;
		Color red = new Color(140, 17, 17);
		g.setColor(red);
		g.drawRect(x, y, 303, 33);
		g.fillRect(x + 2, y + 2, percent * 3, 30);
		g.setColor(Color.BLACK);
		g.drawRect(x + 1, y + 1, 301, 31);
		g.fillRect(x + 2 + percent * 3, y + 2, 300 - percent * 3, 30);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
		g.setColor(Color.WHITE);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(text, (CANVAS_WIDTH - metrics.stringWidth(text)) / 2, y + 22);
		g.dispose();
	}

	/**
	 * The items that the loaded interfaces show, with where they are drawn on the canvas: what the
	 * host's item overlays draw over.
	 */
	public List<WidgetItem> getWidgetItems() {
		List<WidgetItem> items = new ArrayList<>();
		PathController interfaces = ChatIndex.current;
		if (interfaces == null || interfaces.entries == null) {
			return items;
		}
		for (CacheEntry[] group : interfaces.entries) {
			if (group == null) {
				continue;
			}
			for (CacheEntry widget : group) {
				if (widget != null && !widget.hidden && widget.itemId * 2135834159 != -1) {
					Rectangle bounds = new Rectangle(widget.canvasX, widget.canvasY, widget.width * -496094781, widget.height * -1048431289);
					items.add(new WidgetItem(widget.itemId * 2135834159, widget.itemCount * 1423997333, bounds, widget, null));
				}
			}
		}
		return items;
	}

	@Override
	public void paint(Graphics g) {
		if (this.frameBuffer != null) {
			this.frameBuffer.drawFrame(g, 0, 0, (byte) 1);
		}
	}

	@Override
	public void update(Graphics g) {
		this.paint(g);
	}

	public static final boolean $assertionsOff = !client.class.desiredAssertionStatus();

	public static int accountType;
	public static Object actionQueue;
	public static boolean active;
	public static Buffer2 activeHint;
	public static int activeIndex;
	public static ActiveNode[] activeNodes;
	public static int activeWorldId;
	public static Object allowedIds;
	public static java.util.function.IntPredicate animationFilter;
	public static ByteStream[] archives;
	public static int areaFlag;
	public static ArrayHolder2 arrayHolder;
	public static int aspectMaxHigh;
	public static int aspectMinLow;
	public static int audioLevel;
	public static int baseX;
	public static int baseY;
	public static Buffer2 buffer;
	public static int cacheVersion;
	public static int camera;
	public static PackedInt cameraAngle;
	public static int cameraIndex;
	public static int cameraMode;
	public static PackedInt cameraPitch;
	public static PackedInt cameraTarget;
	public static int cameraTargetId;
	public static PackedInt cameraTargetX;
	public static PackedInt cameraTargetY;
	public static int cameraX;
	public static int cameraY;
	public static PackedInt cameraYaw;
	public static int cameraZ;
	public static int cameraZoom;
	public static int caTick;
	public static String chatFilter;
	public static int chatLines;
	public static int chatMode;
	public static ClanChannelImpl[] clanChannels;
	public static long clearedAt;
	public static int clickCycle;
	public static int clickFlag;
	public static int clickState;
	public static int clickX;
	public static int clickY;
	public static boolean clientFlag;
	public static int clientState;
	public static int clockTicks;
	public static boolean connected;
	public static Object connection;
	public static Object connectionState;
	public static int connectState;
	public static PackedInt cosTable;
	public static int currentAreaId;
	public static int currentIndex;
	public static int currentLevel;
	public static int currentPlane;
	public static ColorCodes currentScriptEvent;
	public static int currentWorld;
	public static int currentWorldId;
	public static int cycle;
	public static int cycleCount;
	public static int cycleDelta;
	public static boolean debugMenuEntries;
	public static Object defaultModelSource;
	public static int defaultScroll;
	public static ModelEntity destEntity;
	public static int destinationX;
	public static int destinationY;
	public static int[] directionAngles;
	public static int directionTicks;
	public static int displayCount;
	public static Object displayList;
	public static Object displayState;
	public static int dragX;
	public static int dragY;
	public static net.runelite.api.hooks.DrawCallbacks drawCallbacks;
	public static int dxTick;
	public static Object entities;
	public static int entityCache;
	public static int entityIndexList;
	public static GrandExchangeOfferData[] entries;
	public static int entryCount;
	public static Object entryState;
	public static ClientEventBuffer eventBuffer;
	public static Object eventQueue;
	public static int excludedPlayerIndex;
	public static boolean extendedResponses;
	public static boolean extraOptionsEnabled;
	public static int fieldOfViewHigh;
	public static int fieldOfViewLow;
	public static boolean flagRaised;
	public static int floorLevel;
	public static int floorOverride;
	public static int focusedActorIndex;
	public static int followedPlayerIndex;
	public static int followIndex;
	public static Object fontProvider;
	public static java.util.HashMap fonts;
	public static int fovClampMaxHigh;
	public static int fovClampMaxLow;
	public static int fovClampMinHigh;
	public static int fovClampMinLow;
	public static int frameCounter;
	public static int frameIntervalNanos;
	public static boolean frameLimitEnabled;
	public static int frameTicks;
	public static int frameTime;
	public static boolean freeCamera;
	public static boolean fullscreenMode;
	public static boolean gameFlag;
	public static int gameState;
	public static int graphicsCycle;
	public static Object graphicsObjects;
	public static Object groundLookup;
	public static GroundState groundStates;
	public static boolean guestMode;
	public static boolean hasCursor;
	public static int hintTarget;
	public static int hostKey;
	public static int hoverIndex;
	public static int hoverX;
	public static int hoverY;
	public static int iconRefreshCycle;
	public static boolean inputLocked;
	public static int inputQueue;
	public static int interactionFlags;
	public static Object inventoryA;
	public static Object inventoryB;
	public static int itemTable;
	public static Object jobQueue;
	public static Object keyboard;
	public static KeyboardState keyBuffer;
	public static KeyEventBuffer keyEvents;
	public static Object keys;
	public static int labelMode;
	public static boolean labelsVisible;
	public static int language;
	public static int lastClickCount;
	public static int lastClickTime;
	public static int lastClickX;
	public static int lastClickY;
	public static int lastIdleTicks;
	public static int lastOp;
	public static int lastPendingB;
	public static long lastTick;
	public static int lastX;
	public static int lastY;
	public static int loaderConfig;
	public static boolean loaderRunning;
	public static boolean loading;
	public static LoadingStage loadingStage;
	public static int localIndex;
	public static int localPlayer;
	public static int localPlayerIndex;
	public static int localPlayers;
	public static int loginAttempts;
	public static int loginFlags;
	public static int loginState;
	public static Stopwatch loginStopwatch;
	public static int logoVariant;
	public static boolean lowMemory;
	public static int mapArchive;
	public static int mapCenterX;
	public static int mapCenterY;
	public static MapChunk mapChunks;
	public static GroundState mapState;
	public static double mapZoom;
	public static boolean mapZoomEnabled;
	public static int markerFlag;
	public static int markerValue;
	public static int markerX;
	public static int markerY;
	public static int maskedSetting;
	public static SectorStore masterIndex;
	public static int masterStore;
	public static int maxPlayers;
	public static int maxScale;
	public static int maxScroll;
	public static int maxZoom;
	public static boolean membersWorld;
	public static int messageTypeBase;
	public static PackedInt minimapAngle;
	public static boolean minimapBlocked;
	public static int minimapCenterX;
	public static int minimapCenterY;
	public static int minimapTarget;
	public static int minimapTargetState;
	public static int minScale;
	public static int minZoom;
	public static Object modeState;
	public static boolean needsRefresh;
	public static Object netQueue;
	public static int npcList;
	public static int objectCache;
	public static boolean offline;
	public static int offsetBase;
	public static boolean opened;
	public static Object options;
	public static int overlayCount;
	public static int overlayIndex;
	public static int ownPlayerIndex;
	public static int packedPosition;
	public static PackedInt packedState;
	public static int[] packetContext;
	public static Object packetSender;
	public static PathFinder pathFinder;
	public static int[] pathXs;
	public static int[] pathYs;
	public static int pendingEvent;
	public static int pendingEvents;
	public static boolean pendingFlag;
	public static Buffer2 pendingInput;
	public static boolean pendingLoad;
	public static int pendingMarker;
	public static EntryPool pendingMenus;
	public static ColorCodes pendingScriptEvent;
	public static int pendingState;
	public static int pendingTarget;
	public static Object pendingTasks;
	public static int pendingTotal;
	public static int pendingX;
	public static int pendingY;
	public static int pitchDelta;
	public static int pitchFloor;
	public static int plane;
	public static int playerIndex;
	public static int playerIndexes;
	public static int playerList;
	public static PlayerSync playerSync;
	public static int playerTable;
	public static int portMode;
	public static boolean postEffects;
	public static Object primaryFlag;
	public static Object projectiles;
	public static int ranking;
	public static int regionTable;
	public static boolean rememberChecked;
	public static boolean rememberUsername;
	public static int removedCount;
	public static int[] removedIndices;
	public static int renderContext;
	public static int renderCycle;
	public static int renderMode;
	public static int renderTick;
	public static Object requestSender;
	public static int resetCounter;
	public static int resetFlag;
	public static long resetTimestamp;
	public static boolean retried;
	public static int revision;
	public static int scaleLimitHigh;
	public static int scaleLimitLow;
	public static int scene;
	public static Iterator sceneList;
	public static boolean sceneLoaded;
	public static SceneLoader sceneLoader;
	public static boolean sceneLoadPending;
	public static Iterator sceneNodes;
	public static WorldViewSet scenes;
	public static Object schedulers;
	public static boolean scriptBlocked;
	public static int scriptQueues;
	public static int scrollCameraTarget;
	public static PackedInt scrollSource;
	public static int scrollSpeed;
	public static int scrollVelocity;
	public static int secondaryCycle;
	public static Object secondaryFlag;
	public static int selectedChunk;
	public static int selectedEntity;
	public static int selectedId;
	public static int selectedIndex;
	public static String selectedName;
	public static int selectedSlot;
	public static int selectedWorld;
	public static int selectedX;
	public static int selectedY;
	public static Object selection;
	public static int selectionState;
	public static boolean sessionActive;
	public static int sessionCount;
	public static long sessionSeed;
	public static Object sessionTimer;
	public static boolean sessionValid;
	public static int settingEntry;
	public static int settingValue;
	public static int[] shakeAmplitude;
	public static int[] shakeCycle;
	public static boolean[] shakeEnabled;
	public static int[] shakeJitter;
	public static int[] shakeSpeed;
	public static boolean showExtraMarkers;
	public static PackedInt sinTable;
	public static boolean[] slotFlags;
	public static int[] slots;
	public static Object socialCache;
	public static SortOrder sortOrder;
	public static Object soundNodes;
	public static Object soundPlayer;
	public static int spriteArchive;
	public static Object spriteDefCache;
	public static Archive spritesArchive;
	public static int spriteSetId;
	public static int stateCounter;
	public static boolean stateFlag;
	public static int stateMode;
	public static String targetAction;
	public static int targetDirection;
	public static int targetEntity;
	public static int targetEntryId;
	public static int targetFlag;
	public static boolean targetMode;
	public static String targetName;
	public static PackedInt targetPitch;
	public static int targetX;
	public static int targetY;
	public static PackedInt targetYaw;
	public static int timeoutA;
	public static int timeoutB;
	public static int timeoutC;
	public static int timeoutD;
	public static int timeoutE;
	public static boolean toggleFlag;
	public static int totalWeight;
	public static boolean trackedIds;
	public static Object uiState;
	public static int updatedActorCount;
	public static int[] updatedActorIndices;
	public static java.util.function.IntPredicate updateFilter;
	public static boolean useAltState;
	public static String username;
	public static int viewCount;
	public static int viewHeight;
	public static int viewId;
	public static int viewIndex;
	public static boolean viewOpen;
	public static Object viewport;
	public static int viewportHeight;
	public static int viewportWidth;
	public static int viewportX;
	public static int viewportY;
	public static int viewportZoom;
	public static PackedInt viewRef;
	public static int viewScale;
	public static int viewState;
	public static int viewTotal;
	public static int viewWidth;
	public static int viewX;
	public static int viewY;
	public static int wheelRotation;
	public static Object widgetCache;
	public static boolean widgetQuery;
	public static EntryComparator worldComparator;
	public static int worldFlagged;
	public static int worldList;
	public static int worldMembership;
	public static int worldNumber;
	public static int worldTick;
	public static SceneNode worldView;
	public static WorldViewManager worldViews;
	public static int yawDelta;
	public static int yawOffset;
	public static int zoom;
	public static int zoomHeight;
	public static int zoomWidth;
}
