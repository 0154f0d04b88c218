/*
 * Keeps one actor's health bar as a list of timed updates: put appends, getHealthBar picks the one
 * to draw for a cycle and trims finished ones, isExpired reports an empty list, and reset empties
 * and unlinks it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A health bar on an actor: its definition and its updates, newest last. The statics hold the
 * cosine table (65536 * cos over 2048 steps a turn), the camera position the scene is drawn from
 * (stored multiplied, read as cameraY * 954593417 and cameraZ * 954593417), the client version
 * string and the chat message id counter.
 */
public class HealthBar extends LinkedNode2 {
	public static int cameraY;
	public static int cameraZ;
	public static String versionString;
	static int lastId;
	/**
	 * The mouse recorder running while logged in (its samples are dropped on logout).
	 */
	static SampleRecorder mouseRecorder;

	public final HealthBarDefinition definition;
	final ArrayList updates = new ArrayList();

	public HealthBar(HealthBarDefinition definition) {
		this.definition = definition;
	}

	public static int cos(int angle, int check) {
		// angle & 2047 wraps any angle into the table, so 2048 gives 0 and -1 gives 2047; check is
		// ignored.
		return ClientState.curveTable[angle & 2047];
	}

	/**
	 * A new chat message id each call.
	 */
	public static int nextId(int check) {
		// This is a pre-increment, so the first id handed out is 1.
		return ++lastId;
	}

	/**
	 * Adds a change from health to healthEnd starting at startCycle and taking duration cycles.
	 */
	public void put(int startCycle, int health, int healthEnd, int duration) {
		// HealthBarUpdate takes the end value before the duration and the start value last, so the
		// arguments are passed in that order.
		this.updates.add(new HealthBarUpdate(startCycle, healthEnd, duration, health));
	}

	/**
	 * The latest update that has started by cycle, or null when none has. Once its change and the
	 * definition's stay are over, it goes with the ones before it (the bar expires when none is
	 * left).
	 */
	public HealthBarUpdate getHealthBar(int cycle, int check) {
		// Walks from the newest, so updates that have not started yet are passed over and the
		// newest started one wins.
		for (int i = this.updates.size() - 1; i >= 0; --i) {
			HealthBarUpdate update = (HealthBarUpdate) this.updates.get(i);
			if (update.startX * -1667533519 <= cycle) {
				// Example: start 100, duration 10 and stay 70 give 180, so the update shows up to
				// cycle 180, and at 181 it and every older one are cleared.
				if (update.startX * -1667533519 + update.height * 1954907043 + this.definition.stay * 1439406117 < cycle) {
					this.updates.subList(0, i + 1).clear();
					return null;
				}
				return update;
			}
		}
		return null;
	}

	/**
	 * True when the bar has no update left to show.
	 */
	public boolean isExpired(short check) {
		return this.updates.isEmpty();
	}

	/**
	 * Drops the bar's updates and takes it off the actor's list.
	 */
	public void reset() {
		this.updates.clear();
		this.unlink();
	}

	/**
	 * The slot of the open menu's top entry, the one a left click runs; -1 for an empty menu.
	 */
	static int find(int check) {
		int count = client.pendingMenus.count * -1418998637;
		// Example: three entries give slot 2.
		return count > 0 ? count - 1 : -1;
	}
}
