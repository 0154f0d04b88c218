// Stand-in for the game's server (its cache content): what the plug-in's jobs read in a session.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;
import java.io.ByteArrayOutputStream;

/**
 * The content the plug-in's jobs need beside the session's: the varbits its potion timers read
 * (config group 14, VarbitDefinition's layout: the varp as a short, then the first and last bit) on
 * varps of their own; the bank (its interface, and on the top level a "Bank" button that opens it
 * and the layer over the game view it opens in); the sequence a player plays when it uses an item
 * (config group 12, AnimationSequence's opcode 1: the frame lengths in client cycles and the frame
 * ids), all of it one frame of a frame set that moves nothing, on a skeleton of no nodes (FrameSet's
 * and AnimData's layouts); and the sound the idle notifier plays (its default sound effect id): a
 * short tone, in the layout the client's Vorbis decoder reads (the sound effects archive's setup in
 * group 0, the sample in the sound's group).
 */
public final class PluginContent
{
	/** The config group of the sequences. */
	static final int SEQUENCES = 12;

	/** The varbits of the stamina effect (units of 10 ticks, and its flag) and of antifire (units of 30 ticks). */
	public static final int STAMINA = 24;
	public static final int STAMINA_ACTIVE = 25;
	public static final int ANTIFIRE = 3981;
	/** The varps they sit on: the next free ones when the content is built. */
	public static int staminaVarp;
	public static int antifireVarp;

	/** The bank: its group, its items layer (the host's draw hook names 12:12) and its close option. */
	public static final int BANK = 12;
	public static final int BANK_TITLE = 1;
	public static final int BANK_ITEMS = 12;
	/** The bank's item container, as the plug-in counts it. */
	public static final int BANK_CONTAINER = 95;
	/** The top level's "Bank" button, and the layer over the game view the bank opens in. */
	public static final int BANK_BUTTON = 8;
	public static final int BANK_LAYER = 9;

	/** The sequence played when an item is used: the next free one when the content is built. */
	public static int useSequence;
	/** Its frames: four of 50 client cycles (a second each). */
	static final int USE_FRAMES = 4;
	static final int USE_FRAME_LENGTH = 50;

	/** The idle notifier's sound: 8 000 samples of a tone. */
	public static final int IDLE_SOUND = 2277;
	static final int SAMPLE_RATE = 22050;
	static final int TONE_SAMPLES = 8000;
	/** The tone: the fourth coefficient of each 64-sample block. */
	static final int TONE = 1 << 3;

	private PluginContent()
	{
	}

	static void build(CacheContent content)
	{
		staminaVarp = Configs.varp(content);
		antifireVarp = Configs.varp(content);
		// stamina: bit 0 its flag, bits 1 to 10 its units; antifire: bits 0 to 9 its units
		Configs.varbit(content, STAMINA_ACTIVE, staminaVarp, 0, 0);
		Configs.varbit(content, STAMINA, staminaVarp, 1, 10);
		Configs.varbit(content, ANTIFIRE, antifireVarp, 0, 9);

		useSequence = sequence(content, USE_FRAMES, USE_FRAME_LENGTH, false);

		content.put(Contents.SOUND_EFFECTS, 0, 0, soundSetup());
		content.put(Contents.SOUND_EFFECTS, IDLE_SOUND, 0, tone());

		Interfaces.put(content, Interfaces.TOP, BANK_BUTTON, Interfaces.component(Interfaces.TEXT, 0, 553, 466, 190, 32, Interfaces.ROOT, "Bank", -1, "Bank"));
		Interfaces.put(content, Interfaces.TOP, BANK_LAYER, Interfaces.component(Interfaces.LAYER, 0, 4, 4, 512, 334, Interfaces.ROOT, "", -1));
		Interfaces.put(content, BANK, 0, Interfaces.component(Interfaces.LAYER, 0, 12, 12, 488, 310, Interfaces.NO_PARENT, "", -1));
		Interfaces.put(content, BANK, BANK_TITLE, Interfaces.component(Interfaces.TEXT, 0, 0, 0, 488, 24, 0, "Bank (click to close)", -1, "Close"));
		// a group's components have no gaps: the ones between the title and the items hold nothing
		for (int child = BANK_TITLE + 1; child < BANK_ITEMS; child++)
		{
			Interfaces.put(content, BANK, child, Interfaces.component(Interfaces.LAYER, 0, 0, 0, 0, 0, 0, "", -1));
		}
		Interfaces.put(content, BANK, BANK_ITEMS, Interfaces.component(Interfaces.LAYER, 0, 10, 30, 468, 270, 0, "", BANK_CONTAINER));
	}

