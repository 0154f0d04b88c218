/*
 * Answers Rankable queries from shared globals rather than from instance state: client.connected,
 * opened and active, the scaled MinimapRenderer.mapMode, the local player's index, the pending
 * menu count, values unpacked from client.packedState, GroundItem.sessionId and
 * InstanceHolder.ready. Many overrides return the same expression under different names. Others
 * read one field with different multipliers, so their results differ. The stat methods forward to
 * ItemRegistry.getStatValue with a constant of their own. Static helpers place a model near the
 * camera, reset player friend state, match nested tags in text and test an NPC against the local
 * player's world entities.
 */
package unnamed;

/**
 * Rankable view over global client, activity, GroundItem and InstanceHolder state. It holds no
 * fields, so each call reflects the current globals.
 */
public class GameStateAdapter implements Rankable {

	static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
	public static final int FLAG_A = 0b100;
	public static final int FLAG_LIMIT = 0b110_00000000;
	static final String PLATFORM_TAG = "ms";
	public static final int FLAG_C = 0b10000;
	
	@Override
	public boolean isDirty() {
		// True while the scaled MinimapRenderer.mapMode is below 3. isReversed and isLocked use
		// this same test, but isEmpty multiplies the same field by another constant, so its answer
		// can differ.
		return -739749989 * MinimapRenderer.mapMode < 3;
	}

