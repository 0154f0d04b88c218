/*
 * Stores one Matrix4 model per index, read from a PacketBuffer, and builds matrices from them only
 * when they are first asked for. Per-index results go into combinedCache and transformCache. A
 * result can be this set's own model or a copy joined with the parent set's matrix for the same
 * index. The whole-set matrices merged and shared are rebuilt only while the dirty or stale flag
 * is set. setBaseModel and applyModel set those flags again. The constructor reads every model and
 * then calls init, which fills the normals, origins and extents arrays that the getters return.
 */
package unnamed;

public class ModelSet {

	/**
	 * Whole-set display matrix. While dirty is set it is rebuilt from this slot's default matrix,
	 * combined with each ancestor's display matrix in turn.
	 */
	Matrix4 merged;
	public final int parentIndex;
	float[][] normals;
	float[][] origins;
	float[][] extents;
	Matrix4 baseModel;
	/**
	 * Reused result of the getShared-style methods. The index they are given only counts on the
	 * first call after stale is set, and later calls return this same object for any index.
	 */
	Matrix4 shared;
	/**
	 * Starts true, so the first shared request builds the matrix.
	 */
	boolean stale = true;
	public int slot;
	/**
	 * Filled lazily per index, both by getCombined and its twins, which use Matrix4.combine, and
	 * by getLinked, which uses multiply. Whichever of these runs first for an index decides the
	 * stored matrix.
	 */
	Matrix4[] combinedCache;
	/**
	 * Filled by getCopy with a transposed variant, and by getCopyFor and getCopyCached with an
	 * inverted linked matrix. The first of them to run for an index decides which form is kept.
	 */
	Matrix4[] transformCache;
	public ModelSet parent;
	final Matrix4[] models;
	boolean dirty;
	static final int BUFFER_SIZE = 61;

	public Matrix4 getSharedModel(int i) {
		if (stale) {
			shared.copyFrom(getCopy(i, -385514994), -911357691);
			Matrix4.combine(shared, getDisplay(1600903222), (byte) 1);
			stale = false;
		}
		return shared;
	}

	public float[] getNormals(int modelOffset) {
		return getNormalsAt(modelOffset, (byte) 5);
	}

	/**
	 * Replaces normals, origins and extents with new arrays holding one entry per model. Each
	 * entry comes from the inverted model's values, the model's translation and the model's scale.
	 * A guard at or below -594358720 throws. init passes 1890082509, which passes the check.
	 */
	void computeArrays(int guard) {
		try {
			int idx = models.length;
			normals = new float[idx][3];
			origins = new float[idx][3];
			extents = new float[idx][3];
			// Scratch object, released once all entries are filled
			Matrix4 combiner = Matrix4.obtain();

			for (int i = 0; i < idx; ++i) {
				if (guard <= -594358720) {
					throw new IllegalStateException();
				}

				Matrix4 model = getModelRaw(i, (byte) 2);
				combiner.copyFrom(model, -41087875);
				// Only the scratch copy is inverted, so the model stored in the array stays as
				// read.
				combiner.invert(557774823);
				normals[i] = combiner.getValues(-631305153);
				origins[i][0] = model.getTranslationX();
				origins[i][1] = model.getTranslationY();
				origins[i][2] = model.getTranslationZ();
				extents[i] = Matrix4.getScale(model, 138250511);
			}

			Matrix4.release(combiner, -190332686);
		} catch (RuntimeException e) {
			// Any runtime failure inside the loop is rethrown through ErrorWrapper.wrap, tagged
			// with this method's label.
			throw ErrorWrapper.wrap(e, "sg.ax(" + ')');
		}
	}

	/**
	 * With no parent the stored model itself is cached. With a parent, a new copy is combined with
	 * the parent's linked matrix for the same index, so the stored model is left as read. The
	 * parent must therefore have at least index+1 models.
	 */
	Matrix4 getCombined(int index) {
		if (null == combinedCache[index]) {
			Matrix4 model = getModelRaw(index, (byte) 2);
			if (parent != null) {
				model = new Matrix4(model);
				Matrix4.combine(model, parent.getLinked(index, (byte) 1), (byte) 1);
			}

			combinedCache[index] = model;

		}
		return combinedCache[index];
	}

