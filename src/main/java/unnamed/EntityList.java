/*
 * Shared static music state: runTasks drains tasks in place each cycle, and the lists are final,
 * so their contents change but the references never do.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The state of the music system. active holds the current songs in order;
 * pending the songs still waiting for a MIDI stream; fadingSongs the songs being faded out and
 * cleared; tasks the song tasks still to run. stopDelay and stopFade are the delay and the fade
 * length, in client cycles, used when the music stops; both are stored multiplied by constants.
 */
public class EntityList {

    static final ArrayList active = new ArrayList();

    static final ArrayDeque pending = new ArrayDeque();

    static final ArrayList fadingSongs = new ArrayList();

    static final ArrayList tasks = new ArrayList();

    static int stopDelay;

    static int stopFade;

    /**
     * Runs the song tasks in order, once a client cycle: each task steps until it is done, then
     * its follow-up (if any) takes its place and the next task runs in the same cycle; a task
     * still running ends the cycle. A failed task drops the tasks after it.
     */
    static void runTasks() {
        while (!tasks.isEmpty()) {
            Task task = (Task) tasks.get(0);
            // A null entry is not stepped and is simply removed below; a task that returns false
            // stays at index 0 and is stepped again next cycle.
            if (task != null && !task.processTasksChecked(2089104845)) {
                return;
            }
            tasks.remove(0);
            if (task != null && task.hasFailed((byte) 0)) {
                tasks.clear();
            } else if (task != null && task.getFollowUpTask((byte) 0) != null) {
                tasks.add(0, task.getFollowUpTask((byte) 0));
            }
        }
    }
}
