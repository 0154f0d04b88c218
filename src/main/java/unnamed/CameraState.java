/*
 * Holds a scene position and an offset behind the ModelEntity interface. setPosition converts
 * world x and y through Position2.toSceneCoordinate and stores them times one constant, and every
 * getter reads them back times another, so writes and reads must use the matching pair. getWidth,
 * getHealth, getKeyValue and getRotation all return the same stored x. getDepth, getIndexValue and
 * getZoom all return the same y. loadRecords is a separate static helper that fetches sprites from
 * an archive.
 */
package unnamed;

import net.runelite.api.WorldView;
import net.runelite.api.coords.LocalPoint;

public class CameraState implements ModelEntity {
	public static final int DEFAULT_POSITION = 7;
	int sceneX;
	int sceneY;
	int zOffset;
	/**
	 * Stored multiplied; read as frameIndex * -143771285.
	 */
	int frameIndex;
	/**
	 * The offset applied to the camera state; reset to 0, 0 when the scene is dropped.
	 */
	static int offsetX;
	static int offsetY;

	/**
	 * The check argument is ignored, and the offset lives in statics shared by all instances.
	 */
	public static void setOffset(int x, int y, int check) {
		offsetX = x;
		offsetY = y;
	}

	public void updatePosition(int offset, int x, int y) {
		this.setPosition(offset, x, y, 1885770524);
	}

	@Override
	public LocalPoint getCameraFocus() {
		// The focus point always has a z of 0.
		return new LocalPoint(this.sceneX * 1426308361, this.sceneY * 168483841, 0);
	}

	@Override
	public int getWidth() {
		return this.sceneX * 1426308361;
	}

	@Override
	public int getCount() {
		return this.zOffset * -2035099077;
	}

	@Override
	public int getKeyValue(int check) {
		try {
			return this.sceneX * 1426308361;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yx.ek(" + ')');
		}
	}

	@Override
	public int getHealth() {
		return this.sceneX * 1426308361;
	}

	@Override
	public int getDepth() {
		return this.sceneY * 168483841;
	}

	@Override
	public WorldView getWorldView() {
		return ClientState2.world;
	}

	@Override
	public int getIndexValue(int check) {
		try {
			return this.sceneY * 168483841;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yx.ee(" + ')');
		}
	}

	@Override
	public int getAxisValue(int check) {
		try {
			return this.zOffset * -2035099077;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yx.ax(" + ')');
		}
	}

	public void setPosition(int offset, int x, int y, int check) {
		try {
			// Only x and y go through scene conversion, and the offset is stored without
			// conversion.
			this.sceneX = Position2.toSceneCoordinate(x, -1792567769) * 139911481;
			this.sceneY = Position2.toSceneCoordinate(y, -1298946070) * 587539457;
			this.zOffset = offset * -360124685;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yx.ao(" + ')');
		}
	}

	@Override
	public float getRotation() {
		return (float)(this.sceneX * 1426308361);
	}

	@Override
	public float getZoom() {
		return (float)(this.sceneY * 168483841);
	}

	/**
	 * Returns null when the file is not ready or the load fails. Otherwise returns what
	 * HintArrow.takeRecords hands back.
	 */
	public static IndexedSprite[] loadRecords(Archive3 archive, String group, String file, int check) {
		try {
			if (!archive.isFileReady(group, file, (byte)-27)) {
				// With check at or below 1547652784, an unready file throws IllegalStateException
				// instead of returning null.
				if (check <= 1547652784) {
					throw new IllegalStateException();
				}
				return null;
			}
			// The file id is resolved within the group id just found, so the group lookup has to
			// come first.
			int groupId = archive.getGroupId(group, -1641946898);
			IndexedSprite[] records;
			if (!KeyboardState.load(archive, groupId, archive.getFileId(groupId, file, 934015479), -869224916)) {
				if (check <= 1547652784) {
					throw new IllegalStateException();
				}
				records = null;
			} else {
				records = HintArrow.takeRecords((short)32573);
			}
			return records;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yx.ai(" + ')');
		}
	}
}
