/*
 * Samples three ClientState2 values about every 50 ms into three parallel fixed-size arrays, and
 * also holds unrelated static client helpers. The instance loops (run and its copies) spin while
 * running is true. Under lock they write one key, value and timestamp into the slot chosen by
 * sampleCount, advance sampleCount, and stop writing once the capacity check fails, though they
 * keep polling. The static helpers check chat characters, lay out an entry and its children with a
 * width and height chosen from scroll or base size, and build the title screen from two archives.
 * Every helper rethrows RuntimeException through ErrorWrapper.wrap with a short method tag.
 */
package unnamed;

import java.util.ArrayList;

public class SampleRecorder implements Runnable {
	static final int BUFFER_SIZE = 57;

	/**
	 * Runs the same sampling loop as run on a given recorder, but indexes the three arrays with
	 * different multipliers of sampleCount; it blocks until another thread clears
	 * recorder.running.
	 */
	public static void pumpSamples(SampleRecorder recorder) {
		while (recorder.running) {
			// The lock keeps a slot write and its sampleCount advance together, so a reader
			// holding the same lock never sees a half-written sample.
			synchronized (recorder.lock) {
				if (-1727587987 * recorder.sampleCount < 500) {
					recorder.keys[-501509802 * recorder.sampleCount] = 1774637175 * ClientState2.pendingB;
					recorder.values[recorder.sampleCount * -1089102303] = ClientState2.idleTicks * -136891291;
					recorder.timestamps[recorder.sampleCount * -626276530] = ClientState2.lastReleaseTime * -9034965962829511037L;
					recorder.sampleCount += 1090348513;
				}
			}

			// The sleep is outside the synchronized block, so the lock is only held for the brief
			// write.
			ArrayDefinition.sleepMillis(50L);
		}

	}

	/**
	 * Rejects ISO control characters first, then accepts alphanumerics, then anything in
	 * allowedSymbols or allowedExtras, otherwise false; for example a newline is false, a letter
	 * is true without touching either table. Any guard of 1 or more throws instead of returning.
	 */
	static final boolean isChatChar(char character, byte guard) {
		try {
			if (Character.isISOControl(character)) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				return false;
			}

			if (ChatMode.isAlphanumeric(character, -303180714)) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				return true;
			}

			// Linear scans, so cost grows with the table lengths; an empty table just falls
			// through.
			char[] symbols = ChatCharacters.allowedSymbols;

			for (int i = 0; i < symbols.length; ++i) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				if (symbols[i] == character) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			char[] extras = ChatCharacters.allowedExtras;

