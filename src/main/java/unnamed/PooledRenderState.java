/*
 * Renderable state made of a quaternion transform plus color and tint vectors, with a static
 * free-list of instances for reuse. The acquire, acquireFromPool and obtain methods pop a pooled
 * instance and reset it to defaults, or build a new one when the pool is empty. The release,
 * recycle and recycleLater methods push an instance back while the pool is below its limit. All
 * pool reads and writes synchronize on the pool array itself, so callers on different threads
 * share one stack. Equality and hashing look only at transform, color and tint.
 */
package unnamed;

public class PooledRenderState {
    /**
     * Stored value is never used directly; every pool index and count is derived by multiplying it
     * by a fixed constant.
     */
    static int poolSize;
    final static int initialPoolSize = 53;
    static {
        poolSize = 0;
    }
    public Quaternion transform;
    /**
     * The rotation part of the state: the same quaternion as transform.
     */
    public Quaternion orientation;
    public Vector3 color;
    /**
     * Multiplier applied to color; a reset instance holds 1.0 in each component.
     */
    public Vector3 tint;
    /**
     * The renderer this state is drawn through.
     */
    public SoftwareRasterizer renderer;
    /**
     * Stack of released instances: entries below the current count are available, and the top one
     * is handed out next.
     */
    static final PooledRenderState[] pool;
    static final int poolLimit;
    
    static {
        poolLimit = 1154232336;
        pool = new PooledRenderState[-1656996607 * poolLimit];
    }

    public static  String describeStatic(PooledRenderState rs) {
        if(rs ==null) rs.toText();
        return new StringBuilder().append("[").append(rs.transform.toString()).append("|").append(rs.color.toString()).append("|")
                .append(rs.tint.toString()).append("]").toString();
    }

    public static int sizeOf(PathGrid pg) {
        return pg.tail*-653325445;
    }
    
    public String toDescription() {
        return new StringBuilder().append( "[" ).append( this.transform.toString() ).append( "|" ).append( this.color.toString() ).append( "|" ).append( this.tint.toString() ).append( "]" ).toString();
    }
    
    /**
     * Returns a ready instance without allocating when one is pooled; the caller should later hand
     * it back through release or recycle.
     */
    public static PooledRenderState acquire() {
        synchronized (PooledRenderState.pool) {
            if (0 == PooledRenderState.poolSize * 148605689) {
                return new PooledRenderState();
            }
            // The count is lowered before indexing, so this resets the top entry; resetting here
            // means the caller never sees values left by the previous user.
            PooledRenderState.pool[(PooledRenderState.poolSize -= -1468983479) * 148605689].resetState((byte)104);
            return PooledRenderState.pool[PooledRenderState.poolSize * 148605689];
        }
    }
    
    /**
     * Restores the default state: transform reset, color cleared, tint set to white. The byte
     * argument is not read.
     */
    void resetState(final byte b) {
        try {
            this.transform.reset(-1525153008);
            this.color.reset();
            this.tint.x = 1.0f;
            this.tint.y = 1.0f;
            this.tint.z = 1.0f;
        }
        catch (RuntimeException exception) {
            // Any runtime failure is rethrown wrapped with a label naming this method.
            throw ErrorWrapper.wrap(exception, "vp.ai(" + ')');
        }
    }
    