	public static Matrix4 getModel(ModelSet set, int index) {
		return set.models[index];
	}

	/**
	 * Caches the same way as getCombined, but joins the parent's variant with multiply instead of
	 * Matrix4.combine. Because the parent's variant is its own getLinked result, the recursion
	 * climbs the whole parent chain.
	 */
	Matrix4 getLinked(int index, byte mode) {
		if (combinedCache[index] == null) {
			Matrix4 model = getBase(index);
			if (parent != null) {
				model = new Matrix4(model);
				model.multiply(parent.getVariant(index));
			}

			combinedCache[index] = model;
		}

		return combinedCache[index];
	}

	/**
	 * Rebuilds the slot's secondary matrix only while slot.active is set. It becomes this set's
	 * scene copy for the index multiplied by its scene model. Once the flag is cleared, later
	 * calls return the stored matrix whatever the index.
	 */
	public Matrix4 getInScene(SceneController controller, int index) {
		RenderSlot slot = controller.layers[this.slot];
		if (slot.active) {
			slot.secondary.set(this.getSceneCopy(index));
			slot.secondary.multiply(this.getSceneModel(controller));
			slot.active = false;
		}
		return slot.secondary;
	}

	Matrix4 getCopy(int index, int dummy) {
		if (transformCache[index] == null) {
			Matrix4 copy = new Matrix4(getVariant(index));
			copy.transpose();
			transformCache[index] = copy;
		}

		return transformCache[index];
	}

	/**
	 * Ignores the index and returns the queued matrix of this set's slot in the shared EMPTY
	 * controller.
	 */
	public Matrix4 getDefault(int index) {
		return SceneController.EMPTY.layers[slot].queued;
	}

	public void reset(Matrix4 model) {
		invalidate(this, model, -808190622);
	}

	/**
	 * While slot.sorted is set, primary starts as slot.queued and then multiplies in each
	 * ancestor's scene model from the same controller. Clearing the flag lets later calls reuse
	 * the result.
	 */
	public Matrix4 getSceneModel(SceneController controller) {
		RenderSlot slot = controller.layers[this.slot];
		if (slot.sorted) {
			slot.primary.set(slot.queued);
			if (parent != null) {
				slot.primary.multiply(parent.getSceneModel(controller));
			}

			slot.sorted = false;
		}
		return slot.primary;
	}

