/*
 * Wraps a PcmSound that is built lazily: the shared LockedRegistry starts with a BlockData config,
 * and the first resolve converts it, caches the result in source and drops the config. Accessors
 * come in blocking (lock) and non-blocking (tryLock) forms that all go through resolveLocked while
 * holding the registry's lock. A null state marks an empty handle, and each lock-based accessor
 * returns null for it. The class also carries unrelated static helpers for vector normalization,
 * caret movement and an integer noise hash.
 */
package unnamed;

/**
 * Holds either a config to build a PcmSound from, or an already built PcmSound. A null state means the
 * handle is empty.
 */
public class LazyHandle extends LinkedNode2 {
	
	static final int LEVEL_TOP = 8;
	
	public static final int LEVEL_DEFAULT = 7;
	
	static final int LEVEL_BASE = 7;
	
	static final int LEVEL_MID = 6;
	
	static final int LIMIT_PRIME = 251;
	
	LockedRegistry state;

	/**
	 * Same build-once step as resolveLocked but takes no lock and wraps no exception, so a later
	 * call returns the cached source without touching config again.
	 */
	PcmSound resolveValue() {
		if (state.source == null) {
            state.source = state.config.toModel(null);
            state.config = null;
		}
		return state.source;
	}
	
	public LazyHandle(PcmSound factory) {
		this.state = new LockedRegistry(null, factory);
	}
	
	/**
	 * A null config leaves state null, so the handle is empty instead of holding a registry it
	 * could never resolve.
	 */
	LazyHandle(BlockData config) {
		if (config == null) {
			return;
		}
		this.state = new LockedRegistry(config, null);
	}
	
	public LazyHandle() {
		this.state = null;
	}
	
