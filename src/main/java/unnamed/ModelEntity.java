/*
 * Extends the camera-focusable entity API with model size, health, rotation and zoom accessors and
 * a position setter. The default methods route the parameterless getters and the coordinate
 * getters onto the indexed abstract getters, using fixed or passed-through arguments.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import net.runelite.api.CameraFocusableEntity;

public interface ModelEntity extends CameraFocusableEntity {

    /**
     * Forwards a fixed argument, so every implementation of getKeyValue decides what the default
     * key is.
     */
    default int getDefaultKey() {
        return getKeyValue(1256025192);
    }

    /**
     * Converts a [Resource] into a [InputStream].
     * @param r Resource
     * @return InputStream
     * @throws IOException if an I/O error occurs
     */
    static InputStream openInputStream(Resource r) throws IOException {
        return r.val$tlsClientProtocol.getInputStream();
    }

    int getIndexValue(int idx);

    int getKeyValue(int dummy);

    /**
     * Likewise forwards a fixed argument to getIndexValue.
     */
    default int getDefaultIndex() {
        return getIndexValue(1291383442);
    }

    int getCount();

    default int getDefaultAxis() {
        return getAxisValue(-666351583);
    }

    int getWidth();

    int getDepth();

    int getAxisValue(int idx);

    int getHealth();

    float getRotation();

    float getZoom();

    void setPosition(int offset, int x, int y, int check);

    /**
     * getX reads through getKeyValue and getY through getIndexValue, both passing check through
     * unchanged.
     */
    default int getX(int check) {
        return getKeyValue(check);
    }

    default int getY(int check) {
        return getIndexValue(check);
    }
}
