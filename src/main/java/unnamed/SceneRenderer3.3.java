package unnamed;

public class SceneRenderer3 {

	final ClientContext clientState;
	final Rankable inputHandler;
	final ChatPanel renderer;
	final LayoutBounds layoutBounds = new LayoutBounds();

	void drawEntities(CacheEntry[] entries, int startA, int startB, int tileLevel, int filterKey, int clipX1, int clipY1, int clipX2, int clipY2, int offsetX, int offsetY, PathController pathController, int currentCycle, EntityQueues entityQueues) {
		boolean mouseAllowed = this.inputHandler.isAllowed(1838360833);

		KeyEventBuffer keyBuffer = this.clientState.getKeyBuffer(-1007423437);

		// startB is inclusive and must be below entries.length. Null slots are skipped.
		for (int index = startA; index <= startB; index++) {

			CacheEntry current = entries[index];

			if (current != null
					&& current.tileLevel * 61604081 == tileLevel
					&& filterKey == current.filterKey * -2060351355
					&& pathController.isValidTarget(current, (byte) -47)) {

				// The ternary binds looser than ||, so a non-interactive entry continues when kind
				// is nonzero, when the selection accepts it, or when isTileVisible is false. An
				// interactive entry continues only when isTileVisible is false.
				if (current.interactive ? !pathController.isTileVisible(current, (byte) 60) : current.kind * 31744659 != 0 || (pathController.getSelection((byte) 19).canSelect(current, -1770109259) || !pathController.isTileVisible(current, (byte) 60))) {

					if (11 == current.kind * 31744659) {

						if (current.canReach(pathController, this.clientState.getItemBuffer(503785570), 548563289)) {
							if (current.isAnimated((byte) 89)) {
								SampleRecorder.renderEntity(current.children, current, true, pathController, entityQueues, (byte) -56);
								current.dataSlot(-1529069064).clearSlot(-803956222).writeSlot(3, current.dataSlot(-1804006259).readSlot((byte) -97), -2096205277);
							}

							if (null != current.primaryOverlay) {
								entityQueues.enqueue(ArrayHolder2.begin(current, 1404593365).withModel(current.primaryOverlay, (byte) 2).build(-153551400), 1779204304);
							}
						}
					} else if (current.kind * 31744659 == 12) {
						CacheEntry.processSpecial(current, pathController, -415702754);
					}

					int renderX = offsetX + current.offsetX * 158146177;
					int renderY = offsetY + current.offsetY * -2027800529;

					// Visible area of the entity, clipped to the given bounds
					int limitAX;
					int limitBX;
					int limitBY;
					int limitAY;

					// Kind 9 allows negative sizes, so the corners are swapped. The far edge is
					// then made inclusive. For example, renderX 10 with sizeW -4 gives columns
					// 6..10 and an exclusive end of 11.
					if (9 == current.kind * 31744659) {
						int startXA = renderX;
						int startYA = renderY;
						int startXB = current.sizeW * -496094781 + renderX;
						int startYB = current.sizeH * -1048431289 + renderY;

						if (startXB < startXA) {
							int temp = startXA;
							startXA = startXB;
							startXB = temp;
						}

						if (startYB < startYA) {
							int temp = startYA;
							startYA = startYB;
							startYB = temp;
						}

						startXB++;
						startYB++;

						int clampAX = startXA > clipX1 ? startXA : clipX1;
						int clampAY = startYA > clipY1 ? startYA : clipY1;
						int clampBX = startXB < clipX2 ? startXB : clipX2;
						int clampBY = startYB < clipY2 ? startYB : clipY2;

						limitAX = clampAX;
						limitAY = clampAY;
						limitBX = clampBX;
						limitBY = clampBY;
					} else {
						// Other kinds treat size as an exclusive extent. A negative size gives
						// limitA >= limitB, an empty area that fails every cursor test below.
						int endX = current.sizeW * -496094781 + renderX;
						int endY = current.sizeH * -1048431289 + renderY;

						int clampAX = renderX > clipX1 ? renderX : clipX1;
						int clampAY = renderY > clipY1 ? renderY : clipY1;
						int clampBX = endX < clipX2 ? endX : clipX2;
						int clampBY = endY < clipY2 ? endY : clipY2;

						limitAX = clampAX;
						limitAY = clampAY;
						limitBX = clampBX;
						limitBY = clampBY;
					}

					pathController.getCursor(1037021049).updateAt(current, renderX, renderY, -1224501380);

					boolean activeEntity = false;

					if (current.hasEffects) {
						// Case 0 falls through into default's break. Case 2 matches the high 16
						// bits of objectId against targetId, and case 3 matches the whole value.
						// Any other state leaves the entry inactive.
						switch (pathController.pathState * 1640683299) {
							case 0:
								activeEntity = true;
							default:
								break;
							case 2:
								if ((current.objectId * 1907556135) >>> 16 == pathController.targetId * 934880579) {
									activeEntity = true;
								}
								break;
							case 3:
								if (934880579 * pathController.targetId == 1907556135 * current.objectId) {
									activeEntity = true;
								}
						}
					}

					// Active and non-interactive entries are handled even when their clipped area
					// is empty. Interactive ones need a non-empty area.
					if (activeEntity || !current.interactive || limitAX < limitBX && limitAY < limitBY) {

						if (current.interactive) {
							if (current.dragEnabled) {
								// Dragging inside the area clears queued entities and resets the
								// cursor. The click sound plays only when mouse input is not
								// already allowed.
								if (LayoutBounds.topOf(this.layoutBounds, (byte) 6) >= limitAX && this.layoutBounds.getRightAt(-1803080286) >= limitAY && LayoutBounds.topOf(this.layoutBounds, (byte) 6) < limitBX && this.layoutBounds.getRightAt(-1988972361) < limitBY) {
									EntityQueues.clearEntities(entityQueues, 561543946);
									pathController.getCursor(916822324).reset(1970002803);

									if (!mouseAllowed) {
										this.renderer.playClick((byte) -56);
									}
								}
							} else if (current.hoverEnabled && (LayoutBounds.topOf(this.layoutBounds, (byte) 6) >= limitAX && this.layoutBounds.getRightAt(-1790727886) >= limitAY && LayoutBounds.topOf(this.layoutBounds, (byte) 6) < limitBX && this.layoutBounds.getRightAt(-2133655148) < limitBY)) {
								entityQueues.expireEntities(757123443);
							}
						}

						int cursorX = LayoutBounds.topOf(this.layoutBounds, (byte) 6);
						int cursorY = this.layoutBounds.getRightAt(-1872297565);

						// A nonzero depth state switches the cursor position to the alternate
						// width and height coordinates.
						if (this.layoutBounds.getDepthAt(-695893968) != 0) {
							cursorX = this.layoutBounds.getWidthAt(1358273805);
							cursorY = this.layoutBounds.getHeightAt((byte) 43);
						}

						boolean cursorInside = cursorX >= limitAX && cursorY >= limitAY && (cursorX < limitBX && cursorY < limitBY);

						// Types 1337 and 1338 stop here. The option, hover, event and child
						// handling in the final branch applies only to other types.
						if (1337 == 878290621 * current.typeCode) {
							if (!this.inputHandler.isReady((short) 218) && !mouseAllowed && cursorInside) {
								this.renderer.drawCursorAt(cursorX, cursorY, limitAX, limitAY, (short) -10335);
							}
						} else if (1338 == current.typeCode * 878290621) {
							StartSongTask.handleSongClick(current, renderX, renderY, -2145905890);
						} else {
							if (1400 == current.typeCode * 878290621) {
								this.clientState.getMenu(-1571878428).addOption(cursorX, cursorY, cursorInside, renderX, renderY, -496094781 * current.sizeW, current.sizeH * -1048431289, 1802843606);
							}

							if (!mouseAllowed && cursorInside) {
								if (1400 == current.typeCode * 878290621) {
									ActorEntity.drawActor(this.clientState.getMenu(50764008), renderX, renderY, current.sizeW * -496094781, -1048431289 * current.sizeH, cursorX, cursorY, (byte) 16);
								} else {
									this.renderer.drawEntityLabel(current, -2134868577);
								}
							}

							if (activeEntity) {
								for (int modeIndex = 0; modeIndex < current.optionIds.length; modeIndex++) {
									int hasOption = 0;
									boolean matched = false;

									if (hasOption == 0 && null != current.optionIds[modeIndex]) {
										for (int optIndex = 0; optIndex < current.optionIds[modeIndex].length; optIndex++) {
											boolean pressed = false;

											// Key presses are consulted only after optionTimers
											// exists. That array is allocated at the first match,
											// so before that only isAllowedOption can trigger a
											// mode.
											if (null != current.optionTimers) {
												pressed = keyBuffer.isKeyPressed(current.optionIds[modeIndex][optIndex], (byte) -48);
											}

											if (this.clientState.getDrawBuffer((short) 28927).isAllowedOption(current.optionIds[modeIndex][optIndex], 1447305081) || pressed) {
												hasOption = 1;

												// While the timer is still ahead of currentCycle,
												// the option counts as held (hasOption stays 1, so
												// the timer below is kept) but does not fire again
												// this cycle.
												if (current.optionTimers != null && current.optionTimers[modeIndex] > currentCycle) {
													break;
												}

												byte keyMode = current.optionModes[modeIndex][optIndex];

												// Modifier keys required by this option must match the held keys
												if (keyMode != 0) {
													// Bit 8 rejects the option if any of keys 86, 82 or
													// 81 is held. Bits 2, 1 and 4 each require key 86,
													// 82 or 81 respectively. A rejected id falls through
													// to the next id of the same mode.
													if (0 != (keyMode & 8) && (keyBuffer.isKeyPressed(86, (byte) -99) || keyBuffer.isKeyPressed(82, (byte) -62) || keyBuffer.isKeyPressed(81, (byte) 28)) || (keyMode & 2) != 0 && !keyBuffer.isKeyPressed(86, (byte) 34) || (keyMode & 1) != 0 && !keyBuffer.isKeyPressed(82, (byte) -73) || 0 != (keyMode & 4) && !keyBuffer.isKeyPressed(81, (byte) 48)) {
														continue;
													}
												}

												matched = true;
												break;
											}
										}
									}

									if (matched) {
										// Modes 0 to 9 draw options 1 to 10 and mode 10 draws the
										// header. Higher modes only update their timers.
										if (modeIndex < 10) {
											this.renderer.drawOption(modeIndex + 1, current.objectId * 1907556135, 2057272963 * current.tileX, current.menuDepth * 2135834159, "", (byte) 1);
										} else if (modeIndex == 10) {
											this.renderer.clearOptions(-1542312324);
											String title = pathController.getActionName(current, (byte) 100);
											if (null == title) {
												title = Constants.EMPTY_TEXT;
											}

											String label = new StringBuilder().append(current.displayName).append(ColorCodes.colorTag(16777215, -863829802)).toString();
											int extra = pathController.getFlags(current, -1823875265);
											int majorPriority = ArchiveCache.extractField(extra, 1339014285);

											this.renderer.drawHeader(1907556135 * current.objectId, current.tileX * 2057272963, majorPriority, 2135834159 * current.menuDepth, title, label, 594473188);
										}

										// optionDelays and optionModes must match optionIds in
										// length. The lazily created timer and base arrays are
										// sized from optionIds.
										int currentDelay = current.optionDelays[modeIndex];

										if (current.optionTimers == null) {
											current.optionTimers = new int[current.optionIds.length];
										}

										if (null == current.optionBase) {
											current.optionBase = new int[current.optionIds.length];
										}

										// A released option (timer 0) first fires after optionBase
										// + delay. While it stays held, it repeats every delay
										// cycles. With cycle 100, base 20 and delay 5 it fires at
										// 125, then 130, 135 and so on. A zero delay parks the
										// timer at MAX_VALUE, so it fires once per press.
										if (currentDelay != 0) {
											if (current.optionTimers[modeIndex] == 0) {
												current.optionTimers[modeIndex] = current.optionBase[modeIndex] + currentDelay + currentCycle;
											} else {
												current.optionTimers[modeIndex] = currentCycle + currentDelay;
											}
										} else {
											current.optionTimers[modeIndex] = Integer.MAX_VALUE;
										}
									}

									// Once no option id of this mode is allowed or pressed, the
									// timer is reset. The next press is then treated as a first
									// press and uses optionBase again.
									if (hasOption == 0 && null != current.optionTimers) {
										current.optionTimers[modeIndex] = 0;
									}
								}
							}

							if (current.interactive) {
								boolean hoveringSelf = LayoutBounds.topOf(this.layoutBounds, (byte) 6) >= limitAX && this.layoutBounds.getRightAt(-2109933338) >= limitAY && LayoutBounds.topOf(this.layoutBounds, (byte) 6) < limitBX && this.layoutBounds.getRightAt(-2120786921) < limitBY;
								boolean hoverStateA = (this.layoutBounds.getLeftAt(961821170) == 1 || !this.inputHandler.isVisible((byte) 61) && this.layoutBounds.getLeftAt(1720266956) == 4) && hoveringSelf;
								// hoverStateA uses the left state at the primary cursor position.
								// hoverStateB uses the depth state at the alternate position. Each
								// accepts state 1, or state 4 when the input handler is not
								// visible.
								boolean hoverStateB = (this.layoutBounds.getDepthAt(362984267) == 1 || !this.inputHandler.isVisible((byte) -74) && this.layoutBounds.getDepthAt(299065011) == 4) && (this.layoutBounds.getWidthAt(1736916408) >= limitAX && this.layoutBounds.getHeightAt((byte) 80) >= limitAY && this.layoutBounds.getWidthAt(1757741202) < limitBX && this.layoutBounds.getHeightAt((byte) 8) < limitBY);

								if (hoverStateB && !this.inputHandler.isAllowed(1754768970) && PathController.tryInteract(pathController, current, this.layoutBounds.getWidthAt(1422926101) - renderX, this.layoutBounds.getHeightAt((byte) 28) - renderY, 1844652400)) {
									this.renderer.flashHover(2001592822);
								}

								if (current.isDraggable(-1808624860)) {
									if (hoverStateB) {
										EntityQueues.addEffectTo(entityQueues, new ActionSender(0, MouseHandler2.pendingB * 522692469 - renderX, -136891291 * MouseHandler2.idleTicks - renderY, current), (short) 128);
									}

									if (hoverStateA) {
										EntityQueues.addEffectTo(entityQueues, new ActionSender(1, 522692469 * MouseHandler2.pendingB - renderX, MouseHandler2.idleTicks * -136891291 - renderY, current), (short) 128);
									}
								}

								if (current.typeCode * 878290621 == 1400) {
									this.clientState.getMenu(1524109133).setHints(cursorX, cursorY, hoverStateA & hoveringSelf, hoverStateB & hoveringSelf, 2065536309);
								}

								if (pathController.isCursorLocked(468268685) && (pathController.getCurrentTile((short) 1349) != current && hoveringSelf) && Scheduler.isFlagSet(pathController.getFlags(current, -1823875265), 1500525873)) {
									pathController.getCursor(1101994155).setHover(current, -1674695062);
								}

								pathController.getCursor(583371483).placeAt(current, renderX, renderY, -1408922341);

								if (current.hasAnimations) {
									if (hoveringSelf && this.layoutBounds.getAlphaAt((byte) 1) != 0 && current.dragModel != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 1018421575).withFlag(true, 1163511177).withModel(current.dragModel, (byte) 2).withOffsetY(this.layoutBounds.getAlphaAt((byte) 1), -1942403802).build(-153551400), 2144600455);
									}

									// The flags are cleared before the transitions below, so a
									// locked cursor or allowed input still fires the release and
									// alt-release effects of any active state.
									if (pathController.isCursorLocked(283004607) || this.inputHandler.isAllowed(2025331662)) {
										hoverStateB = false;
										hoverStateA = false;
										hoveringSelf = false;
									}

									// hoverActive is set on hoverStateB and stays set while
									// hoverStateA holds. The release effect fires on the first
									// cycle where hoverStateA is false.
									if (!current.hoverActive && hoverStateB) {
										current.hoverActive = true;

										if (current.hoverModel != null) {
											entityQueues.enqueue(ArrayHolder2.begin(current, 467289504).withFlag(true, 1163511177).withModel(current.hoverModel, (byte) 2).withOffsetX(-98652433 * MouseHandler2.clickStateB - renderX, (byte) 85).withOffsetY(-1702000847 * MouseHandler2.focusCount - renderY, -1942403802).build(-153551400), 2122384334);
										}
									}

									if (current.hoverActive && hoverStateA && null != current.activeModel) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 1748766040).withFlag(true, 1163511177).withModel(current.activeModel, (byte) 2).withOffsetX(MouseHandler2.pendingB * 522692469 - renderX, (byte) 91).withOffsetY(MouseHandler2.idleTicks * -136891291 - renderY, -1942403802).build(-153551400), 1861039140);
									}

									if (current.hoverActive && !hoverStateA) {
										current.hoverActive = false;

										if (current.releaseModel != null) {
											EntityQueues.insertEffect(entityQueues, ArrayHolder2.begin(current, 1564639785)
													.withFlag(true, 1163511177)
													.withModel(current.releaseModel, (byte) 2)
													.withOffsetX(MouseHandler2.pendingB * 522692469 - renderX, (byte) 121)
													.withOffsetY(MouseHandler2.idleTicks * -136891291 - renderY, -1942403802)
													.build(-153551400), (byte) -49);
										}
									}

									if (hoverStateA && null != current.clickModel) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 477639743).withFlag(true, 1163511177).withModel(current.clickModel, (byte) 2).withOffsetX(MouseHandler2.pendingB * 522692469 - renderX, (byte) 24).withOffsetY(-136891291 * MouseHandler2.idleTicks - renderY, -1942403802).build(-153551400), 1914436152);
									}

