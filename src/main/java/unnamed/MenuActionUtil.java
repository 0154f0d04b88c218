package unnamed;

class MenuActionUtil
{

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

	public static int getId(ColorCodes colors) {
		return colors.id * 461537687;
	}

}
