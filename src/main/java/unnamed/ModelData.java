/*
 * Decodes a model from archive bytes, can join several decoded parts into one by shifting face
 * indices, and edits face colours and textures in place by exact value. toModel then converts the
 * data into a Model whose vertices are grouped by label. The usual path is load, optionally merge,
 * then recolor and retexture, then toModel, because toModel copies colours but shares the alpha
 * and texture arrays. The item constructor only copies the item's recolour and retexture arrays.
 */
package unnamed;

/**
 * An unlit model as stored in the models archive: vertices, triangles, a 16-bit HSL colour per
 * face, and optionally a skeleton label per vertex, an alpha and a texture per face. toModel makes
 * the drawable Model. The same class holds the model override a player's appearance gives one
 * equipment slot: replacement model ids, recolours and retextures of the item, and a tint.
 */
public class ModelData extends ListNode {
	int vertexCount;
	int[] verticesX;
	int[] verticesY;
	int[] verticesZ;
	/**
	 * Null unless flag bit 0 was set; each entry is in 0..255 because it is read as an unsigned
	 * byte.
	 */
	int[] vertexLabels;
	int faceCount;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	short[] faceColors;
	byte[] faceAlphas;
	short[] faceTextures;

	/**
	 * Override model ids; each is stored with its own pair: male *-2087234149/*-1785263981,
	 * female *-10717801/*-983213529, male head *-261493585/*-1064768945, female head
	 * *634476957/*1547367605.
	 */
	int maleModelId;
	int femaleModelId;
	int maleHeadModelId;
	int femaleHeadModelId;
	short[] recolors;
	short[] retextures;
	boolean tinted;
	short tintColor;

	ModelData() {
	}

	/**
	 * An override for the item: it starts with the item's own recolours and retextures.
	 */
	ModelData(int itemId) {
		ItemType item = ItemType.get(itemId);
		if (item.recolorTo != null) {
			this.recolors = item.recolorTo.clone();
		}
		if (item.retextureTo != null) {
			this.retextures = item.retextureTo.clone();
		}
	}

	/**
	 * Layout (this client defines it): vertex and face counts (shorts), a flag byte (bit 0 vertex labels, bit 1 face
	 * alphas, bit 2 face textures), the vertices as signed shorts x, y, z, the faces as three
	 * vertex indices (shorts), the face colours (shorts), then the flagged arrays: labels and
	 * alphas as bytes, textures as shorts with 65535 for none.
	 */
	ModelData(byte[] data) {
		PacketBuffer buffer = new PacketBuffer(data);
		this.vertexCount = buffer.readUnsignedShort(-284563019);
		this.faceCount = buffer.readUnsignedShort(-284563019);
		int flags = buffer.readUnsignedByte();
		this.verticesX = new int[this.vertexCount];
		this.verticesY = new int[this.vertexCount];
		this.verticesZ = new int[this.vertexCount];
		for (int i = 0; i < this.vertexCount; ++i) {
			// Narrowing to short restores the sign, so 65535 becomes -1 and 32768 becomes -32768.
			this.verticesX[i] = (short) buffer.readUnsignedShort(-284563019);
			this.verticesY[i] = (short) buffer.readUnsignedShort(-284563019);
			this.verticesZ[i] = (short) buffer.readUnsignedShort(-284563019);
		}
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColors = new short[this.faceCount];
		for (int i = 0; i < this.faceCount; ++i) {
			// Indices are stored as read, with no check against vertexCount.
			this.faceA[i] = buffer.readUnsignedShort(-284563019);
			this.faceB[i] = buffer.readUnsignedShort(-284563019);
			this.faceC[i] = buffer.readUnsignedShort(-284563019);
		}
		for (int i = 0; i < this.faceCount; ++i) {
			// Read unsigned, then narrowed to short; toModel masks it back with 0xFFFF.
			this.faceColors[i] = (short) buffer.readUnsignedShort(-284563019);
		}
		if ((flags & 1) != 0) {
			this.vertexLabels = new int[this.vertexCount];
			for (int i = 0; i < this.vertexCount; ++i) {
				this.vertexLabels[i] = buffer.readUnsignedByte();
			}
		}
		if ((flags & 2) != 0) {
			this.faceAlphas = new byte[this.faceCount];
			for (int i = 0; i < this.faceCount; ++i) {
				this.faceAlphas[i] = buffer.readByte();
			}
		}
		if ((flags & 4) != 0) {
			this.faceTextures = new short[this.faceCount];
			for (int i = 0; i < this.faceCount; ++i) {
				// 65535 narrows to -1, the same value merge writes for parts without textures.
				this.faceTextures[i] = (short) buffer.readUnsignedShort(-284563019);
			}
		}
	}

	/**
	 * The model in group id of the archive, or null while the archive does not hold it.
	 */
	static ModelData load(Archive3 archive, int id, int file) {
		byte[] data = archive.getFile(id, file, 0);
		return data == null ? null : new ModelData(data);
	}

