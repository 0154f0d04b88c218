/*
 * Pairs a costs grid with a distances grid of the same dimensions, plus two parallel int queues
 * and head and tail indexes. Every accessor returns the live arrays, so callers write directly
 * into this grid's storage. The reset methods zero every cost and refill every distance. resetAll,
 * resetAllAlt and resetCosts use 99999999, while resetDistances and resetDistancesToMax write
 * other constants. head, tail and queueCapacity are stored through multipliers, so code touching
 * them must use the setter and getter constants shown here.
 */
package unnamed;

public class PathGrid
{
	final int[] queueX;
	final int[][] distances;
	final int[] queueY;
	int head;
	final int queueCapacity;
	int tail;
	final int[][] costs;
	static boolean debugEnabled;
	static final int SEARCH_LIMIT = 95;

	int getTailValue(int i)
	{
		try
		{
			return tail * -653325445;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ag(" + ')'));
		}
	}

	void resetCosts(int i)
	{
		try
		{
			// i must equal 316377566. Otherwise the call throws IllegalStateException on the first
			// row of a non-empty grid.
			for (int row = 0; row < costs.length; row++)
			{
				if (i != 316377566)
					throw new IllegalStateException();
				for (int col = 0; col < costs[row].length; col++)
				{
					if (i != 316377566)
						return;
					costs[row][col] = 0;
					distances[row][col] = 99999999;
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ax(" + ')'));
		}
	}

	void setHead(int i, int j, byte byte0)
	{
		try
		{
			// Sets head and tail together, so they always change as a pair. setHeadAlt,
			// setHeadPair and setHeadStatic write the same values.
			head = -204224153 * i;
			tail = j * 591338419;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ao(" + ')'));
		}
	}

	/**
	 * Returns the number of rows, the first dimension of costs, and getHeight returns that same
	 * value. getRowLength gives the column count instead.
	 */
	int getWidth()
	{
		return costs.length;
	}

	int[] getQueueY(byte byte0)
	{
		try
		{
			return queueY;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.am(" + ')'));
		}
	}

	int getQueueCapacity(int i)
	{
		try
		{
			return queueCapacity * -1650291743;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ay(" + ')'));
		}
	}

	public static void setFlag(VolumePreferences volumesettings, boolean value)
	{
		if (volumesettings == null)
			volumesettings.getAreaVolumeRaw();
		// Stores the flag and then calls PathTarget.markDirty so the change is picked up.
		volumesettings.rememberLogin = value;
		PathTarget.markDirty(-1735565954);
	}

	int[][] getCosts(int i)
	{
		try
		{
			return costs;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.as(" + ')'));
		}
	}

	PathGrid(int i, int j)
	{
		costs = new int[i][j];
		distances = new int[i][j];
		// Each queue is sized from a quarter of the cell count, using integer division, so a 10 by
		// 10 grid passes 25 to SizeUtil.roundUpPow2.
		int size = SizeUtil.roundUpPow2(j * i / 4, -1759037161);
		queueY = new int[size];
		queueX = new int[size];
		// Stores the size minus one rather than the size itself.
		queueCapacity = -1211434975 * (size - 1);
	}

	int[] getQueueX(int i)
	{
		try
		{
			return queueX;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.av(" + ')'));
		}
	}

	int getCostsLength(byte byte0)
	{
		try
		{
			return costs.length;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.al(" + ')'));
		}
	}

	void resetAll()
	{
		for (int i = 0; i < costs.length; i++)
		{
			for (int j = 0; j < costs[i].length; j++)
			{
				costs[i][j] = 0;
				distances[i][j] = 99999999;
			}
		}
	}

	void resetAllAlt()
	{
		for (int i = 0; i < costs.length; i++)
		{
			for (int j = 0; j < costs[i].length; j++)
			{
				costs[i][j] = 0;
				distances[i][j] = 99999999;
			}
		}
	}

	void setHeadAlt(int i, int j)
	{
		head = -204224153 * i;
		tail = j * 591338419;
	}

	void setHeadPair(int i, int j)
	{
		head = -204224153 * i;
		tail = j * 591338419;
	}

	int[][] getCostsArray()
	{
		return costs;
	}

	int getHead()
	{
		return 1272332887 * head;
	}

	public static int getHeadStatic(PathGrid pathgrid, byte byte0)
	{
		if (pathgrid == null)
			return pathgrid.getDistancesLength(byte0);
		try
		{
			return 1272332887 * pathgrid.head;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ai(" + ')'));
		}
	}

	int[][] getDistances()
	{
		return distances;
	}

	int getTail()
	{
		return tail * -653325445;
	}

	int getHeight()
	{
		return costs.length;
	}

	int getTailAlt()
	{
		return tail * -653325445;
	}

	public static void resetDistances(PathGrid pathgrid)
	{
		if (pathgrid == null)
			pathgrid.resetDistancesToMax();
		else
		{
			for (int i = 0; i < pathgrid.costs.length; i++)
			{
				for (int j = 0; j < pathgrid.costs[i].length; j++)
				{
					pathgrid.costs[i][j] = 0;
					// Unlike resetAll, this fills each distance with -1740890448.
					pathgrid.distances[i][j] = -1740890448;
				}
			}
		}
	}

	public static void setHeadStatic(PathGrid pathgrid, int i, int j)
	{
		if (pathgrid == null)
			pathgrid.getCosts(i);
		pathgrid.head = -204224153 * i;
		pathgrid.tail = j * 591338419;
	}

	int getWidthAlt()
	{
		return costs.length;
	}

	int[][] getDistancesAlt(short i)
	{
		try
		{
			return distances;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ad(" + ')'));
		}
	}

	int getTailLast()
	{
		return tail * -653325445;
	}

	int[][] getDistancesArray()
	{
		return distances;
	}

	int getRowLength(byte byte0)
	{
		try
		{
			// Reads the length of row 0, so a grid created with zero rows throws here, and the
			// failure is wrapped.
			return costs[0].length;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.au(" + ')'));
		}
	}

	void resetDistancesToMax()
	{
		for (int i = 0; i < costs.length; i++)
		{
			for (int j = 0; j < costs[i].length; j++)
			{
				costs[i][j] = 0;
				// Fills each distance with 1222550370, which differs from the value used by
				// resetAll.
				distances[i][j] = 1222550370;
			}
		}
	}

	int[][] getDistancesCopy()
	{
		return distances;
	}

	int[] getQueueYArray()
	{
		return queueY;
	}

	int[][] getCostsCopy()
	{
		return costs;
	}

	int[] getQueueXArray()
	{
		return queueX;
	}

	int getQueueCapacityValue()
	{
		return queueCapacity * -1650291743;
	}

	int getQueueCapacityAlt()
	{
		return queueCapacity * -1650291743;
	}

	static void enqueueRoute(Sprite sprite, int middle, int low, int high, int guard)
	{
		// For example, high 1, middle 2 and low 3 give 65536 + 512 + 3 = 66051. The middle and low
		// values only stay separate when each is below 256. The size passed to the cache is four
		// per pixel.
		try
		{
			// Key packs the three values into one int, high bits first
			WorldMap.tileCache.put(sprite, high << 16 | middle << 8 | low, sprite.pixels.length * 4);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.ax(" + ')'));
		}
	}

	int getDistancesLength(byte byte0)
	{
		try
		{
			return distances.length;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gn.al(" + ')'));
		}
	}
}
