/*
 * Shared TileRules singletons with no fields of their own, plus static helpers for the world view.
 * The helpers sample a location's grid, turn a point given relative to an actor into world
 * coordinates, pick a plane number from the camera position, and reset BufferPool's size list. The
 * helpers read state held in ClientState2, ViewportInfo, HealthBar and the preferences, but keep
 * none themselves.
 */
package unnamed;

public class TileRules {
    static final int MODE_LIMIT = 105;
    static final TileRules DEFAULT = new TileRules();

    static {
        // DEFAULT is made first, then every STATE_ instance is made here in the class's static
        // initializer, each a separate object.
        STATE_A = new TileRules();
        STATE_X = new TileRules();
        STATE_D = new TileRules();
        STATE_C = new TileRules();
        STATE_F = new TileRules();
        STATE_G = new TileRules();
        STATE_B = new TileRules();
        STATE_E = new TileRules();
        STATE_H = new TileRules();
        STATE_I = new TileRules();
        STATE_J = new TileRules();
        STATE_K = new TileRules();
        STATE_L = new TileRules();
        STATE_M = new TileRules();
        STATE_N = new TileRules();
        STATE_O = new TileRules();
        STATE_P = new TileRules();
        STATE_Q = new TileRules();
        STATE_R = new TileRules();
        STATE_S = new TileRules();
        STATE_T = new TileRules();
        STATE_U = new TileRules();
        STATE_V = new TileRules();
        STATE_W = new TileRules();
    }

    static final TileRules STATE_A;
    static final TileRules STATE_B;
    static final TileRules STATE_C;
    static final TileRules STATE_D;
    static final TileRules STATE_E;
    static final TileRules STATE_F;
    static final TileRules STATE_G;
    static final TileRules STATE_H;
    static final TileRules STATE_I;
    static final TileRules STATE_J;
    static final TileRules STATE_K;
    static final TileRules STATE_L;
    static final TileRules STATE_M;
    static final TileRules STATE_N;
    static final TileRules STATE_O;
    static final TileRules STATE_P;
    static final TileRules STATE_Q;
    static final TileRules STATE_R;
    static final TileRules STATE_S;
    static final TileRules STATE_T;
    static final TileRules STATE_U;
    static final TileRules STATE_V;
    static final TileRules STATE_W;
    static final TileRules STATE_X;

    public static int sampleTile(LocationDefinition source, int x, int y) {
        // Passes the location's grid and coordinates straight to TileGrid.sample; a null source
        // throws NullPointerException.
        return TileGrid.sample(source.grid, x, y, (byte) 72);
    }

    public static Vector3 buildTileView(WorldEntity actor, int x, int z) {
        if (actor == null) {
            // a null actor fails here with a NullPointerException
            actor.locate(x, x);
        }

        // A pooled render state gets the actor's rotation as its first angle and the actor's x and
        // z in its color field. It is applied to a new matrix and released once the matrix is
        // updated.
        PooledRenderState renderState = PooledRenderState.acquire();
        Matrix4 model = ModelFactory.create(848830416);
        renderState.orientation.setAngles(HttpMethod.toAngle(actor.state.getRotation(-993113289), (short) 22540), 0.0F, 0.0F, (byte) 59);
        renderState.color.setComponents(actor.state.getX(305344829), 0.0F, actor.state.getZ((short) 20383));
        model.apply(renderState, (short) 4036);
        model.update(-431498255);
        renderState.release((byte) 16);
        // The point (x, 0, z) goes through the matrix, is shifted by the actor's world x and z,
        // and the matrix is handed to Matrix4.recycle before the point is returned.
        Vector3 point = model.transformPoint(x, 0.0F, z, 821793294);
        point.translate(actor.getWorldX(-915718873), 0.0F, actor.getWorldZ(-956250169));
        Matrix4.recycle(model, 1166783981);
        return point;
    }

    TileRules() {
    }

    static final int computePathCost(int check) {
        try {
            // Returns the current plane when the preference test holds, when the camera tile lies
            // outside the world, or when the tile height minus the scaled UrlResource.stateCount
            // is under 800 and the tile's flags include 4. In every other case it returns 3, and a
            // check of 806346592 or more throws on the plane paths.
            if (VolumePreferences.isAudioStatic(MathUtils4.preferences, 1330298824)) {
                if (check >= 806346592) {
                    throw new IllegalStateException();
                }
                return ClientState2.world.plane * -1817284065;
            }
            // Camera coordinates are scaled back and shifted right by 7, so every 128 units is one
            // tile and 640 gives tile 5.
            int tileX = ViewportInfo.cameraX * -1136359579 >> 7;
            int tileY = HealthBar.cameraY * 954593417 >> 7;
            if (!SceneNode.containsTile(ClientState2.world, tileX, tileY, -1783726475)) {
                if (check >= 806346592) {
                    throw new IllegalStateException();
                }
                return -1817284065 * ClientState2.world.plane;
            }
            if (HttpRequester.getTileHeight(ClientState2.world, ViewportInfo.cameraX * -1136359579, HealthBar.cameraY * 954593417, ClientState2.world.plane * -1817284065, -1629523956) - 2142949745 * UrlResource.stateCount < 800) {
                if (check >= 806346592) {
                    throw new IllegalStateException();
                }
                if ((ClientState2.world.tileFlags[ClientState2.world.plane * -1817284065][tileX][tileY] & 4) != 0) {
                    return -1817284065 * ClientState2.world.plane;
                }
            }
            return 3;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bs.cx(" + ')');
        }
    }

    public static void resetDelays(int check) {
        try {
            // Leaves the list holding exactly 100, 5000, 10000 and 30000 in that order, and drops
            // any earlier entries.
            BufferPool.bufferSizes.clear();
            BufferPool.bufferSizes.add(100);
            BufferPool.bufferSizes.add(5000);
            BufferPool.bufferSizes.add(10000);
            BufferPool.bufferSizes.add(30000);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bs.ax(" + ')');
        }
    }
}
