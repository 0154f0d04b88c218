package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The state of the music system. active (also named queue) holds the current songs in order;
 * pending the songs still waiting for a MIDI stream; entities the songs being faded out and
 * cleared; tasks the song tasks still to run. frameTime and cycleTime are the delay and the fade
 * length, in client cycles, used when the music stops; both are stored multiplied by constants.
 */
public class EntityList {

    static final ArrayList active = new ArrayList();

    static final ArrayList queue = active;

    static final ArrayDeque pending = new ArrayDeque();

    static final ArrayList entities = new ArrayList();

    static final ArrayList tasks = new ArrayList();

    static int frameTime;

    static int cycleTime;
}
