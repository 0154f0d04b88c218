// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

public class VarbitChanged
{
	private int varpId;
	/**
	 * 0 by default; RuneLite starts it at -1.
	 */
	private int varbitId;
	private int value;

	public int getVarpId()
	{
		return varpId;
	}

	public void setVarpId(int varpId)
	{
		this.varpId = varpId;
	}

	public int getVarbitId()
	{
		return varbitId;
	}

	public void setVarbitId(int varbitId)
	{
		this.varbitId = varbitId;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
