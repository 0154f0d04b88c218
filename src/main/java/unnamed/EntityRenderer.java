/*
 * Runs one input-and-layout pass over a contiguous slice of a CacheEntry array. shiftChildWidgets
 * first places each matching entry at the base origin plus its relative position. drawEntityRange
 * then clips each eligible entry's rectangle to the incoming bounds and hit-tests that rectangle
 * against pointer values read from the shared inputState. It updates per-entry flags and counters
 * and pushes handler events into EntityQueues. Finally it hands the clipped rectangle and a
 * shifted origin to renderLocs and redrawWidgets for nested ranges, children and linked panels, so
 * one pass can reach the entries below it.
 */
package unnamed;

public class EntityRenderer {

	/**
	 * Source of the per-call helpers: key buffer, HTTP fetcher, actor entity, event buffer and
	 * keyboard array holder, each fetched through an accessor when needed.
	 */
	final ClientContext clientState;

	/**
	 * Queried for permission and readiness: isAllowed is sampled once per call as locked and asked
	 * again at several later points; isReady and isVisible gate particular branches.
	 */
	final Rankable inputHandler;

	/**
	 * Output side of the pass; drawing, flushing, sound and broadcast requests all go through this
	 * sink rather than being handled here.
	 */
	final ActionSink renderer;

	/**
	 * Pointer and button state shared by every hit test below; this code only reads it, so all
	 * entries in one pass are tested against the same values.
	 */
	final LayoutBounds inputState = new LayoutBounds();

	/**
	 * Moves entries i..j that belong to parentId and slot and are not hidden by their own flag to
	 * their relative position plus (direction, offsetY). A type 0 entry that hosts an open panel
	 * adopts the panel's root children.
	 */
	void shiftChildWidgets(CacheEntry[] parent, int i, int j, int parentId, int slot, int xOff, int yOff, int depth, int type, int direction, int offsetY, PathController controller, int speed, EntityQueues queues) {
		// The range is inclusive at both ends, so j must be a valid index of parent; i > j simply
		// does nothing.
		for (int k = i; k <= j; k++) {
			CacheEntry entity = parent[k];
			// Uses the same plane/slot filter as drawEntityRange, comparing each stored field
			// after multiplying it by the fixed constant used wherever that field is read.
			if (entity == null || 61604081 * entity.parentId != parentId || entity.kind * -2060351355 != slot || entity.isSelfHidden()) {
				continue;
			}
			// A parentId of -1 is passed for top-level ranges; in that case the entry's parent
			// link is left untouched.
			if (parentId != -1) {
				entity.setParentId(parentId);
			}
			// Canvas position is the caller's base origin plus the entry's relative offset;
			// drawEntityRange passes baseX/baseY here, so baseX 50 with relativeX 20 gives canvasX
			// 70.
			entity.setCanvasX(direction + entity.getRelativeX());
			entity.setCanvasY(offsetY + entity.getRelativeY());
			// Only type 0 entries with index -1 can host a panel; the panel is looked up by the
			// entry's id and must be a MenuRenderer or the cast throws.
			if (entity.getType() == 0 && entity.getIndex() == -1) {
				MenuRenderer panel = (MenuRenderer) controller.waypoints.get(entity.getId());
				if (panel != null) {
					int childId = entity.getId();
					// Adopts only root entries of the panel's group (parentId -1), so entries that
					// already have a parent keep it; null slots are skipped.
					for (CacheEntry child : ChatIndex.current.entries[panel.getId()]) {
						if (child != null && child.parentId * 61604081 == -1) {
							child.setParentId(childId);
						}
					}
				}
			}
		}
	}

