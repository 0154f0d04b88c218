// Stand-in for the game's server (its cache content): what a fight with an NPC shows.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The content of a fight: the sequences the player's attack (with its sound) and the NPC's death
 * play (config group 12, PluginContent.sequence); the graphics of the projectile and of its impact
 * (config group 13, SpotAnimDefinition's layout: 2 the sequence, no model), the impact playing a short
 * sequence so that it lasts; and the hit splat (config group 32, HitSplatDefinition's layout): the default font in white over a red disc,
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
	/** The tiles within which the attack's sound is heard (SoundContent.attack, on its second frame). */
	static final int ATTACK_SOUND_RANGE = 10;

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
		attackSequence = PluginContent.sequence(content, 2, 20, false, SoundContent.attack, ATTACK_SOUND_RANGE);
		deathSequence = PluginContent.sequence(content, 3, 30, false);
		impactSequence = PluginContent.sequence(content, 2, 15, false);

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
}
