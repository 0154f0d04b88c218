/*
 * Builds and draws the minimap from shared client state. One of the loadRegion* methods first
 * fills the minimap image for a plane: it paints the terrain tiles, adds walls, diagonals and
 * map-scene icons through drawTileObjects, and records ground-object map icons in the pending
 * arrays. The marker methods then place NPC, ground-item and player sprites on that image each
 * frame. They convert scene positions to minimap units relative to the camera and send each one
 * through drawMinimapSprite or drawArrowMarker, which rotate the offset by the camera's
 * sine/cosine. handleMinimapClick reverses that rotation to turn a click on the minimap into a
 * world tile.
 */
package unnamed;

public class MinimapRenderer {

	static final int ICON_OFFSET = 77;

	static final int PLANE_OFFSET = 1536;

	/**
	 * Pixel distance from the given centre at which drawCompassMarker places its sprite.
	 */
	static final int ARROW_RADIUS = 30;

	static final int BORDER_OFFSET = 48;

	static final int SPRITE_BASE = 22;

	static final int DEFAULT_LAYER = 1;

	static final int PLANE_COUNT = 6;

	static final int ORIGIN = 0;

	/**
	 * Read by both click handlers; handleMinimapClick goes on only when the decoded value is 0 or
	 * 3.
	 */
	static int mapMode = 0;

	static Sprite[] overlaySprites;

	/**
	 * Indexed by an object definition's mapSceneId when drawTileObjects draws map-scene icons;
	 * null slots are skipped there.
	 */
	static IndexedSprite[] mapIcons;

	/**
	 * Number of ground-object map icons recorded by the last loadRegion* call. It indexes the
	 * three parallel pending arrays below, which hold at most 1000 entries.
	 */
	static int pendingCount = 0;

	static int[] pendingX = new int[1000];

	static int[] pendingY = new int[1000];

	static Sprite[] pendingSprites = new Sprite[1000];

	/**
	 * Minimap offset of the local player after camera rotation, written by drawNpcMarkers and
	 * drawActorMarkers instead of drawing a sprite for that player.
	 */
	static int compassX = 0;

	static int compassY = 0;

	static int seedHash = -2030187231;

	/**
	 * Despite the name, walks the scene's NPC index list and draws sprites[1] for each NPC whose
	 * resolved definition is both shown on the minimap and visible.
	 */
	static void drawPlayerMarkers(SceneNode scene, int originX, int originY, PackedInt rotation, SpriteMask bounds) {
		for (int index = 0; index < scene.npcIndexList.size(871311613); index++) {
			NpcEntity actor = (NpcEntity) scene.npcs.getNode(scene.npcIndexList.get(index, -1965761598));
			// Skips empty slots and actors for which hasComposition is false before their
			// definition is used.
			if (null != actor && actor.hasComposition(1455955543)) {
				NpcDefinition frame = actor.definition;
				// A definition with transforms is swapped for the result of transform(), which may
				// be null; the null check on the next test covers that case.
				if (frame != null && null != frame.transforms) {
					frame = frame.transform(-973864196);
				}
				if (frame != null && frame.showOnMinimap && frame.visible) {
					// getLocalPosition returns a pooled vector, so x and z are copied out before
					// returnToPool hands it back; z is used as the minimap's vertical axis.
					Vector3 point = ChatLineComparator.getLocalPosition(scene, actor.localX * -645472107, actor.localY * -1037253057, 1786790165);
					int x = (int) point.x;
					int y = (int) point.z;
					point.returnToPool(874799224);
					// Dividing both the NPC position and the camera position by 32 gives minimap
					// units relative to the camera, which drawMinimapSprite then rotates and
					// range-checks.
					drawMinimapSprite(originX, originY, x / 32 - client.cameraX * -67857007 / 32, y / 32 - -91508829 * client.cameraY / 32,
							rotation, SceneRenderer.sprites[1], bounds);
				}
			}
		}
	}

	/**
	 * Marks every tile on the scene's current plane that holds ground items with sprites[0]. The
	 * grid walked is sizeX by sizeY, scaled by the field multipliers.
	 */
	static void drawTileMarkers(SceneNode scene, int originX, int originY, PackedInt rotation, SpriteMask bounds) {
		for (int x = 0; x < scene.sizeX * 1914949187; x++) {
			for (int y = 0; y < -184666743 * scene.sizeY; y++) {
				if (scene.groundItems[scene.plane * -1817284065][x][y] != null) {
					// For a top-level scene the tile index is turned straight into minimap units:
					// 4 units per tile plus 2 to reach the tile centre. For example, tile x = 10
					// gives 42 before the camera offset is subtracted.
					if (scene.isTopLevel((byte) 56)) {
						drawMinimapSprite(originX, originY, 2 + x * 4 - -67857007 * client.cameraX / 32,
								4 * y + 2 - -91508829 * client.cameraY / 32, rotation, SceneRenderer.sprites[0], bounds);
					} else {
						// Any other scene goes through getLocalPosition with scene coordinates, so
						// the /32 scaling matches the NPC and player markers.
						Vector3 point = ChatLineComparator.getLocalPosition(scene, Position2.toSceneCoord(x, -1454246909), Position2.toSceneCoord(y, -1388229471), 1835528817);
						int screenX = (int) point.x;
						int screenY = (int) point.z;
						point.returnToPool(1256785020);
						drawMinimapSprite(originX, originY, screenX / 32 - -67857007 * client.cameraX / 32, screenY / 32 - client.cameraY * -91508829 / 32,
								rotation, SceneRenderer.sprites[0], bounds);
					}
				}
			}
		}
	}

