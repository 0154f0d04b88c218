/*
 * Holds three static helpers that do not share state with each other: a linear search over a
 * linked list of ConfigInfo ranges, a per-tick step that advances a Tween's node value, and a
 * check that either starts a SceneLoader or collects a finished one. loadScene works as a two-call
 * protocol with client fields: one call builds a loader, stores it in client.sceneLoader and
 * starts it, and later calls poll it until it reports finished, then hand it to
 * client.completeLoad and clear the pending flags.
 */
package unnamed;

public class MathUtil {
    static final int STATE_ZERO = 0;
    static final int STATE_ONE = 1;
    static final int STATE_TWO = 2;
    static final int STATE_THREE = 3;
    static final int STATE_FOUR = 4;
    static final int STATE_SEVEN = 7;
    public static final int REGION_CODE = 104;

    /**
     * Walks from head through next and returns the first node whose bounds enclose value, or null
     * when none does or head is null. A guard of 1565102326 or less throws as soon as any node is
     * examined, but an empty list still returns null. Runtime failures are rethrown through
     * ErrorWrapper.wrap.
     */
    public static ConfigInfo findNodeInRange(ConfigInfo head, int value, int guard) {
        try {
            ConfigInfo candidate = head;
            while (null != candidate) {
                if (guard <= 1565102326) throw new IllegalStateException();
                // low and high are held scaled and are multiplied back here; both tests are
                // inclusive, so a value equal to either bound matches.
                if (value >= 1103164617 * candidate.low) {
                    if (guard <= 1565102326) throw new IllegalStateException();
                    if (value <= -851026591 * candidate.high) {
                        if (guard <= 1565102326) throw new IllegalStateException();
                        return candidate;
                    }
                }

                candidate = candidate.next;
            }

            return null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hj.ag(" + ')');
        }
    }

    /**
     * Does nothing while node is null. Otherwise it passes the node's current value and the time
     * elapsed since the decoded startTime to computeValue. It writes back only a changed result,
     * and it drops the node once the node stops running, so later calls do nothing.
     */
    public static void updateCursor(Tween cursor) {

        if (null != cursor.node) {
            int currentValue = cursor.node.getValue();
            long time = RegionDecoder.currentTime(548306192) - cursor.startTime * 4049719647486989103L;
            int newValue = cursor.computeValue(currentValue, time);

            if (currentValue != newValue) {
                cursor.node.setValue(newValue);
            }

            if (!cursor.node.isRunning()) {
                cursor.node = null;
            }
        }
    }

    /**
     * Expects the decoded client state to be 25 or 30 with a scene load pending; with assertions
     * on, anything else fails. With no loader it creates one for first, copies the loader's origin
     * into first and starts it; with a loader it waits until isFinished before completing.
     */
    static void loadScene(SceneNode first, int guard) {
        int state = client.clientState * 318300915;

        if (!client.$assertionsOff && state != 25 && state != 30) {
            throw new AssertionError();
        } else if (!client.$assertionsOff && !client.sceneLoadPending) {
            throw new AssertionError();
        } else {
            if (client.sceneLoader != null) {
                if (client.sceneLoader.isFinished()) {
                    SceneLoader loader = client.sceneLoader;
                    // The loader is detached and loaderRunning reset before completeLoad runs;
                    // sceneLoadPending and pendingScene are cleared only after completeLoad
                    // returns.
                    client.sceneLoader = null;
                    client.loaderRunning = false;
                    client.completeLoad(loader);
                    client.sceneLoadPending = false;
                    LoadingState.pendingScene = null;
                }

            } else {
                SceneLoader loader = new SceneLoader(Maps.archive, 0, first, client.loaderConfig);
                first.regionX = loader.origin.x;
                first.regionY = loader.origin.y;
                first.regionLevel = loader.origin.level;

                // These assertions require first to be both the current and the pending scene, so
                // the plane read from HttpCall.currentScene is first's own plane.
                if (!client.$assertionsOff && HttpCall.currentScene != first) {
                    throw new AssertionError();
                } else {
                    loader.plane = HttpCall.currentScene.plane * -1817284065;

                    if (!client.$assertionsOff && LoadingState.pendingScene != first) {
                        throw new AssertionError();
                    } else if (!client.$assertionsOff && client.loaderRunning) {
                        throw new AssertionError();
                    } else {
                        // loaderRunning is raised before the loader is published and started; only
                        // the finished branch above lowers it again.
                        client.loaderRunning = true;
                        if (!client.$assertionsOff && client.sceneLoader != null) {
                            throw new AssertionError();
                        } else {
                            client.sceneLoader = loader;
                            loader.start();
                        }
                    }
                }
            }
        }
    }

    MathUtil() throws Throwable {
        throw new Error();
    }
}