	public static boolean isEmptyOf(LazyHandle onSurface, short waterDepth) {
		if (onSurface == null) {
			return onSurface.checkEmpty(waterDepth);
		}
		try {
			return null == onSurface.state;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ax(" + ')');
		}
	}
	
	/**
	 * detail must be above 2, otherwise an IllegalStateException is raised and wrapped; this
	 * blocks until the lock is free.
	 */
	public PcmSound getLocked(byte detail) {
		try {
			if (this.state == null) {
				return null;
			}
			if (detail <= 2) {
				throw new IllegalStateException();
			}
			this.state.lock.lock();
			try {
				return this.resolveLocked((byte) 12);
			} finally {
				this.state.lock.unlock();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ai(" + ')');
		}
	}
	
	/**
	 * Clearing config after the build is safe only because source is then non-null, so the config
	 * branch is never reached again; callers are expected to hold state.lock.
	 */
	PcmSound resolveLocked(byte detail) {
		try {
			if (state.source == null) {
				state.source = state.config.toModel(null);
				state.config = null;
			}
			return state.source;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "de.ag(" + ')');
		}
	}
	
	public boolean isEmpty() {
		return null == state;
	}
	
	/**
	 * Returns null both for an empty handle and when another thread holds the lock, so callers
	 * cannot tell the two cases apart.
	 */
	public PcmSound tryResolve() {
		if (this.state == null) {
			return null;
		}
		if (this.state.lock.tryLock()) {
			try {
				return this.resolveLocked((byte) 50);
			} finally {
				this.state.lock.unlock();
			}
		}
		return null;
	}

	public PcmSound tryPeek() {
		if (this.state == null) {
			return null;
		}
		if (this.state.lock.tryLock()) {
			try {
				return this.resolveLocked((byte) 49);
			} finally {
				this.state.lock.unlock();
			}
		}
		return null;
	}

	public PcmSound lockGet() {
		if (this.state == null) {
			return null;
		}
		this.state.lock.lock();
		try {
			return this.resolveLocked((byte) 11);
		} finally {
			this.state.lock.unlock();
		}
	}
	
	public static PcmSound tryResolveOf(LazyHandle onSurface) {
		if (onSurface == null) {
			return onSurface.resolveWithFactory();
		}
		if (onSurface.state == null) {
			return null;
		}
		if (onSurface.state.lock.tryLock()) {
			try {
				return onSurface.resolveLocked((byte) 37);
			} finally {
				onSurface.state.lock.unlock();
			}
		}
		return null;
	}
	
	/**
	 * Scales each component by the reciprocal length; for a zero-length vector the reciprocal is
	 * Infinity and the components become Infinity or NaN under float rules.
	 */
	public static final Vector3 normalize(Vector3 vec, int length) {
		try {
			Vector3 result = ActorSpotAnimation.acquire(-791674493);
			float inverse = 1.0F / vec.length(-905752868);
			result.x = vec.x * inverse;
			result.y = vec.y * inverse;
			result.z = vec.z * inverse;
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "de.ag(" + ')');
		}
	}

	/**
	 * Takes the x of the end point of the text range up to the caret and combines it with a y
	 * derived from viewHeight and scrollY to find the new caret offset.
	 */
	public static void refreshState(TextEditor editor, boolean fireEvents) {
		Pair currentOffset = editor.text.range(0, 864971587 * editor.caretIndex, -1595181754).getEndPoint(1158860901);
		editor.moveCaret(editor.text.offsetForX((Integer) currentOffset.first, 985498407 * editor.viewHeight + -1212164509 * editor.scrollY, -870561221), fireEvents, 1457859229);
	}
	
	PcmSound resolveCached() {
		if (this.state.source == null) {
			this.state.source = this.state.config.toModel(null);
			this.state.config = null;
		}
		return this.state.source;
	}
	
	PcmSound resolveDirect() {
		if (state.source == null) {
			state.source = state.config.toModel(null);
			state.config = null;
		}
		return state.source;
	}

	public PcmSound lockedPeek() {
		if (this.state == null) {
			return null;
		}
		this.state.lock.lock();
		try {
			return this.resolveLocked((byte) 81);
		} finally {
			this.state.lock.unlock();
		}
	}
	
	// Integer lattice noise hash of (x, y), reduced to a value in 0..255.
	static final int noiseHash(int x, int y, int depth) {
		try {
			// Worked example with x=0, y=0: hash stays 0, poly is 789221, masked is 1376312589,
			// and 1376312589>>19 is 2625, whose low byte gives 65.
			int hash = x + y * 57;
			hash = hash << 13 ^ hash;
			int poly = hash * hash * 15731 + 789221;
			// The mask with 2147483647 clears the sign bit so the following shift brings in no
			// sign bits.
			int masked = poly * hash + 1376312589 & 2147483647;
			return masked >> 19 & 255;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ap(" + ')');
		}
	}

	public static PcmSound getLockedStatic(LazyHandle onSurface) {
		if (onSurface.state == null) {
			return null;
		}
		onSurface.state.lock.lock();
		try {
			return onSurface.resolveLocked((byte) 25);
		} finally {
			onSurface.state.lock.unlock();
		}
	}
	
	public boolean checkEmpty(short luck) {
		try {
			return null == this.state;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ax(" + ')');
		}
	}
	
	public PcmSound tryGetChecked(int depth) {
		try {
			if (this.state == null) {
				return null;
			}
			// Only this exact key value is accepted; any other non-empty call fails with a wrapped
			// IllegalStateException.
			if (depth != 358506301) {
				throw new IllegalStateException();
			}
			if (this.state.lock.tryLock()) {
				if (depth != 358506301) {
					throw new IllegalStateException();
				}
				try {
					return this.resolveLocked((byte) 91);
				} finally {
					this.state.lock.unlock();
				}
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ao(" + ')');
		}
	}

	public static PcmSound tryGetCheckedOf(LazyHandle handle, int key) {
		if (handle == null) {
			handle.tryGetChecked(key);
		}
		try {
			if (handle.state == null) {
				return null;
			}
			if (key != 358506301) {
				throw new IllegalStateException();
			}
			if (handle.state.lock.tryLock()) {
				if (key != 358506301) {
					throw new IllegalStateException();
				}
				
				PcmSound result;
				try {
					result = handle.resolveLocked((byte) 91);
				} finally {
					handle.state.lock.unlock();
				}
				return result;
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "de.ao(" + ')');
		}
	}

	/**
	 * Unlike the other resolvers this builds through createModel rather than toModel, and takes no
	 * lock.
	 */
	public PcmSound resolveWithFactory() {
		if (this.state.source == null) {
			this.state.source = this.state.config.createModel(null);
			this.state.config = null;
		}

		return this.state.source;
	}

}
