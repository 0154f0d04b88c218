/*
 * A chain record holding one string, the clan name. Every reader takes a string and then a medium
 * value that it discards, and both apply paths copy the string to the roster. Two static helpers
 * sit alongside without touching the record: one forwards text layout to ComponentSlots.build, and
 * the other draws minimap arrows for scene actors.
 */
package unnamed;

/**
 * Record carrying one string that applyConfig and applyDefault write to ClanRoster.clanName.
 */
public class ChainOp12Record extends BaseRecord
{
	String text;
	static final int MAX_LENGTH = 4;
	public static final int MODE_TEXT = 4;
	final EventChain owner;
	public static final int NONE = -1;
	public static final int ICON_ID = 81;
	static final int ICON_ALT = 22;

	ChainOp12Record(final EventChain owner) {
		this.owner = owner;
	}

	@Override
	void write(final ClanRoster roster, final byte guard) {
		try {
			roster.clanName = this.text;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iz.ao(" + ')');
		}
	}

	public static final int measureText(final String text, final String format, final int x, final int y, final int width, final int height, final byte guard) {
		try {
			// Passes -1, false and 0 for three further build parameters and returns build's result
			// unchanged.
			return ComponentSlots.build(text, format, x, y, width, height, -1, false, 0, -1493067880);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iz.fb(" + ')');
		}
	}

	@Override
	void readSecondary(final PacketBuffer buffer) {
		// Each read takes the string, then reads and drops a medium so the buffer offset stays
		// aligned.
		this.text = buffer.readString((byte)0);
		PacketBuffer.readMediumFrom(buffer, -182350407);
	}

	@Override
	void readTertiary(final PacketBuffer buffer) {
		this.text = buffer.readString((byte)0);
		PacketBuffer.readMediumFrom(buffer, -571131497);
	}

	@Override
	void readPrimary(final PacketBuffer buffer) {
		this.text = buffer.readString((byte)0);
		PacketBuffer.readMediumFrom(buffer, -315771864);
	}

	@Override
	void applyDefault(final ClanRoster roster) {
		// The same assignment as write, but without the error wrapping.
		roster.clanName = this.text;
	}

	/**
	 * Draws a marker for each active actor whose resolved frame has both visibleA and visibleB
	 * set. guard must exceed 15; some low values throw and others return silently.
	 */
	static void drawVisibleMarkers(final SceneNode scene, final int x, final int y, final PackedInt target, final SpriteMask mask, final byte guard) {
		try {
			// Walks indexList by position and looks each id up in actorMap, skipping ids that have
			// no actor.
			for (int i = 0; i < scene.indexList.size(871311613); ++i) {
				final NpcEntity actor = (NpcEntity)scene.actorMap.get(scene.indexList.get(i, -867696191));
				if (null != actor) {
					if (guard <= 15) {
						throw new IllegalStateException();
					}
					if (actor.hasComposition(1455955543)) {
						if (guard <= 15) {
							throw new IllegalStateException();
						}
						// A definition with transforms is replaced by its transform result; if
						// that result is null, the actor is skipped.
						NpcDefinition frameData = actor.definition;
						if (frameData != null && null != frameData.transforms) {
							if (guard <= 15) {
								throw new IllegalStateException();
							}
							frameData = frameData.transform(-973864196);
						}
						if (frameData != null) {
							if (guard <= 15) {
								return;
							}
							if (frameData.showOnMinimap) {
								if (guard <= 15) {
									throw new IllegalStateException();
								}
								if (frameData.visible) {
									if (guard <= 15) {
										return;
									}
									// The scene-local position comes from the actor's localX and
									// localY, each multiplied back to its plain value.
									final Vector3 position = ChatLineComparator.getLocalPosition(scene, actor.localX * -645472107, actor.localY * -1037253057, 2073219631);
									// The coordinates are truncated to int. Example: posX 6400
									// with a plain cameraX of 6336 gives a marker offset of
									// 6400/32 - 6336/32 = 200 - 198 = 2.
									final int posX = (int)position.x;
									final int posZ = (int)position.z;
									// The pooled position goes back to the pool here, after its
									// coordinates are copied, and must not be used afterwards.
									position.returnToPool(-878603275);
									// World coordinates and camera coordinates are each divided by
									// 32 before subtracting, so the marker offset is in those
									// coarser units.
									MinimapRenderer.drawArrowMarker(x, y, posX / 32 - client.cameraX * -67857007 / 32, posZ / 32 - -91508829 * client.cameraY / 32, target, SceneRenderer.sprites[1], mask);
								}
							}
						}
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iz.ao(" + ')');
		}
	}

	@Override
	void decode(final PacketBuffer buffer, final byte guard) {
		// Runtime errors in either read are wrapped here; readPrimary, readSecondary and
		// readTertiary do the same reads without wrapping.
		try {
			this.text = buffer.readString((byte)0);
			PacketBuffer.readMediumFrom(buffer, -773230659);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "iz.ax(" + ')');
		}
	}
}
