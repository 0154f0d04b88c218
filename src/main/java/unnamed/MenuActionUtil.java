package unnamed;

class MenuActionUtil
{
	/**
	 * The case of each host menu action (by ordinal) in ClientEventBuffer.flushEvents' filter of
	 * the oculus orb: 0 keeps the entry, 1 to 27 drop it. No host action is dropped.
	 */
	static final int[] $SwitchMap$net$runelite$api$MenuAction = new int[net.runelite.api.MenuAction.values().length];

	/**
	 * This always leaves the player's clan state at PRIMARY.
	 */
	public static void reset(PlayerEntity player) {
		if (player == null)
		{
			player.refresh();
		}
		player.clanState = ModeKind.PRIMARY;
	}

	public static int getId(ScriptEvent colors) {
		return colors.id * 461537687;
	}

}