	/**
	 * A sequence of frames of length client cycles each, all the one frame of a frame set that moves
	 * nothing, on a skeleton of no nodes; one that loops steps back over all its frames at the end
	 * (opcode 2). Returns its id, the next free one.
	 */
	public static int sequence(CacheContent content, int frames, int length, boolean loops)
	{
		return sequence(content, frames, length, loops, -1, 0);
	}

	/** A sequence as above whose second frame plays a sound (-1: none), heard within range tiles. */
	public static int sequence(CacheContent content, int frames, int length, boolean loops, int sound, int range)
	{
		int skeleton = content.nextGroup(Contents.SKELETONS);
		content.put(Contents.SKELETONS, skeleton, 0, new byte[] {0});
		int frameSet = content.nextGroup(Contents.ANIMATIONS);
		content.put(Contents.ANIMATIONS, frameSet, 0, new Packet().p2(skeleton).p1(0).toBytes());
		// opcode 1: the frame lengths, the frames' files in their frame set, the frame set
		int id = content.nextFile(Contents.CONFIGS, SEQUENCES);
		Packet sequence = new Packet().p1(1).p2(frames);
		for (int frame = 0; frame < frames; frame++)
		{
			sequence.p2(length);
		}
		for (int frame = 0; frame < frames; frame++)
		{
			sequence.p2(0);
		}
		for (int frame = 0; frame < frames; frame++)
		{
			sequence.p2(frameSet);
		}
		if (loops)
		{
			sequence.p1(2).p2(frames);
		}
		if (sound >= 0)
		{
			SoundContent.frameSound(sequence, 1, sound, range, 1);
		}
		content.put(Contents.CONFIGS, SEQUENCES, id, sequence.p1(0).toBytes());
		return id;
	}

	/**
	 * The decoder's setup: blocks of 64; one codebook (one dimension, entries 0 and 1 of one bit
	 * each, values 0 and 0.25); one time entry; a floor of type 1 with only its two end points over
	 * 0..32; a residue of type 1 over 0..32 in one partition and class, codebook 0 in pass 0; one
	 * mapping and one mode using them.
	 */
	static byte[] soundSetup()
	{
		return new Bits().put(6, 4).put(6, 4).put(0, 8)
			.put(0x564342, 24).put(1, 16).put(2, 24).put(0, 12).put(1, 4).put(0, 32).put(786 << 21 | 1, 32).put(0, 5).put(2, 2)
			.put(0, 6).put(0, 16)
			.put(0, 6).put(1, 16).put(0, 7).put(5, 4)
			.put(0, 6).put(1, 16).put(0, 24).put(32, 24).put(31, 24).put(0, 14).put(1, 4).put(0, 8)
			.put(0, 6).put(0, 44)
			.put(0, 6).put(0, 41).bytes();
	}

	/**
	 * The tone's sample: rate, sample count and loop start (three bytes each), loop end (an int),
	 * the packet count (three bytes), then each packet's length (255s while longer) and its bits:
	 * the floor flat at its top level, the residue 0.25 at the tone's coefficient.
	 */
	static byte[] tone()
	{
		int packets = TONE_SAMPLES / 32 + 1;
		byte[] packet = new Bits().put(0, 1).put(1, 1).put(255, 8).put(255, 8).put(0, 1).put(TONE, 32).bytes();
		Packet out = new Packet().p3(SAMPLE_RATE).p3(TONE_SAMPLES).p3(0).p4(TONE_SAMPLES).p3(packets);
		for (int i = 0; i < packets; i++)
		{
			out.p1(packet.length).bytes(packet);
		}
		return out.toBytes();
	}

	/** Bits written least significant first, as the client's Vorbis decoder reads them. */
	static final class Bits
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int count;

		Bits put(long value, int bits)
		{
			for (int i = 0; i < bits; i++)
			{
				current |= (int) (value >> i & 1) << count;
				if (++count == 8)
				{
					out.write(current);
					current = 0;
					count = 0;
				}
			}
			return this;
		}

		byte[] bytes()
		{
			if (count > 0)
			{
				out.write(current);
			}
			return out.toByteArray();
		}
	}
}
