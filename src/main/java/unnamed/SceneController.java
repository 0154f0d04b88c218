/*
 * Collects per-frame matrix transforms in a growable array of RenderSlot layers, and turns world
 * map mouse input into hover state and click packets. The no-argument constructor gives each
 * instance its own fresh Model and matrices, while the boolean constructor shares the Model and
 * Definition defaults, so EMPTY must not have those shared objects changed. processTileClick
 * converts a screen position to a tile, looks up the object there, and sends either an
 * object-click packet or a tile-click packet over client.connection.
 */
package unnamed;

import java.util.Arrays;

public class SceneController {

	public int[] scratchInts;
	public int count;
	public Matrix4 opaque;
	public int[] scratchShorts;
	public short[] shorts;
	public float pitchX;
	public float pitchY;
	public int[] scratchFloats;
	public Matrix4 transparent;
	public Matrix4 sceneList;
	public RenderSlot[] layers;
	public byte[] bytesData;
	public int index;
	public Model shapeCache;
	public float scale;
	/**
	 * Shared instance built from the Model and Definition defaults instead of fresh buffers.
	 */
	public static final SceneController EMPTY = new SceneController(true);
	/**
	 * The controller the animated bone transforms of the frame being drawn are collected in.
	 */
	public static SceneController instance = new SceneController();
	public int flags;

	/**
	 * The layers array grows only as far as needed, to exactly index + 1 slots: index 130 with 128
	 * slots gives a length of 131. Slots are created lazily on first use, so a layer that has
	 * never been used stays null.
	 */
	public void addToLayer(Matrix4 model, int index) {
		if (index >= layers.length)
		{
			layers = Arrays.copyOf(layers, index + 1);
		}
		RenderSlot slot = layers[index];
		if (slot == null)
		{
			slot = layers[index] = new RenderSlot();
		}
		// Each call appends to the queued matrix rather than replacing it, and marks the slot
		// active and sorted so that it is treated as holding fresh data.
		slot.queued.append(model);
		slot.active = true;
		slot.sorted = true;
	}

	/**
	 * Queues a copy of the bone's transform for this frame in the bone's layer (the caller
	 * recycles its own).
	 */
	public void applyBoneTransform(Matrix4 transform, int bone) {
		this.addToLayer(new Matrix4(transform), bone);
	}

	public SceneController() {
		super();
		this.scratchInts = new int[1];
		this.layers = new RenderSlot[128];
		this.shapeCache = new Model();
		this.bytesData = new byte[1];
		this.scratchShorts = new int[1];
		this.shorts = new short[1];
		this.scratchFloats = new int[1];
		this.opaque = new Matrix4();
		this.sceneList = new Matrix4();
		this.transparent = new Matrix4();
	}

	/**
	 * Only sets hoveredObject, and sends nothing, unless clicked is true and an object is found at
	 * the tile. Without a tile map, the hover is cleared.
	 */
	public static void processTileClick(WorldMapView actor, int x, int y, boolean clicked, long time) {
		if (actor.tileMap != null)
		{
			// Subtracts the pixel origin and half the scaled view width times the scale, divides
			// by tileScale, then adds the tile origin. A cursor 3 × tileScale pixels right of the
			// view centre lands 3 tiles past the origin. Y is subtracted instead, so a larger
			// screen y gives a smaller tile y.
			int tileX = (int) (-2010257415 * actor.tileOriginX + (x - actor.pixelOriginX * -517624277 - actor.getScaledWidth(-1175903895) * actor.tileScale / 2.0F) / actor.tileScale);
			int tileY = (int) (-1078378369 * actor.tileOriginY - (y - actor.pixelOriginY * -2049077417 - actor.getScaledHeight(1386464009) * actor.tileScale / 2.0F) / actor.tileScale);
			// Local tile coordinates become absolute ones by adding the tile map's getMinX and
			// getSize values times 64.
			actor.hoveredObject = actor.tileMap.findObject(tileX + actor.tileMap.getMinX(-824177273) * 64, tileY + actor.tileMap.getSize(16777215) * 64, -1167251294);
			if (actor.hoveredObject != null && clicked)
			{
				KeyEventBuffer keyStates = client.keyEvents;
				// The staff path needs keys 82 and 81 both held. It sends the object's x as a
				// short, y as a byte and plane as a subtracted byte, and does not touch clickTime.
				if (Privileges.isStaff(159852754) && keyStates.isKeyDown(82, (byte) -10) && keyStates.isKeyDown(81, (byte) -3))
				{
					int x2 = -1474767161 * actor.hoveredObject.x;
					int y2 = -130746461 * actor.hoveredObject.y;
					int plane = -792300737 * actor.hoveredObject.plane;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.OBJECT_CLICK, client.connection.cipher, 1945629154);
					packet.buffer.writeShort(x2, 1147890804);
					PacketBuffer.writeByteValue(packet.buffer, y2, (byte) 0);
					packet.buffer.writeByteSubtracted(plane, -832719340);
					PacketBuffer.writeTerminator(packet.buffer, 0, -922621212);
					client.connection.send(packet, (byte) -62);
				}
				else
				{
					// Stays true when no click is pending. Otherwise it turns false if more than
					// 500 ms have passed since clickTime, or if the pointer has moved more than 25
					// pixels on either axis; a move of exactly 25 still counts.
					boolean doubleClick = true;
					if (actor.pendingClick)
					{
						int dragX = x - 572634787 * actor.clickX;
						int dragY = y - 935521757 * actor.clickY;
						if (time - 2107368788243583649L * actor.clickTime > 500L || dragX < -25 || dragX > 25 || dragY < -25 || dragY > 25)
						{
							doubleClick = false;
						}
					}
					if (doubleClick)
					{
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.CLICK_TILE, client.connection.cipher, 1898473744);
						PacketBuffer.writeTerminator(packet.buffer, actor.hoveredObject.getTargetId(-987095374), -1735227688);
						client.connection.send(packet, (byte) -2);
						// Resetting clickTime to 0 makes a later time check measure from zero.
						actor.clickTime = 0L;
					}
				}
			}
		}
		else
		{
			actor.hoveredObject = null;
		}
	}

	/**
	 * Only scratchInts, scratchShorts, scratchFloats and layers are freshly allocated; everything
	 * else is shared across all instances built this way.
	 */
	public SceneController(boolean empty) {
		super();
		this.scratchInts = new int[1];
		this.layers = new RenderSlot[128];
		this.shapeCache = Model.DEFAULT_SHAPE;
		this.bytesData = Model.DEFAULT_BYTES;
		this.scratchShorts = new int[1];
		this.shorts = Definition.DEFAULT_SHORTS;
		this.scratchFloats = new int[1];
		this.opaque = Model.DEFAULT_OPAQUE;
		this.sceneList = Model.DEFAULT_SCENE_LIST;
		this.transparent = Model.DEFAULT_TRANSPARENT;
	}

}
