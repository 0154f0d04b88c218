/*
 * Region is an axis-aligned rectangle with an integer left, top, width and height, backed by a
 * shared static pool of spare instances. The obtain-style factories take a pooled region and reset
 * its position and size, or construct a new one when the pool is empty. recycle, release and
 * recycleInstance push a region back while the pool has room. Overlap tests treat all edges as
 * closed, while point tests leave the right and bottom edges open. The clip methods copy one axis
 * of a source into a target and trim it to a bounds region, and intersectInto and intersectWith
 * chain a horizontal and a vertical clip to build a full intersection.
 */
package unnamed;

public class Region {
	public String getName() {
		return null;
	}

	/**
	 * Edges compare inclusively, so regions that only touch still count. For example, left 0 width
	 * 10 has right edge 10, and a region starting at left 10 passes 10 <= 10 and intersects it. A
	 * zero-width or zero-height region still intersects anything that covers its edge.
	 */
	public boolean intersects(Region otherRegion, int check) {
		try {
			if (this.x * -1354550425 <= otherRegion.getRight(-1808647596) && otherRegion.getLeft((byte) 49) <= this.getRight(-924626003)) {
				if (check == 1776663668) {
					throw new IllegalStateException();
				}

				if (367419107 * this.y <= otherRegion.getBottom(1858235249) && otherRegion.getTop(1094133953) <= this.getBottom(1524971898)) {
					if (check == 1776663668) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			// Any runtime failure, including a null otherRegion, is rethrown as whatever
			// ErrorWrapper.wrap returns for it, tagged with a fixed method string.
			throw ErrorWrapper.wrap(e, "va.au(" + ')');
		}
	}

	/**
	 * Pushes instance onto the shared pool under the pool's lock; once the pool is full the region
	 * is simply not stored. The caller must stop using the region afterwards, because a later
	 * obtain call overwrites its position and size and hands it to another caller.
	 */
	public static void recycleInstance(Region instance, int check) {
		if (instance == null) {
			instance.release(check);
		}

		try {
			synchronized (pool) {
				if (-1661141627 * poolSize < -98977951 * poolCapacity) {
					// The count is incremented first and the store goes to the new count minus
					// one, which is the old count. Recycling the same region twice therefore
					// stores it twice, and two later obtain calls can return one shared object.
					pool[(poolSize += 2055304013) * -1661141627 - 1] = instance;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ao(" + ')');
		}
	}

	/**
	 * Both dimensions are stored encoded by the field multipliers, with no range check. A negative
	 * size is kept and then puts the right or bottom edge before the left or top.
	 */
	public void setSize(int newWidth, int newHeight, int check) {
		try {
			this.width = -1274172849 * newWidth;
			this.height = -1030214235 * newHeight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ag(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.toString(" + ')');
		}
	}

	/**
	 * Decodes the stored left edge; getLeft, getXValue and getXCopy return the same value.
	 */
	int getX() {
		return this.x * -1354550425;
	}

	/**
	 * Writes the intersection of this region and bounds into target: clipRects fixes the
	 * horizontal span, then clampInto fixes the vertical one. Target may be this region but must
	 * not be bounds, because each clip overwrites target's fields before reading bounds' edges.
	 * Disjoint inputs leave a zero width or height rather than failing.
	 */
	public void intersectInto(Region bounds, Region target, int check) {
		try {
			clipRects(this, bounds, target, (byte) -36);
			clampInto(bounds, target, -1482782684);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.as(" + ')');
		}
	}

	/**
	 * Reuses the most recently recycled region when the pool is non-empty, after resetting its
	 * position and size; otherwise it allocates a new one. obtainPooled, obtainRect, obtainSized
	 * and obtainBounded follow the same steps.
	 */
	public static Region obtain(int x, int y, int width, int height) {
		Region region;
		synchronized (pool) {
			if (0 == -1661141627 * poolSize) {
				region = new Region(x, y, width, height);
				return region;
			}

			// The count is decremented before indexing, so the slot read is the last one filled,
			// mirroring the increment in recycle.
			poolSize -= 2055304013;
			pool[-1661141627 * poolSize].setPosition(x, y, -2103144964);
			pool[-1661141627 * poolSize].setSize(width, height, 2131156477);
			region = pool[-1661141627 * poolSize];
		}

		return region;
	}

	int getLeft(byte check) {
		try {
			return this.x * -1354550425;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.av(" + ')');
		}
	}

	public static Region obtainPooled(int x, int y, int width, int height) {
		Region region;
		synchronized (pool) {
			if (0 == -1661141627 * poolSize) {
				region = new Region(x, y, width, height);
				return region;
			}

			poolSize -= 2055304013;
			pool[-1661141627 * poolSize].setPosition(x, y, -2104220471);
			pool[-1661141627 * poolSize].setSize(width, height, 2131156477);
			region = pool[-1661141627 * poolSize];
		}

		return region;
	}

	/**
	 * The right edge is left plus width in int arithmetic, so it wraps negative once the sum
	 * passes Integer.MAX_VALUE. It sits one past the last contained column, which the contains
	 * methods treat as outside.
	 */
	int getRight(int check) {
		try {
			return this.x * -1354550425 + this.width * 1722625199;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.aj(" + ')');
		}
	}

	/**
	 * The bottom edge is top plus height; it is excluded by the contains methods but included by
	 * the overlap tests.
	 */
	int getBottom(int check) {
		try {
			return this.height * -929893843 + 367419107 * this.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.aa(" + ')');
		}
	}

	int getY() {
		return 367419107 * this.y;
	}

	public static Region obtainRect(int x, int y, int width, int height) {
		Region region;
		synchronized (pool) {
			if (0 == -1661141627 * poolSize) {
				region = new Region(x, y, width, height);
				return region;
			}

			poolSize -= 2055304013;
			pool[-1661141627 * poolSize].setPosition(x, y, -2116118170);
			pool[-1661141627 * poolSize].setSize(width, height, 2131156477);
			region = pool[-1661141627 * poolSize];
		}

		return region;
	}

	int getXValue() {
		return this.x * -1354550425;
	}

	/**
	 * Uses the same closed-edge test as intersects, without exception wrapping.
	 */
	public static boolean overlapsRects(Region area1, Region area2) {
		if (area1 == null) {
			area1.getRightEdge();
		}

		return area1.x * -1354550425 <= area2.getRight(-1704166031) && area2.getLeft((byte) 100) <= area1.getRight(1167744246)
				&& (367419107 * area1.y <= area2.getBottom(1880849412) && area2.getTop(1094133953) <= area1.getBottom(1973887248));
	}

	public static Region obtainSized(int x, int y, int width, int height) {
		Region region;
		synchronized (pool) {
			if (0 == -1661141627 * poolSize) {
				region = new Region(x, y, width, height);
				return region;
			}

			poolSize -= 2055304013;
			pool[-1661141627 * poolSize].setPosition(x, y, -2035014921);
			pool[-1661141627 * poolSize].setSize(width, height, 2131156477);
			region = pool[-1661141627 * poolSize];
		}

		return region;
	}

	public static Region obtainBounded(int x, int y, int width, int height) {
		Region region;
		synchronized (pool) {
			if (0 == -1661141627 * poolSize) {
				region = new Region(x, y, width, height);
				return region;
			}

			poolSize -= 2055304013;
			pool[-1661141627 * poolSize].setPosition(x, y, -1960350357);
			pool[-1661141627 * poolSize].setSize(width, height, 2131156477);
			region = pool[-1661141627 * poolSize];
		}

		return region;
	}

	// target receives the horizontal span of source clipped to bounds
	public static void clipRects(Region source, Region bounds, Region target, byte check) {
		if (source == null) {
			source.clipHelper(source, source, check);
		}

		try {
			// Starting from source's span, a left edge before bounds' left moves right to it and
			// the width shrinks by the gap. A right edge past bounds' right trims the width by the
			// excess. Example: source left 15 width 10 against bounds left 8 width 10 has right
			// edge 25 beyond 18, so target keeps left 15 and gets width 3.
			target.x = 1 * source.x;
			target.width = 1 * source.width;
			if (-1354550425 * source.x < -1354550425 * bounds.x) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				target.width -= bounds.x * -1105575223 - source.x * -1105575223;
				target.x = bounds.x * 1;
			}

			if (target.getRight(1513950678) > bounds.getRight(1317417218)) {
				target.width -= (target.getRight(-1930125895) - bounds.getRight(-796362851)) * -1274172849;
			}

			// A source lying wholly outside bounds ends with a negative width, which is clamped to
			// zero. For example, source left 0 width 5 against bounds left 8 width 10 becomes left
			// 8 with width -3, then width 0.
			if (target.width * 1722625199 < 0) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				target.width = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ad(" + ')');
		}
	}

	/**
	 * Vertical counterpart of the horizontal clip for this region: target gets this top and height
	 * trimmed to bounds, with a negative height clamped to zero. Target's x and width are left
	 * untouched.
	 */
	void clipCopy(Region bounds, Region target) {
		target.y = 1 * this.y;
		target.height = 1 * this.height;
		if (this.y * 367419107 < 367419107 * bounds.y) {
			target.height -= -118419633 * bounds.y - this.y * -118419633;
			target.y = 1 * bounds.y;
		}

		if (target.getBottom(1533593126) > bounds.getBottom(1887563273)) {
			target.height -= (target.getBottom(1990626174) - bounds.getBottom(1848632496)) * -1030214235;
		}

		if (-929893843 * target.height < 0) {
			target.height = 0;
		}

	}

	/**
	 * Performs the same two-step clip as intersectInto, without exception wrapping.
	 */
	public void intersectWith(Region otherRegion, Region targetRegion) {
		clipRects(this, otherRegion, targetRegion, (byte) -4);
		this.clampInto(otherRegion, targetRegion, -1482782684);
	}

	/**
	 * Moves the region without changing its width or height, the same as setPosition.
	 */
	public void setOrigin(int x, int y) {
		this.x = -1680000937 * x;
		this.y = -1144269109 * y;
	}

	int getRightEdge() {
		return this.x * -1354550425 + this.width * 1722625199;
	}

	/**
	 * Half-open test: the left and top edges are included and the right and bottom edges excluded,
	 * so a point exactly on the right edge lies outside.
	 */
	public static boolean containsPoint(Region region, int x, int y, int check) {
		if (region == null) {
			region.containsChecked(x, x, x);
		}

		try {
			if (x >= region.x * -1354550425 && x < -1354550425 * region.x + region.width * 1722625199) {
				if (check >= -152962182) {
					throw new IllegalStateException();
				} else if (y >= 367419107 * region.y) {
					if (check >= -152962182) {
						throw new IllegalStateException();
					} else if (y < region.height * -929893843 + 367419107 * region.y) {
						if (check >= -152962182) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.al(" + ')');
		}
	}

	/**
	 * Behaves like setSize, without exception wrapping.
	 */
	public void setSizeXY(int newWidth, int newHeight) {
		this.width = -1274172849 * newWidth;
		this.height = -1030214235 * newHeight;
	}

	/**
	 * A point at left plus width returns false, even though overlaps would count a region starting
	 * there; containsCoords, containsInclusive, isInside and containsIn apply the same half-open
	 * rule.
	 */
	public boolean contains(int x, int y) {
		return x >= this.x * -1354550425 && x < -1354550425 * this.x + this.width * 1722625199
				&& (y >= 367419107 * this.y && y < this.height * -929893843 + 367419107 * this.y);
	}

	public boolean containsCoords(int x, int y) {
		return x >= this.x * -1354550425 && x < -1354550425 * this.x + this.width * 1722625199
				&& (y >= 367419107 * this.y && y < this.height * -929893843 + 367419107 * this.y);
	}

	public boolean containsInclusive(int x, int y) {
		return x >= this.x * -1354550425 && x < -1354550425 * this.x + this.width * 1722625199 && y >= 367419107 * this.y
				&& y < this.height * -929893843 + 367419107 * this.y;
	}

	/**
	 * Vertical clip, run after the horizontal one by intersectInto and intersectWith. Target takes
	 * this top and height, moves down to bounds' top if it starts above it, and trims its height
	 * at bounds' bottom. It ends with height zero when the two regions do not overlap vertically.
	 */
	void clampInto(Region otherRegion, Region targetRegion, int check) {
		try {
			targetRegion.y = 1 * this.y;
			targetRegion.height = 1 * this.height;
			if (this.y * 367419107 < 367419107 * otherRegion.y) {
				if (check != -1482782684) {
					throw new IllegalStateException();
				}

				targetRegion.height -= -118419633 * otherRegion.y - this.y * -118419633;
				targetRegion.y = 1 * otherRegion.y;
			}

			if (targetRegion.getBottom(1710318841) > otherRegion.getBottom(1749724736)) {
				if (check != -1482782684) {
					throw new IllegalStateException();
				}

				targetRegion.height -= (targetRegion.getBottom(1665045745) - otherRegion.getBottom(1878990259)) * -1030214235;
			}

			if (-929893843 * targetRegion.height < 0) {
				if (check != -1482782684) {
					return;
				}

				targetRegion.height = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.am(" + ')');
		}
	}

	/**
	 * Hands the event to RequestQueue.handleScriptCallback with fixed numeric arguments; check is
	 * not used.
	 */
	public static void runEvent(ScriptEvent colorcodes, int check) {
		try {
			RequestQueue.handleScriptCallback(colorcodes, 500000, 475000, -1888019776);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ax(" + ')');
		}
	}

	/**
	 * Instance form of the horizontal clip with this region as the source; target's y and height
	 * are left untouched.
	 */
	void clampTo(Region otherRegion, Region targetRegion) {
		targetRegion.x = 1 * this.x;
		targetRegion.width = 1 * this.width;
		if (-1354550425 * this.x < -1354550425 * otherRegion.x) {
			targetRegion.width -= otherRegion.x * -1105575223 - this.x * -1105575223;
			targetRegion.x = otherRegion.x * 1;
		}

		if (targetRegion.getRight(-1681734310) > otherRegion.getRight(1636399820)) {
			targetRegion.width -= (targetRegion.getRight(42948330) - otherRegion.getRight(-1017138632)) * -1274172849;
		}

		if (targetRegion.width * 1722625199 < 0) {
			targetRegion.width = 0;
		}

	}

	public void setPosition(int x, int y, int check) {
		try {
			this.x = -1680000937 * x;
			this.y = -1144269109 * y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ai(" + ')');
		}
	}

	/**
	 * Creates a region at origin 0,0 with the given size.
	 */
	public Region(int width, int height) {
		this(0, 0, width, height);
	}

	int getTop(int check) {
		try {
			return 367419107 * this.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ay(" + ')');
		}
	}

	/**
	 * Goes through setPosition and setSize, so the fields are stored encoded exactly as they are
	 * for pooled regions.
	 */
	public Region(int x, int y, int width, int height) {
		this.setPosition(x, y, -2053587490);
		this.setSize(width, height, 2131156477);
	}

	int getYLeft() {
		return 367419107 * this.y;
	}

	int getYCopy() {
		return 367419107 * this.y;
	}

	int getXCopy() {
		return this.x * -1354550425;
	}

	public static boolean isInside(Region area, int x, int y) {
		if (area == null) {
			area.getX();
		}

		return x >= area.x * -1354550425 && x < -1354550425 * area.x + area.width * 1722625199 && y >= 367419107 * area.y
				&& y < area.height * -929893843 + 367419107 * area.y;
	}

	public String getTag() {
		return null;
	}

	/**
	 * Pools this region by the same steps as recycleInstance; release does the same with exception
	 * wrapping.
	 */
	public void recycle() {
		synchronized (pool) {
			if (-1661141627 * poolSize < -98977951 * poolCapacity) {
				pool[(poolSize += 2055304013) * -1661141627 - 1] = this;
			}

		}
	}

	int getBottomEdge() {
		return this.height * -929893843 + 367419107 * this.y;
	}

	int getMaxY() {
		return this.height * -929893843 + 367419107 * this.y;
	}

	/**
	 * Uses the closed-edge overlap test of intersects, so touching regions overlap.
	 */
	public boolean overlaps(Region otherRegion) {
		return this.x * -1354550425 <= otherRegion.getRight(1879863765) && otherRegion.getLeft((byte) 122) <= this.getRight(-215920709)
				&& (367419107 * this.y <= otherRegion.getBottom(1899173542) && otherRegion.getTop(1094133953) <= this.getBottom(1646213644));
	}

	public void release(int check) {
		try {
			synchronized (pool) {
				if (-1661141627 * poolSize < -98977951 * poolCapacity) {
					pool[(poolSize += 2055304013) * -1661141627 - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ao(" + ')');
		}
	}

	public boolean containsChecked(int x, int y, int check) {
		try {
			if (x >= this.x * -1354550425 && x < -1354550425 * this.x + this.width * 1722625199) {
				if (check >= -152962182) {
					throw new IllegalStateException();
				} else if (y >= 367419107 * this.y) {
					if (check >= -152962182) {
						throw new IllegalStateException();
					} else if (y < this.height * -929893843 + 367419107 * this.y) {
						if (check >= -152962182) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.al(" + ')');
		}
	}

	public static boolean containsIn(Region area, int x, int y) {
		return x >= area.x * -1354550425 && x < -1354550425 * area.x + area.width * 1722625199
				&& (y >= 367419107 * area.y && y < area.height * -929893843 + 367419107 * area.y);
	}

	/**
	 * Performs the same horizontal clip as clipRects, with this region as the source.
	 */
	void clipHelper(Region bounds, Region target, byte check) {
		try {
			target.x = 1 * this.x;
			target.width = 1 * this.width;
			if (-1354550425 * this.x < -1354550425 * bounds.x) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				target.width -= bounds.x * -1105575223 - this.x * -1105575223;
				target.x = bounds.x * 1;
			}

			if (target.getRight(1513950678) > bounds.getRight(1317417218)) {
				target.width -= (target.getRight(-1930125895) - bounds.getRight(-796362851)) * -1274172849;
			}

			if (target.width * 1722625199 < 0) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				target.width = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.ad(" + ')');
		}
	}

	/** Recycled instances handed out again by the obtain methods. */
	static final Region[] pool;
	/**
	 * Limits how many recycled regions the pool keeps; the array is sized from it once in the
	 * static block, and pushes beyond it are dropped.
	 */
	static final int poolCapacity;
	/**
	 * Holds the number of pooled regions, stored encoded like the coordinates; it is read and
	 * written only inside synchronized (pool) blocks.
	 */
	static int poolSize = 0;
	// Coordinates and size are stored multiplied by constants; read them through the accessors.
	public int x;
	public int y;
	public int width;
	public int height;

	static {
		poolCapacity = 2105107720;
		pool = new Region[-98977951 * poolCapacity];
	}

	/**
	 * Runs a script event now, as runEvent.
	 */
	public static void dispatch(ScriptEvent event, int guard) {
		// guard reaches runEvent as check, which runEvent ignores.
		runEvent(event, guard);
	}
}
