/*
 * Lists the accessors the widget code uses to reach the client's buffers, array holders, fetcher,
 * actor entity and volume preferences. Each part has several forms: a plain getter, one that takes
 * a check argument, and current, shared or active variants. The interface does not say whether
 * these forms return the same object, so callers should not assume they do.
 */
package unnamed;

/**
 * The client parts the widget processing reads: key and event buffers, the array holder, the
 * fetcher and the actor entity. ServiceProvider hands out the client's own.
 */
public interface ClientContext {
	KeyEventBuffer keyEventBuffer(int check);

	KeyboardState arrayHolder();

	KeyboardState arrayHolder(short check);

	HttpFetcher httpFetcher(int check);

	WorldMapView actorEntity();

	WorldMapView actorEntity(int check);

	VolumePreferences volumePreferences(int check);

	KeyEventBuffer keyEventBuffer();

	KeyEventBuffer currentKeyEventBuffer();

	KeyboardState currentArrayHolder();

	KeyboardState sharedArrayHolder();

	VolumePreferences volumePreferences();

	ClientEventBuffer eventBuffer();

	HttpFetcher httpFetcher();

	KeyboardState activeArrayHolder();

	HttpFetcher currentHttpFetcher();

	ClientEventBuffer currentEventBuffer();

	ClientEventBuffer eventBuffer(int check);

	ClientEventBuffer sharedEventBuffer();

	WorldMapView currentActorEntity();

	HttpFetcher sharedHttpFetcher();

	WorldMapView sharedActorEntity();

	HttpFetcher activeHttpFetcher();

	VolumePreferences currentVolumePreferences();

	VolumePreferences sharedVolumePreferences();
}
