// Stand-in for the game's server (its cache content): the session's sound effects and songs.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;
import java.util.Arrays;

/**
 * The sounds the session plays: synthesized effects for eating, drinking and an attack, and the
 * cow's ambient sound (a low hum that loops) and steps, in the sound effects archive in the layout
 * the client's SynthesizedSound reads (a group of two files: the record of its instruments, and
 * its loop span); the cow's definition names its ambient sound (NpcDefinition's tag 31) and its walk,
 * a sequence whose frame plays the step (frameSound); and the songs of the two parts of the
 * region, the sand square where the paths cross and the fields around it. Each effect's id is the
 * next free group when the content is built.
 */
public final class SoundContent
{
	/** The wave forms of SynthesizedSound's instruments (SoundSynth.sampleWaveform). */
	static final int SQUARE = 1;
	static final int TRIANGLE = 2;
	static final int SAW = 3;
	static final int NOISE = 4;
	/** A curve at its top all along, one at a third, and one that rises fast and dies away. */
	static final int[] FLAT = {0, 65535, 65535, 65535};
	static final int[] LOW = {0, 20000, 65535, 20000};
	static final int[] PLUCK = {0, 0, 6000, 65535, 65535, 0};

	public static int eat;
	public static int drink;
	public static int attack;
	public static int cowHum;
	public static int cowStep;
	/** The cow's walk: a step of 30 client cycles (a tile's walk) whose thud is heard within 8 tiles. */
	static final int STEP_CYCLES = 30;
	static final int STEP_RANGE = 8;
	/** The cow's hum is heard within 20 tiles (across and along, added), at full volume within 2. */
	static final int HUM_RANGE = 20;
	static final int HUM_FULL = 2;

	/** The songs of the parts of the region: the crossing, then the fields. */
	public static final String[] SONGS = {"Crossing", "Fields"};

	private SoundContent()
	{
	}

	static void build(CacheContent content)
	{
		// two bites: noise through a resonance at 1.2 kHz
		byte[] crunch = resonance(1200, 13107, 9000);
		eat = effect(content, 0, 0, instrument(NOISE, 300, 300, FLAT, PLUCK, crunch, 120, 0),
			instrument(NOISE, 300, 300, FLAT, PLUCK, crunch, 120, 180));
		// two gulps: a triangle falling from 420 to 180 Hz
		int[] falling = {0, 65535, 65535, 0};
		drink = effect(content, 0, 0, instrument(TRIANGLE, 180, 420, falling, PLUCK, NO_FILTER, 200, 0),
			instrument(TRIANGLE, 180, 420, falling, PLUCK, NO_FILTER, 200, 260));
		// a swing: a sawtooth sweeping down, and noise
		attack = effect(content, 0, 0, instrument(SAW, 90, 600, falling, PLUCK, NO_FILTER, 180, 0),
			instrument(NOISE, 500, 500, FLAT, PLUCK, resonance(2500, 13107, 10000), 150, 20));
		// the hum, looped whole
		cowHum = effect(content, 0, 1000, instrument(SQUARE, 110, 110, FLAT, LOW, NO_FILTER, 1000, 0));
		// a hoof's thud: noise through a resonance at 150 Hz
		cowStep = effect(content, 0, 0, instrument(NOISE, 200, 200, FLAT, PLUCK, resonance(150, 6554, 7000), 90, 0));
		cowWalk(content);
		ambientSound(content, Definitions.COW, cowHum, HUM_RANGE, HUM_FULL);

		Songs.put(content, SONGS[0], Songs.midi(60, 64, 67, 72, 67, 64));
		Songs.put(content, SONGS[1], Songs.midi(57, 60, 64, 62, 60, 55));
	}

	/** The part of the region a tile is in: 0 the sand square where the paths cross, 1 the fields. */
	public static int part(int x, int y)
	{
		return Math.abs(x - Region.BASE_X - Region.PATH) <= Region.SQUARE && Math.abs(y - Region.BASE_Y - Region.PATH) <= Region.SQUARE ? 0 : 1;
	}

