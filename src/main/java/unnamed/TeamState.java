/*
 * Keeps the crossfade timings in static fields that setArea writes all at once. tasks is bound to
 * the same list object as EntityList.tasks, so adding through either name adds to both.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Crossfade settings of the music player and its queue of pending song tasks. The four timings
 * are stored multiplied: the new song fades in over firstOptionValue * 375482281 after a delay of
 * firstOptionWeight * 129205061, the old one fades out over secondOptionValue * 994989385 after
 * secondOptionWeight * 649080143.
 */
public class TeamState {
	/** The song tasks the client runs each cycle (EntityList.runTasks). */
	public static final ArrayList tasks = EntityList.tasks;
	static int firstOptionValue;
	static int firstOptionWeight;
	static int secondOptionValue;
	static int secondOptionWeight;

	TeamState() {
	}

	/**
	 * Each argument is stored multiplied by its own constant, so the plain value comes back only
	 * through the matching factor in the class comment. check does not affect what is stored.
	 */
	static void setArea(int fadeInSteps, int fadeInDelay, int fadeOutSteps, int fadeOutDelay, byte check) {
		firstOptionValue = fadeInSteps * -1388827495;
		firstOptionWeight = fadeInDelay * -896034931;
		secondOptionValue = fadeOutSteps * 225619193;
		secondOptionWeight = fadeOutDelay * 312658351;
	}
}