	@Override
	public boolean isAllowed(int i) {
		try {
			// the menu is open: the frame walk leaves it and the components under it alone
			return ShapeState.currentClient.isMenuOpen();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ax(" + ')');
		}
	}

	@Override
	public int getRank(int i) {
		try {
			return -1418998637 * client.pendingMenus.count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ao(" + ')');
		}
	}

	@Override
	public boolean isLocked(byte check) {
		try {
			// Returns true under the same map-mode test as isDirty. In that case check must be
			// below 8; otherwise an IllegalStateException is thrown, and the catch then wraps it.
			if (-739749989 * MinimapRenderer.mapMode < 3) {
				if (check >= 8) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ai(" + ')');
		}
	}

	@Override
	public int getHeight() {
		// getHeight, getMinValue, getMaxValue, getTier and getWeight differ only in the constant
		// passed to PackedInt.readFieldOf. Each gets whatever that constant selects from
		// client.packedState.
		return PackedInt.readFieldOf(client.packedState, 1657721593);
	}

	public static int lookupTable(int angle, int unused) {
		try {
			// The mask keeps the low 14 bits, so any int maps to 0..16383. For example, 16384
			// wraps to 0 and -1 to 16383. AngleTable.cosine needs at least 16384 entries.
			return AngleTable.cosine[angle & 0x3fff];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.al(" + ')');
		}
	}

	static void drawSceneNode(SceneNode scene, int angle, Model model, int unused) {
		try {
			int minDistance = 512;
			float f = -1252124501 * client.viewHeight / 334.0F;
			// Distance shrinks as the scaled zoom grows and never drops below 512. With f equal to
			// 1 and a scaled zoom of 100, 1400 - 400 gives 1000; a scaled zoom of 300 gives 200,
			// which is raised to 512. A zero view height with a positive scaled zoom makes the
			// quotient infinite, so the cast gives Integer.MIN_VALUE and distance falls back to
			// 512.
			int distance = (Math.max(512, (int) (1400.0F - 1266905879 * client.zoom * 4.0F / f)));
			// The point is moved away from the camera by distance along angle, with each axis
			// using its own ValueEnum conversion of angle.
			int x = ((client.cameraX * -67857007)
					- (int) (ValueEnum.bitsToFixedDouble(angle, 2078849178) * distance));
			int y = ((client.cameraY * -91508829)
					- (int) (ValueEnum.fixedToDouble(angle, (byte) 112) * distance));
			// The tag combines the plane, the tile coordinates of x and y and scene.id with fixed
			// arguments. It goes to addSceneObject with the model at the same x, y and angle.
			long tag = (LockedRegistry.packFields((scene.plane * -1817284065),
					Position2.toTileCoord(x, (byte) -1),
					Position2.toTileCoord(y, (byte) -1), 5, false, -1,
					210542743 * scene.id, -1901118862));
			TileScene.addSceneObject(scene.scene, scene.plane * -1817284065,
					x, y, client.frameTime * 229296623, 60, model, angle,
					tag, false);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.cn(" + ')');
		}
	}

	@Override
	public int getWidth() {
		// getScore and getBonus return this same scaled index; getCount scales localPlayer.index
		// by a different constant.
		return client.localPlayer.index * -966168519;
	}

	@Override
	public int getScore() {
		return client.localPlayer.index * -966168519;
	}

	@Override
	public boolean isActive() {
		return client.active;
	}

	@Override
	public boolean isVisible(byte b) {
		try {
			return InstanceHolder.ready;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.al(" + ')');
		}
	}

	@Override
	public boolean isReversed() {
		return -739749989 * MinimapRenderer.mapMode < 3;
	}

	@Override
	public int getIndex() {
		return -1495305361 * client.pendingMenus.count;
	}

	@Override
	public boolean isReady(short s) {
		try {
			return client.opened;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ag(" + ')');
		}
	}

	@Override
	public boolean isHidden() {
		return client.connected;
	}

	@Override
	public boolean isEmpty() {
		return -969506715 * MinimapRenderer.mapMode < 3;
	}

	GameStateAdapter() {
	}
	
	@Override
	public boolean isSelected() {
		return client.connected;
	}
	
	@Override
	public int getCount() {
		return client.localPlayer.index * -1106707306;
	}
	
	@Override
	public boolean isOpen() {
		return client.opened;
	}

	@Override
	public boolean isMarked() {
		return client.opened;
	}

	@Override
	public boolean isPending() {
		return InstanceHolder.ready;
	}

	@Override
	public int computeCost(CacheEntry entry, int index, byte b) {
		try {
			// The compute methods differ only in the constant handed to ItemRegistry.getStatValue,
			// and what is read for entry and index depends on it.
			return ItemRegistry.getStatValue(entry, index, -1981943440);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.am(" + ')');
		}
	}

	@Override
	public boolean isSpecial(int i) {
		try {
			return client.connected;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.as(" + ')');
		}
	}

	@Override
	public boolean isLinked() {
		return client.connected;
	}

	@Override
	public int computeRange(CacheEntry entry, int index) {
		return ItemRegistry.getStatValue(entry, index, -1582041857);
	}

	@Override
	public int computeSpeed(CacheEntry entry, int index) {
		return ItemRegistry.getStatValue(entry, index, -1302083274);
	}

	@Override
	public boolean isFull() {
		return client.active;
	}

	@Override
	public int getMinValue() {
		return PackedInt.readFieldOf(client.packedState, 1491501489);
	}

	@Override
	public int computeDamage(CacheEntry entry, int index) {
		return ItemRegistry.getStatValue(entry, index, -1545513870);
	}

	@Override
	public int computeHeal(CacheEntry entry, int index) {
		return ItemRegistry.getStatValue(entry, index, -1407495669);
	}

	@Override
	public int getBonus(int i) {
		try {
			return client.localPlayer.index * -966168519;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ad(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return client.connected;
	}

	@Override
	public int getWeight(byte b) {
		try {
			return PackedInt.readFieldOf(client.packedState, 302299360);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.av(" + ')');
		}
	}

	@Override
	public int getMaxValue() {
		return PackedInt.readFieldOf(client.packedState, -395106315);
	}

	@Override
	public int getTier() {
		return PackedInt.readFieldOf(client.packedState, -1606394357);
	}

	@Override
	public int getDepth() {
		return 1676743150 * GroundItem.sessionId;
	}

	static final void flushCaches(byte check) {
		try {
			// For each world view, looks up the first scaled activeCount indices of
			// playerSync.activeIndices in that view's entities and resets friend state for each
			// player found.
			for (SceneNode scene : client.worldViews) {
				for (int i = 0; i < client.playerSync.activeCount * 1277709427; i++) {
					// Callers pass check above -69. A lower value leaves the whole method at the
					// first player visited, so the pending tasks and the volume call are skipped
					// too.
					if (check <= -69) {
						return;
					}
					PlayerEntity player = (PlayerEntity) scene.entities.lookup(client.playerSync.activeIndices[i]);
					if (null != player) {
						PlayerEntity.resetFriendStateStatic(player, -1252060556);
					}
				}
			}
			SpriteState.runPendingTasks(-2132821187);
			if (VolumePreferences.instance != null) {
				if (check <= -69) {
					throw new IllegalStateException();
				}
				VolumePreferences.instance.isMutedValue(-884793073);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ge(" + ')');
		}
	}

	/**
	 * Starting at depth 1 from start, returns the index of the '>' that brings depth to 0, or -1
	 * once no unescaped '>' remains. Openings reported by CacheUtil.findTagStart before the
	 * nearest close add a level. For example, on "a<b>c>" from 0, if the '<' at 1 is reported,
	 * depth goes to 2 there, back to 1 at index 3 and to 0 at 5, so 5 is returned. check must not
	 * be 1.
	 */
	static int findTagEnd(String text, int start, byte check) {
		try {
			int i = start;
			int depth = 1;
			while (depth > 0) {
				int nextOpen = CacheUtil.findTagStart(text, i, 1437469895);
				int close;
				// skip '>' characters escaped with a backslash
				for (close = text.indexOf('>', i); -1 != close; close = text.indexOf('>', close + 1)) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (close <= 0 || text.charAt(close - 1) != '\\') {
						break;
					}
				}
				if (-1 == close) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					return -1;
				}
				if (nextOpen > -1 && check == 1) {
					throw new IllegalStateException();
				}
				// i moves one past whichever of the opening or the close was taken.
				if (nextOpen > -1 && nextOpen < close) {
					i = nextOpen + 1;
					depth++;
				} else {
					i = close + 1;
					depth--;
				}
			}
			return i - 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.ai(" + ')');
		}
	}

	/**
	 * True when owner's definition passes NpcDefinition.isValid and SocialManager.isPointInside
	 * places owner in a world entity that exists, is not disabled and whose source player index
	 * equals the scaled client.localIndex. check must be below -1267700877, or either test throws.
	 */
	static boolean hasPendingAction(NpcEntity owner, int check) {
		try {
			if (!NpcDefinition.isValid(owner.definition, (byte) 99)) {
				if (check >= -1267700877) {
					throw new IllegalStateException();
				}
				return false;
			}
			for (int i = 0; i < ClientState2.world.worldEntityIds.size(871311613); i++) {
				if (check >= -1267700877) {
					throw new IllegalStateException();
				}
				WorldEntity actor = (WorldEntity) ClientState2.world.worldEntities
						.get(ClientState2.world.worldEntityIds.get(i, -569282528));
				if (actor != null && -1063483621 * client.localIndex == actor.source.player.index)
					if (!actor.isDisabled(-425719675)) {
						if (SocialManager.isPointInside(actor, owner, (byte) 126))
							return true;
					}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.cv(" + ')');
		}
	}

	@Override
	public int getOffset(int i) {
		try {
			return -447019129 * GroundItem.sessionId;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "by.au(" + ')');
		}
	}

	/**
	 * A point of a world entity's view in the root view (as ChatLineComparator gives it).
	 */
	static Vector3 getLocalPosition(SceneNode node, int x, int y, int guard) {
		return ChatLineComparator.getLocalPosition(node, x, y, guard);
	}
}
