/*
 * Extends the component cache with interface state that the client queries every frame. Components
 * are looked up by id through ArchiveCache.resolveEntry. Their ids, child indexes and parent ids
 * are stored multiplied, so each read multiplies them back. Visibility walks parent links up to a
 * root whose parent id is -1. Press and drag state lives in clickHandler. Open sub-interfaces live
 * in waypoints, where each node's hash holds the parent group in the bits from 16 up.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The interface state of the client on top of the loaded component groups: the open root group
 * (pendingState, stored *1986038161 and read *-1661773967, -1 for none), the sub-interfaces opened
 * in components (waypoints, keyed by component id), the drag and cursor state, the hovered
 * selection, and the click masks the server set on components.
 */
public class PathController extends ArchiveCache {
	/**
	 * -1 in stored form: -1 * 1986038161 is -1986038161.
	 */
	int pendingState = -1986038161;
	ComponentRegistry waypoints = new ComponentRegistry(8);
	/** Click masks keyed by (component id << 32) + child index, overriding CacheEntry.flags. */
	ComponentRegistry flagTable = new ComponentRegistry(512);
	ClickHandler clickHandler = new ClickHandler();
	SelectionState selection = new SelectionState();
	/** Set while the thumb of a scrollbar is held. */
	boolean hidden;
	/** Which components take key shortcuts: 0 all, 2 those of group pathState, 3 component pathState. */
	int moveCount;
	int pathState;
	/** The component showing the game view (content type 1337). */
	CacheEntry hovered;
	/** The "continue" component clicked whose answer the server has not sent yet. */
	CacheEntry continueTarget;
	/** Sprites dropped with the other static caches (ChatLineComparator.clearCaches). */
	static Sprite[] sprites;

	public PathController(Archive3 archive, Archive3 spareArchive, Archive3 keyArchive, Archive3 patchArchive, Archive3 auxArchive) {
		super(archive, spareArchive, keyArchive, patchArchive, auxArchive);
	}

	public ClickHandler getCursor(int check) {
		return this.clickHandler;
	}

	public SelectionState getSelection(byte check) {
		return this.selection;
	}

	/**
	 * The click mask of a component: the one the server set for it, else the decoded one.
	 */
	public int getFlags(CacheEntry entry, int check) {
		// Key example: component id 5 with child 2 gives (5 << 32) + 2, and child index -1 gives
		// (5 << 32) - 1.
		IntNode node = (IntNode) this.flagTable.get(((long) (entry.id * 1907556135) << 32) + (long) (entry.childIndex * 2057272963));
		return null != node ? node.value : entry.flags;
	}

	/**
	 * The verb of a component that can be used on others, or null when its mask allows no target.
	 */
	public String getTargetName(CacheEntry entry, byte check) {
		// extractField takes one field of the mask; zero means the component may not be used on
		// anything.
		if (0 == ArchiveCache.extractField(this.getFlags(entry, -1823875265), 1339014285)) {
			return null;
		}
		// An empty verb counts as no verb.
		return null == entry.spellName || entry.spellName.isEmpty() ? null : entry.spellName;
	}

	/**
	 * Whether the frame walk handles the component: the component being dragged is handled at the
	 * drag's position, not in its layer.
	 */
	public boolean isValidTarget(CacheEntry entry, byte check) {
		return !this.clickHandler.dragging || entry != this.clickHandler.draggedComponent;
	}

	/**
	 * Whether the component or one of the layers above it is hidden.
	 */
	public boolean isTileVisible(CacheEntry entry, byte check) {
		// Walks from the component up through its parents; a parent that no longer resolves ends
		// the walk as null.
		for (CacheEntry current = entry; null != current; current = ArchiveCache.resolveEntry(this, current.parentId * 61604081, 1583207365)) {
			if (current.hidden) {
				return true;
			}
			// Stops at the root, whose parent id is -1, without looking that id up.
			if (-1 == current.parentId * 61604081) {
				break;
			}
		}
		return false;
	}

	/**
	 * Whether the component with that id is loaded and shown (neither it nor a layer above it
	 * hidden).
	 */
	public boolean isVisible(int id, byte check) {
		CacheEntry entry = ArchiveCache.resolveEntry(this, id, 1583207365);
		return null != entry && !this.isTileVisible(entry, check);
	}