	/**
	 * Only this set's own dirty flag triggers a rebuild. A parent's flag is cleared when the
	 * parent is asked here, but a clean child keeps its earlier merged result.
	 */
	Matrix4 getDisplay(int index) {
		try {
			if (dirty) {
				merged.copyFrom(getDefault(-1939953449), -2089912529);
				if (null != parent) {
					Matrix4.combine(merged, parent.getDisplay(571190905), (byte) 1);
				}

				dirty = false;
			}

			return merged;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.as(" + ')');
		}
	}

	public float[] getExtents(int index) {
		return getExtentsAt(index, (short) 219);
	}

	/**
	 * Does the same work as computeArrays, without the guard and without wrapping errors.
	 */
	void rebuildCaches() {
		int idx = models.length;
		this.normals = new float[idx][3];
		this.origins = new float[idx][3];
		this.extents = new float[idx][3];

		Matrix4 combiner = Matrix4.obtain();

		for (int i = 0; i < idx; ++i) {
			Matrix4 model = this.getModelRaw(i, (byte) 2);
			combiner.copyFrom(model, -923743813);
			combiner.invert(1095346663);
			this.normals[i] = combiner.getValues(-631305153);
			this.origins[i][0] = model.getTranslationX();
			this.origins[i][1] = model.getTranslationY();
			this.origins[i][2] = model.getTranslationZ();
			this.extents[i] = Matrix4.getScale(model, 1292545290);
		}

		Matrix4.release(combiner, 536433086);
	}

	/**
	 * Returns the stored array itself, so writing into it changes the cached data. An index
	 * outside 0..models.length-1 is rethrown wrapped.
	 */
	float[] getNormalsAt(int index, byte mode) {
		try {
			return normals[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.am(" + ')');
		}
	}

	public static void invalidate(ModelSet set, Matrix4 model, int value) {
		if (set == null) {
			set.applyModel(model, value);
		} else {
			try {
				set.baseModel.copyFrom(model, -1609310324);
				set.dirty = true;
				set.stale = true;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "sg.au(" + ')');
			}
		}

	}

	float[] getExtentsAt(int index, short mode) {
		try {
			return extents[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ay(" + ')');
		}
	}

	public static Matrix4 resolveDisplay(ModelSet set) {
		if (set == null) {
			return set.getRoot();
		} else {
			if (set.dirty) {
				set.merged.copyFrom(set.getDefault(-1506310205), -2099422086);
				if (null != set.parent) {
					Matrix4.combine(set.merged, set.parent.getDisplay(-662548057), (byte) 1);
				}

				set.dirty = false;
			}

			return set.merged;
		}
	}

	public Matrix4 getBaseShared(int index) {
		if (stale) {
			shared.copyFrom(getCopy(index, -385514994), 268305624);
			Matrix4.combine(shared, getDisplay(1818252493), (byte) 1);
			stale = false;
		}
		return shared;
	}

	public float[] getOrigins(int index) {
		return getOriginsAt(index, 1487560223);
	}

	/**
	 * Same computation as rebuildCaches and computeArrays.
	 */
	void rebuildBuffers() {
		int idx = models.length;

		normals = new float[idx][3];
		origins = new float[idx][3];
		extents = new float[idx][3];

		Matrix4 combiner = Matrix4.obtain();
		for (int i = 0; i < idx; ++i) {
			Matrix4 model = getModelRaw(i, (byte) 2);
			combiner.copyFrom(model, -124593811);
			combiner.invert(17094143);
			normals[i] = combiner.getValues(-631305153);
			origins[i][0] = model.getTranslationX();
			origins[i][1] = model.getTranslationY();
			origins[i][2] = model.getTranslationZ();
			extents[i] = Matrix4.getScale(model, 958036634);
		}

		Matrix4.release(combiner, 1356285996);
	}

	/**
	 * Empties the whole combinedCache, not only the entry for this index.
	 */
	public void clearModel(int index) {
		models[index] = null;
		combinedCache = new Matrix4[models.length];
	}

	/**
	 * Inverts a new copy so the getLinked entry in combinedCache keeps its uninverted form.
	 */
	public static Matrix4 getCopyFor(ModelSet set, int index) {
		if (set.transformCache[index] == null) {
			set.transformCache[index] = new Matrix4(set.getLinked(index, (byte) 1));
			set.transformCache[index].invert(1219702655);
		}

		return set.transformCache[index];
	}

	public Matrix4 getBase(int index) {
		return getModelRaw(index, (byte) 2);
	}

	float[] getOriginsAt(int index, int mode) {
		try {
			return origins[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.av(" + ')');
		}
	}

	Matrix4 getModelAt(int index) {
		return models[index];
	}

	public Matrix4 getSharedFor(int index) {
		if (stale) {
			shared.copyFrom(getCopy(index, -385514994), 342875389);
			Matrix4.combine(shared, getDisplay(-394834334), (byte) 1);
			stale = false;
		}

		return shared;
	}

	public Matrix4 fetchShared(int index, int guard) {
		try {
			if (stale) {
				if (guard != 424306007) {
					throw new IllegalStateException();
				}

				shared.copyFrom(getCopy(index, -385514994), -1454539973);
				Matrix4.combine(shared, getDisplay(-909253737), (byte) 1);
				stale = false;
			}

			return shared;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ad(" + ')');
		}
	}

	Matrix4 getCombinedCached(int index) {
		if (null == combinedCache[index]) {
			Matrix4 model = getModelRaw(index, (byte) 2);
			if (parent != null) {
				model = new Matrix4(model);
				Matrix4.combine(model, parent.getLinked(index, (byte) 1), (byte) 1);
			}

			combinedCache[index] = model;
		}
		return combinedCache[index];
	}

	Matrix4 getCopyCached(int index) {
		if (transformCache[index] == null) {
			transformCache[index] = new Matrix4(getLinked(index, (byte) 1));
			transformCache[index].invert(996214035);
		}

		return transformCache[index];
	}

	Matrix4 getDisplayModel() {
		if (dirty) {
			merged.copyFrom(getDefault(-2018749919), -260651032);
			if (null != parent) {
				Matrix4.combine(merged, parent.getDisplay(-1058661824), (byte) 1);
			}

			dirty = false;
		}

		return merged;
	}

	public static float[] getOriginsOf(ModelSet set, int index) {
		return set.origins[index];
	}

	public Matrix4 getSharedView(int index) {
		if (stale) {
			shared.copyFrom(getCopy(index, -385514994), -1871252698);
			Matrix4.combine(shared, getDisplay(-493279405), (byte) 1);
			stale = false;
		}

		return shared;
	}

	float[] lookupNormals(int index) {
		return normals[index];
	}

	/**
	 * Sets both flags so the next display and shared requests rebuild instead of returning stale
	 * results.
	 */
	void setBaseModel(Matrix4 model) {
		baseModel.copyFrom(model, -1717614519);
		dirty = true;
		stale = true;
	}

	Matrix4 getModelRaw(int index, byte mode) {
		try {
			return models[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ao(" + ')');
		}
	}

	float[] getNormalsRaw(int index) {
		return normals[index];
	}

	float[] getNormalsCopy(int index) {
		return normals[index];
	}

	/**
	 * Array sizes come from the count argument, while the parentIndex field comes from the buffer's
	 * leading int. The read order must match the buffer layout.
	 */
	public ModelSet(int count, PacketBuffer buffer, boolean flag) {
		this.dirty = true;
		this.parentIndex = buffer.readInt() * -1794515791;
		models = new Matrix4[count];
		merged = new Matrix4();
		shared = new Matrix4();
		baseModel = new Matrix4();
		combinedCache = new Matrix4[count];
		transformCache = new Matrix4[count];

		for (int i = 0; i < count; ++i) {
			models[i] = new Matrix4(buffer, flag);
			// The three bytes after each model are read and dropped. Consuming them keeps the next
			// model read aligned.
			buffer.readByte();
			buffer.readByte();
			buffer.readByte();
		}

		// Must run after the loop, since the derived arrays are computed from every model.
		init();
	}

	Matrix4 getDisplayCopy() {
		if (this.dirty) {
			this.merged.copyFrom(this.getDefault(-1176433144), -1919240064);
			if (null != this.parent) {
				Matrix4.combine(this.merged, this.parent.getDisplay(383057128), (byte) 1);
			}

			this.dirty = false;
		}

		return this.merged;
	}

	public void init() {
		computeArrays(1890082509);
	}

	public static Matrix4 getCombinedOf(ModelSet set, int index) {
		if (null == set.combinedCache[index]) {
			Matrix4 model = set.getModelRaw(index, (byte) 2);
			if (set.parent != null) {
				model = new Matrix4(model);
				Matrix4.combine(model, set.parent.getLinked(index, (byte) 1), (byte) 1);
			}

			set.combinedCache[index] = model;
		}
		return set.combinedCache[index];
	}

	float[] getOriginsRaw(int index) {
		return origins[index];
	}

	/**
	 * Alias for getLinked. getCopy caches the transpose of this result.
	 */
	public Matrix4 getVariant(int index) {
		return getLinked(index, (byte) 1);
	}

	public Matrix4 getSceneCopy(int index) {
		return getCopy(index, -385514994);
	}

	float[] getOriginsView(int index) {
		return origins[index];
	}

	float[] getExtentsRaw(int index) {
		return extents[index];
	}

	float[] getExtentsView(int index) {
		return extents[index];
	}

	/**
	 * Unlike setBaseModel, this writes into merged and then sets dirty, so the next getDisplay
	 * call overwrites it from the default slot.
	 */
	void applyModel(Matrix4 model, int value) {
		try {
			merged.copyFrom(model, -1609310324);
			stale = true;
			dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.au(" + ')');
		}
	}

	Matrix4 getRoot() {
		if (stale) {
			shared.copyFrom(getVariant(-1506310205), -2099422086);
			if (null != parent) {
				Matrix4.combine(baseModel, parent.getCopyCached(-662548057), (byte) 1);
			}

			stale = false;
		}

		return baseModel;
	}
}
