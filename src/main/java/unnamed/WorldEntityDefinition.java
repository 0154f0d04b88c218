/*
 * Caches one definition per id in a shared map. lookup returns the registered definition, or else
 * creates, registers and returns an empty one, so repeated lookups of an id give the same object.
 */
package unnamed;

import java.util.HashMap;

/**
 * A world entity's definition, by id: what the minimap draws for it (sprite, null for nothing).
 * Definitions are registered as they load; an id with none yet gets an empty one.
 */
public class WorldEntityDefinition {
	static final HashMap definitions = new HashMap();
	/**
	 * The canvas the game draws on.
	 */
	public static java.awt.Canvas canvas;
	final int id;
	Sprite sprite;
	/**
	 * Whether the entity can be clicked: its tag in the parent scene is then solid.
	 */
	public boolean interactive;
	/**
	 * The area the entity belongs to; PathFinder2.isReachable (no caller) compares its id with
	 * client.currentAreaId. Nothing sets it.
	 */
	Area area;

	static final class Area {
		int id;
	}

	WorldEntityDefinition(int id) {
		this.id = id;
	}

	public static WorldEntityDefinition lookup(int id, int check) {
		// The lock covers both the get and the put, so two threads looking up a new id still share
		// one definition.
		synchronized (definitions) {
			WorldEntityDefinition definition = (WorldEntityDefinition) definitions.get(id);
			if (definition == null) {
				definition = new WorldEntityDefinition(id);
				definitions.put(id, definition);
			}
			return definition;
		}
	}

	public Sprite getSprite(int check) {
		return this.sprite;
	}
}