	/**
	 * Gives a sequence its frame sound as the client's sequence reader takes it (AnimationSequence's
	 * opcode 14: a count, then for each the frame entered and its sound: the effect, the range in
	 * tiles (0: heard wherever it plays), a weight, the range at full volume, the plays); put it
	 * before the sequence's closing 0.
	 */
	public static Packet frameSound(Packet sequence, int frame, int sound, int range, int full)
	{
		return sequence.p1(14).p2(1).p2(frame).p2(sound).p1(range).p1(1).p1(full).p1(1);
	}

	/** A filter with no stages: the instrument as it is. */
	static final byte[] NO_FILTER = {0};

	/**
	 * A filter of one resonance (two poles) at a frequency in Hz, its sharpness and the whole
	 * filter's attenuation (in 1/655.36 and 1/327.68 dB, as FloorCurve reads them), the same all
	 * along: no second stage, so no curve between them.
	 */
	static byte[] resonance(int hz, int sharpness, int attenuation)
	{
		int octaves = (int) Math.round(Math.log(hz / 32.703197) / Math.log(2) * 8192);
		return new Packet().p1(0x01).p2(attenuation).p2(attenuation).p1(0).p2(octaves).p2(sharpness).toBytes();
	}

	/**
	 * An instrument: its wave form, its pitch from low to high Hz along a curve, its volume's curve
	 * (curves as pairs of a place in the instrument, 0 to 65535, and a level, 0 to 65535), its
	 * filter, its length and where it starts, in milliseconds.
	 */
	static byte[] instrument(int form, int low, int high, int[] pitch, int[] volume, byte[] filter, int length, int start)
	{
		Packet out = new Packet().p1(form).p3(low).p3(high);
		curve(out, pitch);
		curve(out, volume);
		return out.bytes(filter).p2(length).p2(start).toBytes();
	}

	static void curve(Packet out, int[] points)
	{
		out.p1(points.length / 2);
		Arrays.stream(points).forEach(out::p2);
	}

	/** Puts an effect of these instruments, with its loop span, into the next free group; returns its id. */
	static int effect(CacheContent content, int loopStart, int loopEnd, byte[]... instruments)
	{
		Packet record = new Packet().p1(instruments.length);
		for (byte[] instrument : instruments)
		{
			record.bytes(instrument);
		}
		int id = content.nextGroup(Contents.SOUND_EFFECTS);
		content.put(Contents.SOUND_EFFECTS, id, 0, record.toBytes());
		content.put(Contents.SOUND_EFFECTS, id, 1, new Packet().p2(loopStart).p2(loopEnd).toBytes());
		return id;
	}

	/**
	 * The cow's walk sequence (PluginContent.sequence): two frames of half a step each, the second
	 * playing the step's sound.
	 */
	static void cowWalk(CacheContent content)
	{
		int walk = PluginContent.sequence(content, 2, STEP_CYCLES / 2, false, cowStep, STEP_RANGE);
		// NpcDefinition's tag 5: the walk sequence
		define(content, Definitions.COW, new Packet().p1(5).p2(walk));
	}

	/** Gives an NPC's definition its ambient sound: NpcDefinition's tag 31. */
	static void ambientSound(CacheContent content, Definitions.Npc npc, int sound, int range, int full)
	{
		define(content, npc, new Packet().p1(31).p2(sound).p1(range).p1(full));
	}

	/** Adds fields to an NPC's definition, before its closing 0. */
	static void define(CacheContent content, Definitions.Npc npc, Packet fields)
	{
		byte[] definition = content.groups(Contents.CONFIGS).get(Definitions.NPC_GROUP).files.get(npc.id);
		Packet out = new Packet().bytes(Arrays.copyOf(definition, definition.length - 1)).bytes(fields.toBytes());
		content.put(Contents.CONFIGS, Definitions.NPC_GROUP, npc.id, out.p1(0).toBytes());
	}
}
