package unnamed;

/**
 * The client parts the widget processing reads: key and event buffers, the array holder, the
 * fetcher and the actor entity. ServiceProvider hands out the client's own.
 */
public interface ClientContext {
	KeyEventBuffer keyEventBuffer(int check);

	ArrayHolder2 arrayHolder();

	ArrayHolder2 arrayHolder(short check);

	HttpFetcher httpFetcher(int check);

	ActorEntity actorEntity();

	ActorEntity actorEntity(int check);

	VolumePreferences volumePreferences(int check);

	KeyEventBuffer keyEventBuffer();

	KeyEventBuffer currentKeyEventBuffer();

	ArrayHolder2 currentArrayHolder();

	ArrayHolder2 sharedArrayHolder();

	VolumePreferences volumePreferences();

	ClientEventBuffer eventBuffer();

	HttpFetcher httpFetcher();

	ArrayHolder2 activeArrayHolder();

	HttpFetcher currentHttpFetcher();

	ClientEventBuffer currentEventBuffer();

	ClientEventBuffer eventBuffer(int check);

	ClientEventBuffer sharedEventBuffer();

	ActorEntity currentActorEntity();

	HttpFetcher sharedHttpFetcher();

	ActorEntity sharedActorEntity();

	HttpFetcher activeHttpFetcher();

	VolumePreferences currentVolumePreferences();

	VolumePreferences sharedVolumePreferences();
}