									// altActive follows hoveringSelf. The alt model fires on
									// entry, altClick fires every cycle while inside, and
									// altRelease fires once on leaving.
									if (!current.altActive && hoveringSelf) {
										current.altActive = true;

										if (null != current.altModel) {
											entityQueues.enqueue(ArrayHolder2.begin(current, 887067081).withFlag(true, 1163511177).withModel(current.altModel, (byte) 2).withOffsetX(522692469 * MouseHandler2.pendingB - renderX, (byte) 42).withOffsetY(-136891291 * MouseHandler2.idleTicks - renderY, -1942403802).build(-153551400), 1853763600);
										}
									}

									if (current.altActive && hoveringSelf && null != current.altClick) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 2145474180).withFlag(true, 1163511177).withModel(current.altClick, (byte) 2).withOffsetX(522692469 * MouseHandler2.pendingB - renderX, (byte) 28).withOffsetY(-136891291 * MouseHandler2.idleTicks - renderY, -1942403802).build(-153551400), 2081606429);
									}

									if (current.altActive && !hoveringSelf) {
										current.altActive = false;

										if (current.altRelease != null) {
											EntityQueues.insertEffect(entityQueues, ArrayHolder2.begin(current, 1822032658)
													.withFlag(true, 1163511177)
													.withModel(current.altRelease, (byte) 2)
													.withOffsetX(MouseHandler2.pendingB * 522692469 - renderX, (byte) 103)
													.withOffsetY(MouseHandler2.idleTicks * -136891291 - renderY, -1942403802)
													.build(-153551400), (byte) -53);
										}
									}

									if (current.idleModel != null) {
										entityQueues.enqueueActive(ArrayHolder2.begin(current, 1029973668).withModel(current.idleModel, (byte) 2).build(-153551400), (byte) 105);
									}

									ClientEventBuffer eventBuffer = this.clientState.getEventBuffer(919240660);

									// itemMark is a watermark into the event buffer. It fires only
									// when new entries exist since the last pass, and the mark
									// advances to the current count either way.
									if (null != current.itemList && eventBuffer.getCount(-1643997187) > current.itemMark * -250185037) {
										int itemIndex;

										// With a filter and at most 32 new entries, only the new
										// range is scanned and the effect fires at most once. For
										// example, with mark 10 and count 15, entries 10..14 are
										// checked. A larger backlog or no filter fires
										// unconditionally.
										if (null != current.itemFilter && eventBuffer.getCount(-2062449035) - current.itemMark * -250185037 <= 32) {
											// Fire once if any new entry matches the filter
											itemScan:
											for (itemIndex = current.itemMark * -250185037; itemIndex < eventBuffer.getCount(-1476933221); itemIndex++) {
												int itemId = eventBuffer.getItemAt(itemIndex, (byte) -122);

												for (int filterIndex = 0; filterIndex < current.itemFilter.length; filterIndex++) {
													if (current.itemFilter[filterIndex] == itemId) {
														entityQueues.enqueue(ArrayHolder2.begin(current, 1891556682).withModel(current.itemList, (byte) 2).build(-153551400), 1778690782);
														break itemScan;
													}
												}
											}
										} else {
											entityQueues.enqueue(ArrayHolder2.begin(current, 503329447).withModel(current.itemList, (byte) 2).build(-153551400), 1801366164);
										}

										current.itemMark = eventBuffer.getCount(-1909154743) * -474561413;
									}

									// Same watermark rule as the item list, applied to slot
									// events.
									if (current.objList != null && eventBuffer.getSlotCount((byte) 0) > -843992189 * current.objMark) {
										int objIndex;
										if (current.objFilter != null && eventBuffer.getSlotCount((byte) 0) - -843992189 * current.objMark <= 32) {
											objScan:
											for (objIndex = current.objMark * -843992189; objIndex < eventBuffer.getSlotCount((byte) 0); objIndex++) {
												int objId = eventBuffer.getSlotAt(objIndex, 836089807);

												for (int filterIndex = 0; filterIndex < current.objFilter.length; filterIndex++) {
													if (current.objFilter[filterIndex] == objId) {
														entityQueues.enqueue(ArrayHolder2.begin(current, 598135308).withModel(current.objList, (byte) 2).build(-153551400), 1998006069);
														break objScan;
													}
												}
											}
										} else {
											entityQueues.enqueue(ArrayHolder2.begin(current, 420438002).withModel(current.objList, (byte) 2).build(-153551400), 2052776864);
										}

										current.objMark = eventBuffer.getSlotCount((byte) 0) * -1543408853;
									}

									// Same watermark rule, applied to level events.
									if (null != current.varList && eventBuffer.getLevelCount(-1303757700) > current.varMark * -999711841) {
										int varIndex;
										if (current.varFilter != null && eventBuffer.getLevelCount(-1303757700) - -999711841 * current.varMark <= 32) {
											varScan:
											for (varIndex = current.varMark * -999711841; varIndex < eventBuffer.getLevelCount(-1303757700); varIndex++) {
												int varId = eventBuffer.getSlotAtB(varIndex, -11273244);

												for (int filterIndex = 0; filterIndex < current.varFilter.length; filterIndex++) {
													if (current.varFilter[filterIndex] == varId) {
														entityQueues.enqueue(ArrayHolder2.begin(current, 1011269265).withModel(current.varList, (byte) 2).build(-153551400), 2034855752);
														break varScan;
													}
												}
											}
										} else {
											entityQueues.enqueue(ArrayHolder2.begin(current, 282333931).withModel(current.varList, (byte) 2).build(-153551400), 2084354571);
										}

										current.varMark = eventBuffer.getLevelCount(-1303757700) * 552124511;
									}

									// All eight stat checks compare against the same old statMark.
									// It is replaced only after the last check, so each counter is
									// judged against one baseline.
									if (eventBuffer.getOperandCount(-1143722375) > -526595891 * current.statMark && null != current.statModel) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 1162514989).withModel(current.statModel, (byte) 2).build(-153551400), 1824659587);
									}

									if (eventBuffer.getAuxIndex(-1516408806) > current.statMark * -526595891 && current.statModelB != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 130671955).withModel(current.statModelB, (byte) 2).build(-153551400), 2052134032);
									}

									if (ClientEventBuffer.sumBlockA(eventBuffer, (short) -3454) > -526595891 * current.statMark && current.statModelC != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 1273323347).withModel(current.statModelC, (byte) 2).build(-153551400), 1822429107);
									}

									if (eventBuffer.getStatCount(-399542892) > current.statMark * -526595891 && null != current.statModelD) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 589937049).withModel(current.statModelD, (byte) 2).build(-153551400), 1935367326);
									}

									if (eventBuffer.getQuaternaryValue(210432467) > -526595891 * current.statMark && current.statModelE != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 814222660).withModel(current.statModelE, (byte) 2).build(-153551400), 2097829480);
									}

									if (ClientEventBuffer.sumBlockB(eventBuffer, 1610121290) > -526595891 * current.statMark && current.statModelF != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 133460516).withModel(current.statModelF, (byte) 2).build(-153551400), 2075640449);
									}

									if (ClientEventBuffer.sumBlockC(eventBuffer, -566664924) > -526595891 * current.statMark && current.statModelG != null) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 138906183).withModel(current.statModelG, (byte) 2).build(-153551400), 2039000008);
									}

									if (ClientEventBuffer.sumBlockD(eventBuffer, 2129460105) > -526595891 * current.statMark && null != current.statModelH) {
										entityQueues.enqueue(ArrayHolder2.begin(current, 2009598160).withModel(current.statModelH, (byte) 2).build(-153551400), 1863218284);
									}

									// The mark is refreshed even when no stat model exists, so
									// events seen without a model never fire later.
									current.statMark = eventBuffer.takePending((short) 11035) * -662674427;

									if (current.bonusModel != null) {
										ArrayHolder2 drawBuffer = this.clientState.getDrawBuffer((short) 17493);

										// One effect is queued per draw buffer entry, carrying
										// that entry's index and depth.
										for (int drawIndex = 0; drawIndex < drawBuffer.size(546970647); drawIndex++) {
											entityQueues.enqueue(ArrayHolder2.begin(current, 1919658299).withModel(current.bonusModel, (byte) 2).withIndex(drawBuffer.getAt(drawIndex, 809002083), (byte) -1).withDepth(drawBuffer.getAtB(drawIndex, Integer.MAX_VALUE), (byte) 72).build(-153551400), 1826678285);
										}
									}

									if (null != current.bonusIds) {
										// One effect is queued per pressed key id, and one per
										// released id below.
										int[] pressedIds = keyBuffer.copyPressedKeys(1736584433);

										for (int idIndex = 0; idIndex < pressedIds.length; idIndex++) {
											entityQueues.enqueue(ArrayHolder2.begin(current, 359517630).withModel(current.bonusIds, (byte) 2).withIndex(pressedIds[idIndex], (byte) -1).build(-153551400), 2116047938);
										}
									}

									if (current.bonusIds2 != null) {
										int[] releasedIds = keyBuffer.copyReleasedKeys(864391900);

										for (int idIndex = 0; idIndex < releasedIds.length; idIndex++) {
											entityQueues.enqueue(ArrayHolder2.begin(current, 936001288).withModel(current.bonusIds2, (byte) 2).withIndex(releasedIds[idIndex], (byte) -1).build(-153551400), 2130975329);
										}
									}
								}
							}

							if (!current.interactive) {
								// This continue skips the selection, scrollbar and child handling
								// for this entry, including the child pass for kind 0.
								if (pathController.isCursorLocked(791818628) || this.inputHandler.isAllowed(2023885231)) {
									continue;
								}

								if ((current.targetIndex * -871885357 >= 0 || 0 != 1058998229 * current.hasTarget) && (LayoutBounds.topOf(this.layoutBounds, (byte) 6) >= limitAX && this.layoutBounds.getRightAt(-2125681244) >= limitAY && LayoutBounds.topOf(this.layoutBounds, (byte) 6) < limitBX && this.layoutBounds.getRightAt(-1666042740) < limitBY)) {
									if (-871885357 * current.targetIndex >= 0) {
										// targetIndex points into the same entries array, so it
										// must be within its bounds whenever it is non-negative.
										pathController.getSelection((byte) -28).select(entries[-871885357 * current.targetIndex], -1851790356);
									} else {
										pathController.getSelection((byte) 87).select(current, -2082824068);
									}
								}

								if (8 == 31744659 * current.kind) {
									if (LayoutBounds.topOf(this.layoutBounds, (byte) 6) >= limitAX && this.layoutBounds.getRightAt(-1904069545) >= limitAY && LayoutBounds.topOf(this.layoutBounds, (byte) 6) < limitBX && this.layoutBounds.getRightAt(-1777576616) < limitBY) {
										pathController.getSelection((byte) 42).interact(current, 65280);
									}
								}

								// A scrollbar is handled only when the content extent exceeds the
								// visible height. It sits at the right edge, renderX + sizeW.
								if (current.moveExtent * -676250851 > -1048431289 * current.sizeH) {
									this.dragScrollbarChecked(current, renderX + -496094781 * current.sizeW, renderY, current.sizeH * -1048431289, -676250851 * current.moveExtent, LayoutBounds.topOf(this.layoutBounds, (byte) 6), this.layoutBounds.getRightAt(-1742944910), pathController, (byte) -6);
								}
							}

							if (0 == 31744659 * current.kind) {
								// The nested pass gets this entry's clipped area as its bounds,
								// with positions shifted back by the child offsets. Held children
								// get -1 in place of tileX.
								renderLocs(this, entries, -533887235 * current.childFirst, current.childLast * 1589411981, current.objectId * 1907556135, 2057272963 * current.tileX, limitAX, limitAY, limitBX, limitBY, renderX - -1362387301 * current.childOffX, renderY - -541859865 * current.childOffY, pathController, currentCycle, entityQueues, 173905500);

								if (null != current.children) {
									renderLocs(this, current.children, 0, current.children.length - 1, 1907556135 * current.objectId, -1, limitAX, limitAY, limitBX, limitBY, renderX - -1362387301 * current.childOffX, renderY - -541859865 * current.childOffY, pathController, currentCycle, entityQueues, 173905500);
								}

								// When tileX is -1, a menu is looked up by objectId. With zero
								// menuFlags and the mouse inside the area, queued entities are
								// cleared before its layer is drawn.
								if (-1 == current.tileX * 2057272963) {
									MenuRenderer menu = (MenuRenderer) ComponentRegistry.find(pathController.waypoints, 1907556135 * current.objectId);
									if (menu != null) {
										if (1606439453 * menu.menuFlags == 0 && MouseHandler2.pendingB * 522692469 >= limitAX && MouseHandler2.idleTicks * -136891291 >= limitAY && 522692469 * MouseHandler2.pendingB < limitBX && MouseHandler2.idleTicks * -136891291 < limitBY && !this.inputHandler.isAllowed(2077983387)) {
											EntityQueues.clearEntities(entityQueues, 847916393);
											pathController.getCursor(1741276107).reset(1880742566);

											if (!mouseAllowed) {
												this.renderer.playClick((byte) -63);
											}
										}

										this.renderMenuLayer(-1626020885 * menu.menuLayer, limitAX, limitAY, limitBX, limitBY, renderX, renderY, pathController, currentCycle, entityQueues, -1453087361);
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
