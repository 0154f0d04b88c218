/*
 * Compares OfferEvent nodes by their sessionId values and also holds unrelated client helpers: a
 * loader that maps one-letter primitive descriptors to classes, a routine that places a world
 * entity in a scene and then refreshes players and effects, and a hint-marker drawer. Every
 * ordering path (compare, compareNodes, compareValues, compareSessionIds, compareValuesOf)
 * multiplies each sessionId by the same long constant, compares the products and yields -1, 0 or
 * 1. Several methods take a trailing int or byte argument that is checked against a fixed value,
 * and they throw IllegalStateException or return early on a mismatch. Several also rethrow any
 * RuntimeException through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

import java.util.Comparator;

@SuppressWarnings({ "rawtypes" })
final class NodeComparator implements Comparator {
	public static final int PRIORITY_LOW = 3;
	public static final int PRIORITY_HIGH = 29;

	/**
	 * Orders two nodes by their session id, lowest first.
	 */
	int compareValues(OfferEvent lhs, OfferEvent rhs) {
		// Both ids are scaled by the same long constant before the test, so ordering and equality
		// follow the 64-bit wrapping products. The receiver's state is never read.
		return 6275581480537516061L * lhs.sessionId < rhs.sessionId * 6275581480537516061L ? -1
				: lhs.sessionId * 6275581480537516061L == 6275581480537516061L * rhs.sessionId ? 0 : 1;
	}

	public static boolean equalsOf(final NodeComparator comparator, final Object obj) {
		if (comparator == null) {
			comparator.compare(obj, obj);
		}
		// Reaches Object.equals through superEquals, so the result is true only when obj is this
		// very comparator instance.
		return comparator.superEquals(obj);
	}

	@Override
	public boolean equals(final Object obj) {
		try {
			// Identity equality is inherited from Object, and any RuntimeException is rethrown
			// through ErrorWrapper.wrap.
			return super.equals(obj);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.equals(" + ')');
		}
	}

	public static int compareValuesOf(final NodeComparator comparator, final OfferEvent lhs, final OfferEvent rhs) {
		if (comparator == null) {
			return comparator.compareValues(lhs, lhs);
		}
		// Computes the same product comparison as compareValues inline, and the comparator
		// instance is not consulted.
		return 6275581480537516061L * lhs.sessionId < rhs.sessionId * 6275581480537516061L ? -1
				: lhs.sessionId * 6275581480537516061L == 6275581480537516061L * rhs.sessionId ? 0 : 1;
	}

	// Raw Comparator over OfferEvent nodes; both arguments are cast, so any other type
	// fails with ClassCastException. -2129179034 is below -2108739579, so the guard in
	// compareNodeValues does not throw.
	@Override
	public int compare(final Object lhs, final Object rhs) {
		try {
			return compareNodeValues((OfferEvent) lhs, (OfferEvent) rhs, -2129179034);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.compare(" + ')');
		}
	}

	public int compareNodes(final Object lhs, final Object rhs) {
		// Works like compare but without the exception wrapping. The value -2115963570 is also
		// below -2108739579, so the guard in compareNodeValues passes.
		return compareNodeValues((OfferEvent) lhs, (OfferEvent) rhs, -2115963570);
	}

	/**
	 * Resolves a primitive type descriptor (or "void") to its class, any other name through
	 * {@link Class#forName(String)}.
	 */
	static Class loadClass(final String name, final int dummy) throws ClassNotFoundException {
		// Primitive descriptors are matched first, so a one-letter name never reaches
		// Class.forName. The dummy guard covers every branch except S and D, which return whatever
		// dummy is: ("J", -374849776) gives long.class, while ("J", 0) throws
		// IllegalStateException. A null name fails at name.equals and is wrapped.
		// ClassNotFoundException is checked, so it passes through unwrapped.
		try {
			if (name.equals("B")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return byte.class;
			}
			if (name.equals("I")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return int.class;
			}
			if (name.equals("S")) {
				return short.class;
			}
			if (name.equals("J")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return long.class;
			}
			if (name.equals("Z")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return boolean.class;
			}
			if (name.equals("F")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return float.class;
			}
			if (name.equals("D")) {
				return double.class;
			}
			if (name.equals("C")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return char.class;
			}
			if (name.equals("void")) {
				if (dummy != -374849776) {
					throw new IllegalStateException();
				}
				return void.class;
			}
			// Names not matched above, such as fully qualified class names, are resolved by
			// Class.forName.
			return Class.forName(name);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.ag(" + ')');
		}
	}

	int compareSessionIds(final OfferEvent lhs, final OfferEvent rhs) {
		return 6275581480537516061L * lhs.sessionId < rhs.sessionId * 6275581480537516061L ? -1
				: lhs.sessionId * 6275581480537516061L == 6275581480537516061L * rhs.sessionId ? 0 : 1;
	}

	/**
	 * Adds the object to the scene of the given node and, unless {@code skipActors} is set,
	 * re-adds the players, actor layers and effects of the object's view.
	 */
	static void addObjectToScene(final SceneNode node, final WorldEntity object, final boolean skipActors, final int dummy) {
		try {
			// interactive is 1 only when the object's config is interactive and skipActors is
			// false, and it decides whether the tag below is built from the object's data.
			int interactive;
			if (object.config.interactive) {
				if (dummy != -1371609453) {
					throw new IllegalStateException();
				}
				if (!skipActors) {
					if (dummy != -1371609453) {
						throw new IllegalStateException();
					}
					interactive = 1;
				} else {
					interactive = 0;
				}
			} else {
				interactive = 0;
			}
			final int tagEnabled = interactive;
			long tag = 0L;
			boolean inActiveWorld;
			// Compares the object's view id with the client's active world id, each scaled by its
			// own constant. The boolean result selects the placement type.
			if (object.view.id * 210542743 == client.activeWorldId * -1948359803) {
				if (dummy != -1371609453) {
					throw new IllegalStateException();
				}
				inActiveWorld = true;
			} else {
				inActiveWorld = false;
			}
			final boolean activeWorld = inActiveWorld;
			final PlacementType type = object.getPlacementType(activeWorld, -2049051708);
			// A HIDDEN placement gets a tag packed from zeros with 5 as its fourth field.
			// Otherwise a tag is built only when tagEnabled is set and the type is not PLAIN. In
			// every other case tag stays 0L.
			if (type == PlacementType.HIDDEN) {
				if (dummy != -1371609453) {
					throw new IllegalStateException();
				}
				tag = LockedRegistry.packFields(0, 0, 0, 5, false, 0, 0, 294513026);
			} else if (tagEnabled != 0) {
				if (dummy != -1371609453) {
					// A wrong dummy on this path returns silently before the scene is touched,
					// instead of throwing.
					return;
				}
				if (PlacementType.PLAIN != type) {
					if (dummy != -1371609453) {
						throw new IllegalStateException();
					}
					// solid is true exactly when the type is not PASSIVE. The packed tag also
					// carries the shape, the tile coordinates from getX and getY, the scaled
					// object id and the scaled node id, with 4 as its fourth field.
					final int passive = PlacementType.PASSIVE == type ? 1 : 0;
					final int shape = object.getShape(-934530255);
					final int tileX = Position2.toTileCoord(object.getX(-1450574423), (byte) -1);
					final int tileY = Position2.toTileCoord(object.getY(1192720810), (byte) -1);
					boolean solid;
					if (passive == 0) {
						if (dummy != -1371609453) {
							throw new IllegalStateException();
						}
						solid = true;
					} else {
						solid = false;
					}
					tag = LockedRegistry.packFields(shape, tileX, tileY, 4, solid, object.id * -1229248297, 210542743 * node.id, 996146140);
				}
			}
			// The height is taken from the node at the object's position and plane, and it is set
			// before update and addObject run.
			object.placement.setHeight(HttpRequester.getTagValue(node, object.getX(-1841246083), object.getY(1358209188), -1817284065 * node.plane, -1629523956),
					1854674514);
			TileScene.applyTint(object.view.scene, 918470751 * client.cycle);
			object.update(skipActors, 1383469148);
			// All actor and effect refreshing below runs only when TileScene.addObject returns
			// true and skipActors is false.
			if (TileScene.addObject(node.scene, -1817284065 * node.plane, object.getX(-1348791351), object.getY(1857899938), object.getOrientation((byte) -29), 60,
					object.view.scene, WorldEntity.getRenderable(object, 935002607), tag, false)) {
				if (dummy != -1371609453) {
					return;
				}
				if (!skipActors) {
					SceneNode.refreshView(object.view, -1218184432);
					final SceneNode view = object.view;
					// The local player is updated with false only when its scaled index is
					// non-negative and the view holds a player at that index. The other active
					// players are updated with true in the loop below.
					if (client.localIndex * -1063483621 >= 0) {
						if (dummy != -1371609453) {
							throw new IllegalStateException();
						}
						if (view.players.get(client.localIndex * -1063483621) != null) {
							if (dummy != -1371609453) {
								return;
							}
							FormTable.updateEntry(view, client.localIndex * -1063483621, false, (byte) 26);
						}
					}
					// processPendingMoves runs first for the default CurveEvaluator, then, after
					// the player loop, for primary and secondary.
					Tier.processPendingMoves(object.view, CurveEvaluator.defaultInstance, (byte) -33);
					final SceneNode playerView = object.view;
					final int count = client.playerSync.activeCount * 1277709427;
					final int[] indices = client.playerSync.activeIndices;
					// Walks the active player indices, skips the local player and the excluded
					// player, and updates every remaining one.
					for (int index = 0; index < count; index++) {
						if (dummy != -1371609453) {
							throw new IllegalStateException();
						}
						if (client.localIndex * -1063483621 != indices[index]) {
							if (dummy != -1371609453) {
								throw new IllegalStateException();
							}
							if (client.excludedPlayerIndex * -1018167837 == indices[index]) {
								if (dummy != -1371609453) {
									throw new IllegalStateException();
								}
							} else {
								FormTable.updateEntry(playerView, indices[index], true, (byte) 11);
							}
						}
					}
					Tier.processPendingMoves(object.view, CurveEvaluator.primary, (byte) 28);
					Tier.processPendingMoves(object.view, CurveEvaluator.secondary, (byte) -26);
					final SceneNode effectView = object.view;
					// An effect on the view's plane whose animation is not active is kept. Once
					// the client cycle reaches its startCycle it is animated: if that makes its
					// animation active it is unlinked, otherwise it is added to the scene as an
					// entity. Effects on another plane, or already active, fall through to unlink.
					for (ClientGraphicsObject effect = (ClientGraphicsObject) ListUtil.first(effectView.effects); null != effect; effect = (ClientGraphicsObject) ListUtil.next(effectView.effects)) {
						if (-2028823047 * effect.plane == -1817284065 * effectView.plane) {
							if (dummy != -1371609453) {
								throw new IllegalStateException();
							}
							if (!ClientGraphicsObject.isAnimationActive(effect, 1683047463)) {
								if (918470751 * client.cycle >= 1175794125 * effect.startCycle) {
									if (dummy != -1371609453) {
										throw new IllegalStateException();
									}
									effect.processAnimation(-390213345 * client.graphicsCycle, -1668530721);
									if (ClientGraphicsObject.isAnimationActive(effect, 988098610)) {
										if (dummy != -1371609453) {
											throw new IllegalStateException();
										}
										effect.unlink();
										continue;
									}
									effectView.scene.addEntity(-2028823047 * effect.plane, effect.localX * 861716589, effect.localY * 2014192485,
											effect.localZ * -688459933, effect, 0, -1L);
								}
								continue;
							}
							if (dummy != -1371609453) {
								throw new IllegalStateException();
							}
						}
						effect.unlink();
					}
				}
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.cp(" + ')');
		}
	}

	int compareNodeValues(final OfferEvent firstNode, final OfferEvent secondNode, final int dummy) {
		try {
			// Returns -1 when the first scaled id is smaller, 0 when they are equal, and 1
			// otherwise. The dummy guard sits only on the -1 path, so a value at or above
			// -2108739579 throws only when firstNode would sort first.
			if (firstNode.sessionId * 6275581480537516061L < secondNode.sessionId * 6275581480537516061L) {
				if (dummy >= -2108739579) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return firstNode.sessionId * 6275581480537516061L == secondNode.sessionId * 6275581480537516061L ? 0 : 1;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.ax(" + ')');
		}
	}

	/**
	 * Projects a type 2 marker to the screen and draws its arrow sprite, blinking with the cycle.
	 */
	static final void handleMarkerPacket(final HintArrow marker, final WorldViewManager views, final int x, final int y, final int cycle, final byte dummy) {
		try {
			// Only markers of type 2 are handled; any other type returns without drawing.
			if (marker.getType(524288) != 2) {
				return;
			}
			final SceneNode view = views.getView(marker.getTileX((byte) -92), marker.getTileY(-747853508), (byte) 112);
			// Each coordinate is the tile's offset from the view's scaled base, shifted left by 7,
			// plus the marker's own offset. For example, a tile 3 past the base with offset 64
			// gives 3*128+64 = 448. The height passed is twice the marker's height.
			Drawing.computeScreenPosition(view, (marker.getTileX((byte) -101) - 1765402079 * view.baseX << 7) + marker.getOffsetX(-490519170),
					(marker.getTileY(-1670112716) - view.baseY * -520787235 << 7) + marker.getOffsetY(1520491613), HintArrow.getHeight(marker, 907813552) * 2, 0,
					(byte) 36);
			// The sprite is drawn only when the scaled SceneRenderer2.lastX is above -1.
			if (-315369465 * SceneRenderer2.lastX > -1) {
				if (dummy == 3) {
					throw new IllegalStateException();
				}
				// Blinks with a 20-cycle period: cycle 45 gives 5 and draws, cycle 57 gives 17 and
				// does not. A negative cycle gives a remainder of zero or less, which always
				// draws.
				if (cycle % 20 < 10) {
					if (dummy == 3) {
						throw new IllegalStateException();
					}
					// The first marker sprite is placed 12 left and 28 above the projected point,
					// shifted by x and y.
					ChannelMember.markers[0].drawAt(-315369465 * SceneRenderer2.lastX + x - 12, 130166481 * SceneRenderer2.lastY + y - 28);
				}
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "no.ag(" + ')');
		}
	}

	// Gives the static equalsOf access to Object.equals without the wrapping override.
	private boolean superEquals(final Object obj) {
		return super.equals(obj);
	}
}
