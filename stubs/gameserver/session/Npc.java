// Stand-in for the game's server: an NPC of a session's world.
package gameserver.session;

import gameserver.content.Definitions;
import gameserver.content.Region;
import java.util.Random;

/**
 * An NPC: its index, its type, where it stands and where it was placed, the step it took this tick
 * (a direction in the client's order, -1 for none) and the way it faces, its hitpoints, and what
 * the next NPC update carries besides (a sequence, a face target, a hit). Now and then it takes a
 * step in a random direction, staying within WANDER tiles of where it was placed, unless a player
 * deals with it or it is dead.
 */
final class Npc
{
	/** The tile steps of the client's directions (NpcEntity.STEP_X and STEP_Y). */
	static final int[] STEP_X = {-1, 0, 1, -1, 1, -1, 0, 1};
	static final int[] STEP_Y = {-1, -1, -1, 0, 0, 1, 1, 1};
	static final int WANDER = 4;

	final int index;
	final Definitions.Npc type;
	final int homeX;
	final int homeY;
	int x;
	int y;
	int direction = -1;
	int facing = 6;
	int hitpoints;
	/** Whether a player talks to it or fights it; the ticks since it died; whether it is gone from the world. */
	boolean busy;
	int deadTicks;
	boolean gone;
	/** The next update's sequence (-1: none), face target (the index and table; null: none) and damage dealt (-1: none). */
	int animation = -1;
	int[] face;
	int damage = -1;

	Npc(int index, Definitions.Npc type, int x, int y)
	{
		this.index = index;
		this.type = type;
		this.homeX = this.x = x;
		this.homeY = this.y = y;
		this.hitpoints = type.hitpoints;
	}

	/** One tick: one time in four a step in a random direction, if it stays near home (not while busy or dead). */
	void tick(Random random)
	{
		direction = -1;
		if (busy || hitpoints == 0 || random.nextInt(4) != 0)
		{
			return;
		}
		int step = random.nextInt(8);
		int toX = x + STEP_X[step];
		int toY = y + STEP_Y[step];
		if (Math.abs(toX - homeX) <= WANDER && Math.abs(toY - homeY) <= WANDER && Region.walkable(toX, toY))
		{
			x = toX;
			y = toY;
			direction = facing = step;
		}
	}

	/** The direction of a step from (x, y) towards (toX, toY), -1 when there is none. */
	static int directionTowards(int x, int y, int toX, int toY)
	{
		int dx = Integer.signum(toX - x);
		int dy = Integer.signum(toY - y);
		for (int direction = 0; direction < 8; direction++)
		{
			if (STEP_X[direction] == dx && STEP_Y[direction] == dy)
			{
				return direction;
			}
		}
		return -1;
	}
}
