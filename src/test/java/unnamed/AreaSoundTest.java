/*
 * Checks that an animation frame's sound, reached while an entity is stepped on a tile, is queued
 * once and posted once to the host's bus, and that a consumed event or a muted area-sound volume
 * keeps it out of the queue. start wires a fresh EventBus, with this test as subscriber, into the
 * client's callbacks, then builds a SoundQueue over a VolumePreferences and puts a SoundPlayer
 * over that queue in the static EntryComparator.soundPlayer. Every test therefore shares that
 * static player and must replace it before use. stepEntity drives the player in a fixed order: set
 * source, run one animation cycle, clear source. The tests then read played and the queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.client.HostCallbacks;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

/**
 * Area sounds: a sound of an animation frame, reached as the scene steps an entity at its
 * position, goes into the client's sound queue (made with the sound preferences) and out to the
 * host as an AreaSoundEffectPlayed through the client's callbacks.
 */
public class AreaSoundTest {

	final List<AreaSoundEffectPlayed> played = new ArrayList<>();
	/**
	 * When true, the subscriber consumes each event; the second test uses this to show that a
	 * consumed sound is posted but not queued.
	 */
	boolean consume;
	VolumePreferences preferences;
	SoundQueue queue;
	SceneNode view;

	@Subscribe
	public void onAreaSound(AreaSoundEffectPlayed event) {
		played.add(event);
		if (consume) {
			event.consume();
		}
	}

	@Before
	public void start() {
		EventBus bus = new EventBus();
		bus.register(this);
		// A fresh client takes the callbacks, so events the client posts reach this bus and
		// onAreaSound. null goes where ClientInputTest passes an OverlayManager.
		new client().setCallbacks(new HostCallbacks(bus, null));
		preferences = new VolumePreferences();
		queue = new SoundQueue(preferences);
		// The player is static, so each test installs its own; the last test replaces it again
		// with a queue over the loaded preferences.
		EntryComparator.soundPlayer = new SoundPlayer(queue);
		view = new SceneNode(9, 8, 8, 0, null);
		// Frame 1 plays sound 42 over a range of 5 tiles, 3 tiles at full volume, twice.
		AnimationTest.loadSequence(AnimationTest.sequence(new int[] {1, 1, 1},
				new ArchiveFixture.Bytes().u8(14).u16(1, 1, 42).u8(5, 1, 3, 2).bytes()));
	}

	/** Two cycles of an entity on tile (3, 5), as TimeHelper steps one. */
	void stepEntity() {
		AnimationState state = new AnimationState();
		AnimationState.setSequenceStatic(state, AnimationTest.ID, 2112254317);
		for (int cycle = 0; cycle < 2; ++cycle) {
			// The source is the tile's centre in scene units (tile * 128 + 64), so tile (3, 5)
			// gives 448 and 704; the event reports it back as tile 3, 5.
			EntryComparator.soundPlayer.setSourceChecked(view, 3 * 128 + 64, 5 * 128 + 64, false, -1149219736);
			// Two cycles of the three-frame sequence reach frame 1, whose sound is handled while
			// the source above is set.
			AnimationRunner.runAnimation(state, 1, EntryComparator.soundPlayer, (byte) 56);
			// Clearing the source after each cycle keeps a later sound from taking this entity's
			// position.
			EntryComparator.soundPlayer.clearSourceChecked(441612999);
		}
	}

	@Test
	public void frameSoundIsQueuedAndPosted() {
		stepEntity();
		// One event for two cycles, because only frame 1 carries a sound.
		assertEquals(1, played.size());
		AreaSoundEffectPlayed event = played.get(0);
		assertEquals(42, event.getSoundId());
		assertEquals(3, event.getSceneX());
		assertEquals(5, event.getSceneY());
		assertEquals(5, event.getRange());
		assertEquals(0, event.getDelay());
		// One entry, although the sound's count byte is 2: the count is kept inside the entry, as
		// the last assertion shows, not as repeated entries.
		assertEquals(1, SoundQueue.getSizeStatic(queue, 0));
		CopyableState entry = queue.getEntry(0, (byte) 0);
		// As the queue's player reads it back: the view, the sound, tile and range, the play count.
		assertEquals(9, entry.id * 114503389);
		assertEquals(42, entry.width * -2113006243);
		// Tile and range pack into one int: 3 << 16 | 5 << 8 | 5 = 196608 + 1280 + 5 = 197893.
		assertEquals(3 << 16 | 5 << 8 | 5, entry.depth * 719432985);
		assertEquals(3, entry.height * -2004320807);
		assertEquals(2, entry.offsetX * -1875682033);
	}

	@Test
	public void consumedSoundIsDropped() {
		consume = true;
		stepEntity();
		assertEquals(1, played.size());
		// The event still reached the subscriber, but consuming it kept the sound out of the
		// queue.
		assertEquals(0, SoundQueue.getSizeStatic(queue, 0));
	}

	@Test
	public void savedPreferencesKeepTheSoundVolumes() {
		// The client's preferences, as the client holds them from its start.
		MathUtils4.preferences = preferences;
		// Area-sound volume 0 is the setting the loaded copy must keep, so that the last part sees
		// area sounds muted.
		preferences.setAreaSoundEffectVolume(0);
		preferences.setSoundEffectVolume(40);
		VolumePreferences.setEffectsVolumeStatic(preferences, 60);
		preferences.putSettingSimple("width", 800);
		// What saveSettings writes to the preferences file and loadSettings reads back.
		PacketBuffer saved = VolumePreferences.getSettingsBuffer(preferences, 0);
		// Only the written part of the buffer is copied; offset, read through its multiplier, is
		// the count of bytes written.
		VolumePreferences loaded = new VolumePreferences(new PacketBuffer(Arrays.copyOf(saved.data, saved.offset * -2108739579)));
		// The loaded copy returns the sound-effect volume 40 through getSpan(0) and the effects
		// volume 60 through getLength.
		assertEquals(40, loaded.getSpan(0));
		assertEquals(800, loaded.getWidth());
		assertEquals(60, loaded.getLength());

		// Area sounds stay muted: nothing is queued or posted.
		EntryComparator.soundPlayer = new SoundPlayer(queue = new SoundQueue(loaded));
		stepEntity();
		// Unlike a consumed sound, a muted one is not even posted to the host.
		assertEquals(0, played.size());
		assertEquals(0, SoundQueue.getSizeStatic(queue, 0));
	}
}