	// guard is always expected to be 173905500; any other value aborts the pass
	void drawEntityRange(CacheEntry[] entities, int from, int to,
						 int plane, int kind,
						 int minX, int minY, int maxX, int maxY,
						 int baseX, int baseY, PathController controller,
						 int animTick, EntityQueues queues, int guard) {

		// Runs before the try block, so an exception thrown here reaches the caller without being
		// wrapped by ErrorWrapper.
		shiftChildWidgets(entities, from, to, plane, kind,
				minX, minY, maxX, maxY,
				baseX, baseY, controller, animTick,
				queues);

		// Any RuntimeException from the loop below is rethrown through ErrorWrapper with a fixed
		// tag, so callers see one wrapper type for failures in this pass.
		try {
			// Snapshot taken once for the whole range; every later check of locked uses this
			// value, while other isAllowed calls re-query the handler.
			boolean locked = this.inputHandler.isAllowed(2124267125);

			// One key buffer serves all entries in the range, both for action modifier checks and
			// for the pressed-key lists handed to key handlers.
			KeyEventBuffer keys = this.clientState.keyEventBuffer(-1007423437);

			// A guard mismatch ends the pass either by return or by IllegalStateException,
			// depending on the branch; either way no further entries are processed.
			for (int i = from; i <= to; i++) {
				if (guard != 173905500)
					throw new IllegalStateException();

				// Null slots are skipped without touching any state.
				CacheEntry e = entities[i];

				if (e == null) {
					if (guard != 173905500)
						throw new IllegalStateException();
				} else if (61604081 * e.plane == plane) {
					// Entries on the right plane but with another kind are skipped, the same
					// filter shiftChildWidgets applied before.
					if (kind != -2060351355 * e.kind) {
						if (guard != 173905500)
							throw new IllegalStateException();
					} else if (controller.isValidTarget(e, (byte) -113)) {
						// A moving entry whose tile is visible is skipped entirely; a stationary
						// one with stepCount 0 gets the same test unless it is already in the
						// controller's selection.
						if (e.moving) {
							if (guard != 173905500)
								throw new IllegalStateException();
							if (controller.isTileVisible(e, (byte) 78)) {
								if (guard != 173905500)
									throw new IllegalStateException();
								continue;
							}
						} else if (31744659 * e.stepCount == 0) {
							if (guard != 173905500)
								return;

							if (!controller.getSelection((byte) -85).includes(e, -1770109259)) {
								if (guard != 173905500)
									throw new IllegalStateException();
								if (controller.isTileVisible(e, (byte) 27)) {
									if (guard != 173905500)
										throw new IllegalStateException();
									continue;
								}
							}
						}

						// kindA 11 entries load their model through the HTTP fetcher; once loaded
						// and flagged for refresh, the children are rendered and the animator
						// restarts at the model's current frame before the load event is queued.
						if (11 == 31744659 * e.kindA) {
							if (guard != 173905500)
								return;
							if (e.checkLoaded(controller, this.clientState.httpFetcher(791225013), 898779493)) {
								if (guard != 173905500)
									throw new IllegalStateException();
								if (e.needsRefresh((byte) 51)) {
									if (guard != 173905500)
										throw new IllegalStateException();
									SampleRecorder.renderEntity(e.children, e, true, controller, queues, (byte) -126);
									e.getModel(-1157267355).getAnimator(-1203513497).play(3, e.getModel(-1219975890).currentFrame((byte) -91), -1584949759);
								}
								if (null != e.loadHandler)
									queues.enqueue(EventBuilder.forEntity(e, 1600339812).withArgs(e.keyHandler, (byte) 2).build(-153551400), 2000481282);
							}
						} else if (31744659 * e.kindB == 12) {
							if (guard != 173905500)
								throw new IllegalStateException();
							CacheEntry.updateLinked(e, controller, 1430569068);
						}

						// Screen origin of the entry: base origin plus its stored offset, e.g.
						// baseX 50 and offsetX 30 give sx 80; every handler coordinate below is
						// made relative to this point.
						int sx = baseX + 158146177 * e.offsetX;
						int sy = baseY + e.offsetY * -2027800529;
						int minBoundX, minBoundY, maxBoundX, maxBoundY;
						// Shape 9 treats width and height as signed extents: ends are swapped so
						// left <= right, then incremented to make the end exclusive. Example: sx
						// 80, width -10 gives right 70; after the swap and increment the span is
						// 70..81, covering pixels 70 to 80.
						if (9 == 31744659 * e.shape) {
							if (guard != 173905500)
								return;

							int left = sx;
							int top = sy;
							int right = sx + -496094781 * e.width;
							int bottom = e.height * -1048431289 + sy;
							if (right < left) {
								if (guard != 173905500)
									throw new IllegalStateException();
								int tmp = left;
								left = right;
								right = tmp;
							}

							if (bottom < top) {
								if (guard != 173905500)
									throw new IllegalStateException();
								int tmp = top;
								top = bottom;
								bottom = tmp;
							}

							right++;
							bottom++;

							// The low edges take the larger of the entry edge and the incoming
							// bound, and the high edges take the smaller, producing the
							// intersection of the two rectangles.
							int clampMinX = minX;
							int clampMinY = minY;

							if (left > minX) {
								if (guard != 173905500)
									throw new IllegalStateException();
								clampMinX = left;
							}
							if (top > minY) {
								if (guard != 173905500)
									return;
								clampMinY = top;
							}
							minBoundX = clampMinX;
							minBoundY = clampMinY;
							maxBoundX = right < maxX ? right : maxX;
							maxBoundY = bottom < maxY ? bottom : maxY;
						} else {
							int right = e.sizeX * -496094781 + sx;
							int bottom = e.sizeY * -1048431289 + sy;

							int outMinX = minX;
							if (sx > minX) {
								if (guard != 173905500)
									throw new IllegalStateException();
								outMinX = sx;
							}
							int outMinY = minY;
							if (sy > minY) {
								if (guard != 173905500)
									return;
								outMinY = sy;
							}
							int outMaxX = maxX;
							if (right < maxX) {
								if (guard != 173905500)
									throw new IllegalStateException();
								outMaxX = right;
							}
							int outMaxY = maxY;
							if (bottom < maxY) {
								if (guard != 173905500)
									throw new IllegalStateException();
								outMaxY = bottom;
							}

							minBoundX = outMinX;
							minBoundY = outMinY;
							maxBoundX = outMaxX;
							maxBoundY = outMaxY;
						}

						// Opens cursor tracking for this entry at its origin; the matching endAt
						// only runs inside the listensToMouse branch.
						controller.getCursor(1562438040).beginAt(e, sx, sy, -830235302);

						boolean statActive = false;

						// statActive picks whether the action ops below are evaluated: mode 0
						// always, mode 2 when the upper 16 bits of targetIndex match pathState
						// (0x00050003 >>> 16 is 5), mode 3 when targetKey matches, and any other
						// mode never.
						if (e.hasEffect) {
							switch (controller.moveCount * 1640683299) {
								case 0:
									statActive = true;
									break;
								case 2:
									if (e.targetIndex * 1907556135 >>> 16 == controller.pathState * 934880579) {
										if (guard != 173905500)
											return;
										statActive = true;
									}
									break;
								case 3:
									if (934880579 * controller.pathState == 1907556135 * e.targetKey) {
										if (guard != 173905500)
											throw new IllegalStateException();
										statActive = true;
									}
									break;
								default:
									break;
							}
						}

						// An inactive blocking entry whose clipped rectangle is empty on either
						// axis is dropped here, along with its children; e.g. minBoundX 100 and
						// maxBoundX 100 leave zero width.
						if (!statActive && e.blocking) {
							if (guard != 173905500)
								throw new IllegalStateException();

							if (minBoundX >= maxBoundX)
								continue;

							if (guard != 173905500)
								return;

							if (minBoundY >= maxBoundY) {
								if (guard != 173905500)
									return;
								continue;
							}
						}

						// Solid entries react when the pointer is inside the clipped box:
						// interactive ones clear the queues and cursor and flush the renderer
						// unless locked, and moving ones expire queued entities instead.
						if (e.solid) {
							if (guard != 173905500)
								throw new IllegalStateException();

							if (e.interactive) {
								if (guard != 173905500)
									throw new IllegalStateException();
								// x is read from topOf and y from getWidthAt; min edges are
								// inclusive and max edges exclusive, as in every hit test here.
								if (LayoutBounds.topOf(this.inputState, (byte) 6) >= minBoundX && this.inputState.getWidthAt(-1849222132) >= minBoundY) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (LayoutBounds.topOf(this.inputState, (byte) 6) < maxBoundX) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputState.getRightAt(-1717812769) < maxBoundY) {
											if (guard != 173905500)
												return;
											EntityQueues.clearEntities(queues, -235897174);
											controller.getCursor(1760658038).clear(1995790663);
											if (!locked) {
												if (guard != 173905500)
													throw new IllegalStateException();
												this.renderer.flushBuffer((byte) 0);
											}
										}
									}
								}
							} else if (e.moving) {
								if (guard != 173905500)
									throw new IllegalStateException();
								if (LayoutBounds.topOf(this.inputState, (byte) 6) >= minBoundX) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (this.inputState.getWidthAt(-1870782522) >= minBoundY) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (LayoutBounds.topOf(this.inputState, (byte) 6) < maxBoundX && this.inputState.getLeftAt(-1634706536) < maxBoundY)
											queues.expireEntities(757123443);
									}
								}
							}
						}