    @Override
    public String toString() {
        try {
            return new StringBuilder().append("[").append(this.transform.toString()).append("|").append(this.color.toString()).append("|")
                    .append(this.tint.toString()).append("]").toString();
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "vp.toString(" + ')');
        }
    }
    
    @Override
    public boolean equals(final Object second) {
        try {
            if (null == second) {
                return false;
            }
            if (second == this) {
                return true;
            }
            if (second instanceof PooledRenderState) {
                final PooledRenderState pooledState = (PooledRenderState)second;
                // Compares all three parts; orientation is not compared separately because it is
                // the same object as transform.
                return this.transform.equals(pooledState.transform) && (this.color.isEqualTo(pooledState.color, 642570493) && this.tint.isEqualTo(pooledState.tint, 996948492));
            }
            return false;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "vp.equals(" + ')');
        }
    }
    
    @Override
    public int hashCode() {
        try {
            int hash = 31;
            // Standard 31-multiplier combine: with transform hash 1, color hash 2 and tint hash 3
            // it gives 31*((31+1)*31+2)+3 = 31*994+3 = 30817. The local hash is not used.
            return 31 * ((1 * 31 + this.transform.hashCode()) * 31 + this.color.hashCode()) + this.tint.hashCode();
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "vp.hashCode(" + ')');
        }
    }
    
    public static int hashOfState(PooledRenderState state) {
        if(state==null) state.resetDefaults();
        int hash = 31;
        return 31 * ((1 * 31 + state.transform.hashCode()) * 31 + state.color.hashCode()) + state.tint.hashCode();
    }
    
    /**
     * Same rules as equals, without the exception wrapping.
     */
    public boolean sameValue(final Object second) {
        if (null == second) {
            return false;
        }
        if (second == this) {
            return true;
        }
        if (second instanceof PooledRenderState) {
            final PooledRenderState pooledState = (PooledRenderState)second;
            return this.transform.equals(pooledState.transform) && this.color.isEqualTo(pooledState.color, -128057705) && this.tint.isEqualTo(pooledState.tint, 443882974);
        }
        return false;
    }
    
    public static PooledRenderState obtainShared() {
        return PooledRenderState.acquire();
    }

    public static int hashOf(PooledRenderState state) {
        if(state==null) state.toText();
        int hash = -1592814987;
        return 31 * ((1 * 31 + state.transform.hashCode()) * 31 + state.color.hashCode()) + state.tint.hashCode();
    }

    /**
     * New instances start in the default state that resetState also produces.
     */
    PooledRenderState() {
        this.transform = new Quaternion();
        this.orientation = this.transform;
        this.color = new Vector3();
        this.tint = new Vector3(1.0f, 1.0f, 1.0f);
    }

    public String toText() {
        return new StringBuilder().append("[" ).append( this.transform.toString() ).append( "|" ).append( this.color.toString() ).append( "|" ).append( this.tint.toString() ).append( "]" ).toString();
    }

    public static PooledRenderState acquireFromPool() {
        synchronized (PooledRenderState.pool) {
            if (0 == PooledRenderState.poolSize * 148605689) {
                return new PooledRenderState();
            }
            PooledRenderState.pool[(PooledRenderState.poolSize -= -1468983479) * 148605689].resetState((byte)89);
            return PooledRenderState.pool[PooledRenderState.poolSize * 148605689];
        }
    }

    public int hashValue() {
        int hash = -437495835;
        return 31 * ((1 * 31 + this.transform.hashCode()) * 31 + this.color.hashCode()) + this.tint.hashCode();
    }

    /**
     * Returns this instance to the pool when there is room; when the pool is full the call does
     * nothing and no exception is raised.
     */
    public void release(byte b) {
        try {
            synchronized (PooledRenderState.pool) {
                if (148605689 * PooledRenderState.poolSize < PooledRenderState.poolLimit * -1656996607) {
                    // Only a positive marker byte is accepted, and only when the instance would
                    // actually be stored.
                    if(b<=0)
                    throw new IllegalStateException();
                    // The count is raised first, so the instance lands in the slot just below the
                    // new count, which is the top of the stack.
                    PooledRenderState.pool[(PooledRenderState.poolSize -= 1468983479) * 148605689 - 1] = this;
                }
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "vp.ao(" + ')');
        }
    }

    public int hash() {
        int hash = 31;
        return 31 * ((1 * 31 + this.transform.hashCode()) * 31 + this.color.hashCode()) + this.tint.hashCode();
    }

    /**
     * Same push as release, without the marker check or exception wrapping.
     */
    public void recycle() {
        synchronized (PooledRenderState.pool) {
            if (148605689 * PooledRenderState.poolSize < PooledRenderState.poolLimit * -1656996607) {
                PooledRenderState.pool[(PooledRenderState.poolSize -= 1468983479) * 148605689 - 1] = this;
            }
        }
    }

    public static PooledRenderState obtain() {
        synchronized (PooledRenderState.pool) {
            if (0 == PooledRenderState.poolSize * 148605689) {
                return new PooledRenderState();
            }
            PooledRenderState.pool[(PooledRenderState.poolSize -= -1468983479) * 148605689].resetState((byte)103);
            return PooledRenderState.pool[PooledRenderState.poolSize * 148605689];
        }
    }

    /**
     * Passes a positive marker, so the release check always passes.
     */
    public void releaseDefault() {
        this.release((byte)48);
    }

    public void recycleLater() {
        synchronized (PooledRenderState.pool) {
            if (148605689 * PooledRenderState.poolSize < PooledRenderState.poolLimit * -1656996607) {
                PooledRenderState.pool[(PooledRenderState.poolSize -= 1468983479) * 148605689 - 1] = this;
            }
        }
    }

    void resetDefaults() {
        this.transform.reset(-571353721);
        this.color.reset();
        this.tint.x = 1.0f;
        this.tint.y = 1.0f;
        this.tint.z = 1.0f;
    }
    

    /**
     * Only sets the reference; pooling and reset leave it unchanged.
     */
    public void setRenderer(SoftwareRasterizer renderer) {
        this.renderer = renderer;
    }
}
