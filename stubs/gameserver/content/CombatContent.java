// Stand-in for the game's server (its cache content): what a fight with an NPC shows.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The content of a fight: the sequences the player's attack and the NPC's death play (config group
 * 12, as PluginContent's use sequence: frames of one frame set that moves nothing, on a skeleton of
 * no nodes); the graphics of the projectile and of its impact (config group 13, CacheGroup's
 * layout: 2 the sequence, no model), the impact playing a short sequence so that it lasts; and the
 * hit splat (config group 32, TextDefinition's layout): the default font in white over a red disc,
 * the damage as its text, shown for HIT_CYCLES client cycles.
 */
public final class CombatContent
{
	static final int SPOT_ANIMS = 13;
	static final int HIT_SPLATS = 32;
	/** The hit splat and the health bar the fight shows (the client's default bar, 30 wide). */
	public static final int HIT_SPLAT = 0;
	public static final int HEALTH_BAR = 0;
	public static final int HEALTH_BAR_WIDTH = 30;
	static final int HIT_CYCLES = 70;

	/** The sequences and graphics: the next free ones when the content is built. */
	public static int attackSequence;
	public static int deathSequence;
	public static int impactSequence;
	public static int projectileGraphic;
	public static int impactGraphic;

	private CombatContent()
	{
	}

	static void build(CacheContent content)
	{
		int skeleton = content.nextGroup(Contents.SKELETONS);
		content.put(Contents.SKELETONS, skeleton, 0, new byte[] {0});
		int frames = content.nextGroup(Contents.ANIMATIONS);
		content.put(Contents.ANIMATIONS, frames, 0, new Packet().p2(skeleton).p1(0).toBytes());
		attackSequence = sequence(content, frames, 2, 20);
		deathSequence = sequence(content, frames, 3, 30);
		impactSequence = sequence(content, frames, 2, 15);

		projectileGraphic = content.nextFile(Contents.CONFIGS, SPOT_ANIMS);
		content.put(Contents.CONFIGS, SPOT_ANIMS, projectileGraphic, new byte[] {0});
		impactGraphic = content.nextFile(Contents.CONFIGS, SPOT_ANIMS);
		content.put(Contents.CONFIGS, SPOT_ANIMS, impactGraphic, new Packet().p1(2).p2(impactSequence).p1(0).toBytes());

		int disc = SpriteGroups.put(content, "hitsplat", SpriteGroups.disc(20, 0xb01010, 0x600000));
		// font (none: the default), colour, the four sprites (the disc in the middle), the text,
		// the cycles shown, no fade, no drift, the text's offset, no variants
		content.put(Contents.CONFIGS, HIT_SPLATS, HIT_SPLAT, new Packet().p2(65535).p1(0xff).p2(0xffff)
			.p2(65535).p2(65535).p2(disc).p2(65535).string("%1").p2(HIT_CYCLES).p2(65535)
			.p2(0).p2(0).p2(-3).p2(65535).toBytes());
	}

	/** Adds a sequence of frames of the frame set, each the given client cycles long, and returns its id. */
	static int sequence(CacheContent content, int frameSet, int frames, int length)
	{
		int id = content.nextFile(Contents.CONFIGS, PluginContent.SEQUENCES);
		// opcode 1: the frame lengths, the frames' files in their frame set, the frame set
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
		content.put(Contents.CONFIGS, PluginContent.SEQUENCES, id, sequence.p1(0).toBytes());
		return id;
	}
}
