/*
 * The mode depends only on client.fullscreenMode; the argument does not change the result.
 */
package unnamed;

/**
 * The window mode the client lays out for: 1 for the fixed 765 by 503 frame, 2 for fullscreen.
 */
public class TargetInfo {
    static int getMode(int garbageValue) {
        return client.fullscreenMode ? 2 : 1;
    }
}
