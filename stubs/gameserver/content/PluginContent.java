// Stand-in for the game's server (its cache content): what the plug-in's jobs read in a session.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.io.ByteArrayOutputStream;

/**
 * The content the plug-in's jobs need beside the session's: the varbits its potion timers read
 * (config group 14, ObjectIndex's layout: the varp as a short, then the first and last bit) on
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
	static final int SEQUENCES = 12;
	/** The archives of frame sets and of skeletons. */
	static final int ANIMATIONS = 8;
	static final int SKELETONS = 10;
	static final int VARBITS = 14;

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

	/** The sound effects archive, and the idle notifier's sound: 8 000 samples of a tone. */
	static final int SOUND_EFFECTS = 0;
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
		staminaVarp = next(content, Configs.VARPS);
		content.put(Contents.CONFIGS, Configs.VARPS, staminaVarp, new byte[] {0});
		antifireVarp = staminaVarp + 1;
		content.put(Contents.CONFIGS, Configs.VARPS, antifireVarp, new byte[] {0});
		// stamina: bit 0 its flag, bits 1 to 10 its units; antifire: bits 0 to 9 its units
		content.put(Contents.CONFIGS, VARBITS, STAMINA_ACTIVE, new byte[] {(byte) (staminaVarp >> 8), (byte) staminaVarp, 0, 0});
		content.put(Contents.CONFIGS, VARBITS, STAMINA, new byte[] {(byte) (staminaVarp >> 8), (byte) staminaVarp, 1, 10});
		content.put(Contents.CONFIGS, VARBITS, ANTIFIRE, new byte[] {(byte) (antifireVarp >> 8), (byte) antifireVarp, 0, 9});

		int skeleton = content.groups(SKELETONS).isEmpty() ? 0 : content.groups(SKELETONS).lastKey() + 1;
		content.put(SKELETONS, skeleton, 0, new byte[] {0});
		int frames = content.groups(ANIMATIONS).isEmpty() ? 0 : content.groups(ANIMATIONS).lastKey() + 1;
		content.put(ANIMATIONS, frames, 0, new byte[] {(byte) (skeleton >> 8), (byte) skeleton, 0});
		useSequence = next(content, SEQUENCES);
		byte[] sequence = new byte[1 + 2 + USE_FRAMES * 6 + 1];
		sequence[0] = 1;
		sequence[2] = USE_FRAMES;
		for (int frame = 0; frame < USE_FRAMES; frame++)
		{
			sequence[4 + frame * 2] = USE_FRAME_LENGTH;
			sequence[3 + USE_FRAMES * 4 + frame * 2] = (byte) (frames >> 8);
			sequence[4 + USE_FRAMES * 4 + frame * 2] = (byte) frames;
		}
		content.put(Contents.CONFIGS, SEQUENCES, useSequence, sequence);

		content.put(SOUND_EFFECTS, 0, 0, soundSetup());
		content.put(SOUND_EFFECTS, IDLE_SOUND, 0, tone());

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

	/** The next free file of a config group. */
	static int next(CacheContent content, int group)
	{
		CacheContent.Group files = content.groups(Contents.CONFIGS).get(group);
		return files == null || files.files.isEmpty() ? 0 : files.files.lastKey() + 1;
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
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int value : new int[] {SAMPLE_RATE, TONE_SAMPLES, 0})
		{
			out.writeBytes(new byte[] {(byte) (value >> 16), (byte) (value >> 8), (byte) value});
		}
		out.writeBytes(new byte[] {0, 0, (byte) (TONE_SAMPLES >> 8), (byte) TONE_SAMPLES, 0, (byte) (packets >> 8), (byte) packets});
		for (int i = 0; i < packets; i++)
		{
			out.write(packet.length);
			out.writeBytes(packet);
		}
		return out.toByteArray();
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
