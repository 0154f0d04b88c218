/*
 * Tracks one press from grab to drop. press resets the state and records the grab point. During
 * the frame walk, enter records the pressed component's position and that of its layer, and mark
 * records the component under the mouse. tick counts the cycles held, and the getters multiply the
 * scaled fields back. A second press discards the first, since press starts with reset.
 */
package unnamed;

/**
 * The press in progress on an interface component and the component it may drag: where it was
 * grabbed, where it and the layer holding it sit on screen, how many cycles the button has been
 * held, and the component it would be dropped on. The frame walk reports positions through enter
 * and mark; InterfaceManager turns the state into drag events. Int fields are stored multiplied:
 * grabOffsetX *1970460037, grabOffsetY *993923057, boundsX *1905929281, boundsY *-934566283,
 * startX *1544925957, startY *-1154405403, dragTicks *1789731805 (read keys).
 */
public class ClickHandler {
	boolean active;
	boolean dragging;
	CacheEntry draggedComponent;
	/** The layer the dragged component is kept inside. */
	CacheEntry boundsComponent;
	CacheEntry dropTarget;
	int grabOffsetX;
	int grabOffsetY;
	int boundsX;
	int boundsY;
	int startX;
	int startY;
	int dragTicks;

	public ClickHandler() {
	}

	/**
	 * Starts a press on entry, grabbed at (offsetX, offsetY) inside it.
	 */
	void press(CacheEntry entry, int offsetX, int offsetY) {
		// Resetting first keeps a layer, drop target, drag flag or held count from an earlier
		// press from carrying over.
		this.reset(322296520);
		this.active = true;
		this.draggedComponent = entry;
		this.grabOffsetX = offsetX * -5645491;
		this.grabOffsetY = offsetY * -790560495;
	}

	/**
	 * Records the screen position of a component the frame walk reached: the pressed component's
	 * own position, and that of the layer holding it.
	 */
	public void enter(CacheEntry entry, int x, int y, int check) {
		// With no pressed component, nothing is recorded.
		if (null == this.draggedComponent) {
			return;
		}
		// Compares by identity, so only the very component pressed matches.
		if (entry == this.draggedComponent) {
			this.startX = x * -98819635;
			this.startY = y * -463660563;
		} else if (entry.id * 1907556135 == this.draggedComponent.parentId * 61604081 && -1 == entry.childIndex * 2057272963) {
			// Taken only when entry's id equals the dragged component's parent id and its
			// childIndex reads -1; a later frame overwrites it with the newer position.
			this.boundsComponent = entry;
			this.boundsX = x * 2143806401;
			this.boundsY = y * 1215592925;
		}
	}

	/**
	 * The component under the mouse that takes drops.
	 */
	public void mark(CacheEntry entry, int check) {
		// Each call overwrites the target, so the last component marked wins until clearMarks sets
		// it back to null.
		this.dropTarget = entry;
	}

	public static void clearMarks(ClickHandler handler, byte check) {
		handler.dropTarget = null;
	}

	public void reset(int check) {
		this.active = false;
		this.dragging = false;
		this.draggedComponent = null;
		this.boundsComponent = null;
		this.dropTarget = null;
		// The grab offsets and both positions keep their old values; only the flags, the
		// components and the held count are reset.
		this.dragTicks = 0;
	}

	public boolean isActive(int check) {
		return this.active;
	}

	public void tick(byte check) {
		// Adds the step to the stored count; getHeldCycles and validate multiply it back.
		this.dragTicks += -1106424715;
	}

	public int getHeldCycles(byte check) {
		return this.dragTicks * 1789731805;
	}

	public int getPressedX(byte check) {
		// A grab offset is measured inside the dragged component, as press set it.
		return this.grabOffsetX * 1970460037;
	}

	public int getPressedY(int check) {
		return this.grabOffsetY * 993923057;
	}

	public boolean hasDraggedComponent(byte check) {
		return null != this.draggedComponent;
	}

	public boolean hasSourceComponent(int check) {
		return null != this.boundsComponent;
	}

	public CacheEntry getDraggedComponent(int check) {
		return this.draggedComponent;
	}

	public CacheEntry getSourceComponent(int check) {
		return this.boundsComponent;
	}

	public int getSourceX(int check) {
		// The layer's position from the last enter call that matched it. reset leaves it in place,
		// so it is stale until the next match.
		return this.boundsX * 1905929281;
	}

	public int getSourceY(int check) {
		return this.boundsY * -934566283;
	}

	public int getOffsetX(int check) {
		// This is the dragged component's screen position, not the grab point.
		return this.startX * 1544925957;
	}

	public int getOffsetY(int check) {
		return this.startY * -1154405403;
	}

	public CacheEntry getDropTarget(int check) {
		return this.dropTarget;
	}

	public static void startDragging(ClickHandler handler, byte check) {
		// startDragging is the only method here that sets dragging; reset clears it.
		handler.dragging = true;
	}

	public static boolean isDragging(ClickHandler handler, byte check) {
		return handler.dragging;
	}

	void handle() {
		// handle marks the press active without naming a component, so enter records nothing until
		// press is called.
		this.active = true;
	}

	int validate() {
		// Returns the same held count as getHeldCycles.
		return this.dragTicks * 1789731805;
	}
}
