/*
 * Two separate parts share this class: a comparator whose typed compare does the work behind the
 * raw Comparator method, and a static draw helper that finds a player's slot before rendering it.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders a solver's queued tasks by their sort value, lowest first.
 */
public class SortKeyComparator implements Comparator {
	SortKeyComparator() {
	}

	public int compare(SortKey first, SortKey second) {
		// Integer.compare avoids the overflow that subtracting two large values could cause.
		return Integer.compare(first.sortValue * 310741967, second.sortValue * 310741967);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compare((SortKey) first, (SortKey) second);
	}

	/**
	 * Draws the overhead layer of one player (the local or the hovered one), which drawSceneLabels
	 * leaves out of its pass over the players so that these end up on top; -1 draws nothing.
	 */
	static void drawMarkerLayer(int index, int x, int y, int width, int height, int tick, int unused) {
		if (index < 0) {
			return;
		}

		SceneNode scene = ClientState2.world;
		Actor3 actor = (Actor3) scene.playerMap.getNode(index);
		if (actor == null) {
			return;
		}

		PlayerSync players = client.playerSync;
		// The slot passed to renderActor is the player's position in activeIndices, found by a
		// linear search. A player in the map but not among the active indices draws nothing.
		for (int slot = 0; slot < players.activeCount * 1277709427; ++slot) {
			if (players.activeIndices[slot] == index) {
				ModelLoader2.renderActor(scene, actor, slot, x, y, width, height, tick, 2078970487);
				return;
			}
		}
	}
}