	/**
	 * Repaints the whole minimap image for one plane and rebuilds the pending icon list. The same
	 * body appears in loadRegionFixedColor, loadRegionDefault and loadRegionOffset, so a change to
	 * one should be made to all four.
	 */
	static final void loadRegionRandomized(int plane) {
		int[] tiles = QueueCancelTask.minimapImage.pixels;
		int length = tiles.length;
		for (int i = 0; i < length; i++) {
			// Every pixel starts at 1, so a pixel that no tile or object writes keeps that value.
			tiles[i] = 1;
		}
		for (int y = 1; y < 103; y++) {
			// Each tile is 4 pixel rows of a 512-wide image, so one tile row spans 2048 pixels.
			// Rows are flipped so that larger y is drawn higher. 24628 is 48 rows down plus column
			// 52, which is column 48 + 4 for the first x of 1. For y = 1 the start is 2048 * 102 +
			// 24628.
			int rowBase = 2048 * (103 - y) + 24628;
			for (int x = 1; x < 103; x++) {
				// Tiles with either of the 0x18 bits set on this plane are not drawn from this
				// plane.
				if (0 == (ClientState2.world.tileFlags[plane][x][y] & 0x18)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane, x, y);
				}
				// When the plane above has bit 8 set for this tile, that plane's tile is also
				// painted here, on top of the current one. The plane < 3 test keeps plane + 1
				// inside the flag array.
				if (plane < 3 && 0 != (ClientState2.world.tileFlags[plane + 1][x][y] & 8)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane + 1, x, y);
				}
				// Moves 4 pixels right to the next tile in the same row.
				rowBase += 4;
			}
		}
		// Each channel is 238 plus a random value from -10 to 9, so 228 to 247. The three channels
		// are packed as red << 16, green << 8, blue.
		int colour = (238 + (int) (Math.random() * 20.0) - 10 << 16)
				+ (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
		// colourAlt has only a red channel in the same 228 to 247 range; drawTileObjects uses it
		// for boundary tags whose bit 19 is clear.
		int colourAlt = 238 + (int) (Math.random() * 20.0) - 10 << 16;
		// Object drawing must follow the tile pass because it writes into the same pixels, and
		// IndexedSprite.draw needs the minimap image as the raster target.
		QueueCancelTask.minimapImage.setRasterTarget();
		for (int x = 1; x < 103; x++) {
			for (int y = 1; y < 103; y++) {
				if (0 == (ClientState2.world.tileFlags[plane][y][x] & 0x18)) {
					// Loop variables are swapped in the call: the outer variable is passed as the
					// tile y and the inner one as x. Each tile from 1 to 102 in both axes is still
					// visited once.
					drawTileObjects(plane, y, x, colour, colourAlt);
				}
				if (plane < 3 && (ClientState2.world.tileFlags[plane + 1][y][x] & 8) != 0) {
					drawTileObjects(1 + plane, y, x, colour, colourAlt);
				}
			}
		}
		// The icon list is rebuilt from scratch each time. It scans all 104 by 104 tiles of the
		// world's current plane, not the plane argument.
		pendingCount = 0;
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				long tag = ClientState2.world.scene.getGroundObjectTag(ClientState2.world.plane * -1817284065, x, y);
				if (0L != tag) {
					// A ground-object tag is turned into an object id, and that object's map
					// element id; a negative id means no element.
					int id = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tag), 1304058065).mapElementId * -580876185;
					// Only visible map elements are recorded, with their icon and tile coordinates
					// in matching slots of the pending arrays.
					if (id >= 0 && MapElementDefinition.getById(id).visible) {
						pendingSprites[745009821 * pendingCount] = MapElementDefinition.getMapIconOf(MapElementDefinition.getById(id), false, 1423481831);
						pendingX[pendingCount * 745009821] = x;
						pendingY[745009821 * pendingCount] = y;
						pendingCount -= 1295113291;
					}
				}
			}
		}
		// Flushes the frame buffer once the image is complete.
		ImageDecoder.frameBuffer.flushBufferImpl(1431655765);
	}

	/**
	 * Despite the name, draws the active players from player sync. Each player's sprite is chosen
	 * by the first matching rule in the chain below, so the order of the checks decides which
	 * sprite a player gets.
	 */
	static void drawNpcMarkers(SceneNode scene, int originX, int originY, PackedInt rotation, SpriteMask bounds) {
		// count and indices come from the same sync state. Only the first count entries of
		// activeIndices are read.
		int count = client.playerSync.activeCount * 1277709427;
		int[] indices = client.playerSync.activeIndices;
		int localPlane = SoundQueue.getLocalPlane(-1839797707);
		for (int index = 0; index < count; index++) {
			PlayerEntity player = (PlayerEntity) scene.players.getNode(indices[index]);
			// Players that are missing, fail hasComposition, or have the member flag set are
			// skipped.
			if (player != null && player.hasComposition(1455955543) && !player.member) {
				Vector3 point = ChatLineComparator.getLocalPosition(scene, player.localX * -645472107, player.localY * -1037253057, 1958413474);
				int screenX = (int) point.x;
				int screenY = (int) point.z;
				point.returnToPool(-1679884815);
				int drawX = screenX / 32 - client.cameraX * -67857007 / 32;
				int drawY = screenY / 32 - client.cameraY * -91508829 / 32;
				// The local player is not drawn. Its offset is rotated by the same 16-bit
				// fixed-point sine and cosine as drawMinimapSprite, then stored in compassX and
				// compassY.
				if (client.localPlayerIndex * -1018167837 == -619802307 * player.index) {
					int sin = rotation.getWrapIndex(273881964);
					int cos = PackedInt.readByteValue(rotation, (byte) -63);
					int rotX = drawX * cos + drawY * sin >> 16;
					int rotY = drawY * cos - sin * drawX >> 16;
					compassX = -1999955249 * rotX;
					compassY = rotY * 2121811435;
				} else if (player.isFriendStateCheck(-1117971789)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[3], bounds);
				} else if (0 != localPlane && (2013833639 * player.team != 0 && 2013833639 * player.team == localPlane)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[4], bounds);
				} else if (PlayerEntity.isFriendsChatMemberOf(player, -436625678)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[5], bounds);
				} else if (player.isInClan((byte) 10)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[6], bounds);
				} else {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[2], bounds);
				}
			}
		}
	}

	/**
	 * Same steps as loadRegionRandomized: clear to 1, paint tiles, draw objects with random wall
	 * colours, collect ground-object icons, flush.
	 */
	static final void loadRegionFixedColor(int plane) {
		int[] tiles = QueueCancelTask.minimapImage.pixels;
		int length = tiles.length;
		for (int i = 0; i < length; i++) {
			tiles[i] = 1;
		}
		// Same tile layout as in loadRegionRandomized: 4 by 4 pixels per tile, rows flipped,
		// starting at pixel row 48 and column 52.
		for (int y = 1; y < 103; y++) {
			int rowBase = 2048 * (103 - y) + 24628;
			for (int x = 1; x < 103; x++) {
				if (0 == (ClientState2.world.tileFlags[plane][x][y] & 0x18)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane, x, y);
				}
				if (plane < 3 && 0 != (ClientState2.world.tileFlags[plane + 1][x][y] & 8)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane + 1, x, y);
				}
				rowBase += 4;
			}
		}
		int colour = (238 + (int) (Math.random() * 20.0) - 10 << 16) + (238 + (int) (Math.random() * 20.0) - 10 << 8)
				+ (238 + (int) (Math.random() * 20.0) - 10);
		int colourAlt = 238 + (int) (Math.random() * 20.0) - 10 << 16;
		QueueCancelTask.minimapImage.setRasterTarget();
		for (int x = 1; x < 103; x++) {
			for (int y = 1; y < 103; y++) {
				if (0 == (ClientState2.world.tileFlags[plane][y][x] & 0x18)) {
					drawTileObjects(plane, y, x, colour, colourAlt);
				}
				if (plane < 3 && (ClientState2.world.tileFlags[plane + 1][y][x] & 8) != 0) {
					drawTileObjects(1 + plane, y, x, colour, colourAlt);
				}
			}
		}
		// Resetting the count here means icons from an earlier load are overwritten, not kept.
		pendingCount = 0;
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				long tag = ClientState2.world.scene.getGroundObjectTag(ClientState2.world.plane * -1817284065, x, y);
				if (0L != tag) {
					int id = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tag), 1304058065).mapElementId * -580876185;
					if (id >= 0 && MapElementDefinition.getById(id).visible) {
						pendingSprites[745009821 * pendingCount] = MapElementDefinition.getMapIconOf(MapElementDefinition.getById(id), false, 1423481831);
						pendingX[pendingCount * 745009821] = x;
						pendingY[745009821 * pendingCount] = y;
						pendingCount -= 1295113291;
					}
				}
			}
		}
		ImageDecoder.frameBuffer.flushBufferImpl(1431655765);
	}

	/**
	 * Same logic as drawNpcMarkers: it records the local player's rotated offset and picks one of
	 * sprites[2] to [6] for each other player.
	 */
	static void drawActorMarkers(SceneNode scene, int originX, int originY, PackedInt rotation, SpriteMask bounds) {
		int count = client.playerSync.activeCount * 1277709427;
		int[] indices = client.playerSync.activeIndices;
		int localPlane = SoundQueue.getLocalPlane(-1839797707);
		for (int index = 0; index < count; index++) {
			PlayerEntity player = (PlayerEntity) scene.players.getNode(indices[index]);
			if (player != null && player.hasComposition(1455955543) && !player.member) {
				Vector3 point = ChatLineComparator.getLocalPosition(scene, player.localX * -645472107, player.localY * -1037253057, 2051450653);
				int screenX = (int) point.x;
				int screenY = (int) point.z;
				point.returnToPool(-1579989886);
				int drawX = screenX / 32 - client.cameraX * -67857007 / 32;
				int drawY = screenY / 32 - client.cameraY * -91508829 / 32;
				// The first matching branch wins, so a friend in the same team still gets the
				// friend sprite.
				if (client.localPlayerIndex * -1018167837 == -619802307 * player.index) {
					int sin = rotation.getWrapIndex(273881964);
					int cos = PackedInt.readByteValue(rotation, (byte) 15);
					int rotX = drawX * cos + drawY * sin >> 16;
					int rotY = drawY * cos - sin * drawX >> 16;
					compassX = -1999955249 * rotX;
					compassY = rotY * 2121811435;
				} else if (player.isFriendStateCheck(446611371)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[3], bounds);
				} else if (0 != localPlane && 2013833639 * player.team != 0 && 2013833639 * player.team == localPlane) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[4], bounds);
				} else if (PlayerEntity.isFriendsChatMemberOf(player, 992328101)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[5], bounds);
				} else if (player.isInClan((byte) 10)) {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[6], bounds);
				} else {
					drawMinimapSprite(originX, originY, drawX, drawY, rotation, SceneRenderer.sprites[2], bounds);
				}
			}
		}
	}

	/**
	 * Draws one sprite at a minimap offset (dx, dy) from the camera. It rotates the offset by the
	 * camera angle and centres the sprite on the result. Offsets with a squared length above 6400
	 * (80 units) are dropped.
	 */
	static void drawMinimapSprite(int originX, int originY, int dx, int dy, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		if (sprite == null) {
			return;
		}
		// Squared distance avoids a square root. For example, dx = 30, dy = 40 gives 2500, which
		// is drawn unmasked; dx = 60, dy = 0 gives 3600, which is drawn masked.
		int distSq = dy * dy + dx * dx;
		if (distSq > 6400) {
			return;
		}
		int sin = rotation.getWrapIndex(273881964);
		int cos = PackedInt.readByteValue(rotation, (byte) 7);
		// sin and cos are 16-bit fixed-point values, so >> 16 brings the rotated offset back to
		// minimap units.
		int rx = dy * sin + dx * cos >> 16;
		int ry = cos * dy - sin * dx >> 16;
		// Sprites farther than 50 units from the centre may cross the minimap edge, so they are
		// drawn through drawMasked with the bounds' size and anchors; nearer ones use a plain
		// drawAt.
		if (distSq > 2500) {
			Sprite.drawMasked(sprite, rx + bounds.width * -178258207 / 2 - sprite.width / 2, bounds.height * -60720163 / 2 - ry - sprite.height / 2, originX, originY,
					-178258207 * bounds.width, bounds.height * -60720163, bounds.anchorX, bounds.anchorY);
		} else {
			// Screen y grows downward, so ry is subtracted to put positive offsets above the
			// centre.
			sprite.drawAt(originX + -178258207 * bounds.width / 2 + rx - sprite.width / 2, originY + -60720163 * bounds.height / 2 - ry - sprite.height / 2);
		}
	}

	/**
	 * Same range test, rotation and masking as drawMinimapSprite.
	 */
	static void drawMinimapIcon(int originX, int originY, int dx, int dy, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		if (sprite == null) {
			return;
		}
		int distSq = dy * dy + dx * dx;
		if (distSq > 6400) {
			return;
		}
		int sin = rotation.getWrapIndex(273881964);
		int cos = PackedInt.readByteValue(rotation, (byte) -53);
		int rx = dy * sin + dx * cos >> 16;
		int ry = cos * dy - sin * dx >> 16;
		if (distSq > 2500) {
			Sprite.drawMasked(sprite, rx + bounds.width * -178258207 / 2 - sprite.width / 2, bounds.height * -60720163 / 2 - ry - sprite.height / 2, originX, originY,
					-178258207 * bounds.width, bounds.height * -60720163, bounds.anchorX, bounds.anchorY);
		} else {
			sprite.drawAt(originX + -178258207 * bounds.width / 2 + rx - sprite.width / 2, originY + -60720163 * bounds.height / 2 - ry - sprite.height / 2);
		}
	}

	/**
	 * Draws a sprite ARROW_RADIUS pixels from (x, y) at an angle made from heading and camera yaw,
	 * rotated to match that angle.
	 */
	static void drawCompassMarker(int x, int y, int heading, Sprite sprite) {
		// heading is scaled by 128 and added to the camera yaw, then masked to 0..2047. For
		// example, heading 4 with yaw 2000 gives (512 + 2000) & 0x7ff = 464.
		int angle = heading * 128 + client.cameraYaw.readAngle(-1900620553) & 0x7ff;
		int radius = ARROW_RADIUS;
		int sx = x - (int) (ValueEnum.bitsToFixedDouble(angle, -1485725778) * radius);
		int sy = y + (int) (ValueEnum.fixedToDouble(angle, (byte) -8) * radius);
		// Half the larger side of the sprite; subtracting it centres the sprite on the computed
		// point before drawRotated turns it about its own middle.
		int half = Math.max(sprite.fullWidth, sprite.fullHeight) / 2;
		sprite.drawRotated(sx - half, sy - half, sprite.fullWidth, sprite.fullHeight, sprite.fullWidth / 2, sprite.fullHeight / 2, HttpMethod.toRadians(angle, (short) 24378), 464770560);
	}

	/**
	 * Converts a scene position to minimap units relative to the camera, the same way the marker
	 * loops do. StateBlock.drawMarker then draws it from the marker origin.
	 */
	static final void drawWorldSprite(SceneNode scene, int x, int y, int markerX, int markerY, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		// The pooled vector is read and then returned at once; it must not be used after
		// returnToPool.
		Vector3 point = ChatLineComparator.getLocalPosition(scene, x, y, 2009243434);
		int screenX = (int) point.x;
		int screenY = (int) point.z;
		point.returnToPool(-1509687355);
		StateBlock.drawMarker(markerX, markerY, screenX / 32 - client.cameraX * -67857007 / 32, screenY / 32 - -91508829 * client.cameraY / 32,
				rotation, sprite, bounds, (byte) 123);
	}

	/**
	 * Same conversion and call as drawWorldSprite; only the trailing byte passed to
	 * StateBlock.drawMarker differs.
	 */
	static final void drawWorldSpriteAlt(SceneNode scene, int x, int y, int markerX, int markerY, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		Vector3 point = ChatLineComparator.getLocalPosition(scene, x, y, 2138105444);
		int screenX = (int) point.x;
		int screenY = (int) point.z;
		point.returnToPool(-1774396282);
		StateBlock.drawMarker(markerX, markerY, screenX / 32 - client.cameraX * -67857007 / 32, screenY / 32 - -91508829 * client.cameraY / 32, rotation, sprite, bounds,
				(byte) 93);
	}

	/**
	 * Chooses between an edge arrow and a normal sprite. If the squared offset is above 4225 (65
	 * units) and below 90000 (300 units), an arrow is drawn at the minimap rim pointing at the
	 * target. Otherwise drawMinimapSprite is used, and it draws nothing beyond 80 units, so
	 * targets 300 units or farther get no marker.
	 */
	static void drawArrowMarker(int x, int y, int dx, int dy, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		int distSq = dy * dy + dx * dx;
		if (distSq > 4225 && distSq < 90000) {
			int sin = rotation.getWrapIndex(273881964);
			int cos = PackedInt.readByteValue(rotation, (byte) -63);
			// The rotated x is passed as atan2's first argument, so the angle is measured from the
			// vertical axis. sin then gives the x offset and cos the y offset.
			double atan2 = Math.atan2(cos * dx + sin * dy >> 16, dy * cos - dx * sin >> 16);
			// Radius is half the bounds width less 25 pixels, which keeps the arrow inside the
			// rim.
			int radius = bounds.width * -178258207 / 2 - 25;
			int offsetX = (int) (Math.sin(atan2) * radius);
			int offsetY = (int) (Math.cos(atan2) * radius);
			int size = 20;
			// A 20 by 20 area placed around the rim point and moved 10 pixels up, rotated by atan2
			// about (15, 15) with the shared arrow context.
			MinimapArrow.sharedContext.drawRotated(offsetX + (bounds.width * -178258207 / 2 + x - size / 2), -60720163 * bounds.height / 2 + y - size / 2 - offsetY - 10, size,
					size, 15, 15, atan2, 256);
		} else {
			drawMinimapSprite(x, y, dx, dy, rotation, sprite, bounds);
		}
	}

	/**
	 * Same as drawArrowMarker.
	 */
	static void drawArrowMarkerAlt(int x, int y, int dx, int dy, PackedInt rotation, Sprite sprite, SpriteMask bounds) {
		int distSq = dy * dy + dx * dx;
		if (distSq > 4225 && distSq < 90000) {
			int sin = rotation.getWrapIndex(273881964);
			int cos = PackedInt.readByteValue(rotation, (byte) -68);
			double atan2 = Math.atan2(cos * dx + sin * dy >> 16, dy * cos - dx * sin >> 16);
			int radius = bounds.width * -178258207 / 2 - 25;
			int offsetX = (int) (Math.sin(atan2) * radius);
			int offsetY = (int) (Math.cos(atan2) * radius);
			int size = 20;
			MinimapArrow.sharedContext.drawRotated(offsetX + (bounds.width * -178258207 / 2 + x - size / 2), -60720163 * bounds.height / 2 + y - size / 2 - offsetY - 10, size,
					size, 15, 15, atan2, 256);
		} else {
			drawMinimapSprite(x, y, dx, dy, rotation, sprite, bounds);
		}
	}

	/**
	 * Turns a click on the minimap into a world tile. Depending on the state of world view 0, it
	 * then sends that tile or a resolved target.
	 */
	public static final void handleMinimapClick(CacheEntry entry, int x, int y) {
		// Clicks are ignored unless the decoded mapMode is 0 or 3.
		if (0 != mapMode * -739749989 && 3 != mapMode * -739749989) {
			return;
		}
		// Goes on only when the minimap is not blocked and the click state is 1, or 4 while
		// InstanceHolder.ready is false.
		if (!client.minimapBlocked && (-1175957895 * ClientState2.clickStateA == 1 || !InstanceHolder.ready && ClientState2.clickStateA * -1175957895 == 4)) {
			SpriteMask bounds = CacheEntry.resolveLayer(entry, ChatIndex.current, true, 1632655068);
			if (null == bounds) {
				return;
			}
			// Click position relative to the given x, y, checked against the resolved layer bounds
			// before use.
			int relX = -98652433 * ClientState2.clickStateB - x;
			int relY = ClientState2.focusCount * -1702000847 - y;
			if (bounds.contains(relX, relY, -1330427076)) {
				// Offset from the minimap centre, the point the camera sits at.
				int originX = relX - -178258207 * bounds.width / 2;
				int originY = relY - bounds.height * -60720163 / 2;
				int angle = PackedInt.readFieldOf(client.cameraYaw, -1659806664);
				int sin = ArrayChecker.sine(angle, -30482256);
				int cos = GameStateAdapter.lookupTable(angle, 608441935);
				// Undoes the camera rotation with 11-bit fixed-point sine and cosine. y is
				// inverted because screen y grows downward while world y grows upward.
				int rotX = originX * cos + sin * originY >> 11;
				int rotY = originY * cos - originX * sin >> 11;
				// Adds the camera position and shifts by 7, dividing by 128. For example, a camera
				// x of 6400 with rotX 256 gives (6656 >> 7) = 52.
				int worldX = -67857007 * client.cameraX + rotX >> 7;
				int worldY = client.cameraY * -91508829 - rotY >> 7;
				GroundState state = client.worldViews.stateAt(0, (byte) -93);
				// In coordinate mode the tile and centre offset go to sendClanUpdate. In component
				// mode a target is resolved from the raw click and stored in markerValue and
				// markerFlag before selectTarget. Any other state does nothing.
				if (GroundState.coordinateMode == state) {
					ClanRoster.sendClanUpdate(worldX, worldY, originX, originY, -1128009867);
				} else if (GroundState.componentMode == state) {
					client.markerValue = CollisionMap2.resolveTarget(x, y, bounds, 1931185528) * 1371047511;
					client.markerFlag = 585494382;
					TextEditor.selectTarget(1158137191 * client.markerValue, 1887849519);
				}
			}
		}
	}

	/**
	 * Always throws, so this class is used only through its static members.
	 */
	MinimapRenderer() throws Throwable {
		throw new Error();
	}

	/**
	 * Same steps as loadRegionRandomized; see that method for the pixel layout and colour ranges.
	 */
	static final void loadRegionDefault(int plane) {
		int[] tiles = QueueCancelTask.minimapImage.pixels;
		int length = tiles.length;
		for (int i = 0; i < length; i++) {
			tiles[i] = 1;
		}
		for (int y = 1; y < 103; y++) {
			int rowBase = 2048 * (103 - y) + 24628;
			for (int x = 1; x < 103; x++) {
				if (0 == (ClientState2.world.tileFlags[plane][x][y] & 0x18)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane, x, y);
				}
				if (plane < 3 && 0 != (ClientState2.world.tileFlags[plane + 1][x][y] & 8)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane + 1, x, y);
				}
				rowBase += 4;
			}
		}
		int colour = (238 + (int) (Math.random() * 20.0) - 10 << 16) + (238 + (int) (Math.random() * 20.0) - 10 << 8)
				+ (238 + (int) (Math.random() * 20.0) - 10);
		int colourAlt = 238 + (int) (Math.random() * 20.0) - 10 << 16;
		QueueCancelTask.minimapImage.setRasterTarget();
		for (int x = 1; x < 103; x++) {
			for (int y = 1; y < 103; y++) {
				if (0 == (ClientState2.world.tileFlags[plane][y][x] & 0x18)) {
					drawTileObjects(plane, y, x, colour, colourAlt);
				}
				if (plane < 3 && (ClientState2.world.tileFlags[plane + 1][y][x] & 8) != 0) {
					drawTileObjects(1 + plane, y, x, colour, colourAlt);
				}
			}
		}
		pendingCount = 0;
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				long tag = ClientState2.world.scene.getGroundObjectTag(ClientState2.world.plane * -1817284065, x, y);
				if (0L != tag) {
					int id = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tag), 1304058065).mapElementId * -580876185;
					if (id >= 0 && MapElementDefinition.getById(id).visible) {
						pendingSprites[745009821 * pendingCount] = MapElementDefinition.getMapIconOf(MapElementDefinition.getById(id), false, 1423481831);
						pendingX[pendingCount * 745009821] = x;
						pendingY[745009821 * pendingCount] = y;
						pendingCount -= 1295113291;
					}
				}
			}
		}
		ImageDecoder.frameBuffer.flushBufferImpl(1431655765);
	}

	/**
	 * Same steps as loadRegionRandomized; see that method for the pixel layout and colour ranges.
	 */
	static final void loadRegionOffset(int plane) {
		int[] tiles = QueueCancelTask.minimapImage.pixels;
		int length = tiles.length;
		for (int i = 0; i < length; i++) {
			tiles[i] = 1;
		}
		for (int y = 1; y < 103; y++) {
			int rowBase = 2048 * (103 - y) + 24628;
			for (int x = 1; x < 103; x++) {
				if (0 == (ClientState2.world.tileFlags[plane][x][y] & 0x18)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane, x, y);
				}
				if (plane < 3 && 0 != (ClientState2.world.tileFlags[plane + 1][x][y] & 8)) {
					TileScene.renderTile(ClientState2.world.scene, tiles, rowBase, 512, plane + 1, x, y);
				}
				rowBase += 4;
			}
		}
		int colour = (238 + (int) (Math.random() * 20.0) - 10 << 16)
				+ (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
		int colourAlt = 238 + (int) (Math.random() * 20.0) - 10 << 16;
		QueueCancelTask.minimapImage.setRasterTarget();
		for (int x = 1; x < 103; x++) {
			for (int y = 1; y < 103; y++) {
				if (0 == (ClientState2.world.tileFlags[plane][y][x] & 0x18)) {
					drawTileObjects(plane, y, x, colour, colourAlt);
				}
				if (plane < 3 && (ClientState2.world.tileFlags[plane + 1][y][x] & 8) != 0) {
					drawTileObjects(1 + plane, y, x, colour, colourAlt);
				}
			}
		}
		pendingCount = 0;
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				long tag = ClientState2.world.scene.getGroundObjectTag(ClientState2.world.plane * -1817284065, x, y);
				if (0L != tag) {
					int id = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tag), 1304058065).mapElementId * -580876185;
					if (id >= 0 && MapElementDefinition.getById(id).visible) {
						pendingSprites[745009821 * pendingCount] = MapElementDefinition.getMapIconOf(MapElementDefinition.getById(id), false, 1423481831);
						pendingX[pendingCount * 745009821] = x;
						pendingY[745009821 * pendingCount] = y;
						pendingCount -= 1295113291;
					}
				}
			}
		}
		ImageDecoder.frameBuffer.flushBufferImpl(1431655765);
	}

	/**
	 * Draws the map objects of one tile into the minimap pixels. The boundary tag gives a wall
	 * line, corner or L-shape, or a map-scene icon. The decoration tag gives a diagonal line or
	 * icon. The ground-object tag gives only an icon. A zero tag means no object of that kind.
	 */
	static final void drawTileObjects(int plane, int x, int y, int colourA, int colourB) {
		TileScene tileData = ClientState2.world.scene;
		long primary = tileData.getBoundaryTag(plane, x, y);
		if (0L != primary) {
			// Config bits 6 and 7 hold the orientation (0 to 3) and the low 5 bits hold the type.
			int attrs = tileData.getConfig(plane, x, y, primary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 31;
			int colour = colourA;
			// tags with bit 19 clear use the second colour
			int flag = 0L != primary ? 1 : 0;
			if (flag != 0) {
				flag = ((int) (primary >>> 19 & 1L) == 1 ? 1 : 0) == 0 ? 1 : 0;
			}
			if (flag != 0) {
				colour = colourB;
			}
			int[] tiles = QueueCancelTask.minimapImage.pixels;
			// Top-left pixel of the tile's 4 by 4 block: column 48 + 4x, row 48 + 4 * (103 - y);
			// each row is 512 pixels wide.
			int base = 2048 * (103 - y) + (24624 + 4 * x);
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(primary), 1304058065);
			// A definition with a map-scene id is shown only as that icon; the wall lines below
			// are then skipped.
			if (-484534915 * def.mapSceneId != -1) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					// The icon is centred on the object's footprint. Its top is found from 104 - y
					// - sizeY, so objects taller than one tile still grow upward on screen.
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else {
				// Types 0 and 2 draw one edge: orientation 0 left column, 1 top row, 2 right
				// column, 3 bottom row. Offsets of 512 step one pixel row down.
				if (0 == type || type == 2) {
					if (orientation == 0) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[1024 + base] = colour;
						tiles[base + 1536] = colour;
					} else if (1 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[2 + base] = colour;
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3] = colour;
						tiles[base + 3 + 512] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[3 + base + 1536] = colour;
					} else if (3 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (1536 + base)] = colour;
						tiles[2 + (base + 1536)] = colour;
						tiles[base + 1536 + 3] = colour;
					}
				}
				// Type 3 sets one corner pixel: orientation 0 top-left, 1 top-right, 2
				// bottom-right, 3 bottom-left.
				if (type == 3) {
					if (0 == orientation) {
						tiles[base] = colour;
					} else if (1 == orientation) {
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3 + 1536] = colour;
					} else if (orientation == 3) {
						tiles[1536 + base] = colour;
					}
				}
				// Type 2 adds a second edge, turned one step back from the first. For example,
				// orientation 0 draws left plus top, and orientation 3 bottom plus left.
				if (type == 2) {
					if (orientation == 3) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[base + 1024] = colour;
						tiles[1536 + base] = colour;
					} else if (0 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[base + 2] = colour;
						tiles[base + 3] = colour;
					} else if (orientation == 1) {
						tiles[base + 3] = colour;
						tiles[512 + (3 + base)] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[1536 + (base + 3)] = colour;
					} else if (2 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (base + 1536)] = colour;
						tiles[base + 1536 + 2] = colour;
						tiles[3 + (1536 + base)] = colour;
					}
				}
			}
		}
		long secondary = tileData.getDecorationTag(plane, x, y);
		if (0L != secondary) {
			int attrs = tileData.getConfig(plane, x, y, secondary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 31;
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(secondary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else if (type == 9) {
				int colour = 15658734;
				if ((secondary >>> 19 & 1L) == 1L) {
					colour = 15597568;
				}
				int[] tiles = QueueCancelTask.minimapImage.pixels;
				int base = (103 - y) * 2048 + (4 * x + 24624);
				// Orientations 1 and 3 go from top-left to bottom-right (steps of 513).
				// Orientations 0 and 2 go from bottom-left to top-right (steps of -511).
				if (0 != orientation && 2 != orientation) {
					tiles[base] = colour;
					tiles[base + 512 + 1] = colour;
					tiles[1024 + base + 2] = colour;
					tiles[base + 1536 + 3] = colour;
				} else {
					tiles[1536 + base] = colour;
					tiles[1 + (base + 1024)] = colour;
					tiles[2 + (base + 512)] = colour;
					tiles[base + 3] = colour;
				}
			}
		}
		// Ground objects add only a map-scene icon; without one the tile gets no pixels from this
		// tag.
		long tertiary = tileData.getGroundObjectTag(plane, x, y);
		if (tertiary != 0L) {
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tertiary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			}
		}
	}

	/**
	 * Same drawing as drawTileObjects, type for type and orientation for orientation.
	 */
	static final void drawTileObjectsAlt(int plane, int x, int y, int colourA, int colourB) {
		TileScene tileData = ClientState2.world.scene;
		long primary = tileData.getBoundaryTag(plane, x, y);
		if (0L != primary) {
			int attrs = tileData.getConfig(plane, x, y, primary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 0x1f;
			int colour = colourA;
			int flag = 0L != primary ? 1 : 0;
			if (flag != 0) {
				flag = ((int) (primary >>> 19 & 1L) == 1 ? 1 : 0) == 0 ? 1 : 0;
			}
			if (flag != 0) {
				colour = colourB;
			}
			int[] tiles = QueueCancelTask.minimapImage.pixels;
			int base = 2048 * (103 - y) + (24624 + 4 * x);
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(primary), 1304058065);
			if (-484534915 * def.mapSceneId != -1) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else {
				if (0 == type || type == 2) {
					if (orientation == 0) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[1024 + base] = colour;
						tiles[base + 1536] = colour;
					} else if (1 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[2 + base] = colour;
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3] = colour;
						tiles[base + 3 + 512] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[3 + base + 1536] = colour;
					} else if (3 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (1536 + base)] = colour;
						tiles[2 + (base + 1536)] = colour;
						tiles[base + 1536 + 3] = colour;
					}
				}
				if (type == 3) {
					if (0 == orientation) {
						tiles[base] = colour;
					} else if (1 == orientation) {
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3 + 1536] = colour;
					} else if (orientation == 3) {
						tiles[1536 + base] = colour;
					}
				}
				if (type == 2) {
					if (orientation == 3) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[base + 1024] = colour;
						tiles[1536 + base] = colour;
					} else if (0 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[base + 2] = colour;
						tiles[base + 3] = colour;
					} else if (orientation == 1) {
						tiles[base + 3] = colour;
						tiles[512 + (3 + base)] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[1536 + (base + 3)] = colour;
					} else if (2 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (base + 1536)] = colour;
						tiles[base + 1536 + 2] = colour;
						tiles[3 + (1536 + base)] = colour;
					}
				}
			}
		}
		long secondary = tileData.getDecorationTag(plane, x, y);
		if (0L != secondary) {
			int attrs = tileData.getConfig(plane, x, y, secondary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 0x1f;
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(secondary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else if (type == 9) {
				int colour = 15658734;
				if ((secondary >>> 19 & 1L) == 1L) {
					colour = 15597568;
				}
				int[] tiles = QueueCancelTask.minimapImage.pixels;
				int base = (103 - y) * 2048 + (4 * x + 24624);
				if (0 != orientation && 2 != orientation) {
					tiles[base] = colour;
					tiles[base + 512 + 1] = colour;
					tiles[1024 + base + 2] = colour;
					tiles[base + 1536 + 3] = colour;
				} else {
					tiles[1536 + base] = colour;
					tiles[1 + (base + 1024)] = colour;
					tiles[2 + (base + 512)] = colour;
					tiles[base + 3] = colour;
				}
			}
		}
		long tertiary = tileData.getGroundObjectTag(plane, x, y);
		if (tertiary != 0L) {
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tertiary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			}
		}
	}

	/**
	 * Same click handling as handleMinimapClick, with different trailing arguments to the calls.
	 */
	public static final void handleMinimapClickAlt(CacheEntry entry, int x, int y) {
		if (0 != mapMode * 450094877 && 3 != mapMode * -739749989) {
			return;
		}
		// Same gate as handleMinimapClick: not blocked, and click state 1, or 4 while
		// InstanceHolder.ready is false.
		if (!client.minimapBlocked && (-1175957895 * ClientState2.clickStateA == 1 || !InstanceHolder.ready && -1175957895 * ClientState2.clickStateA == 4)) {
			SpriteMask bounds = CacheEntry.resolveLayer(entry, ChatIndex.current, true, -709208511);
			if (null == bounds) {
				return;
			}
			int relX = -98652433 * ClientState2.clickStateB - x;
			int relY = ClientState2.focusCount * -1702000847 - y;
			if (bounds.contains(relX, relY, -1330427076)) {
				int originX = relX - -178258207 * bounds.width / 2;
				int originY = relY - bounds.height * -60720163 / 2;
				int angle = PackedInt.readFieldOf(client.cameraYaw, 546346751);
				int sin = ArrayChecker.sine(angle, 1772708864);
				int cos = GameStateAdapter.lookupTable(angle, 608441935);
				int rotX = originX * cos + sin * originY >> 11;
				int rotY = originY * cos - originX * sin >> 11;
				int worldX = -67857007 * client.cameraX + rotX >> 7;
				int worldY = client.cameraY * -91508829 - rotY >> 7;
				GroundState state = client.worldViews.stateAt(0, (byte) -29);
				if (GroundState.coordinateMode == state) {
					ClanRoster.sendClanUpdate(worldX, worldY, originX, originY, -1128009867);
				} else if (GroundState.componentMode == state) {
					client.markerValue = CollisionMap2.resolveTarget(x, y, bounds, 1782092277) * 1371047511;
					client.markerFlag = 236640503;
					TextEditor.selectTarget(1158137191 * client.markerValue, -1261617617);
				}
			}
		}
	}

	/**
	 * Same drawing as drawTileObjects; see there for the pixel layout of each type and
	 * orientation.
	 */
	static final void drawTileObjectsSimple(int plane, int x, int y, int colourA, int colourB) {
		TileScene tileData = ClientState2.world.scene;
		long primary = tileData.getBoundaryTag(plane, x, y);
		if (0L != primary) {
			int attrs = tileData.getConfig(plane, x, y, primary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 0x1f;
			int colour = colourA;
			int flag = 0L != primary ? 1 : 0;
			if (flag != 0) {
				flag = ((int) (primary >>> 19 & 1L) == 1 ? 1 : 0) == 0 ? 1 : 0;
			}
			if (flag != 0) {
				colour = colourB;
			}
			int[] tiles = QueueCancelTask.minimapImage.pixels;
			int base = 2048 * (103 - y) + (24624 + 4 * x);
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(primary), 1304058065);
			if (-484534915 * def.mapSceneId != -1) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else {
				if (0 == type || type == 2) {
					if (orientation == 0) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[1024 + base] = colour;
						tiles[base + 1536] = colour;
					} else if (1 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[2 + base] = colour;
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3] = colour;
						tiles[base + 3 + 512] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[3 + base + 1536] = colour;
					} else if (3 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (1536 + base)] = colour;
						tiles[2 + (base + 1536)] = colour;
						tiles[base + 1536 + 3] = colour;
					}
				}
				if (type == 3) {
					if (0 == orientation) {
						tiles[base] = colour;
					} else if (1 == orientation) {
						tiles[3 + base] = colour;
					} else if (orientation == 2) {
						tiles[base + 3 + 1536] = colour;
					} else if (orientation == 3) {
						tiles[1536 + base] = colour;
					}
				}
				if (type == 2) {
					if (orientation == 3) {
						tiles[base] = colour;
						tiles[512 + base] = colour;
						tiles[base + 1024] = colour;
						tiles[1536 + base] = colour;
					} else if (0 == orientation) {
						tiles[base] = colour;
						tiles[1 + base] = colour;
						tiles[base + 2] = colour;
						tiles[base + 3] = colour;
					} else if (orientation == 1) {
						tiles[base + 3] = colour;
						tiles[512 + (3 + base)] = colour;
						tiles[base + 3 + 1024] = colour;
						tiles[1536 + (base + 3)] = colour;
					} else if (2 == orientation) {
						tiles[1536 + base] = colour;
						tiles[1 + (base + 1536)] = colour;
						tiles[base + 1536 + 2] = colour;
						tiles[3 + (1536 + base)] = colour;
					}
				}
			}
		}
		long secondary = tileData.getDecorationTag(plane, x, y);
		if (0L != secondary) {
			int attrs = tileData.getConfig(plane, x, y, secondary);
			int orientation = attrs >> 6 & 3;
			int type = attrs & 0x1f;
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(secondary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			} else if (type == 9) {
				int colour = 15658734;
				if ((secondary >>> 19 & 1L) == 1L) {
					colour = 15597568;
				}
				int[] tiles = QueueCancelTask.minimapImage.pixels;
				int base = (103 - y) * 2048 + (4 * x + 24624);
				if (0 != orientation && 2 != orientation) {
					tiles[base] = colour;
					tiles[base + 512 + 1] = colour;
					tiles[1024 + base + 2] = colour;
					tiles[base + 1536 + 3] = colour;
				} else {
					tiles[1536 + base] = colour;
					tiles[1 + (base + 1024)] = colour;
					tiles[2 + (base + 512)] = colour;
					tiles[base + 3] = colour;
				}
			}
		}
		long tertiary = tileData.getGroundObjectTag(plane, x, y);
		if (tertiary != 0L) {
			LocationDefinition def = ObjectDefinitionCache.getObjectDefinition(HealthBarDefinition.idFromTag(tertiary), 1304058065);
			if (-1 != def.mapSceneId * -484534915) {
				IndexedSprite icon = mapIcons[-484534915 * def.mapSceneId];
				if (null != icon) {
					IndexedSprite.draw(icon, (def.sizeX * -2042249484 - icon.width) / 2 + (48 + 4 * x),
							(631460716 * def.sizeY - icon.height) / 2 + (48 + (104 - y - -1989618469 * def.sizeY) * 4));
				}
			}
		}
	}

	/**
	 * Same logic as drawPlayerMarkers: NPCs whose resolved definition is shown on the minimap and
	 * visible get sprites[1].
	 */
	static void drawActorMarkersAlt(SceneNode scene, int originX, int originY, PackedInt rotation, SpriteMask bounds) {
		for (int index = 0; index < scene.npcIndexList.size(871311613); index++) {
			NpcEntity actor = (NpcEntity) scene.npcs.getNode(scene.npcIndexList.get(index, 1890658488));
			if (null != actor && actor.hasComposition(1455955543)) {
				NpcDefinition frame = actor.definition;
				if (frame != null && null != frame.transforms) {
					frame = frame.transform(-973864196);
				}
				if (frame != null && (frame.showOnMinimap && frame.visible)) {
					Vector3 point = ChatLineComparator.getLocalPosition(scene, actor.localX * -645472107, actor.localY * -1037253057, 1985965214);
					int x = (int) point.x;
					int y = (int) point.z;
					point.returnToPool(-47627798);
					drawMinimapSprite(originX, originY, x / 32 - client.cameraX * -67857007 / 32,
							y / 32 - client.cameraY * -91508829 / 32, rotation, SceneRenderer.sprites[1], bounds);
				}
			}
		}
	}

	/**
	 * Joins text in chunks of chunkSize, counting from the end, so only the first chunk may be
	 * shorter. For example, "1234567" with "," and 3 gives remainder 1 and the result "1,234,567".
	 */
	static String joinWithSeparator(String text, String separator, int chunkSize, int guard) {
		try {
			StringBuilder builder = new StringBuilder();
			// A chunkSize of 0 makes this % throw ArithmeticException, which the catch below
			// wraps.
			int remainder = text.length() % chunkSize;
			// A length that divides evenly makes the first chunk full size. For example, "123456"
			// with size 3 gives "123,456" rather than an empty leading chunk. For empty text the
			// first append then reads past the end and throws.
			if (remainder == 0) {
				// A guard at or above this threshold throws IllegalStateException before anything
				// is appended.
				if (guard >= 1439416624) {
					throw new IllegalStateException();
				}
				remainder = chunkSize;
			}
			builder.append(text, 0, remainder);
			// Each later chunk is exactly chunkSize long, because the first chunk absorbed the
			// remainder.
			for (int start = remainder; start < text.length(); start += chunkSize) {
				if (guard >= 1439416624) {
					throw new IllegalStateException();
				}
				builder.append(separator).append(text, start, start + chunkSize);
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("an.ax(").append(')').toString());
		}
	}

}
