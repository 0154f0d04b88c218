/*
 * Names a game by name and id. Its static open swaps the playing song set and queues the music
 * tasks in order: fade out, clear, add, start, fade in.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The game a cache and its preference files belong to; name is the name used in their file
 * names (the preference file names BoundedRange builds).
 */
public class Store {
	final String name;
	final int id;

	Store(String location, int id) {
		this.name = location;
		this.id = id;
	}

	/**
	 * Starts songs (Channels): unless keep is set, the songs playing now are faded out over
	 * fadeOut and cleared; the new ones get free MIDI streams, start silent and fade in over
	 * fadeIn up to volume. delay and fadeOut are also kept for when the music stops.
	 */
	static void open(ArrayList songs, int fadeOut, int delay, int fadeIn, int volume, boolean keep, int unused) {
		// With keep set, fadingSongs is left as it was, so songs already fading from an earlier
		// call keep their place.
		if (!keep) {
			EntityList.fadingSongs.clear();
			EntityList.fadingSongs.addAll(EntityList.active);
		}

		EntityList.active.clear();
		EntityList.pending.clear();
		for (Object element : songs) {
			Channel song = (Channel) element;
			song.maxVolume = volume * 594970137;
			song.volume = 0.0F;
			EntityList.active.add(song);
			EntityList.pending.add(song);
		}

		EntityList.stopDelay = delay * 312658351;
		EntityList.stopFade = fadeOut * 225619193;
		EntityList.tasks.clear();
		// Each fading song gets one fade-out, by index, before a single clear that holds a copy of
		// the list, so later edits to fadingSongs do not change what it clears. Example: with two
		// songs playing, one new song and keep false, the queue is FadeOut 0, FadeOut 1, Clear,
		// Add, Start, FadeIn 0.
		for (int index = 0; index < EntityList.fadingSongs.size(); ++index) {
			EntityList.tasks.add(new FadeOutTask(null, index, true, fadeOut));
		}

		EntityList.tasks.add(new ClearRequestTask(null, new ArrayList(EntityList.fadingSongs)));
		EntityList.tasks.add(new AddRequestTask(null));
		EntityList.tasks.add(new StartSongTask(null));
		for (int index = 0; index < songs.size(); ++index) {
			EntityList.tasks.add(new FadeInTask(null, index, false, fadeIn));
		}
	}
}
