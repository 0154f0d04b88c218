/*
 * Opens the menu on the man and picks Attack, then waits for each stage of a fight the server
 * runs, in order. First a projectile, then both facing each other while the player attacks, then a
 * hit splat with the health bar and Attack experience. Last come the death animation, the NPC
 * leaving the table and its return under the same index.
 */
package unnamed;

import com.example.essentialsplus.helpers.combat.Attacking;
import gameserver.content.CombatContent;
import net.runelite.api.Skill;
import org.junit.Test;

/**
 * Attack on an NPC's menu: the player fights it (a projectile, both turned to each other, the hit
 * splats and the health bar, Attack experience) until its death; it goes and comes back.
 */
public class NpcFightTest extends NpcSession {
	@Test
	public void attackFightsTheNpcToItsDeathAndItComesBack() throws Exception {
		NpcEntity man = npc("Man");
		// The index is read before the fight so that the man can be looked up again after he is
		// removed.
		int index = man.index * -619802307;
		openMenuOn(man);
		choose("Attack");
		GameFixture.await(() -> ClientState2.world.projectiles.first() != null, "a projectile at the man");
		GameFixture.await(() -> man.getInteracting() == client.localPlayer && client.localPlayer.getInteracting() == man
				&& Attacking.isPlayerAttacking(this.fixture.game, null)
				&& Math.abs((man.getCurrentOrientation() - client.localPlayer.getCurrentOrientation() & 2047) - 1024) <= 1, "the man and the player facing each other");
		GameFixture.await(() -> !man.hitSplatList.isEmpty() && !man.healthBarList.isEmpty(), "a hit splat and the health bar on the man");
		GameFixture.await(() -> this.fixture.game.getSkillExperience(Skill.ATTACK) > 0, "attack experience");
		GameFixture.await(() -> man.isDead() && man.getAnimation() == CombatContent.deathSequence, "the man's death");
		GameFixture.await(() -> ClientState2.world.npcs.findNode(index) == null, "the man gone");
		GameFixture.await(() -> ClientState2.world.npcs.findNode(index) != null, "the man back");
	}
}