	/**
	 * One model holding the first count parts; each part's faces are renumbered after the
	 * vertices of the parts before it.
	 */
	static ModelData merge(ModelData[] parts, int count) {
		ModelData merged = new ModelData();
		boolean labels = false;
		boolean alphas = false;
		boolean textures = false;
		// The first pass sizes the merged arrays and decides which optional arrays exist: one part
		// with labels, alphas or textures is enough for the merged model to have them. Every part
		// up to count must be non-null.
		for (int i = 0; i < count; ++i) {
			merged.vertexCount += parts[i].vertexCount;
			merged.faceCount += parts[i].faceCount;
			labels |= parts[i].vertexLabels != null;
			alphas |= parts[i].faceAlphas != null;
			textures |= parts[i].faceTextures != null;
		}
		merged.verticesX = new int[merged.vertexCount];
		merged.verticesY = new int[merged.vertexCount];
		merged.verticesZ = new int[merged.vertexCount];
		merged.vertexLabels = labels ? new int[merged.vertexCount] : null;
		merged.faceA = new int[merged.faceCount];
		merged.faceB = new int[merged.faceCount];
		merged.faceC = new int[merged.faceCount];
		merged.faceColors = new short[merged.faceCount];
		// Faces of parts without alphas keep 0 here, and vertices of parts without labels keep
		// label 0.
		merged.faceAlphas = alphas ? new byte[merged.faceCount] : null;
		merged.faceTextures = textures ? new short[merged.faceCount] : null;
		int vertex = 0;
		int face = 0;
		for (int i = 0; i < count; ++i) {
			ModelData part = parts[i];
			System.arraycopy(part.verticesX, 0, merged.verticesX, vertex, part.vertexCount);
			System.arraycopy(part.verticesY, 0, merged.verticesY, vertex, part.vertexCount);
			System.arraycopy(part.verticesZ, 0, merged.verticesZ, vertex, part.vertexCount);
			if (part.vertexLabels != null) {
				System.arraycopy(part.vertexLabels, 0, merged.vertexLabels, vertex, part.vertexCount);
			}
			for (int j = 0; j < part.faceCount; ++j) {
				// For parts of 4 and 6 vertices, the second part's index 2 becomes 2 + 4 = 6,
				// because vertex is still 4 when the second part is copied.
				merged.faceA[face + j] = part.faceA[j] + vertex;
				merged.faceB[face + j] = part.faceB[j] + vertex;
				merged.faceC[face + j] = part.faceC[j] + vertex;
				merged.faceColors[face + j] = part.faceColors[j];
				if (textures) {
					// Parts without textures get -1, the same value a decoded 65535 takes.
					merged.faceTextures[face + j] = part.faceTextures != null ? part.faceTextures[j] : -1;
				}
			}
			if (part.faceAlphas != null) {
				System.arraycopy(part.faceAlphas, 0, merged.faceAlphas, face, part.faceCount);
			}
			vertex += part.vertexCount;
			face += part.faceCount;
		}
		return merged;
	}

	void recolor(short from, short to) {
		// Every face with exactly the from colour changes; nothing happens when no face matches.
		for (int i = 0; i < this.faceCount; ++i) {
			if (this.faceColors[i] == from) {
				this.faceColors[i] = to;
			}
		}
	}

	void retexture(short from, short to) {
		// Models decoded without flag bit 2 have no texture array, so the call does nothing.
		if (this.faceTextures != null) {
			for (int i = 0; i < this.faceCount; ++i) {
				if (this.faceTextures[i] == from) {
					this.faceTextures[i] = to;
				}
			}
		}
	}

	/**
	 * The drawable model: faces drawn flat in their colour, vertices grouped by skeleton label.
	 */
	Model toModel() {
		Model model = new Model(this.vertexCount, this.faceCount);
		System.arraycopy(this.verticesX, 0, model.verticesX, 0, this.vertexCount);
		System.arraycopy(this.verticesY, 0, model.verticesY, 0, this.vertexCount);
		System.arraycopy(this.verticesZ, 0, model.verticesZ, 0, this.vertexCount);
		for (int i = 0; i < this.faceCount; ++i) {
			model.indices1[i] = this.faceA[i];
			model.indices2[i] = this.faceB[i];
			model.indices3[i] = this.faceC[i];
			// Masking undoes the sign from the short, so -1 becomes 65535.
			model.faceColors1[i] = this.faceColors[i] & 0xFFFF;
			model.faceColors2[i] = this.faceColors[i] & 0xFFFF;
			// With -1 in the third colour and the same value in the first two, every face is drawn
			// flat.
			model.faceColors3[i] = -1;
		}
		// These arrays are shared, not copied, so a later retexture on this data also changes the
		// Model.
		model.faceAlphas = this.faceAlphas;
		model.faceTextures = this.faceTextures;
		// A counting sort: find labelCount as the highest label plus one, count vertices per
		// label, allocate each group, reset the counts to reuse them as fill cursors, then place
		// the vertex indices. For labels [0, 2, 0], labelCount is 3 and the groups are {0, 2}, {}
		// and {1}.
		if (this.vertexLabels != null) {
			int labelCount = 0;
			for (int i = 0; i < this.vertexCount; ++i) {
				labelCount = Math.max(labelCount, this.vertexLabels[i] + 1);
			}
			int[] sizes = new int[labelCount];
			for (int i = 0; i < this.vertexCount; ++i) {
				++sizes[this.vertexLabels[i]];
			}
			model.vertexLabels = new int[labelCount][];
			for (int label = 0; label < labelCount; ++label) {
				model.vertexLabels[label] = new int[sizes[label]];
				sizes[label] = 0;
			}
			for (int i = 0; i < this.vertexCount; ++i) {
				int label = this.vertexLabels[i];
				model.vertexLabels[label][sizes[label]++] = i;
			}
		}
		// Runs last, after every vertex has been copied in.
		model.calculateBounds();
		return model;
	}
}
