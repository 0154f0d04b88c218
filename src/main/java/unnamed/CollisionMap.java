/*
 * Holds an area read from a PacketBuffer and answers containment and coordinate-translation
 * queries against it. Each read method takes two ints and then eight unsigned shorts in one fixed
 * field order, and then calls the empty onLoaded hook. Every field is stored after one
 * multiplication and multiplied by another constant at each use, so new code must use the same
 * constants as the existing lines. The three-argument tests check i against [baseX, baseX + sizeX)
 * and check j and k shifted right by 6 against inclusive ranges. The two-argument tests check both
 * shifted values against the minFlag/maxFlag ranges, and the translation methods return null
 * whenever their test fails.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class CollisionMap implements TileGrid
{
	int maxBlockY;
	int baseX;
	int baseY;
	int maxBlockX;
	int maxBlockZ;
	int maxFlagY;
	int minFlagX;
	int minFlagY;
	int maxFlagX;
	public static final int BLOCKED_FLAG = 0x1000000;
	static final int TILE_MASK = 15;
	int sizeX;
	public static Archive3 sharedInstance;

	@Override
	public void clampBounds(Bounds bounds, byte byte0)
	{
		try
		{
			// Each edge of bounds is moved outward only. A start edge beyond this area's minimum
			// is replaced from minFlagX or minFlagY, and an end edge short of its maximum is
			// replaced from maxFlagX or maxBlockY. byte0 must be 8. An X edge that needs changing
			// then throws IllegalStateException, while a startY change instead returns early,
			// leaving any X edits already made in place.
			if (bounds.startX * 657317355 > -1681850289 * minFlagX)
			{
				if (byte0 != 8)
					throw new IllegalStateException();
				bounds.startX = -938640851 * minFlagX;
			}
			if (bounds.endX * 708736655 < 1255671869 * maxFlagX)
			{
				if (byte0 != 8)
					throw new IllegalStateException();
				bounds.endX = maxFlagX * 75356787;
			}
			if (bounds.startY * -1031005185 > -919993471 * minFlagY)
			{
				if (byte0 != 8)
					return;
				bounds.startY = minFlagY * -690495361;
			}
			if (-1483888077 * bounds.endY < 1597158417 * maxBlockY)
				bounds.endY = maxBlockY * -2052461397;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.ax(" + ')'));
		}
	}

	/**
	 * Negates the first negateCount values and swaps the first swapCount pairs, then calls
	 * Definition.finish. Running these two loops twice restores the arrays, because negating twice
	 * and swapping twice both undo themselves.
	 */
	public static void flipCollisionData(Definition definition)
	{
		if (definition == null)
			definition.validate();
		for (int i = 0; i < definition.negateCount; i++)
			definition.negateValues[i] = -definition.negateValues[i];
		for (int j = 0; j < definition.swapCount; j++)
		{
			int swap = definition.swapFirst[j];
			definition.swapFirst[j] = definition.swapSecond[j];
			definition.swapSecond[j] = swap;
		}
		Definition.finish(definition);
	}

	@Override
	public void readSettings(PacketBuffer packetbuffer)
	{
		// The order of reads must match the stream: baseX and sizeX as ints, then the eight fields
		// as unsigned shorts. readLegacySettings, readConfig and readLegacyConfig read the same
		// layout.
		baseX = packetbuffer.readInt(1249636888) * 1634505673;
		sizeX = packetbuffer.readInt(1967519923) * -2125420775;
		baseY = packetbuffer.readUnsignedShort(-284563019) * -967448061;
		maxBlockX = packetbuffer.readUnsignedShort(-284563019) * 786582433;
		maxBlockZ = packetbuffer.readUnsignedShort(-284563019) * -1382970383;
		maxFlagY = packetbuffer.readUnsignedShort(-284563019) * -638942239;
		minFlagX = packetbuffer.readUnsignedShort(-284563019) * -1579805009;
		minFlagY = packetbuffer.readUnsignedShort(-284563019) * -1040040831;
		maxFlagX = packetbuffer.readUnsignedShort(-284563019) * 2146881301;
		maxBlockY = packetbuffer.readUnsignedShort(-284563019) * -1131889423;
		onLoaded(-2035417278);
	}

	@Override
	public boolean isPassable(int i, int j, int k, int guard)
	{
		try
		{
			// i is compared directly, while j and k are compared after >> 6, which is a floor
			// division by 64. For example, j = 200 is checked as 3 against [baseY, maxBlockZ], and
			// k is checked against [maxBlockX, maxFlagY]. guard must be below 339153727 whenever a
			// check passes.
			if (i >= baseX * -673974663)
			{
				if (guard >= 339153727)
					throw new IllegalStateException();
				if (i < sizeX * -262683351 + baseX * -673974663)
				{
					if (j >> 6 >= baseY * -408317781)
					{
						if (guard >= 339153727)
							throw new IllegalStateException();
						if (j >> 6 <= -1120271087 * maxBlockZ)
						{
							if (guard >= 339153727)
								throw new IllegalStateException();
							if (k >> 6 >= maxBlockX * -83732383)
							{
								if (guard >= 339153727)
									throw new IllegalStateException();
								if (k >> 6 <= maxFlagY * 23396385)
								{
									if (guard >= 339153727)
										throw new IllegalStateException();
									return true;
								}
							}
						}
					}
					return false;
				}
			}
			return false;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.ao(" + ')'));
		}
	}

	@Override
	public boolean isInsideTileArea(int i, int j, byte byte0)
	{
		try
		{
			// Both coordinates are compared in blocks of 64 against inclusive ranges, x against
			// [minFlagX, maxFlagX] and y against [minFlagY, maxBlockY]. byte0 equal to 9 throws
			// once the first check passes.
			if (i >> 6 >= minFlagX * -1681850289)
			{
				if (byte0 == 9)
					throw new IllegalStateException();
				if (i >> 6 <= 1255671869 * maxFlagX)
				{
					if (byte0 == 9)
						throw new IllegalStateException();
					if (j >> 6 >= minFlagY * -919993471)
					{
						if (byte0 == 9)
							throw new IllegalStateException();
						if (j >> 6 <= 1597158417 * maxBlockY)
						{
							if (byte0 == 9)
								throw new IllegalStateException();
							return true;
						}
					}
				}
			}
			return false;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.ai(" + ')'));
		}
	}

	@Override
	public void readLegacySettings(PacketBuffer packetbuffer)
	{
		baseX = packetbuffer.readInt(2083088774) * 1634505673;
		sizeX = packetbuffer.readInt(1572829514) * -2125420775;
		baseY = packetbuffer.readUnsignedShort(-284563019) * -967448061;
		maxBlockX = packetbuffer.readUnsignedShort(-284563019) * 786582433;
		maxBlockZ = packetbuffer.readUnsignedShort(-284563019) * -1382970383;
		maxFlagY = packetbuffer.readUnsignedShort(-284563019) * -638942239;
		minFlagX = packetbuffer.readUnsignedShort(-284563019) * -1579805009;
		minFlagY = packetbuffer.readUnsignedShort(-284563019) * -1040040831;
		maxFlagX = packetbuffer.readUnsignedShort(-284563019) * 2146881301;
		maxBlockY = packetbuffer.readUnsignedShort(-284563019) * -1131889423;
		onLoaded(1136380855);
	}

	@Override
	public Position2 findNearbyTile(int i, int j, int guard)
	{
		try
		{
			if (!isInsideTileArea(i, j, (byte)1))
			{
				if (guard <= 1109069439)
					throw new IllegalStateException();
				return null;
			}
			// The offsets added here are the exact negations of the ones getOffsetPosition adds,
			// so the two methods translate in opposite directions between the same pair of
			// coordinate spaces.
			int localX = (-362534208 * baseY - -264236096 * minFlagX + i);
			int localY = (-1063905216 * maxBlockX - minFlagY * 1249960000 + j);
			// baseX is passed through as the first value of the Position2.
			return new Position2(baseX * -673974663, localX, localY);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.al(" + ')'));
		}
	}

	@Override
	public int[] getOffsetPosition(int i, int j, int k, int guard)
	{
		try
		{
			// i only decides whether the point counts as inside. The returned pair is j and k
			// shifted by constant offsets built from minFlagX, baseY, minFlagY and maxBlockX.
			if (!isPassable(i, j, k, -462605058))
			{
				if (guard == -1509537725)
					throw new IllegalStateException();
				return null;
			}
			int[] is = new int[2];
			is[0] = j + (minFlagX * -264236096 - baseY * -362534208);
			is[1] = 1249960000 * minFlagY - (maxBlockX * -1063905216) + k;
			return is;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.ag(" + ')'));
		}
	}

	/**
	 * Called at the end of every read method and does nothing here, so per-load work can be added
	 * in one place.
	 */
	void onLoaded(int i)
	{
		try
		{
			return;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.as(" + ')'));
		}
	}

	@Override
	public void clampHeader(Bounds bounds)
	{
		// Same outward clamping as clampBounds, but without the byte0 check, so all four edges are
		// always considered.
		if (bounds.startX * 657317355 > -1681850289 * minFlagX)
			bounds.startX = -938640851 * minFlagX;
		if (bounds.endX * 708736655 < 1255671869 * maxFlagX)
			bounds.endX = maxFlagX * 75356787;
		if (bounds.startY * -1031005185 > -919993471 * minFlagY)
			bounds.startY = minFlagY * -690495361;
		if (-1483888077 * bounds.endY < 1597158417 * maxBlockY)
			bounds.endY = maxBlockY * -2052461397;
	}

	@Override
	public void clampHeaderAlt(Bounds bounds)
	{
		if (bounds.startX * 657317355 > -1681850289 * minFlagX)
			bounds.startX = -938640851 * minFlagX;
		if (bounds.endX * 708736655 < 1255671869 * maxFlagX)
			bounds.endX = maxFlagX * 75356787;
		if (bounds.startY * -1031005185 > -919993471 * minFlagY)
			bounds.startY = minFlagY * -690495361;
		if (-1483888077 * bounds.endY < 1597158417 * maxBlockY)
			bounds.endY = maxBlockY * -2052461397;
	}

	@Override
	public boolean isWithinRegion(int i, int j, int k)
	{
		// Same test as isPassable without the guard checks. isInRegion below is identical.
		if (i < baseX * -673974663)
			return false;
		if (i >= -673974663 * baseX + sizeX * -262683351)
			return false;
		if (j >> 6 < baseY * -408317781)
			return false;
		if (j >> 6 > -1120271087 * maxBlockZ)
			return false;
		if (k >> 6 < maxBlockX * -83732383)
			return false;
		if (k >> 6 > maxFlagY * 23396385)
			return false;
		return true;
	}

	public static void onWindowClosing(client skilldata, WindowEvent windowevent)
	{
		if (skilldata == null)
			skilldata.reset();
	}

	@Override
	public boolean isInRegion(int i, int j, int k)
	{
		if (i < baseX * -673974663)
			return false;
		if (i >= -673974663 * baseX + sizeX * -262683351)
			return false;
		if (j >> 6 < baseY * -408317781)
			return false;
		if (j >> 6 > -1120271087 * maxBlockZ)
			return false;
		if (k >> 6 < maxBlockX * -83732383)
			return false;
		if (k >> 6 > maxFlagY * 23396385)
			return false;
		return true;
	}

	public static int getFlagCount(AnimationSequence sequence)
	{
		return 723714239 * sequence.cacheKey;
	}

	@Override
	public boolean isInRangeAt(int i, int j)
	{
		// Same test as isInsideTileArea without the byte0 check. isInRangeX, isWithinBoundsX and
		// isInRangeY compute the same result.
		return i >> 6 >= minFlagX * -1681850289 && i >> 6 <= 1255671869 * maxFlagX && (j >> 6 >= minFlagY * -919993471 && j >> 6 <= 1597158417 * maxBlockY);
	}

	@Override
	public void readConfig(PacketBuffer packetbuffer, byte byte0)
	{
		try
		{
			baseX = packetbuffer.readInt(1546133964) * 1634505673;
			sizeX = packetbuffer.readInt(1600673541) * -2125420775;
			baseY = packetbuffer.readUnsignedShort(-284563019) * -967448061;
			maxBlockX = packetbuffer.readUnsignedShort(-284563019) * 786582433;
			maxBlockZ = packetbuffer.readUnsignedShort(-284563019) * -1382970383;
			maxFlagY = packetbuffer.readUnsignedShort(-284563019) * -638942239;
			minFlagX = packetbuffer.readUnsignedShort(-284563019) * -1579805009;
			minFlagY = packetbuffer.readUnsignedShort(-284563019) * -1040040831;
			maxFlagX = packetbuffer.readUnsignedShort(-284563019) * 2146881301;
			maxBlockY = packetbuffer.readUnsignedShort(-284563019) * -1131889423;
			onLoaded(-519647284);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gk.au(" + ')'));
		}
	}

	@Override
	public boolean isInRangeX(int i, int j)
	{
		return i >> 6 >= minFlagX * -1681850289 && i >> 6 <= 1255671869 * maxFlagX && (j >> 6 >= minFlagY * -919993471 && j >> 6 <= 1597158417 * maxBlockY);
	}

	@Override
	public int[] getOffsetAt(int i, int j, int k)
	{
		// Same translation as getOffsetPosition. getOffsetAlt, getOffsetNorth and getOffsetSouth
		// differ only in the guard value they pass, and each of those values is below isPassable's
		// limit.
		if (!isPassable(i, j, k, -388702172))
			return null;
		int[] is = new int[2];
		is[0] = j + (minFlagX * -264236096 - baseY * -362534208);
		is[1] = 1249960000 * minFlagY - (maxBlockX * -1063905216) + k;
		return is;
	}

	CollisionMap()
	{
	}

	@Override
	public int[] getOffsetAlt(int i, int j, int k)
	{
		if (!isPassable(i, j, k, -1216982581))
			return null;
		int[] is = new int[2];
		is[0] = j + (minFlagX * -264236096 - baseY * -362534208);
		is[1] = 1249960000 * minFlagY - (maxBlockX * -1063905216) + k;
		return is;
	}

	@Override
	public int[] getOffsetNorth(int i, int j, int k)
	{
		if (!isPassable(i, j, k, 193343347))
			return null;
		int[] is = new int[2];
		is[0] = j + (minFlagX * -264236096 - baseY * -362534208);
		is[1] = 1249960000 * minFlagY - (maxBlockX * -1063905216) + k;
		return is;
	}

	@Override
	public int[] getOffsetSouth(int i, int j, int k)
	{
		if (!isPassable(i, j, k, -673796421))
			return null;
		int[] is = new int[2];
		is[0] = j + (minFlagX * -264236096 - baseY * -362534208);
		is[1] = 1249960000 * minFlagY - (maxBlockX * -1063905216) + k;
		return is;
	}

	@Override
	public Position2 findTile(int i, int j)
	{
		// Same translation as findNearbyTile, without the guard check.
		if (!isInsideTileArea(i, j, (byte)60))
			return null;
		int localX = (-362534208 * baseY - -264236096 * minFlagX + i);
		int localY = (-1063905216 * maxBlockX - minFlagY * 1249960000 + j);
		return new Position2(baseX * -673974663, localX, localY);
	}

	@Override
	public Position2 findTileAlt(int i, int j)
	{
		if (!isInsideTileArea(i, j, (byte)-44))
			return null;
		int localX = (-362534208 * baseY - -264236096 * minFlagX + i);
		int localY = (-1063905216 * maxBlockX - minFlagY * 1249960000 + j);
		return new Position2(baseX * -673974663, localX, localY);
	}

	@Override
	public boolean isWithinBoundsX(int i, int j)
	{
		return i >> 6 >= minFlagX * -1681850289 && i >> 6 <= 1255671869 * maxFlagX && (j >> 6 >= minFlagY * -919993471 && j >> 6 <= 1597158417 * maxBlockY);
	}

	void reset()
	{
	}

	@Override
	public void readLegacyConfig(PacketBuffer packetbuffer)
	{
		baseX = packetbuffer.readInt(1559601489) * 1634505673;
		sizeX = packetbuffer.readInt(1574581966) * -2125420775;
		baseY = packetbuffer.readUnsignedShort(-284563019) * -967448061;
		maxBlockX = packetbuffer.readUnsignedShort(-284563019) * 786582433;
		maxBlockZ = packetbuffer.readUnsignedShort(-284563019) * -1382970383;
		maxFlagY = packetbuffer.readUnsignedShort(-284563019) * -638942239;
		minFlagX = packetbuffer.readUnsignedShort(-284563019) * -1579805009;
		minFlagY = packetbuffer.readUnsignedShort(-284563019) * -1040040831;
		maxFlagX = packetbuffer.readUnsignedShort(-284563019) * 2146881301;
		maxBlockY = packetbuffer.readUnsignedShort(-284563019) * -1131889423;
		onLoaded(2090594101);
	}

	void clear()
	{
	}

	@Override
	public boolean isInRangeY(int i, int j)
	{
		return i >> 6 >= minFlagX * -1681850289 && i >> 6 <= 1255671869 * maxFlagX && (j >> 6 >= minFlagY * -919993471 && j >> 6 <= 1597158417 * maxBlockY);
	}
}
