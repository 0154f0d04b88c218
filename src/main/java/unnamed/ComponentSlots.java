/*
 * Each slot is a nine-element Object array in argument order, with the numbers and the flag boxed.
 * The returned slot is the array's index in slots, so the first build returns 0.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Labels placed on the interface: each slot keeps its text, its second text, its box, its colour,
 * a flag and a value. build adds one and returns its slot.
 */
public class ComponentSlots {

    static final ArrayList slots = new ArrayList();

    static int build(String text, String extraText, int x, int y, int width, int height, int color, boolean flag, int value, int guard) {
        // The guard is not stored.
        slots.add(new Object[] {text, extraText, x, y, width, height, color, flag, value});
        return slots.size() - 1;
    }
}
