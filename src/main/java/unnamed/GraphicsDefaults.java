package unnamed;

/**
 * The sprite groups and models the client takes from the defaults archive: minimap compass and
 * edge, map scenes, hitmarks, head icons, map functions and markers, click crosses, map dots,
 * scrollbars, and the two hint arrow models. Every id is stored multiplied, the way its readers
 * multiply it back; an absent one is -1.
 * <p>
 * The group (this client defines its layout) is a list of blocks, each an opcode byte and its
 * values: 1 gives the eleven sprite groups in the order above, 2 the two arrow models, 0 ends the
 * list. Each id is a smart (-1 for none).
 */
public class GraphicsDefaults {
	static final int GROUP = 0;
	// the defaults entry reported in the settings packets
	static Archive graphics;

	int compassId;
	int mapEdgeId;
	int mapScenesId;
	int hitmarksId;
	int pkIconsId;
	int prayerIconsId;
	int mapFunctionsId;
	int mapMarkersId;
	int crossesId;
	int mapDotsId;
	int scrollbarsId;
	int headArrowModelId;
	int hintArrowModelId;

	public void load(Archive3 archive, int guard) {
		byte[] data = archive.takeFileFlat(GROUP);
		if (data == null) {
			return;
		}
		PacketBuffer buffer = new PacketBuffer(data);
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.compassId = PacketBuffer.readOptionalInt(buffer, 0) * 1982448595;
				this.mapEdgeId = PacketBuffer.readOptionalInt(buffer, 0) * -238559843;
				this.mapScenesId = PacketBuffer.readOptionalInt(buffer, 0) * -1236083761;
				this.hitmarksId = PacketBuffer.readOptionalInt(buffer, 0) * 303530137;
				this.pkIconsId = PacketBuffer.readOptionalInt(buffer, 0) * 526741701;
				this.prayerIconsId = PacketBuffer.readOptionalInt(buffer, 0) * 297327927;
				this.mapFunctionsId = PacketBuffer.readOptionalInt(buffer, 0) * 98298493;
				this.mapMarkersId = PacketBuffer.readOptionalInt(buffer, 0) * 1123148035;
				this.crossesId = PacketBuffer.readOptionalInt(buffer, 0) * -1944336479;
				this.mapDotsId = PacketBuffer.readOptionalInt(buffer, 0) * 689017759;
				this.scrollbarsId = PacketBuffer.readOptionalInt(buffer, 0) * 868410475;
			} else if (opcode == 2) {
				this.headArrowModelId = PacketBuffer.readOptionalInt(buffer, 0) * 694492815;
				this.hintArrowModelId = PacketBuffer.readOptionalInt(buffer, 0) * 66451615;
			}
		}
	}
}
