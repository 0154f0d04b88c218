/*
 * Finds walking routes on a tile grid by breadth-first flood fill, and separately updates the
 * client camera. findPath and its variants reset a PathGrid, then run one fill method chosen by
 * the mover's footprint size (1, 2 or larger). Each fill writes direction flags into the grid's
 * costs array and step counts into its distances array, with the start tile at the grid's centre.
 * The finder then walks back from the tile where the fill stopped, following those flags, and
 * writes the turn points into outX/outY. If the target was not reached, an optional partial mode
 * first picks the reached tile nearest the target rectangle. updateCamera is unrelated to the
 * search and moves, zooms and rotates the camera from an entity's position, key state and stored
 * tick values.
 */
package unnamed;

public class PathFinder {

	/**
	 * Length of the buffers array. Every allocation here creates one grid at index 0, and every
	 * public search entry point uses buffers[0].
	 */
	public static final int SIZE_ONE = 1;

	public static final int MAX_STEPS = 46;

	/**
	 * Scratch grid reused by every search on this finder. Each call resets and overwrites it, so
	 * two searches running on one PathFinder at the same time would share the same arrays.
	 */
	PathGrid[] buffers;

	/**
	 * Allocates the scratch grid at once, so findPathDefault and the other buffers[0] callers can
	 * run straight after construction.
	 */
	public PathFinder() {
		allocateBuffers();
	}

	/**
	 * Replaces buffers with a new one-element array holding a PathGrid sized from
	 * AnimationRunner.primary. Any results left in the previous grid are dropped.
	 */
	public void allocateBuffers() {
		buffers = new PathGrid[SIZE_ONE];
		AnimationRunner primary = AnimationRunner.primary;
		// The first constructor argument comes from primary.gridWidth and the second from
		// primary.gridHeight, each passed through its own multiplier. initPathBuffer and
		// initPathBufferKeyed build the grid the same way.
		buffers[0] = new PathGrid(primary.gridWidth * 995421935, -1797971945 * primary.gridHeight);
	}

	/**
	 * Returns -1 when no route exists, or when the target is unreached and allowPartial is false.
	 * Returns 0 with outX[0]/outY[0] set to the start when the start is already the end tile.
	 * Otherwise it returns the number of turn points written, ordered from the start side to the
	 * end tile; the start tile is not included. Failures are rethrown through ErrorWrapper. The
	 * wrappers in this class pass guard values of 14, 44 or 63, all above 1, so none of the guard
	 * checks throws on those paths.
	 */
	int findPath(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial, int[] outX, int[] outY, PathGrid grid, byte guard) {
		try {
			// The fills treat a zero costs entry as an unvisited tile, so the grid must be reset
			// before any fill runs. Without this, tiles marked by an earlier search would block
			// the new one.
			grid.resetCosts(316377566);

			int width = grid.getCostsLength((byte) -76);
			int height = grid.getRowLength((byte) 50);

			// Holds the step count from the start for each grid cell. The fills set it, and the
			// partial search uses it to rank candidate tiles.
			int[][] distances = grid.getDistancesAlt((short) 26897);
			// Holds, for each reached cell, the flag of the step that entered it; the start cell
			// holds 99. The backtrack loop below decodes these flags to walk home.
			int[][] costs = grid.getCosts(-530903080);

			// Despite the names, the fills and the backtrack store x coordinates in queueY and y
			// coordinates in queueX. After the fill, this method reuses the same arrays as the
			// list of turn points.
			int[] queueY = grid.getQueueY((byte) -63);
			int[] queueX = grid.getQueueX(-1821117922);

			boolean found = false;
			// Size 1 uses the single-tile fill, size 2 the two-by-two fill, and any other size the
			// general footprint fill. All three leave their stop tile in the grid through setHead.
			if (1 == size) {
				found = floodFillWalk(startX, startY, target, collision, grid, -1452226208);
			} else if (size == 2) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				found = floodFillMedium(startX, startY, target, collision, grid, (byte) 30);
			} else {
				found = floodFillLarge(startX, startY, size, target, collision, grid, (byte) -40);
			}

			// Grid cell (0,0) corresponds to world tile (originX, originY), which places the start
			// at (width/2, height/2). For example, width 104 and start x 3200 give originX 3148.
			int originX = startX - (width >> 1);
			int originY = startY - (height >> 1);

			// Read from the grid after the fill has passed its stop tile to setHead. That tile is
			// the goal tile on success, or the last tile taken from the queue on failure.
			int nearestX = PathGrid.getHeadStatic(grid, (byte) 108);
			int nearestY = grid.getTailValue(-837771004);

			// The target was not reached. The search either gives up, or picks the reachable tile
			// closest to the target's rectangle.
			if (!found) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (!allowPartial) {
					return -1;
				}

				if (guard <= 1) {
					throw new IllegalStateException();
				}

				// bestDist is the squared distance to the target rectangle. bestCost breaks ties
				// by the smaller step count from the start.
				int bestDist = Integer.MAX_VALUE;
				int bestCost = Integer.MAX_VALUE;

				// The candidate window runs from tgtX-10 to tgtX+10 and from tgtY-10 to tgtY+10,
				// which is 21 by 21 tiles around the target corner. Reachable tiles outside this
				// window are never chosen.
				int searchRadius = 10;
				int tgtX = target.baseX * 1443974895;
				int tgtY = target.baseY * 538742593;

				int tgtW = target.sizeX * 2016370593;
				int tgtH = target.sizeY * -1235983931;

				// Tiles are scanned column by column. Because equal distance and equal step count
				// are rejected, the first tile found (smaller sx, then smaller sy) wins a full
				// tie.
				for (int sx = tgtX - searchRadius; sx <= tgtX + searchRadius; sx++) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					for (int sy = tgtY - searchRadius; sy <= searchRadius + tgtY; sy++) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}

						// Converts the candidate to grid indices. The four nested range checks
						// below skip any candidate that falls outside the grid.
						int dx = sx - originX;
						int dy = sy - originY;