						// Default pointer pair; when getDepthAt reports nonzero, the pair is taken
						// from getWidthAt/getHeightAt instead, and that pair is what drawing and
						// options below receive.
						int mx = LayoutBounds.topOf(this.inputState, (byte) 6);
						int my = this.inputState.getWidthAt(-1996965288);

						if (this.inputState.getDepthAt(797552692) != 0) {
							if (guard != 173905500)
								return;
							mx = this.inputState.getWidthAt(1542728210);
							my = this.inputState.getHeightAt((byte) 110);
						}

						// Half-open test of (mx, my) against the clipped box: with a box 80..100,
						// mx 80 is inside but mx 100 is not.
						boolean inRange;
						if (mx >= minBoundX) {
							if (guard != 173905500)
								throw new IllegalStateException();
							if (my >= minBoundY) {
								if (guard != 173905500)
									throw new IllegalStateException();
								if (mx < maxBoundX) {
									if (guard != 173905500)
										return;
									if (my < maxBoundY) {
										if (guard != 173905500)
											return;
										inRange = true;
									} else
										inRange = false;
								} else
									inRange = false;
							} else
								inRange = false;
						} else
							inRange = false;

						boolean nearMouse = inRange;

						// The 1337 and 1338 cases are exclusive with the else branch, so such
						// entries skip action ops, mouse handlers, selection and all child
						// traversal.
						if (1337 == 878290621 * e.typeId) {
							if (guard != 173905500)
								return;
							// The rectangle is filled only while the handler is not ready, input
							// is not locked and the pointer is inside.
							if (!this.inputHandler.isReady((short) 218)) {
								if (guard != 173905500)
									throw new IllegalStateException();
								if (!locked) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (nearMouse) {
										if (guard != 173905500)
											return;
										this.renderer.fillRect(mx, my, minBoundX, minBoundY, (short) 8103);
									}
								}
							}
						} else if (1338 == e.typeB * 878290621) {
							// 1338 entries are handed to the song click handler with their screen
							// origin and nothing else runs for them.
							StartSongTask.handleSongClick(e, sx, sy, -473436933);
						} else {
							// typeC 1400 entries register an actor option every pass, passing
							// whether the pointer is inside so the actor can decide.
							if (1400 == e.typeC * 878290621) {
								if (guard != 173905500)
									throw new IllegalStateException();
								this.clientState.actorEntity(605990288)
										.addOption(mx, my, nearMouse, sx, sy, -496094781 * e.extraA, e.extraB * -1048431289, 1342919028);
							}

							// Hover drawing happens only when unlocked and the pointer is inside:
							// typeD 1400 draws the actor at the origin, and anything else gets
							// applyLayout.
							if (!locked) {
								if (guard != 173905500)
									return;
								if (nearMouse) {
									if (guard != 173905500)
										return;
									if (1400 == e.typeD * 878290621) {
										if (guard != 173905500)
											throw new IllegalStateException();
										WorldMapView.drawActor(this.clientState.actorEntity(-1923610672), sx, sy, e.extraC * -496094781,
												-1048431289 * e.extraD, mx, my, (byte) 12);
									} else {
										this.renderer.applyLayout(e, 205824554);
									}
								}
							}

							if (statActive) {
								if (guard != 173905500)
									throw new IllegalStateException();

								// Each op is tried in order; for every op, at most one of its
								// entries can fire, and ops that do not fire reset their next-time
								// slot below.
								for (int op = 0; op < e.actionOps.length; op++) {
									if (guard != 173905500)
										throw new IllegalStateException();

									// hit means some entry passed the accept or key test;
									// scriptHit means it also passed hold and modifier checks, and
									// only scriptHit fires the op.
									boolean hit = false;
									boolean scriptHit = false;

									if (!hit) {
										if (guard != 173905500)
											return;
										if (e.actionOps[op] != null) {
											if (guard != 173905500)
												throw new IllegalStateException();

											for (int j = 0; j < e.opLimits[op].length; j++) {
												if (guard != 173905500)
													throw new IllegalStateException();
												boolean keyPressed = false;

												// keyPressed stays false unless the entry has a flag
												// source, so without one an entry must be accepted
												// by the array holder.
												if (null != e.flagSource)
													keyPressed = keys.isKeyPressedFlag(e.actionOps[op][j], (byte) -12);

												if (!this.clientState.arrayHolder((short) 32019).accepts(e.actionOps[op][j], 1350047481)) {
													if (guard != 173905500)
														throw new IllegalStateException();
													if (!keyPressed)
														continue;
													if (guard != 173905500)
														throw new IllegalStateException();
												}

												hit = true;
												// While an op is held (opCounters[op] beyond
												// animTick), the first accepted entry stops the scan
												// with hit set but nothing fired.
												if (e.opHold != null && e.opCounters[op] > animTick)
													break;

												byte flags = e.actionOps[op][j];
												// Zero flags fire at once. Otherwise bit 8 rejects
												// when key 86, 82 or 81 is down, while bits 2, 1 and
												// 4 require 86, 82 and 81 respectively; flags 6
												// therefore need both 86 and 81.
												if (flags != 0) {
													if (guard != 173905500)
														throw new IllegalStateException();

													if (0 != (flags & 8)) {
														if (guard != 173905500)
															throw new IllegalStateException();
														if (keys.testIndexL(86, (byte) -70) || keys.testIndexWithByte(82, (byte) -44))
															continue;
														if (guard != 173905500)
															return;
														if (keys.testIndexWithByte(81, (byte) 102))
															continue;
													}

													if ((flags & 2) != 0) {
														if (guard != 173905500)
															return;
														if (!keys.isKeyPressedFlag(86, (byte) -48))
															continue;
													}

													if ((flags & 1) != 0) {
														if (guard != 173905500)
															return;
														if (!keys.testIndexL(82, (byte) 75)) {
															if (guard != 173905500)
																return;
															continue;
														}
													}

													if (0 != (flags & 4) && !keys.isKeyPressedFlag(81, (byte) -126)) {
														if (guard != 173905500)
															throw new IllegalStateException();
														continue;
													}
												}

												scriptHit = true;
												break;
											}
										}
									}

									if (scriptHit) {
										if (guard != 173905500)
											return;
										// Ops 0..9 send a sound event numbered op+1, so 1..10; op
										// 10 sends a broadcast; higher ops fire without either
										// message.
										if (op < 10) {
											if (guard != 173905500)
												throw new IllegalStateException();
											this.renderer.sendSoundEvent(op + 1, 1907556135 * e.typeD, e.typeE * 2057272963,
													2135834159 * e.targetKey, "", (byte) 1);
										} else if (op == 10) {
											if (guard != 173905500)
												throw new IllegalStateException();
											this.renderer.setFlagOn(304864956);
											String action = controller.getActionName(e, (byte) 30);
											if (null == action) {
												if (guard != 173905500)
													throw new IllegalStateException();
												// A missing action name falls back to the shared
												// empty text so the broadcast never receives null.
												action = Constants.EMPTY_TEXT;
											}
											// The colour tag is built from the packed value
											// 255<<16|255<<8|255, which is 0xFFFFFF.
											String target = e.name + ScriptEvent.colorTag(255 << 16 | 255 << 8 | 255, 236073507);
											int opText = controller.getOptionText(e, -1823875265);
											this.renderer.sendBroadcast(1907556135 * e.stat, e.extraB * 2057272963,
													ArchiveCache.extractField(opText, 1339014285), 2135834159 * e.statB,
													action, target, 1900313364);
										}

										// opFlags and opHold are created on first firing, sized to
										// actionOps and opLimits, so entries that never fire keep
										// them null.
										int counter = e.opCounters[op];
										if (e.opFlags == null) {
											if (guard != 173905500)
												return;
											e.opFlags = new int[e.actionOps.length];
										}

										if (null == e.opHold) {
											if (guard != 173905500)
												throw new IllegalStateException();
											e.opHold = new int[e.opLimits.length];
										}

										// A zero counter parks opHold[op] at Integer.MAX_VALUE; a
										// nonzero one stores a tick ahead, e.g. animTick 100 and
										// counter 5 give 105.
										if (counter != 0) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (e.opCounters[op] == 0) {
												if (guard != 173905500)
													return;
												e.opNext[op] = e.opBase[op] + (counter + animTick);
											} else
												e.opFlags[op] = animTick + counter;
										} else
											e.opHold[op] = Integer.MAX_VALUE;
									}

									// When no entry of the op was accepted, its opNext slot is
									// reset to 0 if the array exists.
									if (!hit) {
										if (guard != 173905500)
											return;
										if (null != e.opNext)
											e.opNext[op] = 0;
									}
								}
							}

							// rightBtn is a half-open hit test of topOf/getDepthAt against the
							// box, feeding both canInteract and the hover logic below.
							if (e.listensToMouse) {
								if (guard != 173905500)
									throw new IllegalStateException();

								boolean rightBtn;
								if (LayoutBounds.topOf(this.inputState, (byte) 6) >= minBoundX) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (this.inputState.getDepthAt(-1882523602) >= minBoundY) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (LayoutBounds.topOf(this.inputState, (byte) 6) < maxBoundX) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (this.inputState.getWidthAt(-1932880598) < maxBoundY) {
												if (guard != 173905500)
													throw new IllegalStateException();
												rightBtn = true;
											} else
												rightBtn = false;
										} else
											rightBtn = false;
									} else
										rightBtn = false;
								} else
									rightBtn = false;

								boolean canInteract;
								// canInteract follows rightBtn when getLeftAt is 1, or when it is
								// 4 and the handler is not visible; any other state gives false.
								hold: {
									if (this.inputState.getLeftAt(-671732692) != 1) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputHandler.isVisible((byte) 26)) {
											canInteract = false;
											break hold;
										}
										if (guard != 173905500)
											return;
										if (this.inputState.getLeftAt(1204297025) != 4) {
											canInteract = false;
											break hold;
										}
									}
									canInteract = rightBtn;
								}

								boolean leftInside;
								// The same gate is applied using getDepthAt, then a separate
								// position test with getLeftAt/getAlphaAt against the min edges
								// and getWidthAt/getHeightAt against the max edges decides
								// leftInside.
								press: {
									if (this.inputState.getDepthAt(-926545173) != 1) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputHandler.isVisible((byte) 40)) {
											leftInside = false;
											break press;
										}
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputState.getLeftAt(451836587) != 4) {
											leftInside = false;
											break press;
										}
										if (guard != 173905500)
											return;
									}
									if (this.inputState.getLeftAt(1937339119) >= minBoundX && this.inputState.getAlphaAt((byte) 75) >= minBoundY) {
										if (guard != 173905500)
											return;
										if (this.inputState.getWidthAt(1970696779) < maxBoundX) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (this.inputState.getHeightAt((byte) 97) < maxBoundY) {
												if (guard != 173905500)
													throw new IllegalStateException();
												leftInside = true;
											} else
												leftInside = false;
										} else
											leftInside = false;
									} else
										leftInside = false;
								}

								boolean validHit = leftInside;

								if (validHit) {
									if (guard != 173905500)
										throw new IllegalStateException();
									// Drag uses pointer minus origin, e.g. getRightAt 120 and sx
									// 80 give 40; the display refreshes only when handleDrag
									// reports a change.
									if (!this.inputHandler.isAllowed(2097639697)) {
										if (guard != 173905500)
											return;
										if (PathController.handleDrag(controller, e, this.inputState.getRightAt(1408116902) - sx,
												this.inputState.getHeightAt((byte) 123) - sy, 22686957)) {
											this.renderer.refreshDisplay(4187953);
										}
									}
								}

								// Flagged entries queue ActionSender effects with code 0 for a
								// valid hit and 1 for interaction, both with coordinates relative
								// to the origin.
								if (e.hasFlag(1717656327)) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (validHit) {
										if (guard != 173905500)
											return;
										EntityQueues.addEffectTo(queues,
												new ActionSender(0,
														ClientState2.pendingA * 522692469 - sx,
														-136891291 * ClientState2.pendingA - sy,
														e),
												(short) 128);
									}

									if (canInteract) {
										if (guard != 173905500)
											throw new IllegalStateException();
										EntityQueues.addEffectTo(queues,
												new ActionSender(1,
														522692469 * ClientState2.pendingB - sx,
														ClientState2.clickStateB * -136891291 - sy,
														e),
												(short) 128);
									}
								}

								if (e.typeF * 878290621 == 1400) {
									if (guard != 173905500)
										throw new IllegalStateException();
									// Non-short-circuit & combines the booleans; both sides are
									// already computed, so the result equals &&.
									this.clientState.actorEntity(-1787613547).paintState(mx, my, rightBtn & canInteract, rightBtn & validHit, 1875875464);
								}

								// While the alternate cursor lock is on, hovering a different
								// entry whose flags pass isFlagSet attaches it to the cursor.
								if (controller.isCursorLockedAlt(200589264)) {
									if (guard != 173905500)
										return;
									if (controller.getCurrentTile((short) 26488) != e) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (rightBtn) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (Scheduler.isFlagSet(controller.getFlags(e, -1823875265), 1316833099)) {
												if (guard != 173905500)
													throw new IllegalStateException();
												controller.getCursor(947789184).attach(e, -625753369);
											}
										}
									}
								}

								// Closes the cursor tracking opened by beginAt for this entry.
								controller.getCursor(1516437166).endAt(e, sx, sy, -946637428);

								if (e.interactive) {
									if (guard != 173905500)
										return;
									if (rightBtn) {
										if (guard != 173905500)
											throw new IllegalStateException();
										// Scroll events carry the getAlphaAt value as their second
										// argument and are sent before the pointer flags below are
										// cleared.
										if (this.inputState.getAlphaAt((byte) 1) != 0) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (e.scrollHandler != null) {
												if (guard != 173905500)
													throw new IllegalStateException();
												queues.enqueue(EventBuilder.forEntity(e, 18901758).withFlag(true, 1163511177).withArgs(e.scrollHandler, (byte) 2).withSecond(this.inputState.getAlphaAt((byte) 1), -1942403802).build(-153551400), 2130328297);
											}
										}
									}

									// With the alternate cursor lock off, the three flags are
									// cleared only if input is allowed; with it on, they are
									// always cleared. Every handler after this point then sees no
									// pointer.
									if (!controller.isCursorLockedAlt(1908927192)) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputHandler.isAllowed(1803863220)) {
											if (guard != 173905500)
												return;
											validHit = false;
											canInteract = false;
											rightBtn = false;
										}
									} else {
										validHit = false;
										canInteract = false;
										rightBtn = false;
									}

									// pressed is set only on a valid hit for an entry not already
									// hovered.
									if (!e.mouseOver) {
										if (guard != 173905500)
											return;
										if (validHit) {
											if (guard != 173905500)
												throw new IllegalStateException();
											e.pressed = true;
											if (e.pressHandler != null) {
												if (guard != 173905500)
													throw new IllegalStateException();
												queues.enqueue(EventBuilder.forEntity(e, 785975163).withFlag(true, 1163511177).withArgs(e.pressArgs, (byte) 2).withFirst(-98652433 * ClientState2.clickStateB - sx, (byte) 37).withSecond(-1702000847 * ClientState2.pendingA - sy, -1942403802).build(-153551400), 2106734667);
											}
										}
									}

									if (e.blocking) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (canInteract) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (null != e.holdHandler) {
												if (guard != 173905500)
													throw new IllegalStateException();
												queues.enqueue(EventBuilder.forEntity(e, 1626013653).withFlag(true, 1163511177).withArgs(e.holdArgs, (byte) 2).withFirst(ClientState2.pendingA * 522692469 - sx, (byte) 36).withSecond(ClientState2.pendingA * -136891291 - sy, -1942403802).build(-153551400), 2121213231);
											}
										}
									}

									// A moving entry that can no longer interact stops moving, and
									// its change handler is queued once at that transition.
									if (e.moving && !canInteract) {
										if (guard != 173905500)
											throw new IllegalStateException();
										e.moving = false;
										if (e.changeHandler != null) {
											if (guard != 173905500)
												return;
											EntityQueues.enqueueInto(queues, EventBuilder.forEntity(e, 1470990211).withFlag(true, 1163511177).withArgs(e.pressArgs, (byte) 2).withFirst(ClientState2.pendingB * 522692469 - sx, (byte) 89).withSecond(ClientState2.idleTicks * -136891291 - sy, -1942403802).build(-153551400), (byte) -30);
										}
									}

									// The drag handler fires on every pass while canInteract
									// holds, not only on transitions.
									if (canInteract && null != e.dragHandler) {
										if (guard != 173905500)
											throw new IllegalStateException();
										queues.enqueue(EventBuilder.forEntity(e, 1972719468).withFlag(true, 1163511177).withArgs(e.holdArgs, (byte) 2).withCode(ClientState2.idleTicks * 522692469 - sx, (byte) 99).withSecond(-136891291 * ClientState2.pendingB - sy, -1942403802).build(-153551400), 1835071596);
									}

									// mouseOver is reset when the pointer leaves, so the enter
									// handler fires once per entry.
									if (!e.mouseOver && rightBtn) {
										if (guard != 173905500)
											throw new IllegalStateException();
										e.mouseOver = true;
										if (null != e.enterHandler) {
											queues.enqueue(EventBuilder.forEntity(e, 1241501780).withFlag(true, 1163511177).withArgs(e.enterArgs, (byte) 2).withFirst(522692469 * ClientState2.clickStateB - sx, (byte) 89).withExtra(-136891291 * ClientState2.pendingB - sy, -1942403802).build(-153551400), 2114458153);
										}
									}

									// Move events repeat every pass while the pointer stays inside
									// a tracking entry.
									if (e.tracksMouse && rightBtn) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (null != e.moveHandler) {
											queues.enqueue(EventBuilder.forEntity(e, 632743442).withFlag(true, 1163511177).withArgs(e.enterArgs, (byte) 2).withOffset(522692469 * ClientState2.clickStateA - sx, (byte) 54).withSecond(-136891291 * ClientState2.clickStateB - sy, -1942403802).build(-153551400), 1853842568);
										}
									}

									// This branch only runs for an entry the pointer had entered.
									if (e.mouseOver) {
										if (guard != 173905500)
											throw new IllegalStateException();
										// Leaving clears active and mouseOver together, so a later
										// entry into the box fires the enter handler again.
										if (!rightBtn) {
											if (guard != 173905500)
												throw new IllegalStateException();
											e.active = false;
											e.mouseOver = false;
											if (e.loadHandler != null) {
												EntityQueues.enqueueInto(queues, EventBuilder.forEntity(e, 678404468).withFlag(true, 1163511177).withArgs(e.enterHandler, (byte) 2).withOffset(ClientState2.idleTicks * 522692469 - sx, (byte) 113).withExtra(ClientState2.clickStateA * -136891291 - sy, -1942403802).build(-153551400), (byte) -106);
											}
										}
									}

									// Frame events go to the deferred queue on every pass,
									// independent of pointer state.
									if (e.frameHandler != null) {
										queues.enqueueDeferred(EventBuilder.forEntity(e, 1971056102).withArgs(e.frameArgs, (byte) 2).build(-153551400), (byte) 8);
									}

									// Fetched once per entry and shared by every event-count check
									// that follows.
									ClientEventBuffer events = this.clientState.eventBuffer(-415939540);

									if (null != e.eventHandler) {
										if (guard != 173905500)
											throw new IllegalStateException();
										// Fires only when the count has advanced past the stored
										// mark. With a watch list and at most 32 new events, the
										// new range is scanned and the first match fires once;
										// with 33 or more new events, or no list, it fires
										// unconditionally.
										if (events.eventCount(-1672200816) > e.lastEventCount * -250185037) {
											if (guard != 173905500)
												return;
											if (null != e.opBase) {
												if (events.eventTotal(-1389239809) - e.eventBase * -250185037 <= 32) {
													scan:
													for (int op = e.typeC * -250185037; op < events.queuedCount(-1868517168); ++op) {
														int time = events.eventAt(op, (byte) -46);
														for (int j = 0; j < e.watchedIds.length; ++j) {
															if (guard != 173905500)
																throw new IllegalStateException();
															if (e.watchedIds[j] == time) {
																if (guard != 173905500)
																	return;
																queues.enqueue(EventBuilder.forEntity(e, 2068034763).withArgs(e.holdArgs, (byte) 2).build(-153551400), 2055759114);
																break scan;
															}
														}
													}
												} else {
													if (guard != 173905500)
														throw new IllegalStateException();
													queues.enqueue(EventBuilder.forEntity(e, 2064273695).withArgs(e.frameHandler, (byte) 2).build(-153551400), 2020273197);
												}
											} else
												queues.enqueue(EventBuilder.forEntity(e, 2064273695).withArgs(e.frameHandler, (byte) 2).build(-153551400), 2020273197);

											// Saving the mark after handling means the same events
											// are not reported again on the next pass.
											e.lastEventCount = events.eventTotal(-1334063629) * -474561413;
										}
									}

									if (e.changeHandler != null) {
										if (guard != 173905500)
											throw new IllegalStateException();
										// Same advance-then-scan pattern for change records: at
										// most 32 new ones are matched against the watched ids,
										// otherwise the update args fire once, and eventMark
										// records the new count.
										if (events.changeCount((byte) 0) > -843992189 * e.typeId) {
											if (guard != 173905500)
												return;
											if (e.opCounters != null) {
												if (guard != 173905500)
													throw new IllegalStateException();
												if (events.changeCount((byte) 0) - -843992189 * e.typeE <= 32) {
													scan:
													for (int op = -843992189 * e.changeStart; op < events.changeCount((byte) 0); ++op) {
														if (guard != 173905500)
															throw new IllegalStateException();
														int time = events.changeAt(op, 566053487);
														for (int j = 0; j < e.opCounters.length; ++j) {
															if (guard != 173905500)
																throw new IllegalStateException();
															if (e.watchedIds[j] == time) {
																queues.enqueue(EventBuilder.forEntity(e, 847299182).withArgs(e.varHandler, (byte) 2).build(-153551400), 2129209601);
																break scan;
															}
														}
													}
												} else {
													queues.enqueue(EventBuilder.forEntity(e, 2001948760).withArgs(e.updateArgs, (byte) 2).build(-153551400), 1894509411);
												}
											} else
												queues.enqueue(EventBuilder.forEntity(e, 2001948760).withArgs(e.updateArgs, (byte) 2).build(-153551400), 1894509411);

											e.eventMark = events.changeCount((byte) 0) * -1543408853;
										}
									}

									// Update records follow the same pattern, but scanned values
									// are compared against opFlags, and lastUpdate stores the new
									// mark.
									if (null != e.updateHandler && events.updateCount(-1303757700) > e.updateSeen * -999711841) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.opTimes != null) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (events.updateTotal(-1303757700) - -999711841 * e.updateBase <= 32) {
												scan:
												for (int op = e.updateStart * -999711841; op < events.updateLimit(-1303757700); ++op) {
													if (guard != 173905500)
														throw new IllegalStateException();
													int time = events.updateAt(op, 1252285378);
													for (int j = 0; j < e.opFlags.length; ++j) {
														if (e.opFlags[j] == time) {
															if (guard != 173905500)
																return;
															queues.enqueue(EventBuilder.forEntity(e, 1251321581).withArgs(e.keyHandler, (byte) 2).build(-153551400), 1981249166);
															break scan;
														}
													}
												}
											} else {
												queues.enqueue(EventBuilder.forEntity(e, 2023060552).withArgs(e.updateArgs, (byte) 2).build(-153551400), 1863333297);
											}
										} else
											queues.enqueue(EventBuilder.forEntity(e, 2023060552).withArgs(e.updateArgs, (byte) 2).build(-153551400), 1863333297);

										e.lastUpdate = events.updateMark(-1303757700) * 552124511;
									}

									// The remaining counters are all compared with the single
									// lastTick mark, and each fires its handler at most once per
									// pass.
									if (events.eventCount(-865872867) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											return;
										if (null != e.scrollHandler) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 346610201).withArgs(e.holdHandler, (byte) 2).build(-153551400), 1777778531);
										}
									}

									if (events.queuedCount(-985489760) > e.lastTick * -526595891) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.queueHandler != null) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 407301738).withArgs(e.queueArgs, (byte) 2).build(-153551400), 1909023165);
										}
									}

									if (ClientEventBuffer.messageCount(events, (short) -31714) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.messageHandler != null) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 346684850).withArgs(e.changeHandler, (byte) 2).build(-153551400), 1925984037);
										}
									}

									if (events.listCount(-1350164354) > e.lastTick * -526595891 && null != e.listHandler) {
										if (guard != 173905500)
											return;
										queues.enqueue(EventBuilder.forEntity(e, 640899007).withArgs(e.enterArgs, (byte) 2).build(-153551400), 2128528521);
									}

									if (events.queuedCount(210432467) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.pressArgs != null) {
											if (guard != 173905500)
												return;
											queues.enqueue(EventBuilder.forEntity(e, 223237309).withArgs(e.dragHandler, (byte) 2).build(-153551400), 1934278858);
										}
									}

									if (ClientEventBuffer.groupCount(events, 1610121290) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.groupHandler != null) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 2069374822).withArgs(e.holdArgs, (byte) 2).build(-153551400), 2053111890);
										}
									}

									if (ClientEventBuffer.rankCount(events, -642412578) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (e.rankHandler != null) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 991299731).withArgs(e.scrollHandler, (byte) 2).build(-153551400), 1873944187);
										}
									}

									if (ClientEventBuffer.varCount(events, 2076152002) > -526595891 * e.lastTick) {
										if (guard != 173905500)
											return;
										if (null != e.varHandler) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 936653286).withArgs(e.changeHandler, (byte) 2).build(-153551400), 1921989691);
										}
									}

									// lastTick is refreshed only after all the comparisons above;
									// moving it earlier would hide every advance from those
									// checks.
									e.lastTick = events.tick((short) 17914) * -662674427;

									if (e.enterArgs != null) {
										if (guard != 173905500)
											return;
										// One event per entry in the keyboard array holder, each
										// carrying two values read from that entry.
										KeyboardState arr = this.clientState.arrayHolder((short) 31474);
										int op = 0;
										while (op < arr.count(1164344358)) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 1218655296).withArgs(e.loadHandler, (byte) 2).withCode(arr.valueAt(op, 2101096164), (byte) -1).withCode(arr.valueAt(op, Integer.MAX_VALUE), (byte) -46).build(-153551400), 2050585184);
											++op;
										}
									}

									if (null != e.keyHandler) {
										if (guard != 173905500)
											throw new IllegalStateException();
										// Each pressed key code copied from the key buffer becomes
										// its own event, so an empty copy queues nothing.
										int[] bits = keys.copyPressedKeys(1265985457);
										int op = 0;
										while (op < bits.length) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 1979297900).withArgs(e.changeHandler, (byte) 2).withCode(bits[op], (byte) -1).build(-153551400), 1867285825);
											++op;
										}
									}

									if (e.typingHandler != null) {
										if (guard != 173905500)
											throw new IllegalStateException();
										int[] bits = keys.copyPressedKeys(713050835);
										int op = 0;
										while (op < bits.length) {
											if (guard != 173905500)
												throw new IllegalStateException();
											queues.enqueue(EventBuilder.forEntity(e, 2001325040).withArgs(e.holdArgs, (byte) 2).withOffset(bits[op], (byte) -1).build(-153551400), 1801965560);
											++op;
										}
									}
								}
							}

							// Entries that accept input skip the rest, including child traversal,
							// while the alternate cursor lock is on or input is allowed.
							if (!e.ignoresInput) {
								if (guard != 173905500)
									throw new IllegalStateException();

								if (controller.isCursorLockedAlt(-305571126))
									continue;
								if (guard != 173905500)
									throw new IllegalStateException();
								if (this.inputHandler.isAllowed(2077361679)) {
									if (guard != 173905500)
										throw new IllegalStateException();
									continue;
								}

								boolean skipSelect = false;
								// A negative parentIndex with updateSeen 0 disables the selection
								// hit test below.
								if (e.parentIndex * -871885357 < 0) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (0 == 1058998229 * e.updateSeen)
										skipSelect = true;
								}
								if (!skipSelect && LayoutBounds.topOf(this.inputState, (byte) 6) >= minBoundX) {
									if (guard != 173905500)
										throw new IllegalStateException();
									if (this.inputState.getDepthAt(-1796290404) >= minBoundY) {
										if (guard != 173905500)
											return;
										if (LayoutBounds.topOf(this.inputState, (byte) 6) < maxBoundX) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (this.inputState.getLeftAt(-1719504983) < maxBoundY) {
												if (guard != 173905500)
													throw new IllegalStateException();
												// A non-negative targetIndex selects the linked
												// entry from the same array (its index must be in
												// range); otherwise the entry itself is added to the
												// selection.
												if (-871885357 * e.targetIndex >= 0) {
													if (guard != 173905500)
														throw new IllegalStateException();
													controller.getSelection((byte) -28).setTarget(entities[-871885357 * e.linkedIndex], -1547575805);
												} else
													controller.getSelection((byte) 47).addEntity(e, -2090010776);
											}
										}
									}
								}

								if (8 == 31744659 * e.layerType) {
									if (guard != 173905500)
										throw new IllegalStateException();

									if (LayoutBounds.topOf(this.inputState, (byte) 6) >= minBoundX) {
										if (guard != 173905500)
											throw new IllegalStateException();
										if (this.inputState.getRightAt(-1690503185) >= minBoundY) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (LayoutBounds.topOf(this.inputState, (byte) 6) < maxBoundX && this.inputState.getLeftAt(-1976337661) < maxBoundY) {
												if (guard != 173905500)
													throw new IllegalStateException();
												controller.getSelection((byte) -56).addEntity(e, 65280);
											}
										}
									}
								}

								// Entries whose content size exceeds the kind value get a
								// scrollbar at origin plus offset, tested against the current
								// pointer.
								if (e.contentSize * -676250851 > -1048431289 * e.kind) {
									if (guard != 173905500)
										throw new IllegalStateException();
									handleScrollbar(e, -496094781 * e.changeStart + sx, sy, e.statB * -1048431289, -676250851 * e.updateBase, LayoutBounds.topOf(this.inputState, (byte) 6), this.inputState.getDepthAt(-1921639644), controller, (byte) 56);
								}
							}

							// subType 0 entries act as containers: their clipped box becomes the
							// bounds for nested ranges, and the origin is shifted back by scroll,
							// e.g. sx 80 minus 30 gives 50.
							if (0 == 31744659 * e.subType) {
								if (guard != 173905500)
									throw new IllegalStateException();

								// The nested range of this same array is passed with the guard
								// constant expected above, so nested calls run normally.
								renderLocs(this, entities,
										-533887235 * e.targetIndex,
										e.lastQueued * 1589411981,
										e.stepCount * 1907556135,
										e.layerId * 2057272963,
										minBoundX, minBoundY, maxBoundX, maxBoundY,
										sx - -1362387301 * e.typeId,
										sy - -541859865 * e.lastList,
										controller, animTick, queues, 173905500);

								if (null != e.children) {
									if (guard != 173905500)
										return;
									// Children are walked in full with slot -1, under the same
									// clipped bounds and the scroll-shifted origin.
									renderLocs(this,
											e.children, 0, e.children.length - 1,
											e.layerType * 1907556135, -1,
											minBoundX, minBoundY, maxBoundX, maxBoundY,
											sx - e.scrollX * -1362387301,
											sy - -541859865 * e.scrollY,
											controller, animTick, queues, 173905500);
								}

								// Root entries may host a panel looked up by typeId; for group 0,
								// a pending point inside the box with input disallowed clears the
								// queues and cursor and flushes unless locked.
								if (-1 == e.parentIndex * 2057272963) {
									MenuRenderer mr = (MenuRenderer) ComponentRegistry.lookup(controller.componentTable, 1907556135 * e.typeId);
									if (mr != null) {
										if (guard != 173905500)
											return;
										if (1606439453 * mr.groupId == 0) {
											if (guard != 173905500)
												throw new IllegalStateException();
											if (ClientState2.pendingB * 522692469 >= minBoundX) {
												if (guard != 173905500)
													throw new IllegalStateException();
												if (ClientState2.focusCount * -136891291 >= minBoundY) {
													if (guard != 173905500)
														return;
													if (522692469 * ClientState2.clickStateB < maxBoundX) {
														if (guard != 173905500)
															return;
														if (ClientState2.focusCount * -136891291 < maxBoundY && !this.inputHandler.isAllowed(1985252351)) {
															if (guard != 173905500)
																throw new IllegalStateException();
															EntityQueues.clearEntities(queues, 1131451010);
															controller.getCursor(426211721).clear(1853441343);
															if (!locked)
																this.renderer.flushBuffer((byte) -127);
														}
													}
												}
											}
										}
										// The panel's group is redrawn under this entry's clipped
										// bounds at its unscrolled origin, whether or not the
										// clear above ran.
										redrawWidgets(-1626020885 * mr.groupId, minBoundX, minBoundY, maxBoundX, maxBoundY, sx, sy, controller, animTick, queues, 367185025);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			// The tag is a constant string, so every failure from this pass is reported under the
			// same label.
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("px.ad(").append(')').toString());
		}
	}

}