			for (int j = 0; j < extras.length; ++j) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				if (character == extras[j]) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.ao(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			while (this.running) {
				synchronized (this.lock) {
					// When the product reaches 500 the sample is dropped silently and the loop
					// keeps sleeping and polling until running goes false.
					if (-1089102303 * this.sampleCount < 500) {
						this.keys[-1089102303 * this.sampleCount] = 522692469 * ClientState2.pendingB;
						this.values[this.sampleCount * -1089102303] = ClientState2.idleTicks * -136891291;
						this.timestamps[-1089102303 * this.sampleCount] = ClientState2.lastReleaseTime * -9034965962829511037L;
						this.sampleCount += 1090348513;
					}
				}

				ArrayDefinition.sleepMillis(50L);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.run(" + ')');
		}
	}

	public void sampleLoop() {
		while (this.running) {
			synchronized (this.lock) {
				if (-1089102303 * this.sampleCount < 500) {
					this.keys[-1089102303 * this.sampleCount] = 522692469 * ClientState2.pendingB;
					this.values[this.sampleCount * -1089102303] = ClientState2.idleTicks * -136891291;
					this.timestamps[-1089102303 * this.sampleCount] = ClientState2.lastReleaseTime * -9034965962829511037L;
					this.sampleCount += 1090348513;
				}
			}

			ArrayDefinition.sleepMillis(50L);
		}

	}

	/**
	 * Same polling shape as run, but with its own bound and index multipliers and a subtracting
	 * update of sampleCount.
	 */
	public void drainSamples() {
		while (this.running) {
			synchronized (this.lock) {
				if (911136002 * this.sampleCount < -1325468707) {
					this.keys[-1089102303 * this.sampleCount] = 1592888255 * ClientState2.pendingB;
					this.values[this.sampleCount * 1070621509] = ClientState2.idleTicks * -136891291;
					this.timestamps[this.sampleCount * -1463905913] = ClientState2.lastReleaseTime * -9034965962829511037L;
					this.sampleCount -= 1360030898;
				}
			}

			ArrayDefinition.sleepMillis(50L);
		}

	}

	public void sampleLoopAlt() {
		while (this.running) {
			synchronized (this.lock) {
				if (-1089102303 * this.sampleCount < 500) {
					this.keys[-720027165 * this.sampleCount] = 522692469 * ClientState2.pendingB;
					this.values[this.sampleCount * -1089102303] = ClientState2.idleTicks * -873234247;
					this.timestamps[this.sampleCount * 1148719697] = ClientState2.lastReleaseTime * -9034965962829511037L;
					this.sampleCount += 1090348513;
				}
			}

			ArrayDefinition.sleepMillis(50L);
		}

	}

	static void clearCaches(int guard) {
		try {
			HintArrow.clearFrames();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.aa(" + ')');
		}
	}

	/**
	 * Returns entryCount times the multiplier, minus one; with a product of 0 the result is -1.
	 */
	public static int getSettingIndex(int guard) {
		try {
			return SettingsState.entryCount * -410092193 - 1;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.bf(" + ')');
		}
	}

	/**
	 * Width and height take scrollWidth and scrollHeight when their products are non-zero, else
	 * the base width and height. Both child updates and any opened sub-interface are laid out in
	 * that box. A guard of 1 or more either throws or returns before any layout.
	 */
	public static void renderEntity(CacheEntry[] entries, CacheEntry entry, boolean force, PathController pathController, EntityQueues queues, byte guard) {
		try {
			int widthValue;
			// an explicit override wins over the default size
			if (1464527827 * entry.scrollWidth != 0) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				widthValue = 1464527827 * entry.scrollWidth;
			} else {
				widthValue = -496094781 * entry.width;
			}

			int width = widthValue;
			int heightValue;
			if (-676250851 * entry.scrollHeight != 0) {
				if (guard >= 1) {
					return;
				}

				heightValue = entry.scrollHeight * -676250851;
			} else {
				heightValue = -1048431289 * entry.height;
			}

			int height = heightValue;
			// Updates the slice firstChild..lastChild of the shared entries array under this
			// entry's id. The extra children array, if present, is then passed as a whole range
			// with child index -1.
			OrderComparator.updateEntities(entries, -533887235 * entry.firstChild, 1589411981 * entry.lastChild, 1907556135 * entry.id, entry.childIndex * 2057272963, width, height, force, pathController, queues, (byte) -33);
			if (entry.children != null) {
				OrderComparator.updateEntities(entry.children, 0, entry.children.length - 1, 1907556135 * entry.id, -1, width, height, force, pathController, queues, (byte) -122);
			}

			// Only static entries (child index -1) look up the sub-interface opened in them by id.
			if (-1 == entry.childIndex * 2057272963) {
				MenuRenderer menuRenderer = (MenuRenderer) ComponentRegistry.lookup(pathController.waypoints, 1907556135 * entry.id);
				if (null != menuRenderer) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					InterfaceManager.layoutGroup(-1626020885 * menuRenderer.groupId, width, height, force, pathController, queues, -2737430);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.ao(" + ')');
		}
	}

	/**
	 * The client hooks bracket the work, and afterLoadTitleScreen runs on both the early-return
	 * and the full path. Once ValueType.initialized is set, later calls only switch to client
	 * index 4 when asked and skip all loading.
	 */
	static void loadTitleScreen(Archive3 primaryArchive, Archive3 spriteArchive, ObjectDefinition definition, boolean clearInput, int clientIndex, int stage) {
		client.beforeLoadTitleScreen(primaryArchive, spriteArchive, definition, clearInput, clientIndex);
		try {
			if (ValueType.initialized) {
				if (stage == 511509751) {
					throw new IllegalStateException();
				}

				if (4 == clientIndex) {
					if (stage == 511509751) {
						throw new IllegalStateException();
					}

					SpriteOrderComparator.setClientIndex(4, (byte) 0);
				}

				client.afterLoadTitleScreen(primaryArchive, spriteArchive, definition, clearInput, clientIndex);
				return;
			}

			if (clientIndex == 0) {
				if (stage == 511509751) {
					throw new IllegalStateException();
				}

				WorldMap.resetLoginScreen(clearInput, (byte) 100);
			} else {
				SpriteOrderComparator.setClientIndex(clientIndex, (byte) 0);
			}

			DrawHelper.reset();
			// The mirror is drawn right of the original further down, so it must be built from the
			// decoded image before any drawing.
			Checks2.titleImage = ModelDecoder.decode(primaryArchive.getFile("title.jpg", "", -87370777), -1225206868);
			Checksums.titleImageMirror = Checks2.titleImage.mirrored();
			NodeList.selectLogoSprite(spriteArchive, -434329027 * client.currentWorldFlags, -202831499);
			ButtonImages.titleBox = SpriteLoader.loadSprite(spriteArchive, "titlebox", "", -1822608308);
			ValueComparator.skin = SpriteLoader.loadSprite(spriteArchive, "titlebutton", "", -799702455);
			IconSet.largeTitleButton = SpriteLoader.loadSprite(spriteArchive, "titlebutton_large", "", -564686653);
			Definitions.playNowText = SpriteLoader.loadSprite(spriteArchive, "play_now_text", "", -1525258925);
			SpriteLoader.loadSprite(spriteArchive, "titlebutton_wide42,1", "", -1489270502);
			TextEntry2.sortedItems = CameraState.loadRecords(spriteArchive, "runes", "", 1839828494);
			TintDefinition.titleMuteSprites = CameraState.loadRecords(spriteArchive, "title_mute", "", 2058090478);
			FontBold.radioButtonState0 = SpriteLoader.loadSprite(spriteArchive, "options_radio_buttons,0", "", -917979947);
			HttpMethod.radioButtonState4 = SpriteLoader.loadSprite(spriteArchive, "options_radio_buttons,4", "", -1130067601);
			CameraX.radioButtonState2 = SpriteLoader.loadSprite(spriteArchive, "options_radio_buttons,2", "", -893457404);
			BitUtil.radioButtonState6 = SpriteLoader.loadSprite(spriteArchive, "options_radio_buttons,6", "", -1509292817);
			// Sizes for the radio buttons come from state 0, so that sprite must load before these
			// two lines or they throw.
			AnimationState.counter = FontBold.radioButtonState0.width * -2056538623;
			ObjectDefinitionCache.radioButtonHeight = 1640612947 * FontBold.radioButtonState0.height;
			Archive.titleDefinitions = new Definitions(TextEntry2.sortedItems, definition.colorGrid);
			// Only with clearInput are the input text and the 8-line buffer reset, so a reload
			// without it keeps typed text.
			if (clearInput) {
				if (stage == 511509751) {
					throw new IllegalStateException();
				}

				ChatStore.primaryInput = "";
				client.resetInput(-1);
				ChatStore.setText("");
				ChatStore.lines = new String[8];
				ChatStore.lineCount = 0;
			}

			HeapQueue.lastSerial = 0;
			BufferUtil.cachedText = "";
			ChatStore.titleVisible = true;
			ChatStore.pendingUpdate = false;
			RestThreadFactory.startMainScape((byte) -92);
			ListingAvailability.clearEntries(-1915678281);
			TitleControls.instance.setActive(false, 2094211874);
			// Set before layout and drawing, so a failure below still leaves the screen marked as
			// loaded for later calls.
			ValueType.initialized = true;
			client.refreshLayout(-1);
			// center the 765 wide title area in the canvas
			ChatStore.xPadding = (-804048179 * ItemRegistry.canvasWidth - 765) / 2 * -647764897;
			ChatStore.loginBoxX = ChatStore.xPadding * -47902799 + 1709155862;
			ValueType.counter = 1669872388 + -994935253 * ChatStore.loginBoxX;
			Checks2.titleImage.drawAt(525563807 * ChatStore.xPadding, 0);
			Checksums.titleImageMirror.drawAt(382 + ChatStore.xPadding * 525563807, 0);
			// 382 is the integer half of 765, so the mirror starts at the area's middle and the
			// logo is centered on it at y = 18.
			IndexedSprite.draw(ImageRefs.logoSprite, 382 + 525563807 * ChatStore.xPadding - ImageRefs.logoSprite.width / 2, 18);
			client.afterLoadTitleScreen(primaryArchive, spriteArchive, definition, clearInput, clientIndex);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cv.ao(" + ')');
		}
	}

	public static ArrayList getMessages(MessageHolder holder) {
		return holder.pageData.items;
	}

	/**
	 * Guards sampleCount and the three arrays; only the sampling loops take it.
	 */
	Object		lock;
	/**
	 * Set true at construction; the loops exit only after another thread sets it false, checked
	 * once per 50 ms pass.
	 */
	boolean		running;
	int			sampleCount;
	int[]		keys;
	static final int		FLAG_MASK = 1076101438;
	int[]		values;
	long[]		timestamps;
	static Sprite[]	entries;

	SampleRecorder() {
		this.running = true;
		this.lock = new Object();
		this.sampleCount = 0;
		// All three arrays share capacity 500, matching the bound checked in run.
		this.keys = new int[500];
		this.values = new int[500];
		this.timestamps = new long[500];
	}
}
