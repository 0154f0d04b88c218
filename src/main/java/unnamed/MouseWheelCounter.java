/*
 * Adds up mouse wheel rotation from an AWT component between polls. Each event first passes
 * through the current client's callbacks, which return the event to use. Rotation from an
 * unconsumed event is added to a counter, and each drain method returns the total and resets it to
 * zero. Counter access is synchronized on the instance, so an event arriving on the AWT thread
 * cannot fall between a read and its reset.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class MouseWheelCounter implements WheelInput, MouseWheelListener {

    /**
     * Increments are multiplied by -1653561657 and reads by -1152763145, so the raw field is not a
     * notch count.
     */
    int wheelRotation = 0;

    /**
     * Any runtime failure while removing the listener is rethrown through ErrorWrapper, and the
     * byte argument is not read.
     */
    void detachSafely(Component component, byte ignored) {
        try {
            component.removeMouseWheelListener(this);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "um.al(" + ')');
        }
    }

    void bind(Component component) {
        component.addMouseWheelListener(this);
    }

    MouseWheelCounter() {
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        // The event returned by the callbacks replaces the original, so its consumed state decides
        // whether anything is counted.
        event = ShapeState.currentClient.getCallbacks().mouseWheelMoved(event);
        if (!event.isConsumed()) {
            try {
                // Adds each event's notch count. MouseWheelEvent gives negative values for
                // rotation away from the user and positive values toward the user.
                wheelRotation += event.getWheelRotation() * -1653561657;
            } catch (RuntimeException exception) {
                throw ErrorWrapper.wrap(exception, "um.mouseWheelMoved(" + ')');
            }
        }
    }

    @Override
    public synchronized int takeRotation(int ignored) {
        try {
            int rotation = -1152763145 * wheelRotation;
            wheelRotation = 0;
            return rotation;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "um.ax(" + ')');
        }
    }

    public static void bindStatic(MouseWheelCounter counter, Component component) {
        if (counter == null) {
            counter.unbind(component);
        }
        component.addMouseWheelListener(counter);
    }

    @Override
    public synchronized int drainRotation() {
        int rotation = -1152763145 * wheelRotation;
        this.wheelRotation = 0;
        return rotation;
    }

    @Override
    public synchronized int drainRotationAlt() {
        int rotation = -1152763145 * wheelRotation;
        this.wheelRotation = 0;
        return rotation;
    }

    /**
     * For a non-null counter, registers it on the component and wraps any runtime failure through
     * ErrorWrapper.
     */
    public static void bindStaticSafely(MouseWheelCounter counter, Component component, byte ignored) {
        if (counter == null) {
            counter.bindSafely(component, ignored);
        } else {
            try {
                component.addMouseWheelListener(counter);
            } catch (RuntimeException exception) {
                throw ErrorWrapper.wrap(exception, "um.ag(" + ')');
            }
        }
    }

    void bindTo(Component component) {
        component.addMouseWheelListener(this);
    }

    void bindListener(Component component) {
        component.addMouseWheelListener(this);
    }

    void unbind(Component component) {
        component.removeMouseWheelListener(this);
    }

    void bindSafely(Component component, byte ignored) {
        try {
            component.addMouseWheelListener(this);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "um.ag(" + ')');
        }
    }
}
