/*
 * Defines fourteen fixed ClientMode instances, built once at class load for the ids 0 through 13,
 * each keeping its id scaled by a constant. Two unrelated static helpers also live here: one
 * stores a configured value on a WorldMapView only when the value is at least 1, and the other
 * swaps the shared sprite array used by SceneRenderer2.
 */
package unnamed;

public class ClientMode {
    static final ClientMode MODE_4;
    static final ClientMode MODE_1;
    static final ClientMode MODE_0;
    public static final ClientMode MODE_3;
    static int instanceCount;
    public static final ClientMode MODE_5;
    public final int id;
    static final ClientMode MODE_7;
    static final ClientMode MODE_8;
    static final ClientMode MODE_2;
    static final ClientMode MODE_10;
    static final ClientMode MODE_9;
    static final ClientMode MODE_12;
    static final ClientMode MODE_13;
    static int totalCount;
    static final int FLAG_ONE = 1;
    public static final ClientMode MODE_11;
    static final ClientMode MODE_6;

    static {
        // Each id gets exactly one instance, created in this order when the class loads.
        MODE_0 = new ClientMode(0);
        MODE_1 = new ClientMode(1);
        MODE_2 = new ClientMode(2);
        MODE_3 = new ClientMode(3);
        MODE_4 = new ClientMode(4);
        MODE_5 = new ClientMode(5);
        MODE_6 = new ClientMode(6);
        MODE_7 = new ClientMode(7);
        MODE_8 = new ClientMode(8);
        MODE_9 = new ClientMode(9);
        MODE_10 = new ClientMode(10);
        MODE_11 = new ClientMode(11);
        MODE_12 = new ClientMode(12);
        MODE_13 = new ClientMode(13);
    }

    public static void setConfiguredValue(WorldMapView actor, int value) {
        if (actor == null) {
            actor.update();
        }

        // Only values of at least 1 are stored
        if (value >= 1) {
            // A value of 0 or below leaves configuredValue as it was; 1 or more replaces it,
            // stored scaled.
            actor.configuredValue = 1995221947 * value;
        }

    }

    static void setSprites(Sprite[] sprites, int unused) {
        try {
            // The caller's array reference is stored as is, so later changes to that array are
            // seen through SceneRenderer2.sprites.
            SceneRenderer2.sprites = sprites;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pk.ai(" + ')');
        }
    }

    ClientMode(int value) {
        // id holds the argument multiplied by the constant, not the raw argument.
        this.id = value * 1763643085;
    }
}
