// Stand-in for the game's server: an NPC of a session's world.
package gameserver.session;

import gameserver.content.Definitions;
import gameserver.content.Region;
import java.util.Random;

/**
 * An NPC: its index, its type, where it stands and where it was placed, the step it took this tick
 * (a direction in the client's order, -1 for none) and the way it faces. Now and then it takes a
 * step in a random direction, staying within WANDER tiles of where it was placed.
 */
final class Npc
{
	/** The tile steps of the client's directions (Actor2.STEP_X and STEP_Y). */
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

	Npc(int index, Definitions.Npc type, int x, int y)
	{
		this.index = index;
		this.type = type;
		this.homeX = this.x = x;
		this.homeY = this.y = y;
	}

	/** One tick: one time in four a step in a random direction, if it stays near home. */
	void tick(Random random)
	{
		direction = -1;
		if (random.nextInt(4) != 0)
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
