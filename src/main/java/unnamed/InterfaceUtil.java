/*
 * Static helpers that read or set shared client and item state and that resolve a ScriptFile from
 * an id by trying several hash keys in turn. The constructor throws Error, so the class is used
 * only through its static methods.
 */
package unnamed;

public class InterfaceUtil {

    static final int MAX_DEPTH = 9;
    static boolean debugFlag;

    InterfaceUtil() throws Throwable {
        throw new Error();
    }

    public static boolean hasTexture(ItemType frame) {
        if (frame == null) {
            frame.getPrice();
        }

        // Returns true only when the item's texture field is non-null.
        return null != frame.texture;
    }

    public static void mergeBounds(Region target, Region first, Region second) {
        if (target == null) {
            target.getName();
        }

        // clipRects runs before clampInto, so target is clamped against first and second only
        // after the clip has been applied.
        Region.clipRects(target, first, second, (byte) -33);
        target.clampInto(first, second, -1482782684);
    }

    static void setClientFlag(boolean flag, int check) {
        try {
            client.clientFlag = flag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lg.fd(" + ')');
        }
    }

    static ScriptFile findWidget(int id, int group, int key, byte check) {
        try {
            // Lookups run in a fixed priority: id + (group << 8), then ScriptLocator.combine(key,
            // id), then PanelDrawer.groupKey(id). The first non-null ScriptFile wins, and null
            // means all three missed; for id 5 and group 2 the first key is 5 + 512 = 517.
            ScriptFile state = ScriptFile.loadByHash(id + (group << 8), 1503775336);
            if (state != null) {
                return state;
            } else {
                state = ScriptFile.loadByHash(ScriptLocator.combine(key, id, (byte) 92), -1325917865);
                if (state != null) {
                    // A hit on the second or third key is returned only when check is -1; any
                    // other value throws IllegalStateException, which the catch wraps.
                    if (check != -1) {
                        throw new IllegalStateException();
                    } else {
                        return state;
                    }
                } else {
                    state = ScriptFile.loadByHash(PanelDrawer.groupKey(id, (byte) 65), -1456557238);
                    if (null != state) {
                        if (check != -1) {
                            throw new IllegalStateException();
                        } else {
                            return state;
                        }
                    } else {
                        return null;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lg.ao(" + ')');
        }
    }

}
