/*
 * Ties one CacheEntry to state callbacks. setLevel, begin and end each build a ScriptEvent from
 * the entry's definition params through ActionBuilder and send it on client.scriptQueues, and they
 * do nothing when params is null. The three differ only in the constants given to create and send.
 * Static helpers test a tile flag, clear waypoint objects after a CREATE packet, and refresh
 * Cache.soundLevels from the preference size.
 */
package unnamed;

import java.util.ArrayList;

final class ItemCallback implements StateListener {
	
	
    static final String ITEM_ROOM_KEY = "cfWaitingRoom";
	public static final int MAX_STACK = 128;
	static final int NONE = 0;
	static final int ITEM_LIMIT = 40;
	final CacheEntry item;
    static TileRules tileRules;

	ItemCallback(CacheEntry entry) {
		item = entry;
	}

	@Override
	public void setLevel(int check) {
		try {
			// check must not be 793393268 when params exist, or this throws.
			if (CacheEntry.getDefinition(item, (byte) 19).params != null) {
				if (check == 793393268) {
					throw new IllegalStateException();
				}
				ScriptEvent action = ActionBuilder.create(item, 879551279)
						.withArgs(
								CacheEntry.getDefinition(item, (byte) 19).params,
								(byte) 2)
						.build(-153551400);
				client.scriptQueues.send(action, 1911003336);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ca.ax(" + ')');
		}
	}

	@Override
	public void begin() {
		if (CacheEntry.getDefinition(item, (byte) 19).params != null) {
			ScriptEvent action = ActionBuilder.create(item, 1486676694)
					.withArgs(
							CacheEntry.getDefinition(item, (byte) 19).params,
							(byte) 2)
					.build(-153551400);
			client.scriptQueues.send(action, 1866862743);
		}
	}

	@Override
	public void end() {
		if (CacheEntry.getDefinition(item, (byte) 19).params != null) {
			ScriptEvent action = ActionBuilder.create(item, 1434934955)
					.withArgs(
							CacheEntry.getDefinition(item, (byte) 19).params,
							(byte) 2)
					.build(-153551400);
			client.scriptQueues.send(action, 1997397240);
		}
	}

	/**
	 * The tile rules in force (VolumePreferences.setCurrentRules).
	 */
	static TileRules currentRules;

	static boolean shouldRaise(SceneNode scene, int plane, int x,
			int y, int check) {
		try {
			if (plane < 3) {
				if (check != -1990886772) {
					throw new IllegalStateException();
				}
				// Only layer 1 of tileFlags is read, whatever plane is. Flags 6 give 6 & 2 = 2 and
				// true; flags 5 give 0 and false. A plane of 3 or higher returns false without
				// reading, and a lower plane requires check to be -1990886772.
				if ((scene.tileFlags[1][x][y] & 0x2) == 2) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ca.co(" + ')');
		}
	}

	static final void syncWorldObjects(int check) {
		try {
			CachedPoolEntry packet = (CachedPoolEntry.create(
					PacketType.CREATE, client.connection.cipher, 1983292889));
			client.connection.send(packet, (byte) -48);
			// ScriptStack stays suspended from the packet send until the waypoints have been
			// handed to removeAll.
			ScriptStack.suspended = true;
			ArrayList<MenuRenderer> found = new ArrayList<MenuRenderer>();
			for (MenuRenderer menuobject = ((MenuRenderer) ChatIndex.current.waypoints.first()); null != menuobject;menuobject = ((MenuRenderer) ComponentRegistry
					.next(ChatIndex.current.waypoints))) {
				if (check == 1464297736) {
					throw new IllegalStateException();
				}
				if (0 == 1606439453 * menuobject.mode
						|| 3 == 1606439453 * menuobject.mode) {
					found.add(menuobject);
				}
			}
			// Removal runs in a second loop, after the first()/next() walk over waypoints has
			// finished.
			for (MenuRenderer menuobject : found) {
				ChatIndex.renderer.removeEntity(menuobject, true, ChatIndex.current,
						1325114991);
			}
			ComponentRegistry.removeAll(ChatIndex.current.waypoints);
			ScriptStack.suspended = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ca.ga(" + ')');
		}
	}

	static ModelDecoder getDefaultMode(int unused) {
		try {
			return ModelDecoder.DEFAULT;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ca.ax(" + ')');
		}
	}

	static final void sendWidgetUpdate(int unused) {
		try {
			// Width and height are read from MathUtils4.preferences at call time.
			Cache
					.refresh(Cache.soundLevels,
							(MathUtils4.preferences.getWidth(1293056075)),
							(MathUtils4.preferences.getHeight(1312437372)),
							(short) -21698);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ca.gt(" + ')');
		}
	}
}
