package unnamed;

/**
 * Holds the sound player the loader creates; count is stored *416472523 and read *1061511139.
 */
public class Audio {
	/**
	 * The PCM player that the music voices play through.
	 */
	static CacheManager player;
	/**
	 * The audio state in use; cleared when the client resets.
	 */
	static Audio current;

	int count;
}