						if (dx >= 0) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}

							if (dy >= 0) {
								if (guard <= 1) {
									throw new IllegalStateException();
								}

								if (dx < width) {
									if (guard <= 1) {
										throw new IllegalStateException();
									}

									if (dy < height) {
										if (guard <= 1) {
											throw new IllegalStateException();
										}

										// Only tiles with a step count below 100 count as reached.
										// Others are ignored even if they lie next to the target.
										if (distances[dx][dy] < 100) {
											if (guard <= 1) {
												throw new IllegalStateException();
											}

											// ddx is the horizontal gap to the target's column
											// span tgtX..tgtX+tgtW-1, and zero inside it. For tgtX
											// 50 and tgtW 2 (columns 50..51), sx 47 gives 3, sx 53
											// gives 2, and sx 51 gives 0.
											int ddx = 0;
											if (sx < tgtX) {
												if (guard <= 1) {
													throw new IllegalStateException();
												}

												ddx = tgtX - sx;
											} else if (sx > tgtX + tgtW - 1) {
												if (guard <= 1) {
													throw new IllegalStateException();
												}

												ddx = sx - (tgtX + tgtW - 1);
											}

											// ddy is the same gap measured against the row span
											// tgtY..tgtY+tgtH-1.
											int ddy = 0;
											if (sy < tgtY) {
												if (guard <= 1) {
													throw new IllegalStateException();
												}

												ddy = tgtY - sy;
											} else if (sy > tgtY + tgtH - 1) {
												if (guard <= 1) {
													throw new IllegalStateException();
												}

												ddy = sy - (tgtH + tgtY - 1);
											}

											// Squared Euclidean gap. With ddx 3 and ddy 2 it is
											// 13. Since each gap is at most 10 in the window, the
											// value stays far below Integer.MAX_VALUE.
											int dist = ddx * ddx + ddy * ddy;
											// A farther tile is skipped. An equally far tile
											// replaces the current best only when it took fewer
											// steps from the start.
											if (dist >= bestDist) {
												if (guard <= 1) {
													throw new IllegalStateException();
												}

												if (dist != bestDist || distances[dx][dy] >= bestCost) {
													continue;
												}

												if (guard <= 1) {
													throw new IllegalStateException();
												}
											}

											bestDist = dist;
											bestCost = distances[dx][dy];
											nearestX = sx;
											nearestY = sy;
										}
									}
								}
							}
						}
					}
				}

				// Still at the initial value, so no in-grid tile in the window was reached.
				if (Integer.MAX_VALUE == bestDist) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					return -1;
				}
			}

			// The chosen end is the start itself, so the single output point is the start and no
			// backtracking happens.
			if (nearestX == startX) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (startY == nearestY) {
					outX[0] = nearestX;
					outY[0] = nearestY;

					return 0;
				}
			}

			// walk back from the end tile along the stored direction flags, recording each turn
			int count = 0;
			// The end tile is always the first point pushed, so it ends up last in the output.
			queueY[count] = nearestX;
			queueX[count++] = nearestY;

			int lastCost;
			// Starting lastCost at the end tile's own flag keeps the end tile from being pushed a
			// second time on the first pass of the loop.
			int cost = lastCost = costs[nearestX - originX][nearestY - originY];
			while (true) {
				// The start check runs before any push, so the start tile is never recorded. This
				// also means its marker value 99 is never decoded as a direction.
				if (startX == nearestX) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					if (nearestY == startY) {
						int outCount = 0;
						// Copies the points in reverse, so output begins at the turn nearest the
						// start. Example: start (0,0), three steps to x+1 and then two to y+1. The
						// backtrack pushes (3,2) and then (3,0) where the flag changes from 4 to
						// 8. The output is (3,0),(3,2) and the method returns 2.
						while (count-- > 0) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}

							outX[outCount] = queueY[count];
							outY[outCount++] = queueX[count];
							// Stops once the output arrays are full. The points nearest the start
							// are kept, and the count returned never exceeds outX.length.
							if (outCount >= outX.length) {
								if (guard <= 1) {
									throw new IllegalStateException();
								}

								break;
							}
						}

						return outCount;
					}
				}

				// A change of flag between this tile and the previous one marks a turn, so the
				// tile where the direction changes is recorded as a point.
				if (lastCost != cost) {
					lastCost = cost;
					queueY[count] = nearestX;
					queueX[count++] = nearestY;
				}

				// Each flag records the step that entered the tile, and the walk undoes it. Flag 2
				// came from a step to x-1, so x rises; 8 from x+1; 1 from y-1; 4 from y+1.
				// Diagonal flags combine these: 3 = 2|1, 9 = 8|1, 6 = 2|4, 12 = 8|4. A tile
				// flagged 9 therefore leads back to (x-1, y+1).
				if ((cost & 2) != 0) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					nearestX++;
				} else if ((cost & 8) != 0) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					nearestX--;
				}

				if (0 != (cost & 1)) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					nearestY++;
				} else if ((cost & 4) != 0) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					nearestY--;
				}

				// Reads the next flag, relative to the same origin the fill used.
				cost = costs[nearestX - originX][nearestY - originY];
			}
		} catch (RuntimeException e) {
			// Wraps any runtime failure with a fixed tag, so the caller sees which routine failed.
			throw ErrorWrapper.wrap(e, "ge.ai(" + ')');
		}
	}

	/**
	 * Breadth-first fill for a square footprint of the given size; it does not reset the grid. It
	 * returns true as soon as target.reachedAt accepts a dequeued tile, and stores that tile with
	 * setHead. The caller must reset costs first, because only zero entries are entered. Its
	 * per-direction checks match floodFillLarge, without the guard branches.
	 */
	final boolean floodFillCanvas(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) -106);
		int height = grid.getRowLength((byte) -77);

		int[][] distances = grid.getDistancesAlt((short) 9129);
		int[][] costs = grid.getCosts(-688121892);

		int[] queueY = grid.getQueueY((byte) -93);
		int[] queueX = grid.getQueueX(36552010);

		// Used as a bit mask. Head and tail advance as (index + 1) & queueMask, so the queue wraps
		// like a ring. With a mask of 4095, index 4095 advances to 0.
		int queueMask = grid.getQueueCapacity(-1610582325);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		// Any nonzero value marks the start as visited, so no neighbour can step back onto it. Its
		// distance of 0 is the base that every other count is built from.
		costs[halfW][halfH] = 99;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		// The first push uses head++ without the mask, because index 0 plus one cannot wrap.
		queueY[head] = curX;
		queueX[head++] = curY;

		while (tail != head) {
			curX = queueY[tail];
			curY = queueX[tail];
			// Precedence makes this (1 + tail) & queueMask.
			tail = 1 + tail & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			// Collision lookups use the collision map's own origin, while grid lookups use gx/gy.
			// Both are derived from the same world tile.
			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 20819);

			// The goal test runs when a tile is dequeued, not when it is queued, so the start tile
			// itself can satisfy the target.
			if (target.reachedAt(size, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 64);
				return true;
			}

			// Every neighbour entered from this tile gets one more step than this tile. Because
			// the fill is breadth-first, that count is the fewest steps in this move set.
			int cost = distances[gx][gy] + 1;
			// A step to x-1 needs the whole new left column clear, from colY to colY+size-1. Both
			// end cells are tested here and the loop tests the cells between them. For size 3 that
			// means rows colY, colY+2 and then colY+1.
			if (gx > 0 && 0 == costs[gx - 1][gy] && !collision.isBlocked(colX - 1, colY, 1076101390, -34806496)
					&& !collision.isBlocked(colX - 1, colY + size - 1, 1076101432, 966851941)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(colX - 1, k + colY, 1076101438, 464183880)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = curY;
					head = head + 1 & queueMask;
					// Flag 2 tells the backtrack to step x+1 to get back here.
					costs[gx - 1][gy] = 2;
					distances[gx - 1][gy] = cost;
				}
			}

			// The footprint spans gx..gx+size-1, so a step to x+1 needs gx+size at most width-1.
			// With width 10 and size 3, gx may be at most 6, which moves the footprint to columns
			// 7..9. The new column to test is colX+size.
			if (gx < width - size && 0 == costs[1 + gx][gy] && !collision.isBlocked(size + colX, colY, 1076101507, -1866131895)
					&& !collision.isBlocked(size + colX, colY + size - 1, 1076101600, -631074564)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(size + colX, colY + k, 1076101603, -975588507)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = 1 + curX;
					queueX[head] = curY;
					head = 1 + head & queueMask;
					costs[gx + 1][gy] = 8;
					distances[gx + 1][gy] = cost;
				}
			}

			// A step to y-1 tests the new top row from colX to colX+size-1, with the ends here and
			// the middle cells in the loop.
			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101390, 76912605)
					&& !collision.isBlocked(colX + size - 1, colY - 1, 1076101507, 548969128)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(k + colX, colY - 1, 1076101519, 427673097)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx][gy - 1] = 1;
					distances[gx][gy - 1] = cost;
				}
			}

			// A step to y+1 tests row colY+size, bounded in the same way as the x+1 step.
			if (gy < height - size && costs[gx][gy + 1] == 0 && !collision.isBlocked(colX, colY + size, 1076101432, 626473191)
					&& !collision.isBlocked(colX + size - 1, colY + size, 1076101600, -1764152291)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(colX + k, colY + size, 1076101624, 248118111)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX;
					queueX[head] = 1 + curY;
					head = head + 1 & queueMask;
					costs[gx][gy + 1] = 4;
					distances[gx][gy + 1] = cost;
				}
			}

			// A diagonal step to (x-1, y-1) tests the corner cell, then the L-shaped strip the
			// footprint newly covers. The loop checks the left column from colY to colY+size-2 and
			// the top row from colX to colX+size-2.
			if (gx > 0 && gy > 0 && costs[gx - 1][gy - 1] == 0 && !collision.isBlocked(colX - 1, colY - 1, 1076101390, -706732019)) {
				boolean blocked = false;

				// k runs to size-1 here rather than size-2, because both arms of the L start at
				// the corner's neighbour.
				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX - 1, k + (colY - 1), 1076101438, 739022744)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(k + (colX - 1), colY - 1, 1076101519, 388507517)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx - 1][gy - 1] = 3;
					distances[gx - 1][gy - 1] = cost;
				}
			}

			// A diagonal step to (x+1, y-1) tests corner (colX+size, colY-1), then the new right
			// column and the new top row.
			if (gx < width - size && gy > 0 && costs[1 + gx][gy - 1] == 0
					&& !collision.isBlocked(size + colX, colY - 1, 1076101507, 1157937594)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(size + colX, colY - 1 + k, 1076101603, 703551187)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(k + colX, colY - 1, 1076101519, 693487496)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = 1 + curX;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx + 1][gy - 1] = 9;
					distances[1 + gx][gy - 1] = cost;
				}
			}

			// A diagonal step to (x-1, y+1) tests corner (colX-1, colY+size), then the left column
			// and the bottom row.
			if (gx > 0 && gy < height - size && 0 == costs[gx - 1][gy + 1]
					&& !collision.isBlocked(colX - 1, size + colY, 1076101432, -1974116675)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX - 1, k + colY, 1076101438, -1652574435)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(colX - 1 + k, colY + size, 1076101624, -552263242)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = 1 + curY;
					head = head + 1 & queueMask;
					costs[gx - 1][gy + 1] = 6;
					distances[gx - 1][gy + 1] = cost;
				}
			}

			// A diagonal step to (x+1, y+1) tests the far corner, then the bottom row and the
			// right column from offset 1 to size-1.
			if (gx < width - size && gy < height - size && 0 == costs[1 + gx][gy + 1]
					&& !collision.isBlocked(size + colX, colY + size, 1076101600, -1249352360)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX + k, colY + size, 1076101624, -808117087)
							|| collision.isBlocked(size + colX, colY + k, 1076101603, -310540615)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX + 1;
					queueX[head] = curY + 1;
					head = head + 1 & queueMask;
					costs[gx + 1][gy + 1] = 12;
					distances[1 + gx][gy + 1] = cost;
				}
			}
		}

		// The queue emptied without reaching the target. The last tile dequeued is stored, and in
		// breadth-first order it has the largest step count found.
		grid.setHead(curX, curY, (byte) 59);
		return false;
	}

	/**
	 * Single-tile breadth-first fill used by findPath and its variants when size is 1. Straight
	 * steps test only the destination cell. Diagonal steps also require both orthogonal side cells
	 * to be clear, so the mover never cuts a blocked corner. It returns true with the goal tile
	 * stored through setHead, or false with the last dequeued tile stored. The callers pass guard
	 * values of -1452226208, -990701873 and -1583130456, all below -857987289, so its guard checks
	 * do not throw on those paths.
	 */
	final boolean floodFillWalk(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid, int guard) {
		try {
			int width = grid.getCostsLength((byte) 72);
			int height = grid.getRowLength((byte) 60);

			int[][] distances = grid.getDistancesAlt((short) 17350);
			int[][] costs = grid.getCosts(-1794592143);

			int[] queueY = grid.getQueueY((byte) -102);
			int[] queueX = grid.getQueueX(-413123210);

			int queueMask = grid.getQueueCapacity(-1165255248);

			int curX = startX;
			int curY = startY;

			int halfW = width >> 1;
			int halfH = height >> 1;

			int originX = startX - halfW;
			int originY = startY - halfH;

			costs[halfW][halfH] = 99;
			distances[halfW][halfH] = 0;

			int head = 0;
			int tail = 0;

			queueY[head] = curX;
			queueX[head++] = curY;

			while (tail != head) {
				if (guard >= -857987289) {
					throw new IllegalStateException();
				}

				curX = queueY[tail];
				curY = queueX[tail];
				tail = 1 + tail & queueMask;

				int gx = curX - originX;
				int gy = curY - originY;

				int colX = curX - collision.getOffsetX((byte) 2);
				int colY = curY - collision.getOffsetY((short) 6333);

				// The target is tested with footprint size 1, matching this fill.
				if (target.reachedAt(1, curX, curY, collision, -1918533830)) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					grid.setHead(curX, curY, (byte) 87);
					return true;
				}

				int cost = distances[gx][gy] + 1;
				// The four straight moves run before the diagonals. Within one pass, any tile
				// reachable both ways is therefore flagged as a straight move first, and the
				// diagonal skips it because its costs entry is no longer zero.
				if (gx > 0) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (0 == costs[gx - 1][gy]) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						if (!collision.isBlocked(colX - 1, colY, 1076101384, 1001086107)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							queueY[head] = curX - 1;
							queueX[head] = curY;
							head = 1 + head & queueMask;
							costs[gx - 1][gy] = 2;
							distances[gx - 1][gy] = cost;
						}
					}
				}

				// width-1 keeps gx+1 inside the grid for a one-cell footprint.
				if (gx < width - 1) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (0 == costs[gx + 1][gy]) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						if (!collision.isBlocked(colX + 1, colY, 1076101504, -1148986069)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							queueY[head] = curX + 1;
							queueX[head] = curY;
							head = 1 + head & queueMask;
							costs[gx + 1][gy] = 8;
							distances[gx + 1][gy] = cost;
						}
					}
				}

				if (gy > 0) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (costs[gx][gy - 1] == 0) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						if (!collision.isBlocked(colX, colY - 1, 1076101378, 1039449262)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							queueY[head] = curX;
							queueX[head] = curY - 1;
							head = 1 + head & queueMask;
							costs[gx][gy - 1] = 1;
							distances[gx][gy - 1] = cost;
						}
					}
				}

				if (gy < height - 1) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (0 == costs[gx][gy + 1]) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}
						if (!collision.isBlocked(colX, 1 + colY, 1076101408, -1658078896)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							queueY[head] = curX;
							queueX[head] = 1 + curY;
							head = 1 + head & queueMask;
							costs[gx][gy + 1] = 4;
							distances[gx][gy + 1] = cost;
						}
					}
				}

				if (gx > 0) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						// Entering (x-1, y-1) needs that cell clear, and also (x-1, y) and (x,
						// y-1). A diagonal that squeezes between two blocked cells is refused.
						if (costs[gx - 1][gy - 1] == 0 && !collision.isBlocked(colX - 1, colY - 1, 1076101390, -188726456)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							if (!collision.isBlocked(colX - 1, colY, 1076101384, 351236239)) {
								if (guard >= -857987289) {
									throw new IllegalStateException();
								}

								if (!collision.isBlocked(colX, colY - 1, 1076101378, -691728882)) {
									if (guard >= -857987289) {
										throw new IllegalStateException();
									}

									queueY[head] = curX - 1;
									queueX[head] = curY - 1;
									head = head + 1 & queueMask;
									costs[gx - 1][gy - 1] = 3;
									distances[gx - 1][gy - 1] = cost;
								}
							}
						}
					}
				}

				if (gx < width - 1) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						if (costs[1 + gx][gy - 1] == 0) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							// The same three-cell rule for (x+1, y-1): the corner cell, (x+1, y)
							// and (x, y-1).
							if (!collision.isBlocked(colX + 1, colY - 1, 1076101507, -336684370)) {
								if (guard >= -857987289) {
									throw new IllegalStateException();
								}

								if (!collision.isBlocked(colX + 1, colY, 1076101504, -52404320)) {
									if (guard >= -857987289) {
										throw new IllegalStateException();
									}

									if (!collision.isBlocked(colX, colY - 1, 1076101378, -54878175)) {
										if (guard >= -857987289) {
											throw new IllegalStateException();
										}

										queueY[head] = 1 + curX;
										queueX[head] = curY - 1;
										head = head + 1 & queueMask;
										costs[1 + gx][gy - 1] = 9;
										distances[1 + gx][gy - 1] = cost;
									}
								}
							}
						}
					}
				}

				if (gx > 0 && gy < height - 1) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (0 == costs[gx - 1][1 + gy]) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						// The same rule for (x-1, y+1): the corner cell, (x-1, y) and (x, y+1).
						if (!collision.isBlocked(colX - 1, 1 + colY, 1076101432, 894006659)) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							if (!collision.isBlocked(colX - 1, colY, 1076101384, -1129423314)) {
								if (guard >= -857987289) {
									throw new IllegalStateException();
								}

								if (!collision.isBlocked(colX, colY + 1, 1076101408, -1421600498)) {
									if (guard >= -857987289) {
										throw new IllegalStateException();
									}

									queueY[head] = curX - 1;
									queueX[head] = 1 + curY;
									head = head + 1 & queueMask;
									costs[gx - 1][gy + 1] = 6;
									distances[gx - 1][gy + 1] = cost;
								}
							}
						}
					}
				}

				if (gx < width - 1) {
					if (guard >= -857987289) {
						throw new IllegalStateException();
					}

					if (gy < height - 1) {
						if (guard >= -857987289) {
							throw new IllegalStateException();
						}

						if (0 == costs[gx + 1][1 + gy]) {
							if (guard >= -857987289) {
								throw new IllegalStateException();
							}

							// The same rule for (x+1, y+1): the corner cell, (x+1, y) and (x,
							// y+1).
							if (!collision.isBlocked(1 + colX, colY + 1, 1076101600, 698964498)) {
								if (guard >= -857987289) {
									throw new IllegalStateException();
								}

								if (!collision.isBlocked(colX + 1, colY, 1076101504, -661693221)) {
									if (guard >= -857987289) {
										throw new IllegalStateException();
									}

									if (!collision.isBlocked(colX, colY + 1, 1076101408, -1781001375)) {
										if (guard >= -857987289) {
											throw new IllegalStateException();
										}

										queueY[head] = curX + 1;
										queueX[head] = curY + 1;
										head = head + 1 & queueMask;
										costs[gx + 1][1 + gy] = 12;
										distances[gx + 1][1 + gy] = cost;
									}
								}
							}
						}
					}
				}
			}

			// On failure the last dequeued tile becomes the fallback head, which findPath reads as
			// its initial nearest tile.
			grid.setHead(curX, curY, (byte) 65);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.ag(" + ')');
		}
	}

	/**
	 * Breadth-first fill for footprints of any size. findPath uses it whenever size is neither 1
	 * nor 2. Its collision tests match floodFillCanvas: each straight step tests the full new
	 * edge, and each diagonal tests the corner cell plus the L-shaped strip. The callers pass
	 * guard values of -40, -112 and -55, never 14, so the guard branches do not throw on those
	 * paths.
	 */
	final boolean floodFillLarge(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, PathGrid grid, byte guard) {
		try {
			int width = grid.getCostsLength((byte) -88);
			int height = grid.getRowLength((byte) 79);

			int[][] distances = grid.getDistancesAlt((short) 26070);
			int[][] costs = grid.getCosts(-989929630);

			int[] queueY = grid.getQueueY((byte) -104);
			int[] queueX = grid.getQueueX(-1629436388);

			int queueMask = grid.getQueueCapacity(-1844938125);

			int curX = startX;
			int curY = startY;

			int halfW = width >> 1;
			int halfH = height >> 1;

			int originX = startX - halfW;
			int originY = startY - halfH;

			costs[halfW][halfH] = 99;
			distances[halfW][halfH] = 0;

			int head = 0;
			int tail = 0;

			queueY[head] = curX;
			queueX[head++] = curY;

			while (tail != head) {
				curX = queueY[tail];
				curY = queueX[tail];
				tail = tail + 1 & queueMask;

				int gx = curX - originX;
				int gy = curY - originY;

				int colX = curX - collision.getOffsetX((byte) 2);
				int colY = curY - collision.getOffsetY((short) -15883);

				// reachedAt receives the real size, so the target test accounts for the whole
				// footprint.
				if (target.reachedAt(size, curX, curY, collision, -1918533830)) {
					grid.setHead(curX, curY, (byte) 28);
					return true;
				}

				int cost = 1 + distances[gx][gy];
				if (gx > 0) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (costs[gx - 1][gy] != 0) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX - 1, colY, 1076101390, -1279396366)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX - 1, colY + size - 1, 1076101432, 239748403)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else {
						boolean blocked = false;

						// For size 2 this loop does not run, because the two end checks above
						// already cover the column.
						for (int k = 1; k < size - 1; k++) {
							if (collision.isBlocked(colX - 1, colY + k, 1076101438, 388732958)) {
								blocked = true;

								if (guard == 14) {
									throw new IllegalStateException();
								}

								break;
							}
						}

						if (!blocked) {
							queueY[head] = curX - 1;
							queueX[head] = curY;
							head = head + 1 & queueMask;
							costs[gx - 1][gy] = 2;
							distances[gx - 1][gy] = cost;
						}
					}
				}

				// The bound width-size keeps the whole footprint inside the grid after the step to
				// x+1.
				if (gx < width - size) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (0 != costs[1 + gx][gy]) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(size + colX, colY, 1076101507, 1085733392)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(size + colX, colY + size - 1, 1076101600, -1004178233)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else {
						boolean blocked = false;

						for (int k = 1; k < size - 1; k++) {
							if (guard == 14) {
								throw new IllegalStateException();
							}

							if (collision.isBlocked(colX + size, colY + k, 1076101603, -987395152)) {
								blocked = true;
								if (guard == 14) {
									throw new IllegalStateException();
								}

								break;
							}
						}

						if (!blocked) {
							queueY[head] = 1 + curX;
							queueX[head] = curY;
							head = 1 + head & queueMask;
							costs[gx + 1][gy] = 8;
							distances[gx + 1][gy] = cost;
						}
					}
				}

				if (gy > 0) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (costs[gx][gy - 1] != 0) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX, colY - 1, 1076101390, -1875281790)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX + size - 1, colY - 1, 1076101507, -212305035)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else {
						boolean blocked = false;

						for (int k = 1; k < size - 1; k++) {
							if (guard == 14) {
								throw new IllegalStateException();
							}

							if (collision.isBlocked(k + colX, colY - 1, 1076101519, -1022376189)) {
								blocked = true;
								break;
							}
						}

						if (!blocked) {
							queueY[head] = curX;
							queueX[head] = curY - 1;
							head = 1 + head & queueMask;
							costs[gx][gy - 1] = 1;
							distances[gx][gy - 1] = cost;
						}
					}
				}

				if (gy < height - size) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (costs[gx][gy + 1] != 0) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX, colY + size, 1076101432, 966461953)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX + size - 1, colY + size, 1076101600, 919331672)) {
						if (guard == 14) {
							throw new IllegalStateException();
						}
					} else {
						boolean blocked = false;

						for (int k = 1; k < size - 1; k++) {
							if (collision.isBlocked(colX + k, colY + size, 1076101624, -897443464)) {
								blocked = true;
								break;
							}
						}

						if (!blocked) {
							queueY[head] = curX;
							queueX[head] = 1 + curY;
							head = head + 1 & queueMask;
							costs[gx][gy + 1] = 4;
							distances[gx][gy + 1] = cost;
						}
					}
				}

				if (gx > 0) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (costs[gx - 1][gy - 1] != 0) {
							if (guard == 14) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX - 1, colY - 1, 1076101390, 1348934322)) {
							if (guard == 14) {
								throw new IllegalStateException();
							}
						} else {
							boolean blocked = false;

							// Checks the left column and then the top row at each offset. The
							// first blocked cell ends the loop with blocked set to true.
							for (int k = 1; k < size; k++) {
								if (guard == 14) {
									throw new IllegalStateException();
								}

								if (collision.isBlocked(colX - 1, k + (colY - 1), 1076101438, -706512650)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}

								if (collision.isBlocked(k + (colX - 1), colY - 1, 1076101519, 432670977)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if (!blocked) {
								queueY[head] = curX - 1;
								queueX[head] = curY - 1;
								head = 1 + head & queueMask;
								costs[gx - 1][gy - 1] = 3;
								distances[gx - 1][gy - 1] = cost;
							}
						}
					}
				}

				if (gx < width - size) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (costs[gx + 1][gy - 1] != 0) {
							if (guard == 14) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(size + colX, colY - 1, 1076101507, -335427316)) {
							if (guard == 14) {
								throw new IllegalStateException();
							}
						} else {
							boolean blocked = false;

							for (int k = 1; k < size; k++) {
								if (guard == 14) {
									throw new IllegalStateException();
								}

								if (collision.isBlocked(size + colX, colY - 1 + k, 1076101603, 176414616)) {
									blocked = true;
									break;
								}

								if (collision.isBlocked(k + colX, colY - 1, 1076101519, -419934816)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if (!blocked) {
								queueY[head] = 1 + curX;
								queueX[head] = curY - 1;
								head = 1 + head & queueMask;
								costs[1 + gx][gy - 1] = 9;
								distances[1 + gx][gy - 1] = cost;
							}
						}
					}
				}

				// For (x-1, y+1), the corner check comes first. Blocked corners skip the loop
				// entirely.
				if (gx > 0 && gy < height - size) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (0 == costs[gx - 1][1 + gy]) {
						if (!collision.isBlocked(colX - 1, size + colY, 1076101432, 997981519)) {
							boolean blocked = false;

							for (int k = 1; k < size; k++) {
								if (collision.isBlocked(colX - 1, k + colY, 1076101438, 420139169)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}

								if (collision.isBlocked(colX - 1 + k, colY + size, 1076101624, 1218584363)) {
									blocked = true;
									break;
								}
							}

							if (!blocked) {
								queueY[head] = curX - 1;
								queueX[head] = 1 + curY;
								head = head + 1 & queueMask;
								costs[gx - 1][gy + 1] = 6;
								distances[gx - 1][gy + 1] = cost;
							}
						} else if (guard == 14) {
							throw new IllegalStateException();
						}
					}
				}

				// Both bounds must hold, so the footprint stays inside the grid on both axes after
				// the step.
				if (gx < width - size) {
					if (guard == 14) {
						throw new IllegalStateException();
					}

					if (gy < height - size) {
						if (guard == 14) {
							throw new IllegalStateException();
						}

						if (0 != costs[1 + gx][gy + 1]) {
							if (guard == 14) {
								throw new IllegalStateException();
							}
						} else if (!collision.isBlocked(size + colX, colY + size, 1076101600, -39658984)) {
							boolean blocked = false;

							for (int k = 1; k < size; k++) {
								if (guard == 14) {
									throw new IllegalStateException();
								}

								if (collision.isBlocked(colX + k, colY + size, 1076101624, -1171383908)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}

								if (collision.isBlocked(size + colX, colY + k, 1076101603, -1966335357)) {
									blocked = true;
									if (guard == 14) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if (!blocked) {
								queueY[head] = curX + 1;
								queueX[head] = curY + 1;
								head = head + 1 & queueMask;
								costs[gx + 1][gy + 1] = 12;
								distances[1 + gx][gy + 1] = cost;
							}
						}
					}
				}
			}

			grid.setHead(curX, curY, (byte) 66);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.au(" + ')');
		}
	}

	/**
	 * Searches with the finder's own grid and guard 14. No guard check in findPath throws at that
	 * value.
	 */
	public int findPathDefault(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial, int[] outX, int[] outY) {
		return findPath(startX, startY, size, target, collision, allowPartial, outX, outY, buffers[0], (byte) 14);
	}

	/**
	 * Replaces the finder's grid with a fresh PathGrid sized from AnimationRunner.primary, the
	 * same way allocateBuffers does.
	 */
	public static void initPathBuffer(PathFinder finder) {
		if (finder == null) {
			finder.allocateBuffers();
		}

		finder.buffers = new PathGrid[SIZE_ONE];

		AnimationRunner primary = AnimationRunner.primary;
		finder.buffers[0] = new PathGrid(primary.gridWidth * 995421935, -1797971945 * primary.gridHeight);
	}

	/**
	 * For a non-null finder, replaces its grid with a primary-sized PathGrid and wraps any runtime
	 * failure with a fixed tag.
	 */
	public static void initPathBufferKeyed(PathFinder finder, int key) {
		if (finder == null) {
			finder.reallocateBuffers(key);
			return;
		}
		try {
			finder.buffers = new PathGrid[SIZE_ONE];

			AnimationRunner primary = AnimationRunner.primary;

			finder.buffers[0] = new PathGrid(primary.gridWidth * 995421935, -1797971945 * primary.gridHeight);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.ax(" + ')');
		}
	}

	/**
	 * Two-by-two breadth-first fill. findPath uses it when size is 2. Each straight step tests the
	 * two cells of the new edge, and each diagonal tests the three cells of the new L. It returns
	 * true with the goal tile stored, or false with the last dequeued tile stored. The callers
	 * pass guard values of 30, -5 and 17, never 12, so its guard checks do not throw on those
	 * paths.
	 */
	final boolean floodFillMedium(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid, byte guard) {
		try {
			int width = grid.getCostsLength((byte) 54);
			int height = grid.getRowLength((byte) 54);

			int[][] distances = grid.getDistancesAlt((short) 29418);
			int[][] costs = grid.getCosts(-2011174083);

			int[] queueY = grid.getQueueY((byte) -68);
			int[] queueX = grid.getQueueX(-1821771360);

			int queueMask = grid.getQueueCapacity(-1732179293);

			int curX = startX;
			int curY = startY;

			int halfW = width >> 1;
			int halfH = height >> 1;

			int originX = startX - halfW;
			int originY = startY - halfH;

			costs[halfW][halfH] = 99;
			distances[halfW][halfH] = 0;

			int head = 0;
			int tail = 0;

			queueY[head] = curX;
			queueX[head++] = curY;

			while (head != tail) {
				if (guard == 12) {
					throw new IllegalStateException();
				}

				curX = queueY[tail];
				curY = queueX[tail];
				tail = tail + 1 & queueMask;

				int gx = curX - originX;
				int gy = curY - originY;

				int colX = curX - collision.getOffsetX((byte) 2);
				int colY = curY - collision.getOffsetY((short) 6648);

				// The target is tested with footprint size 2.
				if (target.reachedAt(2, curX, curY, collision, -1918533830)) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					grid.setHead(curX, curY, (byte) 11);
					return true;
				}

				int cost = 1 + distances[gx][gy];
				// Moving to x-1 tests cells (colX-1, colY) and (colX-1, colY+1), the whole new
				// left column of a two-wide body.
				if (gx > 0) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (costs[gx - 1][gy] != 0) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX - 1, colY, 1076101390, -1140757842)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX - 1, colY + 1, 1076101432, 1328740891)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else {
						queueY[head] = curX - 1;
						queueX[head] = curY;
						head = head + 1 & queueMask;
						costs[gx - 1][gy] = 2;
						distances[gx - 1][gy] = cost;
					}
				}

				// gx < width-2 keeps the shifted body, columns gx+1 and gx+2, inside the grid. The
				// new column is colX+2.
				if (gx < width - 2) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (0 != costs[1 + gx][gy]) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX + 2, colY, 1076101507, 203132949)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(2 + colX, 1 + colY, 1076101600, -1658119646)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else {
						queueY[head] = 1 + curX;
						queueX[head] = curY;
						head = 1 + head & queueMask;
						costs[gx + 1][gy] = 8;
						distances[gx + 1][gy] = cost;
					}
				}

				if (gy > 0) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (costs[gx][gy - 1] != 0) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX, colY - 1, 1076101390, -526186229)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (collision.isBlocked(colX + 1, colY - 1, 1076101507, -333074348)) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else {
						queueY[head] = curX;
						queueX[head] = curY - 1;
						head = head + 1 & queueMask;
						costs[gx][gy - 1] = 1;
						distances[gx][gy - 1] = cost;
					}
				}

				// Moving to y+1 tests row colY+2 at colX and colX+1.
				if (gy < height - 2) {
					if (0 != costs[gx][1 + gy]) {
						if (guard == 12) {
							throw new IllegalStateException();
						}
					} else if (!collision.isBlocked(colX, colY + 2, 1076101432, 113549141)) {
						if (collision.isBlocked(1 + colX, 2 + colY, 1076101600, 838340865)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else {
							queueY[head] = curX;
							queueX[head] = curY + 1;
							head = 1 + head & queueMask;
							costs[gx][gy + 1] = 4;
							distances[gx][gy + 1] = cost;
						}
					}
				}

				// A diagonal to (x-1, y-1) tests (colX-1, colY), (colX-1, colY-1) and (colX,
				// colY-1), which are the three cells the body newly covers.
				if (gx > 0) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (guard == 12) {
							throw new IllegalStateException();
						}

						if (0 != costs[gx - 1][gy - 1]) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX - 1, colY, 1076101438, -1934316558)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX - 1, colY - 1, 1076101390, 854827574)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX, colY - 1, 1076101519, -322234690)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else {
							queueY[head] = curX - 1;
							queueX[head] = curY - 1;
							head = head + 1 & queueMask;
							costs[gx - 1][gy - 1] = 3;
							distances[gx - 1][gy - 1] = cost;
						}
					}
				}

				// A diagonal to (x+1, y-1) tests (colX+1, colY-1), (colX+2, colY-1) and (colX+2,
				// colY).
				if (gx < width - 2) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (gy > 0) {
						if (guard == 12) {
							throw new IllegalStateException();
						}

						if (0 == costs[1 + gx][gy - 1]) {
							if (!collision.isBlocked(1 + colX, colY - 1, 1076101519, -1295171931)) {
								if (!collision.isBlocked(colX + 2, colY - 1, 1076101507, -585482264)) {
									if (collision.isBlocked(colX + 2, colY, 1076101603, -250341304)) {
										if (guard == 12) {
											throw new IllegalStateException();
										}
									} else {
										queueY[head] = 1 + curX;
										queueX[head] = curY - 1;
										head = 1 + head & queueMask;
										costs[1 + gx][gy - 1] = 9;
										distances[1 + gx][gy - 1] = cost;
									}
								}
							}
						}
					}
				}

				if (gx > 0) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					// A diagonal to (x-1, y+1) tests (colX-1, colY+1), (colX-1, colY+2) and (colX,
					// colY+2).
					if (gy < height - 2) {
						if (costs[gx - 1][1 + gy] != 0) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX - 1, 1 + colY, 1076101438, -56767646)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX - 1, colY + 2, 1076101432, -689798409)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (!collision.isBlocked(colX, 2 + colY, 1076101624, 486281165)) {
							queueY[head] = curX - 1;
							queueX[head] = 1 + curY;
							head = 1 + head & queueMask;
							costs[gx - 1][1 + gy] = 6;
							distances[gx - 1][gy + 1] = cost;
						}
					}
				}

				// A diagonal to (x+1, y+1) tests (colX+1, colY+2), (colX+2, colY+2) and (colX+2,
				// colY+1).
				if (gx < width - 2) {
					if (guard == 12) {
						throw new IllegalStateException();
					}

					if (gy < height - 2) {
						if (guard == 12) {
							throw new IllegalStateException();
						}

						if (0 != costs[gx + 1][1 + gy]) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX + 1, 2 + colY, 1076101624, 510497264)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX + 2, 2 + colY, 1076101600, 228458883)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else if (collision.isBlocked(colX + 2, colY + 1, 1076101603, -200627493)) {
							if (guard == 12) {
								throw new IllegalStateException();
							}
						} else {
							queueY[head] = 1 + curX;
							queueX[head] = 1 + curY;
							head = head + 1 & queueMask;
							costs[gx + 1][1 + gy] = 12;
							distances[1 + gx][1 + gy] = cost;
						}
					}
				}
			}

			grid.setHead(curX, curY, (byte) 32);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.al(" + ')');
		}
	}

	/**
	 * Static form of findPathDefault with guard 44, using the given finder's own grid.
	 */
	public static int findPathStatic(PathFinder finder, int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial, int[] outX,
			int[] outY) {
		return finder.findPath(startX, startY, size, target, collision, allowPartial, outX, outY, finder.buffers[0], (byte) 44);
	}

	/**
	 * Same result and return values as findPath, on a grid the caller supplies. It has no guard
	 * checks and no error wrapping, and its backtrack loop tests the start in the loop condition.
	 */
	int findPathSimple(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial, int[] outX, int[] outY, PathGrid grid) {
		grid.resetCosts(316377566);

		int width = grid.getCostsLength((byte) -11);
		int height = grid.getRowLength((byte) -54);

		int[][] distances = grid.getDistancesAlt((short) 6414);
		int[][] costs = grid.getCosts(-1290634662);

		int[] queueY = grid.getQueueY((byte) -87);
		int[] queueX = grid.getQueueX(-989377468);

		boolean reached = false;

		if (1 == size) {
			reached = floodFillWalk(startX, startY, target, collision, grid, -990701873);
		} else if (size == 2) {
			reached = floodFillMedium(startX, startY, target, collision, grid, (byte) -5);
		} else {
			reached = floodFillLarge(startX, startY, size, target, collision, grid, (byte) -112);
		}

		int originX = startX - (width >> 1);
		int originY = startY - (height >> 1);

		int nearestX = PathGrid.getHeadStatic(grid, (byte) 92);
		int nearestY = grid.getTailValue(-837771004);

		if (!reached) {
			if (!allowPartial) {
				return -1;
			}

			int bestDist = Integer.MAX_VALUE;
			// This starting value never decides anything. Every in-window distance is below
			// Integer.MAX_VALUE, so the first reached tile is accepted through the bestDist
			// comparison and overwrites bestCost.
			int bestCost = -1182186279;

			int searchRadius = 10;
			int tgtX = target.baseX * 1443974895;
			int tgtY = target.baseY * 538742593;

			int tgtW = target.sizeX * 2016370593;
			int tgtH = target.sizeY * -1235983931;

			for (int sx = tgtX - searchRadius; sx <= tgtX + searchRadius; sx++) {
				for (int sy = tgtY - searchRadius; sy <= searchRadius + tgtY; sy++) {
					int dx = sx - originX;
					int dy = sy - originY;

					if (dx >= 0 && dy >= 0 && dx < width && dy < height && distances[dx][dy] < 100) {
						int ddx = 0;
						if (sx < tgtX) {
							ddx = tgtX - sx;
						} else if (sx > tgtX + tgtW - 1) {
							ddx = sx - (tgtX + tgtW - 1);
						}

						int ddy = 0;
						if (sy < tgtY) {
							ddy = tgtY - sy;
						} else if (sy > tgtY + tgtH - 1) {
							ddy = sy - (tgtH + tgtY - 1);
						}

						int dist = ddx * ddx + ddy * ddy;

						// The closer tile wins, and at equal distance the one with fewer steps
						// wins. A tile equal on both is not taken, so the earliest scanned tile
						// stays.
						if (dist < bestDist || (dist == bestDist && distances[dx][dy] < bestCost)) {
							bestDist = dist;
							bestCost = distances[dx][dy];

							nearestX = sx;
							nearestY = sy;
						}
					}
				}
			}

			if (Integer.MAX_VALUE == bestDist) {
				return -1;
			}
		}

		if (nearestX == startX && startY == nearestY) {
			outX[0] = nearestX;
			outY[0] = nearestY;
			return 0;
		}

		int count = 0;
		queueY[count] = nearestX;
		queueX[count++] = nearestY;

		int lastCost;
		int cost = lastCost = costs[nearestX - originX][nearestY - originY];
		// Stops on reaching the start before recording, so the start is never added as a point.
		while (startX != nearestX || nearestY != startY) {
			if (lastCost != cost) {
				lastCost = cost;
				queueY[count] = nearestX;
				queueX[count++] = nearestY;
			}

			if ((cost & 2) != 0) {
				nearestX++;
			} else if ((cost & 8) != 0) {
				nearestX--;
			}

			if (0 != (cost & 1)) {
				nearestY++;
			} else if ((cost & 4) != 0) {
				nearestY--;
			}

			cost = costs[nearestX - originX][nearestY - originY];
		}

		// Reverses the recorded points into the output, keeping at most outX.length of them, those
		// nearest the start first.
		int outCount = 0;
		while (count-- > 0) {
			outX[outCount] = queueY[count];
			outY[outCount++] = queueX[count];
			if (outCount >= outX.length) {
				break;
			}
		}

		return outCount;
	}

	/**
	 * Delegates to findPath with the finder's grid and guard 63, and wraps any runtime failure
	 * with a fixed tag.
	 */
	public int findPathWithKey(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial, int[] outX, int[] outY, int key) {
		try {
			return findPath(startX, startY, size, target, collision, allowPartial, outX, outY, buffers[0], (byte) 63);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.ao(" + ')');
		}
	}

	/**
	 * Static version of findPathSimple run through the given finder. It chooses the fill by size,
	 * applies the partial-target fallback, and walks back along the flags to fill outX/outY. It
	 * returns -1, 0 or the point count, as findPath does.
	 */
	public static int findPathStaticFull(PathFinder finder, int startX, int startY, int size, PathTarget target, CollisionMap2 collision, boolean allowPartial,
			int[] outX, int[] outY, PathGrid grid) {
		if (finder == null) {
			finder.floodFillBlocked(startX, startX, target, collision, grid);
		}

		// Zeroes the fill state so visited checks start fresh. The finder's fill methods do not
		// reset the grid themselves.
		grid.resetCosts(316377566);

		int width = grid.getCostsLength((byte) 22);
		int height = grid.getRowLength((byte) 62);

		int[][] distances = grid.getDistancesAlt((short) 20683);
		int[][] costs = grid.getCosts(-1313777614);

		int[] queueY = grid.getQueueY((byte) -3);
		int[] queueX = grid.getQueueX(-2107330398);

		boolean reached = false;
		if (1 == size) {
			reached = finder.floodFillWalk(startX, startY, target, collision, grid, -1583130456);
		} else if (size == 2) {
			reached = finder.floodFillMedium(startX, startY, target, collision, grid, (byte) 17);
		} else {
			reached = finder.floodFillLarge(startX, startY, size, target, collision, grid, (byte) -55);
		}

		int originX = startX - (width >> 1);
		int originY = startY - (height >> 1);

		int nearestX = PathGrid.getHeadStatic(grid, (byte) 39);
		int nearestY = grid.getTailValue(-837771004);

		if (!reached) {
			if (!allowPartial) {
				return -1;
			}

			int bestDist = Integer.MAX_VALUE;
			int bestCost = Integer.MAX_VALUE;

			int searchRadius = 10;
			int tgtX = target.baseX * 1443974895;
			int tgtY = target.baseY * 538742593;

			int tgtW = target.sizeX * 2016370593;
			int tgtH = target.sizeY * -1235983931;

			for (int sx = tgtX - searchRadius; sx <= tgtX + searchRadius; sx++) {
				for (int sy = tgtY - searchRadius; sy <= searchRadius + tgtY; sy++) {
					int dx = sx - originX;
					int dy = sy - originY;

					if (dx >= 0 && dy >= 0 && dx < width && dy < height && distances[dx][dy] < 100) {
						int ddx = 0;
						if (sx < tgtX) {
							ddx = tgtX - sx;
						} else if (sx > tgtX + tgtW - 1) {
							ddx = sx - (tgtX + tgtW - 1);
						}

						int ddy = 0;
						if (sy < tgtY) {
							ddy = tgtY - sy;
						} else if (sy > tgtY + tgtH - 1) {
							ddy = sy - (tgtH + tgtY - 1);
						}

						int dist = ddx * ddx + ddy * ddy;
						// The tie rule matches findPath: a smaller squared gap wins, and then a
						// smaller step count wins.
						if (dist < bestDist || (dist == bestDist && distances[dx][dy] < bestCost)) {
							bestDist = dist;
							bestCost = distances[dx][dy];

							nearestX = sx;
							nearestY = sy;
						}
					}
				}
			}

			if (Integer.MAX_VALUE == bestDist) {
				return -1;
			}
		}

		if (nearestX == startX && startY == nearestY) {
			outX[0] = nearestX;
			outY[0] = nearestY;
			return 0;
		}

		int count = 0;
		queueY[count] = nearestX;
		queueX[count++] = nearestY;

		int lastCost;
		int cost = lastCost = costs[nearestX - originX][nearestY - originY];
		while (startX != nearestX || nearestY != startY) {
			if (lastCost != cost) {
				lastCost = cost;
				queueY[count] = nearestX;
				queueX[count++] = nearestY;
			}

			if ((cost & 2) != 0) {
				nearestX++;
			} else if ((cost & 8) != 0) {
				nearestX--;
			}

			if (0 != (cost & 1)) {
				nearestY++;
			} else if ((cost & 4) != 0) {
				nearestY--;
			}

			cost = costs[nearestX - originX][nearestY - originY];
		}

		int outCount = 0;
		while (count-- > 0) {
			outX[outCount] = queueY[count];
			outY[outCount++] = queueX[count];
			if (outCount >= outX.length) {
				break;
			}
		}

		return outCount;
	}

	/**
	 * Runs the single-tile fill directly on the given grid and reports whether the target was
	 * reached. It does not reset the grid, so the caller must clear costs first. The last tile
	 * examined is stored with setHead either way, so a backtrack can follow.
	 */
	public static boolean canReachStatic(PathFinder finder, int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		if (finder == null) {
			return finder.floodFillCorner(startX, startX, target, collision, grid);
		}

		int width = grid.getCostsLength((byte) -44);
		int height = grid.getRowLength((byte) 31);

		int[][] distances = grid.getDistancesAlt((short) 25498);
		int[][] costs = grid.getCosts(-1323240142);

		int[] queueY = grid.getQueueY((byte) -50);
		int[] queueX = grid.getQueueX(375180634);

		int queueMask = grid.getQueueCapacity(-1912555710);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		costs[halfW][halfH] = 99;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (tail != head) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = 1 + tail & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 8439);

			if (target.reachedAt(1, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 106);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			// Straight moves need only the destination cell clear, as in floodFillWalk.
			if (gx > 0 && 0 == costs[gx - 1][gy] && !collision.isBlocked(colX - 1, colY, 1076101384, 309487607)) {
				queueY[head] = curX - 1;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx - 1][gy] = 2;
				distances[gx - 1][gy] = cost;
			}

			if (gx < width - 1 && 0 == costs[gx + 1][gy] && !collision.isBlocked(colX + 1, colY, 1076101504, -112234452)) {
				queueY[head] = curX + 1;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx + 1][gy] = 8;
				distances[gx + 1][gy] = cost;
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101378, -328971476)) {
				queueY[head] = curX;
				queueX[head] = curY - 1;
				head = 1 + head & queueMask;
				costs[gx][gy - 1] = 1;
				distances[gx][gy - 1] = cost;
			}

			if (gy < height - 1 && 0 == costs[gx][gy + 1] && !collision.isBlocked(colX, 1 + colY, 1076101408, -989926168)) {
				queueY[head] = curX;
				queueX[head] = 1 + curY;
				head = 1 + head & queueMask;
				costs[gx][gy + 1] = 4;
				distances[gx][gy + 1] = cost;
			}

			// Diagonals also need both side cells clear, so the walker cannot pass between two
			// blocked corners.
			if (gx > 0 && gy > 0 && costs[gx - 1][gy - 1] == 0 && !collision.isBlocked(colX - 1, colY - 1, 1076101390, 259376804)
					&& !collision.isBlocked(colX - 1, colY, 1076101384, 1117222160) && !collision.isBlocked(colX, colY - 1, 1076101378, 701898496)) {
				queueY[head] = curX - 1;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx - 1][gy - 1] = 3;
				distances[gx - 1][gy - 1] = cost;
			}

			if (gx < width - 1 && gy > 0 && costs[1 + gx][gy - 1] == 0
					&& !collision.isBlocked(colX + 1, colY - 1, 1076101507, -1235545297)
					&& !collision.isBlocked(colX + 1, colY, 1076101504, -2062354954) && !collision.isBlocked(colX, colY - 1, 1076101378, -119489577)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[1 + gx][gy - 1] = 9;
				distances[1 + gx][gy - 1] = cost;
			}

			if (gx > 0 && gy < height - 1 && 0 == costs[gx - 1][1 + gy] && !collision.isBlocked(colX - 1, 1 + colY, 1076101432, 1394036523)
					&& !collision.isBlocked(colX - 1, colY, 1076101384, -722107853)
					&& !collision.isBlocked(colX, colY + 1, 1076101408, -1364095660)) {
				queueY[head] = curX - 1;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx - 1][gy + 1] = 6;
				distances[gx - 1][gy + 1] = cost;
			}

			if (gx < width - 1 && gy < height - 1 && costs[gx + 1][1 + gy] == 0
					&& !collision.isBlocked(1 + colX, colY + 1, 1076101600, -1035941016)
					&& !collision.isBlocked(colX + 1, colY, 1076101504, 558526491)
					&& !collision.isBlocked(colX, colY + 1, 1076101408, -1830011324)) {
				queueY[head] = curX + 1;
				queueX[head] = curY + 1;
				head = head + 1 & queueMask;
				costs[gx + 1][1 + gy] = 12;
				distances[gx + 1][1 + gy] = cost;
			}
		}

		grid.setHead(curX, curY, (byte) 91);
		return false;
	}

	/**
	 * Two-by-two breadth-first fill with the same edge and corner tests as floodFillMedium,
	 * without guards or error wrapping. The target is tested with size 2. The caller must have
	 * zeroed costs.
	 */
	final boolean floodFillSmall(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) 50);
		int height = grid.getRowLength((byte) -54);

		int[][] distances = grid.getDistancesAlt((short) 8967);
		int[][] costs = grid.getCosts(-1364682679);

		int[] queueY = grid.getQueueY((byte) -2);
		int[] queueX = grid.getQueueX(-663877087);

		int queueMask = grid.getQueueCapacity(-1130533866);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		// Any nonzero marker works here. The start only has to be non-zero so no neighbour
		// re-enters it, and the backtrack stops at the start before reading it.
		costs[halfW][halfH] = -1501745126;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (head != tail) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = tail + 1 & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 9536);

			if (target.reachedAt(2, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 39);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			if (gx > 0 && costs[gx - 1][gy] == 0 && !collision.isBlocked(colX - 1, colY, 1076101390, -1571680057)
					&& !collision.isBlocked(colX - 1, colY + 1, 1076101432, 175055219)) {
				queueY[head] = curX - 1;
				queueX[head] = curY;
				head = head + 1 & queueMask;
				costs[gx - 1][gy] = 2;
				distances[gx - 1][gy] = cost;
			}

			// A step to x+1 tests the new column colX+2 at rows colY and colY+1.
			if (gx < width - 2 && 0 == costs[1 + gx][gy] && !collision.isBlocked(colX + 2, colY, -23146223, -1341988636)
					&& !collision.isBlocked(2 + colX, 1 + colY, -1597297461, -714501107)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx + 1][gy] = 8;
				distances[gx + 1][gy] = cost;
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101390, -590159739)
					&& !collision.isBlocked(colX + 1, colY - 1, 1076101507, -443976543)) {
				queueY[head] = curX;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx][gy - 1] = 1;
				distances[gx][gy - 1] = cost;
			}

			if (gy < height - 2 && 0 == costs[gx][1 + gy] && !collision.isBlocked(colX, colY + 2, 1076101432, -1135428411)
					&& !collision.isBlocked(1 + colX, 2 + colY, -458838153, -1088289589)) {
				queueY[head] = curX;
				queueX[head] = curY + 1;
				head = 1 + head & queueMask;
				costs[gx][gy + 1] = 4;
				distances[gx][gy + 1] = cost;
			}

			// A diagonal to (x-1, y-1) tests the three new cells: the left of the current row, the
			// corner, and the top of the current column.
			if (gx > 0 && gy > 0 && 0 == costs[gx - 1][gy - 1] && !collision.isBlocked(colX - 1, colY, 1076101438, -1993667830)
					&& !collision.isBlocked(colX - 1, colY - 1, 775853920, 515965521) && !collision.isBlocked(colX, colY - 1, 1076101519, -1615725506)) {
				queueY[head] = curX - 1;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx - 1][gy - 1] = 3;
				distances[gx - 1][gy - 1] = cost;
			}

			if (gx < width - 2 && gy > 0 && 0 == costs[1 + gx][gy - 1]
					&& !collision.isBlocked(1 + colX, colY - 1, 1076101519, -268908449)
					&& !collision.isBlocked(colX + 2, colY - 1, 1076101507, 598408855)
					&& !collision.isBlocked(colX + 2, colY, 2099102530, 404204452)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY - 1;
				head = 1 + head & queueMask;
				costs[gx + 1][gy - 1] = 9;
				distances[gx + 1][gy - 1] = cost;
			}

			if (gx > 0 && gy < height - 2 && costs[gx - 1][1 + gy] == 0 && !collision.isBlocked(colX - 1, 1 + colY, -1299705087, -45453724)
					&& !collision.isBlocked(colX - 1, colY + 2, 1076101432, -1130999153)
					&& !collision.isBlocked(colX, 2 + colY, 1686795848, -1849617651)) {
				queueY[head] = curX - 1;
				queueX[head] = 1 + curY;
				head = 1 + head & queueMask;
				costs[gx - 1][gy + 1] = 6;
				distances[gx - 1][gy + 1] = cost;
			}

			if (gx < width - 2 && gy < height - 2 && 0 == costs[gx + 1][1 + gy]
					&& !collision.isBlocked(colX + 1, 2 + colY, 1076101624, -1799903719)
					&& !collision.isBlocked(colX + 2, 2 + colY, -1049714070, -1015000088)
					&& !collision.isBlocked(colX + 2, colY + 1, 1322538117, -1209096752)) {
				queueY[head] = 1 + curX;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx + 1][1 + gy] = 12;
				distances[1 + gx][1 + gy] = cost;
			}
		}

		grid.setHead(curX, curY, (byte) 20);
		return false;
	}

	/**
	 * Two-by-two breadth-first fill with the same cell tests and flags as floodFillMedium, written
	 * as single conditions. It returns true with the goal tile stored, or false with the last
	 * dequeued tile stored. The caller must reset costs first.
	 */
	final boolean floodFillExpanded(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) -27);
		int height = grid.getRowLength((byte) -63);

		int[][] distances = grid.getDistancesAlt((short) 22053);
		int[][] costs = grid.getCosts(-211325701);

		int[] queueY = grid.getQueueY((byte) -86);
		int[] queueX = grid.getQueueX(-449306836);

		int queueMask = grid.getQueueCapacity(-1550764456);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		costs[halfW][halfH] = 99;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (head != tail) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = tail + 1 & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 21479);

			if (target.reachedAt(2, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 112);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			if (gx > 0 && costs[gx - 1][gy] == 0 && !collision.isBlocked(colX - 1, colY, 1076101390, 1118062925)
					&& !collision.isBlocked(colX - 1, colY + 1, 1076101432, -880632896)) {
				queueY[head] = curX - 1;
				queueX[head] = curY;
				head = head + 1 & queueMask;
				costs[gx - 1][gy] = 2;
				distances[gx - 1][gy] = cost;
			}

			if (gx < width - 2 && 0 == costs[1 + gx][gy] && !collision.isBlocked(colX + 2, colY, 1076101507, -103290256)
					&& !collision.isBlocked(2 + colX, 1 + colY, 1076101600, 1230495473)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx + 1][gy] = 8;
				distances[gx + 1][gy] = cost;
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101390, -2086304907)
					&& !collision.isBlocked(colX + 1, colY - 1, 1076101507, 338083652)) {
				queueY[head] = curX;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx][gy - 1] = 1;
				distances[gx][gy - 1] = cost;
			}

			if (gy < height - 2 && 0 == costs[gx][1 + gy] && !collision.isBlocked(colX, colY + 2, 1076101432, -750288213)
					&& !collision.isBlocked(1 + colX, 2 + colY, 1076101600, -864812457)) {
				queueY[head] = curX;
				queueX[head] = curY + 1;
				head = 1 + head & queueMask;
				costs[gx][gy + 1] = 4;
				distances[gx][gy + 1] = cost;
			}

			if (gx > 0 && gy > 0 && 0 == costs[gx - 1][gy - 1] && !collision.isBlocked(colX - 1, colY, 1076101438, -369211356)
					&& !collision.isBlocked(colX - 1, colY - 1, 1076101390, 967140065) && !collision.isBlocked(colX, colY - 1, 1076101519, 25900177)) {
				queueY[head] = curX - 1;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx - 1][gy - 1] = 3;
				distances[gx - 1][gy - 1] = cost;
			}

			if (gx < width - 2 && gy > 0 && 0 == costs[1 + gx][gy - 1]
					&& !collision.isBlocked(1 + colX, colY - 1, 1076101519, -1044041021)
					&& !collision.isBlocked(colX + 2, colY - 1, 1076101507, 816688646)
					&& !collision.isBlocked(colX + 2, colY, 1076101603, -36450758)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY - 1;
				head = 1 + head & queueMask;
				costs[gx + 1][gy - 1] = 9;
				distances[gx + 1][gy - 1] = cost;
			}

			if (gx > 0 && gy < height - 2 && costs[gx - 1][1 + gy] == 0 && !collision.isBlocked(colX - 1, 1 + colY, 1076101438, -1964381794)
					&& !collision.isBlocked(colX - 1, colY + 2, 1076101432, -1991870867)
					&& !collision.isBlocked(colX, 2 + colY, 1076101624, 538742379)) {
				queueY[head] = curX - 1;
				queueX[head] = 1 + curY;
				head = 1 + head & queueMask;
				costs[gx - 1][gy + 1] = 6;
				distances[gx - 1][gy + 1] = cost;
			}

			// The last diagonal, to (x+1, y+1), tests (colX+1, colY+2), (colX+2, colY+2) and
			// (colX+2, colY+1).
			if (gx < width - 2 && gy < height - 2 && 0 == costs[gx + 1][1 + gy]
					&& !collision.isBlocked(colX + 1, 2 + colY, 1076101624, -842079834)
					&& !collision.isBlocked(colX + 2, 2 + colY, 1076101600, -1536170450)
					&& !collision.isBlocked(colX + 2, colY + 1, 1076101603, 241636000)) {
				queueY[head] = 1 + curX;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx + 1][1 + gy] = 12;
				distances[1 + gx][1 + gy] = cost;
			}
		}

		grid.setHead(curX, curY, (byte) 93);
		return false;
	}

	/**
	 * Two-by-two breadth-first fill with the same move rules as floodFillMedium, tested with
	 * reachedAt(2). It relies on costs already being zero for unvisited tiles.
	 */
	final boolean floodFillBlocked(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) 41);
		int height = grid.getRowLength((byte) 40);

		int[][] distances = grid.getDistancesAlt((short) 25315);
		int[][] costs = grid.getCosts(-1865959068);

		int[] queueY = grid.getQueueY((byte) -56);
		int[] queueX = grid.getQueueX(-912118263);

		int queueMask = grid.getQueueCapacity(-1833734391);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		// Any nonzero value marks the start as visited, as in the other fills.
		costs[halfW][halfH] = -475900798;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (head != tail) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = tail + 1 & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 16278);

			if (target.reachedAt(2, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 127);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			if (gx > 0 && costs[gx - 1][gy] == 0 && !collision.isBlocked(colX - 1, colY, 1115314125, -750044217)
					&& !collision.isBlocked(colX - 1, colY + 1, -1729328693, -1780253765)) {
				queueY[head] = curX - 1;
				queueX[head] = curY;
				head = head + 1 & queueMask;
				costs[gx - 1][gy] = 2;
				distances[gx - 1][gy] = cost;
			}

			if (gx < width - 2 && 0 == costs[1 + gx][gy] && !collision.isBlocked(colX + 2, colY, 590058832, -1716506979)
					&& !collision.isBlocked(2 + colX, 1 + colY, -1144920770, -708683900)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx + 1][gy] = 8;
				distances[gx + 1][gy] = cost;
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101390, -46095497)
					&& !collision.isBlocked(colX + 1, colY - 1, 1076101507, -114802249)) {
				queueY[head] = curX;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx][gy - 1] = 1;
				distances[gx][gy - 1] = cost;
			}

			if (gy < height - 2 && 0 == costs[gx][1 + gy] && !collision.isBlocked(colX, colY + 2, -414384326, -916217772)
					&& !collision.isBlocked(1 + colX, 2 + colY, 751703526, -2146346057)) {
				queueY[head] = curX;
				queueX[head] = curY + 1;
				head = 1 + head & queueMask;
				costs[gx][gy + 1] = 4;
				distances[gx][gy + 1] = cost;
			}

			if (gx > 0 && gy > 0 && 0 == costs[gx - 1][gy - 1] && !collision.isBlocked(colX - 1, colY, 1380923351, -655655457)
					&& !collision.isBlocked(colX - 1, colY - 1, -2082604647, -1467776387) && !collision.isBlocked(colX, colY - 1, 1076101519, 791025925)) {
				queueY[head] = curX - 1;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx - 1][gy - 1] = 3;
				distances[gx - 1][gy - 1] = cost;
			}

			if (gx < width - 2 && gy > 0 && 0 == costs[1 + gx][gy - 1]
					&& !collision.isBlocked(1 + colX, colY - 1, -1801214574, -1374339501)
					&& !collision.isBlocked(colX + 2, colY - 1, 683299186, 1174526276)
					&& !collision.isBlocked(colX + 2, colY, 1372392075, -1328217759)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY - 1;
				head = 1 + head & queueMask;
				costs[gx + 1][gy - 1] = 9;
				distances[gx + 1][gy - 1] = cost;
			}

			if (gx > 0 && gy < height - 2 && costs[gx - 1][1 + gy] == 0 && !collision.isBlocked(colX - 1, 1 + colY, 1912004100, -172217634)
					&& !collision.isBlocked(colX - 1, colY + 2, 1076101432, -1096163376)
					&& !collision.isBlocked(colX, 2 + colY, -18116073, -249811032)) {
				queueY[head] = curX - 1;
				queueX[head] = 1 + curY;
				head = 1 + head & queueMask;
				costs[gx - 1][gy + 1] = 6;
				distances[gx - 1][gy + 1] = cost;
			}

			if (gx < width - 2 && gy < height - 2 && 0 == costs[gx + 1][1 + gy]
					&& !collision.isBlocked(colX + 1, 2 + colY, 1076101624, 46797929)
					&& !collision.isBlocked(colX + 2, 2 + colY, 1076101600, -1747238741)
					&& !collision.isBlocked(colX + 2, colY + 1, 1076101603, 190179452)) {
				queueY[head] = 1 + curX;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx + 1][1 + gy] = 12;
				distances[1 + gx][1 + gy] = cost;
			}
		}

		grid.setHead(curX, curY, (byte) 62);
		return false;
	}

	/**
	 * Single-tile breadth-first fill matching floodFillWalk. Straight moves test one cell, and
	 * diagonals test the corner cell plus both side cells. Success stores the goal with setHead
	 * and returns true; exhaustion stores the last dequeued tile and returns false.
	 */
	final boolean floodFillCorner(int startX, int startY, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) 5);
		int height = grid.getRowLength((byte) -86);

		int[][] distances = grid.getDistancesAlt((short) 12746);
		int[][] costs = grid.getCosts(-1806149547);

		int[] queueY = grid.getQueueY((byte) -122);
		int[] queueX = grid.getQueueX(-1188866141);

		int queueMask = grid.getQueueCapacity(-2133443622);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		costs[halfW][halfH] = 99;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (tail != head) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = 1 + tail & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) 7176);

			if (target.reachedAt(1, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 125);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			if (gx > 0 && 0 == costs[gx - 1][gy] && !collision.isBlocked(colX - 1, colY, 1076101384, -871040658)) {
				queueY[head] = curX - 1;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx - 1][gy] = 2;
				distances[gx - 1][gy] = cost;
			}

			if (gx < width - 1 && 0 == costs[gx + 1][gy] && !collision.isBlocked(colX + 1, colY, -2134492490, 57216401)) {
				queueY[head] = curX + 1;
				queueX[head] = curY;
				head = 1 + head & queueMask;
				costs[gx + 1][gy] = 8;
				distances[1 + gx][gy] = cost;
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1319733508, -1379024972)) {
				queueY[head] = curX;
				queueX[head] = curY - 1;
				head = 1 + head & queueMask;
				costs[gx][gy - 1] = 1;
				distances[gx][gy - 1] = cost;
			}

			if (gy < height - 1 && 0 == costs[gx][gy + 1] && !collision.isBlocked(colX, 1 + colY, 859609908, -1239261416)) {
				queueY[head] = curX;
				queueX[head] = 1 + curY;
				head = 1 + head & queueMask;
				costs[gx][gy + 1] = 4;
				distances[gx][gy + 1] = cost;
			}

			// The diagonal to (x-1, y-1) is refused if either neighbouring side cell is blocked,
			// not only the corner.
			if (gx > 0 && gy > 0 && costs[gx - 1][gy - 1] == 0 && !collision.isBlocked(colX - 1, colY - 1, -435580583, 286815096)
					&& !collision.isBlocked(colX - 1, colY, -810424473, 1338634511) && !collision.isBlocked(colX, colY - 1, 1076101378, -476158754)) {
				queueY[head] = curX - 1;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[gx - 1][gy - 1] = 3;
				distances[gx - 1][gy - 1] = cost;
			}

			if (gx < width - 1 && gy > 0 && costs[1 + gx][gy - 1] == 0
					&& !collision.isBlocked(colX + 1, colY - 1, 1076101507, 974716520)
					&& !collision.isBlocked(colX + 1, colY, -1841917446, -924741048) && !collision.isBlocked(colX, colY - 1, 1076101378, -1091312264)) {
				queueY[head] = 1 + curX;
				queueX[head] = curY - 1;
				head = head + 1 & queueMask;
				costs[1 + gx][gy - 1] = 9;
				distances[1 + gx][gy - 1] = cost;
			}

			if (gx > 0 && gy < height - 1 && 0 == costs[gx - 1][1 + gy] && !collision.isBlocked(colX - 1, 1 + colY, -2118567227, -1471018619)
					&& !collision.isBlocked(colX - 1, colY, 1076101384, -738857375)
					&& !collision.isBlocked(colX, colY + 1, 1076101408, -1656933270)) {
				queueY[head] = curX - 1;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx - 1][gy + 1] = 6;
				distances[gx - 1][gy + 1] = cost;
			}

			if (gx < width - 1 && gy < height - 1 && costs[gx + 1][1 + gy] == 0 && !collision.isBlocked(1 + colX, colY + 1, -588432341, 1299526423)
					&& !collision.isBlocked(colX + 1, colY, 542023229, 379941763)
					&& !collision.isBlocked(colX, colY + 1, -1396144090, -2049882085)) {
				queueY[head] = 1 + curX;
				queueX[head] = 1 + curY;
				head = head + 1 & queueMask;
				costs[gx + 1][1 + gy] = 12;
				distances[gx + 1][1 + gy] = cost;
			}
		}

		grid.setHead(curX, curY, (byte) 96);
		return false;
	}

	/**
	 * General-size breadth-first fill, the same as floodFillCanvas in both move set and footprint
	 * tests. Each straight step checks the full new edge, and each diagonal checks the corner plus
	 * the L-shaped strip from offset 1 to size-1.
	 */
	final boolean floodFillSized(int startX, int startY, int size, PathTarget target, CollisionMap2 collision, PathGrid grid) {
		int width = grid.getCostsLength((byte) -6);
		int height = grid.getRowLength((byte) 20);

		int[][] distances = grid.getDistancesAlt((short) 29874);
		int[][] costs = grid.getCosts(-1444611697);

		int[] queueY = grid.getQueueY((byte) -116);
		int[] queueX = grid.getQueueX(381556922);

		int queueMask = grid.getQueueCapacity(-1553888459);

		int curX = startX;
		int curY = startY;

		int halfW = width >> 1;
		int halfH = height >> 1;

		int originX = startX - halfW;
		int originY = startY - halfH;

		costs[halfW][halfH] = 99;
		distances[halfW][halfH] = 0;

		int head = 0;
		int tail = 0;

		queueY[head] = curX;
		queueX[head++] = curY;

		while (tail != head) {
			curX = queueY[tail];
			curY = queueX[tail];
			tail = tail + 1 & queueMask;

			int gx = curX - originX;
			int gy = curY - originY;

			int colX = curX - collision.getOffsetX((byte) 2);
			int colY = curY - collision.getOffsetY((short) -2538);

			if (target.reachedAt(size, curX, curY, collision, -1918533830)) {
				grid.setHead(curX, curY, (byte) 101);
				return true;
			}

			int cost = 1 + distances[gx][gy];
			// The size-1 bound on the loop means sizes 1 and 2 rely only on the two end checks.
			if (gx > 0 && costs[gx - 1][gy] == 0 && !collision.isBlocked(colX - 1, colY, 1076101390, 209239228)
					&& !collision.isBlocked(colX - 1, colY + size - 1, 1076101432, -2058536701)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(colX - 1, colY + k, 1076101438, -2015836190)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = curY;
					head = head + 1 & queueMask;
					costs[gx - 1][gy] = 2;
					distances[gx - 1][gy] = cost;
				}
			}

			if (gx < width - size && 0 == costs[1 + gx][gy] && !collision.isBlocked(size + colX, colY, 1076101507, -1809596806)
					&& !collision.isBlocked(size + colX, colY + size - 1, 1076101600, -1416335509)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(size + colX, colY + k, 1076101603, 730891713)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = 1 + curX;
					queueX[head] = curY;
					head = 1 + head & queueMask;
					costs[gx + 1][gy] = 8;
					distances[gx + 1][gy] = cost;
				}
			}

			if (gy > 0 && costs[gx][gy - 1] == 0 && !collision.isBlocked(colX, colY - 1, 1076101390, -1266052095)
					&& !collision.isBlocked(colX + size - 1, colY - 1, 1076101507, 236527998)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(k + colX, colY - 1, 1076101519, 58298238)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx][gy - 1] = 1;
					distances[gx][gy - 1] = cost;
				}
			}

			if (gy < height - size && costs[gx][gy + 1] == 0 && !collision.isBlocked(colX, colY + size, 1076101432, 248635336)
					&& !collision.isBlocked(colX + size - 1, colY + size, 1076101600, 1166763695)) {
				boolean blocked = false;

				for (int k = 1; k < size - 1; k++) {
					if (collision.isBlocked(colX + k, colY + size, 1076101624, -541017929)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX;
					queueX[head] = 1 + curY;
					head = head + 1 & queueMask;
					costs[gx][gy + 1] = 4;
					distances[gx][gy + 1] = cost;
				}
			}

			// For size 1 the loop does not run, so only the corner cell is tested. Unlike
			// floodFillWalk, this does not check the two side cells.
			if (gx > 0 && gy > 0 && costs[gx - 1][gy - 1] == 0 && !collision.isBlocked(colX - 1, colY - 1, 1076101390, 622378605)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX - 1, k + (colY - 1), 1076101438, 101127089)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(k + (colX - 1), colY - 1, 1076101519, -1538127139)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx - 1][gy - 1] = 3;
					distances[gx - 1][gy - 1] = cost;
				}
			}

			if (gx < width - size && gy > 0 && costs[1 + gx][gy - 1] == 0
					&& !collision.isBlocked(size + colX, colY - 1, 1076101507, 1308611441)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(size + colX, colY - 1 + k, 1076101603, -376258809)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(k + colX, colY - 1, 1076101519, 1335473633)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = 1 + curX;
					queueX[head] = curY - 1;
					head = 1 + head & queueMask;
					costs[gx + 1][gy - 1] = 9;
					distances[1 + gx][gy - 1] = cost;
				}
			}

			if (gx > 0 && gy < height - size && 0 == costs[gx - 1][gy + 1] && !collision.isBlocked(colX - 1, size + colY, 1076101432, -1913986239)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX - 1, k + colY, 1076101438, -2085070341)) {
						blocked = true;
						break;
					}

					if (collision.isBlocked(colX - 1 + k, colY + size, 1076101624, 1274738800)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX - 1;
					queueX[head] = 1 + curY;
					head = head + 1 & queueMask;
					costs[gx - 1][gy + 1] = 6;
					distances[gx - 1][gy + 1] = cost;
				}
			}

			if (gx < width - size && gy < height - size && 0 == costs[1 + gx][gy + 1]
					&& !collision.isBlocked(size + colX, colY + size, 1076101600, -463566986)) {
				boolean blocked = false;

				for (int k = 1; k < size; k++) {
					if (collision.isBlocked(colX + k, colY + size, 1076101624, -1150053668)
							|| collision.isBlocked(size + colX, colY + k, 1076101603, 1131026212)) {
						blocked = true;
						break;
					}
				}

				if (!blocked) {
					queueY[head] = curX + 1;
					queueX[head] = curY + 1;
					head = head + 1 & queueMask;
					costs[gx + 1][gy + 1] = 12;
					distances[gx + 1][gy + 1] = cost;
				}
			}
		}

		grid.setHead(curX, curY, (byte) 60);
		return false;
	}

	/**
	 * Stores the canvas in the static CanvasHolder.canvas field, where other code can read it.
	 */
	public static void setSharedCanvas(java.awt.Canvas canvas, int guard) {
		try {
			CanvasHolder.canvas = canvas;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.ax(" + ')');
		}
	}

	/**
	 * Updates camera position, zoom and rotation. When cameraMode is 0 the camera follows an
	 * entity. When it is 1 it moves freely by keys and an accumulated scroll velocity. Then yaw
	 * and pitch deltas are applied, taken either from stored tick values (when pendingA is 4 and
	 * InstanceHolder.ready) or from four keys. Camera x and y live in CameraX.x and
	 * EntryUpdate.maxSize, and each change is followed by the matching markXDirty or markYDirty
	 * call. Runtime failures are wrapped with a fixed tag.
	 */
	static final void updateCamera(int guard) {
		try {
			if (0 == -1195900943 * client.cameraMode) {
				if (guard != 1126411857) {
					return;
				}

				// Finds the scene node to follow. With no node there is nothing to track, and the
				// method returns before touching position, zoom or rotation.
				SceneNode node = CachePolicy.selectView((byte) 2);

				if (null == node) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					return;
				}

				ModelEntity entity = null;

				// The entity is looked up by cameraTargetId in the node's activity, entities or
				// objects, depending on the current mode value.
				switch (DefaultsHolder.current.mode * -699039913) {
				case 0:
					entity = (ModelEntity) node.activity.getEntity(client.cameraTargetId * -596606993);
					break;

				case 1:
					entity = (ModelEntity) node.entities.getEntity(-596606993 * client.cameraTargetId);
					break;

				case 2:
					entity = (ModelEntity) node.objects.getObject(client.cameraTargetId * -596606993);
					break;

				case 3:
					// Case 3 unpacks cameraTargetId with three Position2 helpers and places
					// client.destEntity there, relative to the node's base. The rest of the method
					// can then treat that position like a real entity.
					int tileY = Position2.tileYOf(client.cameraTargetId * -596606993, 1400175629);
					int tileX = Position2.tileXOf(-596606993 * client.cameraTargetId, (short) -4381);
					int localX = Position2.localX(-596606993 * client.cameraTargetId, -1623555229);

					int dx = tileX - node.baseX * 1765402079;
					int dy = localX - node.baseY * -520787235;

					client.destEntity.setPosition(tileY, dx, dy, 1885770524);
					entity = client.destEntity;
				}

				// An id that matches no entity ends the update for this call, with the camera left
				// as it was.
				if (entity == null) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					return;
				}

				client.cameraX = entity.getKeyValue(73937751) * 2003880817;
				client.cameraY = entity.getIndexValue(1787280610) * -1641415669;

				// Outside the main world, the entity's coordinates are converted to a local
				// position through GameStateAdapter. The pooled vector is handed back right after
				// its x and z are read, so it must not be used after returnToPool.
				if (node != ClientState2.world) {
					Vector3 vec = GameStateAdapter.getLocalPosition(node, entity.getKeyValue(921782613), entity.getIndexValue(1454767500), 1913015964);

					client.cameraX = (int) vec.x * 2003880817;
					client.cameraY = (int) vec.z * -1641415669;
					vec.returnToPool(-2131202844);
				}

				client.plane = entity.getAxisValue(-666351583) * -541357095;

				// If the camera is more than 500 units from the target on either axis, it jumps
				// straight there. Otherwise it eases toward the target.
				if (759432601 * CameraX.x - -67857007 * client.cameraX < -500 || 759432601 * CameraX.x - -67857007 * client.cameraX > 500
						|| -177132105 * EntryUpdate.maxSize - client.cameraY * -91508829 < -500
						|| -177132105 * EntryUpdate.maxSize - -91508829 * client.cameraY > 500) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					CameraX.x = -1779230023 * client.cameraX;
					client.markXDirty(-1);

					EntryUpdate.maxSize = 1165790581 * client.cameraY;
					client.markYDirty(-1);
				} else {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					if (759432601 * CameraX.x != -67857007 * client.cameraX) {
						// Moves one sixteenth of the gap each call. A gap of 320 moves 20. Any gap
						// between -15 and 15 divides to 0, so the position stays where it is.
						CameraX.x += -1502642519 * ((client.cameraX * -67857007 - CameraX.x * 759432601) / 16);
						client.markXDirty(-1);
					}

					if (-91508829 * client.cameraY != -177132105 * EntryUpdate.maxSize) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						EntryUpdate.maxSize += 1968586759 * ((-91508829 * client.cameraY - -177132105 * EntryUpdate.maxSize) / 16);
						client.markYDirty(-1);
					}
				}

				// Shifting by 7 gives the 128-unit cell index. For example, position 6400 lies in
				// cell 50.
				int cellX = CameraX.x * 759432601 >> 7;
				int cellY = EntryUpdate.maxSize * -177132105 >> 7;

				int height = HttpRequester.getTileHeight(ClientState2.world, CameraX.x * 759432601, EntryUpdate.maxSize * -177132105, 329139305 * client.plane,
						-1629523956);
				int maxDelta = 0;

				// Cells must be strictly between 3 and 100 on both axes. This keeps the 9-by-9
				// scan from cell-4 to cell+4 inside indices 0..103. Outside that range maxDelta
				// stays 0.
				if (cellX > 3) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					if (cellY > 3) {
						if (guard != 1126411857) {
							return;
						}

						if (cellX < 100) {
							if (guard != 1126411857) {
								throw new IllegalStateException();
							}

							if (cellY < 100) {
								if (guard != 1126411857) {
									return;
								}

								for (int sx = cellX - 4; sx <= 4 + cellX; sx++) {
									if (guard != 1126411857) {
										throw new IllegalStateException();
									}

									for (int sy = cellY - 4; sy <= 4 + cellY; sy++) {
										int plane = client.plane * 329139305;

										// Below plane 3, a cell whose plane-1 flags have bit 2 set
										// is measured one plane higher.
										if (plane < 3 && 2 == (ClientState2.world.flags[1][sx][sy] & 2)) {
											if (guard != 1126411857) {
												throw new IllegalStateException();
											}

											plane++;
										}

										// maxDelta keeps the largest amount by which the camera
										// tile's height exceeds a nearby cell. Taller surroundings
										// therefore raise the zoom target.
										int diff = height - ClientState2.world.heights[plane][sx][sy];
										if (diff > maxDelta) {
											maxDelta = diff;
										}
									}
								}
							}
						}
					}
				}

				// The target zoom is maxDelta times 1536. For example, 20 gives 30720. It is then
				// clamped between the camera's min and max zoom, each scaled by 256.
				int zoomTarget = maxDelta * 192 << 3;
				if (zoomTarget > TileScene.maxZoomFor(client.cameraIndex) * 256) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					zoomTarget = TileScene.maxZoomFor(client.cameraIndex) * 256;
				}

				if (zoomTarget < TileScene.minZoomFor(client.cameraIndex) * 256) {
					zoomTarget = TileScene.minZoomFor(client.cameraIndex) * 256;
				}

				// Zoom rises by 1/24 of the gap and falls by 1/80 of it. From 1000 toward 3400 it
				// steps up by 100; from 1800 toward 1000 it steps down by 10.
				if (zoomTarget > 602590759 * client.cameraZoom) {
					client.cameraZoom += (zoomTarget - client.cameraZoom * 602590759) / 24 * -1637629545;
					client.updateZoom(-1);
				} else if (zoomTarget < client.cameraZoom * 602590759) {
					client.cameraZoom += (zoomTarget - client.cameraZoom * 602590759) / 80 * -1637629545;
					client.updateZoom(-1);
				}

				// The focus height is read from the node at the entity's position. It sets
				// DrawOrderComparator.yOffset together with yawOffset, and applyCamera then uses
				// the result.
				client.focusHeight = HttpRequester.getTileHeight(node, entity.getKeyValue(-1057700111), entity.getIndexValue(1961647696), 329139305 * client.plane, (short) 7983)
						* -230980337;
				DrawOrderComparator.yOffset = client.focusHeight * -1087725885 - 174653879 * client.yawOffset;

				client.applyCamera(-1);
			} else if (-1195900943 * client.cameraMode == 1) {
				if (guard != 1126411857) {
					throw new IllegalStateException();
				}

				RequestContext.tickInput(-2021258415);
				int yawKey = -1;

				// Key 33 gives direction 0 and key 49 gives the value for 1024. Keys 48 and 50
				// then combine with that choice, so two pressed keys select one of the in-between
				// values.
				if (client.keyEvents.isPressed(33, (byte) -17)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					yawKey = 0;
				} else if (client.keyEvents.isPressed(49, (byte) 9)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					yawKey = ValueFlag.shiftLeftThree(1024, (byte) 19);
				}

				// With key 48 held, the direction becomes the 1792 value if key 33 was pressed,
				// the 1280 value if key 49 was pressed, and the 1536 value otherwise.
				if (client.keyEvents.isPressed(48, (byte) 30)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					if (yawKey == 0) {
						if (guard != 1126411857) {
							return;
						}

						yawKey = ValueFlag.shiftLeftThree(1792, (byte) -42);
					} else if (yawKey == ValueFlag.shiftLeftThree(1024, (byte) -26)) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						yawKey = ValueFlag.shiftLeftThree(1280, (byte) 38);
					} else {
						yawKey = ValueFlag.shiftLeftThree(1536, (byte) 58);
					}
				} else if (client.keyEvents.isPressed(50, (byte) 84)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					if (yawKey == 0) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						yawKey = ValueFlag.shiftLeftThree(256, (byte) -50);
					} else if (yawKey == ValueFlag.shiftLeftThree(1024, (byte) 7)) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						yawKey = ValueFlag.shiftLeftThree(768, (byte) -105);
					} else {
						yawKey = ValueFlag.shiftLeftThree(512, (byte) 82);
					}
				}

				// Keys 35 and 51 set the vertical direction to -1 or 1.
				int pitchKey = 0;

				if (client.keyEvents.isPressed(35, (byte) -6)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					pitchKey = -1;
				} else if (client.keyEvents.isPressed(51, (byte) 23)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					pitchKey = 1;
				}

				int scrollTarget = 0;

				// With no direction and no vertical key, this block is skipped and scrollTarget
				// stays 0. The velocity then only falls, and the stored directions are kept until
				// the velocity is no longer positive.
				scroll: {
					if (yawKey >= 0) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}
					} else if (pitchKey == 0) {
						break scroll;
					}

					int scrollBase;

					// Holding key 81 uses maxScroll as the base speed; otherwise defaultScroll is
					// used. The target velocity is the base times 16.
					if (client.keyEvents.isPressed(81, (byte) 32)) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						scrollBase = -1995353601 * client.maxScroll;
					} else {
						scrollBase = client.defaultScroll * 1074613797;
					}

					int scrollUnit = scrollBase;
					scrollTarget = scrollUnit * 16;

					client.scrollCameraTarget = 81430477 * yawKey;
					client.scrollSpeed = -760098033 * pitchKey;
				}

				// Below the target, velocity grows by one eighth of the target per call and is
				// capped at the target. With a target of 160 it goes 20, 40, and so on up to 160.
				if (-1491040577 * client.scrollVelocity < scrollTarget) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					client.scrollVelocity += -1520047809 * (scrollTarget / 8);
					if (-1491040577 * client.scrollVelocity > scrollTarget) {
						if (guard != 1126411857) {
							return;
						}

						client.scrollVelocity = scrollTarget * -1520047809;
					}
				} else if (client.scrollVelocity * -1491040577 > scrollTarget) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					client.scrollVelocity = -1520047809 * (client.scrollVelocity * -534463305 / 10);
				}

				// A positive velocity moves the camera one sixteenth of the velocity per call,
				// along the stored direction and vertically.
				if (client.scrollVelocity * -1491040577 > 0) {
					if (guard != 1126411857) {
						return;
					}

					int scrollStep = -1491040577 * client.scrollVelocity / 16;

					if (744340741 * client.scrollCameraTarget >= 0) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						// The angle is the stored direction minus the current target yaw, masked
						// by getMaxSize so it stays in the lookup table's range.
						int angle = client.scrollCameraTarget * 744340741 - PackedInt.readFieldOf(client.targetYaw, -420192975) & SessionState.getMaxSize(-21285393);
						int sinValue = RemoteAsset.lookup(angle, 1688825785);
						int cosValue = CosineTable.lookupTable(angle, 608441935);

						// Both table values are scaled by the step and divided by 65536 before
						// they are added to the camera position.
						CameraX.x += -1502642519 * (sinValue * scrollStep / 65536);
						client.markXDirty(-1);

						EntryUpdate.maxSize += 1968586759 * (scrollStep * cosValue / 65536);
						client.markYDirty(-1);
					}

					if (0 != -332350481 * client.scrollSpeed) {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						DrawOrderComparator.yOffset += 1156291693 * (client.scrollSpeed * -332350481 * scrollStep);
						client.applyCamera(-1);

						// Vertical scrolling may not push yOffset above 0. It is clamped and the
						// camera is reapplied.
						if (-521613979 * DrawOrderComparator.yOffset > 0) {
							if (guard != 1126411857) {
								throw new IllegalStateException();
							}

							DrawOrderComparator.yOffset = 0;
							client.applyCamera(-1);
						}
					}
				} else {
					// Once the velocity reaches 0 or below, the stored directions are replaced by
					// fixed values, so a later call with no keys held does not move the camera.
					client.scrollCameraTarget = -81430477;
					client.scrollSpeed = 760098033;
				}

				// In free mode the zoom always eases toward the minimum zoom, at the same 1/24 up
				// and 1/80 down rates as follow mode.
				int zoomGoal = TileScene.minZoomFor(client.cameraIndex) * 256;

				if (zoomGoal > 602590759 * client.cameraZoom) {
					client.cameraZoom += (zoomGoal - 602590759 * client.cameraZoom) / 24 * -1637629545;
					client.updateZoom(-1);
				} else if (zoomGoal < 602590759 * client.cameraZoom) {
					if (guard != 1126411857) {
						return;
					}

					client.cameraZoom += -1637629545 * ((zoomGoal - client.cameraZoom * 602590759) / 80);
					client.updateZoom(-1);
				}

				// Key 13 sends a reset through ColourDefinition.sendResetPacket.
				if (client.keyEvents.isPressed(13, (byte) -87)) {
					if (guard != 1126411857) {
						return;
					}

					ColourDefinition.sendResetPacket(-2000266863);
				}
			}

			// In this state rotation comes from the change in idleTicks and pendingB since the
			// last call, not from keys.
			if (-1852300261 * ClientState2.pendingA == 4 && InstanceHolder.ready) {
				if (guard != 1126411857) {
					throw new IllegalStateException();
				}

				int idleDelta = -136891291 * ClientState2.idleTicks - client.lastIdleTicks * -679134881;

				client.pitchDelta = ValueFlag.shiftLeftThree(2 * idleDelta, (byte) 38) * -654759;
				client.rotateX(-1);

				int newIdle;
				// The stored value moves halfway toward the current one. A difference of exactly 1
				// or -1 snaps to it, because otherwise 19 and 20 would average to 19 forever. For
				// example, from 10 toward 20 it goes 15, 17, 18, 19, 20.
				if (idleDelta != -1) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					if (1 != idleDelta) {
						newIdle = (-679134881 * client.lastIdleTicks + -136891291 * ClientState2.idleTicks) / 2;
					} else {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						newIdle = -136891291 * ClientState2.idleTicks;
					}
				} else {
					newIdle = -136891291 * ClientState2.idleTicks;
				}

				client.lastIdleTicks = 1083531935 * newIdle;

				// pendingDelta is the stored value minus the current one, the reverse order from
				// idleDelta. It is smoothed with the same snap-at-one rule.
				int pendingDelta = -570960301 * client.lastPendingB - 522692469 * ClientState2.pendingB;

				client.yawDelta = ValueFlag.shiftLeftThree(2 * pendingDelta, (byte) 105) * 1777004639;

				int newPending;
				if (pendingDelta != -1) {
					if (guard != 1126411857) {
						return;
					}

					if (pendingDelta != 1) {
						newPending = (-570960301 * client.lastPendingB + 522692469 * ClientState2.pendingB) / 2;
					} else {
						if (guard != 1126411857) {
							throw new IllegalStateException();
						}

						newPending = 522692469 * ClientState2.pendingB;
					}
				} else {
					newPending = 522692469 * ClientState2.pendingB;
				}

				client.lastPendingB = 1752358363 * newPending;
			} else {
				// Keys 96 and 97 steer yaw, and keys 98 and 99 steer pitch, toward fixed limits.
				int yawLimit = ValueFlag.shiftLeftThree(24, (byte) -51);
				int pitchLimit = ValueFlag.shiftLeftThree(12, (byte) -3);

				if (client.keyEvents.isPressed(96, (byte) -12)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					// Each call moves yawDelta halfway toward -yawLimit. From 0 with limit L it
					// goes to -L/2, then -3L/4.
					client.yawDelta += (-yawLimit - client.yawDelta * 2088987551) / 2 * 1777004639;
				} else if (client.keyEvents.isPressed(97, (byte) 8)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					client.yawDelta += 1777004639 * ((yawLimit - 2088987551 * client.yawDelta) / 2);
				} else {
					// With no yaw key held, yawDelta is halved each call, so rotation slows down
					// and stops.
					client.yawDelta = 2088987551 * client.yawDelta / 2 * 1777004639;
				}

				if (client.keyEvents.isPressed(98, (byte) -55)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					client.pitchDelta += (pitchLimit - client.pitchDelta * -1633081879) / 2 * -654759;
					client.rotateX(-1);
				} else if (client.keyEvents.isPressed(99, (byte) 90)) {
					if (guard != 1126411857) {
						throw new IllegalStateException();
					}

					client.pitchDelta += (-pitchLimit - client.pitchDelta * -1633081879) / 2 * -654759;
					client.rotateX(-1);
				} else {
					client.pitchDelta = client.pitchDelta * -1633081879 / 2 * -654759;
					client.rotateX(-1);
				}

				// The stored tick values track the current ones here. If the pendingA branch is
				// entered later, its first delta is then zero.
				client.lastIdleTicks = ClientState2.idleTicks * 260125883;
				client.lastPendingB = ClientState2.pendingB * -57261545;
			}

			// Half of yawDelta is applied to the target yaw on every call, whichever branch
			// produced it.
			client.targetYaw.applyOffset(2088987551 * client.yawDelta / 2, (short) 12009);

			// The new pitch is the current target pitch plus half of pitchDelta, converted with
			// CameraX.toCameraSpace before it is stored.
			int pitchValue = PackedInt.readFieldOf(client.targetPitch, -1183331536) + client.pitchDelta * -1633081879 / 2;

			client.targetPitch.setTarget(CameraX.toCameraSpace(pitchValue, -624816978), (byte) 15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.bi(" + ')');
		}
	}

	/**
	 * Replaces buffers with one PathGrid sized from AnimationRunner.secondary. The argument order
	 * here is the height-derived value first and the width-derived value second, the reverse of
	 * allocateBuffers.
	 */
	public void reallocateBuffers(int guard) {
		try {
			buffers = new PathGrid[SIZE_ONE];

			AnimationRunner secondary = AnimationRunner.secondary;

			buffers[0] = new PathGrid(secondary.gridHeight * -1797971945, 995421935 * secondary.gridWidth);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ge.ax(" + ')');
		}
	}

}