	/**
	 * Whether the component with that id is loaded and hidden, itself or by a layer above it.
	 */
	public boolean isHidden(int id, short check) {
		CacheEntry entry = ArchiveCache.resolveEntry(this, id, 1583207365);
		return null != entry && this.isTileVisible(entry, (byte) 0);
	}

	/**
	 * Whether a sub-interface is open in the component with that id.
	 */
	public boolean isActive(int id, int check) {
		return null != this.waypoints.get((long) id);
	}

	/**
	 * While a component is dragged, the others take no presses or hovers.
	 */
	public boolean isCursorLocked(int check) {
		return this.clickHandler.dragging;
	}

	/**
	 * The component being dragged, or null.
	 */
	public CacheEntry getCurrentTile(short check) {
		return this.clickHandler.draggedComponent;
	}

	/**
	 * Whether a "continue" may be sent: none is waiting for the server.
	 */
	public boolean isAvailable(byte check) {
		return null == this.continueTarget;
	}

	/**
	 * Marks the "continue" component as sent, until the server answers.
	 */
	public void apply(CacheEntry entry, byte check) {
		this.continueTarget = entry;
	}

	/**
	 * Whether a press on a component is in progress.
	 */
	public boolean isBusy() {
		return this.clickHandler.active;
	}

	/**
	 * The per-frame work of one component outside the frame walk.
	 */
	public void process(CacheEntry entry) {
		CacheEntry.updateInputComponent(entry, this, 0);
	}

	/**
	 * A new sub-interface cancels any press in progress and answers a waiting "continue".
	 */
	public void invalidate(int check) {
		this.clickHandler.reset(322296520);
		this.continueTarget = null;
	}

	/**
	 * Closes the sub-interfaces opened in the components of group, with their own groups.
	 */
	public void releaseGroup(int group, int check) {
		ArrayList<MenuRenderer> found = new ArrayList<MenuRenderer>();
		// Matches are gathered before any is unlinked, so the walk over waypoints never meets a
		// node removed under it.
		for (LinkedNode2 node = this.waypoints.first(); null != node; node = this.waypoints.nextNode()) {
			if ((int) (node.hash >>> 16) == group) {
				found.add((MenuRenderer) node);
			}
		}
		for (MenuRenderer menu : found) {
			// groupId, read through its multiplier, is the group opened in that component.
			int child = -1626020885 * menu.groupId;
			menu.unlink();
			this.clearGroup(child, check);
			// Each node is unlinked before the recursive call, so it is handled only once, even
			// when groups open inside one another.
			this.releaseGroup(child, check);
		}
	}

	/**
	 * Starts a press on a component the mask lets the mouse drag; offsetX and offsetY are where it
	 * was grabbed.
	 */
	public static boolean tryDrag(PathController controller, CacheEntry entry, int offsetX, int offsetY, int check) {
		// Either a drag bit in the click mask or a drag listener is enough to start the press.
		if (!Scheduler.isFlagSet(controller.getFlags(entry, -1823875265), 1500525873) && null == entry.dragListener) {
			return false;
		}
		controller.clickHandler.press(entry, offsetX, offsetY);
		return true;
	}

	/**
	 * The component as its group holds it now, or null once it was removed or its group closed.
	 */
	public static CacheEntry resolveTarget(PathController controller, CacheEntry entry, int check) {
		CacheEntry current = ArchiveCache.resolveEntry(controller, entry.id * 1907556135, 779099100);
		// childIndex -1 means the component itself, so the resolved component is returned.
		if (null == current || -1 == entry.childIndex * 2057272963) {
			return current;
		}
		// A stale child index, such as 4 when the group now has 3 children, gives null instead of
		// throwing.
		if (null == current.children || entry.childIndex * 2057272963 >= current.children.length) {
			return null;
		}
		return current.children[entry.childIndex * 2057272963];
	}

	/**
	 * Replays a click at (x, y): the click state of this frame points there with the left button.
	 */
	public static void moveTo(int x, int y, byte check) {
		// The stored click state, x and y are all set together, so this frame's click handling
		// sees one consistent press.
		ClientState2.clickStateA = 529054665;
		ClientState2.clickStateB = x * 453525519;
		ClientState2.focusCount = y * -1807191599;
	}
}
